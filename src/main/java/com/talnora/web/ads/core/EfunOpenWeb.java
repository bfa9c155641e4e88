/*
 * Decides whether to open the ad and notice web screen, and if so launches KRADSWebView with the
 * URLs it should show. ininUrlBean must run first to fill the static bean. efunStartNoticeWall
 * then fetches the server notice config and copies it into fields through initGetGameNoticeBean.
 * It builds listUrl, appending the bean's query to each URL, and runs the checks in order:
 * whitelist, then time window, then block lists. Inside the config callback, every branch that
 * does not launch the activity calls closeCallBack.webViewClosed.
 */
package com.talnora.web.ads.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.talnora.core.beans.GameNoticeConfigBean;
import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.web.ads.bean.URLBean;
import com.talnora.web.ads.inter.EfunAdsWeb;
import com.talnora.web.ads.view.KRADSWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 白名单账号与当前登录的游戏账号相同，直接可以启动；
 * 否则判断广告墙是否在活动时间内，不在就关闭；
 * 再判断平台，版本号，包名，以上有一个需要屏蔽，就关闭
 */
public class EfunOpenWeb extends EfunAdsWeb {
	
	// 通过接口获取的起始时间，结束时间，当前时间
	long startTime, endTime, currentTime;
	
	/**返回充值，论坛，咨询，选角界面，四个URL链接*/
	ArrayList<String> listUrl = new ArrayList<String>();
	
	/**服务器传递过来的一些公告筛选位*/
	String packageName, appPlatForm, version, whiteListName;
	
	/**游戏服务器充值,论坛,咨询,选角URL界面*/ 
	String payUrl,snsUrl,cosultUrl,serviceUrl;
	
	/**平台在屏蔽列表中*/
	boolean appPlatform_bool;
	
	/**版本号在屏蔽列表中*/
	boolean version_bool;
	
	/**包名在屏蔽列表中*/
	boolean packageName_bool;
	
	// 白名单列表
	boolean whiteListName_bool;
	
	// ininUrlBean 初始化的链接参数
	static URLBean bean;
	
	/**系统公告链接地址*/
	String noticeUrl;
	
	/**控制位: -1 = 初始 2 = 没有公告地址 1 = 公告和广告地址都为空 */
	int noticeState = -1;
	
	/**
	 * Caption text passed to the activity under the extra key "chekboxText".
	 */
	String text="";
	
	/**
	 * Static, so each efunStartNoticeWall call replaces it for every instance; getCloseCallBack
	 * exposes the latest one.
	 */
	static CloseCallBack closeCallBack;
	
	public static CloseCallBack getCloseCallBack() {
		return closeCallBack;
	}

