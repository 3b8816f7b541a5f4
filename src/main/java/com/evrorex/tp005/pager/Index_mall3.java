/*
 * Builds a mall home page: a pull-to-refresh list whose only content is one large header holding
 * an image carousel, a category grid, four featured category tiles, a horizontal store strip and
 * two goods grids. Every server call goes through setRequst with a tag, and onfinish later
 * receives the body under that same tag, parses it with fastjson and fills or rebuilds the
 * matching adapter. initView inflates and binds the views, then calls inData, which sends all the
 * requests. onRefresh repeats inData, and every response ends the refresh animation. Nested
 * adapters read either their own list or the outer class's lists (cateList, artiList).
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.util.Log;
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
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.enterprise.EnterpriseBean;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.enterprise.StoreAttImglistBean;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.shoppingcart.ShoppingCart;
import com.evrorex.tp005.utils.CircleTransform;
import com.evrorex.tp005.utils.DateTimeUtil;
import com.evrorex.tp005.utils.ScreenUtils;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.utils.TextFormatUtils;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.RefreshListView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as pager, pull-to-refresh listener, load-more listener and page-change listener at once.
 * The page-change callbacks and onLoadMore are left empty, so only refresh and the network
 * callback drive updates.
 */
@SuppressWarnings("static-access")
public class Index_mall3 extends BasePager implements RefreshListView.OnRefreshListener,LazyViewPager.OnPageChangeListener,RefreshListView.OnLoadMoreListener,ViewPager.OnPageChangeListener {
	/**
	 * Passed to startActivityForResult when the scan button is tapped, so the hosting activity can
	 * tell the scan result apart from its other results.
	 */
	private static final int REQUEST_CODE_SCAN = 0;
	
	/**
	 * The only scrolling container. Its adapter has zero rows, so all visible content sits in the
	 * header view added in initView.
	 */
	private RefreshListView refresh_lv;

	private HorizontalListView sy_store_lv;
	private ImageButton btn_right,shoucang,saixuan;
	private TextView search;
	private MyGridView toolsView;
	//下拉view
	private View reFview;
	
	private int currentItem;
	private int oldPosition;
	/**
	 * Set on every inData call and reused by onRefresh, so a pull-to-refresh reloads with the same
	 * position the page was last loaded with.
	 */
	private int mPosition;
	
	
	//本地缓存类
	private SharedPrefUtil prefUtil;
	
	
	/**
	 * Filled by the "zxcate" response. ToolsViewAdapte and the toolsView click handler index it by
	 * grid position, so it must not change without rebuilding that adapter.
	 */
	private List<CateListBean> cateList;
	private ToolsViewAdapte toolsViewAdapter;
	//轮播图
	private LoopViewPager loopViewPager;

	//标题栏
	private ImageView image;
	private TextView title1,title2,title3,title4,intro1,intro2,intro3,intro4;
	private TextView title;
	private int tagpos;
	
	private List<EnterpriseBean> storeList;
	private MyListAdapter myListAdapter;
	private MyGridView index_goods_1,index_goods_2;
	private List<MallBean> datas;
	/**
	 * Rows of index_goods_1 and their click targets both come from this list, so it is replaced
	 * together with the adapter in the "goodsList16" branch.
	 */
	private List<MallBean> mallList;
	private List<MallBean> mallList2;
	private ImageView image1,image2,image3,image4;
	private List<Def1LbtBean> guanggaoList;
	private ImageView goods_guanggw;
	/**
	 * Holds two placeholder entries until the "lbt" response replaces it. The carousel adapter
	 * keeps its own reference to the list it was built with.
	 */
	private List<Def1LbtBean> lbtList;
	private ImageView goods_guanggw2;
	/**
	 * Filled by the "mcate" response. setData and the four tile click handlers read it at fixed
	 * indexes 0 to 3.
	 */
	private List<CateListBean> mCateList;
	private MallListAdapter MallListAdapter;
	private LinearLayout onclickll1,onclickll2,onclickll3,onclickll4;
	/**
	 * Read by GridViewAdapter and appended to by the "more" branch of onfinish. gridViewAdapter is
	 * notified after each append.
	 */
	private List<ArticleListBean> artiList;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	
		
