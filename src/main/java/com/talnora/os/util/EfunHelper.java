/*
 * Lookups by name resolve against the app's own package, so they find the game's resources without
 * compile-time ids.
 */
package com.talnora.os.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * Finds the game's resources by name (strings, anims, drawables) and sizes text to the screen.
 */
public class EfunHelper {

	/**
	 * The string resource of that name, or "" when the game has none.
	 */
	public static String getStringValue(Context context, String name) {
		return EfunResourceUtil.findStringByName(context, name);
	}

	/**
	 * The efunAppPlatform string, "" when unset.
	 */
	public static String getEfunAppPlatform(Context context) {
		return getStringValue(context, "efunAppPlatform");
	}

	/**
	 * The anim resource id of that name, 0 when there is none.
	 */
	public static int getAnimByName(Context context, String name) {
		return getIdByName(context, name, "anim");
	}

	/**
	 * The drawable resource id of that name, 0 when there is none.
	 */
	public static int getDrawableIdByName(Context context, String name) {
		return getIdByName(context, name, "drawable");
	}

	/**
	 * A text size in sp that is the given percentage of the screen's shorter side. For example,
	 * 3.5 on a 720-pixel-high landscape screen at scaled density 2 gives 12.6 sp (25 pixels).
	 */
	public static float countTextSize(Activity activity, float percent) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		// Using the shorter side keeps the size the same in portrait and landscape; for example, 5
		// on a 1080x1920 screen at scaled density 3 gives 1080*5/100/3 = 18 sp.
		return Math.min(dm.widthPixels, dm.heightPixels) * percent / 100f / dm.scaledDensity;
	}

	private static int getIdByName(Context context, String name, String type) {
		// getIdentifier returns 0 when no resource of that name and type exists, so callers must
		// check the id before using it.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
