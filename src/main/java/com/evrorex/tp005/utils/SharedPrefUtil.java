/*
 * Wraps one private SharedPreferences file: reads go straight to it, while writes are staged on
 * one shared editor and saved only when commit is called.
 */
package com.evrorex.tp005.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefUtil {
	private final SharedPreferences prefs;
	private final SharedPreferences.Editor editor;

	public SharedPrefUtil(Context context, String name) {
		prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public void putString(String key, String value) {
		editor.putString(key, value);
	}

	public boolean commit() {
		// Writes synchronously and returns whether the save succeeded.
		return editor.commit();
	}
}
