/*
 * Keeps cart lines as one JSON array string under the key "cart" in the "shoppingcart"
 * preferences. add reads the whole array, appends the line and writes everything back. lines
 * parses the stored string, defaulting to "[]", and returns an empty array when the parse gives
 * null. initData loads the array once, toggles the empty notice and binds a ListView adapter that
 * shows each line's title, price, attribute names and thumbnail.
 */
package com.evrorex.tp005.shoppingcart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrorex.tp005.base.TitledScreen;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.squareup.picasso.Picasso;

/**
 * 购物车：列出 BasePager.addcart 加入的商品（保存在 SharedPrefUtil("shoppingcart")）。
 */
public class ShoppingCart extends TitledScreen {
	private JSONArray lines;

	public ShoppingCart() {
		super("购物车");
	}

	/** Keeps one goods line in the cart. */
	public static void add(Context context, JSONObject line) {
		JSONArray all = lines(context);
		// Nothing is merged, so adding the same goods twice stores two separate lines.
		all.add(line);
		SharedPrefUtil prefs = new SharedPrefUtil(context, "shoppingcart");
		prefs.putString("cart", all.toJSONString());
		prefs.commit();
	}

	static JSONArray lines(Context context) {
		JSONArray all = JSON.parseArray(new SharedPrefUtil(context, "shoppingcart").getString("cart", "[]"));
		return all == null ? new JSONArray() : all;
	}

	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("activity_shopping_cart"));
	}

	@Override
	protected void initData() {
		// The array is read once here, and the adapter shows this snapshot rather than rereading
		// the preferences.
		lines = lines(context);
		findViewById(gRes.getViewId("cart_empty")).setVisibility(lines.isEmpty() ? View.VISIBLE : View.GONE);
		((ListView) findViewById(gRes.getViewId("cart_lv"))).setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return lines.size();
			}

			@Override
			public Object getItem(int position) {
				return lines.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = View.inflate(context, gRes.getLayoutId("item_cart"), null);
				}
				JSONObject line = lines.getJSONObject(position);
				((TextView) convertView.findViewById(gRes.getViewId("cart_title"))).setText(line.getString("title"));
				((TextView) convertView.findViewById(gRes.getViewId("cart_price"))).setText("¥" + line.getString("price"));
				StringBuilder attrs = new StringBuilder();
				for (String key : new String[] {"attr1Name", "attr2Name", "attr3Name"}) {
					String attr = line.getString(key);
					// Missing or empty attribute names are skipped and the rest are joined by
					// single spaces, so "Red", "" and "XL" give "Red XL".
					if (attr != null && attr.length() > 0) {
						attrs.append(attrs.length() > 0 ? " " : "").append(attr);
					}
				}
				((TextView) convertView.findViewById(gRes.getViewId("cart_attr"))).setText(attrs);
				// thumb goes through MCResource.valueOf before Picasso loads it, and defaultbj
				// shows while the image loads and when loading fails.
				Picasso.with(context).load(MCResource.valueOf(line.getString("thumb")))
						.placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj"))
						.into((ImageView) convertView.findViewById(gRes.getViewId("cart_thumb")));
				return convertView;
			}
		});
	}
}
