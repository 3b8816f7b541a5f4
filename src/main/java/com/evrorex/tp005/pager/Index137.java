/*
 * Builds a home-screen pager: a pull-to-refresh list whose only content is one header view,
 * holding a banner carousel, two ad images, a category grid, a goods grid, a news list and a
 * rotating news headline. The constructor and inData send the same six tagged requests through
 * setRequst. Each response comes back to onfinish, which picks a branch by tag, parses the JSON
 * with fastjson, replaces the matching list field and sets a new adapter. The inner adapters read
 * the outer list fields (cateList, artiList, mallCateList) directly, so a field must be filled
 * before its adapter is attached. The headline ticker runs on mHandler every 3000 ms; the first
 * non-empty news result starts it, and attaching or detaching lbtext resumes or stops it.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.CircleTransform;
import com.evrorex.tp005.utils.Dp2pxUtil;
import com.evrorex.tp005.utils.MCResource;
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

/**
 * Of the listener methods, only onPageSelected and onRefresh do any work; the scroll, state and
 * load-more callbacks are empty.
 */
public class Index137 extends BasePager implements RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener,
        RefreshListView.OnLoadMoreListener,
        ViewPager.OnPageChangeListener {
	/** 导航栏按钮 **/
	private ImageButton btn_right, qrcode;
	private TextView search;
	/**
	 * Request code that the QR button passes to MainActivity.startActivityForResult when it opens
	 * CaptureActivity.
	 */
	private static final int REQUEST_CODE_SCAN = 0;
	/** 轮播 **/
	private LoopViewPager loopViewPager;
	private List<Def1LbtBean> lbtList;
	/**
	 * Index of the dot that is currently highlighted; onPageSelected uses it to reset that dot,
	 * and it goes back to 0 whenever banner data is replaced.
	 */
	private int oldPosition;
	private int currentItem;
	private LinearLayout lldot;
	private ImageView image;

	/** 九宫格导航 **/
	private MyGridView toolsView;
	private List<CateListBean> cateList;
	private ToolsViewAdapte toolsViewAdapter;

	/** 热门商品分类 **/
	private List<CateListBean> mallCateList;
	private MallViewAdapte mallViewAdapter;

	/** 商品列表 **/
	private MyGridView sy_goods_gv;
	private List<MallBean> mallList;

	/** 新闻列表 **/
	private MyListView sy_news_lv;
	private List<ArticleListBean> artiList;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;

	/** 推荐企业列表 **/
	private List<EnterpriseBean> storeList;
	private MyListAdapter myListAdapter;

	/** 滚动加载 **/
	private RefreshListView refresh_lv;
	private View reFview;
	private SharedPrefUtil prefUtil;
	private ImageView guanggao;
	private ImageView guanggao2;
	private Animation animation;
	private TextView text;
	private LinearLayout lbtext;
	/**
	 * Index into artiList of the headline now shown; mImageTimerTask advances it and the lbtext
	 * click opens that article.
	 */
	private int lbindex = 0;
	/**
	 * Stays true until the first non-empty news list starts the ticker; after that, the attach
	 * listener is what restarts it.
	 */
	private boolean islubo = true;

	/**
	 * Each request completes asynchronously, and its result reaches onfinish under the tag given
	 * in the request method.
	 */
	public Index137(Context context) {
		super(context);
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		cateRequest();
		GoodsListRequest();
		zxListRequest("", "");
	}

	@SuppressLint("NewApi")
	@Override
	public View initView() {
		prefUtil = new SharedPrefUtil(context, "dianzan");
		View view = View.inflate(context, gRes.getLayoutId("index18"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		// The top image starts fully transparent and fades in as the list scrolls, through
		// getScrollY() / 500 in the scroll listener.
		image.setAlpha(0.0f);
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
		search = (TextView) view.findViewById(gRes.getViewId("search"));
		// All page content sits in this header; the list's own adapter has zero rows, so only the
		// header is ever shown.
		reFview = View.inflate(context, gRes.getLayoutId("pager_index137"), null);
		refresh_lv.addHeaderView(reFview);
		lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
		toolsView = (MyGridView) reFview.findViewById(gRes.getViewId("sy_tools_gv"));
		sy_goods_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_goods_gv"));
		sy_news_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_news_lv"));
		guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
		guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));
		text = (TextView) reFview.findViewById(gRes.getViewId("text"));
		lbtext = (LinearLayout) reFview.findViewById(gRes.getViewId("lbtext"));
		// The listener ties the headline ticker to lbtext being on screen.
		lbtext.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				// Resumes only once islubo is false, so the ticker never starts before news
				// exists; removing pending callbacks first stops two posts from running together
				// and doubling the rate.
				if (!islubo) {
					mHandler.removeCallbacks(mImageTimerTask);
					mHandler.postDelayed(mImageTimerTask, 3000);
				}
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				// Stops the ticker while the headline is off screen, so no animations run on a
				// detached view.
				mHandler.removeCallbacks(mImageTimerTask);
			}
		});

		// Must run before any response arrives, because it creates loopViewPager and the
		// placeholder banner list that onfinish replaces.
		initViews(reFview);
		initRefresh_lv();
		inData(0);
		return view;
	}

	@Override
	public void inData(int index) {
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		cateRequest();
		GoodsListRequest();
		zxListRequest("", "");
	}

	private void initRefresh_lv() {
		// The adapter reports zero items, so the list holds nothing but its header views.
		refresh_lv.setAdapter(new BaseAdapter() {
			@Override
			public View getView(int pos, View v, ViewGroup arg2) {

				return null;
			}

			@Override
			public long getItemId(int id) {

				return 0;
			}

			@Override
			public Object getItem(int pos) {

				return null;
			}

			@Override
			public int getCount() {
				return 0;
			}
		});
		refresh_lv.setOnRefreshListener(this);
		refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {

			@SuppressLint("NewApi")
			@Override
			public void onScrollChanged(AbsListView pRefreshListView, int pFirstVisibleItem,
					int pVisibleItemCount, int pTotalItemCount) {
				// Alpha is the estimated scroll offset over 500; for example, 250 px of scroll
				// gives 0.5.
				image.setAlpha(getScrollY() / 500f);
			}
		});
	}

	/**
	 * Estimates the list's scroll offset from its first visible child, assuming all rows share
	 * that child's height.
	 */
	public int getScrollY() {
		View c = refresh_lv.getChildAt(0);
		int scrollY = 0;
		if (c == null) {
			scrollY = 0;
		} else {
			// Example: child height 100, first visible position 3 and top -40 give 40 + 300 - 100
			// = 240; at position 0 with top 0 the result is -100.
			scrollY = -c.getTop() + (c.getHeight() * refresh_lv.getFirstVisiblePosition())
					- c.getHeight();
		}
		return scrollY;
	}

	private void initViews(View view) {
		/**轮播*/
		loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);

		// Two placeholder banners let the carousel and two dots show before the "lbt" response;
		// their image_url is empty, so tapping them opens nothing.
		lbtList = new ArrayList<Def1LbtBean>();
		Def1LbtBean d = new Def1LbtBean();
		d.thumb = "";
		d.image_url = "";
		Def1LbtBean d1 = new Def1LbtBean();
		d1.thumb = "";
		d1.image_url = "";
		lbtList.add(d);
		lbtList.add(d1);
		lldot.removeAllViews();
		// One 6 dp dot per banner, each with a 10 px left margin; the margin is in raw pixels, not
		// dp.
		for (int i = 0; i < lbtList.size(); i++) {
			ImageView imgDot = new ImageView(context);
			imgDot.setBackgroundResource(gRes.getDrawableId("btn"));
			LinearLayout.LayoutParams layoutParams = null;
			int imgWidth = Dp2pxUtil.dip2px(context, 6);
			int imgHeight = Dp2pxUtil.dip2px(context, 6);
			layoutParams = new LinearLayout.LayoutParams(imgWidth, imgHeight);
			layoutParams.setMargins(10, 0, 0, 0);
			imgDot.setLayoutParams(layoutParams);
			lldot.addView(imgDot);
			lldot.setGravity(Gravity.CENTER);
		}
		// Pages are inflated with the application context, while their click handlers start
		// activities through the outer context.
		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
	}

	/** 轮播 */
	private void lbtRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "2");
		setRequst(params, "lbt");
	}

	/** 广告1 */
	private void guangGaoRequest1() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "7");
		setRequst(params, "guangGao1");
	}

	/** 广告2 */
	private void guangGaoRequest2() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "8");
		setRequst(params, "guangGao2");
	}

	/** 行业资讯列表 */
	private void zxListRequest(String catid, String keywords) {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("pagenum", "10");
		setRequst(params, "list1");
	}

	/** 商品列表 */
	private void GoodsListRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "10");
		setRequst(params, "goodsList");
	}

	/** 九宫格导航栏目 */
	private void cateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "1");
		// A fresh Math.random() value is sent on each call, so no two of these requests carry
		// identical parameters.
		params.put("params", Math.random());
		setRequst(params, "zxcate1");
	}

	/** 热门商品分类 */
	private void mallcateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("mid", "16");
		params.put("ctype", "2");
		params.put("params", Math.random());
		setRequst(params, "mallcate1");
	}

	/** 推荐企业 */
	private void storeListRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "list_store");
		params.put("page", "1");
		params.put("pagenum", "10");
		setRequst(params, "storeList1");
	}

	@Override
	public void setOnclick() {
		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Center_Index.class);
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
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, SerchFylist.class);
				context.startActivity(intent);
			}
		});
		/**
		 * 商品列表
		 */
		sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent = new Intent(context, MallShow.class);
				// The goods grid is its own view, not a row of refresh_lv, so arg2 indexes
				// mallList directly, with no header offset.
				intent.putExtra("id", mallList.get(arg2).itemid);
				context.startActivity(intent);
			}
		});
		/**
		 * 点击九宫格导航
		 */
		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private CateListBean goodsBean;

			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// cateList is read at click time; the adapter shows at most 4 cells, so arg2 stays
				// within the first four categories.
				goodsBean = cateList.get(arg2);
				if (goodsBean != null) {
					Intent mIntent = new Intent(context, MallList.class);
					mIntent.putExtra("mycatid", goodsBean.typeid);
					mIntent.putExtra("name", goodsBean.typename);
					context.startActivity(mIntent);
				}
			}
		});

		/**
		 * 新闻列表
		 */
		sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The try catches a null artiList or a bad index; the exception is printed and the
				// click does nothing.
				try {
					Intent intent = new Intent(context, ArticleShow.class);
					intent.putExtra("id", artiList.get(position).itemid);
					intent.putExtra("catid", "");
					context.startActivity(intent);
				} catch (Exception e) {

					e.printStackTrace();
				}
			}
		});
		lbtext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(context, ArticleShow.class);
					// Opens the article whose title the rotating headline is currently showing.
					intent.putExtra("id", artiList.get(lbindex).itemid);
					context.startActivity(intent);
				} catch (Exception e) {

					e.printStackTrace();
				}
			}
		});
	}

	@Override
	protected void onfinish(String result, String threadName) {
		if (threadName.equals("lbt")) {
			/** 轮播JSON解析 */
			List<Def1LbtBean> newLbtList = null;
			try {
				// When parsing fails, newLbtList stays null and the banners already shown are
				// kept.
				newLbtList = JSON.parseArray(result, Def1LbtBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (newLbtList != null && newLbtList.size() > 0) {
				lbtList = newLbtList;
				lldot.removeAllViews();
				// Resetting to 0 matches the freshly built dots, so the next onPageSelected clears
				// a dot that exists.
				oldPosition = 0;
				for (int i = 0; i < lbtList.size(); i++) {
					ImageView imgDot = new ImageView(context);
					imgDot.setBackgroundResource(gRes.getDrawableId("btn"));

					LinearLayout.LayoutParams layoutParams = null;
					int imgWidth = Dp2pxUtil.dip2px(context, 6);
					int imgHeight = Dp2pxUtil.dip2px(context, 6);
					layoutParams = new LinearLayout.LayoutParams(imgWidth, imgHeight);
					layoutParams.setMargins(10, 0, 0, 0);
					imgDot.setLayoutParams(layoutParams);
					lldot.addView(imgDot);
					lldot.setGravity(Gravity.CENTER);
				}
				// The carousel timer is stopped before the adapter is swapped.
				loopViewPager.stopImageTimerTask();
				loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
			}
		} else if (threadName.equals("guangGao1")) {
			/** 广告JSON解析 */
			try {
				// This local list shadows the lbtList field and only its first element is used; an
				// empty array throws IndexOutOfBoundsException, which the catch below absorbs,
				// leaving the ad as it was.
				final List<Def1LbtBean> lbtList = JSON.parseArray(result, Def1LbtBean.class);
				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg"))
						.into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Opens the web page only when the first entry has a non-empty image_url;
						// its title goes along as the page title.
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
			/** 广告JSON解析 */
			try {
				// Same handling as the first ad, applied to guanggao2 with the "guangGao2"
				// response.
				final List<Def1LbtBean> lbtList = JSON.parseArray(result, Def1LbtBean.class);
				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg"))
						.into(guanggao2);
				guanggao2.setOnClickListener(new View.OnClickListener() {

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
		} else if (threadName.equals("zxcate1")) {
			/** 九宫格导航栏目JSON解析 */
			List<CateListBean> newCateList = JSON.parseArray(result, CateListBean.class);
			if (newCateList != null && newCateList.size() > 0) {
				cateList = newCateList;
				// A new adapter is built on each response; it reads the cateList field just
				// assigned.
				toolsViewAdapter = new ToolsViewAdapte();
				toolsView.setAdapter(toolsViewAdapter);
			}
		} else if (threadName.equals("list1")) {
			/** 新闻列表JSON解析 */
			try {
				List<ArticleListBean> newList = JSON.parseArray(result, ArticleListBean.class);
				if (newList != null && newList.size() > 0) {
					artiList = newList;
					// Only the first non-empty news list posts the ticker; islubo then turns
					// false, so later refreshes do not post again.
					if (islubo) {
						mHandler.postDelayed(mImageTimerTask, 3000);
						islubo = false;
					}
					// The adapter is given artiList and also reads that same field in getView.
					gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(artiList, context);
					sy_news_lv.setAdapter(gridViewAdapter);
				}
			} catch (Exception e) {

				e.printStackTrace();
			}
		} else if (threadName.equals("goodsList")) {
			/** 商品列表JSON解析 */
			List<MallBean> newMallList = null;
			try {
				// If parsing throws, mallList keeps its previous value and the grid is left as
				// it is.
				newMallList = JSON.parseArray(result, MallBean.class);

			} catch (Exception e) {

				e.printStackTrace();
			}
			if (newMallList != null && newMallList.size() > 0) {
				// The field is replaced only by a non-empty parse, so an empty response keeps the
				// goods already shown.
				mallList = newMallList;
				MallListAdapter jiListAdapter = new MallListAdapter(mallList);
				sy_goods_gv.setAdapter(jiListAdapter);
			}
		}
		// Called for every response; during a pull-to-refresh, the first of the six replies ends
		// the refresh state.
		refresh_lv.onRefreshComplete();

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		try {
			((View) lldot.getChildAt(oldPosition)).setBackgroundResource(gRes.getDrawableId("btn"));
			((View) lldot.getChildAt(position)).setBackgroundResource(gRes.getDrawableId("dot34"));
			currentItem = position;
			oldPosition = position;
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh sends all six requests again.
		inData(0);
	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * 商品分类数据适配器
	 */
	class ToolsViewAdapte extends BaseAdapter {
		private TextPaint tp;

		@SuppressLint("NewApi")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row view is inflated on every call; convertView is not reused.
			View view = View.inflate(context, gRes.getLayoutId("index_tools_item135"), null);
			TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
			ImageView img = (ImageView) view.findViewById(gRes.getViewId("img"));
			String thumb = cateList.get(position).thumb;
			// A null or empty thumb shows the local placeholder without any network load.
			if (thumb != null) {
				if (thumb.equals("")) {
					img.setImageResource(gRes.getDrawableId("mallquantu1"));
				} else {
					Picasso.with(context).load(MCResource.valueOf(thumb)).placeholder(gRes.getDrawableId("mallquantu1")).error(gRes.getDrawableId("mallquantu1"))
							.into(img);
				}
			} else {
				img.setImageResource(gRes.getDrawableId("mallquantu1"));
			}
			name.setText(cateList.get(position).typename);
			return view;
		}

		@Override
		public int getCount() {
			// Caps the grid at 4 cells; for example, 7 categories show 4 and 2 categories show 2.
			return cateList.size() > 4 ? 4 : cateList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

	}

	/**
	 * 工具栏以下界面
	 */
	class IndexGridViewAdapter extends BaseAdapter {
		List<CateListBean> mCateList;
		private View inflate;

		public IndexGridViewAdapter(List<CateListBean> cateList) {
			this.mCateList = cateList;
		}

		@Override
		public int getCount() {
			// Shows list entries 3 to 5; a list of 5 gives 2 cells, 8 or more gives 3, and fewer
			// than 3 gives a negative count.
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
			// Rows are offset by 3, so cell 0 shows mCateList entry 3.
			mtitile.setText(mCateList.get(position + 3).catname);
			mintro.setText(mCateList.get(position + 3).introduce);
			// The thumbnail is resized to 200 × 200 and cropped by CircleTransform before it is
			// displayed.
			Picasso.with(context).load(MCResource.valueOf(mCateList.get(position + 3).thumb)).resize(200, 200).transform(new CircleTransform())
					.placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(thumb);
			return inflate;
		}
	}

	/**
	 * 热门商品分类数据适配器
	 */
	class MallViewAdapte extends BaseAdapter {

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("index_mall_item136"), null);
			TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
			TextView intro = (TextView) view.findViewById(gRes.getViewId("intro"));
			ImageView img = (ImageView) view.findViewById(gRes.getViewId("img"));
			LinearLayout layout = (LinearLayout) view.findViewById(gRes.getViewId("linearLayout1"));
			String thumb = mallCateList.get(position).thumb;
			Picasso.with(context).load(MCResource.valueOf(thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj"))
					.into(img);
			name.setText(mallCateList.get(position).catname);
			intro.setText(mallCateList.get(position).introduce);
			return view;
		}

		@Override
		public int getCount() {
			// Caps at 4 cells, the same way the category grid does.
			return mallCateList.size() > 4 ? 4 : mallCateList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

	}

	/**
	 * 轮播
	 */
	private class MyAdapter extends PagerAdapter {
		/**
		 * Holds the pages currently instantiated; instantiateItem and destroyItem add and remove
		 * each one together with the container.
		 */
		private ArrayList<View> mAdView = new ArrayList<View>();
		private Context mContext;
		private List<Def1LbtBean> lbtList;

		public MyAdapter(Context context, List<Def1LbtBean> lbtList) {
			mContext = context;
			this.lbtList = lbtList;
		}

		@Override
		public int getCount() {

			return lbtList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {

			// Each page's key object is its own view, so identity is the match.
			return view == obj;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			String imageUrl = lbtList.get(position).getThumb();

			View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
			ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (lbtList.get(position).image_url != null && !lbtList.get(position).image_url.equals("")) {
						Intent it = new Intent(context, WebViewActivty.class);
						it.putExtra("data", lbtList.get(position).image_url);
						it.putExtra("title", lbtList.get(position).title);
						context.startActivity(it);
					}
				}
			});
			Picasso.with(context).load(MCResource.valueOf(imageUrl)).placeholder(gRes.getDrawableId("default_gg"))
					.error(gRes.getDrawableId("default_gg")).into(imageView);
			mAdView.add(view);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Detaches the page and drops it from mAdView, so the list tracks only live pages.
			container.removeView((View) object);
			mAdView.remove(object);
		}
	}

	/**
	 * 列表项控件
	 */
	public class viewHolder {
		public ImageView goods_img;
		public TextView price;
		public TextView ind;
		public TextView yishou;
		public TextView address;
		public TextView update;
		public ImageView store_img;
		public TextView fans;
		public TextView zxzx;
		public TextView storeName;
		public TextView dianzan;
		public TextView tejia;
		public ImageView logo;
		public MyGridView item_gv;
		public LinearLayout ll;
		TextView title;
		TextView pinglun;
		TextView author;
		TextView time;
		ImageView image;
		public ImageView thumb;
		public HorizontalListView horizon_list;
		public TextView hits;
	}

	/** 推荐企业 */
	class MyListAdapter extends BaseAdapter {
		private List<EnterpriseBean> mList;

		public MyListAdapter(List<EnterpriseBean> resultList) {
			mList = resultList;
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
			viewHolder viewHolder1 = new viewHolder();
			View v = View.inflate(context, gRes.getLayoutId("item_index_store_list135"), null);
			viewHolder1.tejia = (TextView) v.findViewById(gRes.getViewId("liulan"));
			viewHolder1.logo = (ImageView) v.findViewById(gRes.getViewId("image"));
			viewHolder1.storeName = (TextView) v.findViewById(gRes.getViewId("name"));
			EnterpriseBean enterpriseBean = mList.get(position);
			if (enterpriseBean != null) {
				viewHolder1.storeName.setText(enterpriseBean.company);
				// Example: hits 12 gives the label "浏览：12词".
				viewHolder1.tejia.setText("浏览：" + enterpriseBean.hits + "词");
				// The logo is loaded only when mall_thumb has at least one entry, and only the
				// first entry's thumb is used.
				if (enterpriseBean.mall_thumb != null && enterpriseBean.mall_thumb.size() > 0) {
					Picasso.with(context).load(MCResource.valueOf(enterpriseBean.mall_thumb.get(0).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
							.error(gRes.getDrawableId("defaultbj")).into(viewHolder1.logo);
				}
			}
			return v;
		}
	}

	/** 资讯列表 */
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {

		private View view_line;
		private LinearLayout ll;
		private TextView title;
		private TextView body;
		private TextView yuedu;
		private TextView author;
		private TextView time;
		private TextView zhiding;
		private TextView pinglun;
		private ImageView image;
		private ImageView image1;

		public GridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item137"), null);
			image1 = (ImageView) view.findViewById(gRes.getViewId("img1"));
			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			body = (TextView) view.findViewById(gRes.getViewId("body"));
			author = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
			time = (TextView) view.findViewById(gRes.getViewId("time"));
			// Both top branches hide image1; only non-top items load their thumb into image.
			if (artiList.get(position).top.equals("1")) {
				if (artiList.get(position).thumb == null || artiList.get(position).thumb.equals("")) {
					image1.setVisibility(View.GONE);
				} else {
					image1.setVisibility(View.GONE);
				}
			} else {
				image1.setVisibility(View.GONE);
				if (artiList.get(position).thumb == null || artiList.get(position).thumb.equals("")) {
				} else {
					Picasso.with(context).load(MCResource.valueOf(artiList.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
							.error(gRes.getDrawableId("defaultbj")).into(image);
				}
			}
			title.setText(artiList.get(position).title);
			body.setText(artiList.get(position).introduce);
			author.setText(artiList.get(position).comment + "条评论");
			// addtime is in seconds
			String addtime = artiList.get(position).addtime;
			// Formats in the device's default time zone.
			SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
			Date date1 = new Date(Long.parseLong(addtime) * 1000);
			String time1 = formatter1.format(date1);
			time.setText(time1);
			return view;
		}
	}

	/**
	 * 商品列表数据适配器
	 */
	class MallListAdapter extends BaseAdapter {
		private List<MallBean> mList;

		public MallListAdapter(List<MallBean> resultList) {
			mList = resultList;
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
			viewHolder viewHolder1 = new viewHolder();
			View v = View.inflate(context, gRes.getLayoutId("item_index_goods_list140"), null);
			viewHolder1.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
			viewHolder1.price = (TextView) v.findViewById(gRes.getViewId("price"));
			viewHolder1.title = (TextView) v.findViewById(gRes.getViewId("title"));
			ViewGroup.LayoutParams params = viewHolder1.thumb.getLayoutParams();
			// Makes a square thumb of half the screen width minus 15 dp; for example, a 1080 px
			// screen at density 3 gives 540 - 45 = 495 px.
			int height = (ScreenUtils.getScreenWidth(context) / 2) - Dp2pxUtil.dip2px(context, 15);
			int width = (ScreenUtils.getScreenWidth(context) / 2) - Dp2pxUtil.dip2px(context, 15);
			params.height = height;
			params.width = width;
			viewHolder1.thumb.setLayoutParams(params);
			MallBean enterpriseBean = mList.get(position);
			if (enterpriseBean != null) {
				Picasso.with(context).load(MCResource.valueOf(enterpriseBean.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj")).into(viewHolder1.thumb);
				// The price is shown prefixed with the yen sign.
				viewHolder1.price.setText("¥" + enterpriseBean.price);
				viewHolder1.title.setText(enterpriseBean.title);
			}
			return v;
		}
	}

	/****************************************************************** 新闻轮播 ******************************************************************/

	private Handler mHandler = new Handler();

	/**
	 * Needs a non-null artiList; it runs only after a news list has arrived.
	 */
	private Runnable mImageTimerTask = new Runnable() {
		@Override
		public void run() {
			if (lbtext != null) {
				// Cycles the index; with 3 articles it steps 0, 1, 2, 0. The task then reposts
				// itself after 3000 ms.
				if (lbindex < artiList.size() - 1) {
					lbindex++;
				} else {
					lbindex = 0;
				}
				aphltext(lbtext, lbindex);
				mHandler.postDelayed(mImageTimerTask, 3000);
			}
		}
	};

	/**
	 * Plays anim1to0 on the view, then, in the end callback, sets the headline text and plays
	 * anim0to1.
	 */
	protected void aphltext(final View newscontent, final int index) {
		animation = AnimationUtils.loadAnimation(context, R.anim.anim1to0);
		// setFillAfter keeps the first animation's end state until the second animation starts.
		animation.setFillAfter(true);
		newscontent.startAnimation(animation);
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
				// The text changes only after the first animation has ended, so the new title
				// appears as the second animation begins.
				text.setText(artiList.get(index).title);
				animation2 = AnimationUtils.loadAnimation(context, R.anim.anim0to1);
				newscontent.startAnimation(animation2);
			}
		});
	}
}
