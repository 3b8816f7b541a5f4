/*
 * Builds a two-level category browser. The top-level categories (ctype 1) fill the left list, and
 * the first one is auto-selected. Selecting a row loads that parent's subcategories (ctype 4),
 * shown as sections that each hold a grid of child categories. Tapping a child opens MallList with
 * its id and name. Network replies arrive in onfinish and are routed by the tag given to
 * setRequst. The fields cateList, cateList2 and mCateId are shared between the click handlers, the
 * response handler and the three adapters. An ad banner is loaded as well, and its first entry is
 * shown.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.brand.BrandBean;
import com.evrorex.tp005.domain.CateListAllBean;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.MyListView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.util.List;

public class Category extends BaseActivity{
	/*分类*/
	private ImageButton btn_right;
	private ImageView image;
	private MyGridView pinpai_gv;
	private MyListView class_lv1;

	private ToolsViewAdapter toolsViewAdapter;
	private int mPosition;
	private MyListView class_gv2;
	private ToolsViewAdapter2 toolsViewAdapter2;
	/**
	 * Parent id of the latest second-level request. onfinish only accepts the "zxcate2" reply
	 * whose tag ends with this id, so a reply for an earlier selection is dropped.
	 */
	private String mCateId;
	/**
	 * Top-level categories. The flag field marks the one row the left list highlights.
	 */
	private List<CateListBean> cateList;
	/**
	 * Second-level sections for the selected parent. It stays null until the first second-level
	 * reply is parsed.
	 */
	private List<CateListAllBean> cateList2;
	private List<BrandBean> brandBeans;

	/*广告图*/
	private ImageView guanggao;

	private List<Def1LbtBean> guanggaoList;
	private TextView titleText;
	private ImageButton qrcode;
	/**
	 * 二维码
	 */
	private static final int REQUEST_CODE_SCAN = 0;
	private SharedPrefUtil prefUtil;

	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("pager_index_fl1"));
	}

	@Override
	protected void initView() {
		prefUtil=new SharedPrefUtil(context,"dianzan");
		btn_right=(ImageButton) findViewById(gRes.getViewId("imgv"));
		qrcode=(ImageButton) findViewById(gRes.getViewId("shoucang"));
		titleText=(TextView) findViewById(gRes.getViewId("search"));
		class_lv1=(MyListView) findViewById(gRes.getViewId("class_lv1"));
		pinpai_gv=(MyGridView) findViewById(gRes.getViewId("pinpai_gv"));
		class_gv2=(MyListView) findViewById(gRes.getViewId("class_gv2"));
		guanggao=(ImageView) findViewById(gRes.getViewId("guanggao"));
	}

	@Override
	protected void setOnClickListener() {
		qrcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, CaptureActivity.class);
				startActivityForResult(intent, REQUEST_CODE_SCAN);
			}
		});
		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent;
				intent = new Intent(context, Center_Index.class);
				context.startActivity(intent);
			}
		});
		// Moves the highlight to the tapped parent and reloads its subcategories.
		class_lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// Clearing every flag before setting the tapped one keeps exactly one row
				// highlighted.
				for(int i=0;i<cateList.size();i++ ){
					cateList.get(i).flag=false;
				}
				cateList.get(position).flag=true;
				toolsViewAdapter.notifyDataSetChanged();
				// Empties the section list right away, so the old parent's sections are not shown
				// while the new request is pending.
				if (cateList2!=null){
					cateList2.clear();
					toolsViewAdapter2.notifyDataSetChanged();
				}
				cateRequest2(cateList.get(position).typeid);
			}
		});
	}

	@Override
	protected void initData() {
		cateRequest();
		guangGaoRequest();

	}
	/*广告图*/
	private void guangGaoRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "30");
		setRequst(params,"guangGao");
	}

	private void cateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "1");
		setRequst(params,"zxcate1");
	}
	private void cateRequest2(String id) {
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "4");
		params.put("parentid",id);
		mCateId=id;
		// The parent id is part of the tag. For example, id "12" gives "zxcate212", which matches
		// onfinish only while mCateId is still "12".
		setRequst(params,"zxcate2"+id);
	}
	@Override
	protected void onfinish(String content, String threadName) {
		if (threadName.equals("zxcate1")){
			cateList= JSON.parseArray(content,CateListBean.class);
			if(cateList!=null && cateList.size()>0) {
				// Selects the first category and requests its subcategories before the left list
				// is bound, so both columns fill on first load.
				cateRequest2(cateList.get(0).typeid);
				for (int i = 0; i < cateList.size(); i++) {
					cateList.get(i).flag = false;
				}
				cateList.get(0).flag=true;
				toolsViewAdapter = new ToolsViewAdapter();
				class_lv1.setAdapter(toolsViewAdapter);
			}
		}else if (threadName.equals("zxcate2"+mCateId)){
			// Replies of six characters or fewer are not parsed, and the current sections are left
			// in place.
			if(content.length()>6) {
				cateList2 = JSON.parseArray(content, CateListAllBean.class);
				// A new adapter is bound only when the parsed list has at least one section.
				if (cateList2 != null && cateList2.size() > 0) {
					toolsViewAdapter2 = new ToolsViewAdapter2();
					class_gv2.setAdapter(toolsViewAdapter2);
				}
			}
		}else if (threadName.equals("guangGao")){
			guanggaoList=JSON.parseArray(content,Def1LbtBean.class);
			if(guanggaoList!=null &&guanggaoList.size()>0){
				// Only the first ad is displayed. The default_gg drawable stands in while loading
				// and on a load error.
				Picasso.with(context).load(MCResource.valueOf(guanggaoList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The click opens the web view only when the ad carries a non-empty
						// image_url, passing it along with the ad title.
						if(!guanggaoList.get(0).image_url.equals("")){
							Intent it=new Intent(context,WebViewActivty.class);
							it.putExtra("data", guanggaoList.get(0).image_url);
							it.putExtra("title", guanggaoList.get(0).title);
							context.startActivity(it);
						}
					}
				});
			}
		}
	}


	/**
	 * Renders the left list from cateList, using a grey background and main_color text for the
	 * flagged row and white with text_color for the others.
	 */
	class ToolsViewAdapter extends BaseAdapter{
		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Inflates a new row on every call rather than reusing convertView.
			View view=View.inflate(context, gRes.getLayoutId("index_class_item1"), null);
			TextView name=(TextView) view.findViewById(gRes.getViewId("name"));
			if(cateList.get(position).flag){
				name.setBackgroundColor(Color.parseColor("#F0F0F0"));
				name.setTextColor(context.getResources().getColor(gRes.getColorId("main_color")));
			}else{
				name.setBackgroundColor(Color.parseColor("#FFFFFF"));
				name.setTextColor(context.getResources().getColor(gRes.getColorId("text_color")));
			}
			name.setText(cateList.get(position).typename);
			return view;
		}
		@Override
		public int getCount() {
			return cateList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

	}
	/**
	 * Renders one row per entry in cateList2, each holding a nested grid bound to that row's child
	 * categories.
	 */
	class ToolsViewAdapter2 extends BaseAdapter{
		private ToolsViewAdapter3 toolsViewAdapter3;

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view=View.inflate(context, gRes.getLayoutId("index_class_item1_1"), null);
			TextView name=(TextView) view.findViewById(gRes.getViewId("name"));
			TextView view1=(TextView) view.findViewById(gRes.getViewId("img_line"));
			MyGridView class_gv=(MyGridView) view.findViewById(gRes.getViewId("class_gv2"));
			name.setText(cateList2.get(position).typename);
			// A new adapter is created for every row. The field only keeps the one made for the
			// last row that was drawn.
			toolsViewAdapter3 = new ToolsViewAdapter3(position);
			class_gv.setAdapter(toolsViewAdapter3);
			return view;
		}
		@Override
		public int getCount() {
			return cateList2.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

	}
	/**
	 * Adapter for the child-category grid of the section at index pos in cateList2.
	 */
	class ToolsViewAdapter3 extends BaseAdapter{
		private int pos;
		public ToolsViewAdapter3(int position) {
			pos=position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view=View.inflate(context, gRes.getLayoutId("index_class_item2_1"), null);
			TextView name=(TextView) view.findViewById(gRes.getViewId("name"));
			name.setText(cateList2.get(pos).child.get(position).typename);
			name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						Intent mIntent = new Intent(context, MallList.class);
						// Passes the child's typeid as "mycatid" and its typename as "name" to
						// MallList. Any exception while starting it is only printed.
						mIntent.putExtra("mycatid", cateList2.get(pos).child.get(position).typeid);
						mIntent.putExtra("name",cateList2.get(pos).child.get(position).typename);
						context.startActivity(mIntent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			return view;
		}
		@Override
		public int getCount() {
			// A section whose child list is null shows an empty grid instead of failing.
			return cateList2.get(pos).child==null?0:cateList2.get(pos).child.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

	}


}
