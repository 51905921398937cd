package com.dallanex.creditcard.android;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密：公钥为十六进制的 DER X.509 SubjectPublicKeyInfo，密文以十六进制返回（不含 '=' 和 '&'）
 */
public class CardEncryptor {

	/**
	 * Returns null when the key cannot be read or the text cannot be encrypted; callers then leave
	 * the value out of the request.
	 */
	public static String encrypt(String plain, String publicKeyHex) {
		try {
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(fromHex(publicKeyHex)));
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			// PKCS#1 v1.5 padding limits plain to the key length minus 11 bytes, e.g. 117 bytes
			// for a 1024-bit key. Longer input throws, so the method returns null.
			return toHex(cipher.doFinal(plain.getBytes("UTF-8")));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Two hex digits per byte, e.g. "0A1F" gives {0x0A, 0x1F}. An odd last digit is dropped. A
	 * non-hex pair throws, which encrypt turns into null.
	 */
	private static byte[] fromHex(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}

	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// & 0xFF keeps bytes of 0x80 and up positive, so -100 prints as "9C". The output is
			// uppercase, two characters per byte.
			sb.append(String.format("%02X", b & 0xFF));
		}
		return sb.toString();
	}
}
