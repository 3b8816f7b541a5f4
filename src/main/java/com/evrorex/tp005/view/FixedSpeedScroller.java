package com.evrorex.tp005.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller whose scrolls always take the same time. Callers put it into ViewPager's private
 * mScroller field by reflection, so page switches (and the carousel) slide at this speed.
 */
public class FixedSpeedScroller extends Scroller {

	/** 每次翻页的时长（毫秒） */
	private static final int DURATION = 1000;

	public FixedSpeedScroller(Context context) {
		super(context);
	}

	public FixedSpeedScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, DURATION);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// 忽略 ViewPager 按距离算出的时长
		super.startScroll(startX, startY, dx, dy, DURATION);
	}
}
