/*
 * Empty screen headed 发布供应 on the shared titled layout; back closes it.
 */
package com.evrorex.tp005.Personal_Center.publish;

import com.evrorex.tp005.base.TitledScreen;

/**
 * 发布供应
 */
public class NewSellFabu extends TitledScreen {
	public NewSellFabu() {
		super("发布供应");
	}
}
