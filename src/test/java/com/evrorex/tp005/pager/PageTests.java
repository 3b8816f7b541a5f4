package com.evrorex.tp005.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.evrorex.tp005.Site;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.view.RefreshListView;
import com.qualevik.templte.R;

import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;

/**
 * Steps shared by the home-template tests (PageTestsC, PageTestsE): a page built in MainActivity
 * against the stand-in, its views by id, taps followed to the screen they open, a pull.
 */
public abstract class PageTests {
	@Rule
	public final Site site = new Site();
	protected MainActivity main;
	protected BasePager page;
	/** A reply body that is no JSON, as a server's error page. */
	protected static final String ERROR_PAGE = "<html><body>502 Bad Gateway</body></html>";

	@Before
	public void startMain() {
		main = Robolectric.setupActivity(MainActivity.class);
	}

	@SuppressWarnings("unchecked")
	protected <V extends View> V v(int id) {
		return (V) page.getRootView().findViewById(id);
	}

	protected int count(int list) {
		return this.<AdapterView<?>>v(list).getAdapter().getCount();
	}

	protected View rowView(int list, int pos) {
		AdapterView<?> a = v(list);
		return a.getAdapter().getView(pos, null, a);
	}

	protected Intent tapRow(int list, int pos) {
		this.<AdapterView<?>>v(list).performItemClick(null, pos, pos);
		return shadowOf(main).getNextStartedActivity();
	}

	protected Intent tap(int id) {
		v(id).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	/** Asserts the screen opened, with extras given as name, value pairs. */
	protected static void opens(Intent i, Class<?> screen, String... extras) {
		assertEquals(screen.getName(), i.getComponent().getClassName());
		for (int k = 0; k < extras.length; k += 2) {
			assertEquals(extras[k], extras[k + 1], String.valueOf(i.getExtras().get(extras[k])));
		}
	}

	/** Pulling the list down sends the requests again: the cleared list fills again. */
	protected void pullRefills(int list) {
		AdapterView<?> a = v(list);
		a.setAdapter(null);
		RefreshListView lv = v(R.id.refresh_lv);
		long t = SystemClock.uptimeMillis();
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		for (int y = 60; y <= 410; y += 50) {
			lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 410, 0));
		assertTrue(lv.isRefreshing());
		Site.await(() -> a.getAdapter() != null && !lv.isRefreshing());
	}
}
