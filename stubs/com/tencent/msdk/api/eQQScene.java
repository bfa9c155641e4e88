package com.tencent.msdk.api;

/** Stand-in for the MSDK SDK's QQ share scenes. */
public enum eQQScene {
	QQScene_Session, QQScene_QZone
}
