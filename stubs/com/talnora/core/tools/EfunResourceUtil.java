package com.talnora.core.tools;

import android.content.Context;

/** Stand-in for the platform SDK's EfunResourceUtil: resources by name. */
public class EfunResourceUtil {
	/** The app's string resource of that name, "" when there is none. */
	public static String findStringByName(Context ctx, String name) {
		int id = ctx.getResources().getIdentifier(name, "string", ctx.getPackageName());
		return id == 0 ? "" : ctx.getString(id);
	}
}
