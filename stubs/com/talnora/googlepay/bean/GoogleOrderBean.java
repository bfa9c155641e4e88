package com.talnora.googlepay.bean;

/** Stand-in for the platform SDK's Google order: who pays, for which role and server. */
public class GoogleOrderBean {
	private String userId, creditId, serverCode, remark, efunLevel, efunRole;

	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getCreditId() { return creditId; }
	public void setCreditId(String creditId) { this.creditId = creditId; }
	public String getServerCode() { return serverCode; }
	public void setServerCode(String serverCode) { this.serverCode = serverCode; }
	public String getRemark() { return remark; }
	public void setRemark(String remark) { this.remark = remark; }
	public String getEfunLevel() { return efunLevel; }
	public void setEfunLevel(String efunLevel) { this.efunLevel = efunLevel; }
	public String getEfunRole() { return efunRole; }
	public void setEfunRole(String efunRole) { this.efunRole = efunRole; }
}
