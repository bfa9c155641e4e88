package com.talnora.ads.event;

/** Stand-in for the platform SDK's tracked event: parent and child name, role and user. */
public class SdkEvent {
	private String parentEvent, childEvent, roleId, roleLevel, userId;

	public String getParentEvent() { return parentEvent; }
	public void setParentEvent(String parentEvent) { this.parentEvent = parentEvent; }
	public String getChildEvent() { return childEvent; }
	public void setChildEvent(String childEvent) { this.childEvent = childEvent; }
	public String getRoleId() { return roleId; }
	public void setRoleId(String roleId) { this.roleId = roleId; }
	public String getRoleLevel() { return roleLevel; }
	public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
}
