/*
 * Calls EfunPlatform's services on a started ZLPlayerActivity and checks four things: whether a
 * user is signed in, restarting the game with a new sign-in, the game-service leaderboard and
 * achievement calls, and the level event. Before each test the shared state is reset and a fresh
 * activity is built. A login answer is queued on EfunManager before the call that consumes it.
 */
package com.talnora.sdk.entrance.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.appsflyer.AppsFlyerLib;
import com.fennolor.sdk.CInterface.CInterface;
import com.fennolor.sdk.core.open.SDKInterface;
import com.google.games.basegameutils.GoogleGameClient;
import com.taldenor.llzb.google.ZLPlayerActivity;
import com.talnora.StandIns;
import com.talnora.krui.inter.EfunManager;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** EfunPlatform's services, called on the Korean build's started activity. */
@RunWith(RobolectricTestRunner.class)
public class EfunPlatformTest {
	private Activity activity;

	@Before
	public void start() {
		StandIns.reset();
		activity = Robolectric.buildActivity(ZLPlayerActivity.class).setup().get();
	}

	@Test
	public void hasUserFollowsTheSignInAndRestartSignsInAgainThroughTheListener() {
		EfunPlatform platform = EfunPlatform.getInstance();
		// There is no user before any sign-in; once CInterface.login consumes the queued answer,
		// efunHasUser becomes true.
		assertFalse(platform.efunHasUser(activity));
		EfunManager.queueLogin("1000", 42L, "ab12", "1700", "kim");
		CInterface.login(new SDKInterface.CompleteCallBack() {
			public void onComplete(int result, String info) {
			}
		});
		assertTrue(platform.efunHasUser(activity));

		final List<String> answers = new ArrayList<String>();
		// The restart signs in with this second answer (code 1006, user 43), and the listener
		// receives exactly this answer, once.
		EfunManager.queueLogin("1006", 43L, "cd34", "1800", "lee");
		platform.efunRestarGame(activity, new OnEfunLoginListener() {
			public void onFinishLoginProcess(LoginParameters parameters) {
				answers.add(parameters.getCode() + " " + parameters.getUserId());
			}
		});
		assertEquals(Arrays.asList("1006 43"), answers);
	}

	// The shipped efunAppPlatform is "e00001" and nothing in the app sets another, so only the
	// passed case of the platform rule is reachable.
	@Test
	public void leaderboardsAndAchievementsReachTheGameServiceOnPlatformE00001() {
		EfunPlatform.submitScore(activity, "board1", 100);
		EfunPlatform.showLeaderboader(activity, "board1");
		EfunPlatform.showAllLeaderboaders(activity);
		EfunPlatform.showAchievement(activity);
		EfunPlatform.unlockAchievementYesStep(activity, "ach1");
		EfunPlatform.unlockAchievementNoStep(activity, "ach2");
		// The six calls reach GoogleGameClient in the order they were made, each with its
		// arguments.
		assertEquals(Arrays.asList("submitScore board1 100", "showLeaderboader board1", "showAllLeaderboaders",
				"showAchievement", "unlockAchievementYesStep ach1", "unlockAchievementNoStep ach2"), GoogleGameClient.calls);
	}

	@Test
	public void uploadLevelSendsTheLevelEvent() {
		EfunPlatform.sendUploadLevelEvent(activity, "5");
		// The level goes into the event's value map under the key level, so "5" is recorded as
		// {level=5}.
		assertTrue(AppsFlyerLib.events.toString(), AppsFlyerLib.events.contains("level {level=5}"));
	}
}
