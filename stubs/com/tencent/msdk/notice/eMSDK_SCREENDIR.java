package com.tencent.msdk.notice;

/** Stand-in for the MSDK SDK's screen directions for pages it opens. */
public enum eMSDK_SCREENDIR {
	eMSDK_SCREENDIR_SENSOR, eMSDK_SCREENDIR_LANDSCAPE
}
