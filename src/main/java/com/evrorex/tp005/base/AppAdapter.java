package com.evrorex.tp005.base;

import android.content.Context;

import com.evrorex.tp005.domain.CateListBean;

import java.util.List;

/**
 * The mall pages' grid page of four categories: the same tiles as AppAdapter4.
 */
public class AppAdapter extends AppAdapter4 {
	public AppAdapter(Context context, List<CateListBean> apps, int page) {
		super(context, apps, page);
	}
}
