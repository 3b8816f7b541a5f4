/*
 * Builds the home page of the app as a pager. The page is one pull-to-refresh list whose only
 * content is a large header holding an image carousel, a rotating headline ticker, a tool grid,
 * two ad slots, mall categories, two columns of hot goods, a horizontal store strip and an article
 * list. The constructor and inData each send the same eight HTTP requests through setRequst, each
 * with a tag string. Replies come back to onfinish, which dispatches on that tag, parses JSON with
 * fastjson and sets fresh adapters on the matching views. Click handlers read the lists those
 * replies filled, and a Handler task cycles the ticker through the loaded articles every three
 * seconds while its view is attached.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.Personal_Center.publish.NewBuyFabu;
import com.evrorex.tp005.Personal_Center.publish.NewSellFabu;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.brand.BrandList;
import com.evrorex.tp005.buy.BuyList;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.enterprise.EnterpriseBean;
import com.evrorex.tp005.enterprise.EnterpriseList;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.enterprise.StoreAttImglistBean;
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
import com.evrorex.tp005.utils.DateUtils;
import com.evrorex.tp005.utils.ScreenUtils;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.MyListView;
import com.evrorex.tp005.view.RefreshListView;
import com.qualevik.templte.R;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class Index1_1 extends BasePager implements RefreshListView.OnRefreshListener ,LazyViewPager.OnPageChangeListener,ViewPager.OnPageChangeListener{
	/**
	 * Request code passed to startActivityForResult on the hosting MainActivity when the QR
	 * scanner opens.
	 */
	private static final int REQUEST_CODE_SCAN = 0;
	private RefreshListView refresh_lv;
	private MyGridView toolsView;
	private ToolsViewAdapter toolsViewAdapter;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private MyListAdapter myListAdapter;
	private MyGridView mall_cate;
	private MyListView defult2List,hot_goods1,hot_goods2;
	private TextView remen;
	private TextView search;
	private ImageView fbgy,fbqg;
	private TextView text;
	private ImageButton qrcode,btn_right,saixuan;
	private LinearLayout lbtext;
	/**
	 * Index into artiList of the headline the ticker shows. The lbtext click opens the article at
	 * this index.
	 */
	private int lbindex=0;
	/**
	 * True until the first non-empty article reply starts the ticker. It is false afterwards,
	 * which lets the attach listener restart the ticker.
	 */
	private boolean islubo=true;
	private Animation animation;
	private ImageView image;
	private TextView title;
	private ImageView guanggao;
	private ImageView guanggao2;
	/**
	 * Position that SxGridViewAdapter draws as selected.
	 */
	private int clickIndex = 0;
	/**
	 * Category id sent with article requests and passed on to ArticleShow. It starts empty.
	 */
	private String mCatid = "";
	private View reFview;
	private List<CateListBean> cateList;
	private List<CateListBean> mallCateList;
	private List<EnterpriseBean> storeList;
	private ArrayList<TongYongBean> beans;
	private List<TongYongBean> tongYongBeans;
	private List<ArticleListBean> artiList;
	private HorizontalListView dp_tj;
	private List<MallBean> jiList;
	private List<MallBean> ouList;
	private SharedPrefUtil prefUtil;
	/**
	 * Position of the store last liked from the store strip.
	 */
	private int itemid;
	
	private LoopViewPager viewPager;
	private LinearLayout lldot;
	private List<Def1LbtBean> lbtList;
	/**
	 * Sends the same eight requests that inData sends. Each reply is routed to onfinish by its
	 * tag.
	 */
	public Index1_1(Context context) {
		super(context);
		lbtRequest();
		GoodsListRequest();
		storeListRequest();
		mallcateRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		cateRequest();
		zxListRequest(mCatid, "");
	}
	private List<Def1LbtBean> guanggaoList;
	@SuppressLint("NewApi")
	@Override
	public View initView() {
		// Preferences file holding one like flag per store, keyed by the store's userid plus a
		// suffix.
		prefUtil = new SharedPrefUtil(context, "dianzan");
		View view = View.inflate(context, gRes.getLayoutId("index"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));//右边的个人中心
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));//左边的二维码
		// All page content is inflated into this header, which scrolls with the refresh list.
		reFview = View.inflate(context, gRes.getLayoutId("pager_index"), null);
		refresh_lv.addHeaderView(reFview);
		toolsView = (MyGridView) view.findViewById(gRes.getViewId("tools"));//服务台
		image = (ImageView) view.findViewById(gRes.getViewId("image"));// 标题渐变色背景
		// The title-bar background starts fully transparent and fades in as the list scrolls (see
		// initRefresh_lv).
		image.setAlpha(0f);
		defult2List = (MyListView) reFview.findViewById(gRes.getViewId("defult2list"));//listview的资讯列
		title  = (TextView) reFview.findViewById(gRes.getViewId("title"));//在gridview上面的
		search  = (TextView) view.findViewById(gRes.getViewId("search"));
		fbgy  = (ImageView) reFview.findViewById(gRes.getViewId("fbgy"));
		fbqg  = (ImageView) reFview.findViewById(gRes.getViewId("fbqg"));
		guanggao  =  (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
		guanggao2  =  (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));
		text  =  (TextView) reFview.findViewById(gRes.getViewId("text"));
		remen = (TextView) reFview.findViewById(gRes.getViewId("remen")); 
		mall_cate =  (MyGridView) reFview.findViewById(gRes.getViewId("mall_cate")); 
		hot_goods1=  (MyListView) reFview.findViewById(gRes.getViewId("hot_goods1")); 
		hot_goods2=  (MyListView) reFview.findViewById(gRes.getViewId("hot_goods2")); 
		lbtext = (LinearLayout) reFview.findViewById(gRes.getViewId("lbtext")); 
		// Callbacks are removed first so at most one ticker task is pending. On reattach the
		// ticker resumes only after the first article reply has started it. On detach it stops, so
		// it does not run while off screen.
		lbtext.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				mHandler.removeCallbacks(mImageTimerTask);
				if (!islubo) {
					mHandler.postDelayed(mImageTimerTask, 3000);
				}
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				mHandler.removeCallbacks(mImageTimerTask);
			}
		});
		dp_tj = (HorizontalListView) reFview.findViewById(gRes.getViewId("dp_tj")); 
		lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
		// Sets up the carousel with two empty placeholder pages until the carousel reply arrives.
		initViews(reFview);//轮播
		initRefresh_lv();
		// Sends the requests again now that the views exist.
		inData(mPosition);
		return view;
	}
	private int mPosition;

	@Override
	public void inData(int position) {
		mPosition = position;
		lbtRequest();
		GoodsListRequest();
		storeListRequest();
		mallcateRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		cateRequest();
		zxListRequest(mCatid, "");
	}

	
	//下拉刷新的配置条件
	private void initRefresh_lv() {
		// The adapter reports zero rows, so the list shows only the header built in initView.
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
		// 设置刷新监听（实现类）
		refresh_lv.setOnRefreshListener(this);
		refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {
			@SuppressLint("NewApi")
			public void onScrollChanged(AbsListView pView, int pFirstVisibleItem, int pVisibleItemCount,
					int pTotalItemCount) {
				
				// Dividing by 500 maps 0 to 500 px of scroll onto alpha 0 to 1. At 250 px the
				// background is half opaque.
				image.setAlpha(getScrollY()/500f);
				
			}
		});

	}
	
	/**
	 * Approximates the scrolled distance from the first visible child: its offset above the top,
	 * plus the first visible position times that child's height, minus one child height. Example:
	 * position 2, top -30 and height 400 give 30 + 800 - 400 = 430. It assumes equal child heights
	 * and returns 0 when the list has no children.
	 */
	public int getScrollY() {
		View c = refresh_lv.getChildAt(0);
		if (c == null) {
			return 0;
		}
		
		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
		int top = c.getTop();
		
		return -top + firstVisiblePosition * c.getHeight()-c.getHeight();
	}
	private void initViews(View conver) {
		viewPager = (LoopViewPager) conver.findViewById(gRes.getViewId("pager"));
		viewPager.setOffscreenPageLimit(2);
		viewPager.setBoundaryCaching(true);
		viewPager.setOnPageChangeListener(this);
		lbtList = new ArrayList<Def1LbtBean>();
		// Two placeholder banners with empty thumb and link, so the pager and the dot row exist
		// before data arrives. Tapping them does nothing because image_url is empty.
		Def1LbtBean def1LbtBean0 = new Def1LbtBean();
		def1LbtBean0.thumb="";
		def1LbtBean0.image_url="";
		Def1LbtBean def1LbtBean1 = new Def1LbtBean();
		def1LbtBean1.thumb="";
		def1LbtBean1.image_url="";
		lbtList.add(def1LbtBean0);
		lbtList.add(def1LbtBean1);

		lldot.removeAllViews();
		// One dot per banner, each drawn with the unselected drawable and a 10 px left margin.
		// onPageSelected swaps in the selected drawable.
		for (Def1LbtBean def1LbtBean : lbtList) {
			ImageView dotImageView = new ImageView(context);
			dotImageView.setBackgroundResource(gRes.getDrawableId("btn"));
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(10, 0, 0, 0);
			dotImageView.setLayoutParams(layoutParams);

			lldot.addView(dotImageView);
			lldot.setGravity(Gravity.CENTER);
		}
		viewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
	}
	
	/*
	 * 网络请求
	 * */
	
	//首页
	private void lbtRequest() {
		// Sets the carousel's isStop flag before the banner request goes out.
		viewPager.isStop=true;
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "2");
		// The tag passed to setRequst comes back as threadName in onfinish and picks the branch
		// that handles the reply.
		setRequst(params, "lbtindex1");
	}
	//首页广告位1
	private void guangGaoRequest1() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "7");
		setRequst(params, "guangGao1");
	}
	//首页广告位2
	private void guangGaoRequest2() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "8");
		setRequst(params, "guangGao2");
	}
	//首页资讯列
	private void zxListRequest(String catid, String key) {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("page", "1");
		params.put("catid", catid);
		params.put("kw", key);
		params.put("ordertype", "top|hits");
		params.put("orderby", "desc|desc");
		params.put("pagenum", "5");
		setRequst(params, "zxlist");
	}
	/**
	 * Requests eight goods on the first page, sorted by hits descending. onfinish splits them into
	 * two columns.
	 */
	private void GoodsListRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("page", "1");
		params.put("ordertype", "hits");
		params.put("orderby", "desc");
		params.put("pagenum", "8");
		setRequst(params, "goodsList1");
	}
	private void storeListRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "list_store");
		params.put("page", "1");
		params.put("pagenum", "10");
		setRequst(params, "storeList1");
	}
	//首页资讯列
	private void  listMoreRequest(String catid, String page) {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("page", page);
		params.put("catid", catid);
		params.put("pagenum", "5");
		params.put("ordertype", "top|addtime");
		params.put("orderby", "desc|desc");
		setRequst(params, "more");
	}
	//首页资讯大列表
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
	
	//点赞
	private void zcRequest(String itemId) {
		RequestParams params = new RequestParams();
		params.put("act", "clike");
		params.put("mid", "4");
		params.put("itemid", itemId);
		params.put("op", "1");
		setRequst(params, "aritclezc1" + itemId);
	}
	
	@Override
	public void setOnclick() {
		qrcode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 打开二维码扫描界面
				Intent intent = new Intent(context, CaptureActivity.class);
				((MainActivity)context).startActivityForResult(intent, REQUEST_CODE_SCAN);
				

			}
		});
		btn_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 跳转到个人中心
				Intent intent = new Intent(context, Center_Index.class);
				context.startActivity(intent);
				
			}
		});

		// These handlers index jiList, ouList, mallCateList, beans and storeList by the click
		// position. Each list must be the one the view's adapter was built from.
		hot_goods2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 跳转到商品页面
				Intent intent = new Intent(context, MallShow.class);
				// hot_goods2 shows jiList (the even-indexed goods), so the position indexes that
				// list.
				intent.putExtra("id", jiList.get(position).itemid);
				context.startActivity(intent);
			}
		});
		hot_goods1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 跳转到商品页面
				Intent intent = new Intent(context, MallShow.class);
				// hot_goods1 shows ouList (the odd-indexed goods).
				intent.putExtra("id", ouList.get(position).itemid);
				context.startActivity(intent);
			}
		});
		mall_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 跳转到商品分类列表
				Intent intent = new Intent(context, MallList.class);
				// MallCateAdapter caps the count at two, so the position here is 0 or 1.
				intent.putExtra("id", mallCateList.get(position).catid);
				intent.putExtra("name", mallCateList.get(position).catname);
				context.startActivity(intent);
			}
		});
		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Dispatches on the tool's module id mid. Ids without a case do nothing, and
				// startAct opens the screen after 300 ms.
				switch (beans.get(position).mid) {
				case 0: //首页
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
				}
			}
		});
		defult2List.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					// 跳转到资讯详情
					Intent intent = new Intent(context, ArticleShow.class);
					intent.putExtra("id", artiList.get(position).itemid);
					// Every exception is caught, so the click does nothing if the list is not
					// loaded yet or the position is out of range.
					intent.putExtra("catid", mCatid);
					context.startActivity(intent);
				} catch (Exception e) {
				}
			}
		});
		lbtext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(context, ArticleShow.class);
					// Opens whichever headline the ticker currently shows. Exceptions, such as a
					// missing or empty list, are swallowed.
					intent.putExtra("id", artiList.get(lbindex).itemid);
					context.startActivity(intent);
				} catch (Exception e) {
				}
			}
		});
		fbgy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					// 跳转到新的供应
					Intent intent= new Intent(context,NewSellFabu.class);
					intent.putExtra("itemid", "-1");
					context.startActivity(intent);
				} catch (Exception e) {
				}
			}
		});
		fbqg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					// 跳转到新的求购
					Intent intent= new Intent(context,NewBuyFabu.class);
					intent.putExtra("itemid", "-1");
					context.startActivity(intent);
				} catch (Exception e) {
				}
			}
		});
		search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 跳转到搜索页面
				Intent intent = new Intent(context, SerchFylist.class);
				context.startActivity(intent);

			}
		});
		dp_tj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent(context,EnterpriseShow.class);
				// Store pages are opened by userid, the same key the like flags use.
				intent.putExtra("id", storeList.get(position).userid);
				context.startActivity(intent);
			}

		});
	}
	/**
	 * Each reply arrives here with its request tag as threadName. Tags are matched exactly, except
	 * the like tag, which is a prefix followed by a userid.
	 */
	@Override
	protected void onfinish(String content, String threadName) {
		// 网络请求成功
		if (threadName.equals("lbtindex1")) {
			try {
			// Replies of eight characters or fewer are ignored, and the current banners stay.
			if (content.length()>8) {
				// 轮播的数据
				 lbtList = JSON.parseArray(content, Def1LbtBean.class);
				lldot.removeAllViews();
				if (lbtList != null && lbtList.size() > 0) {
					for (Def1LbtBean def1LbtBean : lbtList) {
						ImageView dotImageView = new ImageView(context);
						dotImageView.setBackgroundResource(gRes.getDrawableId("btn"));
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						layoutParams.setMargins(10, 0, 0, 0);
						dotImageView.setLayoutParams(layoutParams);

						lldot.addView(dotImageView);
						lldot.setGravity(Gravity.CENTER);
					}
					viewPager.stopImageTimerTask();
					viewPager.setAdapter(new MyAdapter(context, lbtList));
				}
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(threadName.equals("zxcate1")){
			//资讯列大栏目
			cateList = JSON.parseArray(content, CateListBean.class);
		if (cateList != null && cateList.size() > 0) {
		}
		}else if(threadName.equals("mallcate1")){
			//商城分类
			List<CateListBean> cateResult = JSON.parseArray(content, CateListBean.class);
		if (cateResult != null && cateResult.size() > 0) {
			// mallCateList is replaced only by a non-empty reply, so the grid and its click
			// handler keep using the same list.
			mallCateList = cateResult;
			MallCateAdapter mallCateAdapter = new MallCateAdapter(mallCateList);
			mall_cate.setAdapter(mallCateAdapter);
		}
		} else if (threadName.equals("zxlist")) {
			// 资讯列表
			List<ArticleListBean> artiResult = JSON.parseArray(content, ArticleListBean.class);
			if (artiResult != null && artiResult.size() > 0) {
				artiList = artiResult;
				// The ticker is started once, by the first non-empty article reply. Later replies
				// only replace the list.
				if (islubo) {//标题滚动
					mHandler.postDelayed(mImageTimerTask, 3000);
					islubo=false;
				}
				gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(artiList, context);
				  defult2List.setAdapter(gridViewAdapter);  
				
				// The first page asks for five, so fewer than five means there is no further page,
				// and load-more is turned off.
				if (artiList.size()<5) {
					refresh_lv.onLoadMoreComplete();
					refresh_lv.setCanLoadMore(false);
				}
			} else {
				refresh_lv.onLoadMoreComplete();
				refresh_lv.setCanLoadMore(false);
			}
		}else if (threadName.equals("more")) {
			// A null parse is treated as an empty page.
			List<ArticleListBean> moreList = JSON.parseArray(content, ArticleListBean.class);
			if (moreList == null) {
				moreList = new ArrayList<ArticleListBean>();
			}
			// Any page size other than five shows a no-data toast and stops load-more, but the
			// rows that did arrive are still appended. For example, three rows are appended and
			// then loading stops.
			if (moreList.size()!=5) {
				alertToast("抱歉，暂无相关数据");
				refresh_lv.setCanLoadMore(false);
			}
			for (ArticleListBean archiveBean : moreList) {
				// Appends into the same artiList field that GridViewAdapter.getView reads.
				artiList.add(archiveBean);
			}
			gridViewAdapter.notifyDataSetChanged();
			refresh_lv.onLoadMoreComplete();
		}else if(threadName.equals("storeList1")){
			try {
				// If parsing throws, storeList keeps its previous value and the strip is rebuilt
				// from it.
				storeList = JSON.parseArray(content,EnterpriseBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 商铺列表
			if (storeList != null && storeList.size() > 0) {
				myListAdapter = new MyListAdapter(storeList);
				dp_tj.setAdapter(myListAdapter);
			}
		} else if (threadName.equals("goodsList1")) {
			// 商品列表
			List<MallBean> mallList = JSON.parseArray(content, MallBean.class);
			if (mallList != null && mallList.size() > 0) {
				jiList = new ArrayList<MallBean>();
				ouList = new ArrayList<MallBean>();
				// Even indexes go to jiList and odd ones to ouList. Eight goods give four per
				// column; seven give four and three.
				for (int i = 0; i < mallList.size(); i++) {
					if (i%2 != 0) {
						ouList.add(mallList.get(i));
					} else {
						jiList.add(mallList.get(i));
					}
				}
				MallListAdapter jiListAdapter = new MallListAdapter(jiList);
				MallListAdapter ouListAdapter = new MallListAdapter(ouList);
				// ouList feeds hot_goods1 and jiList feeds hot_goods2. The click handlers in
				// setOnclick use the same pairing.
				hot_goods1.setAdapter(ouListAdapter);
				hot_goods2.setAdapter(jiListAdapter);
			}
		}else if (threadName.startsWith("aritclezc1")) {// 点赞
			// 返回的是最新的点赞信息点赞
			TongYongBean tongyong = JSON.parseObject(content, TongYongBean.class);
			// Only status "1" writes the flag. Any other status leaves the store unflagged, while
			// the count and icon stay as the click set them.
			if (tongyong.status.equals("1")) {
				// The tag carries the userid of the store whose like was sent, so each reply
				// marks its own store.
				prefUtil.putString(threadName.substring("aritclezc1".length()) + "dianzan/dp", "1");
				prefUtil.commit();
				alertToast(tongyong.msg);
			} else {
				alertToast(tongyong.msg);
			}

		}else if (threadName.equals("guangGao1")) {
			//广告位1
			try {
			// This local list shadows the lbtList field, so the ad keeps its own data. An empty
			// reply throws at get(0), which is caught and leaves the view and any earlier click
			// listener as they were.
			final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
			Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg"))
			.error(gRes.getDrawableId("default_gg")).into(guanggao);
			guanggao.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")) {
						// 跳转到网页界面
						Intent it = new Intent(context,WebViewActivty.class);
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
			//广告位2
			try {
			// Handled the same way as the first ad slot, but for guanggao2.
			final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
			Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg"))
			.error(gRes.getDrawableId("default_gg")).into(guanggao2);
			guanggao2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")) {
						// 跳转到网页界面
						Intent it = new Intent(context,WebViewActivty.class);
						it.putExtra("data", lbtList.get(0).image_url);
						it.putExtra("title", lbtList.get(0).title);
						context.startActivity(it);
					}
				}
			});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(threadName.equals("mainmenu")){
			//大栏目
			try {
				tongYongBeans = JSON.parseArray(content,TongYongBean.class);
				ArrayList<TongYongBean> filtered = new ArrayList<TongYongBean>();
				for (int i = 0; i < tongYongBeans.size(); i++) {
					// Only columns whose setting is "1" become tools. A missing setting throws,
					// which is caught, and beans keeps its previous value.
					if (tongYongBeans.get(i).setting.equals("1")) {
						filtered.add(tongYongBeans.get(i));
					}
				}
				beans = filtered;
				if (beans != null) {
					// ToolsViewAdapter.getView reads beans by position, the same list it is given
					// here.
					toolsViewAdapter = new ToolsViewAdapter<TongYongBean, Object>(beans, context);
					toolsView.setAdapter(toolsViewAdapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Runs after every branch that completes, for any tag. The pull-to-refresh indicator
		// therefore ends with the first such reply after a refresh.
		refresh_lv.onRefreshComplete();
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	@Override
	public void onPageSelected(int arg0) {
		try {
			// The old dot, if present, is reset before the new one is marked. A page index with no
			// matching dot throws; the exception is caught and oldPosition is left unchanged.
			View oldDot = lldot.getChildAt(oldPosition);
			if (oldDot != null) {
				oldDot.setBackgroundResource(gRes.getDrawableId("btn"));
			}
			lldot.getChildAt(arg0).setBackgroundResource(gRes.getDrawableId("btn_cur"));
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
	 * Index of the dot currently drawn as selected. It starts at 0.
	 */
	private int oldPosition;
	private int currentItem;
	@Override
	public void onRefresh() {
		// A pull sends all eight requests again, passing back the mPosition that inData saved.
		inData(mPosition);
	}
	private Handler mHandler = new Handler();
	/**
	 * Advances lbindex cyclically, so with five articles it runs 0, 1, 2, 3, 4, 0, and animates
	 * the ticker to that headline. With no articles it only reschedules.
	 */
	private Runnable mImageTimerTask = new Runnable() {
		
		@Override
		public void run() {
			if (lbtext!=null) {
				if (artiList != null && !artiList.isEmpty()) {
				if (lbindex<artiList.size()-1) {
					lbindex++;
				}else{
					lbindex=0;
				}
				aphltext(lbtext, lbindex);
				}
				// The task reschedules itself, so it keeps running while lbtext is attached. The
				// 3000 ms here and in onfinish should stay equal.
				mHandler.postDelayed(mImageTimerTask, 3000);
			}
           }
			
			
	};
	/**
	 * Fades the ticker out with anim1to0. When that ends, it sets the headline and category of
	 * artiList[index] and fades back in with anim0to1. setFillAfter holds the faded-out state
	 * until the second animation starts, and the index is rechecked because artiList may have been
	 * replaced meanwhile.
	 */
	protected void aphltext(View newscontent,final int index) {
		animation = AnimationUtils.loadAnimation(context, R.anim.anim1to0);
		animation.setFillAfter(true);
		newscontent.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {
			Animation animation2;
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				newscontent.setVisibility(View.VISIBLE);
				if (artiList != null && index < artiList.size()) {
					text.setText(artiList.get(index).title);
					remen.setText(artiList.get(index).catname);
				}
				animation2 = AnimationUtils.loadAnimation(context, R.anim.anim0to1);
				 newscontent.startAnimation(animation2);
			}
		});
		
	}
	/***
	 * toolsView 适配器
	 */
	class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {

		public ToolsViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}
		private TextPaint tp;
		@SuppressWarnings({ "deprecation", "unchecked" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is ignored, so each cell is inflated anew. A null or empty thumb shows
			// mallquantu1; otherwise Picasso loads the thumb, using mallquantu1 as placeholder and
			// error image.
			View view = View.inflate(context, gRes.getLayoutId("tanchuang_listview_item"), null);
			LinearLayout layout = (LinearLayout) view.findViewById(gRes.getViewId("ll_tab_bg"));
			ImageView image = (ImageView) view.findViewById(gRes.getViewId("image"));
			TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
			name.setTextColor(Color.parseColor("#555555"));
			String thumb = beans.get(position).thumb;
			if (thumb != null) {
				if (thumb.equals("")) {
					image.setImageResource(gRes.getDrawableId("mallquantu1"));
				} else {
					Picasso.with(context).load(gRes.valueOf(thumb)).placeholder(gRes.getDrawableId("mallquantu1"))
					.error(gRes.getDrawableId("mallquantu1")).into(image);
				}
			} else {
				image.setImageResource(gRes.getDrawableId("mallquantu1"));
			}
			name.setText(beans.get(position).name);
			return view;
		}
	}

	/**
	 * Filter grid over cateList. The cell at clickIndex gets the border background, a visible
	 * check icon and red text; every other cell gets the plain background, no icon and grey text.
	 */
	class SxGridViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {

		public SxGridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("sx_gridview_item"), null);
			ImageView iv = (ImageView) view.findViewById(gRes.getViewId("iv"));
			RelativeLayout rl_bj = (RelativeLayout) view.findViewById(gRes.getViewId("rl_bj"));
			TextView tv = (TextView) view.findViewById(gRes.getViewId("tv"));
			tv.setText(cateList.get(position).name);
			if (position == clickIndex) {
				rl_bj.setBackgroundResource(gRes.getDrawableId("border"));
				iv.setVisibility(View.VISIBLE);
				tv.setTextColor(0xffff0000);
			} else {
				rl_bj.setBackgroundResource(gRes.getDrawableId("shaixuan_drawpict"));
				iv.setVisibility(View.GONE);
				tv.setTextColor(Color.parseColor("#999999"));
			}

			return view;
		}
	}

	// 全部资讯
	class GridViewAdapter<Q,T> extends MyBaseAdapter<T,Q>{
		/**
		 * These view fields are overwritten on each getView call and used only within it.
		 */
		private ImageView image;
		private LinearLayout ll;
		private TextView title;
		private TextView author;
		private TextView time;
		private TextView pinglun;
		private ImageView zhiding;
		public GridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		/**
		 * Rows with no thumb hide the image block. Pinned rows (top "1") show the pin icon instead
		 * of the comment count. getView reads the artiList field directly, not its constructor
		 * list.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item"), null);
			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			zhiding = (ImageView) view.findViewById(gRes.getViewId("zhiding"));
			ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			author = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
			time = (TextView) view.findViewById(gRes.getViewId("time"));
			pinglun = (TextView) view.findViewById(gRes.getViewId("pinglun"));
			pinglun.setText(artiList.get(position).comment);

			if (artiList.get(position).thumb == null || artiList.get(position).thumb.equals("")) {
				ll.setVisibility(View.GONE);
			}else {
				Picasso.with(context).load(gRes.valueOf(artiList.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj")).into(image);
				ll.setVisibility(View.VISIBLE);
			}
			if (artiList.get(position).top.equals("1")) {
				zhiding.setVisibility(View.VISIBLE);
				pinglun.setVisibility(View.GONE);
			}else{
				zhiding.setVisibility(View.GONE);
				pinglun.setVisibility(View.VISIBLE);
			}
			title.setText(artiList.get(position).title);
			author.setText(artiList.get(position).copyfrom);
			String day = artiList.get(position).addtime;
			// addtime is in seconds and is multiplied by 1000 for DateUtils, so 60 becomes 60000
			// ms. A non-numeric addtime throws from parseLong.
			time.setText(DateUtils.getDateToStringdate((long)(Long.parseLong(day)*1000)));
			return view;
		}
	}
	/**
	 * Adapter for one hot-goods column. getItem returns the position, so clicks look items up in
	 * jiList or ouList instead.
	 */
	class MallListAdapter extends BaseAdapter{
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			viewHolder viewHolder=new viewHolder();
			View v =  View.inflate(context, gRes.getLayoutId("item_index__goods_list"), null);
			viewHolder.item=(RelativeLayout) v.findViewById(gRes.getViewId("item_rl"));
			viewHolder.thumb=(ImageView) v.findViewById(gRes.getViewId("thumb"));
			viewHolder.price=(TextView) v.findViewById(gRes.getViewId("price"));
			viewHolder.yishou=(TextView) v.findViewById(gRes.getViewId("yishou"));

			//设置item的宽高为屏幕宽度的一半
			ViewGroup.LayoutParams params = viewHolder.thumb.getLayoutParams();
			// The thumb and the cell are squares half the screen width minus 4 px, so two columns
			// fit side by side. A 1080 px screen gives 536 px.
			params.height = ScreenUtils.getScreenWidth(context) / 2-4;
			params.width = ScreenUtils.getScreenWidth(context) / 2-4;
			viewHolder.thumb.setLayoutParams(params);
			ViewGroup.LayoutParams params1 = viewHolder.item.getLayoutParams();
			params1.height = ScreenUtils.getScreenWidth(context) / 2-4;
			params1.width = ScreenUtils.getScreenWidth(context) / 2-4;
			viewHolder.item.setLayoutParams(params1);
			MallBean enterpriseBean=mList.get(position);
			if (enterpriseBean != null) {
				Picasso.with(context).load(gRes.valueOf(enterpriseBean.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj")).into(viewHolder.thumb);
				viewHolder.price.setText("¥"+enterpriseBean.price);
				viewHolder.yishou.setText("已售"+enterpriseBean.sales+enterpriseBean.unit);
		}
		return v;
   }
	}
	class MallCateAdapter extends BaseAdapter{
		private List<CateListBean> mList;
		

		public MallCateAdapter(List<CateListBean> mallCateList) {
			mList = mallCateList;
		}

		@Override
		public int getCount() {
			// Caps the count at two: five categories show two tiles, and one category shows one.
			return 	mList.size()>2?2:mList.size();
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
			viewHolder viewHolder=new viewHolder();
			View v =  View.inflate(context, gRes.getLayoutId("item_index_mallcate_list"), null);
			viewHolder.thumb=(ImageView) v.findViewById(gRes.getViewId("thumb"));
			viewHolder.ind=(TextView) v.findViewById(gRes.getViewId("ind"));
			viewHolder.title=(TextView) v.findViewById(gRes.getViewId("title"));
			CateListBean enterpriseBean=mList.get(position);
			if (enterpriseBean != null) {
				Picasso.with(context).load(gRes.valueOf(enterpriseBean.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj")).into(viewHolder.thumb);
				viewHolder.ind.setText(enterpriseBean.introduce);
				viewHolder.title.setText(enterpriseBean.catname);
		}
		return v;
   }
	}
	/**
	 * Adapter for the horizontal store strip. Each row holds a store card with a like button.
	 */
	class MyListAdapter extends BaseAdapter{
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			viewHolder viewHolder=new viewHolder();
			View v =  View.inflate(context, gRes.getLayoutId("item_index__store_list"), null);
			viewHolder.logo=(ImageView) v.findViewById(gRes.getViewId("storeatt_item_img"));
			viewHolder.store_img=(ImageView) v.findViewById(gRes.getViewId("store_img"));
			viewHolder.storeName=(TextView) v.findViewById(gRes.getViewId("store_name"));
			viewHolder.update=(TextView) v.findViewById(gRes.getViewId("update"));
			viewHolder.fans=(TextView) v.findViewById(gRes.getViewId("fans"));
			viewHolder.tejia=(TextView) v.findViewById(gRes.getViewId("tejia"));
			viewHolder.address=(TextView) v.findViewById(gRes.getViewId("address"));
			viewHolder.show_ll=(LinearLayout) v.findViewById(gRes.getViewId("store_show_ll"));
			viewHolder.img_ll=(LinearLayout) v.findViewById(gRes.getViewId("store_img_ll"));
			viewHolder.dianzan=(TextView) v.findViewById(gRes.getViewId("storeatt_item_dianzan_tv"));
			// Each clickable view carries its position as its tag, and the like handler reads it
			// back to find the store.
			viewHolder.dianzan.setTag(position);
			viewHolder.show_ll.setTag(position);
			viewHolder.img_ll.setTag(position);
			viewHolder.ll=(LinearLayout) v.findViewById(gRes.getViewId("ll"));
			ViewGroup.LayoutParams layoutParams = viewHolder.ll.getLayoutParams();
			// Each store card is the screen width minus 120 px, so 1080 px gives 960 px.
			layoutParams.width = ScreenUtils.getScreenWidth(context) -120;
			viewHolder.ll.setLayoutParams(layoutParams);
			EnterpriseBean enterpriseBean=mList.get(position);
			if (enterpriseBean != null) {
				Picasso.with(context).load(gRes.valueOf(enterpriseBean.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj")).into(viewHolder.logo);
				Picasso.with(context).load(gRes.valueOf(enterpriseBean.bgimg)).placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj")).into(viewHolder.store_img);
				viewHolder.storeName.setText(enterpriseBean.company);
				viewHolder.fans.setText(enterpriseBean.fans+"\n粉丝");
				// logintime is in seconds and is converted to milliseconds for
				// DateUtils.getDiffTime.
				viewHolder.update.setText(DateUtils.getDiffTime((long)(Long.parseLong(enterpriseBean.logintime)*1000)));
				viewHolder.address.setText(enterpriseBean.area+"|"+enterpriseBean.address);
				viewHolder.tejia.setText(enterpriseBean.new_title);
				List<StoreAttImglistBean> mall_thumb = enterpriseBean.mall_thumb;
				
				// A non-empty flag under userid plus "dianzan/dp" means this device already liked
				// the store, so the selected thumb is drawn.
				if (!prefUtil.getString (mList.get(position).userid+"dianzan/dp", "").equals("")) {
					Drawable nav_up = context.getResources().getDrawable(
							gRes.getDrawableId("dp_zan_sel"));
					// setCompoundDrawables needs explicit bounds, so they are set to the
					// drawable's minimum size.
					nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
							nav_up.getMinimumHeight());
					viewHolder.dianzan.setCompoundDrawables(
							nav_up, null, null,
							null);
				}else{
					Drawable nav_up = context.getResources().getDrawable(
							gRes.getDrawableId("zan_pingdefult"));
					nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
							nav_up.getMinimumHeight());
					viewHolder.dianzan.setCompoundDrawables(
							nav_up, null, null,
							null);
				}
				viewHolder.dianzan.setText(mList.get(position).agree);
		}
		viewHolder.dianzan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// A store already liked only gets a toast. Otherwise the count rises locally at
				// once (agree "12" shows 13), the icon switches and the like request goes out. The
				// flag is written only when the reply has status 1, and a non-numeric agree
				// throws.
				int tag = (Integer) v.getTag();
				if (!prefUtil.getString (mList.get(tag).userid+"dianzan/dp", "").equals("")) {
					alertToast("您已经赞过");
				}else{
					viewHolder.dianzan.setText(Integer.parseInt(mList.get(tag).agree) + 1 + "");
					Drawable nav_up = context.getResources().getDrawable(
							gRes.getDrawableId("dp_zan_sel"));
					nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
							nav_up.getMinimumHeight());
					viewHolder.dianzan.setCompoundDrawables(
							nav_up, null, null,
							null);
					zcRequest(mList.get(tag).userid);
					itemid = tag;
				}
			}

		});

		return v; 
		}
	}
	/**
	 * Plain holder for row views, created fresh in each getView and never stored as a tag, so rows
	 * are not reused.
	 */
	public class viewHolder {
		public ImageView logo;
		public TextView storeName,update,hits;
		public TextView address,tejia;
		public TextView fans;
		public LinearLayout img_ll;
		public HorizontalListView horizon_list;
		ImageView image;
		TextView pinglun;
		public TextView zxzx,price,yishou;
		public RelativeLayout item;
		public TextView dianzan,ind;
		TextView title;
		public LinearLayout show_ll;
		public LinearLayout ll;
		TextView time;
		TextView author;
		public ImageView store_img,thumb;
	}
	
	/**
	 * Banner pager adapter with one page per Def1LbtBean.
	 */
	private  class MyAdapter extends PagerAdapter {

		private Context mContext;
		private ArrayList<View> mAdView = new ArrayList<View>();
		private List<Def1LbtBean> lbtList;

		public MyAdapter(Context context, List<Def1LbtBean> lbtList) {
			mContext = context;
			this.lbtList = lbtList;
		}

		public int getCount() {

			return lbtList.size();
		}

		/**
		 * instantiateItem returns the page view itself, so an identity comparison matches it.
		 */
		public boolean isViewFromObject(View view, Object obj) {
			return (view == obj);
		}

		/**
		 * Inflates a banner page and loads its thumb, with default_gg as placeholder and error
		 * image. A tap opens the link in WebViewActivty when image_url is non-empty.
		 */
		public Object instantiateItem(ViewGroup container, final int position) {
			String imageUrl = lbtList.get(position).getThumb();
			lbtList.get(position).getUrl();

			View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
			ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));


			Picasso.with(context).load(gRes.valueOf(imageUrl)).placeholder(gRes.getDrawableId("default_gg"))
			.error(gRes.getDrawableId("default_gg")).into(imageView);
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (lbtList.get(position).image_url != null && !lbtList.get(position).image_url.equals("")) {
						// 跳转到网页界面
						Intent it = new Intent(context,WebViewActivty.class);
						it.putExtra("data", lbtList.get(position).image_url);
						it.putExtra("title", lbtList.get(position).title);
						context.startActivity(it);
					}
				}
			});
			// Each page is added to the container here. destroyItem removes it again.
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup view, int position, Object arg2) {
			view.removeView((View) arg2);
		}

	}
	
	/**
	 * 启动一个Activity
	 * @param ac
	 */
	private void startAct(Class<?> ac){
		// Starts the activity 300 ms later, using the application context, on a new Handler bound
		// to the calling thread's looper.
		new Handler().postDelayed(new Runnable(){
		    public void run() {
		    	Intent intent=new Intent(context.getApplicationContext(),ac);
		    	context.startActivity(intent);
		    }

		}, 300);
	}

}
