/*
 * Empty screen headed 商品收藏 on the shared titled layout; back closes it.
 */
package com.evrorex.tp005.Personal_Center.attention;

import com.evrorex.tp005.base.TitledScreen;

/**
 * 商品收藏
 */
public class GoodsAttention extends TitledScreen {
	public GoodsAttention() {
		super("商品收藏");
	}
}
