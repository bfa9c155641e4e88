package com.tencent.msdk.consts;

/** Stand-in for the MSDK SDK's platforms; val() is the code the bridge shares with native code. */
public enum EPlatform {
	ePlatform_None(0), ePlatform_Weixin(1), ePlatform_QQ(2), ePlatform_QQHall(4);

	private final int value;

	EPlatform(int value) {
		this.value = value;
	}

	public int val() {
		return value;
	}
}
