/*
 * Template for a channel adapter. Each public method stores the caller's callback in a field and
 * then runs the matching abstract Impl method. The adapter later reports through the protected
 * succeed, failed and cancelled methods, which pass that stored callback to complete. Only the
 * latest callback of each kind is kept, so the adapter must report on a call before the next call
 * of the same kind replaces its callback. The Account is owned here, and the adapter fills it
 * before calling loginSucceed.
 */
package com.fennolor.sdk.core.open;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.fennolor.sdk.core.config.ConfigReader;
import com.fennolor.sdk.core.param.OrderParams;
import com.fennolor.sdk.core.param.Param;
import com.fennolor.sdk.core.util.LogUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of a channel adapter. CInterface calls the public methods; the adapter implements the
 * …Impl methods and reports through initSucceed, loginSucceed, loginCancelled and logoutSucceed,
 * which answer the callback the game passed with the call.
 */
public abstract class SDKBase {
	public enum UserInfoType {
		CREATE_ROLE, ENTER_GAME, LEVEL_UP
	}

	private static final String TAG = "SDKBase";

	private Activity activity;
	private Map<String, Param> initConfig;
	private Account account = new Account();
	private SDKInterface.CompleteCallBack initCallBack;
	private SDKInterface.CompleteCallBack loginCallBack;
	private SDKInterface.CompleteCallBack logoutCallBack;

	public abstract int getChannelId();

	public abstract String getChannelName();

	protected abstract String getVersion();

	public abstract String getChannelAppid();

	protected abstract ConfigReader getConfigReader();

	protected abstract void initImpl();

	protected abstract void doLoginImpl();

	protected abstract void doLogoutImpl();

	protected abstract void doPayImpl(OrderParams _orderParams);

	/**
	 * Reads the channel's block of the config (the given text, or the shipped config when empty),
	 * then runs initImpl. A block the reader cannot read is reported as an init failure.
	 */
	public void init(Activity _activity, String config, SDKInterface.CompleteCallBack callBack) {
		activity = _activity;
		// Stored before the config is read, so initFailed below can reach the caller.
		initCallBack = callBack;
		LogUtil.d(TAG, getChannelName() + " " + getVersion() + " init");
		try {
			initConfig = getConfigReader().read(getChannelId(), config);
		} catch (JSONException e) {
			initFailed("config: " + e.getMessage());
			return;
		} catch (IOException e) {
			initFailed("config: " + e.getMessage());
			return;
		}
		// initImpl must end in initSucceed or initFailed; in this class nothing else answers the
		// init callback.
		initImpl();
	}

	public void login(SDKInterface.CompleteCallBack callBack) {
		// A second login before the first one reports replaces this callback, so both results go
		// to the newer caller.
		loginCallBack = callBack;
		doLoginImpl();
	}

	public void logout(SDKInterface.CompleteCallBack callBack) {
		logoutCallBack = callBack;
		doLogoutImpl();
	}

	public void pay(OrderParams _orderParams) {
		doPayImpl(_orderParams);
	}

	public void submitUserInfo(UserInfoType userInfoType, UserInfo userInfo, SDKInterface.CompleteCallBack completeCallBack) {
		// userInfo must not be null, since its roleId is read for the log line.
		LogUtil.d(TAG, "submitUserInfo " + userInfoType + " role " + userInfo.roleId);
		// The base answers at once with success and the type's name; for example, ENTER_GAME gives
		// 0 and "ENTER_GAME".
		complete(completeCallBack, SDKInterface.RESULT_SUCCESS, userInfoType.name());
	}

	/**
	 * Custom actions of the channel; the base knows none.
	 */
	public String customAction(String actionName, HashMap<String, String> params, SDKInterface.CustomActionCallBack customActCallback) {
		// This empty string is what CInterface.customAction returns for any action an adapter does
		// not override.
		return "";
	}

	protected Activity getActivity() {
		return activity;
	}

	protected Map<String, Param> getInitConfig() {
		return initConfig;
	}

	public Account getAccount() {
		return account;
	}

	protected void initSucceed(String info) {
		complete(initCallBack, SDKInterface.RESULT_SUCCESS, info);
	}

	protected void initFailed(String info) {
		complete(initCallBack, SDKInterface.RESULT_FAIL, info);
	}

	/**
	 * Hands the account's user id and token to the game.
	 */
	protected void loginSucceed(String info) {
		// With userId "42" and token "ab12$1700" the game gets
		// {"userId":"42","token":"ab12$1700","info":...}; JSONObject drops a key whose value is
		// null.
		JSONObject result = new JSONObject();
		try {
			result.put("userId", account.getUserId());
			result.put("token", account.getToken());
			result.put("info", info);
		} catch (JSONException e) {
			LogUtil.d(TAG, "loginSucceed " + e);
		}
		complete(loginCallBack, SDKInterface.RESULT_SUCCESS, result.toString());
	}

	protected void loginCancelled() {
		complete(loginCallBack, SDKInterface.RESULT_CANCEL, "");
	}

	/**
	 * Forgets the signed-in account, so nothing after the logout carries its user until the next login.
	 */
	protected void logoutSucceed() {
		// A fresh object rather than cleared fields, so an Account fetched earlier through
		// getAccount keeps the old user's values.
		account = new Account();
		complete(logoutCallBack, SDKInterface.RESULT_SUCCESS, "");
	}

	private static void complete(SDKInterface.CompleteCallBack callBack, int result, String info) {
		LogUtil.d(TAG, "result " + result + " " + info);
		// A null callback is allowed; the result is then only logged.
		if (callBack != null) {
			callBack.onComplete(result, info);
		}
	}

	// Lifecycle the host activity forwards; an adapter overrides what it needs.
	public void onActivityResult(int _requestCode, int _resultCode, Intent _data, SDKInterface.CompleteCallBack _callBack) {
	}

	public void onCreate(Bundle savedInstanceState, SDKInterface.CompleteCallBack _callBack) {
	}

	public boolean onKeyDown(int _actionCode, KeyEvent _action, SDKInterface.CompleteCallBack _callBack) {
		// false tells the host that the key was not consumed.
		return false;
	}

	public void onNewIntent(Intent intent, SDKInterface.CompleteCallBack _callBack) {
	}

	public void onStart(SDKInterface.CompleteCallBack _callBack) {
	}

	public void onRestart(SDKInterface.CompleteCallBack _callBack) {
	}

	public void onResume(SDKInterface.CompleteCallBack _callBack) {
	}

	public void onPause(SDKInterface.CompleteCallBack _callBack) {
	}

	public void onStop(SDKInterface.CompleteCallBack _callBack) {
	}

	public void onDestroy(SDKInterface.CompleteCallBack _callBack) {
	}
}
