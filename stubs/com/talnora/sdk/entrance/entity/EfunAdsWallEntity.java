package com.talnora.sdk.entrance.entity;

import com.talnora.web.ads.inter.EfunAdsWeb;

/** Stand-in for the platform SDK's ad-wall request: the callback for the wall's close. */
public class EfunAdsWallEntity {
	private EfunAdsWeb.CloseCallBack efunCallBack;

	public EfunAdsWeb.CloseCallBack getEfunCallBack() { return efunCallBack; }
	public void setEfunCallBack(EfunAdsWeb.CloseCallBack efunCallBack) { this.efunCallBack = efunCallBack; }
}
