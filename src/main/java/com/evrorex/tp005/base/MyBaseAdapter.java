package com.evrorex.tp005.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List-backed adapter; subclasses implement only getView. Q is unused.
 * Fields are private so they do not shadow the hosts' context/gRes in inner subclasses.
 */
public abstract class MyBaseAdapter<T, Q> extends BaseAdapter {
	private final List<T> mDatas;
	private final Context mBaseContext;

	public MyBaseAdapter(List<T> datas, Context context) {
		this.mDatas = datas;
		this.mBaseContext = context;
	}

	/** Size of the same list object, so appends show after notifyDataSetChanged. */
	@Override
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
