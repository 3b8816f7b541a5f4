/*
 * Passes ItemShow a title, request pairs with mid 22 ending in itemid, and three field/label
 * pairs.
 */
package com.evrorex.tp005.info;

import com.evrorex.tp005.base.ItemShow;

/**
 * 招商详情：显示 "id" 对应的条目
 */
public class InfoShow extends ItemShow {
	public InfoShow() {
		super("招商详情", new String[] {"act", "show", "mid", "22", "itemid"}, new String[][] {
				{"area", "地区"},
				{"addtime", "时间"},
				{"introduce", "简介"}});
	}
}
