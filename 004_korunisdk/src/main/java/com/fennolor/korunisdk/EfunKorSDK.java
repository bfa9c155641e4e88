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
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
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
 * Binds the SDKBase contract to the Efun SDK: login, pay, lifecycle forwarding and custom actions
 * all go through the shared EfunSDK instance.
 */
public final class EfunKorSDK extends SDKBase
{
  private static final String TAG = EfunKorSDK.class.getName();
	
  private static final String CHANNEL_NAME = "EfunKorSDK";
  private static final int CHANNEL_ID = 0;
  private static final String VERSION = "0.0.1";

  Map<String, Param> initParams = null;
  SDKInterface.CustomActionCallBack m_customActCallBack = null;
  HashMap<String, String> m_params = new HashMap<String, String>();

  EfunSDK efunSDK = null;
  private int m_channelType = 0;
  Bundle savedInstState = null;
  public static LoginParameters loginParameters;
  /**
   * Shared by every login call. The result is stored in the static loginParameters, which the
   * tracking events later read for the user id.
   */
  OnEfunLoginListener login_listener = new OnEfunLoginListener() {
		
		@Override
		public void onFinishLoginProcess(LoginParameters result) {
			loginParameters=result;
			Log.i("code",result.getCode());
			// Only these two codes count as a successful login. Any other code, including a null
			// one, is reported as a cancel.
			if ("1000".equals(result.getCode())
					||"1006".equals(result.getCode())) {
				// 登录成功
				String puid = String.valueOf(result.getUserId());
					// The token joins sign and timestamp with "$". For example, sign "ab12" with
					// timestamp 1700 gives "ab12$1700".
					getAccount().setToken(result.getSign()+"$"+result.getTimestamp());
					getAccount().setUserId(puid);

					loginSucceed("");
			} else {

				loginCancelled();

			}

		}
	};
  
  public int getChannelId()
  {
    return CHANNEL_ID;
  }

  public String getChannelName()
  {
    return CHANNEL_NAME;
  }

  protected String getVersion()
  {
    return VERSION;
  }

  public String getChannelAppid()
  {
    return ((Param)getInitConfig().get("appId")).getStringValue();
  }

  protected ConfigReader getConfigReader()
  {
    return new EfunKorConfigReader(getActivity());
  }

  /**
   * Reads initParams, so it only works after initImpl has run. Before that the map is null.
   */
  public String getChannelType()
  {
    return (String)initParams.get("typeIdx").getStringValue();
  }

  public String getPayType()
  {
    return (String)initParams.get("payType").getStringValue();
  }

  protected void initImpl()
  {
    LogUtil.d(TAG, "sdk init");
    // This step has to come first, because getChannelType and getPayType read initParams rather
    // than the config directly.
    initParams = getInitConfig();
    Integer.parseInt(getChannelType());
    // A non-numeric typeIdx throws NumberFormatException here, and init never reports success.
    m_channelType = Integer.parseInt(getChannelType());
    String appId = getChannelAppid();
    LogUtil.d(TAG, "sdk init value ------------ " + appId);
    this.efunSDK = EfunSDK.getInstance();
    EfunLogUtil.enableInfo(true);
    EfunLogUtil.enableDebug(true);
    

      initSucceed("sdk init success info");
  }

  protected void doLoginImpl()
  {
	 
	  LogUtil.d(TAG, "user login");
      login();
  }
  /**
   * 登录接口
   */
  public void login() {
	  EfunLoginEntity efunLoginEntity = new EfunLoginEntity();
		efunLoginEntity.setEfunCallBack(login_listener);
		efunSDK.efunLogin(getActivity(),efunLoginEntity);
	}

  protected void doLogoutImpl()
  {
    LogUtil.d(TAG, "user logout");

    logoutSucceed();
  }

