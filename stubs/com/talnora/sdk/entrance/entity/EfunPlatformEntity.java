package com.talnora.sdk.entrance.entity;

/** Stand-in for the platform SDK's platform (server and role) info that efunShowPlatform gets. */
public class EfunPlatformEntity {
	private String userId, serverCode, roleId, roleName, roleLevel;

	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getServerCode() { return serverCode; }
	public void setServerCode(String serverCode) { this.serverCode = serverCode; }
	public String getRoleId() { return roleId; }
	public void setRoleId(String roleId) { this.roleId = roleId; }
	public String getRoleName() { return roleName; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public String getRoleLevel() { return roleLevel; }
	public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
}
