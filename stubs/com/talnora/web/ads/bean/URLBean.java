package com.talnora.web.ads.bean;

/** Stand-in for the platform SDK's ad-wall link parameters (game, signature, signed-in user). */
public class URLBean {
	private String versions, activityCode, gameCode, language, signature, uniqueCode, packageName,
			userid, sign, login_timestamp, data;
	private long timestamp;

	public String getVersions() { return versions; }
	public void setVersions(String versions) { this.versions = versions; }
	public String getActivityCode() { return activityCode; }
	public void setActivityCode(String activityCode) { this.activityCode = activityCode; }
	public String getGameCode() { return gameCode; }
	public void setGameCode(String gameCode) { this.gameCode = gameCode; }
	public String getLanguage() { return language; }
	public void setLanguage(String language) { this.language = language; }
	public long getTimestamp() { return timestamp; }
	public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
	public String getSignature() { return signature; }
	public void setSignature(String signature) { this.signature = signature; }
	public String getUniqueCode() { return uniqueCode; }
	public void setUniqueCode(String uniqueCode) { this.uniqueCode = uniqueCode; }
	public String getPackageName() { return packageName; }
	public void setPackageName(String packageName) { this.packageName = packageName; }
	public String getUserid() { return userid; }
	public void setUserid(String userid) { this.userid = userid; }
	public String getSign() { return sign; }
	public void setSign(String sign) { this.sign = sign; }
	public String getLogin_timestamp() { return login_timestamp; }
	public void setLogin_timestamp(String login_timestamp) { this.login_timestamp = login_timestamp; }
	public String getData() { return data; }
	public void setData(String data) { this.data = data; }
}
