/*
 * Imitates the SDK's static entry point with in-memory results; all its state is static, shared by
 * every caller, and persists until reset() clears it.
 */
package com.tencent.msdk.api;

import android.content.Intent;

import com.tencent.msdk.consts.EPlatform;
import com.tencent.msdk.notice.eMSDK_SCREENDIR;
import com.tencent.msdk.qq.ApiName;
import com.tencent.msdk.remote.api.RelationRet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the MSDK sign-in/share SDK's entry point WGPlatform. Every call is recorded in calls as
 * "Name(arg,arg)" (a byte array as "N bytes"). Results go to the registered observers at once: the first
 * queued answer of the needed type in answers, else a plain default (not signed in, not shared, nothing
 * found). Plain values (channel ids, versions, installed platforms, API support) come from values, keyed
 * "Name" or "Name arg" (e.g. "WGIsPlatformInstalled ePlatform_QQ"), else "" or false. A signed-in result becomes the login record until logout.
 */
public class WGPlatform {

	public static final List<String> calls = new ArrayList<String>();
	public static final LinkedList<Object> answers = new LinkedList<Object>();
	public static final Map<String, Object> values = new HashMap<String, Object>();
	public static WGPlatformObserver observer;
	public static WGGroupObserver groupObserver;
	public static WGADObserver adObserver;
	public static LoginRet loginRecord;

	public static void reset() {
		calls.clear();
		answers.clear();
		values.clear();
		loginRecord = null;
		observer = null;
		groupObserver = null;
		adObserver = null;
	}

	private static void record(String name, Object... args) {
		StringBuilder sb = new StringBuilder(name).append('(');
		for (int i = 0; i < args.length; i++) {
			sb.append(i > 0 ? "," : "").append(args[i] instanceof byte[] ? ((byte[]) args[i]).length + " bytes" : args[i]);
		}
		calls.add(sb.append(')').toString());
	}

	@SuppressWarnings("unchecked")
	private static <T> T next(Class<T> type, T dflt) {
		for (Iterator<Object> it = answers.iterator(); it.hasNext();) {
			Object o = it.next();
			if (type.isInstance(o)) {
				it.remove();
				return (T) o;
			}
		}
		return dflt;
	}

	private static Object value(String name, Object arg, Object dflt) {
		String key = arg == null ? name : name + " " + arg;
		if (arg == null) record(name); else record(name, arg);
		return values.containsKey(key) ? values.get(key) : dflt;
	}

	public static void WGSetObserver(WGPlatformObserver o) { observer = o; }
	public static void WGSetGroupObserver(WGGroupObserver o) { groupObserver = o; }
	public static void WGSetADObserver(WGADObserver o) { adObserver = o; }

	/** A launch intent from another app wakes the game: a queued WakeupRet is delivered, else nothing. */
	public static void handleCallback(Intent intent) {
		// The intent argument is never read here, while the SDK reads the launch data from the
		// intent; only a queued WakeupRet decides what the observer gets.
		record("handleCallback");
		WakeupRet ret = next(WakeupRet.class, null);
		if (ret != null && observer != null) observer.OnWakeupNotify(ret);
	}

	// sign-in

	private static LoginRet loginRet(int flag, String desc) {
		LoginRet ret = new LoginRet();
		ret.flag = flag;
		ret.desc = desc;
		return ret;
	}

	private static void login(LoginRet ret) {
		if (ret.flag == 0) loginRecord = ret;
		if (observer != null) observer.OnLoginNotify(ret);
	}

	public static void WGLogin(EPlatform platform) {
		record("WGLogin", platform);
		login(next(LoginRet.class, loginRet(-1, "not signed in")));
	}

	public static void WGLoginWithLocalInfo() {
		record("WGLoginWithLocalInfo");
		login(next(LoginRet.class, loginRecord != null ? loginRecord : loginRet(-1, "no local record")));
	}

	public static void WGSwitchUser(boolean switchToLaunchUser) {
		record("WGSwitchUser", switchToLaunchUser);
		login(next(LoginRet.class, loginRet(-1, "not signed in")));
	}

	public static void WGRefreshWXToken() {
		record("WGRefreshWXToken");
		login(next(LoginRet.class, loginRet(2006, "token not refreshed")));
	}

	public static void WGLogout() {
		record("WGLogout");
		loginRecord = null;
	}

