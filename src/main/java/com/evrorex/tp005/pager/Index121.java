/*
 * Builds a home screen that shows a looping banner carousel, two single ad images, a category
 * grid, a goods list and a news list inside one pull-to-refresh list. Each request is sent through
 * setRequst with a string tag, and onfinish matches that tag to parse the JSON with fastjson and
 * rebuild the matching adapter. The list has no rows of its own; all content lives in three header
 * panels, and three tabs swap which panel is attached, tracked by viewflag1..3. The data lists are
 * fields shared by the adapters and the click listeners, and they are replaced only from onfinish.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Article.ArticleListBean;
import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.MyListView;
import com.evrorex.tp005.view.RefreshListView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 首页 轮播图 和 菜单列表
 */
public class Index121 extends BasePager implements RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {
	private static final int REQUEST_CODE_SCAN = 0;
	// 刷新
	private RefreshListView refresh_lv;
	/**
	 * Tab labels. Tapping one shows its red underline and attaches its header panel.
	 */
	private TextView sy_fl_tv;
	private TextView sy_goods_tv;
	private TextView sy_news_tv;
    /**
     * 广告轮播
     */
    private LoopViewPager loopViewPager;
    /**
     * Starts as two placeholder beans from initViews, then is reassigned by each "lbt" response.
     */
    private List<Def1LbtBean> lbtList;
    private List<ArticleListBean> artiList;
    /**
     * Null until a non-empty "zxcate1" response arrives. ToolsViewAdapter and the grid click
     * listener read this field directly.
     */
    private List<CateListBean> cateList;

	private ArrayList<GridView> array;
	// 商品分类
	private MyGridView sy_tools_gv;
	private ToolsViewAdapter toolsViewAdapter;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private List<MallBean> mallList;
	private ImageView guanggao,guanggao2;

	private MyListView sy_goods_lv;

	private MyListView sy_news_lv;

	private TextView red_line1;

	private TextView red_line2;

	private TextView red_line3;
	/**
	 * Header panels: carousel and categories, goods with ad slot 1, and news with ad slot 2. Only
	 * one is attached to refresh_lv at a time.
	 */
	private View reFview;
	private View reFview2;
	private View reFview3;
	private int mPosition;
	/**
	 * Exactly one flag is true at any time. It marks the attached panel, which starts as reFview
	 * because initView attaches it first.
	 */
	private boolean viewflag1 = true;
	private boolean viewflag2 = false;
	private boolean viewflag3 = false;

	private SharedPrefUtil prefUtil;

	private TextView search;

