/*
 * Builds a two-level category browser page with a promotional banner, plus title-bar buttons for
 * QR scanning and the personal center. Three kinds of request are sent through setRequst, each
 * under a string tag, and onfinish dispatches each reply by comparing that tag. Top-level
 * categories fill the left list. Picking one requests its subcategories, which show as rows that
 * each hold a grid of child categories. The fields cateList, cateList2 and cateId2 are shared
 * between the request methods, the click handlers and the inner adapters, so the adapters read
 * whatever lists onfinish last stored.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.brand.BrandBean;
import com.evrorex.tp005.domain.CateListAllBean;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.MyListView;
import com.evrorex.tp005.view.RefreshListView;
import com.qualevik.templte.R;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.util.List;

/**
 * A pager page that also registers as page-change, refresh and load-more listener, though its
 * bodies for those callbacks are empty.
 */
public class Index_fl1 extends BasePager implements LazyViewPager.OnPageChangeListener,
		RefreshListView.OnLoadMoreListener, 
		ViewPager.OnPageChangeListener, RefreshListView.OnRefreshListener {
	private ImageButton btn_right, qrcode;
	private TextView titleText;
	private SharedPrefUtil prefUtil;
	private TextView search;
	private View reFview;
	private  int mPosition;
	
	private List<CateListBean> cateList;
	private List<CateListAllBean> cateList2;
	private String cateId2;
	private MyListView class_lv1;
	private MyGridView pinpai_gv;
	private MyListView class_gv2;
	private ImageView guanggao;
	private ImageView image;
	private List<Def1LbtBean> guanggaoList;
	private ToolsViewAdapter toolsViewAdapter;
	private ToolsViewAdapter2 toolsViewAdapter2;
	private List<BrandBean> brandBeans;
	/**
	 * Request code passed when the scanner activity is started from the hosting MainActivity.
	 */
	private static final int REQUEST_CODE_SCAN = 0;
	
	public Index_fl1(Context context) {
		super(context);
		// Requests the top-level list only while it is missing or has at most one entry. The
		// banner is requested on every pass.
		if (cateList == null || cateList.size() <= 1) {
			cateRequest();
		}
		guangGaoRequest();
	}

	@SuppressLint("NewApi")
	@Override
	public View initView() {
		
		// Looks up layouts and views by name through gRes rather than generated ids. Any view
		// found here must exist in pager_index_fl1, or the later setText and listener calls fail.
		prefUtil = new SharedPrefUtil(context, "dianzan");
		View reFview = View.inflate(context, gRes.getLayoutId("pager_index_fl1"), null);
		btn_right = (ImageButton) reFview.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) reFview.findViewById(gRes.getViewId("shoucang"));
		titleText = (TextView) reFview.findViewById(gRes.getViewId("search"));
		class_lv1 = (MyListView) reFview.findViewById(gRes.getViewId("class_lv1"));
		pinpai_gv = (MyGridView) reFview.findViewById(gRes.getViewId("pinpai_gv"));
		class_gv2 = (MyListView) reFview.findViewById(gRes.getViewId("class_gv2"));
		guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggao"));
		inData(mPosition);
		return reFview;	
	}

	@Override
	public void inData(int position) {
		// Positions 0 to 4 pick the title strings anniu1 to anniu5. Any other value leaves the
		// title unchanged but still triggers the requests below.
		mPosition = position;
		switch (mPosition) {
		case 0:
			String anniu1 = context.getResources().getString(R.string.anniu1);
			titleText.setText(anniu1);
			break;
		case 1:
			String anniu2 = context.getResources().getString(R.string.anniu2);
			titleText.setText(anniu2);
			break;
		case 2:
			String anniu3 = context.getResources().getString(R.string.anniu3);
			titleText.setText(anniu3);
			break;
		case 3:
			String anniu4 = context.getResources().getString(R.string.anniu4);
			titleText.setText(anniu4);
			break;
		case 4:
			String anniu5 = context.getResources().getString(R.string.anniu5);
			titleText.setText(anniu5);
			break;
		default:
			break;
		}
		if (cateList == null || cateList.size() <= 1) {
			cateRequest();
		}
		guangGaoRequest();
	}

	/**
	 * The reply comes back to onfinish under the tag "zxcate1".
	 */
	private void cateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "1");
		setRequst(params, "zxcate1");
	}

	/**
	 * Records the id in cateId2 before sending, so onfinish can tell which reply belongs to the
	 * latest selection. The tag carries the id, for example "zxcate2_12" for parent 12.
	 */
	private void cateRequest2(String id) {
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "4");
		params.put("parentid", id);
		cateId2 = id;
		setRequst(params, "zxcate2_" + id);
	}

	private void guangGaoRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "30");
		setRequst(params, "guangGao");

	}

	@Override
	public void setOnclick() {
		qrcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The context must be a MainActivity. Otherwise the cast throws
				// ClassCastException, so the scan result is delivered to that activity.
				Intent intent = new Intent(context,
						CaptureActivity.class);
				((MainActivity) context).startActivityForResult(intent,
						REQUEST_CODE_SCAN);
			}
		});
		
		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, Center_Index.class);
				context.startActivity(intent);

			}
		});
		class_lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
				// Keeps exactly one selected row: it clears every flag, then sets the tapped one.
				// ToolsViewAdapter reads the flag to colour the row.
				for(int i=0; i<cateList.size(); i++){
					cateList.get(i).flag = false;
				}
				cateList.get(position).flag = true;
				toolsViewAdapter.notifyDataSetChanged();
				// Empties the old subcategory list right away, so the previous parent's rows do
				// not stay on screen while the new reply is pending.
				if(cateList2 != null){
					cateList2.clear();
					toolsViewAdapter2.notifyDataSetChanged();
				}
				
				// The reply arrives in onfinish under a "zxcate2" tag carrying this id and replaces
				// cateList2 with a new adapter.
				cateRequest2(cateList.get(position).typeid);
			}
		});
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {

	}

	@Override
	public void onRefresh() {

	}

	private int lbindex = 0;

	@Override
	protected void onfinish(String content, String threadName) {
		// On the first-level reply, subcategories for the first entry are requested at once. That
		// entry is marked selected, so the page opens with item 0 highlighted and its children
		// loading.
		if (threadName.equals("zxcate1")) {
			cateList = JSON.parseArray(content, CateListBean.class);
			if (cateList != null && cateList.size() > 0) {
				cateRequest2(cateList.get(0).typeid);
				for(int i=0; i<cateList.size(); i++){
					cateList.get(i).flag = false;
				}
				cateList.get(0).flag = true;
				toolsViewAdapter= new ToolsViewAdapter();
				class_lv1.setAdapter(toolsViewAdapter);
			}
		}else if (threadName.startsWith("zxcate2")) {
			// Drops stale replies. For example, if parent 5 is tapped and then parent 7, cateId2
			// is "7", so a late "zxcate2_5" reply returns here and does not overwrite the grid.
			if (!threadName.equals("zxcate2_" + cateId2)) {
				return;
			}
			// Only replies longer than six characters are parsed. A null or empty parse result
			// leaves the previous adapter in place.
			if (content.length() > 6) {
				
				cateList2 = JSON.parseArray(content, CateListAllBean.class);
				if (cateList2 != null && cateList2.size() > 0) {
					toolsViewAdapter2= new ToolsViewAdapter2();
					class_gv2.setAdapter(toolsViewAdapter2);
				}
				
			}
		}else if(threadName.equals("guangGao")){
			guanggaoList = JSON.parseArray(content, Def1LbtBean.class);
			if(guanggaoList != null && guanggaoList.size() > 0){
				// Only the first banner entry is shown, with default_gg as both placeholder and
				// error image.
				Picasso.with(context).load(MCResource.valueOf(guanggaoList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						if (!guanggaoList.get(0).image_url.equals("")) {// 广告地址
							// The URL and title travel as the "data" and "title" extras.
							Intent it = new Intent(context,
									WebViewActivty.class);
							it.putExtra("data",
									guanggaoList.get(0).image_url);
							it.putExtra("title",
									guanggaoList.get(0).title);
							context.startActivity(it);
						}
					}
				});
			}
		}else if(threadName.equals("pplist")){
			// Uses the same six-character length guard as the subcategory reply before parsing the
			// brand list.
			if (content.length() > 6) {
				brandBeans = JSON.parseArray(content, BrandBean.class);
				if (brandBeans != null && brandBeans.size() > 0) {
					BrandViewAdapter adapter = new BrandViewAdapter();
					pinpai_gv.setAdapter(adapter);
				}
			}
		}
	}
	// 品牌
	   class BrandViewAdapter extends BaseAdapter {  
	    private ImageView img;
		private TextView title;
		private TextView intro;
	        @Override  
	        public int getCount() {  
	            return brandBeans.size();
	        }  
	  
	        @Override  
	        public Object getItem(int position) {  
	            return null;  
	        }  

	        @Override   
	        public long getItemId(int position) {  
	            return 0;  
	        }  

	        @Override  
	        public View getView(int position, View convertView, ViewGroup parent) {  
	        	view = View.inflate(context, gRes.getLayoutId("brand_list_gridview_item4"), null);
	        	img = (ImageView) view.findViewById(gRes.getViewId("img"));
	        	title = (TextView) view.findViewById(gRes.getViewId("title"));
	        	intro = (TextView) view.findViewById(gRes.getViewId("intro"));
	        	
	        	BrandBean brandBean = brandBeans.get(position);
	            if (brandBean != null) {
	            	Picasso.with(context).load(MCResource.valueOf(brandBean.thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(img);
    				title.setText(brandBean.title);
    				intro.setText(brandBean.introduce);
	            }
	            return view;  
	        }  
	    }
	/**
	 * Left-column adapter over cateList. Each call inflates a fresh row and styles it by the
	 * entry's flag.
	 */
	class ToolsViewAdapter extends BaseAdapter {

		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = View.inflate(context,
					gRes.getLayoutId("index_class_item1"), null);
			TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
			// A selected row gets a light grey background and main_color text. Other rows get
			// white with text_color.
			if(cateList.get(position).flag){
				name.setBackgroundColor(Color.parseColor("#F0F0F0"));
				name.setTextColor(context.getResources().getColor(gRes.getColorId("main_color")));
			}
			else{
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
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

	}
	/**
	 * Right-column adapter over cateList2. Each row builds its own ToolsViewAdapter3 for its
	 * position, so every subcategory shows its child categories in a nested grid.
	 */
	class ToolsViewAdapter2 extends BaseAdapter {
		private ToolsViewAdapter3 toolsViewAdapter3;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = View.inflate(context,
					gRes.getLayoutId("index_class_item1_1"), null);
			TextView name = (TextView) view.findViewById(gRes
					.getViewId("name"));
			
			TextView view1 = (TextView) view.findViewById(gRes
					.getViewId("img_line"));
			MyGridView class_gv = (MyGridView) view.findViewById(gRes
					.getViewId("class_gv2"));
			name.setText(cateList2.get(position).typename);

			// The field holds only the adapter of the most recently built row. Each row's grid
			// keeps its own instance through setAdapter.
			toolsViewAdapter3 = new ToolsViewAdapter3(position);
			class_gv.setAdapter(toolsViewAdapter3);
			
			return view;
		}

		@Override
		public int getCount() {
			return cateList2.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

	}
	/**
	 * Grid adapter for the children of one subcategory. pos is that subcategory's index in
	 * cateList2, and position indexes its child list.
	 */
	class ToolsViewAdapter3 extends BaseAdapter {
		private int pos;
		public ToolsViewAdapter3(int position) {
			this.pos = position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			View view = View.inflate(context,
					gRes.getLayoutId("index_class_item2_1"), null);
			TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
			
			name.setText(cateList2.get(pos).child.get(position).typename);
			name.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Opens the mall list filtered by the child's typeid, with its typename as
					// "name". Any exception, such as an index now out of range after cateList2 was
					// cleared, is printed and the tap does nothing.
					try {
						Intent mIntent = new Intent(context, MallList.class);
						mIntent.putExtra("mycatid", cateList2.get(pos).child.get(position).typeid);
						mIntent.putExtra("name", cateList2.get(pos).child.get(position).typename);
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
			// A subcategory whose child list is null yields an empty grid instead of failing.
			return (cateList2.get(pos).child == null) ? 0
					: cateList2.get(pos).child.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

	}
}
