package com.talnora.platform.login.comm.callback;

import com.talnora.platform.login.comm.bean.LoginParameters;

/** Stand-in for the platform SDK's login listener: gets the sign-in answer, success or not. */
public interface OnEfunLoginListener {
	void onFinishLoginProcess(LoginParameters parameters);
}
