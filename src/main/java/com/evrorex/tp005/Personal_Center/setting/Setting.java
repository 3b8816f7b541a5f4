/*
 * Empty screen headed 设置 on the shared titled layout; back closes it.
 */
package com.evrorex.tp005.Personal_Center.setting;

import com.evrorex.tp005.base.TitledScreen;

/**
 * 设置
 */
public class Setting extends TitledScreen {
	public Setting() {
		super("设置");
	}
}
