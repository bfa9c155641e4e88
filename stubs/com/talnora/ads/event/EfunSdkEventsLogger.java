package com.talnora.ads.event;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the platform SDK's event logger. Records: events, in order. */
public class EfunSdkEventsLogger {
	public static final List<SdkEvent> events = new ArrayList<SdkEvent>();

	public static void logEvent(Context ctx, SdkEvent event) {
		events.add(event);
	}
}
