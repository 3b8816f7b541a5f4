/*
 * Page object for the home pager rather than an activity: it keeps the hosting context and
 * resources, builds its view once at construction, and offers the same request path, toast and
 * dimming helpers as the activities, plus a way to put a goods line into the shopping cart.
 */
package com.evrorex.tp005.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.evrorex.tp005.shoppingcart.ShoppingCart;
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
		// Both fields are set before initView runs, since subclasses' initView uses them; a
		// subclass's own field initializers have not yet run at this point, so initView must not
		// rely on them.
		this.context = context;
		this.gRes = MCResource.getInstance(context);
		rootView = initView();
		// Wired after initView so the views it needs already exist.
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

	/**
	 * Empty default; subclasses override it to react to scroll state.
	 */
	public void onPageScrollStateChanged(int state) {
	}

	protected void alertToast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}


	protected void backgroundAlpha(float bgAlpha) {
		// context must be an Activity, or this cast throws ClassCastException.
		WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
		lp.alpha = bgAlpha;
		((Activity) context).getWindow().setAttributes(lp);
	}

	/** Puts a goods line, with its chosen attributes, into the shopping cart. */
	protected void addcart(String itemid, String title, String price, String thumb, String a1, String a2,
			String a3, String p1, String p2, String p3, String n1, String n2, String n3, String attr1Name,
			String attr2Name, String attr3Name, String attr1Id, String attr2Id, String attr3Id) {
		// keys and values must keep the same order and length: entry i of keys names entry i of
		// values, e.g. i=4 stores the a1 argument under "a1"; there are 19 of each.
		String[] keys = {"itemid", "title", "price", "thumb", "a1", "a2", "a3", "p1", "p2", "p3", "n1", "n2",
				"n3", "attr1Name", "attr2Name", "attr3Name", "attr1Id", "attr2Id", "attr3Id"};
		String[] values = {itemid, title, price, thumb, a1, a2, a3, p1, p2, p3, n1, n2, n3, attr1Name,
				attr2Name, attr3Name, attr1Id, attr2Id, attr3Id};
		JSONObject line = new JSONObject();
		for (int i = 0; i < keys.length; i++) {
			line.put(keys[i], values[i]);
		}
		ShoppingCart.add(context, line);
	}
}
