package com.tencent.msdk.api;

/** Stand-in for the MSDK SDK's token entry of a sign-in result: its type and value. */
public class TokenRet {
	public int type;
	public String value = "";
}
