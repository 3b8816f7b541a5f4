/*
 * Stand-in for the wheel picker library kankan.wheel.widget (outside code that no registry
 * serves): small and working, with only the members this app calls.
 */
package kankan.wheel.widget;

/** Told each time the wheel's current item changes. */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
