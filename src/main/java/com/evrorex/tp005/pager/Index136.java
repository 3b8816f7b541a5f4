/*
 * Builds a home-screen pager: a pull-to-refresh list with no rows of its own, whose single header
 * view holds a looping banner with dot indicators, two ad images, two category grids, a two-store
 * showcase, a product grid and a news list. The constructor, inData and onRefresh send a batch of
 * requests through setRequst, each with a tag string. onfinish receives each response body with
 * its tag, parses it with fastjson and installs the data into the matching widget. The shared list
 * fields written there (lbtList, cateList, mallList, artiList, storeList, mallCateList) are read
 * later by the inner adapters and by the click listeners wired in setOnclick. onfinish writes into
 * views that initView looks up, so those view fields must be assigned before a response is
 * handled.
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
import com.evrorex.tp005.enterprise.EnterpriseShow;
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
 * Serves as the refresh listener and the banner's page-change listener. onPageSelected is the only
 * page callback with a body, and onLoadMore is empty.
 */
public class Index136 extends BasePager implements RefreshListView.OnRefreshListener,
		LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener,
		ViewPager.OnPageChangeListener{
	private LoopViewPager loopViewPager;
	private RefreshListView refresh_lv;
	private ImageButton btn_right;
	private ImageButton qrcode;
	private TextView search;
	/**
	 * Banner entries. initViews seeds this with two placeholder entries, and a non-empty "lbt"
	 * response replaces the whole list.
	 */
	private List<Def1LbtBean> lbtList;
	/**
	 * Type arguments are reversed relative to MyBaseAdapter, so GridViewAdapter<Object,
	 * ArticleListBean> extends MyBaseAdapter<ArticleListBean, Object> and its constructor takes a
	 * List<ArticleListBean>.
	 */
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private MyListView sy_news_lv;
	    /**
	     * Handles one response and picks a branch by the tag given to setRequst. threadName is
	     * compared with equals, so it must be non-null. A tag that matches no branch still reaches
	     * onRefreshComplete at the end.
	     */
	    @Override
	    protected void onfinish(String content, String threadName) {
	    	if (threadName.equals("lbt")) {
	            List<Def1LbtBean> lbts = null;
	            // If parsing fails, lbts stays null, the branch below is skipped, and the current
	            // banner and dots stay as they were.
	            try {
	            	lbts = JSON.parseArray(content, Def1LbtBean.class);
	            } catch (Exception e) {
	            	e.printStackTrace();
	            }
	        	if(lbts != null && lbts.size() > 0){
	        		lbtList = lbts;
	        		// Dots are rebuilt, one per entry, so the dot count always matches the new
	        		// adapter's page count. oldPosition goes back to 0 because the old index may
	        		// not exist in the new dot row.
	        		lldot.removeAllViews();
	        		oldPosition = 0;
	        		for(Def1LbtBean b : lbtList){
	        			ImageView imageView = new ImageView(context);
	        			imageView.setBackgroundResource(gRes.getDrawableId("btn"));
	        			// Each dot is a 6 dp square with a 10 px left margin, since setMargins
	        			// takes pixels.
	        			int dip2px = Dp2pxUtil.dip2px(context, 6);
	        			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px, dip2px);
	        			params.setMargins(10,0, 0, 0);
	        			imageView.setLayoutParams(params);
	        			lldot.addView(imageView);
	        			lldot.setGravity(Gravity.CENTER);
	        		}
	        		loopViewPager.stopImageTimerTask();
	        		// The new MyAdapter gets the application context only for inflating pages. Its
	        		// click handlers and Picasso loads use this pager's context.
	        		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(),lbtList));
	        		}
	            } else if (threadName.equals("guangGao1")) {
	            	try{
	            		// This local list hides the banner field of the same name, so an ad
	            		// response never touches the banner. The click listener captures this
	            		// list, not the field.
	            		final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
	            		Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggao);
	            		guanggao.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// A null or empty image_url makes a click do nothing. Otherwise
								// WebViewActivty opens with the URL as "data" and the entry's
								// title as "title".
								if(lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")){
									Intent it = new Intent(context,WebViewActivty.class);
									it.putExtra("data", lbtList.get(0).image_url);
									it.putExtra("title", lbtList.get(0).title);
									context.startActivity(it);
								}
							}
						});
	            	}catch(Exception e){
	            		e.printStackTrace();
	            	}
	            } else if (threadName.equals("guangGao2")) {
	            	try{
	            		final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
	            		Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggao2);
	            		guanggao2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")){
									Intent it = new Intent(context,WebViewActivty.class);
									it.putExtra("data", lbtList.get(0).image_url);
									it.putExtra("title", lbtList.get(0).title);
									context.startActivity(it);
								}
								
							}
						});
	            	}catch(Exception e){
	            		e.printStackTrace();
	            	}
	            } else if (threadName.equals("zxcate1")) {
	            	// This parse is not wrapped in try, so a malformed body throws out of onfinish
	            	// before onRefreshComplete is reached.
	            	List<CateListBean> cates = JSON.parseArray(content, CateListBean.class);
					if(cates != null && cates.size() > 0){
						cateList = cates;
						// The new adapter reads the cateList field directly, not a copy, and shows
						// at most four cells.
						toolsViewAdapter = new ToolsViewAdapte();
						toolsView.setAdapter(toolsViewAdapter);
					}
	            } else if (threadName.equals("list1")) {
	            	try{
	            		List<ArticleListBean> artis = JSON.parseArray(content,ArticleListBean.class);
		            	if(artis!=null && artis.size()>0){
		            		artiList = artis;
		            		// The adapter gets artiList, but its getView reads the outer artiList
		            		// field. The two are the same list at this point.
		            		gridViewAdapter = new GridViewAdapter<>(artiList,context);
		            		sy_news_lv.setAdapter(gridViewAdapter);
		            	}
	            	}catch(Exception e){
	            		e.printStackTrace();
	            	}
	            	
	            }else if (threadName.equals("storeList1")) {
	            	try {
	            	 	// storeList is assigned before any index is read. If the response has
	            	 	// fewer than two stores or fewer than two thumbs, the
	            	 	// IndexOutOfBoundsException is caught partway through. Views set before
	            	 	// that line show new data and later ones keep the old data, while the
	            	 	// store click handlers already see the new list.
	            	 	storeList = JSON.parseArray(content,EnterpriseBean.class);
					 	// Logos are resized to 200x200 px and then cropped round by
					 	// CircleTransform.
					 	Picasso.with(context).load(MCResource.valueOf(storeList.get(0).thumb)).resize(200, 200).transform(new CircleTransform()).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(company_logo1);
					 	Picasso.with(context).load(MCResource.valueOf(storeList.get(1).thumb)).resize(200, 200).transform(new CircleTransform()).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(company_logo2);
					 	company_name1.setText(storeList.get(0).company);
					 	company_name2.setText(storeList.get(1).company);
					 	company_news1.setText(storeList.get(0).new_title);
					 	company_news2.setText(storeList.get(1).new_title);
					 	Picasso.with(context).load(MCResource.valueOf(storeList.get(0).mall_thumb.get(0).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(goods_img1);
					 	Picasso.with(context).load(MCResource.valueOf(storeList.get(0).mall_thumb.get(1).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(goods_img2);
					 	Picasso.with(context).load(MCResource.valueOf(storeList.get(1).mall_thumb.get(0).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(goods_img3);
					 	Picasso.with(context).load(MCResource.valueOf(storeList.get(1).mall_thumb.get(1).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(goods_img4);
				   } catch (Exception e) {
					   e.printStackTrace();
				   }
	            } else if (threadName.equals("goodsList")) {
	            	List<MallBean> malls = null;
	            	try {
	            		// If parsing fails, mallList keeps its previous value, so the grid below
	            		// keeps the last good list.
	            		malls = JSON.parseArray(content,MallBean.class);
	            	} catch (Exception e) {
	            		e.printStackTrace();
	            	}
	            	
	            	if(malls != null && malls.size() > 0){
	            		mallList = malls;
						// A new adapter over mallList is built on every successful response. Grid
						// positions therefore always index the same list that the sy_goods_gv
						// click handler reads.
						MallListAdapter jiListAdapter = new MallListAdapter(mallList);
						sy_goods_gv.setAdapter(jiListAdapter);
					}
	            } else if (threadName.equals("mallcate1")) {
	            	// Not wrapped in try, so a parse error skips onRefreshComplete as in the
	            	// zxcate1 branch.
	            	List<CateListBean> mallCates = JSON.parseArray(content, CateListBean.class);
	            	if(mallCates != null && mallCates.size() > 0){
	            		mallCateList = mallCates;
	            		// MallViewAdapte reads mallCateList directly and caps the grid at four
	            		// cells.
	            		mallViewAdapter= new MallViewAdapte();
		            	sy_class_gv.setAdapter(mallViewAdapter);
	            	}
				}
	    	// Runs after every handled response. Because one refresh sends eight requests, the
	    	// refresh indicator is completed by whichever response arrives first.
	    	refresh_lv.onRefreshComplete();
	    }
	    /**
	     * Null until the first "storeList1" response. The store click handlers catch the exception
	     * that a null or short list causes.
	     */
	    private List<EnterpriseBean> storeList;
		private ImageView goods_img4;
	    private ImageView goods_img3;
	    private ImageView goods_img2;
	    private ImageView goods_img1;
	    private ImageView company_logo2;
	    private ImageView company_logo1;
	    private TextView company_news2;
	    private TextView company_news1;
	    private TextView company_name2;
	    private TextView company_name1;
	    private LinearLayout store2;
	    private LinearLayout store1;
	    private ImageView guanggao2;
	    private ImageView guanggao;
	    private List<CateListBean> mallCateList;
	    private MyGridView sy_store_gv;
	    private ToolsViewAdapte toolsViewAdapter;
	    private MallViewAdapte mallViewAdapter;
		private List<CateListBean> cateList;
		private MyGridView sy_goods_gv;
		private List<MallBean> mallList;
		/**
		 * Dot indicator row. It always holds one dot per banner entry, because onfinish and
		 * initViews rebuild it together with the adapter.
		 */
		private LinearLayout lldot;
		/**
		 * Index of the dot that currently shows the highlighted drawable. onPageSelected resets
		 * that dot before highlighting the new one.
		 */
		private int oldPosition;
		private MyListAdapter myListAdapter;
		private List<ArticleListBean> artiList;
		private MyGridView sy_class_gv;
		private MyGridView toolsView;
				/**
				 * Header view that holds every content section. It is the only thing the refresh
				 * list displays.
				 */
				private View reFview;
				private ImageView image;
				/**
				 * Request code for the scanner. It is started through
				 * MainActivity.startActivityForResult, so the result is delivered to that activity
				 * and not to this pager.
				 */
				private static final int REQUEST_CODE_SCAN = 0;
				private int currentItem;
				private SharedPrefUtil prefUtil;
				
				/**
				 * Sends the same eight requests as inData, with goods sent before stores here.
				 * Each response is matched by its tag, so the order in which they arrive does not
				 * matter.
				 */
				public Index136(Context context) {
					super(context);
					lbtRequest();
					guangGaoRequest1();
					guangGaoRequest2();
					cateRequest();
					GoodsListRequest();
					storeListRequest();
					mallcateRequest();
					zxListRequest("", "");//获取资讯动态上：系统推荐数据。
				}
				
				/**
				 * Inflates the outer screen (refresh list, fading top image, buttons) and a
				 * separate header layout that carries all content. It looks up every header view,
				 * sets up the banner, then the list, and finally sends the data requests. It
				 * returns the outer view.
				 */
				@SuppressLint("NewApi")
				@Override
				public View initView() {
					prefUtil = new SharedPrefUtil(context, "dianzan");
					View view = View.inflate(context, gRes.getLayoutId("index18"), null);
					refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
					image = (ImageView) view.findViewById(gRes.getViewId("image"));
					// The top image starts fully transparent. The scroll listener set in
					// initRefresh_lv fades it in.
					image.setAlpha(0.0F);
					btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
					qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
					search = (TextView) view.findViewById(gRes.getViewId("search"));
					
					reFview = View.inflate(context, gRes.getLayoutId("pager_index136"), null);
					// The header is added before initRefresh_lv sets the adapter, which is the
					// order ListView requires on older platform versions.
					refresh_lv.addHeaderView(reFview);
					lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
					toolsView = (MyGridView) reFview.findViewById(gRes.getViewId("sy_tools_gv"));
					sy_store_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_store_gv"));
					
					sy_class_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_class_gv"));
					sy_goods_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_goods_gv"));
					sy_news_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_news_lv"));
					guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
					guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));
					
					store1 = (LinearLayout) reFview.findViewById(gRes.getViewId("store1"));
					store2 = (LinearLayout) reFview.findViewById(gRes.getViewId("store2"));
					
					company_name1 = (TextView) reFview.findViewById(gRes.getViewId("company_name1"));
					company_name2 = (TextView) reFview.findViewById(gRes.getViewId("company_name2"));
					company_news1 = (TextView) reFview.findViewById(gRes.getViewId("company_news1"));
					company_news2 = (TextView) reFview.findViewById(gRes.getViewId("company_news2"));
					company_logo1 = (ImageView) reFview.findViewById(gRes.getViewId("company_logo1"));
					company_logo2 = (ImageView) reFview.findViewById(gRes.getViewId("company_logo2"));
					
					goods_img1 = (ImageView) reFview.findViewById(gRes.getViewId("goods_img1"));
					goods_img2 = (ImageView) reFview.findViewById(gRes.getViewId("goods_img2"));
					goods_img3 = (ImageView) reFview.findViewById(gRes.getViewId("goods_img3"));
					goods_img4 = (ImageView) reFview.findViewById(gRes.getViewId("goods_img4"));
					
					// Must run after lldot is found, because initViews fills the dot row.
					initViews(reFview);
					initRefresh_lv();
					inData(0);
					return view;
				}
				
				/**
				 * Re-sends all eight data requests. The position argument is not used, and
				 * onRefresh also calls this.
				 */
				@Override
				public void inData(int position) {
					lbtRequest();
					guangGaoRequest1();
					guangGaoRequest2();
					cateRequest();
					storeListRequest();
					GoodsListRequest();
					mallcateRequest();
					zxListRequest("", "");//获取资讯动态上：系统推荐数据。
				}
				/**
				 * Installs an adapter with zero rows so the list shows only its header. It also
				 * registers the pull-to-refresh callback and the scroll listener that drives the
				 * top image's alpha. No load-more listener is registered here.
				 */
				private void initRefresh_lv() {
					refresh_lv.setAdapter(new BaseAdapter(){
						@Override
						public int getCount() {
							// With a count of zero, getView is never asked for a row, so its null
							// return is never used.
							return 0;
						}
						@Override
						public Object getItem(int position) {
							return null;
						}
						@Override
						public long getItemId(int position) {
							return 0;
						}
						@Override
						public View getView(int position,
								View convertView, ViewGroup parent) {
							return null;
						}
					});
					refresh_lv.setOnRefreshListener(this);
					refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {
			            @SuppressLint("NewApi")
			            @Override
			            public void onScrollChanged(AbsListView pView, int pFirstVisibleItem,
			                    int pVisibleItemCount, int pTotalItemCount) {
			                // Alpha grows linearly with scroll distance. For example, 250 px gives
			                // 0.5, and full opacity comes at 500 px.
			                image.setAlpha(getScrollY() / 500.0f);
			            }
			        });
				}
				public int getScrollY() {//获取列表在Y轴方向的滚动距离。
					// Estimates the offset from the first visible child only, treating every
					// position above it as the same height as that child.
					View c = refresh_lv.getChildAt(0);
					// Before layout there is no child, so the distance counts as 0.
					if (c == null) {
						return 0;
					}
					int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
					int top = c.getTop();
					// For example, first visible position 1, top -100 and height 300 give 100 +
					// 300 - 300 = 100.
					return -top + firstVisiblePosition * c.getHeight() -c.getHeight();
				}
				// 初始化
				private void initViews(View view) {
					loopViewPager=(LoopViewPager) view.findViewById(gRes.getViewId("pager"));
					// 设置ViewPager的最小缓存页数
					loopViewPager.setOffscreenPageLimit(2);
					loopViewPager.setBoundaryCaching(true);
					// With this pager as the listener, onPageSelected moves the dot highlight as
					// the banner changes page.
					loopViewPager.setOnPageChangeListener(this);
					// Two placeholder entries give the banner and the dot row pages to show before
					// the "lbt" response arrives.
					lbtList = new ArrayList<Def1LbtBean>();
					Def1LbtBean def1LbtBean = new Def1LbtBean();
					def1LbtBean.thumb = "";
					// An empty image_url fails the click check in MyAdapter, so the placeholder
					// pages open nothing.
					def1LbtBean.image_url = "";
					Def1LbtBean def1LbtBean1 = new Def1LbtBean();
					def1LbtBean1.thumb = "";
					def1LbtBean1.image_url = "";
					lbtList.add(def1LbtBean);
					lbtList.add(def1LbtBean1);
					lldot.removeAllViews();
					// Builds the dots the same way onfinish does, so the look does not change when
					// real data replaces the placeholders.
					for (Def1LbtBean b : lbtList) {
							ImageView imageView = new ImageView(context);
							imageView.setBackgroundResource(gRes
									.getDrawableId("btn"));
							int dip2px = Dp2pxUtil.dip2px(context, 6);
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
									dip2px, dip2px);
							params.setMargins(10,0, 0, 0);
							imageView.setLayoutParams(params);
							lldot.addView(imageView);
							lldot.setGravity(Gravity.CENTER);

						}
					loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(),lbtList));
				}
				
				/**
				 * Each request method builds RequestParams and passes them to setRequst with a
				 * tag. The tag must match a branch string in onfinish exactly, or the response
				 * only ends the refresh.
				 */
				private void lbtRequest(){
					RequestParams params = new RequestParams();
					params.put("act", "ad_app");
					params.put("itemid", "2");
					setRequst(params, "lbt");
				}
				/**
				 * Differs from guangGaoRequest2 only in itemid and tag. The two responses fill the
				 * two separate ad images.
				 */
				private void guangGaoRequest1(){
					RequestParams params = new RequestParams();
					params.put("act", "ad_app");
					params.put("itemid", "7");
					setRequst(params, "guangGao1");
				}
				private void guangGaoRequest2(){
					RequestParams params = new RequestParams();
					params.put("act", "ad_app");
					params.put("itemid", "8");
					setRequst(params, "guangGao2");
				}
				/**
				 * catid and keyword are not used, so every call sends the same parameters.
				 */
				private void zxListRequest(String catid,String keyword){
					RequestParams params = new RequestParams();
					params.put("act", "list");
					params.put("mid", "21");
					params.put("pagenum", "10");
					setRequst(params, "list1");
				}
				
				/**
				 * Requests the first ten goods under mid 16. onfinish shows them in sy_goods_gv.
				 */
				private void GoodsListRequest(){
					RequestParams params = new RequestParams();
					params.put("act", "list");
					params.put("mid", "16");
					params.put("pagenum", "10");
					setRequst(params, "goodsList");
				}
				
				private void cateRequest(){
					RequestParams params = new RequestParams();
					params.put("act", "my_type");
					params.put("mname", "mall");
					params.put("ctype", "1");
					// Math.random() gives a different "params" value on each call, so no two
					// category requests carry identical parameters.
					params.put("params", Math.random());
					setRequst(params, "zxcate1");
				}
				private void mallcateRequest(){
					RequestParams params = new RequestParams();
					params.put("act", "column");
					params.put("mid", "16");
					params.put("ctype", "2");
					// Same random "params" value as in cateRequest, so each call's parameters
					// differ.
					params.put("params", Math.random());
					setRequst(params, "mallcate1");
				}
				
				/**
				 * Only page 1 is requested, and onfinish uses just its first two stores.
				 */
				private void storeListRequest(){
					RequestParams params = new RequestParams();
					params.put("act", "list_store");
					params.put("page", "1");
					params.put("pagenum", "10");
					setRequst(params, "storeList1");
				}
				/**
				 * Wires the header buttons and the grid and list item clicks. Each handler reads
				 * the shared list fields when it is clicked, not when it is set up, so it always
				 * uses the newest response. Handlers that can run before data arrives are guarded
				 * by a try or by a null check.
				 */
				@Override
				public void setOnclick() {
					
					btn_right.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent=new Intent(context,Center_Index.class);
							context.startActivity(intent);
						}
					});
					
					//二维码扫描
					qrcode.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The cast on the next line requires the pager's context to be a
							// MainActivity. Any other context throws ClassCastException.
							Intent intent = new Intent(context, CaptureActivity.class);
							((MainActivity)context).startActivityForResult(intent, REQUEST_CODE_SCAN);
						}
					});
					//搜索.
					search.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context, SerchFylist.class);
							context.startActivity(intent);
						}
					});
					
					//商城：热销产品
					sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							Intent intent = new Intent(context, MallShow.class);
							// Positions line up with mallList because the grid's adapter is
							// rebuilt from this same list each time it changes.
							intent.putExtra("id", mallList.get(position).itemid);
							context.startActivity(intent);
						}
					});
					 //商城：分类
					toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						// Holds the most recently clicked category, and is overwritten on each
						// click.
						private CateListBean goodsBean;
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// toolsView has no adapter until cateList is set, and that adapter
							// shows at most four cells. A clicked position is therefore always a
							// valid index here.
							goodsBean = cateList.get(position);
							if(goodsBean != null){
								Intent mIntent = new Intent(context, MallList.class);
								// Passes typeid as "mycatid". The sy_class_gv handler sends catid
								// as "id" to the same MallList activity.
								mIntent.putExtra("mycatid", goodsBean.typeid);
								mIntent.putExtra("name", goodsBean.typename);
								context.startActivity(mIntent);
							}
						}
					});
					//商家馆.
					store1.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The try turns a null storeList, or one with fewer than two stores,
							// into a logged exception instead of a crash.
							try {
								Intent intent = new Intent(context, EnterpriseShow.class);
								intent.putExtra("id", storeList.get(0).userid);
								context.startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
					store2.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							try {
								Intent intent = new Intent(context, EnterpriseShow.class);
								intent.putExtra("id", storeList.get(1).userid);
								context.startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
					
					//资讯列表：点击查看详情
					sy_news_lv.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							try{
								Intent intent = new Intent(context, ArticleShow.class);
								// The position indexes the outer artiList, which is the list the
								// news adapter draws from.
								intent.putExtra("id", artiList.get(position).itemid);
								intent.putExtra("catid", "");
								context.startActivity(intent);
							}catch(Exception e){
								e.printStackTrace();
							}
						}
					});
					
					//潮流新品：类别
					sy_class_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							try{
								// A null list shows a toast. The catch shows the same toast for an
								// out-of-range position or any other error.
								if(mallCateList==null){
									alertToast("抱歉，暂无相关数据");
								}else{
									Intent intent = new Intent(context, MallList.class);
									intent.putExtra("id", mallCateList.get(position).catid);
									intent.putExtra("name", mallCateList.get(position).catname);
									context.startActivity(intent);
								}
							}catch(Exception e){
								e.printStackTrace();
								alertToast("抱歉，暂无相关数据");
							}
						}
					});
				}
				/**
				 * Creates one banner page per entry, inflating a fresh page each time, loading its
				 * thumb with Picasso and opening WebViewActivty on click when image_url is
				 * non-empty. Its lbtList field hides the outer field, so each adapter keeps the
				 * list it was built with.
				 */
				private class MyAdapter extends PagerAdapter{
					private ArrayList<View> mAdView = new ArrayList<View>();
					private Context mContext;
					private List<Def1LbtBean> lbtList;
					public MyAdapter(Context context,List<Def1LbtBean> lbtList){
						mContext = context;
						this.lbtList = lbtList;
					}
					@Override
					public int getCount() {
						// Page count equals entry count, so the two placeholders give two pages.
						return lbtList.size();
					}
					@Override
					public boolean isViewFromObject(View view, Object obj) {
						// instantiateItem returns the page view itself as its key, so an identity
						// check is enough.
						return view == obj;
					}

					@Override
					public Object instantiateItem(ViewGroup container, final int position) {
						String imageUrl = lbtList.get(position).getThumb();
						View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"),null);
						ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
						imageView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(lbtList.get(position).image_url != null && !lbtList.get(position).image_url.equals("")){
									Intent it = new Intent(context,WebViewActivty.class);
									it.putExtra("data", lbtList.get(position).image_url);
									it.putExtra("title", lbtList.get(position).title);
									context.startActivity(it);
								}
							}
						});
						Picasso.with(context).load(MCResource.valueOf(imageUrl)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(imageView);
						// mAdView only collects pages. Nothing reads it, and destroyItem removes
						// each page from it again.
						mAdView.add(view);
						container.addView(view);
						return view;
					}

					@Override
					public void destroyItem(ViewGroup container, int position,
							Object object) {
						// Detaches the page that the pager no longer keeps.
						container.removeView((View) object);
						mAdView.remove(object);
					}
				}
				
				
				/**
				 * Intentionally empty. Only onPageSelected updates the dots.
				 */
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}
				/**
				 * For a move from page 0 to page 2, dot 0 gets the "btn" drawable, dot 2 gets
				 * "dot34", and oldPosition becomes 2. Until the first selection event, every dot
				 * shows "btn". A position with no matching dot makes getChildAt return null, and
				 * the catch absorbs the error.
				 */
				@Override
				public void onPageSelected(int position) {
					
					try {
						lldot.getChildAt(oldPosition).setBackgroundResource(
								gRes.getDrawableId("btn"));
						lldot.getChildAt(position).setBackgroundResource(
								gRes.getDrawableId("dot34"));
						currentItem = position;
						oldPosition = position;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			    
			    /**
			     * Holder for row view references. The adapters here create a new one in each
			     * getView and never store it on the row, so it only groups the lookups of a single
			     * call.
			     */
			    public class viewHolder{
			    	public ImageView thumb, logo;
			    	public TextView update, price, ind, address,storeName,tejia,hits,yishou,fans,dianzan;
			    	TextView title;
			    	public HorizontalListView horizon_list;
			    	public LinearLayout ll;
			    	TextView pinglun,author,time;
			    	ImageView image;
			    	public ImageView store_img,goods_img;
			    	public MyGridView item_gv;
			    	
			    	public TextView zxzx;
			    }
				/*商家列表*/
			    class MyListAdapter extends BaseAdapter{
			    	private List<EnterpriseBean> mList;
					public MyListAdapter(List<EnterpriseBean> storeList){
						this.mList = storeList;
			    	}
			    	@Override
			    	public int getCount() {
			    		// mList must be non-null, because its size is read directly.
			    		return mList.size();
			    	}
			    
			    	@Override
			    	public Object getItem(int position) {
			    		// Returns the position instead of the bean. The click handlers in this
			    		// class index their lists themselves.
			    		return position;
			    	}
			    
			    	@Override
			    	public long getItemId(int position) {
			    		return position;
			    	}
			    
			    	@Override
			    	public View getView(int position, View convertView,
			    			ViewGroup parent) {
			    		viewHolder viewHolder = new viewHolder();
			    		View v = View.inflate(context, gRes.getLayoutId("item_index_store_list135"), null);
			    		viewHolder.tejia = (TextView) v.findViewById(gRes.getViewId("liulan"));
			    		viewHolder.logo = (ImageView) v.findViewById(gRes.getViewId("image"));
			    		viewHolder.storeName = (TextView) v.findViewById(gRes.getViewId("name"));
			    		EnterpriseBean enterpriseBean = mList.get(position);
			    		if(enterpriseBean != null){
			    			viewHolder.storeName.setText(enterpriseBean.company);
							viewHolder.tejia.setText("浏览："+enterpriseBean.hits+"词");
							// Stores with no mall_thumb entries keep the layout's default image.
							if(enterpriseBean.mall_thumb != null && enterpriseBean.mall_thumb.size() > 0){
								Picasso.with(context).load(MCResource.valueOf(enterpriseBean.mall_thumb.get(0).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(viewHolder.logo);
							}
			    		}
			    		return v;
			    	}
			    }
			    
			    /*资讯*/
			    class GridViewAdapter<Q,T> extends MyBaseAdapter<T,Q>{

			        public GridViewAdapter(List<T> rootMdatas, Context context) {
			            super(rootMdatas, context);
			        }

			        /**
			         * Several of these fields are never assigned, and those that are get
			         * overwritten on every getView call.
			         */
			        private View view_line;
			        private ImageView image,image1;
			        private TextView title;
			        private TextView body;
			        private TextView author;
			        private TextView zhiding;
			        private TextView pinglun;
			        private TextView yuedu;
			        private LinearLayout ll;
			        private TextView time;

			    	@Override
			    	public View getView(int position, View convertView,
			    			ViewGroup parent) {
			    		View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item136"), null);
			    		image = (ImageView) view.findViewById(gRes.getViewId("img"));
			    		body = (TextView) view.findViewById(gRes.getViewId("body"));
			    		author = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
			    		time = (TextView) view.findViewById(gRes.getViewId("time"));
			    		Picasso.with(context).load(MCResource.valueOf(artiList.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image);
			    		body.setText(artiList.get(position).introduce);
			    		author.setText(artiList.get(position).comment+"评论");
			    		// addtime is a count of seconds as a string. For example, "90" becomes
			    		// 90000 ms before formatting. A null or non-numeric value makes
			    		// Long.parseLong throw out of getView.
			    		String addtime = artiList.get(position).addtime;
						// Formatting uses the device's default time zone, so the same addtime can
						// show a different day on devices in different zones.
						SimpleDateFormat formate = new SimpleDateFormat("yyyy-MM-dd");
						Date curDate = new Date(Long.parseLong(addtime)*1000);
						String str = formate.format(curDate);
						time.setText(str);
			    		
			    		return view;
			    	}
			    	
			    }
			    /*商城*/	    
			    class MallListAdapter extends BaseAdapter{
			    	private List<MallBean> mList;
					public MallListAdapter(List<MallBean> mallList){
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
					public View getView(int position, View convertView, ViewGroup parent) {
						
						viewHolder viewHolder = new viewHolder();
						View v = View.inflate(context, gRes.getLayoutId("item_index_goods_list136"), null);
						viewHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
						viewHolder.price = (TextView) v.findViewById(gRes.getViewId("price"));
						viewHolder.title = (TextView) v.findViewById(gRes.getViewId("title"));
						viewHolder.tejia = (TextView) v.findViewById(gRes.getViewId("intro"));
						ViewGroup.LayoutParams params = viewHolder.thumb.getLayoutParams();
						// The image is a square half the screen width less 13 dp. On a 1080 px
						// screen where 13 dp maps to 39 px, each side is 540 - 39 = 501 px.
						params.height = ScreenUtils.getScreenWidth(context)/2 - Dp2pxUtil.dip2px(context, 13);
						params.width = ScreenUtils.getScreenWidth(context)/2 -  Dp2pxUtil.dip2px(context, 13);
						viewHolder.thumb.setLayoutParams(params);
						MallBean enterpriseBean = mList.get(position);
			    		if(enterpriseBean != null){
			    			Picasso.with(context).load(MCResource.valueOf(enterpriseBean.thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(viewHolder.thumb);
			    			viewHolder.price.setText("\u00a5"+enterpriseBean.price);
			    			viewHolder.title.setText(enterpriseBean.title);
							viewHolder.tejia.setText(enterpriseBean.introduce);
			    		}
			    		return v;
					}
			    	
			    }
				/**
				 * Intentionally empty. The dot state changes only on page selection.
				 */
				@Override
				public void onPageScrollStateChanged(int state) {
					
				}
				
				/**
				 * Pull-to-refresh re-sends every request. The refresh indicator stops when the
				 * first response reaches onfinish.
				 */
				@Override
				public void onRefresh() {
					inData(0);
				}
				/**
				 * Intentionally empty, and initRefresh_lv does not register it.
				 */
				@Override
				public void onLoadMore() {
				}
			    /*商家类别*/
			    class ToolsViewAdapte extends BaseAdapter{
					private TextPaint tp;
					@SuppressLint("NewApi")
					@Override
					public View getView(int position, View convertView,
							ViewGroup parent) {
						View view = View.inflate(context, gRes.getLayoutId("index_tools_item135"), null);
						TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
						ImageView img = (ImageView) view.findViewById(gRes.getViewId("img"));
						String thumb = cateList.get(position).thumb;
						if(thumb != null){
							// An empty thumb is set directly instead of going through Picasso. A
							// non-empty one uses the same drawable as its placeholder and its
							// error image.
							if(thumb.equals("")){
								img.setImageResource(gRes.getDrawableId("mallquantu4"));
							}else{
								Picasso.with(context).load(MCResource.valueOf(thumb)).placeholder(gRes.getDrawableId("mallquantu4")).error(gRes.getDrawableId("mallquantu4")).into(img);
							}
						}else{
							img.setImageResource(gRes.getDrawableId("mallquantu4"));
						}
						name.setText(cateList.get(position).typename);
						return view;
					}
					
					@Override
					public int getCount() {
						// Shows at most four categories. For example, seven entries give 4 and
						// three give 3.
						return cateList.size() > 4?4:cateList.size();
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

			    /**
			     * Second category grid adapter, drawn from mallCateList. It always loads the thumb
			     * through Picasso and shows catname and introduce.
			     */
			    class MallViewAdapte extends BaseAdapter{
					@SuppressLint("NewApi")
					@Override
					public View getView(int position, View convertView, ViewGroup parent) {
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
						// Same four-cell cap as ToolsViewAdapte.
						return mallCateList.size() > 4?4:mallCateList.size();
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
			    /**
			     * Skips the first three categories and draws at most the next three, each with a
			     * round 200 px thumb.
			     */
			    class IndexGridViewAdapter extends BaseAdapter{
			    	
					public IndexGridViewAdapter(List<CateListBean> mCateList){
						this.mCateList = mCateList;
					}
			    	
					List<CateListBean> mCateList;
					private View inflate;
					@Override
					public int getCount() {
						// Eight entries give 5 ≥ 3, so 3 cells show entries 3 to 5. Five entries
						// give 2 cells, showing entries 3 and 4.
						return mCateList.size() - 3 >= 3?3:mCateList.size() - 3;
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
						inflate = View.inflate(context, gRes.getLayoutId("item_index_goods_cate15"), null);
						ImageView thumb = (ImageView) inflate.findViewById(gRes.getViewId("thumb2"));
						TextView mtitile = (TextView) inflate.findViewById(gRes.getViewId("mtitile"));
						TextView mintro = (TextView) inflate.findViewById(gRes.getViewId("mintro"));
						// The +3 offset maps cell 0 to list entry 3, matching the count computed
						// in getCount.
						mtitile.setText(mCateList.get(position + 3).catname);
						mintro.setText(mCateList.get(position + 3).introduce);
						// The thumb is resized to 200x200 px and cropped round by CircleTransform,
						// as the store logos are.
						Picasso.with(context).load(MCResource.valueOf(mCateList.get(position + 3).thumb)).resize(200,200).transform(new CircleTransform()).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(thumb);
						return inflate;
					}
			    	
			    }
}