	public static void WGGetLoginRecord(LoginRet ret) {
		record("WGGetLoginRecord");
		LoginRet from = loginRecord != null ? loginRecord : loginRet(-1, "not signed in");
		ret.flag = from.flag;
		ret.desc = from.desc;
		ret.platform = from.platform;
		ret.open_id = from.open_id;
		ret.pf = from.pf;
		ret.pf_key = from.pf_key;
		ret.token.addAll(from.token);
	}

	// share

	private static void share(EPlatform platform, String name, Object... args) {
		record(name, args);
		ShareRet ret = next(ShareRet.class, null);
		if (ret == null) {
			ret = new ShareRet();
			ret.flag = -1;
			ret.platform = platform.val();
			ret.desc = "not shared";
			ret.extInfo = "";
		}
		if (observer != null) observer.OnShareNotify(ret);
	}

	public static void WGSendToQQ(eQQScene scene, String title, String desc, String url, String imgUrl, int imgUrlLen) {
		share(EPlatform.ePlatform_QQ, "WGSendToQQ", scene, title, desc, url, imgUrl, imgUrlLen);
	}

	public static void WGSendToQQGameFriend(int act, String fopenid, String title, String summary, String targetUrl, String imgUrl, String previewText, String gameTag) {
		share(EPlatform.ePlatform_QQ, "WGSendToQQGameFriend", act, fopenid, title, summary, targetUrl, imgUrl, previewText, gameTag);
	}

	public static void WGSendToQQWithPhoto(eQQScene scene, String imgFilePath) {
		share(EPlatform.ePlatform_QQ, "WGSendToQQWithPhoto", scene, imgFilePath);
	}

	public static void WGSendToQQWithMusic(eQQScene scene, String title, String desc, String musicUrl, String musicDataUrl, String imgUrl) {
		share(EPlatform.ePlatform_QQ, "WGSendToQQWithMusic", scene, title, desc, musicUrl, musicDataUrl, imgUrl);
	}

	public static void WGSendToWXGameFriend(String fopenid, String title, String description, String messageExt, String mediaTagName, String thumbMediaId, String msdkExtInfo) {
		share(EPlatform.ePlatform_Weixin, "WGSendToWXGameFriend", fopenid, title, description, messageExt, mediaTagName, thumbMediaId, msdkExtInfo);
	}

	public static void WGSendToWeixin(String title, String desc, String mediaTagName, byte[] thumbImgData, int thumbImgDataLen, String messageExt) {
		share(EPlatform.ePlatform_Weixin, "WGSendToWeixin", title, desc, mediaTagName, thumbImgData, thumbImgDataLen, messageExt);
	}

	public static void WGSendToWeixinWithUrl(eWechatScene scene, String title, String desc, String url, String mediaTagName, byte[] thumbImgData, int thumbImgDataLen, String messageExt) {
		share(EPlatform.ePlatform_Weixin, "WGSendToWeixinWithUrl", scene, title, desc, url, mediaTagName, thumbImgData, thumbImgDataLen, messageExt);
	}

	public static void WGSendToWeixinWithPhoto(eWechatScene scene, String mediaTagName, byte[] imgData, int imgDataLen, String messageExt, String messageAction) {
		share(EPlatform.ePlatform_Weixin, "WGSendToWeixinWithPhoto", scene, mediaTagName, imgData, imgDataLen, messageExt, messageAction);
	}

	public static void WGSendToWeixinWithPhotoPath(eWechatScene scene, String mediaTagName, String imgPath, String messageExt, String messageAction) {
		share(EPlatform.ePlatform_Weixin, "WGSendToWeixinWithPhotoPath", scene, mediaTagName, imgPath, messageExt, messageAction);
	}

	public static void WGSendToWeixinWithMusic(eWechatScene scene, String title, String desc, String musicUrl, String musicDataUrl, String mediaTagName, byte[] imgData, int imgDataLen, String messageExt, String messageAction) {
		share(EPlatform.ePlatform_Weixin, "WGSendToWeixinWithMusic", scene, title, desc, musicUrl, musicDataUrl, mediaTagName, imgData, imgDataLen, messageExt, messageAction);
	}

	// relations and location

	private static RelationRet relationRet() {
		RelationRet ret = new RelationRet();
		ret.flag = -1;
		return ret;
	}

	private static void relation(String name, Object... args) {
		record(name, args);
		RelationRet ret = next(RelationRet.class, relationRet());
		if (observer != null) observer.OnRelationNotify(ret);
	}

	public static void WGQueryQQMyInfo() { relation("WGQueryQQMyInfo"); }
	public static void WGQueryWXMyInfo() { relation("WGQueryWXMyInfo"); }
	public static void WGQueryQQGameFriendsInfo() { relation("WGQueryQQGameFriendsInfo"); }
	public static void WGQueryWXGameFriendsInfo() { relation("WGQueryWXGameFriendsInfo"); }

