/*
 * Shared base that each screen extends: it prepares the resource lookup and the one HTTP client
 * before any subclass hook runs, and gives subclasses helpers for toasts, dimming the window, a
 * reused progress dialog, the dialer, and opening scan results in the web view.
 */
package com.evrorex.tp005.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.MCResource;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

/**
 * 所有界面的基类：onCreate 依次调用 setContentView、initView、setOnClickListener、initData，
 * 请求经 setRequst 发出，返回内容在 UI 线程交给 onfinish。
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {
	/**
	 * Static, so every activity's onCreate reassigns it from its own context; read it only after
	 * super.onCreate has run.
	 */
	public static MCResource gRes;
	protected Context context;
	protected AsyncHttpClient client;
	/**
	 * Tag of the latest request sent; each reply carries its own tag, so when requests overlap use
	 * onfinish's argument rather than this field.
	 */
	protected String threadName;
	protected PopupWindow window;
	protected int width, height;
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		gRes = MCResource.getInstance(this);
		// Every activity uses ApiClient's single client instead of building its own.
		client = ApiClient.CLIENT;
		// Order matters: initView finds views in the layout set here, setOnClickListener wires
		// views found in initView, and initData runs last so requests start only once views exist
		// to show replies.
		setContentView();
		initView();
		setOnClickListener();
		initData();
	}

	protected abstract void setContentView();

	protected abstract void initView();

	protected abstract void setOnClickListener();

	protected abstract void initData();

	protected abstract void onfinish(String content, String threadName);

	protected void setRequst(RequestParams params, String threadName) {
		this.threadName = threadName;
		// ApiClient passes "" for a failed request, so every onfinish must accept an empty string.
		ApiClient.post(this, params, threadName, this::onfinish);
	}

	/** The scanner (request code 0) returns the scanned text as "result": it opens in the web view. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0 counts; other codes, cancellations and null data are ignored.
		if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
			String result = data.getStringExtra("result");
			Intent intent = new Intent(this, WebViewActivty.class);
			intent.putExtra("data", result);
			// The scanned text serves both as the page to load and as its title.
			intent.putExtra("title", result);
			startActivity(intent);
		}
	}

	/**
	 * Empty default; subclasses that register this activity as a click listener override it.
	 */
	@Override
	public void onClick(View v) {
	}

	protected void alertToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}


	/** Dims the window behind a popup (1f restores it). */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	protected void dialoggo() {
		// Built once and reused; not cancellable, so it stays up until closeDialog runs.
		if (dialog == null) {
			dialog = new ProgressDialog(this);
			dialog.setCancelable(false);
		}
		dialog.show();
	}

	protected void closeDialog() {
		// Does nothing if dialoggo never ran or the dialog is already hidden.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/** Opens the dialer with the number; nothing happens without one. */
	protected void call(String phone) {
		if (phone == null || phone.length() == 0) {
			return;
		}
		// ACTION_DIAL only opens the dialer with the number filled in; it places no call and needs
		// no call permission.
		startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}
}
