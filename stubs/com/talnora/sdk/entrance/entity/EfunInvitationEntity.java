package com.talnora.sdk.entrance.entity;

import com.talnora.invite.listener.FbInviteFeedCallback;

/** Stand-in for the platform SDK's invitation request: the user, the role and the close callback. */
public class EfunInvitationEntity {
	private String userId, roleId, roleName, serverCode;
	private FbInviteFeedCallback.EfunFBCallBack efunCallBack;

	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getRoleId() { return roleId; }
	public void setRoleId(String roleId) { this.roleId = roleId; }
	public String getRoleName() { return roleName; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public String getServerCode() { return serverCode; }
	public void setServerCode(String serverCode) { this.serverCode = serverCode; }
	public FbInviteFeedCallback.EfunFBCallBack getEfunCallBack() { return efunCallBack; }
	public void setEfunCallBack(FbInviteFeedCallback.EfunFBCallBack efunCallBack) { this.efunCallBack = efunCallBack; }
}
