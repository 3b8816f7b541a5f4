/*
 * Builds a home screen page: a pull-to-refresh list whose only content is a header holding a
 * looping banner carousel with indicator dots, two ad images, a category grid, a mall category
 * grid, a goods grid and a news list. Each request method tags its parameters with a name, and
 * onfinish matches that name, parses the JSON reply and stores it in a list field, replacing the
 * field only when the reply holds at least one entry. The inner adapters and the click listeners
 * in setOnclick read those same list fields by position, so a row index always refers to the list
 * that produced it. onfinish and onPageSelected use views that initView looks up, and a pull to
 * refresh reissues every request.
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

public class Index134 extends BasePager implements RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener, android.support.v4.view.ViewPager.OnPageChangeListener {
	private ImageButton btn_right, qrcode;
	private TextView search;
	private MyGridView toolsView;
	private MyListView sy_news_lv;
	private MyGridView sy_class_gv, sy_goods_gv;
	private ImageView guanggao,image,guanggao2;
	/**
	 * Built in initView for the preference group "dianzan"; nothing else in this class reads it.
	 */
	private SharedPrefUtil prefUtil;
	private RefreshListView refresh_lv;
	private View reFview;
	/**
	 * Categories from the "zxcate1" reply; read by ToolsViewAdapte and by the toolsView click
	 * listener.
	 */
	private List<CateListBean> cateList;
	/**
	 * News items from the "list1" reply; GridViewAdapter rows and news clicks index into this
	 * list.
	 */
	private List<ArticleListBean> artiList;
	/**
	 * Goods from the "goodsList" reply; goods grid clicks index into it by position.
	 */
	private List<MallBean> mallList;
	/**
	 * Mall categories from the "mallcate1" reply; null until the first non-empty reply, which the
	 * class grid click checks for.
	 */
	private List<CateListBean> mallCateList;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private MallViewAdapte mallViewAdapter;
	/**
	 * Request code passed with the scan activity launch so the hosting activity can recognise its
	 * result.
	 */
	private static final int REQUEST_CODE_SCAN = 0x0000;
	private ToolsViewAdapte toolsViewAdapter;
	private LoopViewPager loopViewPager;
	private List<Def1LbtBean> lbtList;
	private int currentItem;
	/**
	 * Index of the dot that is currently highlighted; onPageSelected resets that dot before
	 * highlighting the new one.
	 */
	private int oldPosition;
	private LinearLayout lldot;

	/**
	 * Sends the same seven requests that inData sends, so the replies start arriving as soon as
	 * the page is created.
	 */
	public Index134(Context context) {
		super(context);
		lbtRequest();;
		guangGaoRequest1();
		guangGaoRequest2();
		cateRequest();
		GoodsListRequest();
		mallcateRequest();
		zxListRequest("", "");
	}

	/**
	 * Inflates the page layout and the header layout, attaches the header to the refresh list,
	 * then sets up the carousel and the list and requests data. The header goes in through
	 * addHeaderView before initRefresh_lv calls setAdapter, because before Android 4.4 ListView
	 * rejects headers added after an adapter is set. The top image starts fully transparent and
	 * fades in as the list scrolls.
	 */
	@SuppressLint("NewApi")
	@Override
	public View initView() {
		prefUtil = new SharedPrefUtil(context, "dianzan");
		View view = View.inflate(context, gRes.getLayoutId("index18"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		image.setAlpha(0.0f);
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
		search = (TextView) view.findViewById(gRes.getViewId("search"));
		reFview = View.inflate(context, gRes.getLayoutId("pager_index134"), null);
		refresh_lv.addHeaderView(reFview);
		lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
		toolsView = (MyGridView) reFview.findViewById(gRes.getViewId("sy_tools_gv"));
		sy_class_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_class_gv"));
		sy_goods_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_goods_gv"));
		sy_news_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_news_lv"));
		guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
		guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));
		initViews(reFview);
		initRefresh_lv();
		inData(0);
		return view;
	}

	/**
	 * Ignores position and reissues all seven requests. Each reply is handled on its own in
	 * onfinish.
	 */
	@Override
	public void inData(int position) {
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		cateRequest();
		GoodsListRequest();
		mallcateRequest();
		zxListRequest("", "");

	}

	/**
	 * The list adapter has zero rows, so everything the user sees is the header view. An adapter
	 * is still needed for the ListView to show its header.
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
		refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {

			@SuppressLint("NewApi")
			@Override
			public void onScrollChanged(AbsListView pView, int pFirstVisibleItem, int pVisibleItemCount,
					int pTotalItemCount) {
				// Alpha grows linearly with scroll. For example, a scroll of 250 px gives 0.5, and
				// 500 px or more gives 1 or above.
				image.setAlpha(getScrollY() / 500.0f);

			}
		});
	}

	/**
	 * Estimates the vertical scroll from the first visible child, assuming every row above it has
	 * that child's height.
	 */
	public int getScrollY() {
		View c = refresh_lv.getChildAt(0);
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
		int top = c.getTop();
		// Example: with first visible position 1, top -100 and height 300, the result is 100 - 300
		// ... that is, 100 + 300 - 300 = 100. With position 0 and top 0 it gives minus the height,
		// which yields a negative alpha.
		return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
	}

	/**
	 * Sets up the carousel with two placeholder banners so the pager and two dots show before the
	 * "lbt" reply arrives. The placeholders have an empty image_url, so tapping them does nothing
	 * until onfinish replaces them.
	 */
	private void initViews(View view) {
		loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
		// This keeps two pages on each side alive. Pages further away are removed in
		// destroyItem.
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);

		loopViewPager.setOnPageChangeListener(this);
		lbtList = new ArrayList<>();
		Def1LbtBean p1 = new Def1LbtBean();
		p1.thumb = "";
		p1.image_url = "";
		Def1LbtBean p2 = new Def1LbtBean();
		p2.thumb = "";
		p2.image_url = "";
		lbtList.add(p1);
		lbtList.add(p2);

		
		lldot.removeAllViews();
		for (Def1LbtBean info : lbtList) {
			ImageView imageView = new ImageView(context);
			imageView.setBackgroundResource(gRes.getDrawableId("btn"));
			Dp2pxUtil.dip2px(context, 6);
			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The margin is in raw pixels. These first dots use WRAP_CONTENT, so they take the
			// drawable's own size, whereas onfinish sizes its dots to 6 dp.
			linearParams.setMargins(10, 0, 0, 0);
			imageView.setLayoutParams(linearParams);
			lldot.addView(imageView);
			lldot.setGravity(Gravity.CENTER);
		}
		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
	}

	/**
	 * The three ad requests differ only in itemid and in the tag that onfinish switches on.
	 */
	private void lbtRequest() {
		RequestParams r = new RequestParams();
		r.put("act", "ad_app");
		r.put("itemid", "2");
		setRequst(r, "lbt");
	}

	private void guangGaoRequest1() {
		RequestParams r = new RequestParams();
		r.put("act", "ad_app");
		r.put("itemid", "7");
		setRequst(r, "guangGao1");
	}

	private void guangGaoRequest2() {
		RequestParams r = new RequestParams();
		r.put("act", "ad_app");
		r.put("itemid", "8");
		setRequst(r, "guangGao2");
	}

	private void zxListRequest(String catid, String keyword) {
		RequestParams r = new RequestParams();
		r.put("act", "list");
		r.put("mid", "21");
		r.put("pagenum", "10");
		setRequst(r, "list1");
	}

	private void GoodsListRequest() {
		RequestParams r = new RequestParams();
		r.put("act", "list");
		r.put("mid", "16");
		r.put("pagenum", "10");
		setRequst(r, "goodsList");
	}

	private void guangGaoRequest() {
		RequestParams r = new RequestParams();
		r.put("act", "ad");
		r.put("name", "index_center");
		r.put("params", Math.random());
		setRequst(r, "guangGao");
	}

	/**
	 * The random "params" value makes each request's parameters differ from the previous one.
	 */
	private void cateRequest() {
		RequestParams r = new RequestParams();
		r.put("act", "my_type");
		r.put("mname", "mall");
		r.put("ctype", "1");
		r.put("params", Math.random());
		setRequst(r, "zxcate1");
	}

	private void mallcateRequest() {
		RequestParams r = new RequestParams();
		r.put("act", "column");
		r.put("mid", "16");
		r.put("ctype", "2");
		r.put("params", Math.random());
		setRequst(r, "mallcate1");
	}

	private void storeListRequest() {
		RequestParams r = new RequestParams();
		r.put("act", "list_store");
		r.put("page", "1");
		r.put("pagenum", "10");
		r.put("params", Math.random());
		setRequst(r, "storeList1");
	}

	/**
	 * Each list click listener turns the clicked position into an index into the list field behind
	 * that grid and starts a detail activity with ids taken from that entry.
	 */
	@Override
	public void setOnclick() {
		btn_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Center_Index.class);
				context.startActivity(intent);

			}
		});

		// The position maps straight into mallList because MallListAdapter shows every element of
		// that list in order.
		sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent = new Intent(context, MallShow.class);
				intent.putExtra("id", mallList.get(arg2).itemid);
				context.startActivity(intent);

			}
		});

		// ToolsViewAdapte shows at most four entries, so the position is always below 4. MallList
		// gets the id under "mycatid" here but under "id" from the class grid.
		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private CateListBean goodsBean;

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				goodsBean = cateList.get(arg2);
				if (goodsBean != null) {
					Intent mIntent = new Intent(context, MallList.class);
					mIntent.putExtra("mycatid", goodsBean.typeid);
					mIntent.putExtra("name", goodsBean.typename);
					context.startActivity(mIntent);
				}
			}
		});
		// Any failure, such as artiList still being null, is only printed and no activity opens.
		sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				try {
					Intent intent = new Intent(context, ArticleShow.class);
					intent.putExtra("id", artiList.get(arg2).itemid);
					intent.putExtra("catid", "");
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();

				}

			}
		});

		// With no mall categories loaded, a toast is shown instead. An index failure falls into
		// the catch and shows the same toast.
		sy_class_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					if (mallCateList == null) {
						alertToast("抱歉，暂无相关数据");
					} else {
						Intent intent = new Intent(context, MallList.class);
						intent.putExtra("id", mallCateList.get(position).catid);
						intent.putExtra("name", mallCateList.get(position).catname);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("抱歉，暂无相关数据");

				}
			}
		});
		qrcode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The cast requires the context to be a MainActivity; the scan result then returns
				// to that activity's onActivityResult.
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

	}

	/**
	 * Handles one reply per call, chosen by its tag. Every branch except "zxcate1" and "mallcate1"
	 * catches parse failures and leaves its views unchanged.
	 */
	@Override
	protected void onfinish(String content, String threadName) {
		if (threadName.equals("lbt")) {
			// On an empty or unparseable reply, the field keeps its previous list. The
			// dots and pager adapter are rebuilt only when at least one item arrived.
			List<Def1LbtBean> newLbtList = null;
			try {
				newLbtList = JSON.parseArray(content, Def1LbtBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (newLbtList != null && newLbtList.size() > 0) {
				// oldPosition is reset because the old dots are removed, and the new first dot is
				// the one onPageSelected will clear next.
				this.lbtList = newLbtList;
				lldot.removeAllViews();
				oldPosition = 0;
				for (Def1LbtBean info : lbtList) {
					ImageView imageView = new ImageView(context);
					imageView.setBackgroundResource(gRes.getDrawableId("btn"));
					int dotSize = Dp2pxUtil.dip2px(context, 6);
					LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(dotSize, dotSize);
					linearParams.setMargins(10, 0, 0, 0);
					imageView.setLayoutParams(linearParams);
					lldot.addView(imageView);
					lldot.setGravity(Gravity.CENTER);
				}
				// The carousel timer is stopped before the adapter is swapped. The new adapter
				// keeps its own reference to the new list.
				loopViewPager.stopImageTimerTask();
				loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
			}
		} else if (threadName.equals("guangGao1")) {
			// Only the first entry is used. An empty reply throws inside the try, so the image and
			// its click handler keep their previous state.
			try {
				final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg")) // 设置占位图
						.error(gRes.getDrawableId("default_gg"))
						.into(guanggao);
				// The listener captures this reply's list, so taps follow the latest reply that
				// set it.
				guanggao.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// An empty or missing image_url means the ad has no link, so the tap does
						// nothing.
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

		}else if (threadName.equals("guangGao2")) {
			try {
				final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg")) // 设置占位图
						.error(gRes.getDrawableId("default_gg"))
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

		}

		else if (threadName.equals("zxcate1")) {

			// A new adapter is built on each non-empty reply; ToolsViewAdapte reads cateList
			// directly, so it must be assigned first.
			List<CateListBean> newCateList = JSON.parseArray(content, CateListBean.class);
			if (newCateList != null && newCateList.size() > 0) {
				cateList = newCateList;
				toolsViewAdapter = new ToolsViewAdapte();
				toolsView.setAdapter(toolsViewAdapter);
			}
		} else if (threadName.equals("list1")) {
			try {
				List<ArticleListBean> newArtiList = JSON.parseArray(content, ArticleListBean.class);
				if (newArtiList != null && newArtiList.size() > 0) {
					artiList = newArtiList;
					gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(artiList, context);
					sy_news_lv.setAdapter(gridViewAdapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (threadName.equals("goodsList")) {
			List<MallBean> newMallList = null;
			try {
				newMallList = JSON.parseArray(content, MallBean.class);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			if (newMallList != null && newMallList.size() > 0) {
				mallList = newMallList;
				// The goods adapter gets the same list instance as mallList, keeping grid
				// positions and click indices aligned.
				MallListAdapter jiListAdapter = new MallListAdapter(mallList);
				sy_goods_gv.setAdapter(jiListAdapter);

			}
		} else if (threadName.equals("mallcate1")) {
			List<CateListBean> newMallCateList = JSON.parseArray(content, CateListBean.class);
			if (newMallCateList != null && newMallCateList.size() > 0) {
				mallCateList = newMallCateList;
				mallViewAdapter = new MallViewAdapte();
				sy_class_gv.setAdapter(mallViewAdapter);
			}
		}
		// Runs after every reply, including unmatched tags. The first of the seven replies to
		// arrive ends the refresh indicator.
		refresh_lv.onRefreshComplete();

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * Moves the highlight: with oldPosition 0 and position 1, dot 0 goes back to "btn" and dot 1
	 * becomes "dot34". A position with no matching dot makes getChildAt return null, and the
	 * exception is caught.
	 */
	@Override
	public void onPageSelected(int position) {
		try {
			lldot.getChildAt(oldPosition)
					.setBackgroundResource(gRes.getDrawableId("btn"));
			lldot.getChildAt(position).setBackgroundResource(gRes.getDrawableId("dot34"));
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
	 * Pull to refresh simply resends all requests; onfinish ends the refresh state.
	 */
	@Override
	public void onRefresh() {
		inData(0);
	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * Category tiles backed by the outer cateList field; a new item view is inflated for every
	 * row.
	 */
	class ToolsViewAdapte extends BaseAdapter {
		private TextPaint tp;

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("index_tools_item134"), null);
			TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
			ImageView img = (ImageView) view.findViewById(gRes.getViewId("img"));
			String thumb = cateList.get(position).thumb;
			// A null or empty thumb shows the local default drawable without a network load.
			if (thumb != null) {
				if (thumb.equals("")) {
					img.setImageResource(gRes.getDrawableId("mallquantu2"));
				} else {
					Picasso.with(context).load(MCResource.valueOf(thumb))
							.placeholder(gRes.getDrawableId("mallquantu2")) // 设置占位图
							.error(gRes.getDrawableId("mallquantu2")).into(img);

				}
			} else {
				img.setImageResource(gRes.getDrawableId("mallquantu2"));

			}
			name.setText(cateList.get(position).typename);
			return view;
		}

		@Override
		public int getCount() {

			// Caps the tiles at four: ten categories give 4, two give 2.
			return cateList.size() > 3 ? 4 : cateList.size();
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

	// 新闻中心列表
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
		private ImageView image, image1;
		private TextView title, time, body, author, zhiding, pinglun, yuedu;
		private LinearLayout ll;
		private View view_line;

		public GridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		/**
		 * Rows read from the outer artiList, the same list handed to this adapter in onfinish. top
		 * and addtime must be non-null, and addtime must be numeric, or this throws.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item134"), null);
			image1 = (ImageView) view.findViewById(gRes.getViewId("img1"));
			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			zhiding = (TextView) view.findViewById(gRes.getViewId("zhiding"));
			ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			body = (TextView) view.findViewById(gRes.getViewId("body"));
			author = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
			time = (TextView) view.findViewById(gRes.getViewId("time"));
			// Pinned items (top "1") show the pinned label and hide both image containers whatever
			// their thumb.
			if (artiList.get(position).top.equals("1")) {
				zhiding.setVisibility(View.VISIBLE);
				ll.setVisibility(View.GONE);
				if (artiList.get(position).thumb == null || artiList.get(position).thumb.equals("")) {
					image1.setVisibility(View.GONE);
				} else {
					image1.setVisibility(View.GONE);
					
				}
			} else {
				zhiding.setVisibility(View.GONE);
				image1.setVisibility(View.GONE);
				ll.setVisibility(View.VISIBLE);
				// Unpinned items show the thumbnail container only when a thumb URL is present.
				if (artiList.get(position).thumb == null || artiList.get(position).thumb.equals("")) {
					ll.setVisibility(View.GONE);
				} else {
					Picasso.with(context).load(MCResource.valueOf(artiList.get(position).thumb))
							.placeholder(gRes.getDrawableId("defaultbj")) // 设置占位图
							.error(gRes.getDrawableId("defaultbj")).into(image);
					ll.setVisibility(View.VISIBLE);
				}
			}
			title.setText(artiList.get(position).title);
			body.setText(artiList.get(position).introduce);
			author.setText(artiList.get(position).copyfrom);
			String addtime = artiList.get(position).addtime;
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			// addtime holds seconds since the epoch. For example, "1500000000" becomes
			// 1500000000000 ms, formatted as year-month-day in the device's default time zone.
			Date date = new Date(Long.parseLong(addtime) * 1000); 
			String formatTime = format.format(date);
			time.setText(formatTime);
			return view;
		}

	}

	/**
	 * Mall category rows backed by the outer mallCateList field.
	 */
	class MallViewAdapte extends BaseAdapter {

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("index_mall_item134"), null);
			TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
			TextView intro = (TextView) view.findViewById(gRes.getViewId("intro"));
			ImageView img = (ImageView) view.findViewById(gRes.getViewId("img"));
			String thumb = mallCateList.get(position).thumb;
			// Thumbnails are resized to 200 by 200 px and cropped to a circle by CircleTransform.
			Picasso.with(context).load(MCResource.valueOf(thumb)).resize(200, 200).transform(new CircleTransform())
					.placeholder(gRes.getDrawableId("defaultbj_yuan")) // 设置占位图
					.error(gRes.getDrawableId("defaultbj_yuan")).into(img);
			name.setText(mallCateList.get(position).catname);
			intro.setText(mallCateList.get(position).introduce);
			return view;
		}

		@Override
		public int getCount() {
			// Caps the rows at three: five categories give 3, two give 2.
			return mallCateList.size() > 3 ? 3 : mallCateList.size();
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
	 * Shows the categories that come after the first three in its own list.
	 */
	class IndexGridViewAdapter extends BaseAdapter {
		List<CateListBean> mCateList;
		private View inflate;

		public IndexGridViewAdapter(List<CateListBean> mCateList) {
			this.mCateList = mCateList;
		}

		@Override
		public int getCount() {
			// Example: eight entries give min(8 - 3, 3) = 3 rows at indices 3, 4 and 5, and four
			// entries give 1. Fewer than three entries make the count negative.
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
			// Every lookup adds 3 to map row 0 onto list index 3.
			mtitile.setText(mCateList.get(position + 3).catname);
			mintro.setText(mCateList.get(position + 3).introduce);
			Picasso.with(context).load(MCResource.valueOf(mCateList.get(position + 3).thumb)).resize(200, 200)
					.transform(new CircleTransform()).placeholder(gRes.getDrawableId("defaultbj")) // 设置占位图
					.error(gRes.getDrawableId("defaultbj")).into(thumb);

			return inflate;
		}

	}

	/**
	 * Goods grid showing every entry of the list it was given, with no cap.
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
			View v = View.inflate(context, gRes.getLayoutId("item_index_goods_list134"), null);
			viewHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
			viewHolder.price = (TextView) v.findViewById(gRes.getViewId("price"));
			viewHolder.title = (TextView) v.findViewById(gRes.getViewId("title"));

			ViewGroup.LayoutParams params = viewHolder.thumb.getLayoutParams();
			// Makes the thumbnail square, half the screen width minus 15 dp. For example, if the
			// screen is 1080 px and 15 dp converts to 45 px, each side is 540 - 45 = 495 px.
			params.height = ScreenUtils.getScreenWidth(context) / 2 - Dp2pxUtil.dip2px(context, 15);
			params.width = ScreenUtils.getScreenWidth(context) / 2 - Dp2pxUtil.dip2px(context, 15);
			viewHolder.thumb.setLayoutParams(params);

			MallBean enterpriseBean = mList.get(position);

			// A null entry leaves the row with its layout defaults. The price is shown with a "¥"
			// prefix.
			if (enterpriseBean != null) {
				Picasso.with(context).load(MCResource.valueOf(enterpriseBean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj")) // 设置占位图
						.error(gRes.getDrawableId("defaultbj")).into(viewHolder.thumb);
				viewHolder.price.setText("¥" + enterpriseBean.price);
				viewHolder.title.setText(enterpriseBean.title);
			}
			return v;
		}
	}

	/**
	 * Row view holder; MallListAdapter fills in its thumb, price and title.
	 */
	public class viewHolder {
		public ImageView logo, store_img, thumb, goods_img;
		public LinearLayout ll;
		public TextView yishou, update, zxzx, fans, address, storeName, price, tejia, dianzan, ind, hits;
		ImageView image;
		TextView pinglun, time, title, author;
		public HorizontalListView horizon_list;
		public MyGridView item_gv;

	}

	/**
	 * Carousel pages, one per banner entry. It holds its own list reference, so a new list takes
	 * effect only through a new adapter.
	 */
	private class MyAdapter extends PagerAdapter {
		private ArrayList<View> mAdView = new ArrayList<View>();
		private Context mContext;
		private List<Def1LbtBean> lbtList;

		public MyAdapter(Context context, List<Def1LbtBean> lbtList) {
			super();
			mContext = context;
			this.lbtList = lbtList;
		}

		@Override
		public int getCount() {
			return lbtList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// Each page is keyed by its own root view, which instantiateItem returns.
			return view == obj;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// The page image loads from the thumb, while a tap opens image_url.
			String imageUrl = lbtList.get(position).getThumb();
			View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
			ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener captures this page's position; an empty or missing image_url
					// makes the tap do nothing.
					if (lbtList.get(position).image_url != null && !lbtList.get(position).image_url.equals("")) {
						Intent it = new Intent(context, WebViewActivty.class);
						it.putExtra("data", lbtList.get(position).image_url);
						it.putExtra("title", lbtList.get(position).title);
						context.startActivity(it);
					}
				}
			});
			Picasso.with(context).load(MCResource.valueOf(imageUrl)).placeholder(gRes.getDrawableId("default_gg")) // 设置占位图
					.error(gRes.getDrawableId("default_gg")).into(imageView);
			// Views are collected here and released again in destroyItem, which removes them from
			// the container.
			mAdView.add(view);
			container.addView(view); // 添加到容器中
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
			mAdView.remove(object);
		}

	}
}
