package com.evrorex.tp005.base;

import android.widget.TextView;

/**
 * A screen that callers only open: its title and a back button, on the shared layout
 * activity_titled.
 */
public abstract class TitledScreen extends BaseActivity {
	private final String title;

	protected TitledScreen(String title) {
		this.title = title;
	}

	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("activity_titled"));
	}

	@Override
	protected void initView() {
		((TextView) findViewById(gRes.getViewId("title"))).setText(title);
	}

	@Override
	protected void setOnClickListener() {
		findViewById(gRes.getViewId("back")).setOnClickListener(v -> finish());
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void onfinish(String content, String threadName) {
	}
}
