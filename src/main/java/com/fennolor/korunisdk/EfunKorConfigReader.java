/*
 * Reads the channel section of the JSON config into a map of Param values under the keys "appId",
 * "appKey", "typeIdx" and "payType", which are the keys EfunKorSDK looks up. It also copies the
 * app key into a static field as a side effect.
 */
package com.fennolor.korunisdk;

import android.content.Context;

import com.fennolor.sdk.core.config.ConfigReader;
import com.fennolor.sdk.core.param.Param;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EfunKorConfigReader extends ConfigReader 
{
	public EfunKorConfigReader(Context context) {
		super(context);
	}

	public static int    CHANNEL_APPID;
	public static String CHANNEL_APPKEY;
	public static boolean showPayHistory = true;
	public static boolean showChangeAccoutBt = false;
	public static boolean DEBUG_MODEL;
	@Override
	protected Map<String, Param> readChannelInitParams(
			JSONObject _paramInfo) throws JSONException 
	{
		
		HashMap<String,Param> params = new HashMap<String,Param>();
		 
		// getString throws JSONException when a key is absent, so one missing key fails the whole
		// read and no map is returned.
		String strAppid     = _paramInfo.getString("appId");
		Param  appIdParam   = new Param("channel_appId",strAppid,true);
		params.put("appId",appIdParam);
		
		// This is the only static field the reader assigns, and it is set before the map is
		// returned.
		CHANNEL_APPKEY      = _paramInfo.getString("appKey");
		Param  appKeyParam  = new Param("channel_appKey", CHANNEL_APPKEY,    true);
		params.put("appKey",appKeyParam);
		//韩服的登录方式，渠道号
		String typeIdx = _paramInfo.getString("typeIdx");
		Param typeIdxParam = new Param("channel_typeIdx", typeIdx, true);
		params.put("typeIdx",typeIdxParam);
		
		//韩服充值类型
		String payType = _paramInfo.getString("payType");
		Param payTypeParam = new Param("channel_payType",payType,true);
		params.put("payType",payTypeParam);

		return params;
	}
}
