package com.fennolor.korunisdk;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.invite.listener.FbInviteFeedCallback;
import com.talnora.krui.callback.EfunRestarGameImpl;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.constant.EfunChannelType;
import com.talnora.sdk.entrance.constant.EfunPayType;
import com.talnora.sdk.entrance.entity.EfunAdsWallEntity;
import com.talnora.sdk.entrance.entity.EfunInvitationEntity;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunNoteEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.impl.EfunPlatform;
import com.talnora.web.ads.inter.EfunAdsWeb;
import com.fennolor.sdk.core.config.ConfigReader;
import com.fennolor.sdk.core.open.SDKBase;
import com.fennolor.sdk.core.open.SDKInterface;
import com.fennolor.sdk.core.open.UserInfo;
import com.fennolor.sdk.core.param.OrderParams;
import com.fennolor.sdk.core.param.Param;
import com.fennolor.sdk.core.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/** 
 * @brief EFUN韩版SDK接入
 */
public final class EfunKorSDK extends SDKBase 
{
	private static final String CHANNEL_NAME = "EfunKorSDK";
	private static final int CHANNEL_ID      = 0;	
	private static final String VERSION      = "0.0.1";//modify it to your SDK version if you need

	private static final String TAG          = EfunKorSDK.class.getName();
	
	Map<String, Param> initParams                             = null;
	SDKInterface.CustomActionCallBack m_customActCallBack     = null;
	HashMap<String, String>            m_params               = new HashMap<String, String>(); 
	
	@Override
	public int getChannelId() {				
		return CHANNEL_ID;
	}

	@Override
	public String getChannelName() {		
		return CHANNEL_NAME;
	}
	
	@Override
	protected String getVersion() {		
		return VERSION;
	}

	@Override
	protected ConfigReader getConfigReader() 
	{
		return new EfunKorConfigReader(getActivity());
	}

	/** 
	 *  EFUN应用的appId
	 */
	public String getChannelAppid() {
		return initParams.get("appId").getStringValue();
	}
	/** 
	 * 韩服的登录方式，渠道号
	 */
	public String getChannelType() {
		return initParams.get("typeIdx").getStringValue();
	}
	/** 
	 * 韩服的充值类型
	 */
	public String getPayType() {
		return initParams.get("payType").getStringValue();
	}
	
	EfunSDK efunSDK = null;
	Bundle savedInstState = null;

	/**
	 * sdk初始化
	 * getInitConfig()获取可用配置信息
	 */
	protected void initImpl() 
	{
		// getChannelAppid, getChannelType and getPayType dereference initParams, which is null
		// until this line runs.
		initParams = getInitConfig();
		
		// typeIdx must be an integer string, or parseInt throws NumberFormatException.
		// m_channelType stays 0 until this line runs.
		m_channelType = Integer.parseInt(getChannelType());
		//SDK初始化
		efunSDK = EfunSDK.getInstance();

		//打开调试log
        EfunLogUtil.enableInfo(true);
        EfunLogUtil.enableDebug(true);
        
		initSucceed("sdk init success info");
	}
	

	@Override
	protected void doLoginImpl() 
	{
		//SDK登陆接口
		login();
	}
	
	public void login()
	{
		EfunLoginEntity entity = new EfunLoginEntity();
		entity.setEfunCallBack(login_listener);
		// The login result arrives in login_listener, which reports either loginSucceed or
		// loginCancelled.
		efunSDK.efunLogin(getActivity(), entity);

	}
    public static LoginParameters loginParameters;  //定义登录成功之后返回的类 LoginParameters
    OnEfunLoginListener login_listener = new OnEfunLoginListener() 
    {
		@Override
		public void onFinishLoginProcess(LoginParameters parameters) 
		{
			// Kept in a static field, so the latest login result is shared by every instance.
			loginParameters = parameters;
			Log.i("code", parameters.getCode());
			// A null code fails both equals checks and is reported as a cancel, like any other
			// code.
			if ("1000".equals(parameters.getCode()) ||  "1006".equals(parameters.getCode()) ) {     // 如果变成这两个code  则 代表登录成功
				String culentId     = String.valueOf(parameters.getUserId());                 //获取用户id
				// For example, sign "ab12" and timestamp 1700 give the token "ab12$1700".
				getAccount().setToken(parameters.getSign() + "$" + parameters.getTimestamp());    //token: 签名$时间戳
				getAccount().setUserId(culentId);
				loginSucceed("");
			} else {
				loginCancelled();
			}
		}
	};
	
	@Override
	protected void doLogoutImpl() {
		
		// Only reports success; efunSDK is not told about the logout.
		logoutSucceed();
	}

