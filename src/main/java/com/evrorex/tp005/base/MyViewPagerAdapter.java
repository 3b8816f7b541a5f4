package com.evrorex.tp005.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * Pager over a list of GridViews, one page per view.
 */
public class MyViewPagerAdapter extends PagerAdapter {
	private final Context mContext;
	private final ArrayList<GridView> mViews;

	public MyViewPagerAdapter(Context context, ArrayList<GridView> views) {
		this.mContext = context;
		this.mViews = views == null ? new ArrayList<GridView>() : views;
	}

	@Override
	public int getCount() {
		return mViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		GridView page = mViews.get(position);
		// a page may still be attached if it was destroyed and re-created quickly
		if (page.getParent() != null) {
			((ViewGroup) page.getParent()).removeView(page);
		}
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
