package com.tencent.android.tpush;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the XG push SDK's manager: records every call in calls and keeps the local notifications
 * in localMessages. Registration succeeds with token when a test set one, else fails (not registered).
 */
public class XGPushManager {

	public static final List<String> calls = new ArrayList<String>();
	public static final List<XGLocalMessage> localMessages = new ArrayList<XGLocalMessage>();
	public static String token;

	public static void reset() {
		calls.clear();
		localMessages.clear();
		token = null;
	}

	private static void answer(XGIOperateCallback callback) {
		if (token != null) {
			callback.onSuccess(token, 0);
		} else {
			callback.onFail(null, -1, "not registered");
		}
	}

	public static void registerPush(Context context, XGIOperateCallback callback) {
		calls.add("registerPush()");
		answer(callback);
	}

	public static void registerPush(Context context, String account, XGIOperateCallback callback) {
		calls.add("registerPush(" + account + ")");
		answer(callback);
	}

	public static void unregisterPush(Context context) {
		calls.add("unregisterPush()");
	}

	public static void addLocalNotification(Context context, XGLocalMessage msg) {
		calls.add("addLocalNotification()");
		localMessages.add(msg);
	}

	public static void clearLocalNotifications(Context context) {
		calls.add("clearLocalNotifications()");
		localMessages.clear();
	}
}
