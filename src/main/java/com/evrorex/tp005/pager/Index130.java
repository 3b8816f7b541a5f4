/*
 * Builds a scrolling home page. It is one RefreshListView whose only content is a header layout
 * holding a looping banner pager, two ad images, a category grid, a horizontal mall-category
 * strip, a goods grid and a news list. Each section is filled by its own request, sent through
 * setRequst with a string tag. onfinish matches that tag, parses the JSON body with fastjson,
 * stores the list in a field and installs a new adapter; most branches keep the old data when the
 * parse yields nothing. The constructor and inData send the same seven requests, and
 * pull-to-refresh calls inData again. Click listeners from setOnclick read the stored lists by
 * position to open detail, list, web or scan screens.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Article.ArticleListBean;
import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.Dp2pxUtil;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.ScreenUtils;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.MyListView;
import com.evrorex.tp005.view.RefreshListView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own refresh listener for the outer list and its own page-change listener for the
 * banner pager; both interfaces are wired up in initRefresh_lv and initViews.
 */
public class Index130 extends BasePager implements RefreshListView.OnRefreshListener,LazyViewPager.OnPageChangeListener,
	RefreshListView.OnLoadMoreListener,ViewPager.OnPageChangeListener{
	
	/** 扫一扫声明 */
	private static final int REQUEST_CODE_SCAN = 0x0000;
	
	/**
	 * Category entries from the "zxcate1" response, shown by ToolsViewAdapte and read by the
	 * toolsView click listener at the same positions.
	 */
	private List<CateListBean> cateList;

	private MyGridView toolsView;
	private ToolsViewAdapte toolsViewAdapter;
	private MyListView sy_news_lv;

	/**
	 * News entries from the "list1" response; GridViewAdapter and the news click listener both
	 * index into this field rather than their own copy.
	 */
	private List<ArticleListBean> artiList;

	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;

	private HorizontalListView sy_mall_lv;

	/**
	 * Mall categories from the "mallcate1" response, backing MallViewAdapte and the horizontal
	 * strip's click handler.
	 */
	private List<CateListBean> mallCateList;
	private MallViewAdapte mallViewAdapter;

	private MyGridView sy_goods_gv;

	/**
	 * Goods from the "goodsList" response; the same list object is handed to MallListAdapter and
	 * read by the goods grid click listener.
	 */
	private List<MallBean> mallList;

	private ImageView guanggao;
	private List<Def1LbtBean> guanggaoList;

	private SharedPrefUtil prefUtil;

	private RefreshListView refresh_lv;

	private View reFview;

	private LoopViewPager loopViewPager;
	/**
	 * Banner entries for the loop pager; it starts with two placeholder beans and is replaced only
	 * by a non-empty "lbt" response.
	 */
	private List<Def1LbtBean> lbtList;

	private LinearLayout lldot;

	private ImageView guanggao2;
	private ImageView guanggaowei;

	private TextView search;

	private ImageButton btn_right;

	private ImageButton qrcode;

	/**
	 * Top image whose alpha follows the list's scroll offset, starting fully transparent.
	 */
	private ImageView image;

	/**
	 * Sends the same seven requests that inData sends, so loading can begin as soon as the pager
	 * is constructed.
	 */
	public Index130(Context context) {
		super(context);
		lbtRequest();
		 guangGaoRequest1();
		 guangGaoRequest2();
		 cateRequest();
		 mallcateRequest();
		 GoodsListRequest();
		 zxListRequest("", "");
	}

	@SuppressLint("NewApi") @Override
	public View initView() {
		// The list in index18 gets an empty adapter later, so every visible section comes from the
		// pager_index130 header added below.
		prefUtil = new SharedPrefUtil(context, "dianzan");
		View view = View.inflate(context, gRes.getLayoutId("index18"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		image.setAlpha(0f);
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
		search = (TextView) view.findViewById(gRes.getViewId("search"));
		reFview = View.inflate(context, gRes.getLayoutId("pager_index130"), null);
		// The header is added before initRefresh_lv calls setAdapter on the list.
		refresh_lv.addHeaderView(reFview);
		lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
		// The dot indicator row is hidden; no dots are built for the banner pages.
		lldot.setVisibility(View.GONE);
		toolsView = (MyGridView) reFview.findViewById(gRes.getViewId("sy_tools_gv"));
		sy_mall_lv = (HorizontalListView) reFview.findViewById(gRes.getViewId("sy_mall_lv"));
		sy_goods_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_goods_gv"));
		sy_news_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_news_lv"));
		guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
		guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));
		initViews(reFview);
		initRefresh_lv();
		// Sends the requests again once the views exist, so responses always find their target
		// widgets in place.
		inData(0);
		return view;
	}

	@Override
	public void inData(int position) {
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		cateRequest();
		mallcateRequest();
		GoodsListRequest();
		zxListRequest("", "");
		
	}
	
	
	private void initRefresh_lv() {

		// A zero-row adapter: the list's body stays empty and only the header scrolls, while the
		// list still provides pull-to-refresh.
		refresh_lv.setAdapter(new BaseAdapter() {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public int getCount() {
				return 0;
			}
		});
		
		refresh_lv.setOnRefreshListener(this);

		refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {
			
			@SuppressLint("NewApi") @Override
			public void onScrollChanged(AbsListView pView,
					int pFirstVisibleItem, int pVisibleItemCount,
					int pTotalItemCount) {
				// Maps the scroll offset to alpha over 500 pixels, e.g. an offset of 250 gives
				// alpha 0.5.
				image.setAlpha(getScrollY()/500f);				
			}
		});

	}


	/**
	 * 计算滚动条高度
	 * 主要是通过ListView的第一个item距离顶部的距离和它的高度以及item的索引的乘积得到
	 */
	public int getScrollY() {
		// Only the first attached child is measured, so this assumes the header and rows above it
		// share that child's height.
		View c = refresh_lv.getChildAt(0);
		if (c == null) {
			return 0;
		}

		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
		int top = c.getTop();

		// Worked example: first visible position 2, child top -50, height 200 gives 50 + 400 - 200
		// = 250.
		return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
	}

	private void initViews(View view) {
		loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
		
		RelativeLayout.LayoutParams linearParams =(RelativeLayout.LayoutParams) loopViewPager.getLayoutParams();
		// The banner is a fixed fraction of screen height, e.g. 1920 / 3.15 = 609.5, truncated to
		// 609 pixels.
		linearParams.height = (int) (ScreenUtils.getScreenHeight(context)/3.15f);
		loopViewPager.setLayoutParams(linearParams);
		// Keeps two pages on each side alive so neighbouring banner images are already loaded when
		// swiped to.
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
        loopViewPager.setOnPageChangeListener(this);
		// Two placeholder beans with empty fields give the pager two pages to show until the "lbt"
		// response replaces them.
		lbtList = new ArrayList<Def1LbtBean>();
        Def1LbtBean def1LbtBean=new Def1LbtBean();
        def1LbtBean.thumb = "";
        def1LbtBean.image_url = "";
        Def1LbtBean def1LbtBean1=new Def1LbtBean();
        def1LbtBean1.thumb = "";
        def1LbtBean1.image_url = "";
        lbtList.add(def1LbtBean);
        lbtList.add(def1LbtBean1);
        // The application context is passed so inflating banner pages does not hold the page's own
        // context; click intents still use the outer context.
        loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(),lbtList));
	}

	private void lbtRequest() {
		RequestParams params = new RequestParams();
		params.put("act","ad_app");
		params.put("itemid","2"); 
		// The second argument is the tag that onfinish later compares against to route this
		// response.
		setRequst(params, "lbt");
	}
	
	private void guangGaoRequest1() {
		RequestParams params = new RequestParams();
		params.put("act","ad_app");
		params.put("itemid","7"); 
		setRequst(params, "guangGao1");
	}
	
	private void guangGaoRequest2() {
		RequestParams params = new RequestParams();
		params.put("act","ad_app");
		params.put("itemid","8"); 
		setRequst(params, "guangGao2");
	}
	
	private void zxListRequest(String catid, String keyword) {
		RequestParams params = new RequestParams();
		params.put("act","list");
		params.put("mid", "21");
		params.put("pagenum","10");
		// The catid and keyword arguments are not put into the parameters, so every call requests
		// the same first ten news items.
		setRequst(params, "list1");
	}

	private void GoodsListRequest() {
		RequestParams params = new RequestParams();
		params.put("act","list");
		params.put("mid", "16");
		params.put("pagenum","10");
		setRequst(params, "goodsList");
	}
    
	private void guangGaoRequest() {
		RequestParams params = new RequestParams();
		params.put("act","ad");
		params.put("name","index_center");
		params.put("params",Math.random());
		setRequst(params, "guangGao");
	}
	
	private void cateRequest() {
		RequestParams params = new RequestParams();
		params.put("act","my_type");
		params.put("mname","mall");
		params.put("ctype","1");
		params.put("params",Math.random());
		// The random "params" value makes each request's parameters differ from the last.
		setRequst(params, "zxcate1");
	}
	
	private void mallcateRequest() {
		RequestParams params = new RequestParams();
		params.put("act","column");
		params.put("mid", "16");
		params.put("ctype", "2");
		params.put("params",Math.random());
		setRequst(params, "mallcate1");
	}
	
	//商家列表
	private void storeListRequest() {
		RequestParams params = new RequestParams();
		params.put("act","list_store");
		params.put("page", "1");
		params.put("pagenum", "10");
		params.put("params",Math.random());
		setRequst(params, "storeList1");
	}

	@Override
	public void setOnclick() {
		btn_right.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Opens the personal center screen, a plain start with no result expected.
						Intent intent = new Intent(context, Center_Index.class);
						context.startActivity(intent);
					}
				});
