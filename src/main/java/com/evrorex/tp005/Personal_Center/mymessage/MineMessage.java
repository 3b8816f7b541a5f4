/*
 * Empty screen headed 我的消息 on the shared titled layout; back closes it.
 */
package com.evrorex.tp005.Personal_Center.mymessage;

import com.evrorex.tp005.base.TitledScreen;

/**
 * 我的消息
 */
public class MineMessage extends TitledScreen {
	public MineMessage() {
		super("我的消息");
	}
}
