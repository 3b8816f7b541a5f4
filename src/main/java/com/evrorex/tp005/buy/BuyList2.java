/*
 * An activity that loads list entries from the server in pages of ten and shows them in a list
 * placed inside the header of a pull-to-refresh list, together with an ad image, a looping pager
 * and a horizontal category tab bar. Every request goes through setRequst with a tag, and onfinish
 * uses that tag to fill the matching list field and adapter. Filters live in two sets of fields.
 * The popup panel writes pending values (catid2, cityId, leixingId), which become the committed
 * values sent with requests (mCatid, cityid, leixingid, keyword) only when its confirm button is
 * pressed. A tab tap commits a category and clears the other filters. The inner adapters read the
 * outer lists and selection indexes directly, so those fields must be set before
 * notifyDataSetChanged is called.
 */
package com.evrorex.tp005.buy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.Personal_Center.publish.NewBuyFabu;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.domain.SettingBean;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.DateUtils;
import com.evrorex.tp005.utils.ScreenUtils;
import com.evrorex.tp005.view.FixedSpeedScroller;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.MyListView;
import com.evrorex.tp005.view.RefreshListView;
import com.qualevik.templte.R;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own refresh, load-more and page-change listener; a RefreshListView holds all the
 * content, and its only visible part is the header view that contains the real list.
 */
public class BuyList2 extends BaseActivity implements RefreshListView.OnRefreshListener,LazyViewPager.OnPageChangeListener,RefreshListView.OnLoadMoreListener,ViewPager.OnPageChangeListener{
	private GridViewAdapter<Object, BuyBean> gridViewAdapter;
	private MyListView defult2List;
	private ImageButton saixuan, fabu,btn_right;
	private HorizontalListView toolsView;
	private View reFview,view;
	private List<CateListBean> cateList,cityList;
	private ToolsViewAdapter toolsViewAdapter;
	private List<BuyBean> artiList;
	/**
	 * clickindex marks the highlighted tab; it starts at -1, so no tab is bold until one is tapped
	 * or the panel is confirmed. The other indexes start at 0, so the first grid cell shows as
	 * selected.
	 */
	private int i = 0, clickindex = -1,clickIndex = (int) 0,clickcityIndex = 0,clickleixingIndex=0,clickbrandIndex=0;
	private int height, width;
	private ImageView saixuan1;
	private TextView title, start, end, yes, chongzhi;
	private ImageView guanggaowei;
	private List<Def1LbtBean> lbtList;
	private int oldPosition;
	private ArrayList<String> imageUris;
	private LinearLayout ll;
	private List<SettingBean> leixingList;
	private List<SettingBean> brandList;
	private PopupWindow window1;
	private EditText edit;
	/**
	 * Pending panel choices; they change on each grid tap but reach requests only through the
	 * confirm button.
	 */
	private String cityId="",leixingId="",brandId="";
	private SxGridViewAdapter sxGridViewAdapter;
	private SxCityGridViewAdapter sxCityGridViewAdapter;
	private SxLeixingGridViewAdapter sxLeixingGridViewAdapter;
	private SxBrandGridViewAdapter sxBrandGridViewAdapter;
	/**
	 * Committed filters sent as areaid, typeid, brandid and kw with every list request; a tab tap
	 * resets them to empty strings.
	 */
	private String cityid="",leixingid="",brandid="",keyword="";
	private String catid2="";
	/**
	 * Committed category; the empty string, as in the "全部" entry, sends no category filter.
	 */
	private String mCatid="";
	/**
	 * Last page requested; onLoadMore increments it before building the request, so the first
	 * load-more asks for page 2.
	 */
	private int page=1;
	private RefreshListView refresh_lv;
	private LoopViewPager loopViewPager;
	private int currentItem;
	/**
	 * 初始化
	 */
	@Override
	protected void setContentView() {
		// The inflated root is kept in a field because initView looks up the title bar, tab bar
		// and buttons from it.
		view = View.inflate(context, gRes.getLayoutId("defult71"), null);
		setContentView(view);
	}

