package com.tencent.msdk.api;

/** Stand-in for the MSDK SDK's AD result: the scene it belongs to. */
public class ADRet {
	public int scene;
}
