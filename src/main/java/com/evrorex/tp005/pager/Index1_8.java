/*
 * Builds a home-screen pager: a pull-to-refresh list whose scrolling header holds a looping banner
 * with indicator dots, a two-item goods grid, a horizontal strip with the remaining goods, a news
 * strip and a mall-category strip, with a tool grid placed outside the header. Each request method
 * posts its parameters through setRequst with a tag, and onfinish branches on that tag to parse
 * the JSON reply with fastjson and rebuild the matching adapter. inData fires all seven requests;
 * it is called from the constructor, from initView and on every pull-to-refresh. The click
 * listeners set up in setOnclick read the lists that onfinish fills (mallList, mallCateList,
 * artiList, beans, comcateList, uscateList) by tapped position, so each list must stay in step
 * with the adapter on screen.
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

public class Index1_8 extends BasePager implements RefreshListView.OnRefreshListener,
		LazyViewPager.OnPageChangeListener, ViewPager.OnPageChangeListener {
	private List<EnterpriseBean> storeList;
	private int lbindex = 0;
	private boolean islubo = true;
	private LoopViewPager loopViewPager;
	private LinearLayout lldot;
	/**
	 * lbtList starts with the two placeholder entries from initViews and is replaced by the parsed
	 * "lbtindex1" reply; guanggaoList is not assigned in this class.
	 */
	private List<Def1LbtBean> lbtList,guanggaoList;
	/**
	 * oldPosition is the dot that gets reset to the normal background on the next page selection.
	 */
	private int currentItem, oldPosition;
	private Animation animation;
	private View reFview;
	private RefreshListView refresh_lv;
	private int clickIndex = 0;
	private ImageView image;
	/**
	 * Tool-grid entries: the "mainmenu" reply filtered on setting, plus a synthetic entry with mid
	 * 100 at the head and one with mid 101 at the tail; both the tool click switch and
	 * ToolsViewAdapter read from it.
	 */
	private ArrayList<TongYongBean> beans;
	private MallListAdapter goodsListAdapter;
	private MallListAdapter1 jiListAdapter;
	private MyGridView defult1List, toolsView;
	private HorizontalListView defult2List, sy_news_lv,mall_cate;
	/**
	 * Goods from the "goodsList" reply; indices 0 and 1 are shown in defult1List and indices from
	 * 2 on in defult2List.
	 */
	private List<MallBean> mallList;
	private ImageButton btn_right, qrcode, saixuan;
	private List<TongYongBean> tongYongBeans;
	/**
	 * Passed to startActivityForResult for the scanner, so the result comes back to MainActivity
	 * under this code.
	 */
	private static final int REQUEST_CODE_SCAN = 0;
	private List<ArticleListBean> artiList;
	/**
	 * mallCateList feeds the mall_cate strip; comcateList and uscateList come from the "company"
	 * and "aboutus" replies and are handed to CompanyShow by tool entries 100 and 101.
	 */
	private List<CateListBean> cateList,mallCateList,comcateList,uscateList;
	private SharedPrefUtil prefUtil;
	/**
	 * Filled only from a reply tagged "mainlist".
	 */
	private String phoneString = "";
	private String mCatid = "";
	private int itemid;
	private ToolsViewAdapter toolsViewAdapter;
	private TextView search;

	/**
	 * Sends the same seven requests that inData sends; initView then sends them again through
	 * inData.
	 */
	public Index1_8(Context context) {
		super(context);
		lbtRequest();
		mallcateRequest();
		cateRequest();
		GoodsListRequest();
		zxListRequest("", "");
		aboutusRequest();
		companyRequest();
	}

	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	/**
	 * The position last passed to inData, reused by onRefresh; it is 0 until inData first runs.
	 */
	private int mPosition;

	@SuppressLint("NewApi")
	@Override
	public View initView() {
		prefUtil = new SharedPrefUtil(context, "dianzan");
		View view = View.inflate(context, gRes.getLayoutId("index_2_1"),
				null);
		refresh_lv = (RefreshListView) view.findViewById(gRes
				.getViewId("refresh_lv"));
		btn_right = (ImageButton) view.findViewById(gRes
				.getViewId("imgv"));
		qrcode = (ImageButton) view.findViewById(gRes
				.getViewId("shoucang"));
		search=(TextView) view.findViewById(gRes.getViewId("search"));
		// The header is inflated on its own and added to refresh_lv so the banner and strips
		// scroll with the list; it is added before initRefresh_lv sets the adapter, which older
		// ListView versions require.
		reFview = View.inflate(context, gRes.getLayoutId("pager_index_gn8"), null);
		refresh_lv.addHeaderView(reFview);
		// toolsView and image are looked up in the outer layout, not the header, so they do not
		// scroll with the list.
		toolsView = (MyGridView) view
				.findViewById(gRes.getViewId("tools"));
		image = (ImageView) view
				.findViewById(gRes.getViewId("image"));
		defult1List = (MyGridView) reFview.findViewById(gRes
				.getViewId("defult1list"));
		sy_news_lv = (HorizontalListView) reFview
				.findViewById(gRes.getViewId("sy_news_lv"));
		defult2List = (HorizontalListView) reFview
				.findViewById(gRes.getViewId("defult2list"));
		mall_cate = (HorizontalListView) reFview
				.findViewById(gRes.getViewId("mall_cate"));
		lldot = (LinearLayout) reFview.findViewById(gRes
				.getViewId("ll"));
		// lldot must already be found here, because initViews adds the placeholder dots to it.
		initViews(reFview);
		initRefresh_lv();
		inData(mPosition);
		return view;
	}

	// 请求网络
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

	/**
	 * The adapter has no rows; the list exists only to scroll its header and to report
	 * pull-to-refresh to onRefresh.
	 */
	private void initRefresh_lv() {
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
		refresh_lv.setOnRefreshListener(this);
	}

	// refreshListView --滚动距离
	public int getScrollY() {

		View c = refresh_lv.getChildAt(0);
		if (c == null) {
			return 0;
		}

		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
		int top = c.getTop();

		return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
	}

	/**
	 * Holds the views the adapters look up; each getView creates a new one and inflates a fresh
	 * view without reusing convertView, so it only groups lookups.
	 */
	public class viewHolder {
		public ImageView thumb, logo,store_img;
		public TextView storeName, fans, tejia, update, ind, address,price,
				hits, yishou, dianzan,zxzx,introduce;
		public LinearLayout show_ll, img_ll,ll;
		ImageView image;
		public HorizontalListView horizon_list;
		public RelativeLayout item;
		TextView author;
		TextView pinglun;
		TextView time;
		TextView title;
	}

	/**
	 * One title row per mall category; getItem returns the position, not the bean, and a null bean
	 * leaves the layout's default text.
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
					gRes.getLayoutId("item_index_mallcate_list_gn8"), null);
			viewHolder.title = (TextView) v.findViewById(gRes
					.getViewId("title"));
			CateListBean enterpriseBean = mList.get(position);
			if (enterpriseBean != null) {
				viewHolder.title.setText(enterpriseBean.catname);
			}

			return v;
		}

	}

	/**
	 * Caps the count at 2, so this grid shows mallList[0] and mallList[1]. Example: 5 goods give 2
	 * rows.
	 */
	class MallListAdapter extends BaseAdapter {
		private List<MallBean> mList;

		public MallListAdapter(List<MallBean> mallList) {
			mList = mallList;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			viewHolder viewHolder = new viewHolder();
			View v = View.inflate(context,
					gRes.getLayoutId("item_index_goods_list_gn8"), null);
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
						.placeholder(gRes.getDrawableId("defaultbj"))// 设置默认图片
						.error(gRes.getDrawableId("defaultbj")) // 设置加载失败时图片
						.into(viewHolder.thumb);// 给哪个imageView设置图片
				viewHolder.introduce.setText("" + enterpriseBean.introduce);
				viewHolder.title.setText("" + enterpriseBean.title);
			}

			return v;
		}

	}

	/**
	 * Shows the goods after the first two, reading index position + 2. Example: 5 goods give 3
	 * rows and row 0 shows mallList[2]; 2 or fewer goods give 0 rows. defult2List's click handler
	 * uses the same +2 offset.
	 */
	class MallListAdapter1 extends BaseAdapter {
		private List<MallBean> mList;

		public MallListAdapter1(List<MallBean> mallList) {
			mList = mallList;
		}

		@Override
		public int getCount() {
			return mList.size() > 2 ? mList.size() - 2 : 0;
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
					gRes.getLayoutId("item_index_goods_list_gn8_1"), null);
			viewHolder.thumb = (ImageView) v.findViewById(gRes
					.getViewId("thumb"));
			
			MallBean enterpriseBean = mList.get(position + 2);
			if (enterpriseBean != null) {
				Picasso.with(context)
						.load(MCResource.valueOf(enterpriseBean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))// 设置默认图片
						.error(gRes.getDrawableId("defaultbj")) // 设置加载失败时图片
						.into(viewHolder.thumb);// 给哪个imageView设置图片

			}

			return v;
		}

	}

	/**
	 * Reads the outer artiList by position instead of its own data; it is built with artiList in
	 * onfinish, so both hold the same items.
	 */
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {

		public GridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		private ImageView zhiding, image;
		private LinearLayout ll;
		private TextView title, body, author, pinglun, time;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context,
					gRes.getLayoutId("zx_gridview_item_8"), null);
			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			Picasso.with(context)
					.load(MCResource.valueOf(artiList.get(position).thumb))
					.placeholder(gRes.getDrawableId("defaultbj"))// 设置默认图片
					.error(gRes.getDrawableId("defaultbj")) // 设置加载失败时图片
					.into(image);// 给哪个imageView设置图片
			title.setText(artiList.get(position).title);
			return view;
		}

	}

	// 初始化布局
	private void initViews(View view) {
		loopViewPager = (LoopViewPager) view.findViewById(gRes
				.getViewId("pager"));
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);
		lbtList = new ArrayList<Def1LbtBean>();
		Def1LbtBean bean = new Def1LbtBean();
		bean.thumb = "";
		bean.image_url = "";
		Def1LbtBean bean1 = new Def1LbtBean();
		bean1.thumb = "";
		bean1.image_url = "";
		lbtList.add(bean);
		lbtList.add(bean1);
		lldot.removeAllViews();
		// One dot per banner entry, each with the "btn" background and a 10 px left margin, so dot
		// index matches page index in onPageSelected.
		for (Def1LbtBean lbtBean : lbtList) {
			ImageView imageView2 = new ImageView(context);
			imageView2.setBackgroundResource(gRes.getDrawableId("btn"));
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(10, 0, 0, 0);
			imageView2.setLayoutParams(layoutParams);
			lldot.addView(imageView2);
			lldot.setGravity(Gravity.CENTER);
		}
		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(),
				lbtList));
	}

	// 轮播数据
	private void lbtRequest() {
		loopViewPager.isStop = true;
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "2");
		setRequst(params, "lbtindex1");
	}

	// 首页中间楼层数据
	private void GoodsListRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "10");
		setRequst(params, "goodsList");
	}

	// 公告数据
	private void zxListRequest(String catid, String keyword) {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("pagenum", "10");
		setRequst(params, "list1");
	}

	// 分类请求
	private void cateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("ctype", "4");
		setRequst(params, "mainmenu");
	}

	// 分类请求
	private void mallcateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("mid", "16");
		params.put("ctype", "2");
		setRequst(params, "mallcate1");
	}

	// 企业简介数据
	private void companyRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "show_store");
		params.put("type", "6");
		params.put("is_show", "1");
		params.put(
				"userid",
				MyApplication.getInstance().getApplicationContext()
						.getResources().getString(R.string.siteid));
		setRequst(params, "company");
	}
	
	/**
	 * Fills uscateList through the "aboutus" branch of onfinish.
	 */
	private void aboutusRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "show_store");
		params.put("type", "6");
		params.put(
				"userid",
				MyApplication.getInstance().getApplicationContext()
						.getResources().getString(R.string.siteid));
		setRequst(params, "aboutus");
	}
	// 设置监听
	@Override
	public void setOnclick() {
		qrcode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The cast requires context to be a MainActivity, and the scan result is delivered
				// there.
				Intent intent = new Intent(context, CaptureActivity.class);
				((MainActivity) context).startActivityForResult(intent,
						REQUEST_CODE_SCAN);
			}
		});

		btn_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, Center_Index.class);
				context.startActivity(i);
			}
		});
		
		// mallCateList is replaced only together with the strip's adapter in onfinish, so arg2
		// indexes the category shown.
		mall_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent i = new Intent(context, MallList.class);
				i.putExtra("id", mallCateList.get(arg2).catid);
				i.putExtra("name", mallCateList.get(arg2).catname);
				context.startActivity(i);
			}
		});

		// Dispatches on the tapped entry's mid: known list modules open after startAct's 300 ms
		// delay, 100 and 101 open CompanyShow at once, and any other mid does nothing.
		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				int mid=beans.get(position).mid;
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
			    case 5:
					startAct(SellList.class);
					break;
				case 6:
					startAct(BuyList.class);
					break;
				case 7:
					startAct(QuoteList.class);
					break;
				case 19:
					startAct(Category.class);
					break;
				case 9:
					startAct(JobList.class);
					break;
				case 22:
					startAct(InfoList.class);
					break;
				case 13:
					startAct(BrandList.class);
					break;
				case 16:
					startAct(Mall.class);
					break;
				case 8:
					startAct(ExhibitList.class);
					break;
				case 21:
					startAct(ArticleList.class);
					break;
				case 100:
					try {
						// Clears every category's flag and sets the first, so CompanyShow opens
						// with the first item marked and id 0; a null or empty list throws here
						// and the catch shows a toast instead.
						for (int i = 0; i < comcateList.size(); i++) {
							comcateList.get(i).flag = false;
						}
						comcateList.get(0).flag = true;
						Intent i1 = new Intent(context, CompanyShow.class);
						i1.putExtra("id", 0);
						i1.putExtra("data", (Serializable) comcateList);
						context.startActivity(i1);
					} catch (Exception e) {
						e.printStackTrace();
					alertToast("暂无数据");
					}
					
					break;
				case 101:
					try {
						// Same as case 100 but with the "aboutus" categories.
						for (int i = 0; i < uscateList.size(); i++) {
							uscateList.get(i).flag = false;
						}
						uscateList.get(0).flag = true;
						Intent i = new Intent(context, CompanyShow.class);
						i.putExtra("id", 0);
						i.putExtra("data", (Serializable) uscateList);
						context.startActivity(i);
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

		// Positions map straight to mallList because MallListAdapter shows indices 0 and 1.
		defult1List.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				try {
					Intent intent = new Intent(context, MallShow.class);
					intent.putExtra("id", mallList.get(arg2).itemid);
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		defult2List.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				try {
					Intent intent = new Intent(context, MallShow.class);
					// The +2 offset matches MallListAdapter1, which starts at mallList[2].
					intent.putExtra("id", mallList.get(arg2 + 2).itemid);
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
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				
				try {
					Intent i = new Intent(context, ArticleShow.class);
					// artiList is the same list GridViewAdapter draws, so position picks the
					// tapped article; catid is sent empty.
					i.putExtra("id", artiList.get(position).itemid);
					i.putExtra("catid", "");
				
					context.startActivity(i);

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

	};

	@Override
	protected void onfinish(String content, String threadName) {
			if (threadName.equals("lbtindex1")) {
			try {
			// Replies of 8 characters or fewer are ignored and the current banner stays.
			if (content.length() > 8) {
				lbtList = JSON.parseArray(content, Def1LbtBean.class);
				// The dots are cleared before the size check, so a parsed empty list leaves no
				// dots while the pager keeps its old adapter.
				lldot.removeAllViews();
				if(lbtList!= null && lbtList.size() > 0){
					for (Def1LbtBean lbtBean : lbtList) {
						ImageView imageView2 = new ImageView(context);
						imageView2.setBackgroundResource(gRes.getDrawableId("btn"));
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						layoutParams.setMargins(10, 0, 0, 0);
						imageView2.setLayoutParams(layoutParams);
						lldot.addView(imageView2);
						lldot.setGravity(Gravity.CENTER);
					}
					// Dots are rebuilt for the new list before the new adapter is set, so their
					// count equals the page count.
					loopViewPager.stopImageTimerTask();
					loopViewPager.setAdapter(new MyAdapter(context, lbtList));
				}
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (threadName.equals("mallcate1")) {
			// Kept unchanged when the reply is empty or does not parse, so item clicks index the
			// list the grid shows.
			try {
			List<CateListBean> cateResult = JSON.parseArray(content, CateListBean.class);
			if (cateResult != null && cateResult.size() > 0) {
				mallCateList = cateResult;
				MallCateAdapter mallCateAdapter = new MallCateAdapter(
						mallCateList);
				mall_cate.setAdapter(mallCateAdapter);
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (threadName.equals("goodsList")) {
			try {
				// An empty or failed reply keeps mallList, which the shown goods' taps read.
				List<MallBean> parsedMall = JSON.parseArray(content, MallBean.class);
				if (parsedMall != null && parsedMall.size() > 0) {
					mallList = parsedMall;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Both goods adapters are rebuilt from the same mallList, so the first two and the
			// rest always split one list.
			if (mallList != null && mallList.size() > 0) {
				goodsListAdapter = new MallListAdapter(mallList);
				defult1List.setAdapter(goodsListAdapter);

				jiListAdapter = new MallListAdapter1(mallList);
				defult2List.setAdapter(jiListAdapter);
			}
		} else if (threadName.equals("mainmenu")) {
			try {
				tongYongBeans = JSON.parseArray(content, TongYongBean.class);
				
				// Keeps only entries whose setting is "1"; a null tongYongBeans or setting throws,
				// and the catch leaves beans as it was.
				ArrayList<TongYongBean> filtered=new ArrayList<TongYongBean>();
				for(int i=0;i<tongYongBeans.size();i++){
					if(tongYongBeans.get(i).setting.equals("1")){
						filtered.add(tongYongBeans.get(i));
					}
				}
				beans=filtered;
				// Example: 3 entries with 2 set to "1" give 4 tiles: mid 100, the two kept
				// entries, then mid 101.
				TongYongBean bean1=new TongYongBean();
				bean1.mid=100;
				bean1.name="企业简介";
				TongYongBean bean2=new TongYongBean();
				bean2.mid=101;
				bean2.name="关于我们";
				beans.add(0, bean1);
				beans.add(bean2);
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
				// A reply without an item_value key throws JSONException, which the catch absorbs
				// and leaves phoneString unchanged.
				JSONObject json = new JSONObject(content);
				if (json != null) {
					phoneString = json.getString("item_value");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (threadName.equals("aboutus")) {
			try {
				// Replaced even by a null parse result; case 101 of the tool grid then falls into
				// its catch.
				uscateList = JSON.parseArray(content, CateListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (threadName.equals("list1")) {
			// A reply that cannot be parsed is taken as an empty one.
			List<ArticleListBean> artiResult = null;
			try {
				artiResult = JSON.parseArray(content, ArticleListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The news strip keeps its old list and adapter on an empty reply, so taps still match
			// what is shown.
			if (artiResult != null && artiResult.size() > 0) {
				artiList = artiResult;
				gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(
						artiList, context);
				sy_news_lv.setAdapter(gridViewAdapter);
			} else {
				alertToast("抱歉，暂无相关数据");
			}

		} else if (threadName.equals("company")) {
			try {
				// Replaced even by a null parse result; case 100 of the tool grid then falls into
				// its catch.
				comcateList = JSON.parseArray(content, CateListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		refresh_lv.onRefreshComplete();
	}

	/**
	 * 轮播图片监听器
	 */
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		try {
			// oldPosition starts at 0, so the first call resets dot 0. If the new dot index is out
			// of range, getChildAt returns null and the catch skips the update, which can leave
			// currentItem and oldPosition unchanged.
			View oldDot = lldot.getChildAt(oldPosition);
			if (oldDot != null) {
				oldDot.setBackgroundResource(gRes.getDrawableId("btn"));
			}
			lldot.getChildAt(arg0).setBackgroundResource(
					gRes.getDrawableId("btn_cur"));
			currentItem = arg0;
			oldPosition = arg0;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	/**
	 * Keeps its own reference to the list passed in, so reassigning the outer lbtList does not
	 * change the pages until a new adapter is set.
	 */
	private class MyAdapter extends PagerAdapter {
		private Context mContext;
		private ArrayList<View> mAdView = new ArrayList<View>();
		private List<Def1LbtBean> lbtList;

		public MyAdapter(Context context, List<Def1LbtBean> mAdList) {
			mContext = context;
			lbtList = mAdList;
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
			String imageUrl = lbtList.get(position).getThumb();
			final String title = lbtList.get(position).getUrl();

			View view = LayoutInflater.from(mContext).inflate(
					gRes.getLayoutId("header_viewpager"), null); // 添加页卡
			ImageView imageView = (ImageView) view.findViewById(gRes
					.getViewId("header_imageview"));
			Picasso.with(context)
					.load(MCResource.valueOf(imageUrl))
					.placeholder(gRes.getDrawableId("default_gg"))// 设置默认图片
					.error(gRes.getDrawableId("default_gg")) // 设置加载失败时图片
					.into(imageView);// 给哪个imageView设置图片
			// position is captured per page, so each tap reads the entry the page was built from.
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Banners with a null or empty link ignore the tap.
					if (lbtList.get(position).image_url == null || lbtList.get(position).image_url.equals("")) {
						return;
					}
					Intent it = new Intent(context, WebViewActivty.class);
					it.putExtra("data", lbtList.get(position).image_url);
					it.putExtra("title", lbtList.get(position).title);
					context.startActivity(it);
				}
			});
			container.addView(view);// 添加页卡
			return view; // 返回页卡
		}

		/**
		 * Pages are removed from the container when the pager destroys them.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	@Override
	public void onRefresh() {
		inData(mPosition);
	}

	/**
	 * 延迟300毫秒跳转页面
	 * 
	 * @param ac
	 *            目标页面
	 */
	private void startAct(final Class<?> ac) {
		// The Handler is created on the calling thread; here that is the UI thread of the click
		// listener, so the activity starts there 300 ms after the tap.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				Intent i = new Intent(context.getApplicationContext(), ac);
				context.startActivity(i);
			}
		}, 300);

	}

	/**
	 * Reads the outer beans by position rather than its own data; it is built with beans, so both
	 * agree. A null or empty thumb shows the default icon, and Picasso falls back to the same icon
	 * while loading or on error.
	 */
	class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
		private TextPaint tp;

		public ToolsViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = View.inflate(context,
					gRes.getLayoutId("tanchuang_listview_item"), null);
			LinearLayout llbg = (LinearLayout) view.findViewById(gRes
					.getViewId("rl"));
			ImageView image = (ImageView) view.findViewById(gRes
					.getViewId("image"));
			TextView name = (TextView) view.findViewById(gRes
					.getViewId("name"));
			name.setTextColor(Color.parseColor("#555555"));
			llbg.setBackgroundColor(Color.parseColor("#ffffff"));

			String temp = beans.get(position).thumb;
			if (temp != null) {
				if (temp.equals("")) {
					image.setImageResource(gRes.getDrawableId("mallquantu1"));
				} else {
					Picasso.with(context)
							.load(MCResource.valueOf(temp))
							.placeholder(
									gRes.getDrawableId("mallquantu1"))// 设置默认图片
							.error(gRes.getDrawableId("mallquantu1")) // 设置加载失败时图片
							.into(image);// 给哪个imageView设置图片

				}
			} else {
				image.setImageResource(gRes.getDrawableId("mallquantu1"));

			}
			// Position 0 and the last position get fixed icons, matching the synthetic mid 100 and
			// mid 101 entries added in onfinish. Example: with 4 beans, position 0 gets
			// companyprofile4 and position 3 gets aboutus4.
			if (position == 0) {
				image.setImageResource(gRes.getDrawableId("companyprofile4"));

			} else if (position == beans.size() - 1) {
				image.setImageResource(gRes.getDrawableId("aboutus4"));

			}
			name.setText(beans.get(position).name);

			return view;
		}

	}
}
