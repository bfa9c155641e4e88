package com.talnora.core.tools;

import android.util.Log;

/** Stand-in for the platform SDK's EfunLogUtil: android.util.Log under the tag "efun"; info lines only when enabled. */
public class EfunLogUtil {
	private static boolean info, debug;

	public static void enableInfo(boolean enable) { info = enable; }
	public static void enableDebug(boolean enable) { debug = enable; }

	public static void logI(String msg) {
		if (info) {
			Log.i("efun", msg);
		}
	}

	public static void logW(String msg) {
		Log.w("efun", msg);
	}
}
