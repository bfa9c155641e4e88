package com.talnora.core.tools;

import java.security.MessageDigest;

/** Stand-in for the platform SDK's EfunStringUtil: empty checks and MD5. */
public class EfunStringUtil {
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	/** The MD5 of the UTF-8 text as hex, upper or lower case. */
	public static String toMd5(String s, boolean upperCase) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
				sb.append(String.format(upperCase ? "%02X" : "%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
