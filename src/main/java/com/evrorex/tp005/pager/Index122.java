/*
 * Builds a home page that stacks a carousel, two ad banners, six mall category titles, a goods
 * grid and a news list into one header view of a pull-to-refresh list. Each request method sends
 * parameters through setRequst with a tag, and onfinish branches on that tag to parse the JSON
 * reply with fastjson and fill the matching view. The replies also store mallCateList, goodsList
 * and artiList, which the click listeners from setOnclick and the news adapter read later. A pull
 * to refresh calls inData again, which resends every request, and each handled reply normally ends
 * the refresh spinner.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.evrorex.tp005.utils.Dp2pxUtil;
import com.evrorex.tp005.utils.ScreenUtils;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.MyListView;
import com.evrorex.tp005.view.RefreshListView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The class registers itself as the carousel's page listener and the list's refresh listener, but
 * all three page callbacks are empty, so only onRefresh does any work.
 */
public class Index122 extends BasePager implements RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener, ViewPager.OnPageChangeListener {
	private SharedPrefUtil prefUtil;
	private RefreshListView refresh_lv;
	private TextView class_title_tv1, class_title_tv2, class_title_tv3,
			class_title_tv4, class_title_tv5, class_title_tv6;
	/**
	 * Set by inData and passed back to inData by onRefresh, so a refresh reloads the same
	 * position.
	 */
	private int mPosition;
	private List<Def1LbtBean> lbtList;
	/**
	 * Stays null until a "mallcate1" reply arrives; the six title click handlers read indexes 0 to
	 * 5 from it.
	 */
	private List<CateListBean> mallCateList;
	/**
	 * Read by position in the goods grid click handler, so it must hold the same items the grid
	 * adapter shows.
	 */
	private ArrayList<MallBean> goodsList;
	private LoopViewPager loopViewPager;
	private MyListView sy_news_lv;
	private MyGridView sy_goods_gv;
	/**
	 * The news list adapter and its click handler both index into this field rather than into the
	 * adapter's own list.
	 */
	private List<ArticleListBean> artiList;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private static final int REQUEST_CODE_SCAN = 0;
	private ImageView guanggao, guanggao2;
	private View reFview;

	/**
	 * Sends five requests on construction; the mall category request is not among them and goes
	 * out only through inData.
	 */
	public Index122(Context context) {
		super(context);
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		GoodsListRequest();
		zxListRequest("", "");
	}

	@SuppressLint("NewApi")
	@Override
	public View initView() {
		prefUtil = new SharedPrefUtil(context, "dianzan");
		View view = View.inflate(context, gRes.getLayoutId("index22"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
		// This inflated header carries all visible content, because the list's own adapter reports
		// zero rows.
		reFview = View.inflate(context, gRes.getLayoutId("pager_index122"), null);
		refresh_lv.addHeaderView(reFview);
		class_title_tv1 = (TextView) reFview.findViewById(gRes.getViewId("class_title_tv1"));
		class_title_tv2 = (TextView) reFview.findViewById(gRes.getViewId("class_title_tv2"));
		class_title_tv3 = (TextView) reFview.findViewById(gRes.getViewId("class_title_tv3"));
		class_title_tv4 = (TextView) reFview.findViewById(gRes.getViewId("class_title_tv4"));
		class_title_tv5 = (TextView) reFview.findViewById(gRes.getViewId("class_title_tv5"));
		class_title_tv6 = (TextView) reFview.findViewById(gRes.getViewId("class_title_tv6"));
		sy_goods_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_goods_gv"));
		sy_news_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_news_lv"));
		guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
		guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));
		// The empty adapter and listener are installed and the carousel is seeded before inData,
		// so views exist when requests are sent.
		initRefresh_lv();
		initViews(reFview);
		inData(mPosition);
		return view;
	}

	/**
	 * Seeds the carousel with two entries whose image_url is empty, so taps on them do nothing
	 * until the "lbt" reply replaces the adapter.
	 */
	private void initViews(View view) {
		loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
		loopViewPager.setOffscreenPageLimit(2);// 保证每次滑动都有数据显示，切换更平滑
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);

		lbtList = new ArrayList<Def1LbtBean>();

		Def1LbtBean def1LbtBean = new Def1LbtBean();
		def1LbtBean.thumb = "";
		def1LbtBean.image_url = "";

		Def1LbtBean def1LbtBean1 = new Def1LbtBean();
		def1LbtBean1.thumb = "";
		def1LbtBean1.image_url = "";

