package com.talnora.invite.utils;

/** Stand-in for the platform SDK's Facebook settings: the invite's language; no app platform of its own (null). */
public class FBControls {
	private static final FBControls instance = new FBControls();
	private String assignLanguage, efunAppPlatform;

	public static FBControls instance() { return instance; }

	public void setAssignLanguage(String language) { assignLanguage = language; }
	public String getEfunAppPlatform() { return efunAppPlatform; }
}
