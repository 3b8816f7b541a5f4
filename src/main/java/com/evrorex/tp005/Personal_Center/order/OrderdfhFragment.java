/*
 * Shows the user's orders that are waiting to be shipped, one row each. initView inflates the
 * layout, opens the "dianzan" preferences, creates the empty datas list and binds the ListView to
 * ListAdapter. initData then sends an order request tagged "dfk" through setRequst. onfinish picks
 * its branch by that tag: it refills datas from the parsed JSON array and shows the tishi image
 * when nothing came back, while a "del" branch removes the row at tagdel. Tapping a row opens
 * MallShow with that order's mall id.
 */
package com.evrorex.tp005.Personal_Center.order;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.base.BaseFragment1;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.MyListView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 待发货
 */
public class OrderdfhFragment extends BaseFragment1 {
	@Override
	public View initView(LayoutInflater inflater) {
		View view = inflater.inflate(gRes.getLayoutId("fragment_order_dfk"),
				null);
		prefUtil = new SharedPrefUtil(getActivity(), "dianzan");
		// datas must exist before initViews attaches the adapter, because getCount reads
		// datas.size() as soon as the ListView asks for rows.
		datas = new ArrayList<DshlistBean>();
		initViews(view);
		return view;
	}

	private ListView dfk_lv;
	private ListAdapter adapter;
	private SharedPrefUtil prefUtil;
	private List<DshlistBean> datas;
	/**
	 * Holds the most recent parsed "dfk" response; datas is the list the adapter actually shows.
	 */
	private List<DshlistBean> dfklistBeans;
	private ImageView tishi;
	private int tagpay;
	/**
	 * Index removed from datas when a "del" response reports status "1".
	 */
	private int tagdel;

	private void initViews(View view) {
		dfk_lv = (ListView) view.findViewById(gRes.getViewId("dfk_lv"));
		tishi = (ImageView) view.findViewById(gRes.getViewId("tishi"));
		adapter = new ListAdapter();
		dfk_lv.setAdapter(adapter);
	}

	/**
	 * 网络加载 我的订单
	 */
	@Override
	public void initData() {
		RequestParams params = new RequestParams();
		params.put("act", "order");
		// The auth value comes from the appauthid key of the "dianzan" preferences, or an empty
		// string when that key is absent.
		params.put("appauth", prefUtil.getString("appauthid", ""));
		params.put("type", "8");
		// onfinish compares the thread name against "dfk" to choose the list-parsing branch.
		setRequst(params, "dfk");
	}

	class ListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public Object getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh = null;
			// A new row caches its child views in a ViewHolder stored as the row's tag; a recycled
			// row reads that holder back instead of looking the views up again.
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = View.inflate(getActivity(),
						gRes.getLayoutId("item_order_dfh"), null);
				vh.num = (TextView) convertView.findViewById(gRes
						.getViewId("dfk_num_tv"));
				vh.name = (TextView) convertView.findViewById(gRes
						.getViewId("dfk_name"));
				vh.goods_price = (TextView) convertView.findViewById(gRes
						.getViewId("goods_price"));
				vh.goods_num = (TextView) convertView.findViewById(gRes
						.getViewId("goods_num"));
				vh.img = (ImageView) convertView.findViewById(gRes
						.getViewId("dfk_img"));
				vh.type = (TextView) convertView.findViewById(gRes
						.getViewId("dfk_type_tv"));
				vh.price = (TextView) convertView.findViewById(gRes
						.getViewId("dfk_price_tv"));
				vh.goods_item = (LinearLayout) convertView.findViewById(gRes
						.getViewId("goods_item"));
				convertView.setTag(vh);
				// The position tag is reset on both paths because a recycled row may last have
				// shown another position, and the click listener reads it only when the row is
				// tapped.
				vh.goods_item.setTag(position);
			} else {
				vh = (ViewHolder) convertView.getTag();
				vh.goods_item.setTag(position);
			}

			try {
				// The same number field feeds both the item count text and the xN quantity.
				vh.num.setText("共" + datas.get(position).getNumber() + "件商品");
				vh.type.setText("等待卖家发货");
				vh.goods_price.setText("￥" + datas.get(position).getPrice());
				vh.goods_num.setText("x" + datas.get(position).getNumber());
				vh.price.setText("实付款：￥" + datas.get(position).getAmount());
				vh.name.setText(datas.get(position).getTitle());
				Picasso.with(context)
						.load(MCResource.valueOf(datas.get(position).getThumb()))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj")).into(vh.img);
				// The anonymous listener can only capture a final variable, so the holder is
				// copied here.
				final ViewHolder holder = vh;
				vh.goods_item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The position comes from the tag at click time, so a reused row opens the
						// order it currently shows.
						int pos = (Integer) holder.goods_item.getTag();
						Intent intent = new Intent(context, MallShow.class);
						intent.putExtra("id", datas.get(pos).getMallid());
						context.startActivity(intent);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		class ViewHolder {
			MyListView goods_lv;
			public LinearLayout goods_item;
			TextView num;
			public TextView name;
			public TextView goods_price;
			public TextView goods_num;
			public ImageView img;
			TextView type;
			TextView price;
			ImageView imgpay;
			ImageView imgdel;
		}
	}

	@Override
	protected void onfinish(String content, String threadName) {
		if (threadName.equals("dfk")) {
			try {
				// If parsing throws, control jumps to the catch before datas.clear(), so the rows
				// from the previous load stay on screen.
				dfklistBeans = JSON.parseArray(content, DshlistBean.class);
				// The list is cleared before the result is checked, so an empty or failed list
				// leaves no stale rows; the adapter is notified on both paths.
				datas.clear();
				if (dfklistBeans != null && dfklistBeans.size() > 0) {
					tishi.setVisibility(View.GONE);
					datas.addAll(dfklistBeans);
					adapter.notifyDataSetChanged();
				} else {
					tishi.setVisibility(View.VISIBLE);
					adapter.notifyDataSetChanged();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (threadName.equals("del")) {
			try {
				TongYongBean parseObject = JSON.parseObject(content,
						TongYongBean.class);
				if (parseObject != null) {
					// Only a status of "1" removes the row; the server's msg is toasted in both
					// cases.
					if (parseObject.status != null
							&& parseObject.status.equals("1")) {
						alertToast(parseObject.msg);
						// remove(int) drops by index, so tagdel must be a valid position in datas.
						datas.remove(tagdel);
						adapter.notifyDataSetChanged();
						if (datas.size() > 0) {
							tishi.setVisibility(View.GONE);
						} else {
							tishi.setVisibility(View.VISIBLE);
						}
					} else {
						alertToast(parseObject.msg);
					}
				}
			} catch (Exception e) {
			}
		}
	}
}
