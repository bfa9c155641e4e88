package com.tencent.midas.comm;

import android.util.Log;

/** Stand-in for the Midas billing SDK's logger: logs to android.util.Log. */
public class APLog {
	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
