package com.tencent.midas.api.request;

/** Stand-in for the Midas billing SDK's monthly-service request. */
public class APMidasMonthRequest extends APMidasBaseRequest {
	public String serviceCode;
	public String serviceName;
	public String remark;
	public int serviceType;
	public boolean autoPay;
	public String reserv;
}