	public Index121(Context context) {
		super(context);

		//轮播活动图
		this.lbtRequest();
		
		//广告位
		this.guangGaoRequest1();
		this.guangGaoRequest2();
		
		// Categories are fetched only when none are held yet or at most one is held. A held list
		// of two or more is kept across refreshes.
		if (cateList == null || (cateList!=null&&cateList.size() <= 1)) {
			//全部分类
			this.cateRequest();
		}
		//商品列表
		this.GoodsListRequest();
		//资讯列表
		this.zxListRequest("","");
	}
	/**
	 * 初始化view
	 */
	@SuppressLint("NewApi")
	@Override
	public View initView() {
		// index21 holds the tab bar and refresh_lv. gRes resolves every layout, view and drawable
		// id by its name.
		prefUtil = new SharedPrefUtil(context, "dianzan");
		View view = View.inflate(context, gRes.getLayoutId("index21"), null);
		sy_fl_tv = (TextView) view.findViewById(gRes.getViewId("sy_fl_tv"));
		sy_goods_tv = (TextView) view.findViewById(gRes.getViewId("sy_goods_tv"));
		sy_news_tv = (TextView) view.findViewById(gRes.getViewId("sy_news_tv"));
		red_line1 = (TextView) view.findViewById(gRes.getViewId("red_line1"));
		red_line2 = (TextView) view.findViewById(gRes.getViewId("red_line2"));
		red_line3 = (TextView) view.findViewById(gRes.getViewId("red_line3"));
		// Only the first underline stays visible, which matches viewflag1 starting true.
		red_line2.setVisibility(View.INVISIBLE);
		red_line3.setVisibility(View.INVISIBLE);
		refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
		// All three panels are inflated once and reused. The ad and list views below are found
		// even in detached panels, so responses can fill them before their tab is opened.
		reFview = View.inflate(context, gRes.getLayoutId("pager_index121"), null);
		reFview2 = View.inflate(context, gRes.getLayoutId("pager_index121_2"), null);
		reFview3 = View.inflate(context, gRes.getLayoutId("pager_index121_3"), null);
		refresh_lv.addHeaderView(reFview);
		guanggao = (ImageView) reFview2.findViewById(gRes.getViewId("guanggaowei"));
		guanggao2 = (ImageView) reFview3.findViewById(gRes.getViewId("guanggaowei2"));
		sy_tools_gv = (MyGridView) reFview.findViewById(gRes.getViewId("tools"));
		sy_goods_lv = (MyListView) reFview2.findViewById(gRes.getViewId("sy_goods_lv"));
		sy_news_lv = (MyListView) reFview3.findViewById(gRes.getViewId("sy_news_lv"));
		// The carousel lives in reFview, so this call needs that panel rather than the root view.
		initViews(reFview);
		initRefresh_lv();
		// Sends every request again. The results arrive later in onfinish.
		inData(mPosition);
		return view;
	}
	@Override
	public void inData(int position) {
		//轮播活动图
		this.lbtRequest();
		
		//广告位
		this.guangGaoRequest1();
		this.guangGaoRequest2();
		
		if (cateList == null || (cateList!=null&&cateList.size() <= 1)) {
			//全部分类
			this.cateRequest();
		}
		//商品列表
		this.GoodsListRequest();
		//资讯列表
		this.zxListRequest("","");
	}

	private void initRefresh_lv() {
		// An adapter with zero rows. The list exists only to scroll and refresh the header panel.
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
		// A pull gesture calls onRefresh, which re-runs inData.
		refresh_lv.setOnRefreshListener(this);
	}

