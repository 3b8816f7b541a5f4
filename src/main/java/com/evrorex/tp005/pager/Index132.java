/*
 * Builds a scrolling home screen. It is a pull-to-refresh list whose visible content is one large
 * header holding an image carousel, two banner images, a category grid, four featured category
 * tiles, a horizontal store strip, a goods grid and a news list. Eight requests are handed to
 * setRequst, each with a tag string. onfinish is given each response body with that tag, parses
 * the JSON with fastjson into bean lists kept in fields, and attaches an adapter or loads images
 * into the matching section. The click handlers set up in setOnclick read those same fields by
 * position, and pulling the list down calls onRefresh, which sends every request again.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Article.ArticleListBean;
import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.enterprise.EnterpriseBean;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.Dp2pxUtil;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.ScreenUtils;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.MyListView;
import com.evrorex.tp005.view.RefreshListView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own listener for the refresh list's pull and load-more events and for carousel page
 * changes under both pager listener interfaces. Of the page callbacks, only onPageSelected does
 * any work.
 */
public class Index132 extends BasePager  implements RefreshListView.OnRefreshListener,LazyViewPager.OnPageChangeListener,RefreshListView.OnLoadMoreListener,ViewPager.OnPageChangeListener{
	private static final int REQUEST_CODE_SCAN = 0;
	private RefreshListView refresh_lv;
	private View reFview;
	private SharedPrefUtil prefUtil;
	private int currentItem;  
	/**
	 * Index of the carousel page last highlighted; onPageSelected reads it to restore the previous
	 * dot before highlighting the new one.
	 */
	private int oldPosition;  
	private LinearLayout lldot;
	private LoopViewPager loopViewPager;
	/**
	 * Carousel entries: two blank placeholder beans from initViews until a long enough carousel
	 * response replaces them.
	 */
	private List<Def1LbtBean> lbtList;
	private List<Def1LbtBean> guanggaoList;
	private  ImageView image,guanggaowei,guanggao,guanggao2;
	private MyGridView toolsView,sy_goods_gv;
	private MyListView sy_news_lv;
	private HorizontalListView dp_tj,sy_mall_lv;
	/**
	 * Categories for the tools grid; ToolsViewAdapte and the grid's click handler both index it
	 * directly by position.
	 */
	private List<CateListBean> cateList;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private ImageButton btn_right,qrcode ;
	private ToolsViewAdapte toolsViewAdapter;
	private List<MallBean> mallList;
    private List<ArticleListBean> artiList;
	private MyListAdapter myListAdapter;
	private List<EnterpriseBean> storeList;
	private TextView title1,title2,title3,title4;
	/**
	 * Categories behind the four featured tiles, which use indices 0 to 3.
	 */
	private List<CateListBean> mallCateList;
	private LinearLayout onclickll1,onclickll2,onclickll3,onclickll4;
	private ImageView image1,image2,image3,image4;
	private TextView search;
	
