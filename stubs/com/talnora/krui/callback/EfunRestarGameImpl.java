package com.talnora.krui.callback;

/** Stand-in for the platform SDK's user-centre close callback. */
public interface EfunRestarGameImpl {
	void onRestar();
}
