/*
 * Shows a full-screen, landscape screen that asks the user to confirm buying one diamond pack
 * through Google Play billing. The overridden base-class hooks supply the order details from the
 * intent extras, the fixed SKU list and the payment URLs. payItem is one index shared by the
 * price, diamond and SKU lists. Confirming starts the purchase for that SKU, and cancelling closes
 * the screen with a slide animation.
 */
package com.talnora.os.google;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.googlepay.BaseBillActivity;
import com.talnora.googlepay.bean.GoogleOrderBean;
import com.talnora.googlepay.bean.WebOrderBean;
import com.talnora.os.util.EfunHelper;
import com.talnora.os.util.PayItem;
import com.talnora.os.view.BillingNoticeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BillingActivity extends BaseBillActivity {
	private String userId;
	private String creditId;
	private String serverCode;
	private String remark;
	private String role;
	private String level;
	private Integer payItem;
	private Map<String, View> map;
	private TextView textView;
	/**
	 * moneys, stones and skuList line up by index, so payItem 2 means 1000 diamonds for USD 14.99
	 * under SKU_PAY_THREE; valid indexes run from 0 to 5.
	 */
	private String[] moneys = { "0.99", "4.99", "14.99", "19.99", "49.99", "99.99" };
	private String[] stones = { "64", "330", "1000", "1350", "3450", "7000" };
	private ArrayList<String> skuList;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView below, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 直接让应用不显示标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		BillingNoticeView billingNoticeView = new BillingNoticeView(BillingActivity.this);
		billingNoticeView.initAll();
		setContentView(billingNoticeView);
		// payItem is only assigned in initGoogleOrderBean, so this check relies on that having
		// run; on null the screen closes before any click handler is set.
		if (payItem == null) {
			Toast.makeText(BillingActivity.this, "PayItem（商品编号参数）不能为空！", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			map = billingNoticeView.getMap();// 获取视图map
			initView();
		}

	}

	@Override
	protected void initPay() {
		// When a dynamic URL bean exists it replaces both the preferred and the spare payment URL;
		// when it is null nothing is set here.
		UrlBean url = EfunDynamicUrl.getUrlBean(BillingActivity.this);
		if (url != null) {
			setPayPreferredUrl(url.getEfunPayPreferredUrl());
			setPaySpareUrl(url.getEfunPaySpareUrl());
			Log.i("efun", "........动态域名.........");
		} else {
			Log.i("efun", "..........非动态域名........");
		}
	}

	/** 初始化view */
	private void initView() {
		// Views are fetched by string key from the map built by BillingNoticeView, and get returns
		// null for any key that is absent.
		textView = (TextView) map.get("notice_info");
		if (payItem != null) {
			textView.setText(Html
					.fromHtml("<B><font color='#FF3030'>" + stones[payItem] + "다이아를</B></font>" + "<font color='#FFFFFF'> 결제하여</font>" + "<br/><br/>" + "<B><font color='#CD661D'> USD " + moneys[payItem] + "에 </font></B>"
							+ "<font color='#FFFFFF'>구입하시겠습니까?(세금미포함)</font>"));
		}
		map.get("charge_ok").setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Buys the SKU at the same index as the shown price, so the order of skuList must
				// stay in step with moneys and stones.
				startPurchase(skuList.get(payItem));
			}
		});
		map.get("charge_cancle").setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				// Called right after finish so the animation applies to this exit.
				overridePendingTransition(EfunHelper.getAnimByName(BillingActivity.this, "fragment_enter_go"), EfunHelper.getAnimByName(BillingActivity.this, "fragment_exit_back"));
			}
		});
	}

	@Override
	protected List<String> initSku() {
		skuList = new ArrayList<String>();
		skuList.add(PayItem.SKU_PAY_ONE);
		skuList.add(PayItem.SKU_PAY_TWO);
		skuList.add(PayItem.SKU_PAY_THREE);
		skuList.add(PayItem.SKU_PAY_FOUR);
		skuList.add(PayItem.SKU_PAY_FIVE);
		skuList.add(PayItem.SKU_PAY_SIX);
		return skuList;
	}

	@Override
	protected GoogleOrderBean initGoogleOrderBean() {
		EfunLogUtil.logI("initOrderBean");
		Bundle bundle = this.getIntent().getExtras();
		userId = bundle.getString("userId");
		creditId = bundle.getString("creditId");
		serverCode = bundle.getString("serverCode");
		remark = bundle.getString("remark");
		role = bundle.getString("role");
		level = bundle.getString("level");
		// getInt returns 0 when the extra is absent, so a missing payItem selects the first pack
		// instead of leaving the field null.
		payItem = bundle.getInt("payItem");

		GoogleOrderBean orderBean = new GoogleOrderBean();// 订单对象保存了订单信息
		orderBean.setUserId(userId);
		orderBean.setCreditId(creditId);
		orderBean.setServerCode(serverCode);
		orderBean.setRemark(remark);
		orderBean.setEfunLevel(level);
		orderBean.setEfunRole(role);
		EfunLogUtil.logI("orderBean初始化完成");
		return orderBean;
	}

	@Override
	protected WebOrderBean initWebOrderBean() {
		// No web order is built; only the Google order is supplied.
		return null;
	}

	/**
	 * 根据布局名称查找布局id<br/>
	 * @param idName
	 */
	public int findLayoutIdByName(String idName) {
		// getIdentifier returns 0 when no resource of that name and type exists in this package.
		return getResources().getIdentifier(idName, "layout", getPackageName());
	}

	public int findViewIdByName(String idName) {
		return getResources().getIdentifier(idName, "id", getPackageName());
	}
}
