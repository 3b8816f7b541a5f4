package com.evrorex.tp005.pager;

import static com.evrorex.tp005.ListSteps.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evrorex.tp005.Site;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.other.Login;
import com.qualevik.templte.R;

import java.util.function.BooleanSupplier;

/** Test helper for the tab pages and their screens. */
final class Pages {
	private Pages() {
	}

	static MainActivity main() {
		return open(MainActivity.class);
	}

	/** Waits for the condition, then lets the replies still under way arrive. */
	static void settle(BooleanSupplier condition) {
		Site.await(condition);
		long end = System.currentTimeMillis() + 300;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The view at position of a list or grid, as its adapter builds it. */
	static View row(AdapterView<?> list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static int count(View list) {
		AdapterView<?> view = (AdapterView<?>) list;
		return view.getAdapter() == null ? 0 : view.getAdapter().getCount();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The header a mall page or screen shows above its (empty) refresh list. */
	static View header(View root, int listId) {
		ListView list = root.findViewById(listId);
		return list.getAdapter().getView(1, null, list);
	}

	static void click(AdapterView<?> list, int position) {
		list.performItemClick(row(list, position), position, position);
	}

	/** The next screen host started is of type, carrying extra key = value (key may be null). */
	static Intent opened(Activity host, Class<?> type, String key, Object value) {
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		if (key != null) {
			assertEquals(value, intent.getExtras().get(key));
		}
		return intent;
	}

	/** Signs the demo member in through the sign-in screen. */
	static void signIn() {
		Login login = open(Login.class);
		((EditText) login.findViewById(R.id.login_name)).setText("demo");
		((EditText) login.findViewById(R.id.login_pwd)).setText("123456");
		login.findViewById(R.id.login_btn).performClick();
		Site.await(login::isFinishing);
	}
}
