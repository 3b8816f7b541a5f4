/*
 * Adapter for one page of categories. The constructor slices up to four beans for the given page,
 * getView builds an index_tools_item row per position, and the row's container carries its
 * position as a tag. A click reads the tag back and starts MallList with that bean's typeid as
 * mycatid and its typename as name.
 */
package com.evrorex.tp005.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.utils.MCResource;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class  AppAdapter_2 extends BaseAdapter {
	private Context mContext;
	private TextView title;
	private ImageView imgv;
	private TextView content, collection_tv;
	private LinearLayout myll;
	private MCResource gRes;
	public static final int APP_PAGE_SIZE = 4;
	private List<CateListBean> mList;
	private PackageManager pm;
	private String image;
	private CateListBean bean;
	private ImageView imgv1;
	private ImageLoader imageLoar;

	/**
	 * Takes indices from page*4 up to page*4+4, bounded by the source size. For example, page 1
	 * with six beans yields indices 4 and 5, and page 3 yields none.
	 */
	public AppAdapter_2(Context context, List<CateListBean> newshopBeans2, int page) {
		mContext = context;
		gRes = MCResource.getInstance(mContext);
		pm = context.getPackageManager();
		mList = new ArrayList<CateListBean>();
		int i = page * APP_PAGE_SIZE;
		int iEnd = i + APP_PAGE_SIZE;
		while (i < newshopBeans2.size() && i < iEnd) {
			mList.add(newshopBeans2.get(i));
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
		// Id is the position within this page only, so equal ids can repeat across pages.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = View.inflate(mContext,
				gRes.getLayoutId("index_tools_item"), null);
		TextView name = (TextView) convertView.findViewById(gRes.getViewId("name"));
		ImageView img = (ImageView) convertView.findViewById(gRes.getViewId("img"));
		myll = (LinearLayout) convertView.findViewById(gRes.getViewId("rl"));
		// Tagging the container lets one listener per row find its bean without capturing the loop
		// variable. The myll field is overwritten on every call.
		myll.setTag(position);
		name.setText(mList.get(position).typename);
		// A null or empty thumb falls back to mallquantu2. Only a non-empty value is fetched
		// through Picasso, which shows the same drawable while loading or on failure.
		if (mList.get(position).thumb != null) {
			if (!mList.get(position).thumb.equals("")) {
				Picasso.with(mContext).load(MCResource.valueOf(mList.get(position).thumb)).placeholder(gRes.getDrawableId("mallquantu2"))
						.error(gRes.getDrawableId("mallquantu2")).into(img);
			} else {
				img.setImageResource(gRes.getDrawableId("mallquantu2"));
			}
		} else {
			img.setImageResource(gRes.getDrawableId("mallquantu2"));
		}
		myll.setOnClickListener(new View.OnClickListener() {
			private CateListBean goodsBean;

			@Override
			public void onClick(View v) {
				int position = (int) v.getTag();
				goodsBean = mList.get(position);
				Intent mIntent = new Intent(mContext, MallList.class);
				mIntent.putExtra("mycatid", goodsBean.typeid);
				mIntent.putExtra("name", goodsBean.typename);
				mContext.startActivity(mIntent);
			}
		});

		return convertView;
	}

}
