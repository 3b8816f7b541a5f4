/*
 * Fragment side of the request path: setRequst posts through ApiClient with the host activity as
 * context and hands the reply, "" on failure, to onfinish with its tag.
 */
package com.evrorex.tp005.base;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evrorex.tp005.utils.MCResource;
import com.loopj.android.http.RequestParams;

/**
 * 列表碎片的基类：onCreateView 调用 initView 再 initData。
 */
public abstract class BaseFragment1 extends Fragment {
	protected MCResource gRes;
	protected Context context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Taken anew on each onCreateView, so context stays null until the first view is created;
		// setRequst and alertToast both depend on it.
		context = getActivity();
		gRes = MCResource.getInstance(context);
		View view = initView(inflater);
		// Requests start here, before onCreateView returns the view, so replies may arrive only
		// after the view is attached.
		initData();
		return view;
	}

	public abstract View initView(LayoutInflater inflater);

	public abstract void initData();

	protected abstract void onfinish(String content, String threadName);

	protected void setRequst(RequestParams params, String threadName) {
		ApiClient.post(context, params, threadName, this::onfinish);
	}

	protected void alertToast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
