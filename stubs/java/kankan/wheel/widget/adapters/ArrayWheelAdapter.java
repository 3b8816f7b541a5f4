/*
 * Stand-in for the wheel picker library kankan.wheel.widget (outside code that no registry
 * serves): small and working, with only the members this app calls.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;

/** The items of a wheel, shown by their toString. */
public class ArrayWheelAdapter<T> {
	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items == null ? 0 : items.length;
	}

	public String getItemText(int index) {
		T item = items[index];
		return item == null ? "" : item.toString();
	}
}
