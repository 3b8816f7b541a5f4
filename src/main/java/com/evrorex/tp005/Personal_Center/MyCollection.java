/*
 * Empty screen headed 文章收藏 on the shared titled layout; back closes it.
 */
package com.evrorex.tp005.Personal_Center;

import com.evrorex.tp005.base.TitledScreen;

/**
 * 文章收藏
 */
public class MyCollection extends TitledScreen {
	public MyCollection() {
		super("文章收藏");
	}
}
