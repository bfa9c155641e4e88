package com.talnora.sdk.entrance.constant;

/**
 * Stand-in for the platform SDK's pay types. The config's payType is an ordinal: "0" is Google
 * billing, "1" web pay (the stand-in only records a web-pay call).
 */
public enum EfunPayType {
	PAY_GOOGLE, PAY_WEB
}
