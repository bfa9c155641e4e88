package com.tnkfactory.ad;

import android.content.Context;

/** Stand-in for the Tnk ad session. Records: starts, how often applicationStarted ran. */
public class TnkSession {
	public static int starts;

	public static void applicationStarted(Context ctx) {
		starts++;
	}
}