	@SuppressLint("NewApi") @Override
	public View initView() {
		prefUtil = new SharedPrefUtil(context, "dianzan");
		// The outer layout holds the list and the top bar. The layout inflated next carries every
		// content section and is added as a list header, so it scrolls with the list.
		View view = View.inflate(context, gRes.getLayoutId("index18"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		// The top-bar image starts fully transparent and fades in as the list scrolls, through the
		// listener set in initRefresh_lv.
		image.setAlpha(0f);
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
		search = (TextView) view.findViewById(gRes.getViewId("search"));
		reFview = View.inflate(context, gRes.getLayoutId("pager_index132"), null);
		refresh_lv.addHeaderView(reFview);
		
		lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
		// The dot row stays hidden, although initViews and onfinish still add one dot per carousel
		// page and onPageSelected recolors them.
		lldot.setVisibility(View.GONE);
		guanggaowei = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
		toolsView = (MyGridView) reFview.findViewById(gRes.getViewId("sy_tools_gv"));
		sy_goods_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_goods_gv"));
		sy_news_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_news_lv"));
		dp_tj = (HorizontalListView) reFview.findViewById(gRes.getViewId("dp_tj"));
		
		// Uses the same id as guanggaowei above, so both fields refer to one ImageView; the
		// guangGao1 response loads its banner into it.
		guanggao  = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
		guanggao2  = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));
		
		title1 = (TextView) reFview.findViewById(gRes.getViewId("title1"));
		title2 = (TextView) reFview.findViewById(gRes.getViewId("title2"));
		title3 = (TextView) reFview.findViewById(gRes.getViewId("title3"));
		title4 = (TextView) reFview.findViewById(gRes.getViewId("title4"));
		onclickll1 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll1"));
		onclickll2 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll2"));
		onclickll3 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll3"));
		onclickll4 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll4"));
		image1 = (ImageView) reFview.findViewById(gRes.getViewId("image1"));
		image2 = (ImageView) reFview.findViewById(gRes.getViewId("image2"));
		image3 = (ImageView) reFview.findViewById(gRes.getViewId("image3"));
		image4 = (ImageView) reFview.findViewById(gRes.getViewId("image4"));
		lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
		
		// Must run after lldot has been found, because it adds the placeholder dots to that row.
		initViews(reFview);
		
		initRefresh_lv();
		// Sends the requests again after the constructor already sent them; onfinish writes the
		// results into the views found above.
		this.inData(0);
		return view;
	}
	
	@Override
	public void inData(int liejiid) {
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		
		cateRequest();
		mallcateRequest();
		storeListRequest();
		GoodsListRequest();
		zxListRequest("", "");
		
	}
	/**
	 * Sends the same requests as inData as soon as the pager is constructed, before initView has
	 * looked up any view.
	 */
	public Index132(Context context) {
		super(context);

		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		
		cateRequest();
		mallcateRequest();
		storeListRequest();
		GoodsListRequest();
		zxListRequest("", "");
	}
	
	private void initRefresh_lv() {
		// This adapter always reports zero rows, so the list shows only its header, which carries
		// all of the page's content.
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
		// On every scroll, sets the top-bar alpha to the estimated scroll distance divided by 500,
		// so the bar becomes fully opaque after about 500 pixels.
		refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {
			@SuppressLint("NewApi") @Override
			public void onScrollChanged(AbsListView pView, int pFirstVisibleItem,
					int pVisibleItemCount, int pTotalItemCount) {
				image.setAlpha(getScrollY() / 500f);

			}
	
		});
	}
	
	/**
	 * Estimates the scroll distance from the first child's offset, assuming every row above it has
	 * that child's height, and subtracts one row. With first visible position 1, child top -250
	 * and height 1000, the result is 250 + 1000 - 1000 = 250, giving an alpha of 0.5. Returns 0
	 * while the list has no children.
	 */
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
   * Sizes the carousel and gives it two blank pages with matching dots, so it has content before
   * the carousel response arrives. It also registers this pager for page changes.
   */
  private void initViews(View view) {  
      loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));  
      RelativeLayout.LayoutParams linearParams =(RelativeLayout.LayoutParams) loopViewPager.getLayoutParams(); //取轮播控件当前的布局参数
      // On a screen 1920 pixels high this is 1920 / 3.15 = 609.5, truncated to 609.
      linearParams.height = (int) (ScreenUtils.getScreenHeight(context)/3.15f);// 控件的高设为屏幕高度的1/3.15
      loopViewPager.setLayoutParams(linearParams); //使设置好的布局参数应用到轮播控件
      loopViewPager.setOffscreenPageLimit(2); //设置缓存的页面数量
      loopViewPager.setBoundaryCaching(true);  //设置是否缓存左右两边一个页面
      loopViewPager.setOnPageChangeListener(this);  

      //默认显示的
      lbtList = new ArrayList<Def1LbtBean>();
      // Placeholder beans with an empty image_url, so tapping a placeholder page opens nothing;
      // MyAdapter's click handler checks for the empty string.
      Def1LbtBean def1LbtBean = new Def1LbtBean();
      def1LbtBean.thumb = "";
      def1LbtBean.image_url = "";
      Def1LbtBean def1LbtBean1 = new Def1LbtBean();
      def1LbtBean1.thumb = "";
      def1LbtBean1.image_url = "";
      lbtList.add(def1LbtBean);
      lbtList.add(def1LbtBean1);

      // The row is cleared first so the dot count always equals the number of pages.
      lldot.removeAllViews();
      //设置底部的点  
      for(Def1LbtBean lbtBean:lbtList) {
          ImageView imageView = new ImageView(context);  
          imageView.setBackgroundResource(gRes.getDrawableId("btn"));
          LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);  
          lp.setMargins(10, 0, 0, 0);//设置间隔

          imageView.setLayoutParams(lp);  
          lldot.addView(imageView);  
          lldot.setGravity(Gravity.CENTER);
      } 
      // The adapter created here gets the application context, while the replacement in onfinish
      // gets the pager's context. Either way, MyAdapter's click handler starts activities with the
      // outer context.
      loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(),lbtList));
  }  
  
  /**
   * The tag passed to setRequst is the threadName that onfinish matches to route the response.
   * Every request method below follows this pattern; here the response fills the carousel.
   */
  private void lbtRequest() {

      RequestParams params = new RequestParams();
      params.put("act", "ad_app");
      params.put("itemid", "2");
      setRequst(params, "lbt");

  }
  
  /**
   * Response tagged guangGao1 fills the first banner image.
   */
  private void guangGaoRequest1() {

      RequestParams params = new RequestParams();
      params.put("act", "ad_app");
      params.put("itemid", "7");
      setRequst(params, "guangGao1");

  }
  
