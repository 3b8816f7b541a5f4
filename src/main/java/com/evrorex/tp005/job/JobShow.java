/*
 * Passes ItemShow a title, request pairs with mid 9 ending in itemid, and four field/label pairs.
 */
package com.evrorex.tp005.job;

import com.evrorex.tp005.base.ItemShow;

/**
 * 招聘详情：显示 "id" 对应的条目
 */
public class JobShow extends ItemShow {
	public JobShow() {
		super("招聘详情", new String[] {"act", "show", "mid", "9", "itemid"}, new String[][] {
				{"minsalary", "最低薪资"},
				{"maxsalary", "最高薪资"},
				{"area", "地区"},
				{"addtime", "时间"}});
	}
}