  protected void doPayImpl(OrderParams _orderParams)
  {
    // The product index sent to Efun is the position in this list. For example, "kr.llzb.15usd" is
    // sent as "2".
    String[] itemStrings={"kr.llzb.1usd","kr.llzb.5usd","kr.llzb.15usd","kr.llzb.20usd","kr.llzb.50usd","kr.llzb.100usd"};
	  EfunPayEntity efunPayEntity=new EfunPayEntity();
	  efunPayEntity.setUserId(getAccount().getUserId());
	  efunPayEntity.setCreditId(_orderParams.getRoleId());
	  efunPayEntity.setServerCode(String.valueOf(_orderParams.getServerId()));
	  efunPayEntity.setRoleLevel(_orderParams.getLv());
	  efunPayEntity.setRoleId(_orderParams.getRoleId());
	  efunPayEntity.setRemark("");
	  // An unknown product id is not rejected. It keeps index 0 and is sent as the first item. A
	  // null product id throws on equals.
	  int productIdx=0;
	  String productVal=_orderParams.getProductId();
	  for(int i=0;i<itemStrings.length;i++){
		  if (productVal.equals(itemStrings[i])) {
			  productIdx=i;
		  } 
	  }
	  efunPayEntity.setProductId(String.valueOf(productIdx));
	  int payType=Integer.parseInt(getPayType());
	  // payType is taken as an ordinal of EfunPayType. "1" selects the second constant, and a
	  // value outside the enum's range throws.
	  EfunPayType enumPayType=EfunPayType.values()[payType];
	  efunPayEntity.setPayType(enumPayType);
	  efunSDK.efunPay(getActivity(),efunPayEntity);
  }
  
  @Override
  public void submitUserInfo(SDKBase.UserInfoType _type, UserInfo _info, SDKInterface.CompleteCallBack _cb)
  {
    super.submitUserInfo(_type, _info, _cb);
  }

  // start of life cycle functions
  @Override
  public void onActivityResult(int _requestCode, int _resultCode, Intent _data, SDKInterface.CompleteCallBack _callBack)
  {
    super.onActivityResult(_requestCode, _resultCode, _data, _callBack);
    efunSDK.onActivityResult(getActivity(), _requestCode, _resultCode, _data);
  }

  @Override
  public void onCreate(Bundle savedInstanceState, SDKInterface.CompleteCallBack _callBack)
  {
    // m_channelType keeps its default of 0 until initImpl parses typeIdx, so the channel type set
    // below depends on init having run first.
    super.onCreate(savedInstanceState, _callBack);
    savedInstState = savedInstanceState;
    LogUtil.d(TAG, "sdk -------------onCreate--------------");
    this.efunSDK = EfunSDK.getInstance();
    // Efun's onCreate runs before the channel type and ads calls, which use the same activity.
    this.efunSDK.onCreate(getActivity(), savedInstState);
    /** 设置渠道类型 */
    this.efunSDK.efunChannelType(getActivity(),EfunChannelType.values()[m_channelType]);
    /** 是否显示广告开关 */
    this.efunSDK.efunAds(getActivity());
  }

  @Override
  public boolean onKeyDown(int _actionCode, KeyEvent _action, SDKInterface.CompleteCallBack _callBack)
  {
    return super.onKeyDown(_actionCode, _action, _callBack);
  }

  @Override
  public void onNewIntent(Intent intent, SDKInterface.CompleteCallBack _callBack)
  {
    super.onNewIntent(intent, _callBack);
  }

  @Override
  public void onPause(SDKInterface.CompleteCallBack _callBack)
  {
    super.onPause(_callBack);
    this.efunSDK.onPause(getActivity());
  }

  @Override
  public void onRestart(SDKInterface.CompleteCallBack _callBack)
  {
    super.onRestart(_callBack);
    this.efunSDK.onRestart(getActivity());
  }

  @Override
  public void onResume(SDKInterface.CompleteCallBack _callBack)
  {
    super.onResume(_callBack);
    this.efunSDK.onResume(getActivity());
  }

  @Override
  public void onStart(SDKInterface.CompleteCallBack _callBack)
  {
    super.onStart(_callBack);
    this.efunSDK.onStart(getActivity());
  }

