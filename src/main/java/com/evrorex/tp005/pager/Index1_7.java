/*
 * Builds a home-screen page: a pull-to-refresh list whose header holds a looping banner with dot
 * indicators, a mall-category grid and a tools grid. Each request method hands its parameters to
 * setRequst with a string tag, and onfinish matches that tag to parse the JSON reply with fastjson
 * and fill the matching list and adapter. Click handlers then read those same lists by position to
 * open other activities, so they see whatever the latest reply left behind. A pull on the list, or
 * a call to inData, re-sends the requests. setOnclick attaches listeners to the views that
 * initView looks up.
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
 * Serves as its own refresh listener, so a pull re-sends the requests, and as the banner's page
 * listener, so page changes move the highlighted dot.
 */
public class Index1_7 extends BasePager implements RefreshListView.OnRefreshListener, ViewPager.OnPageChangeListener, LazyViewPager.OnPageChangeListener {
	private RefreshListView refresh_lv;
	private MyGridView mall_cate;
	private ImageButton saixuan, btn_right, qrcode;
	private LinearLayout lldot;
	private int currentItem; // 当前选中页的索引
	private SharedPrefUtil prefUtil;
	private TextView search;
	private View reFview;
	private MyGridView toolsView;
	private ToolsViewAdapter toolsViewAdapter;
	private List<TongYongBean> tongYongBeans;
	private ArrayList<TongYongBean> beans;
	private List<CateListBean> mallCateList;// 商城分类
	private MallListAdapter jiListAdapter;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private List<CateListBean> cateList;
	private List<ArticleListBean> artiList;// 文章list
	private List<Def1LbtBean> guanggaoList;// 广告

	private List<MallBean> mallList;// 商城list

	private List<Def1LbtBean> lbtList;
	// 旧点
	private int oldPosition;
	private LoopViewPager loopViewPager;
	private int lbindex=0;
	private boolean islubo=true;

	
	private Animation animation;
	private ImageView image;
	private List<EnterpriseBean> storeList;
	private int itemid;// 赞
	private int mPosition;


	/**
	 * 二维码扫描结果 requestcode
	 */
	private static final int REQUEST_CODE_SCAN = 0x0000;


	private int clickIndex = 0;

	private String mCatid = "";// 分类id

	/**
	 * Filled from the item_value field of a reply tagged "mainlist".
	 */
	private String phoneString = "";

	/**
	 * Filled by the "company" reply and read when the tools item with mid 100 is clicked. It stays
	 * null until that reply parses, and a click in that state falls into the catch that shows a
	 * toast.
	 */
	private List<CateListBean> comcateList;
	/**
	 * Filled by the "aboutus" reply and read by the tools item with mid 101, in the same way as
	 * comcateList.
	 */
	private List<CateListBean> uscateList;

	/**
	 * Sends the same five requests as inData. Each reply reaches onfinish under its own tag.
	 */
	public Index1_7(Context context) {
		super(context);
		// 初始化数据
		lbtRequest();
		mallcateRequest();
		cateRequest();

		aboutusRequest();
		companyRequest();
	}

	/**
	 * 初始化ui
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public View initView() {
		// Preferences are kept in a file named "dianzan".
		prefUtil = new SharedPrefUtil(context, "dianzan");
		// gRes resolves layout, view and drawable ids by their resource names at run time.
		View view = View.inflate(context, gRes.getLayoutId("index_2_1"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));

		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));

		search = (TextView) view.findViewById(gRes.getViewId("search"));

		// The banner, dots and mall grid sit in a header view added to the list, so they scroll
		// with the list and with the pull-to-refresh gesture.
		reFview = View.inflate(context, gRes.getLayoutId("pager_index_gn7"), null);
		refresh_lv.addHeaderView(reFview);
		// toolsView and image are looked up in the outer layout, not in the list header.
		toolsView = (MyGridView) view.findViewById(gRes.getViewId("tools"));

		image = (ImageView) view.findViewById(gRes.getViewId("image"));

		mall_cate = (MyGridView) reFview.findViewById(gRes.getViewId("mall_cate"));
		lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
		// lldot must already be assigned here, because initViews fills it with one dot per
		// placeholder slide.
		initViews(reFview);

		initRefresh_lv();

		// mPosition is still 0 on this first call unless inData ran earlier.
		inData(mPosition);
		return view;
	}

	/**
	 * Stores the position so that onRefresh can pass it back later, then re-sends all five
	 * requests. Replies come back separately through onfinish.
	 */
	public void inData(int position) {
		mPosition=position;
		lbtRequest();
		mallcateRequest();
		cateRequest();
		aboutusRequest();
		companyRequest();
	}

