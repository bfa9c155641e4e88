/*
 * Follows a pay request from CInterface.pay to BillingActivity and checks the screen it shows and
 * the purchase it makes. signIn queues pay URLs, starts ZLPlayerActivity and signs a user in
 * before every test. pay() then builds BillingActivity from the intent the game activity started.
 * The tests reach the screen's views through the map held by the BillingNoticeView at the root of
 * the content view. The landscape 640x360 dp qualifier and native graphics let the test save a
 * screenshot of the billing screen.
 */
package com.talnora.os.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fennolor.sdk.CInterface.CInterface;
import com.fennolor.sdk.core.param.OrderParams;
import com.taldenor.llzb.google.KoreanStartTest;
import com.taldenor.llzb.google.R;
import com.taldenor.llzb.google.ZLPlayerActivity;
import com.talnora.StandIns;
import com.talnora.core.beans.UrlBean;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.googlepay.BaseBillActivity;
import com.talnora.krui.inter.EfunManager;
import com.talnora.sdk.entrance.EfunSDK;

import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The game's pay call, through EfunKorSDK and the platform's pay, to the billing screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land")
public class BillingTest {
	/**
	 * The signed-in game activity; pay() reads the billing intent that it started.
	 */
	private Activity game;

	@Before
	public void signIn() {
		StandIns.reset();
		UrlBean urls = new UrlBean();
		urls.setEfunPayPreferredUrl("http://127.0.0.1/pay/");
		urls.setEfunPaySpareUrl("http://127.0.0.1/pay-spare/");
		EfunDynamicUrl.urlAnswers.add(urls);
		game = Robolectric.buildActivity(ZLPlayerActivity.class).setup().get();
		// Queues a login answer with code 1000 and user id 42, the id the order carries later;
		// CInterface.login(null) consumes it.
		EfunManager.queueLogin("1000", 42L, "ab12", "1700", "kim");
		CInterface.login(null);
	}

	/**
	 * Pays for the product as role7 on server 3 and builds the billing screen from the started
	 * intent; getNextStartedActivity takes the intent off the list, so each call sees only its
	 * own.
	 */
	private BillingActivity pay(String productId) {
		CInterface.pay(new OrderParams(productId, "role7", 3, "12"));
		Intent intent = shadowOf(game).getNextStartedActivity();
		return Robolectric.buildActivity(BillingActivity.class, intent).setup().get();
	}

	/**
	 * Views are looked up by key in the map of the BillingNoticeView, which is the first child of
	 * the content view; the keys are the ones the tests read or click.
	 */
	private static Map<String, View> screen(BillingActivity billing) {
		View content = billing.findViewById(android.R.id.content);
		return ((com.talnora.os.view.BillingNoticeView) ((android.view.ViewGroup) content).getChildAt(0)).getMap();
	}

	@Test
	public void eachProductShowsItsDiamondsAndPriceAndBuysItsSku() throws Exception {
		BillingActivity billing = pay("kr.llzb.15usd");
		Intent extras = shadowOf(game).peekNextStartedActivity();
		assertEquals("http://127.0.0.1/pay/", billing.getPayPreferredUrl());
		assertEquals("http://127.0.0.1/pay-spare/", billing.getPaySpareUrl());
		String text = ((TextView) screen(billing).get("notice_info")).getText().toString();
		// The notice names the product's diamonds and price: the 15usd product gives 1000 diamonds
		// at USD 14.99.
		assertTrue(text, text.contains("1000다이아를") && text.contains("USD 14.99에"));
		KoreanStartTest.save(billing.getWindow().getDecorView(), "billing.png");
		screen(billing).get("charge_ok").performClick();
		// Buying finishes the screen with RESULT_CANCELED as its result code; the order holds the
		// signed-in user 42 and server 3.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(billing).getResultCode());
		assertTrue(billing.isFinishing());
		assertEquals("42", BaseBillActivity.lastOrder.getUserId());
		assertEquals("3", BaseBillActivity.lastOrder.getServerCode());

		BillingActivity other = pay("kr.llzb.100usd");
		assertTrue(((TextView) screen(other).get("notice_info")).getText().toString().contains("7000다이아를"));
		screen(other).get("charge_ok").performClick();
		// Each confirm buys its own product's SKU, in the order the products were paid for.
		assertEquals(Arrays.asList("kr.llzb.15usd", "kr.llzb.100usd"), BaseBillActivity.purchases);
	}

	@Test
	public void anUnknownProductIsNotPaid() {
		// kr.llzb.2usd is not a known product, so no pay reaches EfunSDK and no billing screen is
		// started.
		CInterface.pay(new OrderParams("kr.llzb.2usd", "role7", 3, "12"));
		assertNull(EfunSDK.lastPay);
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void cancelAndTheCloseButtonCloseWithoutBuying() {
		// Each key gets a fresh screen, because a click finishes the screen; both keys close it
		// with the same enter and exit transitions and buy nothing.
		for (String key : new String[] { "charge_cancle", "close_image" }) {
			BillingActivity billing = pay("kr.llzb.5usd");
			screen(billing).get(key).performClick();
			ShadowActivity shadow = shadowOf(billing);
			assertTrue(key, billing.isFinishing());
			assertEquals(R.anim.fragment_enter_go, shadow.getPendingTransitionEnterAnimationResourceId());
			assertEquals(R.anim.fragment_exit_back, shadow.getPendingTransitionExitAnimationResourceId());
		}
		assertTrue(BaseBillActivity.purchases.isEmpty());
	}
}
