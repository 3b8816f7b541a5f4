/*
 * Sets up the shared detail screen for brands: act=show with mid 13, the id sent as itemid, and
 * address and introduction listed.
 */
package com.evrorex.tp005.brand;

import com.evrorex.tp005.base.ItemShow;

/**
 * 品牌详情：显示 "id" 对应的条目
 */
public class BrandShow extends ItemShow {
	public BrandShow() {
		super("品牌详情", new String[] {"act", "show", "mid", "13", "itemid"}, new String[][] {
				{"address", "地址"},
				{"introduce", "简介"}});
	}
}
