package com.talnora.pushnotification.task;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the platform SDK's push service. Records: settings (gameCode, preUrl, spareUrl,
 * pushConfig, pushKey, appPlatform, icon), iconId (the icon drawable found by name at startPush),
 * starts (how often startPush ran).
 */
public class EfunPushManager {
	private static final EfunPushManager instance = new EfunPushManager();
	public final Map<String, String> settings = new HashMap<String, String>();
	public int iconId;
	public int starts;

	public static EfunPushManager getInstance() { return instance; }

	public EfunPushManager setGameCode(Context ctx, String gameCode) { return set("gameCode", gameCode); }
	public EfunPushManager setPreUrl(Context ctx, String url) { return set("preUrl", url); }
	public EfunPushManager setSpareUrl(Context ctx, String url) { return set("spareUrl", url); }
	public EfunPushManager setAppPlatform(Context ctx, String platform) { return set("appPlatform", platform); }
	public EfunPushManager setNotifitionIcon(Context ctx, String name) { return set("icon", name); }

	public EfunPushManager setPushConfig(Context ctx, String config, String key) {
		set("pushKey", key);
		return set("pushConfig", config);
	}

	public void startPush(Context ctx) {
		iconId = ctx.getResources().getIdentifier(settings.get("icon"), "drawable", ctx.getPackageName());
		starts++;
	}

	private EfunPushManager set(String key, String value) {
		settings.put(key, value);
		return this;
	}
}
