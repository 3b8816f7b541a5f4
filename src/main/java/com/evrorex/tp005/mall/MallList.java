/*
 * Supplies PagedList with the heading, the request parameters, the row subtitle and the tap action
 * for one category's goods. The request is act=list for mid 16, filtered by catid when an "id"
 * extra exists and by "mycatid" otherwise. Each row shows its price, and a tap opens MallShow with
 * the row's itemid.
 */
package com.evrorex.tp005.mall;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.evrorex.tp005.base.PagedList;
import com.loopj.android.http.RequestParams;

/**
 * 分类商品列表：列出 "id" 或 "mycatid" 所给分类的商品，标题为 "name"。
 */
public class MallList extends PagedList {

	@Override
	protected String heading() {
		return getIntent().getStringExtra("name");
	}

	@Override
	protected RequestParams params() {
		String catid = getIntent().getStringExtra("id");
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		if (catid != null) {
			params.put("catid", catid);
		} else {
			params.put("mycatid", getIntent().getStringExtra("mycatid"));
		}
		return params;
	}

	@Override
	protected String subtitle(JSONObject row) {
		return "¥" + row.getString("price");
	}

	@Override
	protected void open(JSONObject row) {
		startActivity(new Intent(context, MallShow.class).putExtra("id", row.getString("itemid")));
	}
}
