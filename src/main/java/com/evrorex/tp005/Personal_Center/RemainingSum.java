/*
 * Empty screen headed 余额 on the shared titled layout; back closes it.
 */
package com.evrorex.tp005.Personal_Center;

import com.evrorex.tp005.base.TitledScreen;

/**
 * 余额
 */
public class RemainingSum extends TitledScreen {
	public RemainingSum() {
		super("余额");
	}
}
