/*
 * Robolectric shadow for MsdkBridge: each @Implementation method replaces the MsdkBridge method of
 * the same signature and, instead of running it, appends one text record to the static calls list.
 * Tests can then read which callbacks the Java side sent and with what values, in order.
 * @DoNotInstrument keeps Robolectric from rewriting this shadow class itself.
 */
package com.tencent.tmgp.ttcz;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

/** The engine's side of the bridge: receives MsdkBridge's native calls and keeps them as "name(arg,arg)". */
@DoNotInstrument
@Implements(MsdkBridge.class)
public class ShadowMsdkBridge {

	/**
	 * The list is shared by every MsdkBridge instance and outlives a single test. The shown code
	 * only appends to it, so a caller that needs a fresh record clears it first.
	 */
	static final List<String> calls = new ArrayList<String>();

	/**
	 * Each argument goes through StringBuilder.append(Object), so null shows as "null" and objects
	 * use their toString(). For example, call("onLoginError", 3, "x") records "onLoginError(3,x)".
	 */
	private static void call(String name, Object... args) {
		StringBuilder sb = new StringBuilder(name).append('(');
		for (int i = 0; i < args.length; i++) {
			// A comma goes before every argument except the first, so a call with no arguments,
			// such as onPayNeedLogin, records "onPayNeedLogin()".
			sb.append(i > 0 ? "," : "").append(args[i]);
		}
		calls.add(sb.append(')').toString());
	}

	@Implementation
	protected void fetchNoticeInfoNative(String strVal) { call("fetchNoticeInfoNative", strVal); }

	@Implementation
	protected void onShare(int platform, int flag, String desc, String extInfo) { call("onShare", platform, flag, desc, extInfo); }

	@Implementation
	protected void onRelationNotify(Object ret, String tag) { call("onRelationNotify", ret, tag); }

	@Implementation
	protected void onQueryGroupInfo(String operation, int flag, int errorCode, String groupName, String groupOpenid, String groupKey) {
		call("onQueryGroupInfo", operation, flag, errorCode, groupName, groupOpenid, groupKey);
	}

	@Implementation
	protected void onLocationGot(Object ret) { call("onLocationGot", ret); }

	@Implementation
	protected void onWakeupNotify(Object notify) { call("onWakeupNotify", notify); }

	@Implementation
	protected void onYingXiaoJsonInfo(String infoJson) { call("onYingXiaoJsonInfo", infoJson); }

	@Implementation
	protected void onPayCallback(int code, String msg, int num, int channel, int payState, int provideState, String extend) {
		call("onPayCallback", code, msg, num, channel, payState, provideState, extend);
	}

	@Implementation
	protected void onPayNeedLogin() { call("onPayNeedLogin"); }

	@Implementation
	protected void onLoginError(int errorCode, String errorMsg) { call("onLoginError", errorCode, errorMsg); }

	@Implementation
	protected void onLoginSuccess(String openId, String pf, String pfKey, String accessToken, String payToken) {
		call("onLoginSuccess", openId, pf, pfKey, accessToken, payToken);
	}

	@Implementation
	protected void onLowMemory(int level) { call("onLowMemory", level); }

	@Implementation
	protected void onRefreshWXToken(boolean ok, String accessToken, String refreshToken) { call("onRefreshWXToken", ok, accessToken, refreshToken); }
}
