package com.talnora.invite.activity;

import com.talnora.StandInActivity;
import com.talnora.invite.listener.FbInviteFeedCallback;

/** Stand-in for the platform SDK's fans page (shown when the invite is not open): shows its extras; closing it calls FbInviteFeedCallback's callback. */
public class EfunFansActivity extends StandInActivity {
	@Override
	protected String[] lines() {
		return extras("Fans page", "isFlag");
	}

	@Override
	protected void onClosed() {
		FbInviteFeedCallback.EfunFBCallBack callBack = FbInviteFeedCallback.getInstance().getEfunFBCallBack();
		if (callBack != null) {
			callBack.closeFbInvite();
		}
	}
}
