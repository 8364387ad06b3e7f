/*
 * Encrypts and decrypts text with AES in ECB mode with PKCS5 padding under a fixed built-in key,
 * carrying the ciphertext as Base64. encrypt goes from UTF-8 bytes to the cipher to Base64, and
 * decrypt reverses those steps, so decrypt(encrypt(s)) returns s.
 */
package com.brilerix.app.config.aes;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求与返回数据的加解密：AES/ECB/PKCS5Padding，密文以Base64文本传输，与服务端共用。
 */
public class AES {
	private static final String ALGORITHM = "AES/ECB/PKCS5Padding";
	/**
	 * The key string is 16 ASCII characters, so it gives 16 bytes and selects AES-128.
	 */
	private static final byte[] KEY = "SHS20161220brlrx".getBytes(StandardCharsets.UTF_8);

	public static String encrypt(String text) throws Exception {
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
		return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
	}

	public static String decrypt(String text) throws Exception {
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
		// trim drops surrounding whitespace, such as a trailing newline, that the basic Base64
		// decoder would otherwise reject.
		return new String(cipher.doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
	}
}
