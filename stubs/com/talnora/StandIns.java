package com.talnora;

import com.appsflyer.AppsFlyerLib;
import com.cashslide.Cashslide;
import com.facebook.appevents.AppEventsLogger;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.games.basegameutils.GoogleGameClient;
import com.talnora.ads.event.EfunSdkEventsLogger;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.googlepay.BaseBillActivity;
import com.talnora.invite.listener.FbInviteFeedCallback;
import com.talnora.krui.inter.EfunManager;
import com.talnora.krui.inter.EfunUserCenterActivity;
import com.talnora.pushnotification.task.EfunPushManager;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.impl.EfunSDKImpl;
import com.tnkfactory.ad.TnkSession;

/**
 * Stand-in helper (no counterpart in the platform SDK): the Korean build's stand-ins keep their
 * queued answers and records in static fields, which outlive a Robolectric test; reset() clears
 * them all.
 */
public class StandIns {
	public static void reset() {
		EfunSDK.calls.clear();
		EfunSDK.lastPay = null;
		EfunSDK.lastPlatform = null;
		EfunSDKImpl.efunChannelType = null;
		EfunManager.answers.clear();
		EfunManager.lastCommand = null;
		EfunUserCenterActivity.restarImpl = null;
		EfunDynamicUrl.urlAnswers.clear();
		EfunDynamicUrl.noticeAnswers.clear();
		EfunDynamicUrl.inviteAnswers.clear();
		EfunDynamicUrl.requests.clear();
		EfunDynamicUrl.urlBean = null;
		EfunDynamicUrl.noticeBean = null;
		BaseBillActivity.purchases.clear();
		BaseBillActivity.lastOrder = null;
		BaseBillActivity.nextPaid = false;
		FbInviteFeedCallback.getInstance().setEfunFBCallBack(null);
		EfunSdkEventsLogger.events.clear();
		EfunPushManager.getInstance().settings.clear();
		EfunPushManager.getInstance().iconId = 0;
		EfunPushManager.getInstance().starts = 0;
		GoogleGameClient.calls.clear();
		AdWordsConversionReporter.reports.clear();
		TnkSession.starts = 0;
		AppsFlyerLib.starts.clear();
		AppsFlyerLib.events.clear();
		AppEventsLogger.activations.clear();
		Cashslide.inits.clear();
	}
}
