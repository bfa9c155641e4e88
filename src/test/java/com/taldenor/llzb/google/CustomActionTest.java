/*
 * Robolectric tests of each custom action called through CInterface.customAction: which screen it
 * starts, which extras it passes, and when it reports back through the CustomActionCallBack.
 * Before each test, StandIns is reset, ZLPlayerActivity is set up and user 42 signs in. Screens
 * report only when closed. A test therefore starts an action with act, checks the started intent,
 * then builds that activity with close and presses its close button before checking the events.
 */
package com.taldenor.llzb.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.fennolor.sdk.CInterface.CInterface;
import com.fennolor.sdk.core.open.SDKInterface;
import com.talnora.StandInActivity;
import com.talnora.StandIns;
import com.talnora.ads.event.EfunSdkEventsLogger;
import com.talnora.ads.event.SdkEvent;
import com.talnora.core.beans.GameNoticeConfigBean;
import com.talnora.core.beans.InviteConfigBean;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.krui.inter.EfunManager;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The game's customAction calls through CInterface, signed in as user 42, with ZLPlayerActivity as host. */
@RunWith(RobolectricTestRunner.class)
public class CustomActionTest {
	private ZLPlayerActivity activity;
	private final List<String> events = new ArrayList<String>();
	private final SDKInterface.CustomActionCallBack recorder = new SDKInterface.CustomActionCallBack() {
		public void onAction(String eventName, HashMap<String, String> params) {
			events.add(eventName + " " + params.get("roleId"));
		}
	};

	@Before
	public void start() {
		StandIns.reset();
		activity = Robolectric.buildActivity(ZLPlayerActivity.class).setup().get();
		EfunManager.queueLogin("1000", 42L, "ab12", "1700", "kim");
		// A null callback is accepted because SDKBase.complete skips it; this login only fills the
		// account.
		CInterface.login(null);
	}

	/**
	 * Every call gets the same name, server, VIP level and level, so only roleId tells calls apart
	 * in the recorded events.
	 */
	private static HashMap<String, String> role(String roleId) {
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("roleId", roleId);
		p.put("roleName", "Hana");
		p.put("serverId", "s3");
		p.put("vipLv", "5");
		p.put("level", "12");
		return p;
	}

