package com.tencent.msdk.api;

/** Stand-in for the MSDK SDK's QQ group result: flag 0 is success, errorCode tells failures apart. */
public class GroupRet {
	public int flag;
	public int errorCode;
	public String desc = "";
	private final GroupInfo groupInfo = new GroupInfo();

	public GroupInfo getGroupInfo() {
		return groupInfo;
	}

	public static class GroupInfo {
		public String groupName = "";
		public String groupOpenid = "";
		public String groupKey = "";
	}
}
