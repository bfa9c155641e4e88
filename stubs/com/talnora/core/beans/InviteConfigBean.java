package com.talnora.core.beans;

/**
 * Stand-in for the platform SDK's invite config answer: the share and like URLs, an open switch,
 * "|"-separated block lists (platform, version, package) and whitelisted user names.
 */
public class InviteConfigBean {
	private String jumpUrl, fbShareContent, fbShareUrl, fbLikeUrl;
	private boolean open;
	private String blockedPlatforms, blockedVersions, blockedPackages, whiteListNames;

	/**
	 * A whitelisted user name opens the invite; otherwise it is open when the switch is on and
	 * none of platform, version and package is blocked.
	 */
	public boolean isOpen(String appPlatform, String version, String packageName, String userName) {
		if (listed(whiteListNames, userName)) {
			return true;
		}
		return open && !listed(blockedPlatforms, appPlatform) && !listed(blockedVersions, version)
				&& !listed(blockedPackages, packageName);
	}

	private static boolean listed(String list, String value) {
		if (list == null || list.length() == 0 || value == null) {
			return false;
		}
		for (String item : list.split("\\|")) {
			if (item.equals(value)) {
				return true;
			}
		}
		return false;
	}

	public String getJumpUrl() { return jumpUrl; }
	public void setJumpUrl(String jumpUrl) { this.jumpUrl = jumpUrl; }
	public String getFbShareContent() { return fbShareContent; }
	public void setFbShareContent(String fbShareContent) { this.fbShareContent = fbShareContent; }
	public String getFbShareUrl() { return fbShareUrl; }
	public void setFbShareUrl(String fbShareUrl) { this.fbShareUrl = fbShareUrl; }
	public String getFbLikeUrl() { return fbLikeUrl; }
	public void setFbLikeUrl(String fbLikeUrl) { this.fbLikeUrl = fbLikeUrl; }
	public void setOpen(boolean open) { this.open = open; }
	public void setBlockedPlatforms(String blockedPlatforms) { this.blockedPlatforms = blockedPlatforms; }
	public void setBlockedVersions(String blockedVersions) { this.blockedVersions = blockedVersions; }
	public void setBlockedPackages(String blockedPackages) { this.blockedPackages = blockedPackages; }
	public void setWhiteListNames(String whiteListNames) { this.whiteListNames = whiteListNames; }
}