  @Override
  public void onStop(SDKInterface.CompleteCallBack _callBack)
  {
    super.onStop(_callBack);
    this.efunSDK.onStop(getActivity());
  }
  /**
   * 定制功能接口
   */

	  
	    public String customAction(String actionName, HashMap<String, String> params,
	            SDKInterface.CustomActionCallBack customActCallback) {
	        LogUtil.d(TAG, "customAction actionName ------------ " + actionName);
	        // Only the latest params and callback are kept. Every close callback below reports
	        // m_params from the most recent customAction call, not from the call that opened the
	        // view.
	        m_params = params;
	        m_customActCallBack = customActCallback;
	        if (actionName.equals("userCenter")) {
	        	userCenterUiThread(params);
	        } else if (actionName.equals("adsWall")) {
	          adsWallUiThread(params);
	        } else if (actionName.equals("showNote")) {
	          showNoteUiThread(params);
	        } else if (actionName.equals("invitation")) {
	        	invitationUiThread(params);
	        } else if (actionName.equals("trackUserData")) {
	        	// A missing parentEvent throws here. Any value other than "newRole" is tracked as
	        	// a finished guide.
	        	if(params.get("parentEvent").equals("newRole")){
	        		createRoleUiThread(params);
	        	}else{
	        		finishGuideUiThread(params);
	        	}
	        } else if (actionName.equals("trackServerData")) {
	        	selectServerUiThread(params);
	        } else if(actionName.equals("getAppId")){
	        	return getChannelAppid();
	        }else if(actionName.equals("getChannelType")){
	        	return getChannelType();
	        } 
	        return "";
	    }
	     /**
	     * 广告界面
	     * @param params
	     */
	    private void adsWallUiThread(final HashMap<String, String> params) {
	        // The Efun view is opened on the UI thread, so customAction may be called from any
	        // thread. The result comes back later through m_customActCallBack.
	        getActivity().runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
	            	adsWall(params);
	            }
	        });
	    }
	    /**
	     * 公告界面
	     * 
	     * @param params
	     */
	    private void showNoteUiThread(final HashMap<String, String> params) {
	        getActivity().runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
	            	showNote(params);
	            }
	        });
	    }
	    /**
	     * 用户中心界面
	     * 
	     * @param params
	     */
	    private void userCenterUiThread(final HashMap<String, String> params) {
	        getActivity().runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
	            	userCenter(params);
	            }
	        });
	    }
	    private void invitationUiThread(final HashMap<String, String> params) {
	        getActivity().runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
	            	invitation(params);
	            }
	        });
	    }
		/**
		 * 用户中心
		 */
		 public void userCenter(HashMap<String, String> params) {
			 String roleId=params.get("roleId");
			 String roleName=params.get("roleName");
			 String serverId=params.get("serverId");
			 String vipLv=params.get("vipLv");
			 
			 EfunPlatform.getInstance().efunUserCenter(getActivity(), new EfunRestarGameImpl() {
				
				@Override
				public void onRestar() {
					
					Log.i("efun","个人中心的页面关闭");
					// Fires when the user center closes, reporting "onUserCenter" to the most
					// recently stored callback.
					m_customActCallBack.onAction("onUserCenter", m_params);
					
				}
			}, roleId, roleName, serverId, vipLv);
		 }
		/**
		 * 获取广告墙
		 */
		 public void adsWall(HashMap<String, String> params) {
			 EfunAdsWallEntity efunAdsWallEntity=new EfunAdsWallEntity();
			
			 efunAdsWallEntity.setEfunCallBack(new EfunAdsWeb.CloseCallBack() {
					
					@Override
					public void webViewClosed() {
						// Fires when the ads web view closes.
						m_customActCallBack.onAction("onAdsWall", m_params);
						
					}
				});
			 efunSDK.efunAdsWall(getActivity(), efunAdsWallEntity);
		 }
		/**
		 * 获取公告
		 */

		 public void showNote(HashMap<String, String> params) {

			 EfunNoteEntity efunNoteEntity=new EfunNoteEntity();
			 efunNoteEntity.setEfunCallBack(new EfunAdsWeb.CloseCallBack() {
				
				@Override
				public void webViewClosed() {
					// Fires when the notice web view closes.
					m_customActCallBack.onAction("onShowNote", m_params);
					
				}
			});
			efunSDK.efunShowNote(getActivity(), efunNoteEntity);
		 }
		 /**
		  * 用户招待
		  */
		 public void invitation(HashMap<String, String> params) {

			 String roleId=params.get("roleId");
			 String roleName=params.get("roleName");
			 String serverId=params.get("serverId");
			 EfunInvitationEntity efunInvitationEntity=new EfunInvitationEntity();
			 // The user id comes from the account set at login. The role and server values come
			 // from the caller's params and may be null if keys are missing.
			 efunInvitationEntity.setUserId(getAccount().getUserId());
			 efunInvitationEntity.setRoleId(roleId);
			 efunInvitationEntity.setRoleName(roleName);
			 efunInvitationEntity.setServerCode(serverId);
			
			 efunInvitationEntity.setEfunCallBack(new FbInviteFeedCallback.EfunFBCallBack() {
					
					@Override
					public void closeFbInvite() {
						// Fires when the invite view closes.
						m_customActCallBack.onAction("onInvitation", m_params);
						
					}
				});
			
			efunSDK.efunInvitation(getActivity(), efunInvitationEntity);
		 }
		 
		 private void createRoleUiThread(final HashMap<String, String> params) {
			    	getActivity().runOnUiThread(new Runnable() {
				            @Override
				            public void run() {
				            	sendCreateRoleEvent(params);
				            }
				        });
			    }
		 private void finishGuideUiThread(final HashMap<String, String> params) {
			    	getActivity().runOnUiThread(new Runnable() {
				            @Override
				            public void run() {
				            	sendFinishGuideEvent(params);
				            }
				        });
			    }
		 /**
		  * 角色创建行为
		  * @param params
		  */
		public void sendCreateRoleEvent(HashMap<String, String> params) {
			// loginParameters is static and is only set by the login callback. Calling this before
			// any login response throws NullPointerException.
			String uid=String.valueOf(loginParameters.getUserId());
			String roleId=params.get("roleId");
			String level=params.get("level");
			EfunPlatform.sendCreatedRoleEvent(getActivity(), uid, level, roleId);
		}
		
		/**
		  * 完成引导行为
		  * @param params
		  */
		public void sendFinishGuideEvent(HashMap<String, String> params) {
			// Uses the same login precondition as sendCreateRoleEvent.
			String uid=String.valueOf(loginParameters.getUserId());
			String roleId=params.get("roleId");
			String level=params.get("level");
			EfunPlatform.sendFinishGuideEvent(getActivity(), uid, level, roleId);
		}
		private void selectServerUiThread(final HashMap<String, String> params) {
	    	getActivity().runOnUiThread(new Runnable() {
		            @Override
		            public void run() {
		            	sendSeverInfoEvent(params);
		            }
		        });
	    }
	    
		 public void sendSeverInfoEvent(HashMap<String, String> params) {
			 
			    // The uid comes from the last login result and not from getAccount(). Both are
			    // filled in the same success branch, but a failed login still replaces
			    // loginParameters.
			    String uid=String.valueOf(loginParameters.getUserId());
				String roleId=params.get("roleId");
				String level=params.get("level");
				String roleName=params.get("roleName");
				String serverId=params.get("serverId");
				EfunPlatformEntity efunPlatformEntity =new EfunPlatformEntity();
				efunPlatformEntity.setUserId(uid);
				efunPlatformEntity.setServerCode(serverId);
				efunPlatformEntity.setRoleId(roleId);
				efunPlatformEntity.setRoleName(roleName);
				efunPlatformEntity.setRoleLevel(level);
				efunSDK.efunShowPlatform(getActivity(), efunPlatformEntity);
		}
  
}
