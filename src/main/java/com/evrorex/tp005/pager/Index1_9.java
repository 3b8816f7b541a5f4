/*
 * Builds a home-page pager whose content sits in the header of a pull-to-refresh list: an image
 * carousel with dot indicators, a horizontal tab strip, a category grid, a horizontal goods strip
 * and a news grid with a tip line. Each section is loaded by putting fixed parameters into
 * RequestParams and calling setRequst with a string tag. The reply comes back through onfinish,
 * which picks a branch by that tag, parses the JSON with fastjson and installs a new adapter. Taps
 * open other activities, using ids from the same lists the adapters were built on. inData reissues
 * all seven requests, and onRefresh calls inData again.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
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
import com.evrorex.tp005.utils.CircleTransform;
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
 * One set of onPageScrolled, onPageSelected and onPageScrollStateChanged methods serves both
 * page-change listener interfaces, and only onPageSelected does any work.
 */
public class Index1_9 extends BasePager implements RefreshListView.OnRefreshListener,
		LazyViewPager.OnPageChangeListener, ViewPager.OnPageChangeListener {
	private ImageView image;
	private RefreshListView refresh_lv;
	private View reFview;
	private HorizontalListView toolsView;
	private ToolsViewAdapter toolsViewAdapter;
	private List<TongYongBean> tongYongBeans;
	/**
	 * Tabs shown by toolsView, set in the mainmenu branch of onfinish; ToolsViewAdapter.getView
	 * and the tab click handler both index this same list by position.
	 */
	private ArrayList<TongYongBean> beans;
	private LoopViewPager loopViewPager;
	/**
	 * Starts with two empty placeholder banners from initViews and is replaced by the parsed
	 * lbtindex1 reply.
	 */
	private List<Def1LbtBean> lbtList;
	private List<Def1LbtBean> guanggaoList;
	private int itemid;
	private int lbindex = 0;
	private boolean islubo = true;
	private LinearLayout lldot;
	private SharedPrefUtil prefUtil;
	private MyGridView sy_news_lv;
	private TextView search;
	private ImageButton saixuan;

	private GridViewAdapter gridViewAdapter;
	private List<ArticleListBean> artiList;

	/**
	 * Both track the dot marked as current; onPageSelected resets the dot at oldPosition before
	 * marking the new one.
	 */
	private int currentItem;
	private int oldPosition;
	private MyGridView mall_cate;
	private MyGridView defult1List;
	/**
	 * Assigned only together with mall_cate's adapter, so a grid position is a valid index here.
	 */
	private List<CateListBean> mallCateList;
	private MallListAdapter goodsListAdapter;
	private List<MallBean> mallList;
	private HorizontalListView defult2List;
	private ImageButton btn_right;
	private ImageButton qrcode;
	private TextView sy_news_tv;
	/**
	 * comcateList is filled by the company reply and uscateList by the aboutus reply; each is
	 * handed whole to CompanyShow from the synthetic tabs 100 and 101.
	 */
	private List<CateListBean> comcateList;
	private List<CateListBean> cateList;
	private List<CateListBean> uscateList;
	private int clickIndex = 0;
	private String mCatid = "";
	private List<EnterpriseBean> storeList;
	/**
	 * Filled from item_value when a reply tagged mainlist arrives.
	 */
	private String phoneString = "";
	/**
	 * Request code passed to startActivityForResult when the scanner is opened from the qrcode
	 * button.
	 */
	private static final int REQUEST_CODE_SCAN = 0;
	private Animation animation;
	/**
	 * Position from the last inData call, kept so that onRefresh reloads with the same value.
	 */
	private int mPosition;

	/**
	 * Fires the same seven tagged requests as inData; each reply is handled later in onfinish
	 * according to its tag.
	 */
	public Index1_9(Context context) {
		super(context);

		lbtRequest();
		mallcateRequest();
		cateRequest();
		GoodsListRequest();
		zxListRequest("", "");
		aboutusRequest();
		companyRequest();

	}

	@SuppressLint("NewApi")
	@Override
	public View initView() {
		// 初始化点赞缓存文件
		prefUtil = new SharedPrefUtil(context, "dianzan");
		View view = View.inflate(context, gRes.getLayoutId("index_2_1"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes
				.getViewId("refresh_lv"));
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
		search = (TextView) view.findViewById(gRes.getViewId("search"));
		reFview = View.inflate(context, gRes.getLayoutId("pager_index_gn9"),
				null);
		// The header is added before initRefresh_lv sets the adapter, because older ListView
		// versions reject addHeaderView once an adapter is set.
		refresh_lv.addHeaderView(reFview);

		// The tab strip sits in the header: index_2_1's own "tools" is the menu grid of 1_7, 1_8, 1_10.
		toolsView = (HorizontalListView) reFview.findViewById(gRes
				.getViewId("tools"));
		image = (ImageView) view.findViewById(gRes.getViewId("image"));

		sy_news_lv = (MyGridView) reFview.findViewById(gRes
				.getViewId("sy_news_lv"));
		sy_news_tv = (TextView) reFview
				.findViewById(gRes.getViewId("sy_news_tv"));
		defult2List = (HorizontalListView) reFview.findViewById(gRes
				.getViewId("defult2list"));
		mall_cate = (MyGridView) reFview.findViewById(gRes
				.getViewId("mall_cate"));

		lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
		// lldot must already be found here, because initViews fills it with one dot per
		// placeholder banner.
		initViews(reFview);
		initRefresh_lv();
		// mPosition is still 0 on the first call, so the first load uses position 0.
		inData(mPosition);
		return view;
	}

	@Override
	public void inData(int position) {
		mPosition = position;

		lbtRequest();
		mallcateRequest();
		cateRequest();
		GoodsListRequest();
		zxListRequest("", "");
		aboutusRequest();
		companyRequest();
	}

	private void initRefresh_lv() {
		// The list's own adapter reports zero rows, so getView is never asked for a row and only
		// the header is shown; the list is still needed for its pull-to-refresh gesture.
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
	 * 获取ListView当前的位置
	 */
	public int getScrollY() {
		// Assumes every row has the height of the first visible child. Example: first visible
		// position 2, row height 100, child top -30 gives 30 + 200 - 100 = 130.
		View c = refresh_lv.getChildAt(0);
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
		int top = c.getTop();
		return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
	}

	/**
	 * 初始化图片框
	 */
	private void initViews(View view) {
		loopViewPager = (LoopViewPager) view.findViewById(gRes
				.getViewId("pager"));

		// Keeps two pages on each side of the current banner alive instead of the default one.
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);

		// Two empty banners give the carousel and the dot row something to show before the
		// lbtindex1 reply replaces them.
		lbtList = new ArrayList<Def1LbtBean>();
		Def1LbtBean def1LbtBean = new Def1LbtBean();
		def1LbtBean.thumb = "";
		def1LbtBean.image_url = "";
		Def1LbtBean def1LbtBean2 = new Def1LbtBean();
		def1LbtBean2.thumb = "";
		def1LbtBean2.image_url = "";
		lbtList.add(def1LbtBean);
		lbtList.add(def1LbtBean2);
		// Clears old dots first so the row never holds more dots than there are banners.
		lldot.removeAllViews();
		for (Def1LbtBean bean : lbtList) {
			ImageView imageView = new ImageView(context);
			imageView.setBackgroundResource(gRes.getDrawableId("btn"));
			// 初始化布局
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// setMargins takes pixels, so each dot gets a fixed 10 px gap on its left whatever the
			// screen density.
			layoutParams.setMargins(10, 0, 0, 0);
			imageView.setLayoutParams(layoutParams);
			lldot.addView(imageView);
			lldot.setGravity(Gravity.CENTER);
		}
		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(),
				lbtList));
	}

	/*
	 * 请求轮播图片
	 */
	private void lbtRequest() {
		loopViewPager.isStop = true;

		// The tag given to setRequst must match a branch in onfinish, here lbtindex1; a tag with
		// no branch only ends the refresh indicator.
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "2");
		setRequst(params, "lbtindex1");
	}

	/*
	 * 请求商品列表图片
	 */
	private void GoodsListRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "10");
		setRequst(params, "goodsList");
	}

	/**
	 * 请求资讯的数据
	 */
	private void zxListRequest(String catid, String keyword) {

		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("pagenum", "3");
		setRequst(params, "list1");

	}

	/*
	 * 请求标题栏目
	 */
	private void cateRequest() {

		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("ctype", "4");
		setRequst(params, "mainmenu");
	}

	private void mallcateRequest() {

		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("mid", "16");
		params.put("ctype", "2");
		setRequst(params, "mallcate1");
	}

	/*
	 * 请求企业简介
	 */
	private void companyRequest() {

		// Same query as aboutusRequest apart from the extra is_show=1 and the reply tag, company.
		RequestParams params = new RequestParams();
		params.put("act", "show_store");
		params.put("type", "6");
		params.put("is_show", "1");
		params.put("userid", MyApplication.getInstance()
				.getApplicationContext().getResources().getString(R.string.siteid));
		setRequst(params, "company");
	}

	/*
	 * 请求关于我们
	 */
	private void aboutusRequest() {

		RequestParams params = new RequestParams();
		params.put("act", "show_store");
		params.put("type", "6");
		params.put("userid", MyApplication.getInstance()
				.getApplicationContext().getResources().getString(R.string.siteid));
		setRequst(params, "aboutus");
	}

	@Override
	public void setOnclick() {
		// 二维码扫描
		qrcode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The cast requires context to be a MainActivity, so the scan result goes to that
				// activity together with REQUEST_CODE_SCAN.
				Intent intent = new Intent(context, CaptureActivity.class);
				((MainActivity) context)
						.startActivityForResult(intent, REQUEST_CODE_SCAN);
			}
		});

		btn_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Center_Index.class);
				context.startActivity(intent);
			}
		});
		// 跳转
		mall_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent intent = new Intent(context, MallList.class);
				intent.putExtra("id", mallCateList.get(position).catid);
				intent.putExtra("name", mallCateList.get(position).catname);
				context.startActivity(intent);
			}
		});
		// 标题栏的点击事件
		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Single selection: every flag is cleared, then the tapped tab is set, and
				// notifyDataSetChanged redraws the underlines in getView.
				for (int i = 0; i < beans.size(); i++) {
					beans.get(i).flag = false;
				}
				beans.get(position).flag = true;
				toolsViewAdapter.notifyDataSetChanged();

				// Activities are chosen by the tab's mid; 100 and 101 are the synthetic tabs added
				// in the mainmenu branch, and any mid without a case only moves the underline.
				int mid = beans.get(position).mid;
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
				case 21:
					startAct(ArticleList.class);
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
				case 9:
					startAct(JobList.class);
					break;
				case 22:
					startAct(InfoList.class);
					break;
				case 8:
					startAct(ExhibitList.class);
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
				case 100:
					try {
						// If comcateList is null or empty, the loop or get(0) throws, the catch
						// shows a no-data toast and nothing is opened.
						for (int i = 0; i < comcateList.size(); i++) {
							comcateList.get(i).flag = false;
						}
						comcateList.get(0).flag = true;

						Intent intent = new Intent(context, CompanyShow.class);
						intent.putExtra("id", 0);
						intent.putExtra("data", (Serializable) comcateList);
						context.startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
						alertToast("暂无数据");
					}
					break;
				case 101:
					try {
						// Same as case 100, but using the list from the aboutus reply.
						for (int i = 0; i < uscateList.size(); i++) {
							uscateList.get(i).flag = false;
						}
						uscateList.get(0).flag = true;

						Intent intent = new Intent(context, CompanyShow.class);
						intent.putExtra("id", 0);
						intent.putExtra("data", (Serializable) uscateList);
						context.startActivity(intent);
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
				try {
					Intent intent = new Intent(context, MallShow.class);
					// Any failure while reading the tapped product is caught and printed, and
					// nothing is opened.
					intent.putExtra("id",
							mallList.get(position).itemid);
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, SerchFylist.class);
				context.startActivity(intent);
			}
		});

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

		sy_news_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(context, ArticleShow.class);
					// The tip line shows the third article, set in the list1 branch; with fewer
					// than three articles get(2) throws, the exception is caught and nothing
					// happens.
					intent.putExtra("id", artiList.get(2).itemid);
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
		// Dispatches on the tag given to setRequst; the branches are mutually exclusive, and every
		// path reaches onRefreshComplete at the end unless an exception escapes a branch.
		if (threadName.equals("lbtindex1")) {
			try {
			// Only replies longer than 8 characters are parsed; shorter ones leave the current
			// banners and dots in place.
			if (content.length() > 8) {
				lbtList = JSON.parseArray(content, Def1LbtBean.class);
				lldot.removeAllViews();
				if (lbtList != null && lbtList.size() > 0) {
					// Dots are rebuilt one per parsed banner, so the dot count and the page count
					// stay equal.
					for (Def1LbtBean bean : lbtList) {
						ImageView imageView = new ImageView(context);
						imageView
								.setBackgroundResource(gRes.getDrawableId("btn"));
						// 初始化布局
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						layoutParams.setMargins(10, 0, 0, 0);
						imageView.setLayoutParams(layoutParams);
						lldot.addView(imageView);
						lldot.setGravity(Gravity.CENTER);
					}
					// The carousel timer is stopped before the new adapter is installed.
					loopViewPager.stopImageTimerTask();
					loopViewPager.setAdapter(new MyAdapter(context, lbtList));
				}
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		/*
		 * 主页商品分类列表
		 */
		else if (threadName.equals("mallcate1")) {
			// mallCateList is replaced only together with the grid's adapter, so a tap always
			// indexes the list the grid shows.
			List<CateListBean> newCateList = JSON.parseArray(content, CateListBean.class);
			// An empty or null parse keeps the previous categories and adapter.
			if (newCateList != null && newCateList.size() > 0) {
				mallCateList = newCateList;
				MallCateAdapter mallCateAdapter = new MallCateAdapter(
						mallCateList);
				mall_cate.setAdapter(mallCateAdapter);
			}
		}
		/*
		 * 主页商品列表
		 */
		else if (threadName.equals("goodsList")) {
			try {
				mallList = JSON.parseArray(content, MallBean.class);
				// A null or empty result leaves the strip's previous adapter in place.
				if (mallList != null && mallList.size() > 0) {
					goodsListAdapter = new MallListAdapter(mallList);
					defult2List.setAdapter(goodsListAdapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		else if (threadName.equals("mainmenu")) {
			try {
				// Only entries whose setting is "1" become tabs; an entry with a null setting
				// throws, the exception is caught, and the old tabs stay.
				tongYongBeans = JSON.parseArray(content, TongYongBean.class);
				ArrayList<TongYongBean> beans = new ArrayList<TongYongBean>();
				for (int i = 0; i < tongYongBeans.size(); i++) {
					if (tongYongBeans.get(i).setting.equals("1")) {
						beans.add(tongYongBeans.get(i));
					}
				}
				TongYongBean bean = new TongYongBean();
				bean.mid = 100;
				bean.name = "企业简介";
				TongYongBean bean1 = new TongYongBean();
				bean1.mid = 101;
				bean1.name = "关于我们";
				// The company tab goes first and the about-us tab last. Example: 5 entries, 3 with
				// setting "1", give 5 tabs: company, the three, about-us.
				beans.add(0, bean);
				beans.add(bean1);

				// 默认选中第一个TAB

				for (int i = 0; i < beans.size(); i++) {
					beans.get(i).flag = false;
				}
				beans.get(0).flag = true;
				if (beans != null) {
					// Assigned to the field because ToolsViewAdapter.getView and the click handler
					// read the outer beans, not the list given to the adapter.
					Index1_9.this.beans = beans;
					toolsViewAdapter = new ToolsViewAdapter<TongYongBean, View>(
							beans, context);
					toolsView.setAdapter(toolsViewAdapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		else if (threadName.equals("mainlist")) {
			try {
				JSONObject object = new JSONObject(content);
				if (object != null) {
					// A reply without item_value throws JSONException, which is caught, so
					// phoneString keeps its previous value.
					phoneString = object.getString("item_value");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		/*
		 * 关于我们
		 */
		else if (threadName.equals("aboutus")) {
			try {
				uscateList = JSON.parseArray(content, CateListBean.class);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// 资讯
		else if (threadName.equals("list1")) {
			List<ArticleListBean> artiResult = JSON.parseArray(content, ArticleListBean.class);
			// Only a non-empty reply replaces artiList and the grid adapter, so the tip click and
			// the grid always index the list currently shown.
			if (artiResult != null && artiResult.size() > 0) {
				artiList = artiResult;
				gridViewAdapter = new GridViewAdapter();
				sy_news_lv.setAdapter(gridViewAdapter);
				// The tip line needs at least three articles; with fewer it keeps its previous
				// text.
				if (artiList.size() >= 3) {
					SpannableString spannableString = new SpannableString(
							"小提示：" + artiList.get(2).title);
					spannableString
							.setSpan(
									new ForegroundColorSpan(
											context.getResources()
													.getColor(
															gRes.getColorId("main_color"))),
									0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					sy_news_tv.setText(spannableString);
				}

			}
		}
		/*
		 * 企业简介
		 */
		else if (threadName.equals("company")) {
			try {
				comcateList = JSON.parseArray(content, CateListBean.class);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// Runs after every tag, including ones with no branch, so a refresh triggered by onRefresh
		// finishes when each reply is handled.
		refresh_lv.onRefreshComplete();

	}

	/**
	 * 轮播图适配器
	 */
	private class MyAdapter extends PagerAdapter {
		private Context mContext;
		private ArrayList<View> mAdView = new ArrayList<View>();
		private List<Def1LbtBean> lbtList;

		public MyAdapter(Context context, List<Def1LbtBean> lbtList)
		{
			this.mContext = context;
			this.lbtList = lbtList;
		}

		@Override
		public int getCount() {
			return lbtList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object arg1) {
			return view == arg1;
		}

		/**
		 * position is final so the click listener opens the banner it was built for, not the
		 * current page.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
		
			String imageUrl = lbtList.get(position).getThumb();
			lbtList.get(position).getUrl();
			// 实例化一个布局对象
			View view = LayoutInflater.from(mContext).inflate(
					gRes.getLayoutId("header_viewpager"), null);
			// 实例化布局对象中的控件
			ImageView imageView = (ImageView) view.findViewById(gRes
					.getViewId("header_imageview"));
			// 设置资源
			Picasso.with(context).load(MCResource.valueOf(imageUrl))
					.placeholder(gRes.getDrawableId("default_gg"))
					.error(gRes.getDrawableId("default_gg")).into(imageView);
			// The title extra is passed as-is and may be null.
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Banners whose image_url is null or empty are not clickable; any other value
					// is passed to WebViewActivty as the page to load.
					if (lbtList.get(position).image_url != null && !lbtList.get(position).image_url.equals("")) {
						Intent it = new Intent(context, WebViewActivty.class);
						it.putExtra("data", lbtList.get(position).image_url);
						it.putExtra("title", lbtList.get(position).title);
						context.startActivity(it);
					}
				}
			});
			// 添加到ViewPager容器
			container.addView(view);
			// 返回布局对象
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Works because instantiateItem returns the page view itself, which isViewFromObject
			// compares by identity.
			container.removeView((View) object);
		}
	}

	/** 轮播图适配器结束 **/
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		try {
			// The previously current dot is reset before the new one is marked. oldPosition must
			// then be updated, or the next change would reset the wrong dot. A missing new dot
			// throws and is caught, which leaves oldPosition unchanged.
			View oldDot = lldot.getChildAt(oldPosition);
			if (oldDot != null) {
				oldDot.setBackgroundResource(gRes.getDrawableId("btn"));
			}
			lldot.getChildAt(position).setBackgroundResource(
					gRes.getDrawableId("btn_cur"));
			currentItem = position; // 更新当前页面
			oldPosition = position;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onRefresh() {
		// Reissues every request; each reply later calls onRefreshComplete in onfinish.
		inData(mPosition);
	}

	/**
	 * 延迟300毫秒后打开页面
	 */
	private void startAct(final Class<?> ac) {
		// new Handler() binds to the calling thread's looper, here the main thread because
		// startAct is called from a click listener.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// The Intent is built with the application context, but the activity is started
				// from context.
				Intent intent = new Intent(context.getApplicationContext(), ac);
				context.startActivity(intent);
			}
		}, 300);
	}

	/**
	 * 标题栏
	 * 
	 */
	class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {

		public ToolsViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		private TextPaint tp;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is ignored.
			View view = View.inflate(context,
					gRes.getLayoutId("tanchuang_listview_item_9"), null);
			ImageView line = (ImageView) view.findViewById(gRes
					.getViewId("line"));
			TextView name = (TextView) view.findViewById(gRes
					.getViewId("name"));

			String thumb = beans.get(position).thumb;
			name.setText(beans.get(position).name);
			// The underline is shown only for the tab whose flag is set by the click handler or
			// the mainmenu branch.
			if (beans.get(position).flag) {
				line.setVisibility(View.VISIBLE);
			} else {
				line.setVisibility(View.GONE);
			}

			return view;
		}
	}

	/**
	 * Plain holder of view references; a new one is made in each getView and is not stored on the
	 * view, and each adapter fills only the few fields it uses.
	 */
	public class viewHolder {
		public HorizontalListView horizon_list;
		public LinearLayout img_ll;
		public TextView fans;
		public TextView storeName;
		public TextView address;
		public TextView dianzan;
		public TextView hits;
		public ImageView logo;
		public LinearLayout show_ll;
		public RelativeLayout item;
		public TextView price;
		public TextView yishou;
		TextView title;
		public TextView zxzx;
		public TextView tejia;
		public ImageView thumb;
		public TextView update;
		TextView pinglun;
		public ImageView store_img;
		TextView author;
		public TextView introduce;
		public TextView ind;
		ImageView image;
		TextView time;
		public LinearLayout ll;

	}

	/**
	 * Horizontal goods strip; getItem returns the position rather than the bean, so the click
	 * handler reads mallList directly.
	 */
	class MallListAdapter extends BaseAdapter {
		private List<MallBean> mList;

		public MallListAdapter(List<MallBean> mallList) {
			mList = mallList;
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
					gRes.getLayoutId("item_index_goods_list_gn9"), null);

			viewHolder.thumb = (ImageView) v.findViewById(gRes
					.getViewId("thumb"));

			viewHolder.title = (TextView) v.findViewById(gRes
					.getViewId("title"));
			viewHolder.introduce = (TextView) v.findViewById(gRes
					.getViewId("introduce"));

			MallBean enterpriseBean = mList.get(position);
			if (enterpriseBean != null) {
				Picasso.with(context).load(MCResource.valueOf(enterpriseBean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(viewHolder.thumb);
				// String concatenation turns a null introduce into the text null instead of
				// failing.
				viewHolder.introduce.setText("" + enterpriseBean.introduce);
				viewHolder.title.setText(enterpriseBean.title + ">>");
			}
			return v;
		}
	}

	/**
	 * Category grid whose thumbnails are cut to circles by CircleTransform, with a round
	 * placeholder.
	 */
	class MallCateAdapter extends BaseAdapter {
		private List<CateListBean> mList;

		public MallCateAdapter(List<CateListBean> mallCateList) {
			mList = mallCateList;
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
					gRes.getLayoutId("item_index_mallcate_list_gn9"), null);

			viewHolder.thumb = (ImageView) v.findViewById(gRes
					.getViewId("thumb"));

			viewHolder.ind = (TextView) v.findViewById(gRes.getViewId("ind"));
			viewHolder.title = (TextView) v.findViewById(gRes
					.getViewId("title"));

			CateListBean enterpriseBean = mList.get(position);
			if (enterpriseBean != null) {
				Picasso.with(context).load(MCResource.valueOf(enterpriseBean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj_yuan"))
						.error(gRes.getDrawableId("defaultbj_yuan"))
						.transform(new CircleTransform()).into(viewHolder.thumb);
				// TextView.setText accepts null and shows empty text, so a missing introduce or
				// catname leaves the cell blank.
				viewHolder.ind.setText(enterpriseBean.introduce);
				viewHolder.title.setText(enterpriseBean.catname);
			}
			return v;
		}
	}

	/**
	 * 资讯部分适配器
	 * 
	 */
	class GridViewAdapter extends BaseAdapter {
		private TextView title;
		private TextView time;
		private ImageView image;
		private TextView author;
		private TextView body;
		private TextView pinglun;
		private ImageView zhiding;
		private LinearLayout ll;

		@Override
		public int getCount() {
			// With more than two articles, one is left out of the grid. Example: 3 articles give 2
			// cells, 5 give 4; 1 or 2 show them all.
			return artiList.size() > 2 ? artiList.size() - 1 : artiList.size();
		}

		@Override
		public Object getItem(int position) {
			return artiList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context,
					gRes.getLayoutId("zx_gridview_item_9"), null);

			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			body = (TextView) view.findViewById(gRes.getViewId("body"));
			// The first cell's title gets one fixed color and every other cell another, so
			// position 0 stands out.
			if (position == 0) {
				title.setTextColor(Color.parseColor("#ff9c01"));
			} else {
				title.setTextColor(Color.parseColor("#116004"));
			}
			// Images load asynchronously through Picasso, showing defaultbj until the load ends or
			// fails.
			Picasso.with(context).load(MCResource.valueOf(artiList.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj"))
					.into(image);
			title.setText(artiList.get(position).title);
			body.setText(artiList.get(position).introduce);

			return view;
		}
	}

}
