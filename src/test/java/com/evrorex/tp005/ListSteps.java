package com.evrorex.tp005;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrorex.tp005.view.RefreshListView;
import com.qualevik.templte.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Test helper for the list screens: start them, page, pull, filter, read and tap rows. */
public final class ListSteps {
	private ListSteps() {
	}

	public static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	public static <T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	/** The list's own adapter (without a ListView's header and footer rows). */
	public static Adapter adapter(AdapterView<?> list) {
		Adapter a = list.getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	public static int count(AdapterView<?> list) {
		return adapter(list) == null ? 0 : adapter(list).getCount();
	}

	/** Waits until the list (the screen's rows, by id) holds n rows. */
	public static AdapterView<?> rows(Activity a, int id, int n) {
		AdapterView<?> list = a.findViewById(id);
		Site.await(() -> count(list) == n);
		return list;
	}

	/** The text of view id in row i (built by the list's adapter). */
	public static String text(AdapterView<?> list, int i, int id) {
		View row = adapter(list).getView(i, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Asks a RefreshListView (by id) for its next page. */
	public static void more(Activity a, int id) {
		((RefreshListView) a.findViewById(id)).getFooterView().performClick();
	}

	/** Pulls the list down and releases it, then waits until the refresh is over. */
	public static void pull(Activity a, int id) {
		RefreshListView lv = a.findViewById(id);
		long t = SystemClock.uptimeMillis();
		lv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 10, 0));
		for (int y = 110; y <= 410; y += 100) {
			lv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, y, 0));
		}
		lv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 410, 0));
		if (!lv.isRefreshing()) {
			throw new AssertionError("the pull did not start a refresh");
		}
		Site.await(() -> !lv.isRefreshing());
	}

	/** The text of the view with the id in each row. */
	public static List<String> texts(AdapterView<?> list, int id) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < count(list); i++) {
			out.add(text(list, i, id));
		}
		return out;
	}

	/** The content of the filter popup shown last. */
	public static View popup() {
		return latest().getContentView();
	}

	/** Opens the popup by clicking the view, again until the list with the id has its data. */
	public static View popup(View opener, int listId) {
		Site.await(() -> {
			opener.performClick();
			if (((AdapterView<?>) popup().findViewById(listId)).getAdapter() == null) {
				latest().dismiss();
				return false;
			}
			return true;
		});
		return popup();
	}

	private static PopupWindow latest() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Taps row i of an AdapterView, for taps that open no screen. */
	public static void pick(View list, int i) {
		((AdapterView<?>) list).performItemClick(null, i, i);
	}

	/** Taps row i of an AdapterView and starts the screen the tap opened (at once or on a reply). */
	public static Activity tap(Activity a, AdapterView<?> list, int i) {
		list.performItemClick(null, i, i);
		Site.await(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent next = shadowOf(a).getNextStartedActivity();
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			return open(screen, next);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Waits for a detail screen (base/ItemShow) to show its item and returns the item's title. */
	public static String shownTitle(Activity show) {
		TextView title = show.findViewById(R.id.show_title);
		Site.await(() -> title.getText().length() > 0);
		return title.getText().toString();
	}
}
