package com.tencent.midas.api.request;

/** Stand-in for the Midas billing SDK's game-currency request. */
public class APMidasGameRequest extends APMidasBaseRequest {
	public String acctType;
}