	// 得到控件Y轴距离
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
	 * <p>初始化轮播图</p>
	 * @param view
	 */
	private void initViews(View view) {
		loopViewPager = (LoopViewPager) view.findViewById(gRes
				.getViewId("pager"));
		// Keeps two pages on each side of the current page instantiated.
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);
		// Two empty placeholder beans give the carousel pages before the "lbt" response arrives.
		// Their image_url is empty, so tapping them opens nothing.
		lbtList = new ArrayList<Def1LbtBean>();
		Def1LbtBean bean1 = new Def1LbtBean();
		bean1.thumb = "";
		bean1.image_url = "";
		Def1LbtBean bean2 = new Def1LbtBean();
		bean2.thumb = "";
		bean2.image_url = "";
		lbtList.add(bean1);
		lbtList.add(bean2);
		loopViewPager.setAdapter(new MyAdapter(context
				.getApplicationContext(), lbtList));
	}

	/**
	 * The tag passed to setRequst is the same string that onfinish matches. itemid 2 selects the
	 * carousel, and 7 and 8 select the two ad slots below.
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
	 * Requests ten news items under mid 21. Results are handled by the "list1" branch.
	 */
	private void zxListRequest(String catid, String keyword) {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("pagenum", "10");
		setRequst(params, "list1");
	}
	/**
	 * Requests ten goods under mid 16. Results are handled by the "goodsList" branch.
	 */
	private void GoodsListRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "10");
		setRequst(params, "goodsList");
	}
	/**
	 * Asks for six mall categories, the same count ToolsViewAdapter.getCount caps the grid at.
	 */
	private void cateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "1");
		params.put("pagenum", "6");
		setRequst(params, "zxcate1");
	}
	/**
	 * 加载轮播图图片的适配器
	 */
	private class MyAdapter extends PagerAdapter {
		private Context mContext;
		/**
		 * Holds the page views that are currently instantiated: added in instantiateItem, removed
		 * in destroyItem.
		 */
		private ArrayList<View> mAdView = new ArrayList<View>();
		private List<Def1LbtBean> lbtList;

		public MyAdapter(Context context, List<Def1LbtBean> lbtList) {
			mContext = context;
			this.lbtList = lbtList;
		}

		@Override
		public int getCount() {
			// Caps the page count at six. For example, 8 beans give 6 pages and 3 beans give 3
			// pages.
			return lbtList.size() > 5 ? 6 : lbtList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// thumb supplies the image, while image_url is the link opened on tap.
			String imageUrl = lbtList.get(position).getThumb();
			View view = LayoutInflater.from(mContext).inflate(
					gRes.getLayoutId("header_viewpager"), null);
			ImageView imageView = (ImageView) view.findViewById(gRes
					.getViewId("header_imageview"));

			// Uses the outer pager's context, not mContext, to start the web page activity with
			// the link and title.
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The placeholders set image_url to "", but parsed beans may omit it, so a
					// null value is treated like an empty one.
					if (lbtList.get(position).image_url != null && !lbtList.get(position).image_url.equals("")) {
						Intent it = new Intent(context, WebViewActivty.class);
						it.putExtra("data", lbtList.get(position).image_url);
						it.putExtra("title", lbtList.get(position).title);
						context.startActivity(it);
					}
				}
			});

			/**
			 * 使用第三方图片加载工具类Picasso加载图片
			 */
			// 此时是异步加载 有可能会出现imageView没填充图片，就已经加到viewpager上的情况
			// 所以viewpager刚开始滑动时，图片可能会不显示
			Picasso.with(context).load(MCResource.valueOf(imageUrl))
					.placeholder(gRes.getDrawableId("default_gg"))
					.error(gRes.getDrawableId("default_gg")).into(imageView);

			mAdView.add(view);
			// The view itself is returned as the page key. isViewFromObject compares by identity,
			// so destroyItem gets this same view back.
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
	 * 点击事件的监听
	 */
	@Override
	public void setOnclick() {
		// Each tab handler sets the underlines first. If its panel is not attached yet, it swaps
		// the header and flips the flags so exactly one stays true.
		sy_fl_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				red_line1.setVisibility(View.VISIBLE);
				red_line2.setVisibility(View.INVISIBLE);
				red_line3.setVisibility(View.INVISIBLE);
				// This panel is already attached, so only the underlines change.
				if (viewflag1) { return; }
				if (viewflag2) {
					viewflag2 = false;
					viewflag1 = true;
					refresh_lv.removeHeaderView(reFview2);
					refresh_lv.addHeaderView(reFview);
				} else if (viewflag3) {
					viewflag3 = false;
					viewflag1 = true;
					refresh_lv.removeHeaderView(reFview3);
					refresh_lv.addHeaderView(reFview);
				}
			}
		});
		sy_goods_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				red_line1.setVisibility(View.INVISIBLE);
				red_line2.setVisibility(View.VISIBLE);
				red_line3.setVisibility(View.INVISIBLE);
				if (viewflag1) {
					viewflag1 = false;
					viewflag2 = true;
					refresh_lv.removeHeaderView(reFview);
					refresh_lv.addHeaderView(reFview2);
				} else if (viewflag2) {
					return;
				} else if (viewflag3) {
					viewflag3 = false;
					viewflag2 = true;
					refresh_lv.removeHeaderView(reFview3);
					refresh_lv.addHeaderView(reFview2);
				}
			}
		});
		
		sy_news_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				red_line1.setVisibility(View.INVISIBLE);
				red_line2.setVisibility(View.INVISIBLE);
				red_line3.setVisibility(View.VISIBLE);
				if (viewflag1) {
					viewflag1 = false;
					viewflag3 = true;
					refresh_lv.removeHeaderView(reFview);
					refresh_lv.addHeaderView(reFview3);
				} else if (viewflag2) {
					viewflag2 = false;
					viewflag3 = true;
					refresh_lv.removeHeaderView(reFview2);
					refresh_lv.addHeaderView(reFview3);
				} else if (viewflag3) {
					return;
				}
			}
		});
		// Opens the category's mall list with its typeid and typename. If cateList is still null
		// or the index is out of range, the exception is caught and printed.
		sy_tools_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					Intent mIntent = new Intent(context, MallList.class);
					mIntent.putExtra("mycatid", cateList.get(position).typeid);
					mIntent.putExtra("name", cateList.get(position).typename);
					context.startActivity(mIntent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		sy_goods_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Intent intent = new Intent(context, MallShow.class);
				// Not guarded like the other lists. mallList is only replaced together with the
				// adapter, so it always matches the rows shown.
				intent.putExtra("id", mallList.get(position).itemid);
				context.startActivity(intent);
			}
		});
		// Opens the article by itemid with an empty catid. Lookup failures are caught and printed.
		sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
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
		
	}

	@Override
	protected void onfinish(String content, String threadName) {
		// Dispatches on the request tag. Whatever the tag, refresh_lv.onRefreshComplete runs after
		// the branch.
		if (threadName.equals("lbt")) {
			try {
				// The field is reassigned even when the result is empty. The current MyAdapter
				// keeps its own list reference, so the pages change only when a non-empty list
				// installs a new adapter.
				lbtList = JSON.parseArray(content, Def1LbtBean.class);
				if (lbtList != null && lbtList.size() > 0) {
					// Called before the adapter is replaced.
					loopViewPager.stopImageTimerTask();
					loopViewPager.setAdapter(new MyAdapter(context
							.getApplicationContext(), lbtList));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (threadName.equals("guangGao1")) {
			try {
				// Only the first bean is used. The final local shadows the field, so the listener
				// captures this response's list. An empty result throws on get(0), which is
				// caught, leaving the image and listener as they were.
				final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg"))
						.into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")) {
							Intent it = new Intent(context,WebViewActivty.class);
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
				// Same handling as slot 1, applied to the second ad image.
				final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg"))
						.into(guanggao2);
				guanggao2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")) {
							Intent it = new Intent(context,WebViewActivty.class);
							it.putExtra("data", lbtList.get(0).image_url);
							it.putExtra("title", lbtList.get(0).title);
							context.startActivity(it);
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}  else if (threadName.equals("zxcate1")) {
			// Assigned only on a non-empty result, together with a new grid adapter, because
			// ToolsViewAdapter reads this field directly.
			List<CateListBean> cates = JSON.parseArray(content, CateListBean.class);
			// An empty or null parse keeps the previous categories and grid.
			if (cates != null && cates.size() > 0) {
				cateList = cates;
				try {
					toolsViewAdapter = new ToolsViewAdapter();
					sy_tools_gv.setAdapter(toolsViewAdapter);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}else if (threadName.equals("list1")) {
			List<ArticleListBean> articles = JSON.parseArray(content, ArticleListBean.class);
			// An empty result keeps the old news rows and shows a notice instead.
			if (articles != null && articles.size() > 0) {
				artiList = articles;
				gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(artiList, context);
				sy_news_lv.setAdapter(gridViewAdapter);
			} else {
				alertToast("抱歉，暂无相关数据");
			}
		}else if (threadName.equals("goodsList")) {
			// Starts as null, so a parse failure leaves the goods list unchanged.
			List<MallBean> goods = null;
			try {
				goods = JSON.parseArray(content, MallBean.class);
			}catch (Exception e){
				e.printStackTrace();
			}
			if (goods != null && goods.size() > 0) {
				mallList = goods;
				MallListAdapter jiListAdapter = new MallListAdapter(mallList);
				sy_goods_lv.setAdapter(jiListAdapter);
			}
		}
		// Runs once per response. One refresh sends up to six requests, so it is called up to six
		// times.
		refresh_lv.onRefreshComplete();
	}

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
		// inData ignores its position argument and resends every request.
		this.inData(mPosition);
	}

	@Override
	public void onLoadMore() {
	}
	/**
	 * Reads the outer cateList field on each call, so it must only be set as an adapter after
	 * cateList holds data.
	 */
	class ToolsViewAdapter extends BaseAdapter {
		private TextPaint tp;
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Inflates a new view for every cell; convertView is never reused.
			View view = View.inflate(context, gRes.getLayoutId("index_tools_item121"), null);
			TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
			ImageView img = (ImageView) view.findViewById(gRes.getViewId("img"));
			String thumb = cateList.get(position).thumb;
			// A null or empty thumb shows the local drawable directly. Otherwise Picasso loads the
			// thumb, with the same drawable as placeholder and error image.
			if (thumb != null) {
				if (thumb.equals("")) {
					img.setImageResource(gRes.getDrawableId("mallquantu1"));
				} else {
					Picasso.with(context).load(MCResource.valueOf(thumb))
							.placeholder(gRes.getDrawableId("mallquantu1"))
							.error(gRes.getDrawableId("mallquantu1"))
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
			// At most six cells. For example, 9 categories give 6 cells.
			return cateList.size() > 6 ? 6 : cateList.size();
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
	 * Rows are built from the outer artiList field, not from the list held by the superclass.
	 * onfinish sets both to the same list before creating the adapter.
	 */
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
		private LinearLayout ll;
		private ImageView image1;
		private ImageView image;
		private TextView title;
		private TextView body;
		private TextView time;
		private TextView mouth;
		private TextView day;
		private TextView yuedu;
		private TextView pinglun;
		private TextView toutiao;
		private TextView zhiding;
		private TextView author;

		public GridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes
					.getLayoutId("zx_gridview_item121"), null);
			ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			body = (TextView) view.findViewById(gRes.getViewId("body"));
			time = (TextView) view.findViewById(gRes.getViewId("time"));
			yuedu = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
			// The image container is shown only when the article has a non-empty thumb. Otherwise
			// it is GONE, so the row collapses.
			if (artiList.get(position).thumb != null && !artiList.get(position).thumb.equals("")) {
				ll.setVisibility(View.VISIBLE);
				Picasso.with(context).load(MCResource.valueOf(artiList.get(position).thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(image);
			} else {
				ll.setVisibility(View.GONE);
			}
			title.setText(artiList.get(position).title);
			body.setText(artiList.get(position).introduce);
			// The view found by id "copyfrom" shows the article's comment field.
			yuedu.setText(artiList.get(position).comment);
			String addtime = artiList.get(position).addtime;

			java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd");
			// addtime holds Unix seconds, so it is multiplied by 1000L to get milliseconds for
			// Date. It must be a decimal string, because Long.parseLong throws on anything else.
			Date date = new Date(Long.parseLong(addtime)*1000L);
			// Formats the date as yyyy-MM-dd in the device's default time zone.
			String formatTime = format.format(date);
			time.setText(formatTime);
			return view;
		}
	}
	/**
	 * Keeps the list it was built with. onfinish installs a new adapter with each new goods list.
	 */
	class MallListAdapter extends BaseAdapter {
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
			// Returns the position itself, not the bean.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The holder is filled for this call only and is not attached as a tag, so each row is
			// inflated fresh.
			viewHolder viewHolder = new viewHolder();
			View v = View.inflate(context, gRes.getLayoutId("item_index_goods_list121"), null);
			viewHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
			viewHolder.price = (TextView) v.findViewById(gRes.getViewId("price"));
			viewHolder.title = (TextView) v.findViewById(gRes.getViewId("title"));
			viewHolder.tejia = (TextView) v.findViewById(gRes.getViewId("intro"));
			MallBean enterpriseBean = mList.get(position);
			// A null entry leaves the row with its layout defaults.
			if (enterpriseBean != null) {
				Picasso.with(context).load(MCResource.valueOf(enterpriseBean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(viewHolder.thumb);
				viewHolder.price.setText(enterpriseBean.price);
				viewHolder.title.setText(enterpriseBean.title);
				viewHolder.tejia.setText(enterpriseBean.introduce);
			}
			return v;
		}
	}
	/**
	 * MallListAdapter is its only user in this class, and it fills just four fields: thumb, price,
	 * title and tejia.
	 */
	public class viewHolder {
		public LinearLayout ll;
		public ImageView thumb;
		public TextView price;
		public TextView tejia;
		public TextView storeName;
		public ImageView store_img;
		public TextView zxzx;
		public TextView fans;
		public TextView ind;
		public TextView update;
		public TextView dianzan;
		public TextView hits;
		public TextView yishou;
		public MyGridView item_gv;
		public HorizontalListView horizon_list;
		public ImageView cart_iv;
		public ImageView logo;
		ImageView image;
		TextView title ;
		TextView author ;
		TextView time ;
		TextView pinglun ;
		public ImageView goods_img;
		public TextView address;
	}

}
