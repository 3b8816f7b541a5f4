/*
 * Stand-in for the wheel picker library com.byl.datepicker.wheelview (outside code that no
 * registry serves): small and working, with only the members this app calls.
 */
package com.byl.datepicker.wheelview.adapter;

import android.content.Context;

/** The numbers min..max, each formatted (when a format is given) and followed by the label. */
public class NumericWheelAdapter {
	private final int min;
	private final int max;
	private final String format;
	private String label;

	public NumericWheelAdapter(Context context, int min, int max) {
		this(context, min, max, null);
	}

	public NumericWheelAdapter(Context context, int min, int max, String format) {
		this.min = min;
		this.max = max;
		this.format = format;
	}

	public void setLabel(String text) {
		label = text;
	}

	public int getItemsCount() {
		return Math.max(0, max - min + 1);
	}

	public String getItemText(int index) {
		int value = min + index;
		String text = format != null ? String.format(format, value) : Integer.toString(value);
		return label != null ? text + label : text;
	}
}
