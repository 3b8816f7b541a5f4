/*
 * Empty screen headed 账户管理 on the shared titled layout; back closes it.
 */
package com.evrorex.tp005.Personal_Center.account;

import com.evrorex.tp005.base.TitledScreen;

/**
 * 账户管理
 */
public class AccountControl extends TitledScreen {
	public AccountControl() {
		super("账户管理");
	}
}
