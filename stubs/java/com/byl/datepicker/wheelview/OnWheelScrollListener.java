/*
 * Stand-in for the wheel picker library com.byl.datepicker.wheelview (outside code that no
 * registry serves): small and working, with only the members this app calls.
 */
package com.byl.datepicker.wheelview;

/** Told when the user starts turning the wheel and when it has settled. */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
