/*
 * Empty screen headed 店铺收藏 on the shared titled layout; back closes it.
 */
package com.evrorex.tp005.Personal_Center.attention;

import com.evrorex.tp005.base.TitledScreen;

/**
 * 店铺收藏
 */
public class StoreAttention extends TitledScreen {
	public StoreAttention() {
		super("店铺收藏");
	}
}
