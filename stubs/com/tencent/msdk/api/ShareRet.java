package com.tencent.msdk.api;

/** Stand-in for the MSDK SDK's share result: flag 0 is shared. */
public class ShareRet {
	public int flag;
	public int platform;
	public String desc = "";
	public String extInfo = "";
}
