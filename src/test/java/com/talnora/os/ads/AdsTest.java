/*
 * Starts the Korean build's ZLPlayerActivity under Robolectric and checks what its start and its
 * account commands report. The Google channel's ad and attribution calls go out once per install,
 * while the dynamic-URL request, the AppsFlyer start and the push setup happen on every start. It
 * also checks the window for the next-day-login event and that registration is reported once. Each
 * test starts from reset shared state and queues a URL answer on EfunDynamicUrl.urlAnswers before
 * the start that requests it. Assertions read the call lists that the libraries' classes record.
 */
package com.talnora.os.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.appsflyer.AppsFlyerLib;
import com.cashslide.Cashslide;
import com.facebook.appevents.AppEventsLogger;
import com.fennolor.sdk.CInterface.CInterface;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.taldenor.llzb.google.ZLPlayerActivity;
import com.talnora.StandIns;
import com.talnora.core.beans.UrlBean;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.krui.inter.EfunManager;
import com.talnora.platform.login.comm.execute.EfunBaseCmd;
import com.talnora.pushnotification.task.EfunPushManager;
import com.talnora.sdk.entrance.constant.EfunChannelType;
import com.talnora.sdk.entrance.impl.EfunSDKImpl;
import com.tnkfactory.ad.TnkSession;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** S2S ads, AppsFlyer's stored states and EfunUserCommon's hooks, from the Korean build's start. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/**
	 * One hour in milliseconds, used to move the stored next-day-login time back by whole hours.
	 */
	private static final long HOUR = 60 * 60 * 1000L;

	/**
	 * Runs before every test so that no recorded call, queued answer or stored preference from an
	 * earlier test is seen.
	 */
	@Before
	public void reset() throws Exception {
		StandIns.reset();
		// AFSharedPreferencesUtil keeps the first context's preferences, which outlive a test's app.
		Field instance = AFSharedPreferencesUtil.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// The static field is set with a null target object and a null value, which drops the
		// instance held from an earlier context.
		instance.set(null, null);
	}

	/**
	 * The answer has to be queued before setup(), because setup() drives the lifecycle that issues
	 * the URL request; passing null leaves the queue as it is, so that start's request gets no
	 * answer.
	 */
	private static Activity start(UrlBean answer) {
		if (answer != null) EfunDynamicUrl.urlAnswers.add(answer);
		return Robolectric.buildActivity(ZLPlayerActivity.class).setup().get();
	}

	/**
	 * Fixed loopback login and game URLs; only the login spare URL varies, so a test can pass an
	 * empty one to reach the empty-URL rule in the last test.
	 */
	private static UrlBean urls(String loginSpare) {
		UrlBean bean = new UrlBean();
		bean.setEfunLoginPreferredUrl("http://127.0.0.1/login/");
		bean.setEfunLoginSpareUrl(loginSpare);
		bean.setEfunGamePreferredUrl("http://127.0.0.1/game/");
		bean.setEfunGameSpareUrl("http://127.0.0.1/game-spare/");
		return bean;
	}

	/**
	 * Two starts on one install: AdWords, the Facebook activation, Cashslide and Tnk are each
	 * counted once, while the URL request, the AppsFlyer start and the push start are each counted
	 * twice.
	 */
	@Test
	public void googleChannelReportsAdsOncePerInstallAndFetchesUrlsAndPushAtEveryStart() {
		start(urls("http://127.0.0.1/login-spare/"));
		start(null);
		assertEquals(EfunChannelType.CHANNEL_GOOGLE, EfunSDKImpl.efunChannelType);
		// Once per install: the second start adds nothing to these lists, although it runs the
		// same activity.
		assertEquals(1, AdWordsConversionReporter.reports.size());
		assertEquals(Arrays.asList("llzb-facebook-app"), AppEventsLogger.activations);
		assertEquals(Arrays.asList("llzb-cashslide-key"), Cashslide.inits);
		assertEquals(1, TnkSession.starts);
		// Per start: both starts send the same request string, so there are two identical entries.
		assertEquals(Collections.nCopies(2, "dynamicUrl llzb http://127.0.0.1/cdn/ http://127.0.0.1/"), EfunDynamicUrl.requests);
		assertEquals(Collections.nCopies(2, "llzb-appsflyer-key"), AppsFlyerLib.starts);
		EfunPushManager push = EfunPushManager.getInstance();
		assertEquals(2, push.starts);
		// A nonzero icon id shows that a drawable resource was resolved for the notifications.
		assertTrue(push.iconId != 0);
		assertEquals("llzb", push.settings.get("gameCode"));
		assertEquals("e00001", push.settings.get("appPlatform"));
		assertNull(push.settings.get("preUrl")); // the second start's config answer was empty
	}

	/**
	 * Switches to a non-Google channel on an existing install and checks that no ad call is made
	 * while push is still set up with the game URLs.
	 */
	@Test
	public void anotherChannelSkipsTheAdCallsButStillSetsUpPush() {
		Activity activity = start(null);
		// Stores efunS2SRunOnce as false, so the zero ad count below cannot come from the first
		// start having already run the once-per-install calls.
		EfunDatabase.saveSimpleInfo(activity, "Efun.db", "efunS2SRunOnce", false);
		// Clears the first start's recorded calls, then queues an answer with an empty login spare
		// URL for the next onCreate.
		StandIns.reset();
		EfunDynamicUrl.urlAnswers.add(urls(""));
		// Re-initialises through CInterface with a config naming EfunKorSDK; the assertion below
		// shows that this gives CHANNEL_OTHER.
		CInterface.init(0, "{\"0\":{\"sdkClass\":\"com.fennolor.korunisdk.EfunKorSDK\",\"appId\":\"1\",\"appKey\":\"k\",\"typeIdx\":\"1\",\"payType\":\"0\"}}");
		CInterface.onCreate(null);
		assertEquals(EfunChannelType.CHANNEL_OTHER, EfunSDKImpl.efunChannelType);
		// One sum covers all five ad and attribution calls, so any one of them firing fails the
		// test.
		assertEquals(0, AdWordsConversionReporter.reports.size() + AppEventsLogger.activations.size()
				+ Cashslide.inits.size() + TnkSession.starts + AppsFlyerLib.starts.size());
		assertEquals(1, EfunPushManager.getInstance().starts);
		// Push still receives both game URLs although the login spare URL is empty, so the
		// empty-URL rule checked in the last test concerns commands, not push.
		assertEquals("http://127.0.0.1/game/", EfunPushManager.getInstance().settings.get("preUrl"));
		assertEquals("http://127.0.0.1/game-spare/", EfunPushManager.getInstance().settings.get("spareUrl"));
	}

	/**
	 * Checks that the next-day-login event goes out only once, and only when the stored time lies
	 * between 24 and 48 hours back.
	 */
	@Test
	public void nextDayLoginGoesOutOnceOnAStartBetween24And48HoursAfterTheFirst() {
		Activity activity = start(null);
		long first = AFUtil.getNextDayLoginTime(activity);
		assertTrue(Math.abs(System.currentTimeMillis() - first) < HOUR);
		// Trace: the first start stores its own time; 10 h back sends nothing, 50 h back sends
		// nothing, 30 h back sends one af_nextdaylogin, and a second 30 h start sends no second
		// one, so the count stays at 1.
		long[] hoursAgo = { 0, 10, 50, 30, 30 };
		int[] eventsAfter = { 0, 0, 0, 1, 1 };
		for (int i = 0; i < hoursAgo.length; i++) {
			if (i > 0) {
				// Only the stored time changes between steps; the activity and the recorded events
				// are kept, so the counts accumulate.
				AFUtil.setNextDayLoginTime(activity, System.currentTimeMillis() - hoursAgo[i] * HOUR);
				CInterface.onCreate(null);
			}
			// The message carries the hour offset, so a failing step names itself.
			assertEquals(hoursAgo[i] + " h", Collections.nCopies(eventsAfter[i], "af_nextdaylogin {}"), AppsFlyerLib.events);
		}
	}

	/**
	 * register and thirdLogin both succeed with code 1000, yet only one af_complete_registration
	 * is sent; the register command also carries the platform and both login URLs from the queued
	 * answer.
	 */
	@Test
	public void registrationIsReportedOnceAcrossRegisterAndThirdPartyLogin() {
		Activity activity = start(urls("http://127.0.0.1/login-spare/"));
		EfunBaseCmd register = EfunManager.runCommand(activity, "register", "1000", "Registered");
		EfunManager.runCommand(activity, "thirdLogin", "1000", "Signed in");
		assertEquals(Arrays.asList("af_complete_registration {}"), AppsFlyerLib.events);
		assertEquals("e00001", register.getAppPlatform());
		assertEquals("http://127.0.0.1/login/", register.getPreferredUrl());
		assertEquals("http://127.0.0.1/login-spare/", register.getSparedUrl());
	}

	@Test
	public void aCommandGetsNoUrlsWhenOneLoginUrlIsEmptyAndAnErrorToastsItsMessage() {
		// With an empty login spare URL, neither login URL reaches the command, though the
		// platform still does; code 1001 is a failure here, so its message is toasted and no
		// AppsFlyer event is sent.
		Activity activity = start(urls(""));
		EfunBaseCmd login = EfunManager.runCommand(activity, "thirdBind", "1001", "Bind failed");
		assertEquals("e00001", login.getAppPlatform());
		assertNull(login.getPreferredUrl());
		assertNull(login.getSparedUrl());
		assertEquals("Bind failed", ShadowToast.getTextOfLatestToast());
		assertTrue(AppsFlyerLib.events.isEmpty());
	}
}
