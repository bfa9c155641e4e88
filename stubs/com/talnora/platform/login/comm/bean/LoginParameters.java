package com.talnora.platform.login.comm.bean;

/** Stand-in for the platform SDK's sign-in answer: code, user id, sign, timestamp and message. */
public class LoginParameters {
	private String code, sign, timestamp, message;
	private Long userId;

	public String getCode() { return code; }
	public void setCode(String code) { this.code = code; }
	public Long getUserId() { return userId; }
	public void setUserId(Long userId) { this.userId = userId; }
	public String getSign() { return sign; }
	public void setSign(String sign) { this.sign = sign; }
	public String getTimestamp() { return timestamp; }
	public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
	public String getMessage() { return message; }
	public void setMessage(String message) { this.message = message; }
}
