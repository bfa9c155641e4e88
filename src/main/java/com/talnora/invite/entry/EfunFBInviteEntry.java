/*
 * Starts the Facebook invite flow by fetching an invite configuration and then opening either the
 * invite screen or the fans screen. startFbInvite sets the language on the FBControls singleton,
 * reads the game code and two URL strings from resources, and shows a progress dialog. It then
 * passes a callback to EfunDynamicUrl.initInviteConfig and returns. When that callback runs, it
 * dismisses the progress dialog. A null config or a false isOpen() result launches
 * EfunFansActivity with isFlag "NoOpen"; otherwise InviteActivity receives the user and role
 * extras. The overload taking an EfunFBCallBack stores it in FbInviteFeedCallback before starting
 * the same flow.
 */
package com.talnora.invite.entry;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.talnora.core.beans.InviteConfigBean;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.task.command.impl.EfunInviteConfigCmd;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.invite.activity.EfunFansActivity;
import com.talnora.invite.activity.InviteActivity;
import com.talnora.invite.listener.FbInviteFeedCallback;
import com.talnora.invite.utils.FBControls;

/**
 * 类用途：Fb外部邀请接口入口
 */
public class EfunFBInviteEntry{
	
	/**
	 * Lazily created singleton; the class has no instance fields, so it carries no state, and
	 * getInstance is not synchronized.
	 */
	private static EfunFBInviteEntry fbInviteEntry;

	public static EfunFBInviteEntry getInstance(){
		if(fbInviteEntry == null){
			fbInviteEntry =  new EfunFBInviteEntry();
		}
		return fbInviteEntry;
	}
	
	/***
	 * 调用fb邀请接口，需要在主线程里面执行
	 * @param _uid efun用户编号
	 * @param _language 语言类型
	 * @param _roleid 角色ID
	 * @param _rolename 角色名
	 * @param _servercode 角色所属服务器
	 * @param useName 登录的账号信息
	 */
	public static void startFbInvite(Context _context , String _uid, String _language, String _roleid, String _rolename, final String _servercode, final String useName){

		FBControls.instance().setAssignLanguage(_language);
		String gameCode =  EfunResConfiguration.getGameCode(_context);
		String preUrl =  EfunResourceUtil.findStringByName(_context, "efunDynamicPreUrl");
		String spaUrl =  EfunResourceUtil.findStringByName(_context, "efunDynamicSpaUrl");

		final ProgressDialog dialog = new ProgressDialog(_context,ProgressDialog.THEME_HOLO_LIGHT);
		dialog.setMessage("Loading...");
		dialog.setCanceledOnTouchOutside(false);
		// The back key can cancel the dialog but an outside touch cannot. Cancelling does not
		// detach the config callback, which still dismisses the dialog and starts an activity when
		// it runs.
		dialog.setCancelable(true);
		dialog.show();

		// The method returns as soon as the request is handed off; everything below runs later,
		// inside the command callback.
		EfunDynamicUrl.initInviteConfig(new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand cmd) {
				// The cast assumes the command passed back is the EfunInviteConfigCmd that
				// initInviteConfig ran.
				EfunInviteConfigCmd configCmd = (EfunInviteConfigCmd) cmd ;
				final InviteConfigBean bean = configCmd.getResult() ;
				// Dismissing before branching closes the progress dialog on every outcome.
				dialog.dismiss();
				// A missing config is treated like a closed invite: the same NoOpen fans screen is
				// shown, with a warning logged as well.
				if(bean == null){
					Intent intent = new Intent(_context, EfunFansActivity.class);
					Bundle bundle1 = new Bundle();
					bundle1.putString("isFlag","NoOpen");
					intent.putExtras(bundle1);
					_context.startActivity(intent);
					EfunLogUtil.logW("InviteConfigBean is null in response");
				}else{
					// A platform set on FBControls takes priority; the resource configuration is
					// used only when it is null or empty.
					String appPlatform = FBControls.instance().getEfunAppPlatform();
					String version = EfunLocalUtil.getVersionCode(_context);
					if(TextUtils.isEmpty(appPlatform)){
						appPlatform = EfunResConfiguration.getEfunAppPlatform(_context);
					}
					String packageName = _context.getPackageName();
					Log.i("efun","useName:"+useName+",appPlatform:"+appPlatform+",version:"+version+",packageName:"+packageName+",JumpUrl:"+bean.getJumpUrl()+",ShareContent:"+bean.getFbShareContent()+",FbShareUrl:"+bean.getFbShareUrl()+",FbLikeUrl:"+bean.getFbLikeUrl()+",isOpen:"+bean.isOpen(appPlatform, version, packageName, useName));
					// isOpen decides from the platform, version code, package name and account
					// name; it is evaluated once for the log line above and again here.
					if(bean.isOpen(appPlatform, version, packageName, useName)){
						Intent fbInvite = new Intent(_context, InviteActivity.class);
						fbInvite.putExtra("uid",_uid);
						fbInvite.putExtra("language",_language);
						fbInvite.putExtra("roleid",_roleid);
						fbInvite.putExtra("rolename",_rolename);
						fbInvite.putExtra("servercode",_servercode);
						// Only the uid, language and role fields travel as extras; useName and the
						// config bean are not forwarded to the invite screen.
						_context.startActivity(fbInvite);
					}else{
						Intent intent = new Intent(_context, EfunFansActivity.class);
						Bundle bundle1 = new Bundle();
						bundle1.putString("isFlag","NoOpen");
						intent.putExtras(bundle1);
						_context.startActivity(intent);
					}
				}
			}
		},_context,gameCode,preUrl,spaUrl,"Fb");
	}
	
	/***
	 * 调用fb邀请接口，需要在主线程里面执行
	 * @param _uid efun用户编号
	 * @param _language 语言类型
	 * @param _roleid 角色ID
	 * @param _rolename 角色名
	 * @param _servercode 角色所属服务器
	 * @param useName 登录的账号信息
	 * @param efunFBCallBack 邀请回调接口
	 */
	public static void startFbInvite(Context _context, String _uid, String _language, String _roleid, String _rolename, String _servercode, String useName, FbInviteFeedCallback.EfunFBCallBack efunFBCallBack){
		// The callback is stored on the shared FbInviteFeedCallback instance before the flow
		// starts; this is the only difference from the other overload.
		FbInviteFeedCallback.getInstance().setEfunFBCallBack(efunFBCallBack);
		startFbInvite(_context, _uid, _language, _roleid, _rolename, _servercode, useName);
	}

}
