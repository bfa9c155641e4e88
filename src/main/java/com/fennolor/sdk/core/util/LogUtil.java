/*
 * Logging is on from the start, since debug defaults to true, and stays on until SetDebug(false)
 * is called.
 */
package com.fennolor.sdk.core.util;

import android.util.Log;

/**
 * Debug log of the unified SDK; CInterface.SetDebug switches it.
 */
public class LogUtil {
	private static boolean debug = true;

	public static void setDebug(boolean _debug) {
		debug = _debug;
	}

	public static void d(String tag, String msg) {
		if (debug) {
			Log.d(tag, msg);
		}
	}
}
