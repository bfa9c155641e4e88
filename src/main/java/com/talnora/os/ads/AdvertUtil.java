/*
 * Static wrappers that start each tracker with a key read through EfunHelper.getStringValue.
 * AppsFlyer also gets one-time events whose sent flags and first-start time are kept by AFUtil.
 * Each one-time event sets its flag before sending, so it goes out at most once even if the send
 * call throws.
 */
package com.talnora.os.ads;

import android.content.Context;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.cashslide.Cashslide;
import com.facebook.appevents.AppEventsLogger;
import com.talnora.os.util.EfunHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad trackers of the customisable layer: AppsFlyer (start, next-day login, registration,
 * named events), Facebook app events and Cashslide. Their keys are string resources looked up by
 * name.
 */
public class AdvertUtil {

	public static class AdsAppflyer {
		/** AFUtil's registration state is kept under this key. */
		private static final String REGISTER_STATE = "af_register";

		/**
		 * Starts AppsFlyer. The first start stores its time; a later start more than 24 and less
		 * than 48 hours after it sends the next-day login event, once.
		 */
		public static void appFlyer(Context context) {
			AppsFlyerLib.startTracking(context, EfunHelper.getStringValue(context, "efunAppsFlyerDevKey"));
			long firstStart = AFUtil.getNextDayLoginTime(context);
			// 0 is taken to mean the app has never started, so the first launch only records the
			// time and never sends the next-day event.
			if (firstStart == 0) {
				AFUtil.setNextDayLoginTime(context, System.currentTimeMillis());
			} else if (!AFUtil.getNextDayLoginState(context) && AFUtil.isTimeSatisfy(context, firstStart)) {
				AFUtil.setNextDayLoginState(context, true);
				sendTrackingWithEvent(context, "af_nextdaylogin", new HashMap<String, Object>());
			}
		}

		/**
		 * Reports a registration, once while AFUtil keeps its state.
		 */
		public static void appFlyerRegister(Context context) {
			// A second call finds the flag already set under af_register and returns after
			// logging, without sending.
			if (AFUtil.getAddRegState(context, REGISTER_STATE)) {
				Log.i("efun", "appFlyerRegister: already reported");
				return;
			}
			AFUtil.setAddRegState(context, REGISTER_STATE, true);
			sendTrackingWithEvent(context, "af_complete_registration", new HashMap<String, Object>());
		}

		public static void sendTrackingWithEvent(Context context, String eventName, Map<String, Object> values) {
			// values may be empty; the next-day and registration events both send an empty map.
			AppsFlyerLib.trackEvent(context, eventName, values);
		}
	}

	public static class AdsFacebook {
		public static void facebook(Context context) {
			AppEventsLogger.activateApp(context, EfunHelper.getStringValue(context, "efunFacebookAppId"));
		}
	}

	public static class Cashsl {
		public static void init(Context context) {
			Cashslide.init(context, EfunHelper.getStringValue(context, "efunCashslideAppKey"));
		}
	}
}