	/**
	 * Sends the "mcate" request as soon as the pager is built. inData sends it again each time
	 * data is loaded.
	 */
	public Index_mall3(Context context) {
		super(context);
		cateRequest();
	}
	private void cateRequest() {
		// Each call puts a fresh Math.random value into the parameters, so no two "mcate" requests
		// carry identical parameters.
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("mid", "16");
		params.put("ctype", "2");
		params.put("asdfa",Math.random());
		setRequst(params, "mcate");
	}
	
	@Override
	@SuppressLint("NewApi")
	public View initView() {
		// Must be created before inData runs, because both goods requests read the "appauthid"
		// value from this store.
		prefUtil = new SharedPrefUtil(context, "dianzan");
		
		View view=View.inflate(context, gRes.getLayoutId("index16_3"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
		saixuan = (ImageButton) view.findViewById(gRes.getViewId("btn_left"));
		shoucang = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
		search = (TextView) view.findViewById(gRes.getViewId("lp"));
		
		reFview = View.inflate(context, gRes.getLayoutId("pager_index_3"), null);
		// The inflated header becomes the list's header. Every widget looked up from reFview below
		// lives inside the scrolling content, not in the fixed title bar.
		refresh_lv.addHeaderView(reFview);
		toolsView = (MyGridView) reFview.findViewById(gRes.getViewId("tools"));
		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		// The title-bar image starts fully transparent. The scroll listener in initRefresh_lv then
		// raises its alpha as the list scrolls.
		image.setAlpha(0f);
		title = (TextView) reFview.findViewById(gRes.getViewId("title"));
		title1 = (TextView) reFview.findViewById(gRes.getViewId("title1"));
		title2 = (TextView) reFview.findViewById(gRes.getViewId("title2"));
		title3 = (TextView) reFview.findViewById(gRes.getViewId("title3"));
		title4 = (TextView) reFview.findViewById(gRes.getViewId("title4"));
		intro1 = (TextView) reFview.findViewById(gRes.getViewId("intro1"));
		intro2 = (TextView) reFview.findViewById(gRes.getViewId("intro2"));
		intro3 = (TextView) reFview.findViewById(gRes.getViewId("intro3"));
		intro4 = (TextView) reFview.findViewById(gRes.getViewId("intro4"));
		
		onclickll1 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll1"));
		onclickll2 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll2"));
		onclickll3 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll3"));
		onclickll4 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll4"));
		
		goods_guanggw = (ImageView) reFview.findViewById(gRes.getViewId("goods_guanggw"));
		goods_guanggw2 = (ImageView) reFview.findViewById(gRes.getViewId("goods_guanggw2"));
		image1 = (ImageView) reFview.findViewById(gRes.getViewId("image1"));
		image2 = (ImageView) reFview.findViewById(gRes.getViewId("image2"));
		image3 = (ImageView) reFview.findViewById(gRes.getViewId("image3"));
		image4 = (ImageView) reFview.findViewById(gRes.getViewId("image4"));
		index_goods_1 = (MyGridView) reFview.findViewById(gRes.getViewId("index_goods_1"));
		index_goods_2 = (MyGridView) reFview.findViewById(gRes.getViewId("index_goods_2"));
		sy_store_lv = (HorizontalListView) reFview.findViewById(gRes.getViewId("sy_store_lv"));
		
		
		// Order matters: views are bound and the list wired up before inData. Responses write into
		// these fields, and GoodsListRequest needs prefUtil.
		initViews(reFview);
		initRefresh_lv();
		
		inData(mPosition);
		
		return view;
	}
	@Override
	public void inData(int position) {
		// Stores the position for onRefresh, then sends all six requests. Responses may arrive in
		// any order, because each one is handled independently by tag in onfinish.
		mPosition = position;
		cateClassRequest();
		storeListRequest();
		lbtRequest();
		GoodsListRequest();
		GoodsListRequest2();
		cateRequest();
	}
	private void initRefresh_lv() {
		// An adapter that always reports zero rows. The list then scrolls only its header, which
		// still gives pull-to-refresh and scroll callbacks over the whole page.
		refresh_lv.setAdapter(new BaseAdapter() {
			@Override
			public View getView(int position, View view, ViewGroup parent) {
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
			public void onScrollChanged(AbsListView pView, int pFirstVisibleItem,
					int pVisibleItemCount, int pTotalItemCount) {
				//判断标题栏显示
				Log.e("scrollY", ""+(getScrollY()/500f));
				// Fades the title bar in over 500 pixels of scroll. For example, a getScrollY of
				// 250 gives an alpha of 0.5, and 500 or more gives 1.
				image.setAlpha(getScrollY()/500f);
				
			}
		});
	}
	/**
	 * Estimates the scroll offset from the first visible child, treating every row as that child's
	 * height and subtracting one row. For example, first visible position 2, child height 300 and
	 * top -100 give 100 + 600 - 300 = 400. With no children it returns 0.
	 */
	public int getScrollY() {  
        View c = refresh_lv.getChildAt(0);  
        if (c == null) {  
            return 0;  
        }  
        int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();  
        int top = c.getTop() ;
        return -top + firstVisiblePosition * c.getHeight() - c.getHeight();  
    } 
	private void initViews(View view) {
		loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
		int screenHeight = ScreenUtils.getScreenHeight(context);
		// The cast requires the pager's parent to be a RelativeLayout. The height is about a third
		// of the screen: for example, 1920 / 3.15 = 609.5, truncated to 609.
		RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) loopViewPager.getLayoutParams();
		linearParams.height = (int) (screenHeight/3.15f);
		loopViewPager.setLayoutParams(linearParams);
		// Keeps two pages on each side of the current one alive, and sets this pager as the
		// page-change listener.
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);
		
		
		// Two blank entries give the carousel pages to show before the "lbt" response arrives.
		// They use no real image or link.
		lbtList = new ArrayList<Def1LbtBean>();
		Def1LbtBean def1LbtBean = new Def1LbtBean();
		def1LbtBean.thumb = "";
		def1LbtBean.image_url = "";
		Def1LbtBean def1LbtBean1 = new Def1LbtBean();
		def1LbtBean1.thumb = "";
		def1LbtBean1.image_url = "";
		lbtList.add(def1LbtBean);
		lbtList.add(def1LbtBean1);
		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
	}

//轮播图
	private void lbtRequest() {
		// Carousel request. Its response is handled in the "lbt" branch of onfinish.
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "25");
		setRequst(params, "lbt");
	}
//广告
	private void guangGaoRequest1() {
		// Banner request tagged "guangGao1". Its response loads goods_guanggw and attaches a click
		// handler to it.
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "26");
		setRequst(params, "guangGao1");
	}
