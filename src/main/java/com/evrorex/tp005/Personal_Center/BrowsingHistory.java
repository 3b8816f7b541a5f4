/*
 * Empty screen headed 浏览记录 on the shared titled layout; back closes it.
 */
package com.evrorex.tp005.Personal_Center;

import com.evrorex.tp005.base.TitledScreen;

/**
 * 浏览记录
 */
public class BrowsingHistory extends TitledScreen {
	public BrowsingHistory() {
		super("浏览记录");
	}
}
