package com.tencent.msdk.tools;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the MSDK SDK's logger: logs to android.util.Log and keeps each line in lines. */
public class Logger {

	public static final List<String> lines = new ArrayList<String>();

	public static void d(Object msg) {
		lines.add(String.valueOf(msg));
		Log.d("MSDK", String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		lines.add(tag + ": " + msg);
		Log.d(tag, msg);
	}
}
