/*
 * A single entry point the game calls for account screens, leaderboards, achievements and
 * analytics events. Account calls go through EfunManager.init(activity), and the user-center and
 * restart calls are posted with runOnUiThread so they run on the UI thread whichever thread the
 * game calls from. The leaderboard and achievement helpers forward to GoogleGameClient only when
 * EfunHelper.getEfunAppPlatform reports an empty code or e00001, and otherwise do nothing. Event
 * helpers build either an SdkEvent for EfunSdkEventsLogger or a key-value map for
 * AdvertUtil.AdsAppflyer.
 */
package com.talnora.sdk.entrance.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talnora.ads.event.EfunSdkEventsLogger;
import com.talnora.ads.event.SdkEvent;
import com.talnora.krui.callback.EfunRestarGameImpl;
import com.talnora.krui.inter.EfunManager;
import com.talnora.os.ads.AdvertUtil;
import com.talnora.os.util.EfunHelper;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.google.games.basegameutils.GoogleGameClient;

import java.util.HashMap;
import java.util.Map;

public class EfunPlatform {

	/**
	 * Created lazily by getInstance. The class has no other fields, so the instance only serves
	 * the three account methods.
	 */
	private static EfunPlatform instance = null;

	private EfunPlatform() {

	}

	/**
	 * Creates the instance on the first call and returns that same one on each later call.
	 */
	public static EfunPlatform getInstance() {
		if (instance != null) {
			return instance;
		} else {
			instance = new EfunPlatform();
			return instance;
		}
	}

	/**
	 * 查询用户是否已经登陆 true为已经登陆，false为没有登陆
	 * 
	 * @param act
	 * @return
	 */
	public boolean efunHasUser(Activity act) {
		// Runs on the calling thread, unlike the two methods below, since the result is returned
		// directly.
		return EfunManager.init(act).efunHasUser(act);
	}

	/**
	 * 用户中心
	 * 
	 * @param ctx
	 * @param impl
	 */
	public void efunUserCenter(final Activity ctx, final EfunRestarGameImpl impl, final String roleId, final String roleName, final String serverCode, final String vipLevel) {
		// runOnUiThread runs the task at once when already on the UI thread and queues it
		// otherwise, so this method may return before the user center opens.
		ctx.runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				EfunManager.init(ctx).efunUserCenter(ctx, impl,roleId,roleName,serverCode, vipLevel);
			}
		});
	}

	/**
	 * 重启游戏
	 * 
	 * @param ctx
	 * @param onEfunLoginListener
	 */
	public void efunRestarGame(final Activity ctx, final OnEfunLoginListener onEfunLoginListener) {
		ctx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// onEfunLoginListener is handed to EfunManager unchanged; this method adds only
				// the hop to the UI thread.
				EfunManager.init(ctx).efunRestarGame(onEfunLoginListener);

			}
		});
	}

	// -----------------gamehelper-----------------------
	/**
	 * 提交分数到对应的排行榜
	 * 
	 * @param activity
	 *            当前activity实例
	 * @param leaderboaderId
	 *            对应排行榜ID
	 * @param score
	 *            提交的分数
	 */
	public static void submitScore(Activity activity, String leaderboaderId, long score) {
		String type = EfunHelper.getEfunAppPlatform(activity);
		// Calls reach GoogleGameClient only for these two platform codes. Any other code drops the
		// call silently, and each helper below repeats the same check.
		if(type.equals("") || type.equals("e00001")){
			GoogleGameClient.submitScore(activity, leaderboaderId, score);
		}
	}
	
	/**
	 * 显示 对应排行榜
	 * @param activity	当前activity实例
	 * @param leaderboaderId 对应排行榜ID
	 */
	public static void showLeaderboader(Activity activity,String leaderboaderId){
		String type = EfunHelper.getEfunAppPlatform(activity);
		if(type.equals("") || type.equals("e00001")){
			GoogleGameClient.showLeaderboader(activity, leaderboaderId);
		}
	}
	
	/**
	 * 显示 所有排行榜
	 * @param activity	当前activity实例
	 */
	public static void showAllLeaderboaders(Activity activity){
		String type = EfunHelper.getEfunAppPlatform(activity);
		if(type.equals("") || type.equals("e00001")){
			GoogleGameClient.showAllLeaderboaders(activity);
		}
	}
	
	/**
	 * 显示 所有成就
	 * @param activity	当前activity实例
	 */
	public static void showAchievement(Activity activity){
		String type = EfunHelper.getEfunAppPlatform(activity);
		if(type.equals("") || type.equals("e00001")){
			GoogleGameClient.showAchievement(activity);
		}
	}
	
	/**
	 * 解锁 增量成就
	 * @param activity	当前activity实例
	 * @param achievementId	对应成就ID
	 */
	public static void unlockAchievementYesStep(Activity activity,String achievementId){
		String type = EfunHelper.getEfunAppPlatform(activity);
		if(type.equals("") || type.equals("e00001")){
			// Takes the stepped-achievement path of GoogleGameClient; unlockAchievementNoStep
			// below takes the single-unlock path.
			GoogleGameClient.unlockAchievementYesStep(activity, achievementId);
		}
	}

	/**
	 * 解锁 普通成就
	 * @param activity	当前activity实例
	 * @param achievementId	对应成就ID
	 */
	public static void unlockAchievementNoStep(Activity activity,String achievementId){
		String type = EfunHelper.getEfunAppPlatform(activity);
		if(type.equals("") || type.equals("e00001")){
			GoogleGameClient.unlockAchievementNoStep(activity, achievementId);
		}
	}
	// -----------------gamehelper-----------------------
	
	/**
	 *    完成引导事件
	 * @param mContext
	 * @param uid
	 * @param level
	 * @param roleId
	 */
   public static void sendFinishGuideEvent(Context mContext,String uid,String level,String roleId){
	   SdkEvent efunSdkEvent = new SdkEvent();
	   // The finish-guide and created-role events share the parent event newRole and differ only
	   // in the child event name.
	   efunSdkEvent.setParentEvent("newRole");
	   efunSdkEvent.setChildEvent("newRole_finishguide");
	   efunSdkEvent.setRoleId(roleId);
	   efunSdkEvent.setRoleLevel(level);
	   efunSdkEvent.setUserId(uid);
	   //记录事件
	   EfunSdkEventsLogger.logEvent(mContext, efunSdkEvent);
   }

  /**
   *   创建角色事件
   */
   public static void sendCreatedRoleEvent(Context mContext,String uid,String level,String roleId){
	   SdkEvent efunSdkEvent = new SdkEvent();    
	   efunSdkEvent.setParentEvent("newRole");
	   efunSdkEvent.setChildEvent("newRole_createdRole");
	   efunSdkEvent.setRoleId(roleId);
	   efunSdkEvent.setRoleLevel(level);
	   efunSdkEvent.setUserId(uid);
	   EfunSdkEventsLogger.logEvent(mContext, efunSdkEvent);
   }
   
   public static void sendUploadLevelEvent(Context mContext, String level){
	   // Unlike the two role events, this goes to AdvertUtil.AdsAppflyer as an event named level.
	   // Its map has one entry, level, holding the given value, and no user or role id is sent.
	   Map<String, Object> mAdKeyWithAdValueMap = new HashMap<String, Object>();
	   mAdKeyWithAdValueMap.put("level", level);
	   AdvertUtil.AdsAppflyer.sendTrackingWithEvent(mContext, "level", mAdKeyWithAdValueMap);
   }

	public static void sendOnCreateEvent(Context mContext, Intent intent) {
	}

}
