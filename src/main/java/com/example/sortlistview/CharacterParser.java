package com.example.sortlistview;

import com.evrorex.tp005.utils.PingYinUtil;

/**
 * 汉字转拼音（全拼，小写），用于按首字母排序
 */
public class CharacterParser {
	private static final CharacterParser INSTANCE = new CharacterParser();

	public static CharacterParser getInstance() {
		return INSTANCE;
	}

	/** The full pinyin of the text, e.g. "广州" gives "guangzhou"; other characters are kept. */
	public String getSelling(String chs) {
		return PingYinUtil.getPingYin(chs);
	}
}
