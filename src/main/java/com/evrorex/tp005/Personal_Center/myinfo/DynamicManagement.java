/*
 * Empty screen headed 动态管理 on the shared titled layout; back closes it.
 */
package com.evrorex.tp005.Personal_Center.myinfo;

import com.evrorex.tp005.base.TitledScreen;

/**
 * 动态管理
 */
public class DynamicManagement extends TitledScreen {
	public DynamicManagement() {
		super("动态管理");
	}
}