//        扫一扫
		qrcode.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, CaptureActivity.class);
						/**
						 * 注意
						 * 
						 * 如果开发者的功能需要获取
						 * Result可以使用startActivityForResult(Intent intent, int requestCode)
						 * 第二个参数则为Intent的唯一码（即REQUEST_CODE_SCAN = 0x0000;）
						 */
						((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);
					}
				});
		
		search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, SerchFylist.class);
				context.startActivity(intent);
			}
		});
		
		// 商城种类监听
		sy_mall_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						try {
							// A null list means no "mallcate1" response has been stored yet; the
							// catch covers an out-of-range position and shows the same message.
							if (mallCateList == null) {
								alertToast("抱歉，暂无相关数据");
							} else {
								Intent intent = new Intent(context, MallList.class);
								// The category id and name travel as "id" and "name" extras; the
								// tools grid below uses "mycatid" instead.
								intent.putExtra("id",mallCateList.get(position).catid);
								intent.putExtra("name",mallCateList.get(position).catname);
								context.startActivity(intent);
							}
						} catch (Exception e) {
							e.printStackTrace();
							alertToast("抱歉，暂无相关数据");
						}

					}

				});
		//商品
		sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						Intent intent = new Intent(context, MallShow.class);
						// Only the item id is passed; the detail screen loads the rest itself.
						intent.putExtra("id", mallList.get(arg2).itemid);
						
						context.startActivity(intent);

					}
				});
		
		
		// 种类监听
		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					private CateListBean goodsBean;

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// The bean is kept in a listener field, so each click overwrites the one
						// before.
						goodsBean = cateList.get(arg2);
						if (goodsBean != null) {
							Intent mIntent = new Intent(context,MallList.class);
							mIntent.putExtra("mycatid", goodsBean.typeid);
							mIntent.putExtra("name", goodsBean.typename);
							context.startActivity(mIntent);
						}
		
					}
				});

		// 资讯监听
		sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						try {
							Intent intent = new Intent(context, ArticleShow.class);
							// The catid extra is always empty; any exception while building or
							// starting the intent is only printed.
							intent.putExtra("id", artiList.get(arg2).itemid);
							intent.putExtra("catid", "");
							context.startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
		
					}
				});




	}

	@Override
	protected void onfinish(String content, String threadName) {
		// Branches are chosen by exact tag match; a tag with no branch still reaches
		// onRefreshComplete at the end.
		if(threadName.equals("lbt")){
			List<Def1LbtBean> newLbtList = null;
			try {
				newLbtList = com.alibaba.fastjson.JSON.parseArray(content, Def1LbtBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A failed parse or empty array leaves the current banner list and adapter in place.
			if(newLbtList!=null&&newLbtList.size()>0){
				lbtList = newLbtList;
                // The pager's timer task is stopped before the adapter is swapped so it is not
                // running against the old pages.
                loopViewPager.stopImageTimerTask();
                loopViewPager.setAdapter(new MyAdapter(
                        context.getApplicationContext(), lbtList));
			}
		}else if(threadName.equals("guangGao1")){
			try {
				// This local list shadows the banner field, so the ad click listener below
				// captures its own first entry and the banner is untouched.
				final List<Def1LbtBean> lbtList = com.alibaba.fastjson.JSON.parseArray(content, Def1LbtBean.class);
				// An empty array makes get(0) throw; the catch then leaves the image and its click
				// handler as they were.
				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg"))
				.error(gRes.getDrawableId("default_gg"))
				.into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Clicking opens a web view only when the ad has a non-empty link; the
						// entry's title becomes the screen title.
						if (lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")) {
							Intent it = new Intent(context,
									WebViewActivty.class);
							it.putExtra("data", lbtList.get(0).image_url);
							it.putExtra("title", lbtList.get(0).title);
							context.startActivity(it);
						}						
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(threadName.equals("guangGao2")){
			try {
				// Same handling as the first ad, bound to the second image view.
				final List<Def1LbtBean> lbtList = com.alibaba.fastjson.JSON.parseArray(content, Def1LbtBean.class);
				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg"))
				.error(gRes.getDrawableId("default_gg"))
				.into(guanggao2);
				guanggao2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")) {
							Intent it = new Intent(context,
									WebViewActivty.class);
							it.putExtra("data", lbtList.get(0).image_url);
							it.putExtra("title", lbtList.get(0).title);
							context.startActivity(it);
						}						
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (threadName.equals("zxcate1")) {
			List<CateListBean> newCateList = com.alibaba.fastjson.JSON.parseArray(content,
					CateListBean.class);
			// A new adapter is created for each accepted response; it reads cateList directly
			// rather than taking a copy.
			if (newCateList != null && newCateList.size() > 0 ) {
				cateList = newCateList;
				toolsViewAdapter = new ToolsViewAdapte();
				toolsView.setAdapter(toolsViewAdapter);
			}
		}else if(threadName.equals("list1")){
			try {
				List<ArticleListBean> newArtiList = com.alibaba.fastjson.JSON.parseArray(content, ArticleListBean.class);
				// Empty or failed responses keep the previously shown news list.
				if(newArtiList!=null&&newArtiList.size()>0){
					artiList = newArtiList;
					gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(artiList,context);
					sy_news_lv.setAdapter(gridViewAdapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}else if (threadName.equals("goodsList")) {
			List<MallBean> newMallList = null;
			try {
				newMallList = com.alibaba.fastjson.JSON.parseArray(content, MallBean.class);
			}catch (Exception e) {
				e.printStackTrace();
			}

			// If parsing throws, mallList keeps the value from the previous response, and that
			// list stays shown.
			if (newMallList != null && newMallList.size() > 0) {
				mallList = newMallList;
				MallListAdapter jiListAdapter = new MallListAdapter(mallList);
				sy_goods_gv.setAdapter(jiListAdapter);
			}
		} else if (threadName.equals("mallcate1")) {
			List<CateListBean> newMallCateList = com.alibaba.fastjson.JSON.parseArray(content,
					CateListBean.class);
			// Like the category grid, the adapter is rebuilt and reads the field directly.
			if (newMallCateList != null && newMallCateList.size() > 0 ) {
				mallCateList = newMallCateList;
				mallViewAdapter = new MallViewAdapte();
				sy_mall_lv.setAdapter(mallViewAdapter);
			}
		}else if (threadName.equals("guangGao")) {
			// Unlike the other branches, the field is assigned even when the parse yields null or
			// an empty list.
			guanggaoList = com.alibaba.fastjson.JSON.parseArray(content, Def1LbtBean.class);
			if(guanggaoList!=null&&guanggaoList.size()>0){
				Picasso.with(context).load(MCResource.valueOf(guanggaoList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg"))
				.error(gRes.getDrawableId("default_gg"))
				.into(guanggaowei);
			}

		}
		
		// Runs after every response, whichever branch matched, so the refresh indicator ends once
		// the first of the seven replies arrives.
		refresh_lv.onRefreshComplete();
	}
	
	// 行业种类
	class ToolsViewAdapte extends BaseAdapter {

		@SuppressLint("NewApi") @Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh view is inflated per call; convertView is not reused.
			View view = View.inflate(context,gRes.getLayoutId("index_tools_item130"), null);
			TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
			ImageView img = (ImageView) view.findViewById(gRes.getViewId("img"));
			String thumb = cateList.get(position).thumb;
			// A null or empty thumb shows the local default drawable without a network load;
			// otherwise Picasso shows it as placeholder and on error.
			if (thumb!=null) {
				if (thumb.equals("")) {
					img.setImageResource(gRes.getDrawableId("mallquantu2"));
				}else {
					Picasso.with(context).load(MCResource.valueOf(thumb)).placeholder(gRes.getDrawableId("mallquantu2"))
					.error(gRes.getDrawableId("mallquantu2"))
					.into(img);
				}
			}else {
				img.setImageResource(gRes.getDrawableId("mallquantu2"));
			}
			name.setText(cateList.get(position).typename);
			
			return view;
		}

		@Override
		public int getCount() {
			// Shows at most four categories: seven entries give 4, two entries give 2.
			return cateList.size() > 3 ? 4 : cateList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

	}
	// 行业种类
		class MallViewAdapte extends BaseAdapter {

			@SuppressLint("NewApi") @Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Each call inflates a new cell and loads the thumb through Picasso with the
				// default background as placeholder and error image.
				View view = View.inflate(context,gRes.getLayoutId("index_mall_item129"), null);
				TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
				TextView intro = (TextView) view.findViewById(gRes.getViewId("intro"));
				ImageView img = (ImageView) view.findViewById(gRes.getViewId("img"));
				String thumb = mallCateList.get(position).thumb;
				Picasso.with(context).load(MCResource.valueOf(thumb)).placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj"))
				.into(img);
				name.setText(mallCateList.get(position).catname);
				intro.setText(mallCateList.get(position).introduce);
				
				return view;
			}

			@Override
			public int getCount() {
				// Shows every mall category; the strip scrolls horizontally instead of capping the
				// count.
				return  mallCateList.size() ;
			}

			@Override
			public Object getItem(int position) {
				return position;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

		}
		
     /**
      * Banner pager adapter: one inflated page per entry, each with its own click target.
      */
     private class MyAdapter extends PagerAdapter{
		
		private List<Def1LbtBean> lbtList;
		private Context mContext;
		/**
		 * Pages currently attached to the container.
		 */
		private ArrayList<View> mAdView = new ArrayList<View>();
		public MyAdapter(Context context,List<Def1LbtBean> lbtList) {
			this.mContext=context;
			this.lbtList=lbtList;
		}

		@Override
		public int getCount() {
			return lbtList.size();
		}
		

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// The page view itself serves as the key object returned from instantiateItem.
			return view==obj;
		}


		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
			mAdView.remove(object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {				
			// The position is captured as final so the click listener opens the link of the entry
			// this page was built for.
			final String imageUrl = lbtList.get(position).getThumb();
			View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"),null);
			ImageView imageView = (ImageView)view.findViewById(gRes.getViewId("header_imageview"));
			imageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Entries with a null or empty link are not clickable targets for the web
					// view.
					if (lbtList.get(position).image_url != null && !lbtList.get(position).image_url.equals("")) {
						Intent it = new Intent(context,
								WebViewActivty.class);
						it.putExtra("data", lbtList.get(position).image_url);
						it.putExtra("title", lbtList.get(position).title);
						context.startActivity(it);
					}
				}
			});
			Picasso.with(context).load(MCResource.valueOf(imageUrl)).placeholder(gRes.getDrawableId("default_gg"))
			.error(gRes.getDrawableId("default_gg"))
			.into(imageView);
			// Views are collected here and dropped again when destroyItem removes them from the
			// container.
			mAdView.add(view);
			container.addView(view);
			return view;
		}

			
	}

	/**
	 * Page changes need no handling here; the pager only displays and links.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}


	@Override
	public void onPageSelected(int position) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	
	@Override
	public void onRefresh() {
		// A pull re-sends every section request; onfinish closes the refresh when responses
		// arrive.
		inData(0);
		
	}

	@Override
	public void onLoadMore() {
		
	}

	// 行业种类部分
	class hoder {
		GridView gv;
		GridView gv1;
	}

	/**
	 * Shared holder type; MallListAdapter fills only thumb, price and title.
	 */
	public class viewHolder {
		ImageView image;
		public ImageView logo ;
		public MyGridView item_gv;
		public HorizontalListView horizon_list;
		public LinearLayout ll;
		public TextView tejia,yishou, update,zxzx,price;
		TextView title, author, pinglun, time;
		public TextView hits, ind,fans,address,storeName,dianzan;
		public ImageView  goods_img,store_img , thumb ;
	}
	
	/**
	 * The type parameters are passed to MyBaseAdapter in swapped order; the rows are drawn from
	 * the outer artiList.
	 */
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {

		private ImageView image;
		private ImageView image1;
		private TextView title;
		private TextView body;
		private TextView time;
		private TextView pinglun;
		private TextView yuedu;
		private View view_line;
		private TextView zhiding;
		private LinearLayout ll;
		private TextView author;

		public GridViewAdapter(List<T> rootMdatas,Context context) {
			// The same list that onfinish stored in artiList is handed to the base adapter.
			super(rootMdatas,context);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Rows are inflated anew each call, and the adapter's view fields are overwritten
			// every time.
			View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item121"),
					null);
			ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			body = (TextView) view.findViewById(gRes.getViewId("body"));
			time = (TextView) view.findViewById(gRes.getViewId("time"));
			yuedu = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
			// The image container is shown only when the article has a non-empty thumb, otherwise
			// hidden so the text takes the row.
			if(artiList.get(position).thumb != null&&!artiList.get(position).thumb.equals("")){
				ll.setVisibility(View.VISIBLE);
				Picasso.with(context).load(MCResource.valueOf(artiList.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj"))
				.into(image);
				
			}else{
				ll.setVisibility(View.GONE);
			}
			title.setText(artiList.get(position).title);
			body.setText(artiList.get(position).introduce);
			// The field bound to the copyfrom view is filled with the comment value.
			yuedu.setText(artiList.get(position).comment);
			String addtime = artiList.get(position).addtime;
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			// addtime is read as seconds and scaled to milliseconds, e.g. "1500000000" becomes
			// 1500000000000; a non-numeric value throws NumberFormatException from parseLong.
			Date date = new Date(Long.parseLong(addtime) * 1000);
			// Formatted with the device's default time zone and locale as year-month-day.
			String formatTime = format.format(date);
			time.setText(formatTime);
			return view;
		}
		
		
	}
	class MallListAdapter extends BaseAdapter {
		private List<MallBean> mList;

		public MallListAdapter(List<MallBean> mallList) {
			this.mList = mallList;
		}

		@Override
		public int getCount() {
			// The count comes from the list passed in, which is the same object stored in
			// mallList.
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			viewHolder viewHolder = new viewHolder();
			View v = View.inflate(context, gRes.getLayoutId("item_index_goods_list130"), null);
			viewHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
			viewHolder.price = (TextView) v.findViewById(gRes.getViewId("price"));
			viewHolder.title = (TextView) v.findViewById(gRes.getViewId("title"));
			ViewGroup.LayoutParams params = viewHolder.thumb
					.getLayoutParams();
			// The square thumb is half the screen width minus 35dp, e.g. 1080 / 2 - 105 = 435
			// pixels when dip2px returns 105.
			params.height = ScreenUtils.getScreenWidth(context)/2 - Dp2pxUtil.dip2px(context,35);
			params.width = ScreenUtils.getScreenWidth(context)/2 - Dp2pxUtil.dip2px(context,35);
			viewHolder.thumb.setLayoutParams(params);
			MallBean enterpriseBean = mList.get(position);
			// A null entry leaves the inflated cell with its default image and text.
			if (enterpriseBean != null) {

				Picasso.with(context).load(MCResource.valueOf(enterpriseBean.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj"))
				.into(viewHolder.thumb);
				
				// Price is shown with a yuan sign prefixed to the raw value.
				viewHolder.price.setText("¥"+ enterpriseBean.price);
				viewHolder.title.setText(enterpriseBean.title);
			}
			return v;
		}
	}
}
