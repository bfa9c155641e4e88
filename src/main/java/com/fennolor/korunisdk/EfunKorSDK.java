/*
 * EfunKorSDK adapts the SDKBase lifecycle to the EfunSDK singleton. initImpl caches the init
 * config and parses the channel-type index, and onCreate later uses that index. Login, pay and the
 * lifecycle callbacks forward to efunSDK. customAction dispatches named actions and posts most of
 * them to the UI thread. Screens that report a close use the callback that was stored when they
 * opened, and the event senders use the static loginParameters. efunSDK is only assigned in
 * initImpl or onCreate, so the forwarding methods need one of those to have run first.
 */
package com.fennolor.korunisdk;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.PermissionUtil;
import com.talnora.dialog.EfunPermissionDialog;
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
import com.talnora.web.ads.core.EfunOpenWeb;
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

public final class EfunKorSDK extends SDKBase {
	private static final int CHANNEL_ID = 0;

	private static final String CHANNEL_NAME = "EfunKorSDK";

	private static final String VERSION = "0.0.1";

	private static final String TAG = EfunKorSDK.class.getName();

	/**
	 * This stays null until initImpl runs, so getChannelType and getPayType throw before then.
	 */
	Map<String, Param> initParams = null;
	/**
	 * This holds the callback from the latest customAction call. Each screen method copies it when
	 * the screen opens.
	 */
	SDKInterface.CustomActionCallBack m_customActCallBack = null;
	HashMap<String, String> m_params = new HashMap<String, String>();
	/**
	 * This field is static and written by every successful login callback. The event senders read
	 * the user id from it, so they need a completed login first.
	 */
	public static LoginParameters loginParameters;
	@Override
	public int getChannelId() {
		return CHANNEL_ID;
	}

	@Override
	public String getChannelName() {
		return CHANNEL_NAME;
	}
	
	protected String getVersion() {
		return VERSION;
	}

	@Override
	public String getChannelAppid() {
		// This reads through getInitConfig() on every call rather than the cached initParams.
		return getInitConfig().get("appId").getStringValue();
	}

	@Override
	protected ConfigReader getConfigReader() {
		return new EfunKorConfigReader(getActivity());
	}
	
	/**
	 * This returns the raw "typeIdx" string. initImpl parses the same value into an
	 * EfunChannelType index.
	 */
	public String getChannelType() {
		return initParams.get("typeIdx").getStringValue();
	}
	
	/**
	 * This returns the raw "payType" string, which doPayImpl parses into an EfunPayType index.
	 */
	public String getPayType() {
		return initParams.get("payType").getStringValue();
	}
	
	/**
	 * Both initImpl and onCreate fetch this from getInstance(). The lifecycle forwarders
	 * dereference it, so they throw if neither has run.
	 */
	EfunSDK efunSDK = null;
	/**
	 * The default of 0 selects the first EfunChannelType constant if onCreate runs before
	 * initImpl.
	 */
	private int m_channelType = 0;
	Bundle savedInstState = null;

	@Override
	protected void initImpl() {
		LogUtil.d(TAG, "sdk init");
		initParams = this.getInitConfig();
		 
		// parseInt throws NumberFormatException for non-numeric text. For example, "2" stores 2,
		// and onCreate then passes the third EfunChannelType constant.
		m_channelType = Integer.parseInt(getChannelType());
		
		// This value is only logged.
		String value = getChannelAppid();
		LogUtil.d(TAG, "sdk init value ------------ " + value);
		efunSDK = EfunSDK.getInstance();
		EfunLogUtil.enableInfo(true);
		EfunLogUtil.enableDebug(true);
		// Success is reported once the steps above have run without throwing.
		initSucceed("sdk init success info");
	}
    
	@Override
	protected void doLoginImpl() {
		LogUtil.d(TAG, "user login");
		login();
	}

	/**
	 * The result arrives later through login_listener, not as a return value.
	 */
	public void login() {
		EfunLoginEntity efunEntity = new EfunLoginEntity();
    	efunEntity.setEfunCallBack(login_listener);
    	efunSDK.efunLogin(getActivity(), efunEntity);
	}
	
	@Override
	protected void doLogoutImpl() {
		LogUtil.d(TAG, "user logout");
		// No efunSDK call is made here, so success is reported immediately.
		logoutSucceed();
	}
	
	

