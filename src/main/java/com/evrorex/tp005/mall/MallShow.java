/*
 * Passes ItemShow a title, request pairs with mid 16 ending in itemid, and four field/label pairs.
 */
package com.evrorex.tp005.mall;

import com.evrorex.tp005.base.ItemShow;

/**
 * 商品详情：显示 "id" 对应的条目
 */
public class MallShow extends ItemShow {
	public MallShow() {
		super("商品详情", new String[] {"act", "show", "mid", "16", "itemid"}, new String[][] {
				{"price", "价格"},
				{"unit", "单位"},
				{"sales", "销量"},
				{"introduce", "简介"}});
	}
}
