package com.evrorex.tp005.base;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrorex.tp005.other.WebViewTXTActivty;
import com.evrorex.tp005.utils.DateUtils;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

/**
 * A module's detail screen, given the item's "id": asks the site for that item (act=show with the
 * module's mid, or the store with act=show_store) and shows its title, picture and the fields its
 * list shows; its HTML text opens in WebViewTXTActivty.
 */
public abstract class ItemShow extends BaseActivity {
	private final String heading;
	private final String[] request;
	private final String[][] fields;
	private TextView show_title, show_fields;
	private ImageView show_thumb;
	private View show_content;
	private JSONObject item;

	/**
	 * @param request the params before the id: {"act", "show", "mid", "21", "itemid"} (the last
	 *                name takes the id)
	 * @param fields  {key, label} pairs of the fields shown under the title
	 */
	protected ItemShow(String heading, String[] request, String[][] fields) {
		this.heading = heading;
		this.request = request;
		this.fields = fields;
	}

	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("activity_item_show"));
	}

	@Override
	protected void initView() {
		((TextView) findViewById(gRes.getViewId("title"))).setText(heading);
		show_title = (TextView) findViewById(gRes.getViewId("show_title"));
		show_fields = (TextView) findViewById(gRes.getViewId("show_fields"));
		show_thumb = (ImageView) findViewById(gRes.getViewId("show_thumb"));
		show_content = findViewById(gRes.getViewId("show_content"));
	}

	@Override
	protected void setOnClickListener() {
		findViewById(gRes.getViewId("back")).setOnClickListener(v -> finish());
		show_content.setOnClickListener(v -> {
			if (item != null) {
				Intent intent = new Intent(context, WebViewTXTActivty.class);
				intent.putExtra("title", show_title.getText().toString());
				intent.putExtra("data", item.getString("content"));
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initData() {
		RequestParams params = new RequestParams();
		for (int i = 0; i + 1 < request.length; i += 2) {
			params.put(request[i], request[i + 1]);
		}
		params.put(request[request.length - 1], String.valueOf(getIntent().getExtras().get("id")));
		params.put("appauth", new SharedPrefUtil(context, "dianzan").getString("appauthid", ""));
		setRequst(params, "show");
	}

	@Override
	protected void onfinish(String content, String threadName) {
		try {
			item = JSON.parseObject(content);
		} catch (Exception e) {
			item = null;
		}
		if (item == null) {
			alertToast("暂无数据");
			return;
		}
		show_title.setText(item.containsKey("title") ? item.getString("title") : item.getString("company"));
		StringBuilder text = new StringBuilder();
		for (String[] field : fields) {
			String value = item.getString(field[0]);
			if (value == null || value.length() == 0) {
				continue;
			}
			if (field[0].endsWith("time")) {
				value = DateUtils.getDateToString(Long.parseLong(value) * 1000);
			}
			text.append(text.length() > 0 ? "\n" : "").append(field[1]).append("：").append(value);
		}
		show_fields.setText(text);
		Picasso.with(context).load(MCResource.valueOf(item.getString("thumb")))
				.placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(show_thumb);
	}
}
