package com.tencent.msdk.api;

/** Stand-in for the MSDK SDK's AD observer: AD results and a back press on an AD scene. */
public interface WGADObserver {
	void OnADNotify(ADRet ret);
	void OnADBackPressedNotify(ADRet ret);
}
