/*
 * Supplies the handlers that EfunBaseCommon calls for password change, password recovery, login,
 * registration, third-party binding and third-party login. Every SetCommon hook passes its command
 * to setEfunCommond, which sets the app platform and, when both login URLs from the dynamic URL
 * bean are usable, the preferred and spare URLs. Error handlers show the server message in a toast
 * and log the code. Most success handlers toast the returned message. Registration and third-party
 * login success also send one AppsFlyer registration event, guarded by a hasRegister flag in
 * Efun.db.
 */
package com.talnora.os.common;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.krui.common.EfunBaseCommon;
import com.talnora.os.ads.AdvertUtil;
import com.talnora.os.util.EfunHelper;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.execute.EfunBaseCmd;

public class EfunUserCommon extends EfunBaseCommon {

	@Override
	protected void efunChangePwdError(Context ctx, String errCode,
			String errMsg) {
		// Only errMsg reaches the user; errCode goes to the log alone.
		Toast.makeText(ctx, errMsg, Toast.LENGTH_SHORT).show();
		Log.i("efun", "修改密码失败:"+errCode+":"+errMsg);
	}

	@Override
	protected void efunChangePwdSetCommon(Context ctx, EfunBaseCmd cmd) {
		// Gives the command the platform and the login URLs saved by the dynamic-URL fetch.
		setEfunCommond(ctx,cmd);
	}

	@Override
	protected void efunChangePwdSuccess(Context ctx, LoginParameters params) {
		Toast.makeText(ctx, params.getMessage(), Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void efunForgetPwdError(Context ctx, String errCode, String errMsg) {
		Toast.makeText(ctx, errMsg, Toast.LENGTH_SHORT).show();
		Log.i("efun", "找回密码失败:"+errCode+":"+errMsg);
	}

	@Override
	protected void efunForgetPwdSetCommon(Context ctx, EfunBaseCmd cmd) {
		setEfunCommond(ctx,cmd);
	}

	@Override
	protected void efunForgetPwdSuccess(Context ctx, LoginParameters params) {
		Toast.makeText(ctx, params.getMessage(), Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void efunLoginError(Context ctx, String errCode, String errMsg) {
		Toast.makeText(ctx, errMsg, Toast.LENGTH_SHORT).show();
		Log.i("efun", "登录失败:"+errCode+":"+errMsg);
	}

	@Override
	protected void efunLoginSetCommon(Context ctx, EfunBaseCmd cmd) {
		setEfunCommond(ctx,cmd);
	}

	@Override
	protected void efunLoginSuccess(Context ctx, LoginParameters params) {
		Toast.makeText(ctx, params.getMessage(), Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void efunRegisterError(Context ctx, String errCode, String errMsg) {
		Toast.makeText(ctx, errMsg, Toast.LENGTH_SHORT).show();
		Log.i("efun", "注册失败:"+errCode+":"+errMsg);
	}

	@Override
	protected void efunRegisterSetCommon(Context ctx, EfunBaseCmd cmd) {
		setEfunCommond(ctx,cmd);
	}

	@Override
	protected void efunRegisterSuccess(Context ctx, LoginParameters params) {
		Toast.makeText(ctx, params.getMessage(), Toast.LENGTH_SHORT).show();
		// Stays false if the read throws, so a failed read still leads to the event being sent and
		// the flag saved.
		boolean hasRegister = false;
		try{
			hasRegister = EfunDatabase.getSimpleBoolean(ctx, "Efun.db", "hasRegister");
		}catch(Exception e){
			e.printStackTrace();
		}
		if(!hasRegister){
			// The flag is saved before the AppsFlyer call, so a throw from that call still stops
			// the event from being sent again. Third-party login uses the same flag, so only the
			// first success of either kind reports.
			EfunDatabase.saveSimpleInfo(ctx, "Efun.db", "hasRegister", true);
			//注册成功统计
			AdvertUtil.AdsAppflyer.appFlyerRegister(ctx);
		}
	}

	@Override
	protected void efunThirdBindError(Context ctx, String errCode, String errMsg) {
		Toast.makeText(ctx, errMsg, Toast.LENGTH_SHORT).show();
		Log.i("efun", "绑定失败:"+errCode+":"+errMsg);
	}

	@Override
	protected void efunThirdBindSetCommon(Context ctx, EfunBaseCmd cmd) {
		setEfunCommond(ctx,cmd);
	}

	@Override
	protected void efunThirdBindSuccess(Context ctx, LoginParameters params) {
		Toast.makeText(ctx, params.getMessage(), Toast.LENGTH_SHORT).show();
	}
	
	@Override
	protected void efunThirdBindErrorMac(Context ctx, String errCode, String errMsg) {
		Toast.makeText(ctx, errMsg, Toast.LENGTH_SHORT).show();
		Log.i("efun", "efunThirdBindErrorMac:"+errCode+":"+errMsg);
	}
	@Override
	protected void efunThirdBindSuccessMac(Context ctx, LoginParameters params) {
	}
	@Override
	protected void efunThirdBindMacSetCommon(Context ctx, EfunBaseCmd cmd) {
		setEfunCommond(ctx,cmd);
	}
	@Override
	protected void efunThirdLoginError(Context ctx, String errCode, String errMsg) {
		Toast.makeText(ctx, errMsg, Toast.LENGTH_SHORT).show();
		Log.i("efun", "第三方登录失败:"+errCode+":"+errMsg);
	}

	@Override
	protected void efunThirdLoginSetCommon(Context ctx, EfunBaseCmd cmd) {
		setEfunCommond(ctx,cmd);
	}

	@Override
	protected void efunThirdLoginSuccess(Context ctx, LoginParameters params) {
		Toast.makeText(ctx, params.getMessage(), Toast.LENGTH_SHORT).show();
		// Same one-time guard as registration success, on the same Efun.db flag.
		boolean hasRegister = false;
		try{
			hasRegister = EfunDatabase.getSimpleBoolean(ctx, "Efun.db", "hasRegister");
		}catch(Exception e){
			e.printStackTrace();
		}
		if(!hasRegister){
			EfunDatabase.saveSimpleInfo(ctx, "Efun.db", "hasRegister", true);
			//注册成功统计
			AdvertUtil.AdsAppflyer.appFlyerRegister(ctx);
		}
	}

	/**
	 * Sets the platform first, so the command gets it even when no usable dynamic URLs exist.
	 */
	private static void setEfunCommond(Context ctx, EfunBaseCmd comand) {

		UrlBean urlBean = EfunDynamicUrl.getUrlBean(ctx);
		// 传入动态URL
		 try {
			comand.setAppPlatform(EfunHelper.getEfunAppPlatform(ctx));

			
			// Both login URLs must be non-null and non-empty; if either fails, neither is set and
			// the command's URLs are left as they were.
			if (null != urlBean
					&& null != urlBean.getEfunLoginPreferredUrl()
					&& !urlBean.getEfunLoginPreferredUrl().equals("")
					&& null != urlBean.getEfunLoginSpareUrl()
					&& !urlBean.getEfunLoginSpareUrl().equals("")) {
				comand.setPreferredUrl(urlBean.getEfunLoginPreferredUrl());
				comand.setSparedUrl(urlBean.getEfunLoginSpareUrl());
				Log.i("efun", "登录相关部分获取动态域名成功!");
			}else{
				Log.i("efun", "登录相关部分获取动态域名失败!");
			}
			
		} catch (Exception e) {
			// Any exception is logged and swallowed; a throw from setAppPlatform also skips the
			// URL step.
			Log.i("efun", "登录相关部分获取动态域名出现Exception:"+e.toString());
		}

	}
	
}
