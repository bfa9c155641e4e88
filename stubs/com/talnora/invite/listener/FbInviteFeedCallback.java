package com.talnora.invite.listener;

/** Stand-in for the platform SDK's holder of the invite's close callback (one at a time). */
public class FbInviteFeedCallback {
	public interface EfunFBCallBack {
		void closeFbInvite();
	}

	private static final FbInviteFeedCallback instance = new FbInviteFeedCallback();
	private EfunFBCallBack efunFBCallBack;

	public static FbInviteFeedCallback getInstance() { return instance; }

	public EfunFBCallBack getEfunFBCallBack() { return efunFBCallBack; }
	public void setEfunFBCallBack(EfunFBCallBack callBack) { efunFBCallBack = callBack; }
}
