/*
 * Replacement for an outside library that can't be had here: AES-128 of a text under a key, as the
 * AFN objects and ClientHandleFuture call it. Written from those callers, on the JDK's javax.crypto.
 * The key is made 16 bytes by cutting or zero-padding its UTF-8 bytes; the ciphertext is Base64.
 */
package org.boost.library.common.entity;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptographyUtil {

	public static String encryptAES128(String key, String text) {
		byte[] out = crypt(Cipher.ENCRYPT_MODE, key, text.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(out);
	}

	public static String decryptAES128(String key, String text) {
		byte[] out = crypt(Cipher.DECRYPT_MODE, key, Base64.getDecoder().decode(text));
		return new String(out, StandardCharsets.UTF_8);
	}

	private static byte[] crypt(int mode, String key, byte[] in) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			byte[] key16 = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
			cipher.init(mode, new SecretKeySpec(key16, "AES"));
			return cipher.doFinal(in);
		} catch (Exception e) {
			throw new IllegalArgumentException("AES-128 failed", e);
		}
	}
}
