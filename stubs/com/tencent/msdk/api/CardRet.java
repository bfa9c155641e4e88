package com.tencent.msdk.api;

/** Stand-in for the MSDK SDK's Weixin card result: flag 0 is added. */
public class CardRet {
	public int flag;
}
