/*
 * Passes ItemShow a title, request pairs with mid 8 ending in itemid, and three field/label pairs.
 */
package com.evrorex.tp005.exhibit;

import com.evrorex.tp005.base.ItemShow;

/**
 * 展会详情：显示 "id" 对应的条目
 */
public class ExhibitShow extends ItemShow {
	public ExhibitShow() {
		super("展会详情", new String[] {"act", "show", "mid", "8", "itemid"}, new String[][] {
				{"city", "城市"},
				{"addtime", "时间"},
				{"introduce", "简介"}});
	}
}
