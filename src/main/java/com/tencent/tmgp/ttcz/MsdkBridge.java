/*
 * Connects native game code to the MSDK login and sharing SDK, the Midas payment SDK and the XG
 * push SDK on Android. Native code calls the public methods here, and many of them post a single
 * SDK call to the UI thread through mActivity.runOnUiThread. Results go back to native code
 * through the native methods declared in this class. The constructor must run before anything
 * else, because it fills the static mActivity, currentBridge, clipboard, telephony and imageUtil
 * fields that most methods read. Platform and scene codes cross the boundary as small ints and are
 * mapped to SDK enums by the conversion helpers. Share methods that need image bytes load them on
 * a new background thread through ImageUtil, then go back to the UI thread to call the SDK or to
 * report failure through onShare.
 */
package com.tencent.tmgp.ttcz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.midas.api.APMidasPayAPI;
import com.tencent.midas.api.APMidasResponse;
import com.tencent.midas.api.IAPMidasNetCallBack;
import com.tencent.midas.api.IAPMidasPayCallBack;
import com.tencent.midas.api.request.APMidasGameRequest;
import com.tencent.midas.api.request.APMidasGoodsRequest;
import com.tencent.midas.api.request.APMidasMonthRequest;
import com.tencent.midas.api.request.APMidasNetRequest;
import com.tencent.midas.api.request.APMidasSubscribeRequest;
import com.tencent.midas.comm.APLog;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.TokenRet;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.api.eQQScene;
import com.tencent.msdk.api.eWechatScene;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.msdk.notice.eMSDK_SCREENDIR;
import com.tencent.msdk.qq.ApiName;
import com.tencent.msdk.tools.Logger;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

public class MsdkBridge implements IAPMidasPayCallBack{
	
	/**
	 * Cached channel id, filled only by getChannelIDInner; getChannelID returns null until that
	 * has run.
	 */
	protected static String mChannelID;
	/**
	 * Static, so every bridge and every runOnUiThread post uses the activity passed to the most
	 * recent constructor.
	 */
	public static Activity mActivity;
	/**
	 * Points at the most recently constructed bridge; a second construction replaces it.
	 */
	public static MsdkBridge currentBridge;
	private static ClipboardManager cmb;
	private static TelephonyManager tm;
	public static JSONObject configJson = null;
	/**
	 * Guard flag that keeps a second quit dialog from stacking on top of one already shown; it is
	 * reset only by the dialog's two buttons.
	 */
	private static boolean showQuitTip = false;
	/**
	 * Returned by platform(); it starts at ePlatform_None's value and keeps it until something
	 * assigns the field.
	 */
	protected static int mPlatform = EPlatform.ePlatform_None.val();
	/**
	 * Cached install flags, written only by getPlatformInstalled and read by platformInstalled;
	 * both stay false until the first query.
	 */
	protected static boolean  installQQ = false;
	protected static boolean installWX = false;