	/**
	 * 初始化listView
	 */
	private void initRefresh_lv() {

		// The list has no rows of its own. An adapter that reports zero items leaves the header as
		// the list's only content.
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
	 * Estimates the scroll offset from the first visible child, assuming every child has that
	 * child's height. Example: first visible position 2, height 100, top -30 gives 30 + 200 - 100
	 * = 130. At the very top, with position 0 and top 0, it gives -100. An empty list returns 0.
	 */
	public int getScrollY() {
		View c = refresh_lv.getChildAt(0);
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
		int top = c.getTop();
		return -top + (c.getHeight() * firstVisiblePosition)
				- (c.getHeight());
	}

	/**
	 * 初始化pagerview
	 * 
	 * @param view
	 */
	private void initViews(View view) {
		loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));

		// Keeps two pages on each side alive, and this pager reports page changes back to
		// onPageSelected.
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);

		// Two placeholder slides give the banner two pages and two dots until the ad reply
		// replaces them in onfinish.
		lbtList = new ArrayList<Def1LbtBean>();
		Def1LbtBean bean = new Def1LbtBean();
		bean.thumb = "";
		bean.image_url = "";
		Def1LbtBean bean1 = new Def1LbtBean();
		bean1.thumb = "";
		bean1.image_url = "";
		lbtList.add(bean);
		lbtList.add(bean1);

		// Clearing first keeps the dots at one per slide if this method runs again.
		lldot.removeAllViews();
		for (Def1LbtBean lbt : lbtList) {
			// 点
			ImageView im = new ImageView(context);
			im.setBackgroundResource(gRes.getDrawableId("btn"));

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Each dot gets a 10-pixel left margin.
			layoutParams.setMargins(10, 0, 0, 0);
			im.setLayoutParams(layoutParams);
			// 点放入容器
			lldot.addView(im);
			lldot.setGravity(Gravity.CENTER);
		}
		// The placeholder adapter gets the application context. The adapter built from the reply
		// gets the page context instead.
		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));

	}

	/**
	 * 轮播图片网络访问
	 */

	private void lbtRequest() {
		// The pager's isStop flag is set before the request goes out. The tag "lbtindex1" selects
		// the banner branch in onfinish.
		loopViewPager.isStop=true;
		RequestParams params4 = new RequestParams();
		params4.put("act", "ad_app");
		params4.put("itemid", "2");
		setRequst(params4, "lbtindex1");
	}

	// 商品
	private void GoodsListRequest() {
		RequestParams params4 = new RequestParams();
		params4.put("act", "list");
		params4.put("mid", "16");
		params4.put("pagenum", "10");
		setRequst(params4, "goodsList");
	}

	// 工具
	private void cateRequest() {
		// The "mainmenu" reply, filtered in onfinish, becomes the tools grid.
		RequestParams params4 = new RequestParams();
		params4.put("act", "column");
		params4.put("ctype", "4");
		setRequst(params4, "mainmenu");
	}

	/**
	 * 商城分类
	 */

	private void mallcateRequest() {
		// The "mallcate1" reply becomes the mall-category grid.
		RequestParams params4 = new RequestParams();
		params4.put("act", "column");
		params4.put("mid", "16");
		params4.put("ctype", "2");
		setRequst(params4, "mallcate1"); 
	}



	// 企业简介 1
	private void companyRequest() {
		// Differs from aboutusRequest only by the extra is_show=1 parameter and its tag. Both send
		// the siteid string resource as userid.
		RequestParams params = new RequestParams();
		params.put("act", "show_store");
		params.put("type", "6");
		params.put("is_show", "1");
		params.put("userid", MyApplication.getInstance().getApplicationContext()
				.getResources().getString(R.string.siteid));
		setRequst(params, "company");
	}

	// 关于我们 2
	private void aboutusRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "show_store");
		params.put("type", "6");
		params.put("userid", MyApplication.getInstance().getApplicationContext()
				.getResources().getString(R.string.siteid));
		setRequst(params, "aboutus");
	}

	// 点赞请求
	private void zcRequest(String id) {
		// Sends the article id with op=1 under the tag "aritclezc1".
		RequestParams params4 = new RequestParams();
		params4.put("act", "clike");
		params4.put("mid", "4");
		params4.put("itemid", id);
		params4.put("op", "1");

		setRequst(params4, "aritclezc1");
	}

	@Override
	public void setOnclick() {

		// The scanner starts through startActivityForResult on the context cast to MainActivity,
		// so the result returns there with REQUEST_CODE_SCAN. Any other context type throws
		// ClassCastException on click.
		qrcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, CaptureActivity.class);
				((MainActivity) context).startActivityForResult(intent,
						REQUEST_CODE_SCAN);
			}
		});
		btn_right.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context, Center_Index.class);
				context.startActivity(intent);
			}
		});
		// The position indexes mallCateList, the list the grid's adapter was built from in the
		// "mallcate1" branch.
		mall_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(context, MallList.class);
				intent.putExtra("id", mallCateList.get(position).catid);
				intent.putExtra("name", mallCateList.get(position).catname);
				context.startActivity(intent);
			}

		});
		// beans holds the filtered menu entries, with the synthetic mid 100 entry first and mid
		// 101 last. The entry's mid picks the activity, and a mid without a case does nothing.
		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				int myid = beans.get(position).mid;
				switch (myid) {
				case 0:
					startAct(Home.class);
					break;
				case 7:
					startAct(QuoteList.class);
					break;
				case 5:
					startAct(SellList.class);
					break;
				case 6:
					startAct(BuyList.class);
					break;
				case 4:
					startAct(EnterpriseList.class);
					break;
				case 9:
					startAct(JobList.class);
					break;
				case 2:
					startAct(Center_Index.class);
					break;
				case 22:
					startAct(InfoList.class);
					break;
				case 16:
					startAct(Mall.class);
					break;
				case 21:
					startAct(ArticleList.class);
					break;
				case 8:
					startAct(ExhibitList.class);
					break;
				case 13:
					startAct(BrandList.class);
					break;
				case 19:
					startAct(Category.class);
					break;
				case 100:
					// Only the first category is marked as selected before the list is sent to
					// CompanyShow. A null list throws on size() and an empty one throws on get(0).
					// Both are caught and show "暂无数据".
					try {
						for (int i = 0; i < comcateList.size(); i++) {
							comcateList.get(i).flag = false;
						}
						comcateList.get(0).flag = true;
						Intent intent0 = new Intent(context, CompanyShow.class);
						intent0.putExtra("id", 0);
						intent0.putExtra("data", (Serializable) comcateList);
						context.startActivity(intent0);
					} catch (Exception e) {
						e.printStackTrace();
						alertToast("暂无数据");
					}
					
					break;
				case 101:	
				// Same flow as case 100, but with the "aboutus" list.
				try {
					for (int i = 0; i < uscateList.size(); i++) {
						uscateList.get(i).flag = false;
					}
					uscateList.get(0).flag = true;
					Intent intent3 = new Intent(context, CompanyShow.class);
					intent3.putExtra("id", 0);
					intent3.putExtra("data", (Serializable) uscateList);
					context.startActivity(intent3);
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("暂无数据");
				}
				break;
				}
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

	@Override
	protected void onfinish(String result, String threadName) {
		// Every branch catches and prints its own exceptions, so a bad reply only leaves that
		// branch's previous state in place.
		if (threadName.equals("lbtindex1")) {
			try {
			// Replies of 8 characters or fewer are ignored, which keeps the current slides and
			// dots.
			if (result.length() > 8) {
				lbtList = JSON.parseArray(result, Def1LbtBean.class);

				// The dots are cleared before the parsed list is checked. A null or empty list
				// therefore leaves no dots while the old adapter stays on the pager.
				lldot.removeAllViews();
				if (lbtList!=null&&lbtList.size()>0) {
					for (Def1LbtBean lbt : lbtList) {
						// 点
						ImageView im = new ImageView(context);
						im.setBackgroundResource(gRes.getDrawableId("btn"));

						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						layoutParams.setMargins(10, 0, 0, 0);
						im.setLayoutParams(layoutParams);
						// 点放入容器
						lldot.addView(im);
						lldot.setGravity(Gravity.CENTER);
					}
					// The pager's image timer is stopped before the adapter is swapped for one
					// built on the new list.
					loopViewPager.stopImageTimerTask();
					loopViewPager.setAdapter(new MyAdapter(context, lbtList));
				}

			}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (threadName.equals("mallcate1")) {
			try {
			List<CateListBean> cateResult = JSON
					.parseArray(result, CateListBean.class);
			// A null or empty reply keeps the previous mallCateList and its adapter.
			if (cateResult != null) {
				if (cateResult.size() > 0) {
					mallCateList = cateResult;
					MallCateAdapter mallCateAdapter=new  MallCateAdapter(mallCateList);
					mall_cate.setAdapter(mallCateAdapter);
				}
			}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (threadName.equals("mainmenu")) {
			try {
				tongYongBeans = JSON.parseArray(result,
						TongYongBean.class);
				ArrayList<TongYongBean> filtered=new ArrayList<TongYongBean>();
				for (int i = 0; i < tongYongBeans.size(); i++) {
					// Only entries whose setting is "1" are kept. A null setting throws, and the
					// catch then leaves beans as it was.
					if (tongYongBeans.get(i).setting.equals("1")) {
						filtered.add(tongYongBeans.get(i));
					}
				}
				beans=filtered;
				TongYongBean tongyongBean=new TongYongBean();
				tongyongBean.mid=100;
				tongyongBean.name="企业简介";
				
				TongYongBean tongyongBean1=new TongYongBean();
				tongyongBean1.mid=101;
				tongyongBean1.name="关于我们";

				// Adds the synthetic entries. Example: 3 filtered items become 5, with 企业简介 (mid
				// 100) at index 0 and 关于我们 (mid 101) at index 4. ToolsViewAdapter relies on these
				// two positions to pick their icons.
				beans.add(0, tongyongBean);
				beans.add(tongyongBean1);
				if (beans != null) {
					toolsViewAdapter = new ToolsViewAdapter<TongYongBean, Object>(
							beans, context);
					toolsView.setAdapter(toolsViewAdapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (threadName.equals("mainlist")) {
			try {
				JSONObject object = new JSONObject(result);

				if (object != null) {

					// getString throws when item_value is absent. The catch then leaves
					// phoneString unchanged.
					phoneString = object.getString("item_value");

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (threadName.equals("aboutus")) {
			try {
				// If parsing fails, the previous list stays in place.
				uscateList = JSON.parseArray(result,
						CateListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (threadName.equals("company")) {

			try {
				comcateList = JSON
						.parseArray(result, CateListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// Runs after every tag, so the refresh header closes whichever reply arrives.
		refresh_lv.onRefreshComplete();
	}



	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		try {
			// oldPosition starts at 0. If the new dot index is missing, getChildAt returns null and
			// the exception is caught, which leaves currentItem and oldPosition unchanged.
			View oldDot = lldot.getChildAt(oldPosition);
			if (oldDot != null) {
				oldDot.setBackgroundResource(gRes.getDrawableId("btn"));
			}
			lldot.getChildAt(position).setBackgroundResource(
					gRes.getDrawableId("btn_cur"));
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
	 * A pull reloads with the position stored by the last inData call.
	 */
	@Override
	public void onRefresh() {

		inData(mPosition);

	}

	/**
	 * Starts the activity 300 ms later through a Handler bound to the calling thread's looper. The
	 * intent is built with the application context but started from the page context.
	 */
	private void startAct(final Class<?> ac) {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(context.getApplicationContext(), ac);
				context.startActivity(intent);
			}
		}, 300);
	}

	/**
	 * 轮播图适配器
	 */
	private class MyAdapter extends PagerAdapter {

		/**
		 * destroyItem removes the pages added to the container in instantiateItem.
		 */
		private ArrayList<View> mAdView = new ArrayList<View>();
		private Context mContext;
		/**
		 * This field shadows the outer lbtList and keeps the list passed in. Later reassigning the
		 * outer field does not change an existing adapter.
		 */
		private List<Def1LbtBean> lbtList;

		public MyAdapter(Context context, List<Def1LbtBean> lbtList) {
			mContext = context;
			this.lbtList = lbtList;
		}

		@Override
		public int getCount() {
			return lbtList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// instantiateItem returns the page view itself as its key, so identity is the test.
			return view == obj;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			String imageUrl = lbtList.get(position).getThumb();
			lbtList.get(position).getUrl();
			View view = LayoutInflater.from(mContext).inflate(
					gRes.getLayoutId("header_viewpager"), null);
			ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
			// default_gg is shown while the image loads and also when loading fails.
			Picasso.with(context)
					.load(MCResource.valueOf(imageUrl)).placeholder(gRes.getDrawableId("default_gg"))
					.error(gRes.getDrawableId("default_gg"))
					.into(imageView);
			// 有链接时点击打开网页
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A slide with a null or empty image_url does nothing on click.
					if (lbtList.get(position).image_url != null && !lbtList.get(position).image_url.equals("")) {
						Intent it = new Intent(context, WebViewActivty.class);
						it.putExtra("data", lbtList.get(position).image_url);
						it.putExtra("title", lbtList.get(position).title);
						context.startActivity(it);
					}
				}
			});
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/**
	 * getView reads the outer artiList by position, not the list given to the constructor, so the
	 * count and that list must match in length.
	 */
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {

		private TextView pinglun, title, time, author, body;
		private ImageView image, zhiding;
		private LinearLayout ll;

		public GridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new view is inflated on every call, and convertView is not reused.
			View view = View.inflate(context,
					gRes.getLayoutId("zx_gridview_item_2"), null);
			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			zhiding = (ImageView) view.findViewById(gRes.getViewId("zhiding"));
			ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			body = (TextView) view.findViewById(gRes.getViewId("body"));

			// 设置底图
			Picasso.with(context)
					.load(MCResource.valueOf(artiList.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj"))
					.into(image);

			ll.setVisibility(View.VISIBLE);
				title.setText(artiList.get(position).title);

			String time = artiList.get(position).addtime;
			
			
			body.setText(artiList.get(position).introduce);

			return view;
		}

	}

	/**
	 * 商城分类
	 */
	class MallCateAdapter extends BaseAdapter {

		private List<CateListBean> mList;

		public MallCateAdapter(List<CateListBean> mList) {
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// The holder only groups the view lookups and is not stored on the view. A null bean
			// leaves the layout's own default text and image.
			viewHolder holder = new viewHolder();

			View view = View.inflate(context,
					gRes.getLayoutId("item_index_mallcate_list_2"), null);

			holder.thumb = (ImageView) view.findViewById(gRes.getViewId("thumb"));
			holder.ind = (TextView) view.findViewById(gRes.getViewId("ind"));
			holder.title = (TextView) view.findViewById(gRes.getViewId("title"));
			CateListBean bean = mList.get(position);
			if (bean != null) {
				Picasso.with(context)
						.load(MCResource.valueOf(bean.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(holder.thumb);
				holder.ind.setText(bean.introduce);
				holder.title.setText(bean.catname);
			
			}

			return view;
		}
	}

	/**
	 * 商品适配器
	 */
	class MallListAdapter extends BaseAdapter {

		private List<MallBean> mList;

		public MallListAdapter(List<MallBean> mList) {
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			viewHolder holder = new viewHolder();

			View view = View.inflate(context,
					gRes.getLayoutId("item_index_goods_list_gn6"), null);

			holder.thumb = (ImageView) view.findViewById(gRes.getViewId("thumb"));
			holder.title = (TextView) view.findViewById(gRes.getViewId("title"));
			holder.introduce = (TextView) view.findViewById(gRes.getViewId("introduce"));
			MallBean bean = mList.get(position);
			if (bean != null) {
				Picasso.with(context)
						.load(MCResource.valueOf(bean.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(holder.thumb);
				// Appending "" turns a null field into the text "null" instead of passing null to
				// setText.
				holder.introduce.setText(bean.introduce + "");
				holder.title.setText(bean.title + "");
			}

			return view;
		}
	}

	/**
	 * getView reads the outer beans list by position rather than the adapter's own data. That list
	 * always has at least the two synthetic entries.
	 */
	class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {

		private TextPaint tp;

		public ToolsViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// 获取自定义的view
				View view = View.inflate(context, gRes.getLayoutId("tanchuang_listview_item"), null);
				LinearLayout ll = (LinearLayout) view.findViewById(gRes.getViewId("ll_tab_bg"));
				ImageView tab_img = (ImageView) view.findViewById(gRes.getViewId("image"));
				TextView tab_name = (TextView) view.findViewById(gRes.getViewId("name"));
				// Every tool label gets the fixed color #555555.
				tab_name.setTextColor(Color.parseColor("#555555"));
				String bet = beans.get(position).thumb;
				// A null or empty thumb shows mallquantu1. Otherwise Picasso loads the thumb, with
				// mallquantu1 shown while loading and on error.
				if (bet != null) {
					if (!bet.equals("")) {
						Picasso.with(context)
								.load(MCResource.valueOf(bet)).placeholder(gRes.getDrawableId("mallquantu1"))
								.error(gRes.getDrawableId("mallquantu1"))
								.into(tab_img);

					} else {
						tab_img.setImageResource(gRes.getDrawableId("mallquantu1"));
					}
				} else {
					tab_img.setImageResource(gRes.getDrawableId("mallquantu1"));
				}
				// Fixed icons replace the loaded image for the first and last positions, matching
				// the synthetic entries. Example: with 5 entries, position 0 gets companyprofile4
				// and position 4 gets aboutus4.
				if(position==0){
					tab_img.setImageResource(gRes.getDrawableId("companyprofile4"));
				}else if(position==beans.size()-1){
					tab_img.setImageResource(gRes.getDrawableId("aboutus4"));
				}
				tab_name.setText(beans.get(position).name);
				return view;

		}
	}

	/**
	 * A single holder type with fields for several row layouts. Each adapter fills only the fields
	 * its own layout has.
	 */
	public class viewHolder {

		public TextView address;
		TextView author;
		public TextView dianzan;
		public TextView fans;
		public TextView hits;
		public HorizontalListView horizon_list;
		ImageView image;
		public LinearLayout img_ll;
		public TextView ind;
		public TextView introduce;
		public RelativeLayout item;
		public LinearLayout ll;
		public ImageView logo;
		TextView pinglun;
		public TextView price;
		public LinearLayout show_ll;
		public TextView storeName;
		// 头像
		public ImageView store_img;
		public TextView tejia;
		public ImageView thumb;
		TextView time;
		TextView title;
		public TextView update;
		public TextView yishou;
		public TextView zxzx;
	}

}
