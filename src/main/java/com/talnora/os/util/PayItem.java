/*
 * Holds the six Play product IDs; BillingActivity adds them in this order, so each index matches
 * one price and one diamond count.
 */
package com.talnora.os.util;

/**
 * 支付商品SKU
 */
public class PayItem {

	public static final String SKU_PAY_ONE = "kr.llzb.1usd";
	public static final String SKU_PAY_TWO = "kr.llzb.5usd";
	public static final String SKU_PAY_THREE = "kr.llzb.15usd";
	public static final String SKU_PAY_FOUR = "kr.llzb.20usd";
	public static final String SKU_PAY_FIVE = "kr.llzb.50usd";
	public static final String SKU_PAY_SIX = "kr.llzb.100usd";
}