/**
 * Response tagged guangGao2 fills the second banner image.
 */
private void guangGaoRequest2() {
	
	RequestParams params = new RequestParams();
	params.put("act", "ad_app");
	params.put("itemid", "8");
	setRequst(params, "guangGao2");
	
}

  /**
   * Response tagged goodsList fills the goods grid through MallListAdapter.
   */
  private void GoodsListRequest() {
	  
	  RequestParams params = new RequestParams();
	  params.put("act", "list");
	  params.put("mid", "16");
	  params.put("pagenum", "10");
	  setRequst(params, "goodsList");
	  
  }
  
/**
 * The random params value differs on every call, so no two of these requests carry identical
 * parameters. The response fills the tools grid.
 */
private void cateRequest() {
	
	RequestParams params = new RequestParams();
	params.put("act", "my_type");
	params.put("mname", "mall");
	params.put("ctype", "1");
	params.put("params",Math.random());
	setRequst(params, "zxcate1");
	
}

/**
 * Response tagged mallcate1 fills the four featured tiles through setData; it also uses a random
 * params value.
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
 * Response tagged storeList1 fills the horizontal store strip.
 */
private void storeListRequest() {
	
	RequestParams params = new RequestParams();
	params.put("act", "list_store");
	params.put("page", "1");
	params.put("pagenum", "10");
	setRequst(params, "storeList1");
	
}

/**
 * Response tagged list1 fills the news list.
 */
