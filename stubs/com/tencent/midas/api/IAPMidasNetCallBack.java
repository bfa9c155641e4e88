package com.tencent.midas.api;

/** Stand-in for the Midas billing SDK's net-request callback. */
public interface IAPMidasNetCallBack {
	void MidasNetFinish(String reqType, String result);
	void MidasNetError(String reqType, int errorCode, String errorMsg);
	void MidasNetStop(String reqType);
}
