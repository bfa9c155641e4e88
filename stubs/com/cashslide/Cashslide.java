package com.cashslide;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Cashslide tracker behind AdvertUtil. Records: inits (the app keys). */
public class Cashslide {
	public static final List<String> inits = new ArrayList<String>();

	public static void init(Context ctx, String appKey) {
		inits.add(appKey);
	}
}
