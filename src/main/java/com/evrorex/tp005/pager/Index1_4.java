/*
 * Builds a home screen: a pull-to-refresh list whose header holds an image carousel with dot
 * indicators, an ad image, a menu grid, a category strip and two goods lists, all filled from
 * server responses. Each fetch method builds RequestParams and hands them to setRequst with a tag
 * string. onfinish later branches on that tag, parses the JSON with fastjson into bean lists kept
 * in fields, and attaches a new adapter. The same seven requests run from the constructor, from
 * initView through inData, and again on every pull-to-refresh. Click handlers set in setOnclick
 * index into those stored lists, so they only work once the matching response has been parsed.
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
import com.evrorex.tp005.Article.CompanyShow;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.base.MyApplication;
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
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.quote.QuoteList;
import com.evrorex.tp005.sell.SellList;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.RefreshListView;
import com.qualevik.templte.R;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own pull-to-refresh listener and as the carousel's page-change listener; the same
 * onPageSelected body serves both listener interfaces it implements.
 */
public class Index1_4 extends BasePager implements RefreshListView.OnRefreshListener,
		LazyViewPager.OnPageChangeListener, ViewPager.OnPageChangeListener {

	private SharedPrefUtil prefUtil;
	private HorizontalListView goods_lv;
	private RefreshListView refresh_lv;
	private ImageView image;
	private ImageButton qrcode, btn_right, saixuan;
	/**
	 * oldPosition is the dot that onPageSelected resets before lighting the new one; mPosition
	 * keeps the id last passed to inData so onRefresh can repeat it.
	 */
	private int currentItem, oldPosition, mPosition;
	private int itemid;
	private LinearLayout lldot;
	private LoopViewPager loopViewPager;
	/**
	 * Menu entries kept from the mainmenu response plus two entries added in onfinish;
	 * ToolsViewAdapter and the toolsView click handler both read this field rather than the
	 * adapter's own list.
	 */
	private ArrayList<TongYongBean> beans;
	private MyGridView toolsView, defult2List, mall_cate;
	private ToolsViewAdapter toolsViewAdapter;
	private View reFview;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private int lbindex = 0;
	private Animation animation;
	private boolean islubo = true;
	private int clickIndex = 0;
	/**
	 * Carousel beans; the lbtindex1 branch of onfinish replaces this list and builds a new
	 * MyAdapter for it instead of changing the old list.
	 */
	private List<Def1LbtBean> lbtList, guanggaoList;
	private ImageView guanggao;
	private List<ArticleListBean> artiList;
	/**
	 * mallCateList backs both the category strip and its clicks; comcateList and uscateList are
	 * filled by the company and aboutus responses and handed to CompanyShow.
	 */
	private List<CateListBean> cateList, mallCateList, comcateList, uscateList;
	/**
	 * Set from the item_value key of a mainlist response.
	 */
	private String mCatid = "", phoneString = "";
	private List<EnterpriseBean> storeList;
	private List<MallBean> mallList;
	private TextView search;
	private HorizontalListView lm_lv;
	private List<TongYongBean> tongYongBeans;
	/**
	 * Request code for the scan screen; the result is delivered to MainActivity, not to this
	 * pager.
	 */
	private static final int REQUEST_CODE_SCAN = 0;

	/**
	 * Sends all seven requests as soon as the pager is built; initView sends the same set again
	 * through inData.
	 */
	public Index1_4(Context context) {
		super(context);
		lbtRequest();
		guangGaoRequest1();
		mallcateRequest();
		cateRequest();
		GoodsListRequest();
		aboutusRequest();
		companyRequest();
	}

	@SuppressLint("NewApi")
	@Override
	public View initView() {
		prefUtil = new SharedPrefUtil(context, "dianzan");
		// The main layout and the header layout are inflated separately; the header is then
		// attached to refresh_lv so it scrolls together with the list.
		View view = View.inflate(context, gRes.getLayoutId("index_2"), null);
		refresh_lv = (RefreshListView) view
				.findViewById(gRes.getViewId("refresh_lv"));
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
		search = (TextView) view.findViewById(gRes.getViewId("search"));
		reFview = View.inflate(context,
				gRes.getLayoutId("pager_index_gn4"), null);
		// The header is added here, before initRefresh_lv calls setAdapter; on older Android
		// versions ListView throws if a header is added after an adapter is set.
		refresh_lv.addHeaderView(reFview);
		toolsView = (MyGridView) view.findViewById(gRes.getViewId("tools"));
		guanggao = (ImageView) reFview.findViewById(gRes
				.getViewId("guanggaowei"));

		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		// The top image starts fully transparent; the scroll listener in initRefresh_lv raises its
		// alpha as the list moves.
		image.setAlpha(0f);
		defult2List = (MyGridView) reFview.findViewById(gRes
				.getViewId("defult2list"));
		lm_lv = (HorizontalListView) reFview.findViewById(gRes
				.getViewId("lm_lv"));

		goods_lv = (HorizontalListView) reFview.findViewById(gRes
				.getViewId("goods_lv"));

		lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));// 轮播的点

		// initViews must run before the requests in inData, because lbtRequest writes to
		// loopViewPager.
		initViews(reFview);
		initRefresh_lv();
		// On the first call mPosition still has its default of 0.
		inData(mPosition);
		return view;
	}

	// 数据请求
	@Override
	public void inData(int pid) {
		// Stored so that onRefresh reloads with the same id.
		mPosition = pid;

		lbtRequest();
		guangGaoRequest1();
		mallcateRequest();
		cateRequest();
		GoodsListRequest();
		aboutusRequest();
		companyRequest();
	}

	private void initRefresh_lv() {
		// The adapter reports zero rows, so the list shows only its header views; an adapter still
		// has to be set for ListView to lay out those headers.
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

				// The offset comes from this pager's own getScrollY, not from View.getScrollY.
				float al = (float) getScrollY();

				// Alpha grows linearly with the offset, e.g. an offset of 250 gives 0.5 and 500
				// gives 1.
				image.setAlpha(al / 500);
			}
		});
	}

	/**
	 * Estimates the scrolled distance by assuming every row is as tall as the first visible child.
	 * Example: first visible position 2, top -50, height 300 gives 50 + 600 - 300 = 350. With no
	 * children it returns 0.
	 */
	public int getScrollY() {
		View c = refresh_lv.getChildAt(0);
		if (c == null) {
			return 0;
		}
		int position = refresh_lv.getFirstVisiblePosition();
		int top = c.getTop();
		return -top + position * c.getHeight() - c.getHeight();
	}

	private void initViews(View v) {
		loopViewPager = (LoopViewPager) v.findViewById(gRes
				.getViewId("pager"));
		// Keeps two pages on each side of the current page alive.
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);

		// The pager starts with two beans whose thumb and image_url are empty, so it has pages
		// before any response; onfinish swaps in a new adapter when the lbtindex1 response
		// arrives.
		lbtList = new ArrayList<Def1LbtBean>();
		Def1LbtBean l = new Def1LbtBean();
		l.thumb = "";
		l.image_url = "";
		Def1LbtBean l1 = new Def1LbtBean();
		l1.thumb = "";
		l1.image_url = "";
		lbtList.add(l);
		lbtList.add(l1);
		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(),
				lbtList));
	}

	/**
	 * Each request method builds its parameters and passes a tag to setRequst; onfinish matches
	 * that same tag string to pick how the response is parsed.
	 */
	private void lbtRequest() {
		loopViewPager.isStop = true;
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "2");
		setRequst(params, "lbtindex1");
	}

	/**
	 * A zxlist response replaces defult2List's adapter with GridViewAdapter over the parsed
	 * articles.
	 */
	private void zxListRequest(String catid, String keyword) {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("page", "1");
		params.put("pagenum", "10");
		setRequst(params, "zxlist");
	}

	/**
	 * Same query as aboutusRequest plus is_show=1; both send the siteid string resource as userid
	 * and differ only in that flag and their tag.
	 */
	private void companyRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "show_store");
		params.put("type", "6");
		params.put("is_show", "1");
		params.put("userid", MyApplication.getInstance().getApplicationContext()
				.getResources().getString(R.string.siteid));
		setRequst(params, "company");
	}

	private void aboutusRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "show_store");
		params.put("type", "6");
		params.put("userid", MyApplication.getInstance().getApplicationContext()
				.getResources().getString(R.string.siteid));
		setRequst(params, "aboutus");
	}

	/**
	 * The mainmenu response builds the tools grid.
	 */
	private void cateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("ctype", "4");
		setRequst(params, "mainmenu");
	}

	private void mallcateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "1");
		setRequst(params, "mallcate1");
	}

	private void guangGaoRequest1() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "7");
		setRequst(params, "guangGao1");
	}

	/**
	 * The goodsList1 response feeds both goods views: items 0 to 3 go to defult2List, the rest to
	 * goods_lv.
	 */
	private void GoodsListRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "10");
		setRequst(params, "goodsList1");
	}

	/**
	 * Its tag has no branch in onfinish, so a response only ends the refresh.
	 */
	private void zcRequest(String itemid) {
		RequestParams params = new RequestParams();
		params.put("act", "clike");
		params.put("mid", "4");
		params.put("itemid", itemid);
		params.put("op", "1");
		setRequst(params, "aritclezc1");
	}

	// 点击事件的处理
	@Override
	public void setOnclick() {
		// The cast requires this pager to be hosted by MainActivity; any other context type throws
		// ClassCastException on click.
		qrcode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent yzpage = new Intent(context, CaptureActivity.class);
				((MainActivity) context).startActivityForResult(yzpage,
						REQUEST_CODE_SCAN);
			}
		});
		btn_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent it = new Intent(context, Center_Index.class);
				context.startActivity(it);
			}
		});
		// Rows map one-to-one onto mallCateList because MallCateAdapter shows every entry in
		// order.
		lm_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Intent it = new Intent(context, MallList.class);
				it.putExtra("mycatid", mallCateList.get(position).typeid);
				it.putExtra("name", mallCateList.get(position).typename);
				context.startActivity(it);
			}
		});

		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Dispatch is on the entry's mid, not its grid position; mids with no case do
				// nothing. 100 and 101 are the two entries onfinish adds around the server's menu.
				int position1 = beans.get(position).mid;
				switch (position1) {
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
						startAct(ArticleList.class);
						break;
					case 22:
						startAct(InfoList.class);
						break;
					case 100:
						// If the company response has not been parsed (null list) or was empty
						// (get(0) fails), the exception is caught and a toast is shown instead of
						// opening the screen.
						try {
							for (int i = 0; i < comcateList.size(); i++) {
								comcateList.get(i).flag = false;
							}
							// Clears every flag and marks only the first entry, so CompanyShow,
							// opened with id 0, always starts on the first item even after earlier
							// visits changed the flags.
							comcateList.get(0).flag = true;
							Intent in = new Intent(context, CompanyShow.class);
							in.putExtra("id", 0);
							in.putExtra("data", (Serializable) comcateList);
							context.startActivity(in);
						} catch (Exception e) {
							e.printStackTrace();
							alertToast("暂无数据");
						}
						break;
					case 101:
						try {
							for (int i = 0; i < uscateList.size(); i++) {
								uscateList.get(i).flag = false;
							}
							uscateList.get(0).flag = true;
							Intent in1 = new Intent(context, CompanyShow.class);
							in1.putExtra("id", 0);
							in1.putExtra("data", (Serializable) uscateList);
							context.startActivity(in1);
						} catch (Exception e) {
							e.printStackTrace();
							alertToast("暂无数据");
						}
						break;
					default:
						break;

				}
			}
		});

		defult2List.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Intent it = new Intent(context, MallShow.class);
				// defult2List shows mallList entries 0 to 3 through MallListAdapter, so the row
				// position is the list index.
				it.putExtra("id", mallList.get(position).itemid);
				context.startActivity(it);
			}
		});

		goods_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Intent it = new Intent(context, MallShow.class);
				// goods_lv rows come from MallListAdapter1, which starts at index 4; row 0 opens
				// mallList entry 4, row 2 opens entry 6.
				it.putExtra("id", mallList.get(position + 4).itemid);
				context.startActivity(it);
			}
		});

		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(context, SerchFylist.class);
				context.startActivity(it);
			}
		});
	}
	/**
	 * Shows at most the first four goods, each with a title color picked by row.
	 */
	class MallListAdapter extends BaseAdapter {
		private List<MallBean> mList;

		public MallListAdapter(List<MallBean> mallList) {
			this.mList = mallList;
		}

		@Override
		public int getCount() {
			// Caps the count at four: 7 items give 4 rows, 3 items give 3.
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
			// A fresh view is inflated on every call; convertView is never reused.
			viewHolder vh = new viewHolder();
			View v = View.inflate(context,gRes.getLayoutId("item_index_goods_list_gn4"), null);
			vh.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
			vh.title = (TextView) v.findViewById(gRes.getViewId("title"));
			vh.ind = (TextView) v.findViewById(gRes.getViewId("intro"));
			// Row 0 and row 1 each get their own color; rows 2 and 3 share a third.
			if (position == 0) {
				vh.title.setTextColor(Color.parseColor("#10b1a9"));
			}else if(position == 1){
				vh.title.setTextColor(Color.parseColor("#cf6420"));
			}else{
				vh.title.setTextColor(Color.parseColor("#fc2522"));
			}
			MallBean eb = mList.get(position);
			if (eb != null) {
				Picasso.with(context).load(MCResource.valueOf(eb.thumb))
					.placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(vh.thumb);
				vh.ind.setText(eb.introduce);
				vh.title.setText(""+eb.title);
			}
			return v;
		}
	}
	/**
	 * Shows the goods after the first four, thumbnail only, as the second half of the same
	 * mallList.
	 */
	class MallListAdapter1 extends BaseAdapter {
		private List<MallBean> mList;

		public MallListAdapter1(List<MallBean> mallList) {
			this.mList = mallList;
		}

		@Override
		public int getCount() {
			// Examples: 7 items give 3 rows showing indices 4, 5 and 6; four or fewer give none.
			return mList.size() > 4 ? mList.size()-4 : 0 ;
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
			View v = View.inflate(context,gRes.getLayoutId("item_index_goods_list_gn4_1"), null);
			vh.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));

			// Offset by four to skip the entries MallListAdapter already shows.
			MallBean eb = mList.get(position+4);
			if (eb != null) {
				Picasso.with(context).load(MCResource.valueOf(eb.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj")).into(vh.thumb);
			}
			return v;
		}
	}
	/**
	 * One row per mall category, showing only its thumbnail.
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
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			viewHolder vh = new viewHolder();
			View v = View.inflate(context,gRes.getLayoutId("item_index_mallcate_list_gn4"), null);
			vh.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
			CateListBean eb = mList.get(position);
			if (eb != null) {
				Picasso.with(context).load(MCResource.valueOf(eb.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj")).into(vh.thumb);
			}
			return v;
		}
	}
	// 数据处理
	@Override
	protected void onfinish(String data, String tag) {
		// Carousel data: a response of 8 characters or fewer is ignored and the current pages
		// stay.
		if (tag.equals("lbtindex1")) {

			try {
			if (data.length() > 8) {
				lbtList = JSON.parseArray(data, Def1LbtBean.class);
				// Dots are rebuilt one per bean with the first marked current, and oldPosition is
				// reset to 0 so the next onPageSelected clears that first dot.
				lldot.removeAllViews();
				if (lbtList != null && lbtList.size() > 0) {
					loopViewPager.stopImageTimerTask();
					loopViewPager.setAdapter(new MyAdapter(context, lbtList));
					for (int i = 0; i < lbtList.size(); i++) {
						View dot = new View(context);
						dot.setBackgroundResource(gRes.getDrawableId(i == 0 ? "btn_cur" : "btn"));
						lldot.addView(dot);
					}
					oldPosition = 0;
				}
			}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (tag.equals("guangGao1")) {
			try {
				// This local list shadows the field; only its first bean is used, and an empty
				// result makes get(0) throw, which is caught, leaving the old image and click
				// handler.
				final List<Def1LbtBean> lbtList = JSON.parseArray(data,
						Def1LbtBean.class);
				Picasso
						.with(context)
						.load(MCResource.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg"))
						.into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The ad opens a web view only when image_url is present and non-empty;
						// otherwise the click does nothing.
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

		} else if (tag.equals("goodsList1")) {
			try {
				// Kept in the field because the goods_lv and defult2List click handlers index into
				// it later.
				mallList = JSON.parseArray(data, MallBean.class);
				if (mallList != null && mallList.size() > 0) {
					MallListAdapter jiListAdapter = new MallListAdapter(
							mallList);
					defult2List.setAdapter(jiListAdapter);
					MallListAdapter1 mallCateAdapter1 = new MallListAdapter1(
							mallList);
					goods_lv.setAdapter(mallCateAdapter1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (tag.equals("mallcate1")) {
			// A null or empty result keeps the previous mallCateList and the previous adapter.
			List<CateListBean> cateResult = JSON.parseArray(data, CateListBean.class);
			if (cateResult != null && cateResult.size() > 0) {
				mallCateList = cateResult;
				MallCateAdapter mallCateAdapter = new MallCateAdapter(
						mallCateList);
				lm_lv.setAdapter(mallCateAdapter);
			}
		} else if (tag.equals("zxlist")) {
			// As above, a null or empty result leaves the earlier articles and adapter in place.
			List<ArticleListBean> artiResult = JSON.parseArray(data, ArticleListBean.class);
			if (artiResult != null && artiResult.size() > 0) {
				artiList = artiResult;
				gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(
						artiList, context);
				defult2List.setAdapter(gridViewAdapter);
			}
		} else if (tag.equals("mainmenu")) {
			try {
				// Only entries whose setting is "1" are kept; the company entry (mid 100) goes
				// first and the about-us entry (mid 101) last. Example: 5 entries with 3 marked
				// "1" give beans of 5: mid 100, the three, mid 101. A null setting throws before
				// beans is reassigned, so the old menu stays.
				tongYongBeans = JSON.parseArray(data, TongYongBean.class);
				ArrayList<TongYongBean> filtered = new ArrayList<TongYongBean>();
				for (int i = 0; i < tongYongBeans.size(); i++) {
					if (tongYongBeans.get(i).setting.equals("1")) {
						filtered.add(tongYongBeans.get(i));
					}
				}
				beans = filtered;
				TongYongBean ts = new TongYongBean();
				ts.mid = 100;
				ts.name = "企业简介";
				TongYongBean ts1 = new TongYongBean();
				ts1.mid = 101;
				ts1.name = "关于我们";
				beans.add(0, ts);
				beans.add(ts1);
				if (beans != null) {
					toolsViewAdapter = new ToolsViewAdapter<>(
							beans, context);
					toolsView.setAdapter(toolsViewAdapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (tag.equals("mainlist")) {
			try {
				// getString throws when item_value is missing; the exception is caught and
				// phoneString keeps its previous value.
				JSONObject object = new JSONObject(data);
				if (object != null) {
					phoneString = object.getString("item_value");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (tag.equals("aboutus")) {
			try {
				// Stored only; the mid 101 menu entry reads it when clicked.
				uscateList = JSON.parseArray(data, CateListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (tag.equals("company")) {
			try {
				comcateList = JSON.parseArray(data, CateListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Runs after whichever branch matched and also for tags with no branch, ending the
		// pull-to-refresh state.
		refresh_lv.onRefreshComplete();
	}

	// 轮播图适配器
	private class MyAdapter extends PagerAdapter {

		private Context mContext;
		private ArrayList<View> mAdView = new ArrayList<View>();
		/**
		 * Holds its own reference to the list it was built with; the pager gets a new MyAdapter
		 * rather than a changed list.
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
			// Only the thumb is loaded here; the click handler reads image_url and title from the
			// bean at that position.
			String imageUrl = lbtList.get(position).getThumb();
			String url = lbtList.get(position).getUrl();
			View view = LayoutInflater.from(mContext).inflate(
					gRes.getLayoutId("header_viewpager"), null);
			ImageView imageView = (ImageView) view.findViewById(gRes
					.getViewId("header_imageview"));

			Picasso.with(context)
					.load(MCResource.valueOf(imageUrl))
					.placeholder(gRes.getDrawableId("default_gg"))
					.error(gRes.getDrawableId("default_gg"))
					.into(imageView);
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Opens a web view only for a non-empty image_url; other pages ignore clicks.
					if (lbtList.get(position).image_url != null && !lbtList.get(position).image_url.equals("")) {
						Intent it = new Intent(context, WebViewActivty.class);
						it.putExtra("data", lbtList.get(position).image_url);
						it.putExtra("title", lbtList.get(position).title);
						context.startActivity(it);
					}
				}
			});
			// Each page is inflated anew and added to the container. destroyItem removes it again.
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view that instantiateItem added and returned, which isViewFromObject
			// matches by identity.
			container.removeView((View) object);
		}

	}

	// 轮播图
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		try {
			// If lldot has no child at either index, getChildAt returns null and the exception is
			// caught before oldPosition is updated.
			lldot.getChildAt(oldPosition).setBackgroundResource(
					gRes.getDrawableId("btn"));
			lldot.getChildAt(position).setBackgroundResource(
					gRes.getDrawableId("btn_cur"));
			currentItem = position;
			// Remembered so the next selection can reset this dot.
			oldPosition = position;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * Renders menu tiles from the outer beans field by position, not from the list passed to the
	 * constructor, so the two must be the same list.
	 */
	class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
		private TextPaint tp;

		public ToolsViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		@Override
		// 创建View对象
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context,
					gRes.getLayoutId("tanchuang_listview_item"), null);
			LinearLayout ll_tab_bg = (LinearLayout) view.findViewById(gRes
					.getViewId("ll_tab_bg"));
			ImageView image = (ImageView) view
					.findViewById(gRes.getViewId("image"));
			TextView name = (TextView) view
					.findViewById(gRes.getViewId("name"));
			name.setTextColor(Color.parseColor("#555555"));
			// A null or empty thumb shows the default icon; otherwise Picasso loads it with that
			// icon as placeholder and error image.
			String imgUrl = beans.get(position).thumb;
			if (imgUrl != null) {
				if (imgUrl.equals("")) {
					image.setImageResource(gRes.getDrawableId("mallquantu1"));
				} else {
					Picasso
							.with(context)
							.load(MCResource.valueOf(imgUrl))
							.placeholder(gRes.getDrawableId("mallquantu1"))
							.error(gRes.getDrawableId("mallquantu1"))
							.into(image);
				}

			} else {
				image.setImageResource(gRes.getDrawableId("mallquantu1"));
			}
			// Position 0 and the last position hold the two entries onfinish adds, so they get
			// fixed icons that replace any thumb set above.
			if (position == 0) {
				image.setImageResource(gRes.getDrawableId("companyprofile2"));
			} else if (position == beans.size() - 1) {
				image.setImageResource(gRes.getDrawableId("aboutus2"));
			}
			name.setText(beans.get(position).name);
			return view;
		}

	}

	/**
	 * Plain holder; the adapters here create one per getView call and fill only thumb, title and
	 * ind.
	 */
	public class viewHolder {
		ImageView image;
		public LinearLayout ll, img_ll, show_ll;
		public ImageView thumb, logo, store_img;
		TextView title, author, time, pinglun;
		public RelativeLayout item;
		public TextView price, ind, update, dianzan, yishou, storeName,
				address, hits, tejia, fans, zxzx;
		public HorizontalListView horizon_list;
	}

	// 布局
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
		private LinearLayout ll;
		private TextView title, body, author, time, pinglun;
		private ImageView image, zhiding;

		public GridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = View.inflate(context,
					gRes.getLayoutId("zx_gridview_item_2"), null);
			// These fields are overwritten on every call and hold the most recent row's views.
			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			zhiding = (ImageView) view.findViewById(gRes.getViewId("zhiding"));
			ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			body = (TextView) view.findViewById(gRes.getViewId("body"));
			Picasso
					.with(context)
					.load(MCResource.valueOf(artiList.get(position).thumb))
					.placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(image);

			ll.setVisibility(View.VISIBLE);

			title.setText(artiList.get(position).title);
			String chuo = artiList.get(position).addtime;
			body.setText(artiList.get(position).introduce);

			return view;
		}
	}

	@Override
	public void onRefresh() {
		// Reruns every request; onfinish ends the refresh when responses come back.
		inData(mPosition);
	}

	/**
	 * Starts the activity 300 ms later on the Looper of the calling thread, which for click
	 * handlers is the main thread. The Intent is built from the application context but started
	 * with the pager's context.
	 */
	private void startAct(final Class<?> Clss) {
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				Intent it = new Intent(context.getApplicationContext(), Clss);
				context.startActivity(it);
			}
		}, 300);
	}

}
