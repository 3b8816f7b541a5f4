package com.evrorex.tp005.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.utils.MCResource;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * One grid page of category tiles (4 per page) for Index_mall1/Index_mall2; a tile opens
 * MallList with the type id and name. Same behaviour as AppAdapter3, with the
 * index_tools_item layout and the mallquantu1 fallback image.
 */
public class AppAdapter extends BaseAdapter {
	public static final int APP_PAGE_SIZE = 4;
	private Context mContext;
	private List<CateListBean> mList;
	private MCResource gRes;

	public AppAdapter(Context context, List<CateListBean> apps, int page) {
		mContext = context;
		gRes = MCResource.getInstance(mContext);
		mList = new ArrayList<CateListBean>();
		// this page's slice: page 2 holds items 8..11; the last page may be shorter
		int i = page * APP_PAGE_SIZE;
		int iEnd = i + APP_PAGE_SIZE;
		while (i < apps.size() && i < iEnd) {
			mList.add(apps.get(i));
			i++;
		}
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// inflated fresh each time, like the other AppAdapters
		convertView = View.inflate(mContext, gRes.getLayoutId("index_tools_item"), null);
		TextView name = (TextView) convertView.findViewById(gRes.getViewId("name"));
		ImageView img = (ImageView) convertView.findViewById(gRes.getViewId("img"));
		LinearLayout myll = (LinearLayout) convertView.findViewById(gRes.getViewId("rl"));
		myll.setTag(position);

		CateListBean bean = mList.get(position);
		int fallback = gRes.getDrawableId("mallquantu1");
		if (bean.thumb == null || bean.thumb.equals("")) {
			img.setImageResource(fallback);
		} else {
			Picasso.with(mContext).load(MCResource.valueOf(bean.thumb)).placeholder(fallback)
					.error(fallback).into(img);
		}
		name.setText(bean.typename);

		myll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CateListBean goodsBean = mList.get((Integer) v.getTag());
				Intent mIntent = new Intent(mContext, MallList.class);
				mIntent.putExtra("mycatid", goodsBean.typeid);
				mIntent.putExtra("name", goodsBean.typename);
				mContext.startActivity(mIntent);
			}
		});
		return convertView;
	}
}
