package com.evrorex.tp005.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Shares a link through the system share chooser.
 */
public class AndroidShare {
	private final Context context;
	private final String url;
	// image address from the caller; the share is text only, so it is not sent
	private final String img;

	public AndroidShare(Context context, String url, String img) {
		this.context = context;
		this.url = url;
		this.img = img;
	}

	/** Opens the chooser with the link as plain text. */
	public void show() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, url == null ? "" : url);
		Intent chooser = Intent.createChooser(intent, "分享到");
		if (!(context instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(chooser);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, "没有可用的分享应用", Toast.LENGTH_SHORT).show();
		}
	}
}
