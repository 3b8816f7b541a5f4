package com.evrorex.tp005.utils;

import android.content.Context;

/**
 * dp to px conversion.
 */
public class Dp2pxUtil {

	private Dp2pxUtil() {
	}

	/** Converts dp to px, rounded to the nearest pixel. */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
