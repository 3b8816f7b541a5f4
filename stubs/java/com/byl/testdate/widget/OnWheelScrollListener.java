/*
 * Stand-in for the wheel picker library com.byl.testdate.widget (outside code that no registry
 * serves): small and working, with only the members this app calls.
 */
package com.byl.testdate.widget;

/** Told when the wheel starts turning and when it has settled. */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
