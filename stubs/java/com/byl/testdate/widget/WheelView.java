/*
 * Stand-in for the wheel picker library com.byl.testdate.widget (outside code that no registry
 * serves): small and working, with only the members this app calls. The wheel is the platform
 * NumberPicker; the adapter's items (plus the label) are its displayed values over 0..count-1.
 */
package com.byl.testdate.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends NumberPicker {
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private NumericWheelAdapter adapter;
	private String label;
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

	/** Shows the adapter's items; the current item is kept, or clamped to the new last item. */
	public void setAdapter(NumericWheelAdapter adapter) {
		this.adapter = adapter;
		showItems();
	}

	/** Text shown after every item, e.g. "年". */
	public void setLabel(String newLabel) {
		label = newLabel;
		showItems();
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

	/**
	 * Turns the wheel by itemsToScroll items (wrapping when cyclic, else stopping at the ends);
	 * the scrolling listeners hear it start now and finish after time ms.
	 */
	public void scroll(int itemsToScroll, int time) {
		int count = getMaxValue() + 1;
		int target = getValue() + itemsToScroll;
		target = cyclic ? ((target % count) + count) % count : Math.max(0, Math.min(count - 1, target));
		notifyScrolling(true);
		setValue(target);
		postDelayed(new Runnable() {
			@Override
			public void run() {
				notifyScrolling(false);
			}
		}, Math.max(0, time));
	}

	private void showItems() {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		String[] items = new String[Math.max(1, count)];
		items[0] = "";
		for (int i = 0; i < count; i++) {
			items[i] = label != null ? adapter.getItemText(i) + label : adapter.getItemText(i);
		}
		setDisplayedValues(null); // must go before the range shrinks
		setMinValue(0);
		setMaxValue(items.length - 1);
		setDisplayedValues(items);
		setWrapSelectorWheel(cyclic);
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
