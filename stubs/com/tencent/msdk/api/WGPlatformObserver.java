package com.tencent.msdk.api;

import com.tencent.msdk.remote.api.RelationRet;

/** Stand-in for the MSDK SDK's main observer: the results WGPlatform hands back. */
public interface WGPlatformObserver {
	void OnLoginNotify(LoginRet ret);
	void OnShareNotify(ShareRet ret);
	void OnWakeupNotify(WakeupRet ret);
	void OnRelationNotify(RelationRet ret);
	void OnFeedbackNotify(int flag, String desc);
	void OnLocationNotify(RelationRet ret);
	void OnLocationGotNotify(LocationRet ret);
	void OnAddWXCardNotify(CardRet ret);
}
