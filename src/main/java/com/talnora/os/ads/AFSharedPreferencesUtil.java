/*
 * Keeps one private preferences file open as a lazily created shared instance, with typed getters
 * and setters for strings, ints, booleans, floats and longs. Each setter writes through the one
 * editor made in the constructor and commits at once; each getter reads the preferences directly
 * and returns a default when the key is absent. The one-argument getters use fixed defaults: empty
 * string, -1 or false.
 */
package com.talnora.os.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class AFSharedPreferencesUtil {
	private static AFSharedPreferencesUtil instance = null;
	private static final String SP_NAME = "efun_game_af";
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	/**
	 * The Context of the first call builds the instance; Context arguments on later calls are
	 * ignored.
	 */
	public static AFSharedPreferencesUtil getInstance(Context context) {
		if (instance == null) {
			instance = new AFSharedPreferencesUtil(context);
		}
		return instance;
	}

	/**
	 * The constructor is public, so callers can also build their own instances; all of them read
	 * and write the same preferences file. The editor made here is reused by every setter.
	 */
	public AFSharedPreferencesUtil(Context context) {
		sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		editor = sp.edit();
	}
	public void setStringSp(String key, String value) {
		if (editor != null) {
			// commit() writes to disk before returning and reports success, but that result is
			// dropped here.
			editor.putString(key, value).commit();
		}
	}

	public String getStringSp(String key) {
		if (sp != null) {
			return sp.getString(key, "");
		} else {
			return "";
		}
	}

	public String getStringSp(String key, String defaultValue) {
		if (sp != null) {
			return sp.getString(key, defaultValue);
		} else {
			return defaultValue;
		}
	}

	public void setIntegerSp(String key, int value) {
		if (editor != null)
			editor.putInt(key, value).commit();
	}

	public int getIntegerSp(String key) {
		if (sp != null)
			return sp.getInt(key, -1);
		else
			return -1;
	}

	public int getIntegerSp(String key, int defaultValue) {
		if (sp != null)
			return sp.getInt(key, defaultValue);
		else
			return defaultValue;
	}

	public void setBooleanSp(String key, boolean value) {
		if (editor != null) {
			editor.putBoolean(key, value).commit();
		}
	}

	public boolean getBooleanSp(String key) {
		if (sp != null) {
			return sp.getBoolean(key, false);
		} else {
			return false;
		}
	}

	public boolean getBooleanSp(String key, boolean defaultValue) {
		if (sp != null) {
			return sp.getBoolean(key, defaultValue);
		} else {
			return defaultValue;
		}
	}

	public void setFloatSp(String key, float value) {
		if (editor != null) {
			editor.putFloat(key, value).commit();
		}
	}

	public float getFloatSp(String key) {
		if (sp != null) {
			return sp.getFloat(key, -1);
		} else {
			return -1;
		}
	}

	public float getFloatSp(String key, float defaultValue) {
		if (sp != null) {
			return sp.getFloat(key, defaultValue);
		} else {
			return defaultValue;
		}
	}

	public void setLongSp(String key, long value) {
		if (editor != null) {
			editor.putLong(key, value).commit();
		}
	}

	public long getLongSp(String key) {
		if (sp != null) {
			return sp.getLong(key, -1);
		} else {
			return -1;
		}
	}

	public long getLongSp(String key, long defaultValue) {
		if (sp != null) {
			return sp.getLong(key, defaultValue);
		} else {
			return defaultValue;
		}
	}
}
