/*
 * Stand-in for the wheel picker library com.byl.testdate.widget (outside code that no registry
 * serves): small and working, with only the members this app calls.
 */
package com.byl.testdate.widget;

/** The numbers min..max, each formatted when a format is given. */
public class NumericWheelAdapter {
	private final int min;
	private final int max;
	private final String format;

	public NumericWheelAdapter(int min, int max) {
		this(min, max, null);
	}

	public NumericWheelAdapter(int min, int max, String format) {
		this.min = min;
		this.max = max;
		this.format = format;
	}

	int getItemsCount() {
		return Math.max(0, max - min + 1);
	}

	String getItemText(int index) {
		int value = min + index;
		return format != null ? String.format(format, value) : Integer.toString(value);
	}
}
