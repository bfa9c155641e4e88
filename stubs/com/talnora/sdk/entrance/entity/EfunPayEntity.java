package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.entrance.constant.EfunPayType;

/** Stand-in for the platform SDK's pay request: order values, the product index and the pay type. */
public class EfunPayEntity {
	private String userId, creditId, serverCode, roleLevel, roleId, remark, productId;
	private EfunPayType payType;

	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getCreditId() { return creditId; }
	public void setCreditId(String creditId) { this.creditId = creditId; }
	public String getServerCode() { return serverCode; }
	public void setServerCode(String serverCode) { this.serverCode = serverCode; }
	public String getRoleLevel() { return roleLevel; }
	public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
	public String getRoleId() { return roleId; }
	public void setRoleId(String roleId) { this.roleId = roleId; }
	public String getRemark() { return remark; }
	public void setRemark(String remark) { this.remark = remark; }
	public String getProductId() { return productId; }
	public void setProductId(String productId) { this.productId = productId; }
	public EfunPayType getPayType() { return payType; }
	public void setPayType(EfunPayType payType) { this.payType = payType; }
}
