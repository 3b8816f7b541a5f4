/*
 * Stand-in for the wheel picker library kankan.wheel.widget (outside code that no registry
 * serves): small and working, with only the members this app calls. The wheel is the platform
 * NumberPicker; the adapter's items are its displayed values over the range 0..count-1.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelView extends NumberPicker {
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS); // turned, not typed into
		setWrapSelectorWheel(false);
		setOnValueChangedListener(new OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				notifyChanged(oldVal, newVal);
			}
		});
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	/** Shows the adapter's items; the current item is kept, or clamped to the new last item. */
	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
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
		setWrapSelectorWheel(false);
	}

	/** Kept for the callers; NumberPicker always shows three rows. */
	public void setVisibleItems(int count) {
	}

	public int getCurrentItem() {
		return getValue();
	}

	/** Selects the item (clamped to the range) and tells the changed listeners, as a wheel does. */
	public void setCurrentItem(int index) {
		int old = getValue();
		setValue(index);
		if (getValue() != old) {
			notifyChanged(old, getValue());
		}
	}

	private void notifyChanged(int oldValue, int newValue) {
		for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			l.onChanged(this, oldValue, newValue);
		}
	}
}