	@Override
	protected void doPayImpl(OrderParams _orderParams) {
		
		// The array position of each id is what gets sent as the product id, so reordering this
		// list changes what is charged.
		String[] productIds = {
				"kr.llzb.1usd",
				"kr.llzb.5usd",
				"kr.llzb.15usd",
				"kr.llzb.20usd",
				"kr.llzb.50usd",
				"kr.llzb.100usd"
		};
		 
		EfunPayEntity efunPayEntity = new EfunPayEntity();
		// This takes the user id that the login success branch stored on the account.
		efunPayEntity.setUserId(getAccount().getUserId());
		// The role id is used both as the credit id and as the role id.
		efunPayEntity.setCreditId(_orderParams.getRoleId());
		efunPayEntity.setServerCode(String.valueOf(_orderParams.getServerId()));
		efunPayEntity.setRoleLevel(_orderParams.getLv());
		efunPayEntity.setRoleId(_orderParams.getRoleId());
		efunPayEntity.setRemark("");
		// A product id that matches nothing is not paid. A null product id throws in the loop.
		int productIdx = -1;
		String productVal = _orderParams.getProductId();
		// The loop does not break, but the ids are distinct, so at most one index matches.
		for(int i =0 ;i<productIds.length; i++) {
			if(productVal.equals(productIds[i])) {
				productIdx = i;
			}
		}
		if (productIdx < 0) {
			LogUtil.d(TAG, "pay: unknown product " + productVal);
			return;
		}
		// For example, "kr.llzb.15usd" matches index 2, so the entity receives the product id "2".
		efunPayEntity.setProductId(String.valueOf(productIdx));
		int payType = Integer.parseInt(getPayType());
		// The config string indexes the enum constants. "1" selects the second constant, and a
		// value past the last constant throws ArrayIndexOutOfBoundsException.
		EfunPayType enumPayType = EfunPayType.values()[payType];
		efunPayEntity.setPayType(enumPayType);
		efunSDK.efunPay(getActivity(), efunPayEntity);
	}

	@Override
	public void submitUserInfo(UserInfoType userInfoType, UserInfo userInfo, SDKInterface.CompleteCallBack completeCallBack) {
		super.submitUserInfo(userInfoType, userInfo, completeCallBack);
	}
	
