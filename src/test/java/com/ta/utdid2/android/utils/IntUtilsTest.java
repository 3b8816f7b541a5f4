package com.ta.utdid2.android.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class IntUtilsTest {

	@Test
	public void intBecomesFourBigEndianBytes() {
		assertArrayEquals(new byte[] {0, 0, 1, 2}, IntUtils.getBytes(258));
		assertArrayEquals(new byte[] {0x12, 0x34, 0x56, 0x78}, IntUtils.getBytes(0x12345678));
		byte[] four = new byte[4];
		assertSame(four, IntUtils.getBytes(four, 258));
		assertArrayEquals(new byte[] {0, 0, 1, 2}, four);
	}

	@Test
	public void arrayNotOfLengthFourIsRefused() {
		byte[] three = {7, 7, 7};
		assertNull(IntUtils.getBytes(three, 258));
		assertArrayEquals(new byte[] {7, 7, 7}, three);
	}
}
