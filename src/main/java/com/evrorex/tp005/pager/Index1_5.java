/*
 * Builds a home screen page whose scrolling content is a single header view inside a
 * pull-to-refresh list. The header holds a looping banner pager with dot indicators, two
 * single-image ads, a tool grid, a mall category grid and a goods grid. Each block is filled by
 * its own request, sent through setRequst with a tag; onfinish dispatches on that tag, parses the
 * JSON with fastjson, installs a new adapter and then ends the refresh spinner. inData sends the
 * full set of requests, and both initView and onRefresh go through it. setOnclick wires the grids,
 * ads and buttons to other activities, reading the lists that onfinish last stored.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.evrorex.tp005.view.RefreshListView.OnRefreshListener;
import com.evrorex.tp005.view.RefreshListView.ScrollViewListener;
import com.qualevik.templte.R;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 首页网络
 *
 */
public class Index1_5 extends BasePager implements OnRefreshListener,
		LazyViewPager.OnPageChangeListener, ViewPager.OnPageChangeListener {
	/**
	 * The list has no rows of its own: reFview is added as its header, so all page content scrolls
	 * with the list and can be pulled to refresh.
	 */
	private RefreshListView refresh_lv;
	private View reFview;
	private LoopViewPager loopViewPager;
	/**
	 * Holds one dot ImageView per banner, and child index i stands for banner page i;
	 * onPageSelected relies on that match.
	 */
	private LinearLayout lldot;
	// 刷新列表模块开始-------------
	private List<Def1LbtBean> lbtList;
	private ToolsViewAdapter toolsViewAdapter;
	private List<CateListBean> cateList;
	private MyGridView defult2List;
	private MyGridView toolsView, mall_cate;
	private TextView search;
	private ImageView guanggao, guanggao2, image;
	private List<Def1LbtBean> guanggaoList;
	private List<MallBean> mallList;
	private MallListAdapter jiListAdapter;
	private List<CateListBean> mallCateList;
	private List<ArticleListBean> artiList;
	private ImageButton btn_right;
	private ImageButton qrcode;
	private ImageButton saixuan;
	private Animation animation;
	private int itemid;
	private List<EnterpriseBean> storeList;
	
	/**
	 * Sends six of the data requests at construction; inData later repeats them and adds the
	 * company and about-us requests.
	 */
	public Index1_5(Context context) {
		super(context);
		lbtRequest();
		mallcateRequest();
		cateRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		GoodsListRequest();
	}

	@Override
	@SuppressLint("NewApi")
	public View initView() {
		prefUtil = new SharedPrefUtil(context, "dianzan");
		View view = View.inflate(context, gRes.getLayoutId("index_2"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes
				.getViewId("refresh_lv"));
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
		search = (TextView) view.findViewById(gRes.getViewId("search"));
		reFview = View.inflate(context,
				gRes.getLayoutId("pager_index_gn5"), null);
		// The header is added before initRefresh_lv calls setAdapter; older Android versions throw
		// if addHeaderView comes after setAdapter.
		refresh_lv.addHeaderView(reFview);
		toolsView = (MyGridView) view.findViewById(gRes.getViewId("tools"));
		
		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		// The title bar image starts fully transparent; the scroll listener in initRefresh_lv
		// fades it in as the list scrolls.
		image.setAlpha(0.0F);
		
		defult2List = (MyGridView) reFview.findViewById(gRes
				.getViewId("defult2list"));
		mall_cate = (MyGridView) reFview.findViewById(gRes
				.getViewId("mall_cate"));
		lldot = (LinearLayout) reFview.findViewById(gRes
				.getViewId("ll"));
		guanggao = (ImageView) reFview.findViewById(gRes
				.getViewId("guanggaowei"));
		guanggao2 = (ImageView) reFview.findViewById(gRes
				.getViewId("guanggaowei2"));
		//加载listview轮播
		initViews(reFview);
		// Must run after initViews, because the first inData answers write into the pager and the
		// dot container that initViews sets up.
		initRefresh_lv();
		inData(mPosition);
		return view;
	}

	@Override
	public void inData(int position) {
		// Stored so that onRefresh can reload with the same position.
		mPosition = position;

		// 加载轮播图
		lbtRequest();
		// 加载广告
		guangGaoRequest1();
		guangGaoRequest2();
		// 分类request
		mallcateRequest();

		cateRequest();
		
		//商品生意
		
		GoodsListRequest();
		// These two answers are only stored; they feed the synthetic "企业简介" and "关于我们" tool
		// entries (mid 100 and 101) when those are clicked.
		companyRequest();
		aboutusRequest();
	}

	// 刷新列表的实现
	private void initRefresh_lv() {
		// The adapter reports zero rows, so the list draws only its header views; an adapter is
		// still set because a ListView shows nothing until it has one.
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
		refresh_lv.setScrollViewListener(new ScrollViewListener() {

			@Override
			@SuppressLint("NewApi")
			public void onScrollChanged(AbsListView view,
					int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				// Alpha is scrollY divided by 500, cast to float first so it is not integer
				// division; scrollY 250 gives 0.5 and 500 gives full opacity.
				image.setAlpha((float)getScrollY()/500);
			}
		});
	}
	
	/**
	 * 监听Listview
	 * 
	 * @return 列表的滚动距离
	 */
	public int getScrollY() {
		// Estimates the scroll distance from the first visible child alone, on the assumption that
		// every row above it has the same height as that child; it returns 0 when the list has no
		// children.
		View c = refresh_lv.getChildAt(0);
		int scrollY;
		if (c == null) {
			scrollY = 0;
		} else {
			int firstVisiblePosition=refresh_lv.getFirstVisiblePosition();
			int top = c.getTop();
			// Example: first visible position 2, child top -30, height 400 gives 30 + 800 - 400 =
			// 430.
			scrollY = -top + firstVisiblePosition * c.getHeight()
					- c.getHeight();
		}
		return scrollY;
	}

	private int clickIndex = 0;
	private String mCatid = "";

	private int mPosition;

    private int currentItem;  
    private int oldPosition = 0;   
    private int lbindex = 0; 
    private boolean islubo = true;
	// 轮播图初始化
	private void initViews(View view) {
		loopViewPager = (LoopViewPager)view. findViewById(gRes.getViewId("pager"));
		 // Keeps two pages on each side of the current one alive, so the banner images are not
		 // rebuilt on every swipe.
		 loopViewPager.setOffscreenPageLimit(2);//对缓存的pagerview个数进行设置
		 loopViewPager.setBoundaryCaching(true);
		 loopViewPager.setOnPageChangeListener(this);
		 	lbtList = new ArrayList<Def1LbtBean>();
			// Two placeholder banners with empty thumb and image_url give the pager and dots two
			// pages before the server answers; because image_url is empty, clicking them does
			// nothing.
			Def1LbtBean item4 = new Def1LbtBean();
			 item4.thumb="";
			item4.image_url = "";
			Def1LbtBean item5 = new Def1LbtBean();
			item5.thumb="";
			item5.image_url = "";
			lbtList.add(item4);
			lbtList.add(item5);
			
			// Cleared first so that calling this again does not stack extra dots.
			lldot.removeAllViews();
			//动态添加widget
			for (Def1LbtBean bean : lbtList) {
				ImageView iv = new ImageView(context);
				iv.setBackgroundResource(gRes.getDrawableId("btn"));
				LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				lp.setMargins(10, 0, 0, 0);
				iv.setLayoutParams(lp);
				lldot.addView(iv);
				lldot.setGravity(Gravity.CENTER);
			}
			//为viewpager初始化适配器
			loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
	}

	/**
	 * 页卡内容 轮播
	 * 
	 *
	 */
	private class MyAdapter extends PagerAdapter {
		
		/**
		 * Used only to inflate the page layout in instantiateItem.
		 */
		private Context mContext;
		private ArrayList<View> mAdView;
		/**
		 * Each adapter keeps the list it was built with; when the banner data changes, a new
		 * adapter is built rather than this list being changed.
		 */
		private List<Def1LbtBean> lbtList;

		public MyAdapter(Context context, List<Def1LbtBean> list) {
			mAdView = new ArrayList<View>();
			// 上下文
			mContext = context;
			this.lbtList = list;
		}

		@Override
		public int getCount() {
			return lbtList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// Identity comparison works because instantiateItem returns the page view itself as
			// the key object.
			return view == obj;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// The thumb is shown through Picasso, with default_gg used both while loading and when
			// the load fails.
			String imageUrl = lbtList.get(position).getThumb();
			lbtList.get(position).getUrl();

			View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager")
					 , null);
			ImageView iamge = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
			Picasso.with(context).load(MCResource.valueOf(imageUrl))
			.placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(iamge);
			// The page's final position is captured, so each click reads its own bean; a
			// WebViewActivty opens only when that bean's image_url is non-empty, with the URL as
			// "data" and the title as "title".
			iamge.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (lbtList.get(position).image_url != null && !lbtList.get(position).image_url.equals("")) {
						Intent it = new Intent(context,
								WebViewActivty.class);
						it.putExtra("data", lbtList.get(position).image_url);
						it.putExtra("title", lbtList.get(position).title);
						context.startActivity(it);
					}
				}
			});

			// The adapter adds the page to the container itself; destroyItem removes it again when
			// the pager drops the page.
			container.addView(view);
			return view;
		}

		/**
		 * Pages are removed from the container when the pager discards them.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

	}

	// 广告位
	private void lbtRequest() {
		loopViewPager.isStop = true;
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "2");
		// The tag "lbtindex1" routes the answer to the banner branch of onfinish; itemid "2"
		// selects the ad slot, while the ad requests below use 7 and 8 with their own tags.
		setRequst(params, "lbtindex1");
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
	
	private void GoodsListRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "10");
		// Asks for 10 goods; the answer fills mallList and the defult2List grid under the tag
		// "goodsList".
		setRequst(params, "goodsList");
	}

	private SharedPrefUtil prefUtil;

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
	private List<CateListBean> comcateList;
	private void companyRequest() {

		RequestParams params = new RequestParams();
		params.put("act", "show_store");
		params.put("type", "6");
		params.put("is_show", "1");
		// userid is read from the siteid string resource; this request differs from aboutusRequest
		// only by is_show=1, and both answers are parsed as CateListBean lists.
		params.put("userid", MyApplication.getInstance().getApplicationContext().getResources().getString(R.string.siteid));
		setRequst(params, "company");
	}
	private List<CateListBean> uscateList;
	private void aboutusRequest() {

		RequestParams params = new RequestParams();
		params.put("act", "show_store");
		params.put("type", "6");
		params.put("userid", MyApplication.getInstance().getApplicationContext().getResources().getString(R.string.siteid));
		setRequst(params, "aboutus");
	}
	private void zcRequest(String itemId) {
		RequestParams params = new RequestParams();
		params.put("act", "clike");
		params.put("mid", "4");
		params.put("itemid", itemId);
		params.put("op", "1");
		setRequst(params, "aritclezc1");
	}
	@Override
	public void setOnclick() {
		qrcode.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The cast requires the hosting context to be MainActivity; the scan result comes
				// back to that activity's onActivityResult with REQUEST_CODE_SCAN.
				Intent intent = new Intent(context, CaptureActivity.class);
				((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);
			}
		});
		btn_right.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						Center_Index.class);
				context.startActivity(intent);
			}
		});
		mall_cate.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// mallCateList is the same list the MallCateAdapter was built from, so grid
				// positions map straight to its entries.
				Intent intent = new Intent(context, MallList.class);
				intent.putExtra("mycatid", mallCateList.get(position).typeid);
				intent.putExtra("name", mallCateList.get(position).typename);
				context.startActivity(intent);
			}
		});
		
		// 给展示列表设置监听(工具列表)
		toolsView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// beans is the same list shown by ToolsViewAdapter, so position indexes it
				// directly; mid picks the destination, and any mid without a case falls to default
				// and does nothing.
				int mid = beans.get(position).mid;
				switch (mid) {
				case 0:// 首页
					startAct(Home.class);
					break;
				case 2:// 个人中心
					startAct(Center_Index.class);
					break;
				case 4:// 企业名录
					startAct(EnterpriseList.class);
					break;
				case 5:// 会员供应
					startAct(SellList.class);
					break;
				case 6:// 会员求购
					startAct(BuyList.class);
					break;
				case 7:// 产品报价
					startAct(QuoteList.class);
					break;
				case 8:// 展会
					startAct(ExhibitList.class);
					break;
				case 9:// 人才招聘
					startAct(JobList.class);
					break;
				case 13:// 品牌展示
					startAct(BrandList.class);
					break;
				case 16:// 商城
					startAct(Mall.class);
					break;
				case 19:// 分类
					startAct(Category.class);
					break;

				case 21:// 文章
					startAct(ArticleList.class);
					break;
				case 22:// 资讯
					startAct(InfoList.class);
					break;
				case 100:
					try {
						// Clears the flag on every entry and sets it only on the first, then
						// passes the whole list; a null list, an empty list or a list that is not
						// Serializable throws, and the catch shows the "暂无数据" toast instead.
						for(int i = 0;i<comcateList.size();i++){
							comcateList.get(i).flag = false;
						}
						comcateList.get(0).flag = true;
						Intent intent = new Intent(context,
								CompanyShow.class);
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
							// Same flow as case 100, but with the about-us list from
							// aboutusRequest.
							for(int i = 0;i<uscateList.size();i++){
								uscateList.get(i).flag = false;
							}
							uscateList.get(0).flag = true;
							Intent intent = new Intent(context,
									CompanyShow.class);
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
		defult2List.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					Intent intent = new Intent(context,
							ArticleShow.class);
					intent.putExtra("id", artiList.get(position).itemid);
					intent.putExtra("catid", "");
					context.startActivity(intent);
				} catch (Exception e) {
				}
			}
		});
		// The grid shows goods (no articles are loaded here), so the goods listener is set last:
		// only the last listener set on defult2List takes effect.
		defult2List.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					Intent intent = new Intent(context,
							MallShow.class);
					// A null mallList, or an index past its end, throws and is caught, so the
					// click does nothing.
					intent.putExtra("id", mallList.get(position).itemid);
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		search.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,
						SerchFylist.class);
				context.startActivity(intent);
			}
		});
	}
	/**
	 * Request code passed with the QR scan intent so MainActivity can identify the result.
	 */
	private static final int REQUEST_CODE_SCAN = 0;
	/**
	 * Holds the server menu entries whose setting is "1", plus the two synthetic entries at the
	 * front and end; ToolsViewAdapter and the tool click listener both read it.
	 */
	private ArrayList<TongYongBean> beans;
	private List<TongYongBean> tongYongBeans;
	
	
	@Override
	protected void onfinish(String content, String threadName) {
		if (threadName.equals("lbtindex1")) {
			try {
			// Answers of 8 characters or fewer are skipped, which leaves the current banners and
			// dots unchanged.
			if (content.length() > 8) {
				lbtList = JSON.parseArray(content, Def1LbtBean.class);
				// The dots are cleared before the emptiness check, so a parsed but empty array
				// removes every dot while the old pages stay in the pager.
				lldot.removeAllViews();
				//动态添加widget
				if (lbtList != null&&lbtList.size()>0) {
					for (Def1LbtBean bean : lbtList) {
						ImageView iv = new ImageView(context);
						iv.setBackgroundResource(gRes.getDrawableId("btn"));
						LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						lp.setMargins(10, 0, 0, 0);
						iv.setLayoutParams(lp);
						lldot.addView(iv);
						lldot.setGravity(Gravity.CENTER);
					}
					
					// The auto-scroll timer is stopped before the adapter is replaced, so it does
					// not run against the old page set.
					loopViewPager.stopImageTimerTask();
					loopViewPager.setAdapter(new MyAdapter(context, lbtList));
				}
				
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (threadName.equals("guangGao1")) {
			try {
				// This local list shadows the banner field; only its first element is used, and an
				// empty array throws IndexOutOfBoundsException, which is caught, so the ad keeps
				// whatever it showed before.
				final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb))
				.placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggao);
				guanggao.setOnClickListener(new OnClickListener() {
					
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
		} else if (threadName.equals("guangGao2")) {
			try {
				// Same handling as guangGao1, applied to the second ad view.
				final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb))
				.placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggao2);
				guanggao2.setOnClickListener(new OnClickListener() {
					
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
		} else if (threadName.equals("mallcate1")) {
			List<CateListBean> cateResult = JSON.parseArray(content, CateListBean.class);
			// A null or empty result keeps the previous mallCateList and adapter.
			if (cateResult != null&&cateResult.size()>0) {
				mallCateList = cateResult;
				MallCateAdapter mallCateAdapter = new MallCateAdapter(mallCateList);
				mall_cate.setAdapter(mallCateAdapter);
			}
		}  else if (threadName.equals("goodsList")) {
			try {
			// mallList is replaced even when the new list is empty, while the old adapter stays; a
			// click then reads the new list and the exception it throws is caught in the listener.
			mallList = JSON.parseArray(content, MallBean.class);
			if (mallList != null&&mallList.size()>0) {
				jiListAdapter = new MallListAdapter(mallList);
				defult2List.setAdapter(jiListAdapter);
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (threadName.equals("mainmenu")) {
			try {
				tongYongBeans = JSON.parseArray(content, TongYongBean.class);

				ArrayList<TongYongBean> filtered = new ArrayList<TongYongBean>();
				// Keeps only entries whose setting is "1"; an entry with a null setting throws,
				// and the catch skips the whole menu update.
				for (int i = 0; i < tongYongBeans.size(); i++) {
					if (tongYongBeans.get(i).setting.equals("1")) {
						filtered.add(tongYongBeans.get(i));
					}
				}
				beans = filtered;
				TongYongBean tb1 = new TongYongBean();
				tb1.mid = 100;
				tb1.name = "企业简介";
				
				TongYongBean tb2 = new TongYongBean();
				tb2.mid = 101;
				tb2.name = "关于我们";

				// Example: two entries pass the filter, so beans gets 4 items: position 0 is 企业简介,
				// positions 1 and 2 are server entries, and position 3 is 关于我们. ToolsViewAdapter
				// depends on this first and last placement.
				beans.add(0, tb1);
				beans.add(tb2);

				if (beans != null) {
					toolsViewAdapter = new ToolsViewAdapter(beans, context);
					toolsView.setAdapter(toolsViewAdapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (threadName.equals("mainlist")) {
			try {
				JSONObject object = new JSONObject(content);
				if (object != null) {
					// org.json getString throws when item_value is missing, and the catch keeps
					// phoneString unchanged.
					phoneString = object.getString("item_value");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (threadName.equals("aboutus")) {
			try {
				// Only stored; it is read when the about-us tool entry is clicked.
				uscateList = JSON.parseArray(content, CateListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (threadName.equals("company")) {
			try {
				
				comcateList = JSON.parseArray(content, CateListBean.class);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Runs after every tagged answer, whichever branch ran, so each of the parallel requests
		// ends the refresh indicator when it arrives.
		refresh_lv.onRefreshComplete();
	}

	private String phoneString = "";

	/**
	 * A plain bag of view references; the adapters here build a fresh one on each getView call and
	 * never store it on the row.
	 */
	public class viewHolder {
		TextView author, title, pinglun;
		public TextView price, introduce, ind, address, tejia, fans, dianzan,
				hits, yishou, update, zxzx;
		public ImageView thumb, store_img, logo;
		public HorizontalListView horizon_list;
		public LinearLayout img_ll, ll;
		public RelativeLayout item;
		public LinearLayout show_ll;
		public TextView storeName;
		TextView time;
	}

	/*
	 * 产品列表配置适配器
	 */
	class MallListAdapter extends BaseAdapter {
		private List<MallBean> mList = new ArrayList<MallBean>();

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
			// convertView is ignored, so every call inflates a new row.
			viewHolder hv = new viewHolder();
			View v;
			v = View.inflate(context, gRes.getLayoutId("item_index_goods_list_gn5"), null);
			hv.thumb = (ImageView) v.findViewById(gRes.getViewId(
					"thumb"));
			hv.price = (TextView) v.findViewById(gRes.getViewId(
					"price"));
			hv.title = (TextView) v.findViewById(gRes.getViewId(
					"title"));
			hv.introduce = (TextView) v.findViewById(gRes
					.getViewId("introduce"));
			final MallBean enterpriseBean = mList.get(position);
			String temp = "";
			String temp2 = "";
			if (enterpriseBean != null) {
				Picasso.with(context).load(MCResource.valueOf(enterpriseBean.thumb))
				.placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(hv.thumb);
				// Concatenating with "" turns a null introduce or title into the text "null".
				temp = enterpriseBean.introduce + "";
				hv.introduce.setText("" + temp);
				temp2 = enterpriseBean.title + "";
				hv.title.setText(temp2 + "");
			}
			return v;
		}
	}
	class MallCateAdapter extends BaseAdapter {
		private List<CateListBean> mList = new ArrayList<CateListBean>();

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
			viewHolder hv = new viewHolder();
			View v;
			v = View.inflate(context, gRes.getLayoutId("item_index_mallcate_list_gn5"), null);
			hv.thumb = (ImageView) v.findViewById(gRes.getViewId(
					"thumb"));
			hv.ind = (TextView) v.findViewById(gRes.getViewId(
					"ind"));
			hv.title = (TextView) v.findViewById(gRes
					.getViewId("title"));
			// Shows the category thumb, its introduce text and its typename; a null entry leaves
			// the row's inflated defaults.
			final CateListBean enterpriseBean = mList.get(position);
			if (enterpriseBean != null) {
				Picasso.with(context).load(MCResource.valueOf(enterpriseBean.thumb))
				.placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(hv.thumb);
				hv.ind.setText(enterpriseBean.introduce);
				hv.title.setText(enterpriseBean.typename);
			}
			return v;
		}
	}
/**
 * 加载tools里面的数据
 */
	class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
		private TextPaint tp;

		public ToolsViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are read from the outer beans field, not from the list handed to the super
			// constructor; onfinish passes beans in, so both are the same list.
			View view = View.inflate(context,gRes.getLayoutId("tanchuang_listview_item"), null);
			LinearLayout layout = (LinearLayout) view
					.findViewById(gRes.getViewId("ll_tab_bg"));
			ImageView image = (ImageView) view.findViewById(gRes
					.getViewId("image"));
			TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
			name.setTextColor(Color.parseColor("#555555"));

			String imgUrl = beans.get(position).thumb;
			// A null or empty thumb shows mallquantu1 directly; anything else is loaded through
			// Picasso, with mallquantu1 as the placeholder and error image.
			if (imgUrl != null) {
				if (imgUrl.equals("")) {
					image.setImageResource(gRes.getDrawableId("mallquantu1"));
				} else {
					Picasso.with(context).load(MCResource.valueOf(imgUrl))
							.placeholder(gRes.getDrawableId("mallquantu1"))
							.error(gRes.getDrawableId("mallquantu1")).into(image);
				}
			} else {
				image.setImageResource(gRes.getDrawableId("mallquantu1"));
			}
			// Position 0 and the last position hold the synthetic company and about-us entries, so
			// fixed icons replace whatever was chosen above.
			if (position == 0) {
				image.setImageResource(gRes.getDrawableId("companyprofile3"));
			} else if (position == (beans.size() - 1)) {
				image.setImageResource(gRes.getDrawableId("aboutus3"));
			}

			name.setText(beans.get(position).name);
			return view;

		}

	};

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		try {
			// Resets the previously highlighted dot; getChildAt returns null when that index no
			// longer exists, for example after the dots were rebuilt with fewer children.
			View oldDot = lldot.getChildAt(oldPosition);
			if (oldDot != null) {
				oldDot.setBackgroundResource(gRes.getDrawableId("btn"));
			}
			// Throws when no dot exists at this position; the catch leaves the indicators
			// unchanged.
			lldot.getChildAt(position).setBackgroundResource(gRes.getDrawableId("btn_cur"));
			currentItem = position;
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
		// Pull-to-refresh reloads every block with the stored position; onfinish ends the spinner
		// as the answers arrive.
		inData(mPosition);
	}
	private void  startAct(final Class<?> ac){
		// The Handler is created on the calling thread, which is the UI thread for clicks, and the
		// activity starts 300 ms after the click.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(context.getApplicationContext(), ac);
				context.startActivity(intent);
			}
		}, 300);
	}

}
