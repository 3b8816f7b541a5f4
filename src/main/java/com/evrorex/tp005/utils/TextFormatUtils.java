package com.evrorex.tp005.utils;

/**
 * Cleans server text before it is shown.
 */
public class TextFormatUtils {

	private TextFormatUtils() {
	}

	/**
	 * Trimmed text, never null. A trailing colon is dropped, because InfoList2 appends
	 * its own "：" to field labels.
	 */
	public static String gettext(String text) {
		if (text == null) {
			return "";
		}
		String s = text.trim();
		while (s.endsWith(":") || s.endsWith("：")) {
			s = s.substring(0, s.length() - 1).trim();
		}
		return s;
	}
}
