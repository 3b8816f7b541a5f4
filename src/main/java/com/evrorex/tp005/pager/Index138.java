/*
 * Builds a scrolling home page whose content sits in one header view inside a pull-to-refresh
 * list. The sections are a looping banner with indicator dots, two single-image ads, a grid of up
 * to eight categories, four category cards, a goods grid and a news list. Each section is loaded
 * by its own request passed to setRequst with a string tag, and onfinish routes every response by
 * that tag. It parses the JSON with fastjson into bean lists, then installs a new adapter or fills
 * views. The parsed lists are held in fields that both the adapters and the click handlers in
 * setOnclick read, so a handler only has data once its response has arrived. Pulling to refresh
 * reissues all requests through inData, and scrolling fades in the top image by an amount taken
 * from getScrollY.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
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
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as the refresh listener for the list and the page-change listener for the banner;
 * onRefresh and onPageSelected are the callbacks that carry behavior here.
 */
public class Index138 extends BasePager implements RefreshListView.OnRefreshListener,
		LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener,
		ViewPager.OnPageChangeListener {
	private RefreshListView refresh_lv;
	/**
	 * Its adapter is replaced each time banner data arrives, rather than updated in place.
	 */
	private LoopViewPager loopViewPager;// 自动轮播条显示的view
	/**
	 * Holds exactly one dot per banner entry; onPageSelected indexes its children by page
	 * position.
	 */
	private LinearLayout lldot;
	/**
	 * Index of the dot currently highlighted, kept so the next page change can return that dot to
	 * the plain drawable.
	 */
	private int oldPosition = 0;// 记录上一次点的位置
	private View reFview;
	private int currentItem;// 当前页面的记录
	/**
	 * Starts as two empty placeholder entries from initViews and is replaced by the parsed "lbt"
	 * response.
	 */
	private List<Def1LbtBean> lbtList;// 轮播图
	private int lbindex = 0;
	private boolean islubo = true;
	private ToolsViewAdapte toolsViewAdapter;
	private MallViewAdapte mallViewAdapter;
	private MyListAdapter myListAdapter;
	private TextView search;
	private LinearLayout onclickll1, onclickll2, onclickll3, onclickll4;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private ImageButton qrcode, btn_right;
	/**
	 * Request code under which the scan activity's result comes back to MainActivity's
	 * onActivityResult.
	 */
	private final static int REQUEST_CODE_SCAN = 0x0000;
	private ImageView guanggao, guanggao2, image1, image2, image3, image4;
	private ImageView image;
	private TextView title1, title2, title3, title4;
	private TextView intro1, intro2, intro3, intro4;
	private MyGridView toolsView;
	/**
	 * cateList feeds the category grid and its taps; mallCateList feeds the four cards and stays
	 * null until a "mallcate1" response is parsed.
	 */
	private List<CateListBean> cateList,mallCateList;
	private List<EnterpriseBean> storeList;
	private List<MallBean> mallList;
	/**
	 * Read by both GridViewAdapter and the news list tap handler, so rows and taps always index
	 * the same list.
	 */
	private List<ArticleListBean> artiList;
	private SharedPrefUtil prefUtil;
	private MyListView sy_news_lv;
	private MyGridView sy_goods_gv;

	/**
	 * Fires the same seven section requests that inData issues; every response is handled in
	 * onfinish.
	 */
	public Index138(Context context) {
		super(context);
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		cateRequest();
		mallcateRequest();
		GoodsListRequest();
		zxListRequest("", "");
	}

	@SuppressLint("NewApi")
	@Override
	public View initView() {
		prefUtil = new SharedPrefUtil(context, "dianzan");
		// The outer layout holds the list and the top bar; every page section lives in the header
		// layout inflated below.
		View view = View.inflate(context, gRes.getLayoutId("index18"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes
				.getViewId("refresh_lv"));

		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		// Starts fully transparent; the scroll listener set in initRefresh_lv raises the alpha as
		// the list scrolls.
		image.setAlpha(0f);
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));// 扫一扫
		search = (TextView) view.findViewById(gRes.getViewId("search"));// 查询

		reFview = View.inflate(context, gRes.getLayoutId("pager_index138"),
				null);
		// All sections are in this single header view, and the list adapter itself supplies no
		// rows.
		refresh_lv.addHeaderView(reFview);
		lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
		toolsView = (MyGridView) reFview.findViewById(gRes
				.getViewId("sy_tools_gv"));
		sy_goods_gv = (MyGridView) reFview.findViewById(gRes
				.getViewId("sy_goods_gv"));
		sy_news_lv = (MyListView) reFview.findViewById(gRes
				.getViewId("sy_news_lv"));
		guanggao = (ImageView) reFview.findViewById(gRes
				.getViewId("guanggaowei"));
		guanggao2 = (ImageView) reFview.findViewById(gRes
				.getViewId("guanggaowei2"));
		title1 = (TextView) reFview.findViewById(gRes.getViewId("title1"));
		title2 = (TextView) reFview.findViewById(gRes.getViewId("title2"));
		title3 = (TextView) reFview.findViewById(gRes.getViewId("title3"));
		title4 = (TextView) reFview.findViewById(gRes.getViewId("title4"));
		intro1 = (TextView) reFview.findViewById(gRes.getViewId("intro1"));
		intro2 = (TextView) reFview.findViewById(gRes.getViewId("intro2"));
		intro3 = (TextView) reFview.findViewById(gRes.getViewId("intro3"));
		intro4 = (TextView) reFview.findViewById(gRes.getViewId("intro4"));
		onclickll1 = (LinearLayout) reFview
				.findViewById(gRes.getViewId("onclickll1"));
		onclickll2 = (LinearLayout) reFview
				.findViewById(gRes.getViewId("onclickll2"));
		onclickll3 = (LinearLayout) reFview
				.findViewById(gRes.getViewId("onclickll3"));
		onclickll4 = (LinearLayout) reFview
				.findViewById(gRes.getViewId("onclickll4"));
		image1 = (ImageView) reFview.findViewById(gRes.getViewId("image1"));
		image2 = (ImageView) reFview.findViewById(gRes.getViewId("image2"));
		image3 = (ImageView) reFview.findViewById(gRes.getViewId("image3"));
		image4 = (ImageView) reFview.findViewById(gRes.getViewId("image4"));
		// Order matters: initViews needs lldot looked up above, and the scroll listener from
		// initRefresh_lv reads image.
		initViews(reFview);
		initRefresh_lv();
		// Issues every section's request; each response arrives in onfinish and fills its own
		// section.
		inData(0);
		return view;
	}

	@Override
	public void inData(int position) {
		// This is also the refresh path, so each pull to refresh replaces every section once its
		// response is back.
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		cateRequest();
		mallcateRequest();
		GoodsListRequest();
		zxListRequest("", "");
	}

	/**
	 * Sets up the list with a zero-row adapter, sends refresh callbacks to this pager and ties the
	 * top image's fade to scrolling.
	 */
	private void initRefresh_lv() {
		// Empty adapter: the list only hosts the header view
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

			@SuppressLint("NewApi")
			@Override
			public void onScrollChanged(AbsListView pView,
					int pFirstVisibleItem, int pVisibleItemCount,
					int pTotalItemCount) {
				// Alpha grows linearly with scroll distance and reaches 1 at 500 px; for example,
				// a getScrollY() of 100 gives 0.2.
				image.setAlpha(getScrollY() / 500f);
			}
		});
	}

	/**
	 * Estimates how far the list has scrolled, in pixels, from the first visible child alone,
	 * treating every row as tall as that child; with no child laid out it reports 0.
	 */
	public int getScrollY() {
		View c = refresh_lv.getChildAt(0);
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
		int top = c.getTop();
		// Example: first visible position 1, child top -100 and height 300 give 100 + 300 - 300 =
		// 100; at position 0 with top 0 the result is minus the child's height.
		return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
	}

	/**
	 * Builds the banner before any data exists, using two empty entries so the pager and dots have
	 * something to show; the "lbt" branch of onfinish later rebuilds both the same way.
	 */
	private void initViews(View view) {
		loopViewPager = (LoopViewPager) view.findViewById(gRes
				.getViewId("pager"));
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);

		lbtList = new ArrayList<Def1LbtBean>();// view轮插的集合
		Def1LbtBean lbt1 = new Def1LbtBean();
		// Empty thumb and image_url: MyAdapter's click handler skips entries whose image_url is
		// empty, so these placeholders open nothing.
		lbt1.thumb = "";
		lbt1.image_url = "";
		Def1LbtBean lbt2 = new Def1LbtBean();
		lbt2.thumb = "";
		lbt2.image_url = "";
		lbtList.add(lbt1);
		lbtList.add(lbt2);
		lldot.removeAllViews();// 删除所有的图片
		for (Def1LbtBean content : lbtList) {
			ImageView dotView = new ImageView(context);
			dotView.setBackgroundResource(gRes.getDrawableId("btn"));
			// Each dot is 6 dp square, while the left margin of 10 is in raw pixels because
			// setMargins takes pixels.
			int dipsize = Dp2pxUtil.dip2px(context, 6);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					dipsize, dipsize);
			params.setMargins(10, 0, 0, 0);
			dotView.setLayoutParams(params);
			lldot.addView(dotView);
			lldot.setGravity(Gravity.CENTER);
		}
		// The application context is used only to inflate pages; taps launch activities through
		// the pager's own context.
		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(),
				lbtList));// 给轮播图适配数据
	}

	/**
	 * The banner and the two ad slots all use the "ad_app" action and differ only in itemid and in
	 * the tag that onfinish switches on.
	 */
	private void lbtRequest() {// 设置数据
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "2");
		setRequst(params, "lbt");
	}

	private void guangGaoRequest1() {// 设置数据
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "7");
		setRequst(params, "guangGao1");
	}

	private void guangGaoRequest2() {// 设置数据
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "8");
		setRequst(params, "guangGao2");
	}

	/**
	 * Fetches ten news entries for mid 21, tagged "list1".
	 */
	private void zxListRequest(String catid, String keyword) {
		// 查询资讯内容
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("pagenum", "10");
		setRequst(params, "list1");
	}

	/**
	 * Fetches ten goods for mid 16, tagged "goodsList"; taps on the goods grid read itemid from
	 * the resulting mallList.
	 */
	private void GoodsListRequest() {
		// 查询商品内容
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "10");
		setRequst(params, "goodsList");
	}

	/**
	 * Fetches "mall" types for the category grid under the tag "zxcate1", which onfinish must
	 * match exactly.
	 */
	private void cateRequest() {// 工具栏内容
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "1");
		setRequst(params, "zxcate1");
	}

	/**
	 * Fetches mall columns for mid 16 under the tag "mallcate1"; that response is the only place
	 * mallCateList is assigned.
	 */
	private void mallcateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("mid", "16");
		params.put("ctype", "2");
		setRequst(params, "mallcate1");
	}

	private void storeListRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "list_store");
		params.put("page", "1");
		params.put("pagenum", "10");
		setRequst(params, "storeList1");
	}

	/**
	 * Wires every tap; handlers look up data at tap time, so they see whatever list the latest
	 * response left in the fields.
	 */
	@Override
	public void setOnclick() {
		onclickll1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Card one opens MallList for entry 0 of mallCateList; a null list shows the
				// no-data toast, and so does a list too short for the index, through the
				// IndexOutOfBoundsException caught below.
				try {
					if(mallCateList==null){
						alertToast("抱歉，暂无相关数据");
					}else{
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
		onclickll2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if(mallCateList==null){
						alertToast("抱歉，暂无相关数据");
					}else{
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
		onclickll3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if(mallCateList==null){
						alertToast("抱歉，暂无相关数据");
					}else{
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
		// Same as the first card but uses entry 3, so it needs at least four entries.
		onclickll4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if(mallCateList==null){
						alertToast("抱歉，暂无相关数据");
					}else{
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
		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Center_Index.class);
				context.startActivity(intent);
			}
		});
		// The cast requires the pager's context to be MainActivity, since the scan result must
		// return to that activity with REQUEST_CODE_SCAN.
		qrcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 打开扫描界面扫描条形码或二维码
				Intent openCameraIntent = new Intent(context,
						CaptureActivity.class);
				((MainActivity) context).startActivityForResult(openCameraIntent,
						REQUEST_CODE_SCAN);
			}
		});
		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, SerchFylist.class);
				context.startActivity(intent);
			}
		});
		// arg2 is the tapped grid position, used directly as an index into mallList, the list the
		// grid's adapter was built from.
		sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(context, MallShow.class);
				intent.putExtra("id", mallList.get(arg2).itemid);
				context.startActivity(intent);

			}
		});
		// Category taps pass the type id under "mycatid" rather than "id", unlike the four cards.
		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private CateListBean goodsBean;

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The grid shows at most eight cells, so arg2 stays below cateList's size.
				goodsBean = cateList.get(arg2);
				if (goodsBean != null) {
					Intent mIntent = new Intent(context, MallList.class);
					mIntent.putExtra("mycatid", goodsBean.typeid);
					mIntent.putExtra("name",goodsBean.typename);
					context.startActivity(mIntent);
				}
			}

		});
		sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				// A null artiList or an out-of-range index is caught here, and the tap then does
				// nothing.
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
	}

	/**
	 * Dispatches on the tag given to setRequst; a tag with no branch goes straight to the refresh
	 * completion at the end.
	 */
	@Override
	protected void onfinish(String content, String threadName) {
		if (threadName.equals("lbt")) {
			// If parsing yields null or an empty list, the dots and pager are left as they were;
			// the old MyAdapter keeps its own reference to the previous entries.
			List<Def1LbtBean> parsedLbtList = null;
			try {
				parsedLbtList = JSON.parseArray(content, Def1LbtBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (parsedLbtList != null && parsedLbtList.size() > 0) {
				lbtList = parsedLbtList;
				// Dots are rebuilt from scratch, so their count always equals the new page count.
				lldot.removeAllViews();// 删除所有的图片
				oldPosition = 0;
				for (Def1LbtBean contend1 : lbtList) {
					ImageView dotView = new ImageView(context);
					dotView.setBackgroundResource(gRes.getDrawableId("btn"));

					int dipsize = Dp2pxUtil.dip2px(context, 6);// dp转px
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							dipsize, dipsize);
					params.setMargins(10, 0, 0, 0);
					dotView.setLayoutParams(params);
					lldot.addView(dotView);
					lldot.setGravity(Gravity.CENTER);
				}
				loopViewPager.stopImageTimerTask();
				loopViewPager.setAdapter(new MyAdapter(context
						.getApplicationContext(), lbtList));// 给轮播图适配数据
			}

		} else if (threadName.equals("guangGao1")) {
			try {
				// A final local shadows the field so the click listener below keeps this ad's own
				// list; a null or empty result throws at get(0), is swallowed by the catch and
				// leaves the view unchanged.
				final List<Def1LbtBean> lbtList = JSON.parseArray(content,Def1LbtBean.class);
				Picasso.with(context)
						.load(MCResource.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg"))
						.into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Ads with an empty image_url are image-only and ignore taps.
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
		} else if (threadName.equals("guangGao2")) {
			try {
				// Same handling as the first ad slot, applied to the second ad view.
				final List<Def1LbtBean> lbtList = JSON.parseArray(content,Def1LbtBean.class);
				Picasso.with(context)
						.load(MCResource.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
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
		} else if (threadName.equals("zxcate1")) {
			// ToolsViewAdapte reads the cateList field directly, so the field is only replaced
			// together with a new adapter.
			List<CateListBean> parsedCateList = JSON.parseArray(content, CateListBean.class);
			if (parsedCateList != null && parsedCateList.size() > 0) {
				cateList = parsedCateList;
				toolsViewAdapter = new ToolsViewAdapte();
				toolsView.setAdapter(toolsViewAdapter);
			}

		} else if (threadName.equals("mallcate1")) {
			// setData reads entries 0 to 3, so fewer than four entries only partly fills the
			// cards.
			mallCateList = JSON.parseArray(content, CateListBean.class);
			if (mallCateList != null && mallCateList.size() > 0) {
				setData(mallCateList);
			}

		} else if (threadName.equals("list1")) {
			try {
				List<ArticleListBean> parsedList = JSON.parseArray(content, ArticleListBean.class);
				if (parsedList != null && parsedList.size() > 0) {
					artiList = parsedList;
					// getView reads the artiList field rather than the list passed in, which is
					// the same list at this point.
					gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(
							artiList, context);
					sy_news_lv.setAdapter(gridViewAdapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (threadName.equals("goodsList")) {
			List<MallBean> parsedMallList = null;
			try {
				// A parse failure leaves mallList at its previous value, so the grid keeps
				// the older list if one exists.
				parsedMallList = JSON.parseArray(content, MallBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (parsedMallList != null && parsedMallList.size() > 0) {
				mallList = parsedMallList;
				MallListAdapter jiListAdapter = new MallListAdapter(mallList);
				sy_goods_gv.setAdapter(jiListAdapter);
			}

		}
		// Runs after every tag, so the first response to arrive ends the pull-to-refresh indicator
		// even while other sections are still loading.
		refresh_lv.onRefreshComplete();
	}

	/**
	 * Fills the four cards from entries 0 to 3 in order. With fewer entries the first failing get
	 * stops the method: with two entries, title1 and title2 are set, get(2) throws, and the intros
	 * and images keep their old content.
	 */
	private void setData(List<CateListBean> mCateList) {
		try {
			title1.setText(mCateList.get(0).catname);
			title2.setText(mCateList.get(1).catname);
			title3.setText(mCateList.get(2).catname);
			title4.setText(mCateList.get(3).catname);
			intro1.setText(mCateList.get(0).introduce);
			intro2.setText(mCateList.get(1).introduce);
			intro3.setText(mCateList.get(2).introduce);
			intro4.setText(mCateList.get(3).introduce);
			Picasso.with(context)
					.load(MCResource.valueOf(mCateList.get(0).thumb))
					.placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(image1);
			Picasso.with(context)
					.load(MCResource.valueOf(mCateList.get(1).thumb))
					.placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(image2);
			Picasso.with(context)
					.load(MCResource.valueOf(mCateList.get(2).thumb))
					.placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(image3);
			Picasso.with(context)
					.load(MCResource.valueOf(mCateList.get(3).thumb))
					.placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(image4);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	/**
	 * Moves the highlight by returning the previous dot to "btn" and giving the new one "dot34". A
	 * position with no matching dot throws, is caught and leaves oldPosition unchanged.
	 */
	@Override
	public void onPageSelected(int position) {
		try {
			lldot.getChildAt(oldPosition).setBackgroundResource(
					gRes.getDrawableId("btn"));
			lldot.getChildAt(position).setBackgroundResource(
					gRes.getDrawableId("dot34"));
			currentItem = position;
			oldPosition = position;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * Reissues all section requests; onfinish closes the refresh indicator.
	 */
	@Override
	public void onRefresh() {
		inData(0);
	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * Category grid adapter that reads the cateList field; each getView inflates a fresh cell.
	 */
	class ToolsViewAdapte extends BaseAdapter {
		private TextPaint tp;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context,
					gRes.getLayoutId("index_tools_item135"), null);
			final LinearLayout layout = (LinearLayout) view.findViewById(gRes
					.getViewId("ll_tab_bg"));
			TextView name = (TextView) view.findViewById(gRes
					.getViewId("name"));
			ImageView img = (ImageView) view.findViewById(gRes
					.getViewId("img"));
			String thumb = cateList.get(position).thumb;
			// A null or empty thumb shows the local drawable without sending any request;
			// otherwise that same drawable serves as both placeholder and error image.
			if (thumb != null) {
				if (thumb.equals("")) {
					img.setImageResource(gRes.getDrawableId("mallquantu2"));
				} else {
					Picasso.with(context)
							.load(MCResource.valueOf(thumb))
							.placeholder(gRes.getDrawableId("mallquantu2"))
							.error(gRes.getDrawableId("mallquantu2"))
							.into(img);
				}
			} else {
				img.setImageResource(gRes.getDrawableId("mallquantu2"));
			}
			name.setText(cateList.get(position).typename);
			return view;
		}

		@Override
		public int getCount() {
			// Caps the grid at eight cells: 10 entries show 8, 5 entries show 5.
			return cateList.size() > 7 ? 8 : cateList.size();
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
	 * Shows the entries after the first three, in cells with circular 200 px thumbnails.
	 */
	class IndexGridViewAdapter extends BaseAdapter {
		List<CateListBean> mCateList;
		private View inflate;

		public IndexGridViewAdapter(List<CateListBean> mCateList) {
			this.mCateList = mCateList;
		}

		@Override
		public int getCount() {
			// At most three cells for lists with at least three entries: 9 entries give 3, and 5
			// entries give 2 (indices 3 and 4).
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
			inflate = View.inflate(context,
					gRes.getLayoutId("item_index_goods_cate15"), null);
			ImageView thumb = (ImageView) inflate.findViewById(gRes
					.getViewId("thumb2"));
			TextView mtitile = (TextView) inflate.findViewById(gRes
					.getViewId("mtitile"));
			TextView mintro = (TextView) inflate.findViewById(gRes
					.getViewId("mintro"));
			// Cell position p maps to entry p + 3, matching the offset used in getCount.
			mtitile.setText(mCateList.get(position + 3).catname);
			mintro.setText(mCateList.get(position + 3).introduce);
			Picasso.with(context)
					.load(MCResource.valueOf(mCateList.get(position + 3).thumb))
					.resize(200, 200).transform(new CircleTransform())
					.placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(thumb);
			return inflate;
		}

	}

	/**
	 * Banner page adapter over its own reference to the entry list; every page is an image that
	 * opens the entry's link when tapped.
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
			// instantiateItem returns the page view itself as the key, so an identity comparison
			// matches view to key.
			return view == obj;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			String imageUrl = lbtList.get(position).getThumb();
			View view = LayoutInflater.from(mContext).inflate(
					gRes.getLayoutId("header_viewpager"), null);// 获得轮播的View
			ImageView imageView = (ImageView) view.findViewById(gRes
					.getViewId("header_imageview"));// 获得轮播图片控件
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// position is captured as final, so each page opens its own entry's link;
					// empty links do nothing.
					if (lbtList.get(position).image_url != null && !lbtList.get(position).image_url.equals("")) {
						Intent it = new Intent(context, WebViewActivty.class);
						it.putExtra("data", lbtList.get(position).image_url);
						it.putExtra("title", lbtList.get(position).title);
						context.startActivity(it);
					}
				}
			});
			Picasso.with(context).load(MCResource.valueOf(imageUrl))
					.placeholder(gRes.getDrawableId("default_gg"))
					.error(gRes.getDrawableId("default_gg")).into(imageView);
			// The view must be added to the container here, because the pager only keeps the
			// returned key.
			container.addView(view);
			return view;

		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

	}

	/**
	 * Card adapter for up to four mallCateList entries, each showing a thumbnail, name and
	 * introduction.
	 */
	class MallViewAdapte extends BaseAdapter {

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context,
					gRes.getLayoutId("index_mall_item136"), null);
			TextView name = (TextView) view.findViewById(gRes
					.getViewId("name"));
			TextView intro = (TextView) view.findViewById(gRes
					.getViewId("intro"));
			ImageView img = (ImageView) view.findViewById(gRes
					.getViewId("img"));
			LinearLayout layout = (LinearLayout) view.findViewById(gRes
					.getViewId("linearLayout1"));
			String thumb = mallCateList.get(position).thumb;
			Picasso.with(context).load(MCResource.valueOf(thumb))
					.placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(img);
			name.setText(mallCateList.get(position).catname);
			intro.setText(mallCateList.get(position).introduce);
			return view;
		}

		@Override
		public int getCount() {
			// 6 entries show 4 cards, and 2 entries show 2.
			return mallCateList.size() > 4 ? 4  : mallCateList.size();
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
	 * Plain bag of view references shared by the list adapters; each getView creates a fresh one
	 * and sets only the fields its own layout has.
	 */
	public class viewHolder {
		public TextView tejia;
		public TextView storeName;
		public ImageView logo;
		public ImageView thumb;
		public TextView price;
		TextView title;
		public TextView ind;
		public TextView hits;
		public TextView zxzx;
		public TextView update;
		public MyGridView item_gv;
		public HorizontalListView horizon_list;
		ImageView image;
		TextView pinglun;
		TextView time;
		TextView author;
		public ImageView store_img;
		public TextView dianzan;
		public LinearLayout ll;
		public ImageView goods_img;
		public TextView fans;
		public TextView address;
		public TextView yishou;

	}

	/**
	 * Store list adapter over the list passed in; each row shows name, browse count and logo.
	 */
	class MyListAdapter extends BaseAdapter {
		private List<EnterpriseBean> mList;

		public MyListAdapter(List<EnterpriseBean> mList) {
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
			viewHolder viewHolder = new viewHolder();
			View v = View.inflate(context,
					gRes.getLayoutId("item_index_store_list135"), null);
			viewHolder.tejia = (TextView) v.findViewById(gRes
					.getViewId("liulan"));
			viewHolder.logo = (ImageView) v.findViewById(gRes
					.getViewId("image"));
			viewHolder.storeName = (TextView) v.findViewById(gRes
					.getViewId("name"));
			EnterpriseBean enterpriseBean = mList.get(position);
			if (enterpriseBean != null) {
				viewHolder.storeName.setText(enterpriseBean.company);
				viewHolder.tejia.setText("浏览：" + enterpriseBean.hits + "词");
				// The logo comes from the first mall thumbnail only; with none, the layout's own
				// image stays.
				if (enterpriseBean.mall_thumb != null
						&& enterpriseBean.mall_thumb.size() > 0) {
					Picasso.with(context)
							.load(MCResource
									.valueOf(enterpriseBean.mall_thumb.get(0).thumb))
							.placeholder(gRes.getDrawableId("defaultbj"))
							.error(gRes.getDrawableId("defaultbj"))
							.into(viewHolder.logo);
				}
			}
			return v;
		}
	}

	/**
	 * News rows are built from the outer artiList, and each call inflates a new row.
	 */
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
		private ImageView image, image1;
		private LinearLayout ll;
		private TextView body, title, zhiding, yuedu, time,
				pinglun, author;
		private View view_line;

		public GridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View
					.inflate(context, gRes.getLayoutId("zx_gridview_item138"),
							null);
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			body = (TextView) view.findViewById(gRes.getViewId("body"));
			time = (TextView) view.findViewById(gRes.getViewId("time"));
			yuedu = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
			title.setText(artiList.get(position).title);
			body.setText(artiList.get(position).introduce);
			yuedu.setText(artiList.get(position).comment + "评论");
			// addtime holds seconds since the epoch as a decimal string and is multiplied by 1000
			// into milliseconds, so "60" becomes 60000 ms. It is then formatted as year-month-day
			// in the device's default time zone, and a non-numeric value makes parseLong throw
			// NumberFormatException.
			String addtime = artiList.get(position).addtime;
			SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date(Long.parseLong(addtime) * 1000);
			String format = sdr.format(date);
			time.setText(format);
			return view;
		}
	}

	/**
	 * Goods grid adapter over the list passed in; each call inflates a new cell.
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
			viewHolder viewHolder = new viewHolder();
			View v = View.inflate(context,
					gRes.getLayoutId("item_index_goods_list140"), null);
			viewHolder.thumb = (ImageView) v.findViewById(gRes
					.getViewId("thumb"));
			viewHolder.price = (TextView) v
					.findViewById(gRes.getViewId("price"));
			viewHolder.title = (TextView) v
					.findViewById(gRes.getViewId("title"));
			// Makes the thumbnail a square half the screen wide minus 15 dp; on a 1080 px screen
			// where 15 dp is 45 px, each side is 540 - 45 = 495 px.
			ViewGroup.LayoutParams params = viewHolder.thumb.getLayoutParams();
			params.height = ScreenUtils.getScreenWidth(context) / 2
					- Dp2pxUtil.dip2px(context, 15);
			params.width = ScreenUtils.getScreenWidth(context) / 2
					- Dp2pxUtil.dip2px(context, 15);

			viewHolder.thumb.setLayoutParams(params);
			MallBean enterpriseBean = mList.get(position);
			if (enterpriseBean != null) {
				Picasso.with(context)
						.load(MCResource.valueOf(enterpriseBean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(viewHolder.thumb);
				// The price is shown with a yen sign in front and no other formatting.
				viewHolder.price.setText("¥" + enterpriseBean.price);
				viewHolder.title.setText(enterpriseBean.title);
			}
			return v;
		}
	}
}
