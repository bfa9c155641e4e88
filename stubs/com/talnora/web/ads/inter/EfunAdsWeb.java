package com.talnora.web.ads.inter;

import android.app.Activity;

/** Stand-in for the platform SDK's notice/ad wall interface, which the customisable layer implements. */
public abstract class EfunAdsWeb {
	public interface CloseCallBack {
		void webViewClosed();
	}

	public abstract void efunStartNoticeWall(Activity context, CloseCallBack callBack, String text);
}
