package com.evrorex.tp005;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualevik.templte.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Test helper for the module list screens: their rows, popups, pull-to-refresh and detail screens. */
public final class ListScreens {
	private ListScreens() {
	}

	/** Data rows of a list (headers and footers left out). */
	public static int rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		return adapter == null ? 0 : adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The text of the view with the id in each data row. */
	public static List<String> texts(ListView list, int id) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < rows(list); i++) {
			View row = list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
			out.add(((TextView) row.findViewById(id)).getText().toString());
		}
		return out;
	}

	/** Pulls the list down from its top and lets go. */
	public static void pull(ListView list) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		for (int y = 60; y <= 410; y += 50) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 410, 0));
	}

	public static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Opens the popup by clicking the view, again until the list with the id has its data. */
	public static View popup(View opener, int listId) {
		View[] content = new View[1];
		Site.await(() -> {
			opener.performClick();
			content[0] = latestPopup().getContentView();
			if (((AdapterView<?>) content[0].findViewById(listId)).getAdapter() == null) {
				latestPopup().dismiss();
				return false;
			}
			return true;
		});
		return content[0];
	}

	/** Taps the row of an adapter view. */
	public static void tap(View list, int position) {
		AdapterView<?> view = (AdapterView<?>) list;
		view.performItemClick(null, position, position);
	}

	/** Starts the screen the activity opened last, checking its class. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the detail screen the activity opened last and returns its title and fields once shown. */
	public static String detail(Activity from, Class<? extends Activity> type) {
		Activity show = next(from, type);
		TextView title = show.findViewById(R.id.show_title);
		Site.await(() -> title.getText().length() > 0);
		return title.getText() + "\n" + ((TextView) show.findViewById(R.id.show_fields)).getText();
	}
}
