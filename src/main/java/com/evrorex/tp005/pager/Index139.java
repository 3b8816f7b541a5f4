/*
 * Builds a home-page pager whose only scrolling content is a header view inside a pull-to-refresh
 * list. The header holds an image carousel with one dot per entry, two ad banners, a grid of up to
 * four category tiles, a goods grid and a news list. The constructor, inData and onRefresh all
 * send the same six requests through setRequst, each with a tag. onfinish matches the response by
 * that tag, parses the JSON with fastjson, replaces the matching list field and installs a fresh
 * adapter before ending the refresh. Several adapters read those outer fields directly, so each
 * field is assigned before its adapter is attached.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.CircleTransform;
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
 * 综合
 */
public class Index139 extends BasePager implements RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener,
		RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener{
	/**
	 * Passed to startActivityForResult when the scanner opens, so the scan result returns to the
	 * hosting activity with this code.
	 */
	private static final int REQUEST_CODE_SCAN = 0;
	private int lbindex=0;
	
	/**
	 * The list's own adapter is empty; it provides the pull-to-refresh gesture and scrolls the
	 * header that carries all the content.
	 */
	private RefreshListView refresh_lv;
	
	/**
	 * Articles for the news list; GridViewAdapter and the news click handler both index this field
	 * by row position.
	 */
	private List<ArticleListBean> artiList;
	private LoopViewPager loopViewPager;
	/**
	 * Carousel entries; it starts as two blank placeholders and is replaced only by a non-empty
	 * "lbt" response.
	 */
	private List<Def1LbtBean> lbtList;
	
	private View reFview;
	// 当前item编号
	private int currentItem;
	/**
	 * Holds one dot ImageView per carousel entry, in entry order; onPageSelected picks children by
	 * page index.
	 */
	private LinearLayout lldot;
	// item编号
	private int oldPosition = 0;
	private SharedPrefUtil prefUtil;
	private ImageButton btn_right;
	private ImageButton qrcode;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private MallViewAdapte mallViewAdapter;
	private ToolsViewAdapte toolsViewAdapter;
	private MyGridView toolsView;
	private MyListView sy_news_lv;
	private MyGridView sy_goods_gv;
	/**
	 * Goods list shared by the goods grid adapter and its click handler, so positions in both
	 * refer to the same entries.
	 */
	private List<MallBean> mallList;
	private List<CateListBean> mallCateList;
	/**
	 * Categories read at call time by ToolsViewAdapte and by the tools click handler.
	 */
	private List<CateListBean> cateList;
	private ImageView guanggao;
	private ImageView guanggao2;
	/**
	 * Starts fully transparent in initView and is faded in by the scroll listener as the list
	 * scrolls.
	 */
	private ImageView image;
	private boolean islubo=true;
	private MyListAdapter myListAdapter;
	private List<EnterpriseBean> storeList;
	private TextView search;
	/**
	 * Fires all six tagged requests at once; each reply is handled by the matching branch of
	 * onfinish.
	 */
	public Index139(Context context) {
		super(context);
				lbtRequest();
				guangGaoRequest1();
				guangGaoRequest2();
				cateRequest();
				GoodsListRequest();
				zxListRequest("", "");
	}
	/**
	 * Inflates the root layout and the header, looks up every view by resource name through gRes,
	 * then builds the carousel and list and requests data again. onfinish later uses the views
	 * assigned here.
	 */
	@Override
	@SuppressLint("NewApi")
	public View initView() {
		prefUtil = new SharedPrefUtil(context, "dianzan");
		View view = View.inflate(context, gRes.getLayoutId("index18"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		image.setAlpha(0.0F);
		btn_right=(ImageButton) view.findViewById(gRes.getViewId("imgv"));
		qrcode=(ImageButton) view.findViewById(gRes.getViewId("shoucang"));
		search = (TextView) view.findViewById(gRes.getViewId("search"));
		// *************下拉刷新
		reFview=View.inflate(context, gRes.getLayoutId("pager_index139"), null);
		// The header is added before initRefresh_lv sets the adapter; older ListView versions
		// reject addHeaderView after setAdapter.
		refresh_lv.addHeaderView(reFview);
		lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
		toolsView = (MyGridView) reFview.findViewById(gRes.getViewId("sy_tools_gv"));
		sy_goods_gv = (MyGridView)reFview. findViewById(gRes.getViewId("sy_goods_gv"));
		sy_news_lv = (MyListView) reFview. findViewById(gRes.getViewId("sy_news_lv"));
		guanggao = (ImageView) reFview. findViewById(gRes.getViewId("guanggaowei"));
		guanggao2 = (ImageView) reFview. findViewById(gRes.getViewId("guanggaowei2"));
		// initViews builds carousel dots inside lldot, so it must run after lldot is looked up
		// above.
		initViews(reFview);
		initRefresh_lv();
		inData(0);
		return view;
	}
	
	
	@Override
	public void inData(int  id) {
		// Same six requests as the constructor; each tag ("lbt", "guangGao1", "guangGao2",
		// "zxcate1", "goodsList", "list1") has its own branch in onfinish.
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		cateRequest();
		GoodsListRequest();
		zxListRequest("", "");
	}
	
	
	private void initRefresh_lv()
	{
		// 空的适配器，内容都在头部视图中
		refresh_lv.setAdapter(new BaseAdapter() {
			
			@Override
			public View getView(int arg0, View arg1, ViewGroup arg2) {
				return null;
			}
			
			@Override
			public long getItemId(int arg0) {
				return 0;
			}
			
			@Override
			public Object getItem(int arg0) {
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
				// Alpha grows linearly with scroll offset; for example an offset of 250 px gives
				// 250 / 500 = 0.5, and 500 px gives full opacity.
				int i=getScrollY();
				float alpha=i/500.0F;
				image.setAlpha(alpha);
			}
		});
	}
	/**
	 * 获取ListView当前位置的Y坐标。
	 * @return
	 */
	public int getScrollY() {
		// With no child laid out yet the offset is 0. Otherwise the estimate assumes each row has
		// the first visible child's height: first position 2, top -30 and height 200 give 30 + 400
		// - 200 = 230.
		View c = refresh_lv.getChildAt(0);
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
		int top = c.getTop();
		return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
	}

	private void initViews(View view) {
		
		// The pager reports page changes to this class, and onPageSelected moves the dot
		// highlight.
		loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);

		lbtList = new ArrayList<Def1LbtBean>();
		
		// Two blank entries let the carousel and its dots show before the "lbt" reply arrives;
		// their empty image_url makes clicks on them do nothing.
		Def1LbtBean md=new  Def1LbtBean();
		md.thumb="";
		md.image_url="";
		Def1LbtBean md1=new  Def1LbtBean();
		md1.thumb="";
		md1.image_url="";
		lbtList.add(md);
		lbtList.add(md1);
		//如果ll已经包含一些View，那么这些个View也不会从布局中删除。所以要把ll下面所有的view都移除掉
		lldot.removeAllViews();
		for (Def1LbtBean def1LbtBean : lbtList) {
			ImageView iv = new ImageView(context);
			iv.setBackgroundResource(gRes.getDrawableId("btn"));
			// Each dot is 6 dp square after conversion to pixels, so its physical size matches
			// across screen densities; the 10 left margin is in raw pixels.
			int px=Dp2pxUtil.dip2px(context, 6);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(px,
					px);
			lp.setMargins(10, 0, 0, 0);
			iv.setLayoutParams(lp);
			//把创建的imageview添加到ll中。
			
			lldot.addView(iv);
			// 设置控件的对齐方式
			lldot.setGravity(Gravity.CENTER);
			
		}

		// The adapter inflates pages with the application context, while its click handler starts
		// activities with the outer context.
		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(),
				lbtList));

	}

	/**
	 * 广告滚动图片
	 */
	private void lbtRequest() {
		// Ad slot 2 feeds the carousel; the reply is tagged "lbt".
		RequestParams params=new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "2");
		setRequst(params, "lbt");
	}
	/**
	 * 广告图片
	 */
	private void guangGaoRequest1() {
		// Ad slot 7 feeds the first banner under the tag "guangGao1".
		RequestParams params=new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "7");
		setRequst(params, "guangGao1");
	}
	private void guangGaoRequest2() {
		// Ad slot 8 feeds the second banner under the tag "guangGao2".
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "8");
		setRequst(params, "guangGao2");
	}
	/**
	 * 资讯
	 * @param catid
	 * @param keyword
	 */
	private void zxListRequest(String catid,String keyword) {
		// Articles from module 21, ten per page, tagged "list1"; the reply replaces artiList.
		RequestParams params=new RequestParams();
		params.put("act", "list");
		params.put("mid","21");    //资讯的mid标识
		params.put("pagenum", "10");
		setRequst(params, "list1");
	}

	/**
	 * 商城里面的商品的列表
	 */
	private void GoodsListRequest() {
		// Goods from module 16, ten per page, tagged "goodsList"; the reply replaces mallList.
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "10");
		setRequst(params, "goodsList");
	}
	/*
	 *商城cate
	 */
	private void cateRequest(){
		// Mall categories tagged "zxcate1"; the reply replaces cateList and feeds the four tool
		// tiles.
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "1");
		setRequst(params, "zxcate1");
	}
	private void mallcateRequest(){
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("mid", "16");
		params.put("ctype", "2");
		setRequst(params, "mallcate1");	
	}
	/**
	 * local商家列表
	 */
	private void storeListRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "list_store");
		params.put("page", "1");
		params.put("pagenum", "10");
		setRequst(params, "storeList1");
	}
	
	/**
	 * Wires click handlers for the header buttons and for the three header lists; each opens
	 * another activity, passing the clicked item's id or type.
	 */
	@Override
	public void setOnclick() {
		
		btn_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Center_Index.class);
				context.startActivity(intent);
			}
			
		});
		qrcode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context, CaptureActivity.class);
				((MainActivity)context).startActivityForResult(intent, REQUEST_CODE_SCAN);
			}
		});
		
		search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, SerchFylist.class);
				context.startActivity(intent);
			}
		});
		sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				Intent intent = new Intent(context, MallShow.class);
				// arg2 is the grid position, which matches mallList because MallListAdapter was
				// built from this same list.
				intent.putExtra("id", mallList.get(arg2).itemid);
				context.startActivity(intent);
			}
		});
		
		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private CateListBean goodsBean;

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// ToolsViewAdapte shows at most the first four categories, so positions 0 to 3 map
				// straight into cateList; a null entry opens nothing.
				goodsBean = cateList.get(arg2);
				if(goodsBean!=null){
					Intent mIntent = new Intent(context,
							MallList.class);
					mIntent.putExtra("mycatid", goodsBean.typeid);
					mIntent.putExtra("name", goodsBean.typename);
					context.startActivity(mIntent);
				}		
			}
		});
		sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
									int arg2, long arg3) {
				// Any failure, for example a position beyond artiList, is caught and printed, and
				// no activity starts.
				try {
					Intent intent = new Intent(context, ArticleShow.class);
					intent.putExtra("id",artiList.get(arg2).itemid);
					intent.putExtra("catid","");

					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}
	
	@Override
	protected void onfinish(String content, String threadName) {
		// Dispatches on the tag given to setRequst; each branch swaps in new data only when
		// parsing yields something usable.
		if (threadName.equals("lbt")) {
			List<Def1LbtBean> newLbtList = null;
			try {
				newLbtList = JSON.parseArray(content,
						Def1LbtBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// A parse failure leaves newLbtList null, and a null or empty result keeps the current
			// carousel and dots.
			if (newLbtList != null && newLbtList.size() > 0) {
				lbtList = newLbtList;
				//如果ll已经包含一些View，那么这些个View也不会从布局中删除。所以要把ll下面所有的view都移除掉
				lldot.removeAllViews();
				// The old index may exceed the new entry count, so the highlight restarts from the
				// first dot.
				oldPosition = 0;
				for (Def1LbtBean def1LbtBean : lbtList) {
					ImageView iv = new ImageView(context);
					iv.setBackgroundResource(gRes.getDrawableId("btn"));
					int px=Dp2pxUtil.dip2px(context, 6);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(px,px);
					lp.setMargins(10, 0, 0, 0);
					iv.setLayoutParams(lp);
					//把创建的imageview添加到ll中。
					
					lldot.addView(iv);
					// 设置控件的对齐方式
					lldot.setGravity(Gravity.CENTER);
				}
				loopViewPager.stopImageTimerTask();
				// A new adapter gets the new list, so the page count again equals the number of
				// dots just built.
				loopViewPager.setAdapter(new MyAdapter(context
						.getApplicationContext(), lbtList));
			}
		}else if(threadName.equals("guangGao1")){
			try {
				// This local list shadows the field and only element 0 is used; an empty or null
				// result throws inside the try, and the banner keeps its default image.
				final List<Def1LbtBean> lbtList = JSON.parseArray(
						content, Def1LbtBean.class);
				Picasso.with(context)
						.load(MCResource.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg"))
						.into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The banner opens a web view only when the ad has a non-empty link; the
						// ad title goes along as the page title.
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
				final List<Def1LbtBean> lbtList = JSON.parseArray(
						content, Def1LbtBean.class);
				Picasso.with(context)
						.load(MCResource.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg"))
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
			List<CateListBean> list = JSON.parseArray(content,CateListBean.class);
			if (list != null && list.size() > 0) {
				// A new ToolsViewAdapte reads cateList when it draws, so the field is assigned
				// before the adapter is set.
				cateList = list;
				
						toolsViewAdapter = new ToolsViewAdapte();
						toolsView.setAdapter(toolsViewAdapter);
				
			}
		}else if (threadName.equals("list1")) {
			try {
				List<ArticleListBean> list = JSON.parseArray(content, ArticleListBean.class);
				if (list != null && list.size() > 0) {
					// artiList is assigned before the adapter is built, because GridViewAdapter
					// draws its rows from this field.
					artiList = list;
					gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(artiList, context);
					sy_news_lv.setAdapter(gridViewAdapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(threadName.equals("goodsList")){
			List<MallBean> list = null;
			try {
				list = JSON.parseArray(content, MallBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A failed parse leaves list null, and null or empty keeps the goods grid as it was.
			if (list != null && list.size() > 0) {
				mallList = list;
				MallListAdapter jiListAdapter = new MallListAdapter(mallList);
				sy_goods_gv.setAdapter(jiListAdapter);
			}
		}		
		
		// Reached after any branch that returns normally, including unknown tags, so every such
		// response ends the refresh indicator.
		refresh_lv.onRefreshComplete();
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	/**
	 * Clears the previous dot back to "btn" and marks the new one with "dot34". Moving from page 1
	 * to page 2 resets child 1, highlights child 2 and stores 2 in both position fields.
	 */
	@Override
	public void onPageSelected(int arg0) {
		lldot.getChildAt(oldPosition).setBackgroundResource(gRes.getDrawableId("btn"));
		lldot.getChildAt(arg0).setBackgroundResource(gRes.getDrawableId("dot34"));
		currentItem = arg0;
		oldPosition = arg0;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	/**
	 * A pull gesture resends all six requests; onfinish ends the refresh as responses are handled.
	 */
	@Override
	public void onRefresh() {
		inData(0);

	}
	/**
	 * Shows at most three categories, starting from the fourth entry of mCateList, so the first
	 * three entries are skipped.
	 */
	class IndexGridViewAdapter extends BaseAdapter{
		List<CateListBean> mCateList;
		private View inflate;

		public IndexGridViewAdapter(List<CateListBean> mCateList) {
			super();
			this.mCateList = mCateList;
			
		}

		@Override
		public int getCount() {
			// The count is what remains after skipping three, capped at three: 8 entries give 3
			// rows, and 5 entries give 2 (indices 3 and 4).
			return mCateList.size()-3>=3 ? 3 : mCateList.size()-3;
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View arg1, ViewGroup arg2) {
			// A new row view is inflated on every call; the recycled view argument is ignored.
			inflate = View.inflate(context, gRes.getLayoutId("item_index_goods_cate15"), null);
			ImageView thumb = (ImageView) inflate.findViewById(gRes.getViewId("thumb2"));
			TextView mtitile = (TextView) inflate.findViewById(gRes.getViewId("mtitile"));
			TextView mintro = (TextView) inflate.findViewById(gRes.getViewId("mintro"));
			mtitile.setText(mCateList.get(position+3).catname);
			mintro.setText(mCateList.get(position+3).introduce);
			Picasso.with(context).load(MCResource.valueOf(mCateList.get(position+3).thumb)).resize(200, 200).transform(new CircleTransform()).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(thumb);
			return inflate;
		}
		
	}
	
	 /**
	  * Lists stores, showing name, visit count and the first mall thumbnail; with no thumbnail the
	  * layout's own image stays.
	  */
	 class MyListAdapter extends BaseAdapter {
		 
		 private List<EnterpriseBean> mList;

		public MyListAdapter(List<EnterpriseBean> enterpriseList) {
			mList = enterpriseList;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View arg1, ViewGroup arg2) {
			// The holder only groups this row's views for the code below; it is not kept with the
			// view for reuse.
			viewHolder viewHolder = new viewHolder();
			View v = View.inflate(context, gRes.getLayoutId("item_index_store_list135"), null);
			
			viewHolder.tejia=(TextView) v.findViewById(gRes.getViewId("liulan"));
			viewHolder.logo =(ImageView) v.findViewById(gRes.getViewId("image"));
			viewHolder.storeName = (TextView) v.findViewById(gRes.getViewId("name"));
			
			EnterpriseBean enterpriseBean = mList.get(position);
			if(enterpriseBean!=null){
				
				viewHolder.storeName.setText(enterpriseBean.company);
				viewHolder.tejia.setText("浏览："+enterpriseBean.hits+"词");
				if(enterpriseBean.mall_thumb!=null && enterpriseBean.mall_thumb.size()>0){
					Picasso.with(context).load(MCResource.valueOf(enterpriseBean.mall_thumb.get(0).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(viewHolder.logo);
				}
			}
				
			return v;
		}
		 
	 }
	
	
	/**
	 * Draws up to four category tiles from the outer cateList, so it always reflects the current
	 * field value.
	 */
	class ToolsViewAdapte extends BaseAdapter{
		private TextPaint tp;

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View arg1, ViewGroup arg2) {
					View view = View.inflate(context, gRes.getLayoutId("index_tools_item135"), null);
					TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
					ImageView img = (ImageView) view.findViewById(gRes.getViewId("img"));
					String thumb = cateList.get(position).thumb;
					// A null or empty thumb shows the "mallquantu3" drawable directly; otherwise
					// Picasso loads it with that drawable as placeholder and error image.
					if(thumb!=null){
						if(thumb.equals("")){
							img.setImageResource(gRes.getDrawableId("mallquantu3"));
						}else {
							Picasso.with(context).load(MCResource.valueOf(thumb)).placeholder(gRes.getDrawableId("mallquantu3")).error(gRes.getDrawableId("mallquantu3")).into(img);
						}
					}else {
						img.setImageResource(gRes.getDrawableId("mallquantu3"));
					}
					name.setText(cateList.get(position).typename);
					return view;
		}

		@Override
		public int getCount() {
			// Caps the tile count at four: 7 categories give 4 tiles, and 3 give 3.
			int mList = cateList.size()>4 ?  4 : cateList.size();
			return mList;
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}
		
	}
	/**
	 * Draws up to four entries from the outer mallCateList with image, name and introduction.
	 */
	class MallViewAdapte extends BaseAdapter{

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View arg1, ViewGroup arg2) {
					View view = View.inflate(context, gRes.getLayoutId("index_mall_item136"), null);
					TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
					TextView intro = (TextView) view.findViewById(gRes.getViewId("intro"));
					ImageView img = (ImageView) view.findViewById(gRes.getViewId("img"));
					LinearLayout layout = (LinearLayout) view.findViewById(gRes.getViewId("linearLayout1"));
					String thumb = mallCateList.get(position).thumb;
					Picasso.with(context).load(MCResource.valueOf(thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(img);
					name.setText(mallCateList.get(position).catname);
					intro.setText(mallCateList.get(position).introduce);
					return view;
		}

		@Override
		public int getCount() {
			int mList = mallCateList.size()>4 ?  4 : mallCateList.size();
			return mList;
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}
		
	}
	/**
	 * A shared bag of view slots; MyListAdapter and MallListAdapter each fill only the fields
	 * their row layouts have.
	 */
	public class viewHolder{
		TextView title;
		public TextView address;
		ImageView image;
		public TextView tejia;
		public ImageView store_img;
		public ImageView goods_img;
		public TextView fans;
		public TextView dianzan;
		public TextView yishou;
		public TextView price;
		public TextView zxzx;
		TextView author;
		public ImageView logo;
		public LinearLayout ll;
		public TextView storeName;
		public TextView ind;
		public TextView hits;
		public TextView update;
		public ImageView thumb;
		public MyGridView item_gv;
		public HorizontalListView horizon_list;
		TextView time;
		TextView pinglun;
	}
	/**
	 * Pager adapter for the carousel. It keeps each live page in mAdView.
	 */
	private class MyAdapter extends PagerAdapter {

		/**
		 * Keeps its own reference to the list it was given; onfinish replaces the whole adapter
		 * instead of changing this list.
		 */
		private List<Def1LbtBean> lbtList;//存放滚动图片的集合
		private ArrayList<View> mAdView;
		private Context mContext;

		public MyAdapter(Context context, List<Def1LbtBean> lbtList) {
			mContext = context;
			mAdView = new ArrayList<View>();
			this.lbtList = lbtList;

		}

		@Override
		public int getCount() {
			return lbtList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page's key object is the page view itself, because instantiateItem returns the
			// view it adds.
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			String imageUrl = lbtList.get(position).getThumb();
			View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
			ImageView imageView = (ImageView) view
					.findViewById(gRes.getViewId("header_imageview"));
			// The handler captures this page's position, so a click opens the link of that entry,
			// and only when the link is non-empty.
			imageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (lbtList.get(position).image_url != null && !lbtList.get(position).image_url.equals("")) {
						Intent it = new Intent(context, WebViewActivty.class);
						it.putExtra("data", lbtList.get(position).image_url);
						it.putExtra("title", lbtList.get(position).title);
						context.startActivity(it);
					}
				}
				
			});
			Picasso.with(context).load(MCResource.valueOf(imageUrl)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(imageView);

			// The view is added to the container and returned as its own key, matching
			// isViewFromObject.
			mAdView.add(view);
			container.addView(view);
			return view;
		}

		/**
		 * Pages released by the pager are removed from the container and from mAdView here.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
			mAdView.remove(object);
		}
	}
	/**
	 * Its type parameters are passed to the base class in swapped order. getView reads the outer
	 * artiList rather than the list given to the base, and onfinish passes artiList itself, so
	 * both are the same list.
	 */
	class GridViewAdapter<Q,T> extends MyBaseAdapter<T,Q>{

		private TextView author;
		private ImageView image;
		private TextView title;
		private TextView body;
		private TextView time;
		private LinearLayout ll;
		private TextView zhiding;
		private TextView yuedu;
		private View view_line;
		private TextView pinglun;
		private ImageView image1;
		

		public GridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each row inflates a new view; the recycled convertView is not used.
			View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item139"), null);
			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			body = (TextView) view.findViewById(gRes.getViewId("body"));
			time = (TextView) view.findViewById(gRes.getViewId("time"));
			yuedu = (TextView) view.findViewById(gRes.getViewId("copyfrom"));

			// The thumbnail loads only for a non-empty thumb; otherwise the layout's default image
			// stays.
			if (artiList.get(position).thumb!=null && !artiList.get(position).thumb.equals("")) {
				Picasso.with(context)
						.load(MCResource.valueOf(artiList.get(position).thumb))
						.placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj"))
						.into(image);
			}

			title.setText(artiList.get(position).title);
			body.setText(artiList.get(position).introduce);
			yuedu.setText((artiList.get(position).comment) + "评论");
			// addtime must be a decimal count of seconds, because parseLong rejects anything else.
			// It is multiplied by 1000 for milliseconds, so 86400 becomes 86,400,000 ms, one day
			// after the epoch, and is formatted as year-month-day in the default time zone.
			String addtime = artiList.get(position).addtime;
			 SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			 Date date = new Date(Long.parseLong(addtime) * 1000);
			 String formatTime = format.format(date);
			time.setText(formatTime);
			return view;
		}
	
	}
	/**
	 * Shows every goods entry it receives as a square image, a price, a title and an introduction.
	 */
	class MallListAdapter extends BaseAdapter {
		private List<MallBean> mList;

		public MallListAdapter(List<MallBean> mallList) {
			
			mList=mallList;
			
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View arg1, ViewGroup arg2) {
			viewHolder viewHolder = new viewHolder();
			View v = View.inflate(context, gRes.getLayoutId("item_index_goods_list139"), null);
			viewHolder.thumb=(ImageView) v.findViewById(gRes.getViewId("thumb"));
			viewHolder.price=(TextView) v.findViewById(gRes.getViewId("price"));
			viewHolder.title=(TextView) v.findViewById(gRes.getViewId("title"));
			viewHolder.tejia=(TextView) v.findViewById(gRes.getViewId("intro"));
			ViewGroup.LayoutParams params = viewHolder.thumb.getLayoutParams();
			// Each image is square, half the screen width less 2 dp; on a 1080 px screen at
			// density 3 that is 540 - 6 = 534 px per side.
			params.height=ScreenUtils.getScreenWidth(context)/2-Dp2pxUtil.dip2px(context, 2);
			params.width=ScreenUtils.getScreenWidth(context)/2-Dp2pxUtil.dip2px(context, 2);
			viewHolder.thumb.setLayoutParams(params);
			
			MallBean enterpriseBean = mList.get(position);
			if(enterpriseBean!=null){
				Picasso.with(context).load(MCResource.valueOf(enterpriseBean.thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(viewHolder.thumb);
				// The price is shown after a "¥" sign exactly as received, without any formatting.
				viewHolder.price.setText("¥"+enterpriseBean.price);
				viewHolder.title.setText(enterpriseBean.title);
				viewHolder.tejia.setText(enterpriseBean.introduce);
			}
				
			
			return v;
		}

	}
	
	@Override
	public void onLoadMore() {
		
	}

}
