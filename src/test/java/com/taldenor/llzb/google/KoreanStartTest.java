/*
 * Starts ZLPlayerActivity as a launcher would, with no config text. It checks that channel 0 inits
 * from the shipped config, that the game's crash handler hands crashes on to the one installed
 * before it, and that lifecycle calls reach EfunSDK in order. It also saves a picture of the
 * started screen through save.
 */
package com.taldenor.llzb.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.fennolor.sdk.CInterface.CInterface;
import com.fennolor.sdk.core.open.SDKInterface;
import com.talnora.StandIns;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.constant.EfunChannelType;
import com.talnora.sdk.entrance.impl.EfunSDKImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Starts the Korean build as its launcher does (README: start the Korean build). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land")
public class KoreanStartTest {
	@Test
	public void launchInitsChannelZeroFromTheShippedConfigAndForwardsTheLifecycle() throws Exception {
		StandIns.reset();
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		final Throwable[] crashed = new Throwable[1];
		// A recording handler is installed before setup, so the handler the game installs during
		// setup sees it as the previous one.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread thread, Throwable throwable) {
				crashed[0] = throwable;
			}
		});
		ActivityController<ZLPlayerActivity> controller = Robolectric.buildActivity(ZLPlayerActivity.class).setup();
		RuntimeException crash = new RuntimeException("crash");
		// Calling whatever handler is now the default must end in the recording one.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
		// Restored so that later tests run with the handler that was there before.
		Thread.setDefaultUncaughtExceptionHandler(previous);
		assertSame(crash, crashed[0]); // the game's handler hands a crash on to the one before it
		final Object[] init = new Object[2];
		// Registered after startup, so the kept init result arrives at once through
		// setInitCallBack.
		CInterface.setInitCallBack(new SDKInterface.CompleteCallBack() {
			public void onComplete(int result, String info) {
				init[0] = result;
				init[1] = info;
			}
		});
		assertEquals(SDKInterface.RESULT_SUCCESS, init[0]);
		// The adapter answers getAppId and getChannelType through the return value, so no callback
		// is passed.
		assertEquals("10001", CInterface.customAction("getAppId", new HashMap<String, String>(), null));
		assertEquals("0", CInterface.customAction("getChannelType", new HashMap<String, String>(), null));
		assertEquals(EfunChannelType.CHANNEL_GOOGLE, EfunSDKImpl.efunChannelType);
		assertEquals(1, EfunDynamicUrl.requests.size()); // s2sRunEvery fetched the dynamic URLs
		assertEquals(Arrays.asList("onCreate", "onStart", "onResume"), EfunSDK.calls);
		System.out.println("Korean build up: init result " + init[0] + " (" + init[1] + "), appId "
				+ CInterface.customAction("getAppId", null, null) + ", channel " + EfunSDKImpl.efunChannelType
				+ ", platform SDK calls " + EfunSDK.calls + ", S2S requests " + EfunDynamicUrl.requests);
		save(controller.get().getWindow().getDecorView(), "korean-start.png");

		// restart runs onRestart followed by onStart, with no onResume, as the expected list
		// shows.
		controller.pause().stop().restart();
		assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onStart"), EfunSDK.calls);
	}

	/** Saves what the view shows as target/screenshots/name. */
	public static void save(View view, String name) throws Exception {
		// The view must already be laid out, since its width and height size the bitmap;
		// GraphicsMode NATIVE makes draw produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File file = new File("target/screenshots", name);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality value 100 has no effect on the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screenshot: " + file.getAbsolutePath());
	}
}
