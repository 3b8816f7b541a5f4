/*
 * Lazily created singleton that looks up resource ids by name and type in the app's own package,
 * plus a static helper that turns a server image path into a full address for image loading.
 */
package com.evrorex.tp005.utils;

import android.content.Context;

import com.evrorex.tp005.base.MyApplication;
import com.qualevik.templte.R;

/**
 * 按名称查找资源 id，并把服务器返回的图片路径补成完整地址
 */
public class MCResource {
	private static MCResource instance;
	private final Context context;

	private MCResource(Context context) {
		// Keeps the application context, so the singleton does not hold on to the first caller's
		// activity.
		this.context = context.getApplicationContext();
	}

	public static synchronized MCResource getInstance(Context context) {
		if (instance == null) {
			instance = new MCResource(context);
		}
		return instance;
	}

	private int getId(String name, String type) {
		// getIdentifier returns 0 when no resource of that name and type exists.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public int getLayoutId(String name) {
		return getId(name, "layout");
	}

	public int getViewId(String name) {
		return getId(name, "id");
	}

	public int getDrawableId(String name) {
		return getId(name, "drawable");
	}

	public int getColorId(String name) {
		return getId(name, "color");
	}

	public int getStyleId(String name) {
		return getId(name, "style");
	}

	/** Full image address for Picasso; null (Picasso shows the placeholder) for an empty path. */
	public static String valueOf(String path) {
		if (path == null || path.trim().length() == 0) {
			return null;
		}
		if (path.startsWith("http://") || path.startsWith("https://")) {
			return path;
		}
		String site = MyApplication.getInstance().getString(R.string.site_url);
		// A leading slash is dropped before joining, e.g. "/img/a.jpg" becomes site_url followed
		// by "img/a.jpg".
		return site + (path.startsWith("/") ? path.substring(1) : path);
	}
}
