/*
 * Shows a three-level product category browser with one advert image, filled from server requests
 * whose responses come back through onfinish tagged "zxcate1", "zxcate2_"+id or "guangGao". The
 * first level is a vertical list, the second a horizontal strip of the selected first-level
 * entry's children, and the third a list of groups fetched for the selected second-level entry,
 * each group with a grid of leaf entries that opens MallList. Selection is kept as boolean flag
 * fields on the category beans, shared by the click handlers and adapters, and every tap resets
 * the flags, sets the chosen one and notifies the adapter. A QR scan button and a personal-centre
 * button sit in the header.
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
import com.evrorex.tp005.domain.CateListChildBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.MyListView;
import com.evrorex.tp005.view.RefreshListView;
import com.qualevik.templte.R;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.util.List;

public class Index_fl3 extends BasePager implements RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {
	private SharedPrefUtil prefUtil;
	private TextView titleText;
	private ImageView image;
    private TextView search;
	private ImageButton btn_right, qrcode;
	private int lbindex = 0;
	// 扫描二维码requestCode
	private static final int REQUEST_CODE_SCAN = 0x0000;	
	private List<BrandBean> brandBeans;
	private List<CateListChildBean> cateListChildBeans;
	private ToolsViewAdapter toolsViewAdapter;
	private MyListView class_lv1;
	/**
	 * First-level categories parsed from the "zxcate1" response; each entry's child list feeds the
	 * horizontal strip. It is replaced on every response and is null until the first one arrives.
	 */
	private List<CateListAllBean> cateList;
	/**
	 * Third-level groups for the second-level entry whose typeid is in cateId2. It is cleared in
	 * place before a new request or response so toolsViewAdapter2 never shows another parent's
	 * groups.
	 */
	private List<CateListAllBean> cateList2;
	/**
	 * Typeid of the most recently requested second-level entry, used to drop responses to earlier
	 * requests.
	 */
	private String cateId2;
	private ToolsViewAdapter2 toolsViewAdapter2;
	private ToolsViewAdapter4 toolsViewAdapter4;
	private HorizontalListView class_hlv;
	private MyListView class_gv2;	
	private CateListChildBean catechildBean;
	private ImageView guanggao;
	private View reFview;
	/**
	 * Last position passed to inData; initView replays it so the title matches after the view is
	 * rebuilt.
	 */
	private int mPosition;
	
	private List<Def1LbtBean> guanggaoList;
	
	public Index_fl3(Context context) {
		super(context);
		// Requests categories only when no list exists or it holds at most one entry. The advert
		// is requested unconditionally.
		if(cateList==null || cateList.size()<=1){
			cateRequest();
		}		
		guangGaoRequest();			
	}
	
	@Override
	@SuppressLint("NewApi")
	public View initView() {
		prefUtil = new SharedPrefUtil(context, "dianzan");
		View reFview = View.inflate(context, gRes.getLayoutId("pager_index_fl3"),null);

		btn_right = (ImageButton) reFview.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) reFview.findViewById(gRes.getViewId("shoucang"));
		titleText = (TextView) reFview.findViewById(gRes.getViewId("search"));
		class_lv1= (MyListView) reFview.findViewById(gRes.getViewId("class_lv1"));
		class_hlv = (HorizontalListView) reFview.findViewById(gRes.getViewId("class_hlv"));
		class_gv2= (MyListView) reFview.findViewById(gRes.getViewId("class_gv2"));
		guanggao= (ImageView) reFview.findViewById(gRes.getViewId("guanggao"));
		// Sets the title and sends both requests again, so each initView refetches the categories
		// and the advert.
		inData(mPosition);
		return reFview;
	}


	@Override
	public void inData(int position) {
		mPosition = position;
		// Positions 0 to 4 map to title strings anniu1 to anniu5; any other position leaves the
		// title text as the layout set it.
		switch (position) {
		case 0:
			String anniu1=context.getResources().getString(R.string.anniu1);
			titleText.setText(anniu1);
			break;
		case 1:
			String anniu2=context.getResources().getString(R.string.anniu2);
			titleText.setText(anniu2);
			break;
		case 2:
			String anniu3=context.getResources().getString(R.string.anniu3);
			titleText.setText(anniu3);
			break;
		case 3:
			String anniu4=context.getResources().getString(R.string.anniu4);
			titleText.setText(anniu4);
			break;
		case 4:
			String anniu5=context.getResources().getString(R.string.anniu5);
			titleText.setText(anniu5);
			break;
		default:
			break;
		}
		// Runs for every position, including ones the switch ignores, so each inData call triggers
		// a fresh category and advert load.
		cateRequest();
		guangGaoRequest();
	}


	// 获取产品分类
	private void cateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "3");
	    setRequst(params,"zxcate1");		
	}
	
	// 获取子产品分类
	private void cateRequest2(String id) {
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "4");
		params.put("parentid", id);
		// Stored before the request goes out, so the guard in onfinish compares against this
		// newest id. For example, tapping typeid 12 and then 15 leaves cateId2 "15", and a late
		// "zxcate2_12" reply is ignored.
		cateId2=id;
		setRequst(params,"zxcate2_"+id);
	}
	
	// 获取 广告
	private void guangGaoRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "30");
		setRequst(params,"guangGao");
	}
	
	@Override
	public void setOnclick() {	
		qrcode.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// The cast requires the context to be a MainActivity, and the scan result returns
				// to that activity's onActivityResult with REQUEST_CODE_SCAN, not to this pager.
				Intent intent = new Intent(context, CaptureActivity.class);
				((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);	
			}
		});
		
		btn_right.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,Center_Index.class);
				context.startActivity(intent);				
			}
		});
		
		class_lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Leaves exactly one first-level flag set, the tapped row. If that row has
				// children, the first child is selected and its groups are fetched; otherwise the
				// third-level list is only emptied.
				for(int i=0;i<cateList.size();i++){
					cateList.get(i).flag=false;
				}
				cateList.get(position).flag=true;
				
				//二级分类 
				if(cateList.get(position).child!=null && cateList.get(position).child.size()>0){
					for(int i=0;i<cateList.get(position).child.size();i++){
						cateList.get(position).child.get(i).flag=false;
					}
					cateList.get(position).child.get(0).flag=true;
					
					//三级分类
					if(cateList2!=null){
						// Clears the old groups right away so the previous parent's groups are not
						// shown while the new request is pending.
						cateList2.clear();
						toolsViewAdapter2.notifyDataSetChanged();
					}
					
					cateRequest2(cateList.get(position).child.get(0).typeid);
				}else if(cateList2!=null){
					cateList2.clear();
					toolsViewAdapter2.notifyDataSetChanged();
				}
				toolsViewAdapter.notifyDataSetChanged();				
				// A new strip adapter is bound to the tapped first-level index, because
				// ToolsViewAdapter4 fixes its parent index at construction.
				toolsViewAdapter4=new ToolsViewAdapter4(position);
				class_hlv.setAdapter(toolsViewAdapter4);				
				
			}
		});
		
	}

	@Override
	protected void onfinish(final String content, final String threadName) {
		// Responses are routed by the tag passed to setRequst: "zxcate1" is the first category
		// level, "zxcate2_"+id the children of one second-level entry, and "guangGao" the advert.
		if(threadName.equals("zxcate1")){
			// A failed or empty parse leaves cateList null or empty, and then no adapters are
			// bound, so the lists keep their previous contents.
			cateList = JSON.parseArray(content, CateListAllBean.class);
			if(cateList!=null && cateList.size()>0){
				for(int i=0;i<cateList.size();i++){
					cateList.get(i).flag=false;
				}
				// The first load mirrors a tap on row 0: the first entry and its first child are
				// selected, and that child's groups are requested.
				cateList.get(0).flag=true;
				
				//二级分类 
				if(cateList.get(0).child!=null && cateList.get(0).child.size()>0){
					for(int i=0;i<cateList.get(0).child.size();i++){
						cateList.get(0).child.get(i).flag=false;
					}
					cateList.get(0).child.get(0).flag=true;
					
					//三级分类
					if(cateList2!=null){
						cateList2.clear();
						toolsViewAdapter2.notifyDataSetChanged();
					}
					
					cateRequest2(cateList.get(0).child.get(0).typeid);
				}else if(cateList2!=null){
					cateList2.clear();
					toolsViewAdapter2.notifyDataSetChanged();
				}
				toolsViewAdapter=new ToolsViewAdapter();
				class_lv1.setAdapter(toolsViewAdapter);				
				toolsViewAdapter4=new ToolsViewAdapter4(0);
				class_hlv.setAdapter(toolsViewAdapter4);				
			}
		}else if(threadName.startsWith("zxcate2")){
			// A "zxcate2_" reply whose id differs from cateId2 answers a superseded tap and is
			// dropped before it touches cateList2.
			if(!threadName.equals("zxcate2_"+cateId2)){
				return;
			}
			if(cateList2!=null){
				cateList2.clear();
				toolsViewAdapter2.notifyDataSetChanged();
			}
			// Only a body longer than six characters is parsed; a shorter one leaves the list
			// cleared and the previous adapter showing nothing.
			if(content.length()>6){
				cateList2 = JSON.parseArray(content, CateListAllBean.class);
				if(cateList2!=null && cateList2.size()>0){	
					for(int i=0;i<cateList2.size();i++){
						// Groups start with every flag false, so no group's grid is forced visible
						// until the user taps a group name.
						cateList2.get(i).flag=false;
					}
					toolsViewAdapter2=new ToolsViewAdapter2();
					class_gv2.setAdapter(toolsViewAdapter2);					
				}
			}
		}else if(threadName.equals("guangGao")){
			// Only the first advert is used. Its thumb is loaded through Picasso, and default_gg
			// shows while it loads or if loading fails.
			guanggaoList= JSON.parseArray(content, Def1LbtBean.class);
			if(guanggaoList!=null&&guanggaoList.size()>0){				
				Picasso.with(context).load(MCResource.valueOf(guanggaoList.get(0).thumb))
				.placeholder(gRes.getDrawableId("default_gg"))
				.error(gRes.getDrawableId("default_gg"))
				.into(guanggao);
				
				guanggao.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {						
						// The click opens the web view only when the first advert has a non-empty
						// image_url, passing it with the advert title.
						if (!guanggaoList.get(0).image_url.equals("")) {
							Intent it = new Intent(context,WebViewActivty.class);
							it.putExtra("data",guanggaoList.get(0).image_url);
							it.putExtra("title",guanggaoList.get(0).title);
							context.startActivity(it);
						}						
					}
				});				
			}
		}
	}



	// 产品属性
	class ToolsViewAdapter extends BaseAdapter {
		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("index_class_item1"), null);
			TextView name = (TextView) view.findViewById(gRes.getViewId("name"));	
			
			// Shows a selected row with a light grey background and main_color text, and an
			// unselected row with white and text_color. Rows are inflated afresh on each call;
			// convertView is not reused.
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
	
	// 产品属性 横向
	class ToolsViewAdapter4 extends BaseAdapter {
		/**
		 * Index into cateList of the first-level entry whose children this strip lists; it is
		 * fixed for the adapter's lifetime.
		 */
		private int pos=0;
		
		public ToolsViewAdapter4(int i) {
			pos=i;
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("index_class_item3"), null);
			TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
			
			// Only the text colour marks the selected child; unlike the first-level list, the
			// background is left unchanged.
			if(cateList.get(pos).child.get(position).flag){
				name.setTextColor(context.getResources().getColor(gRes.getColorId("main_color")));
			}else{
				name.setTextColor(context.getResources().getColor(gRes.getColorId("text_color")));
			}
			
			name.setText(cateList.get(pos).child.get(position).typename);
			name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap moves the single selected flag to this child, redraws the strip, and
					// fetches its third-level groups; the stale-reply guard in onfinish uses the
					// id set there.
					for(int i=0;i<cateList.get(pos).child.size();i++){
						cateList.get(pos).child.get(i).flag=false;
					}
					cateList.get(pos).child.get(position).flag=true;
					notifyDataSetChanged();						   
					cateRequest2(cateList.get(pos).child.get(position).typeid);
				}
			});
			return view;
		}
		@Override
		public int getCount() {
			// A first-level entry without a child list yields an empty strip instead of failing.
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
	
	// 产品父属性
	class ToolsViewAdapter2 extends BaseAdapter {
		/**
		 * Holds only the adapter built by the latest getView call; each group row gets its own
		 * grid adapter.
		 */
		private ToolsViewAdapter3 toolsViewAdapter3;

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("index_class_item3_1"), null);
			TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
			MyGridView class_gv= (MyGridView) view.findViewById(gRes.getViewId("class_gv2"));	

			// The grid is made visible only for a flagged group; a row with a false flag keeps
			// whatever visibility its inflated layout gives the grid.
			if(cateList2.get(position).flag){
				class_gv.setVisibility(View.VISIBLE);				
			}

			name.setText(cateList2.get(position).typename);			
			toolsViewAdapter3 = new ToolsViewAdapter3(position);
			class_gv.setAdapter(toolsViewAdapter3);
			
			name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Tapping a group name flags that group alone, so after the redraw only that
					// group's grid is forced visible.
					for(int i=0;i<cateList2.size();i++){
						cateList2.get(i).flag=false;
					}
					cateList2.get(position).flag=true;					   
					notifyDataSetChanged();	
				}
			});			
			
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

	// 产品子属性
	class ToolsViewAdapter3 extends BaseAdapter {
		/**
		 * Index into cateList2 of the group whose children this grid lists.
		 */
		private int pos;

		public ToolsViewAdapter3(int position) {
			this.pos = position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("index_class_item3_2"), null);
			TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
			name.setText(cateList2.get(pos).child.get(position).typename);		
			name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {	
						  // Opens MallList with the leaf's typeid as "mycatid" and its name; any
						  // exception while building or starting the intent is printed and the tap
						  // is ignored.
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
			// A group with a null child list produces an empty grid.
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

	
	// 品牌
	class BrandViewAdapter extends BaseAdapter {
		private ImageView img;
		private TextView title;
		private TextView intro;

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			view = View.inflate(context, gRes.getLayoutId("brand_list_gridview_item4"), null);
			img = (ImageView) view.findViewById(gRes.getViewId("img"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			intro = (TextView) view.findViewById(gRes.getViewId("intro"));
			// Reads brandBeans by position; a null entry yields the inflated row with its layout
			// defaults and no image load.
			BrandBean brandBean = brandBeans.get(position);						
			if (brandBean != null) {
				Picasso.with(context).load(MCResource.valueOf(brandBean.thumb))
				.placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj"))
	    		.into(img);

				title.setText(brandBean.title);
				intro.setText(brandBean.introduce);
			}
			return view;
		}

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
	}


	/**
	 * The refresh, load-more and page-change callbacks have empty bodies, so those events leave
	 * the pager's state unchanged.
	 */
	@Override
	public void onLoadMore() {
		
	}


	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}


	@Override
	public void onPageSelected(int position) {
		

	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
		
	}


	@Override
	public void onRefresh() {
		
	}


}