//广告2
	private void guangGaoRequest2() {
		// Second banner request, tagged "guangGao2". Its response is handled the same way for
		// goods_guanggw2.
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "27");
		setRequst(params, "guangGao2");
	}
//商家页面
	private void storeListRequest() {
		// Requests page 1 of the store list with 10 entries per page. The response fills the
		// horizontal sy_store_lv strip.
		RequestParams params = new RequestParams();
		params.put("act", "list_store");
		params.put("page", "1");
		params.put("pagenum", "10");
		params.put("params", Math.random());
		setRequst(params, "storeList");
	}
//商品列表	
	private void GoodsListRequest() {
		// Requests page 1 of goods sorted by hits, descending, 10 per page, sending the stored
		// appauthid. The response fills index_goods_1.
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("page", "1");
		params.put("ordertype", "hits");
		params.put("orderby", "desc");
		params.put("appauth", prefUtil.getString("appauthid", ""));
		params.put("pagenum", "10");
		setRequst(params, "goodsList16");
	}
	//商品列表第二页	
	private void GoodsListRequest2() {
		// Same query as GoodsListRequest but for page 2, under its own tag, so the response fills
		// index_goods_2 instead.
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("page", "2");
		params.put("ordertype", "hits");
		params.put("orderby", "desc");
		params.put("appauth", prefUtil.getString("appauthid", ""));
		params.put("pagenum", "10");
		setRequst(params, "goodsList2");
	}
	
