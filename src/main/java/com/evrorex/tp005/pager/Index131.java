/*
 * Builds an Android home page whose scrolling content is a single header view inside a
 * pull-to-refresh list. The header holds a looping image carousel, two banner images, a category
 * grid, a goods grid and an article list. Each request goes out through setRequst with a tag
 * string. Replies come back to onfinish under the same tag, where fastjson parses them. A
 * section's list field and adapter are replaced only when the parsed list is non-empty. Click
 * handlers set up in setOnclick read those same list fields, so a tap always indexes whichever
 * list the latest accepted reply stored.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Article.ArticleListBean;
import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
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
 * Of the listener interfaces, only onRefresh does work here; the page-change callbacks and
 * onLoadMore are empty.
 */
public class Index131 extends BasePager implements RefreshListView.OnRefreshListener,
		LazyViewPager.OnPageChangeListener,RefreshListView.OnLoadMoreListener,ViewPager.OnPageChangeListener {
	private RefreshListView refresh_lv;
	private ImageButton qrcode;
	private ImageView guanggao,guanggao2;
	private List<Def1LbtBean> guanggaoList;
	/**
	 * Carousel entries. initViews seeds it with two blank beans, and a successful "lbt" reply
	 * replaces it.
	 */
	private List<Def1LbtBean> lbtList;
	private MyListView sy_news_lv;
	private List<CateListBean> mallCateList;
	private MyGridView sy_goods_gv;
	private List<MallBean> mallList;
	private ImageView image;
	private SharedPrefUtil prefUtil;
	private ImageView guanggaowei;
	private ToolsViewAdapte toolsViewAdapter;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	/**
	 * Articles shown in sy_news_lv. GridViewAdapter reads this field directly, not its own data
	 * copy.
	 */
	private List<ArticleListBean> artiList;
	/**
	 * Categories for the tools grid. ToolsViewAdapte reads this field each time it builds a cell.
	 */
	private List<CateListBean> cateList;

	private HorizontalListView sy_mall_lv;
	private ImageButton btn_right;
	private MyGridView toolsView;
	/**
	 * Passed to startActivityForResult on the hosting activity, so the scan result comes back to
	 * that activity together with this code.
	 */
	private static final int REQUEST_CODE_SCAN = 0;
	private TextView search;
	private View reFview;

	/**
	 * Sends all six section requests as soon as the pager is built; inData sends the same set
	 * again.
	 */
	public Index131(Context context) {
		super(context);
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		cateRequest();
		GoodsListRequest();
		zxListRequest("", "");
	}

	private LoopViewPager loopViewPager;
	private LinearLayout lldot;

	/**
	 * Inflates the page and adds the section layout as the list header. It then sets up the
	 * carousel and the list, and finally requests data. loopViewPager must be assigned before any
	 * "lbt" reply reaches onfinish, because that branch uses it without a null check.
	 */
	@SuppressLint("NewApi")
	@Override
	public View initView() {
		prefUtil = new SharedPrefUtil(context, "dianzan");
		View view = View.inflate(context, gRes.getLayoutId("index14"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton)view.findViewById(gRes.getViewId("shoucang"));
		search = (TextView)view.findViewById(gRes.getViewId("search"));
		reFview = View.inflate(context,
				gRes.getLayoutId("pager_index131"), null);
		// The header is added before initRefresh_lv sets the adapter, because on older platform
		// versions ListView rejects headers added after setAdapter.
		refresh_lv.addHeaderView(reFview);
		lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
		// The dot indicator stays hidden, and no page callback makes it visible again.
		lldot.setVisibility(View.GONE);
		guanggaowei = (ImageView) reFview.findViewById(gRes
				.getViewId("guanggaowei"));
		toolsView = (MyGridView) reFview.findViewById(gRes
				.getViewId("sy_tools_gv"));
		sy_goods_gv = (MyGridView) reFview.findViewById(gRes
				.getViewId("sy_goods_gv"));
		sy_news_lv = (MyListView) reFview.findViewById(gRes
				.getViewId("sy_news_lv"));
		// Looks up the same id as guanggaowei, so guanggao and guanggaowei both point at one
		// ImageView.
		guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
		guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));
		initViews(reFview);
		initRefresh_lv();

		inData(0);

		return view;
	}

	/**
	 * The position argument is ignored. All six requests are sent again, and each reply reaches
	 * onfinish, which ends the refresh indicator.
	 */
	@Override
	public void inData(int position) {
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		cateRequest();
		GoodsListRequest();
		zxListRequest("", "");

	}

	/**
	 * 初始化listview
	 */
	private void initRefresh_lv() {
		// Zero rows, so the list shows only the header. The list exists to give the header
		// scrolling and pull-to-refresh.
		refresh_lv.setAdapter(new BaseAdapter() {

			@Override
			public int getCount() {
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
			public View getView(int position, View convertView,
					ViewGroup parent) {
				return null;
			}

		});
		refresh_lv.setOnRefreshListener(this);
		refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {


			@SuppressLint("NewApi")
			@Override
			public void onScrollChanged(AbsListView pView, int pFirstVisibleItem,
										int pVisibleItemCount, int pTotalItemCount) {
			}
		});
	}

	/**
	 * Estimates the scroll offset by assuming every row is as tall as the first visible child,
	 * then subtracts one row height. Example: first visible position 2, top -30, height 200 gives
	 * 30 + 400 - 200 = 230. The result is 0 when the list has no children.
	 */
	public int getScrollY(){
		View c = refresh_lv.getChildAt(0);
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
		int top = c.getTop();
		return -top + firstVisiblePosition * c.getHeight() - c.getHeight() ;
	}

	/**
	 * The cast requires the carousel's parent to be a RelativeLayout; any other parent makes
	 * getLayoutParams fail with ClassCastException.
	 */
	private void initViews(View view) {
		loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
		// 对轮播图的高度进行修改
		android.widget.RelativeLayout.LayoutParams linearParams = (android.widget.RelativeLayout.LayoutParams) loopViewPager
				.getLayoutParams();
		// The height is one 3.15th of the screen height, truncated. A 1920-px screen gives 1920 /
		// 3.15 = 609.5, which becomes 609.
		linearParams.height = (int) (ScreenUtils.getScreenHeight(context) / 3.15f);
		loopViewPager.setLayoutParams(linearParams);

		// Keeps two pages on each side alive and caches the wrap-around pages, so swiping past
		// either end does not rebuild views.
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);

		// Two blank placeholder beans give the pager pages to show before the "lbt" reply arrives.
		// An empty thumb still goes through Picasso, so the placeholder image is shown.
		lbtList = new ArrayList<Def1LbtBean>();
		Def1LbtBean d1 = new Def1LbtBean();
		d1.thumb = "";
		d1.image_url = "";
		Def1LbtBean d2 = new Def1LbtBean();
		d2.thumb = "";
		d2.image_url = "";
		lbtList.add(d1);
		lbtList.add(d2);
		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(),
				lbtList));
	}

	/**
	 * The tag passed to setRequst is the key onfinish switches on. The three ad requests differ
	 * only in itemid and tag.
	 */
	private void lbtRequest() {
		RequestParams params = new RequestParams();

		params.put("act", "ad_app");
		params.put("itemid", "2");

		setRequst(params, "lbt");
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

	/**
	 * Article list; the reply is handled under the "list1" tag.
	 */
	private void zxListRequest(String catid, String keyword) {
		RequestParams params = new RequestParams();

		params.put("act", "list");
		params.put("mid", "21");
		params.put("pagenum", "10");

		setRequst(params, "list1");
	}

	private void GoodsListRequest() {
		RequestParams params = new RequestParams();

		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "10");

		setRequst(params, "goodsList");
	}

	/**
	 * The random "params" value makes each call send a different query string. The reply fills the
	 * tools grid under "zxcate1".
	 */
	private void cateRequest() {
		RequestParams params = new RequestParams();

		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "1");
		params.put("params", Math.random());

		setRequst(params, "zxcate1");
	}

	private void mallcateRequest() {
		RequestParams params = new RequestParams();

		params.put("act", "column");
		params.put("mid", "16");
		params.put("ctype","2");
		params.put("params", Math.random());

		setRequst(params, "mallcate1");
	}

	private void storeListRequest() {
		RequestParams params = new RequestParams();

		params.put("act", "list_store");
		params.put("page", "1");
		params.put("pagenum", "10");
		params.put("params", Math.random());

		setRequst(params, "storeList1");
	}

	/**
	 * Must run after initView, because every listener is set on a view that initView looks up.
	 */
	@Override
	public void setOnclick() {

		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//跳到个人中心
				Intent intent = new Intent(context, Center_Index.class);
				context.startActivity(intent);
			}
		});
		qrcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//跳到二维码扫描
				Intent intent = new Intent(context, CaptureActivity.class);
				((MainActivity)context).startActivityForResult(intent, REQUEST_CODE_SCAN);

			}
		});
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, SerchFylist.class);
				context.startActivity(intent);

			}
		});

		sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 跳转到商品详情
				Intent intent = new Intent(context, MallShow.class);
				// Grid positions line up with mallList, because the adapter set on this grid was
				// built from that same list in the same reply.
				intent.putExtra("id", mallList.get(position).itemid);
				context.startActivity(intent);

			}
		});


		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private CateListBean goodsBean;

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions index cateList, and getCount caps the grid at four cells, so only the
				// first four categories can be tapped.
				goodsBean = cateList.get(position);
				if(goodsBean!=null){

					// 跳转到商品列表
					Intent mIntent = new Intent(context, MallList.class);
					mIntent.putExtra("mycatid", goodsBean.typeid);
					mIntent.putExtra("name",goodsBean.typename);
					context.startActivity(mIntent);
				}
			}
		});
		sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Any exception from building or starting the intent, such as a bad index, is
				// printed and the tap does nothing.
				try {
					Intent intent = new Intent(context, ArticleShow.class);
					intent.putExtra("id", artiList.get(position).itemid);
					intent.putExtra("catid","");
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

	}

	/**
	 * Routes each reply by its tag. A parse failure or an empty list leaves that section's earlier
	 * data and adapter as they were.
	 */
	@Override
	protected void onfinish(String content, String threadName) {
		if(threadName.equals("lbt")){
			List<Def1LbtBean> lbts = null;
			try {
				lbts = JSON.parseArray(content,
						Def1LbtBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (lbts != null && lbts.size() > 0) {
				lbtList = lbts;
				// Stops the carousel's image timer before the old adapter is replaced by one built
				// on the new list.
				loopViewPager.stopImageTimerTask();
				loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(),
					lbtList));
			}
		}else if(threadName.equals("guangGao1")){
			try {
                // This local list shadows the field, so the carousel data is untouched. An empty
                // reply makes get(0) throw inside the try, and then the banner image and listener
                // stay unchanged.
                final List<Def1LbtBean> lbtList = JSON.parseArray(content,
                        Def1LbtBean.class);
                Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb))
                        .placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg")).into(guanggao);
                guanggao.setOnClickListener(new View.OnClickListener() {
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
		}else if(threadName.equals("guangGao2")){
			try {
				// Same as the first banner but for guanggao2. The click only opens the web page
				// when the first entry's image_url is non-empty.
				final  List<Def1LbtBean> lbtList = JSON.parseArray(content,
						Def1LbtBean.class);
				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg")).into(guanggao2);

				guanggao2.setOnClickListener(new View.OnClickListener() {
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
		}else if(threadName.equals("zxcate1")){
			List<CateListBean> cates = JSON.parseArray(content,
					CateListBean.class);
			// On an empty or failed reply the earlier adapter and cateList both stay as they were.
			if(cates!=null && cates.size()>0){
				cateList = cates;
				toolsViewAdapter = new ToolsViewAdapte();
				toolsView.setAdapter(toolsViewAdapter);
			}
		}else if(threadName.equals("list1")){
			try {
				List<ArticleListBean> arts = JSON.parseArray(content,ArticleListBean.class);
				if(arts!=null&&arts.size()>0){
					artiList = arts;
					// The adapter receives artiList, but its getView reads the outer field. Both
					// refer to the same list until the next accepted reply.
					gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(artiList, context);
					sy_news_lv.setAdapter(gridViewAdapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(threadName.equals("goodsList")){
			List<MallBean> goods = null;
			try {
				goods = JSON.parseArray(content, MallBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(goods!=null && goods.size()>0){
				mallList = goods;
				MallListAdapter jiListAdapter = new MallListAdapter(
						mallList);
				sy_goods_gv.setAdapter(jiListAdapter);
			}
		}else if(threadName.equals("guangGao")){
			guanggaoList = JSON.parseArray(content,
					Def1LbtBean.class);
			if (guanggaoList != null && guanggaoList.size() > 0) {
				Picasso.with(context)
						.load(gRes.valueOf(guanggaoList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg"))
						.into(guanggaowei);
			}
		}

		// Runs for every tag, including ones no branch matched. The first reply to finish ends the
		// pull-to-refresh indicator, even if other requests are still pending.
		refresh_lv.onRefreshComplete();

	}

	/**
	 * One holder is created per getView call and is not cached on the view. MallListAdapter fills
	 * only thumb, price and title.
	 */
	public class viewHolder {
		public ImageView thumb;
		public TextView price;
		public LinearLayout ll;
		ImageView image;

		TextView time, title, pinglun, author;

		public HorizontalListView horizon_list;

		public ImageView logo;
		public TextView storeName,yishou,zxzx;// 店铺
		public TextView dianzan,update,fans,hits,
				address, ind;
		public ImageView goods_img,store_img;// 商品图片

		public TextView tejia;// 特价
		public MyGridView item_gv;// MyGridView套MyGridView
	}

	/**
	 * Shows the goods grid. getView ignores convertView and inflates a fresh cell for every
	 * position.
	 */
	class MallListAdapter extends BaseAdapter {

		private List<MallBean> mList;

		public MallListAdapter(List<MallBean> mallList) {

			mList = mallList;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		/**
		 * Returns the position rather than the bean. Callers get data from mallList directly.
		 */
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			viewHolder mHolder = new viewHolder();
			View v = View.inflate(context, gRes.getLayoutId("item_index_goods_list131"),
					null);
			mHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
			mHolder.price = (TextView) v.findViewById(gRes.getViewId("price"));
			mHolder.title = (TextView) v.findViewById(gRes.getViewId("title"));

			ViewGroup.LayoutParams params = mHolder.thumb.getLayoutParams();
			// 宽高设置为屏幕宽度的一半减去边距
			params.height=ScreenUtils.getScreenWidth(context)/2-Dp2pxUtil.dip2px(context, 21);
			params.width=ScreenUtils.getScreenWidth(context)/2-Dp2pxUtil.dip2px(context, 21);
			mHolder.thumb.setLayoutParams(params);

			MallBean enterpriseBean = mList.get(position);
			if (enterpriseBean != null) {
				Picasso.with(context).load(gRes.valueOf(enterpriseBean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj")).into(mHolder.thumb);
				// The price string is shown as-is after a yuan sign, with no number formatting.
				mHolder.price.setText("¥" + enterpriseBean.price);
				mHolder.title.setText(enterpriseBean.title);

			}
			return v;
		}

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

	/**
	 * A pull-down reloads every section through inData. onfinish then calls onRefreshComplete.
	 */
	@Override
	public void onRefresh() {
		inData(0);
	}

	@Override
	public void onLoadMore() {

	}

	class hoder {
		GridView gv;
		GridView gv1;
	}

	/**
	 * Category cells read cateList at bind time, so the field must be non-null before this adapter
	 * is set. onfinish only sets the adapter after assigning cateList.
	 */
	class ToolsViewAdapte extends BaseAdapter {

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context,
					gRes.getLayoutId("index_tools_item131"), null);
			TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
			ImageView img = (ImageView) view.findViewById(gRes.getViewId("img"));
			// A null or empty thumb shows the built-in default image directly. Any other value
			// goes through Picasso, with the same image as placeholder and error fallback.
			String thumb = cateList.get(position).thumb;
			if(thumb!=null){
				if(thumb.equals("")){
					img.setImageResource(gRes.getDrawableId("mallquantu3"));
				}else{
					Picasso.with(context).load(gRes.valueOf(thumb))
							.placeholder(gRes.getDrawableId("mallquantu3"))
							.error(gRes.getDrawableId("mallquantu3")).into(img);
				}
			}else{
				img.setImageResource(gRes.getDrawableId("mallquantu3"));
			}
			name.setText(cateList.get(position).typename);
			return view;
		}

		@Override
		public int getCount() {
			// Caps the grid at four cells: seven categories give 4 and three give 3.
			if (cateList.size() > 3) {
				return 4;
			} else {
				return cateList.size();
			}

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
	 * Carousel adapter that keeps its own reference to the list it was given. onfinish swaps in a
	 * whole new adapter rather than changing this list.
	 */
	private class MyAdapter extends PagerAdapter {
		private Context mContext;
		private List<Def1LbtBean> lbtList;
		private ArrayList<View> mAdView = new ArrayList<View>();

		public MyAdapter(Context context, List<Def1LbtBean> lbtList) {
			mContext = context;
			this.lbtList = lbtList;
		}

		@Override
		public int getCount() {
			// The count is the raw list size, so with the two seed beans the pager has two pages.
			return lbtList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// Each page's key object is its root view, which is what instantiateItem returns and
			// destroyItem removes.
			return view == obj;
		}

		/**
		 * Each page inflates its own layout. A tap opens the web view only when that entry's
		 * image_url is non-empty. The click uses the outer context, not the application context
		 * stored in mContext.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			//设置你要显示的图片
			String imageUrl = lbtList.get(position).getThumb();
			View view = LayoutInflater.from(mContext).inflate(
					gRes.getLayoutId("header_viewpager"), null);
			ImageView imageView = (ImageView) view.findViewById(gRes
					.getViewId("header_imageview"));
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(lbtList.get(position).image_url != null && !lbtList.get(position).image_url.equals("")){
						Intent it = new Intent(context, WebViewActivty.class);
						it.putExtra("data", lbtList.get(position).image_url);
						it.putExtra("title", lbtList.get(position).title);
						context.startActivity(it);
					}
				}
			});

			// Here the thumb is resolved through MCResource.valueOf, while the banners and grids
			// use gRes.valueOf.
			Picasso.with(context)
					.load(MCResource.valueOf(imageUrl)).placeholder(gRes.getDrawableId("default_gg"))
					.error(gRes.getDrawableId("default_gg"))
					.into(imageView);
			// Views are added to the container and to mAdView; destroyItem removes them from both.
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

	/** 文章-列表 **/
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q>   {


		/**
		 * These view fields are overwritten on every getView call, so they only hold the most
		 * recently bound row.
		 */
		private ImageView image,image1;
		private TextView author, body, time, title, pinglun, zhiding, yuedu;
		private View view_line;
		private LinearLayout ll;

		public GridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(final  int position, View convertView, ViewGroup parent) {

			convertView = View.inflate(context,
					gRes.getLayoutId("zx_gridview_item131"), null);
			ll = (LinearLayout) convertView.findViewById(gRes
					.getViewId("ll"));

            image = (ImageView) convertView.findViewById(gRes
					.getViewId("img"));
			title = (TextView) convertView.findViewById(gRes
					.getViewId("title"));
			body = (TextView) convertView.findViewById(gRes
					.getViewId("body"));
			time = (TextView) convertView.findViewById(gRes
					.getViewId("time"));
			yuedu = (TextView) convertView.findViewById(gRes
					.getViewId("copyfrom"));
			// 加载图片配置
			if(artiList.get(position).thumb!=null&&!artiList.get(position).thumb.equals("")){
				ll.setVisibility(View.VISIBLE);
				Picasso.with(context).load(gRes.valueOf(artiList.get(position).thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj")).into(image);
			} else {
				ll.setVisibility(View.GONE);
			}

			title.setText(artiList.get(position).title);
			body.setText(artiList.get(position).introduce);
			// The comment count is concatenated directly with the label text.
			yuedu.setText(artiList.get(position).comment+"评论");
			String addtime = artiList.get(position).addtime;
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			// addtime must be a decimal number of seconds: "1500000000" becomes 1500000000000 ms.
			// A null or non-numeric value throws NumberFormatException from getView.
			Date date = new Date(Long.parseLong(addtime) * 1000); // 秒转毫秒
			// The date is formatted as yyyy-MM-dd in the device's default time zone.
			String formatTime = format.format(date);
			time.setText(formatTime);


			return convertView;
		}

	}
}