	/** Calls the action, runs the posted UI work and returns the activity it started, or null. */
	private Intent act(String name, HashMap<String, String> params) {
		CInterface.customAction(name, params, recorder);
		// Idling the main looper runs the work the action posted, so the started activity becomes
		// visible to getNextStartedActivity.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	@SuppressWarnings("unchecked")
	private static void close(Intent intent) throws Exception {
		// The intent names the started class, and building that class with this intent gives it
		// the extras the action passed.
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		((StandInActivity) Robolectric.buildActivity(cls, intent).setup().get()).closeButton.performClick();
	}

	@Test
	public void userCenterShowsTheRoleAndReportsOnUserCenter() throws Exception {
		Intent centre = act("userCenter", role("r7"));
		// The extras rename two params: serverId arrives as serverCode, and vipLv as vipLevel.
		assertEquals("r7 Hana s3 5", centre.getStringExtra("roleId") + " " + centre.getStringExtra("roleName") + " "
				+ centre.getStringExtra("serverCode") + " " + centre.getStringExtra("vipLevel"));
		act("trackServerData", role("r8")); // a later call leaves the open screen's params
		close(centre);
		// Only the r7 event is expected: the screen reports on close with its own params, and
		// trackServerData reports nothing.
		assertEquals(Arrays.asList("onUserCenter r7"), events);
	}

	@Test
	public void adsWallOpensTheWallAndShowNoteWithoutConfigClosesAtOnce() throws Exception {
		GameNoticeConfigBean config = new GameNoticeConfigBean();
		config.setStartTime(100);
		config.setCurrentTime(200);
		// The current time 200 lies between the start 100 and the end 300, and this answer is
		// expected to open the wall with one URL.
		config.setEndTime(300);
		config.setPayUrl("http://127.0.0.1/pay");
		EfunDynamicUrl.noticeAnswers.add(config);
		Intent wall = act("adsWall", role("r1"));
		assertEquals(1, wall.getStringArrayListExtra("URLLIST").size());
		// Nothing is reported while the wall is open; onAdsWall r1 arrives only after close.
		assertTrue(events.isEmpty());
		close(wall);
		assertNull(act("showNote", role("r2")));
		assertEquals(Arrays.asList("onAdsWall r1", "onShowNote r2"), events);
	}

	@Test
	public void invitationOpensTheInviteOrTheFansPageAndReportsOnInvitation() throws Exception {
		InviteConfigBean config = new InviteConfigBean();
		config.setOpen(true);
		EfunDynamicUrl.inviteAnswers.add(config);
		Intent invite = act("invitation", role("r4"));
		assertEquals("42 ko_KR r4 Hana s3", invite.getStringExtra("uid") + " " + invite.getStringExtra("language") + " "
				+ invite.getStringExtra("roleid") + " " + invite.getStringExtra("rolename") + " " + invite.getStringExtra("servercode"));
		close(invite);
		// With no queued invite answer the fans page opens instead, marked isFlag NoOpen, and it
		// still reports onInvitation when closed.
		Intent fans = act("invitation", role("r5")); // no config answer
		assertEquals("NoOpen", fans.getStringExtra("isFlag"));
		close(fans);
		assertEquals(Arrays.asList("onInvitation r4", "onInvitation r5"), events);
	}

	@Test
	public void trackUserDataLogsRoleEventsAndTrackServerDataShowsThePlatform() {
		HashMap<String, String> created = role("r6");
		created.put("parentEvent", "newRole");
		HashMap<String, String> guide = role("r6");
		guide.put("parentEvent", "guide");
		act("trackUserData", created);
		act("trackUserData", guide);
		act("trackServerData", role("r6"));
		// trackServerData logs no event, so the two events come from the two trackUserData calls.
		assertEquals(2, EfunSdkEventsLogger.events.size());
		// Both parentEvent values are expected to log child events under the newRole prefix:
		// newRole_createdRole for newRole and newRole_finishguide for guide.
		String[] children = { "newRole_createdRole", "newRole_finishguide" };
		for (int i = 0; i < 2; i++) {
			SdkEvent e = EfunSdkEventsLogger.events.get(i);
			assertEquals(children[i] + " 42 r6 12", e.getChildEvent() + " " + e.getUserId() + " " + e.getRoleId() + " " + e.getRoleLevel());
		}
		EfunPlatformEntity p = EfunSDK.lastPlatform;
		// trackServerData hands EfunSDK a platform entity built from the signed-in user and the
		// role params, with level used as roleLevel.
		assertEquals("42 s3 r6 Hana 12", p.getUserId() + " " + p.getServerCode() + " " + p.getRoleId() + " " + p.getRoleName() + " " + p.getRoleLevel());
	}

	@Test
	public void recordAudioIsAskedWithCode101OnlyWhenNotGrantedAndARefusalToasts() {
		int toasts = ShadowToast.shownToastCount(); // the sign-in's
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		act("requestRecordAudioPermission", role("r1"));
		// With the permission already granted no request is made; the results 0 and -1 used here
		// are PackageManager's granted and denied values.
		assertNull(shadowOf(activity).getLastRequestedPermission());
		activity.onRequestPermissionsResult(101, new String[] { Manifest.permission.RECORD_AUDIO }, new int[] { 0 });
		assertEquals(toasts, ShadowToast.shownToastCount());
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("efun");
		assertEquals("录音中", logs.get(logs.size() - 1).msg); // record() ran

		shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
		act("requestRecordAudioPermission", role("r1"));
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(101, request.requestCode);
		assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO), Arrays.asList(request.requestedPermissions));
		// A denied result for code 101 shows exactly one toast, and neither case reports an action
		// event.
		activity.onRequestPermissionsResult(101, request.requestedPermissions, new int[] { -1 });
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertTrue(events.isEmpty());
	}

	@Test
	public void showGoogleNoteShowsTheDialogOnceAndReportsOnShowGoogleNote() {
		act("ShowGoogleNote", role("r1"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(events.isEmpty());
		// Events stay empty until the dialog is dismissed; the back key dismisses it and stores
		// efunPermissionDialog as true in the Efun.db preferences.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.getSharedPreferences("Efun.db", 0).getBoolean("efunPermissionDialog", false));
		act("ShowGoogleNote", role("r2"));
		// With the flag stored, the second call shows no new dialog but still reports
		// OnShowGoogleNote r2.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals(Arrays.asList("OnShowGoogleNote r1", "OnShowGoogleNote r2"), events);

		// Clearing the preferences brings the dialog back; its negative button also stores the
		// flag and reports, once the posted work runs.
		activity.getSharedPreferences("Efun.db", 0).edit().clear().commit();
		act("ShowGoogleNote", role("r3"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.getSharedPreferences("Efun.db", 0).getBoolean("efunPermissionDialog", false));
		assertEquals("OnShowGoogleNote r3", events.get(2));
	}
}
