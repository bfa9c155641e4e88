/*
 * Handles the S2S service callbacks to start push and ad tracking. s2sRunEvery, which its own
 * comment says runs on each start after activation, asks for the dynamic URLs, and its callback
 * sets up and starts push with the game URLs it got back. On the Google channel it also runs the
 * AppsFlyer setup. onlyOnceForADS reports an AdWords conversion and starts Facebook, Cashsl and
 * Tnk tracking, again on the Google channel only. The remaining callbacks are empty or only log.
 */
package com.talnora.os.ads;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talnora.ads.callback.S2SListener;
import com.talnora.core.beans.UrlBean;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.task.command.impl.EfunDynamicUrlCmd;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.os.util.EfunHelper;
import com.talnora.pushnotification.task.EfunPushManager;
import com.talnora.sdk.entrance.constant.EfunChannelType;
import com.talnora.sdk.entrance.impl.EfunSDKImpl;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.tnkfactory.ad.TnkSession;

public class S2SAdvert implements S2SListener{
	/**
	 * 这个方法在注册激活启动后每次都会执行一次
	 */
	@Override
	public void s2sRunEvery(Context context, Intent s2sIntent,int serviceId) {
		Log.i("efun", "-------s2sRunEvery-------");
		//动态域名拉取并且拉取push配置
		efunDynamicUrl(context);
		// The try keeps an exception from the AppsFlyer call from leaving this service callback.
		if (EfunSDKImpl.efunChannelType == EfunChannelType.CHANNEL_GOOGLE) {
			try {
				AdvertUtil.AdsAppflyer.appFlyer(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Passes the game code, CDN URL and server URL read through EfunHelper; push is set up only
	 * inside the callback, once the URL command has a result.
	 */
	private void efunDynamicUrl(final Context context){
		
		EfunDynamicUrl.initDynamicUrl(context,
				EfunHelper.getStringValue(context, "efunGameCode"),
				EfunHelper.getStringValue(context, "cdnUrl"),
				EfunHelper.getStringValue(context, "serverUrl"),
				new EfunCommandCallBack() {

					@Override
					public void cmdCallBack(EfunCommand cmd) {
						Log.i("efun", "initDynamicUrlcmdCallBack");
						UrlBean result = ((EfunDynamicUrlCmd) cmd).getResult();
						// A null result is only logged; push is still started below, with null
						// preferred and spare URLs.
						if(result == null){
							EfunLogUtil.logW("urlbean is null in response");
						}
						// Each setter returns the manager, so the chain sets all options before
						// startPush runs last. The game code here comes from EfunResConfiguration,
						// not from the efunGameCode value passed above.
						EfunPushManager
								.getInstance()
								.setGameCode(context,
										EfunResConfiguration.getGameCode(context))
								.setPreUrl(context,
										result == null ? null : result
												.getEfunGamePreferredUrl())
								.setSpareUrl(context,
										result == null ? null : result
												.getEfunGameSpareUrl())
								.setPushConfig(context, "push.example", "")
								.setAppPlatform(context,
										EfunHelper.getEfunAppPlatform(context))
								.setNotifitionIcon(context, "efun_push_icon")
								.startPush(context);
					}

				});

	}
	@Override
	public void s2sonDestroy(Context context) {
	}

	@Override
	public void s2sonStopServic(Context context, Intent intent) {
	}
	
	@Override
	public void s2sResultRunOnlyOne(Context context) {
		Log.i("efun", "-------s2sResultRunOnlyOne-------");
	}

	/**
	 * 这个方法只会执行一次
	 */
	@Override
	public void onlyOnceForADS(Context context, Intent intent, int serviceId) {
		Log.i("efun", "-------onlyOnceForADS-------");
		if (EfunSDKImpl.efunChannelType == EfunChannelType.CHANNEL_GOOGLE) {
			// This call is outside the try blocks, so an exception here leaves the method and
			// skips the Facebook, Cashsl and Tnk setup below.
			AdWordsConversionReporter.reportWithConversionId(
					context.getApplicationContext(), "YOUR_CONVERSION_ID",
					"YOUR_CONVERSION_LABEL", "0.00", false);
			try {
				// If the Facebook call throws, Cashsl init in the same try is skipped.
				AdvertUtil.AdsFacebook.facebook(context);
				AdvertUtil.Cashsl.init(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A separate try lets Tnk start even when the Facebook or Cashsl setup failed.
			try {
				TnkSession.applicationStarted(context);
				Log.i("efun", "-------TnkSession-------");

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


}
