/*
 * Builds a scrolling home page: a pull-to-refresh list whose only content is a header view. The
 * header holds a banner pager with indicator dots, a grid of module buttons, a mall category grid,
 * five article cards and one ad image. Seven network requests go out from the constructor and
 * again on every inData call, each tagged with a string that onfinish matches to parse the JSON
 * reply with fastjson and fill the matching view or list. Click handlers set up in setOnclick read
 * the lists those replies fill, so a click that comes before its reply finds a null or short list.
 * onfinish ends by closing the list's refresh state.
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
 * Serves as its own refresh listener and page-change listener: a pull-to-refresh resends every
 * request, and selecting a banner page moves the highlighted dot.
 */
public class Index1_10 extends BasePager implements RefreshListView.OnRefreshListener,
		LazyViewPager.OnPageChangeListener, ViewPager.OnPageChangeListener {
	/**
	 * Request code sent with the scanner launch; the result is delivered to the hosting
	 * MainActivity, not to this pager.
	 */
	private static final int REQUEST_CODE_SCAN = 0;
	private LoopViewPager loopViewPager;// 轮播器
	private List<Def1LbtBean> lbtList;
	private LinearLayout lldot;//圆点布局
	/**
	 * Module buttons shown in toolsView: the server entries whose setting is "1", with the fixed
	 * mid 100 entry placed first and the mid 101 entry placed last.
	 */
	private ArrayList<TongYongBean> beans;
	/**
	 * Filled by the "company" reply and opened by the mid 100 button; stays null until that reply
	 * parses.
	 */
	private List<CateListBean> comcateList;
	/**
	 * Filled by the "aboutus" reply and opened by the mid 101 button.
	 */
	private List<CateListBean> uscateList;
	/**
	 * Articles from the "list1" reply; indexes 0 to 4 feed the five news cards and their click
	 * handlers, and GridViewAdapter also reads it by position.
	 */
	private List<ArticleListBean> artiList;
	private MyGridView defult1List;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private SharedPrefUtil prefUtil;
    private ImageButton qrcode;
    private ImageButton saixuan;
    private TextView search;
	private int lbindex=0;
	private boolean islubo=true;
	private int clickIndex=0;
	private String mCatid = "";

	/**
	 * Last position passed to inData; onRefresh reuses it.
	 */
	private int mPosition;
	private HorizontalListView defult2List;

	private ToolsViewAdapter toolsViewAdapter;
	
	private MallListAdapter1 jiListAdapter;
	private List<MallBean> mallList;

	private int currentItem;
	/**
	 * Index of the dot that is currently highlighted, so onPageSelected can reset it before
	 * lighting the new one.
	 */
	private int oldPosition;
	
	private Animation animation;
	private MyGridView toolsView;
    private View reFview;//刷新头
	private RefreshListView refresh_lv;
	private TextView name1;
	private TextView name2;
	private TextView name3;
	private TextView name4;
	private TextView name5;
	private TextView ind1;
	private TextView ind2;
	private TextView ind3;
	private TextView ind4;
	private TextView ind5;
	private ImageView img1;
	private ImageView img2;
	private ImageView img3;
	private ImageView img4;
	private ImageView img5;
	private LinearLayout news1;
	private LinearLayout news2;
	private LinearLayout news3;
	private LinearLayout news4;
	private LinearLayout news5;
	private HorizontalListView sy_news_lv;
	private MyGridView mall_cate;
	/**
	 * Mall categories from the "mallcate1" reply; both the grid adapter and the grid click handler
	 * index into this list.
	 */
	private List<CateListBean> mallCateList;
    private String phoneString="";
	private ImageView image;
	private MallListAdapter goodsListAdapter;
	private ImageButton btn_right;
	private ImageView guanggao;
	private List<Def1LbtBean> guanggaoList;

	private int itemid;
	private List<CateListBean> cateList;
	private List<TongYongBean>  tongYongBeans;
	private List<EnterpriseBean> storeList;
	/**
	 * Sends all seven requests. lbtRequest writes to loopViewPager, which only initViews assigns,
	 * so that view must already exist when super(context) returns.
	 */
	public Index1_10(Context context) {
		super(context);
		lbtRequest();
		mallcateRequest();
		cateRequest();
		guangGaoRequest1();
		zxListRequest("","");
		aboutusRequest();
		companyRequest();
	}

	@SuppressLint("NewApi")
	@Override
	public View initView() {
		prefUtil=new SharedPrefUtil(context, "dianzan");
		// The search bar and buttons come from the outer layout, while the banner, ad, news cards
		// and mall grid are looked up in the header inflated below.
		View view = View.inflate(context, gRes.getLayoutId("index_2_1"), null);
		refresh_lv = (RefreshListView)view.findViewById(gRes.getViewId("refresh_lv"));
		btn_right = (ImageButton)view.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton)view.findViewById(gRes.getViewId("shoucang"));
		search=(TextView)view.findViewById(gRes.getViewId("search"));
		reFview = View.inflate(context, gRes.getLayoutId("pager_index_gn10"), null);
		// The list's own adapter has no items, so this header is everything the list displays.
		refresh_lv.addHeaderView(reFview);
		toolsView = (MyGridView)view.findViewById(gRes.getViewId("tools"));
		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		guanggao=(ImageView)reFview.findViewById(gRes.getViewId("guanggaowei"));
		name1=(TextView)reFview.findViewById(gRes.getViewId("name1"));
		name2=(TextView)reFview.findViewById(gRes.getViewId("name2"));
		name3=(TextView)reFview.findViewById(gRes.getViewId("name3"));
		name4=(TextView)reFview.findViewById(gRes.getViewId("name4"));
		name5=(TextView)reFview.findViewById(gRes.getViewId("name5"));
		ind1=(TextView)reFview.findViewById(gRes.getViewId("ind1"));
		ind2=(TextView)reFview.findViewById(gRes.getViewId("ind2"));
		ind3=(TextView)reFview.findViewById(gRes.getViewId("ind3"));
		ind4=(TextView)reFview.findViewById(gRes.getViewId("ind4"));
		ind5=(TextView)reFview.findViewById(gRes.getViewId("ind5"));
		img1=(ImageView)reFview.findViewById(gRes.getViewId("img1"));
		img2=(ImageView)reFview.findViewById(gRes.getViewId("img2"));
		img3=(ImageView)reFview.findViewById(gRes.getViewId("img3"));
		img4=(ImageView)reFview.findViewById(gRes.getViewId("img4"));
		img5=(ImageView)reFview.findViewById(gRes.getViewId("img5"));
		news1=(LinearLayout)reFview.findViewById(gRes.getViewId("news1"));
		news2=(LinearLayout)reFview.findViewById(gRes.getViewId("news2"));
		news3=(LinearLayout)reFview.findViewById(gRes.getViewId("news3"));
		news4=(LinearLayout)reFview.findViewById(gRes.getViewId("news4"));
		news5=(LinearLayout)reFview.findViewById(gRes.getViewId("news5"));
		mall_cate= (MyGridView)reFview.findViewById(gRes.getViewId("mall_cate"));
		lldot= (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
		// Must run before any banner reply arrives, because it assigns loopViewPager and installs
		// the placeholder pages and dots.
		initViews(reFview);
		initRefresh_lv();
		// Combined with the constructor, each request is sent twice; a later reply with the same
		// tag replaces what the earlier one set.
		inData(mPosition);
		return view;
	}

	@Override
	public void inData(int position) {
		mPosition = position;
		lbtRequest();
		mallcateRequest();
		cateRequest();
		guangGaoRequest1();
		zxListRequest("","");
		aboutusRequest();
		companyRequest();
	}
	
	private void initRefresh_lv() {
		// A zero-item adapter is used because the list serves only as a pull-to-refresh container
		// for its header; the listener registered next routes refreshes to onRefresh.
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
	 * Estimates the scroll distance from the first visible child: its offset above the top, plus
	 * one child height per earlier row, minus one height. For example, first visible position 3,
	 * height 200 and top -50 give 50 + 600 - 200 = 450. It assumes every row is as tall as that
	 * child, and it returns 0 when the list has no child.
	 */
	public int getScrollY() {  
 		View c = refresh_lv.getChildAt(0);    		
     	int scrollY;  
     	if (c == null) {  
         	scrollY = 0;  
     	}else{
     		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
     		int top = c.getTop();
     		scrollY = -top + firstVisiblePosition * c.getHeight()-c.getHeight();
     	}  
       	return scrollY;  
   	}
	private void initViews(View view) {
		loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
		// 设置预加载页面
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);  
		loopViewPager.setOnPageChangeListener(this);
		// Two placeholder banners with an empty thumb and link fill the pager until the
		// "lbtindex1" reply replaces them; because the link is empty, clicking them does nothing.
		lbtList = new ArrayList<Def1LbtBean>();
		Def1LbtBean def1LbtBean=new   Def1LbtBean();
		def1LbtBean.thumb="";
		def1LbtBean.image_url="";
		Def1LbtBean def1LbtBean1=new   Def1LbtBean();
		def1LbtBean1.thumb="";
		def1LbtBean1.image_url="";
		lbtList.add(def1LbtBean);
		lbtList.add(def1LbtBean1);

		// 动态创建指示器的小圆点
		lldot.removeAllViews();
		// One dot per banner, so dot i matches page i; onPageSelected depends on this.
		for (Def1LbtBean bean : lbtList) {
			ImageView iv = new ImageView(context);
			iv.setBackgroundResource(gRes.getDrawableId("btn"));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(10,0,0,0);
			iv.setLayoutParams(params);
			lldot.addView(iv);
			lldot.setGravity(Gravity.CENTER);
		}

		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(),lbtList));
	}
	/**
	 * Sets the pager's isStop flag before asking for the banner slot; the reply handler also stops
	 * the image timer before it swaps adapters.
	 */
	private void lbtRequest() {
		loopViewPager.isStop=true;
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid","2");//广告位id
		setRequst(params, "lbtindex1");
	}
	/**
	 * Same ad request as lbtRequest but for another slot; the reply fills only the single ad image
	 * below the banner.
	 */
	private void guangGaoRequest1() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid","7");//广告位id
		setRequst(params, "guangGao1");
	}
	private void GoodsListRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "10");
		setRequst(params, "goodsList");
	}
	/**
	 * Asks for ten items of the article model; the "list1" reply fills the five news cards.
	 */
	private void zxListRequest(String catid, String keyword) {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");//模型mid,这里是资讯
		params.put("pagenum", "10");
		setRequst(params, "list1");
	}
	/**
	 * The "mainmenu" reply builds the module button grid.
	 */
	private void cateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("ctype", "4");
		setRequst(params, "mainmenu");// 首页导航
	}
	/**
	 * The "mallcate1" reply fills the mall category grid; uses the same mid as GoodsListRequest.
	 */
	private void mallcateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("mid", "16");
		params.put("ctype", "2");
		setRequst(params, "mallcate1");
	}
	/**
	 * Differs from aboutusRequest only in adding is_show=1. Both send the siteid string resource
	 * as userid, and this reply feeds the mid 100 button.
	 */
	private void companyRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "show_store");
		params.put("type","6");
		params.put("is_show","1");
		params.put("userid",  MyApplication.getInstance()
				.getApplicationContext().getResources().getString(R.string.siteid));
		setRequst(params, "company");
	}
	/**
	 * Its reply, tagged "aboutus", feeds the mid 101 button.
	 */
	private void aboutusRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "show_store");
		params.put("type","6");
		params.put("userid", MyApplication.getInstance()
				.getApplicationContext().getResources().getString(R.string.siteid));
		setRequst(params, "aboutus");
	}
	@Override
	public void setOnclick() {
		qrcode.setOnClickListener(new View.OnClickListener() {
		              public void onClick(View v) {
		            	  Intent intent = new Intent(context, CaptureActivity.class);
		            	  ((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);
		              }
		});
		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,Center_Index.class);
				context.startActivity(intent);
			}
		});
		mall_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(context,MallList.class);
				// Position indexes mallCateList, the same list the grid adapter was built from in
				// the "mallcate1" reply.
				intent.putExtra("id", mallCateList.get(position).catid);
				intent.putExtra("name", mallCateList.get(position).catname);
				context.startActivity(intent);
			}
		});
		//模块接口
		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Routes on the server's module id, not the grid position; an id with no case does
				// nothing.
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
				case 8:
					startAct(ExhibitList.class);
					break;
				case 13:
					startAct(BrandList.class);
					break;
				case 9:
					startAct(JobList.class);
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
				// The fixed first button. It clears the flag on every entry of the "company" list,
				// sets it on the first, and passes the whole list with id 0 to CompanyShow. A null
				// or empty list throws inside the try, and the no-data toast is shown instead.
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
				// Same steps as case 100, applied to the "aboutus" list.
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
		news1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		     // Each of the five cards opens the article it shows (index of artiList). A click before
		     // the articles are loaded, or on a card past the list size, is caught and ignored.
		     try {
				Intent intent=new Intent(context, ArticleShow.class);
				intent.putExtra("id", artiList.get(0).itemid);
				context.startActivity(intent);
			 } catch (Exception e) {
				 e.printStackTrace();
			 }
			}
		});
		news2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent intent=new Intent(context, ArticleShow.class);
					intent.putExtra("id", artiList.get(1).itemid);
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		news3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent intent=new Intent(context, ArticleShow.class);
					intent.putExtra("id", artiList.get(2).itemid);
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		news4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent intent=new Intent(context, ArticleShow.class);
					intent.putExtra("id", artiList.get(3).itemid);
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		news5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent intent=new Intent(context, ArticleShow.class);
					intent.putExtra("id", artiList.get(4).itemid);
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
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

	/**滚动广告图*/
	private class MyAdapter extends PagerAdapter {
		private Context mContext;
		/**
		 * The adapter keeps the list it was given, so reassigning the outer lbtList field later
		 * does not change this adapter's pages.
		 */
		private List<Def1LbtBean> lbtList;
		private ArrayList<View> mAdView = new ArrayList<View>();

		public MyAdapter(Context context, List<Def1LbtBean> lbtList) {
			this.mContext = context;
			this.lbtList = lbtList;
		}

		@Override
		public int getCount() {
			// One page per banner, which matches the dot count built from the same list.
			return lbtList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			// Each page is a freshly inflated view; the thumb loads with default_gg shown while
			// loading and on failure.
			String imageUrl = lbtList.get(position).getThumb();
			lbtList.get(position).getUrl();
			View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
			ImageView iv = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
			Picasso.with(context).load(MCResource.valueOf(imageUrl))
					.placeholder(gRes.getDrawableId("default_gg"))
					.error(gRes.getDrawableId("default_gg"))
					.into(iv);
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Banners with a null or empty link are not clickable.
					if(lbtList.get(position).image_url != null && !lbtList.get(position).image_url.equals("")){
					Intent it=new Intent(context, WebViewActivty.class);
					it.putExtra("data", lbtList.get(position).image_url);
					it.putExtra("title",lbtList.get(position).title);
					context.startActivity(it);}
				}
			});
			// Adding the page and returning that same view is what lets isViewFromObject match the
			// page to its key.
			container.addView(view);
			return view;
		}

		/**
		 * Pages are removed from the container when the pager destroys them, so re-instantiated
		 * pages do not pile up.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

	}
	@Override
	protected void onfinish(String content, String threadName) {
		if (threadName.equals("lbtindex1")) {
			try {
			// Replies of eight characters or fewer are ignored, and the placeholder or previous
			// banners stay.
			if(content.length()>8){
			// Reassigns the field, so the dots and the new adapter are both built from the server
			// list.
			lbtList=JSON.parseArray(content,Def1LbtBean.class);
				// 动态创建指示器的小圆点
				lldot.removeAllViews();
				if (lbtList != null && lbtList.size() > 0) {
					for (Def1LbtBean def1Bean : lbtList) {
						ImageView iv = new ImageView(context);
						iv.setBackgroundResource(gRes.getDrawableId("btn"));
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						params.setMargins(10,0,0,0);
						iv.setLayoutParams(params);
						lldot.addView(iv);
						lldot.setGravity(Gravity.CENTER);
					}
					// Stops the image timer, then installs an adapter over the new list so the
					// page count and dot count match again.
					loopViewPager.stopImageTimerTask();
					loopViewPager.setAdapter(new MyAdapter(context, lbtList));
				}
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (threadName.equals("mallcate1")) {
			List<CateListBean> cateResult=JSON.parseArray(content,CateListBean.class);
			// A null or empty result keeps the previous categories and adapter.
			if(cateResult!=null && cateResult.size()>0){
				mallCateList=cateResult;
				MallCateAdapter mallCateAdapter = new MallCateAdapter(mallCateList);
				mall_cate.setAdapter(mallCateAdapter);
			}
		}else if (threadName.equals("goodsList")) {
			try {
				// MallListAdapter1 shows only the items after the first two of this list.
				mallList = JSON.parseArray(content, MallBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (mallList != null && mallList.size() > 0) {
				jiListAdapter = new MallListAdapter1(mallList);
				defult2List.setAdapter(jiListAdapter);
			}
		}else if (threadName.equals("mainmenu")) {
			try {
				// Keeps only entries whose setting is "1". A null setting throws; the catch
				// swallows it and the previous buttons stay.
				tongYongBeans=JSON.parseArray(content,TongYongBean.class);
				ArrayList<TongYongBean> filtered=new ArrayList<TongYongBean>();
				for (int i=0;i<tongYongBeans.size();i++){
					if (tongYongBeans.get(i).setting.equals("1")){
						filtered.add(tongYongBeans.get(i));
					}
				}
				beans=filtered;
				TongYongBean tongYongBean=new TongYongBean();
				tongYongBean.mid=100;
				tongYongBean.name="企业简介";
				TongYongBean tongYongBean2=new TongYongBean();
				tongYongBean2.mid=101;
				tongYongBean2.name="关于我们";
				// Order matters: the mid 100 entry goes to index 0 and the mid 101 entry to the
				// end, because ToolsViewAdapter picks their icons at position 0 and size - 1.
				beans.add(0,tongYongBean);
				beans.add(tongYongBean2);
				if (beans != null) {
					toolsViewAdapter = new ToolsViewAdapter<>(beans, context);
					toolsView.setAdapter(toolsViewAdapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (threadName.equals("mainlist")) {
			try {
				JSONObject object=new JSONObject(content);
				if (object!=null){
					// A reply without item_value throws and is caught, leaving phoneString
					// unchanged.
					phoneString=object.getString("item_value");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (threadName.equals("aboutus")) {
			try {
				// If parsing fails the field keeps its old value, which starts as null, and the
				// mid 101 click then shows the no-data toast.
				uscateList=JSON.parseArray(content,CateListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (threadName.equals("list1")) {
			// Only a non-empty result replaces artiList.
			List<ArticleListBean> artiResult=JSON.parseArray(content,ArticleListBean.class);
			if (artiResult != null && artiResult.size() > 0) {
				artiList=artiResult;
				try {
					// Inserts a newline after every character of the first two titles and intros
					// so they render one character per line. For "ABC", inserting at 1 gives
					// "A\nBC" (length 4), inserting at 3 gives "A\nB\nC" (length 5), and i = 5
					// ends the loop; the step of 2 jumps over each inserted newline.
					StringBuffer s1=new StringBuffer(artiList.get(0).title.toString());
					for (int i=1;i<s1.length();i=i+2){
						s1.insert(i,'\n');
					}
					StringBuffer s2=new StringBuffer(artiList.get(0).introduce.toString());
					for (int i=1;i<s2.length();i=i+2){
						s2.insert(i,'\n');
					}
					name1.setText(s1);
					ind1.setText(s2);
					Picasso.with(context).load(MCResource.valueOf(artiList.get(0).thumb))
							.placeholder(gRes.getDrawableId("defaultbj"))
							.error(gRes.getDrawableId("defaultbj"))
							.into(img1);
					StringBuffer s3=new StringBuffer(artiList.get(1).title.toString());
					for (int i=1;i<s3.length();i=i+2){
						s3.insert(i,'\n');
					}
					StringBuffer s4=new StringBuffer(artiList.get(1).introduce.toString());
					for (int i=1;i<s4.length();i=i+2){
						s4.insert(i,'\n');
					}
					name2.setText(s3);
					ind2.setText(s4);
					Picasso.with(context).load(MCResource.valueOf(artiList.get(1).thumb))
							.placeholder(gRes.getDrawableId("defaultbj"))
							.error(gRes.getDrawableId("defaultbj"))
							.into(img2);
					// Cards three to five show their text unchanged. With fewer than five
					// articles, the first missing index throws; cards already filled keep their
					// new content and the rest keep what they had.
					name3.setText(artiList.get(2).title.toString());
					ind3.setText(artiList.get(2).introduce.toString());
					Picasso.with(context).load(MCResource.valueOf(artiList.get(2).thumb))
							.placeholder(gRes.getDrawableId("defaultbj"))
							.error(gRes.getDrawableId("defaultbj"))
							.into(img3);
					name4.setText(artiList.get(3).title.toString());
					ind4.setText(artiList.get(3).introduce.toString());
					Picasso.with(context).load(MCResource.valueOf(artiList.get(3).thumb))
							.placeholder(gRes.getDrawableId("defaultbj"))
							.error(gRes.getDrawableId("defaultbj"))
							.into(img4);
					name5.setText(artiList.get(4).title.toString());
					ind5.setText(artiList.get(4).introduce.toString());
					Picasso.with(context).load(MCResource.valueOf(artiList.get(4).thumb))
							.placeholder(gRes.getDrawableId("defaultbj"))
							.error(gRes.getDrawableId("defaultbj"))
							.into(img5);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}else if (threadName.equals("company")) {
			try {
				comcateList=JSON.parseArray(content, CateListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (threadName.equals("guangGao1")) {
			try {
				// Only the first ad is used. This local list shadows the field and is captured by
				// the click listener. An empty reply throws before the image or handler change, so
				// the previous ones stay.
				final List<Def1LbtBean> lbtList = JSON.parseArray(content,Def1LbtBean.class);
				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg"))
						.into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")){
							Intent it=new Intent(context, WebViewActivty.class);
							it.putExtra("data", lbtList.get(0).image_url);
							it.putExtra("title",lbtList.get(0).title);
							context.startActivity(it);}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Closes the pull-to-refresh state after any reply that reaches this point, whatever its
		// tag.
		refresh_lv.onRefreshComplete();
	}

	/**分类*/
	class ToolsViewAdapter<T,Q> extends MyBaseAdapter<T,Q> {
		private TextPaint tp;

		public ToolsViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new row on every call and ignores convertView.
			View view =  View.inflate(context, gRes.getLayoutId("tanchuang_listview_item"), null);
			LinearLayout llbg = (LinearLayout)view.findViewById(gRes.getViewId("rl"));
			ImageView image = (ImageView)view.findViewById(gRes.getViewId("image"));
			TextView name = (TextView)view.findViewById(gRes.getViewId("name"));
			name.setTextColor(Color.parseColor("#555555"));
			llbg.setBackgroundColor(Color.parseColor("#ffffff"));
			// Reads the outer beans list rather than the adapter's own data; the two are the same
			// list while the adapter set by "mainmenu" is current.
			String thumb=beans.get(position).thumb;
			if (thumb!=null){
				if (thumb.equals("")){
					image.setImageResource(gRes.getDrawableId("mallquantu1"));
				}else {
					Picasso.with(context).load(MCResource.valueOf(thumb))
							.placeholder(gRes.getDrawableId("mallquantu1"))
							.error(gRes.getDrawableId("mallquantu1"))
							.into(image);
				}
			}else{
				image.setImageResource(gRes.getDrawableId("mallquantu1"));
			}
			// The first and last positions hold the two fixed entries, so their icons override
			// whatever the thumb produced.
			if (position==0){
				image.setImageResource(gRes.getDrawableId("companyprofile5"));
			}else if (position==beans.size()-1){
				image.setImageResource(gRes.getDrawableId("aboutus5"));
			}
			name.setText(beans.get(position).name);
			return view;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}
	@Override
	public void onPageSelected(int position) {
		// Dots and pages match one to one only while the dot count equals the adapter count. A
		// new index with no dot returns null from getChildAt, and the resulting exception is
		// caught.
		// oldPosition starts at 0, so the first selection clears dot 0.
		try {
            // 把之前高亮的取消掉
            View oldDot = lldot.getChildAt(oldPosition);
            if (oldDot != null) {
                oldDot.setBackgroundResource(gRes.getDrawableId("btn"));
            }
            // 设置高亮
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
	
	@Override
	public void onRefresh() {
		// Resends all seven requests; onfinish closes the refresh header when a reply comes in.
		inData(mPosition);
	}

	/**首页资讯适配器*/
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
		private TextView body;
		private ImageView zhiding;
		private TextView title;
		private TextView time;
		private ImageView image;
		private LinearLayout ll;
		private TextView author;
		private TextView pinglun;

		public GridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows come from artiList by position rather than from the adapter's own data, so the
			// adapter's count must not exceed artiList's size.
			View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item_8"), null);
			image=(ImageView)view.findViewById(gRes.getViewId("img"));
			title=(TextView)view.findViewById(gRes.getViewId("title"));
			Picasso.with(context).load(MCResource.valueOf(artiList.get(position).thumb))
					.placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj"))
					.into(image);
			title.setText(artiList.get(position).title);
			return view;
		}
	}
	
	/**点击跳转到指定的 界面*/
	private void startAct(final Class<?> ac) {
		new Handler().postDelayed(new Runnable() {
			public void run() {
				Intent intent = new Intent(context.getApplicationContext(),
						ac);
				context.startActivity(intent);
			}
		}, 300L);
	}
	/**
	 * Plain holder of view fields used by the three mall adapters; each getView makes a new
	 * holder, fills only the views its layout has, and never reuses it.
	 */
	public class viewHolder{
		ImageView image;
		public TextView tejia;
		public TextView yishou;
		public TextView zxzx;
		TextView author;
		TextView pinglun;
		TextView time;
		public TextView  update;
		public TextView address;
		public LinearLayout img_ll,ll,show_ll;
		public TextView introduce;
		public TextView storeName;
		public TextView ind;
		public ImageView store_img;
		public ImageView thumb;
		TextView title;
		public TextView price;
		public ImageView logo;
		public TextView fans;
		public TextView hits;
		public HorizontalListView horizon_list;
		public TextView dianzan;
		public RelativeLayout item;
	}
	//商城适配器
	class MallListAdapter extends BaseAdapter {
		private List<MallBean> mList;
		public MallListAdapter(List<MallBean> mallList) {
			this.mList=mallList;
		}
		@Override
		public int getCount() {
			// Shows at most the first two goods: 5 items give a count of 2, and 1 item gives a
			// count of 1.
			return mList.size()>2?2:mList.size();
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
			viewHolder viewHolder=new viewHolder();
			View v =View.inflate(context, gRes.getLayoutId("item_index_goods_list_gn8"), null);
			viewHolder.thumb=(ImageView)v.findViewById(gRes.getViewId("thumb"));
			viewHolder.title=(TextView)v.findViewById(gRes.getViewId("title"));
			viewHolder.introduce=(TextView)v.findViewById(gRes.getViewId("introduce"));
			final MallBean enterpriseBean=mList.get(position);
			if (enterpriseBean!=null){
				Picasso.with(context).load(MCResource.valueOf(enterpriseBean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(viewHolder.thumb);
				// Concatenating with "" turns a null field into the text "null" rather than
				// throwing.
				viewHolder.introduce.setText(""+enterpriseBean.introduce);
				viewHolder.title.setText(""+enterpriseBean.title);
			}
			return v;
		}
	}
	//商城适配器
	class MallListAdapter1 extends BaseAdapter {
		private List<MallBean> mList;
		public MallListAdapter1(List<MallBean> mallList) {
			this.mList=mallList;
		}
		@Override
		public int getCount() {
			// Shows the goods after the first two, the part MallListAdapter leaves out. With 5
			// items the count is 3 and positions 0 to 2 map to items 2 to 4; with 2 or fewer items
			// the count is 0.
			return mList.size()>2?mList.size()-2:0;
		}
		@Override
		public Object getItem(int position) {
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			viewHolder viewHolder=new viewHolder();
			View v =View.inflate(context, gRes.getLayoutId("item_index_goods_list_gn8_1"), null);
			viewHolder.thumb=(ImageView)v.findViewById(gRes.getViewId("thumb"));
			MallBean enterpriseBean=mList.get(position+2);
			if (enterpriseBean!=null){
				Picasso.with(context).load(MCResource.valueOf(enterpriseBean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(viewHolder.thumb);
			}
			return v;
		}
	}
	//商城适配器
	class MallCateAdapter extends BaseAdapter {
		private List<CateListBean> mList;
		public MallCateAdapter(List<CateListBean> mallCateList) {
			this.mList=mallCateList;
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
			viewHolder viewHolder=new viewHolder();
			View v =View.inflate(context, gRes.getLayoutId("item_index_mallcate_list_gn9"), null);
			viewHolder.thumb=(ImageView)v.findViewById(gRes.getViewId("thumb"));
			viewHolder.ind=(TextView)v.findViewById(gRes.getViewId("ind"));
			viewHolder.title=(TextView)v.findViewById(gRes.getViewId("title"));
			CateListBean enterpriseBean=mList.get(position);
			// Category thumbs are cropped round by CircleTransform, with defaultbj_yuan shown
			// while loading and on failure.
			if (enterpriseBean!=null){
				Picasso.with(context).load(MCResource.valueOf(enterpriseBean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj_yuan"))
						.error(gRes.getDrawableId("defaultbj_yuan"))
						.transform(new CircleTransform())
						.into(viewHolder.thumb);
				viewHolder.ind.setText(enterpriseBean.introduce);
				viewHolder.title.setText(enterpriseBean.catname);
			}
			return v;
		}
	}
}
