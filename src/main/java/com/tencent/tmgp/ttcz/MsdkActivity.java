/*
 * Observers are registered with WGPlatform before handleCallback, so a result carried by the
 * launch intent finds them ready. The bridge is created first because two of the observers take
 * it.
 */
package com.tencent.tmgp.ttcz;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.msdk.api.WGPlatform;

/**
 * The Tencent build's start: creates the bridge the engine calls, registers the SDK's observers with
 * WGPlatform and hands the launch intent on, so a wakeup from another app reaches the bridge, and the
 * system's memory notices on to the engine.
 */
public class MsdkActivity extends Activity {
	private MsdkBridge bridge;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bridge = new MsdkBridge(this);
		WGPlatform.WGSetObserver(new MsdkCallback(bridge));
		WGPlatform.WGSetGroupObserver(new MsdkGroupCallback(bridge));
		WGPlatform.WGSetADObserver(new MsdkADCallback());
		WGPlatform.handleCallback(getIntent());
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// bridge is set in onCreate, which the system runs before any trim-memory call.
		bridge.onLowMemory(level);
	}
}
