package com.evrorex.tp005.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.evrorex.tp005.utils.MCResource;
import com.loopj.android.http.RequestParams;

/**
 * 首页底部五个页面的基类：构造时先设好 context 与 gRes，再调用 initView 与 setOnclick；
 * 宿主取 getRootView 显示，切到该页时调用 inData(位置)。
 */
public abstract class BasePager implements View.OnClickListener {
	protected Context context;
	protected MCResource gRes;
	protected View view;
	private final View rootView;

	public BasePager(Context context) {
		this.context = context;
		this.gRes = MCResource.getInstance(context);
		rootView = initView();
		setOnclick();
	}

	/** The page's root view, as initView returned it. */
	public View getRootView() {
		return rootView;
	}

	public abstract View initView();

	public abstract void inData(int position);

	public abstract void setOnclick();

	protected abstract void onfinish(String content, String threadName);

	protected void setRequst(RequestParams params, String threadName) {
		ApiClient.post(context, params, threadName, this::onfinish);
	}

	@Override
	public void onClick(View v) {
	}

	public void onPageScrollStateChanged(int state) {
	}

	protected void alertToast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	protected void startAct(Class<?> cls) {
		context.startActivity(new Intent(context, cls));
	}

	protected void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
		lp.alpha = bgAlpha;
		((Activity) context).getWindow().setAttributes(lp);
	}
}
