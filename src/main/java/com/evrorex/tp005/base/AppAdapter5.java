/*
 * Shows one page of a category list, at most APP_PAGE_SIZE entries, as cells from the
 * index_tools_item17 layout showing each category's thumb and typename. The constructor copies
 * that page's slice into mList, and the count, item and view methods read only from it. A tapped
 * cell opens MallList with typeid as "mycatid" and typename as "name".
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

import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.utils.MCResource;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AppAdapter5 extends BaseAdapter {
	private Context mContext;
	private PackageManager pm;
	private List<CateListBean> mList;
	public static final int APP_PAGE_SIZE = 4;
	private TextView title;
	private TextView content;
	private ImageView imgv1;
	private String image;
	private LinearLayout myll;
	private CateListBean bean;
	private TextView collection_tv;
	private ImageView imgv;
	private MCResource gRes;

	public AppAdapter5(Context context, List<CateListBean> apps, int page) {
		mContext = context;
		gRes = MCResource.getInstance(mContext);
		pm = context.getPackageManager();
		mList = new ArrayList<CateListBean>();
		// Slice start and end. Page 0 over 3 categories gives i = 0 and iEnd = 4. The size check
		// ends the loop at 3, so the page holds 3 entries. A page beyond the data gives an empty
		// adapter.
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
		// convertView is ignored, so each call inflates a fresh cell.
		convertView = View.inflate(mContext,
				gRes.getLayoutId("index_tools_item17"), null);
		TextView name = (TextView) convertView.findViewById(gRes
				.getViewId("name"));
		ImageView img = (ImageView) convertView.findViewById(gRes
				.getViewId("img"));
		myll = (LinearLayout) convertView.findViewById(gRes.getViewId("rl"));
		// The listener looks its entry up from the clicked view's tag, because the myll field only
		// holds the cell from the latest getView call.
		myll.setTag(position);
		String thumb = mList.get(position).thumb;
		// A null or empty thumb sets mallquantu3 at once with no request; otherwise Picasso loads
		// it with mallquantu3 as the placeholder and error image.
		if (thumb != null) {

			if (thumb.equals("")) {
				img.setImageResource(gRes.getDrawableId("mallquantu3"));
			} else {
				Picasso.with(mContext)
						.load(MCResource.valueOf(thumb))
						.placeholder(gRes.getDrawableId("mallquantu3"))
						.error(gRes.getDrawableId("mallquantu3")).into(img);
			}
		} else {
			img.setImageResource(gRes.getDrawableId("mallquantu3"));
		}
		name.setText(mList.get(position).typename);
		myll.setOnClickListener(new View.OnClickListener() {
			private CateListBean goodsBean;

			@Override
			public void onClick(View v) {
				int tag = (Integer) v.getTag();
				// This index refers to mList, the page slice, not the constructor's full list.
				goodsBean = mList.get(tag);
				Intent mIntent = new Intent(mContext, MallList.class);
				// 通过Intent传递要跳转到的界面
				mIntent.putExtra("mycatid", goodsBean.typeid);
				mIntent.putExtra("name", goodsBean.typename);
				mContext.startActivity(mIntent);
			}
		});
		return convertView;
	}
}
