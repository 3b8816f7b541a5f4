/*
 * Sets up the shared detail screen for buying requests: act=show with mid 6 and the id as itemid;
 * addtime ends in "time", so ItemShow shows it as a date.
 */
package com.evrorex.tp005.buy;

import com.evrorex.tp005.base.ItemShow;

/**
 * 求购详情：显示 "id" 对应的条目
 */
public class BuyShow extends ItemShow {
	public BuyShow() {
		super("求购详情", new String[] {"act", "show", "mid", "6", "itemid"}, new String[][] {
				{"area", "地区"},
				{"addtime", "时间"},
				{"introduce", "简介"}});
	}
}
