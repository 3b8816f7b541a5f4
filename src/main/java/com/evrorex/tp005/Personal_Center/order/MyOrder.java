/*
 * Order screen that uses its own layout and fills the order_content container with a new
 * OrderdfhFragment.
 */
package com.evrorex.tp005.Personal_Center.order;

import com.evrorex.tp005.base.TitledScreen;

/**
 * 我的订单：显示待发货订单（OrderdfhFragment）。
 */
public class MyOrder extends TitledScreen {
	public MyOrder() {
		super("我的订单");
	}

	@Override
	protected void setContentView() {
		// activity_my_order must still hold the title and back views, because TitledScreen's
		// initView and setOnClickListener look them up.
		setContentView(gRes.getLayoutId("activity_my_order"));
	}

	@Override
	protected void initData() {
		// Runs from onCreate after the layout is set, so order_content exists; replace swaps out
		// any fragment already in it.
		getFragmentManager().beginTransaction()
				.replace(gRes.getViewId("order_content"), new OrderdfhFragment()).commit();
	}
}
