package com.tencent.msdk.remote.api;

/** Stand-in for the MSDK SDK's relation/location result (profile, friends, nearby people): flag 0 is success. */
public class RelationRet {
	public int flag;
}
