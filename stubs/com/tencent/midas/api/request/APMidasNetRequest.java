package com.tencent.midas.api.request;

/** Stand-in for the Midas billing SDK's net request (marketing info). */
public class APMidasNetRequest extends APMidasBaseRequest {
	public static final String NET_REQ_MP = "mp";
	public String reqType;
}
