/*
 * Shows a single scrolling list of categories (ctype 3) whose replies already contain each
 * category's children. Each row has a coloured bar, the category name, and a grid of child names.
 * Tapping a child opens MallList with that child's id and name. onfinish routes the replies by
 * tag, parses them into cateList, and builds a repeating colour list sized to cover every row. An
 * ad banner is loaded the same way, and its first entry is shown.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.domain.CateListAllBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.MyGridView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class Category2 extends BaseActivity{
	/*分类*/
	private ImageButton btn_right;
	private ListView class_lv;
	private ToolsViewAdapter toolsViewAdapter;
	private int mPosition;
	private ToolsViewAdapter2 toolsViewAdapter2;
	/**
	 * Top-level categories, each carrying its own child list, so no second request per category is
	 * needed.
	 */
	private List<CateListAllBean> cateList;
	/*广告图*/
	private ImageView guanggao;
	private List<Def1LbtBean> guanggaoList;
	private TextView titleText;
	private ImageButton qrcode;
	/**
	 * Bar colours indexed by row position. New colours are appended to the existing list rather
	 * than replacing it.
	 */
	private List<String> strings;
	/**
	 * 二维码
	 */
	private static final int REQUEST_CODE_SCAN = 0;
	private SharedPrefUtil prefUtil;
	private View reFview;

	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("pager_index_fl2"));
	}

	@Override
	protected void initView() {
		btn_right=(ImageButton) findViewById(gRes.getViewId("imgv"));
		qrcode=(ImageButton) findViewById(gRes.getViewId("shoucang"));
		titleText=(TextView) findViewById(gRes.getViewId("search"));
		class_lv=(ListView) findViewById(gRes.getViewId("class_lv"));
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
	}

	@Override
	protected void initData() {
		// Requests the categories only while none, or only one, have been loaded. The ad is
		// requested every time.
		if(cateList==null ||cateList.size()<=1) {
			cateRequest();
		}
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
		params.put("ctype", "3");
		setRequst(params,"zxcate1");
	}




	@Override
	protected void onfinish(String content, String threadName) {
		if (threadName.equals("zxcate1")){
			// Categories and their children come back in a single reply and are parsed together.
			cateList= JSON.parseArray(content,CateListAllBean.class);
			if(cateList!=null && cateList.size()>0) {
				//初始化颜色
				List<String> list = new ArrayList<>();
				list.add("#ff9f22");
				list.add("#ff6665");
				list.add("#8a8ff9");
				list.add("#3bd078");
				if(strings==null) {
					strings = new ArrayList<>();
				}
				// Adds the four colours (size/4)+1 times, so the list always outnumbers the rows.
				// For example, 9 rows gives a=2 and 12 colours, and row i gets colour i%4.
				int a=cateList.size()/4;
				for(int i=0;i<=a;i++){
					strings.addAll(list);
				}
				Log.e("info","string ==="+strings.size());

				toolsViewAdapter = new ToolsViewAdapter();
				class_lv.setAdapter(toolsViewAdapter);
			}
		}else if (threadName.equals("guangGao")){
			guanggaoList=JSON.parseArray(content,Def1LbtBean.class);
			if(guanggaoList!=null &&guanggaoList.size()>0){
				Picasso.with(context).load(MCResource.valueOf(guanggaoList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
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
	 * Renders each category row, taking its bar colour from strings and its children from a nested
	 * grid adapter for that position.
	 */
	class ToolsViewAdapter extends BaseAdapter{
		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view=View.inflate(context, gRes.getLayoutId("index_class_item2"), null);
			TextView name=(TextView) view.findViewById(gRes.getViewId("name"));
			TextView img=(TextView) view.findViewById(gRes.getViewId("img_line"));
			MyGridView class_gv=(MyGridView) view.findViewById(gRes.getViewId("class_gv2"));
			// Relies on strings having at least as many entries as cateList, as the onfinish loop
			// ensures.
			img.setBackgroundColor(Color.parseColor(strings.get(position)));
			name.setText(cateList.get(position).typename);
			// A new child adapter is created for each row, and the field keeps only the last one.
			toolsViewAdapter2 = new ToolsViewAdapter2(position);
			class_gv.setAdapter(toolsViewAdapter2);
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
	 * Adapter for the child-name grid of the category at index pos.
	 */
	class ToolsViewAdapter2 extends BaseAdapter{
		private int pos;
		public ToolsViewAdapter2(int position) {
			pos=position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view=View.inflate(context, gRes.getLayoutId("index_class_item2_1"), null);
			TextView name=(TextView) view.findViewById(gRes.getViewId("name"));
			name.setText(cateList.get(pos).child.get(position).typename);
			name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						Intent mIntent = new Intent(context, MallList.class);
						// Sends the child's typeid as "mycatid" and its typename as "name".
						// Exceptions while starting the activity are only printed.
						mIntent.putExtra("mycatid", cateList.get(pos).child.get(position).typeid);
						mIntent.putExtra("name",cateList.get(pos).child.get(position).typename);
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
			// A category with a null child list gets an empty grid.
			return cateList.get(pos).child==null?0:cateList.get(pos).child.size();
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