	/**
	 * Set at the start of efunStartNoticeWall and read by the judge steps and
	 * initGetGameNoticeBean for resource and database lookups, so those must not run before it is
	 * assigned.
	 */
	Context context;
	/**
	 * Runs asynchronously: the decision is made inside the config callback, after the server
	 * answer is stored and read back through getGameNoticeConfigBean.
	 */
	@Override
	public void efunStartNoticeWall(final Activity context,
			CloseCallBack callBack,final String text) {
		Log.i("efun", "***********************广告墙版本号:4.6**************************");
		this.context=context;
		this.text=text;
		closeCallBack=callBack;
		if(null == bean){
			// When ininUrlBean was never called, only a toast is shown and closeCallBack is not
			// notified.
			Toast.makeText(context, "请先调用EfunOpenWeb.ininUrlBean(Context context).setAppPlatform(\"e000X\")", Toast.LENGTH_LONG).show();
		}else{
			//启动服务器获取配置信息
			EfunDynamicUrl.initGameNoticeConfig(new EfunCommandCallBack() {

				@Override
				public void cmdCallBack(EfunCommand cmd) {
					// 获取本地GameNoticeBean
					GameNoticeConfigBean beans = EfunDynamicUrl.getGameNoticeConfigBean(context);
					if (null == beans) {
						closeCallBack.webViewClosed();
						Log.i("efun", "请先检查 [GameNoticeConfigBean],它是空的");
					} else {
						initGetGameNoticeBean(beans);
						// Rebuilt on each run so URLs do not pile up across calls. Empty URLs are
						// skipped, so positions shift: with an empty payUrl, the forum URL becomes
						// index 0.
						listUrl = new ArrayList<String>();
						// 初始化列表传递参数（第一项：充值,第二项：论坛,第三项：咨询,第四项：选角）
						if (EfunStringUtil.isNotEmpty(payUrl)) {
							listUrl.add(getSplicedUrl(payUrl));
						}
						if (EfunStringUtil.isNotEmpty(snsUrl)) {
							listUrl.add(getSplicedUrl(snsUrl));
						}
						if (EfunStringUtil.isNotEmpty(cosultUrl)) {
							listUrl.add(getSplicedUrl(cosultUrl));
						}
						if (EfunStringUtil.isNotEmpty(serviceUrl)) {
							listUrl.add(getSplicedUrl(serviceUrl));
						}
						// Must come after listUrl is filled, because judgeTwoStep checks listUrl
						// and noticeUrl.
						if (startJudgeOneStep(context)) {// 满足以上关系，广告墙可以开启
							KRADSWebView.getParams(context);
							// The stored isSystemNotice flag selects notice mode, which needs a
							// noticeUrl. Otherwise ad mode needs KRADSWebView.jurdgeShow and at
							// least one ad URL.
							if (KRADSWebView.sharedata.getBoolean("isSystemNotice", false)) {
								if (EfunStringUtil.isNotEmpty(noticeUrl)) {
									startActivity(context);
								} else {
									closeCallBack.webViewClosed();
								}
							} else {
								if (KRADSWebView.jurdgeShow() && !listUrl.isEmpty()) {
									startActivity(context);// 开启广告墙
								} else {
									closeCallBack.webViewClosed();
								}
							}
						} else {
							closeCallBack.webViewClosed();
						}
					}
				}
			}, context, EfunResourceUtil.findStringByName(context, "efunGameCode")
			,EfunResourceUtil.findStringByName(context, "serverUrl")
			,EfunResourceUtil.findStringByName(context, "serverUrl"));
		}
	}
	
	/**
	 * Hands the ad list, notice URL and caption to KRADSWebView as intent extras.
	 */
	private void startActivity(Activity context){
		Intent intent = new Intent();
		intent.setClass(context, KRADSWebView.class);
		intent.putStringArrayListExtra("URLLIST", listUrl);
		intent.putExtra("noticeUrl", noticeUrl);
		intent.putExtra("chekboxText", text);
		context.startActivity(intent);
	}

	/**data参数具体赋值*/
	public static URLBean ininUrlBean(Context context,String uid,String timestamp,String sign){
		// Fills the static bean that every later URL and check reads. The signature is the MD5 of
		// appkey, creation timestamp, game code and activity code, concatenated in that order.
		String appkey=EfunResourceUtil.findStringByName(context, "efunAppKey");
		bean =new URLBean();
		bean.setVersions(EfunLocalUtil.getVersionName(context));
		bean.setActivityCode(EfunResourceUtil.findStringByName(context, "efun_activity_code"));
		bean.setGameCode(EfunResourceUtil.findStringByName(context, "efunGameCode"));
		bean.setLanguage(EfunResourceUtil.findStringByName(context, "efunLanguage"));
		bean.setTimestamp(System.currentTimeMillis());
		bean.setSignature(EfunStringUtil.toMd5(appkey+bean.getTimestamp()+bean.getGameCode()+bean.getActivityCode(),false));
		bean.setUniqueCode(EfunLocalUtil.getLocalMacAddress(context));
		bean.setPackageName(context.getPackageName());
		String data="";
		try {
			bean.setUserid(uid);
			bean.setSign(sign);
			bean.setLogin_timestamp(timestamp);
			// For uid "7", sign "s" and timestamp "9" this yields
			// {"userid":"7","sign":"s","timestamp":"9"}.
			data = "{\"userid\":\"" + bean.getUserid() + "\",\"sign\":\"" + bean.getSign() + "\",\"timestamp\":\"" + bean.getLogin_timestamp() + "\"}";
			bean.setData(data);
		} catch (Error e) {
			e.printStackTrace();
			bean.setData("");
		}catch (Exception e) {
			e.printStackTrace();
			bean.setData("");
		}
		Log.w("efun", "广告墙data字段:"+data);
		return bean;
	}

