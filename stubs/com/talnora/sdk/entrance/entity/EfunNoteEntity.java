package com.talnora.sdk.entrance.entity;

import com.talnora.web.ads.inter.EfunAdsWeb;

/** Stand-in for the platform SDK's system-notice request: the callback for the notice's close. */
public class EfunNoteEntity {
	private EfunAdsWeb.CloseCallBack efunCallBack;

	public EfunAdsWeb.CloseCallBack getEfunCallBack() { return efunCallBack; }
	public void setEfunCallBack(EfunAdsWeb.CloseCallBack efunCallBack) { this.efunCallBack = efunCallBack; }
}
