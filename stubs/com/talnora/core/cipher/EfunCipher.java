package com.talnora.core.cipher;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the platform SDK's EfunCipher, which encrypts values kept on the device: AES with a
 * fixed key, Base64 text. Decrypting "" or text that is not its own gives "".
 */
public class EfunCipher {
	private static final String KEY = "efun-stand-in-key";

	public static String encryptEfunData(String data) {
		if (data == null) {
			return "";
		}
		try {
			byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(data.getBytes("UTF-8"));
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static String decryptEfunData(String data) {
		if (data == null || data.length() == 0) {
			return "";
		}
		try {
			return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(data, Base64.NO_WRAP)), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	private static Cipher cipher(int mode) throws Exception {
		byte[] key = MessageDigest.getInstance("MD5").digest(KEY.getBytes("UTF-8"));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key, "AES"));
		return cipher;
	}
}