//首页分类
	private void cateClassRequest() {
		// Requests the category types shown in toolsView. The response is handled in the "zxcate"
		// branch.
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "1");
		setRequst(params, "zxcate");
	}
	@Override
	public void setOnclick() {
		// Binds every click handler. These handlers read the lists filled by onfinish when the tap
		// happens, so a tap before the matching response arrives finds those lists unset.
		shoucang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ShoppingCart.class);
				context.startActivity(intent);
			}
		});
		onclickll1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null list shows a toast. A list with fewer than one entry makes get throw, and
				// the catch shows the same toast instead of crashing. The other three tiles do the
				// same with indexes 1, 2 and 3.
				try {
					if (mCateList==null) {
						alertToast("抱歉，暂无相关数据");
					}else {
						Intent intent = new Intent(context, MallList.class);
						intent.putExtra("id", mCateList.get(0).catid);
						intent.putExtra("name", mCateList.get(0).catname);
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
					if (mCateList==null) {
						alertToast("抱歉，暂无相关数据");
					}else {
						Intent intent = new Intent(context, MallList.class);
						intent.putExtra("id", mCateList.get(1).catid);
						intent.putExtra("name", mCateList.get(1).catname);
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
					if (mCateList==null) {
						alertToast("抱歉，暂无相关数据");
					}else {
						Intent intent = new Intent(context, MallList.class);
						intent.putExtra("id", mCateList.get(2).catid);
						intent.putExtra("name", mCateList.get(2).catname);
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
					if (mCateList==null) {
						alertToast("抱歉，暂无相关数据");
					}else {
						Intent intent = new Intent(context, MallList.class);
						intent.putExtra("id", mCateList.get(3).catid);
						intent.putExtra("name", mCateList.get(3).catname);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("抱歉，暂无相关数据");
				}
			}
		});
		index_goods_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				Intent intent = new Intent(context, MallShow.class);
				intent.putExtra("id", mallList.get(arg2).itemid);
				context.startActivity(intent);
			}
		});
		index_goods_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				Intent intent = new Intent(context, MallShow.class);
				intent.putExtra("id", mallList2.get(arg2).itemid);
				context.startActivity(intent);
			}
		});
		
		btn_right.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// Casting the context to MainActivity means that activity receives the scan result
				// under REQUEST_CODE_SCAN. Any other context type would fail this cast.
				Intent intent = new Intent (context,CaptureActivity.class);
				((MainActivity)context).startActivityForResult(intent, REQUEST_CODE_SCAN);
			}
		});
		sy_store_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				Intent intent = new Intent(context, EnterpriseShow.class);
				intent.putExtra("id", storeList.get(arg2).userid);
				context.startActivity(intent);
			}
		});
		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private CateListBean goodsBean;
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,	long arg3) {
				
					// Unlike the tile handlers, this one sends the category's typeid as "mycatid",
					// not catid as "id". The null check covers only null entries, not an
					// out-of-range position.
					goodsBean = cateList.get(arg2);
					if (goodsBean != null) {
						Intent mIntent = new Intent(context, 
								MallList.class);
						mIntent.putExtra("mycatid", goodsBean.typeid);
						mIntent.putExtra("name", goodsBean.typename);
						context.startActivity(mIntent);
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
	@Override
	protected void onfinish(String content, String threadName) {
		// Routes the body by the tag given to setRequst. A tag that matches no branch is ignored
		// apart from ending the refresh at the bottom.
		if (threadName.equals("lbt")) {
				lbtList = JSON.parseArray(content, Def1LbtBean.class);
				// The adapter is replaced only when the parse gives a non-empty list, so an empty
				// response leaves the current carousel. The pager's image timer task is stopped
				// first, then the new adapter is set.
				if(lbtList!=null&&lbtList.size()>0){
					loopViewPager.stopImageTimerTask();
					loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
				}
		} else if (threadName.equals("guangGao1")) {
			try {
				// A local list that hides the field. It is final so the click handler can capture
				// it. Any failure, including an empty array making get(0) throw, is caught and
				// only printed.
				final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb))
				.placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg"))
				.into(goods_guanggw);
				//广告点击
				goods_guanggw.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!lbtList.get(0).image_url.equals("")) {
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
		} else if (threadName.equals("guangGao2")) {
			try {
				final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb))
				.placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg"))
				.into(goods_guanggw2);
				//广告点击
				goods_guanggw2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!lbtList.get(0).image_url.equals("")) {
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
		} else if (threadName.equals("zxcate")) {
			List<CateListBean> parsedCateList = JSON.parseArray(content, CateListBean.class);
			// Builds the tools adapter only for a non-empty result. An empty or null parse leaves
			// the previous grid in place.
			if (parsedCateList!=null&&parsedCateList.size()>0) {
				cateList = parsedCateList;
				toolsViewAdapter = new ToolsViewAdapte();
				toolsView.setAdapter(toolsViewAdapter);
			}
			
		} else if (threadName.equals("mcate")) {
			mCateList = JSON.parseArray(content, CateListBean.class);
			// setData reads indexes 0 to 3, so it runs only when the response holds at least
			// four categories.
			if (mCateList!=null&&mCateList.size()>3) {
				setData(mCateList);
			}
		} else if (threadName.equals("more")) {
			List<ArticleListBean> moreList = JSON.parseArray(content, ArticleListBean.class);
			if (moreList == null) {
				moreList = new ArrayList<ArticleListBean>();
			}
			// Any page whose size is not exactly 5 is treated as the last one: load-more is turned
			// off. That page's items are still appended before the adapter is notified.
			if (moreList.size()!=5) {
				alertToast("抱歉，暂无相关数据");
				refresh_lv.setCanLoadMore(false);
			}
			for (ArticleListBean articleListBean : moreList) {
				artiList.add(articleListBean);
			}
			gridViewAdapter.notifyDataSetChanged();
			refresh_lv.onLoadMoreComplete();
		} else if (threadName.equals("storeList")) {
			List<EnterpriseBean> parsedStores = null;
			try {
				// If parsing throws, storeList and the strip keep their previous values.
				parsedStores = JSON.parseArray(content, EnterpriseBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (parsedStores!=null&&parsedStores.size()>0) {
				storeList = parsedStores;
				myListAdapter = new MyListAdapter(storeList);
				sy_store_lv.setAdapter(myListAdapter);
			}
			
		} else if (threadName.equals("goodsList16")) {
			try {
				List<MallBean> parsed = JSON.parseArray(content, MallBean.class);
				if (parsed!=null) {
					mallList = parsed;
					// Both goods branches assign this one adapter field, so it always holds whichever
					// grid adapter was built last.
					MallListAdapter = new MallListAdapter(mallList);
					index_goods_1.setAdapter(MallListAdapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (threadName.equals("goodsList2")) {
			try {
				List<MallBean> parsed = JSON.parseArray(content, MallBean.class);
				if (parsed!=null) {
					mallList2 = parsed;
					MallListAdapter = new MallListAdapter(mallList2);
					index_goods_2.setAdapter(MallListAdapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (threadName.equals("shoucang")) {
			TongYongBean parseObject = JSON.parseObject(content, TongYongBean.class);
			if (parseObject!=null) {
				// Both outcomes show the server message and reload page 1 of the goods. The status
				// only decides nothing else here.
				if (parseObject.status.equals("1")) {
					alertToast(parseObject.msg);
					GoodsListRequest();
				} else {
					alertToast(parseObject.msg);
					GoodsListRequest();
				}
			}
		}
		// Runs after every response, whatever its tag, so any finished request ends the
		// pull-to-refresh indicator.
		refresh_lv.onRefreshComplete();
	}

	/**
	 * Fills the four featured tiles from entries 0 to 3. The list must hold at least four entries,
	 * or get throws partway through.
	 */
	private void setData(List<CateListBean> mCateList2) {
		title1.setText(mCateList2.get(0).catname);
		title2.setText(mCateList2.get(1).catname);
		title3.setText(mCateList2.get(2).catname);
		title4.setText(mCateList2.get(3).catname);
		intro1.setText(mCateList2.get(0).introduce);
		intro2.setText(mCateList2.get(1).introduce);
		intro3.setText(mCateList2.get(2).introduce);
		intro4.setText(mCateList2.get(3).introduce);
		// Each tile icon is resized to 200 by 200 and passed through CircleTransform. The
		// "defaultbj" drawable shows while loading and on error.
		Picasso.with(context).load(gRes.valueOf(mCateList2.get(0).thumb))
		.placeholder(gRes.getDrawableId("defaultbj")).resize(200, 200).transform(new CircleTransform()).error(gRes.getDrawableId("defaultbj"))
		.into(image1);
		Picasso.with(context).load(gRes.valueOf(mCateList2.get(1).thumb))
		.placeholder(gRes.getDrawableId("defaultbj")).resize(200, 200).transform(new CircleTransform()).error(gRes.getDrawableId("defaultbj"))
		.into(image2);
		Picasso.with(context).load(gRes.valueOf(mCateList2.get(2).thumb))
		.placeholder(gRes.getDrawableId("defaultbj")).resize(200, 200).transform(new CircleTransform()).error(gRes.getDrawableId("defaultbj"))
		.into(image3);
		Picasso.with(context).load(gRes.valueOf(mCateList2.get(3).thumb))
		.placeholder(gRes.getDrawableId("defaultbj")).resize(200, 200).transform(new CircleTransform()).error(gRes.getDrawableId("defaultbj"))
		.into(image4);
	}
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}
	@Override
	public void onPageSelected(int position) {
		
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	@Override
	public void onRefresh() {
		// A pull-to-refresh repeats the full load with the last stored position.
		inData(mPosition);
	}
	@Override
	public void onLoadMore() {

	}

	/**
	 * Carousel pages built from a Def1LbtBean list. Each page is inflated once per instantiateItem
	 * call and added to the container.
	 */
	private class MyAdapter extends PagerAdapter {

        private ArrayList<View> mAdView = new ArrayList<View>();
        private Context mContext;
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
        public Object instantiateItem(ViewGroup container, int position) {
        	// The position is copied into a final local so the click handler can open the matching
        	// entry's image_url with its title.
        	final int pos = position;
            String imageUrl = lbtList.get(position).getThumb();
            View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
            ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
            imageView.setTag(position);
            //点击事件
            imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!lbtList.get(pos).image_url.equals("")) {
						Intent it = new Intent(context,WebViewActivty.class);
						it.putExtra("data", lbtList.get(pos).image_url);
						it.putExtra("title", lbtList.get(pos).title);
						context.startActivity(it);
					}
				}
			});
            Picasso.with(context).load(gRes.valueOf(imageUrl))
            .placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg"))
            .into(imageView);

            // Every instantiated page is also kept in mAdView until destroyItem removes it.
            mAdView.add(view);

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            mAdView.remove(object);
        }
    }
	
	class hoder{
		GridView gv,gv1;
	}
	class IndexGridViewAdapter extends BaseAdapter{
		List<CateListBean> mCateList;
		private View inflate;
		public IndexGridViewAdapter(List<CateListBean> mCateList) {
			this.mCateList =  mCateList;
		}

		@Override
		public int getCount() {
			
			// Skips the first three categories. For example, 7 categories give 4 cells, and 3 or
			// fewer give 0.
			return mCateList.size() >3?mCateList.size()-3:0;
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
			inflate = View.inflate(context, gRes.getLayoutId("item_index__goods_cate16"), null);
			ImageView thumb = (ImageView) inflate.findViewById(gRes.getViewId("image"));
			TextView mtitile = (TextView) inflate.findViewById(gRes.getViewId("title"));
			TextView mintro = (TextView) inflate.findViewById(gRes.getViewId("intro"));
			// Cell position is shifted by 3, so cell 0 shows category 3, matching the count above.
			mtitile.setText(mCateList.get(position+3).catname);
			mintro.setText(mCateList.get(position+3).introduce);
			Picasso.with(context).load(gRes.valueOf(mCateList.get(position+3).thumb))
			.placeholder(gRes.getDrawableId("defaultbj"))
			.error(gRes.getDrawableId("defaultbj"))
			.into(thumb);
			return inflate;
		}
		
	}
	/**
	 * Renders the tools grid straight from the outer cateList, not a list of its own. It is
	 * rebuilt whenever "zxcate" returns a non-empty list.
	 */
	class ToolsViewAdapte extends BaseAdapter {
		private TextPaint tp;
		
		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context,gRes.getLayoutId("index_tools_item_mall3"), null);
			TextView	name = (TextView) view.findViewById(gRes.getViewId("name"));
			ImageView	img = (ImageView) view.findViewById(gRes.getViewId("img"));
			String thumb = cateList.get(position).thumb;
			// A null or empty thumb shows the "mallquantu3" drawable directly. Otherwise Picasso
			// loads the image with that drawable as placeholder and error image.
			if (thumb!=null) {
				if (thumb.equals("")) {
					img.setImageResource(gRes.getDrawableId("mallquantu3"));
				}else {
					Picasso.with(context).load(gRes.valueOf(thumb))
					.placeholder(gRes.getDrawableId("mallquantu3")).error(gRes.getDrawableId("mallquantu3"))
					.into(img);
				}
			}else {
				img.setImageResource(gRes.getDrawableId("mallquantu3"));
			}
			name.setText(cateList.get(position).typename);
			return view;
		}
		
		
		@Override
		public int getCount() {
			// Shows at most eight categories. For example, 12 entries give 8 cells, and 5 entries
			// give 5.
			return cateList.size()>7?8:cateList.size();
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
	/**视图*/
	public class viewHolder {
		/**
		 * A plain holder created fresh inside each getView. It is never attached to the view or
		 * reused.
		 */
		public LinearLayout ll;
		public TextView hits,zxzx;
		TextView pinglun;
		public ImageView addshoucang, store_img,thumb,logo;
		public TextView storeName,yishou,fans;
		TextView title,author;
		public TextView dianzan,ind,update,price,tejia,address;
		TextView time;
		public ImageView addib;
		public HorizontalListView horizon_list ;
		public RelativeLayout rlclick;
		ImageView image;
	}

	
	class MyhorListAdapter extends BaseAdapter {
		/**
		 * Shows one image per StoreAttImglistBean, using its thumb, with "defaultbj" as
		 * placeholder and error image.
		 */
		List<StoreAttImglistBean> mall_thumb;
		public MyhorListAdapter(List<StoreAttImglistBean> mall_thumb) {
			this.mall_thumb = mall_thumb;
		}

		@Override
		public int getCount() {
			return mall_thumb.size();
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
			View inflate = View.inflate(context, gRes.getLayoutId("item_img_list"), null);
			ImageView item_img = (ImageView) inflate.findViewById(gRes.getViewId("item_img"));
			Picasso.with(context).load(gRes.valueOf(mall_thumb.get(position).thumb))
			.placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj"))
			.into(item_img);
			return inflate;
		}

		
	}

	
	/**
	 * Backs both goods grids. Each instance wraps the list it was given, so index_goods_1 and
	 * index_goods_2 show different pages.
	 */
	class MallListAdapter extends BaseAdapter {
		private List<MallBean> mList;
		public MallListAdapter( List<MallBean> mallList) {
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
			// Every call inflates a new row and ignores convertView. The holder only groups the
			// lookups for this call.
			viewHolder viewHolder = new viewHolder();
			View v = View.inflate(context, gRes.getLayoutId("item_index_goods_mall3"), null);
			viewHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
			viewHolder.price = (TextView) v.findViewById(gRes.getViewId("price"));
			viewHolder.title = (TextView) v.findViewById(gRes.getViewId("title"));
			final MallBean enterpriseBean = mList.get(position);
			// A null entry leaves the freshly inflated row with its layout defaults.
			if (enterpriseBean!=null) {
				Picasso.with(context).load(gRes.valueOf(enterpriseBean.thumb))
				.placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj"))
				.into(viewHolder.thumb);
				// The price is shown with a "¥" prefix. The title is concatenated onto an empty
				// string, so a null title displays as the text "null".
				viewHolder.price.setText("¥"+enterpriseBean.price);
				viewHolder.title.setText(""+enterpriseBean.title);
			}
			return v;
		}
	}
	
	
	/**
	 * Backs the horizontal store strip. The company name passes through TextFormatUtils.gettext
	 * before display, and new_title fills the tejia field.
	 */
	class MyListAdapter extends BaseAdapter {
		private List<EnterpriseBean> mList;
		public MyListAdapter( List<EnterpriseBean> storeList) {
			this.mList = storeList;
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
			View v = View.inflate(context, gRes.getLayoutId("item_store_list_mall1"), null);
			viewHolder.logo = (ImageView) v.findViewById(gRes.getViewId("storeatt_item_img"));
			viewHolder.storeName = (TextView) v.findViewById(gRes.getViewId("store_name"));
			viewHolder.tejia= (TextView) v.findViewById(gRes.getViewId("tejia"));
			EnterpriseBean enterpriseBean = mList.get(position);
			if (enterpriseBean!=null) {
				Picasso.with(context).load(gRes.valueOf(enterpriseBean.thumb))
				.placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj"))
				.into(viewHolder.logo);
				viewHolder.storeName.setText(TextFormatUtils.gettext(enterpriseBean.company));
				viewHolder.tejia.setText(enterpriseBean.new_title);
			}
			return v;
		}
	}
	 /**
	  * Type arguments are passed to MyBaseAdapter in swapped order. getView reads its rows from
	  * the outer artiList, not from the list handed to the constructor.
	  */
	 class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
		private ImageView image, zhiding;
		private TextView title, author, time, pinglun;
		private LinearLayout ll;

		public GridViewAdapter (List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		@Override
		public View getView(final int position, View convertView,ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item"), null);
			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			zhiding= (ImageView) view.findViewById(gRes.getViewId("zhiding"));
			ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			author= (TextView) view.findViewById(gRes.getViewId("copyfrom"));
			time = (TextView) view.findViewById(gRes.getViewId("time"));
			pinglun = (TextView) view.findViewById(gRes.getViewId("pinglun"));
			pinglun.setText(artiList.get(position).comment);
			// The image container is shown only when the article has a non-empty thumb. Otherwise
			// it is set to GONE.
			if (artiList.get(position).thumb!=null&&!artiList.get(position).thumb.equals("")) {
				Picasso.with(context).load(gRes.valueOf(artiList.get(position).thumb))
				.placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj")).into(image);
				ll.setVisibility(view.VISIBLE);
			}else {
				ll.setVisibility(view.GONE);
			}
			// Articles whose top field equals "1" show the zhiding marker in place of the comment
			// count. A null top would make equals throw.
			if (artiList.get(position).top.equals("1")) {
				zhiding.setVisibility(view.VISIBLE);
				pinglun.setVisibility(view.GONE);
			}else{
				zhiding.setVisibility(view.GONE);
				pinglun.setVisibility(view.VISIBLE);
			}
			title.setText(artiList.get(position).title);
			author.setText(artiList.get(position).copyfrom);
			String addtime = artiList.get(position).addtime;
			//距发布时间的秒数
			long currentTimeMillis = System.currentTimeMillis();
			// addtime is parsed as seconds since the epoch, and ti is the age in whole seconds.
			// For example, an article posted 150 seconds ago gives ti = 150, which falls in the
			// minutes branch.
			long ti = (currentTimeMillis-Long.parseLong(addtime)*1000)/1000;
			if (ti<60) {
				time.setText("刚刚");
			} else if (ti>=60&&ti<3600) {
				String formatTime = DateTimeUtil.formatTime(ti);
				time.setText(formatTime+"分钟前");
			}else if (ti>=3600&&ti<3600*24) {
				// Integer division drops the remainder. For example, ti = 7300 gives 2 hours.
				time.setText(ti/3600+"小时前");
			}else {
				// Articles a day old or older show their posting date as year-month-day, formatted
				// in the device's default time zone.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				Date d1 = new Date(Long.parseLong(addtime)*1000);
				String format = sdf.format(d1);
				time.setText(format);
			}
			return view;
		}

	}

	
	
}
