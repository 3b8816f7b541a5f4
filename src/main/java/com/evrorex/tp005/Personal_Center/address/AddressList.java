/*
 * Empty screen headed 地址管理 on the shared titled layout; back closes it.
 */
package com.evrorex.tp005.Personal_Center.address;

import com.evrorex.tp005.base.TitledScreen;

/**
 * 地址管理
 */
public class AddressList extends TitledScreen {
	public AddressList() {
		super("地址管理");
	}
}
