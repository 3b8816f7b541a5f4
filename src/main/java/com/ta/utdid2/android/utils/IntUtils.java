/*
 * Encodes an int as four big-endian bytes; the second overload fills a caller's array and returns
 * null unless its length is four.
 */
package com.ta.utdid2.android.utils;

public class IntUtils {

	public static byte[] getBytes(int data) {
		byte[] bytes = new byte[4];
		// For 258, bytes[3] is 2, then 258>>8 is 1, giving bytes[2]=1 and leaving zeros.
		bytes[3] = (byte) (data % 256);
		data = data >> 8;
		bytes[2] = (byte) (data % 256);
		data = data >> 8;
		bytes[1] = (byte) (data % 256);
		data = data >> 8;
		bytes[0] = (byte) (data % 256);
		return bytes;
	}

	public static byte[] getBytes(byte[] bytes, int data) {
		if (bytes.length == 4) {
			bytes[3] = (byte) (data % 256);
			data = data >> 8;
			bytes[2] = (byte) (data % 256);
			data = data >> 8;
			bytes[1] = (byte) (data % 256);
			data = data >> 8;
			bytes[0] = (byte) (data % 256);
			return bytes;
		} else {
			return null;
		}
	}

}
