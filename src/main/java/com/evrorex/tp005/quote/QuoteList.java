/*
 * Gives PagedList an act=list request for mid 7 and shows each row's addtime as a date. A tap
 * sends a separate act=show request tagged "show". onfinish handles only that tag here and passes
 * every other tag to PagedList. A reply that has a content key opens WebViewTXTActivty with its
 * title and content.
 */
package com.evrorex.tp005.quote;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrorex.tp005.base.PagedList;
import com.evrorex.tp005.other.WebViewTXTActivty;
import com.evrorex.tp005.utils.DateUtils;
import com.loopj.android.http.RequestParams;

/**
 * 行情（mid 7）列表：一条行情打开其正文（列表不带正文，点开时 act=show 取来）。
 */
public class QuoteList extends PagedList {

	@Override
	protected String heading() {
		return "行情";
	}

	@Override
	protected RequestParams params() {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "7");
		return params;
	}

	@Override
	protected String subtitle(JSONObject row) {
		// addtime is multiplied by 1000 before formatting, so 1500 becomes 1500000.
		return DateUtils.getDateToString(row.getLongValue("addtime") * 1000);
	}

	@Override
	protected void open(JSONObject row) {
		RequestParams params = new RequestParams();
		params.put("act", "show");
		params.put("mid", "7");
		params.put("itemid", row.getString("itemid"));
		setRequst(params, "show");
	}

	@Override
	protected void onfinish(String content, String threadName) {
		if (!threadName.equals("show")) {
			super.onfinish(content, threadName);
			return;
		}
		JSONObject quote = JSON.parseObject(content);
		// A null parse or a missing content key opens nothing and shows no message.
		if (quote != null && quote.containsKey("content")) {
			startActivity(new Intent(context, WebViewTXTActivty.class).putExtra("title", quote.getString("title"))
					.putExtra("data", quote.getString("content")));
		}
	}
}
