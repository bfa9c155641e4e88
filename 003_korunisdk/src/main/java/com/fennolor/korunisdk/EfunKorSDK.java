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
 * Adapts the Efun Korea SDK to SDKBase. Lifecycle calls go to the base first and then to the Efun
 * SDK.
 */
public final class EfunKorSDK extends SDKBase {
	public static LoginParameters loginParameters;
	private static final int CHANNEL_ID = 0;
	private static final String CHANNEL_NAME = "EfunKorSDK";
	private static final String VERSION = "0.0.1";
	private static final String TAG = EfunKorSDK.class.getName();
	Map<String, Param> initParams = null;
	SDKInterface.CustomActionCallBack m_customActCallBack = null;
	HashMap<String, String> m_params = new HashMap<String, String>();
	EfunSDK efunSDK = null;
	Bundle savedInstState = null;
	private int m_channelType = 0;
	OnEfunLoginListener login_listener = new OnEfunLoginListener() {
		@Override
		public void onFinishLoginProcess(LoginParameters parameters) {
			// This is stored before the code check, so it holds the last result even when that
			// result was a failure.
			loginParameters = parameters;
			Log.i("code", parameters.getCode());
			if ("1000".equals(parameters.getCode()) || "1006".equals(parameters.getCode())) {// 1000和1006都表示登陆成功
				String uid = String.valueOf(parameters.getUserId());
				// The token joins sign and timestamp with "$": sign "ab" and timestamp 170 give
				// "ab$170".
				getAccount().setToken(parameters.getSign() + "$" + parameters.getTimestamp());
				getAccount().setUserId(uid);
				loginSucceed("");
			} else {// 登录失败不做处理，按照用户取消登录进行处理
				loginCancelled();
			}
		}
	};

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
	protected ConfigReader getConfigReader() {
		return new EfunKorConfigReader(getActivity());
	}

	/**
	 * initParams is only filled by initImpl. These getters throw if called earlier or if the key
	 * is missing from the config.
	 */
	public String getChannelAppid() {
		return initParams.get("appId").getStringValue();
	}

	public String getChannelType() {
		return initParams.get("typeIdx").getStringValue();
	}


	public String getPayType() {
		return initParams.get("payType").getStringValue();
	}

	@Override
	protected void initImpl() {
		initParams = getInitConfig();
		// A non-numeric "typeIdx" throws NumberFormatException here, before initSucceed is
		// reached.
		m_channelType = Integer.parseInt(getChannelType());
		efunSDK = EfunSDK.getInstance();
		EfunLogUtil.enableInfo(true);
		EfunLogUtil.enableDebug(true);
		initSucceed("sdk init success info");
	}

	@Override
	protected void doLoginImpl() {
		login();
	}

	public void login() {
		EfunLoginEntity efunLoginEntity = new EfunLoginEntity();
		efunLoginEntity.setEfunCallBack(login_listener);
		efunSDK.efunLogin(getActivity(), efunLoginEntity);
	}

	@Override
	protected void doLogoutImpl() {
		logoutSucceed();
	}

	@Override
	protected void doPayImpl(final OrderParams _orderParams) {
		String[] itemStrings = { "kr.llzb.1usd", "kr.llzb.5usd",
				"kr.llzb.15usd", "kr.llzb.20usd", "kr.llzb.50usd",
				"kr.llzb.100usd" };

		EfunPayEntity efunPayEntity = new EfunPayEntity();
		efunPayEntity.setUserId(getAccount().getUserId());

		efunPayEntity.setCreditId(_orderParams.getRoleId());
		efunPayEntity.setServerCode(String.valueOf(_orderParams.getServerId()));
		efunPayEntity.setRoleLevel(_orderParams.getLv());
		efunPayEntity.setRoleId(_orderParams.getRoleId());

		efunPayEntity.setRemark("");
		// An id not in itemStrings leaves productIdx at 0, so it is sent as the same index as
		// "kr.llzb.1usd". A null product id throws here.
		int productIdx = 0;
		String productVal = _orderParams.getProductId();
		for (int i = 0; i < itemStrings.length; ++i) {
			if (productVal.equals(itemStrings[i])) {
				productIdx = i;
			}
		}

		// The SDK receives the list position, not the product id: "kr.llzb.15usd" is sent as "2".
		// Reordering itemStrings changes what every id buys.
		efunPayEntity.setProductId(String.valueOf(productIdx));
		int payType = Integer.parseInt(getPayType());
		// payType from the config is an ordinal of EfunPayType, so it depends on the enum's
		// declaration order. A value outside the enum's range throws
		// ArrayIndexOutOfBoundsException.
		EfunPayType enumPayType = EfunPayType.values()[payType];
		efunPayEntity.setPayType(enumPayType);
		efunSDK.efunPay(getActivity(), efunPayEntity);
	}