private void zxListRequest(String catid, String keyword) {

	RequestParams params = new RequestParams();
	params.put("act", "list");
	params.put("mid", "21");
	params.put("pagenum", "10");
	setRequst(params, "list1");

}

    /**
     * Wires every tap on the page. The item handlers index field lists by the tapped position, so
     * they rely on the adapter having been built in onfinish from that same list.
     */
    @Override
    public void setOnclick() {
    	btn_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,Center_Index.class);
				context.startActivity(intent);
			}
		});
    	qrcode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The scan result comes back to MainActivity's onActivityResult with request code
				// 0. The cast requires the pager's context to be a MainActivity.
				Intent intent = new Intent(context, CaptureActivity.class);
				((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);
			}
		});
    	
    	search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,SerchFylist.class);
				context.startActivity(intent);
			}
		});
    	
    	dp_tj.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(context,EnterpriseShow.class);
				// arg2 is the tapped position. It matches the storeList index because
				// MyListAdapter shows storeList in order.
				intent.putExtra("id", storeList.get(arg2).userid);
				context.startActivity(intent);
			}
		});
    	
    	// Tile 1 opens the mall list for category 0, passing catid under id and catname under
    	// name. A null list shows the no-data toast. A shorter list throws
    	// IndexOutOfBoundsException, which is caught and shows the same toast. Tiles 2 to 4 repeat
    	// this for indices 1 to 3.
    	onclickll1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					if (mallCateList == null) {
						alertToast("抱歉，暂无相关数据");
					} else {
						Intent intent = new Intent(context,MallList.class);
						intent.putExtra("id", mallCateList.get(0).catid);
						intent.putExtra("name", mallCateList.get(0).catname);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("抱歉，暂无相关数据");
				}
			}
		});
    	onclickll2.setOnClickListener(new View.OnClickListener() {
    		
    		@Override
    		public void onClick(View v) {
    			try {
    				if (mallCateList == null) {
    					alertToast("抱歉，暂无相关数据");
    				} else {
    					Intent intent = new Intent(context,MallList.class);
    					intent.putExtra("id", mallCateList.get(1).catid);
    					intent.putExtra("name", mallCateList.get(1).catname);
    					context.startActivity(intent);
    				}
    			} catch (Exception e) {
    				e.printStackTrace();
    				alertToast("抱歉，暂无相关数据");
    			}
    		}
    	});
    	onclickll3.setOnClickListener(new View.OnClickListener() {
    		
    		@Override
    		public void onClick(View v) {
    			try {
    				if (mallCateList == null) {
    					alertToast("抱歉，暂无相关数据");
    				} else {
    					Intent intent = new Intent(context,MallList.class);
    					intent.putExtra("id", mallCateList.get(2).catid);
    					intent.putExtra("name", mallCateList.get(2).catname);
    					context.startActivity(intent);
    				}
    			} catch (Exception e) {
    				e.printStackTrace();
    				alertToast("抱歉，暂无相关数据");
    			}
    		}
    	});
    	onclickll4.setOnClickListener(new View.OnClickListener() {
    		
    		@Override
    		public void onClick(View v) {
    			try {
    				if (mallCateList == null) {
    					alertToast("抱歉，暂无相关数据");
    				} else {
    					Intent intent = new Intent(context,MallList.class);
    					intent.putExtra("id", mallCateList.get(3).catid);
    					intent.putExtra("name", mallCateList.get(3).catname);
    					context.startActivity(intent);
    				}
    			} catch (Exception e) {
    				e.printStackTrace();
    				alertToast("抱歉，暂无相关数据");
    			}
    		}
    	});
    	
		sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(context,MallShow.class);
				// Uses the tapped position as the mallList index, matching the order
				// MallListAdapter shows.
				intent.putExtra("id", mallList.get(arg2).itemid);
				context.startActivity(intent);
			}
		});
		
		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				private CateListBean goodsBean;
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// Passes the category's typeid under mycatid, whereas the tiles pass catid
					// under id. MallList therefore receives a different key depending on which
					// section was tapped.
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
				// Any failure, such as artiList still being null, is caught and the tap does
				// nothing. The catid extra is always sent empty.
				try {
					Intent intent = new Intent(context,ArticleShow.class);
					intent.putExtra("id", artiList.get(arg2).itemid);
					intent.putExtra("catid", "");
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
    }
		 
	/**
	 * Plain holder for one row's views. The adapters create a new one on every getView call and do
	 * not store it on the row, so it only groups local references.
	 */
	public class viewHolder {
		public LinearLayout ll;
		public TextView zxzx,tejia,dianzan;
		public ImageView store_img,thumb,goods_img;
		ImageView image;
		public HorizontalListView horizon_list;
		public MyGridView item_gv;
		public TextView storeName,address,fans,update,yishou,ind;
		public ImageView logo;
		public TextView hits,price;
		TextView time,title,author,pinglun;
	}
	

	class hoder {
		GridView gv, gv1;
	}
	
	/**
	 * Updates only the section named by the tag; a tag that matches no branch changes nothing
	 * except ending the refresh state at the end.
	 */
	@Override
	protected void onfinish(String content, String threadName) {
		if (threadName.equals("lbt")) {
        	// Bodies of eight characters or fewer are ignored, so the current pages and dots stay
        	// in place.
        	if (content.length() > 8) {
        		try {
        			lbtList = JSON.parseArray(content, Def1LbtBean.class);
        		} catch (Exception e) {
        			e.printStackTrace();
        		}
                // Dots are rebuilt from scratch so their count matches the parsed list.
                lldot.removeAllViews();
                oldPosition = 0;
                loopViewPager.isStop = false;
                if (lbtList != null) {
                	if (lbtList.size() > 0) {
                		//设置底部的点  
                		for(Def1LbtBean lbtBean:lbtList) {
                			ImageView imageView = new ImageView(context);  
                			imageView.setBackgroundResource(gRes.getDrawableId("btn"));  
                			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);  
                			lp.setMargins(10, 0, 0, 0);//设置间隔
                			
                			imageView.setLayoutParams(lp);  
                			lldot.addView(imageView);  
                			lldot.setGravity(Gravity.CENTER);
                		} 
                		// The loop pager's timer task is stopped before the new adapter replaces
                		// the old one.
                		loopViewPager.stopImageTimerTask();
                		loopViewPager.setAdapter(new MyAdapter(context,lbtList));
                	}
                }
    		}
        } else if (threadName.equals("guangGao1")) {
			try {
				// Only the first entry is used. An empty list or a failed parse throws inside the
				// try and is printed, leaving the banner view and its click handler as they were.
				final List<Def1LbtBean> lbtList = JSON
						.parseArray(content, Def1LbtBean.class);
				Picasso.with(context)
						.load(gRes.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg"))
						.into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// An empty image_url makes the tap do nothing; otherwise the link opens in
						// WebViewActivty with the entry's title.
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
        } else if (threadName.equals("guangGao2")) {
			try {
				// Same handling as the first banner, applied to the second banner view.
				final List<Def1LbtBean> lbtList = JSON
						.parseArray(content, Def1LbtBean.class);
				Picasso.with(context)
						.load(gRes.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg"))
						.into(guanggao2);
				guanggao2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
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
        } else if (threadName.equals("zxcate1")) {
        	// A null or empty list leaves any earlier grid adapter in place.
        	List<CateListBean> newCateList = null;
        	try {
        		newCateList = JSON.parseArray(content, CateListBean.class);
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        	if (newCateList != null) {
        		if (newCateList.size() > 0) {
        			cateList = newCateList;
        			toolsViewAdapter = new ToolsViewAdapte();
        			toolsView.setAdapter(toolsViewAdapter);
        		}
        	}
        } else if (threadName.equals("goodsList")) {
        	List<MallBean> newMallList = null;
        	try {
        		// If parsing throws, mallList keeps its previous value.
        		newMallList = JSON.parseArray(content, MallBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		    if (newMallList != null) {
		    	if (newMallList.size() > 0) {
		    		mallList = newMallList;
		    		MallListAdapter jiListAdapter = new MallListAdapter(mallList);
		    		sy_goods_gv.setAdapter(jiListAdapter);
		    	}
		    }
        } else if (threadName.equals("guangGao")) {
        	guanggaoList = JSON.parseArray(content, Def1LbtBean.class);
        	if (guanggaoList != null) {
        		if (guanggaoList.size() > 0) {
        			Picasso.with(context)
							.load(gRes.valueOf(guanggaoList.get(0).thumb))
							.placeholder(gRes.getDrawableId("default_gg"))
							.error(gRes.getDrawableId("default_gg"))
							.into(guanggaowei);
        		}
        	}
        } else if (threadName.equals("mallcate1")) {
        	// A null or empty list leaves the tiles unchanged.
        	mallCateList = JSON.parseArray(content, CateListBean.class);
        	if (mallCateList != null) {
        		if (mallCateList.size() > 0) {
        			setData(mallCateList);
        		}
        	}
        } else if (threadName.equals("storeList1")) {
        	List<EnterpriseBean> newStoreList = null;
        	try {
				// As with the goods list, a parse failure keeps the previous storeList.
				newStoreList = JSON.parseArray(content, EnterpriseBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		    if (newStoreList != null) {
		    	if (newStoreList.size() > 0) {
		    		storeList = newStoreList;
		    		myListAdapter = new MyListAdapter(storeList);
		    		dp_tj.setAdapter(myListAdapter);
		    	}
		    }
        } else if (threadName.equals("list1")) {
        	try {
				// GridViewAdapter reads this field directly, so the field must be assigned before
				// the adapter is attached.
				List<ArticleListBean> newArtiList = JSON.parseArray(content, ArticleListBean.class);
				if (newArtiList != null) {
		    		if (newArtiList.size() > 0) {
		    			artiList = newArtiList;
		    			gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(
								artiList, context);
						sy_news_lv.setAdapter(gridViewAdapter);
		    		}
		    	}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Runs after every response, so whichever response arrives first ends the pull-to-refresh
		// state.
		refresh_lv.onRefreshComplete();
	}
	
	
	/**
	 * Fills the four featured tiles in order, all titles first and then the images. The try stops
	 * at the first missing index: with two categories, titles 1 and 2 are set, get(2) throws, and
	 * titles 3 and 4 and all four images keep their previous content.
	 */
	private void setData(List<CateListBean> mCateList2) {
		try {
			title1.setText(mCateList2.get(0).catname);
			title2.setText(mCateList2.get(1).catname);
			title3.setText(mCateList2.get(2).catname);
			title4.setText(mCateList2.get(3).catname);
			
			Picasso.with(context)
			.load(gRes.valueOf(mCateList2.get(0).thumb))
			.placeholder(gRes.getDrawableId("defaultbj"))
			.error(gRes.getDrawableId("defaultbj"))
			.into(image1);
			
			Picasso.with(context)
			.load(gRes.valueOf(mCateList2.get(1).thumb))
			.placeholder(gRes.getDrawableId("defaultbj"))
			.error(gRes.getDrawableId("defaultbj"))
			.into(image2);
			
			Picasso.with(context)
			.load(gRes.valueOf(mCateList2.get(2).thumb))
			.placeholder(gRes.getDrawableId("defaultbj"))
			.error(gRes.getDrawableId("defaultbj"))
			.into(image3);
			
			Picasso.with(context)
			.load(gRes.valueOf(mCateList2.get(3).thumb))
			.placeholder(gRes.getDrawableId("defaultbj"))
			.error(gRes.getDrawableId("defaultbj"))
			.into(image4);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Tools grid adapter that reads the outer cateList directly. It inflates a new cell on every
	 * call rather than reusing convertView.
	 */
	class ToolsViewAdapte extends BaseAdapter {
		@SuppressLint({ "ViewHolder", "NewApi" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context,
					gRes.getLayoutId("index_tools_item132"), null);
			TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
			ImageView img = (ImageView) view.findViewById(gRes.getViewId("img"));
			String thumb = cateList.get(position).thumb;
			// A null or empty thumb shows the local mallquantu4 drawable. Otherwise Picasso loads
			// the URL and uses that drawable as placeholder and error image.
			if (thumb != null) {
				if (thumb.equals("")) {
					img.setImageResource(gRes.getDrawableId("mallquantu4"));
				} else {
					Picasso.with(context)
							.load(gRes.valueOf(thumb))
							.placeholder(gRes.getDrawableId("mallquantu4"))
							.error(gRes.getDrawableId("mallquantu4"))
							.into(img);
				}
			} else {
				img.setImageResource(gRes.getDrawableId("mallquantu4"));
			}
			
			name.setText(cateList.get(position).typename);
			return view;
		}

		@Override
		public int getCount() {
			// Caps the grid at eight cells: 12 categories show 8, and 5 categories show 5.
			return cateList.size() > 8 ? 8 : cateList.size();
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
	

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}

	/**
	 * Moves the highlight from the previous dot to the dot for the new page. getChildAt returns
	 * null for an index past the dot count; the resulting NullPointerException is caught, and then
	 * oldPosition is not updated.
	 */
	@Override
	public void onPageSelected(int position) {
		try {
			lldot.getChildAt(oldPosition).setBackgroundResource(gRes.getDrawableId("btn"));
			lldot.getChildAt(position).setBackgroundResource(gRes.getDrawableId("but_sy26"));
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
	 * Pulling down sends every request again; onfinish ends the refresh state when a response
	 * arrives.
	 */
	@Override
	public void onRefresh() {
		this.inData(0);
	}

	@Override
	public void onLoadMore() {
		
	}
	
	/***************************************************************************************轮播图**********************************************************************************************/

	private class MyAdapter extends PagerAdapter {

        /**
         * Carousel pages. The adapter's own lbtList shadows the outer field and stays fixed for
         * the adapter's lifetime, so every replacement list needs a new adapter.
         */
        private Context mContext;
        private ArrayList<View> mAdView = new ArrayList<View>();
        private List<Def1LbtBean> lbtList;
        public MyAdapter(Context context,List<Def1LbtBean> lbtList) {
            mContext = context;
            this.lbtList = lbtList;
        }
        public int getCount() {
            return lbtList.size();
        }
        /**
         * instantiateItem returns the page view itself as the key, so an identity comparison is
         * enough.
         */
        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // getThumb supplies the image URL, while the click handler below reads image_url and
            // title from the same entry.
            String imageUrl = lbtList.get(position).getThumb();
            View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"),null);
            ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
            imageView.setOnClickListener(new View.OnClickListener() {

            	public void onClick(View v) {
            		// An empty image_url, as on the placeholder pages, makes the tap do nothing.
            		if (lbtList.get(position).image_url != null && !lbtList.get(position).image_url.equals("")) {
            			Intent it = new Intent(context,WebViewActivty.class);
            			it.putExtra("data", lbtList.get(position).image_url);
            			it.putExtra("title",lbtList.get(position).title);
            			context.startActivity(it);
            		}
            	}
            });

            // The default_gg drawable shows while loading and stays if the URL fails, which also
            // covers the placeholder pages' empty thumb.
            Picasso.with(context)
            .load(gRes.valueOf(imageUrl))
            .placeholder(gRes.getDrawableId("default_gg"))
            .error(gRes.getDrawableId("default_gg"))
            .into(imageView);

            mAdView.add(view);
            //添加view
            container.addView(view);
            return view;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            mAdView.remove(object);
        }
    }
	/**
	 * 推荐
	 */
	class MyListAdapter extends BaseAdapter {

		/**
		 * Store strip adapter over the list from the storeList1 response. getView builds a new row
		 * from item_index_store_list132 on every call.
		 */
		private List<EnterpriseBean> mList;

		public MyListAdapter(List<EnterpriseBean> mList) {
			this.mList = mList;
		}

		public int getCount() {
			return mList.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("NewApi")
		public View getView(int position, View convertView, ViewGroup parent) {

			viewHolder viewHolder = new viewHolder();
			View v = View.inflate(context,
					gRes.getLayoutId("item_index_store_list132"), null);
			viewHolder.logo = (ImageView) v.findViewById(gRes.getViewId("store_img"));
			viewHolder.storeName = (TextView) v.findViewById(gRes.getViewId("store_name"));
			viewHolder.tejia = (TextView) v.findViewById(gRes.getViewId("tejia"));
			viewHolder.ll = (LinearLayout) v.findViewById(gRes.getViewId("ll"));
			
			// Rows alternate by position parity: even positions get #da9337 and odd ones #509099.
			if(position%2 == 0){
				viewHolder.ll.setBackgroundColor(Color.parseColor("#da9337"));
			}else {
				viewHolder.ll.setBackgroundColor(Color.parseColor("#509099"));
			}

			EnterpriseBean enterpriseBean = mList.get(position);
			if (enterpriseBean != null) {
				// logo
				if (!enterpriseBean.bgimg.equals("")) {
					Picasso.with(context)
							.load(gRes.valueOf(enterpriseBean.bgimg))
							.placeholder(gRes.getDrawableId("defaultbj"))
							.error(gRes.getDrawableId("defaultbj"))
							.into(viewHolder.logo);
				}
				
				viewHolder.storeName.setText(enterpriseBean.company);

				viewHolder.tejia.setText(enterpriseBean.new_title);
				
				// The row container is drawn at 85% opacity over its alternating color.
				viewHolder.ll.setAlpha(0.85f);
			}
			return v;
		}
	}
	
	
	/***************************************************************************************列表数据**********************************************************************************************/

	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {

		/**
		 * The type parameters reach MyBaseAdapter in swapped order. getView ignores the adapter's
		 * data and reads the outer artiList by position, so it relies on that field holding the
		 * list this adapter was built with.
		 */
		public GridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		/**
		 * Row views are kept in adapter fields and overwritten on every getView call, so they are
		 * valid only during that call.
		 */
		private TextView title, body, time, yuedu;
		private TextView author, pinglun, zhiding, pinlun;
		private ImageView image,image1;
		private LinearLayout ll;
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context,
					gRes.getLayoutId("zx_gridview_item110"), null);
			ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			body = (TextView) view.findViewById(gRes.getViewId("body"));
			time = (TextView) view.findViewById(gRes.getViewId("time"));
			yuedu = (TextView) view.findViewById(gRes.getViewId("copyfrom"));

			// The image container is shown only for a non-null, non-empty thumb and hidden
			// otherwise, so text-only articles take less space.
			if (artiList.get(position).thumb != null
					&& !artiList.get(position).thumb.equals("")) {
				ll.setVisibility(View.VISIBLE);
				Picasso.with(context)
				.load(gRes.valueOf(artiList.get(position).thumb))
				.placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj"))
				.into(image);
			} else {
				ll.setVisibility(View.GONE);
			}
			title.setText(artiList.get(position).title);
			body.setText(artiList.get(position).introduce);
			// Shows the comment count followed by the 评论 suffix.
			yuedu.setText(artiList.get(position).comment + "评论");

			String addtime = artiList.get(position).addtime;
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			// addtime holds seconds since the epoch as a decimal string, and multiplying by 1000
			// gives the milliseconds Date expects; for example, 1500000000 becomes 1500000000000.
			// A null or non-numeric value makes Long.parseLong throw NumberFormatException, which
			// this method does not catch.
			Date date = new Date(Long.parseLong(addtime) * 1000);
			String formatTime = format.format(date); 
			time.setText(formatTime);
			return view;
		}
	}
	
	/***************************************************************************************商城商品*****************************************************************************************/
	
    class MallListAdapter extends BaseAdapter {

    	/**
    	 * Goods grid adapter over the list parsed from the goodsList response.
    	 */
    	private List<MallBean> mList;

    	public MallListAdapter(List<MallBean> mallList) {
    		this.mList = mallList;
    	}

    	public int getCount() {
    		return mList.size();
    	}

    	public Object getItem(int position) {
    		return position;
    	}

    	public long getItemId(int position) {
    		return position;
    	}

    	@SuppressLint("NewApi") public View getView(int position, View convertView, ViewGroup parent) {

    		viewHolder viewHolder = new viewHolder();

    		View v = View.inflate(context,
    				gRes.getLayoutId("item_index_goods_list140"), null);
    		viewHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
    		viewHolder.price = (TextView) v.findViewById(gRes.getViewId("price"));
    		viewHolder.title = (TextView) v.findViewById(gRes.getViewId("title"));
    		
    		// Makes the thumbnail square, with each side half the screen width minus 15 dp. On a
    		// screen 1080 pixels wide where 15 dp is 45 pixels, that is 540 - 45 = 495 pixels per
    		// side.
    		ViewGroup.LayoutParams params = viewHolder.thumb.getLayoutParams();
    		params.height = (ScreenUtils.getScreenWidth(context)/2 )-Dp2pxUtil.dip2px(context, 15);
    		params.width = (ScreenUtils.getScreenWidth(context)/2 )-Dp2pxUtil.dip2px(context, 15);
    		viewHolder.thumb.setLayoutParams(params);
    		
    		MallBean enterpriseBean = mList.get(position);
    		if(enterpriseBean != null){
    			Picasso.with(context)
    			.load(gRes.valueOf(enterpriseBean.thumb))
    			.placeholder(gRes.getDrawableId("defaultbj"))
    			.error(gRes.getDrawableId("defaultbj"))
    			.into(viewHolder.thumb);
    			// The price is shown with a ¥ prefix, and the title is set below it.
    			viewHolder.price.setText("¥"+enterpriseBean.price);

    			viewHolder.title.setText(enterpriseBean.title);

    		}
    		return v;
    	}
    }
}
