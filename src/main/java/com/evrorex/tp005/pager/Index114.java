/*
 * Builds a scrolling home page whose whole content is one header view inside a pull-to-refresh
 * list, filled from seven network requests. Each request method sends its parameters through
 * setRequst with a string tag, and onfinish matches that tag to parse the JSON reply with
 * fastjson. The parsed data goes into a carousel, two banner images, a paged category menu, two
 * featured columns, a goods grid and an article list. Parsed lists are kept in fields so the click
 * handlers set up in setOnclick can look up the tapped item's id and open the matching detail
 * activity. Pulling to refresh re-sends every request, and scrolling fades a top image in.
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
import com.evrorex.tp005.base.AppAdapter6;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.base.MyViewPagerAdapter;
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
import com.evrorex.tp005.utils.CircleTransform;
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
 * Serves as its own pull-to-refresh listener and as page listener for the carousel; the load-more
 * callback is left empty.
 */
public class Index114 extends BasePager implements RefreshListView.OnRefreshListener,
		LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {
	private RefreshListView refresh_lv;
	private View reFview;
	private TextView search;
	/**
	 * Category menu from the "zxcate1" reply; its request is re-sent only while this is null or
	 * holds at most one entry.
	 */
	private List<CateListBean> cateList;
	private MyListView sy_news_lv;
	/**
	 * Articles behind sy_news_lv; replaced only by a non-empty reply, and read by position both in
	 * GridViewAdapter and in the news click handler.
	 */
	private List<ArticleListBean> artiList;
	private ImageButton btn_right;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private int mPosition;
	private ArrayList<GridView> array;
	private MyViewPagerAdapter mygoodPageradapter;
	private ViewPager viewPager2;
	private SharedPrefUtil prefUtil;
	/**
	 * Goods behind sy_goods_gv; the same list object is handed to MallListAdapter, so a grid
	 * position is also an index here.
	 */
	private List<MallBean> mallList;
	private MyGridView sy_goods_gv;
	private LoopViewPager loopViewPager;
	private List<Def1LbtBean> lbtList;
	private List<Def1LbtBean> guanggaoList;
	private ImageButton qrcode;
	private static final int REQUEST_CODE_SCAN = 0;
	private LinearLayout onclickll1;
	private LinearLayout onclickll2;
	/**
	 * Columns from the "mallcate1" reply; entries 0 and 1 feed the two fixed column slots and
	 * their click handlers.
	 */
	private List<CateListBean> mallCateList;
	private TextView title1;
	private TextView intro1;
	private TextView title2;
	private TextView intro2;
	private ImageView guanggao;
	private ImageView guanggao2;
	private ImageView image1;
	private ImageView image2;
	private ImageView image;
	private ImageView guanggaowei;
	private int currentItem;
	private int oldPosition;

	/**
	 * Sends the same request set as inData, in the same order; the category menu request is
	 * skipped once cateList holds two or more entries.
	 */
	public Index114(Context context) {
		super(context);
		lbtRequest();
		if (cateList == null || cateList.size() <= 1) {
			cateRequest();
		}
		mallcateRequest();
		GoodsListRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		zxListRequest("", "");
	}

	@SuppressLint("NewApi")
	@Override
	public View initView() {
		prefUtil = new SharedPrefUtil(context, "dianzan");
		View view = View.inflate(context, gRes.getLayoutId("index18"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes
				.getViewId("refresh_lv"));
		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		// Starts fully transparent; the scroll listener set up in initRefresh_lv raises the alpha
		// as the list scrolls.
		image.setAlpha(0f);
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
		// 头部view
		reFview = View.inflate(context, gRes.getLayoutId("pager_index114"),
				null);
		// Everything the page shows lives in this header, because the list's own adapter has no
		// rows.
		refresh_lv.addHeaderView(reFview);
		sy_goods_gv = (MyGridView) reFview.findViewById(gRes
				.getViewId("sy_goods_gv"));// 主推商品
		sy_news_lv = (MyListView) reFview.findViewById(gRes
				.getViewId("sy_news_lv"));
		viewPager2 = (ViewPager) reFview.findViewById(gRes
				.getViewId("myviewpager"));
		title1 = (TextView) reFview.findViewById(gRes.getViewId("title1"));
		title2 = (TextView) reFview.findViewById(gRes.getViewId("title2"));
		intro1 = (TextView) reFview.findViewById(gRes.getViewId("intro1"));
		intro2 = (TextView) reFview.findViewById(gRes.getViewId("intro2"));
		onclickll1 = (LinearLayout) reFview
				.findViewById(gRes.getViewId("onclickll1"));
		onclickll2 = (LinearLayout) reFview
				.findViewById(gRes.getViewId("onclickll2"));
		search = (TextView) view.findViewById(gRes.getViewId("search"));
		image1 = (ImageView) reFview.findViewById(gRes.getViewId("image1"));
		image2 = (ImageView) reFview.findViewById(gRes.getViewId("image2"));
		guanggao=(ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
		guanggao2=(ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));
		// Finds and sizes the carousel and gives it placeholder pages; the "lbt" branch of
		// onfinish later replaces its adapter.
		initViews(reFview);
		initRefresh_lv();
		// Sends all requests again; inData ignores its position argument.
		inData(mPosition);
		return view;
	}

	@Override
	public void inData(int position) {
		// Send order does not decide where data lands, since each reply is routed by its tag in
		// onfinish.
		lbtRequest();
		if (cateList == null || cateList.size() <= 1) {
			cateRequest();
		}
		mallcateRequest();
		GoodsListRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		zxListRequest("", "");
	}

	private void initRefresh_lv() {
		// An adapter with zero rows, so the list draws only its header views and is used for
		// pull-to-refresh and the scroll callback.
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

		// 根据滚动距离改变顶部图片透明度
		refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {

			@Override
			@SuppressLint("NewApi")
			public void onScrollChanged(AbsListView pView, int pFirstVisibleItem,
					int pVisibleItemCount, int pTotalItemCount) {
				// Maps scroll distance to alpha at 500 pixels per full step: a distance of 250
				// gives 0.5, and 500 gives 1.0.
				image.setAlpha(getScrollY() / 500f);

			}

		});
	}

	/**
	 * Estimates how far the list has scrolled from its first visible child, treating every row as
	 * that child's height; returns 0 while the list has no children.
	 */
	public int getScrollY() {
		View c = refresh_lv.getChildAt(0);
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
		int top = c.getTop();

		// One row height is taken off the total. Example: first visible position 2, child top -50
		// and height 200 give 50 + 400 - 200 = 250.
		return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
	}

	private void initViews(View view) {
		loopViewPager = (LoopViewPager) view.findViewById(gRes
				.getViewId("pager"));
		// 设置高度
		RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) loopViewPager
				.getLayoutParams();
		// Height is a fixed share of the screen: a 1920-pixel screen gives 1920 / 3.15 = 609.5,
		// truncated to 609.
		linearParams.height = (int) (ScreenUtils.getScreenHeight(context) / 3.15f);
		loopViewPager.setLayoutParams(linearParams);

		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);
		// Two empty placeholder entries give the carousel pages to show before the "lbt" reply
		// replaces this list and the adapter.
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
	 * 上方轮播图广告图片请求
	 */
	private void lbtRequest() {
		// The three banner requests differ only in itemid and in the tag that routes the reply in
		// onfinish: "lbt", "guangGao1" or "guangGao2".
		RequestParams params_lb = new RequestParams();
		params_lb.put("act", "ad_app");
		params_lb.put("itemid", "2");

		setRequst(params_lb, "lbt");
	}

	/**
	 * 广告图片请求
	 */
	private void guangGaoRequest1() {
		RequestParams params_lb = new RequestParams();
		params_lb.put("act", "ad_app");
		params_lb.put("itemid", "7");
		setRequst(params_lb, "guangGao1");
	}

	private void guangGaoRequest2() {
		RequestParams params_lb = new RequestParams();
		params_lb.put("act", "ad_app");
		params_lb.put("itemid", "8");
		setRequst(params_lb, "guangGao2");
	}

	/**
	 * 资讯列表
	 */
	private void zxListRequest(String catid, String keyword) {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		// Asks for ten articles per reply; the reply is handled under the "list1" tag.
		params.put("pagenum", "10");
		setRequst(params, "list1");
	}

	/**
	 * 商品列表
	 */
	private void GoodsListRequest() {
		// Fetches the first page of six goods, ordered by hits descending, and shown in
		// sy_goods_gv through the "goodsList" tag.
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("page", "1");
		params.put("ordertype", "hits");
		params.put("orderby", "desc");
		params.put("pagenum","6");
		setRequst(params, "goodsList");
	}

	/**
	 * 资讯页面查询 cate列表
	 */
	private void cateRequest() {
		// The reply is parsed into cateList and laid out in viewPager2 as pages of four.
		RequestParams params_ = new RequestParams();
		params_.put("act", "my_type");
		params_.put("mname", "mall");
		params_.put("ctype", "1");
		setRequst(params_, "zxcate1");
	}

	private void mallcateRequest() {
		// The reply fills the two featured column slots through setData.
		RequestParams params_ = new RequestParams();
		params_.put("act", "column");
		params_.put("mid", "16");
		params_.put("ctype", "2");
		setRequst(params_, "mallcate1");
	}

	@Override
	public void setOnclick() {

		onclickll1.setOnClickListener(new View.OnClickListener() {// 栏目1
					@Override
					public void onClick(View v) {
						// A null list shows a toast; a list with no entry at index 0 throws inside
						// the try and ends in the same toast.
						try {
							if (mallCateList == null) {
								alertToast("抱歉，暂无相关数据");
							} else {
								Intent intent = new Intent(context,
										MallList.class);
								intent.putExtra("id",
										mallCateList.get(0).catid);
								intent.putExtra("name",
										mallCateList.get(0).catname);
								context.startActivity(intent);
							}
						} catch (Exception e) {
							e.printStackTrace();
							alertToast("抱歉，暂无相关数据");
						}
					}
				});
		onclickll2.setOnClickListener(new View.OnClickListener() {// 栏目2
					@Override
					public void onClick(View v) {
						// Same pattern using entry 1, so a list with a single column also ends in
						// the toast.
						try {
							if (mallCateList == null) {
								alertToast("抱歉，暂无相关数据");
							} else {
								Intent intent = new Intent(context,
										MallList.class);
								intent.putExtra("id",
										mallCateList.get(1).catid);
								intent.putExtra("name",
										mallCateList.get(1).catname);
								context.startActivity(intent);
							}
						} catch (Exception e) {
							e.printStackTrace();
							alertToast("抱歉，暂无相关数据");
						}
					}
				});

		sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
									long arg3) {
				// arg2 indexes mallList directly, because MallListAdapter was built on that same
				// list.
				Intent intent = new Intent(context, MallShow.class);
				intent.putExtra("id", mallList.get(arg2).itemid);
				context.startActivity(intent);
			}
		});
		// The cast requires the hosting context to be MainActivity; the scan result comes back to
		// that activity's onActivityResult with request code REQUEST_CODE_SCAN (0).
		qrcode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 扫描二维码
				Intent intent = new Intent(context, CaptureActivity.class);
				((MainActivity) context).startActivityForResult(intent,
						REQUEST_CODE_SCAN);
			}
		});

		btn_right.setOnClickListener(new View.OnClickListener() {// 个人中心

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, Center_Index.class);
						context.startActivity(intent);
					}
				});
		sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 最新新闻

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
											int arg2, long arg3) {
						// The article id is read from artiList by list position; any exception
						// here is only logged and nothing opens.
						try {
							Intent intent = new Intent(context,
									ArticleShow.class);
							intent.putExtra("id", artiList.get(arg2).itemid);
							intent.putExtra("catid", "");
							context.startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
		search.setOnClickListener(new View.OnClickListener() {// 搜索按钮

					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(context, SerchFylist.class);// 搜索页
						context.startActivity(intent);
					}
				});

	}

	/**
	 * Dispatches every reply by its tag, and each branch parses content as a JSON array. Whatever
	 * the tag, the refresh indicator is stopped at the end, so a single reply is enough to end a
	 * pull-to-refresh.
	 */
	@Override
	protected void onfinish(final String content, String threadName) {

		if (threadName.equals("lbt")) {
			try {
				// The field is replaced even when the parse yields an empty list; the adapter is
				// only swapped when entries exist.
				lbtList = JSON.parseArray(content, Def1LbtBean.class);
				//滚动图
				if (lbtList != null && lbtList.size() > 0) {
					// Stops the auto-scroll timer before the pager gets a new adapter built from
					// the fresh list.
					loopViewPager.stopImageTimerTask();
					loopViewPager.setAdapter(new MyAdapter(context
							.getApplicationContext(), lbtList));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (threadName.equals("guangGao1")) {
			try {
			    // This local list shadows the carousel field, and the click listener below
			    // captures it, so later carousel replies do not change which link this banner
			    // opens. On an empty list, get(0) throws and the catch leaves the image and its
			    // old listener unchanged.
			    final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
					Picasso.with(context)
							.load(gRes.valueOf(lbtList.get(0).thumb))
							.placeholder(gRes.getDrawableId("default_gg"))
							.error(gRes.getDrawableId("default_gg"))
							.into(guanggao);
					guanggao.setOnClickListener(new View.OnClickListener() {//请求点击,访问推广页面
						@Override
						public void onClick(View v) {
							// An ad with an empty or missing link is not clickable.
							if(lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")){
							Intent it = new Intent(context, WebViewActivty.class);
							it.putExtra("data",lbtList.get(0).image_url);
							it.putExtra("title",lbtList.get(0).title);
							context.startActivity(it);
							}
						}
					});
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (threadName.equals("guangGao2")) {
			try {
				// Same handling as the first banner, but for the "guangGao2" reply and the
				// guanggao2 view.
				final List<Def1LbtBean> lbtList = JSON
						.parseArray(content, Def1LbtBean.class);
				// 广告图
				Picasso.with(context)
						.load(gRes.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg"))
						.into(guanggao2);
				guanggao2.setOnClickListener(new View.OnClickListener() {//请求点击,访问推广页面
					@Override
					public void onClick(View v) {
						if(lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")){
							Intent it = new Intent(context, WebViewActivty.class);
							it.putExtra("data",lbtList.get(0).image_url);
							it.putExtra("title",lbtList.get(0).title);
							context.startActivity(it);
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (threadName.equals("zxcate1")) {// 社区资讯的菜单列表
			cateList = JSON.parseArray(content, CateListBean.class);

			if (cateList != null && cateList.size() > 0) {
				// Four categories per page, rounded up: 9 categories give ceil(2.25) = 3 pages,
				// and AppAdapter6 receives the page index i to pick its slice.
				int PageCount = (int) Math.ceil(cateList.size() / 4.0);
				array = new ArrayList<GridView>();
				// Only the gv slot is used, as a scratch reference; a new GridView is created on
				// each pass, so the array holds distinct grids.
				hoder hoder = new hoder();

				for (int i = 0; i < PageCount; i++) {
					hoder.gv = new GridView(context);
					hoder.gv.setAdapter(new AppAdapter6(context, cateList, i));
					hoder.gv.setNumColumns(4);
					hoder.gv.setHorizontalSpacing(1);
					array.add(hoder.gv);
				}
				mygoodPageradapter = new MyViewPagerAdapter(context, array);
				viewPager2.setAdapter(mygoodPageradapter);
				setpoint(PageCount);
			}
		} else if (threadName.equals("mallcate1")) {
			mallCateList = JSON.parseArray(content, CateListBean.class);
			// The field is set even to an empty list, but setData runs only when entries exist, so
			// an empty reply leaves the slots as they were.
			if (mallCateList != null && mallCateList.size() > 0) {
				setData(mallCateList);
			}

		} else if (threadName.equals("list1")) {
			List<ArticleListBean> newArtiList = JSON.parseArray(content, ArticleListBean.class);
			// A null or empty reply keeps the previous article list and adapter and only shows a
			// toast.
			if (newArtiList != null && newArtiList.size() > 0) {
				artiList = newArtiList;
				gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(
						artiList, context);
				sy_news_lv.setAdapter(gridViewAdapter);
			} else {
				alertToast("抱歉，暂无相关数据");
			}

		} else if (threadName.equals("goodsList")) {// 显示列表
			// A parse failure here is caught and leaves newMallList null, so the grid keeps its
			// old goods.
			List<MallBean> newMallList = null;
			try {
				 newMallList = JSON.parseArray(content, MallBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (newMallList != null && newMallList.size() > 0) {
				mallList = newMallList;
				MallListAdapter jiListAdapter = new MallListAdapter(mallList);
				sy_goods_gv.setAdapter(jiListAdapter);
			}
		}else if(threadName.equals("guangGao1")){
					guanggaoList=JSON.parseArray(content,Def1LbtBean.class);
					if (guanggaoList!=null&&guanggaoList.size()>0){
						Picasso.with(context)
								.load(gRes.valueOf(guanggaoList.get(0).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
								.error(gRes.getDrawableId("defaultbj"))
								.into(guanggaowei);
					}
				}
			refresh_lv.onRefreshComplete();
	}

	private void setpoint(int PageCount) {
		viewPager2.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			private int oldPosition2;
			private int currentItem2;

			@Override
			public void onPageSelected(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	class hoder {
		GridView gv;
		GridView gv1;
	}

	/**
	 * Shows categories after the first three, at most three of them: getCount is size - 3 capped
	 * at 3, so 5 categories give 2 rows, for indices 3 and 4.
	 */
	class IndexGridViewAdapter extends BaseAdapter {

		List<CateListBean> mCateList;
		private View inflate;

		public IndexGridViewAdapter(List<CateListBean> cateList) {

			this.mCateList = cateList;
		}

		@Override
		public int getCount() {
			int n = mCateList.size() - 3 >= 3 ? 3 : mCateList.size() - 3;
			return n;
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
			// A new row view is inflated on every call; convertView is not reused.
			inflate = View.inflate(context,
					gRes.getLayoutId("item_index_goods_cate15"), null);
			ImageView thumb = (ImageView) inflate.findViewById(gRes
					.getViewId("thumb2"));
			TextView mtitile = (TextView) inflate.findViewById(gRes
					.getViewId("mtitile"));
			TextView mintro = (TextView) inflate.findViewById(gRes
					.getViewId("mintro"));
			mtitile.setText(mCateList.get(position + 3).catname);
			mintro.setText(mCateList.get(position + 3).introduce);

			// Thumbnails are resized to 200 by 200 and passed through CircleTransform, with
			// defaultbj shown while loading and on error.
			Picasso.with(context)
					.load(gRes.valueOf(mCateList.get(position + 3).thumb))
					.resize(200, 200).transform(new CircleTransform())
					.placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(thumb);
			return inflate;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
							   int positionOffsetPixels) {

	}

	/**
	 * Stores the carousel's selected page in both currentItem and oldPosition.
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
	 * Carousel pages: one inflated view per banner entry, each opening the entry's link in
	 * WebViewActivty when tapped.
	 */
	private class MyAdapter extends PagerAdapter {

		// 轮播图广告列表
		private List<Def1LbtBean> lbtList;
		private Context mContext;
		private ArrayList<View> mAdView = new ArrayList<View>();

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
			// instantiateItem returns the page view itself, so identity is the match the pager
			// needs.
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			String imageUrl = lbtList.get(position).getThumb();
			View view = LayoutInflater.from(mContext).inflate(
					gRes.getLayoutId("header_viewpager"), null);
			ImageView imageView = (ImageView) view.findViewById(gRes
					.getViewId("header_imageview"));
			// 设置图片点击事件
			imageView.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Entries with a null or empty image_url, including the two placeholders from
					// initViews, ignore taps.
					if (lbtList.get(position).image_url != null && !lbtList.get(position).image_url.equals("")) {
						// Inflation uses the application context passed in, but the activity is
						// started through the pager's own context.
						Intent it = new Intent(context, WebViewActivty.class);
						it.putExtra("data", lbtList.get(position).image_url);
						it.putExtra("title", lbtList.get(position).title);
						context.startActivity(it);
					}
				}
			});
			// 通过picasso第三方框架加载网络图片
			Picasso.with(context).load(gRes.valueOf(imageUrl))
					.placeholder(gRes.getDrawableId("default_gg"))
					.error(gRes.getDrawableId("default_gg")).into(imageView);
			// mAdView tracks attached pages; destroyItem removes each one again when the pager
			// drops it.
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
	 * Article rows: the adapter is handed artiList, but getView reads the outer artiList field by
	 * position; both refer to the same list because onfinish sets them together.
	 */
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
		private ImageView image;
		private TextView title;
		private TextView body;
		private TextView author;
		private TextView time;
		private LinearLayout ll;
		private TextView pinglun;
		private TextView yuedu;
		private TextView zhiding;
		private ImageView image1;

		public GridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context,
					gRes.getLayoutId("zx_gridview_item114"), null);

			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			body = (TextView) view.findViewById(gRes.getViewId("body"));
			time = (TextView) view.findViewById(gRes.getViewId("time"));
			// The copyfrom view shows the comment count followed by the 评论 label.
			yuedu = (TextView) view.findViewById(gRes.getViewId("copyfrom"));// 评论数

			title.setText(artiList.get(position).title);

			body.setText(artiList.get(position).introduce);
			yuedu.setText(artiList.get(position).comment + "评论");
			// addtime 为秒级时间戳
			String addtime = artiList.get(position).addtime;
			// A new formatter per row, with a year-month-day pattern in the default time zone.
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd");
			// Multiplying by 1000 gives the milliseconds Date expects, so "60" becomes 60000. A
			// null or non-numeric value throws NumberFormatException here.
			Date date = new Date(Long.parseLong(addtime) * 1000);
			String formatTime = format.format(date);
			time.setText(formatTime);
			return view;

		}
	}

	/**
	 * Goods cells, one per MallBean, showing thumbnail, price with a ¥ prefix, and title.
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
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			viewHolder vh = new viewHolder();
			View v = View.inflate(context,
					gRes.getLayoutId("item_index_goods_list114"), null);
			vh.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
			vh.price = (TextView) v.findViewById(gRes.getViewId("price"));
			vh.title = (TextView) v.findViewById(gRes.getViewId("title"));
			MallBean eb = mList.get(position);
			// A null entry leaves the freshly inflated cell with its layout defaults.
			if (eb != null) {
				Picasso.with(context)
						.load(gRes.valueOf(eb.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj")).into(vh.thumb);
				 vh.price.setText("¥" + eb.price );
				// Concatenating with "" turns a null title into the text "null".
				vh.title.setText(""+eb.title);
			}
			return v;
		}

	}

	/**
	 * Holds the views of one goods cell; MallListAdapter fills only thumb, price and title.
	 */
	public class viewHolder {

		public ImageView thumb;
		public TextView price;
		TextView title;// 信息标题
		public ImageView logo;
		public TextView zxzx;
		public TextView storeName;
		public TextView hits;
		public TextView fans;
		public TextView dianzan;
		public TextView yishou;
		public TextView ind;
		public TextView update;
		public LinearLayout ll;
		public TextView address;
		public HorizontalListView horizon_list;
		public MyGridView item_gv;
		public ImageView goods_img;
		public ImageView store_img;
		public TextView tejia;
		TextView pinglun;
		ImageView image;
		TextView author;
		TextView time;

	}

	@Override
	public void onRefresh() {
		inData(mPosition);
	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * Fills the two fixed column slots from entries 0 and 1. With a single entry, title1 is set,
	 * then get(1) throws; the catch logs it, and the remaining views stay as they were.
	 */
	private void setData(List<CateListBean> mCateList) {
		try {
			title1.setText(mCateList.get(0).catname);
			title2.setText(mCateList.get(1).catname);
			intro1.setText(mCateList.get(0).introduce);
			intro2.setText(mCateList.get(1).introduce);
			Picasso.with(context)
					.load(gRes.valueOf(mCateList.get(0).thumb)).resize(200, 200).transform(new CircleTransform())
					.placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(image1);
			Picasso.with(context)
					.load(gRes.valueOf(mCateList.get(1).thumb)).resize(200, 200).transform(new CircleTransform())
					.placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(image2);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
