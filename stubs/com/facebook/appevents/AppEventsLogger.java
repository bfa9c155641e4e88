package com.facebook.appevents;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Facebook's app-events tracker behind AdvertUtil. Records: activations (the app ids). */
public class AppEventsLogger {
	public static final List<String> activations = new ArrayList<String>();

	/**
	 * Only records the id; Facebook's SDK logs an activation event.
	 */
	public static void activateApp(Context ctx, String appId) {
		activations.add(appId);
	}
}
