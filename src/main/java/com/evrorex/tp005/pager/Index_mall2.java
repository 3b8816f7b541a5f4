/*
 * Builds a scrolling mall home page for a host pager. initView inflates the layout and attaches a
 * header holding the banner carousel, six category tiles, two ad images and a goods grid to a
 * pull-to-refresh list whose own adapter has no rows. inData sends a set of keyed requests through
 * setRequst, and onfinish dispatches each response on its key string, parses the JSON with
 * fastjson and fills the matching views or lists. Fields such as mCateList, datas, mallList and
 * lbtList are shared between the response handler and the listeners set in setOnclick. A tap made
 * before the matching response has arrived therefore finds null or empty data. Pull-to-refresh
 * re-runs inData, and every response ends by closing the refresh indicator.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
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
import com.evrorex.tp005.Article.ArticleListBean;
import com.evrorex.tp005.base.AppAdapter;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.base.MyViewPagerAdapter;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.enterprise.EnterpriseBean;
import com.evrorex.tp005.enterprise.StoreAttImglistBean;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.Login;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.shoppingcart.ShoppingCart;
import com.evrorex.tp005.utils.DateTimeUtil;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.ScreenUtils;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.utils.TextFormatUtils;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.MyListView;
import com.evrorex.tp005.view.RefreshListView;
import com.qualevik.templte.R;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Index_mall2 extends BasePager implements RefreshListView.OnRefreshListener,
		LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {
	private int i = 0;
	private LoopViewPager lubo_pager;
	private RefreshListView refresh_lv;
	private ImageButton btn_right;// 扫描
	private ImageButton shoucang;// 购物车
	private ImageButton saixuan;// 筛选
	private ImageView saixuan1;
	private TextView titleText;
	/**
	 * Banner beans for loopViewPager. initViews seeds this with two blank placeholder beans, and a
	 * non-empty "lbt" response replaces the whole list.
	 */
	private List<Def1LbtBean> lbtList;
	private List<Def1LbtBean> guanggaoList;
	/**
	 * Filled by the "mcate" response. Entries 0 to 5 feed the six tiles and their click listeners,
	 * and entry 3 also supplies the describe text.
	 */
	private List<CateListBean> mCateList;
	private HorizontalListView index2_goods;
	private LoopViewPager loopViewPager;
	private ArrayList<String> imageUris;// 存放图片路径
	private LinearLayout ll, lbtext;// 小圆点、滚动信息
	private PopupWindow window1;
	private List<EnterpriseBean> storeList;// 供应商集合
	/**
	 * Filled by the "zxcate" response and read by index in ToolsViewAdapter and SxGridViewAdapter,
	 * which ignore the list handed to their own constructors.
	 */
	private List<CateListBean> cateList;// 智学分类集合
	private List<CateListBean> mallCateList;// 商城分类集合
	/**
	 * Rebuilt from scratch on every "zxcate" response, with one GridView for each full group of
	 * four categories.
	 */
	private ArrayList<GridView> array;// 组合GridView里面放自己orGridView
	/**
	 * Header view added to refresh_lv. Almost every widget below is looked up inside it, not
	 * inside the outer page layout.
	 */
	private View reFview;// 自己做的头部
	private MyListView defult2List;
	private TextView title1, title2, title3, title4, title5, title6, describe,
			text;// 标题
	private LinearLayout onclickll1, onclickll2, onclickll3, onclickll4,
			onclickll5, onclickll6;// 单机条目
	private ImageView image1, image2, image3, image4, image5, image6, fbgy,
			fbqg;
	private ImageView goods_guang1, goods_guanggw;
	private MyGridView mall_cate;
	private MyListView hot_goods1, hot_goods2;
	private TextView start, end, chongzhi, yes, search;// 价格筛选

	private int currentItem;
	@SuppressWarnings("unused")
	private int oldPosition;// 记录上一次点的位置
	private MyViewPagerAdapter mygoodPageradapter;
	private List<ArticleListBean> artiList;// 信息集合
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private int itemid;
	private String moduleid;
	private Animation animation;
	private LinearLayout llPoints2;// 点点的数组
	private int clickindex = 0;// 点击标记
	/**
	 * Position in artiList that mImageTimerTask shows next. It wraps back to 0 after the last
	 * entry.
	 */
	private int lbindex = 0;// 轮播数
	private SxGridViewAdapter sxGridViewAdapter;
	private MyListAdapter myListAdapter;
	private MyGridView toolsView;
	private ToolsViewAdapter toolsViewAdapter;
	private boolean islubo = true;// 轮播
	private SharedPrefUtil prefUtil;// 点赞
	/**
	 * Row that SxGridViewAdapter draws as selected. Every other row gets the grey style.
	 */
	private int clickIndex = 0;// 记录筛选条件标记
	private String catid2 = "";// 筛选条件id

	private EditText edit;
	private View view2;// 搜索

	private ImageView image;
	private int height;
	private int width;
	/**
	 * Category id sent by onLoadMore. It starts empty, so the first load-more request carries an
	 * empty catid.
	 */
	private String mCatid = "";// 加载更多的传值
	/**
	 * Load-more page counter. onLoadMore increments it before sending, so the first load-more asks
	 * for page 2.
	 */
	private int page = 1;// 加载更多页码
	/**
	 * Last parsed goods response. The index_goods_16 click listener reads it by grid position,
	 * which matches datas because datas is refilled from it.
	 */
	private List<MallBean> mallList;
	/**
	 * Position last passed to inData. onRefresh reuses it so a pull-to-refresh reloads the same
	 * page.
	 */
	private int mPosition;
	private ImageView totop;
	private IndexMallListAdapter indexMallListAdapter;
	private MyGridView index_goods_16;
	/**
	 * Backing list of IndexMallListAdapter. It is cleared and refilled in place, so the adapter
	 * keeps reading the same list instance.
	 */
	private List<MallBean> datas;
	/**
	 * Index into datas for the item that shoucangRequest favourites or unfavourites. It must be a
	 * valid position in datas when that request runs.
	 */
	private int tagpos;
	/**
	 * Request code for the scan screen, passed to startActivityForResult on MainActivity so that
	 * the result is delivered to that activity.
	 */
	private static final int REQUEST_CODE_SCAN = 0x0000; // 扫描

	/**
	 * Fires the mall category request as soon as the pager is built. inData repeats it only while
	 * mCateList holds at most one entry.
	 */
	public Index_mall2(Context context) {
		super(context);
		cateRequest();
	}

	@SuppressLint("NewApi")
	@Override
	public View initView() {
		// Preference file "dianzan". Besides its own use, it supplies the "appauthid" token read
		// by GoodsListRequest and shoucangRequest, with an empty string as the default.
		prefUtil = new SharedPrefUtil(context, "dianzan");
		// The cast requires the context to be a MainActivity. Any other host throws
		// ClassCastException here, and the same cast recurs in the scan click listener.
		WindowManager wm = (WindowManager) ((MainActivity) context)
				.getWindowManager();
		height = wm.getDefaultDisplay().getHeight();
		width = wm.getDefaultDisplay().getWidth();
		View view = View.inflate(context, gRes.getLayoutId("index16"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes
				.getViewId("refresh_lv"));
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
		saixuan = (ImageButton) view.findViewById(gRes.getViewId("btn_left"));
		shoucang = (ImageButton) view.findViewById(gRes
				.getViewId("shoucang"));
		titleText = (TextView) view.findViewById(gRes.getViewId("search"));
		// 自己前头部
		reFview = View.inflate(context, gRes.getLayoutId("pager_index_2"),
				null);
		// Adds the header before initRefresh_lv sets the adapter. All visible content lives in
		// this header, because the list adapter reports zero rows.
		refresh_lv.addHeaderView(reFview);
		toolsView = (MyGridView) view.findViewById(gRes.getViewId("tools"));
		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		totop = (ImageView) view.findViewById(gRes.getViewId("totop"));
		// The image starts fully transparent, and the scroll listener raises its alpha as the list
		// scrolls.
		image.setAlpha(0.0f);
		defult2List = (MyListView) reFview
				.findViewById(gRes.getViewId("defult2list"));
		title1 = (TextView) reFview.findViewById(gRes.getViewId("title1"));
		title2 = (TextView) reFview.findViewById(gRes.getViewId("title2"));
		title3 = (TextView) reFview.findViewById(gRes.getViewId("title3"));
		title4 = (TextView) reFview.findViewById(gRes.getViewId("title4"));
		title5 = (TextView) reFview.findViewById(gRes.getViewId("title5"));
		title6 = (TextView) reFview.findViewById(gRes.getViewId("title6"));
		describe = (TextView) reFview.findViewById(gRes.getViewId("describe"));
		onclickll1 = (LinearLayout) reFview.findViewById(gRes
				.getViewId("onclickll1"));
		onclickll2 = (LinearLayout) reFview.findViewById(gRes
				.getViewId("onclickll2"));
		onclickll3 = (LinearLayout) reFview.findViewById(gRes
				.getViewId("onclickll3"));
		onclickll4 = (LinearLayout) reFview.findViewById(gRes
				.getViewId("onclickll4"));
		onclickll5 = (LinearLayout) reFview.findViewById(gRes
				.getViewId("onclickll5"));
		onclickll6 = (LinearLayout) reFview.findViewById(gRes
				.getViewId("onclickll6"));
		// search is looked up here and reassigned below from "lp". The later lookup wins, so the
		// search click listener in setOnclick is attached to the "lp" view.
		search = (TextView) view.findViewById(gRes.getViewId("search"));
		goods_guanggw = (ImageView) reFview.findViewById(gRes
				.getViewId("goods_guanggw"));
		goods_guang1 = (ImageView) reFview.findViewById(gRes
				.getViewId("goods_guang1"));
		fbgy = (ImageView) reFview.findViewById(gRes.getViewId("fbgy"));
		fbqg = (ImageView) reFview.findViewById(gRes.getViewId("fbqg"));
		image1 = (ImageView) reFview.findViewById(gRes.getViewId("image1"));
		image2 = (ImageView) reFview.findViewById(gRes.getViewId("image2"));
		image3 = (ImageView) reFview.findViewById(gRes.getViewId("image3"));
		image4 = (ImageView) reFview.findViewById(gRes.getViewId("image4"));
		image5 = (ImageView) reFview.findViewById(gRes.getViewId("image5"));
		image6 = (ImageView) reFview.findViewById(gRes.getViewId("image6"));
		text = (TextView) reFview.findViewById(gRes.getViewId("text"));
		search = (TextView) view.findViewById(gRes.getViewId("lp"));
		mall_cate = (MyGridView) reFview.findViewById(gRes
				.getViewId("mall_cate"));
		index_goods_16 = (MyGridView) reFview.findViewById(gRes
				.getViewId("index_goods_16"));
		hot_goods1 = (MyListView) reFview
				.findViewById(gRes.getViewId("hot_goods1"));
		hot_goods2 = (MyListView) reFview
				.findViewById(gRes.getViewId("hot_goods2"));
		lbtext = (LinearLayout) reFview.findViewById(gRes.getViewId("lbtext"));

		ll = (LinearLayout) reFview.findViewById(gRes.getViewId("myponts"));
		saixuan1 = (ImageView) view.findViewById(gRes.getViewId("saixuan"));
		// 智学点点
		llPoints2 = (LinearLayout) reFview.findViewById(gRes
				.getViewId("ll_points2"));
		// datas and its adapter are created before any request is sent, so the "goodsList16"
		// handler always has a list to clear and refill.
		datas = new ArrayList<MallBean>();
		indexMallListAdapter = new IndexMallListAdapter();
		index_goods_16.setAdapter(indexMallListAdapter);
		// Order matters here. initViews needs reFview, and inData runs last because its responses
		// write into views found above.
		initViews(reFview);
		initRefresh_lv();
		inData(mPosition);
		return view;
	}

	@Override
	public void inData(int position) {
		// Stores the position so that onRefresh can call back with the same value.
		mPosition = position;
		cateClassRequest();
		storeListRequest();// 供应商
		// Requests the banner only when the dot container is absent or has no children. A refresh
		// after dots exist skips the banner reload.
		if (ll != null) {
			if (ll.getChildCount() <= 0) {
				lbtRequest();// 轮播图
			}
		} else {
			lbtRequest();// 轮播图
		}
		guangGaoRequest1();
		guangGaoRequest2();
		// Goods are fetched only while mallList is null or empty, so once goods have loaded a
		// pull-to-refresh does not reload them.
		if (mallList == null || mallList.size() <= 0) {
			GoodsListRequest();// 商品
		}
		if (mCateList == null || mCateList.size() <= 1) {
			cateRequest();// 部分商城推荐分类
		}
		if (artiList != null) {
			if (artiList.size() > 0) {
			}
		}
	}

	private void initRefresh_lv() {
		// 设置adapter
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
		// 设置刷新回调
		refresh_lv.setOnRefreshListener(this);
		// On every scroll, sets the header image alpha to getScrollY() / 500, so an estimated
		// offset of 250 px gives 0.5. It also toggles the back-to-top button.
		refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {

			@SuppressLint("NewApi")
			@Override
			public void onScrollChanged(AbsListView pView,
					int pFirstVisibleItem, int pVisibleItemCount,
					int pTotalItemCount) {
				Log.e("scrollY", "" + getScrollY() / (float) 500);
				image.setAlpha(getScrollY() / (float) 500);
				// The back-to-top button appears only past 3400 px of the list's own scroll
				// counter. It is disabled as well as hidden below that, so it cannot take taps
				// while gone.
				if (refresh_lv.getMscrollY() > 3400) {
					totop.setVisibility(View.VISIBLE);
					totop.setEnabled(true);
				} else {
					totop.setVisibility(View.GONE);
					totop.setEnabled(false);
				}
			}
		});
		// 一键回顶
		totop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Jumps straight to the first row and hides the button at once, without waiting
				// for the next scroll callback.
				refresh_lv.setSelectionFromTop(0, 0);
				totop.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Estimates the scrolled distance from the first visible child, assuming every row is as tall
	 * as that child. Returns 0 when the list has no children.
	 */
	public int getScrollY() {
		View c = refresh_lv.getChildAt(0);
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
		int top = c.getTop();
		// Example: first visible position 2, child height 300 and top -100 give 100 + 600 - 300 =
		// 400.
		return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
	}

	/**
	 * 轮播图
	 * 
	 * @param view
	 */
	@SuppressWarnings("deprecation")
	private void initViews(View view) {
		imageUris = new ArrayList<String>();
		loopViewPager = (LoopViewPager) view.findViewById(gRes
				.getViewId("pager"));
		lubo_pager = (LoopViewPager) view.findViewById(gRes.getViewId("lubo_pager"));
		// 轮播图控件
		RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) loopViewPager
				.getLayoutParams();
		// The banner height is a fixed fraction of the screen height: on a 1920 px screen, 1920 /
		// 3.15 is 609.5, which truncates to 609. The cast requires the pager's parent to be a
		// RelativeLayout.
		linearParams.height = (int) (ScreenUtils.getScreenHeight(context) / 3.15f);
		loopViewPager.setLayoutParams(linearParams);
		// Keeps two pages on each side of the current one alive, so neighbouring banner images are
		// already built when swiped in.
		loopViewPager.setOffscreenPageLimit(2);// 预加载左右几个
		loopViewPager.setBoundaryCaching(true);

		// Two blank beans let the carousel show pages before the "lbt" response arrives. onfinish
		// swaps them out only when that response parses to a non-empty list.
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

	// 获取轮播图
	private void lbtRequest() {
		// Every request method follows the same pattern. It fills RequestParams with an "act"
		// value and sends them with a key that onfinish matches by exact string, so a renamed key
		// silently stops its handler.
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "25");
		setRequst(params, "lbt");
	}

	// 获取广告
	private void guangGaoRequest1() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "26");
		setRequst(params, "guangGao1");
	}

	// 获取广告
	private void guangGaoRequest2() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "27");
		setRequst(params, "guangGao2");
	}

	// 获取供应商列表请求数据
	private void storeListRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "list_store");
		// Asks only for the first page of 10 stores. Nothing here pages further through the store
		// list.
		params.put("page", "1");
		params.put("pagenum", "10");
		setRequst(params, "storeList");
	}

	// 获取智学信息列表 根据页码
	private void zxListRequest(String catid, String keyword) {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("page", "1");
		params.put("catid", catid);
		params.put("kw", keyword);
		// ordertype and orderby are pipe-separated pairs matched by position, so "top|hits" pairs
		// with "desc|desc".
		params.put("ordertype", "top|hits");
		params.put("orderby", "desc|desc");
		params.put("pagenum", "5");
		setRequst(params, "list1");
	}

	// 获取商品列表
	private void GoodsListRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("page", "1");
		params.put("ordertype", "hits");
		params.put("orderby", "desc");
		// Sends the stored auth token, or an empty string when no one is logged in. It asks for 20
		// goods, but IndexMallListAdapter shows at most 6 of them.
		params.put("appauth", prefUtil.getString("appauthid", ""));
		params.put("pagenum", "20");
		setRequst(params, "goodsList16");
	}

	// 获取更多請求
	private void listMoreRequest(String catid, String page) {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("page", page);
		params.put("catid", catid);
		// A page size of 5 is what the "more" handler in onfinish compares against to decide that
		// no further pages exist.
		params.put("pagenum", "5");
		params.put("ordertype", "top|addtime");
		params.put("orderby", "desc|desc");
		setRequst(params, "more");
	}

	// 商城推荐分类
	private void cateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("mid", "16");
		params.put("ctype", "2");
		setRequst(params, "mcate");
	}

	// 智学分类请求数据
	private void cateClassRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "1");
		setRequst(params, "zxcate");
	}

	// 点赞 itemid
	private void zcRequest(String itemId) {
		RequestParams params = new RequestParams();
		params.put("act", "clike");
		params.put("mid", "4");
		params.put("itemid", itemId);
		params.put("op", "1");
		setRequst(params, "aritclezc");// 点赞
	}

	// 添加收藏
	protected void shoucangRequest(boolean issc) {
		// With an empty stored token, opens Login and returns without sending anything. Otherwise
		// it sends a favourite request for the item at tagpos in datas.
		if (prefUtil.getString("appauthid", "") != null
				&& prefUtil.getString("appauthid", "").equals("")) {
			Intent intent = new Intent(context, Login.class);
			context.startActivity(intent);
			return;
		} else {

			RequestParams params = new RequestParams();
			// issc true adds del=1 to the same "favorite" request, turning it into a removal.
			if (issc) {
				params.put("del", "1");
			}
			params.put("act", "favorite");
			params.put("mid", "16");
			params.put("appauth", prefUtil.getString("appauthid", ""));
			params.put("itemid", datas.get(tagpos).itemid);
			setRequst(params, "shoucang");// 关注
		}
	}

	@Override
	public void setOnclick() {
		// 购物车
		shoucang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ShoppingCart.class);
				context.startActivity(intent);
			}
		});
		// 商城分类
		onclickll1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (mCateList == null) {
						alertToast("抱歉，暂无相关数据");
					} else {
						Intent intent = new Intent(context, MallList.class);
						intent.putExtra("id", mCateList.get(0).catid);
						intent.putExtra("name", mCateList.get(0).catname);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("抱歉，暂无相关数据");
				}
				
			}
		});
		onclickll2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (mCateList == null) {
						alertToast("抱歉，暂无相关数据");
					} else {
						Intent intent = new Intent(context, MallList.class);
						intent.putExtra("id", mCateList.get(1).catid);
						intent.putExtra("name", mCateList.get(1).catname);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("抱歉，暂无相关数据");
				}
				
			}
		});
		onclickll3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (mCateList == null) {
						alertToast("抱歉，暂无相关数据");
					} else {
						Intent intent = new Intent(context, MallList.class);
						intent.putExtra("id", mCateList.get(2).catid);
						intent.putExtra("name", mCateList.get(2).catname);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("抱歉，暂无相关数据");
				}
				
			}
		});
		onclickll4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (mCateList == null) {
						alertToast("抱歉，暂无相关数据");
					} else {
						Intent intent = new Intent(context, MallList.class);
						intent.putExtra("id", mCateList.get(3).catid);
						intent.putExtra("name", mCateList.get(3).catname);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("抱歉，暂无相关数据");
				}
				
			}
		});
		onclickll5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (mCateList == null) {
						alertToast("抱歉，暂无相关数据");
					} else {
						Intent intent = new Intent(context, MallList.class);
						intent.putExtra("id", mCateList.get(4).catid);
						intent.putExtra("name", mCateList.get(4).catname);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("抱歉，暂无相关数据");
				}
				
			}
		});
		onclickll6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (mCateList == null) {
						alertToast("抱歉，暂无相关数据");
					} else {
						Intent intent = new Intent(context, MallList.class);
						intent.putExtra("id", mCateList.get(5).catid);
						intent.putExtra("name", mCateList.get(5).catname);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("抱歉，暂无相关数据");
				}
				
			}
		});
		// 商品
		index_goods_16.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(context, MallShow.class);
				intent.putExtra("id", mallList.get(arg2).itemid);
				context.startActivity(intent);
			}
		});	
		// 扫描
		btn_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Started for result on MainActivity, so the scan result goes to that activity,
				// tagged with REQUEST_CODE_SCAN.
				Intent intent = new Intent(context,
						com.zxing.zxingdemoforlm.CaptureActivity.class);
				((MainActivity) context).startActivityForResult(intent,
						REQUEST_CODE_SCAN);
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

	/**
	 * 获取数据成功
	 * 
	 */
	@SuppressWarnings("rawtypes")
	@Override
	protected void onfinish(String content, String threadName) {
		// Dispatches on the request key set in setRequst. Keys with no matching branch fall
		// through to the final onRefreshComplete only.
		if (threadName.equals("lbt")) {  //轮播
			lbtList = JSON.parseArray(content, Def1LbtBean.class);
			if (lbtList != null && lbtList.size() > 0) {
				// Stops the running auto-scroll before replacing the adapter, so the old timer
				// does not keep paging through the previous pages.
				loopViewPager.stopImageTimerTask();
				loopViewPager.setAdapter(new MyAdapter(context
						.getApplicationContext(), lbtList));
			}
		} else if (threadName.equals("guangGao1")) {// 广告
			// Only the first ad in the response is used. The local lbtList shadows the field, and
			// a parse failure or empty list is caught and printed, leaving the placeholder image
			// in place.
			try {
				final List<Def1LbtBean> lbtList = JSON.parseArray(content,
						Def1LbtBean.class);
				Picasso picasso = Picasso.with(context);
				MCResource gRes = this.gRes;
				picasso.load(MCResource.valueOf(lbtList.get(0).thumb))
						.placeholder(this.gRes.getDrawableId("default_gg"))
						.error(this.gRes.getDrawableId("default_gg"))
						.into(goods_guanggw);
				goods_guanggw.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The ad opens WebViewActivty only when its image_url is non-empty.
						// Otherwise the tap does nothing.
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

		} else if (threadName.equals("guangGao2")) {// 广告2
			// Same handling as the first ad, but loads into goods_guang1.
			try {
				final List<Def1LbtBean> lbtList = JSON.parseArray(content,
						Def1LbtBean.class);
				Picasso picasso = Picasso.with(context);
				MCResource gRes = this.gRes;
				picasso.load(MCResource.valueOf(lbtList.get(0).thumb))
						.placeholder(this.gRes.getDrawableId("default_gg"))
						.error(this.gRes.getDrawableId("default_gg"))
						.into(goods_guang1);
				goods_guang1.setOnClickListener(new View.OnClickListener() {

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

		} else if (threadName.equals("zxcate")) {// 智学分类
			cateList = JSON.parseArray(content, CateListBean.class);
			if (cateList != null && cateList.size() > 0) {
				// The division is between ints, so ceil receives a whole number: 9 entries give 9
				// / 4 = 2 pages. Each page is a four-column GridView whose AppAdapter gets the
				// full list plus its page index.
				int PageCount = (int) Math.ceil(cateList.size() / 4);
				array = new ArrayList<GridView>();
				// The holder is reused, but each pass creates a new GridView, so every page in
				// array is a separate view.
				hoder hoder = new hoder();
				for (int i = 0; i < PageCount; i++) {
					hoder.gv = new GridView(context);
					hoder.gv.setAdapter(new AppAdapter(context, cateList, i));
					hoder.gv.setNumColumns(4);
					hoder.gv.setHorizontalSpacing(1);
					array.add(hoder.gv);
				}
			}
		} else if (threadName.equals("mcate")) {// 商城分类
			mCateList = JSON.parseArray(content, CateListBean.class);
			if (mCateList != null && mCateList.size() > 0) {

				// All six tiles sit in one try block. With fewer than six entries, the first
				// missing index throws, and the remaining tiles keep their old text and images.
				try {
					title1.setText(mCateList.get(0).catname);
					title2.setText(mCateList.get(1).catname);
					title3.setText(mCateList.get(2).catname);
					title4.setText(mCateList.get(3).catname);
					title5.setText(mCateList.get(4).catname);
					title6.setText(mCateList.get(5).catname);
					describe.setText(mCateList.get(3).introduce);
					Picasso picassoImage1 = Picasso.with(context);
					MCResource gResImage1 = this.gRes;
					picassoImage1
							.load(MCResource.valueOf(mCateList.get(0).thumb))
							.placeholder(
									this.gRes.getDrawableId("defaultbj"))
							.error(this.gRes.getDrawableId("defaultbj"))
							.into(image1);
					Picasso picassoImage2 = Picasso.with(context);
					MCResource gResImage2 = this.gRes;
					picassoImage2
							.load(MCResource.valueOf(mCateList.get(1).thumb))
							.placeholder(
									this.gRes.getDrawableId("defaultbj"))
							.error(this.gRes.getDrawableId("defaultbj"))
							.into(image2);
					Picasso picassoImage3 = Picasso.with(context);
					MCResource gResImage3 = this.gRes;
					picassoImage3
							.load(MCResource.valueOf(mCateList.get(2).thumb))
							.placeholder(
									this.gRes.getDrawableId("defaultbj"))
							.error(this.gRes.getDrawableId("defaultbj"))
							.into(image3);
					Picasso picassoImage4 = Picasso.with(context);
					MCResource gResImage4 = this.gRes;
					picassoImage4
							.load(MCResource.valueOf(mCateList.get(3).thumb))
							.placeholder(
									this.gRes.getDrawableId("defaultbj"))
							.error(this.gRes.getDrawableId("defaultbj"))
							.into(image4);
					Picasso picassoImage5 = Picasso.with(context);
					MCResource gResImage5 = this.gRes;
					picassoImage5
							.load(MCResource.valueOf(mCateList.get(4).thumb))
							.placeholder(
									this.gRes.getDrawableId("defaultbj"))
							.error(this.gRes.getDrawableId("defaultbj"))
							.into(image5);
					Picasso picassoImage6 = Picasso.with(context);
					MCResource gResImage6 = this.gRes;
					picassoImage6
							.load(MCResource.valueOf(mCateList.get(5).thumb))
							.placeholder(
									this.gRes.getDrawableId("defaultbj"))
							.error(this.gRes.getDrawableId("defaultbj"))
							.into(image6);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		} else {
			if (threadName.equals("mallcate")) {// 商城分类：不做处理
			} else {
				// "more" appends to artiList. A page of any size other than 5 shows a toast and
				// turns off load-more, but the items that did arrive are still appended before the
				// adapter is notified.
				if (threadName.equals("more")) {
					List<ArticleListBean> moreList = JSON.parseArray(content,
							ArticleListBean.class);
					if (moreList == null) {
						moreList = new ArrayList<ArticleListBean>();
					}
					if (moreList.size() != 5) {
						alertToast("抱歉，暂无相关数据");
						refresh_lv.setCanLoadMore(false);
					}
					for (ArticleListBean articleListBean : moreList) {
						artiList.add(articleListBean);
					}
					gridViewAdapter.notifyDataSetChanged();
					refresh_lv.onLoadMoreComplete();
				} else {
					 if (threadName.equals("storeList")) {//供應商
						// A parse failure is swallowed, so storeList keeps its previous value. A
						// new MyListAdapter is built only for a non-empty result.
						try {
							storeList = JSON.parseArray(content,
									EnterpriseBean.class);
						} catch (Exception e) {
						}
						if (storeList != null && storeList.size() > 0) {// 供应商
							myListAdapter = new MyListAdapter(
									storeList);
						}
					} else if (threadName.equals("goodsList16")) {
						try {
							// If parsing throws or returns null, the exception is swallowed before
							// datas is touched, so the grid keeps showing the previous goods.
							List<MallBean> parsed = JSON.parseArray(content, MallBean.class);
							if (parsed != null) {
								mallList = parsed;
								datas.clear();
								datas.addAll(mallList);
								Log.i("info16", "datas==" + datas.toString());
								indexMallListAdapter.notifyDataSetChanged();
							}
						} catch (Exception e) {
						}
					} else if (threadName.equals("shoucang")) {// 关注
						// Whatever the status, shows the server message and refetches the goods
						// list so the grid reflects the change.
						TongYongBean parseObject = JSON.parseObject(content,
								TongYongBean.class);
						if (parseObject != null) {
							if (parseObject.status.equals("1")) {
								alertToast(parseObject.msg);
								GoodsListRequest();
							} else {
								alertToast(parseObject.msg);
								GoodsListRequest();
							}
						}
					}
				}
			}
		}
		// Runs for every response key, so whichever request finishes first closes the
		// pull-to-refresh header.
		refresh_lv.onRefreshComplete();
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Stops auto-scroll on lubo_pager, then moves the highlight from the old dot to the new
		// one. ll must have a child at both oldPosition and position.
		lubo_pager.stopImageTimerTask();
		ll.getChildAt(oldPosition).setBackgroundResource(gRes.getDrawableId("btn")); // 设置底下的小圆点颜色
		ll.getChildAt(position).setBackgroundResource(gRes.getDrawableId("btn_cur"));
		currentItem = position;
		// Remembering the position here lets the next selection know which dot to reset.
		oldPosition = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	// 下啦刷新最新数据
	@Override
	public void onRefresh() {
		inData(mPosition);
	}

	// 加载更多
	@Override
	public void onLoadMore() {
		// 请求更多数据
		page++;
		listMoreRequest(mCatid, "" + page);
	}

	/**
	 * Carousel pages built from MallBean items. Each page shows the thumbnail, price and sold
	 * count, and a tap opens MallShow for that item.
	 */
	private class MyLunBoAdapter extends PagerAdapter {

		private ArrayList<View> mAdView;

		private Context mContext;
		private List<MallBean> lbtList;

		private ImageView thumb;

		public MyLunBoAdapter(Context context, List<MallBean> mallList) {
			mAdView = new ArrayList<View>();
			this.mContext = context;
			this.lbtList = mallList;
		}

		@Override
		public int getCount() {

			return lbtList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		@SuppressLint("NewApi")
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			viewHolder viewHolder = new viewHolder();
			View view = LayoutInflater.from(mContext).inflate(
					gRes.getLayoutId("item_lunbo__goods_list"), null);
			// The page view's id is set to its position, and mAdView collects every page view this
			// adapter inflates.
			view.setId(position);
			viewHolder.thumb = (ImageView) view.findViewById(gRes
					.getViewId("thumb"));
			viewHolder.rlclick = (RelativeLayout) view.findViewById(gRes
					.getViewId("rlclick"));
			viewHolder.price = (TextView) view.findViewById(gRes
					.getViewId("price"));
			viewHolder.yishou = (TextView) view.findViewById(gRes
					.getViewId("yishou"));

			final MallBean enterpriseBean = lbtList.get(position);
			if (enterpriseBean != null) {
				Picasso picasso = Picasso.with(context);
				MCResource gRes = Index_mall2.this.gRes;
				picasso.load(MCResource.valueOf(enterpriseBean.thumb))
						.placeholder(Index_mall2.this.gRes.getDrawableId("defaultbj"))
						.error(Index_mall2.this.gRes.getDrawableId("defaultbj")).into(viewHolder.thumb);
				viewHolder.price.setText("¥" + enterpriseBean.price);
				viewHolder.yishou.setText("已售" + enterpriseBean.sales + enterpriseBean.unit);
			}
			// The position is stored as the click area's tag, and the listener reads it back. The
			// (int) cast unboxes the stored Integer.
			viewHolder.rlclick.setTag(position);
			viewHolder.rlclick.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int tag = (int) v.getTag();
					Intent intent = new Intent(context, MallShow.class);
					intent.putExtra("id", lbtList.get(tag).itemid);
					context.startActivity(intent);
				}
			});
			mAdView.add(view);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object obj) {
		}
	}

	/**
	 * 轮播图适配器: banner pages over Def1LbtBean (thumb; a tap opens image_url in WebViewActivty).
	 */
	private class MyAdapter extends PagerAdapter {
		private Context mContext;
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
			Picasso.with(context).load(MCResource.valueOf(lbtList.get(position).getThumb()))
					.placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg"))
					.into(imageView);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/**
	 * Goods grid in the header, reading datas directly. getCount caps at 6, so 20 goods show 6
	 * cells and 4 goods show 4.
	 */
	class IndexMallListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return datas.size() >= 6 ? 6 : datas.size();
		}

		@Override
		public Object getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Inflates a fresh view on every call and ignores convertView, so no row view is
			// reused.
			final viewHolder viewHolder = new viewHolder();
			View v = View.inflate(context,
					gRes.getLayoutId("item_index__goods_list_2"), null);
			viewHolder.thumb = ((ImageView) v.findViewById(gRes
					.getViewId("thumb")));
			viewHolder.price = ((TextView) v.findViewById(gRes
					.getViewId("price")));
			viewHolder.title = ((TextView) v.findViewById(gRes
					.getViewId("title")));
			// A null entry leaves the freshly inflated defaults in place instead of throwing.
			if (datas.get(position) != null) {
				Picasso picasso = Picasso.with(context);
				MCResource gRes = Index_mall2.this.gRes;
				picasso.load(MCResource.valueOf(datas.get(position).thumb))
						.placeholder(Index_mall2.this.gRes.getDrawableId("defaultbj"))
						.error(Index_mall2.this.gRes.getDrawableId("defaultbj"))
						.into(viewHolder.thumb);
				viewHolder.price.setText("¥" + datas.get(position).price);
				viewHolder.title.setText(""
						+ datas.get(position).title);
			}
			return v;
		}
	}

	private Handler mHandler = new Handler();

	/**
	 * Advances lbindex through artiList and wraps to 0 after the last entry: with 3 items, 0 → 1 →
	 * 2 → 0. It then animates the text and reposts itself every 3000 ms for as long as lbtext is
	 * non-null.
	 */
	private Runnable mImageTimerTask = new Runnable() {
		@Override
		public void run() {// 如果在轮播图片中
			if (lbtext != null) {
				if (lbindex < (artiList.size() - 1)) {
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
	 * newscontent 滚动文本 i 标记
	 * 
	 * @param newscontent
	 * @param i
	 */
	protected void aphltext(View newscontent, final int i) {
		// Fades the view out with anim1to0. setFillAfter keeps it faded until the end callback
		// swaps the text and starts the fade-in, so the change is never seen mid-animation.
		animation = AnimationUtils.loadAnimation(context, R.anim.anim1to0);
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

			@SuppressWarnings("deprecation")
			@Override
			public void onAnimationEnd(Animation animation) {
				// 从透明逐渐变成不透明
				newscontent.setVisibility(View.VISIBLE);
				// i is captured when aphltext is called, so the text shown is the entry chosen at
				// that tick, even if lbindex has moved on since.
				text.setText(artiList.get(i).introduce);
				animation2 = AnimationUtils.loadAnimation(context,
						R.anim.anim0to1);
				newscontent.startAnimation(animation2);
			}
		});

	}

	// 专题列表
	class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
		/**
		 * Article category cells. Rows are read from the outer cateList by position, so that list
		 * must hold at least getCount entries.
		 */
		public ToolsViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		private TextPaint tp;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = View.inflate(context,
					gRes.getLayoutId("index_tools_item"), null);
			TextView name = (TextView) view.findViewById(gRes
					.getViewId("name"));
			ImageView img = (ImageView) view.findViewById(gRes
					.getViewId("img"));

			String thumb = cateList.get(position).thumb;
			// Both a null thumb and an empty thumb fall back to the local "mallquantu2" drawable.
			// Only a non-empty path is loaded through Picasso.
			if (thumb != null) {
				if (thumb.equals("")) {
					img.setImageResource(gRes.getDrawableId("mallquantu2"));
				} else {
					Picasso picasso = Picasso.with(context);
					MCResource gRes = Index_mall2.this.gRes;
					picasso
							.load(MCResource.valueOf(thumb))
							.placeholder(
									Index_mall2.this.gRes.getDrawableId("mallquantu2"))
							.error(Index_mall2.this.gRes.getDrawableId("mallquantu2"))
							.into(img);
				}
			} else {
				img.setImageResource(gRes.getDrawableId("mallquantu2"));
			}

			name.setText(cateList.get(position).catname);
			return view;
		}
	}

	/**
	 * Article rows read from the outer artiList by position. The view fields below are overwritten
	 * on every getView, so they only hold the row currently being built.
	 */
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
		public GridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		private ImageView image;
		private TextView title;
		private TextView author;
		private TextView time;
		private TextView pinglun;
		private LinearLayout ll;
		private ImageView zhiding;

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = View.inflate(context,
					gRes.getLayoutId("zx_gridview_item"), null);
			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			zhiding = (ImageView) view.findViewById(gRes
					.getViewId("zhiding"));
			ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			author = (TextView) view.findViewById(gRes
					.getViewId("copyfrom"));
			time = (TextView) view.findViewById(gRes.getViewId("time"));
			pinglun = (TextView) view.findViewById(gRes
					.getViewId("pinglun"));
			pinglun.setText(artiList.get(position).comment);
			// With no thumbnail the whole image block ll is hidden, so text-only articles take no
			// image space.
			if (artiList.get(position).thumb == null
					|| artiList.get(position).thumb.equals("")) {
				ll.setVisibility(view.GONE);
			} else {
				Picasso picasso = Picasso.with(context);
				MCResource gRes = Index_mall2.this.gRes;
				picasso
						.load(MCResource.valueOf(artiList.get(position).thumb))
						.placeholder(
								Index_mall2.this.gRes.getDrawableId("defaultbj"))
						.error(Index_mall2.this.gRes.getDrawableId("defaultbj"))
						.into(image);
				ll.setVisibility(view.VISIBLE);
			}

			// top "1" shows the pinned badge in place of the comment count. The equals call throws
			// if top is null.
			if (artiList.get(position).top.equals("1")) {// 置顶
				zhiding.setVisibility(view.VISIBLE);
				pinglun.setVisibility(view.GONE);
			} else {
				zhiding.setVisibility(view.GONE);
				pinglun.setVisibility(view.VISIBLE);
			}

			title.setText(artiList.get(position).title);
			author.setText(artiList.get(position).copyfrom);
			String addtime = artiList.get(position).addtime;
			long timelong = System.currentTimeMillis();
			// addtime is a Unix time in seconds and is multiplied by 1000 to compare with the
			// millisecond clock. Long.parseLong throws NumberFormatException on a non-numeric
			// value.
			long t3 = timelong - (Long.parseLong(addtime) * 1000);

			long tiem1 = t3 / 1000;
			// Example: 7300 s ago falls in the hour range and shows 7300 / 3600 = 2 hours. Exactly
			// 60 or 3600 s start the minute or hour range.
			if (tiem1 < 60) {
				time.setText("刚刚");
			} else if (tiem1 >= 60 && tiem1 < 3600) {
				String formatTime = DateTimeUtil.formatTime(tiem1);
				time.setText(formatTime + "分钟前");
			} else if (tiem1 >= 3600 && tiem1 < 86400) {
				time.setText(tiem1 / 3600 + "小时前");
			} else {
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
						"yyyy-MM-dd");
				Date date = new Date(Long.parseLong(addtime) * 1000);
				String format = simpleDateFormat.format(date);
				time.setText(format);
			}
			return view;
		}
	}

	/**
	 * Holder shared by several adapters, each of which fills only the fields its layout has. A new
	 * instance is made per getView and is never stored as a tag.
	 */
	public class viewHolder {
		public TextView ind;
		ImageView image;
		public ImageView thumb;
		public ImageView logo;
		public TextView storeName;
		public ImageView store_img;
		public TextView price;
		public TextView tejia;
		public TextView yishou;
		public TextView update;
		public RelativeLayout rlclick;
		public LinearLayout ll;
		public HorizontalListView horizon_list;
		public ImageView addib;// 添加
		public ImageView addshoucang;// 收藏

		public TextView zxzx;

		public TextView address;
		public TextView fans;
		public TextView dianzan;
		public TextView hits;

		TextView title;
		TextView time;
		TextView author;
		TextView pinglun;
	}

	/**
	 * Category rows after the first three. getCount is size - 3 when there are more than three
	 * entries, so 8 entries give 5 rows, and row 0 shows entry 3.
	 */
	@SuppressLint({ "InflateParams", "ViewHolder" })
	class IndexGridViewAdapter extends BaseAdapter {
		private View inflate;
		List<CateListBean> mCateList;

		public IndexGridViewAdapter(List<CateListBean> list) {
			mCateList = list;
		}

		@Override
		public int getCount() {
			return mCateList.size() > 3 ? mCateList.size() - 3: 0;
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
			inflate = View.inflate(context,
					gRes.getLayoutId("item_index__goods_cate16"), null);
			ImageView thumb = (ImageView) inflate.findViewById(gRes
					.getViewId("image"));
			TextView mtitile = (TextView) inflate.findViewById(gRes
					.getViewId("title"));
			TextView mintro = (TextView) inflate.findViewById(gRes
					.getViewId("intro"));
			mtitile.setText(mCateList.get(position + 3).catname);
			mintro.setText(mCateList.get(position + 3).introduce);
			Picasso picasso = Picasso.with(context);
			MCResource gRes = Index_mall2.this.gRes;
			picasso
					.load(MCResource.valueOf(mCateList.get(position + 3).thumb))
					.placeholder(
							Index_mall2.this.gRes.getDrawableId("defaultbj"))
					.error(Index_mall2.this.gRes.getDrawableId("defaultbj"))
					.into(thumb);
			return inflate;
		}
	}

	/**
	 * Only gv is used, and the "zxcate" loop overwrites it with a new GridView on every pass.
	 */
	class hoder {
		GridView gv;
		GridView gv1;

	}

	// 供应商列表
	class MyListAdapter extends BaseAdapter {
		private List<EnterpriseBean> mList;

		public MyListAdapter(List<EnterpriseBean> list) {
			this.mList = list;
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			viewHolder viewHolder = new viewHolder();
			View v = View.inflate(context,
					gRes.getLayoutId("item_store_list_index16"), null);
			viewHolder.logo = (ImageView) v.findViewById(gRes
					.getViewId("storeatt_item_img"));
			viewHolder.ll = (LinearLayout) v.findViewById(gRes
					.getViewId("ll"));
			ViewGroup.LayoutParams layoutParams = viewHolder.ll.getLayoutParams();
			layoutParams.width = ScreenUtils.getScreenWidth(context) - 120;
			viewHolder.ll.setLayoutParams(layoutParams);
			viewHolder.storeName = (TextView) v.findViewById(gRes
					.getViewId("store_name"));
			viewHolder.horizon_list = (HorizontalListView) v
					.findViewById(gRes.getViewId("horizon_list"));
			final EnterpriseBean enterpriseBean = mList.get(position);
			if (enterpriseBean != null) {
				Picasso picasso = Picasso.with(context);
				MCResource gRes = Index_mall2.this.gRes;
				picasso.load(MCResource.valueOf(enterpriseBean.thumb))
						.placeholder(
								Index_mall2.this.gRes.getDrawableId("defaultbj"))
						.error(Index_mall2.this.gRes.getDrawableId("defaultbj"))
						.into(viewHolder.logo);
				viewHolder.storeName.setText(TextFormatUtils
						.gettext(enterpriseBean.company));

				List<StoreAttImglistBean> mall_thumb = enterpriseBean.mall_thumb;
				// The product strip gets an adapter only when the store has at least one image, so
				// stores without images show an empty strip.
				if (mall_thumb != null && mall_thumb.size() > 0) {
					final MyhorListAdapter myhorListAdapter = new MyhorListAdapter(
							mall_thumb);
					viewHolder.horizon_list.setAdapter(myhorListAdapter);
				}
			}
			return v;
		}

	}

	// 供应商 产品list
	class MyhorListAdapter extends BaseAdapter {
		List<StoreAttImglistBean> mall_thumb;

		public MyhorListAdapter(List<StoreAttImglistBean> mall_thumb) {
			this.mall_thumb = mall_thumb;
		}

		@Override
		public int getCount() {
			return mall_thumb.size();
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
			View inflate = View.inflate(context,
					gRes.getLayoutId("item_img_list"), null);
			ImageView item_img = (ImageView) inflate.findViewById(gRes
					.getViewId("item_img"));
			Picasso picasso = Picasso.with(context);
			MCResource gRes = Index_mall2.this.gRes;
			picasso
					.load(MCResource.valueOf(mall_thumb.get(position).thumb))
					.placeholder(
							Index_mall2.this.gRes.getDrawableId("defaultbj"))
					.error(Index_mall2.this.gRes.getDrawableId("defaultbj"))
					.into(item_img);
			return inflate;
		}
	}

	// 筛选条件
	class SxGridViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
		public SxGridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context,
					gRes.getLayoutId("sx_gridview_item"), null);
			ImageView iv = (ImageView) view.findViewById(gRes
					.getViewId("iv"));
			RelativeLayout rl_bj = (RelativeLayout) view.findViewById(gRes
					.getViewId("rl_bj"));
			TextView tv = (TextView) view.findViewById(gRes
					.getViewId("tv"));
			tv.setText(cateList.get(position).name);
			if (position == clickIndex) {
				rl_bj.setBackgroundResource(gRes.getDrawableId("border"));
				iv.setVisibility(view.VISIBLE);
				tv.setTextColor(Color.RED);
			} else {
				rl_bj.setBackgroundResource(gRes.getDrawableId("shaixuan_drawpict"));
				iv.setVisibility(view.GONE);
				tv.setTextColor(Color.parseColor("#999999"));
			}
			return view;
		}
	}

	// 商城分类列表，最多显示两条
	class MallCateAdapter extends BaseAdapter {
		private List<CateListBean> mList;

		public MallCateAdapter(List<CateListBean> list) {
			this.mList = list;
		}

		@Override
		public int getCount() {
			return mList.size() > 2 ? 2 : mList.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			viewHolder viewHolder = new viewHolder();
			View v = View.inflate(context,
					gRes.getLayoutId("item_index_mallcate_list"), null);
			viewHolder.thumb = ((ImageView) v.findViewById(gRes
					.getViewId("thumb")));
			viewHolder.ind = ((TextView) v.findViewById(gRes
					.getViewId("ind")));
			viewHolder.title = ((TextView) v.findViewById(gRes
					.getViewId("title")));
			final CateListBean cateBean = mList.get(position);
			if (cateBean != null) {
				Picasso picasso = Picasso.with(context);
				MCResource gRes = Index_mall2.this.gRes;
				picasso.load(MCResource.valueOf(cateBean.thumb))
						.placeholder(
								Index_mall2.this.gRes.getDrawableId("defaultbj"))
						.error(Index_mall2.this.gRes.getDrawableId("defaultbj"))
						.into(viewHolder.thumb);
				viewHolder.ind.setText(cateBean.introduce);
				viewHolder.title.setText(cateBean.catname);
			}
			return v;
		}
	}

	/**
	 * Goods rows showing thumbnail, price and title for every item in the list, with no cap on
	 * count.
	 */
	class MallListAdapter extends BaseAdapter {
		private List<MallBean> mList;

		public MallListAdapter(List<MallBean> list) {
			this.mList = list;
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			viewHolder viewHolder = new viewHolder();
			View v = View.inflate(context,
					gRes.getLayoutId("item_index__goods_list2"), null);
			viewHolder.thumb = ((ImageView) v.findViewById(gRes
					.getViewId("thumb")));
			viewHolder.price = ((TextView) v.findViewById(gRes
					.getViewId("price")));

			viewHolder.title = ((TextView) v.findViewById(gRes
					.getViewId("title")));
			final MallBean enterpriseBean = mList.get(position);
			if (enterpriseBean != null) {
				Picasso picasso = Picasso.with(context);
				MCResource gRes = Index_mall2.this.gRes;
				picasso.load(MCResource.valueOf(enterpriseBean.thumb))
						.placeholder(
								Index_mall2.this.gRes.getDrawableId("defaultbj"))
						.error(Index_mall2.this.gRes.getDrawableId("defaultbj"))
						.into(viewHolder.thumb);
				viewHolder.price.setText("¥" + enterpriseBean.price);
				viewHolder.title.setText(""
						+ enterpriseBean.title);
			}

			return v;
		}
	}
}