	public static void WGAddGameFriendToQQ(String fopenid, String desc, String message) {
		relation("WGAddGameFriendToQQ", fopenid, desc, message);
	}

	private static void location(String name) {
		record(name);
		RelationRet ret = next(RelationRet.class, relationRet());
		if (observer != null) observer.OnLocationNotify(ret);
	}

	public static void WGGetNearbyPersonInfo() { location("WGGetNearbyPersonInfo"); }
	public static void WGCleanLocation() { location("WGCleanLocation"); }

	public static void WGGetLocationInfo() {
		record("WGGetLocationInfo");
		LocationRet ret = next(LocationRet.class, null);
		if (ret == null) {
			ret = new LocationRet();
			ret.flag = -1;
		}
		if (observer != null) observer.OnLocationGotNotify(ret);
	}

	// QQ groups

	private static GroupRet group(String name, Object... args) {
		record(name, args);
		GroupRet ret = next(GroupRet.class, null);
		if (ret == null) {
			ret = new GroupRet();
			ret.flag = -1;
			ret.errorCode = -1;
			ret.desc = "not signed in";
		}
		return ret;
	}

	public static void WGBindQQGroup(String unionid, String unionName, String zoneid, String signature) {
		GroupRet ret = group("WGBindQQGroup", unionid, unionName, zoneid, signature);
		if (groupObserver != null) groupObserver.OnBindGroupNotify(ret);
	}

	public static void WGQueryQQGroupInfo(String unionid, String zoneid) {
		GroupRet ret = group("WGQueryQQGroupInfo", unionid, zoneid);
		if (groupObserver != null) groupObserver.OnQueryGroupInfoNotify(ret);
	}

	public static void WGQueryQQGroupKey(String groupOpenid) {
		GroupRet ret = group("WGQueryQQGroupKey", groupOpenid);
		if (groupObserver != null) groupObserver.OnQueryQQGroupKeyNotify(ret);
	}

	public static void WGUnbindQQGroup(String groupOpenid, String unionid) {
		GroupRet ret = group("WGUnbindQQGroup", groupOpenid, unionid);
		if (groupObserver != null) groupObserver.OnUnbindGroupNotify(ret);
	}

	/** Opens QQ on the group: no result comes back. */
	public static void WGJoinQQGroup(String qqGroupKey) { record("WGJoinQQGroup", qqGroupKey); }

	// Weixin card

	public static void WGAddCardToWXCardPackage(String cardId, String cardExt, String cardType) {
		record("WGAddCardToWXCardPackage", cardId, cardExt, cardType);
		CardRet ret = next(CardRet.class, null);
		if (ret == null) {
			ret = new CardRet();
			ret.flag = -1;
		}
		if (observer != null) observer.OnAddWXCardNotify(ret);
	}

	// notices, pages, AD, events

	public static void WGShowNotice(String scene) { record("WGShowNotice", scene); }
	public static void WGHideScrollNotice() { record("WGHideScrollNotice"); }
	/**
	 * Only the call is recorded, so no page opens, whereas the SDK opens the URL in its built-in
	 * browser; the same holds for the notice and deeplink calls around it.
	 */
	public static void WGOpenUrl(String url) { record("WGOpenUrl", url); }
	public static void WGOpenUrl(String url, eMSDK_SCREENDIR screendir) { record("WGOpenUrl", url, screendir); }
	public static void WGOpenWeiXinDeeplink(String link) { record("WGOpenWeiXinDeeplink", link); }
	public static void WGCloseAD(int scene) { record("WGCloseAD", scene); }

	public static void WGReportEvent(String name, HashMap<String, String> params, boolean isRealTime) {
		record("WGReportEvent", name, params, isRealTime);
	}

	// plain values

	public static boolean WGIsPlatformInstalled(EPlatform platform) {
		return (Boolean) value("WGIsPlatformInstalled", platform, false);
	}

	public static boolean WGCheckApiSupport(ApiName api) { return (Boolean) value("WGCheckApiSupport", api, false); }
	public static String WGGetPlatformAPPVersion(EPlatform platform) { return (String) value("WGGetPlatformAPPVersion", platform, ""); }
	public static String WGGetChannelId() { return (String) value("WGGetChannelId", null, ""); }
	public static String WGGetRegisterChannelId() { return (String) value("WGGetRegisterChannelId", null, ""); }
	public static String WGGetVersion() { return (String) value("WGGetVersion", null, ""); }
}
