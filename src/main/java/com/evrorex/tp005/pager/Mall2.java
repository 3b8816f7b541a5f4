/*
 * A shop home screen whose content all sits in one header view at the top of a pull-to-refresh
 * list. The header holds a banner pager, six category tiles and a grid of up to six goods.
 * setContentView binds the views and installs a two-page placeholder banner. initData then sends
 * several requests through setRequst, each tagged with a name. onfinish dispatches on that name,
 * parses the JSON with fastjson and fills the matching views. The fields datas, mCateList and
 * lbtList are shared between those responses and the inner adapters. Pull-to-refresh reruns
 * initData, and load-more asks for the next page of articles.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Article.ArticleListBean;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.base.MyViewPagerAdapter;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.enterprise.EnterpriseBean;
import com.evrorex.tp005.enterprise.StoreAttImglistBean;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.Login;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.DateTimeUtil;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.ScreenUtils;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.utils.TextFormatUtils;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.MyListView;
import com.evrorex.tp005.view.RefreshListView;
import com.qualevik.templte.R;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Mall2  extends BaseActivity implements RefreshListView.OnRefreshListener,
LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener,
ViewPager.OnPageChangeListener {

	/**
	 * The outer list. Its adapter reports zero rows, so everything the user sees comes from the
	 * header view reFview.
	 */
	private RefreshListView refresh_lv;

	private MyListAdapter myListAdapter;

	/**
	 * Filled by the "zxcate" response. SxGridViewAdapter and ToolsViewAdapter read it by row
	 * position, so it must be set before either adapter draws.
	 */
	private List<CateListBean> cateList;

	/**
	 * Header inflated from "pager_index_2"; almost every widget below is looked up inside it
	 * rather than in the activity layout.
	 */
	private View reFview;

	private ViewPager viewPager2;
	private View view2;
	private MyViewPagerAdapter mygoodPageradapter;
	private int width;
	private int height;
	private ImageView image1;
	private ImageView image2;
	private ImageView image3;
	private MyListView defult2List;
	private TextView title;
	private TextView title1;
	private TextView title2;
	private TextView title3;
	private TextView title4;
	private TextView title5;
	private TextView title6;
	private TextView describe;
	private ArrayList<String> imageUris;
	private TextView search;
	private ImageView image4;
	private ImageView image5;
	private ImageView image6;
	private int i = 0;

	private Animation animation;
	private int currentItem;
	private TextView yes;
	private ImageView guanggao;
	private List<Def1LbtBean> guanggaoList;
	private HorizontalListView index2_goods;
	private ImageView goods_guang1;
	private ImageView goods_guanggw;
	private TextView text;
	private TextView start;
	private TextView end;
	private TextView chongzhi;
	private TextView titleText;
	private LoopViewPager loopViewPager;
	private LoopViewPager lubo_pager;
	private int clickindex = 0;
	private LinearLayout llPoints2;
	/**
	 * Banner entries. Starts as two placeholders from initViews and is replaced by the "lbt"
	 * response.
	 */
	private List<Def1LbtBean> lbtList;
	private List<CateListBean> mallCateList;
	private ImageButton btn_right;
	private static final int REQUEST_CODE_SCAN = 0;
	private ImageButton saixuan;

	/**
	 * Backing list of IndexMallListAdapter. The goods response clears and refills it in place, so
	 * the adapter keeps the same reference and notifyDataSetChanged is enough.
	 */
	private List<MallBean> datas;
	/**
	 * Index into datas used to pick the item sent by shoucangRequest.
	 */
	private int tagpos;

	private SharedPrefUtil prefUtil;


	private IndexMallListAdapter indexMallListAdapter;

	private PopupWindow window1;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private SxGridViewAdapter sxGridViewAdapter;
	private ToolsViewAdapter toolsViewAdapter;

	private List<EnterpriseBean> storeList;


	private ArrayList<GridView> array;
	private ImageView guanggao2;

	private EditText edit;

	/**
	 * Previously selected page, so onPageSelected can reset that indicator dot before highlighting
	 * the new one.
	 */
	private int oldPosition;
	/**
	 * Compared with each cell position in SxGridViewAdapter; it starts at 0, so the first cell is
	 * drawn highlighted.
	 */
	private int clickIndex = 0;
	private String catid2 = ""; 


	private ImageView image;

	private int mPosition;

	private ImageView totop;

	/**
	 * Category sent with every load-more request; it stays the empty string unless changed
	 * elsewhere.
	 */
	private String mCatid = ""; 
	/**
	 * Article page counter. onLoadMore increments it before sending, so the first load-more asks
	 * for page 2.
	 */
	private int page = 1;
	private LinearLayout lbtext;
	/**
	 * Index of the article shown by the text carousel; it wraps back to 0 after the last article.
	 */
	private int lbindex = 0;
	private ImageView saixuan1;
	/**
	 * Articles appended by the "more" response and read by GridViewAdapter and by the text
	 * carousel through aphltext.
	 */
	private List<ArticleListBean> artiList;
	private LinearLayout ll;
	private boolean islubo = true;
	/**
	 * Last parsed goods list. initData uses it to skip refetching, and the goods grid click reads
	 * items from it by position.
	 */
	private List<MallBean> mallList;
	private int itemid;
	private String moduleid;
	private MyGridView index_goods_16;
	/**
	 * Categories from the "mcate" response. Tile clicks read indices 0 to 5, and the header shows
	 * the first three.
	 */
	private List<CateListBean> mCateList;

	private Handler mHandler = new Handler();
	// Cycles the text carousel every 3 seconds while the view exists
	private Runnable mImageTimerTask = new Runnable() {
		@Override
		public void run() {
			if (lbtext != null) {
				// With 3 articles, lbindex steps 0 → 1 → 2 and then resets to 0.
				if (lbindex < artiList.size() - 1) {
					lbindex++;
				} else {
					lbindex = 0;
				}
				aphltext(lbtext, lbindex);
				// The task reposts itself, so a single post keeps the carousel cycling as long as
				// lbtext is non-null.
				mHandler.postDelayed(mImageTimerTask, 3000L);
			}
		}
	};
	private LinearLayout onclickll1;
	private LinearLayout onclickll2;
	private LinearLayout onclickll3;
	private LinearLayout onclickll4;
	private LinearLayout onclickll5;
	private LinearLayout onclickll6;
	@Override
	@SuppressLint("NewApi") 
	protected void setContentView() {
		// Preferences are opened first because GoodsListRequest and shoucangRequest read
		// "appauthid" from them.
		prefUtil = new SharedPrefUtil(context, "dianzan");
		setContentView(gRes.getLayoutId("index16"));
		WindowManager wm = getWindowManager();
		height = wm.getDefaultDisplay().getHeight();
		width = wm.getDefaultDisplay().getWidth();

		refresh_lv = (RefreshListView) findViewById(gRes.getViewId("refresh_lv"));
		btn_right = (ImageButton) findViewById(gRes.getViewId("imgv"));
		saixuan =(ImageButton) findViewById(gRes.getViewId("btn_left"));
		titleText = (TextView) findViewById(gRes.getViewId("search"));
		reFview =  View.inflate(context, gRes.getLayoutId("pager_index_2"), null);
		// The header is added here, before initRefresh_lv sets the list adapter; ListView requires
		// headers to be added before setAdapter on older platform versions.
		refresh_lv.addHeaderView(reFview);
		image=(ImageView) findViewById(gRes.getViewId("image"));
		totop=(ImageView) findViewById(gRes.getViewId("totop"));
		// The image starts fully transparent; the scroll listener fades it in as the list scrolls.
		image.setAlpha(0.0F);

		defult2List = (MyListView) reFview.findViewById(gRes.getViewId("defult2list"));
		title = (TextView) reFview.findViewById(gRes.getViewId("title"));
		title1 = (TextView) reFview.findViewById(gRes.getViewId("title1"));
		title2 = (TextView) reFview.findViewById(gRes.getViewId("title2"));
		title3 = (TextView) reFview.findViewById(gRes.getViewId("title3"));
		title4 = (TextView) reFview.findViewById(gRes.getViewId("title4"));
		title5 = (TextView) reFview.findViewById(gRes.getViewId("title5"));
		title6 = (TextView) reFview.findViewById(gRes.getViewId("title6"));
		describe = (TextView) reFview.findViewById(gRes.getViewId("describe"));
		onclickll1 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll1"));
		onclickll2 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll2"));
		onclickll3 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll3"));
		onclickll4 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll4"));
		onclickll5 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll5"));
		onclickll6 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll6"));
		search = (TextView)findViewById(gRes.getViewId("search"));
		viewPager2 = (ViewPager) reFview.findViewById(gRes.getViewId("myviewpager"));
		image1 = (ImageView) reFview.findViewById(gRes.getViewId("image1"));
		image2 = (ImageView) reFview.findViewById(gRes.getViewId("image2"));
		image3 = (ImageView) reFview.findViewById(gRes.getViewId("image3"));

		image4 = (ImageView) reFview.findViewById(gRes.getViewId("image4"));
		image5 = (ImageView) reFview.findViewById(gRes.getViewId("image5"));
		image6 = (ImageView) reFview.findViewById(gRes.getViewId("image6"));
		guanggao =(ImageView) reFview.findViewById(gRes.getViewId("goods_guanggw"));
		goods_guang1 = (ImageView) reFview.findViewById(gRes.getViewId("goods_guang1"));
		text = (TextView) reFview.findViewById(gRes.getViewId("text"));
		// This second lookup replaces the earlier binding, so the click listener in
		// setOnClickListener attaches to the "lp" view.
		search = (TextView)findViewById(gRes.getViewId("lp"));
		index_goods_16 = (MyGridView) reFview.findViewById(gRes.getViewId("index_goods_16"));

		lbtext = (LinearLayout) reFview.findViewById(gRes.getViewId("lbtext"));
		ll = (LinearLayout)reFview.findViewById(gRes.getViewId("myponts"));
		saixuan1 = (ImageView)findViewById(gRes.getViewId("saixuan"));

		llPoints2 = (LinearLayout) reFview.findViewById(gRes.getViewId("ll_points2"));

		// datas must exist before the adapter is attached, because IndexMallListAdapter.getCount
		// reads it straight away.
		datas = new ArrayList<MallBean>();
		indexMallListAdapter = new IndexMallListAdapter();
		index_goods_16.setAdapter(indexMallListAdapter);
		initViews(reFview);


		initRefresh_lv();
	}
	@Override
	protected void initView() {


	}
	@Override
	protected void initData() {
		cateRequest();
		cateClassRequest();

		// The banner request is skipped when the indicator container already has children.
		if(ll == null || ll.getChildCount() <= 0){
			lbtRequest();//轮播图
		}

		// Goods are fetched only while no non-empty list is loaded, so a pull-to-refresh after a
		// successful load does not refetch them.
		if(mallList == null || mallList.size() <= 0){
			GoodsListRequest();
		}
	}

	/**
	 * Installs a zero-row adapter so the list shows only its header, and wires the scroll-based
	 * fade and the back-to-top button.
	 */
	private void initRefresh_lv() {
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


		refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {

			@Override
			@SuppressLint("NewApi") 
			public void onScrollChanged(AbsListView pView,
					int pFirstVisibleItem, int pVisibleItemCount,
					int pTotalItemCount) {

				Log.e("scrollY", (float)getScrollY()/500+"");
				// Alpha grows with scroll offset. For example, an offset of 250 gives 250/500 =
				// 0.5.
				image.setAlpha((float)getScrollY()/500);

				// The back-to-top button appears only after the list's own scroll measure passes
				// 3400, and is hidden and disabled below that.
				if(refresh_lv.getMscrollY() > 3400){
					totop.setVisibility(View.VISIBLE);
					totop.setEnabled(true);
				}else{
					totop.setVisibility(View.GONE);
					totop.setEnabled(false);
				}

			}

		});

		totop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Jumps to position 0 with no offset, then hides the button at once instead of
				// waiting for the next scroll event.
				refresh_lv.setSelectionFromTop(0,0);
				totop.setVisibility(View.GONE);
			}
		});
	}
	/**
	 * Estimates scroll distance from the first visible child alone, assuming every row is as tall
	 * as it. For example, position 2, height 300 and top -100 give 100 + 600 - 300 = 400. With no
	 * children it returns 0.
	 */
	public int getScrollY(){           
		View c = refresh_lv.getChildAt(0);           
		if (c == null) {             
			return 0;         
		}           
		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();           
		int top = c.getTop();           
		return -top + firstVisiblePosition * c.getHeight()-c.getHeight() ;     
	}


	/**
	 * Sets up the banner before any response arrives. It installs two placeholder entries with
	 * empty thumb and image_url, and MyAdapter ignores clicks whose image_url is empty. The
	 * offscreen limit of 2 keeps two pages on each side of the current one alive.
	 */
	private void initViews(View view) {
		imageUris = new ArrayList<String>();
		loopViewPager = (LoopViewPager)view.findViewById(gRes.getViewId("pager"));
		lubo_pager = (LoopViewPager)view.findViewById(gRes.getViewId("lubo_pager"));
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);

		lbtList = new ArrayList<Def1LbtBean>();
		Def1LbtBean def1LbtBean = new Def1LbtBean();
		def1LbtBean.thumb = "";
		def1LbtBean.image_url ="";

		Def1LbtBean def1LbtBean1 = new Def1LbtBean();
		def1LbtBean1.thumb = "";
		def1LbtBean1.image_url ="";

		lbtList.add(def1LbtBean);
		lbtList.add(def1LbtBean1);

		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
	}


	/**
	 * Each request method fills RequestParams and passes a tag to setRequst; onfinish later
	 * matches that tag to decide how to parse the reply.
	 */
	private void lbtRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "25");
		setRequst(params, "lbt");
	}
	private void guangGaoRequest1() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "26");
		setRequst(params, "guangGao1");
	}
	private void guangGaoRequest2() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "27");
		setRequst(params, "guangGao2");
	}
	private void storeListRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "list_store");
		params.put("page", "1");
		params.put("pagenum", "10");
		setRequst(params, "storeList");
	}
	private void zxListRequest(String catid, String keyword) {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("page", "1");
		params.put("catid", catid);
		params.put("kw", keyword);
		params.put("ordertype", "top|hits");
		params.put("orderby", "desc|desc");
		params.put("pagenum", "5");
		setRequst(params, "list1");
	}
	/**
	 * Sends the stored auth id, which is empty when none is saved. Twenty items are asked for,
	 * though the home grid shows at most six.
	 */
	private void GoodsListRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("page", "1");
		params.put("ordertype", "hits");
		params.put("orderby", "desc");
		params.put("appauth", prefUtil.getString("appauthid", ""));
		params.put("pagenum", "20");
		setRequst(params, "goodsList16");

	}


	/**
	 * Asks for 5 items per page. onfinish treats any other count as the end of the data and turns
	 * load-more off.
	 */
	private void listMoreRequest(String catid,String page) {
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

	private void cateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("mid", "16");
		params.put("ctype", "3");
		setRequst(params, "mcate");
	}

	private void cateClassRequest(){
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "1");
		setRequst(params, "zxcate");

	}
	private void zcRequest(String itemId) {
		RequestParams params = new RequestParams();
		params.put("act", "clike");
		params.put("mid", "4");
		params.put("itemid", itemId);
		params.put("op", "1");
		setRequst(params, "aritclezc");
	}



	/**
	 * When the stored auth id is empty, it opens Login instead of sending. Otherwise it sends a
	 * favorite request for datas[tagpos], and issc true adds del=1 to the same request.
	 */
	protected void shoucangRequest(boolean issc) {

		if(prefUtil.getString(
				"appauthid", "")!= null && 
				prefUtil.getString(
						"appauthid", "").equals("")){

			Intent intent = new Intent(context, Login.class);
			context.startActivity(intent);

		}else{

			RequestParams params = new RequestParams();

			if(issc){
				params.put("del", "1");
			}
			params.put("act", "favorite");
			params.put("mid", 16+"");
			params.put("appauth", prefUtil.getString(
					"appauthid", ""));
			params.put("itemid", datas.get(tagpos).itemid);
			setRequst(params, "shoucang");
		}
	}

	/**
	 * The six tiles map to mCateList indices 0 to 5. A missing list shows a toast, and an index
	 * past the list's end throws inside the try and shows the same toast.
	 */
	@Override
	protected void setOnClickListener() {

		onclickll1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if(mCateList == null){
						alertToast("抱歉，暂无相关数据");
					}else{

						Intent intent =new Intent(context,MallList.class);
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
					if(mCateList == null){
						alertToast("抱歉，暂无相关数据");
					}else{

						Intent intent =new Intent(context,MallList.class);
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
					if(mCateList == null){
						alertToast("抱歉，暂无相关数据");
					}else{

						Intent intent =new Intent(context,MallList.class);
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
					if(mCateList == null){
						alertToast("抱歉，暂无相关数据");
					}else{

						Intent intent =new Intent(context,MallList.class);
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
		onclickll5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if(mCateList == null){
						alertToast("抱歉，暂无相关数据");
					}else{

						Intent intent =new Intent(context,MallList.class);
						intent.putExtra("id", mCateList.get(4).catid);
						intent.putExtra("name", mCateList.get(4).catname);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("抱歉，暂无相关数据");
				}
			}
		});
		onclickll6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if(mCateList == null){
						alertToast("抱歉，暂无相关数据");
					}else{

						Intent intent =new Intent(context,MallList.class);
						intent.putExtra("id", mCateList.get(5).catid);
						intent.putExtra("name", mCateList.get(5).catname);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("抱歉，暂无相关数据");
				}
			}
		});
		// The position indexes mallList, which holds the same items as datas after a goods
		// response, since datas is refilled from it.
		index_goods_16.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(context,MallShow.class);
				intent.putExtra("id", mallList.get(position).itemid);
				context.startActivity(intent);
			}
		});

		btn_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The scan result comes back to this activity with REQUEST_CODE_SCAN.
				Intent intent = new Intent(context, CaptureActivity.class);
				startActivityForResult(intent, REQUEST_CODE_SCAN);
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
	/**
	 * Dispatches each finished request by its tag. Whatever the tag, it ends by calling
	 * onRefreshComplete so the pull-to-refresh indicator always stops.
	 */
	@Override
	protected void onfinish(String content, String threadName) {


		if(threadName.equals("lbt")){
			// The adapter is replaced only when the parsed list is non-empty, so otherwise the
			// placeholder pages stay in the pager.
			lbtList = JSON.parseArray(content, Def1LbtBean.class);
			if(lbtList != null && lbtList.size()> 0){

				loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
			}
		}else

			if(threadName.equals("guangGao1")){
				try {
					// A local list shadows the field and only its first entry is used. A parse
					// failure or an empty list throws inside the try and leaves the default image.
					final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
					Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).
					placeholder(gRes.getDrawableId("default_gg")).
					error(gRes.getDrawableId("default_gg")).
					into(guanggao);

					guanggao.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Clicks open the web page only when the entry has a non-empty link,
							// and pass its title along.
							if(!lbtList.get(0).image_url.equals("")){
								Intent it = new Intent(
										context, WebViewActivty.class);
								it.putExtra("data", lbtList.get(0).image_url);
								it.putExtra("title", lbtList.get(0).title);
								context.startActivity(it);
							}
						}
					});

				} catch (Exception e) {
					e.printStackTrace();
				}
			}else

				if(threadName.equals("guangGao2")){
					try {
						final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
						Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).
						placeholder(gRes.getDrawableId("default_gg")).
						error(gRes.getDrawableId("default_gg")).
						into(goods_guang1);

						goods_guang1.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if(!lbtList.get(0).image_url.equals("")){
									Intent it = new Intent(
											context, WebViewActivty.class);
									it.putExtra("data", lbtList.get(0).image_url);
									it.putExtra("title", lbtList.get(0).title);
									context.startActivity(it);
								}
							}
						});


					} catch (Exception e) {
						e.printStackTrace();
					}
				}else
					if(threadName.equals("zxcate")){
						try {

							// Only stored here; the filter and tool adapters read cateList later.
							cateList = JSON.parseArray(content, CateListBean.class);
							if(cateList != null){
								cateList.size();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else
						if(threadName.equals("mcate")){

							mCateList = JSON.parseArray(content, CateListBean.class);
							// Needs at least three categories; only the first three get a title
							// and image. With two or fewer, the header keeps its defaults.
							if(mCateList != null && mCateList.size() >= 3){
								try {
									title1.setText(mCateList.get(0).catname);
								
									title2.setText(mCateList.get(1).catname);
									
							
									title3.setText(mCateList.get(2).catname);
									Picasso.with(context).load(MCResource.valueOf(mCateList.get(0).thumb)).
									placeholder(this.gRes.getDrawableId("defaultbj")).
									error(gRes.getDrawableId("defaultbj")).
									into(image1);
									Picasso.with(context).load(MCResource.valueOf(mCateList.get(1).thumb)).
									placeholder(gRes.getDrawableId("defaultbj")).
									error(gRes.getDrawableId("defaultbj")).
									into(image2);
									Picasso.with(context).load(MCResource.valueOf(mCateList.get(2).thumb)).
									placeholder(gRes.getDrawableId("defaultbj")).
									error(gRes.getDrawableId("defaultbj")).
									into(image3);

								} catch (Exception e) {
									e.printStackTrace();
								}
							}

						}else
							if(threadName.equals("mallcate")){
								// mall category responses are not used here
							}else 
								if(threadName.equals("more")){
									List<ArticleListBean> moreList = JSON.parseArray(content, ArticleListBean.class);
									if (moreList == null) {
										moreList = new ArrayList<ArticleListBean>();
									}
									// Anything other than a full page of 5 disables further
									// load-more, but the items that did arrive are still appended.
									if(moreList.size()!=5){
										alertToast("抱歉，暂无相关数据");
										refresh_lv.setCanLoadMore(false);
									}

									for (ArticleListBean bean : moreList) {
										artiList.add(bean);
									}
									gridViewAdapter.notifyDataSetChanged();
									refresh_lv.onLoadMoreComplete();
								}else
									if(threadName.equals("storeList")){
										try {
											storeList = JSON.parseArray(content, EnterpriseBean.class);
										} catch (Exception e) {
										}
										if(storeList != null && storeList.size() > 0){
										}
									}
									else
										if(threadName.equals("goodsList16")){
											try {
												List<MallBean> parsed = JSON.parseArray(content, MallBean.class);
												if(parsed != null){
													mallList = parsed;
													// Clearing and refilling datas, instead of assigning
													// a new list, keeps the adapter pointing at live
													// data. A parse exception thrown before clear leaves
													// the previous items in place.
													datas.clear();
													datas.addAll(mallList);
													indexMallListAdapter.notifyDataSetChanged();
												}

											} catch (Exception e) {
												e.printStackTrace();
											}
										}else if(threadName.equals("shoucang")) {
											TongYongBean bean3 = JSON.parseObject(content, TongYongBean.class);
											if(bean3 != null){ 
												// Both statuses show the server message and then
												// re-request the goods list.
												if(bean3.status.equals("1")){
													alertToast(bean3.msg);
													GoodsListRequest();
												}else {
													alertToast(bean3.msg);
													GoodsListRequest();
												}
											}

										}
		refresh_lv.onRefreshComplete();


	}


	/**
	 * Plain holder of row widgets. The adapters create a new one on each getView and never attach
	 * it to a view, so it is not reused across rows.
	 */
	public class viewHolder{
		public TextView dianzan;
		public LinearLayout ll;
		public ImageView addshoucang;
		public HorizontalListView horizon_list;
		public TextView storeName;
		TextView time;
		public TextView fans;
		public ImageView addib;
		public ImageView store_img;
		public ImageView logo;
		public TextView tejia;
		public TextView hits;
		public TextView update;
		public TextView ind;
		public TextView zxzx;
		public TextView price;
		public ImageView thumb;
		TextView title;
		public TextView address;
		public TextView yishou;
		public RelativeLayout rlclick;
		TextView pinglun;
		TextView author;
		ImageView image;

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * Stops the lubo_pager timer on every selection and moves the indicator highlight. The dot at
	 * oldPosition gets "btn" and the dot at position gets "btn_cur", so ll needs one child per
	 * page.
	 */
	@Override
	public void onPageSelected(int position) {
		//若是手动滑动轮播图设置轮播图程序的延迟
		lubo_pager.stopImageTimerTask();

		ll.getChildAt(oldPosition).setBackgroundResource(
				gRes.getDrawableId("btn"));
		ll.getChildAt(position).setBackgroundResource(
				gRes.getDrawableId("btn_cur"));
		currentItem = position;
		oldPosition = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	class hoder{
		GridView gv;
		GridView gv1;
	}

	/**
	 * Lists the categories after the first three, which the header shows separately. For example,
	 * 8 categories give 5 cells, and cell p shows category p + 3, so cells 0 to 4 show indices 3
	 * to 7. Four or fewer categories give at most one cell, and three or fewer give none.
	 */
	class IndexGridViewAdapter extends BaseAdapter{

		List<CateListBean> mCateList;

		private View inflate;

		public IndexGridViewAdapter(
				List<CateListBean> mCateList) {
			this.mCateList = mCateList;
		}

		@Override
		public int getCount() {
			return  mCateList.size() >3 ? mCateList.size()-3 :0 ;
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
			TextView mintro  = (TextView) inflate.findViewById(gRes.getViewId("intro"));

			mtitile.setText(mCateList.get(position+3).catname);
			mintro.setText(mCateList.get(position+3).introduce);
			Picasso.with(context).load(MCResource.valueOf(mCateList.get(position+3).thumb)).
			placeholder(gRes.getDrawableId("defaultbj")).
			error(gRes.getDrawableId("defaultbj")).
			into(thumb);

			return inflate;
		}

	}



	/**
	 * One row per MallBean with thumb, price and title. Every call inflates a fresh row and
	 * ignores convertView.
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
		public View getView(int position, View convertView, ViewGroup parent) {

			viewHolder viewHolder = new viewHolder();
			View v = View.inflate(context, gRes.getLayoutId("item_index__goods_list2"), null);

			viewHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
			viewHolder.price = (TextView) v.findViewById(gRes.getViewId("price"));
			viewHolder.title = (TextView) v.findViewById(gRes.getViewId("title"));
			MallBean enterpriseBean = mList.get(position);
			if (enterpriseBean != null) {
				Picasso.with(context).load(MCResource.valueOf(enterpriseBean.thumb)).
				placeholder(gRes.getDrawableId("defaultbj")).
				error(gRes.getDrawableId("defaultbj")).
				into(viewHolder.thumb);

				viewHolder.price.setText("¥"+enterpriseBean.price);
				viewHolder.title.setText(""+enterpriseBean.title);


			}

			return v;
		}
	}


	/**
	 * Reads the shared datas list and caps it at six cells. For example, 20 goods give 6 cells and
	 * 4 goods give 4.
	 */
	class IndexMallListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return datas.size() >= 6 ? 6:datas.size();
		}

		@Override
		public Object getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			viewHolder viewHolder = new viewHolder();
			View v = View.inflate(context, gRes.getLayoutId("item_index__goods_list_2"), null);

			viewHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
			viewHolder.price = (TextView) v.findViewById(gRes.getViewId("price"));
			viewHolder.title = (TextView) v.findViewById(gRes.getViewId("title"));
			if (datas.get(position) != null) {
				Picasso.with(context).load(MCResource.valueOf(datas.get(position).thumb)).
				placeholder(gRes.getDrawableId("defaultbj")).
				error(gRes.getDrawableId("defaultbj")).
				into(viewHolder.thumb);

				viewHolder.price.setText("¥"+datas.get(position).price);
				viewHolder.title.setText(""+datas.get(position).title);


			}

			return v;
		}
	}

	/**
	 * Shows at most the first two categories; a list of five gives 2 rows and a list of one gives
	 * 1.
	 */
	class MallCateAdapter extends BaseAdapter{
		private List<CateListBean> mList;

		public MallCateAdapter(List<CateListBean> mallCateList) {
			mList = mallCateList;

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
			View v = View.inflate(context, gRes.getLayoutId("item_index_mallcate_list"), null);

			viewHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
			viewHolder.ind = (TextView) v.findViewById(gRes.getViewId("ind"));
			viewHolder.title = (TextView) v.findViewById(gRes.getViewId("title"));
			CateListBean enterpriseBean = mList.get(position);
			if (enterpriseBean != null) {
				Picasso.with(context).load(MCResource.valueOf(enterpriseBean.thumb)).
				placeholder(gRes.getDrawableId("defaultbj")).
				error(gRes.getDrawableId("defaultbj")).
				into(viewHolder.thumb);

				viewHolder.ind.setText((enterpriseBean.introduce));
				viewHolder.title.setText((enterpriseBean.catname));
			}

			return v;
		}
	}

	/**
	 * One row per store, with logo, name and a horizontal strip of product images.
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
		public View getView(int position, View convertView, ViewGroup parent) {

			viewHolder viewHolder = new viewHolder();
			View v = View.inflate(context, gRes.getLayoutId("item_store_list_index16"), null);
			viewHolder.logo = (ImageView)v.findViewById(gRes.getViewId("storeatt_item_img"));
			viewHolder.ll = (LinearLayout) v.findViewById(gRes.getViewId("ll"));
			ViewGroup.LayoutParams layoutParams = viewHolder.ll.getLayoutParams();
			layoutParams.width=ScreenUtils.getScreenWidth(context)-120;
			viewHolder.ll.setLayoutParams(layoutParams);
			viewHolder.storeName = (TextView)v.findViewById(gRes.getViewId("store_name"));
			viewHolder.horizon_list = (HorizontalListView) v.findViewById(gRes.getViewId("horizon_list"));
			EnterpriseBean enterpriseBean = mList.get(position);
			if(enterpriseBean != null){
				Picasso.with(context)
				.load(MCResource.valueOf(enterpriseBean
						.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(viewHolder.logo);


				viewHolder.storeName.setText(TextFormatUtils.gettext(enterpriseBean.company));

				//横向listview
				List<StoreAttImglistBean> mall_thumb = enterpriseBean.mall_thumb;
				// The horizontal list gets an adapter only when the store has thumbnails, so
				// stores without any show an empty strip.
				if(mall_thumb != null && mall_thumb.size() >0){
					MyhorListAdapter myhorListAdapter = new MyhorListAdapter(mall_thumb);
					viewHolder.horizon_list.setAdapter(myhorListAdapter);
				}
			}

			return v;
		}
	}

	/**
	 * One image cell per StoreAttImglistBean, falling back to "defaultbj" while loading or on
	 * error.
	 */
	class MyhorListAdapter extends BaseAdapter{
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

			Picasso.with(context)
			.load(MCResource.valueOf(mall_thumb.get(position).thumb))
			.placeholder(gRes.getDrawableId("defaultbj"))
			.error(gRes.getDrawableId("defaultbj"))
			.into(item_img);

			return inflate;

		}

	}


	/**
	 * Article row adapter. Row content is read by position from the activity's artiList, not from
	 * the list passed to the constructor.
	 */
	class GridViewAdapter<Q,T> extends MyBaseAdapter<T, Q> {
		private ImageView image;
		private TextView title;
		private TextView author;
		private TextView time;
		private ImageView zhiding;
		private LinearLayout ll;
		private TextView pinglun;

		public GridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item"), null);
			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			zhiding = (ImageView) view.findViewById(gRes.getViewId("zhiding"));
			ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));

			title = (TextView) view.findViewById(gRes.getViewId("title"));
			author =(TextView) view.findViewById(gRes.getViewId("copyfrom"));
			time = (TextView) view.findViewById(gRes.getViewId("time"));
			pinglun = (TextView) view.findViewById(gRes.getViewId("pinglun"));

			pinglun.setText(artiList.get(position).comment);
			// The image block is hidden when an article has no thumb, so text-only rows collapse.
			if(artiList.get(position).thumb !=null && !artiList.get(position).thumb.equals("")){

				Picasso.with(context).load(MCResource.valueOf(artiList.get(position).thumb))
				.placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj"))
				.into(image);
				ll.setVisibility(View.VISIBLE);
			}else{
				ll.setVisibility(View.GONE);

			}
			// Pinned articles, whose top is "1", show the pin icon in place of the comment count.
			if(artiList.get(position).top.equals("1")){
				zhiding.setVisibility(View.VISIBLE);
				pinglun.setVisibility(View.GONE);
			}else{
				zhiding.setVisibility(View.GONE);
				pinglun.setVisibility(View.VISIBLE);
			}
			title.setText(artiList.get(position).title);
			author.setText(artiList.get(position).copyfrom);
			String addtime = artiList.get(position).addtime;
			long currentTimeMillis = System.currentTimeMillis();
			// Age in seconds, since addtime is in seconds and the clock in milliseconds. For
			// example, an addtime 7300 s ago falls in the hour branch and shows 7300/3600 = 2
			// hours. Ages of a day or more show the date as yyyy-MM-dd.
			long settime = (currentTimeMillis - Long.parseLong(addtime)*1000)/1000;
			if(settime < 60){
				time.setText("刚刚");
			}else 
				if(settime >= 60 && settime < 60* 60){
					String minute = DateTimeUtil.formatTime(settime);
					time.setText(minute+"分钟前");
				}else
					if(settime >=60*60 && settime < 60*60*24){

						time.setText(settime/3600+"小时前");
					}else {
						SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
						long lcc = Long.parseLong(addtime);  
						Date date = new Date(lcc*1000);  
						String times = sdr.format(date);  
						time.setText(times);
					}


			return view;
		}

	}



	/**
	 * Filter cell adapter. It labels each cell from cateList by position and highlights the cell
	 * whose position equals clickIndex with a red label and a visible icon.
	 */
	class SxGridViewAdapter<T,Q> extends MyBaseAdapter<T, Q> {

		public SxGridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("sx_gridview_item"), null);
			ImageView iv = (ImageView) view.findViewById(gRes.getViewId("iv"));
			RelativeLayout rl_bj = (RelativeLayout) view.findViewById(gRes.getViewId("rl_bj"));
			TextView tv = (TextView) view.findViewById(gRes.getViewId("tv"));
			tv.setText(cateList.get(position).name);


			if(position == clickIndex){
				rl_bj.setBackgroundResource(gRes.getDrawableId("border"));
				iv.setVisibility(View.VISIBLE);
				tv.setTextColor(Color.RED);
			}else{
				rl_bj.setBackgroundResource(gRes.getDrawableId("shaixuan_drawpict"));
				iv.setVisibility(View.GONE);	
				tv.setTextColor(android.graphics.Color.parseColor("#999999"));
			}
			return view;
		}

	}

	/**
	 * Tool cell adapter that reads cateList by position. A null or empty thumb shows the local
	 * "mallquantu2" drawable, and any other thumb loads through Picasso with that same drawable as
	 * placeholder and error image.
	 */
	class ToolsViewAdapter<T,Q> extends MyBaseAdapter<T, Q> {

		private TextPaint tp;

		public ToolsViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("index_tools_item"), null);
			TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
			ImageView img = (ImageView) view.findViewById(gRes.getViewId("img"));
			String thumb = cateList.get(position).thumb;
			if(thumb != null){
				if(thumb.equals("")){
					img.setImageResource(gRes.getDrawableId("mallquantu2"));
				}else{
					Picasso.with(context).load(MCResource.valueOf(thumb))
					.placeholder(gRes.getDrawableId("mallquantu2"))
					.error(gRes.getDrawableId("mallquantu2"))
					.into(img);
				}
			}else{
				img.setImageResource(gRes.getDrawableId("mallquantu2"));
			}
			name.setText(cateList.get(position).catname);
			return view;

		}

	}





	/**
	 * Reruns every start-up request; the spinner is stopped by onfinish when a reply arrives.
	 */
	@Override
	public void onRefresh() {
	
		initData();

	}
	
	@Override
	public void onLoadMore() {
		// The increment comes before the request, so the counter already holds the page being
		// asked for.
		page++;
		listMoreRequest(mCatid,page+"");	
	}

	/**
	 * Pager adapter over MallBean items. Each page shows image, price and the sold count followed
	 * by its unit, and tapping it opens MallShow for that item.
	 */
	private class MyLunBoAdapter extends PagerAdapter{

		private List<MallBean> lbtList;
		private Context mContext;
		private ArrayList<View> mAdView = new ArrayList<View>() ;// 幻灯片

		public MyLunBoAdapter(Context context, List<MallBean> mallList) {
			mContext = context;
			lbtList = mallList;
		}

		@Override
		public int getCount() {
			return lbtList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		private ImageView thumb;
		@SuppressLint("NewApi") 
		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			viewHolder viewHolder = new viewHolder();
			View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("item_lunbo__goods_list"), null);
			view.setId(position);
			viewHolder.thumb = (ImageView) view.findViewById(gRes.getViewId("thumb"));
			viewHolder.rlclick = (RelativeLayout) view.findViewById(gRes.getViewId("rlclick"));
			viewHolder.price = (TextView) view.findViewById(gRes.getViewId("price"));
			viewHolder.yishou = (TextView) view.findViewById(gRes.getViewId("yishou"));


			MallBean enterpriseBean = lbtList.get(position);

			if(enterpriseBean != null){	
				Picasso.with(context).load(MCResource.valueOf(enterpriseBean.thumb))
				.placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj"))
				.into(viewHolder.thumb);

				viewHolder.price.setText("¥"+enterpriseBean.price);
				viewHolder.yishou.setText("已售"+enterpriseBean.sales+enterpriseBean.unit);
			}	

			// The position is stored as the tag so the shared click code can find which item was
			// tapped.
			viewHolder.rlclick.setTag(position);
			viewHolder.rlclick.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int tag = (Integer) v.getTag();
					Intent intent = new Intent(context,MallShow.class);
					intent.putExtra("id", lbtList.get(tag).itemid);
					context.startActivity(intent);
				}

			});
			mAdView.add(view);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}
	}



	/**
	 * Banner pager adapter over Def1LbtBean entries. Each page loads the entry's thumb with
	 * "default_gg" as fallback and opens the entry's link in WebViewActivty when the link is
	 * non-empty.
	 */
	private class MyAdapter extends PagerAdapter {

		private List<Def1LbtBean> lbtList;
		private Context mContext;
		private ArrayList<View> mAdView = new ArrayList<View>() ;// 幻灯片

		public MyAdapter(Context context, List<Def1LbtBean> list) {
			mContext = context;
			lbtList = list;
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

			View view = LayoutInflater.from(mContext).inflate(
					gRes.getLayoutId("header_viewpager"),null);
			ImageView imageView = (ImageView) view.findViewById(gRes
					.getViewId("header_imageview"));
			imageView.setTag(position);
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(!lbtList.get(position).image_url.equals("")){
						Intent it = new Intent(
								context, WebViewActivty.class);
						it.putExtra("data", lbtList.get(position).image_url);
						it.putExtra("title", lbtList.get(position).title);
						context.startActivity(it);
					}
				}
			});
			Picasso.with(context)
			.load(MCResource.valueOf(imageUrl))
			.placeholder(gRes.getDrawableId("default_gg"))
			.error(gRes.getDrawableId("default_gg"))
			.into(imageView);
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
	/**
	 * Swaps the carousel text with a fade. The anim1to0 animation plays first, and setFillAfter
	 * keeps the view faded. Only when it ends is the text set to artiList[i].introduce and
	 * anim0to1 played, so the change happens while the view is hidden.
	 */
	protected void aphltext(final View newscontent, final int i) {
		animation = AnimationUtils.loadAnimation(context, R.anim.anim1to0);
		animation.setFillAfter(true);
		newscontent.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {

			private Animation animation2;

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				newscontent.setVisibility(View.VISIBLE);
				text.setText(artiList.get(i).introduce);

				animation2 = AnimationUtils
						.loadAnimation(context, R.anim.anim0to1);
				newscontent.startAnimation(animation2);
			}
		});
	}
	

}
