package com.talnora.core.beans;

/** Stand-in for the platform SDK's dynamic URL answer: login, pay and game URLs (preferred and spare). */
public class UrlBean {
	private String efunLoginPreferredUrl, efunLoginSpareUrl, efunPayPreferredUrl, efunPaySpareUrl,
			efunGamePreferredUrl, efunGameSpareUrl;

	public String getEfunLoginPreferredUrl() { return efunLoginPreferredUrl; }
	public void setEfunLoginPreferredUrl(String url) { efunLoginPreferredUrl = url; }
	public String getEfunLoginSpareUrl() { return efunLoginSpareUrl; }
	public void setEfunLoginSpareUrl(String url) { efunLoginSpareUrl = url; }
	public String getEfunPayPreferredUrl() { return efunPayPreferredUrl; }
	public void setEfunPayPreferredUrl(String url) { efunPayPreferredUrl = url; }
	public String getEfunPaySpareUrl() { return efunPaySpareUrl; }
	public void setEfunPaySpareUrl(String url) { efunPaySpareUrl = url; }
	public String getEfunGamePreferredUrl() { return efunGamePreferredUrl; }
	public void setEfunGamePreferredUrl(String url) { efunGamePreferredUrl = url; }
	public String getEfunGameSpareUrl() { return efunGameSpareUrl; }
	public void setEfunGameSpareUrl(String url) { efunGameSpareUrl = url; }
}
