package com.talnora.sdk.entrance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talnora.ads.callback.S2SListener;
import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.entry.EfunFBInviteEntry;
import com.talnora.krui.inter.EfunManager;
import com.talnora.os.ads.S2SAdvert;
import com.talnora.os.google.BillingActivity;
import com.talnora.sdk.entrance.constant.EfunChannelType;
import com.talnora.sdk.entrance.constant.EfunPayType;
import com.talnora.sdk.entrance.entity.EfunAdsWallEntity;
import com.talnora.sdk.entrance.entity.EfunInvitationEntity;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunNoteEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.impl.EfunSDKImpl;
import com.talnora.web.ads.core.EfunOpenWeb;
import com.talnora.web.ads.inter.EfunAdsWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the platform SDK's entry point EfunSDK. It hands each call to the project's
 * customisable layer the way the platform does: login to the sign-in stand-in (EfunManager, which
 * runs EfunUserCommon's hooks), ads to S2SAdvert, Google pay to BillingActivity, the notice and ad
 * wall to EfunOpenWeb, the invitation to EfunFBInviteEntry.
 * Records: calls (the lifecycle forwards in order, e.g. "onCreate", "onActivityResult 5"), lastPay,
 * lastPlatform.
 */
public class EfunSDK {
	public static final List<String> calls = new ArrayList<String>();
	public static EfunPayEntity lastPay;
	public static EfunPlatformEntity lastPlatform;
	private static EfunSDK instance;

	public static EfunSDK getInstance() {
		if (instance == null) {
			instance = new EfunSDK();
		}
		return instance;
	}

	public void onCreate(Activity activity, Bundle savedInstanceState) { calls.add("onCreate"); }
	public void onStart(Activity activity) { calls.add("onStart"); }
	public void onRestart(Activity activity) { calls.add("onRestart"); }
	public void onResume(Activity activity) { calls.add("onResume"); }
	public void onPause(Activity activity) { calls.add("onPause"); }
	public void onStop(Activity activity) { calls.add("onStop"); }

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		calls.add("onActivityResult " + requestCode);
	}

	public void efunChannelType(Activity activity, EfunChannelType type) {
		EfunSDKImpl.efunChannelType = type;
	}

	/** Runs the S2S listener: onlyOnceForADS once per install (a flag in "Efun.db"), s2sRunEvery at every call. */
	public void efunAds(Activity activity) {
		S2SListener listener = new S2SAdvert();
		Intent intent = new Intent();
		if (!EfunDatabase.getSimpleBoolean(activity, "Efun.db", "efunS2SRunOnce")) {
			listener.onlyOnceForADS(activity, intent, 0);
			listener.s2sResultRunOnlyOne(activity);
			EfunDatabase.saveSimpleInfo(activity, "Efun.db", "efunS2SRunOnce", true);
		}
		listener.s2sRunEvery(activity, intent, 0);
	}

	public void efunLogin(Activity activity, EfunLoginEntity entity) {
		EfunManager.init(activity).login(activity, entity.getEfunCallBack());
	}

	/** Google pay opens BillingActivity with the order; web pay is only recorded. */
	public void efunPay(Activity activity, EfunPayEntity entity) {
		lastPay = entity;
		if (entity.getPayType() == EfunPayType.PAY_GOOGLE) {
			Intent intent = new Intent(activity, BillingActivity.class);
			intent.putExtra("userId", entity.getUserId());
			intent.putExtra("creditId", entity.getCreditId());
			intent.putExtra("serverCode", entity.getServerCode());
			intent.putExtra("remark", entity.getRemark());
			intent.putExtra("role", entity.getRoleId());
			intent.putExtra("level", entity.getRoleLevel());
			intent.putExtra("payItem", Integer.parseInt(entity.getProductId()));
			activity.startActivity(intent);
		}
	}

	public void efunShowNote(Activity activity, EfunNoteEntity entity) {
		startWall(activity, entity.getEfunCallBack(), true);
	}

	public void efunAdsWall(Activity activity, EfunAdsWallEntity entity) {
		startWall(activity, entity.getEfunCallBack(), false);
	}

	private void startWall(Activity activity, EfunAdsWeb.CloseCallBack callBack, boolean systemNotice) {
		EfunDatabase.saveSimpleInfo(activity, "Efun.web.show", "isSystemNotice", systemNotice);
		new EfunOpenWeb().efunStartNoticeWall(activity, callBack,
				EfunResourceUtil.findStringByName(activity, "efun_ads_checkbox"));
	}

	/** The language comes from the efunLanguage string, the user name from the stored login. */
	public void efunInvitation(Activity activity, EfunInvitationEntity entity) {
		String userName = EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(activity, "Efun.db", "LOGIN_USERNAME"));
		EfunFBInviteEntry.startFbInvite(activity, entity.getUserId(),
				EfunResourceUtil.findStringByName(activity, "efunLanguage"), entity.getRoleId(),
				entity.getRoleName(), entity.getServerCode(), userName, entity.getEfunCallBack());
	}

	public void efunShowPlatform(Activity activity, EfunPlatformEntity entity) {
		lastPlatform = entity;
	}
}
