package com.tencent.midas.api.request;

/** Stand-in for the Midas billing SDK's goods request. */
public class APMidasGoodsRequest extends APMidasBaseRequest {
	public int mallType;
	public int tokenType;
	public String prodcutId;
	public String goodsTokenUrl;
	public String reserv;
}
