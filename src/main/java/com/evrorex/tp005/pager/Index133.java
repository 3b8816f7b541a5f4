/*
 * Builds a home-screen pager: a pull-to-refresh list whose only content is a header holding a
 * looping banner with dot indicators, ad images, a category grid of at most four cells, a goods
 * grid, a store list and an article list. Each section is filled by a request sent through
 * setRequst with a string tag, and onfinish matches that tag to pick the handler, parses the JSON
 * with fastjson into a bean list, stores it in a field and installs a fresh adapter built from it.
 * The click listeners from setOnclick index into those same fields by position. A pull to refresh
 * reruns every request through inData, and onfinish ends the refresh indicator. Scrolling the list
 * fades in a top image by an estimated scroll offset.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.evrorex.tp005.enterprise.EnterpriseBean;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.Dp2pxUtil;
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
 * Acts as the refresh listener of refresh_lv and the page-change listener of loopViewPager, so
 * onRefresh and onPageSelected below are driven by those two views.
 */
public class Index133 extends BasePager implements RefreshListView.OnRefreshListener,LazyViewPager.OnPageChangeListener,RefreshListView.OnLoadMoreListener,ViewPager.OnPageChangeListener{
	private TextView search;
	private ImageButton btn_right,qrcode;
	private LinearLayout lldot;
	private LoopViewPager loopViewPager;
	private SharedPrefUtil prefUtil;
	/**
	 * Reset to 0 whenever new banner data arrives, because the dot row is rebuilt from scratch and
	 * index 0 is the first child to un-highlight.
	 */
	private int oldPosition=0; //记录上一次点的位置
	private int currentItem; //当前页面
	private MyGridView sy_goods_gv;
	private MyListView sy_store_lv,sy_news_lv;
	private RefreshListView refresh_lv;
	private ImageView guanggao,guanggaowei,image,guanggao2;
	private View reFview;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private MyListAdapter myListAdapter;
	private MyGridView toolsView;
	private ToolsViewAdapte toolsViewAdapter;
	/**
	 * Passed to startActivityForResult on MainActivity, so the scan result is delivered to that
	 * activity with request code 0, not to this pager.
	 */
	private static final int REQUEST_CODE_SCAN = 0;
	/**
	 * These lists stay null until the matching response arrives; each is replaced only when a
	 * non-empty list was parsed, and always together with a new adapter built from it.
	 */
	private List<CateListBean> cateList,mallCateList;
	private List<Def1LbtBean> lbtList,guanggaoList;
	private List<MallBean> mallList;
	private List<EnterpriseBean> storeList;
	private List<ArticleListBean> artiList;
	/**
	 * Issues the same seven requests as inData, so data is requested as soon as the pager is
	 * created.
	 */
	public Index133(Context context) {
		super(context);
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		cateRequest();
		storeListRequest();
		GoodsListRequest();
		zxListRequest("","");
	}
	@SuppressLint("NewApi")
	@Override
	public View initView() {
		prefUtil = new SharedPrefUtil(context, "dianzan");
		// The main layout holds the list and the top bar, while every content section lives in a
		// separate header layout inflated below.
		View view = View.inflate(context, gRes.getLayoutId("index18"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		// Starts fully transparent; the scroll listener raises its alpha as the list moves down.
		image.setAlpha((float) 0);
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
		search = (TextView) view.findViewById(gRes.getViewId("search"));
		reFview = View.inflate(context, gRes.getLayoutId("pager_index133"), null);
		// All sections sit in this header view, so they scroll together with the list's
		// pull-to-refresh behaviour.
		refresh_lv.addHeaderView(reFview);
		lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
		guanggaowei = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
		toolsView = (MyGridView)reFview.findViewById(gRes.getViewId("sy_tools_gv"));
		sy_goods_gv = (MyGridView)reFview.findViewById(gRes.getViewId("sy_goods_gv"));
		sy_news_lv = (MyListView)reFview.findViewById(gRes.getViewId("sy_news_lv"));
		sy_store_lv = (MyListView)reFview.findViewById(gRes.getViewId("sy_store_lv"));
		// Looked up by the same id as guanggaowei, so guanggao and guanggaowei refer to one
		// ImageView.
		guanggao = (ImageView)reFview.findViewById(gRes.getViewId("guanggaowei"));
		guanggao2 = (ImageView)reFview.findViewById(gRes.getViewId("guanggaowei2"));
		lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
		// Order matters: initViews needs reFview and lldot set above, initRefresh_lv needs
		// refresh_lv, and inData then sends the requests again.
		initViews(reFview);
		initRefresh_lv();
		inData(0);
		return view;
	}
	@Override
	public void inData(int position) {
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		cateRequest();
		storeListRequest();
		GoodsListRequest();
		zxListRequest("","");
	}
	private void initRefresh_lv() {
		
		// An adapter with zero rows, so the list shows nothing but the header view added in
		// initView before this setAdapter call.
		BaseAdapter lvAdapter=new BaseAdapter() {
			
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
		};
		refresh_lv.setAdapter(lvAdapter);
		refresh_lv.setOnRefreshListener(this);
		refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onScrollChanged(AbsListView pView,
					int pFirstVisibleItem, int pVisibleItemCount,
					int pTotalItemCount) {
					// Maps the scroll estimate to alpha at 500 px per full step; for example an
					// estimate of 100 gives alpha 0.2 and 500 gives 1.0.
					image.setAlpha((float) (getScrollY() / 500.0));
			}
		});
		
	}
	
	
	 /**
	  * Estimates the vertical offset from the first visible child, assuming every row above it has
	  * that child's height. With firstVisiblePosition 1, top -100 and height 300 it returns 100 -
	  * 0 + 300 - 300 = 100. Returns 0 when no child is laid out yet.
	  */
	 public int getScrollY() {
	      View c = refresh_lv.getChildAt(0);
	     if (c == null) {
	         return 0;
	       }
	      int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
	       int top = c.getTop();
	       return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
	    }

	
	/**
	 * Sets up the banner pager with two placeholder pages and two matching dots, so it has content
	 * before the banner response replaces them.
	 */
	private void initViews(View view) {
		//实例化LoopViewPager
		loopViewPager= (LoopViewPager) view .findViewById(gRes.getViewId("pager"));
		// The cast requires the pager's parent in the header layout to be a RelativeLayout; any
		// other parent throws ClassCastException here.
		RelativeLayout.LayoutParams linearParams=(RelativeLayout.LayoutParams) loopViewPager.getLayoutParams();
		// The banner height tracks screen height, for example 1920 / 3.15 = 609.5, truncated to
		// 609 px.
		linearParams.height=  (int) (ScreenUtils.getScreenHeight(context)/3.15f);
		loopViewPager.setLayoutParams(linearParams);
		//设置显示加载的页数(默认显示1页)
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);
		//数据源（两个空的占位数据）
		lbtList = new ArrayList<Def1LbtBean>();
		Def1LbtBean def1LbtBean = new Def1LbtBean();
		def1LbtBean.thumb = "";def1LbtBean.image_url = "";
		Def1LbtBean def1LbtBean1 = new Def1LbtBean();
		def1LbtBean1.thumb = "";def1LbtBean1.image_url = "";
		lbtList.add(def1LbtBean);
		lbtList.add(def1LbtBean1);
		lldot.removeAllViews();
		for (Def1LbtBean bean : lbtList) {
			// 初始化小点点
			ImageView imageView = new ImageView(context);
			imageView.setBackgroundResource(gRes.getDrawableId("btn"));
			// Each dot is a 6 dp square with a 10 px left margin, centred in the row.
			int px2dip = Dp2pxUtil.dip2px(context, 6);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(px2dip, px2dip);
			lp.setMargins(10, 0, 0, 0);
			imageView.setLayoutParams(lp);
			//添加点点到线性布局中
			lldot.addView(imageView);
			lldot.setGravity(Gravity.CENTER);
		}
		//为viewpager设置适配器，进行适配
			 loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
      
	}
	/**
	 * Each request builder only sets parameters and a tag; the tag passed to setRequst is the
	 * threadName that onfinish compares against, so renaming one side requires renaming the other.
	 */
	private void lbtRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "2");
		setRequst(params, "lbt");
	}
	private void guangGaoRequest1() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "7");
		setRequst(params, "guangGao1");
	}
	private void guangGaoRequest2() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "8");
		setRequst(params, "guangGao2");
	}
	/**
	 * Its tag, goodsList, feeds mallList and the goods grid.
	 */
	private void GoodsListRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "10");
		setRequst(params, "goodsList");
	}
	/**
	 * Its tag, zxcate1, feeds cateList and the category grid.
	 */
	private void cateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "1");
		setRequst(params, "zxcate1");
	}
	/**
	 * Its tag, storeList1, feeds storeList and the store list.
	 */
	private void storeListRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "list_store");
		params.put("page", "1");
		params.put("pagenum", "10");
		setRequst(params, "storeList1");
	}
	/**
	 * Its tag, list1, feeds artiList and the article list.
	 */
	private void zxListRequest(String catid,String keyword) {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("pagenum", "10");
		setRequst(params, "list1");
	}
	@Override
	public void setOnclick() {
		
		btn_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,Center_Index.class);
				context.startActivity(intent);	
			}
		});
		qrcode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The cast assumes this pager is hosted by MainActivity; any other context throws
				// ClassCastException on tap.
				Intent intent = new Intent(context, CaptureActivity.class);
				((MainActivity)context).startActivityForResult(intent, REQUEST_CODE_SCAN);
			}
		});
		search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,SerchFylist.class);
				context.startActivity(intent);
			}
		});
		sy_store_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(context, EnterpriseShow.class);
				intent.putExtra("id", storeList.get(arg2).userid);
				context.startActivity(intent);
				
			}
		});
		sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(context, MallShow.class);
				intent.putExtra("id", mallList.get(arg2).itemid);
				context.startActivity(intent);
			}
			
		});
		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			private CateListBean goodsBean;

			@Override
	        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
	                long arg3) {
				// The category grid shows at most four cells, so positions here are 0 to 3 and
				// always inside cateList; null elements are skipped.
				goodsBean = cateList.get(arg2);
				if (goodsBean != null) {
					Intent mIntent = new Intent(context, MallList.class);
					mIntent.putExtra("mycatid", goodsBean.typeid);
					mIntent.putExtra("name", goodsBean.typename);
					context.startActivity(mIntent);
				} 
			}
	
		});
		sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Any failure while building the intent is only logged and the tap is ignored.
				try {
					Intent intent = new Intent(context, ArticleShow.class);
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
		if (threadName.equals("lbt")) {
			// Responses of 8 characters or fewer are ignored, keeping the current banner and dots.
			if (content.length() > 8) {
				try {
					// If parsing throws, lbtList keeps its previous contents, and the dots and
					// adapter below are rebuilt from that older list.
					lbtList = JSON.parseArray(content, Def1LbtBean.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				lldot.removeAllViews();
				oldPosition = 0;
				loopViewPager.isStop = false;
				if (lbtList != null && lbtList.size() > 0) {
					for (Def1LbtBean bean : lbtList) {
						// 初始化小点点
						ImageView imageView = new ImageView(context);
						imageView.setBackgroundResource(gRes.getDrawableId("btn"));
						int px2dip = Dp2pxUtil.dip2px(context, 6);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(px2dip, px2dip);
						lp.setMargins(10, 0, 0, 0);
						imageView.setLayoutParams(lp);
						//添加点点到线性布局中
						lldot.addView(imageView);
						lldot.setGravity(Gravity.CENTER);
					}
					loopViewPager.stopImageTimerTask();
					// Dots and adapter are both built from the same lbtList, keeping the dot count
					// equal to the page count that onPageSelected relies on.
					loopViewPager.setAdapter(new MyAdapter(context, lbtList));
				}
			}
		}else if (threadName.equals("guangGao1")) {
			try {
				// Only the first bean is used; a null or empty result throws inside the try,
				// leaving the slot's previous image and click listener in place.
				final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg"))
						.into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Taps open the web page only when the first bean has a non-empty
						// image_url; otherwise they do nothing.
						if (lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")) {
							final Intent it = new Intent(context, WebViewActivty.class);
							it.putExtra("data", lbtList.get(0).image_url);
							it.putExtra("title", lbtList.get(0).title);
							context.startActivity(it);
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (threadName.equals("guangGao2")) {
			try {
				// Same handling as the first ad slot, drawing into guanggao2 instead.
				final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg"))
						.into(guanggao2);
				guanggao2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")) {
							final Intent it = new Intent(context, WebViewActivty.class);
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
			List<CateListBean> cates = JSON.parseArray(content, CateListBean.class);
			// A null or empty category list keeps the previous cateList and adapter.
			if(cates != null && cates.size() > 0) {
				cateList = cates;
				toolsViewAdapter = new ToolsViewAdapte();
				toolsView.setAdapter(toolsViewAdapter);
			}
		}else if (threadName.equals("goodsList")) {
			List<MallBean> goods = null;
			try {
				goods =JSON.parseArray(content, MallBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Goods are only replaced when parsing succeeded with at least one item.
			if (goods != null && goods.size() > 0) {
				mallList = goods;
				MallListAdapter jiListAdapter = new MallListAdapter(mallList);
				sy_goods_gv.setAdapter(jiListAdapter);
			}
		}else if (threadName.equals("guangGao")) {
			// Draws the first bean's thumb into guanggaowei; an empty list leaves the image
			// unchanged.
			guanggaoList = JSON.parseArray(content, Def1LbtBean.class);
			if (guanggaoList != null && guanggaoList.size() > 0) {
				Picasso.with(context).load(gRes.valueOf(guanggaoList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg"))
						.into(guanggaowei);
			}
		} else if (threadName.equals("storeList1")) {
			List<EnterpriseBean> stores = null;
			try {
				//店铺列表
				stores = JSON.parseArray(content, EnterpriseBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Stores are only replaced when parsing succeeded with at least one item.
			if (stores != null && stores.size() > 0) {
				storeList = stores;
				myListAdapter = new MyListAdapter(storeList);
				sy_store_lv.setAdapter(myListAdapter);
				
		}
		}else if (threadName.equals("list1")) {
			try {
				List<ArticleListBean> articles = JSON.parseArray(content, ArticleListBean.class);
				// Articles are only replaced when non-empty; a parse failure or a failure inside
				// the adapter constructor is logged.
				if(articles != null && articles.size() > 0){
					artiList = articles;
					gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(artiList, context);
					sy_news_lv.setAdapter(gridViewAdapter);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}

		// Runs after every branch, including unmatched tags, so any completed response ends the
		// refresh indicator.
		refresh_lv.onRefreshComplete();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		try {
			lldot.getChildAt(oldPosition).setBackgroundResource(gRes.getDrawableId("btn"));
			lldot.getChildAt(position).setBackgroundResource(gRes.getDrawableId("but_sy26"));
			currentItem = position;
			oldPosition = position;
		} catch (Exception e) {
			e.printStackTrace();
		}
	  
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
	@Override
	public void onRefresh() {
		// A pull to refresh resends every request; the indicator is ended when onfinish runs.
		inData(0);
	}
	@Override
	public void onLoadMore() {
		
	}
	/**
	 * A plain holder of view references; each getView below creates a fresh one and never stores
	 * it on the row, so it only groups lookups within one call.
	 */
	public class viewHolder {
		public ImageView thumb,logo,store_img,goods_img;
		public MyGridView item_gv;
		public LinearLayout ll;
		TextView time;
		public TextView fans;
		public TextView address;
		public TextView hits;
		public TextView yishou;
		public TextView ind;
		public TextView zxzx;
		public HorizontalListView horizon_list;
		public TextView dianzan;
		public TextView update;
		public TextView price;
		public TextView storeName;
		public TextView tejia;
		TextView author,title,pinglun;
		ImageView image;
	}
	/**
	 * Shows article rows for the news list. getView reads the outer artiList field rather than the
	 * constructor's list; onfinish passes artiList itself, so both are the same list.
	 */
	class  GridViewAdapter<Q,T> extends MyBaseAdapter<T, Q>{

		public GridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		private ImageView image,image1;
		private TextView title;
		private LinearLayout ll;
		private TextView body,zhiding;
		private TextView time;
		private TextView pinlun;
		private TextView pinglun,yuedu;
		private TextView author;
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is not reused.
			View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item110"), null);
			ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			body = (TextView) view.findViewById(gRes.getViewId("body"));
			time = (TextView) view.findViewById(gRes.getViewId("time"));
			yuedu = (TextView) view.findViewById(gRes.getViewId("copyfrom"));//显示评论数
			// The image container is hidden when the article has no thumbnail, so the text takes
			// the full row.
			if(artiList.get(position).thumb == null||artiList.get(position).thumb.equals("")) {
				ll.setVisibility(View.GONE);
			}else {
				ll.setVisibility(View.VISIBLE);
				Picasso.with(context).load(gRes.valueOf(artiList.get(position).thumb))
				.placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj"))
				.into(image);
			}
			title.setText(artiList.get(position).title);
			body.setText(artiList.get(position).introduce);
			// Appends the "评论" label after the comment count.
			yuedu.setText(artiList.get(position).comment+"评论");
			String addtime = artiList.get(position).addtime;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// addtime holds seconds since the epoch and is scaled to milliseconds; "86400" becomes
			// 86400000 ms, one day past the epoch, formatted in the device's default time zone. A
			// non-numeric addtime throws NumberFormatException out of getView.
			Date date = new Date(Long.parseLong(addtime)*1000L);
			String strdata = sdf.format(date);
			time.setText(strdata);
			return view;
			
		}
	}
	/**
	 * Backs the goods grid; getItem and getItemId both return the position, so callers look up
	 * beans through mallList instead.
	 */
	class  MallListAdapter extends BaseAdapter{
		private List<MallBean> mList;
		public MallListAdapter(List<MallBean> mallList){
			mList = mallList;
		}
		@Override
		public int getCount() {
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
			View v = View.inflate(context, gRes.getLayoutId("item_index_goods_list140"), null);
			viewHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));//图片
			viewHolder.price = (TextView) v.findViewById(gRes.getViewId("price"));//价格
			viewHolder.title = (TextView) v.findViewById(gRes.getViewId("title"));
			ViewGroup.LayoutParams params = viewHolder.thumb.getLayoutParams();
			// Makes the thumbnail a square of half the screen width minus 15 dp; on a 1080 px wide
			// screen where 15 dp is 45 px, each side is 540 - 45 = 495 px.
			params.height = ScreenUtils.getScreenWidth(context)/2 - Dp2pxUtil.dip2px(context, 15);
			params.width = ScreenUtils.getScreenWidth(context)/2 - Dp2pxUtil.dip2px(context, 15);
			viewHolder.thumb.setLayoutParams(params);
			MallBean enterpriseBean = mList.get(position);
			if(enterpriseBean != null){
				Picasso.with(context).load(gRes.valueOf(enterpriseBean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(viewHolder.thumb);
				// The price string is prefixed with the yuan sign as received, with no number
				// formatting.
				viewHolder.price.setText("¥"+enterpriseBean.price);
				viewHolder.title.setText(enterpriseBean.title);
				}
				return v;
			}
		}
	/**
	 * Backs the store list with one inflated row per store; getItem returns the position, not the
	 * bean.
	 */
	class MyListAdapter extends BaseAdapter{
		private List<EnterpriseBean> mList;
		public MyListAdapter(List<EnterpriseBean> mList){
			this.mList = mList;
		}
		@Override
		public int getCount() {
			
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
			viewHolder  viewHolder = new viewHolder();
			View v = View.inflate(context, gRes.getLayoutId("item_index_store_list133"), null);
			viewHolder.tejia = (TextView) v.findViewById(gRes.getViewId("tejia"));//促销点
			viewHolder.address = (TextView) v.findViewById(gRes.getViewId("store_address"));//地址
			viewHolder.logo = (ImageView) v.findViewById(gRes.getViewId("logo"));//logo
			viewHolder.storeName = (TextView) v.findViewById(gRes.getViewId("store_name"));//店铺名
			EnterpriseBean enterpriseBean = mList.get(position);
			if(enterpriseBean != null){
			Picasso.with(context).load(gRes.valueOf(enterpriseBean.thumb))
					.placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj"))
					.into(viewHolder.logo);
			viewHolder.storeName.setText(enterpriseBean.company);//设置店铺名
			// Prefixes the address with the "地址:" label.
			viewHolder.address.setText("地址:"+enterpriseBean.address);//设置地址
			viewHolder.tejia.setText(enterpriseBean.new_title);
			
			}
			return v;
		}
		
	}
	/**
	 * Backs the category grid from the outer cateList; getCount caps the cells at four.
	 */
	class ToolsViewAdapte extends BaseAdapter{
		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("index_tools_item133"), null);
			//设置各个功能显示的文字,
			TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
			ImageView img = (ImageView) view.findViewById(gRes.getViewId("img"));
			String thumb = cateList.get(position).thumb;
			// A null or empty thumbnail shows the local mallquantu1 drawable; otherwise the image
			// is loaded with that same drawable as placeholder and error image.
			if(thumb != null){
				if(thumb.equals("")) {
					img.setImageResource(gRes.getDrawableId("mallquantu1"));
				}else {
					Picasso.with(context).load(gRes.valueOf(thumb))
							.placeholder(gRes.getDrawableId("mallquantu1"))
							.error(gRes.getDrawableId("mallquantu1"))
							.into(img);
				}
			}else {
				img.setImageResource(gRes.getDrawableId("mallquantu1"));
		}
			name.setText(cateList.get(position).typename);//圆圈上的显示的文字
			return view; 
		}

		@Override
		public int getCount() {
			// For example 7 categories give 4 cells and 3 categories give 3.
			return (cateList.size()>4?4:cateList.size());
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
	//viewpager的适配器
		private class MyAdapter extends PagerAdapter {
			
			private ArrayList<View> mAdView = new ArrayList<View>();
			private List<Def1LbtBean> lbtList;
			private Context mContext;
			
			public MyAdapter(Context context, List<Def1LbtBean> lbtList) {
				mContext = context;
				this.lbtList = lbtList;
			}
			
			//返回广告栏图片数量
			@Override
			public int getCount() {
				return lbtList.size();
			}
			
			@Override
			public boolean isViewFromObject(View view, Object obj) {
				return view == obj;
			}
			
			/** 为每个位置加载广告图片的View并添加到ViewPager中，点击时打开对应链接 */
			@Override
			public Object instantiateItem(ViewGroup container, final int position) {
				// Each page's view is inflated here, has its click listener attached, and starts
				// an asynchronous image load before being added to the container.
				String imageUrl = lbtList.get(position).getThumb();
				View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
				ImageView imageView = (ImageView)view.findViewById(gRes.getViewId("header_imageview"));
				imageView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Opens the page's link in WebViewActivty with its title, and only when
						// image_url is non-empty.
						if (lbtList.get(position).image_url != null && !lbtList.get(position).image_url.equals("")) {
							final Intent it = new Intent(context, WebViewActivty.class);
							it.putExtra("data", lbtList.get(position).image_url);
							it.putExtra("title", lbtList.get(position).title);
							context.startActivity(it);
						}
					}
				});
				Picasso.with(context).load(gRes.valueOf(imageUrl))
				.placeholder(gRes.getDrawableId("default_gg"))
				.error(gRes.getDrawableId("default_gg"))
				.into(imageView);
				// Views are added to the container and kept in mAdView; destroyItem removes
				// them from both again when the pager releases that position.
				mAdView.add(view);
				container.addView(view);
				return view;
			}
			
			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				container.removeView((View) object);
				mAdView.remove(object);
			}
		}

}
