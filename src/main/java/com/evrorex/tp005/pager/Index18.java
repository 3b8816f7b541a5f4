/*
 * Builds a scrolling home page whose whole content sits in the header of a pull-to-refresh list,
 * and fills that header from several server requests. Each request method sends parameters tagged
 * with a name, and onfinish branches on that tag to parse the JSON reply and bind the matching
 * section: a looping image carousel, two banner images, a category grid, two category cards, a
 * store list, a goods grid and an article list. Replies share fields such as artiList, cateList,
 * mCateList and mallList, which the click listeners and adapters read later. An empty or
 * unparseable reply usually keeps the earlier data. A handler-driven timer rotates one article's
 * introduction every three seconds, and paging adds five articles per load-more.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.evrorex.tp005.base.MyViewPagerAdapter;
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
import com.evrorex.tp005.utils.CircleTransform;
import com.evrorex.tp005.utils.ScreenUtils;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.MyListView;
import com.evrorex.tp005.view.RefreshListView;
import com.qualevik.templte.R;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Index18 extends BasePager implements RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener,
		RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {
	/**
	 * Request code passed to startActivityForResult for the scanner, so the hosting activity's
	 * result callback receives 0 for scans started here.
	 */
	private static final int REQUEST_CODE_SCAN = 0;
	private ImageView guanggaowei2;
	private MyGridView index2_goods;
	private ViewPager viewPager2;
	private View reFview;
	private RefreshListView refresh_lv;
	private SharedPrefUtil prefUtil;
	private ImageView guanggaowei;
	/**
	 * Held as fields by the page; in the shown methods only some are assigned, while others, such
	 * as array and view2, are only declared.
	 */
	private ArrayList<GridView> array;
	private MyGridView toolsView;
	private MyListView sy_stores_lv;
	private int oldPosition;
	private int currentItem;
	private MyViewPagerAdapter mygoodPageradapter;
	private List<ArticleListBean> artiList;
	private TextView text;
	private MyGridView mall_cate;
	private ImageView image;
	private ImageView imgv;
	private ImageButton btn_right;
	private ImageButton qrcode;
	private List<MallBean> mallList;
	private List<Def1LbtBean> guanggaoList;
	private ImageView image3;
	private TextView title3;
	private TextView intro3;
	private LinearLayout onclickll3;
	private TextView titleText;
	private View view2;

	class hoder {
		GridView gv;
		GridView gv1;
	}
	
	
	private Animation animation;
	private ImageView image1;
	private ImageView image2;
	private TextView title1;
	private TextView title2;
	private TextView intro1;
	private TextView intro2;
	
	
	private TextView search;

	/**
	 * A Handler created with no arguments binds to the looper of the thread that builds this page,
	 * so the rotation task runs on that thread.
	 */
	private Handler mHandler = new Handler();
	// 资讯简介轮播，每3秒切换一条
	private Runnable mImageTimerTask = new Runnable() {
		@Override
		public void run() {
			// The task re-posts itself only while lbtext exists; before initView assigns lbtext, a
			// run ends without scheduling another.
			if (lbtext != null) {
				// With no articles yet the index stays put, but the task still re-posts, so
				// rotation begins by itself once artiList fills. Example with 3 articles: lbindex
				// goes 0, 1, 2, then wraps to 0.
				if (artiList != null && !artiList.isEmpty()) {
				if (lbindex < artiList.size() - 1) {
					lbindex++;
				} else {
					lbindex = 0;
				}
				aphltext(lbtext, lbindex);
				}
				mHandler.postDelayed(mImageTimerTask, 3000L);
			}
		}
	};
	
	/**
	 * Fires all eight section requests as soon as the page is built; inData sends the same set
	 * again, and initView calls it at its end.
	 */
	public Index18(Context context) {
		super(context);
		GoodsListRequest();
		cateClassRequest();
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		cateRequest();
		storeListRequest();
		zxListRequest("", "");
	}
	/**
	 * 初始化页面
	 */
	@SuppressLint("NewApi")
	@Override
	public View initView() {
		// Preferences are opened under the name "dianzan" and kept in prefUtil; the shown methods
		// do not read it again.
		prefUtil = new SharedPrefUtil(context, "dianzan");
		View view = View.inflate(context, gRes.getLayoutId("index18"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		// The title-bar image starts fully transparent, and the scroll listener set in
		// initRefresh_lv raises its alpha as the list scrolls.
		image.setAlpha(0f);
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
		// The second layout is added as a header of refresh_lv, and almost every later lookup
		// searches this header view rather than the outer view.
		reFview = View.inflate(context, gRes.getLayoutId("pager_index18"), null);
		refresh_lv.addHeaderView(reFview);
		toolsView = (MyGridView) reFview.findViewById(gRes.getViewId("tools"));
		defult2List = (MyListView) reFview.findViewById(gRes.getViewId("defult2list"));
		sy_stores_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_stores_lv"));
		title1=(TextView) reFview.findViewById(gRes.getViewId("title1"));
		title2=(TextView) reFview.findViewById(gRes.getViewId("title2"));
		intro1=(TextView) reFview.findViewById(gRes.getViewId("intro1"));
		intro2=(TextView) reFview.findViewById(gRes.getViewId("intro2"));
		onclickll1=(LinearLayout) reFview.findViewById(gRes.getViewId("onclickll1"));
		onclickll2=(LinearLayout) reFview.findViewById(gRes.getViewId("onclickll2"));
		// The search box sits in the outer layout, not in the header, so it is looked up on view.
		search=(TextView) view.findViewById(gRes.getViewId("search"));
		viewPager2 = (ViewPager) reFview.findViewById(gRes.getViewId("myviewpager"));
		guanggaowei = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
		guanggaowei2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));
		imgv = (ImageView) reFview.findViewById(gRes.getViewId("imgv"));
		image1 = (ImageView) reFview.findViewById(gRes.getViewId("image1"));
		image2 = (ImageView) reFview.findViewById(gRes.getViewId("image2"));
		text = (TextView) reFview.findViewById(gRes.getViewId("text"));
		mall_cate = (MyGridView) reFview.findViewById(gRes.getViewId("mall_cate"));
		index2_goods = (MyGridView) reFview.findViewById(gRes.getViewId("index2_goods"));
		lbtext = (LinearLayout) reFview.findViewById(gRes.getViewId("lbtext"));
		// Handles the rotation timer when the article strip leaves and rejoins the window.
		// Clearing any pending post first keeps the task from running twice.
		lbtext.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				mHandler.removeCallbacks(mImageTimerTask);
				// islubo becomes false only after the first article reply has started the timer,
				// so reattaching restarts rotation only if it had already begun.
				if (!islubo) {
					mHandler.postDelayed(mImageTimerTask, 3000L);
				}
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				// Stops rotation while the strip is off screen; the task stays unposted until the
				// strip is attached again.
				mHandler.removeCallbacks(mImageTimerTask);
			}
		});
		initViews(reFview);
		initRefresh_lv();
		inData(mPosition);
		return view;
	}

	/**
	 * Index into artiList of the introduction shown in the rotating strip; the timer task advances
	 * it and wraps it to 0.
	 */
	private int lbindex = 0;
	private int mPosition;
	/**
	 * True until the first non-empty article reply starts the rotation timer; that reply then sets
	 * it false, so later replies do not post the task again.
	 */
	private boolean islubo = true;

	/**
	 * Article page last requested. It starts at 1, onLoadMore raises it, and onRefresh sets it
	 * back to 1.
	 */
	private int page = 1;
	/**
	 * Plays anim1to0 on the strip, with fillAfter so its last frame holds. On the animation's end,
	 * it swaps the text to article i's introduction and plays anim0to1. The text therefore changes
	 * while the strip is in its end state, not in the middle of a frame.
	 */
	protected void aphltext(final View newscontent, final int i) {
		animation = AnimationUtils.loadAnimation(context,
				R.anim.anim1to0);
		//将动画效果设置成最后一幅画面的数据保持
        this.animation.setFillAfter(true);
        newscontent.startAnimation(this.animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
			private Animation animation2;
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				newscontent.setVisibility(View.VISIBLE);
				// Reads artiList at i when the animation ends, not when it starts; the timer only
				// passes indexes below the list size at the time it runs.
				text.setText(artiList.get(i).introduce);
				animation2=AnimationUtils.loadAnimation(context, R.anim.anim0to1);
				newscontent.startAnimation(animation2);
			}
		});
	}
	/**
	 * Re-sends every section request; position is not used by the shown code. onRefresh also calls
	 * this, and each reply's onfinish branch closes the refresh indicator.
	 */
	@Override
	public void inData(int position) {
		GoodsListRequest();
		cateClassRequest();
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		cateRequest();
		storeListRequest();
		zxListRequest("", "");

	}

	private void initRefresh_lv() {
		// 列表本身为空，页面内容全部放在头部视图中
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
		// On each scroll, sets the title image's alpha to the scroll distance divided by 500. For
		// example, a distance of 250 px gives 0.5, and 500 px gives full opacity.
		refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {
			@SuppressLint("NewApi")
			@Override
			public void onScrollChanged(AbsListView pView, int pFirstVisibleItem, int pVisibleItemCount, int pTotalItemCount) {
				// 标题栏alpha属性变化
					image.setAlpha(getScrollY()/500f);
			}



		});

	}
	/**
	 * Estimates the scroll distance from the first visible child, assuming every row has that
	 * child's height. Example: first visible position 1, top −200 and height 1000 give 200 + 1000
	 * − 1000 = 200. With no children it returns 0.
	 */
	public int getScrollY() {
		View c = refresh_lv.getChildAt(0);
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
		int top = c.getTop();
		return -top + firstVisiblePosition*c.getHeight()-c.getHeight();
	}


	private List<Def1LbtBean> lbtList;
	private LoopViewPager loopViewPager;

	/**
	 * Sizes the carousel to a fraction of the screen height: 1920 / 3.15 = 609.5, cast to 609 px.
	 * It keeps two offscreen pages, and this page receives its page changes.
	 */
	private void initViews(View view) {
		loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
		RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) loopViewPager.getLayoutParams();
		linearParams.height = (int) (ScreenUtils.getScreenHeight(context) / 3.15f);
		loopViewPager.setLayoutParams(linearParams);
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true); // 缓存
		loopViewPager.setOnPageChangeListener(this);
		lbtList = new ArrayList<Def1LbtBean>();
		// Two placeholder entries give the carousel pages to show before the "lbt" reply replaces
		// its adapter.
		Def1LbtBean d1bean = new Def1LbtBean();
		d1bean.thumb = "";
		d1bean.image_url = "";
		Def1LbtBean d1bean1 = new Def1LbtBean();
		d1bean1.thumb = "";
		d1bean1.image_url = "";
		lbtList.add(d1bean);
		lbtList.add(d1bean1);
		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));

	}

	/**
	 * 轮播图请求
	 */
	private void lbtRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "2");
		setRequst(params, "lbt");
	}

	/**
	 * 广告请求1
	 */
	private void guangGaoRequest1() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "7");
		setRequst(params, "guangGao1");
	}

	/**
	 * 广告请求2
	 */
	private void guangGaoRequest2() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "8");
		setRequst(params, "guangGao2");
	}

	/**
	 * 店铺汇请求
	 */
	private void storeListRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "list_store");
		params.put("page", "1");
		params.put("pagenum", "3");
		setRequst(params, "storeList1");
	}

	/**
	 * 商城资讯请求
	 */
	private void zxListRequest(String catid, String keyword) {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("page", "1");
		params.put("catid", catid);
		params.put("kw", keyword);
		params.put("ordertype", "top|hits");
		params.put("orderby", "desc|desc");
		params.put("pagenum", "10");
		setRequst(params, "list1");
	}
	
	/**
	 * 商城 商品列表请求
	 */
	private void GoodsListRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("page", "1");
		params.put("ordertype", "hits");
		params.put("orderby", "desc");
		params.put("pagenum", "10");
		setRequst(params, "goodsList");
	}
	
	

	/**
	 * 资讯加载更多请求
	 */
	private void listMoreRequest(String catid, String page) {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("page", page);
		params.put("catid", catid);
		params.put("pagenum", "5");
		params.put("ordertype", "top|addtime");
		params.put("orderby", "desc|desc");
		setRequst(params, "more");
	}

	/**
	 * 商城栏目请求
	 */
	private void cateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("mid", "16");
		params.put("ctype", "2");
		setRequst(params, "mcate");
	}

	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private MyListAdapter myListAdapter;
	private List<EnterpriseBean> storeList;

	/**
	 * 类别请求
	 */
	private void cateClassRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "1");
		setRequst(params, "zxcate");
	}

	/**
	 * List of articles, bound to gridViewAdapter, whose taps open the article at the same position
	 * in artiList.
	 */
	private MyListView defult2List;
	/**
	 * Mall categories from the "mcate" reply; onfinish stores a list only when it has at least two
	 * entries, so the two cards can read index 0 and 1.
	 */
	private List<CateListBean> mCateList;
	/**
	 * Tool categories from the "zxcate" reply, cut to at most eight. ToolsViewAdapter and
	 * toolsView's tap handler both index this field directly.
	 */
	private List<CateListBean> cateList;
	private LinearLayout onclickll1;
	private LinearLayout onclickll2;
	private ToolsViewAdapter toolsViewAdapter;
	private LinearLayout lbtext;
	@Override
	public void setOnclick() {
		// The first card opens the mall list for category 0 of mCateList. Until a valid reply
		// arrives, or if reading it fails, the tap shows a no-data toast.
		onclickll1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					if(mCateList == null ){
						alertToast("抱歉，暂无相关数据");
					}else{
						Intent mIntent = new Intent(context, MallList.class);
						mIntent.putExtra("id",mCateList.get(0).catid);
						mIntent.putExtra("name",mCateList.get(0).catname);
						context.startActivity(mIntent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("抱歉，暂无相关数据");
				}
				
			}
		});
		// Same as the first card but for category 1. The "mcate" branch's two-entry minimum makes
		// index 1 readable once mCateList is set.
		onclickll2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					if(mCateList == null ){
						alertToast("抱歉，暂无相关数据");
					}else{
						Intent mIntent = new Intent(context, MallList.class);
						mIntent.putExtra("id",mCateList.get(1).catid);
						mIntent.putExtra("name",mCateList.get(1).catname);
						context.startActivity(mIntent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("抱歉，暂无相关数据");
				}
				
			}
		});
		index2_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(context, MallShow.class);
				// Position maps straight into mallList, which is the same list MallListAdapter was
				// built from in the "goodsList" branch.
				intent.putExtra("id", mallList.get(position).itemid);
				context.startActivity(intent);

			}
		});

		qrcode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, CaptureActivity.class);
				((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);
			}
		});

		btn_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Center_Index.class);
				context.startActivity(intent);
			}
		});

		defult2List.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					Intent intent = new Intent(context, ArticleShow.class);
					intent.putExtra("id", artiList.get(position).itemid);
					// The category id comes from the first tool category; it is omitted when
					// cateList is null or empty.
					if (cateList != null && cateList.size() > 0) {
						intent.putExtra("catid", cateList.get(0).catid);
					}
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			private CateListBean goodsBean;

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// cateList is the list ToolsViewAdapter renders, so each tapped position has a
				// matching entry. The category is passed as typeid and typename, not catid.
				goodsBean = cateList.get(position);
				if (goodsBean != null) {
					Intent mIntent = new Intent(context, MallList.class);
					mIntent.putExtra("mycatid", goodsBean.typeid);
					mIntent.putExtra("name", goodsBean.typename);
					context.startActivity(mIntent);
				}
			}
		});
		search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, SerchFylist.class);
				context.startActivity(intent);
				
			}
		});

	}

	/**
	 * Declared here but not assigned anywhere in the shown methods.
	 */
	private List<CateListBean> mallCateList;

	@Override
	/**
	 * 处理请求成功返回的数据
	 */
	protected void onfinish(String content, String threadName) {
		// One branch per request tag. Each catches its own parse errors, so a bad reply for one
		// section leaves the others alone, and every reply ends the refresh indicator.
		if (threadName.equals("lbt")) {
			try {
			lbtList = JSON.parseArray(content, Def1LbtBean.class);
			if (lbtList != null && lbtList.size() > 0) {
				// Only a non-empty reply replaces the adapter; otherwise the placeholders, or an
				// earlier carousel, stay in place.
				loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (threadName.equals("guangGao1")) {
			try {
				// This local list shadows the lbtList field, so banner data never replaces the
				// carousel's list. Only the first entry is used. If the list is empty, get(0)
				// throws, the catch logs it, and the placeholder image stays.
				final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg"))
				.into(guanggaowei);
				guanggaowei.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")) {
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
		} else if (threadName.equals("guangGao2")) {
			try {
				// Same handling as the first banner, for the second banner image.
				final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg"))
				.into(guanggaowei2);
				guanggaowei2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")) {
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
		} else if (threadName.equals("zxcate")) {
			try {
			// An empty, failed or unparseable reply keeps cateList, which the shown tiles' taps read.
			List<CateListBean> parsedCate = JSON.parseArray(content, CateListBean.class);
			if (parsedCate != null && parsedCate.size() > 0) {
				cateList = parsedCate;
				if (cateList.size() > 8) {
					// 只保留前8个分类
					for (int i = cateList.size() - 1; i > 7; i--) {
						cateList.remove(i);
					}
				}
				toolsViewAdapter = new ToolsViewAdapter<>(cateList, context);
				toolsView.setAdapter(toolsViewAdapter);
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (threadName.equals("mcate")) {
			try {
			List<CateListBean> parsedMCate = JSON.parseArray(content, CateListBean.class);
			// Only the first two categories are shown, and at least two are required before the
			// header is filled; otherwise the shown cards keep the list their taps read.
			if (parsedMCate != null && parsedMCate.size() >= 2) {
				mCateList = parsedMCate;
				setData(mCateList);
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (threadName.equals("mallcate")) {
		} else if (threadName.equals("storeList1")) {
			try {
				List<EnterpriseBean> parsedStore = JSON.parseArray(content,EnterpriseBean.class);
				if (parsedStore != null && parsedStore.size() > 0) {
					this.storeList = parsedStore;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs even when the parse failed. A store list kept from an earlier reply is bound
			// again to a new adapter.
			if (storeList != null && storeList.size() > 0) {
				myListAdapter = new MyListAdapter(storeList);
				sy_stores_lv.setAdapter(myListAdapter);
			}
		} else if (threadName.equals("list1")) {
			List<ArticleListBean> artiResult = null;
			try {
				artiResult = JSON.parseArray(content,ArticleListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Only a non-empty reply replaces artiList and starts the rotation timer, once;
			// load-more is wired only here, so the "more" branch always finds gridViewAdapter set.
			if (artiResult != null && artiResult.size() > 0) {
				artiList = artiResult;
				if(islubo){
					mHandler.postDelayed(mImageTimerTask, 3000L);
					islubo= false;
				}
				gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(artiList, context);
				defult2List.setAdapter(gridViewAdapter);
				refresh_lv.setOnLoadListener(this);
				// A first page of under five articles means nothing more to fetch. Example: 3
				// articles end loading and turn load-more off, while 7 leave it on.
				if (artiList.size() < 5) {
					refresh_lv.onLoadMoreComplete();// 结束加载更多
					refresh_lv.setCanLoadMore(false);// 不能再加载更多
				}
			} else {
				alertToast("抱歉，暂无相关数据");
				refresh_lv.onLoadMoreComplete();// 结束加载更多
				refresh_lv.setCanLoadMore(false);// 不能再加载更多
			}
		} else if (threadName.equals("more")) {
			List<ArticleListBean> moreList = null;
			try {
				moreList = JSON.parseArray(content,ArticleListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (moreList == null) {
				moreList = new ArrayList<ArticleListBean>();
			}
			// A full page is exactly five. Example: page 3 returning 2 articles shows the toast,
			// disables load-more, and still appends the 2.
			if (moreList.size() != 5) {
				alertToast("抱歉，暂无相关数据");
				refresh_lv.setCanLoadMore(false);// 不能再加载更多
			}
			// Appends to artiList, the list GridViewAdapter reads by position; the notify call
			// then redraws rows with the added articles.
			for (ArticleListBean other : moreList) {
				artiList.add(other);
			}
			gridViewAdapter.notifyDataSetChanged();
			refresh_lv.onLoadMoreComplete();// 结束加载更多
		} else if (threadName.equals("storeList")) {
		} else if (threadName.equals("goodsList")) {
			try {
				// An empty, failed or unparseable reply leaves the previous mallList in place, so the
				// grid then keeps its earlier data.
				List<MallBean> parsedMall = JSON.parseArray(content,MallBean.class);
				if (parsedMall != null && parsedMall.size() > 0) {
					mallList = parsedMall;
				}
			} catch (Exception e1) {
			}
			if (mallList != null && mallList.size() > 0) {
				MallListAdapter jiListAdapter = new MallListAdapter(mallList);
				index2_goods.setAdapter(jiListAdapter);
			}
		}
		// Reached for every tag, including those with empty branches, so each reply closes a
		// pending pull-to-refresh.
		refresh_lv.onRefreshComplete();
	}

	/**
	 * 创建商城二级菜单数据
	 */
	private void setData(List<CateListBean> mCateList2) {
		try {
			title1.setText(mCateList2.get(0).catname);
			title2.setText(mCateList2.get(1).catname);
			intro1.setText(mCateList2.get(0).introduce);
			intro2.setText(mCateList2.get(1).introduce);
			Picasso.with(context).load(gRes.valueOf(mCateList2.get(0).thumb)).resize(200, 200).transform(new CircleTransform()).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj"))
					.into(image1);
			Picasso.with(context).load(gRes.valueOf(mCateList2.get(1).thumb)).resize(200, 200).transform(new CircleTransform()).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj"))
					.into(image2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	

	private void setpoint(int pageCount) {

		viewPager2.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			private int currentItem2;
			private int oldPosition2;

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * currentItem and oldPosition both record the carousel page just selected; no shown code reads
	 * either back.
	 */
	@Override
	public void onPageSelected(int position) {
		currentItem = position;
		oldPosition = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * Sets the article page back to 1 before re-sending all requests, so the next load-more asks
	 * for page 2 again.
	 */
	@Override
	public void onRefresh() {
		page = 1;
		inData(mPosition);
	}

	@Override
	public void onLoadMore() {
		// Page numbers start at 1 and each load-more asks for the next one. A refresh resets
		// page.
		page++;
		listMoreRequest("", page + "");
	}

	/**
	 * 店铺汇列表适配器
	 */
	class MyListAdapter extends BaseAdapter {
		private List<EnterpriseBean> list;

		public MyListAdapter(List<EnterpriseBean> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			viewHolder viewHolder = new viewHolder();
			View v = null;
			// Rows alternate layouts by parity: even positions use item_index_store_list18_1 and
			// odd ones item_index_store_list18.
			if (position % 2 == 0) {
				v = View.inflate(context, gRes.getLayoutId("item_index_store_list18_1"), null);
			} else {
				v = View.inflate(context, gRes.getLayoutId("item_index_store_list18"), null);
			}
			
			viewHolder.logo = (ImageView) v.findViewById(gRes.getViewId("logo"));
			viewHolder.goods_img = (ImageView) v.findViewById(gRes.getViewId("goods_img"));
			viewHolder.storeName = (TextView) v.findViewById(gRes.getViewId("name"));
			EnterpriseBean enterpriseBean = list.get(position);
			if (enterpriseBean != null) {
				Picasso.with(context).load(gRes.valueOf(enterpriseBean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(viewHolder.logo);
				List<CateListBean> lists = new ArrayList<CateListBean>();
				if(enterpriseBean.mall_thumb != null && enterpriseBean.mall_thumb.size() > 0){
					Picasso.with(context).load(gRes.valueOf(enterpriseBean.mall_thumb.get(0).thumb))
					.placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj"))
					.into(viewHolder.goods_img);
				}
				viewHolder.storeName.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, EnterpriseShow.class);
						// Looks up storeList, not this adapter's list; the "storeList1" branch
						// builds the adapter from storeList, so both refer to the same list there.
						intent.putExtra("id", storeList.get(position).userid);
						context.startActivity(intent);
					}
				});
			}
			return v;
		}
		
	}

	/**
	 * 分类工具栏适配器
	 */
	class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
		private TextPaint tp;

		public ToolsViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("index_tools_item18"), null);
			LinearLayout layout = (LinearLayout) view.findViewById(gRes.getViewId("ll_tab_bg"));
			TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
			ImageView img = (ImageView) view.findViewById(gRes.getViewId("img"));
			String thumb = cateList.get(position).thumb;
			if (thumb != null) {
				if(thumb.equals("")){
					img.setImageResource(gRes.getDrawableId("mallquantu4"));
				}else{
					Picasso.with(context).load(gRes.valueOf(thumb)).placeholder(gRes.getDrawableId("mallquantu4")).error(gRes.getDrawableId("mallquantu4")).into(img);
				}
			} else {
				img.setImageResource(gRes.getDrawableId("mallquantu4"));
			}
			name.setText(cateList.get(position).typename);

			return view;
		}
	}

	/**
	 * Plain bag of view references used by the store and goods adapters. Each adapter fills only
	 * the few fields its row layout has.
	 */
	public class viewHolder {
		public ImageView goods_img;
		TextView title, author, time, pinglun;
		ImageView image;
		public ImageView logo, thumb, store_img;
		public TextView storeName,address,hits,dianzan,yishou,zxzx,update,fans,tejia,price,ind;
		public LinearLayout ll;
		public HorizontalListView horizon_list;
	}

	/**
	 * Renders articles from the artiList field. A top value of "1" shows the pinned label and
	 * hides the image row. Other articles show the half-width image row only when a thumb is
	 * present. The full-width image stays hidden in every case.
	 */
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
		private TextView author;
		private ImageView image;
		private TextView title;
		private TextView body;
		private TextView time;
		private LinearLayout ll;
		private ImageView image1;
		private TextView zhiding;
		private TextView pinglun;

		public GridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item13"), null);
			image1 = (ImageView) view.findViewById(gRes.getViewId("img1"));// 全宽图片
			image = (ImageView) view.findViewById(gRes.getViewId("img"));// 半宽图片
			zhiding = (TextView) view.findViewById(gRes.getViewId("zhiding"));
			ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			body = (TextView) view.findViewById(gRes.getViewId("body"));
			author = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
			time = (TextView) view.findViewById(gRes.getViewId("time"));
			if (artiList.get(position).top.equals("1")) {
				zhiding.setVisibility(View.VISIBLE);
				ll.setVisibility(View.GONE);
				if (artiList.get(position).thumb != null && !artiList.get(position).thumb.equals("")) {
					image1.setVisibility(View.GONE);
				} else {
					image1.setVisibility(View.GONE);
				}
			} else {
				zhiding.setVisibility(View.GONE);
				image1.setVisibility(View.GONE);
				ll.setVisibility(View.VISIBLE);
				if (artiList.get(position).thumb != null && !artiList.get(position).thumb.equals("")) {
					Picasso.with(context).load(gRes.valueOf(artiList.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image);

					ll.setVisibility(View.VISIBLE);
				} else {
					ll.setVisibility(View.GONE);
				}
			}
			title.setText(artiList.get(position).title);
			body.setText(artiList.get(position).introduce);
			author.setText(artiList.get(position).copyfrom);

			String addtime = artiList.get(position).addtime;

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
			// addtime is read as seconds since the epoch and multiplied by 1000 for Date, which
			// counts milliseconds. Example: "60" becomes 60000. The result is formatted as year,
			// month and day in the device's default zone.
			Date nowTime = new Date(Long.parseLong(addtime) * 1000);
			String time1 = sdf.format(nowTime);
			time.setText(time1);
			return view;
		}
	}

	/**
	 * Shows up to three categories starting at index 3. The count is size − 3, capped at 3: 5
	 * entries give 2 rows for indexes 3–4, and 8 entries give 3 rows for indexes 3–5.
	 */
	class IndexGridViewAdapter extends BaseAdapter {

		List<CateListBean> mCateList;
		private View inflate;

		public IndexGridViewAdapter(List<CateListBean> mCateList) {
			this.mCateList = mCateList;
		}

		@Override
		public int getCount() {
			return mCateList.size() - 3 >= 3 ? 3 : mCateList.size() - 3;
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
			inflate = View.inflate(context, gRes.getLayoutId("item_index_goods_cate15"), null);
			ImageView thumb = (ImageView) inflate.findViewById(gRes.getViewId("thumb2"));
			TextView mtitile = (TextView) inflate.findViewById(gRes.getViewId("mtitile"));
			TextView mintro = (TextView) inflate.findViewById(gRes.getViewId("mintro"));
			mtitile.setText(mCateList.get(position + 3).catname);
			mintro.setText(mCateList.get(position + 3).introduce);
			Picasso.with(context).load(gRes.valueOf(mCateList.get(position + 3).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(thumb);
			return inflate;
		}
	}

	/**
	 * 自定义适配器
	 */
	private class MyAdapter extends PagerAdapter {
		private Context mContext;
		private ArrayList<View> mAdView = new ArrayList<View>();
		private List<Def1LbtBean> lbtList;

		public MyAdapter(Context context, List<Def1LbtBean> lbtList2) {
			mContext = context;
			this.lbtList = lbtList2;
		}

		@Override
		public int getCount() {
			return lbtList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			// The image URL is taken when the page is built, while the click handler re-reads the
			// entry at that position when tapped.
			final String imageUrl = lbtList.get(position).getThumb();
			View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
			ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (lbtList.get(position).image_url != null && !lbtList.get(position).image_url.equals("")) {
						Intent it = new Intent(context, WebViewActivty.class);
						it.putExtra("data", lbtList.get(position).image_url);
						it.putExtra("title", lbtList.get(position).title);
						context.startActivity(it);
					}
				}
			});

			Picasso.with(context).load(gRes.valueOf(imageUrl)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(imageView);
			// mAdView holds the pages currently in the container; destroyItem removes a page from
			// both, so the list tracks live pages only.
			mAdView.add(view);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
			mAdView.remove(object);
		}
	}

	/**
	 * Renders the goods grid from mallList: thumbnail, price after a yen sign, and title. A null
	 * entry leaves its inflated cell unfilled.
	 */
	class MallListAdapter extends BaseAdapter{
		private List<MallBean> mList;
		public MallListAdapter(List<MallBean> mallList) {
			this.mList = mallList;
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
			View v = null;
			v = View.inflate(context, gRes.getLayoutId("item_index_goods_list18"), null);
			viewHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
			viewHolder.price = (TextView) v.findViewById(gRes.getViewId("price"));
			viewHolder.title = (TextView) v.findViewById(gRes.getViewId("title"));
			MallBean enterpriseBean = mList.get(position);
			if (enterpriseBean != null) {
				Picasso.with(context).load(gRes.valueOf(enterpriseBean.thumb))
				.placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj")).into(viewHolder.thumb);
				viewHolder.price.setText("\u00a5"+enterpriseBean.price);
				viewHolder.title.setText(""+enterpriseBean.title);
			}
			return v;
		}
	}

}
