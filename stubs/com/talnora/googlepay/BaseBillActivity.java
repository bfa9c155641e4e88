package com.talnora.googlepay;

import android.app.Activity;
import android.os.Bundle;

import com.talnora.googlepay.bean.GoogleOrderBean;
import com.talnora.googlepay.bean.WebOrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the platform SDK's Google billing base activity. onCreate asks the subclass for its
 * pay URLs (initPay), SKUs (initSku) and order (initGoogleOrderBean) before the subclass goes on.
 * startPurchase is the billing service: it records the SKU and answers unpaid (RESULT_CANCELED)
 * and finishes; only a test's answerPaidOnce() makes the next purchase answer paid (RESULT_OK).
 * Records: purchases (SKUs in order), lastOrder, the pay URLs (getPayPreferredUrl/getPaySpareUrl).
 */
public abstract class BaseBillActivity extends Activity {
	public static final List<String> purchases = new ArrayList<String>();
	public static GoogleOrderBean lastOrder;
	public static boolean nextPaid;
	private String payPreferredUrl, paySpareUrl;
	private GoogleOrderBean orderBean;

	protected abstract void initPay();
	protected abstract List<String> initSku();
	protected abstract GoogleOrderBean initGoogleOrderBean();
	protected abstract WebOrderBean initWebOrderBean();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initPay();
		initSku();
		orderBean = initGoogleOrderBean();
	}

	public static void answerPaidOnce() {
		nextPaid = true;
	}

	public void startPurchase(String sku) {
		purchases.add(sku);
		lastOrder = orderBean;
		setResult(nextPaid ? RESULT_OK : RESULT_CANCELED);
		nextPaid = false;
		finish();
	}

	public String getPayPreferredUrl() { return payPreferredUrl; }
	public void setPayPreferredUrl(String url) { payPreferredUrl = url; }
	public String getPaySpareUrl() { return paySpareUrl; }
	public void setPaySpareUrl(String url) { paySpareUrl = url; }
}
