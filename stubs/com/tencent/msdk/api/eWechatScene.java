package com.tencent.msdk.api;

/** Stand-in for the MSDK SDK's Weixin share scenes. */
public enum eWechatScene {
	WechatScene_Session, WechatScene_Timeline
}
