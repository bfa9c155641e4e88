package com.tencent.msdk.qq;

/** Stand-in for the MSDK SDK's QQ API names, whose support WGCheckApiSupport answers. */
public enum ApiName {
	WGSendToQQWithPhoto, WGAddGameFriendToQQ, WGBindQQGroup, WGJoinQQGroup
}