	@Override
	public void submitUserInfo(UserInfoType userInfoType, UserInfo userInfo, CompleteCallBack completeCallBack) {
			
		super.submitUserInfo(userInfoType, userInfo, completeCallBack);
	}

	public EfunKorSDK() {
	}

	@Override
	public void onActivityResult(int _requestCode, int _resultCode, Intent _data, CompleteCallBack _callBack) {
		super.onActivityResult(_requestCode, _resultCode, _data, _callBack);

		efunSDK.onActivityResult(getActivity(), _requestCode, _resultCode, _data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState, CompleteCallBack _callBack) {
		super.onCreate(savedInstanceState, _callBack);
		this.savedInstState = savedInstanceState;
		// Fetching the instance here as well means efunSDK is set even when onCreate runs before
		// initImpl.
		efunSDK = EfunSDK.getInstance();
		efunSDK.onCreate(getActivity(), this.savedInstState);
		// m_channelType is parsed only in initImpl. If this runs first, the value is still 0, and
		// EfunChannelType.values()[0] is sent.
		efunSDK.efunChannelType(getActivity(), EfunChannelType.values()[m_channelType]);
		efunSDK.efunAds(getActivity());
	}

	@Override
	public boolean onKeyDown(int _actionCode, KeyEvent _action, CompleteCallBack _callBack) {
		return super.onKeyDown(_actionCode, _action, _callBack);
	}

	@Override
	public void onNewIntent(Intent intent, CompleteCallBack _callBack) {
		super.onNewIntent(intent, _callBack);
	}

	@Override
	public void onPause(CompleteCallBack _callBack) {
		super.onPause(_callBack);

		efunSDK.onPause(getActivity());
	}

	@Override
	public void onRestart(CompleteCallBack _callBack) {
		super.onRestart(_callBack);

		efunSDK.onRestart(getActivity());
	}

	@Override
	public void onResume(CompleteCallBack _callBack) {
		super.onResume(_callBack);

		efunSDK.onResume(getActivity());
	}

	@Override
	public void onStart(CompleteCallBack _callBack) {
		super.onStart(_callBack);

		efunSDK.onStart(getActivity());
	}

	@Override
	public void onStop(CompleteCallBack _callBack) {
		super.onStop(_callBack);

		efunSDK.onStop(getActivity());
	}

	public String customAction(String actionName,
			HashMap<String, String> params, SDKInterface.CustomActionCallBack customActCallback) {
		LogUtil.d(TAG, "customAction actionName ------------ " + actionName);
		// The close callbacks of every action read these two fields when the window closes. A
		// later customAction call replaces the params and the callback they report to.
		m_params = params;
		m_customActCallBack = customActCallback;

		// UI actions are posted to the UI thread and return "" at once. Their result arrives later
		// through the stored callback. Only getAppId and getChannelType return a value directly.
		if (actionName.equals("userCenter")) {
			userCenterUiThread(params);
			return "";
		}
		if (actionName.equals("adsWall")) {
			adsWallUiThread(params);
			return "";
		}
		if (actionName.equals("showNote")) {
			showNoteUiThread(params);
			return "";
		}
		if (actionName.equals("invitation")) {
			invitationUiThread(params);
			return "";
		}
		if (actionName.equals("trackUserData")) {
			// A missing "parentEvent" key throws a NullPointerException. Any value other than
			// "newRole" is reported as a finished guide.
			if (params.get("parentEvent").equals("newRole")) {
				createRoleUiThread(params);
				return "";
			} else {
				finishGuideUiThread(params);
				return "";
			}
		}
		if (actionName.equals("getAppId")) {
			return getChannelAppid();
		}
		if (actionName.equals("getChannelType")) {
			return getChannelType();
		}
		return "";
	}

	private void adsWallUiThread(final HashMap<String, String> _params) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {

				adsWall(_params);
			}
		});
	}

	private void showNoteUiThread(final HashMap<String, String> _params) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {

				showNote(_params);
			}
		});
	}

	private void userCenterUiThread(final HashMap<String, String> _params) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {

				userCenter(_params);
			}
		});
	}

	private void invitationUiThread(final HashMap<String, String> _params) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {

				invitation(_params);
			}
		});
	}

	public void userCenter(HashMap<String, String> params) {
		String roleId = params.get("roleId");
		String roleName = params.get("roleName");
		String serverId = params.get("serverId");
		String vipLv = params.get("vipLv");
		// The EfunRestarGameImpl hook is used only to report that the user centre closed.
		EfunPlatform.getInstance().efunUserCenter(this.getActivity(), new EfunRestarGameImpl() {

			@Override
			public void onRestar() {
				Log.i("efun", "个人中心的页面关闭");
				m_customActCallBack.onAction("onUserCenter", m_params);
			}
		}, roleId, roleName, serverId, vipLv);
	}

	public void adsWall(HashMap<String, String> params) {
		EfunAdsWallEntity efunAdsWallEntity = new EfunAdsWallEntity();

		efunAdsWallEntity.setEfunCallBack(new EfunAdsWeb.CloseCallBack() {
			@Override
			public void webViewClosed() {
				m_customActCallBack.onAction("onAdsWall", m_params);
			}
		});
		efunSDK.efunAdsWall(getActivity(), efunAdsWallEntity);

	}

	public void showNote(HashMap<String, String> params) {
		EfunNoteEntity efunNoteEntity = new EfunNoteEntity();
		efunNoteEntity.setEfunCallBack(new EfunAdsWeb.CloseCallBack() {
			@Override
			public void webViewClosed() {
				m_customActCallBack.onAction("onShowNote", m_params);
			}
		});
		efunSDK.efunShowNote(getActivity(), efunNoteEntity);
	}

	public void invitation(HashMap<String, String> params) {
		String roleId = params.get("roleId");
		String roleName = params.get("roleName");
		String serverId = params.get("serverId");
		EfunInvitationEntity entity = new EfunInvitationEntity();
		entity.setUserId(getAccount().getUserId());
		entity.setRoleId(roleId);
		entity.setRoleName(roleName);
		entity.setServerCode(serverId);

		entity.setEfunCallBack(new FbInviteFeedCallback.EfunFBCallBack() {

			@Override
			public void closeFbInvite() {
				m_customActCallBack.onAction("onInvitation", m_params);
			}
		});
		efunSDK.efunInvitation(getActivity(), entity);
	}

	private void createRoleUiThread(final HashMap<String, String> _params) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {

				sendCreateRoleEvent(_params);
			}
		});
	}

	private void finishGuideUiThread(final HashMap<String, String> _params) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {

				sendFinishGuideEvent(_params);
			}
		});
	}

	public void sendCreateRoleEvent(HashMap<String, String> params) {
		// This reads the static loginParameters. It is null until a login has finished, and is
		// kept after a failed login as well.
		String uid = String.valueOf(loginParameters.getUserId());
		String roleId = params.get("roleId");
		String level = params.get("level");
		EfunPlatform.sendCreatedRoleEvent(getActivity(), uid, level, roleId);
	}

	public void sendFinishGuideEvent(HashMap<String, String> params) {
		String uid = String.valueOf(loginParameters.getUserId());
		String roleId = params.get("roleId");
		String level = params.get("level");
		EfunPlatform.sendFinishGuideEvent(getActivity(), uid, level, roleId);
	}

}
