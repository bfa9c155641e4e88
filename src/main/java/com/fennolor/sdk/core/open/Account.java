/*
 * Holds the signed-in user's id and token; both stay null until the adapter sets them, and SDKBase
 * replaces the whole object at logout.
 */
package com.fennolor.sdk.core.open;

/**
 * The signed-in account: the channel adapter sets it when a login succeeds.
 */
public class Account {
	private String userId;
	private String token;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String _userId) {
		userId = _userId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String _token) {
		token = _token;
	}
}