	/**
	 * Always four pairs in fixed order: userid, login timestamp, sign, gamecode; getSplicedUrl
	 * relies on that order.
	 */
	private List<NameValuePair> getURLBean() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userid", bean.getUserid()));
		params.add(new BasicNameValuePair("timestamp", bean
				.getLogin_timestamp()));
		params.add(new BasicNameValuePair("sign", bean.getSign()));
		params.add(new BasicNameValuePair("gamecode", bean.getGameCode()));
		return params;
	}

	// 先判断白名单，再判断是否在开始时间和结束时间之间
	private boolean startJudgeOneStep(Context ctx) {
		if (null == bean) {
			Log.i("efun", "bean返回为Null,请检查S2S启动的时候是否初始化动态域名");
			return false;
		} else {
			boolean whiteListName_flag=false;
			// A matching whitelisted account returns true at once, skipping the time window and
			// block lists.
			if (EfunStringUtil.isNotEmpty(whiteListName)) {// 白名单列表
				whiteListName_flag = judgeThreeStep();
				Log.e("efun", "白名单验证返回：" + whiteListName_flag);
			}
			if (whiteListName_flag) {// 判断是否满足白名单
				return whiteListName_flag;
			} else {
				try {
					// Both bounds are strict: with start 100, end 200 and current 200, the wall
					// counts as outside its window.
					if (startTime < currentTime && endTime > currentTime) {// 满足活动时间范围
						Log.i("efun", "广告墙活动时间正在进行中");
						return judgeTwoStep();
					} else {// 超出活动范围，关闭所有功能！
						Log.i("efun", "startTime:" + startTime);
						Log.i("efun", "endTime:" + endTime);
						Log.i("efun", "currentTime:" + currentTime);
						Log.i("efun", "广告墙活动时间已超出范围，关闭！");
						// Either way this path ends in false; only the log differs.
						if (EfunDatabase.getSimpleBoolean(context, "Efun.web.show", "isSystemNotice")) {
							Log.e("efun", "公告功能关闭1.");
							return false;
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}
		}
	}

	// 第二步判断平台，版本号，包名，以上有一个需要屏蔽，就关闭
	private boolean judgeTwoStep() {
		// A match in any one of the three server lists blocks the wall.
		if (appPlatform_bool || version_bool || packageName_bool) {
			Log.i("efun","appPlatform,version,packagename有需要屏蔽的.");
			Log.i("efun","appPlatform:"+appPlatForm+"____version:"+version+"____packageName:"+packageName);
			if (EfunDatabase.getSimpleBoolean(context, "Efun.web.show","isSystemNotice")) {
				Log.e("efun", "公告功能关闭2.");
				return false;
			}
		} else {
			Log.i("efun", "平台，版本号，包名没有要屏蔽的，可以开启广告墙功能...");
			if (EfunStringUtil.isNotEmpty(noticeUrl)) {
				Log.e("efun", "系统公告:" + noticeUrl);
			} else {
				// Marks that no notice URL exists; the empty-ads branch below reads this.
				noticeState = 2;
			}
			// Ads count as present only when the first entry is non-empty.
			if (listUrl != null && listUrl.size() > 0 && !EfunStringUtil.isEmpty(listUrl.get(0))) {
				for (int i = 0; i < listUrl.size(); i++) {
					Log.e("efun", "广告URL:" + listUrl.get(i));
				}
				return true;
			} else {// 广告地址全部为空，则看是否有公告地址
				Log.i("efun", "广告的地址全部为空Null");
				// No ads: returns true when a notice URL exists (state still -1), otherwise state
				// becomes 1 and the result is false.
				if (noticeState == 2) {// 没有公告地址
					noticeState = 1;
				} else {// 有公告地址
					return true;
				}
				if (noticeState == 1) {// 说明公告和广告墙都为空
					Log.i("efun", "广告和公告地址都为空，功能关闭！");
					return false;
				}
			}
		}
		return false;
	}

	// 第三步判断，白名单账号，列举的是否跟当前登录的游戏账号相同，相同可以启动
	private boolean judgeThreeStep() {
		Log.i("efun", "白名单字段不为空，广告墙开启白名单账号限制功能。");
		// The login name is stored encrypted in "Efun.db" and is decrypted before comparing with
		// the whitelist.
		String userName = EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(context, "Efun.db", "LOGIN_USERNAME"));
		whiteListName_bool = splitStringToArrayAndEquals(context, whiteListName, userName);
		return whiteListName_bool;
	}

	// 把服务器来的游戏公告bean值赋给变量
	private void initGetGameNoticeBean(GameNoticeConfigBean gncbean) {
		// Server times are used as given; currentTime comes from the server, not the device clock.
		startTime = gncbean.getStartTime();
    	endTime = gncbean.getEndTime();
    	currentTime = gncbean.getCurrentTime();

		Log.e("efun", "startTime:"+ startTime);
		Log.e("efun", "endTime:"+ endTime);
		Log.e("efun", "currentTime:" + currentTime);

		packageName = gncbean.getPackageName();
		appPlatForm = gncbean.getAppPlatform();
		version = gncbean.getVersion();
		whiteListName = gncbean.getWhiteListNames();

		payUrl = gncbean.getPayUrl();
		snsUrl = gncbean.getSnsUrl();
		cosultUrl = gncbean.getConsultUrl();
		serviceUrl = gncbean.getServiceUrl();
		noticeUrl = gncbean.getGameUrl();

		// Each flag is true when the local value appears in the server's pipe-separated list.
		appPlatform_bool = splitStringToArrayAndEquals(context, appPlatForm,
				EfunResourceUtil.findStringByName(context,"efunAppPlatform"));

		version_bool = splitStringToArrayAndEquals(context, version,
				EfunLocalUtil.getVersionName(context));

		packageName_bool = splitStringToArrayAndEquals(context, packageName, context
				.getPackageName());
	}

	/*
	 * 字符串根据"|"切割,字符显示(1|2|3) 作用：主要用于平台，版本，包名的判断,若有一个相等，就返回true
	 */
	private boolean splitStringToArrayAndEquals(Context ctx, String list,
			String value) {
		// Exact, case-sensitive match; an empty or null list gives false. For "e0001|e0002" and
		// value "e0002" the result is true.
		boolean flag = false;
		if (EfunStringUtil.isNotEmpty(list)) {
			// The pipe is escaped because split takes a regex, where a bare | means alternation.
			String[] params = list.split("\\|");
			for (int i = 0; i < params.length; i++) {
				Log.i("efun", params[i]);
				if (params[i].equals(value)) {
					flag = true;
					break;
				}
			}
		}
		return flag;
	}

	/**
	 * 根据网址返回接了data参数的地址
	 */
	private String getSplicedUrl(String url) {
		StringBuilder stringBuilder = new StringBuilder();
		String baseUrl = url;
		// Any query already in the configured URL is dropped and replaced by the bean parameters.
		if (url.contains("?")) {
			baseUrl = url.split("[?]")[0];
			Log.i("efun", "截取后:" + baseUrl);
		}
		for (NameValuePair nameValuePair : getURLBean()) {
			stringBuilder.append(nameValuePair.getName()).append("=").append(nameValuePair.getValue()).append("&");
		}
		String query = "";
		try {
			// The whole joined query is encoded as one value, so '=' and '&' are escaped too:
			// "userid=7&timestamp=9" becomes "userid%3D7%26timestamp%3D9". The substring before
			// the last '&' drops the trailing separator; getURLBean always adds four pairs, so a
			// '&' is present.
			query = URLEncoder.encode(stringBuilder.substring(0, stringBuilder.lastIndexOf("&")),"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// If encoding fails, query stays empty and the URL ends with a bare "?".
		return baseUrl + "?" + query;
	}
}
