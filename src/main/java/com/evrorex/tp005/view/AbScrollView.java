/*
 * ScrollView that forwards each scroll-position change to one optional listener, passing itself
 * with the new and old offsets.
 */
package com.evrorex.tp005.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll position to a listener.
 */
public class AbScrollView extends ScrollView {

	public interface OnScrollChangedListener {
		void onScrollChanged(AbScrollView view, int x, int y, int oldx, int oldy);
	}

	/**
	 * Only one listener is kept; setting another replaces it, and null stops the callbacks.
	 */
	private OnScrollChangedListener listener;

	public AbScrollView(Context context) {
		super(context);
	}

	public AbScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AbScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollChangedListener(OnScrollChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		// The superclass runs first, so its own scroll handling is done before the listener is
		// told.
		super.onScrollChanged(x, y, oldx, oldy);
		if (listener != null) {
			listener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}
}
