package com.talnora.core.beans;

/**
 * Stand-in for the platform SDK's game-notice config answer: the server's time window and current
 * time, "|"-separated block lists (package, platform, version), the whitelisted login names, the
 * four ad URLs and the notice URL (gameUrl).
 */
public class GameNoticeConfigBean {
	private long startTime, endTime, currentTime;
	private String packageName, appPlatform, version, whiteListNames, payUrl, snsUrl, consultUrl,
			serviceUrl, gameUrl;

	public long getStartTime() { return startTime; }
	public void setStartTime(long startTime) { this.startTime = startTime; }
	public long getEndTime() { return endTime; }
	public void setEndTime(long endTime) { this.endTime = endTime; }
	public long getCurrentTime() { return currentTime; }
	public void setCurrentTime(long currentTime) { this.currentTime = currentTime; }
	public String getPackageName() { return packageName; }
	public void setPackageName(String packageName) { this.packageName = packageName; }
	public String getAppPlatform() { return appPlatform; }
	public void setAppPlatform(String appPlatform) { this.appPlatform = appPlatform; }
	public String getVersion() { return version; }
	public void setVersion(String version) { this.version = version; }
	public String getWhiteListNames() { return whiteListNames; }
	public void setWhiteListNames(String whiteListNames) { this.whiteListNames = whiteListNames; }
	public String getPayUrl() { return payUrl; }
	public void setPayUrl(String payUrl) { this.payUrl = payUrl; }
	public String getSnsUrl() { return snsUrl; }
	public void setSnsUrl(String snsUrl) { this.snsUrl = snsUrl; }
	public String getConsultUrl() { return consultUrl; }
	public void setConsultUrl(String consultUrl) { this.consultUrl = consultUrl; }
	public String getServiceUrl() { return serviceUrl; }
	public void setServiceUrl(String serviceUrl) { this.serviceUrl = serviceUrl; }
	public String getGameUrl() { return gameUrl; }
	public void setGameUrl(String gameUrl) { this.gameUrl = gameUrl; }
}
