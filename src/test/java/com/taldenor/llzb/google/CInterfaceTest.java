/*
 * Robolectric tests that drive CInterface as the game does, then check callback results, toasts
 * and the calls recorded by EfunManager and EfunSDK. Each test starts from StandIns.reset and a
 * freshly set-up ZLPlayerActivity. Results are kept as "code info" strings, so a success info is
 * read back with substring(2).
 */
package com.taldenor.llzb.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.fennolor.sdk.CInterface.CInterface;
import com.fennolor.sdk.core.open.SDKBase;
import com.fennolor.sdk.core.open.SDKInterface;
import com.fennolor.sdk.core.open.UserInfo;
import com.fennolor.sdk.core.param.OrderParams;
import com.talnora.StandIns;
import com.talnora.krui.inter.EfunManager;
import com.talnora.sdk.entrance.EfunSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The game's calls on CInterface, with ZLPlayerActivity as host. */
@RunWith(RobolectricTestRunner.class)
public class CInterfaceTest {
	private ZLPlayerActivity activity;
	private final List<String> results = new ArrayList<String>();
	private final SDKInterface.CompleteCallBack recorder = new SDKInterface.CompleteCallBack() {
		public void onComplete(int result, String info) {
			// For example, a cancelled login adds "2 ", the code followed by the empty info.
			results.add(result + " " + info);
		}
	};

	@Before
	public void start() {
		StandIns.reset();
		activity = Robolectric.buildActivity(ZLPlayerActivity.class).setup().get();
	}

	@Test
	public void aConfigBlockMissingAKeyFailsInit() {
		// The config text is non-empty, so it is used instead of the shipped asset; its channel
		// block lacks the payType key.
		CInterface.init(0, "{\"0\":{\"sdkClass\":\"com.fennolor.korunisdk.EfunKorSDK\",\"appId\":\"1\",\"appKey\":\"k\",\"typeIdx\":\"0\"}}");
		// Registered after init has finished, so the kept result is delivered at once and exactly
		// one entry appears.
		CInterface.setInitCallBack(recorder);
		assertEquals(1, results.size());
		assertTrue(results.get(0), results.get(0).startsWith(SDKInterface.RESULT_FAIL + " ") && results.get(0).contains("payType"));
	}

	@Test
	public void codes1000And1006SignInWithUserIdAndTokenOthersCancel() throws Exception {
		// The three queued answers feed the three logins in order: codes 1000 and 1006 sign in,
		// and 1001 is answered as a cancel.
		EfunManager.queueLogin("1000", 42L, "ab12", "1700", "kim");
		EfunManager.queueLogin("1006", 43L, "cd34", "1800", "lee");
		EfunManager.queueLogin("1001", 44L, "ef56", "1900", "park");
		CInterface.login(recorder);
		assertEquals("e00001", EfunManager.lastCommand.getAppPlatform()); // EfunUserCommon's hook ran
		assertEquals("Signed in: kim", ShadowToast.getTextOfLatestToast());
		CInterface.login(recorder);
		CInterface.login(recorder);
		assertEquals("Sign-in failed: 1001", ShadowToast.getTextOfLatestToast());
		assertEquals(3, results.size());
		JSONObject first = new JSONObject(results.get(0).substring(2));
		assertEquals("42", first.getString("userId"));
		// The token handed to the game joins the two queued strings with $, so ab12 and 1700 give
		// ab12$1700.
		assertEquals("ab12$1700", first.getString("token"));
		assertEquals("cd34$1800", new JSONObject(results.get(1).substring(2)).getString("token"));
		assertEquals(SDKInterface.RESULT_CANCEL + " ", results.get(2));
	}

	@Test
	public void logoutForgetsTheAccountAndSubmitUserInfoAnswers() {
		EfunManager.queueLogin("1000", 9007L, "ab12", "1700", "kim");
		CInterface.login(recorder);
		CInterface.logout(recorder);
		CInterface.pay(new OrderParams("kr.llzb.5usd", "R-1", 3, "12"));
		// logoutSucceed replaced the account, so the pay after logout carries no user id.
		assertNull(EfunSDK.lastPay.getUserId());
		EfunManager.queueLogin("1000", 9008L, "cd34", "1800", "lee");
		CInterface.login(recorder);
		CInterface.pay(new OrderParams("kr.llzb.5usd", "R-1", 3, "12"));
		assertEquals("9008", EfunSDK.lastPay.getUserId());
		results.clear();
		CInterface.logout(recorder);
		CInterface.submitUserInfo(SDKBase.UserInfoType.ENTER_GAME, new UserInfo(), recorder);
		// toString joins the logout's "0 " (empty info) and submitUserInfo's "0 ENTER_GAME" with
		// ", ".
		assertEquals("[0 , 0 ENTER_GAME]", results.toString());
	}

	@Test
	public void inputIsDroppedUntilInitFinish() {
		KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
		long now = SystemClock.uptimeMillis();
		MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
		// Before InitFinish the host consumes both events, returning true, and records neither of
		// them.
		assertTrue(activity.dispatchKeyEvent(key));
		assertTrue(activity.dispatchTouchEvent(touch));
		assertTrue(activity.playerInput.isEmpty());
		activity.InitFinish();
		activity.dispatchKeyEvent(key);
		activity.dispatchTouchEvent(touch);
		assertEquals(2, activity.playerInput.size());
	}
}
