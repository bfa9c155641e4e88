/*
 * Result codes and the two callback types through which adapters answer the game; every
 * CompleteCallBack receives one of the three codes below together with a text.
 */
package com.fennolor.sdk.core.open;

import java.util.HashMap;

/**
 * The callbacks through which the game receives the results of its calls.
 */
public interface SDKInterface {
	int RESULT_SUCCESS = 0;
	int RESULT_FAIL = 1;
	int RESULT_CANCEL = 2;

	interface CompleteCallBack {
		/**
		 * @param result RESULT_SUCCESS, RESULT_FAIL or RESULT_CANCEL
		 * @param info a message; after a login success a JSON object with userId and token
		 */
		void onComplete(int result, String info);
	}

	interface CustomActionCallBack {
		void onAction(String eventName, HashMap<String, String> params);
	}
}
