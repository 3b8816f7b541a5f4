/*
 * Empty screen headed 我的推广 on the shared titled layout; back closes it.
 */
package com.evrorex.tp005.Personal_Center.promotion;

import com.evrorex.tp005.base.TitledScreen;

/**
 * 我的推广
 */
public class MyPromotion extends TitledScreen {
	public MyPromotion() {
		super("我的推广");
	}
}
