/*
 * Builds a home screen as a pull-to-refresh list that shows no rows, only a header holding a
 * banner carousel, a single ad image and three product grids, plus a menu grid and a fading image
 * taken from the outer layout. Each request goes out through setRequst with a string tag, and
 * onfinish matches that tag to parse the JSON with fastjson and fill the matching adapter or list
 * field. One product list is shared by three grids, which split it at indices 3 and 5; the click
 * handlers use the same offsets. Server menu entries are filtered and then wrapped in two local
 * entries (mid 100 and 101), which open CompanyShow with the category lists from the "company" and
 * "aboutus" responses. A refresh re-sends every request, and onfinish ends each response by
 * completing the refresh.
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

//模板3首页
public class Index1_3 extends BasePager implements RefreshListView.OnRefreshListener,LazyViewPager.OnPageChangeListener,ViewPager.OnPageChangeListener {
	/**
	 * The single ad image, loaded from the first item of the "guangGao1" response; each such
	 * response installs a new click listener on it.
	 */
	private ImageView guanggao;
	private ImageButton btn_right,qrcode,saixuan;
	private TextView search;
	private LoopViewPager loopViewPager;
	/**
	 * defult1List, defult2List and goods_lv show slices of mallList; a "zxlist" response replaces
	 * defult2List's product adapter with an article grid.
	 */
	private MyGridView defult1List,defult2List,goods_lv,toolsView;
	private ToolsViewAdapter toolsViewAdapter;
	private List<CateListBean> mallCateList;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private List<EnterpriseBean> storeList;
	private SharedPrefUtil prefUtil;
	/**
	 * Product list from the "goodsList1" response; three adapters and three click handlers read it
	 * by position with offsets 0, 3 and 5.
	 */
	private List<MallBean> mallList;
	private List<ArticleListBean> artiList;
	private RefreshListView refresh_lv;
	private List<Def1LbtBean> guanggaoList;
	/**
	 * Carousel items; they start as two placeholder beans with empty thumb and url, and the
	 * "lbtindex1" response replaces them.
	 */
	private List<Def1LbtBean> lbtList;
	private View reFview;
	/**
	 * Filled by the "company" and "aboutus" responses. While either is null or empty, its menu
	 * entry falls into the catch and shows a toast.
	 */
	private List<CateListBean> comcateList,uscateList;
    private int itemid;
	/**
	 * Entries shown by toolsView: the server entries whose setting is "1", with a local mid 100
	 * entry first and a mid 101 entry last. ToolsViewAdapter and the menu click handler both read
	 * it by position.
	 */
	private ArrayList<TongYongBean> beans;
	private List<TongYongBean> tongYongBeans;
	private int lbindex = 0;
	private boolean islubo = true;
	private int clickIndex=0;
	private String mCatid="";
	/**
	 * Set from item_value of a "mainlist" response.
	 */
	private String phoneString="";
	/**
	 * Estimates the scroll offset from the first visible child, using that child's height for
	 * every row above it. Example: position 2, height 300, top -100 gives 100 + 600 - 300 = 400.
	 * Returns 0 when the list has no children.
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
	/**
	 * Sends the same six requests that inData sends.
	 */
	public Index1_3(Context context) {
		super(context);
		lbtRequest();//调用轮播图
		guangGaoRequest1();
		cateRequest();
		GoodsListRequest();
		companyRequest();
		aboutusRequest();
	}
	private ImageView image;
	/**
	 * Inflates "index_2" and places "pager_index_gn3" as the list header, so all home content
	 * scrolls with the pull-to-refresh list. The overlay image starts fully transparent, and the
	 * scroll listener fades it in. Ends by sending all requests again through inData.
	 */
	@SuppressLint("NewApi")
	public View initView() {
		prefUtil = new SharedPrefUtil(context,"dianzan");
		View view = View.inflate(context, gRes.getLayoutId("index_2"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
		btn_right = (ImageButton)view.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton)view.findViewById(gRes.getViewId("shoucang"));
		search = (TextView) view.findViewById(gRes.getViewId("search"));
		reFview = View.inflate(context, gRes.getLayoutId("pager_index_gn3"), null);
		// The header is added here, before initRefresh_lv sets the empty adapter.
		refresh_lv.addHeaderView(reFview);
		toolsView = (MyGridView)view.findViewById(gRes.getViewId("tools"));
		image = (ImageView)view.findViewById(gRes.getViewId("image"));
		image.setAlpha(0.0f);
		defult1List = (MyGridView)reFview.findViewById(gRes.getViewId("defult1list"));
		defult2List = (MyGridView)reFview.findViewById(gRes.getViewId("defult2list"));
		goods_lv = (MyGridView)reFview.findViewById(gRes.getViewId("goods_lv"));
		guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
		initViews(reFview);
		initRefresh_lv();
		// mPosition is 0 unless inData stored a value earlier.
		inData(mPosition);
		return view;
	}

	/**
	 * Stores the position, which initView and onRefresh reuse, and re-sends all six home requests.
	 * Their results arrive in onfinish by tag.
	 */
	public void inData(int position) {
		mPosition=position;
		lbtRequest();
		cateRequest();
		guangGaoRequest1();
		GoodsListRequest();
		companyRequest();
		aboutusRequest();
	}
	private void initRefresh_lv() {
		// This adapter has zero rows, so the list shows only its header view.
		refresh_lv.setAdapter(new BaseAdapter() {
			public View getView(int arg0, View arg1, ViewGroup arg2) {
				return null;
			}
			public long getItemId(int position) {
				return 0;
			}
			public Object getItem(int position) {
				return null;
			}
			public int getCount() {
				return 0;
			}
		});
		refresh_lv.setOnRefreshListener(this);
		refresh_lv.setScrollViewListener(new com.evrorex.tp005.view.RefreshListView.ScrollViewListener() {
			@SuppressLint("NewApi")
			@Override  
			public void onScrollChanged(AbsListView pView,  
					int pFirstVisibleItem, int pVisibleItemCount,  
					int pTotalItemCount) {
				// Opacity grows linearly with the estimated scroll offset and reaches 1 at 500 px.
				// For example, 250 px gives 0.5.
				image.setAlpha(getScrollY()/(float)500);
				//产生透明度 变化
				} 
		});
	}

	/**
	 *   找到所有的控件
	 * @param view
	 */
	private void initViews(View view) {
		// Sets up the carousel with placeholder pages so it has content before the "lbtindex1"
		// response arrives.
		loopViewPager = (LoopViewPager)view.findViewById(gRes.getViewId("pager"));
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);
		//设置数据
		lbtList = new ArrayList<Def1LbtBean>();
		Def1LbtBean  bean1 = new Def1LbtBean();
		bean1.thumb = "";
		bean1.image_url = "";
		Def1LbtBean  bean2 = new Def1LbtBean();
		bean2.thumb = "";
		bean2.image_url = "";
		lbtList.add(bean1);
		lbtList.add(bean2);

		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
	}
	
	//轮播图请求
	private void lbtRequest(){
		loopViewPager.isStop=true;
		RequestParams params = new RequestParams();
	   	params.put("act", "ad_app");
	   	params.put("itemid", "2");
	   	// The tag passed here selects the branch in onfinish that handles the response.
	   	setRequst(params, "lbtindex1");
	}
	
	//广告请求
	private void guangGaoRequest1(){
		RequestParams params = new RequestParams();
	   	params.put("act", "ad_app");
	   	params.put("itemid", "7");
	   	setRequst(params, "guangGao1");
	}
	//资讯请求
	private void zxListRequest(String catid,String keyword) {
		RequestParams params = new RequestParams();
       	params.put("act", "list");
       	params.put("mid", "21");
       	params.put("page", "1");
       	params.put("pagenum", "10");
       	setRequst(params, "zxlist");
	}
	
	//公司请求
	private void companyRequest(){
		String userid = MyApplication.getInstance().getApplicationContext().getResources().getString(R.string.siteid);
		RequestParams params = new RequestParams();
	  	params.put("act", "show_store");
	  	params.put("type", "6");
	  	params.put("is_show", "1");
	  	params.put("userid", userid);
	  	setRequst(params, "company");
	}
	//公司请求
	private void aboutusRequest(){
		String userid = MyApplication.getInstance().getApplicationContext().getResources().getString(R.string.siteid);
		RequestParams params = new RequestParams();
	  	params.put("act", "show_store");
	  	params.put("type", "6");
	  	params.put("userid", userid);
	  	setRequst(params, "aboutus");
	}
	private List<CateListBean> cateList;
	//主菜单
	private void cateRequest(){
		RequestParams params = new RequestParams();
	   	params.put("act", "column");
	   	params.put("ctype","4");
	   	setRequst(params, "mainmenu");
	}
	
	//商城菜单
	private void mallcateRequest(){
		RequestParams params = new RequestParams();
	  	params.put("act", "column");
	  	params.put("mid","16");
	  	params.put("ctype","2");
	  	setRequst(params, "mallcate1");
	}
	//商品请求
	private void GoodsListRequest(){
		RequestParams params = new RequestParams();
    	params.put("act", "list");
       	params.put("mid", "16");
       	params.put("pagenum", "11");
       	setRequst(params, "goodsList1");
	}
	//赞一个请求
		private void zcRequest(String itemId) {
			RequestParams params = new RequestParams();
	       	params.put("act", "clike");
	       	params.put("mid", "4");
	       	params.put("itemid", itemId);
	       	params.put("op", "1");
	       	setRequst(params, "aritclezc1");
		}
	//扫描二维码
	private static final int REQUEST_CODE_SCAN = 0;
	/**
	 * Wires every click listener. It dereferences the views, so it must run after initView.
	 */
	public void setOnclick(){
		qrcode.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,CaptureActivity.class);
				((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);
			}
		});
		btn_right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,Center_Index.class);
				context.startActivity(intent);
			}
		});
		defult1List.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				//去详情
				Intent intent = new Intent(context, MallShow.class);
				// defult1List shows mallList items 0 to 2, so the grid position is the list index.
				intent.putExtra("id", mallList.get(arg2).itemid);
				context.startActivity(intent);
			}
		});
		defult2List.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(context, MallShow.class);
				// The +3 matches MallListAdapter2, which starts at index 3.
				intent.putExtra("id", mallList.get(arg2+3).itemid);
				context.startActivity(intent);
			}
		});
		goods_lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(context, MallShow.class);
				// The +5 matches MallListAdapter3, which starts at index 5.
				intent.putExtra("id", mallList.get(arg2+5).itemid);
				context.startActivity(intent);
			}
		});

		toolsView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
				// The entry's mid picks the target screen. 100 and 101 are the local entries added
				// in the "mainmenu" branch.
				int num = beans.get(arg2).mid;
				switch (num) {
				case 100:
				// Clears every flag and marks only the first category, then passes the whole list
				// with id 0. A null or empty list, or a failed Serializable cast, lands in the
				// catch and shows a toast.
				try {
					for (int i = 0; i < comcateList.size(); i++) {
						comcateList.get(i).flag=false;
					}
					comcateList.get(0).flag=true;
					Intent intent3 = new Intent(context,CompanyShow.class);
					intent3.putExtra("id", 0);
					intent3.putExtra("data",(Serializable) comcateList);
					context.startActivity(intent3);
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("暂无数据");
				}
					break;
				case 101:
					try {
						for (int i = 0; i < uscateList.size(); i++) {
							uscateList.get(i).flag=false;
						}
						uscateList.get(0).flag=true;
							Intent intent4 = new Intent(context,CompanyShow.class);
							intent4.putExtra("id", 0);
							intent4.putExtra("data",(Serializable) uscateList);
							context.startActivity(intent4);
						} catch (Exception e) {
							e.printStackTrace();
							alertToast("暂无数据");
						}
						break;
				// The remaining mids open their screen through startAct after a 300 ms delay.
				// Unknown mids do nothing.
				case 2:  //个人中心
					startAct(Center_Index.class);
					break;
				case 0: //首页
					startAct(Home.class);
					break;
				case 16: //商城
					startAct(Mall.class);
					break;
				case 13://品牌馆
					startAct(BrandList.class);
					break;
				case 5://热销
					startAct(SellList.class);
					break;
				case 6://求购
					startAct(BuyList.class);
					break;
				case 7://报价
					startAct(QuoteList.class);
					break;
				case 21://资讯
					startAct(ArticleList.class);
					break;
				case 22://信息
					startAct(InfoList.class);
					break;
				case 19://分类
					startAct(Category.class);
					break;
				case 4://企业黄页
					startAct(EnterpriseList.class);
					break;
				case 9://招聘
					startAct(JobList.class);
					break;
				case 8://展会
					startAct(ExhibitList.class);
					break;
				default:
					break;
				}
			}
		});
		search.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,SerchFylist.class);
				context.startActivity(intent);
			}
		});
	}
	/**
	 * Handles each tagged response. Parse errors are caught in most branches; those branches keep
	 * the previous field value and fall through to onRefreshComplete. Unknown tags only complete
	 * the refresh.
	 */
	protected void onfinish(String content,String threadName) {
		if (threadName.equals("lbtindex1")) {
			try {
			// A response of 8 characters or fewer is skipped without parsing, so the current
			// carousel stays.
			if (content.length()>8) {
				lbtList = JSON.parseArray(content, Def1LbtBean.class);
				if (lbtList!=null&&lbtList.size()>0) {
					// The running timer task is stopped before the adapter is swapped.
					loopViewPager.stopImageTimerTask();
					loopViewPager.setAdapter(new MyAdapter(context, lbtList));
				}
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (threadName.equals("guangGao1")) {
			try {
				// This local list shadows the carousel field, and the click listener captures it,
				// so ad data never replaces carousel data. Only element 0 is used; an empty list
				// throws, and the catch below handles it.
				final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggao);
				guanggao.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// The web page opens only when image_url is non-empty.
						if (lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")) {
							Intent it = new Intent(context,WebViewActivty.class);
							it.putExtra("data",lbtList.get(0).image_url);
							it.putExtra("title",lbtList.get(0).title);
							context.startActivity(it);
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (threadName.equals("goodsList1")) {
			try {
				// If parsing throws, mallList keeps its earlier value, and the three grids are
				// rebuilt from that value.
				mallList = JSON.parseArray(content, MallBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (mallList!=null&&mallList.size()>0) {
				MallListAdapter jiListAdapter = new MallListAdapter(mallList);
				defult1List.setAdapter(jiListAdapter);
				MallListAdapter2 jiListAdapter2 = new MallListAdapter2(mallList);
				defult2List.setAdapter(jiListAdapter2);
				MallListAdapter3 jiListAdapter3 = new MallListAdapter3(mallList);
				goods_lv.setAdapter(jiListAdapter3);
			}
		}else if (threadName.equals("mallcate1")) {
			// This branch has no try, so a parse exception here leaves onfinish before
			// onRefreshComplete runs.
			mallCateList = JSON.parseArray(content, CateListBean.class);
		}else if (threadName.equals("zxlist")) {
			List<ArticleListBean> artiResult = JSON.parseArray(content, ArticleListBean.class);
			// Only a non-empty result replaces artiList and switches defult2List to the article
			// grid. The "zxlist" parse has no try either.
			if (artiResult!=null&&artiResult.size()>0) {
				artiList = artiResult;
				gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(artiList, context);
				defult2List.setAdapter(gridViewAdapter);
			}
		}else if (threadName.equals("mainmenu")) {
			try {
				// Example: 5 server entries, 3 of them with setting "1", give 5 menu items:
				// company profile, the 3 kept entries, then about us. A null setting throws before
				// beans is assigned, so the old menu stays.
				tongYongBeans = JSON.parseArray(content, TongYongBean.class);
				ArrayList<TongYongBean> filtered = new ArrayList<TongYongBean>();
				for (int i = 0; i < tongYongBeans.size(); i++) {
					if (tongYongBeans.get(i).setting.equals("1")) {
						filtered.add(tongYongBeans.get(i));
					}
				}
				beans = filtered;
				TongYongBean bean1 = new TongYongBean();
				bean1.mid = 100;
				bean1.name = "企业简介";
				TongYongBean bean2 = new TongYongBean();
				bean2.mid = 101;
				bean2.name = "关于我们";
				beans.add(0, bean1);
				beans.add(bean2);
				if (beans!=null) {
					toolsViewAdapter = new ToolsViewAdapter<TongYongBean, Object>(beans,context);
					toolsView.setAdapter(toolsViewAdapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (threadName.equals("mainlist")) {
			try {
				JSONObject object = new JSONObject(content);
				if (object!=null) {
					 // A response without item_value throws JSONException, which the catch below
					 // handles, leaving phoneString unchanged.
					 phoneString = object.getString("item_value");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (threadName.equals("aboutus")) {
			try {
				// If parsing fails, uscateList keeps its previous value.
				uscateList = JSON.parseArray(content, CateListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (threadName.equals("company")) {
			try {
				// If parsing fails, comcateList keeps its previous value.
				comcateList = JSON.parseArray(content, CateListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Runs for every tag, so the refresh indicator stops after any response, including
		// responses not started by a pull.
		refresh_lv.onRefreshComplete();
	}
	public void onPageScrolled(int arg0, float arg1, int arg2) {}
	public void onPageSelected(int arg0) {}
	public void onPageScrollStateChanged(int arg0) {}
	private int currentItem=0;
	private int oldPosition;
	/**
	 * Stored by inData and reused by initView and onRefresh.
	 */
	private int mPosition;
	//动画
	private Animation animation;
	@Override
	public void onRefresh() {
		inData(mPosition);
	}
	/**
	 * Pages are added to the container when instantiated and removed again by destroyItem.
	 */
	private class MyAdapter extends PagerAdapter{
		private ArrayList<View> mAdView = new ArrayList<View>();
		private Context mContext;
		/**
		 * This field shadows the outer lbtList, so the pages keep the list given to the
		 * constructor even after the outer field is reassigned.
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
			return view == obj;
		}
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			String imageUrl = lbtList.get(position).getThumb();
			String title =  lbtList.get(position).getUrl();
			View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
			ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
			Picasso.with(context).load(MCResource.valueOf(imageUrl)).placeholder(gRes.getDrawableId("default_gg"))
			.error(gRes.getDrawableId("default_gg")).into(imageView);
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (lbtList.get(position).image_url != null && !lbtList.get(position).image_url.equals("")) {
						Intent it = new Intent(context,WebViewActivty.class);
						it.putExtra("data",lbtList.get(position).image_url);
						it.putExtra("title",lbtList.get(position).title);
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
	 * One row per category showing its thumb, introduce and catname. Each call inflates a new view
	 * and ignores convertView.
	 */
	class MallCateAdapter extends BaseAdapter{
		private List<CateListBean> mList;
		
		public MallCateAdapter(List<CateListBean> mallCateList){
			this.mList = mallCateList;
		}

		@Override
		public int getCount() {
			return mList.size() ;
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
			View v = View.inflate(context, gRes.getLayoutId("item_index_mallcate_list_2"),null);
			viewHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
			viewHolder.ind = (TextView) v.findViewById(gRes.getViewId("ind"));
			viewHolder.title = (TextView) v.findViewById(gRes.getViewId("title"));
			
			CateListBean enterpriseBean = mList.get(position);
			if (enterpriseBean!=null) {
				Picasso.with(context).load(MCResource.valueOf(enterpriseBean.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj")).into(viewHolder.thumb);
				viewHolder.ind.setText(enterpriseBean.introduce);
				viewHolder.title.setText(enterpriseBean.catname);
			}
			return v;
		}}
	/**
	 * Shows at most the first 3 products: a list of 2 gives 2 rows, and a list of 7 gives 3.
	 */
	class MallListAdapter extends BaseAdapter{
		private List<MallBean> mList;
		public MallListAdapter(List<MallBean> mallList){
	        this.mList = mallList;
		}

		@Override
		public int getCount() {
			return mList.size()>3?3:mList.size();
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
			View v = View.inflate(context, gRes.getLayoutId("item_index_goods_list_gn3"),null);
			viewHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
			viewHolder.title = (TextView) v.findViewById(gRes.getViewId("title"));
			MallBean enterpriseBean = mList.get(position);
			if (enterpriseBean!=null) {
				Picasso.with(context).load(MCResource.valueOf(enterpriseBean.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj")).into(viewHolder.thumb);
				viewHolder.title.setText(""+enterpriseBean.title);
	        }
			return v;
		}}
	/**
	 * Row positions are shifted by 3. Above 4 items it shows exactly indices 3 and 4.
	 */
	class MallListAdapter2 extends BaseAdapter{
		private List<MallBean> mList;
		public MallListAdapter2(List<MallBean> mallList){
	         this.mList = mallList;
		}
		@Override
		public int getCount() {
			// Results for 4 or fewer items follow size - 3, never below 0, e.g. 4 items give 1.
			return mList.size()>4?2:Math.max(mList.size()-3,0);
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
			View v = View.inflate(context, gRes.getLayoutId("item_index_goods_list_gn3"),null);
			viewHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
			viewHolder.title = (TextView) v.findViewById(gRes.getViewId("title"));
			MallBean enterpriseBean = mList.get(position+3);
			if (enterpriseBean!=null) {
				Picasso.with(context).load(MCResource.valueOf(enterpriseBean.thumb))
				.placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj")).into(viewHolder.thumb);
				viewHolder.title.setText(""+enterpriseBean.title);
	        }
			return v;
		}}
	/**
	 * Shows every product from index 5 on. For example, 11 items give 6 rows, indices 5 to 10, and
	 * 5 or fewer items give none.
	 */
	class MallListAdapter3 extends BaseAdapter{
		private List<MallBean> mList;
		public MallListAdapter3(List<MallBean> mallList){
	        this.mList = mallList;
		}

		@Override
		public int getCount() {
			return mList.size()>5?mList.size()-5:0;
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
			View v = View.inflate(context, gRes.getLayoutId("item_index_goods_list_gn3"),null);
			viewHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
			viewHolder.title = (TextView) v.findViewById(gRes.getViewId("title"));
			MallBean enterpriseBean = mList.get(position+5);
			if (enterpriseBean!=null) {
				Picasso.with(context).load(MCResource.valueOf(enterpriseBean.thumb))
				.placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj")).into(viewHolder.thumb);
				viewHolder.title.setText(""+enterpriseBean.title);
	        }
			return v;
		}}
	/**
	 * Rows read the outer artiList, which is the same list the "zxlist" branch passes to super.
	 * The view fields hold only the views of the latest getView call.
	 */
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
		private LinearLayout ll;
		private ImageView image, zhiding;
		private TextView title, author, time, pinglun, body;
		public GridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item_2"), null);
			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			zhiding = (ImageView) view.findViewById(gRes.getViewId("zhiding"));
			ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			body = (TextView) view.findViewById(gRes.getViewId("body"));
			Picasso.with(context).load(MCResource.valueOf(artiList.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
			.error(gRes.getDrawableId("defaultbj")).into(image);
			ll.setVisibility(View.VISIBLE);
			title.setText(artiList.get(position).title);
			String begintime = artiList.get(position).addtime;
			body.setText(artiList.get(position).introduce);
			return view;
		}
	}


	 /**
	  * Reads the outer beans list. A null or empty thumb shows mallquantu1; otherwise Picasso
	  * loads the thumb.
	  */
	 class ToolsViewAdapter<T,Q> extends MyBaseAdapter<T, Q>{
	        private TextPaint tp;
	        public ToolsViewAdapter(List<T> rootMdatas, Context context) {
	            super(rootMdatas, context);
	        }
	        @Override
	        public View getView(int position, View convertView, ViewGroup parent) {
	            View view = View.inflate(context, gRes.getLayoutId("tanchuang_listview_item"), null);
	            LinearLayout rl = (LinearLayout) view.findViewById(gRes.getViewId("rl"));
	            ImageView image = (ImageView) view.findViewById(gRes.getViewId("image"));
	            TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
	            name.setTextColor(Color.parseColor("#555555"));
	            rl.setBackgroundColor(Color.parseColor("#ffffff"));
	            String thumb = beans.get(position).thumb;
	            if(thumb!=null){
	                if(thumb.equals("")){
						image.setImageResource(gRes.getDrawableId("mallquantu1"));
	                }else{
						Picasso.with(context).load(MCResource.valueOf(thumb)).placeholder(gRes.getDrawableId("mallquantu1"))
	                            .error(gRes.getDrawableId("mallquantu1")).into(image);
	                }
	            }else{
					image.setImageResource(gRes.getDrawableId("mallquantu1"));
	            }
				// The first and last positions hold the local mid 100 and 101 entries, so their
				// icons are replaced with fixed drawables.
				if (position==0) {
					image.setImageResource(gRes.getDrawableId("companyprofile1"));
				}else if (position == beans.size()-1) {
					image.setImageResource(gRes.getDrawableId("aboutus1"));
				}
	            name.setText(beans.get(position).name);
	            return view;
	        }
	    }
	    /**
	     * A plain holder, created fresh in each getView and never attached to a view for reuse.
	     */
	    public class viewHolder {
	    	public TextView ind,storeName,yishou,dianzan,zxzx,fans,address,hits,update,tejia,price;
	    	public LinearLayout ll,show_ll,img_ll;
	    	public RelativeLayout item;
	    	public ImageView store_img,logo,thumb;
	    	public HorizontalListView horizon_list;
	    	TextView time, title, author, pinglun;
	    	ImageView image;
	    }
	/**
	 * Posts the start 300 ms later on a Handler tied to the calling thread's looper. The intent is
	 * built with the application context but started through the pager's context.
	 */
	private void startAct(final Class<?> ac){
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(context.getApplicationContext(),ac);
				context.startActivity(intent);
			}
		}, 300);
	}

}
