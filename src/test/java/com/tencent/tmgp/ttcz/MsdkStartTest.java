/*
 * Robolectric start-up test for the Tencent build: it runs MsdkActivity through setup() with
 * ShadowMsdkBridge standing in for the bridge's methods. It then checks that startup left one
 * current MsdkBridge, referenced by MsdkBridge.mActivity's owner, by both WGPlatform callbacks and
 * by an ad callback of the expected type. Last, it saves a screenshot of the started screen.
 */
package com.tencent.tmgp.ttcz;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.taldenor.llzb.google.KoreanStartTest;
import com.tencent.msdk.api.WGPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Starts the Tencent build: `mvn test -Dtest=MsdkStartTest`. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMsdkBridge.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MsdkStartTest {

	@Test
	public void startCreatesBridgeAndRegistersCallbacks() throws Exception {
		WGPlatform.reset();
		// setup() runs create, start, post-create, resume and visible, so everything the activity
		// registers during startup exists before the checks below.
		MsdkActivity activity = Robolectric.buildActivity(MsdkActivity.class).setup().get();

		MsdkBridge bridge = MsdkBridge.currentBridge;
		assertNotNull(bridge);
		assertSame(activity, MsdkBridge.mActivity);
		// These are identity checks: each callback must hold this very bridge, not some other
		// instance.
		assertSame(bridge, ((MsdkCallback) WGPlatform.observer).bridge);
		assertSame(bridge, ((MsdkGroupCallback) WGPlatform.groupObserver).bridge);
		assertTrue(WGPlatform.adObserver instanceof MsdkADCallback);
		System.out.println("Tencent build up: MsdkBridge.currentBridge=" + bridge + ", WGPlatform observers: "
				+ WGPlatform.observer + ", " + WGPlatform.groupObserver + ", " + WGPlatform.adObserver);

		// NATIVE graphics mode makes the decor view draw real pixels, so this screenshot shows the
		// actual start screen.
		KoreanStartTest.save(activity.getWindow().getDecorView(), "tencent-start.png");
	}
}
