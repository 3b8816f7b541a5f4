/*
 * Passes ItemShow a title, request pairs with mid 5 ending in itemid, and six field/label pairs,
 * with price first.
 */
package com.evrorex.tp005.sell;

import com.evrorex.tp005.base.ItemShow;

/**
 * 供应详情：显示 "id" 对应的条目
 */
public class SellShow extends ItemShow {
	public SellShow() {
		super("供应详情", new String[] {"act", "show", "mid", "5", "itemid"}, new String[][] {
				{"price", "价格"},
				{"unit", "单位"},
				{"minamount", "起订量"},
				{"area", "地区"},
				{"addtime", "时间"},
				{"introduce", "简介"}});
	}
}
