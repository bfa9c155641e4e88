package com.tencent.midas.api;

/** Stand-in for the Midas billing SDK's pay response. */
public class APMidasResponse {
	public int resultCode;
	public String resultMsg = "";
	public int realSaveNum;
	public int payChannel;
	public int payState;
	public int provideState;
	public String extendInfo = "";
}
