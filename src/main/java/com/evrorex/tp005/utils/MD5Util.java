/*
 * Computes lower-case hexadecimal MD5 digests of text encoded as UTF-8.
 */
package com.evrorex.tp005.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests.
 */
public class MD5Util {

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	private MD5Util() {
	}

	/** Lower-case hex MD5 of the UTF-8 text (no salt is known). */
	public static String toMD5Sign(String text) {
		if (text == null) {
			// Null is hashed as the empty string instead of failing.
			text = "";
		}
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(text.getBytes("UTF-8"));
			char[] out = new char[digest.length * 2];
			for (int i = 0; i < digest.length; i++) {
				// Each byte becomes two hex digits, high nibble first; masking with 0x0f drops the
				// sign bits of negative bytes, e.g. byte -1 gives "ff".
				out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
				out[i * 2 + 1] = HEX[digest[i] & 0x0f];
			}
			return new String(out);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
