/*
 * Plain public fields with no checks; the base SDKBase reads only roleId, for logging.
 */
package com.fennolor.sdk.core.open;

/**
 * Role data the game submits with CInterface.submitUserInfo.
 */
public class UserInfo {
	public String roleId;
	public String roleName;
	public String roleLevel;
	public String serverId;
}
