/*
 * Maps row p above 0 to list index p - 1, while row 0 is the extra entry for which getItem returns
 * null. getView reuses convertView, looks up both text views each time, and shows a header only on
 * a row whose sort letter differs from the previous row's.
 */
package com.evrorex.tp005.info;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrorex.tp005.base.BaseActivity;
import com.example.sortlistview.SortModel;

import java.util.List;

/**
 * 地区筛选右侧列表：第 0 行“全部”（即所选省份本身），其后是按拼音排好的地区，
 * 每个首字母的第一行上方显示该字母
 */
public class SortAdapter extends BaseAdapter {
	private final Context context;
	private final List<SortModel> list;

	public SortAdapter(Context context, List<SortModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position == 0 ? null : list.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: View.inflate(context, BaseActivity.gRes.getLayoutId("info_sort_item"), null);
		TextView catalog = (TextView) view.findViewById(BaseActivity.gRes.getViewId("catalog"));
		TextView title = (TextView) view.findViewById(BaseActivity.gRes.getViewId("title"));
		SortModel model = (SortModel) getItem(position);
		// With letters A, A, B at rows 1 to 3, row 2 compares with list index 0 (A) and hides its
		// header, and row 3 compares with index 1 (A) and shows B. Row 1 has no predecessor, so it
		// always shows its letter, and row 0 has a null model, so it never shows one.
		boolean first = model != null && (position == 1
				|| !model.getSortLetters().equals(list.get(position - 2).getSortLetters()));
		catalog.setVisibility(first ? View.VISIBLE : View.GONE);
		catalog.setText(first ? model.getSortLetters() : "");
		title.setText(model == null ? "全部" : model.getName());
		return view;
	}
}
