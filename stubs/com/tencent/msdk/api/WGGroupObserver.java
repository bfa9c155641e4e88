package com.tencent.msdk.api;

/** Stand-in for the MSDK SDK's QQ group observer: bind, query, key and unbind results. */
public interface WGGroupObserver {
	void OnQueryGroupInfoNotify(GroupRet ret);
	void OnBindGroupNotify(GroupRet ret);
	void OnUnbindGroupNotify(GroupRet ret);
	void OnQueryQQGroupKeyNotify(GroupRet ret);
}
