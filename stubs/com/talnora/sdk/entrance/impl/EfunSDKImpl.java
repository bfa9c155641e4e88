package com.talnora.sdk.entrance.impl;

import com.talnora.sdk.entrance.constant.EfunChannelType;

/**
 * Stand-in for the platform SDK's EfunSDKImpl: only the channel type that EfunSDK.efunChannelType
 * sets and S2SAdvert reads (null until set).
 */
public class EfunSDKImpl {
	public static EfunChannelType efunChannelType;
}
