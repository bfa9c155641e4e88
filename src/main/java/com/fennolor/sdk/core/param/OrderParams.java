/*
 * Fixed once built: the constructor sets the four values and they are only read afterwards.
 * serverId is an int here, while UserInfo keeps it as a string.
 */
package com.fennolor.sdk.core.param;

/**
 * An order the game hands to CInterface.pay.
 */
public class OrderParams {
	private String productId;
	private String roleId;
	private int serverId;
	private String lv;

	public OrderParams(String _productId, String _roleId, int _serverId, String _lv) {
		productId = _productId;
		roleId = _roleId;
		serverId = _serverId;
		lv = _lv;
	}

	public String getProductId() {
		return productId;
	}

	public String getRoleId() {
		return roleId;
	}

	public int getServerId() {
		return serverId;
	}

	public String getLv() {
		return lv;
	}
}
