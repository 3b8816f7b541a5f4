/*
 * Builds a scrolling home page in which a refreshable list carries one header view holding a
 * looping banner with dot indicators, two ad images, a category grid, a store grid, a goods grid,
 * a mall category grid and a news list. Each section is requested by passing RequestParams and a
 * tag to setRequst, and onfinish branches on those same tags. It parses the JSON text with
 * fastjson, and the list sections install a new adapter only when the parsed list is non-empty.
 * Pull-to-refresh reruns the whole request set through inData, and scrolling fades in a top image
 * by the header's offset. Item clicks open detail or list activities with ids read by position
 * from the same lists the adapters show.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

public class Index135 extends BasePager implements RefreshListView.OnRefreshListener,
		LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {
	/**
	 * Its own adapter is empty, so everything visible on the page lives in the header view
	 * reFview.
	 */
	private RefreshListView refresh_lv;
	private int currentItem; // 当前页面
	private ImageButton btn_right;
	private ImageButton qrcode;
	/**
	 * Index of the dot that onPageSelected last highlighted; it is reset to 0 whenever the dot row
	 * is rebuilt so that it points at a dot that exists.
	 */
	private int oldPosition = 0;
	private LinearLayout lldot;
	/**
	 * Starts as two placeholder beans with empty strings, so the pager and its dots exist before
	 * any response; later replaced by the parsed "lbt" list.
	 */
	private List<Def1LbtBean> lbtList;
	private MyGridView toolsView;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private ToolsViewAdapte toolsViewAdapter;
	private List<CateListBean> cateList;
	private TextView search;
	/**
	 * Read by both GridViewAdapter and the news click handler; it stays null until a non-empty
	 * "list1" response arrives.
	 */
	private List<ArticleListBean> artiList;
	private MyGridView sy_store_gv;
	private SharedPrefUtil prefUtil;
	private MyListAdapter myListAdapter;
	private List<EnterpriseBean> storeList;
	private MyListView sy_news_lv;
	private ImageView image;
	private MyGridView sy_class_gv;
	/**
	 * Stays null until a non-empty "mallcate1" response arrives, which the class grid click
	 * handler checks for.
	 */
	private List<CateListBean> mallCateList;
	private MyGridView sy_goods_gv;
	private MallViewAdapte mallViewAdapter;
	/**
	 * Same list object that MallListAdapter renders, so positions from the goods grid index it
	 * directly.
	 */
	private List<MallBean> mallList;
	private ImageView guanggao;
	private ImageView guanggao2;
	private LoopViewPager loopViewPager;
	private View reFview;
	/**
	 * MainActivity receives the scan result under this request code.
	 */
	private static final int REQUEST_CODE_SCAN = 0x0000;

	/**
	 * Sends every section request once at construction; initView later calls inData, which sends
	 * the same set again.
	 */
	public Index135(Context context) {
		super(context);
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		cateRequest();
		GoodsListRequest();
		storeListRequest();
		mallcateRequest();
		zxListRequest("", "");
	}

	@SuppressLint("NewApi")
	@Override
	public View initView() {
		prefUtil = new SharedPrefUtil(context, "dianzan");
		View view = View.inflate(context, gRes.getLayoutId("index18"), null);
		refresh_lv = (RefreshListView) view
				.findViewById(gRes.getViewId("refresh_lv"));
		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		// The top image starts fully transparent, and the scroll listener raises its alpha as the
		// header scrolls away.
		image.setAlpha(0f);
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
		search = (TextView) view.findViewById(gRes.getViewId("search"));
		reFview = View.inflate(context, gRes.getLayoutId("pager_index135"),
				null);
		// The whole page is a header of the refresh list, so pull-to-refresh and scrolling act on
		// all sections together.
		refresh_lv.addHeaderView(reFview);
		lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
		toolsView = (MyGridView) reFview
				.findViewById(gRes.getViewId("sy_tools_gv"));
		sy_store_gv = (MyGridView) reFview
				.findViewById(gRes.getViewId("sy_store_gv"));
		sy_class_gv = (MyGridView) reFview
				.findViewById(gRes.getViewId("sy_class_gv"));

		sy_goods_gv = (MyGridView) reFview
				.findViewById(gRes.getViewId("sy_goods_gv"));
		sy_news_lv = (MyListView) reFview
				.findViewById(gRes.getViewId("sy_news_lv"));
		guanggao = (ImageView) reFview.findViewById(gRes
				.getViewId("guanggaowei"));
		guanggao2 = (ImageView) reFview.findViewById(gRes
				.getViewId("guanggaowei2"));
		// initViews fills lldot, so it must run after the dot row is found; initRefresh_lv needs
		// image for its scroll listener.
		initViews(reFview);
		initRefresh_lv();
		// inData does not read its page argument.
		inData(0);
		return view;
	}

	@Override
	public void inData(int pager) {
		// Each tag sent here matches a branch in onfinish, and each list branch there replaces its
		// section only with a non-empty result.
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		cateRequest();
		storeListRequest();
		GoodsListRequest();
		mallcateRequest();
		zxListRequest("", "");
	}

	private void initRefresh_lv() {
		// A ListView shows its headers only through an adapter, so an adapter reporting zero rows
		// is set to display the header alone.
		refresh_lv.setAdapter(new BaseAdapter() {

			@Override
			public View getView(int position, View convertView,
					ViewGroup parent) {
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
		refresh_lv.setOnRefreshListener(Index135.this);
		refresh_lv
				.setScrollViewListener(new RefreshListView.ScrollViewListener() {
					@SuppressLint("NewApi")
					@Override
					public void onScrollChanged(AbsListView pView,
							int pFirstVisibleItem, int pVisibleItemCount,
							int pTotalItemCount) {
						// Alpha grows linearly with the offset: 250 gives 0.5, and 500 gives 1,
						// fully opaque.
						image.setAlpha(getScrollY() / 500f);
					}

				});
	}

	/**
	 * 获取滚动的高度
	 */
	public int getScrollY() {
		int height = 0;
		// 获取第一个item，也就是headview
		View c = refresh_lv.getChildAt(0);
		// Nothing is laid out yet, so the offset is reported as 0.
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
		int top = c.getTop();
		// Rows above are counted at the first child's height, plus the part of that child cut off
		// at the top, minus one child height; with firstVisiblePosition 1, top -120 and height 800
		// this gives 120 + 800 - 800 = 120.
		height = -top + firstVisiblePosition * c.getHeight() - c.getHeight();

		return height;
	}

	private void initViews(View v) {
		// Sets up the banner with two placeholder items and one dot per item, so the header has a
		// banner before the "lbt" response.
		loopViewPager = (LoopViewPager) v.findViewById(gRes.getViewId("pager"));
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		// Page changes come back to this class, which moves the highlighted dot.
		loopViewPager.setOnPageChangeListener(this);
		lbtList = new ArrayList<Def1LbtBean>();
		Def1LbtBean b1 = new Def1LbtBean();
		b1.thumb = "";
		b1.image_url = "";
		Def1LbtBean b2 = new Def1LbtBean();
		b2.thumb = "";
		b2.image_url = "";
		lbtList.add(b1);
		lbtList.add(b2);
		lldot.removeAllViews();
		for (Def1LbtBean def1LbtBean : lbtList) {
			ImageView iv = new ImageView(context);
			iv.setBackgroundResource(gRes.getDrawableId("btn"));
			// Each dot is a square of dip2px(context, 6) per side, while the left margin of 10 is
			// passed in raw pixels.
			int px2dip = Dp2pxUtil.dip2px(context, 6);
			LinearLayout.LayoutParams la = new LinearLayout.LayoutParams(px2dip,
					px2dip);
			la.setMargins(10, 0, 0, 0);
			iv.setLayoutParams(la);
			lldot.addView(iv);
			lldot.setGravity(Gravity.CENTER);
		}
		// The adapter inflates pages with the application context, while its click handler starts
		// activities with the page's own context.
		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(),
				lbtList));
	}

	private void lbtRequest() {
		RequestParams params = new RequestParams();
		// All three ad requests share act "ad_app" and differ only in itemid and tag.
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
	 * Neither argument is read; the request always asks for mid 21 with page size 10 under tag
	 * "list1".
	 */
	private void zxListRequest(String id, String titl) {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("pagenum", "10");
		setRequst(params, "list1");
	}

	/**
	 * Uses mid 16, the same as mallcateRequest; the response fills mallList for the goods grid.
	 */
	private void GoodsListRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "10");
		setRequst(params, "goodsList");
	}

	private void cateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "1");
		// Math.random() under "params" makes the query differ on every call.
		params.put("params", Math.random());
		setRequst(params, "zxcate1");
	}

	private void mallcateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("mid", "16");
		params.put("ctype", "2");
		params.put("params", Math.random());
		setRequst(params, "mallcate1");
	}

	private void storeListRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "list_store");
		params.put("page", "1");
		params.put("pagenum", "10");
		setRequst(params, "storeList1");

	}

	@Override
	public void setOnclick() {
		// Each item handler reads its list field at click time, by position, so it sees whichever
		// list the latest response installed.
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
		sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(context, MallShow.class);
				// MallListAdapter shows every item of mallList, so any clicked position is within
				// the list.
				intent.putExtra("id", mallList.get(position).itemid);
				context.startActivity(intent);
			}
		});
		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private CateListBean goodsBean;

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// ToolsViewAdapte shows at most the first 8 entries of cateList, so position
				// always falls inside cateList.
				goodsBean = cateList.get(position);
				if (goodsBean != null) {
					Intent mIntent = new Intent(context, MallList.class);
					mIntent.putExtra("mycatid", goodsBean.typeid);
					mIntent.putExtra("name", goodsBean.typename);
					context.startActivity(mIntent);
				}
			}

		});
		sy_store_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(context, EnterpriseShow.class);
				// MyListAdapter shows at most the first 4 stores of this same list, keeping
				// positions valid.
				intent.putExtra("id", storeList.get(position).userid);
				context.startActivity(intent);
			}
		});
		sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Exceptions while building or starting the intent are printed and otherwise
				// ignored.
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
		sy_class_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					// A null list shows the no-data toast; any other failure in the try block is
					// printed and shows the same toast.
					if (mallCateList == null) {
						alertToast("抱歉，暂无相关数据");
					} else {
						// MallList is opened here with extras "id" and "name", while the tools
						// grid passes "mycatid" and "name".
						Intent intent = new Intent(context, MallList.class);
						intent.putExtra("id", mallCateList.get(position).catid);
						intent.putExtra("name",
								mallCateList.get(position).catname);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("抱歉，暂无相关数据");
				}
			}
		});
	}

	@Override
	protected void onfinish(String data, final String tag) {
		// Each branch handles one tag from the request methods; list branches replace their field
		// and adapter only when the parsed list is non-empty, so an empty reply keeps what is
		// shown.
		if (tag.equals("lbt")) {
			List<Def1LbtBean> newLbtList = null;
			try {
				newLbtList = JSON.parseArray(data, Def1LbtBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (newLbtList != null && newLbtList.size() > 0) {
				lbtList = newLbtList;
				lldot.removeAllViews();
				// The old dots were just removed, so the highlight index restarts at 0 to point at
				// an existing dot.
				oldPosition = 0;
				for (Def1LbtBean def1LbtBean : lbtList) {
					ImageView iv = new ImageView(context);
					iv.setBackgroundResource(gRes.getDrawableId("btn"));
					int px2dip = Dp2pxUtil.dip2px(context, 6);
					LinearLayout.LayoutParams la = new LinearLayout.LayoutParams(
							px2dip, px2dip);
					la.setMargins(10, 0, 0, 0);

					iv.setLayoutParams(la);
					lldot.addView(iv);
					lldot.setGravity(Gravity.CENTER);
				}
				// The running auto-scroll timer is stopped before the new adapter replaces the old
				// one.
				loopViewPager.stopImageTimerTask();
				loopViewPager.setAdapter(new MyAdapter(context
						.getApplicationContext(), lbtList));

			}
		} else if (tag.equals("guangGao1")) {
			try {
				// This local list shadows the banner field and is final so that the click handler
				// can read it; only element 0 is used, and an empty array throws inside the try,
				// leaving the image and its previous handler unchanged.
				final List<Def1LbtBean> lbtList = JSON.parseArray(data,
						Def1LbtBean.class);
				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg"))
						.into(guanggao);

				guanggao.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only a non-empty image_url opens the web view, which receives it as
						// "data" together with the title.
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
		} else if (tag.equals("guangGao2")) {
			try {
				final List<Def1LbtBean> lbtList = JSON.parseArray(data,
						Def1LbtBean.class);
				// Same handling as the first ad, applied to the second image view.
				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb))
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

		} else if (tag.equals("zxcate1")) {
			List<CateListBean> newCateList = JSON.parseArray(data, CateListBean.class);
			if (newCateList != null && newCateList.size() > 0) {
				cateList = newCateList;
				toolsViewAdapter = new ToolsViewAdapte();
				toolsView.setAdapter(toolsViewAdapter);
			}

		} else if (tag.equals("list1")) {
			try {
				List<ArticleListBean> newArtiList = JSON.parseArray(data, ArticleListBean.class);
				if (newArtiList != null && newArtiList.size() > 0) {
					artiList = newArtiList;
					// getView reads the outer artiList field rather than the list passed in, and
					// here both refer to the same object.
					gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(
							artiList, context);
					sy_news_lv.setAdapter(gridViewAdapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (tag.equals("storeList1")) {
			List<EnterpriseBean> newStoreList = null;
			try {
				newStoreList = JSON.parseArray(data, EnterpriseBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (newStoreList != null && newStoreList.size() > 0) {
				storeList = newStoreList;
				myListAdapter = new MyListAdapter(storeList);
				sy_store_gv.setAdapter(myListAdapter);
			}
		} else if (tag.equals("goodsList")) {
			List<MallBean> newMallList = null;
			try {
				newMallList = JSON.parseArray(data, MallBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (newMallList != null && newMallList.size() > 0) {
				mallList = newMallList;
				// The adapter holds the same list object as mallList, which the goods click
				// handler indexes.
				MallListAdapter jiListAdapter = new MallListAdapter(mallList);
				sy_goods_gv.setAdapter(jiListAdapter);
			}
		} else if (tag.equals("mallcate1")) {
			List<CateListBean> newMallCateList = JSON.parseArray(data, CateListBean.class);
			if (newMallCateList != null && newMallCateList.size() > 0) {
				mallCateList = newMallCateList;
				mallViewAdapter = new MallViewAdapte();
				sy_class_gv.setAdapter(mallViewAdapter);
			}
		}
		// Runs after each branch, including empty results and unmatched tags, so a reply from any
		// section ends the refresh indicator.
		refresh_lv.onRefreshComplete();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Moving from page 0 to 1 resets child 0 to "btn" and sets child 1 to "dot34"; position is
		// used directly as the dot index, and any exception, such as a missing child, is printed.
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

	@Override
	public void onRefresh() {
		// Pull-to-refresh reloads every section.
		inData(0);
	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * Renders news rows from the outer artiList, so that field and the constructor's list must
	 * remain the same object.
	 */
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {

		private ImageView image;
		private ImageView image1;
		private LinearLayout ll;
		private TextView yuedu;
		private TextView zhiding;
		private TextView title;
		private TextView body;
		private View view_line;
		private TextView author;
		private TextView time;
		private TextView pinglun;

		public GridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = View.inflate(context,
					gRes.getLayoutId("zx_gridview_item135"), null);
			image1 = (ImageView) view.findViewById(gRes.getViewId("img1"));
			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			body = (TextView) view.findViewById(gRes.getViewId("body"));
			author = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
			time = (TextView) view.findViewById(gRes.getViewId("time"));
			// For top "1" the image block is hidden; otherwise it shows only when thumb is
			// non-empty. image1 ends up hidden on every path.
			if (artiList.get(position).top.equals("1")) {
				ll.setVisibility(View.GONE);
				if (artiList.get(position).thumb != null
						&& !artiList.get(position).thumb.equals("")) {
					image1.setVisibility(View.GONE);
				} else {
					image1.setVisibility(View.GONE);
				}
			} else {
				image1.setVisibility(View.GONE);
				ll.setVisibility(View.VISIBLE);
				if (artiList.get(position).thumb != null
						&& !artiList.get(position).thumb.equals("")) {
					Picasso.with(context)
							.load(MCResource.valueOf(artiList.get(position).thumb))
							.placeholder(gRes.getDrawableId("defaultbj"))
							.error(gRes.getDrawableId("defaultbj")).into(image);
					ll.setVisibility(View.VISIBLE);
				} else {
					ll.setVisibility(View.GONE);
				}
			}
			title.setText(artiList.get(position).title);
			body.setText(artiList.get(position).introduce);
			author.setText(artiList.get(position).copyfrom);
			// 给新闻下的时间赋值
			String addtime = artiList.get(position).addtime;
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			// addtime holds seconds and is scaled to milliseconds, so "1500000000" becomes
			// 1500000000000 ms and is then formatted as yyyy-MM-dd in the device time zone; a
			// non-numeric value makes parseLong throw.
			Date date = new Date(Long.parseLong(addtime) * 1000);
			String formatTime = format.format(date);
			time.setText(formatTime);
			return view;
		}
	}

	class ToolsViewAdapte extends BaseAdapter {
		private TextPaint tp;

		@Override
		public int getCount() {
			// Caps the grid at 8 cells: a list of 12 shows 8, and a list of 5 shows 5.
			return cateList.size() > 8 ? 8 : cateList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context,
					gRes.getLayoutId("index_tools_item135"), null);
			LinearLayout layout = (LinearLayout) view.findViewById(gRes
					.getViewId("ll_tab_bg"));
			TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
			ImageView img = (ImageView) view.findViewById(gRes.getViewId("img"));
			String thumb = cateList.get(position).thumb;
			// A null or empty thumb uses the mallquantu3 drawable; otherwise Picasso loads it,
			// with the same drawable as placeholder and error image.
			if (thumb != null) {
				if (thumb.equals("")) {
					img.setImageResource(gRes.getDrawableId("mallquantu3"));
				} else { // Picasso用来获取网络图片
					Picasso.with(context).load(MCResource.valueOf(thumb))
							.placeholder(gRes.getDrawableId("mallquantu3"))
							.error(gRes.getDrawableId("mallquantu3")).into(img);
				}
			} else {
				img.setImageResource(gRes.getDrawableId("mallquantu3"));
			}
			name.setText(cateList.get(position).typename);
			return view;
		}

	}

	/**
	 * Plain holder shared by the store and goods adapters; each getView creates a new one and
	 * fills only the fields its layout has.
	 */
	public class viewHolder {
		public HorizontalListView horizon_list;
		public TextView zxzx;
		public TextView tejia;
		public TextView ind;
		public ImageView logo;
		public TextView storeName;
		public TextView address;
		public TextView update;
		public TextView fans;
		public ImageView thumb;
		TextView title;
		public TextView price;
		public TextView yishou;
		public ImageView store_img;
		public LinearLayout ll;
		public TextView hits;
		public MyGridView item_gv;
		public TextView dianzan;
		ImageView image;
		TextView pinglun;
		TextView time;
		TextView author;
		public ImageView goods_img;
	}

	class MyListAdapter extends BaseAdapter {
		private List<EnterpriseBean> mList;

		public MyListAdapter(List<EnterpriseBean> list) {
			mList = list;
		}

		@Override
		public int getCount() {
			// At most 4 stores are shown, taken from the start of the list.
			return mList.size() > 4 ? 4 : mList.size();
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
			viewHolder holder = new viewHolder();
			View v = View.inflate(context,
					gRes.getLayoutId("item_index_store_list135"), null);
			holder.tejia = (TextView) v.findViewById(gRes.getViewId("liulan"));
			holder.logo = (ImageView) v.findViewById(gRes.getViewId("image"));
			holder.storeName = (TextView) v.findViewById(gRes.getViewId("name"));
			EnterpriseBean b = mList.get(position);
			// A null entry leaves the row's views at their layout defaults.
			if (b != null) {
				holder.storeName.setText(b.company);
				holder.tejia.setText("浏览：" + b.hits + "次");
				// 用数组来存多个照片
				if (b.mall_thumb != null && b.mall_thumb.size() > 0) {
					Picasso.with(context).load(MCResource.valueOf(b.thumb)) // Picasso网络获取照片
							.placeholder(gRes.getDrawableId("defaultbj"))
							.error(gRes.getDrawableId("defaultbj"))
							.into(holder.logo);// 获取服务器图片
				}
			}
			return v;
		}

	}

	class MallListAdapter extends BaseAdapter {

		private List<MallBean> mList;

		public MallListAdapter(List<MallBean> mList1) {
			mList = mList1;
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
			viewHolder holder = new viewHolder();
			View v = View.inflate(context,
					gRes.getLayoutId("item_index_goods_list135"), null);
			holder.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
			holder.price = (TextView) v.findViewById(gRes.getViewId("price"));
			holder.title = (TextView) v.findViewById(gRes.getViewId("title"));

			// The thumbnail is made square at half the screen width minus dip2px(context, 15); if
			// that returns 45 on a 1080 px wide screen, each side is 540 - 45 = 495 px.
			ViewGroup.LayoutParams params = holder.thumb.getLayoutParams();
			params.height = ScreenUtils.getScreenWidth(context) / 2
					- Dp2pxUtil.dip2px(context, 15);
			params.width = ScreenUtils.getScreenWidth(context) / 2
					- Dp2pxUtil.dip2px(context, 15);
			holder.thumb.setLayoutParams(params);

			MallBean b = mList.get(position);
			// A null entry leaves the thumbnail, price and title at their layout defaults.
			if (b != null) {
				Picasso.with(context).load(MCResource.valueOf(b.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(holder.thumb);

				holder.price.setText("¥" + b.price);
				holder.title.setText(b.title);
			}
			return v;
		}

	}

	class MallViewAdapte extends BaseAdapter {

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("index_mall_item135"),
					null);
			TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
			TextView intro = (TextView) view.findViewById(gRes.getViewId("intro"));
			ImageView img = (ImageView) view.findViewById(gRes.getViewId("img"));
			LinearLayout ll = (LinearLayout) view.findViewById(gRes
					.getViewId("linearLayout1"));
			// Each of the first six positions gets a fixed background color, and getCount caps at
			// 6, so every shown cell gets one.
			if (position == 0) {
				ll.setBackgroundColor(Color.parseColor("#fd6b5c"));
			} else if (position == 1) {
				ll.setBackgroundColor(Color.parseColor("#f8c641"));
			} else if (position == 2) {
				ll.setBackgroundColor(Color.parseColor("#b4d53c"));
			} else if (position == 3) {
				ll.setBackgroundColor(Color.parseColor("#e08aeb"));
			} else if (position == 4) {
				ll.setBackgroundColor(Color.parseColor("#53c6db"));
			} else if (position == 5) {
				ll.setBackgroundColor(Color.parseColor("#5f9ced"));
			}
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
			// Shows up to 6 categories; mallCateList is non-null here because this adapter is
			// created only after that field is assigned.
			return mallCateList.size() > 6 ? 6 : mallCateList.size();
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

	class IndexGridViewAdapter extends BaseAdapter {

		private View inflate;
		List<CateListBean> mCateList;

		public IndexGridViewAdapter(List<CateListBean> list) {
			mCateList = list;
		}

		@Override
		public int getCount() {
			// Skips the first three categories and shows up to three after them: with 8 items it
			// shows items 3 to 5, and with 4 items it shows only item 3.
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
			// position + 3 maps the visible row back to the list, matching the offset in getCount.
			mtitile.setText(mCateList.get(position + 3).catname);
			mintro.setText(mCateList.get(position + 3).introduce);
			// Thumbnails are resized to 200 by 200 and passed through CircleTransform before
			// display.
			Picasso.with(context).load(MCResource.valueOf(mCateList.get(position + 3).thumb))
					.resize(200, 200).transform(new CircleTransform())
					.placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(thumb);
			return inflate;
		}

	}

	/**
	 * Keeps its own reference to the list it was built with, so new banner data is shown by
	 * creating a new adapter, as onfinish does.
	 */
	private class MyAdapter extends PagerAdapter {

		private ArrayList<View> mAdView = new ArrayList<View>();
		private Context mContext;
		private List<Def1LbtBean> lbtList;

		public MyAdapter(Context activity, List<Def1LbtBean> list) {
			this.mContext = activity;
			this.lbtList = list;
		}

		@Override
		public int getCount() {
			return lbtList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// The page view is its own key object, so identity comparison is enough.
			return (view == obj);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			String imageUrl = lbtList.get(position).getThumb();
			// position is copied into a final local so the click handler can read it.
			final int clickPosition = position;
			// 实例化布局文件
			View view = LayoutInflater.from(mContext).inflate(
					gRes.getLayoutId("header_viewpager"), null);
			ImageView imageView = (ImageView) view.findViewById(gRes
					.getViewId("header_imageview"));
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (lbtList.get(clickPosition).image_url != null && !lbtList.get(clickPosition).image_url.equals("")) {
						Intent it = new Intent(context, WebViewActivty.class);
						it.putExtra("data", lbtList.get(clickPosition).image_url);
						it.putExtra("title", lbtList.get(clickPosition).title);
						context.startActivity(it);
					}
				}
			});
			Picasso.with(context).load(MCResource.valueOf(imageUrl))
					.placeholder(gRes.getDrawableId("default_gg"))
					.error(gRes.getDrawableId("default_gg")).into(imageView);
			// mAdView tracks the live page views, and destroyItem removes each one again.
			mAdView.add(view);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The view that instantiateItem returned as the key is detached from the container and
			// dropped from mAdView.
			container.removeView((View) object);
			mAdView.remove(object);
		}
	}
}
