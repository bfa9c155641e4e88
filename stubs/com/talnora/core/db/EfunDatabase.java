package com.talnora.core.db;

import android.content.Context;

/** Stand-in for the platform SDK's EfunDatabase: values in private SharedPreferences files ("Efun.db", "Efun.web.show", ...). */
public class EfunDatabase {
	public static void saveSimpleInfo(Context ctx, String file, String key, boolean value) {
		ctx.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
	}

	public static void saveSimpleInfo(Context ctx, String file, String key, String value) {
		ctx.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static boolean getSimpleBoolean(Context ctx, String file, String key) {
		return ctx.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, false);
	}

	/** "" when the key is missing. */
	public static String getSimpleString(Context ctx, String file, String key) {
		return ctx.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
	}
}
