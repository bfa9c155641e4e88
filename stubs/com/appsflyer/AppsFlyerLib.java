package com.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the AppsFlyer tracker behind AdvertUtil. Records: starts (the dev keys it was
 * started with), events ("name {values}", e.g. "level {level=5}").
 */
public class AppsFlyerLib {
	public static final List<String> starts = new ArrayList<String>();
	public static final List<String> events = new ArrayList<String>();

	/**
	 * Only records the key, where AppsFlyer's SDK reports to its servers.
	 */
	public static void startTracking(Context ctx, String devKey) {
		starts.add(devKey);
	}

	public static void trackEvent(Context ctx, String name, Map<String, Object> values) {
		events.add(name + " " + values);
	}
}
