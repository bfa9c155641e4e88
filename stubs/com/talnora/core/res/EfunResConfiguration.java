package com.talnora.core.res;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;

/** Stand-in for the platform SDK's EfunResConfiguration: the game's settings read from its strings by name. */
public class EfunResConfiguration {
	public static String getGameCode(Context ctx) {
		return EfunResourceUtil.findStringByName(ctx, "efunGameCode");
	}

	public static String getEfunAppPlatform(Context ctx) {
		return EfunResourceUtil.findStringByName(ctx, "efunAppPlatform");
	}
}
