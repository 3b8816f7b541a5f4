/*
 * Empty screen headed 我的信息 on the shared titled layout; back closes it.
 */
package com.evrorex.tp005.Personal_Center.myinfo;

import com.evrorex.tp005.base.TitledScreen;

/**
 * 我的信息
 */
public class MyInfomation extends TitledScreen {
	public MyInfomation() {
		super("我的信息");
	}
}
