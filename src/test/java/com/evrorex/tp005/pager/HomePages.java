package com.evrorex.tp005.pager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.Site;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.view.RefreshListView;
import com.zxing.zxingdemoforlm.CaptureActivity;

/**
 * Test helper for the home-page templates: the page is shown in the MainActivity (test classes run
 * on a tall screen, so whole pages are laid out); views by id name, shown rows, taps and pulls.
 */
final class HomePages {
	private final Activity main;

	HomePages(Activity main, BasePager page) {
		this.main = main;
		main.setContentView(page.getRootView()); // lists take touches only when attached
	}

	/** Finds a view by its id name once the page is laid out. */
	@SuppressWarnings("unchecked")
	<T extends View> T v(String name) {
		shadowOf(Looper.getMainLooper()).idle();
		return (T) main.findViewById(main.getResources().getIdentifier(name, "id", main.getPackageName()));
	}

	/** Rows of a list or grid (0 while it has no adapter). */
	int rows(String list) {
		AdapterView<?> a = v(list);
		return a.getAdapter() == null ? 0 : a.getAdapter().getCount();
	}

	/** The texts a view shows, it and its children, joined by "|". */
	static String text(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString();
		}
		StringBuilder b = new StringBuilder();
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				b.append(text(((ViewGroup) v).getChildAt(i))).append('|');
			}
		}
		return b.toString();
	}

	/** The first view under root that shows exactly the text (null when none). */
	static View shown(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = shown(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The texts of row i of a list as drawn ("" while not drawn). */
	String row(String list, int i) {
		AdapterView<?> a = v(list);
		return text(a.getChildAt(i - a.getFirstVisiblePosition()));
	}

	/** The screen the last tap started (null when none). */
	Intent next() {
		return shadowOf(main).getNextStartedActivity();
	}

	Intent tap(String list, int i) {
		AdapterView<?> a = v(list);
		a.performItemClick(a.getChildAt(i - a.getFirstVisiblePosition()), i, i);
		return next();
	}

	Intent click(String view) {
		v(view).performClick();
		return next();
	}

	/** Asserts the screen class and its extras (name, value pairs). */
	static void opens(Intent it, Class<?> screen, String... extras) {
		assertEquals(screen.getName(), it.getComponent().getClassName());
		for (int i = 0; i < extras.length; i += 2) {
			assertEquals(extras[i], extras[i + 1], it.getStringExtra(extras[i]));
		}
	}

	/** Waits until row i of a list shows the text; a tap on it opens the screen with the extras. */
	void row(String list, int i, String shows, Class<?> screen, String... extras) {
		Site.await(() -> row(list, i).contains(shows));
		opens(tap(list, i), screen, extras);
	}

	/** Waits until a view shows the text; a click on it (or on tap, when given) opens the screen. */
	void tile(String view, String shows, String tap, Class<?> screen, String... extras) {
		Site.await(() -> text(v(view)).contains(shows));
		opens(click(tap == null ? view : tap), screen, extras);
	}

	/** Banner (when there is one) and both ad slots show the stand-in's ads: a tap opens its link. */
	void ads(boolean banner) {
		if (banner) {
			ViewPager pager = v("pager");
			Site.await(() -> pager.getAdapter().getCount() == 3);
			View first = (View) pager.getAdapter().instantiateItem(new FrameLayout(main), 0);
			first.findViewById(main.getResources().getIdentifier("header_imageview", "id",
					main.getPackageName())).performClick();
			opens(next(), WebViewActivty.class, "data", "https://www.example.com/promo/2-1", "title", "首页轮播图 1");
		}
		String[] ads = {"guanggaowei", "7-1", "guanggaowei2", "8-1"};
		for (int i = 0; i < ads.length; i += 2) {
			String ad = ads[i];
			Site.await(() -> { // the slot takes taps once its reply arrived
				v(ad).performClick();
				return shadowOf(main).peekNextStartedActivity() != null;
			});
			opens(next(), WebViewActivty.class, "data", "https://www.example.com/promo/" + ads[i + 1]);
		}
	}

	/** The title bar: search (when there is one), scan and the member centre open their screens. */
	void bar(boolean search) {
		if (search) {
			opens(click("search"), SerchFylist.class);
		}
		opens(click("shoucang"), CaptureActivity.class);
		opens(click("imgv"), Center_Index.class);
	}

	/** Pulls the page's list down and releases it: the refresh starts and ends with the replies. */
	void pull() {
		RefreshListView lv = v("refresh_lv");
		long t = SystemClock.uptimeMillis();
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 60; y <= 410; y += 50) {
			lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 410, 0));
		assertEquals(true, lv.isRefreshing());
		Site.await(() -> !lv.isRefreshing());
	}
}
