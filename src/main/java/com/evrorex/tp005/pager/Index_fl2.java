/*
 * Builds one pager page that shows a two-level category list with a coloured marker per top
 * category, a title chosen by page position, and one advertisement image. Network requests are
 * sent through setRequst with a tag, and onfinish later receives the response text under that same
 * tag to parse it and fill the views. The category response sets cateList and the colour list
 * strings, which both adapters read on every getView. The views must be found in initView before
 * inData or onfinish touch them.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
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
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.domain.CateListAllBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.RefreshListView;
import com.qualevik.templte.R;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The refresh, load-more and page-change callbacks are empty, so this page reacts only to request
 * results and clicks.
 */
public class Index_fl2 extends BasePager implements RefreshListView.OnRefreshListener,
		LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener,ViewPager.OnPageChangeListener{

	private TextView titleText;
	private ImageButton btn_right,qrcode;
	private View reFview;
	private ListView class_lv;
	private SharedPrefUtil prefUtil;
	private List<CateListAllBean> cateList;
	private ToolsViewAdapter toolsViewAdapter;
	private ToolsViewAdapter2 toolsViewAdapter2;
	private List<String> strings;
	
	private List<Def1LbtBean> guanggaoList;
	private ImageView guanggao;

	public Index_fl2(Context context) {
		super(context);
		// cateList has no initializer, so the categories are requested unless a list with two or
		// more entries is already present.
		if (cateList == null
				|| cateList.size() <= 1) {
			cateRequest();// 请求分类
		}
	
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
	public View initView() {
		// The views are looked up by resource name through gRes rather than by generated ids.
		prefUtil = new SharedPrefUtil(context, "dianzan");
		View reFview = View.inflate(context, gRes.getLayoutId("pager_index_fl2"),
				null);
		btn_right = (ImageButton) reFview.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) reFview.findViewById(gRes.getViewId("shoucang"));
		titleText = (TextView) reFview.findViewById(gRes.getViewId("search"));
		class_lv = (ListView) reFview.findViewById(gRes.getViewId("class_lv"));
		guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggao"));
		
		// Fills the page at once for the stored position, so titleText must already be set above.
		inData(mPosition);
		return reFview;
	}

	@Override
	public void inData(int position) {
		this.mPosition = position;
		// Only positions 0 to 4 set a title; any other position leaves the current text unchanged.
		switch (position) {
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
		}
		
		if (cateList == null
				|| cateList.size() <= 1) {
			cateRequest();// 请求分类
		}
		// The ad is requested on every call, unlike the categories, which are fetched again only
		// while the list is missing or short.
		guangGaoRequest();
	}

	private void cateRequest() {
	
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "3");
		// The tag "zxcate1" is how onfinish tells this category response apart from the ad
		// response.
		setRequst(params, "zxcate1");
	}
	
	private void guangGaoRequest() {
		
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "30");
		setRequst(params, "guangGao");
	}
	
	private int mPosition;

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	
	}

	@Override
	public void onPageSelected(int position) {
	
		
	}

	@Override
	public void setOnclick() {

		qrcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cast requires the hosting context to be MainActivity, so the scan result
				// returns there under REQUEST_CODE_SCAN.
				Intent intent = new Intent(context, CaptureActivity.class);
				((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);
			}
		});
		
		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						Center_Index.class);
				context.startActivity(intent);
			}
		});

	}
	private static final int REQUEST_CODE_SCAN = 0x0000;

	@Override
	public void onRefresh() {
	
		
	}

	@Override
	public void onLoadMore() {
	

	}

	@Override
	protected void onfinish(String content, String threadName) {
		if (threadName.equals("zxcate1")) {
			// The response must be a JSON array of categories, and a null or empty result leaves
			// the adapter unset.
			cateList = JSON.parseArray(content, CateListAllBean.class);
			if(cateList!=null&&cateList.size()>0){
				List<String> asList = new ArrayList<String>();
				asList.add("#ff9f22");
				asList.add("#ff6665");
				asList.add("#8a8ff9");
				asList.add("#3bd078");
				if (strings == null) {
				strings = new ArrayList<String>();
				}
				
				// The four colours are appended groupCount + 1 times, so strings always holds more
				// entries than cateList. For example, 9 categories give groupCount 2 and 12
				// colours, enough for row indexes 0 to 8. Because strings is only appended to and
				// never cleared, a later response adds more entries on top.
				int groupCount = cateList.size() / 4;				
				for (int i = 0; i <= groupCount; i++) {
					strings.addAll(asList);
				}
				
				Log.e("info", "string ==="+strings.size());
				toolsViewAdapter = new ToolsViewAdapter();
				class_lv.setAdapter(toolsViewAdapter);
			}
		}else if(threadName.equals("guangGao")){
			guanggaoList = JSON.parseArray(content, Def1LbtBean.class);
			if(guanggaoList!=null&&guanggaoList.size()>0){
				// Only the first ad is shown, and the default drawable covers both the loading
				// time and a failed load.
				Picasso.with(context)
				.load(MCResource.valueOf(guanggaoList.get(0).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj"))
				.into(guanggao);
				
				guanggao.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
										
						// A blank link makes the click do nothing; otherwise the link and title
						// are passed to the web view screen.
						if (!guanggaoList.get(0).image_url.equals("")) {
							Intent it = new Intent(context, WebViewActivty.class);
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
	 * Each category row inflates a new view without reusing convertView and gives its nested grid
	 * a fresh adapter bound to that row's index.
	 */
	class ToolsViewAdapter extends BaseAdapter{

		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("index_class_item2"), null);
			TextView name =(TextView) view.findViewById(gRes.getViewId("name"));
			TextView img_line=(TextView) view.findViewById(gRes.getViewId("img_line"));
			MyGridView class_gv =(MyGridView) view.findViewById(gRes.getViewId("class_gv2"));
			// The colour at the same index as the category, parsed as a hex string, tints the
			// row's marker.
			img_line.setBackgroundColor(Color.parseColor(strings.get(position)));
			name.setText(cateList.get(position).typename);
			// The field keeps only the adapter of the row built most recently.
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
	
	class ToolsViewAdapter2 extends BaseAdapter{
		
		/**
		 * pos is the index of the parent category in cateList, fixed when the row is built.
		 */
		private int pos;

		public ToolsViewAdapter2(int position){
			pos =position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("index_class_item2_1"), null);
			TextView name =(TextView) view.findViewById(gRes.getViewId("name"));
			name.setText(cateList.get(pos).child.get(position).typename);
			name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						Intent mIntent = new Intent(context,MallList.class);
						// The child's typeid and typename are sent to the mall list. Any exception
						// from the lookup or the launch is caught and printed, so a failed click
						// does nothing.
						mIntent.putExtra("mycatid", cateList.get(pos).child.get(position).typeid);
						mIntent.putExtra("name", cateList.get(pos).child.get(position).typename);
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
			// A category with a null child list shows an empty grid instead of failing.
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
