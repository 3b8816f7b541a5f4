/*
 * Turns PagedList into a goods search. initView also shows the search bar, and the search button
 * stores the trimmed keyword and calls onRefresh. initData does nothing here, so the button is
 * what starts a search. Each row shows its price, and a tap opens MallShow with its itemid.
 */
package com.evrorex.tp005.other;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.evrorex.tp005.base.PagedList;
import com.evrorex.tp005.mall.MallShow;
import com.loopj.android.http.RequestParams;

/**
 * 搜索：按关键字列出商品，空关键字不搜索。
 */
public class SerchFylist extends PagedList {
	private EditText search_kw;
	/**
	 * Starts empty; params() sends whatever keyword the last accepted search stored.
	 */
	private String kw = "";

	@Override
	protected String heading() {
		return "搜索";
	}

	@Override
	protected void initView() {
		super.initView();
		findViewById(gRes.getViewId("search_bar")).setVisibility(View.VISIBLE);
		search_kw = (EditText) findViewById(gRes.getViewId("search_kw"));
	}

	@Override
	protected void setOnClickListener() {
		super.setOnClickListener();
		findViewById(gRes.getViewId("search_btn")).setOnClickListener(v -> {
			String text = search_kw.getText().toString().trim();
			// A blank entry keeps the previous keyword and does not call onRefresh.
			if (text.length() == 0) {
				alertToast("请输入搜索关键字");
				return;
			}
			kw = text;
			onRefresh();
		});
	}

	@Override
	protected void initData() {
	}

	@Override
	protected RequestParams params() {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("kw", kw);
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