	/**
	 * Runs first in the call order: it publishes this bridge and its activity in static fields,
	 * creates the shared ImageUtil, and looks up the clipboard and telephony services from the
	 * application context so they do not hold the activity itself.
	 */
	MsdkBridge(Activity curActivity) {
		mActivity = curActivity;
		currentBridge = this;
		imageUtil = new ImageUtil();
		
		Context context = mActivity.getApplicationContext();
		cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
	
	/**
	 * Drains the stream in 4096-byte chunks into memory and returns it as text, logging the
	 * content; on any exception it logs and returns null instead of throwing.
	 */
	private static String readContent(InputStream is)
	{
		try
		{
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			
			byte[] buf = new byte[4096];
			while(true)
			{
				int len = is.read(buf);
				// read returns -1 at end of stream, so stopping at len <= 0 ends the loop at EOF;
				// a zero return would also end it early.
				if(len<=0)
				{
					break;
				}
				stream.write(buf,0,len);
			}
			
			is.close();
			// ByteArrayOutputStream.toString() decodes with the platform default charset, so the
			// asset's encoding must match it.
			String str = stream.toString();
			Logger.d("config:"+str);
			return str;
	
		}
		catch ( IOException e)
		{
			e.printStackTrace();
		}
		catch(Exception e)
		{
			Logger.d("failed to read config file");
		}
		
		return null;
		
		
	}
	
	/**
	 * Reads an asset bundled in the APK by name and returns its text, or null when the asset
	 * cannot be opened or read.
	 */
	public static String readFile(Context pContext, String filename) {
		String strRead = null;

		try {
			InputStream inputS = pContext.getAssets().open(filename);
			strRead = readContent(inputS);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return strRead;
	}
	
	
	/**
	 * Maps native platform codes to SDK enums: 1 gives ePlatform_Weixin, 2 gives ePlatform_QQ and
	 * 4 gives ePlatform_QQHall; any other value, including 0 and 3, falls back to ePlatform_None.
	 */
	public static EPlatform platform2Enum(int platform)
	{
		EPlatform value = EPlatform.ePlatform_None;
		if(platform==1)
		{
			value = EPlatform.ePlatform_Weixin;
		}
		else if(platform ==2)
		{
			value = EPlatform.ePlatform_QQ;
		}
		else if(platform==4)
		{
			value = EPlatform.ePlatform_QQHall;
		}
		
		
		return value;
		
	}
	
	/**
	 * Only 0 selects landscape; every other value, for example 1 or -1, selects the sensor-driven
	 * direction.
	 */
	public static eMSDK_SCREENDIR screendir2Enum(int screendir)
	{
		eMSDK_SCREENDIR value = eMSDK_SCREENDIR.eMSDK_SCREENDIR_LANDSCAPE;
		if(screendir==0)
		{
			value = eMSDK_SCREENDIR.eMSDK_SCREENDIR_LANDSCAPE;
		}
		else
		{
			value = eMSDK_SCREENDIR.eMSDK_SCREENDIR_SENSOR;
		}
		
		return value;
		
	}
	
	/**
	 * Inverse of platform2Enum: it gives 0, 1, 2 or 4, and any enum value not listed also yields
	 * 0, so such values read as "no platform" on the native side.
	 */
	public static int enum2platform(EPlatform plat)
	{
		int value = 0;
		if(plat==EPlatform.ePlatform_None)
		{
			value = 0;
		}
		else if(plat==EPlatform.ePlatform_Weixin)
		{
			value = 1;
		}
		else if(plat==EPlatform.ePlatform_QQ)
		{
			value = 2;
		}
		else if(plat==EPlatform.ePlatform_QQHall)
		{
			value = 4;
		}
		
		
		return value;
		
	}
	
	/**
	 * Scene 1 maps to QQScene_Session; 2 and every unrecognised value map to QQScene_QZone.
	 */
	public static eQQScene int2QQScene(int scene)
	{
		eQQScene value = eQQScene.QQScene_QZone;
		if(scene==1)
		{
			value = eQQScene.QQScene_Session;
		}
		else if(scene==2)
		{
			value = eQQScene.QQScene_QZone;
		}
		return value;
	}
	
	
	/**
	 * Scene 2 maps to WechatScene_Timeline; 1 and every unrecognised value map to
	 * WechatScene_Session. The default here differs from int2QQScene.
	 */
	public static eWechatScene int2WXScene(int scene)
	{
		eWechatScene value = eWechatScene.WechatScene_Session;
		if(scene==1)
		{
			value = eWechatScene.WechatScene_Session;
		}
		else if(scene==2)
		{
			value = eWechatScene.WechatScene_Timeline;
		}
		return value;
	}
	 
	
	/**
	 * Must be called before platformInstalled, which only reads the two static flags set here and
	 * never asks the SDK itself.
	 */
	public void getPlatformInstalled()
	{
		 installQQ = WGPlatform.WGIsPlatformInstalled(EPlatform.ePlatform_QQ);
		 Logger.d("installQQ:"+(installQQ?"yes":"no"));
		 installWX = WGPlatform.WGIsPlatformInstalled(EPlatform.ePlatform_Weixin);
		 Logger.d("installWX:"+(installWX?"yes":"no"));	
	}
	/**
	 * Stores the channel id in the static cache; getChannelId, by contrast, queries the SDK on
	 * every call.
	 */
	public void getChannelIDInner()
	{
       	mChannelID = WGPlatform.WGGetChannelId();
	}
	
	public  int platform()
	{
		return  mPlatform;
	}
	
	/**
	 * Uses the same codes as platform2Enum (1 for Weixin, 2 for QQ) and returns the cached flag;
	 * any other code, including 4, returns false.
	 */
	public boolean platformInstalled(int platform)
	{
		boolean ret = false;
		if(platform==1)
		{
			ret = installWX;
		}
		else if(platform == 2)
		{
			ret = installQQ;
		}
		return ret;
	}
	
	
	public  String getChannelID()
	{
		return mChannelID;
	}
	
 
	/**
	 * Type 0 takes the WGLoginWithLocalInfo path; any other type is mapped by platform2Enum. For
	 * example, type 2 calls WGLogin with ePlatform_QQ, and type 3 passes ePlatform_None.
	 */
	public  void login(final int type)
	{
		mActivity.runOnUiThread(new Runnable(){
     	@Override
	   	public  void run(){
        		if(type==0)
        		{
            	    WGPlatform.WGLoginWithLocalInfo();
        		}
        		else
        		{
	               WGPlatform.WGLogin(platform2Enum(type));
        		}
       	}
    	});
	}

	public void logout()
	{
		mActivity.runOnUiThread(new Runnable(){
     	  @Override
		   public  void run(){
              WGPlatform.WGLogout();
     	  }
    	});
	 
	}
	

	/**
	 * Sets the flag before posting, so a second call made before the dialog appears is ignored
	 * rather than queueing a second dialog.
	 */
	public void showQuitTips() 
	{
		if(!showQuitTip)
		{
			showQuitTip = true;
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					MsdkBridge.this.showQuitTipsUIThread();
				}
			});
		}
	}

	public void refreshWXToken()
	{
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WGPlatform.WGRefreshWXToken();
			}
		});
	}
	
	/**
	 * Must run on the UI thread because it builds and shows a dialog. Confirming finishes the
	 * activity; cancelling only dismisses. Both buttons clear showQuitTip so the dialog can be
	 * shown again.
	 */
	private void showQuitTipsUIThread() 
	{
		// setCancelable(false) keeps back-press and outside touches from dismissing the dialog;
		// those paths would bypass the button handlers and leave showQuitTip stuck at true,
		// blocking every later quit prompt.
		new AlertDialog.Builder(mActivity).setTitle("退出程序").setMessage("是否退出程序").setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dlg, int id) {
				showQuitTip = false;
				mActivity.finish();
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dlg, int id) {
				Logger.d("quitTips cancel");
				showQuitTip = false;
				dlg.dismiss();
			}
		}).setCancelable(false).create().show();
	}

	
	//////////////////////////////////////////////////////////
	//  midas pay
	//////////////////////////////////////////////////////////
	
	@Override
	public void MidasPayCallBack(APMidasResponse response) {
		
				// Midas invokes this with the purchase outcome for every request launched with
				// this bridge as its callback; the fields are logged and then passed unchanged to
				// native code.
				APLog.i("MidasPayCallBack", "resultCode:"+response.resultCode);
				APLog.i("MidasPayCallBack", "resultMsg:"+response.resultMsg);
				APLog.i("MidasPayCallBack", "realSaveNum:"+response.realSaveNum);
				APLog.i("MidasPayCallBack", "payChannel:"+response.payChannel);
				APLog.i("MidasPayCallBack", "payState:"+response.payState);
				APLog.i("MidasPayCallBack", "provideState:"+response.provideState);

				// The argument order must match the native onPayCallback signature; extendInfo
				// travels as the last string.
				onPayCallback(response.resultCode, response.resultMsg, response.realSaveNum,  response.payChannel, response.payState, response.provideState,  response.extendInfo);
	}

	@Override
	public void MidasPayNeedLogin() {
		APLog.i("MidasPayCallBack", "NeedLogin");
		// Only logs and notifies native code, which decides how to re-authenticate.
		onPayNeedLogin();
	}

	/**
	 * Maps the native icon code to a drawable id: codes 1 through 4 pick the four listed
	 * drawables, and 0 or any other value keeps the first default. Used by all four launch
	 * methods.
	 */
	private int GetIcon(int defResId)
	{
		int iconId = R.drawable.zuanshi;
		if(defResId == 1)
		    iconId = R.drawable.yuanbao;
		else if(defResId == 2)
		    iconId = R.drawable.qqvip;
		else if(defResId == 3)
		    iconId = R.drawable.qqsvip;
		else if(defResId == 4)
		    iconId = R.drawable.huangzuan;
		 
		return iconId;
	}
	
	/**
	 * Builds an APMidasGameRequest from flat arguments that native code can pass, then launches it
	 * on the UI thread with this bridge as the pay callback, so the result arrives in
	 * MidasPayCallBack.
	 */
	public void launchPay(final String offerId,final String openId,final String payToken,final String sessionId,final String sessionType,final String zoneId,final String pf,final String pfKey,final String acctType,final String saveValue,final int isCanChange,final int resId,final String extendInfo_unit, final int  extendInfo_isShowNum,final int  extendInfo_isShowListOtherNum,final String drmInfo,final String discoutId,final String payChannel,final String discountType,final String discountUrl,final String extras)
	{
		Logger.d("call launchpay");
		// Inside the anonymous Runnable, this refers to the Runnable, so the bridge is captured
		// here to pass as the IAPMidasPayCallBack.
		final MsdkBridge self = this;
	mActivity.runOnUiThread(new Runnable() {
					  @Override
					  public  void run() {
		                  APMidasGameRequest req = new APMidasGameRequest();
		                  req.offerId = offerId;
		                  req.openId = openId;
		                  // The pay token is sent in the request's openKey field.
		                  req.openKey = payToken;
		                  req.sessionId = sessionId;
		                  req.sessionType = sessionType;
		                  req.zoneId = zoneId;
		                  req.pf = pf;
		                  req.pfKey = pfKey;
		                  req.acctType = acctType;
		                  req.saveValue = saveValue;
		                  // Native code passes booleans as ints: 0 means false and any non-zero
		                  // value, for example 2, means true. The same rule applies to every int
		                  // flag below.
		                  req.isCanChange = (isCanChange==0?false:true);
		                  // resId carries a drawable id resolved through GetIcon, not the raw
		                  // code; code 3, for example, becomes the id of the fourth drawable in
		                  // GetIcon's list.
		                  req.resId = GetIcon(resId); 
		                  req.extendInfo.unit = extendInfo_unit;
		                  req.extendInfo.isShowNum = (extendInfo_isShowNum==0?false:true);
		                  req.extendInfo.isShowListOtherNum = (extendInfo_isShowListOtherNum==0?false:true);
		                  req.mpInfo.drmInfo = drmInfo;
		                  req.mpInfo.discoutId = discoutId;
		                  req.mpInfo.payChannel = payChannel;
		                  req.mpInfo.discountType = discountType;
		                  req.mpInfo.discountUrl = discountUrl;
		                  req.mpInfo.extras = extras;
		                  
						 APMidasPayAPI.launchPay(mActivity, req, self);
					   }
			    });
	}

	/**
	 * Same flow as launchPay but with an APMidasGoodsRequest, which adds mall type, token type,
	 * product id, goods token URL and reserv, and sets only the unit and show-number parts of
	 * extendInfo.
	 */
	public void launchGoods(final String offerId, 
		                      final String openId, 
		                      final String payToken, 
		                      final String sessionId, 
		                      final String sessionType, 
		                      final String zoneId, 
		                      final String pf, 
		                      final String pfKey, 
		                      final int mallType, 
		                      final int tokenType, 
		                      final String prodcutId,
		                      final String saveValue, 
		                      final String goodsTokenUrl,
		                      final int isCanChange, 
		                      final int resId, 
		                      final String reserv, 
		                      final String extendInfo_unit, 
		                      final int extendInfo_isShowNum, 
		                      final String payChannel,
		                      final String discountType,
		                      final String discountUrl,
		                      final String extras) {
		final MsdkBridge self = this;
		mActivity.runOnUiThread(new Runnable(){
			@Override
				public  void run() {
		        APMidasGoodsRequest req = new APMidasGoodsRequest();
			        req.offerId = offerId;
		            req.openId = openId;
		            req.openKey = payToken;
		            req.sessionId = sessionId;
					req.sessionType = sessionType;
		            req.zoneId = zoneId;
		            req.pf = pf;
		            req.pfKey = pfKey;
					req.mallType = mallType;
					req.tokenType = tokenType;
					// prodcutId is the field name on the Midas goods request class and must be
					// spelled as it stands.
					req.prodcutId = prodcutId;
					req.saveValue = saveValue;
					req.goodsTokenUrl = goodsTokenUrl;
					req.isCanChange = (isCanChange==0?false:true);
		            req.resId = GetIcon(resId); 
					req.reserv = reserv;
		            req.extendInfo.unit = extendInfo_unit;
		            req.extendInfo.isShowNum = (extendInfo_isShowNum==0?false:true);
		            req.mpInfo.payChannel = payChannel;
		            req.mpInfo.discountType = discountType;
		            req.mpInfo.discountUrl = discountUrl;
		            req.mpInfo.extras = extras;
						APMidasPayAPI.launchPay(mActivity, req, self);
			    }
		});    
	}
	
	/**
	 * Same flow as launchPay with an APMidasMonthRequest: serviceCode, serviceName, remark and
	 * serviceType identify the monthly service, and autoPay is converted from an int flag.
	 */
	public void launchMonth(final String offerId, 
		                      final String openId, 
		                      final String payToken, 
		                      final String sessionId, 
		                      final String sessionType, 
		                      final String zoneId, 
		                      final String pf, 
		                      final String pfKey, 
		                      final String serviceCode, 
		                      final String serviceName, 
		                      final String remark, 
		                      final int serviceType, 
		                      final int autoPay, 
		                      final String saveValue, 
		                      final int isCanChange, 
		                      final int resId,
		                      final String reserv, 
		                      final int extendInfo_isShowNum,
		                      final int extendInfo_isShowListOtherNum) {
		final MsdkBridge self = this;
		 mActivity.runOnUiThread(new Runnable(){
		        @Override
			        public  void run(){
		        		APMidasMonthRequest req = new APMidasMonthRequest();
				        req.offerId = offerId;
			            req.openId = openId;
			            req.openKey = payToken;
			            req.sessionId = sessionId;
						req.sessionType = sessionType;
			            req.zoneId = zoneId;
			            req.pf = pf;
			            req.pfKey = pfKey;
			            req.serviceCode = serviceCode;
			            req.serviceName = serviceName;
			            req.remark = remark;
						req.serviceType = serviceType;
						req.autoPay = (autoPay==0?false:true);
			            req.saveValue = saveValue;
						req.isCanChange = (isCanChange==0?false:true);
			            req.resId = GetIcon(resId); 
						req.reserv = reserv;
			            req.extendInfo.isShowNum = (extendInfo_isShowNum==0?false:true);
			            req.extendInfo.isShowListOtherNum = (extendInfo_isShowListOtherNum==0?false:true);
						APMidasPayAPI.launchPay(mActivity, req, self);
			      }
		 });
	}

	/**
	 * Same flow as launchPay with an APMidasSubscribeRequest, which carries a productId alongside
	 * the service code and name. It has no reserv or unit argument.
	 */
	public void launchSubscribe(final String offerId, 
		                      final String openId, 
		                      final String payToken, 
		                      final String sessionId, 
		                      final String sessionType, 
		                      final String zoneId, 
		                      final String pf, 
		                      final String pfKey,
		                      final String serviceCode,
		                      final String serviceName, 
		                      final String productId, 
		                      final String remark, 
		                      final int autoPay, 
		                      final String saveValue, 
		                      final int isCanChange,
		                      final int resId, 
		                      final int extendInfo_isShowNum,
		                      final int extendInfo_isShowListOtherNum) {
		final MsdkBridge self = this;
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
		     APMidasSubscribeRequest req = new APMidasSubscribeRequest();
	         req.offerId = offerId;
	         req.openId = openId;
	         req.openKey = payToken;
	         req.sessionId = sessionId;
	         req.sessionType = sessionType;
	         req.zoneId = zoneId;
	         req.pf = pf;
	         req.pfKey = pfKey;
	         req.serviceCode = serviceCode;
	         req.serviceName = serviceName;
	         req.productId = productId;
	         req.remark = remark;
	         req.autoPay = (autoPay==0?false:true);
	         req.saveValue = saveValue;
	         req.isCanChange = (isCanChange==0?false:true);
	         req.resId = GetIcon(resId); 
	         req.extendInfo.isShowNum = (extendInfo_isShowNum==0?false:true);
	         req.extendInfo.isShowListOtherNum = (extendInfo_isShowListOtherNum==0?false:true);
			 APMidasPayAPI.launchPay(mActivity, req, self);
             }
         });
	}
	
	/**
	 * Sends a Midas network request through launchNet rather than launchPay, so the result comes
	 * through the inline IAPMidasNetCallBack and not through MidasPayCallBack.
	 */
	public void launchYingXiao(final String offerId, 
		                      final String openId, 
		                      final String payToken, 
		                      final String sessionId, 
		                      final String sessionType, 
		                      final String zoneId, 
		                      final String pf,
		                      final String pfKey, 
		                      final String reqType) {
		   
		final MsdkBridge self = this;
		mActivity.runOnUiThread(new Runnable(){
		                @Override
		                public void run(){
		                	 APMidasNetRequest req = new APMidasNetRequest();
					         req.offerId = offerId;
				             req.openId = openId;
				             req.openKey = payToken;
				             req.sessionId = sessionId;
							 req.sessionType = sessionType;
				             req.zoneId = zoneId;
				             req.pf = pf;
				             req.pfKey = pfKey;
				             // A null or empty reqType falls back to APMidasNetRequest.NET_REQ_MP;
				             // any non-empty value is passed through unchecked.
				             if(reqType!=null && reqType.length()>0)
				                req.reqType = reqType;
				             else
				            	req.reqType= APMidasNetRequest.NET_REQ_MP;
					         APMidasPayAPI.launchNet(mActivity, req, new IAPMidasNetCallBack(){
	
							@Override
							public void MidasNetFinish(String infoIn, String infoOut) {
								Logger.d("IAPMidasNetCallBack","MidasNetFinish:<"+infoIn +">" + infoOut);
								// Only the success path reaches native code, as the JSON string
								// infoOut; error and stop events below are only logged, so native
								// code gets no reply in those cases.
								self.onYingXiaoJsonInfo(infoOut);
							}

							@Override
							public void MidasNetError(String infoIn, int flag, String infoOut) {
								Logger.d("IAPMidasNetCallBack","MidasNetError:" + flag + ":" + infoOut);
							}
	
							@Override
							public void MidasNetStop(String infoIn) {
								Logger.d("IAPMidasNetCallBack","MidasNetStop");
							}
	
						});
		            } 
		});
	}
	
	
	// 游戏公告接口 
	public native void  fetchNoticeInfoNative(String strVal);
	
	/**
	 * Runs the native fetchNoticeInfoNative on the UI thread, so the native implementation
	 * executes there rather than on the caller's thread.
	 */
	public void fetchNoticeInfo(final String strVal)
	{
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				 fetchNoticeInfoNative(strVal);

			}
		});
	}
	
	/**
	 * Passes the string straight to WGShowNotice on the UI thread.
	 */
	public void showNotice(final String strVal) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			   WGPlatform.WGShowNotice(strVal);
			}
		});
	}
	// 手Q公告接口
	public void hideScrollNotice() {
		
		// Same UI-thread wrapper pattern as showNotice, with no arguments.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				 WGPlatform.WGHideScrollNotice();

			}
		});
	}

	// 手Q相关接口

	public void queryQQMyInfo() {
		// The query is only posted here; nothing is returned to the caller.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WGPlatform.WGQueryQQMyInfo();

			}
		});
	}

	// 微信相关接口

	public void queryWXMyInfo() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WGPlatform.WGQueryWXMyInfo();

			}
		});
	}
	
	// type: 2 = QQ, 1 = Weixin
	public void queryGameFriendsInfo(final int type) {
		// Uses the platform codes of platform2Enum: 2 queries QQ game friends and 1 queries WeChat
		// game friends. Any other value does nothing and reports nothing.
		if(type==2)
		{
	       mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WGPlatform.WGQueryQQGameFriendsInfo();
			}
	    });
		}
		else if(type==1)
		{
	       mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WGPlatform.WGQueryWXGameFriendsInfo();
			}
	    });
		}
	}
	
	// 信鸽相关接口
	
	public void registerXG(final int val) 
	{
		
		// A non-zero value registers the device with XG push and 0 unregisters it; the callbacks
		// only log, so native code is not told the outcome.
		if (val!=0) {
			// 注册推送
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					XGPushManager.registerPush(mActivity
							.getApplicationContext(),
							new XGIOperateCallback() {

								@Override
								public void onSuccess(Object data, int flag) 
								{
									Log.w("TPush",
											"+++ register push sucess. token:"
													+ data);
								}

								@Override
								public void onFail(Object data, int errCode,
										String msg) 
								{
									Log.w("TPush",
											"+++ register push fail. token:"
													+ data + ", errCode:" + errCode
													+ ",msg:" + msg);
								}

							});
				}
			});
		} else {

			// 取消注册推送
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					XGPushManager.unregisterPush(mActivity
							.getApplicationContext());
				}
			});
		}
	}

	/**
	 * Registers push for the device bound to the given account string; success and failure are
	 * only logged, and the account appears in both log lines.
	 */
	public void registerXGAccount(final String account) 
	{
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				XGPushManager.registerPush(mActivity.getApplicationContext(),
						account, new XGIOperateCallback() {

							@Override
							public void onSuccess(Object data, int flag) {
								Log.w("TPush",
										"+++ register push for account:"
												+ account + " sucess. token:"
												+ data);
							}

							@Override
							public void onFail(Object data, int errCode,
									String msg) {
								Log.w("TPush",
										"+++ register push for account:"
												+ account + " fail. token:"
												+ data + ", errCode:" + errCode
												+ ",msg:" + msg);
							}
						});
			}
		});
	}

	// 分享
	public native void onShare(int platform, int flag, String desc,
			String extInfo);

	/**
	 * imgUrl must not be null: its length() is taken as the SDK's length argument, and a null
	 * value would throw NullPointerException on the UI thread.
	 */
	public void sendToQQ(final int scene, final String title, 
								final String desc,
								final String url, 
								final String imgUrl) {

		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.w("MSDK", "call sendToQQ in android");
				Log.w("MSDK", "param:" + title + "," + desc + "," + url + ","
						+ imgUrl);

				// The length passed is the character count of imgUrl, not a byte count of image
				// data.
				WGPlatform.WGSendToQQ(int2QQScene(scene), title, desc, url,
						imgUrl, imgUrl.length());
			}
		});
	}

	/**
	 * Forwards all arguments unchanged to WGSendToQQGameFriend on the UI thread; act is passed as
	 * a raw int with no conversion.
	 */
	public void sendToQQGameFriend(final int act,
			final String fopenid,
			final String title, 
			final String summary,
			final String url, 
			final String imgUrl,
			final String previewText, 
			final String gameTag) {

		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.w("MSDK", "call sendToQQGameFriend in android");
				Log.w("MSDK", "param:" + title + "," + summary + ","
						+ url + "," + imgUrl);

				WGPlatform.WGSendToQQGameFriend(act, fopenid, title, summary,
						url, imgUrl, previewText, gameTag);
			}
		});
	}
	
	/**
	 * Sends a message to a WeChat game friend on the UI thread; the parameters are in a different
	 * order from the SDK call below.
	 */
	public void sendToWXGameFriend(final String fopenid, 
			final String title, 
			final String description,
			final String mediaId, 
			final String messageExt, 
			final String mediaTagName,
			final String msdkExtInfo) {

		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.w("MSDK", "call sendToWXGameFriend in android");
				Log.w("MSDK", "param:" + title + "," + description + "," + mediaId + "," + messageExt);

				// WGSendToWXGameFriend takes messageExt and mediaTagName before mediaId, so the
				// arguments are reordered relative to this method's parameter list.
				WGPlatform.WGSendToWXGameFriend(fopenid, title, description,
						messageExt, mediaTagName, mediaId,
						msdkExtInfo);
			}
		});
	}
	

	/**
	 * Inner, non-static class, so each instance is tied to the bridge that created it; the share
	 * methods use it only from background threads, because it does blocking file and network I/O.
	 */
	public class ImageUtil {
		/**
		 * With isFile true it decodes a local path and returns null if the file is missing or
		 * decoding fails. Otherwise it downloads the URL and decodes the stream, returning null
		 * after an IOException.
		 */
		public Bitmap getImage(String url, boolean isFile) {
			Bitmap bitmap = null;
			if (isFile) {
				try {
					File file = new File(url);
					// BitmapFactory.decodeFile also returns null for files it cannot decode, so
					// null means either missing or unreadable.
					if (file.exists()) {
						bitmap = BitmapFactory.decodeFile(url);
					}
				} catch (Exception e) {
				}
			} else {
				URL myFileUrl = null;
				try {
					myFileUrl = new URL(url);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
				try {
					HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
					conn.setDoInput(true);
					conn.connect();
					InputStream is = conn.getInputStream();
					bitmap = BitmapFactory.decodeStream(is);
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			return bitmap;
		}

		/**
		 * Streams the URL body to filename in 4096-byte chunks and returns true only when the copy
		 * finishes without any exception; every failure is swallowed and reported as false.
		 */
		public boolean saveUrlAs(String url, String filename) {
			boolean ret = false;

			try {

				HttpURLConnection connection = (HttpURLConnection) new URL(url)
						.openConnection();
				// Try-with-resources closes both the network and file streams in reverse order,
				// even when a write throws.
				try (DataInputStream dis = new DataInputStream(
						connection.getInputStream());
						DataOutputStream fos = new DataOutputStream(
								new FileOutputStream(filename))) {
					byte[] buffer = new byte[4096];
					int length;

					while ((length = dis.read(buffer)) > 0) {
						fos.write(buffer, 0, length);
					}
				}
				// Reached only after the copy loop ends normally, so true means the whole body was
				// written.
				ret = true;
			} catch (Exception e) {
			}

			return ret;
		}

		/**
		 * Downloads the whole body into memory and returns it, or null on any exception, which is
		 * logged with the URL. A successful but empty response gives an empty array, not null.
		 */
		public byte[] getUrlContent(String url) {

			byte[] ret = null;
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url)
						.openConnection();
				try (DataInputStream dis = new DataInputStream(
						connection.getInputStream())) {
					ByteArrayOutputStream bis = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					int length;

					while ((length = dis.read(buffer)) > 0) {
						Log.w("msdk", "geturlfile" + length);
						bis.write(buffer, 0, length);
					}
					// toByteArray makes the array that the share methods measure with img.length.
					ret = bis.toByteArray();
				}

			} catch (Exception e) {
				Log.w("msdk", "geturlfile exception:" + url + "  "
						+ e.toString());
			}

			return ret;

		}

		/**
		 * Reads a whole local file into memory; a missing or unreadable file gives null, which the
		 * share methods turn into an onShare failure report.
		 */
		public byte[] getFileContent(String file) {
			byte[] ret = null;
			try {
				File fileIn = new File(file);
				FileInputStream fileInputStream = new FileInputStream(fileIn);
				ByteArrayOutputStream bis = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int length;

				while ((length = fileInputStream.read(buffer)) > 0) {
					bis.write(buffer, 0, length);
				}
				fileInputStream.close();
				ret = bis.toByteArray();

			} catch (Exception e) {
			}
			return ret;
		}
	}

	/**
	 * Static but assigned in the constructor, so it is null until the first bridge is built and is
	 * then shared by every share method.
	 */
	private static ImageUtil imageUtil;

	/**
	 * Forwards the three card strings unchanged to the SDK on the UI thread.
	 */
	public void addCardToWXCardPackage(final String cardId, final String cardExt, final String cardType)
	{
		
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WGPlatform.WGAddCardToWXCardPackage(cardId, cardExt, cardType);
			}
		});
	}
	
	/**
	 * Loading runs on a new thread because getUrlContent does blocking network I/O, which Android
	 * rejects on the main thread; only the SDK call then returns to the UI thread.
	 */
	public void sendToWXWithUrl(final int scene, 
			final String title, 
			final String desc, 
			final String url,
			final String mediaTagName, 
			final String imgUrl, 
			final String messageExt)
	{
		
		   Thread t = new Thread() {
		       public void run() {
		
		            final byte[] img = (imgUrl.startsWith("http://") || imgUrl.startsWith("https://")) ?
		                    			imageUtil.getUrlContent(imgUrl) : imageUtil.getFileContent(imgUrl);
		            
					// img is final so the UI Runnable can capture the bytes loaded on the
					// background thread.
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
		
							if(img != null)
							{
								Log.w("MSDK","call WGSendToWeixin in android,image datalen:"+img.length);
								WGPlatform.WGSendToWeixinWithUrl(int2WXScene(scene), title, desc, 
	                              		 url, mediaTagName, 
	                              		 img, img.length,
	                              		 messageExt);
							}
							else
							{
								// A load failure is reported to native code as platform 1 (Weixin)
								// with flag 9999 and a fixed message, since the SDK is never
								// called in that case.
								onShare(1, 9999,"failed to open file","");
							}
						}
					});
		
		        }
		   };
		t.start();
	}
	

	/**
	 * Same load-then-post flow as sendToWXWithUrl, but calls WGSendToWeixin, which takes no scene
	 * or link URL.
	 */
	public void sendToWX(final String title, final String desc, final String mediaTagName, final String imgUrl,
			final String messageExt)
{
	   Thread t = new Thread() {
	       public void run() {

	            final byte[] img = (imgUrl.startsWith("http://") || imgUrl.startsWith("https://")) ?
	                    			imageUtil.getUrlContent(imgUrl) : imageUtil.getFileContent(imgUrl);
	            
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {

						if(img != null)
						{
							Log.w("MSDK","call WGSendToWeixin in android,image datalen:"+img.length);
							WGPlatform.WGSendToWeixin( title, desc, 
                              		 mediaTagName,
                              		 img, img.length,
                              		 messageExt);   
						}
						else
						{
							
							onShare(1, 9999,"failed to open file","");
						}
					}
				});
	
	        }
	   };
	t.start();
}


	/**
	 * Unlike the WeChat photo share, this passes the filename straight to the SDK with no local
	 * loading and no onShare failure report.
	 */
	public void sendToQQWithPhoto(final int scene, final String filename) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.w("MSDK", "call WGSendToQQWithPhoto in android");
				WGPlatform.WGSendToQQWithPhoto(int2QQScene(scene), filename);
			}
		});
	}
	
	
	/**
	 * All strings, including imgUrl, go to the SDK as given; nothing is downloaded here.
	 */
	public void sendToQQWithMusic(final int scene, final String title, final String desc, final String musicUrl, final String musicDataUrl, final String imgUrl) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WGPlatform.WGSendToQQWithMusic(int2QQScene(scene), title, desc, musicUrl, musicDataUrl, imgUrl);
			}
		});
	}

	/**
	 * Same load-then-post flow as sendToWXWithUrl: filename may be an http(s) URL or a local path,
	 * and the loaded bytes and their length are handed to WGSendToWeixinWithPhoto.
	 */
	public void sendToWeixinWithPhoto(final int scene, final String mediaTagName, final String filename, 
            final String messageExt, final String messageAction) {
		
		   Thread t = new Thread() {
		       public void run() {
		
			        final byte[] img = (filename.startsWith("http://") || filename.startsWith("https://")) ?
                			imageUtil.getUrlContent(filename) : imageUtil.getFileContent(filename);
			        
	                mActivity.runOnUiThread(new Runnable() {	 		     
			        @Override
			               public  void run() {
	                   	  if(img != null)
	                      {
	                   		Log.w("MSDK","call sendToWeixinWithPhoto in android,image datalen:"+img.length);
	                   		WGPlatform.WGSendToWeixinWithPhoto(int2WXScene(scene), mediaTagName,
	                                            img,img.length,
	                                            messageExt, messageAction);
	                      }
	                      else
	                      {
	                   		 onShare(1, 9999,"failed to open file","");
	                      }
	                  }
	                 });
		        }
	  
	     };
	     t.start();
	}
	
	/**
	 * Passes a local path for the SDK to read itself, so nothing is loaded in Java and no
	 * background thread is needed.
	 */
	public void sendToWeixinWithPhotoPath(final int scene, final String mediaTagName, 
											final String filepath, 
											final String messageExt, final String messageAction) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				 // URLs are rejected here, since this SDK call takes a file path; the rejection
				 // reaches native code through onShare with flag 9999.
				 if(filepath.startsWith("http://") || filepath.startsWith("https://"))
                 {
              		 Log.w("MSDK","sendToWeixinWithPhotoPath: #3 arg must be local filepath name");
              		 onShare(1, 9999,"filepath must be local","");
                 }
                 else
                 {
   				    WGPlatform.WGSendToWeixinWithPhotoPath(int2WXScene(scene), 
   				    		  mediaTagName, filepath, messageExt, messageAction);
                 }
			}
		});
	}
	
	/**
	 * Same load-then-post flow as sendToWXWithUrl, for a music share whose thumbnail comes from
	 * picfilename.
	 */
	public void sendToWeixinWithMusic(final int scene,
			final String title, 
			final String desc, 
			final String musicUrl,
			final String musicDataUrl, 
			final String mediaTagName, 
			final String picfilename,
			final String messageExt, 
			final String messageAction) {
				
			   Thread t = new Thread() {
			       public void run() {
			
			        	final byte[] img = (picfilename.startsWith("http://") || picfilename.startsWith("https://")) ?
			        			imageUtil.getUrlContent(picfilename) : imageUtil.getFileContent(picfilename);
			        	
		                mActivity.runOnUiThread(new Runnable() {
					 		     
					        @Override
					               public  void run() {
			                   	  if(img != null)
			                      {
			                   		Log.w("MSDK","call sendToWeixinWithMusic in android,image datalen:"+img.length);
			                   		WGPlatform.WGSendToWeixinWithMusic(int2WXScene(scene),
	                                           title, 
	                                           desc, 
	                                           musicUrl, 
	                                           musicDataUrl, 
	                                           mediaTagName, 
	                                           img, img.length,
	                                           messageExt, 
	                                           messageAction);
			                      }
			                      else
			                      {
			                   		 onShare(1, 9999,"failed to open file","");
			                      }
			                  }
			                 });
		        }
		  
		     };
		     t.start();
	}

	
	/**
	 * Forwards the four strings unchanged to WGBindQQGroup on the UI thread.
	 */
	public void bindQQGroup(final String cUnionid,
			final String cUnion_name, 
			final String cZoneid, 
			final String cSignature) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WGPlatform.WGBindQQGroup(cUnionid, cUnion_name, cZoneid,
						cSignature);
			}
		});
	}
	
	/**
	 * Implemented in native code; declared here so the native side exposes a matching entry point
	 * for this bridge.
	 */
	public native void onRelationNotify(Object ret,
			String tag);

	/**
	 * Posts the group info query to the UI thread; nothing is returned to the caller.
	 */
	public void queryQQGroupInfo(final String cUnionid, final String cZoneid) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WGPlatform.WGQueryQQGroupInfo(cUnionid, cZoneid);
			}
		});
	}
	
	/**
	 * Posts the group key query for the given group openid to the UI thread.
	 */
	public void queryQQGroupKey(final String groupOpenid)
	{
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WGPlatform.WGQueryQQGroupKey(groupOpenid);
			}
		});
	}

	/**
	 * Passes the group key unchanged to WGJoinQQGroup on the UI thread.
	 */
	public void joinQQGroup(final String cQQGroupKey) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				WGPlatform.WGJoinQQGroup(cQQGroupKey);
			}
		});
	}

	/**
	 * Native entry point that takes group query results as flat values: operation name, flag,
	 * error code, group name, openid and key.
	 */
	public native void onQueryGroupInfo(String operation, int flag, int errorCode, String groupName, String groupOpenid, String groupKey);
	
	/**
	 * The group openid comes before the union id, matching WGUnbindQQGroup's order.
	 */
	public void unbindQQGroup(final String cGroupOpenid,
								final String cUnionid) 
	{
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WGPlatform.WGUnbindQQGroup(cGroupOpenid, cUnionid);
			}
		});
	}

	/**
	 * Forwards openid, desc and message unchanged on the UI thread.
	 */
	public void addGameFriendToQQ(final String openid,
								final String desc,
								final String message) 
	{
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WGPlatform.WGAddGameFriendToQQ(openid, desc, message);
			}
		});
	}

	/**
	 * Note the SDK method's casing, WGOpenWeiXinDeeplink, which differs from this method's name.
	 */
	public void openWeixinDeeplink(final String link) 
	{
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WGPlatform.WGOpenWeiXinDeeplink(link);
			}
		});
	}

	
	/**
	 * canChange follows the int-flag rule: 0 is false and anything else is true.
	 */
	public void switchUser(final int canChange)
	{
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WGPlatform.WGSwitchUser(canChange==0?false:true);
			}
		});
	}
	// 地理位置信息(附近的人)

	public void getNearbyPersonInfo() {
		// Posts the request only; nothing is returned to the caller here.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WGPlatform.WGGetNearbyPersonInfo();
			}
		});
	}

	/**
	 * Same UI-thread wrapper with no arguments or result.
	 */
	public void cleanLocation() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WGPlatform.WGCleanLocation();
			}
		});
	}

	/**
	 * Posts the request to the UI thread; this method returns nothing.
	 */
	public void getLocationInfo() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WGPlatform.WGGetLocationInfo();
			}
		});
	}

	/**
	 * Native entry point receiving an SDK result object.
	 */
	public native void onLocationGot(Object ret);

	/**
	 * Single-argument WGOpenUrl overload; openUrl2 adds a screen direction.
	 */
	public void openUrl(final String strUrl) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WGPlatform.WGOpenUrl(strUrl);
			}
		});
	}
	
	/**
	 * mode goes through screendir2Enum: 0 opens in landscape and any other value uses the sensor
	 * direction.
	 */
	public void openUrl2(final String url,final int mode)
	{
		 mActivity.runOnUiThread(new Runnable() {
             @Override
             public void run() {
            	 WGPlatform.WGOpenUrl(url, screendir2Enum(mode));
			 }
    	});
	}
	
	/**
	 * Runs on the caller's thread and reads through the TelephonyManager cached by the
	 * constructor; a null id becomes an empty string, so native code never gets null.
	 */
	public String getDeviceId()
	{
		
		String value = tm.getDeviceId();
		if(value==null)
		{
			value = "";
		}
		return value;
	}
	
	// 登录态信息
	public Object getLoginRecord()
	{
		// Fills a fresh LoginRet synchronously and returns it as Object; native code then reads
		// its fields itself.
		LoginRet ret = new LoginRet();
		WGPlatform.WGGetLoginRecord(ret);
		
		 
		return ret;
	}
	
	/**
	 * Returns six slots that are never null: each starts empty, and token types 1 to 5 fill slots
	 * 0 to 4. For example, a token with type 3 lands in tokens[2].
	 */
	public String[] getTokens()
	{
		String[] tokens = new String[6];
		tokens[0] = "";
		tokens[1] = "";
		tokens[2] = "";
		tokens[3] = "";
		tokens[4] = "";
		tokens[5] = "";
		
		LoginRet ret = new LoginRet();
		WGPlatform.WGGetLoginRecord(ret);
		// A non-zero flag leaves every slot empty, so a missing login and an empty token look the
		// same to native code.
		if(ret.flag==0)
		{
			// If two tokens share a type, the later one in the list overwrites the earlier; types
			// outside 1 to 5 are ignored, and slot 5 is never written by this loop.
			for(TokenRet token : ret.token)
			{
				if(token.type==1)
				{
					tokens[0] = token.value;
				}
				else if(token.type==2)
				{
					tokens[1] = token.value;
				}
				else if(token.type==3)
				{
					tokens[2] = token.value;
				}
				else if(token.type==4)
				{
					tokens[3] = token.value;
				}
				else if(token.type==5)
				{
					tokens[4] = token.value;
				}
				 
			}
		}
		return tokens;
	}
	

	/**
	 * type uses the platform codes of platform2Enum, so an unknown code asks for ePlatform_None's
	 * version.
	 */
	public String getPlatformAPPVersion(final int type) {
		EPlatform ePlatform = platform2Enum(type);
		return WGPlatform.WGGetPlatformAPPVersion(ePlatform);
	}

	/**
	 * apiName is an ordinal into ApiName.values(), so the native side must use the same enum
	 * order. A value outside the range throws ArrayIndexOutOfBoundsException, and a supported API
	 * returns 1, otherwise 0.
	 */
	public int checkApiSupport(final int apiName) {
		boolean bSupport = WGPlatform.WGCheckApiSupport(ApiName.values()[apiName]);
		return bSupport ? 1: 0;
	}

	/**
	 * Direct synchronous SDK calls follow; they run on the caller's thread, not the UI thread.
	 */
	public String getVersion()
	{
		return WGPlatform.WGGetVersion();
	}
	
	/**
	 * Queries the SDK each time, unlike getChannelID, which returns the cached value.
	 */
	public String getChannelId()
	{
		return WGPlatform.WGGetChannelId();
	}
	
	/**
	 * Synchronous; returns whatever the SDK gives for the register channel.
	 */
	public String getRegisterChannelId()
	{
		return WGPlatform.WGGetRegisterChannelId();
	}

	
	// 用户行为统计
	public void reportEvent(final String eventName,
                           final HashMap<String,String> info, 
                           final int isRealTime)
	{
		// The map is captured and read later on the UI thread, so the caller must not change it
		// after this call.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.w("msdk","reportEvent");
				// isRealTime follows the int-flag rule: 0 is false and anything else is true.
				WGPlatform.WGReportEvent(eventName,info,isRealTime==0?false:true);
			}
		});
	}
	// 获取网络状态
	public int checkNet() {

		// Returns the ConnectivityManager network type when the active network is connected, 0
		// when there is no connected network, and -1 when the service is missing or any exception
		// occurs.
		int type = -1;
		try {
			ConnectivityManager conn = (ConnectivityManager) mActivity
					.getApplicationContext().getSystemService(
							Context.CONNECTIVITY_SERVICE);
			if (conn != null) {
				NetworkInfo ni = conn.getActiveNetworkInfo();
				// The state check below repeats isConnected so that only a fully CONNECTED network
				// gives a type; otherwise control falls through to return 0.
				if (ni != null && ni.isConnected()) {
					if (ni.getState() == NetworkInfo.State.CONNECTED) {
						Log.w("msdk", ni.toString());
						return ni.getType();
					}
				}
				return 0;
			}
		} catch (Exception e) {
			Log.w("msdk", e.toString());
			e.printStackTrace();
			type = -1;
		}
		return type;
	}

	/**
	 * Does nothing if the clipboard service was unavailable at construction.
	 */
	public void setClipboard(String content) {
		if (cmb != null)
			cmb.setText(content);
	}

	/**
	 * Never returns null: a missing service or empty clipboard both give an empty string.
	 */
	public String getClipboard() {
		if (cmb != null) {
			CharSequence cs = cmb.getText();
			return cs != null ? cs.toString() : "";
		} else {
			return "";
		}

	}


	// 本地推送
	public void addLocalNotification(final String title, final String content,
			final String date, final String hour, final String minute) {
		// Date, hour and minute strings are passed to XGLocalMessage unchanged; this method checks
		// no format or range.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.w("msdk", "addLocalNotification");
				XGLocalMessage msg = new XGLocalMessage();
				msg.setTitle(title);
				msg.setContent(content);
				msg.setDate(date);
				msg.setHour(hour);
				msg.setMin(minute);
				XGPushManager.addLocalNotification(mActivity, msg);
			}
		});
	}

	/**
	 * Clears local notifications through XG on the UI thread.
	 */
	public void clearLocalNotifications() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.w("msdk", "clearLocalNotifications");
				XGPushManager.clearLocalNotifications(mActivity);
			}
		});
	}

	// 唤醒
	public native void onWakeupNotify(Object notify);

	/**
	 * Receives the infoOut string from a successful launchYingXiao network request.
	 */
	public native void onYingXiaoJsonInfo(String infoJson);

	/**
	 * Receives the Midas result fields forwarded by MidasPayCallBack, in this exact order.
	 */
	public native void onPayCallback(int resultCode, String resultMsg,
			int realsavenum, int payChannel, int payState, int provideState,String extend);
	
	/**
	 * Called from MidasPayNeedLogin with no arguments.
	 */
	public native void onPayNeedLogin();
	
	/**
	 * Native entry point taking an error code and message.
	 */
	public native void onLoginError(int errorCode,String errorMsg);

	/**
	 * Native entry point taking five strings: openId, pf, pfKey, accessToken and payToken.
	 */
	public native void onLoginSuccess(String openId, String pf,String pfKey,String accessToken,String payToken);

	/**
	 * Native entry point taking a single int level.
	 */
	public native void onLowMemory(int level);
	
	
	/**
	 * Native entry point taking a success flag followed by two token strings.
	 */
	public native void onRefreshWXToken(boolean bSuccess,String accessToken, String refreshToken);
}
