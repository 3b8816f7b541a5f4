/*
 * Builds a home screen whose scrolling content sits in a single header view above an otherwise
 * empty pull-to-refresh list: a looping banner carousel, two single-image ad slots, a category
 * grid, a goods grid and a news list. Each section is fed by a request sent through setRequst with
 * a string tag, and onfinish routes each reply by that tag. It parses the JSON with fastjson,
 * stores the result in a shared list field and installs a fresh adapter. The click listeners
 * registered in setOnclick read those same fields by position, so a tap only works once the
 * matching reply has filled its list. Pull-to-refresh calls inData, which resends the six
 * requests, and every reply ends the refresh indicator.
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
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.CircleTransform;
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
 * Registered as the page listener for the carousel and as the refresh listener for the list, but
 * all three page callbacks below are empty.
 */
public class Index129 extends BasePager implements RefreshListView.OnRefreshListener,
		LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener,
		ViewPager.OnPageChangeListener {

	private static final int REQUEST_CODE_SCAN = 0;
	/**
	 * Starts as two placeholder entries from initViews and is replaced only when an "lbt" reply
	 * parses to a non-empty list.
	 */
	private List<Def1LbtBean> lbtList;
	private LoopViewPager loopViewPager;
	private SharedPrefUtil prefUtil;
	private RefreshListView refresh_lv;
	private View reFview;
	private LinearLayout lldot;
	/**
	 * Filled by the "zxcate1" reply; ToolsViewAdapte and the tools grid click listener both index
	 * straight into this field.
	 */
	private List<CateListBean> cateList;
	/**
	 * Filled by the "goodsList" reply; the goods grid click listener reads itemid from it by the
	 * clicked position.
	 */
	private List<MallBean> mallList;
	private MyGridView toolsView;
	private ToolsViewAdapte toolsViewAdapter;
	private MyGridView sy_goods_gv;
	/**
	 * Filled by the "list1" reply; GridViewAdapter reads rows from this field rather than from its
	 * own data, and the news click listener uses it too.
	 */
	private List<ArticleListBean> artiList;
	private MyListView sy_news_lv;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private android.widget.ImageButton btn_right;
	private android.widget.ImageView guanggao;
	private android.widget.ImageView guanggao2;

	/**
	 * Sends all six section requests at construction; inData, called at the end of initView, sends
	 * the same six again, and every reply of both batches is handled by onfinish.
	 */
	public Index129(Context context) {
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
		// The outer layout only supplies the RefreshListView; all visible content is the inflated
		// reFview added as the list's header, so it scrolls and refreshes with the list.
		View view = View.inflate(context, gRes.getLayoutId("index15"), null);
		refresh_lv = (RefreshListView) view
				.findViewById(gRes.getViewId("refresh_lv"));
		reFview = View
				.inflate(context, gRes.getLayoutId("pager_index129"), null);
		refresh_lv.addHeaderView(reFview);
		btn_right = (ImageButton) reFview.findViewById(gRes.getViewId("imgv"));
		lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
		// The dot row stays hidden, and since onPageSelected does nothing, no indicator tracks the
		// carousel page.
		lldot.setVisibility(View.GONE);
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
		// Installs the placeholder carousel so pages exist before any banner reply arrives.
		initViews(reFview);
		initRefresh_lv();
		// The index argument is ignored by inData.
		inData(0);
		return view;
	}

	@Override
	public void inData(int index) {
		// Every call, whatever the index, reissues the banner, both ad slots, categories, goods
		// and news requests.
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		cateRequest();
		GoodsListRequest();
		zxListRequest("", "");
	}

	private void initRefresh_lv() {
		// This adapter reports zero rows, so the header reFview is the list's only content.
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
		// Only the refresh listener is registered; onLoadMore is never attached here.
		refresh_lv.setOnRefreshListener(this);
	}

	/**
	 * Estimates scroll offset as -top + position*height - height, assuming every row has the first
	 * visible child's height; with first visible position 2, top -30 and height 100 it returns 30
	 * + 200 - 100 = 130, and at position 0 with top 0 it returns -100.
	 */
	public int getScrollY() {
		View c = refresh_lv.getChildAt(0);
		// Before the list has laid out any child there is nothing to measure, so 0 is returned.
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
		// Keeps two pages on each side of the current one alive instead of re-inflating them.
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);
		// Two placeholder entries with empty thumb and image_url; the page click guard rejects an
		// empty image_url, so taps on them do nothing.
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
	 * The three ad_app requests differ only in itemid and tag; the tag decides which onfinish
	 * branch handles the reply.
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
	 * 资讯
	 * 
	 * @param catid
	 * @param keyword
	 */
	private void zxListRequest(String catid, String keyword) {
		// Neither catid nor keyword is added to the parameters, so every call sends the same query
		// for ten items and is answered under tag "list1".
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("pagenum", "10");
		setRequst(params, "list1");
	}

	/**
	 * 商城
	 */
	private void GoodsListRequest() {
		// Asks for ten items with mid 16; the reply fills mallList through the "goodsList" branch.
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "10");
		setRequst(params, "goodsList");
	}

	/**
	 * Each call attaches a new random number as "params", so no two requests carry identical
	 * parameters; onfinish has no "guangGao" branch, so a reply only ends the refresh.
	 */
	private void guangGaoRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "ad");
		params.put("name", "index_center");
		params.put("params", Math.random());
		setRequst(params, "guangGao");
	}

	/**
	 * 商城分类的请求
	 */
	private void cateRequest() {
		// The reply is tagged "zxcate1" and fills cateList for the tools grid.
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "1");
		params.put("params", Math.random());
		setRequst(params, "zxcate1");
	}

	/**
	 * onfinish has no "mallcate1" branch, so a reply would only end the refresh.
	 */
	private void mallcateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("mid", "16");
		params.put("ctype", "2");
		params.put("params", Math.random());
		setRequst(params, "mallcate1");
	}

	/**
	 * onfinish has no "storeList1" branch, so a reply would only end the refresh.
	 */
	private void storeListRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "list_store");
		params.put("page", "1");
		params.put("pagenum", "10");
		params.put("params", Math.random());
		setRequst(params, "storeList1");
	}

	@Override
	public void setOnclick() {
		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				android.content.Intent intent = new Intent(context,
						Center_Index.class);
				context.startActivity(intent);
			}
		});
		// Positions line up with mallList because MallListAdapter is built from that same list in
		// onfinish.
		sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(context, MallShow.class);
				intent.putExtra("id", mallList.get(arg2).itemid);
				context.startActivity(intent);
			}
		});
		// goodsBean is a field of this listener, overwritten on each click; null entries are
		// skipped, otherwise the category's typeid and typename go to MallList.
		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private CateListBean goodsBean;

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				goodsBean = cateList.get(arg2);
				if (goodsBean != null) {
					Intent mIntent = new Intent(context, MallList.class);
					mIntent.putExtra("mycatid", goodsBean.typeid);
					mIntent.putExtra("name", goodsBean.typename);
					context.startActivity(mIntent);
				}
			}

		});
		sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Any exception while building the intent, such as artiList still being null, is
				// printed and the click is dropped.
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
	}

	@Override
	protected void onfinish(String content, String threadName) {
		if (threadName.equals("lbt")) {
			List<Def1LbtBean> list = null;
			// A parse failure leaves list null, so the carousel keeps whatever pages it already
			// had.
			try {
				list = JSON.parseArray(content, Def1LbtBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (list != null && list.size() > 0) {
				lbtList = list;
				// The pager's timer is stopped before a new adapter with the fetched list replaces
				// the old one.
				loopViewPager.stopImageTimerTask();
				loopViewPager.setAdapter(new MyAdapter(context
						.getApplicationContext(), lbtList));
			}
		} else if (threadName.equals("guangGao1")) {
			try {
				// This local list shadows the field and only its first entry is used; an empty
				// list makes get(0) throw, which is caught and leaves the slot unchanged.
				final List<Def1LbtBean> lbtList = JSON.parseArray(content,
						Def1LbtBean.class);
				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg")).into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// The web view opens only for a non-empty image_url, and the entry's title
						// goes with it.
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
				// Same handling as the first ad slot, applied to guanggao2.
				final List<Def1LbtBean> lbtList = JSON.parseArray(content,
						Def1LbtBean.class);
				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg")).into(guanggao2);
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

		} else if (threadName.equals("zxcate1")) {
			// A non-empty reply replaces cateList, and a new ToolsViewAdapte is built that reads
			// that field directly.
			List<CateListBean> list = JSON.parseArray(content, CateListBean.class);
			if (list != null && list.size() > 0) {
				cateList = list;
				toolsViewAdapter = new ToolsViewAdapte();
				toolsView.setAdapter(toolsViewAdapter);
			}
		} else if (threadName.equals("list1")) {
			try {
				List<ArticleListBean> list = JSON.parseArray(content, ArticleListBean.class);
				if (list != null && list.size() > 0) {
					artiList = list;
					// A new adapter is built for each non-empty reply; its rows come from
					// artiList, not from the list passed here.
					gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(
							artiList, context);
					sy_news_lv.setAdapter(gridViewAdapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (threadName.equals("goodsList")) {
			List<MallBean> list = null;
			try {
				list = JSON.parseArray(content, MallBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (list != null && list.size() > 0) {
				mallList = list;
				// Unlike the news adapter, this one keeps and reads the list it is given.
				MallListAdapter jiListAdapter = new MallListAdapter(mallList);
				sy_goods_gv.setAdapter(jiListAdapter);
			}
		}
		// Runs after every tag, known or not, so any reply ends the pull-to-refresh state.
		refresh_lv.onRefreshComplete();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {

	}

	/**
	 * Carousel adapter with one page per banner entry; each page is inflated on demand and mAdView
	 * tracks the pages currently attached.
	 */
	private class MyAdapter extends PagerAdapter {

		private ArrayList<View> mAdView = new ArrayList<View>();
		private List<Def1LbtBean> lbtList;
		private Context mContext;

		public MyAdapter(Context context, List<Def1LbtBean> lbtList) {
			mContext = context;
			this.lbtList = lbtList;
		}

		@Override
		public int getCount() {
			return lbtList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// The key returned by instantiateItem is the page view itself, so identity comparison
			// matches page to key.
			return arg0 == arg1;
		}

		/**
		 * Views added in instantiateItem are removed from the container and from mAdView here.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
			mAdView.remove(object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// position is final because the click listener below captures it to look up the same
			// entry later.
			String imageUrl = lbtList.get(position).getThumb();
			View view = LayoutInflater.from(mContext).inflate(
					gRes.getLayoutId("header_viewpager"), null);
			ImageView imageView = (ImageView) view.findViewById(gRes
					.getViewId("header_imageview"));
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (lbtList.get(position).image_url != null && !lbtList.get(position).image_url.equals("")) {
						// Starts the web view with the outer pager's context rather than mContext.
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
	 * Shows the categories from index 3 onward, capped at three; with six or more entries getCount
	 * is 3, and with five entries it is 2, showing entries 3 and 4.
	 */
	class IndexGridViewAdapter extends BaseAdapter {
		List<CateListBean> mCateList;
		private View inflate;

		public IndexGridViewAdapter(List<CateListBean> mCateList) {
			this.mCateList = mCateList;
		}

		@Override
		public int getCount() {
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
			// Each row adds 3 to its position, so row 0 displays mCateList entry 3.
			mtitile.setText(mCateList.get(position + 3).catname);
			mintro.setText(mCateList.get(position + 3).introduce);
			Picasso.with(context)
					.load(gRes.valueOf(mCateList.get(position + 3).thumb))
					.resize(200, 200).transform(new CircleTransform())
					.placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(thumb);
			return inflate;
		}
	}

	class hoder {
		GridView gv;
		GridView gv1;
	}

	/**
	 * Goods grid adapter that inflates a fresh row on every call; convertView is not reused.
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
					gRes.getLayoutId("item_index_goods_list129"), null);
			viewHolder.thumb = (ImageView) v
					.findViewById(gRes.getViewId("thumb"));
			viewHolder.price = (TextView) v
					.findViewById(gRes.getViewId("price"));
			viewHolder.title = (TextView) v
					.findViewById(gRes.getViewId("title"));
			// The thumbnail is made square with side half the screen width minus dip2px(20); on a
			// 1080px-wide screen where dip2px returns 60, each side is 540 - 60 = 480.
			ViewGroup.LayoutParams params = viewHolder.thumb.getLayoutParams();
			params.height = ScreenUtils.getScreenWidth(context) / 2
					- Dp2pxUtil.dip2px(context, 20);
			params.width = ScreenUtils.getScreenWidth(context) / 2
					- Dp2pxUtil.dip2px(context, 20);
			viewHolder.thumb.setLayoutParams(params);
			MallBean enterpriseBean = mList.get(position);
			// A null entry leaves the row with its layout defaults.
			if (enterpriseBean != null) {
				Picasso.with(context)
						.load(gRes.valueOf(enterpriseBean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(viewHolder.thumb);
				// The price is shown with a yen sign prefix.
				viewHolder.price.setText("¥" + enterpriseBean.price);
				viewHolder.title.setText(enterpriseBean.title);
			}
			return v;
		}
	}

	/**
	 * Holder of many view slots; MallListAdapter fills only thumb, price and title.
	 */
	public class viewHolder {
		public ImageView logo;
		public ImageView thumb;
		public ImageView goods_img;
		public ImageView store_img;
		ImageView image;
		public LinearLayout ll;
		public TextView storeName;
		public TextView price;
		TextView title;
		TextView author;
		TextView pinglun;
		TextView time;
		public TextView tejia;
		public TextView fans;
		public TextView address;
		public TextView hits;
		public TextView yishou;
		public TextView dianzan;
		public TextView ind;
		public TextView zxzx;
		public TextView update;
		public MyGridView item_gv;
		public HorizontalListView horizon_list;
	}

	/**
	 * News row adapter; its fields hold the views of the row most recently built, and every value
	 * is read from the outer artiList by position.
	 */
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
		private ImageView image;
		private ImageView image1;
		private TextView title;
		private TextView body;
		private LinearLayout ll;
		private TextView time;
		private TextView pinglun;
		private TextView zhiding;
		private TextView yuedu;
		private TextView author;
		private View view_line;

		public GridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context,
					gRes.getLayoutId("zx_gridview_item129"), null);
			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			body = (TextView) view.findViewById(gRes.getViewId("body"));
			time = (TextView) view.findViewById(gRes.getViewId("time"));
			yuedu = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
			view_line = (View) view.findViewById(gRes.getViewId("view_line"));
			// Every row but the last shows a divider line beneath it.
			if (position != artiList.size() - 1) {
				view_line.setVisibility(View.VISIBLE);
			} else {
				view_line.setVisibility(View.GONE);
			}
			// The image is loaded only for a non-null, non-empty thumb; otherwise the layout's own
			// image stays.
			if (artiList.get(position).thumb != null
					&& !artiList.get(position).thumb.equals("")) {
				Picasso.with(context)
						.load(gRes.valueOf(artiList.get(position).thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj")).into(image);
			}
			title.setText(artiList.get(position).title);
			body.setText(artiList.get(position).introduce);
			// Shows the entry's comment count wrapped in a label.
			yuedu.setText("评论:" + artiList.get(position).comment + "条");
			String addtime = artiList.get(position).addtime;
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			// addtime is a string of seconds since the epoch, multiplied by 1000 for Date; "86400"
			// becomes 86,400,000 ms, one day after the epoch, formatted in the device time zone.
			long l = Long.parseLong(addtime);
			Date date = new Date(l * 1000);
			String s = format.format(date);
			time.setText(s);
			return view;
		}

	}

	@Override
	public void onRefresh() {
		inData(0);
	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * Tools grid adapter reading the outer cateList; it shows at most four categories.
	 */
	class ToolsViewAdapte extends BaseAdapter {
		private TextPaint tp;

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context,
					gRes.getLayoutId("index_tools_item129"), null);
			TextView name = (TextView) view.findViewById(gRes
					.getViewId("name"));
			ImageView img = (ImageView) view.findViewById(gRes
					.getViewId("img"));
			// A null or empty thumb shows the mallquantu1 drawable directly; any other value is
			// loaded by Picasso with that drawable as placeholder and error image.
			String thumb = cateList.get(position).thumb;
			if (thumb != null) {
				if (thumb.equals("")) {
					img.setImageResource(gRes.getDrawableId("mallquantu1"));
				} else {
					Picasso.with(context)
							.load(gRes.valueOf(thumb))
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
			// More than three categories are capped at four cells; ten entries give 4, while two
			// entries give 2.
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

}
