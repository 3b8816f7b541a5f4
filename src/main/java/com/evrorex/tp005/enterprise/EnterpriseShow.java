/*
 * Passes ItemShow a title, the request key/value list ending in userid, and three field/label
 * pairs.
 */
package com.evrorex.tp005.enterprise;

import com.evrorex.tp005.base.ItemShow;

/**
 * 店铺详情：显示 "id" 对应的条目
 */
public class EnterpriseShow extends ItemShow {
	public EnterpriseShow() {
		super("店铺详情", new String[] {"act", "show_store", "userid"}, new String[][] {
				{"area", "地区"},
				{"address", "地址"},
				{"hits", "人气"}});
	}
}
