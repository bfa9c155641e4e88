package com.talnora.ads.callback;

import android.content.Context;
import android.content.Intent;

/** Stand-in for the platform SDK's S2S (server-to-server ads) listener, which the customisable layer implements. */
public interface S2SListener {
	void s2sRunEvery(Context context, Intent s2sIntent, int serviceId);
	void s2sonDestroy(Context context);
	void s2sonStopServic(Context context, Intent intent);
	void s2sResultRunOnlyOne(Context context);
	void onlyOnceForADS(Context context, Intent intent, int serviceId);
}
