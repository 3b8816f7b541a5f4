/*
 * Builds a home screen page: a pull-to-refresh list whose only content is a header view holding an
 * ad carousel with indicator dots, a grid of frequently used functions, a product category grid
 * and a short article grid. The constructor and inData send tagged requests through setRequst.
 * Each response comes back in onfinish, which picks the branch by its tag, parses the JSON into
 * beans, stores the list in a field and installs a fresh adapter. Click listeners installed in
 * setOnclick read those same fields by position to open the matching activity. A pull gesture
 * calls onRefresh, which reissues all requests, and every response ends the refresh animation.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Article.ArticleList;
import com.evrorex.tp005.Article.ArticleListBean;
import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.brand.BrandList;
import com.evrorex.tp005.buy.BuyList;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.enterprise.EnterpriseBean;
import com.evrorex.tp005.enterprise.EnterpriseList;
import com.evrorex.tp005.exhibit.ExhibitList;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.info.InfoList;
import com.evrorex.tp005.job.JobList;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.quote.QuoteList;
import com.evrorex.tp005.sell.SellList;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.RefreshListView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own refresh listener and page-change listener, so the carousel callbacks below drive
 * the dot indicator directly.
 */
public class Index1_2 extends BasePager implements
		RefreshListView.OnRefreshListener,
		LazyViewPager.OnPageChangeListener,
		ViewPager.OnPageChangeListener {
	private View reFview;
	private RefreshListView refresh_lv;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private ToolsViewAdapter toolsViewAdapter;
	private LoopViewPager loopViewPager;
	private LinearLayout lldot;
	private ImageButton qrcode;
	private ImageButton btn_right;
	private ImageView image;
	private Animation animation;
	private MyGridView defult2List, mall_cate;
	private List<Def1LbtBean> lbtList;
	/**
	 * Index of the dot currently drawn as selected; onPageSelected dims this dot before lighting
	 * the new one.
	 */
	private int oldPosition;
	private int currentItem;
	private List<CateListBean> cateList;
	private List<ArticleListBean> artiList;// 文章列表
	private List<EnterpriseBean> storeList;// 供应商列表
	private List<Def1LbtBean> guanggaoList;// 广告列表
	private MyGridView toolsView;
	private List<CateListBean> mallCateList;// 商品分类列表
	private List<TongYongBean> tongYongBeans;
	/**
	 * Subset of tongYongBeans whose setting is "1"; the tools grid adapter and its click handler
	 * both index into this list, so their positions match.
	 */
	private ArrayList<TongYongBean> beans;// 处理过的常用功能列表
	private TextView search;
	private int lbindex = 0;
	private boolean islubo = true;
	private int clickIndex = 0;
	private String mCatid = "";
	/**
	 * Last id passed to inData, replayed by onRefresh so a pull reloads the same page.
	 */
	private int mPosition;
	private int itemid;
	/**
	 * Holds item_value from the "mainlist" response; it stays empty until that response parses.
	 */
	private String phoneString = "";
	private SharedPrefUtil prefUtil;

	/**
	 * 二维码
	 */
	private static final int REQUEST_CODE_SCAN = 0;

	public Index1_2(Context context) {
		super(context);

		// Sends the four content requests right after the base constructor returns. lbtRequest
		// dereferences loopViewPager, so this relies on the view having been built before this
		// point.
		lbtRequest();
		mallcateRequest();
		cateRequest();
		zxListRequest(mCatid, "");
	}

	@SuppressLint("NewApi")
	@Override
	public View initView() {
		// Preferences opened under the name "dianzan"; kept in prefUtil for later use.
		prefUtil = new SharedPrefUtil(context, "dianzan");
		View view = View.inflate(context, gRes.getLayoutId("index_2"), null);// mainlayout
		refresh_lv = (RefreshListView) view.findViewById(gRes
				.getViewId("refresh_lv"));
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
		search = (TextView) view.findViewById(gRes.getViewId("search"));
		reFview = View.inflate(context, gRes.getLayoutId("pager_index_gn2"),
				null);// 头布局！
		// The list has no rows of its own, so everything on the page scrolls as part of this
		// header.
		refresh_lv.addHeaderView(reFview);
		toolsView = (MyGridView) view.findViewById(gRes.getViewId("tools"));
		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		// Starts fully transparent; the scroll listener raises its alpha as the list scrolls down.
		image.setAlpha(0.0F);

		// 头视图加载
		defult2List = (MyGridView) reFview.findViewById(gRes
				.getViewId("defult2list"));

		// 商品分类
		mall_cate = (MyGridView) reFview.findViewById(gRes
				.getViewId("mall_cate"));

		lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));

		// Order matters: initViews must attach the pager adapter and dots before inData sends
		// requests whose responses replace them.
		initViews(reFview);
		initRefresh_lv();
		inData(mPosition);
		return view;
	}

	@Override
	public void inData(int id) {
		// Remembered so onRefresh can repeat the same load.
		this.mPosition = id;

		lbtRequest();
		mallcateRequest();
		cateRequest();
		zxListRequest(mCatid, "");

		// 客服电话
		RequestParams params = new RequestParams();
		params.put("act", "company_setting");
		params.put("item_key", "foot_service_phone");
		// Tag "mainlist" routes the reply to the branch of onfinish that reads item_value into
		// phoneString.
		setRequst(params, "mainlist");
	}

	private void initRefresh_lv() {
		// Zero-count adapter; setting it lets the ListView display its header view and the
		// pull-to-refresh behaviour work while the list itself stays empty.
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
		refresh_lv
				.setScrollViewListener(new RefreshListView.ScrollViewListener() {

					@SuppressLint("NewApi")
					@Override
					public void onScrollChanged(AbsListView pView,
							int pFirstVisibleItem, int pVisibleItemCount,
							int pTotalItemCount) {
						// Alpha grows linearly with scroll distance: 250 px gives 0.5 and 500 px
						// gives 1.0.
						image.setAlpha(getScrollY() / (float) 500);
					}
				});
	}

	/**
	 * Estimates the vertical scroll offset in pixels. It treats every row above the first visible
	 * child as that child's height and subtracts one row height. Example: first visible position
	 * 2, child height 300, top -100 gives 100 + 600 - 300 = 400. No visible child gives 0.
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

	private void initViews(View view) {
		loopViewPager = (LoopViewPager) view.findViewById(gRes
				.getViewId("pager"));
		// Keeps two pages on each side alive, and boundary caching is turned on for the looping
		// pager.
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		// 设置ViewPager页面滑动监听事件
		loopViewPager
				.setOnPageChangeListener((ViewPager.OnPageChangeListener) this);
		// 加载数据
		lbtList = new ArrayList<Def1LbtBean>();
		// Two placeholder entries so the pager and dots have content before the ad response
		// arrives; onfinish replaces them.
		Def1LbtBean bean1 = new Def1LbtBean();
		bean1.thumb = "";
		bean1.image_url = "";
		Def1LbtBean bean2 = new Def1LbtBean();
		bean2.thumb = "";
		bean2.image_url = "";
		lbtList.add(bean1);
		lbtList.add(bean2);
		// Clears old dots so their count always equals the number of carousel entries.
		lldot.removeAllViews();
		for (Def1LbtBean bean : lbtList) {
			ImageView view1 = new ImageView(context);
			view1.setBackgroundResource(gRes.getDrawableId("btn"));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(10, 0, 0, 0);
			view1.setLayoutParams(params);
			lldot.addView(view1);
			lldot.setGravity(Gravity.CENTER);
		}
		MyAdapter adapter = new MyAdapter(context.getApplicationContext(),
				lbtList);
		loopViewPager.setAdapter(adapter);
	}

	// 轮播图
	private void lbtRequest() {
		// Sets the pager's isStop flag before requesting fresh ads; the "lbtindex1" response later
		// stops the timer task and swaps in a new adapter.
		loopViewPager.isStop = true;
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "2");
		setRequst(params, "lbtindex1");
	}

	// 资讯列表
	private void zxListRequest(String catid, String keyword) {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");// 文章的id是21
		// Always the first page of 10 articles; the catid and keyword arguments do not reach the
		// request.
		params.put("page", "1");
		params.put("pagenum", "10");
		setRequst(params, "zxlist");
	}

	// 常用功能
	private void cateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "column");
		// ctype "4" selects the column list that onfinish filters by setting into the tools grid.
		params.put("ctype", "4");
		setRequst(params, "mainmenu");
	}

	// 商品分类
	private void mallcateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("mid", "16");// mall商城模型的id是16
		params.put("ctype", "2");
		setRequst(params, "mallcate1");
	}

	// 点赞
	private void zcRequest(String itemId) {
		RequestParams params = new RequestParams();
		params.put("act", "clike");
		params.put("mid", "4");
		params.put("itemid", itemId);
		params.put("op", "1");
		// Results come back under the tag "aritclezc1", which onfinish does not branch on, so they
		// only end the refresh.
		setRequst(params, "aritclezc1");
	}

	@Override
	public void setOnclick() {
		// 二维码
		qrcode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Started through MainActivity so the scan result returns to that activity with
				// REQUEST_CODE_SCAN. The context must be a MainActivity or this cast throws.
				Intent intent = new Intent(context, CaptureActivity.class);
				((MainActivity) context).startActivityForResult(intent,
						REQUEST_CODE_SCAN);

			}
		});

		// 个人中心
		btn_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Center_Index.class);
				context.startActivity(intent);
			}
		});

		// 商品分类
		mall_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(context, MallList.class);
				// Reads from mallCateList at the tapped position, which matches the adapter built
				// from the same list in onfinish.
				intent.putExtra("id", mallCateList.get(arg2).catid);
				intent.putExtra("name", mallCateList.get(arg2).catname);
				context.startActivity(intent);
			}
		});

		// 常用功能
		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Maps the tapped entry's mid to a screen. Each mid opens its own list activity,
				// and a mid not listed does nothing. The screen opens after startAct's 300 ms
				// delay.
				int mid = beans.get(arg2).mid;
				switch (mid) {
				case 0:
					startAct(Home.class);
					break;
				case 2:
					startAct(Center_Index.class);
					break;
				case 4:
					startAct(EnterpriseList.class);
					break;
				case 5:
					startAct(SellList.class);
					break;
				case 6:
					startAct(BuyList.class);
					break;
				case 7:
					startAct(QuoteList.class);
					break;
				case 8:
					startAct(ExhibitList.class);
					break;
				case 9:
					startAct(JobList.class);
					break;

				case 13:
					startAct(BrandList.class);
					break;
				case 16:
					startAct(Mall.class);
					break;
				case 19:
					startAct(Category.class);
					break;
				case 21:
					startAct(ArticleList.class);// 文章、资讯列表
					break;
				case 22:
					startAct(InfoList.class);
					break;
				}
			}
		});

		// 资讯列表
		defult2List.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Any failure, such as artiList still null or a stale position, is swallowed and
				// the tap does nothing.
				try {
					Intent intent = new Intent(context, ArticleShow.class);
					intent.putExtra("id", artiList.get(arg2).itemid);
					// Passes an empty catid, so ArticleShow receives only the article id.
					intent.putExtra("catid", "");
					context.startActivity(intent);
				} catch (Exception e) {
				}

			}

		});
		// 搜索
		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, SerchFylist.class);
				context.startActivity(intent);
			}
		});

	}

	@Override
	protected void onfinish(String result, String threadName) {

		// Routes each response by the tag it was requested with; all branches fall through to
		// onRefreshComplete, so the spinner stops whichever request finishes.
		if (threadName.equals("lbtindex1")) {// 轮播广告
			// Only results longer than 8 characters are parsed; shorter ones leave the current
			// carousel and dots in place.
			try {
			if (result.length() > 8) {
				lbtList = JSON.parseArray(result, Def1LbtBean.class);

				// Rebuilds one dot per ad so dot indices line up with page positions used in
				// onPageSelected.
				lldot.removeAllViews();
				if (lbtList != null && lbtList.size() > 0) {
					for (Def1LbtBean bean : lbtList) {
						ImageView view = new ImageView(context);
						view.setBackgroundResource(gRes.getDrawableId("btn"));
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
						params.setMargins(10, 0, 0, 0);
						view.setLayoutParams(params);
						lldot.addView(view);
						lldot.setGravity(Gravity.CENTER);
					}
					// Stops the running auto-scroll task before replacing the adapter.
					loopViewPager.stopImageTimerTask();
					loopViewPager.setAdapter(new MyAdapter(context, lbtList));

				}
			}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (threadName.equals("mallcate1")) {

			// A null or empty parse leaves the previous adapter in place.
			List<CateListBean> cateResult = JSON.parseArray(result, CateListBean.class);// 商品分类
			if (cateResult != null && cateResult.size() > 0) {
				mallCateList = cateResult;
				MallCateAdapter mallCateAdapter = new MallCateAdapter(
						mallCateList);
				mall_cate.setAdapter(mallCateAdapter);
			}

		}

		else if (threadName.equals("zxlist")) {// 资讯列表
			List<ArticleListBean> artiResult = JSON.parseArray(result, ArticleListBean.class);
			if (artiResult != null && artiResult.size() > 0) {
				artiList = artiResult;
				gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(
						artiList, context);
				defult2List.setAdapter(gridViewAdapter);
			}

		} else if (threadName.equals("mainmenu")) {// 常用功能

			try {
				tongYongBeans = JSON.parseArray(result, TongYongBean.class);
				ArrayList<TongYongBean> filtered = new ArrayList<TongYongBean>();
				// Keeps only entries whose setting equals "1". A null setting would throw here,
				// and the catch then leaves the previous tools grid unchanged.
				for (int i = 0; i < tongYongBeans.size(); i++) {
					// setting 为1时为常用功能
					if (tongYongBeans.get(i).setting.equals("1")) {
						filtered.add(tongYongBeans.get(i));
					}
				}
				beans = filtered;
				if (beans != null) {
					toolsViewAdapter = new ToolsViewAdapter<TongYongBean, Object>(
							beans, context);
					toolsView.setAdapter(toolsViewAdapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (threadName.equals("mainlist")) {
			try {
				// Expects an object with an item_value string; a missing key or bad JSON is caught
				// and logged, and phoneString keeps its old value.
				JSONObject object = new JSONObject(result);
				if (object != null) {
					phoneString = object.getString("item_value");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		refresh_lv.onRefreshComplete();
	}

	// 延迟打开页面
	private void startAct(final Class<?> ac) {
		// Handler bound to the calling thread's looper; the activity starts 300 ms later, after
		// the tap has been handled.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// Built from the application context but started through the page context.
				Intent intent = new Intent(context.getApplicationContext(), ac);
				context.startActivity(intent);
			}
		}, 300L);
	}

	// 广告轮播
	private class MyAdapter extends PagerAdapter {
		/**
		 * Declared but never filled; pages are added straight to the container.
		 */
		private ArrayList<View> mAdView = new ArrayList<View>();
		private Context mContext;
		/**
		 * Shadows the outer lbtList, so each adapter keeps the list it was created with even after
		 * the outer field is reassigned.
		 */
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
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Uses the thumb as the image source; the click below opens image_url in the web view.
			String imageUrl = lbtList.get(position).getThumb();
			String dataUrl = lbtList.get(position).getUrl();
			View view = LayoutInflater.from(mContext).inflate(
					gRes.getLayoutId("header_viewpager"), null);
			ImageView viewById = (ImageView) view.findViewById(gRes
					.getViewId("header_imageview"));
			// Shows default_gg while loading and if loading fails.
			Picasso.with(context).load(gRes.valueOf(imageUrl))
					.placeholder(gRes.getDrawableId("default_gg"))
					.error(gRes.getDrawableId("default_gg")).into(viewById);
			viewById.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Entries whose image_url equals "" are not clickable; others open
					// WebViewActivty with the ad's title.
					if (lbtList.get(position).image_url != null && !lbtList.get(position).image_url.equals("")) {
						Intent it = new Intent(context, WebViewActivty.class);
						it.putExtra("data", lbtList.get(position).image_url);
						it.putExtra("title", lbtList.get(position).title);
						context.startActivity(it);
					}
				}
			});
			container.addView(view);
			return view;

		}

		/**
		 * Detaches the page view from the container.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/**
	 * Rows always come from the outer artiList by position, not from the list handed to the base
	 * adapter, so the two must stay the same list.
	 */
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
		private ImageView image;
		private ImageView zhiding;
		private TextView pinglun;
		private LinearLayout ll;
		private TextView title;
		private TextView time;
		private TextView author;
		private TextView body;

		public GridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new row on every call without reusing convertView, and the view fields
			// are overwritten each time.
			View view = View
					.inflate(context, gRes.getLayoutId("zx_gridview_item_2"),
							null);
			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			zhiding = (ImageView) view.findViewById(gRes.getViewId("zhiding"));
			ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			body = (TextView) view.findViewById(gRes.getViewId("body"));
			Picasso.with(context).load(gRes.valueOf(artiList.get(position).thumb))
					.placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(image);
			// Forces the row's ll container visible on every bind.
			ll.setVisibility(View.VISIBLE);
			title.setText(artiList.get(position).title);
			String addtime = artiList.get(position).addtime;
			
			body.setText(artiList.get(position).introduce);
			return view;
		}
	}

	/**
	 * 定义一个内部类来保存控件的引用
	 */
	public class viewHolder {
		public ImageView thumb, store_img, logo;
		TextView title;
		public TextView yishou, price, fans, address, hits;
		public TextView ind, update, zxzx, dianzan;
		public TextView storeName;
		public TextView tejia;
		public HorizontalListView horizon_list;
		public LinearLayout img_ll, ll, show_ll;
		public RelativeLayout item;
		TextView time;
		TextView author;
		TextView pinglun;
		ImageView image;
	}

	/**
	 * Displays each tools grid entry as an icon above its name, read from the outer beans field by
	 * position.
	 */
	class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
		private TextPaint tp;

		public ToolsViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context,
					gRes.getLayoutId("tanchuang_listview_item"), null);
			LinearLayout layout = (LinearLayout) view.findViewById(gRes
					.getViewId("ll_tab_bg"));
			ImageView image = (ImageView) view.findViewById(gRes
					.getViewId("image"));
			// 文字
			TextView name = (TextView) view.findViewById(gRes
					.getViewId("name"));
			name.setTextColor(Color.parseColor("#555555"));

			String thumb = beans.get(position).thumb;
			// A null or empty thumb shows the mallquantu1 drawable directly; otherwise Picasso
			// loads it with the same drawable as placeholder and error image.
			if (thumb != null) {
				if (thumb.equals(""))
					image.setImageResource(gRes.getDrawableId("mallquantu1"));
				else
					Picasso.with(context).load(gRes.valueOf(thumb))
							.placeholder(gRes.getDrawableId("mallquantu1"))
							.error(gRes.getDrawableId("mallquantu1"))
							.into(image);
			} else {
				image.setImageResource(gRes.getDrawableId("mallquantu1"));
			}
			name.setText(beans.get(position).name);
			return view;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Dims the old dot, lights the new one, then records the position. If the new index has no
		// dot, getChildAt returns null, and the exception is caught and logged before oldPosition
		// changes.
		try {
			// 把当前图片对应的白点设置为暗
			View oldDot = lldot.getChildAt(oldPosition);
			if (oldDot != null) {
				oldDot.setBackgroundResource(gRes.getDrawableId("btn"));
			}
			// 把下一个图片对应的点设置为亮
			lldot.getChildAt(position).setBackgroundResource(
					gRes.getDrawableId("btn_cur"));
			// 修改当前图片位置
			currentItem = position;
			// 修改原始图片位置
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
		// Repeats the full load for the remembered position; onfinish ends the refresh animation.
		inData(mPosition);
	}

	/*
	 * 商品分类
	 */
	class MallCateAdapter extends BaseAdapter {
		private List<CateListBean> mList;

		public MallCateAdapter(List<CateListBean> mallCateList) {
			this.mList = mallCateList;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the bean; the click handler reads mallCateList directly
			// instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			viewHolder viewHolder = new viewHolder();
			View v = View.inflate(context,
					gRes.getLayoutId("item_index_mallcate_list_2"), null);
			viewHolder.thumb = (ImageView) v.findViewById(gRes
					.getViewId("thumb"));
			viewHolder.ind = (TextView) v.findViewById(gRes.getViewId("ind"));
			viewHolder.title = (TextView) v.findViewById(gRes
					.getViewId("title"));

			CateListBean enterpriseBean = mList.get(position);
			// A null entry leaves the row with its inflated defaults.
			if (enterpriseBean != null) {
				Picasso.with(context).load(gRes.valueOf(enterpriseBean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(viewHolder.thumb);
				viewHolder.ind.setText(enterpriseBean.introduce);
				viewHolder.title.setText(enterpriseBean.catname);

			}
			return v;
		}
	}
}
