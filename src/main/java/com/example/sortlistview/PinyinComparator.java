/*
 * Orders SortModel items by converting each name to pinyin with PingYinUtil and comparing those
 * strings lexicographically.
 */
package com.example.sortlistview;

import com.evrorex.tp005.utils.PingYinUtil;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SortModel> {

	public int compare(SortModel o1, SortModel o2) {
		String s1 = PingYinUtil.getPingYin(o1.getName());
		String s2 = PingYinUtil.getPingYin(o2.getName());
		return s1.compareTo(s2);
	}

}
