package com.talnora.core.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.net.NetworkInterface;

/** Stand-in for the platform SDK's EfunLocalUtil: the app's version and the device's Wi-Fi MAC address. */
public class EfunLocalUtil {
	public static String getVersionName(Context ctx) {
		PackageInfo info = packageInfo(ctx);
		return info == null ? "" : info.versionName;
	}

	public static String getVersionCode(Context ctx) {
		PackageInfo info = packageInfo(ctx);
		return info == null ? "" : String.valueOf(info.versionCode);
	}

	/** The MAC address of wlan0, "" when there is none (Android 6+ hides it). */
	public static String getLocalMacAddress(Context ctx) {
		try {
			NetworkInterface wlan = NetworkInterface.getByName("wlan0");
			byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
			if (mac == null) {
				return "";
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : mac) {
				sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02X", b));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	private static PackageInfo packageInfo(Context ctx) {
		try {
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
