/*
 * Empty screen headed 发布求购 on the shared titled layout; back closes it.
 */
package com.evrorex.tp005.Personal_Center.publish;

import com.evrorex.tp005.base.TitledScreen;

/**
 * 发布求购
 */
public class NewBuyFabu extends TitledScreen {
	public NewBuyFabu() {
		super("发布求购");
	}
}
