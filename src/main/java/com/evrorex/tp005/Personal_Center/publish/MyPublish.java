/*
 * Empty screen headed 我的发布 on the shared titled layout; back closes it.
 */
package com.evrorex.tp005.Personal_Center.publish;

import com.evrorex.tp005.base.TitledScreen;

/**
 * 我的发布
 */
public class MyPublish extends TitledScreen {
	public MyPublish() {
		super("我的发布");
	}
}