	/**
	 * 初始化
	 */
	@Override
	public void initView() {
		WindowManager wm = this.getWindowManager();
		// Raw display size in pixels; only width is used later, to size the filter panel.
		height = wm.getDefaultDisplay().getHeight();
		width = wm.getDefaultDisplay().getWidth();
		
		TextView txtTitle=(TextView)view.findViewById(gRes.getViewId("txt_title"));
		txtTitle.setText("求购");
		btn_right = (ImageButton)view.findViewById(gRes.getViewId("btn_right"));
		refresh_lv = (RefreshListView)view.findViewById(gRes.getViewId("refresh_lv"));
		saixuan = (ImageButton)view.findViewById(gRes.getViewId("btn_left"));
		fabu = (ImageButton)view.findViewById(gRes.getViewId("fabu"));
		// The header layout holds the ad image, the looping pager and the real list; as a header
		// it scrolls with the refresh list.
		reFview = View.inflate(context, gRes.getLayoutId("pager_defult71"), null);
		refresh_lv.addHeaderView(reFview);
		// The load listener is set again in onfinish after every response.
		refresh_lv.setOnLoadListener(this);
		toolsView = (HorizontalListView) view
				.findViewById(gRes.getViewId("tools_view2"));
		defult2List = (MyListView) reFview
				.findViewById(gRes.getViewId("defult2list"));
		title = (TextView) reFview.findViewById(gRes.getViewId("title"));
		ll = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
		guanggaowei = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
		saixuan1 = (ImageView) view.findViewById(gRes.getViewId("saixuan"));
		
		// The pager setup runs first; initRefresh_lv then gives the refresh list an empty adapter
		// so that only the header shows.
		initViews(reFview);
		initRefresh_lv();
	}
	/**
	 * Builds the filter panel again on each call, so its grids pick up the city, type and category
	 * lists loaded since the last opening. The PopupWindow object itself is reused.
	 */
	protected void showPopupw1() {
		if (window1 == null) {
			window1 = new PopupWindow(context);
		}
		// Leaves a 200 px strip uncovered; on a 1080 px wide screen the panel is 880 px wide.
		window1.setWidth(width-200);
		window1.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		window1.setFocusable(true);
		window1.setAnimationStyle(R.style.AnimBottom2);
		window1.setTouchable(true);
		// Fully transparent, so the only dimming comes from backgroundAlpha(0.4f); the dismiss
		// listener sets it back to 1.
		ColorDrawable dw = new ColorDrawable(0x00000000);
		window1.setBackgroundDrawable(dw);
		backgroundAlpha(0.4f);
		
		View menuList = View.inflate(context, gRes
				.getLayoutId("layout_buy_shaixuan"), null);

    	edit = (EditText) menuList.findViewById(gRes.getViewId("edit"));
		yes = (TextView) menuList.findViewById(gRes.getViewId("yes"));
		chongzhi = (TextView) menuList.findViewById(gRes.getViewId("chongzhi"));
		GridView fenlei = (GridView) menuList.findViewById(gRes.getViewId("fenlei"));
		GridView shenfen = (GridView) menuList.findViewById(gRes.getViewId("shenfen"));
		GridView leixing = (GridView) menuList.findViewById(gRes.getViewId("leixing"));
		GridView brandGrid = (GridView) menuList.findViewById(gRes.getViewId("brand"));
		// A grid gets an adapter only when its list has loaded and is non-empty; otherwise it
		// stays empty and its item listener cannot fire.
		if(cateList != null && cateList.size()>0){
			sxGridViewAdapter = new SxGridViewAdapter<>(cateList, context);
			fenlei.setAdapter(sxGridViewAdapter);
		}
		if(cityList != null && cityList.size()>0){
			sxCityGridViewAdapter = new SxCityGridViewAdapter<>(cityList, context);
			shenfen.setAdapter(sxCityGridViewAdapter);
		}
		if(leixingList != null && leixingList.size()>0){
			sxLeixingGridViewAdapter = new SxLeixingGridViewAdapter<>(leixingList, context);
			leixing.setAdapter(sxLeixingGridViewAdapter);
		}
		fenlei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// clickIndex marks the panel grid; clickindex, which marks the top tab bar,
				// follows it only when "yes" is pressed.
				clickIndex = position;
				// Only the pending category changes here; mCatid and the tab bar stay as they are
				// until confirm.
				catid2 = cateList.get(position).catid;
				sxGridViewAdapter.notifyDataSetChanged();
			}
		});
		shenfen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The city id is only pending; requests keep the old cityid until confirm.
				clickcityIndex = position;
				cityId = cityList.get(position).areaid;
				sxCityGridViewAdapter.notifyDataSetChanged();
			}
		});
		leixing.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				clickleixingIndex = position;
				leixingId = leixingList.get(position).id;
				sxLeixingGridViewAdapter.notifyDataSetChanged();
			}
		});
		
		// Reset selects index 0 in every grid and reads the ids back from the lists. It needs the
		// city, type and category lists and their adapters; any that have not been created yet
		// are skipped.
		chongzhi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				clickIndex=0;
				clickcityIndex=0;
				clickleixingIndex=0;
				clickbrandIndex=0;
				if(cityList != null && cityList.size()>0){
					cityId = cityList.get(clickcityIndex).areaid;
				}
				if(leixingList != null && leixingList.size()>0){
					leixingId = leixingList.get(clickleixingIndex).id;
				}
				if(cateList != null && cateList.size()>0){
					catid2 = cateList.get(clickIndex).catid;
				}
				if(sxGridViewAdapter != null){
					sxGridViewAdapter.notifyDataSetChanged();
				}
				if(sxCityGridViewAdapter != null){
					sxCityGridViewAdapter.notifyDataSetChanged();
				}
				if(sxLeixingGridViewAdapter != null){
					sxLeixingGridViewAdapter.notifyDataSetChanged();
				}
				// Clearing the text leaves the committed keyword untouched; it is replaced only on
				// confirm.
				edit.setText("");
			}
		});
		yes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				try{
					
					// Copies pending values into the committed fields; brandid is not touched
					// here.
					mCatid=catid2;
                    cityid=cityId;
                    leixingid=leixingId;
                    
                    // Moves the tab highlight to the category picked in the panel and scrolls the
                    // tab bar to it, so both show the same choice.
                    clickindex=clickIndex;
					if(toolsViewAdapter != null){
						toolsViewAdapter.notifyDataSetChanged();
						toolsView.setSelection(clickindex);
					}
                    // Reads the keyword when confirm is pressed; an empty box sends an empty kw
                    // and so no keyword filter.
                    keyword=edit.getText().toString();
					page=1;
					if(keyword != null){
						listRequest(mCatid);
					}else{
						listRequest(mCatid);
					}
					// Dismissing calls the dismiss listener, which restores the window alpha; the
					// catch dismisses as well, so the screen does not stay dimmed after an error.
					window1.dismiss();
					
				}catch(Exception e){
					window1.dismiss();
					e.printStackTrace();
				}
				
			}
		});
		
		window1.setContentView(menuList);
		window1.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
		
		// Docked to the right edge; refresh_lv serves only as the anchor that supplies the window.
		window1.showAtLocation(refresh_lv, Gravity.RIGHT, 0, 0);
	}
	private void initRefresh_lv() {
		// With a count of 0 the refresh list draws no rows of its own, so its getView is never
		// asked for a row; the header carries all content.
		refresh_lv.setAdapter(new BaseAdapter() {
			
			@Override
			public View getView(int position, View arg1, ViewGroup arg2) {
				return null;
			}
			
			@Override
			public long getItemId(int arg0) {
				return 0;
			}
			
			@Override
			public Object getItem(int arg0) {
				return null;
			}
			
			@Override
			public int getCount() {
				return 0;
			}
		});
		refresh_lv.setOnRefreshListener(this);
	}
	/**
	 * 反射动态更改Viewpager的速率，从而达到更改切换效果
	 * 
	 */
	private void setViewPagerScrollSpeed() {
		// Replaces the ViewPager's private scroller through reflection. This works only while
		// loopViewPager is a ViewPager with that field. A missing field or wrong type is caught
		// silently, and the pager keeps its default scroll speed.
		try {
			Field mScroller = null;
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			FixedSpeedScroller scroller = new FixedSpeedScroller(loopViewPager.getContext());
			mScroller.set(loopViewPager, scroller);
		} catch (NoSuchFieldException e) {
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		}
	}
	private void initViews(View view) {
		imageUris = new ArrayList<String>();

		loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
		RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) loopViewPager
				.getLayoutParams(); // 取轮播控件当前的布局参数
		// Sets the pager height to a third of the screen; a 1920 px tall screen gives 640 px. The
		// cast requires the pager's parent to be a RelativeLayout.
		linearParams.height = (int) (ScreenUtils.getScreenHeight(context) / 3.0f); // 控件的高设为屏幕高度的三分之一
		loopViewPager.setLayoutParams(linearParams); // 使设置好的布局参数应用到轮播控件上
		// Keeps two pages on each side of the current one alive.
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);
		setViewPagerScrollSpeed();
	}
	private void lbtRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "11");
		// The tag "lbt" routes the response to the ad branch of onfinish.
		setRequst(params, "lbt");
	}
	/**
	 * Builds the first-page request; page is sent as the literal "1", and the "list1" tag makes
	 * onfinish replace the current entries rather than append.
	 */
	private void listRequest(String catid) {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "6");
		params.put("page", "1");
		params.put("catid", catid);
		params.put("kw", keyword);
		params.put("ordertype", "addtime");
		params.put("orderby", "desc");
		// pagenum 10 is the page size that onfinish checks against to decide whether more pages
		// exist.
		params.put("pagenum", "10");
		params.put("msgtypeid", "3");
		params.put("areaid", cityid);
		params.put("typeid",leixingid );
		params.put("brandid",brandid );
		setRequst(params, "list1");

	}
	/**
	 * Same filters and sort as listRequest but with the given page; the "more" tag makes onfinish
	 * append the results.
	 */
	private void listMoreRequest(String catid, String page) {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "6");
		params.put("page", page);
		params.put("catid", catid);
		params.put("pagenum", "10");
		params.put("kw", keyword);
		params.put("areaid", cityid);
		params.put("typeid",leixingid );
		params.put("brandid",brandid );
		
		params.put("ordertype", "addtime");
		params.put("orderby", "desc");
		params.put("msgtypeid", "3");
		setRequst(params, "more");

	}
	private void cateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("mid", "6");
		params.put("ctype", "3");
		// The "zxcate" response fills both the tab bar and the panel's category grid.
		setRequst(params, "zxcate");

	}
	private void getCityRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "area");
		params.put("type", "1");
		// The "city" response is only stored; it appears the next time the panel is opened.
		setRequst(params, "city");
	}
	
	private void getleixingRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "setting");
		params.put("item", "6");
		params.put("type", "1");
		params.put("item_key", "type");
		// The "leixing" response is only stored, like the city list.
		setRequst(params, "leixing");
	}
	@Override
	protected void onfinish(String content, String threadName) {
		// Every response, whatever its tag, re-registers the load listener and ends with
		// onRefreshComplete.
		refresh_lv.setOnLoadListener(this);
		if(threadName.equals("lbt")){
			lbtList = JSON.parseArray(content, Def1LbtBean.class);
			try {
				// Only the first ad entry is shown; an empty or null list throws inside the try
				// and is caught, and the image stays as Picasso's placeholder.
				Picasso.with(context)
						.load(gRes.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg"))
						.into(guanggaowei);
				// The click reads lbtList when the tap happens and opens the web page only when
				// image_url is non-empty.
				guanggaowei.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")){
							Intent it = new Intent(context, WebViewActivty.class);
							it.putExtra("data", lbtList.get(0).image_url);
							it.putExtra("title", lbtList.get(0).title);
							context.startActivity(it);
						}
						
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(threadName.equals("zxcate")){
			cateList = JSON.parseArray(content, CateListBean.class);
			if(cateList != null && cateList.size()>0){
				// Prepends an entry with an empty catid, so tab 0 means no category filter; a
				// loaded list therefore has at least two entries, and initData relies on that
				// count.
				CateListBean listBean=new CateListBean();
				listBean.catname="全部";
				listBean.catid="";
				cateList.add(0, listBean);
				mCatid=cateList.get(0).catid;
				// A new adapter is made for each category response, and the tab bar is given it.
				toolsViewAdapter = new ToolsViewAdapter<>(cateList, context);
				toolsView.setAdapter(toolsViewAdapter);
			}
				
		}else if(threadName.equals("list1")){
			// Clears the previous entries before the field is replaced with the new parse result.
			if(artiList != null){
				artiList.clear();
			}
			artiList = JSON.parseArray(content, BuyBean.class);
			if(artiList != null && artiList.size()>0){
					// A fresh adapter is made for each first page; its rows read artiList directly
					// by position.
					gridViewAdapter = new GridViewAdapter<>(artiList, context);
					defult2List.setAdapter(gridViewAdapter);
					
					// A short first page means there is nothing further; for example 7 entries
					// disable load-more, while exactly 10 keep it on.
					if (artiList.size() < 10){
						refresh_lv.onLoadMoreComplete();
						refresh_lv.setCanLoadMore(false);
		            }
					
			}else {
				// An empty or failed parse leaves artiList null or empty; the old adapter is
				// refreshed so its rows reflect that, and load-more is turned off.
				alertToast("抱歉，暂无相关数据");
				if(gridViewAdapter != null){
					gridViewAdapter.notifyDataSetChanged();
				}
				refresh_lv.onLoadMoreComplete();
				refresh_lv.setCanLoadMore(false);
			}
		}else if(threadName.equals("more")){
			List<BuyBean> moreList = JSON.parseArray(content,
					BuyBean.class);
			// A null parse is treated as an empty page, so the checks below still run.
			if(moreList == null){
				moreList = new ArrayList<BuyBean>();
			}
			// Any page other than exactly 10 entries ends paging; for example 4 entries turn off
			// load-more, and 0 entries also show the no-data toast.
			if (moreList.size() != 10) {
				if(moreList.size() == 0){
					alertToast("抱歉，暂无相关数据");
					refresh_lv.setCanLoadMore(false);
				}else {
					refresh_lv.setCanLoadMore(false);
				}
			}
			// Appends into the same list that GridViewAdapter reads, so notifying the adapter is
			// enough to show the new rows; if artiList is null the entries are dropped.
			for (BuyBean bean : moreList) {
				if (artiList != null) {
					artiList.add(bean);
				}
			}
			if (gridViewAdapter != null) {
				gridViewAdapter.notifyDataSetChanged();
			}
			refresh_lv.onLoadMoreComplete();
		}else if(threadName.equals("city")){
			cityList = JSON.parseArray(content, CateListBean.class);
		}else if(threadName.equals("leixing")){
			leixingList = JSON.parseArray(content, SettingBean.class);
		}
		// Ends the pull-to-refresh state for every response, including the ad and category
		// responses.
		refresh_lv.onRefreshComplete();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Needs lbtList and one indicator child in ll for each page; the previous indicator is
		// reset before the new one is marked, and oldPosition is then moved on.
		title.setText(lbtList.get(position).title);
		ll.getChildAt(oldPosition).setBackgroundResource(
				gRes.getDrawableId("btn"));
		ll.getChildAt(position).setBackgroundResource(
				gRes.getDrawableId("btn_cur"));
		currentItem = position;
		oldPosition = position;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	/**
	 * A pager adapter over ad entries; one image page is built per entry, and the page view itself
	 * serves as the key object.
	 */
	private class MyAdapter extends PagerAdapter {
		private Context mContext;
		private ArrayList<View> mAdView = new ArrayList<View>();
		private List<Def1LbtBean> lbtList;
		public MyAdapter(Context context, List<Def1LbtBean> lbtList) {
			this.mContext = context;
			this.lbtList = lbtList;
		}

		@Override
		public int getCount() {
			return lbtList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Page views are their own keys, so an identity comparison is enough.
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Inflates a new page, loads its thumb with Picasso using the same placeholder and
			// error image, then adds the view to the container before returning it as the key.
			String imageUrl = lbtList.get(position).getThumb();
			View view = LayoutInflater.from(mContext).inflate(
					gRes.getLayoutId("header_viewpager"), null);
			ImageView imageView = (ImageView) view
					.findViewById(gRes.getViewId("header_imageview"));
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
					
			Picasso.with(context)
					.load(gRes.valueOf(imageUrl))
					.placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj"))
					.into(imageView);

			mAdView.add(view);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}
		
	}
	
	@Override
	public void onRefresh() {
		// Resets page so that the next load-more after a refresh asks for page 2.
		page=1;
		listRequest(mCatid);
	}
	@Override
	public void onLoadMore() {
		// Increments before requesting; for example page 2 becomes 3, and the number is sent as a
		// string.
		page++;
		listMoreRequest(mCatid,page+"");
	}
	/**
	 * 事件监听
	 */
	@Override
	protected void setOnClickListener() {
		btn_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Center_Index.class);
				context.startActivity(intent);
			}
		});
		saixuan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showPopupw1();
			}
		});

		fabu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
					Intent intent = new Intent(context, NewBuyFabu.class);
					// The extra "itemid" is set to "-1" for the opened screen.
					intent.putExtra("itemid", "-1");
					context.startActivity(intent);
			}
		});
		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A tab tap commits the category at once and clears city, type, brand and keyword,
				// so the list shows only that category.
				page=1;
				clickindex=position;
				// Keeps the panel's category highlight in step with the tab bar.
				clickIndex=(int)clickindex;
				cityid="";
				leixingid = "";
				brandid="";
				keyword="";
				// The tab bar gets an adapter only after categories load, so cateList is set
				// whenever a tap can happen.
				mCatid=cateList.get(position).catid;
				catid2=mCatid;
				listRequest(mCatid);

				toolsViewAdapter.notifyDataSetChanged();
			}
		});
		defult2List.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try{
					Intent intent = new Intent(context, BuyShow.class);
					intent.putExtra("id", artiList.get(position).itemid);
					// Always passes the catid of entry 0, the "全部" entry with an empty catid, and
					// not the category of the tapped row (empty too while categories are not
					// loaded). A bad position or list is swallowed by the catch.
					intent.putExtra("catid", cateList != null && cateList.size() > 0 ? cateList.get(0).catid : "");
					context.startActivity(intent);
				}catch(Exception e){
					
				}
			}
		});
	}
	
	
	/**
	 * 数据初始化
	 */
	@Override
	protected void initData() {
		// City and type lists are requested every time; banner, categories and list are requested
		// only while they are still empty.
		getCityRequest();
		getleixingRequest();
		// A pager indicator container without children counts as "banner not loaded".
		if(ll == null || ll.getChildCount() <= 0){
			lbtRequest();
		}
		// One entry or fewer means the category response has not been processed, because a loaded
		// list gets the extra "全部" entry.
		if(cateList == null || cateList.size() <= 1){
			cateRequest();
		}
	// On the first run mCatid is still empty, so this request asks for all categories; it does not
	// wait for the category response.
	if(artiList == null || artiList.size() <= 0){
		listRequest(mCatid);
	}
	
}
	
	
	/**
	 * Row adapter for the main list; it takes each row's data from the outer artiList by position,
	 * not from the list passed to its constructor.
	 */
	class GridViewAdapter<Q,T> extends  MyBaseAdapter<T, Q>{

		private ImageView buy_image, image;
		private TextView xiangqing, title, address, date,boda,money,qiding,pinglun,yishou;
		private LinearLayout ll;
		private String unit;
		public GridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new row on every call and does not reuse convertView; the view fields
			// hold only the most recently built row.
			View view = View.inflate(context, gRes.getLayoutId("buy_list_gridview_item13"), null);
			buy_image = (ImageView) view.findViewById(gRes.getViewId("buy_image"));
			title =  (TextView) view.findViewById(gRes.getViewId("title"));
			xiangqing =  (TextView) view.findViewById(gRes.getViewId("xiangqing"));
			date =  (TextView) view.findViewById(gRes.getViewId("date"));
			
			pinglun =  (TextView) view.findViewById(gRes.getViewId("pinglun"));
			Picasso.with(context)
					.load(gRes.valueOf(artiList.get(position).thumb))
					.placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj"))
					.into(buy_image);
			pinglun.setText(artiList.get(position).msg3);
			title.setText(artiList.get(position).title);
			xiangqing.setText(artiList.get(position).introduce);
			String addtime = artiList.get(position).addtime;
			// addtime is taken as seconds and multiplied by 1000 to get milliseconds; "1500000000"
			// becomes 1500000000000. A non-numeric value throws NumberFormatException.
			date.setText(DateUtils.getDateToStringdate(Long.parseLong(addtime)*1000));
			return view;
		}
		
	}
	public class viewHolder {
		ImageView image;
		TextView title,author,time,pinglun;
	}
	
	/**
	 * City cell adapter; a cell is drawn as selected when its position equals clickcityIndex, so
	 * the click handler must set that index before notifying.
	 */
	class SxCityGridViewAdapter<T,Q> extends  MyBaseAdapter<T, Q>{

		public SxCityGridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("sx_gridview_item"), null);
			ImageView iv = (ImageView) view.findViewById(gRes.getViewId("iv"));
			RelativeLayout rl_bj = (RelativeLayout) view.findViewById(gRes.getViewId("rl_bj"));
			TextView tv = (TextView) view.findViewById(gRes.getViewId("tv"));
			tv.setText(cityList.get(position).areaname);
			// The selected cell gets the border background, the visible icon and red text; every
			// other cell gets the plain background, a hidden icon and grey text.
			if(position == clickcityIndex){
				rl_bj.setBackgroundResource(gRes.getDrawableId("border"));
				iv.setVisibility(View.VISIBLE);
				tv.setTextColor(Color.RED);
			}else {
				rl_bj.setBackgroundResource(gRes.getDrawableId("shaixuan_drawpict"));
				iv.setVisibility(View.GONE);
				tv.setTextColor(Color.parseColor("#999999"));
			}
			return view;
		}
		
	}
	
	/**
	 * Type cell adapter; it reads names from the outer leixingList and highlights the cell at
	 * clickleixingIndex.
	 */
	class SxLeixingGridViewAdapter<T,Q> extends  MyBaseAdapter<T, Q>{

		public SxLeixingGridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("sx_gridview_item"), null);
			ImageView iv = (ImageView) view.findViewById(gRes.getViewId("iv"));
			RelativeLayout rl_bj = (RelativeLayout) view.findViewById(gRes.getViewId("rl_bj"));
			TextView tv = (TextView) view.findViewById(gRes.getViewId("tv"));
			tv.setText(leixingList.get(position).name);
			if(position == clickleixingIndex){
				rl_bj.setBackgroundResource(gRes.getDrawableId("border"));
				iv.setVisibility(View.VISIBLE);
				tv.setTextColor(Color.RED);
			}else {
				rl_bj.setBackgroundResource(gRes.getDrawableId("shaixuan_drawpict"));
				iv.setVisibility(View.GONE);
				tv.setTextColor(Color.parseColor("#999999"));
			}
			return view;
		}
		
	}
	
	/**
	 * Brand cell adapter; it reads brandname from the outer brandList and highlights the cell at
	 * clickbrandIndex, which the reset button sets to 0.
	 */
	class SxBrandGridViewAdapter<T,Q> extends  MyBaseAdapter<T, Q>{
		
		public SxBrandGridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("sx_gridview_item"), null);
			ImageView iv = (ImageView) view.findViewById(gRes.getViewId("iv"));
			RelativeLayout rl_bj = (RelativeLayout) view.findViewById(gRes.getViewId("rl_bj"));
			TextView tv = (TextView) view.findViewById(gRes.getViewId("tv"));
			tv.setText(brandList.get(position).brandname);
			if(position == clickbrandIndex){
				rl_bj.setBackgroundResource(gRes.getDrawableId("border"));
				iv.setVisibility(View.VISIBLE);
				tv.setTextColor(Color.RED);
			}else {
				rl_bj.setBackgroundResource(gRes.getDrawableId("shaixuan_drawpict"));
				iv.setVisibility(View.GONE);
				tv.setTextColor(Color.parseColor("#999999"));
			}
			return view;
		}
		
	}
	
	/**
	 * Category cell adapter for the panel; it highlights clickIndex, which follows a panel tap or
	 * a tab tap, and reads names from the outer cateList.
	 */
	class SxGridViewAdapter<T,Q> extends  MyBaseAdapter<T, Q>{

		public SxGridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("sx_gridview_item"), null);
			ImageView iv = (ImageView) view.findViewById(gRes.getViewId("iv"));
			RelativeLayout rl_bj = (RelativeLayout) view.findViewById(gRes.getViewId("rl_bj"));
			TextView tv = (TextView) view.findViewById(gRes.getViewId("tv"));
			tv.setText(cateList.get(position).catname);
			if(position == clickIndex){
				rl_bj.setBackgroundResource(gRes.getDrawableId("border"));
				iv.setVisibility(View.VISIBLE);
				tv.setTextColor(Color.RED);
			}else {
				rl_bj.setBackgroundResource(gRes.getDrawableId("shaixuan_drawpict"));
				iv.setVisibility(View.GONE);
				tv.setTextColor(Color.parseColor("#999999"));
			}
			return view;
		}
		
	}
	/**
	 * 头标签的适配器
	 * 
	 */
	class ToolsViewAdapter<T,Q> extends  MyBaseAdapter<T, Q>{
		public ToolsViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}
		private TextPaint tp;
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes
					.getLayoutId("defult2_tools_listview_item"), null);
			LinearLayout rl = (LinearLayout) view.findViewById(gRes.getViewId("rl"));
			ViewGroup.LayoutParams layoutParams = rl.getLayoutParams();
			// Makes each tab a quarter of the screen width after 120 px are set aside; a 1080 px
			// screen gives 240 px tabs.
			layoutParams.width = (ScreenUtils.getScreenWidth(context)-120)/4;
			TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
			// The tab at clickindex is drawn black with fake bold; all the others are grey and not
			// bold, so setting clickindex and notifying moves the highlight.
			if (clickindex == position) {
				name.setTextColor(Color.BLACK);
				tp = name.getPaint();
				tp.setFakeBoldText(true);
			} else {
				tp = name.getPaint();
				name.setTextColor(Color.GRAY);
				tp.setFakeBoldText(false);
			}
			name.setText(cateList.get(position).catname);
			return view;
		}
	}


}