	@Override
	protected void doPayImpl(final OrderParams _orderParams) 
	{
		//商品列表，商品id为其在列表中的下标
		String itemStrings[] = {"kr.llzb.1usd","kr.llzb.5usd", "kr.llzb.15usd","kr.llzb.20usd","kr.llzb.50usd","kr.llzb.100usd" };
    	EfunPayEntity efunPayEntity = new EfunPayEntity();
    	efunPayEntity.setUserId(getAccount().getUserId());                           	//必填项   用户id
		efunPayEntity.setCreditId(_orderParams.getRoleId());                                         		//必填项
		efunPayEntity.setServerCode(String.valueOf(_orderParams.getServerId()));        //必填项      服务器编码
		efunPayEntity.setRoleLevel(_orderParams.getLv());                           	//必填项      角色等级
		efunPayEntity.setRoleId(_orderParams.getRoleId());                            	//必填项      角色id
		efunPayEntity.setRemark("");                                                   //非必填项
    	
    	
    	String productVal = _orderParams.getProductId();
    	
    	// An id not in the list keeps index 0, the first item. getProductId must not be null, or
    	// equals throws.
    	int productIdx = 0;                                   //必填项      商品id
    	for(int i=0; i<itemStrings.length; i++)
    	{
    		if( productVal.equals(itemStrings[i]))
    		{
    			productIdx = i;
    		}
    	}
    	efunPayEntity.setProductId(String.valueOf(productIdx));  
    	
    	//韩服的充值类型
		int payType = Integer.parseInt( getPayType() );
    	// payType is used as an EfunPayType ordinal. A value outside the enum's range throws
    	// ArrayIndexOutOfBoundsException.
    	EfunPayType enumPayType = EfunPayType.values()[payType];      
    	efunPayEntity.setPayType(enumPayType);                  //必填项      充值类型
		//最后支付的时候。执行如下代码
		efunSDK.efunPay(getActivity(), efunPayEntity);
				
	}


	@Override
	public void submitUserInfo(SDKBase.UserInfoType userInfoType, UserInfo userInfo,
			SDKInterface.CompleteCallBack completeCallBack) {
		super.submitUserInfo(userInfoType, userInfo, completeCallBack);
	}
	
	
	
