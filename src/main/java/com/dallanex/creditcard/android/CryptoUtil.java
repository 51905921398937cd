/*
 * Helpers for AES request encryption: generateKey makes the session key text, encrypt takes that
 * key's bytes, and encode turns the ciphertext into single-line Base64.
 */
package com.dallanex.creditcard.android;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求参数的 AES 加密：会话密钥为 16 位随机 ASCII 字符，密文以 Base64 编码
 */
public class CryptoUtil {

	private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

	public static String generateKey() {
		SecureRandom random = new SecureRandom();
		StringBuilder key = new StringBuilder();
		// 16 characters from the 62-character alphabet; as ASCII bytes they give the 16-byte key
		// length AES-128 needs.
		for (int i = 0; i < 16; i++) {
			key.append(KEY_CHARS.charAt(random.nextInt(KEY_CHARS.length())));
		}
		return key.toString();
	}

	public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// A key that is not 16, 24 or 32 bytes long makes init throw, and the exception reaches
		// the caller.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
		return cipher.doFinal(data);
	}

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
