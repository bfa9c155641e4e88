package com.talnora.invite.activity;

import com.talnora.StandInActivity;
import com.talnora.invite.listener.FbInviteFeedCallback;

/** Stand-in for the platform SDK's Facebook invite page: shows its extras; closing it calls FbInviteFeedCallback's callback. */
public class InviteActivity extends StandInActivity {
	@Override
	protected String[] lines() {
		return extras("Facebook invite", "uid", "language", "roleid", "rolename", "servercode");
	}

	@Override
	protected void onClosed() {
		FbInviteFeedCallback.EfunFBCallBack callBack = FbInviteFeedCallback.getInstance().getEfunFBCallBack();
		if (callBack != null) {
			callBack.closeFbInvite();
		}
	}
}
