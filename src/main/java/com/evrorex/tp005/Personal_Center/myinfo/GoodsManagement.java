/*
 * Empty screen headed 商品管理 on the shared titled layout; back closes it.
 */
package com.evrorex.tp005.Personal_Center.myinfo;

import com.evrorex.tp005.base.TitledScreen;

/**
 * 商品管理
 */
public class GoodsManagement extends TitledScreen {
	public GoodsManagement() {
		super("商品管理");
	}
}
