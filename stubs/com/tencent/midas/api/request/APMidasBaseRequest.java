package com.tencent.midas.api.request;

/** Stand-in for the Midas billing SDK's request base: the account and the fields pay requests share. */
public class APMidasBaseRequest {
	public String offerId;
	public String openId;
	public String openKey;
	public String sessionId;
	public String sessionType;
	public String zoneId;
	public String pf;
	public String pfKey;
	public String saveValue;
	public boolean isCanChange;
	public int resId;
	public ExtendInfo extendInfo = new ExtendInfo();
	public MPInfo mpInfo = new MPInfo();

	public static class ExtendInfo {
		public String unit;
		public boolean isShowNum;
		public boolean isShowListOtherNum;
	}

	public static class MPInfo {
		public String drmInfo;
		public String discoutId;
		public String payChannel;
		public String discountType;
		public String discountUrl;
		public String extras;
	}
}
