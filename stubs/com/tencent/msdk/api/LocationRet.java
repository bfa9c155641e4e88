package com.tencent.msdk.api;

/** Stand-in for the MSDK SDK's location result. */
public class LocationRet {
	public int flag;
	public int platform;
	public double longitude;
	public double latitude;
}