	@Override
	public void onActivityResult(int _requestCode, int _resultCode, Intent _data,
			SDKInterface.CompleteCallBack _callBack) {
		super.onActivityResult(_requestCode, _resultCode, _data, _callBack);
		// Super runs first, then efunSDK. efunSDK must already be set by onCreate or initImpl.
		efunSDK.onActivityResult(getActivity(), _requestCode, _resultCode, _data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState, SDKInterface.CompleteCallBack _callBack) 
	{
		super.onCreate(savedInstanceState, _callBack);
		this.savedInstState = savedInstanceState;
		// efunSDK is fetched here too, so the lifecycle forwards below have it even if onCreate
		// runs before initImpl.
		this.efunSDK = EfunSDK.getInstance();
		// After this call the channel type is set from m_channelType as an EfunChannelType
		// ordinal. That value is 0 unless initImpl has already run.
		this.efunSDK.onCreate(getActivity(), this.savedInstState);
		
		//按配置的渠道号设置渠道类型
		this.efunSDK.efunChannelType(getActivity(), EfunChannelType.values()[m_channelType]);
	    
	    this.efunSDK.efunAds(getActivity());//广告服务
	}

	@Override
	public boolean onKeyDown(int _actionCode, KeyEvent _action,
			SDKInterface.CompleteCallBack _callBack) {
		return super.onKeyDown(_actionCode, _action, _callBack);
	}
	
	@Override
	public void onNewIntent(Intent intent, SDKInterface.CompleteCallBack _callBack) {
		super.onNewIntent(intent, _callBack);
	}
	
	/**
	 * Each lifecycle hook calls super first, then forwards the same event to efunSDK with the
	 * current activity.
	 */
	@Override
	public void onPause(SDKInterface.CompleteCallBack _callBack) {
		super.onPause(_callBack);
		this.efunSDK.onPause(getActivity());
	}
	
	@Override
	public void onRestart(SDKInterface.CompleteCallBack _callBack) {
		super.onRestart(_callBack);
		this.efunSDK.onRestart(getActivity());
	}
	
	@Override
	public void onResume(SDKInterface.CompleteCallBack _callBack) {
		super.onResume(_callBack);
		this.efunSDK.onResume(getActivity());
	}
	
	@Override
	public void onStart(SDKInterface.CompleteCallBack _callBack) {
		super.onStart(_callBack);
		this.efunSDK.onStart(getActivity());
	}
	
	@Override
	public void onStop(SDKInterface.CompleteCallBack _callBack) {
		super.onStop(_callBack);
		this.efunSDK.onStop(getActivity());
	}

	
	/** 
	 * @details 自定义事件列表
	 *          userCenter      用户中心接口，显示用户中心界面
	 *          adsWall         显示广告墙
	 *          showNote        显示公告页面
	 *          invitation      粉丝邀请
	 *          trackUserData   用户数据事件
	 *          getAppId        获取EFUN的APPID
	 *          getChannelType  获取EFUN的渠道ID
	 */
	public String customAction(String actionName, HashMap<String, String> params,
			SDKInterface.CustomActionCallBack customActCallback) 
	{
		LogUtil.d(TAG, "customAction actionName ------------ " + actionName);
		
		// Only the latest call's params and callback are kept. Every close callback reports these,
		// so a later customAction changes what an earlier open view reports.
		m_params = params;
		m_customActCallBack = customActCallback;
		
		if (actionName.equals("userCenter")) 
		{
			userCenterUiThread(params);;
		} 
		else if (actionName.equals("adsWall"))
		{
			adsWallUiThread(params);
		}
		else if (actionName.equals("showNote"))
		{
			showNoteUiThread(params);
		}
		else if ( actionName.equals("invitation") )
		{
			invitationUiThread(params);
		}
		else if( actionName.equals("trackUserData") )
		{
			String postEvent = params.get("parentEvent");    //需要上报的事件，是否是 新建角色
			// params must contain parentEvent, or equals throws on null.
			if (  postEvent.equals("newRole") )
			{
				
			}
		}
		else if ( actionName.equals("getAppId") )
		{
			return getChannelAppid();
		}
		else if ( actionName.equals("getChannelType") )
		{
			return getChannelType();
		}
		// UI actions and trackUserData return "" at once. Their views open later on the UI thread.
		return "";
	}

	private void adsWallUiThread(final HashMap<String, String> params)
	{
		// runOnUiThread runs at once when already on the UI thread, and otherwise posts to it. All
		// Efun views here are opened this way.
		getActivity().runOnUiThread(new Runnable()
		{
			public void run()
			{
				adsWall(params);
			}
		});
	}
	private void showNoteUiThread(final HashMap<String, String> params)
	{
		getActivity().runOnUiThread(new Runnable()
		{
			public void run()
			{
				showNote(params);
			}
		});
	}
	
	private void userCenterUiThread(final HashMap<String, String> params)
	{
		getActivity().runOnUiThread(new Runnable()
		{
			public void run()
			{
				userCenter(params);
			}
		});
	}
	
	private void invitationUiThread(final HashMap<String, String> params)
	{
		getActivity().runOnUiThread(new Runnable()
		{
			public void run()
			{
				invitation(params);
			}
		});
	}
	
	/**
	 * Expects roleId, roleName, serverId and vipLv in params. A missing key is passed on as null.
	 */
	public void userCenter(HashMap<String, String> params)
	{
		//前台需要传入
		String roleId   = params.get("roleId");  
		String roleName = params.get("roleName");  
		String serverId = params.get("serverId");  
		String vipLv    = params.get("vipLv");
		
		//用户中心
		EfunPlatform.getInstance().efunUserCenter(getActivity(), new EfunRestarGameImpl() 
		{
			@Override
			public void onRestar() 
			{
				Log.i("efun", "个人中心的页面关闭");
				// Fires when the user center closes and reports "onUserCenter" with the params of
				// the latest customAction.
				m_customActCallBack.onAction("onUserCenter", m_params);
			}
		}, roleId, roleName, serverId, vipLv);
	}

	public void adsWall(HashMap<String, String> params)
	{
		//显示
		EfunAdsWallEntity efunAdsWallEntity = new EfunAdsWallEntity();
		efunAdsWallEntity.setEfunCallBack(new EfunAdsWeb.CloseCallBack()
		{
			public void webViewClosed()
			{
				m_customActCallBack.onAction("onAdsWall", m_params);
			}
		});
		efunSDK.efunAdsWall(getActivity(), efunAdsWallEntity);
	}
	public void showNote(HashMap<String, String> params)
	{
		// 显示公告对话框
		EfunNoteEntity efunNoteEntity = new EfunNoteEntity();
		efunNoteEntity.setEfunCallBack(new EfunAdsWeb.CloseCallBack()
		{
			public void webViewClosed()
			{
				m_customActCallBack.onAction("onShowNote", m_params);
			}
		});
		efunSDK.efunShowNote(getActivity(), efunNoteEntity);
	}
	
	public void invitation(HashMap<String, String> params)
	{
		//粉丝邀请
		//需要传入的参数
		String roleId   = params.get("roleId");  
		String roleName = params.get("roleName");  
		String serverId = params.get("serverId");  
		
		EfunInvitationEntity entity = new EfunInvitationEntity();
		// The user id comes from the logged-in account, so this needs an earlier successful login.
		entity.setUserId(getAccount().getUserId()); // 用户ID
		entity.setRoleId(roleId); // 角色id
		entity.setRoleName(roleName); // 用户角色名
		entity.setServerCode(serverId); // 游戏服务器区服编号
		entity.setEfunCallBack(new FbInviteFeedCallback.EfunFBCallBack() { // 页面关闭回调事件
					@Override
					public void closeFbInvite() {
						m_customActCallBack.onAction("onInvitation", m_params);
					}
				});
		efunSDK.efunInvitation(getActivity(), entity);
	}
	
	//通道方式
	private int m_channelType = 0;

}
