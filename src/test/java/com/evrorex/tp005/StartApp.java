package com.evrorex.tp005;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrorex.tp005.index.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches the app's MainActivity under Robolectric against the
 * running server stand-in, waits for the replies and prints what the first page shows.
 * Not part of the test run (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws InterruptedException {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		View page = ((ViewGroup) activity.findViewById(activity.getResources()
				.getIdentifier("viewpager", "id", activity.getPackageName()))).getChildAt(0);
		System.out.println("== " + activity.getClass().getName() + ", first page:");
		print(page);
	}

	private static void print(View view) {
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
