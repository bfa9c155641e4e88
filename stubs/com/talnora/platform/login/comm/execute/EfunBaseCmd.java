package com.talnora.platform.login.comm.execute;

/**
 * Stand-in for the platform SDK's account command ("login", "register", "thirdLogin", ...): what
 * the customisable layer's SetCommon hooks put on it.
 */
public class EfunBaseCmd {
	private final String kind;
	private String appPlatform, preferredUrl, sparedUrl;

	public EfunBaseCmd(String kind) { this.kind = kind; }

	public String getKind() { return kind; }
	public String getAppPlatform() { return appPlatform; }
	public void setAppPlatform(String appPlatform) { this.appPlatform = appPlatform; }
	public String getPreferredUrl() { return preferredUrl; }
	public void setPreferredUrl(String preferredUrl) { this.preferredUrl = preferredUrl; }
	public String getSparedUrl() { return sparedUrl; }
	public void setSparedUrl(String sparedUrl) { this.sparedUrl = sparedUrl; }
}
