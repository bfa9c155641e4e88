/*
 * Exercises MsdkBridge, the object the engine calls, on a started MsdkActivity. The tests cover
 * sign-in and tokens, Midas pay requests, WeChat and QQ sharing, QQ groups, relations and
 * location, notices, push, device info, the quit dialog, wake-up, memory notices and the
 * int-to-enum mappings. ShadowMsdkBridge records each callback the bridge sends to the engine in
 * its calls list. WGPlatform, APMidasPayAPI and XGPushManager record the calls made on them and
 * return answers queued before those calls. Callbacks from worker threads are posted to the main
 * looper, so await() idles it before the lists are read.
 */
package com.tencent.tmgp.ttcz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.midas.api.APMidasPayAPI;
import com.tencent.midas.api.APMidasResponse;
import com.tencent.midas.api.request.APMidasGameRequest;
import com.tencent.midas.api.request.APMidasGoodsRequest;
import com.tencent.midas.api.request.APMidasMonthRequest;
import com.tencent.midas.api.request.APMidasNetRequest;
import com.tencent.midas.api.request.APMidasSubscribeRequest;
import com.tencent.msdk.api.ADRet;
import com.tencent.msdk.api.CardRet;
import com.tencent.msdk.api.GroupRet;
import com.tencent.msdk.api.LocationRet;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.ShareRet;
import com.tencent.msdk.api.TokenRet;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.api.WakeupRet;
import com.tencent.msdk.api.eQQScene;
import com.tencent.msdk.api.eWechatScene;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.msdk.notice.eMSDK_SCREENDIR;
import com.tencent.msdk.qq.ApiName;
import com.tencent.msdk.remote.api.RelationRet;
import com.tencent.msdk.tools.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The engine's calls on the bridge through the Tencent start, then the rules they rest on. Same config as MsdkStartTest: one sandbox. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMsdkBridge.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MsdkBridgeTest {

	private MsdkActivity activity;
	/**
	 * The bridge that the activity's start made current; every test calls through it.
	 */
	private MsdkBridge bridge;

	@Before
	public void start() {
		// These are reset before the activity is built, because building it already makes one
		// WGPlatform call, which stays at index 0.
		WGPlatform.reset();
		APMidasPayAPI.reset();
		XGPushManager.reset();
		Logger.lines.clear();
		ShadowMsdkBridge.calls.clear();
		activity = Robolectric.buildActivity(MsdkActivity.class).setup().get();
		bridge = MsdkBridge.currentBridge;
	}

	/**
	 * Asserts that the list holds one entry, and prints the whole list when it does not.
	 */
	private static void has(List<String> calls, String call) {
		assertTrue(call + " not in " + calls, calls.contains(call));
	}

	/** Waits for a worker thread's post to the UI thread. */
	private static void await(List<String> calls, int size) throws InterruptedException {
		// Polls up to 500 times, 10 ms apart (about 5 s), idling the main looper each time so
		// posted callbacks run, and stops once the list reaches the given size; it does not fail
		// on a timeout and leaves that to the assertions that follow.
		for (int i = 0; i < 500 && calls.size() < size; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Each token string is a type digit followed by the value, so "1acc" is type 1 with value acc;
	 * open_id is always oid and desc is d followed by the flag.
	 */
	private static LoginRet loginRet(int flag, String... tokens) {
		LoginRet ret = new LoginRet();
		ret.flag = flag;
		ret.open_id = "oid";
		ret.desc = "d" + flag;
		for (String t : tokens) {
			TokenRet token = new TokenRet();
			// Only the first character gives the type, so types run from 0 to 9.
			token.type = t.charAt(0) - '0';
			token.value = t.substring(1);
			ret.token.add(token);
		}
		return ret;
	}

	private static GroupRet groupRet(int flag, int errorCode) {
		GroupRet ret = new GroupRet();
		ret.flag = flag;
		ret.errorCode = errorCode;
		ret.desc = "desc";
		return ret;
	}

	/**
	 * Writes the given number of zero bytes to a cache file and returns its path, for shares that
	 * read a local image.
	 */
	private String file(String name, int size) throws Exception {
		File f = new File(activity.getCacheDir(), name);
		FileOutputStream out = new FileOutputStream(f);
		out.write(new byte[size]);
		out.close();
		return f.getPath();
	}

	@Test
	public void signIn() {
		// Flag 0 is a success; the type 1 token acc and the type 2 token pay fill the first two
		// slots of getTokens, and platform 2 is reported back as 2.
		LoginRet ok = loginRet(0, "1acc", "2pay");
		ok.platform = 2;
		ok.pf = "pf";
		ok.pf_key = "pfk";
		WGPlatform.answers.add(ok);
		// login(2) maps to ePlatform_QQ, as platformAndSceneMappings shows.
		bridge.login(2);
		has(WGPlatform.calls, "WGLogin(ePlatform_QQ)");
		assertEquals(Arrays.asList("onLoginSuccess(oid,pf,pfk,acc,pay)"), ShadowMsdkBridge.calls);
		assertEquals(2, bridge.platform());
		assertEquals("oid", ((LoginRet) bridge.getLoginRecord()).open_id);
		assertArrayEquals(new String[] {"acc", "pay", "", "", "", ""}, bridge.getTokens());

		// No answers are queued from here on. login(0) signs in from local info and reports the
		// same success again, switchUser reports -1 not signed in, refreshWXToken reports a failed
		// refresh with empty tokens, and logout empties every token slot.
		bridge.login(0);
		bridge.switchUser(1);
		bridge.refreshWXToken();
		bridge.logout();
		assertEquals(Arrays.asList("WGLoginWithLocalInfo()", "WGSwitchUser(true)", "WGRefreshWXToken()", "WGLogout()"),
				WGPlatform.calls.subList(WGPlatform.calls.size() - 4, WGPlatform.calls.size()));
		assertEquals(Arrays.asList("onLoginSuccess(oid,pf,pfk,acc,pay)", "onLoginSuccess(oid,pf,pfk,acc,pay)",
				"onLoginError(-1,not signed in)", "onRefreshWXToken(false,,)"), ShadowMsdkBridge.calls);
		assertArrayEquals(new String[] {"", "", "", "", "", ""}, bridge.getTokens());
	}

	@Test
	public void midasPay() {
		// No pay answer is queued, so the game pay reports -1 unpaid; its request carries the pay
		// token ptok as openKey, the qqvip icon and a changeable amount.
		bridge.launchPay("offer", "oid", "ptok", "sid", "st", "z1", "pf", "pfk", "acct", "60", 1, 2, "unit", 0, 1,
				"drm", "disc", "ch", "dt", "du", "ex");
		APMidasGameRequest game = (APMidasGameRequest) APMidasPayAPI.requests.get(0);
		assertEquals("ptok", game.openKey);
		assertEquals(R.drawable.qqvip, game.resId);
		assertTrue(game.isCanChange);
		assertFalse(game.extendInfo.isShowNum);
		assertTrue(game.extendInfo.isShowListOtherNum);
		assertEquals("disc", game.mpInfo.discoutId);

		// An empty pay token (the third argument) makes the goods pay answer onPayNeedLogin
		// instead of a pay result, although the request still reaches APMidasPayAPI with the
		// yuanbao icon.
		bridge.launchGoods("offer", "oid", "", "sid", "st", "z1", "pf", "pfk", 1, 2, "prod", "1", "url", 0, 1, "r", "u", 1, "ch", "dt", "du", "ex");
		assertEquals(R.drawable.yuanbao, ((APMidasGoodsRequest) APMidasPayAPI.requests.get(1)).resId);
		// Month pay uses the huangzuan icon with autoPay set, and, with no answer queued, reports
		// -1 unpaid.
		bridge.launchMonth("offer", "oid", "ptok", "sid", "st", "z1", "pf", "pfk", "sc", "sn", "rm", 1, 1, "1", 0, 4, "r", 1, 0);
		APMidasMonthRequest month = (APMidasMonthRequest) APMidasPayAPI.requests.get(2);
		assertEquals(R.drawable.huangzuan, month.resId);
		assertTrue(month.autoPay);
		// The only queued pay answer goes to the subscribe request, so its fields come back in
		// order: 0, ok, 3, 4, 5, 6, ext.
		APMidasResponse paid = new APMidasResponse();
		paid.resultCode = 0;
		paid.resultMsg = "ok";
		paid.realSaveNum = 3;
		paid.payChannel = 4;
		paid.payState = 5;
		paid.provideState = 6;
		paid.extendInfo = "ext";
		APMidasPayAPI.payAnswers.add(paid);
		bridge.launchSubscribe("offer", "oid", "ptok", "sid", "st", "z1", "pf", "pfk", "sc", "sn", "prod", "rm", 0, "1", 0, 7, 0, 0);
		assertEquals(R.drawable.zuanshi, ((APMidasSubscribeRequest) APMidasPayAPI.requests.get(3)).resId);
		// launchYingXiao sends an NET_REQ_MP net request and passes the queued JSON to the engine
		// unchanged.
		APMidasPayAPI.netAnswers.add("{\"mp\":1}");
		bridge.launchYingXiao("offer", "oid", "ptok", "sid", "st", "z1", "pf", "pfk", "");
		assertEquals(APMidasNetRequest.NET_REQ_MP, ((APMidasNetRequest) APMidasPayAPI.requests.get(4)).reqType);

		assertEquals(Arrays.asList("onPayCallback(-1,unpaid,0,0,0,0,)", "onPayNeedLogin()", "onPayCallback(-1,unpaid,0,0,0,0,)",
				"onPayCallback(0,ok,3,4,5,6,ext)", "onYingXiaoJsonInfo({\"mp\":1})"), ShadowMsdkBridge.calls);
	}

	@Test
	public void share() throws Exception {
		// A 3-byte local image: the WeChat shares send its bytes, recorded as "3 bytes,3", while
		// the photo-path share and the QQ photo share pass the path itself.
		String img = file("share.png", 3);
		ShareRet ok = new ShareRet();
		ok.platform = 1;
		ok.desc = "ok";
		ok.extInfo = "ext";
		WGPlatform.answers.add(ok);
		// Each of the four WeChat shares that send image bytes answers through the main looper, so
		// each is awaited before the next one, which keeps the recorded order; scene 2 is Timeline
		// and scene 1 is Session.
		bridge.sendToWXWithUrl(2, "t", "d", "http://127.0.0.1/p", "tag", img, "m");
		await(ShadowMsdkBridge.calls, 1);
		bridge.sendToWX("t", "d", "tag", img, "m");
		await(ShadowMsdkBridge.calls, 2);
		bridge.sendToWeixinWithPhoto(1, "tag", img, "m", "a");
		await(ShadowMsdkBridge.calls, 3);
		bridge.sendToWeixinWithMusic(2, "t", "d", "mu", "md", "tag", img, "m", "a");
		await(ShadowMsdkBridge.calls, 4);
		bridge.sendToWeixinWithPhotoPath(1, "tag", img, "m", "a");
		bridge.sendToQQ(1, "t", "d", "u", "http://127.0.0.1/i");
		bridge.sendToQQGameFriend(1, "fo", "t", "s", "u", "i", "pv", "gt");
		// The bridge's fourth argument (media) moves to sixth place in the WGPlatform call, after
		// m and tag.
		bridge.sendToWXGameFriend("fo", "t", "d", "media", "m", "tag", "x");
		bridge.sendToQQWithPhoto(2, img);
		bridge.sendToQQWithMusic(1, "t", "d", "mu", "md", "i");

		assertEquals(Arrays.asList("WGSendToWeixinWithUrl(WechatScene_Timeline,t,d,http://127.0.0.1/p,tag,3 bytes,3,m)",
				"WGSendToWeixin(t,d,tag,3 bytes,3,m)", "WGSendToWeixinWithPhoto(WechatScene_Session,tag,3 bytes,3,m,a)",
				"WGSendToWeixinWithMusic(WechatScene_Timeline,t,d,mu,md,tag,3 bytes,3,m,a)",
				"WGSendToWeixinWithPhotoPath(WechatScene_Session,tag," + img + ",m,a)",
				"WGSendToQQ(QQScene_Session,t,d,u,http://127.0.0.1/i,18)", "WGSendToQQGameFriend(1,fo,t,s,u,i,pv,gt)",
				"WGSendToWXGameFriend(fo,t,d,m,tag,media,x)", "WGSendToQQWithPhoto(QQScene_QZone," + img + ")",
				"WGSendToQQWithMusic(QQScene_Session,t,d,mu,md,i)"), WGPlatform.calls.subList(WGPlatform.calls.size() - 10, WGPlatform.calls.size()));
		// Only the first share had a queued answer; the last one, a QQ share on platform 2 with
		// nothing queued, reports -1 not shared.
		assertEquals("onShare(1,0,ok,ext)", ShadowMsdkBridge.calls.get(0));
		assertEquals("onShare(2,-1,not shared,)", ShadowMsdkBridge.calls.get(9));
	}

	@Test
	public void groupsRelationsAndLocation() {
		// Only the first query gets an answer. The later group calls have nothing queued and
		// report -1 with empty group fields, and unbind adds "not signed in" as its description.
		// joinQQGroup sends no callback, so five calls give four entries.
		GroupRet found = groupRet(0, 0);
		found.getGroupInfo().groupName = "g";
		found.getGroupInfo().groupOpenid = "go";
		found.getGroupInfo().groupKey = "k";
		WGPlatform.answers.add(found);
		bridge.queryQQGroupInfo("u", "z");
		bridge.bindQQGroup("u", "n", "z", "s");
		bridge.queryQQGroupKey("go");
		bridge.joinQQGroup("k");
		bridge.unbindQQGroup("go", "u");
		has(WGPlatform.calls, "WGJoinQQGroup(k)");
		assertEquals(Arrays.asList("onQueryGroupInfo(onQueryGroupInfo,0,0,g,go,k)", "onQueryGroupInfo(onBindGroup,-1,-1,,,)",
				"onQueryGroupInfo(onQueryQQGroupKey,-1,-1,,,)", "onQueryGroupInfo(onUnbindGroup,-1,-1,not signed in,,)"), ShadowMsdkBridge.calls);

		ShadowMsdkBridge.calls.clear();
		RelationRet me = new RelationRet();
		RelationRet near = new RelationRet();
		LocationRet loc = new LocationRet();
		// loc is queued right after me, yet it is returned only to getLocationInfo, the last call,
		// and not to the relation queries in between.
		WGPlatform.answers.addAll(Arrays.asList(me, loc));
		bridge.queryQQMyInfo();
		bridge.queryWXMyInfo();
		// Platform 1 queries WeChat friends and 2 queries QQ friends; 3 makes no WGPlatform call,
		// so nine bridge calls give eight recorded calls.
		bridge.queryGameFriendsInfo(1);
		bridge.queryGameFriendsInfo(2);
		bridge.queryGameFriendsInfo(3);
		bridge.addGameFriendToQQ("fo", "d", "m");
		// near is answered to getNearbyPersonInfo, whose relation notice is tagged
		// onLocationNotify; cleanLocation's notice carries the same tag.
		WGPlatform.answers.add(near);
		bridge.getNearbyPersonInfo();
		bridge.cleanLocation();
		bridge.getLocationInfo();
		assertEquals(Arrays.asList("WGQueryQQMyInfo()", "WGQueryWXMyInfo()", "WGQueryWXGameFriendsInfo()", "WGQueryQQGameFriendsInfo()",
				"WGAddGameFriendToQQ(fo,d,m)", "WGGetNearbyPersonInfo()", "WGCleanLocation()", "WGGetLocationInfo()"),
				WGPlatform.calls.subList(WGPlatform.calls.size() - 8, WGPlatform.calls.size()));
		assertEquals(8, ShadowMsdkBridge.calls.size());
		assertEquals("onRelationNotify(" + me + ",onRelationNotify)", ShadowMsdkBridge.calls.get(0));
		assertTrue(ShadowMsdkBridge.calls.get(4).endsWith(",onRelationNotify)"));
		assertEquals("onRelationNotify(" + near + ",onLocationNotify)", ShadowMsdkBridge.calls.get(5));
		assertTrue(ShadowMsdkBridge.calls.get(6).endsWith(",onLocationNotify)"));
		assertEquals("onLocationGot(" + loc + ")", ShadowMsdkBridge.calls.get(7));
	}

	@Test
	public void noticesPushAndDeviceInfo() {
		bridge.showNotice("s");
		bridge.hideScrollNotice();
		bridge.fetchNoticeInfo("n");
		// fetchNoticeInfo goes to the native side through fetchNoticeInfoNative rather than to
		// WGPlatform.
		has(ShadowMsdkBridge.calls, "fetchNoticeInfoNative(n)");
		XGPushManager.token = "tok";
		// registerXG(1) registers for push and registerXG(0) unregisters.
		bridge.registerXG(1);
		bridge.registerXG(0);
		bridge.registerXGAccount("acc");
		// The date, hour and minute strings reach the local message exactly as given.
		bridge.addLocalNotification("t", "c", "20250101", "08", "30");
		XGLocalMessage msg = XGPushManager.localMessages.get(0);
		assertEquals(Arrays.asList("t", "c", "20250101", "08", "30"), Arrays.asList(msg.title, msg.content, msg.date, msg.hour, msg.min));
		// Clearing empties the stored local messages as well as recording the call.
		bridge.clearLocalNotifications();
		assertEquals(Arrays.asList("registerPush()", "unregisterPush()", "registerPush(acc)", "addLocalNotification()",
				"clearLocalNotifications()"), XGPushManager.calls);
		assertTrue(XGPushManager.localMessages.isEmpty());

		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// Grants READ_PHONE_STATE and sets the telephony device id that getDeviceId then returns.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("dev1");
		assertEquals("dev1", bridge.getDeviceId());
		bridge.setClipboard("copied");
		assertEquals("copied", bridge.getClipboard());
		// WGPlatform answers these getters from values keyed by method name and argument.
		WGPlatform.values.put("WGIsPlatformInstalled ePlatform_QQ", true);
		WGPlatform.values.put("WGGetChannelId", "100");
		WGPlatform.values.put("WGGetRegisterChannelId", "200");
		WGPlatform.values.put("WGGetVersion", "2.0");
		WGPlatform.values.put("WGGetPlatformAPPVersion ePlatform_Weixin", "6.0");
		WGPlatform.values.put("WGCheckApiSupport " + ApiName.values()[1], true);
		// Called before platformInstalled, which then reports QQ (2) as installed and WeChat (1)
		// as not, since no value was set for it.
		bridge.getPlatformInstalled();
		assertTrue(bridge.platformInstalled(2));
		assertFalse(bridge.platformInstalled(1));
		bridge.getChannelIDInner();
		assertEquals(Arrays.asList("100", "100", "200", "2.0", "6.0"), Arrays.asList(bridge.getChannelID(), bridge.getChannelId(),
				bridge.getRegisterChannelId(), bridge.getVersion(), bridge.getPlatformAPPVersion(1)));
		// checkApiSupport(1) looks up ApiName.values()[1], which was set true, and returns 1;
		// index 0 has no value and gives 0.
		assertEquals(1, bridge.checkApiSupport(1));
		assertEquals(0, bridge.checkApiSupport(0));
		assertTrue(MsdkBridge.readFile(activity, "fennolor_sdk_config.json").contains("appId"));
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("k", "v");
		// The last argument, 1, arrives in the recorded call as true.
		bridge.reportEvent("ev", info, 1);
		bridge.openUrl("http://127.0.0.1/u");
		// Index 0 holds the call made while the activity was built, so the notice calls come right
		// after it.
		assertEquals(Arrays.asList("WGShowNotice(s)", "WGHideScrollNotice()"), WGPlatform.calls.subList(1, 3));
		has(WGPlatform.calls, "WGReportEvent(ev,{k=v},true)");
		has(WGPlatform.calls, "WGOpenUrl(http://127.0.0.1/u)");
	}

	@Test
	public void quitDialogWakeupAndADBackPress() {
		bridge.showQuitTips();
		// A second showQuitTips while the dialog is up shows nothing new, so only one dialog is
		// counted.
		bridge.showQuitTips();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
		// The negative button dismisses the dialog and keeps the activity running; a later call
		// builds a new dialog, whose positive button finishes the activity.
		first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(first.isShowing());
		assertFalse(activity.isFinishing());
		bridge.showQuitTips();
		AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotSame(first, second);
		second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());

		WakeupRet wakeup = new WakeupRet();
		// The WakeupRet is queued before a second MsdkActivity is built and reaches the engine as
		// onWakeupNotify during that start.
		WGPlatform.answers.add(wakeup);
		Robolectric.buildActivity(MsdkActivity.class).setup();
		assertEquals(Arrays.asList("onWakeupNotify(" + wakeup + ")"), ShadowMsdkBridge.calls);
		ADRet ad = new ADRet();
		ad.scene = 3;
		// Back on an ad closes the ad in the scene the ad reports, here 3.
		WGPlatform.adObserver.OnADBackPressedNotify(ad);
		has(WGPlatform.calls, "WGCloseAD(3)");
	}

	@Test
	public void memoryNoticesReachTheEngine() {
		// Each trim level reaches the engine unchanged as the argument of onLowMemory.
		activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
		activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
		assertEquals(Arrays.asList("onLowMemory(" + ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW + ")",
				"onLowMemory(" + ComponentCallbacks2.TRIM_MEMORY_COMPLETE + ")"), ShadowMsdkBridge.calls);
	}

	@Test
	public void wxCardAndOpenUrl2() {
		WGPlatform.answers.add(new CardRet());
		bridge.addCardToWXCardPackage("card", "ext", "type");
		has(WGPlatform.calls, "WGAddCardToWXCardPackage(card,ext,type)");
		// With a default CardRet, the logger writes the card-request success message.
		has(Logger.lines, "result: 插卡请求成功");
		// Orientation 0 maps to landscape and 1 to sensor.
		bridge.openUrl2("http://127.0.0.1/p", 0);
		bridge.openUrl2("http://127.0.0.1/p", 1);
		has(WGPlatform.calls, "WGOpenUrl(http://127.0.0.1/p,eMSDK_SCREENDIR_LANDSCAPE)");
		has(WGPlatform.calls, "WGOpenUrl(http://127.0.0.1/p,eMSDK_SCREENDIR_SENSOR)");
	}

	@Test
	public void loginFlagsAndTokenTypes() {
		// Five answers: flag 0 succeeds with tokens of types 3, 1, 2, 4, 5 and 9; 2000 is an
		// error; 2005 is a WeChat refresh success with n3 and n5; 2006 is a failed refresh; -3 is
		// an error. Success reports the type 1 and 2 tokens, and a refresh reports types 3 and 5.
		WGPlatform.answers.addAll(Arrays.asList(loginRet(0, "3a3", "1a1", "2p", "4t4", "5r5", "9x"), loginRet(2000),
				loginRet(2005, "3n3", "5n5", "1z"), loginRet(2006, "3n3"), loginRet(-3)));
		for (int i = 0; i < 5; i++) {
			bridge.login(1);
		}
		assertEquals(Arrays.asList("onLoginSuccess(oid,,,a1,p)", "onLoginError(2000,d2000)", "onRefreshWXToken(true,n3,n5)",
				"onRefreshWXToken(false,,)", "onLoginError(-3,d-3)"), ShadowMsdkBridge.calls);
		// Slots hold types 1 to 5 in order, then an empty sixth slot, and type 9 has no slot; a3
		// and r5 show that the 2005 refresh did not replace the tokens read here.
		assertArrayEquals(new String[] {"a1", "p", "a3", "t4", "r5", ""}, bridge.getTokens());
		// A record whose flag is not 0 gives all-empty tokens even though it holds a type 1 token.
		WGPlatform.loginRecord = loginRet(1, "1a1");
		assertArrayEquals(new String[] {"", "", "", "", "", ""}, bridge.getTokens());
	}

	@Test
	public void platformAndSceneMappings() {
		// platform2Enum maps 1 to Weixin, 2 to QQ and 4 to QQHall, and 0, 3 and 5 to None;
		// enum2platform maps back, with None giving 0.
		EPlatform[] platforms = {EPlatform.ePlatform_None, EPlatform.ePlatform_Weixin, EPlatform.ePlatform_QQ,
				EPlatform.ePlatform_None, EPlatform.ePlatform_QQHall, EPlatform.ePlatform_None};
		for (int i = 0; i < platforms.length; i++) {
			assertEquals(platforms[i], MsdkBridge.platform2Enum(i));
			assertEquals(i == 3 || i == 5 ? 0 : i, MsdkBridge.enum2platform(MsdkBridge.platform2Enum(i)));
		}
		// QQ scene 1 is Session and every other value tested is QZone; WeChat scene 2 is Timeline,
		// and 0 or 1 is Session.
		assertEquals(Arrays.asList(eQQScene.QQScene_QZone, eQQScene.QQScene_Session, eQQScene.QQScene_QZone),
				Arrays.asList(MsdkBridge.int2QQScene(0), MsdkBridge.int2QQScene(1), MsdkBridge.int2QQScene(2)));
		assertEquals(Arrays.asList(eWechatScene.WechatScene_Session, eWechatScene.WechatScene_Session, eWechatScene.WechatScene_Timeline),
				Arrays.asList(MsdkBridge.int2WXScene(0), MsdkBridge.int2WXScene(1), MsdkBridge.int2WXScene(2)));
		assertEquals(eMSDK_SCREENDIR.eMSDK_SCREENDIR_SENSOR, MsdkBridge.screendir2Enum(-1));
	}

	@Test
	public void failedImageLoadsReport9999() throws Exception {
		String missing = new File(activity.getCacheDir(), "missing.png").getPath();
		// Binding port 0 takes a free port; closing it at once leaves a port nothing listens on,
		// so http and https fetches there are refused.
		ServerSocket closed = new ServerSocket(0);
		String refused = "http://127.0.0.1:" + closed.getLocalPort() + "/i.png";
		String secure = "https://127.0.0.1:" + closed.getLocalPort() + "/i.png";
		closed.close();
		// Seven shares whose image cannot be loaded each report code 9999 through onShare, and
		// none of them reaches a WGPlatform share call.
		bridge.sendToWX("t", "d", "tag", refused, "m");
		bridge.sendToWXWithUrl(1, "t", "d", "u", "tag", secure, "m");
		bridge.sendToWeixinWithPhotoPath(1, "tag", secure, "m", "a");
		bridge.sendToWXWithUrl(1, "t", "d", "u", "tag", missing, "m");
		bridge.sendToWeixinWithPhoto(1, "tag", missing, "m", "a");
		bridge.sendToWeixinWithMusic(1, "t", "d", "mu", "md", "tag", missing, "m", "a");
		bridge.sendToWeixinWithPhotoPath(1, "tag", "http://127.0.0.1/p.png", "m", "a");
		await(ShadowMsdkBridge.calls, 7);
		String failed = "onShare(1,9999,failed to open file,)", local = "onShare(1,9999,filepath must be local,)";
		// The two photo-path shares with a non-local path are rejected at once, so they come
		// first; the five others fail while loading on worker threads and arrive later.
		assertEquals(Arrays.asList(local, local, failed, failed, failed, failed, failed), ShadowMsdkBridge.calls);
		// The only recorded WGPlatform call is the one made while the activity was built.
		assertEquals(Arrays.asList("handleCallback()"), WGPlatform.calls);
		boolean fetched = false; // the https address was fetched, not read as a file
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("msdk")) {
			fetched |= item.msg.startsWith("geturlfile exception:" + secure);
		}
		assertTrue(fetched);
	}

	/**
	 * Queues one GroupRet with the given flag and error code, runs a query or an unbind, and
	 * returns the last logged line, which is the message chosen for that pair.
	 */
	private String groupText(boolean unbind, int flag, int errorCode) {
		WGPlatform.answers.add(groupRet(flag, errorCode));
		if (unbind) {
			bridge.unbindQQGroup("go", "u");
		} else {
			bridge.queryQQGroupInfo("u", "z");
		}
		return Logger.lines.get(Logger.lines.size() - 1);
	}

	@Test
	public void groupErrorCodes() {
		// Query failures (flag 1) have their own messages for 2002, 2003 and 2007, and 2001 gets
		// the general system-error message. For unbind, flag 0 is a success whatever the code;
		// with flag 1, 2001, 2003, 2004 and 2005 each have a message and 2002 gets the general
		// one.
		assertEquals(Arrays.asList("result: 查询失败，当前公会没有绑定记录！", "result: 查询失败，当前用户尚未加入QQ群，请先加入QQ群！",
				"result: 查询失败，QQ群已经解散或者不存在！", "result: 查询失败，系统错误，请重试！"),
				Arrays.asList(groupText(false, 1, 2002), groupText(false, 1, 2003), groupText(false, 1, 2007), groupText(false, 1, 2001)));
		assertEquals(Arrays.asList("result: 解绑成功。", "result: 解绑失败，当前QQ群没有绑定记录！", "result: 解绑失败，用户登录态过期，请重新登陆！",
				"result: 解绑失败，操作太过频繁，让用户稍后尝试！", "result: 解绑失败，操解绑参数错误！", "result: 解绑失败，系统错误，请重试！"),
				Arrays.asList(groupText(true, 0, 2001), groupText(true, 1, 2001), groupText(true, 1, 2003), groupText(true, 1, 2004),
						groupText(true, 1, 2005), groupText(true, 1, 2002)));
		// The callbacks carry the flag and code unchanged; the failed query passes no description,
		// while the successful unbind passes desc.
		has(ShadowMsdkBridge.calls, "onQueryGroupInfo(onQueryGroupInfo,1,2002,,,)");
		has(ShadowMsdkBridge.calls, "onQueryGroupInfo(onUnbindGroup,0,2001,desc,,)");
	}

	@Test
	public void checkNetAnswers() {
		ConnectivityManager cm = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// A connected Wi-Fi network returns its type; a disconnected network, or no active network
		// at all, returns 0.
		assertEquals(ConnectivityManager.TYPE_WIFI, bridge.checkNet());
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertEquals(0, bridge.checkNet());
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(0, bridge.checkNet());
	}
}