	@Override
	public void onActivityResult(int _requestCode, int _resultCode, Intent _data, SDKInterface.CompleteCallBack _callBack) {
		super.onActivityResult(_requestCode, _resultCode, _data, _callBack);
        // The base class handles the result first, then efunSDK receives the same request and
        // result codes.
        efunSDK.onActivityResult(getActivity(), _requestCode,_resultCode, _data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState, SDKInterface.CompleteCallBack _callBack) {
		super.onCreate(savedInstanceState, _callBack);
		// This is kept only for the efunSDK.onCreate call below.
		savedInstState = savedInstanceState;
		LogUtil.d(TAG, "sdk -------------onCreate--------------");
		efunSDK = EfunSDK.getInstance();
		efunSDK.onCreate(getActivity(), savedInstState);
		// This depends on m_channelType, which initImpl sets. That is why initImpl must run first
		// for the configured type to apply.
		efunSDK.efunChannelType(getActivity(), EfunChannelType.values()[m_channelType]);
		// This is requested on every onCreate, including each recreation of the activity.
		efunSDK.efunAds(getActivity());
	}

	@Override
	public boolean onKeyDown(int _actionCode, KeyEvent _action, SDKInterface.CompleteCallBack _callBack) {
		// This only delegates to the base class and does not forward to efunSDK.
		return super.onKeyDown(_actionCode, _action, _callBack);
	}

	@Override
	public void onNewIntent(Intent intent, SDKInterface.CompleteCallBack _callBack) {
		super.onNewIntent(intent, _callBack);
	}

	@Override
	public void onPause(SDKInterface.CompleteCallBack _callBack) {
		super.onPause(_callBack);
		efunSDK.onPause(getActivity());
	}

	@Override
	public void onRestart(SDKInterface.CompleteCallBack _callBack) {
		super.onRestart(_callBack);
		efunSDK.onRestart(getActivity());
	}

	@Override
	public void onResume(SDKInterface.CompleteCallBack _callBack) {
		super.onResume(_callBack);
		efunSDK.onResume(getActivity());
	}

	@Override
	public void onStart(SDKInterface.CompleteCallBack _callBack) {
		super.onStart(_callBack);
		efunSDK.onStart(getActivity());
	}

	@Override
	public void onStop(SDKInterface.CompleteCallBack _callBack) {
		super.onStop(_callBack);
		efunSDK.onStop(getActivity());
	}
	
	/**
	 * Only "getAppId" and "getChannelType" return a value. Every other name returns "", and an
	 * unrecognised name does nothing else. Posted UI actions return before their screen opens.
	 */
	public String customAction(String actionName,
			HashMap<String, String> params,
			SDKInterface.CustomActionCallBack customActCallback) {
		LogUtil.d(TAG, "customAction actionName ------------ " + actionName);
		// Each call overwrites the stored params and callback. A screen reports its close with the
		// params and callback that were stored when it opened.
		m_params = params;
		m_customActCallBack = customActCallback;
		if (actionName.equals("userCenter")) {
			userCenterUiThread(params);
		}else if (actionName.equals("adsWall")) {
			adsWallUiThread(params);
		}else if (actionName.equals("showNote")) {
			showNoteUiThread(params);
		}else if (actionName.equals("invitation")) {
			invitationUiThread(params);
		}else if (actionName.equals("trackUserData")) {
			// newRole: 建角, 其余: 完成新手引导
			if (params.get("parentEvent").equals("newRole")) {
				createRoleUiThread(params);
			} else {
				finishGuideUiThread(params);
			}
		} else if (actionName.equals("trackServerData")) {
	        	selectServerUiThread(params);
		} else if (actionName.equals("getAppId")) {
			return getChannelAppid();
		} else if (actionName.equals("getChannelType")) {
			return getChannelType();
		} else if (actionName.equals("requestRecordAudioPermission")) {
			// Unlike the screen actions, this runs directly on the calling thread.
			requestRecordAudioPermission(params);
		} else if (actionName.equals("ShowGoogleNote")) {
			showGoogleNoteUiThread(params);
		}
		return "";
	}
	/**
	 * Each *UiThread wrapper posts its method with runOnUiThread, because the screens and events
	 * it starts are called from the UI thread.
	 */
	private void adsWallUiThread(final HashMap<String, String> params) {
		getActivity().runOnUiThread(new Runnable() {
		    public void run() {
		    	adsWall(params);
		    }
		});
	}
	
	private void showNoteUiThread(final HashMap<String, String> params) {
		getActivity().runOnUiThread(new Runnable() {
		    public void run() {
		    	showNote(params);
		    }
		});
	}

	private void userCenterUiThread(final HashMap<String, String> params) {
		getActivity().runOnUiThread(new Runnable() {
		    public void run() {
		    	userCenter(params);
		    }
		});
	}

	private void invitationUiThread(final HashMap<String, String> params) {
		getActivity().runOnUiThread(new Runnable() {
		    public void run() {
		    	invitation(params);
		    }
		});
	}
	
	public void userCenter(HashMap<String, String> params) {
		// If customAction received a null callback, onAction throws when the screen closes.
		final SDKInterface.CustomActionCallBack callBack = m_customActCallBack;
		String roleId = params.get("roleId"); 
		String roleName = params.get("roleName"); 
		String serverId = params.get("serverId"); 
		String vipLv = params.get("vipLv");
		// The close hook reports "onUserCenter" and passes back the same params map the game sent.
		EfunPlatform.getInstance().efunUserCenter(getActivity(), new EfunRestarGameImpl() {
			@Override
			public void onRestar() {
				Log.i("efun", "个人中心的页面关闭");
				callBack.onAction("onUserCenter", params);
			}
		}, roleId, roleName, serverId, vipLv);
	}

	public void adsWall(HashMap<String, String> params) {
		final SDKInterface.CustomActionCallBack callBack = m_customActCallBack;
		EfunAdsWallEntity entity = new EfunAdsWallEntity();
		entity.setEfunCallBack( new EfunAdsWeb.CloseCallBack() {
			@Override
			public void webViewClosed() {
				// Closing the ads web view reports "onAdsWall".
				callBack.onAction("onAdsWall", params);
			}
		});
		efunSDK.efunAdsWall(getActivity(), entity);
	}
	
	public void showNote(HashMap<String, String> params) {
		final SDKInterface.CustomActionCallBack callBack = m_customActCallBack;
		EfunNoteEntity entity = new EfunNoteEntity();
		entity.setEfunCallBack( new EfunAdsWeb.CloseCallBack() {
			@Override
			public void webViewClosed() {
				// Closing the note web view reports "onShowNote".
				callBack.onAction("onShowNote", params);
			}
		});
		efunSDK.efunShowNote(getActivity(), entity);
	}

	public void invitation(HashMap<String, String> params) {
		final SDKInterface.CustomActionCallBack callBack = m_customActCallBack;
		String roleId = params.get("roleId"); 
		String roleName = params.get("roleName"); 
		String serverId = params.get("serverId"); 
		EfunInvitationEntity efunInvitationEntity = new EfunInvitationEntity();
		// This needs a completed login, because the user id comes from the account.
		efunInvitationEntity.setUserId(getAccount().getUserId());
		efunInvitationEntity.setRoleId(roleId);
		efunInvitationEntity.setRoleName(roleName);
		efunInvitationEntity.setServerCode(serverId);
		efunInvitationEntity.setEfunCallBack(new FbInviteFeedCallback.EfunFBCallBack() {
			@Override
			public void closeFbInvite() {
				// Closing the invite screen reports "onInvitation".
				callBack.onAction("onInvitation", params);
			}
		});
		efunSDK.efunInvitation(getActivity(),efunInvitationEntity);
	}
	
	private void createRoleUiThread(final HashMap<String, String> params) {
		getActivity().runOnUiThread(new Runnable() {
		    public void run() {
		    	sendCreateRoleEvent(params);
		    }
		});
	}

	private void finishGuideUiThread(final HashMap<String, String> params) {
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				sendFinishGuideEvent(params);
			}
		});
	}
	
	/**
	 * Throws if no login has succeeded yet, since loginParameters is still null.
	 */
	public void sendCreateRoleEvent(HashMap<String, String> params) {

		// String.valueOf turns the user id into text regardless of its type.
		String uid = String.valueOf(loginParameters.getUserId());
		String roleId = params.get("roleId"); 
		String level = params.get("level"); 
		
		// The arguments go in the order uid, level, roleId. Missing map keys are passed as null.
		EfunPlatform.sendCreatedRoleEvent(getActivity(), uid, level, roleId);
	}
	
	public void sendFinishGuideEvent(HashMap<String, String> params) {
		String uid = String.valueOf(loginParameters.getUserId());
		String roleId = params.get("roleId"); 
		String level = params.get("level"); 
		
		EfunPlatform.sendFinishGuideEvent(getActivity(), uid, level, roleId);
	}
	
	public void requestRecordAudioPermission(HashMap<String, String> params) {
		LogUtil.d(TAG, "requestRecordAudioPermission -- 111");
		// Permission is requested only when RECORD_AUDIO is not already granted. No custom-action
		// callback is invoked either way.
		if (!PermissionUtil.hasSelfPermission(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO})) {
			LogUtil.d(TAG, "requestRecordAudioPermission -- 222");
			PermissionUtil.requestPermissions(getActivity(),
					new String[]{Manifest.permission.RECORD_AUDIO},
					101);
		}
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
			 
			    // The uid comes from the last successful login result and not from getAccount().
			    // Both are filled in the same success branch, but a logout clears only the account.
			    String uid=String.valueOf(loginParameters.getUserId());
				String roleId=params.get("roleId");
				String level=params.get("level");
				String roleName=params.get("roleName");
				String serverId=params.get("serverId");
				// Any key missing from params leaves the matching entity field null.
				EfunPlatformEntity efunPlatformEntity =new EfunPlatformEntity();
				efunPlatformEntity.setUserId(uid);
				efunPlatformEntity.setServerCode(serverId);
				efunPlatformEntity.setRoleId(roleId);
				efunPlatformEntity.setRoleName(roleName);
				efunPlatformEntity.setRoleLevel(level);
				efunSDK.efunShowPlatform(getActivity(), efunPlatformEntity);
		}

	private void showGoogleNoteUiThread(final HashMap<String, String> params) {
		getActivity().runOnUiThread(new Runnable() {
		    public void run() {
		    	showGoogleNote(params);
		    }
		});
	}
	
	public void showGoogleNote(HashMap<String, String> params) {
		final SDKInterface.CustomActionCallBack callBack = m_customActCallBack;
		// Only submit is handled. It reports "OnShowGoogleNote", spelled with a capital O unlike
		// the other events.
		EfunPermissionDialog.showDialg(getActivity(), null, null, new EfunPermissionDialog.EfunPermissionDialogCallback() {
			@Override
			public void submit() {
				callBack.onAction("OnShowGoogleNote", params);
			}
		});
	}

	OnEfunLoginListener login_listener = new OnEfunLoginListener() {
		@Override
		public void onFinishLoginProcess(LoginParameters parameters) {
			Log.i("code",String.valueOf(parameters.getCode()));
			// Comparing with the literal first means a null code falls to the cancelled branch
			// instead of throwing.
			if("1000".equals(parameters.getCode()) 
					|| "1006".equals(parameters.getCode())){
				EfunKorSDK.loginParameters = parameters;
				String userId = String.valueOf(parameters.getUserId());
				// The token joins the sign and the timestamp with "$". For example, sign "ab" and
				// timestamp "123" give "ab$123".
				getAccount().setToken(parameters.getSign()+"$"+parameters.getTimestamp());
				getAccount().setUserId(userId);
				// The notice and ads wall open only for a signed-in user.
				EfunOpenWeb.ininUrlBean(getActivity(), userId, parameters.getTimestamp(), parameters.getSign());
				loginSucceed("");
			}
			else{
				// Every code other than the two accepted ones is reported as a cancellation,
				// including failures.
				loginCancelled();
			}
		}
	};
}
