package com.talnora.sdk.entrance.constant;

/**
 * Stand-in for the platform SDK's channel types. The config's typeIdx is an ordinal: "0" is the
 * Google channel, "1" stands for any other channel.
 */
public enum EfunChannelType {
	CHANNEL_GOOGLE, CHANNEL_OTHER
}
