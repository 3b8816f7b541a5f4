/*
 * Builds a home page whose whole content sits in the header of a pull-to-refresh list. The header
 * holds a looping banner pager, two single ad images, four category tiles, three column tiles, a
 * goods grid and a news list. Each block is loaded by its own request, which setRequst sends with
 * a tag. onfinish receives the reply text with that tag, parses it as JSON with fastjson, and
 * fills the matching views and the list fields that the click handlers later read by index. The
 * constructor and inData issue the same set of requests, and inData runs again from initView and
 * on each pull to refresh; every reply ends the refresh animation.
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
import com.evrorex.tp005.other.WebViewActivty;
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
 * Registered as the banner pager's page listener and as the list's refresh listener. The
 * page-change and load-more callbacks below are empty, so only onRefresh has an effect.
 */
public class Index120 extends BasePager implements
		RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener,
		ViewPager.OnPageChangeListener {

	private int currentItem;// 当前页面
	private int oldPosition = 0;// 过去的页面
	/**
	 * Passed to inData on view creation and on refresh; inData issues the same requests whatever
	 * index it receives.
	 */
	private int mPosition;
	private LinearLayout lanmu1, class_ll1, class_ll2, class_ll3, class_ll4;
	private RelativeLayout lanmu2, lanmu3;
	private int lbindex = 0;
	private boolean islubo = true;
	/**
	 * Holds the banners shown by the pager: two placeholders from initViews until a non-empty
	 * "lbt" reply replaces them.
	 */
	private List<Def1LbtBean> lbtList;
	private List<Def1LbtBean> guanggaoList;
	/**
	 * Category entries for the four class_ll tiles, read by index 0 to 3 in setOnclick; filled by
	 * the "zxcate1" reply.
	 */
	private List<CateListBean> cateList;
	/**
	 * Goods shown in sy_goods_gv; item clicks index into it by grid position, so it must match the
	 * adapter currently set.
	 */
	private List<MallBean> mallList;
	/**
	 * Column entries for lanmu1 to lanmu3, read by index 0 to 2; null until the "mallcate1" reply
	 * arrives.
	 */
	private List<CateListBean> mallCateList;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	/**
	 * News items; GridViewAdapter reads rows from this field rather than from its own data list,
	 * so both must stay the same list.
	 */
	private List<ArticleListBean> artiList;
	private RefreshListView refresh_lv;
	private LoopViewPager loopViewPager;
	private View reFview;
	private ArrayList<GridView> array;
	private ImageView image, image1, image2, image3,img1,img2,img3,img4,guanggao,guanggao2;
	private ImageButton btn_right,qrcode;
	private SharedPrefUtil prefUtil;
	private MyGridView sy_goods_gv;
	private MyListView sy_news_lv;
	private TextView title1,title2,title3,name1,name2,name3,name4,intro1,intro2,intro3;

	public Index120(Context context) {
		super(context);
		// The requests fire here before any view exists. Replies handled by onfinish touch views
		// created in initView, so they depend on initView having run by the time they arrive.
		lbtRequest();
		// 第一次广告请求
		guangGaoRequest1();
		// 第二次广告请求
		guangGaoRequest2();
		// Skips the category request once an earlier reply has stored two or more entries, so a
		// refresh keeps the first category tiles.
		if (cateList == null || cateList.size() <= 1) {
			// 资讯栏目请求
			cateRequest();
		}
		// 首页列表商品一级菜单
		mallcateRequest();
		// 商品列表请求
		GoodsListRequest();
		zxListRequest("", "");
	}

	@SuppressLint("NewApi")
	@Override
	public View initView() {
		// The preferences helper is created on each initView call under a fixed store name.
		prefUtil = new SharedPrefUtil(context, "dianzan");
		// The outer layout supplies only the refresh list; every other widget below is looked up
		// in the header layout reFview.
		View view = View.inflate(context, gRes.getLayoutId("index15"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes
				.getViewId("refresh_lv"));
		reFview = View.inflate(context,
				gRes.getLayoutId("pager_index120"), null);
		// The header is added before initRefresh_lv sets the adapter, an order older Android
		// versions require for list headers.
		refresh_lv.addHeaderView(reFview);// 给listView添加头条目
		image = (ImageView) reFview.findViewById(gRes.getViewId("image"));
		// Starts fully transparent; the scroll listener in initRefresh_lv raises its alpha as the
		// list scrolls.
		image.setAlpha(0f);
		btn_right = (ImageButton) reFview.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) reFview
				.findViewById(gRes.getViewId("shoucang"));
		sy_goods_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_goods_gv"));
		
	    sy_news_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_news_lv"));
		
	    class_ll1 = (LinearLayout) reFview.findViewById(gRes.getViewId("class_ll1"));
	    class_ll2 = (LinearLayout) reFview.findViewById(gRes.getViewId("class_ll2"));
	    class_ll3 = (LinearLayout) reFview.findViewById(gRes.getViewId("class_ll3"));
	    class_ll4 = (LinearLayout) reFview.findViewById(gRes.getViewId("class_ll4"));
	    lanmu1 = (LinearLayout) reFview.findViewById(gRes.getViewId("lanmu1"));
	    lanmu2 = (RelativeLayout) reFview.findViewById(gRes.getViewId("lanmu2"));
	    lanmu3 = (RelativeLayout) reFview.findViewById(gRes.getViewId("lanmu3"));
	
		name1 = (TextView) reFview.findViewById(gRes.getViewId("name1"));
		name2 = (TextView) reFview.findViewById(gRes.getViewId("name2"));
		name3 = (TextView) reFview.findViewById(gRes.getViewId("name3"));
		name4 = (TextView) reFview.findViewById(gRes.getViewId("name4"));
		title1 = (TextView) reFview.findViewById(gRes.getViewId("title1"));
		title2 = (TextView) reFview.findViewById(gRes.getViewId("title2"));
		title3 = (TextView) reFview.findViewById(gRes.getViewId("title3"));
		intro1 = (TextView) reFview.findViewById(gRes.getViewId("intro1"));
		intro2 = (TextView) reFview.findViewById(gRes.getViewId("intro2"));
		intro3 = (TextView) reFview.findViewById(gRes.getViewId("intro3"));

		img1 = (ImageView) reFview.findViewById(gRes.getViewId("img1"));
		img2 = (ImageView) reFview.findViewById(gRes.getViewId("img2"));
		img3 = (ImageView) reFview.findViewById(gRes.getViewId("img3"));
		img4 = (ImageView) reFview.findViewById(gRes.getViewId("img4"));
	    image1 = (ImageView) reFview.findViewById(gRes.getViewId("image1"));
	    image2 = (ImageView) reFview.findViewById(gRes.getViewId("image2"));
	    image3 = (ImageView) reFview.findViewById(gRes.getViewId("image3"));
		
		guanggao = (ImageView) reFview.findViewById(gRes
				.getViewId("guanggaowei"));
		guanggao2 = (ImageView) reFview.findViewById(gRes
				.getViewId("guanggaowei2"));
		// Pager setup, list setup and the first data load run in this order, so the banner adapter
		// and the list adapter exist before any reply is handled.
		initViews(reFview);
		initRefresh_lv();
		inData(mPosition);
		return view;
	}

	@Override
	public void inData(int index) {
		// 轮播图请求
		lbtRequest();
		// 第一次广告请求
		guangGaoRequest1();
		// 第二次广告请求
		guangGaoRequest2();
		// Same guard as in the constructor: the category tiles are requested only while fewer than
		// two entries are stored.
		if (cateList == null || cateList.size() <= 1) {
			// 资讯栏目请求
			cateRequest();
		}
		// 首页列表商品一级菜单
		mallcateRequest();
		// 商品列表请求
		GoodsListRequest();
		// Both arguments are empty; the request built by zxListRequest is the same whatever is
		// passed.
		zxListRequest("", "");
	}

	private void initRefresh_lv() {
		// The list adapter reports zero rows, so the list shows only its header. It still needs an
		// adapter for the header to be laid out and for pull to refresh to work.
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
		refresh_lv.setOnRefreshListener(this);// 下拉刷新
		refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {

			@SuppressLint("NewApi")
			@Override
			public void onScrollChanged(AbsListView pView,
					int pFirstVisibleItem, int pVisibleItemCount,
					int pTotalItemCount) {
				// Alpha follows the scroll offset over a 500 px range. For example, an offset of
				// 250 gives alpha 0.5, and an offset of 500 gives 1.
				image.setAlpha(getScrollY() / 500f);
			}
		});
	}

	/**
	 * Estimates how far the list has scrolled from the first visible child, assuming all children
	 * share its height, and subtracts one child height. Example: position 2, child height 300 and
	 * top -100 give 100 + 600 - 300 = 400. Position 1 with top 0 gives 0.
	 */
	public int getScrollY() {
		View c = refresh_lv.getChildAt(0);
		// With no child laid out yet, the offset is reported as 0.
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
		int top = c.getTop();
		return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
	}

	@SuppressWarnings("deprecation")
	private void initViews(View view) {// 初始化ViewPager
		loopViewPager = (LoopViewPager) view.findViewById(gRes
				.getViewId("pager"));
		RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) loopViewPager
				.getLayoutParams(); // 取控件loopViewPager当前的布局参数
		// The pager height is a fixed fraction of the screen height. For example, a 1920 px screen
		// gives 1920 / 3.15 = 609.5, truncated to 609 px.
		linearParams.height = (int) (ScreenUtils.getScreenHeight(context) / 3.15f);// 控件的高强制设置
		loopViewPager.setLayoutParams(linearParams); // 使设置好的布局参数应用到控件
		// Keeps two pages on each side of the current one alive instead of destroying them as the
		// user swipes.
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);
		// Two placeholder banners fill the pager until the "lbt" reply arrives. Their empty
		// image_url makes MyAdapter ignore taps on them.
		lbtList = new ArrayList<Def1LbtBean>();
		// 初始化默认轮播图
		Def1LbtBean def1LbtBean = new Def1LbtBean();
		def1LbtBean.thumb = "";
		def1LbtBean.image_url = "";
		Def1LbtBean def1LbtBean1 = new Def1LbtBean();
		def1LbtBean1.thumb = "";
		def1LbtBean1.image_url = "";
		lbtList.add(def1LbtBean);
		lbtList.add(def1LbtBean1);
		// Uses the application context for inflating pages; clicks inside MyAdapter start
		// activities through the outer context.
		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
	}

	/**
	 * 轮播图
	 */
	private void lbtRequest() {
		// The reply is tagged "lbt" and handled in the first branch of onfinish.
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "2");
		setRequst(params, "lbt");
	}

	/**
	 * 广告请求
	 */
	private void guangGaoRequest1() {
		// Each ad request differs only in itemid and tag; the tag picks which ImageView onfinish
		// fills.
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "7");
		setRequst(params, "guangGao1");
	}
	/**
	 * 广告请求
	 */
	private void guangGaoRequest2() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "8");
		setRequst(params, "guangGao2");
	}

	/**
	 * 资讯列表请求
	 */
	private void zxListRequest(String catid, String keyword) {
		// Tagged "list1"; onfinish builds the news adapter from the reply.
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("pagenum", "10");// 最多可读取文章多少页
		setRequst(params, "list1");
	}

	/**
	 * 商品列表一级菜单
	 */
	private void mallcateRequest() {
		// Tagged "mallcate1"; the reply fills the three column tiles through setData.
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("mid", "16");
		params.put("ctype", "2");
		setRequst(params, "mallcate1");
	}

	/**
	 * 广告请求
	 */
	private void guangGaoRequest() {
		// Sends a different query but reuses the "guangGao1" tag, so its reply would fill the
		// first ad image.
		RequestParams params = new RequestParams();
		params.put("act", "ad");
		params.put("name", "index_center");
		setRequst(params, "guangGao1");
	}

	/**
	 * 商品列表请求
	 */
	private void GoodsListRequest() {
		// Tagged "goodsList"; onfinish replaces mallList and the grid adapter only when the reply
		// parses to a non-empty list.
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "10");
		setRequst(params, "goodsList");
	}

	/**
	 * 资讯栏目请求
	 */
	private void cateRequest() {
		// Tagged "zxcate1"; the reply sets the four category tiles.
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "1");
		params.put("pagenum", "6");
		setRequst(params, "zxcate1");
	}

	@Override
	public void setOnclick() {
		// The four tiles map to cateList entries 0 to 3. A null or too-short list throws inside
		// the try, so the tap is ignored apart from a printed stack trace.
		class_ll1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				try {			
				Intent mIntent = new Intent(context, MallList.class);
				// The category tiles pass their id under "mycatid", while the column tiles below
				// use "id" for the same target screen.
				mIntent.putExtra("mycatid", cateList.get(0).typeid);
				mIntent.putExtra("name", cateList.get(0).typename);
				context.startActivity(mIntent);
				}catch (Exception e) {e.printStackTrace();}
			}
		});
		
		class_ll2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				try {			
					Intent mIntent = new Intent(context, MallList.class);
					mIntent.putExtra("mycatid", cateList.get(1).typeid);
					mIntent.putExtra("name", cateList.get(1).typename);
					context.startActivity(mIntent);
					}catch (Exception e) {e.printStackTrace();}
			}
		});
		class_ll3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				try {			
					Intent mIntent = new Intent(context, MallList.class);
					mIntent.putExtra("mycatid", cateList.get(2).typeid);
					mIntent.putExtra("name", cateList.get(2).typename);
					context.startActivity(mIntent);
					}catch (Exception e) {e.printStackTrace();}
			}
		});
		class_ll4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				try {			
					Intent mIntent = new Intent(context, MallList.class);
					mIntent.putExtra("mycatid", cateList.get(3).typeid);
					mIntent.putExtra("name", cateList.get(3).typename);
					context.startActivity(mIntent);
					}catch (Exception e) {e.printStackTrace();}
			}
		});
		lanmu1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					// A null list shows the "no data" toast. A list shorter than three throws
					// IndexOutOfBounds, and the catch shows the same toast.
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
		lanmu2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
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
		lanmu3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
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

		// Not wrapped in a try, so it relies on mallList matching the grid's current adapter,
		// which onfinish sets in the same step.
		sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {


			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long id) {
				Intent intent = new Intent(context, MallShow.class);
				intent.putExtra("id", mallList.get(position).itemid);
				context.startActivity(intent);
			}
		});
		qrcode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The scan result is delivered to MainActivity's onActivityResult with
				// REQUEST_CODE_SCAN, so context must be that activity.
				Intent intent = new Intent(context,CaptureActivity.class);
				((MainActivity)context).startActivityForResult(intent, REQUEST_CODE_SCAN);
			}
		});
		btn_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Center_Index.class);
				context.startActivity(intent);
			}
		});
		
		sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					// Opens the article by its itemid with an empty catid; errors such as a null
					// artiList are caught and only printed.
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
     * The request code that identifies the scan result when it returns to MainActivity.
     */
    private static final int REQUEST_CODE_SCAN = 0x0000;
    
	/**
	 * Dispatches on the tag given to setRequst. Each branch parses content with fastjson and
	 * updates only its own block, so one failing reply leaves the others intact.
	 */
	@Override
	protected void onfinish(String content, String threadName) {
		// 轮播图
		if (threadName.equals("lbt")) {
			try {
				// A parse failure is caught here. A null or empty result keeps the previous
				// adapter while lbtList already points at the new value.
				lbtList = JSON.parseArray(content, Def1LbtBean.class);
				if (lbtList != null && lbtList.size() > 0) {
					// Stops the running auto-scroll timer before the adapter is swapped, so the
					// timer does not keep paging over the old adapter.
					loopViewPager.stopImageTimerTask();
					loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (threadName.equals("guangGao1")) {// 广告图片1
			try {
				// This local list hides the field lbtList, so the banner pager is not touched.
				// Only the first element is used, and an empty reply throws IndexOutOfBounds,
				// which is caught.
				final List<Def1LbtBean> lbtList = JSON.parseArray(content,
						Def1LbtBean.class);
				Picasso.with(context)
						.load(MCResource.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg"))
						.into(guanggao);
				// The listener captures this reply's list, so a tap opens the link from the most
				// recent successful reply.
				guanggao.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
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

		} else if (threadName.equals("guangGao2")) {// 广告图片2
			try {
				// Mirrors the first ad branch for the second image slot, again with a local list
				// that leaves the banner list alone.
				final List<Def1LbtBean> lbtList = JSON.parseArray(content,
						Def1LbtBean.class);
				Picasso.with(context)
						.load(MCResource.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg"))
						.into(guanggao2);
				guanggao2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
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

		}
		// 设置资讯四个栏目
		else if (threadName.equals("zxcate1")) {
			// The parse is outside the try, so a malformed reply throws out of onfinish before
			// onRefreshComplete runs.
			cateList = JSON.parseArray(content, CateListBean.class);
			if (cateList != null && cateList.size() > 0) {
				try {
					// Exactly four entries are expected. With fewer, the first missing index
					// throws and the catch stops the rest, leaving earlier tiles set and later
					// ones unchanged.
					if (!cateList.get(0).thumb.equals("")) {
						Picasso.with(context)
								.load(MCResource.valueOf(cateList.get(0).thumb))
								.placeholder(gRes.getDrawableId("mallquantu4"))
								.error(gRes.getDrawableId("mallquantu4"))
								.into(img1);
					}
					if (!cateList.get(1).thumb.equals("")) {
						Picasso.with(context)
								.load(MCResource.valueOf(cateList.get(1).thumb))
								.placeholder(gRes.getDrawableId("mallquantu4"))
								.error(gRes.getDrawableId("mallquantu4"))
								.into(img2);
					}
					if (!cateList.get(2).thumb.equals("")) {
						Picasso.with(context)
								.load(MCResource.valueOf(cateList.get(2).thumb))
								.placeholder(gRes.getDrawableId("mallquantu4"))
								.error(gRes.getDrawableId("mallquantu4"))
								.into(img3);
					}
					if (!cateList.get(3).thumb.equals("")) {
						Picasso.with(context)
								.load(MCResource.valueOf(cateList.get(3).thumb))
								.placeholder(gRes.getDrawableId("mallquantu4"))
								.error(gRes.getDrawableId("mallquantu4"))
								.into(img4);
					}
					// Names are set only after all four images are queued, so a short list leaves
					// every name unchanged.
					name1.setText(cateList.get(0).typename);
					name2.setText(cateList.get(1).typename);
					name3.setText(cateList.get(2).typename);
					name4.setText(cateList.get(3).typename);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (threadName.equals("mallcate1")) {
			// The field is replaced even by an empty parse; the click handlers then take the
			// exception path and show the toast.
			mallCateList = JSON.parseArray(content, CateListBean.class);
			if (mallCateList != null && mallCateList.size() > 0) {
				setData(mallCateList);
			}
		} else if (threadName.equals("list1")) {
			List<ArticleListBean> parsedArti = JSON.parseArray(content, ArticleListBean.class);
			// Only a non-empty reply replaces artiList and the adapter; otherwise the previous
			// list stays and a toast is shown.
			if (parsedArti != null && parsedArti.size() > 0) {
				artiList = parsedArti;
				gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(
						artiList, context);
				sy_news_lv.setAdapter(gridViewAdapter);
			}
			else {
				alertToast("抱歉，暂无相关数据");
			}
		}
		else if(threadName.equals("goodsList"))
		{
			List<MallBean> parsedMall = null;
			try {
				// A parse failure leaves parsedMall null, so the grid keeps its current adapter
				// and mallList.
				parsedMall = JSON.parseArray(content, MallBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (parsedMall != null && parsedMall.size() > 0) {
				mallList = parsedMall;
				MallListAdapter jiListAdapter = new MallListAdapter(mallList);
				sy_goods_gv.setAdapter(jiListAdapter);
			}
		}
		
		// Runs after every reply that reaches this point, so the refresh header closes when the
		// first reply comes in, not the last.
		refresh_lv.onRefreshComplete();

	}

	/**
	 * Fills the three column tiles from entries 0 to 2. A shorter list throws at the first missing
	 * index, leaving the earlier fields set.
	 */
	private void setData(List<CateListBean> mCateList2) {
		try {					
			title1.setText(mCateList2.get(0).catname);
			title2.setText(mCateList2.get(1).catname);
			title3.setText(mCateList2.get(2).catname);
			intro1.setText(mCateList2.get(0).introduce);
			intro2.setText(mCateList2.get(1).introduce);
			intro3.setText(mCateList2.get(2).introduce);
			Picasso.with(context)
			.load(MCResource.valueOf(mCateList2.get(0).thumb))
			.placeholder(gRes.getDrawableId("defaultbj"))
			.error(gRes.getDrawableId("defaultbj")).into(image1);
			Picasso.with(context)
			.load(MCResource.valueOf(mCateList2.get(1).thumb))
			.placeholder(gRes.getDrawableId("defaultbj"))
			.error(gRes.getDrawableId("defaultbj")).into(image2);
			Picasso.with(context).load(MCResource.valueOf(mCateList2.get(2).thumb))
			.placeholder(gRes.getDrawableId("defaultbj"))
			.error(gRes.getDrawableId("defaultbj")).into(image3);			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onRefresh() {
		// A pull to refresh reissues the whole request set; each reply then redraws its block and
		// calls onRefreshComplete.
		inData(mPosition);
	}

	/**
	 * A pager adapter over a fixed banner list, with each page inflated on demand. destroyItem
	 * removes each dropped page from the container and from mAdView.
	 */
	private class MyAdapter extends PagerAdapter {
		/**
		 * Tracks pages currently attached to the container; instantiateItem appends and
		 * destroyItem removes by identity.
		 */
		private ArrayList<View> mAdView = new ArrayList<View>();
		private Context mContext;
		private List<Def1LbtBean> lbtList;

		public MyAdapter(Context mContext, List<Def1LbtBean> lbtList) {
			super();
			this.mContext = mContext;
			this.lbtList = lbtList;
		}

		@Override
		public int getCount() {
			// The count is the plain list size, two for the placeholders.
			return lbtList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			// The position is final so the click handler below reads the same banner entry that
			// this page shows.
			String imageUrl = lbtList.get(position).getThumb();
			View view = LayoutInflater.from(mContext).inflate(
					gRes.getLayoutId("header_viewpager"), null);
			ImageView imageView = (ImageView) view.findViewById(gRes
					.getViewId("header_imageview"));
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// An empty or null image_url means the banner is not a link and the tap is
					// ignored.
					if (lbtList.get(position).image_url != null && !lbtList.get(position).image_url.equals("")) {
						Intent it = new Intent(context, WebViewActivty.class);
						it.putExtra("data", lbtList.get(position).image_url);
						it.putExtra("title", lbtList.get(position).title);
						context.startActivity(it);
					}
				}
			});
			Picasso.with(context)
					.load(MCResource.valueOf(imageUrl))
					.placeholder(gRes.getDrawableId("default_gg"))
					.error(gRes.getDrawableId("default_gg"))
					.into(imageView);
			mAdView.add(view);
			container.addView(view);

			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same view that instantiateItem returned, as isViewFromObject compares
			// the view against that object by identity.
			container.removeView((View) object);
			mAdView.remove(object);
		}
	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * The type parameters are swapped when passed to MyBaseAdapter. Rows are read from the outer
	 * artiList, and each call inflates a fresh view without reusing convertView.
	 */
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
		private ImageView image, image1;
		private TextView title, mouth, day, zhiding, toutiao, body, time,
				author, yuedu, pinglun;
		private LinearLayout ll;

		public GridViewAdapter(List<T> mDatas, Context context) {
			super(mDatas, context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context,
					gRes.getLayoutId("zx_gridview_item120"), null);
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			time = (TextView) view.findViewById(gRes.getViewId("time"));

			title.setText(artiList.get(position).title);

			// addtime must be a numeric string of seconds; a non-numeric value makes Long.valueOf
			// throw NumberFormatException.
			String time1 = artiList.get(position).addtime;
			SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");

			// addtime 以秒为单位
			long lcc = Long.valueOf(time1);
			// Converts seconds to the milliseconds Date expects. For example, 1500000000 becomes
			// 1500000000000.
			Date date = new Date(lcc * 1000);

			String times = sdr.format(date);
			time.setText(times);
			return view;
		}
	}

	/**
	 * Holds view references for a goods row. MallListAdapter creates one for each getView call and
	 * fills only thumb, price and title.
	 */
	public class viewHolder {
		TextView title, time, author, pinglun;
		ImageView image;
		// 商品
		public ImageView thumb, logo, goods_img, store_img, cart_iv;
		public TextView price, tejia, update, zxzx, ind, fans, storeName, yishou,
				dianzan, hits, address;
		public HorizontalListView horizon_list;
		public MyGridView item_gv;
		public LinearLayout ll;
	}
	
	/**
	 * Backs the goods grid from the list given at construction, so onfinish builds a new adapter
	 * for each successful reply.
	 */
	class MallListAdapter extends BaseAdapter {
		private List<MallBean> mList;

		public MallListAdapter(List<MallBean> mList) {
			super();
			this.mList = mList;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the bean; callers get the bean from mallList
			// directly.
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
					gRes.getLayoutId("item_index_goods_list120"), null);
			viewHolder.thumb = (ImageView) v.findViewById(gRes
					.getViewId("thumb"));
			viewHolder.price = (TextView) v.findViewById(gRes
					.getViewId("price"));
			viewHolder.title = (TextView) v.findViewById(gRes
					.getViewId("title"));
			ViewGroup.LayoutParams params = viewHolder.thumb.getLayoutParams();
			// Makes the thumbnail square at half the screen width minus 80 px. For example, a 1080
			// px wide screen gives 540 - 80 = 460 px.
			params.height = ScreenUtils.getScreenWidth(context)/2-80;
			params.width = ScreenUtils.getScreenWidth(context)/2-80;
			viewHolder.thumb.setLayoutParams(params);
			
			MallBean enterpriseBean = mList.get(position);

			// A null entry keeps the layout's default image and text instead of loading anything.
			if (enterpriseBean != null) {
					Picasso.with(context).load(MCResource.valueOf(enterpriseBean.thumb))
					.placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(viewHolder.thumb);
				viewHolder.price.setText(enterpriseBean.price);
				viewHolder.title.setText(enterpriseBean.title);
			}
			return v;
		}
	}

}
