package com.evrorex.tp005;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** More list steps (next to ListSteps): all rows' texts, a popup whose list needs a reply. */
public final class ListScreens {
	private ListScreens() {
	}

	/** The text of the view with the id in each row. */
	public static List<String> texts(AdapterView<?> list, int id) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < ListSteps.count(list); i++) {
			out.add(ListSteps.text(list, i, id));
		}
		return out;
	}

	/** Taps row i of an AdapterView, for taps that open no screen. */
	public static void pick(View list, int i) {
		((AdapterView<?>) list).performItemClick(null, i, i);
	}

	/** Opens the popup by clicking the view, again until the list with the id has its data. */
	public static View popup(View opener, int listId) {
		Site.await(() -> {
			opener.performClick();
			if (((AdapterView<?>) ListSteps.popup().findViewById(listId)).getAdapter() == null) {
				latest().dismiss();
				return false;
			}
			return true;
		});
		return ListSteps.popup();
	}

	private static PopupWindow latest() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}
}
