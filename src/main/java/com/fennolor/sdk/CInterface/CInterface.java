/*
 * Every piece of state here is static, so a process holds one adapter and one activity, and the
 * constructor must run before init because init reads that activity. init finds the adapter's
 * class name in the channel's config block and builds it by reflection. Every later game call and
 * lifecycle event then goes straight to that instance. onInit is the one place that records the
 * init outcome, and setInitCallBack replays it, so a callback set before or after the result still
 * gets it.
 */
package com.fennolor.sdk.CInterface;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fennolor.sdk.core.config.ConfigReader;
import com.fennolor.sdk.core.open.SDKBase;
import com.fennolor.sdk.core.open.SDKInterface;
import com.fennolor.sdk.core.open.UserInfo;
import com.fennolor.sdk.core.param.OrderParams;
import com.fennolor.sdk.core.util.LogUtil;

import java.util.HashMap;

/**
 * The game's entry to the unified SDK. The host activity creates it and calls init and the
 * lifecycle; the game then calls login, logout, pay, submitUserInfo and customAction, and gets
 * each result through the callback it passed. init runs before the game is up, so its result is
 * kept and handed to the callback that setInitCallBack registers, whenever that comes.
 */
public class CInterface {
	private static Activity activity;
	private static SDKBase sdk;
	private static SDKInterface.CompleteCallBack initCallBack;
	/**
	 * -1 means no init result yet; the result codes in SDKInterface are all non-negative, so any
	 * value of 0 or more is a real outcome.
	 */
	private static int initResult = -1;
	private static String initInfo;

	public CInterface(Activity _activity) {
		activity = _activity;
	}

	public static void SetDebug(boolean debug) {
		LogUtil.setDebug(debug);
	}

	/**
	 * Creates the adapter that the config names for the channel and inits it.
	 * @param config the config text; empty for the config shipped in the app's assets
	 */
	public static void init(int channelId, String config) {
		// Cleared first, so a callback registered while this init is still running does not get an
		// earlier init's result.
		initResult = -1;
		try {
			String sdkClass = ConfigReader.getChannelBlock(activity, channelId, config).getString("sdkClass");
			// The named class needs an accessible no-argument constructor and must extend SDKBase;
			// a missing class, a missing key or a wrong type all land in the catch below.
			sdk = (SDKBase) Class.forName(sdkClass).getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			// Leaves no adapter, so the lifecycle methods below do nothing after a failed init.
			sdk = null;
			onInit(SDKInterface.RESULT_FAIL, "no SDK for channel " + channelId + ": " + e);
			return;
		}
		sdk.init(activity, config, new SDKInterface.CompleteCallBack() {
			@Override
			public void onComplete(int result, String info) {
				onInit(result, info);
			}
		});
	}

	private static void onInit(int result, String info) {
		// Stored before the callback runs, so a later setInitCallBack still receives this result.
		initResult = result;
		initInfo = info;
		if (initCallBack != null) {
			initCallBack.onComplete(result, info);
		}
	}

	public static void setInitCallBack(SDKInterface.CompleteCallBack callBack) {
		initCallBack = callBack;
		// A result that came before registration is delivered at once; for example, after a failed
		// init initResult is 1, and the new callback gets 1 with the failure text.
		if (initResult >= 0) {
			callBack.onComplete(initResult, initInfo);
		}
	}

	public static void login(SDKInterface.CompleteCallBack callBack) {
		sdk.login(callBack);
	}

	public static void logout(SDKInterface.CompleteCallBack callBack) {
		sdk.logout(callBack);
	}

	public static void pay(OrderParams orderParams) {
		sdk.pay(orderParams);
	}

	public static void submitUserInfo(SDKBase.UserInfoType type, UserInfo userInfo, SDKInterface.CompleteCallBack callBack) {
		sdk.submitUserInfo(type, userInfo, callBack);
	}

	public static String customAction(String actionName, HashMap<String, String> params, SDKInterface.CustomActionCallBack callBack) {
		return sdk.customAction(actionName, params, callBack);
	}

	// Lifecycle of the host activity; nothing to forward while no adapter exists.
	public static void onCreate(Bundle savedInstanceState) {
		if (sdk != null) sdk.onCreate(savedInstanceState, null);
	}

	public static void onStart() {
		if (sdk != null) sdk.onStart(null);
	}

	public static void onRestart() {
		if (sdk != null) sdk.onRestart(null);
	}

	public static void onResume() {
		if (sdk != null) sdk.onResume(null);
	}

	public static void onPause() {
		if (sdk != null) sdk.onPause(null);
	}

	public static void onStop() {
		if (sdk != null) sdk.onStop(null);
	}

	public static void onDestroy() {
		if (sdk != null) sdk.onDestroy(null);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (sdk != null) sdk.onActivityResult(requestCode, resultCode, data, null);
	}

	public static void onNewIntent(Intent intent) {
		if (sdk != null) sdk.onNewIntent(intent, null);
	}
}
