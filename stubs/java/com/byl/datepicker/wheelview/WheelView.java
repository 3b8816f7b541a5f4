/*
 * Stand-in for the wheel picker library com.byl.datepicker.wheelview (outside code that no
 * registry serves): small and working, with only the members this app calls. The wheel is the
 * platform NumberPicker; the adapter's items are its displayed values over the range 0..count-1.
 */
package com.byl.datepicker.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.byl.datepicker.wheelview.adapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends NumberPicker {
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private boolean cyclic;
	private boolean scrolling;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS); // turned, not typed into
		setWrapSelectorWheel(false);
		setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChange(NumberPicker view, int state) {
				if (state == SCROLL_STATE_IDLE) {
					if (scrolling) {
						scrolling = false;
						notifyScrolling(false);
					}
				} else if (!scrolling) { // touch scroll or fling
					scrolling = true;
					notifyScrolling(true);
				}
			}
		});
		setOnValueChangedListener(new OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				if (!scrolling) { // a tap on the row above or below, or the final settle: a one-step turn
					notifyScrolling(true);
					notifyScrolling(false);
				}
			}
		});
	}

	/** Kept for the callers; NumberPicker always shows three rows. */
	public void setVisibleItems(int count) {
	}

	/** Shows the adapter's items; the current item is kept, or clamped to the new last item. */
	public void setViewAdapter(NumericWheelAdapter adapter) {
		int count = adapter.getItemsCount();
		String[] items = new String[Math.max(1, count)];
		items[0] = "";
		for (int i = 0; i < count; i++) {
			items[i] = adapter.getItemText(i);
		}
		setDisplayedValues(null); // must go before the range shrinks
		setMinValue(0);
		setMaxValue(items.length - 1);
		setDisplayedValues(items);
		setWrapSelectorWheel(cyclic);
	}

	public void setCyclic(boolean isCyclic) {
		cyclic = isCyclic;
		setWrapSelectorWheel(isCyclic);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public int getCurrentItem() {
		return getValue();
	}

	/** Selects the item, clamped to the range. */
	public void setCurrentItem(int index) {
		setValue(index);
	}

	private void notifyScrolling(boolean started) {
		for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
			if (started) {
				l.onScrollingStarted(this);
			} else {
				l.onScrollingFinished(this);
			}
		}
	}
}
