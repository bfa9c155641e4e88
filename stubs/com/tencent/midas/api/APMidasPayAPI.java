package com.tencent.midas.api;

import android.app.Activity;

import com.tencent.midas.api.request.APMidasBaseRequest;
import com.tencent.midas.api.request.APMidasNetRequest;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Stand-in for the Midas billing SDK's entry point: keeps every request in requests and answers at once.
 * A pay request without open id or pay token asks for login; otherwise it gets the first queued
 * payAnswers response, else unpaid. A net request finishes with the first queued netAnswers text, else
 * fails (no info).
 */
public class APMidasPayAPI {

	public static final List<APMidasBaseRequest> requests = new ArrayList<APMidasBaseRequest>();
	public static final LinkedList<APMidasResponse> payAnswers = new LinkedList<APMidasResponse>();
	public static final LinkedList<String> netAnswers = new LinkedList<String>();

	public static void reset() {
		requests.clear();
		payAnswers.clear();
		netAnswers.clear();
	}

	public static void launchPay(Activity activity, APMidasBaseRequest request, IAPMidasPayCallBack callBack) {
		requests.add(request);
		if (request.openId == null || request.openId.length() == 0 || request.openKey == null || request.openKey.length() == 0) {
			callBack.MidasPayNeedLogin();
			return;
		}
		APMidasResponse response = payAnswers.pollFirst();
		if (response == null) {
			response = new APMidasResponse();
			response.resultCode = -1;
			response.resultMsg = "unpaid";
		}
		callBack.MidasPayCallBack(response);
	}

	public static void launchNet(Activity activity, APMidasNetRequest request, IAPMidasNetCallBack callBack) {
		requests.add(request);
		String info = netAnswers.pollFirst();
		if (info != null) {
			callBack.MidasNetFinish(request.reqType, info);
		} else {
			callBack.MidasNetError(request.reqType, -1, "no info");
		}
	}
}