		lbtList.add(def1LbtBean);
		lbtList.add(def1LbtBean1);

		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(),
				lbtList));
	}

	/**
	 * Sends six independent requests; their replies reach onfinish one at a time, in whatever
	 * order they arrive.
	 */
	@Override
	public void inData(int position) {
		this.mPosition = position;
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		mallcateRequest();
		GoodsListRequest();
		zxListRequest("", "");
	}

	/**
	 * Installs an adapter with no rows so the list can show its header view, and routes
	 * pull-to-refresh to onRefresh.
	 */
	private void initRefresh_lv() {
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
	}

	/**
	 * Estimates the vertical scroll offset from the first visible child, assuming every row has
	 * that child's height. Example: position 2, height 100, top -30 gives 30 + 200 - 100 = 130.
	 * Returns 0 when no child is laid out.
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
	 * 轮播图接口请求
	 */
	private void lbtRequest() {
		// Carousel request; the tag "lbt" routes the reply to the carousel branch of onfinish.
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "2");
		setRequst(params, "lbt");
	}

	/**
	 * 第1个广告位请求
	 */
	private void guangGaoRequest1() {
		// Same request as the carousel but for another itemid; the reply goes to the first banner.
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "7");
		setRequst(params, "guangGao1");
	}

	/**
	 * 第2个广告位请求
	 */
	private void guangGaoRequest2() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "8");
		setRequst(params, "guangGao2");
	}

	/**
	 * 商品列表接口请求
	 */
	private void GoodsListRequest() {
		// Goods request; the reply is routed by "goodsList1" to the grid.
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "10");
		setRequst(params, "goodsList1");
	}

	/**
	 * 资讯详细列表接口请求
	 */
	private void zxListRequest(String catid, String keyword) {
		// The catid and keyword arguments are not put into params, so every call sends the same
		// request.
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("pagenum", "10");
		setRequst(params, "list1");
	}

	/**
	 * 商城栏目接口请求
	 */
	private void mallcateRequest() {
		// The reply, tagged "mallcate1", fills the six category titles and mallCateList.
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("mid", "16");
		params.put("ctype", "2");
		setRequst(params, "mallcate1");
	}

	/**
	 * Each of the six title handlers opens MallList for its own index. A null list shows a toast,
	 * and a list too short for the index throws IndexOutOfBoundsException, which the catch turns
	 * into the same toast: with four categories, tapping the fifth title calls get(4) and toasts.
	 */
	@Override
	public void setOnclick() {
		class_title_tv1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (mallCateList == null) {
						alertToast("抱歉，暂无相关数据");
					} else {
						Intent intent = new Intent(context, MallList.class);
						intent.putExtra("id", mallCateList.get(0).catid);
						intent.putExtra("name", mallCateList.get(0).catname);
						context.startActivity(intent);
					}

				} catch (Exception e) {
					e.printStackTrace();
					alertToast("抱歉，暂无相关数据");
				}
			}
		});
		class_title_tv2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (mallCateList == null) {
						alertToast("抱歉，暂无相关数据");
					} else {
						Intent intent = new Intent(context, MallList.class);
						intent.putExtra("id", mallCateList.get(1).catid);
						intent.putExtra("name", mallCateList.get(1).catname);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("抱歉，暂无相关数据");
				}
			}
		});
		class_title_tv3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (mallCateList == null) {
						alertToast("抱歉，暂无相关数据");
					} else {
						Intent intent = new Intent(context, MallList.class);
						intent.putExtra("id", mallCateList.get(2).catid);
						intent.putExtra("name", mallCateList.get(2).catname);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("抱歉，暂无相关数据");
				}
			}
		});
		class_title_tv4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (mallCateList == null) {
						alertToast("抱歉，暂无相关数据");
					} else {
						Intent intent = new Intent(context, MallList.class);
						intent.putExtra("id", mallCateList.get(3).catid);
						intent.putExtra("name", mallCateList.get(3).catname);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("抱歉，暂无相关数据");
				}
			}
		});
		class_title_tv5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (mallCateList == null) {
						alertToast("抱歉，暂无相关数据");
					} else {
						Intent intent = new Intent(context, MallList.class);
						intent.putExtra("id", mallCateList.get(4).catid);
						intent.putExtra("name", mallCateList.get(4).catname);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("抱歉，暂无相关数据");
				}
			}
		});
		class_title_tv6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (mallCateList == null) {
						alertToast("抱歉，暂无相关数据");
					} else {
						Intent intent = new Intent(context, MallList.class);
						intent.putExtra("id", mallCateList.get(5).catid);
						intent.putExtra("name", mallCateList.get(5).catname);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("抱歉，暂无相关数据");
				}
			}
		});
		// This handler has no catch; it relies on goodsList being the same list the grid adapter
		// was built from, which onfinish keeps true.
		sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(context, MallShow.class);
				intent.putExtra("id", goodsList.get(position).itemid);
				context.startActivity(intent);
			}
		});
		// The catch covers artiList being null or shorter than position; the article is opened
		// with an empty catid.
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

	/**
	 * Dispatches one reply by its tag. Every branch falls through to onRefreshComplete, so any
	 * reply, even one that leaves the views unchanged, ends the spinner.
	 */
	@Override
	protected void onfinish(String content, String tag) {
		if (tag.equals("lbt")) {
			try {
				// The placeholder adapter is replaced only by a non-empty list; stopImageTimerTask
				// is called before the new adapter is set.
				lbtList = JSON.parseArray(content, Def1LbtBean.class);
				if (lbtList != null && lbtList.size() > 0) {
					loopViewPager.stopImageTimerTask();
					loopViewPager.setAdapter(new MyAdapter(context
							.getApplicationContext(), lbtList));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (tag.equals("guangGao1")) {
			try {
				// This local list shadows the field and is captured by the click listener. Only
				// its first element is used; an empty or null reply throws at get(0) and is
				// caught, leaving the banner as it was.
				final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg")).into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// An empty or missing link makes the ad a no-op tap.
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
		} else if (tag.equals("guangGao2")) {
			try {
				// Same handling as the first banner, applied to guanggao2.
				final List<Def1LbtBean> lbtList = JSON
						.parseArray(content, Def1LbtBean.class);
				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg")).into(guanggao2);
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
		} else if (tag.equals("mallcate1")) {
			// The field is assigned even when the reply is empty, so an empty list makes the title
			// handlers hit their catch and toast instead of the null check.
			mallCateList = JSON.parseArray(content, CateListBean.class);
			if (mallCateList != null && mallCateList.size() > 0) {
				setData(mallCateList);
			}
		} else if (tag.equals("goodsList1")) {
			// The grid keeps its previous adapter when the reply is empty; otherwise goodsList
			// gets a fresh copy and a new adapter is built on it.
			List<MallBean> mallList = JSON.parseArray(content, MallBean.class);
			if (mallList != null && mallList.size() > 0) {
				goodsList = new ArrayList<MallBean>();
				goodsList.addAll(mallList);
				MallListAdapter ouListAdapter = new MallListAdapter(goodsList);

				sy_goods_gv.setAdapter(ouListAdapter);
			}
		} else if (tag.equals("list1")) {
			// artiList is only replaced when the result is not empty. GridViewAdapter and the news
			// click handler read this field directly, not the adapter's own list.
			List<ArticleListBean> list = JSON.parseArray(content, ArticleListBean.class);
			if (list != null && list.size() > 0) {
				artiList = list;
				gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(
						artiList, context);
				sy_news_lv.setAdapter(gridViewAdapter);
			} else {
				alertToast("抱歉，暂无相关数据");
			}
		}
		refresh_lv.onRefreshComplete();
	}

	/**
	 * Fills the titles in order. A list shorter than six throws at the first missing index and is
	 * caught, so with three categories titles 1 to 3 are set and 4 to 6 keep their old text.
	 */
	private void setData(List<CateListBean> mallCateList) {
		try {
			class_title_tv1.setText(mallCateList.get(0).catname);
			class_title_tv2.setText(mallCateList.get(1).catname);
			class_title_tv3.setText(mallCateList.get(2).catname);
			class_title_tv4.setText(mallCateList.get(3).catname);
			class_title_tv5.setText(mallCateList.get(4).catname);
			class_title_tv6.setText(mallCateList.get(5).catname);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Resends every request; each reply's onfinish calls onRefreshComplete.
	 */
	@Override
	public void onRefresh() {
		inData(mPosition);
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

	/**
	 * Carousel adapter. destroyItem removes pages taken off screen from the container and from
	 * mAdView.
	 */
	private class MyAdapter extends PagerAdapter {

		private Context mContext;

		/**
		 * Holds the pages currently instantiated; destroyItem removes them again.
		 */
		private ArrayList<View> mAdView = new ArrayList<View>();

		/**
		 * Kept as given, so the adapter shows whatever list it was built with, not later changes
		 * to the outer field.
		 */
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
			// Pages are keyed by the view itself, which is what instantiateItem returns.
			return view == obj;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
			mAdView.remove(object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Inflates a fresh page each time. The click listener uses the final position to read
			// this adapter's list, and an empty image_url makes the tap do nothing.
			String imageUrl = lbtList.get(position).getThumb();
			View view = LayoutInflater.from(mContext).inflate(
					gRes.getLayoutId("header_viewpager"), null);

			ImageView imageView = (ImageView) view
					.findViewById(gRes.getViewId("header_imageview"));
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
			Picasso.with(context).load(gRes.valueOf(imageUrl))
					.placeholder(gRes.getDrawableId("default_gg"))
					.error(gRes.getDrawableId("default_gg")).into(imageView);

			mAdView.add(view);
			container.addView(view);

			return view;
		}
	}

	/**
	 * The type parameters are passed to MyBaseAdapter in swapped order. getView ignores the list
	 * given to super and reads the outer artiList, inflating a new row every call without reusing
	 * convertView.
	 */
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
		private ImageView image, image1;
		private TextView body, time, author, pinglun, yuedu, title, zhiding, toutiao, mouth, day;
		private RelativeLayout ll;

		public GridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context,
					gRes.getLayoutId("zx_gridview_item122"), null);
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			body = (TextView) view.findViewById(gRes.getViewId("body"));
			time = (TextView) view.findViewById(gRes.getViewId("time"));
			yuedu = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
			ll = (RelativeLayout) view.findViewById(gRes.getViewId("ll"));

			title.setText(artiList.get(position).title);
			body.setText(artiList.get(position).introduce);
			// Shows the comment count followed by the suffix 评论.
			yuedu.setText(artiList.get(position).comment + "评论");
			// addtime is in seconds
			String addtime = artiList.get(position).addtime;
			// The date is formatted in the device's default time zone.
			SimpleDateFormat simpdate = new SimpleDateFormat("yyyy-MM-dd");
			// Seconds are multiplied by 1000 to get milliseconds for Date; a non-numeric or null
			// addtime makes parseLong throw, and nothing here catches it.
			Date date = new Date(Long.parseLong(addtime) * 1000);
			String format = simpdate.format(date);
			time.setText(format);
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
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the MallBean; item clicks look up goodsList directly
			// instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new holder and a new row are made every call; the holder is not stored as a tag
			// and convertView is not reused.
			viewHolder viewHolder = new viewHolder();
			View v = View.inflate(context, gRes.getLayoutId("item_index_goods_list122"), null);
			viewHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
			viewHolder.cart_iv = (ImageView) v.findViewById(gRes.getViewId("cart_iv"));
			viewHolder.price = (TextView) v.findViewById(gRes.getViewId("price"));
			viewHolder.title = (TextView) v.findViewById(gRes.getViewId("title"));
			viewHolder.tejia = (TextView) v.findViewById(gRes.getViewId("intro"));
			ViewGroup.LayoutParams params = viewHolder.thumb.getLayoutParams();
			// Makes the thumbnail square, with each side half the screen width minus 35dp.
			// Example: on a 1080 px screen where dip2px turns 35dp into 105 px, each side is 540 -
			// 105 = 435 px.
			params.height = ScreenUtils.getScreenWidth(context) / 2 - Dp2pxUtil.dip2px(context, 35);
			params.width = ScreenUtils.getScreenWidth(context) / 2 - Dp2pxUtil.dip2px(context, 35);
			viewHolder.thumb.setLayoutParams(params);

			MallBean enterpriseBean = mList.get(position);
			// A null item leaves the row's default text and images from the layout.
			if (enterpriseBean != null) {
				Picasso.with(context).load(gRes.valueOf(enterpriseBean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj")).into(viewHolder.thumb);
				viewHolder.price.setText("¥" + enterpriseBean.price);
				viewHolder.title.setText(enterpriseBean.title);
				viewHolder.tejia.setText(enterpriseBean.introduce);
			}
			return v;
		}

	}

	/**
	 * MallListAdapter fills only thumb, cart_iv, price, title and tejia on this holder; the other
	 * fields stay null here.
	 */
	public class viewHolder {
		ImageView image;
		TextView author;
		TextView title;
		TextView pinglun;
		TextView time;
		public ImageView logo, cart_iv,store_img,thumb;
		public TextView price, storeName, zxzx, tejia, address, hits, yishou, ind, fans, update, dianzan;
		public RelativeLayout item;
		public LinearLayout img_ll;
		public LinearLayout ll,show_ll;
		public HorizontalListView horizon_list;
	}

}
