/*
 * Loads the config text, either from the caller or from the assets file, parses it as JSON and
 * returns the block stored under the channel id. Subclasses turn that block into named Params.
 * getChannelBlock is static so that the adapter class can be looked up before any reader or
 * adapter exists.
 */
package com.fennolor.sdk.core.config;

import android.content.Context;

import com.fennolor.sdk.core.param.Param;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the SDK config: a JSON object holding one block per channel id, shipped in the app's
 * assets as CONFIG_FILE. Each block names its adapter ("sdkClass") and holds the channel's
 * params, which the adapter's reader picks out.
 */
public abstract class ConfigReader {
	public static final String CONFIG_FILE = "fennolor_sdk_config.json";

	protected Context context;

	public ConfigReader(Context _context) {
		context = _context;
	}

	protected abstract Map<String, Param> readChannelInitParams(JSONObject _paramInfo) throws JSONException;

	/**
	 * The channel's params from the given config text, or from the shipped config when it is empty.
	 */
	public Map<String, Param> read(int channelId, String config) throws JSONException, IOException {
		return readChannelInitParams(getChannelBlock(context, channelId, config));
	}

	public static JSONObject getChannelBlock(Context ctx, int channelId, String config) throws JSONException, IOException {
		if (config == null || config.length() == 0) {
			config = readAsset(ctx, CONFIG_FILE);
		}
		// The id is used as a string key, so channel 0 reads the block under "0"; a missing block
		// makes getJSONObject throw JSONException.
		return new JSONObject(config).getJSONObject(String.valueOf(channelId));
	}

	private static String readAsset(Context ctx, String name) throws IOException {
		InputStream is = ctx.getAssets().open(name);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int len; (len = is.read(buf)) > 0;) {
				out.write(buf, 0, len);
			}
			// Decoded only after all bytes are read, so a multi-byte character split across two
			// 4096-byte reads stays whole.
			return out.toString("UTF-8");
		} finally {
			is.close();
		}
	}
}
