/*
 * Builds a scrolling home screen: a pull-to-refresh list whose only content is a header holding an
 * ad carousel with dot indicators, a horizontal strip of mall categories and a grid of mall goods.
 * A grid of menu entries sits in the outer layout. Six requests, each with a tag, go out on
 * construction, from inData and on pull-to-refresh. onfinish switches on that tag, parses the JSON
 * with fastjson into shared list fields and binds fresh adapters. The click handlers in setOnclick
 * read those same fields, so a tap before its response arrives finds null or old data, which
 * several handlers catch.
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
import android.widget.LinearLayout.LayoutParams;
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
 * Both page-change interfaces are implemented so the loop pager's callbacks reach onPageSelected,
 * and the refresh listener routes pull-to-refresh into inData.
 */
public class Index1_6 extends BasePager implements
		RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener,
		ViewPager.OnPageChangeListener {

	private RefreshListView refresh_lv;
	private MyGridView defult2List;
	private MyGridView toolsView;
	private HorizontalListView mall_cate;
	private LoopViewPager loopViewPager;
	private LinearLayout lldot;
	/**
	 * Menu entries for toolsView, built in onfinish from the enabled columns plus two local
	 * entries; ToolsViewAdapter and the tool click handler both index it by position.
	 */
	private ArrayList<TongYongBean> beans;
	private List<CateListBean> cateList;
	/**
	 * Store intro entries from the "company" response, handed whole to CompanyShow by the mid 100
	 * menu entry.
	 */
	private List<CateListBean> comcateList;
	/**
	 * Entries from the "aboutus" response, handed whole to CompanyShow by the mid 101 menu entry.
	 */
	private List<CateListBean> uscateList;
	private List<CateListBean> mallCateList;
	private List<MallBean> mallList;
	private List<TongYongBean> tongYongBeans;
	private List<ArticleListBean> artiList;
	private List<EnterpriseBean> storeList;
	/**
	 * Carousel slides; starts as two blank placeholders from initViews and is replaced by each ad
	 * response longer than 8 characters.
	 */
	private List<Def1LbtBean> lbtList;
	private List<Def1LbtBean> guanggaoList;
	private MallListAdapter jiListAdapter;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private ToolsViewAdapter toolsViewAdapter;
	private View reFview;
	private int currentItem;

	private int lbindex = 0;

	private ImageView image;
	private Animation animation;
	private ImageButton btn_right;
	private ImageButton qrcode;
	private TextView search;
	/**
	 * Position last passed to inData, which onRefresh passes again; none of the six requests read
	 * it.
	 */
	private int mPosition;
	private int itemid;
	private SharedPrefUtil prefUtil;
	private boolean islubo = true;
	/**
	 * Index of the dot currently highlighted; onPageSelected resets that dot before marking the
	 * new one.
	 */
	private int oldPosition;
	private int clickIndex = 0;
	private String mCatid = "";
	/**
	 * Request code for the scanner launch; the result is delivered to MainActivity, which started
	 * it, not to this pager.
	 */
	private static final int REQUEST_CODE_SCAN = 0x0000;
	/**
	 * Filled from the item_value field of a "mainlist" response.
	 */
	private String phoneString = "";

	/**
	 * All six requests are sent at construction; inData, called from initView and onRefresh, sends
	 * the same six again.
	 */
	public Index1_6(Context context) {
		super(context);
		lbtRequest();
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
		View view = View.inflate(context, gRes.getLayoutId("index_2"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes
				.getViewId("refresh_lv"));
		btn_right = (ImageButton) view.findViewById(gRes
				.getViewId("imgv"));
		qrcode = (ImageButton) view.findViewById(gRes
				.getViewId("shoucang"));
		search = (TextView) view.findViewById(gRes.getViewId("search"));

		// The header holds the carousel, dots, goods grid and category strip; as a list header it
		// scrolls with the list and the pull-to-refresh gesture.
		reFview = View.inflate(context, gRes.getLayoutId("pager_index_gn6"),
				null);

		// The header is added before initRefresh_lv calls setAdapter, because older ListView
		// versions reject header views added after an adapter is set.
		refresh_lv.addHeaderView(reFview);
		// toolsView is looked up in the outer layout, not in the header, so it does not scroll
		// with the list.
		toolsView = (MyGridView) view.findViewById(gRes.getViewId("tools"));

		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		// Starts fully transparent; the scroll listener in initRefresh_lv raises its alpha as the
		// list scrolls.
		image.setAlpha(0f);
		defult2List = (MyGridView) reFview.findViewById(gRes
				.getViewId("defult2list"));
		mall_cate = (HorizontalListView) reFview.findViewById(gRes
				.getViewId("mall_cate"));
		lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
		// initViews has to run before inData, because lbtRequest dereferences loopViewPager, which
		// only initViews assigns.
		initViews(reFview);
		initRefresh_lv();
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
		aboutusRequest();
		companyRequest();
	}

	private void initRefresh_lv() {

		// The list has no rows of its own: the count is 0, so only the header shows and getView is
		// never called.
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
		// The scroll offset from getScrollY sets the top image's opacity: 500 pixels maps to full
		// alpha, so 250 pixels gives 0.5.
		refresh_lv
				.setScrollViewListener(new RefreshListView.ScrollViewListener() {
					@SuppressLint("NewApi")
					@Override
					public void onScrollChanged(AbsListView pView,
							int pFirstVisibleItem, int pVisibleItemCount,
							int pTotalItemCount) {
						image.setAlpha(getScrollY()/500.0f);
					}
				});
	}

	// 计算距离顶端高度
	public int getScrollY() {
		// Estimates the offset from the first visible child, assuming every row is as tall as that
		// child, then subtracts one row height. Example: position 3, height 200, top -50 gives 50
		// + 600 - 200 = 450. At position 0 the result is negative (-top - height), and it returns
		// 0 before any child is laid out.
		View c = refresh_lv.getChildAt(0);
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
		int top = c.getTop();
		return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
	}

	// 为轮播图填充默认数据
	private void initViews(View view) {
		loopViewPager = (LoopViewPager) view.findViewById(gRes
				.getViewId("pager"));
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		// Page changes go to onPageSelected, which moves the highlighted dot.
		loopViewPager.setOnPageChangeListener(this);

		// Two blank slides give the pager and dots content before the first ad response; their
		// empty image_url makes taps on them do nothing.
		lbtList = new ArrayList<Def1LbtBean>();
		Def1LbtBean bean1 = new Def1LbtBean();
		bean1.thumb = "";
		bean1.image_url = "";
		Def1LbtBean bean2 = new Def1LbtBean();
		bean2.thumb = "";
		bean2.image_url = "";
		lbtList.add(bean1);
		lbtList.add(bean2);
		// Dots are rebuilt from scratch, one ImageView per slide, so child i of lldot matches
		// slide i.
		lldot.removeAllViews();

		for (Def1LbtBean bean : lbtList) {
			ImageView imgview = new ImageView(context);
			imgview.setBackgroundResource(gRes.getDrawableId("btn"));
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			// A left margin of 10 pixels spaces the dots apart.
			lp.setMargins(10, 0, 0, 0);
			imgview.setLayoutParams(lp);
			lldot.addView(imgview);
			lldot.setGravity(Gravity.CENTER);
		}

		// The placeholder adapter uses the application context; the adapter built in onfinish uses
		// the pager's own context.
		loopViewPager.setAdapter(new MyAdapter(context
				.getApplicationContext(), lbtList));
	}

	// 轮播图网路请求
	private void lbtRequest() {
		// Sets the pager's isStop flag before every ad request; what the flag does is decided
		// inside LoopViewPager.
		loopViewPager.isStop = true;
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "2");

		// The tag "lbtindex1" selects the matching branch in onfinish; each request below pairs
		// its parameters with a tag the same way.
		setRequst(params, "lbtindex1");
	}

	// 本地商城接口
	private void GoodsListRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		// Same mid 16 as mallcateRequest; in the tool click switch, mid 16 opens Mall.
		params.put("mid", "16");
		params.put("pagenum", "10");
		setRequst(params, "goodsList");
	}

	// 主菜单接口
	private void cateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("ctype", "4");
		setRequst(params, "mainmenu");
	}

	// 本地商城分类接口
	private void mallcateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("mid", "16");
		params.put("ctype", "2");
		setRequst(params, "mallcate1");
	}

	// 显示企业简介
	private void companyRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "show_store");
		params.put("type", "6");
		// Differs from aboutusRequest only by is_show=1; both send the siteid string resource as
		// userid.
		params.put("is_show", "1");
		params.put("userid", MyApplication.getInstance().getApplicationContext()
				.getResources().getString(R.string.siteid));
		setRequst(params, "company");
	}

	// 展示关于我们内容
	private void aboutusRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "show_store");
		params.put("type", "6");
		params.put("userid", MyApplication.getInstance().getApplicationContext()
				.getResources().getString(R.string.siteid));
		setRequst(params, "aboutus");
	}

	// 点赞请求
	private void zcRequest(String itemId) {
		RequestParams params = new RequestParams();
		params.put("act", "clike");
		params.put("mid", "4");
		params.put("itemid", itemId);
		params.put("op", "1");
		setRequst(params, "aritclezc1");
	}

	/**
	 * Binds menu entries by reading the outer beans field by position, not the list given to the
	 * constructor; when built in onfinish, the two are the same list.
	 */
	class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
		private TextPaint tp;

		public ToolsViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A new row is inflated on every call; convertView is not reused.
			View view = View.inflate(context,
					gRes.getLayoutId("tanchuang_listview_item"), null);

			LinearLayout layout = (LinearLayout) view.findViewById(gRes
					.getViewId("ll_tab_bg"));

			ImageView image = (ImageView) view
					.findViewById(gRes.getViewId("image"));

			TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
			name.setTextColor(Color.parseColor("#555555"));

			// A null or empty thumb falls back to the local placeholder; otherwise Picasso loads
			// it, showing that placeholder while loading and on error.
			String thumb = beans.get(position).thumb;

			if (thumb != null) {
				if (thumb.equals("")) {
					image.setImageResource(gRes.getDrawableId("mallquantu1"));
				} else {
					Picasso.with(context).load(MCResource.valueOf(thumb))
							.placeholder(gRes.getDrawableId("mallquantu1"))
							.error(gRes.getDrawableId("mallquantu1"))
							.into(image);
				}
			} else {
				image.setImageResource(gRes.getDrawableId("mallquantu1"));
			}

			// The first and last positions are the two local entries added in onfinish, so they
			// get fixed icons that override whatever the thumb step set.
			if (position == 0) {
				image.setImageResource(gRes.getDrawableId("companyprofile4"));
			} else if (position == beans.size() - 1) {
				image.setImageResource(gRes.getDrawableId("aboutus4"));
			}
			name.setText(beans.get(position).name);
			return view;
		}
	}

	// 添加点击事件
	@Override
	public void setOnclick() {
		// Requires context to be a MainActivity, because the cast throws otherwise; the scan
		// result returns to that activity with REQUEST_CODE_SCAN.
		qrcode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, CaptureActivity.class);
				((MainActivity) context).startActivityForResult(intent,
						REQUEST_CODE_SCAN);
			}
		});

		btn_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Center_Index.class);
				context.startActivity(intent);
			}
		});
		mall_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Indexes mallCateList by the tapped position; the strip's adapter was built from
				// that same list, so the positions line up.
				Intent intent = new Intent(context, MallList.class);
				intent.putExtra("id", mallCateList.get(position).catid);
				intent.putExtra("name", mallCateList.get(position).catname);
				context.startActivity(intent);
			}
		});
		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Dispatches on the entry's mid, not on its position; mids without a case are
				// ignored.
				int postion = beans.get(position).mid;
				switch (postion) {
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
				// Local entry 100 resets every flag, marks the first entry as selected and passes
				// the whole list with id 0. A null or empty comcateList throws inside the try, and
				// the toast is shown instead.
				case 100:
					try {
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
				// Same steps as case 100, using the about-us list from the "aboutus" response.
				case 101:
					try {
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

				// A tap before the goods response, while mallList is still null, throws and is
				// caught, so nothing opens.
				try {
					Intent intent = new Intent(context, MallShow.class);
					intent.putExtra("id", mallList.get(position).itemid);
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
	}

	// 处理网络请求返回结果

	@Override
	protected void onfinish(String content, String threadName) {

		// Each branch matches the tag given to setRequst; a tag with no branch only reaches
		// onRefreshComplete at the end.
		if (threadName.equals("lbtindex1")) { // 轮播图

			try {
			// Responses of 8 characters or fewer are skipped, and the current slides stay.
			if (content.length() > 8) {
				lbtList = JSON.parseArray(content, Def1LbtBean.class);
				lldot.removeAllViews();

				if (lbtList != null && lbtList.size() > 0) {

					for (Def1LbtBean bean : lbtList) {
						ImageView imgview = new ImageView(context);
						imgview.setBackgroundResource(gRes.getDrawableId("btn"));

						LayoutParams lp = new LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						lp.setMargins(10, 0, 0, 0);
						imgview.setLayoutParams(lp);
						lldot.addView(imgview);
						lldot.setGravity(Gravity.CENTER);
					}

					// The timer is stopped before the adapter is swapped for one built on the
					// freshly parsed list.
					loopViewPager.stopImageTimerTask();
					loopViewPager
							.setAdapter(new MyAdapter(context, lbtList));

				}
			}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if(threadName.equals("mallcate1")){
			// A null or empty result keeps the previous list and strip adapter.
			List<CateListBean> cateResult = JSON.parseArray(content, CateListBean.class);
			if (cateResult != null && cateResult.size() > 0) {
				mallCateList = cateResult;
				MallCateAdapter mallCateAdapter = new MallCateAdapter(
						mallCateList);
				mall_cate.setAdapter(mallCateAdapter);
			}
		} else if (threadName.equals("goodsList")) {
			try {
				// If parsing throws, mallList keeps its earlier value, which is bound again below
				// if it is non-empty.
				mallList = JSON.parseArray(content, MallBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (mallList != null && mallList.size() > 0) {
				jiListAdapter = new MallListAdapter(mallList);
				defult2List.setAdapter(jiListAdapter);
			}
		}
		else if (threadName.equals("mainmenu")) {// 主菜单接口
			try {
				// Keeps only entries whose setting is "1"; a null setting throws, and the catch
				// drops the whole menu update. Example: 5 columns with 3 enabled gives a grid of
				// 5, with the two local entries at the ends.
				tongYongBeans = JSON.parseArray(content, TongYongBean.class);
				ArrayList<TongYongBean> filtered = new ArrayList<TongYongBean>();
				for (int i = 0; i < tongYongBeans.size(); i++) {
					if (tongYongBeans.get(i).setting.equals("1")) {
						filtered.add(tongYongBeans.get(i));
					}
				}
				beans = filtered;
				// mid 100 and 101 are local values that the tool click switch routes to the
				// company and about-us lists.
				TongYongBean beann1 = new TongYongBean();
				beann1.mid = 100;
				beann1.name = "企业简介";

				TongYongBean beann2 = new TongYongBean();
				beann2.mid = 101;
				beann2.name = "关于我们";

				beans.add(0, beann1);
				beans.add(beann2);

				if (beans != null) {
					toolsViewAdapter = new ToolsViewAdapter(beans, context);
					toolsView.setAdapter(toolsViewAdapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else if (threadName.equals("mainlist")) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				if (jsonObject != null) {
					// A missing item_value key throws JSONException, which is caught, so
					// phoneString keeps its old value.
					phoneString = jsonObject.getString("item_value");

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		else if (threadName.equals("aboutus")) {
			try {
				// Stored for the mid 101 menu entry; a failed parse leaves the earlier list in
				// place.
				uscateList = JSON.parseArray(content, CateListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (threadName.equals("company")) {//企业简介
			try {
				comcateList = JSON.parseArray(content, CateListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// Runs after every tag, so the first of the six responses to arrive ends the
		// pull-to-refresh state.
		refresh_lv.onRefreshComplete();
	}

	/**
	 * A plain holder of view references; the adapters here create one per getView call and fill
	 * only the fields their layout has.
	 */
	public class viewHolder {

		public RelativeLayout item;
		public ImageView logo;
		public ImageView store_img;
		public ImageView thumb;
		public TextView ind;
		public TextView zxzx;
		public TextView fans;
		public TextView hits;
		public TextView storeName;
		public TextView address;
		public TextView price;
		public TextView introduce;
		public TextView dianzan;
		public TextView tejia;
		public TextView update;
		public TextView yishou;
		public LinearLayout ll;
		public LinearLayout img_ll;
		public LinearLayout show_ll;
		public HorizontalListView horizon_list;

		TextView title;
		ImageView image;
		TextView author;
		TextView time;
		TextView pinglun;

	}

	/**
	 * Keeps its own reference to the slide list given at construction, so reassigning the outer
	 * lbtList does not change an adapter that is already set.
	 */
	private class MyAdapter extends PagerAdapter {

		private Context mContext;
		private ArrayList<View> mAdView = new ArrayList<View>();
		private List<Def1LbtBean> lbtList;

		public MyAdapter(Context context, List<Def1LbtBean> lbt_list) {
			this.mContext = context;
			this.lbtList = lbt_list;
		}

		@Override
		public int getCount() {
			return lbtList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Pages are the inflated views themselves, so an identity check matches the value
			// instantiateItem returns.
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// The image shown comes from getThumb(), while the click reads the image_url field, so
			// a slide can show an image and still have no link.
			final String imageUrl = lbtList.get(position).getThumb();
			final String imageUrl2 = lbtList.get(position).getUrl();
			// 返回每个页面的数据对象（显示的视图对象）
			View view = LayoutInflater.from(mContext).inflate(
					gRes.getLayoutId("header_viewpager"), null);
			ImageView image = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
			Picasso.with(context).load(MCResource.valueOf(imageUrl))
					.placeholder(gRes.getDrawableId("default_gg"))
					.error(gRes.getDrawableId("default_gg")).into(image);
			image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A null or empty image_url disables the click.
					if (lbtList.get(position).image_url == null || lbtList.get(position).image_url.equals("")) {
						return;
					} else {

						Intent it = new Intent(context,
								WebViewActivty.class);
						// WebViewActivty receives the link as "data" and the slide title as
						// "title".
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
		 * Pages are removed from the container when destroyed.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/**
	 * Binds article cells from the outer artiList by position, not from the constructor list;
	 * views are held in adapter fields and overwritten on each call.
	 */
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
		private ImageView image;
		private ImageView zhiding;
		private LinearLayout ll;
		private TextView title;
		private TextView body;
		private TextView time;
		private TextView author;
		private TextView pinglun;

		public GridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = View.inflate(context,
					gRes.getLayoutId("zx_gridview_item_2"), null);
			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			zhiding = (ImageView) view.findViewById(gRes.getViewId("zhiding"));
			ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			body = (TextView) view.findViewById(gRes.getViewId("body"));

			Picasso.with(context)
					.load(MCResource.valueOf(artiList.get(position).thumb))
					.placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(image);

			ll.setVisibility(View.VISIBLE);
			title.setText(artiList.get(position).title);
			String timeString = artiList.get(position).addtime;
			body.setText(artiList.get(position).introduce);

			return view;
		}

	}

	/**
	 * Binds goods for defult2List; getItem returns the position rather than the bean, so the click
	 * handler reads mallList directly.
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
					gRes.getLayoutId("item_index_goods_list_gn6"), null);
			viewHolder.thumb = (ImageView) v.findViewById(gRes
					.getViewId("thumb"));

			viewHolder.title = (TextView) v.findViewById(gRes
					.getViewId("title"));
			viewHolder.introduce = (TextView) v.findViewById(gRes
					.getViewId("introduce"));

			MallBean enterpriseBean = mList.get(position);
			if (enterpriseBean != null) {
				Picasso.with(context)
						.load(MCResource.valueOf(enterpriseBean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(viewHolder.thumb);
				// String concatenation turns a null introduce or title into the text "null".
				viewHolder.introduce
						.setText("" + enterpriseBean.introduce);

				viewHolder.title.setText("" + enterpriseBean.title);
			}

			return v;
		}
	}

	/**
	 * Category strip cells: the thumb loads through CircleTransform with a round placeholder,
	 * introduce goes to ind and catname to the title.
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

			viewHolder viewHolder = new viewHolder();
			View v = View.inflate(context,
					gRes.getLayoutId("item_index_mallcate_list_gn6"), null);
			viewHolder.thumb = (ImageView) v.findViewById(gRes
					.getViewId("thumb"));
			viewHolder.ind = (TextView) v.findViewById(gRes.getViewId("ind"));

			viewHolder.title = (TextView) v.findViewById(gRes
					.getViewId("title"));

			CateListBean enterpriseBean = mList.get(position);
			if (enterpriseBean != null) {
				Picasso.with(context)
						.load(MCResource.valueOf(enterpriseBean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj_yuan"))
						.error(gRes.getDrawableId("defaultbj_yuan"))
						.transform(new CircleTransform()).into(viewHolder.thumb);
				viewHolder.ind.setText(enterpriseBean.introduce);

				viewHolder.title.setText(enterpriseBean.catname);
			}

			return v;
		}
	}

	// 页面滚动监听
	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		try {

			// 清除变色事件
			View oldDot = lldot.getChildAt(oldPosition);
			if (oldDot != null) {
				oldDot.setBackgroundResource(gRes.getDrawableId("btn"));
			}

			lldot.getChildAt(position).setBackgroundResource(
					gRes.getDrawableId("btn_cur"));
			// 记录当前选中位置
			currentItem = position;
			oldPosition = position;

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh sends all six requests again; onfinish ends the refresh state when the
		// first answer comes back.
		inData(mPosition);
	}

	private void startAct(final Class<?> ac) {
		// new Handler() binds to the calling thread's looper, here the UI thread that runs the
		// click listener, and the launch waits 300 ms. The Intent is built with the application
		// context, but the activity is started through context.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(context.getApplicationContext(), ac);
				context.startActivity(intent);
			}
		}, 300);
	}


}
