package com.talnora.krui.inter;

import com.talnora.StandInActivity;
import com.talnora.krui.callback.EfunRestarGameImpl;

/**
 * Stand-in for the platform SDK's user centre: shows the role values it was opened with; closing
 * it calls the EfunRestarGameImpl that efunUserCenter got.
 */
public class EfunUserCenterActivity extends StandInActivity {
	public static EfunRestarGameImpl restarImpl;

	@Override
	protected String[] lines() {
		return extras("User centre", "roleId", "roleName", "serverCode", "vipLevel");
	}

	@Override
	protected void onClosed() {
		if (restarImpl != null) {
			restarImpl.onRestar();
		}
	}
}
