/*
 * Checks how the ad wall and the notice decide whether to open KRADSWebView or close at once,
 * based on the game-notice config the server answers. start() sets the login query (user 42,
 * timestamp 1700, sign ab12) and stores the encrypted user name kim, which the whitelist test
 * relies on. open() queues one config and calls EfunSDK. It returns the started intent and asserts
 * that the close callback ran exactly when no screen opened.
 */
package com.talnora.web.ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talnora.StandIns;
import com.talnora.core.beans.GameNoticeConfigBean;
import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.entity.EfunAdsWallEntity;
import com.talnora.sdk.entrance.entity.EfunNoteEntity;
import com.talnora.web.ads.inter.EfunAdsWeb;
import com.talnora.web.ads.view.KRADSWebView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** EfunOpenWeb's rules on the game-notice config, for user 42 signed in as "kim" (platform e00001). */
@RunWith(RobolectricTestRunner.class)
public class EfunOpenWebTest {
	/**
	 * The login query as appended to ad URLs: %3D and %26 are the percent-encoded = and &, so
	 * everything after ? is one encoded string.
	 */
	private static final String QUERY = "?userid%3D42%26timestamp%3D1700%26sign%3Dab12%26gamecode%3Dllzb";
	private Activity activity;
	/**
	 * Counts close callbacks across all open() calls in one test.
	 */
	private int closed;

	@Before
	public void start() {
		StandIns.reset();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Sets user id 42, timestamp 1700 and sign ab12, the values that appear in QUERY.
		EfunOpenWeb.ininUrlBean(activity, "42", "1700", "ab12");
		// The user name is stored encrypted with EfunCipher; the whitelist test passes only
		// because kim is found here.
		EfunDatabase.saveSimpleInfo(activity, "Efun.db", "LOGIN_USERNAME", EfunCipher.encryptEfunData("kim"));
	}

	/** A config inside the server's time window with the given ad (pay) URL and notice URL. */
	private static GameNoticeConfigBean config(String payUrl, String noticeUrl) {
		GameNoticeConfigBean c = new GameNoticeConfigBean();
		// 100 < 200 < 300, so by default the current time lies inside the window.
		c.setStartTime(100);
		c.setCurrentTime(200);
		c.setEndTime(300);
		c.setPayUrl(payUrl);
		c.setGameUrl(noticeUrl);
		return c;
	}

	/** Opens the ad wall or the notice on the config; returns the KRADSWebView intent, or null when it closed at once. */
	private Intent open(boolean notice, GameNoticeConfigBean c) {
		EfunDynamicUrl.noticeAnswers.add(c);
		int before = closed;
		EfunAdsWeb.CloseCallBack callBack = new EfunAdsWeb.CloseCallBack() {
			public void webViewClosed() {
				closed++;
			}
		};
		if (notice) {
			EfunNoteEntity entity = new EfunNoteEntity();
			entity.setEfunCallBack(callBack);
			EfunSDK.getInstance().efunShowNote(activity, entity);
		} else {
			EfunAdsWallEntity entity = new EfunAdsWallEntity();
			entity.setEfunCallBack(callBack);
			EfunSDK.getInstance().efunAdsWall(activity, entity);
		}
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// A null intent must come with exactly one close callback, and an opened screen with none.
		assertEquals(intent == null ? before + 1 : before, closed);
		return intent;
	}

	@Test
	public void aWhitelistedNameOpensOutsideTheTimeWindowOthersClose() {
		GameNoticeConfigBean c = config("http://127.0.0.1/pay", null);
		c.setCurrentTime(300); // equal to the end: outside
		// The list is split on |: kim is in lee|kim, so the wall opens outside the window, but it
		// closes for lee alone.
		c.setWhiteListNames("lee|kim");
		assertEquals(KRADSWebView.class.getName(), open(false, c).getComponent().getClassName());
		c.setWhiteListNames("lee");
		assertNull(open(false, c));
	}

	@Test
	public void aBlockedPlatformCloses() {
		GameNoticeConfigBean c = config("http://127.0.0.1/pay", null);
		// e00001 is the signed-in platform and it appears in this list, so the wall closes.
		c.setAppPlatform("e00002|e00001");
		assertNull(open(false, c));
	}

	@Test
	public void adsNeedAnAdUrlTheNoticeItsUrlAndNoUrlsClose() {
		// The ad wall ignores the notice URL and the notice ignores the ad URL, so each closes
		// without its own URL; a notice URL alone opens the notice and is passed as noticeUrl.
		assertNull(open(false, config(null, "http://127.0.0.1/notice")));
		assertNull(open(true, config("http://127.0.0.1/pay", null)));
		assertNull(open(true, config(null, null)));
		Intent notice = open(true, config(null, "http://127.0.0.1/notice"));
		assertEquals("http://127.0.0.1/notice", notice.getStringExtra("noticeUrl"));
	}

	@Test
	public void adUrlsAreSplicedWithTheEncodedLoginQueryInsteadOfTheServersQuery() {
		// The server's query (from=server&x=1) is dropped and the encoded login query takes its
		// place; the service URL gets the same query and follows the pay URL in URLLIST.
		GameNoticeConfigBean c = config("http://127.0.0.1/pay?from=server&x=1", null);
		c.setServiceUrl("http://127.0.0.1/role");
		Intent wall = open(false, c);
		assertEquals(Arrays.asList("http://127.0.0.1/pay" + QUERY, "http://127.0.0.1/role" + QUERY),
				wall.getStringArrayListExtra("URLLIST"));
		assertEquals(activity.getString(com.taldenor.llzb.google.R.string.efun_ads_checkbox), wall.getStringExtra("chekboxText"));
		// A null user id and timestamp are written as the text null rather than left out, and the
		// sign is kept.
		EfunOpenWeb.ininUrlBean(activity, null, null, "ab12");
		assertEquals(Arrays.asList("http://127.0.0.1/pay?userid%3Dnull%26timestamp%3Dnull%26sign%3Dab12%26gamecode%3Dllzb"),
				open(false, config("http://127.0.0.1/pay", null)).getStringArrayListExtra("URLLIST"));
	}
}
