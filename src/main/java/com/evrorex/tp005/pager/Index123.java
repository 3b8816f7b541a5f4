/*
 * Builds a home screen made of a pull-to-refresh list whose only visible content is one header
 * view, holding a carousel, two advertisement images, a category grid, a recommended-goods list
 * and a news list. Each section is filled by a request sent through setRequst with its own tag
 * string ("lbt", "guangGao1", "guangGao2", "goodsList1", "list1", "zxcate1"). onfinish then
 * dispatches each response by that tag, parses the JSON into beans and installs adapters. The
 * parsed lists goodsList, artiList and cateList are shared between the adapters and the click
 * listeners set in setOnclick, which index them by row position. onfinish writes to views that
 * initView assigns.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Article.ArticleListBean;
import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.MyListView;
import com.evrorex.tp005.view.RefreshListView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 首页为改造过的列表形式
 */
public class Index123 extends BasePager implements RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener, ViewPager.OnPageChangeListener{

	private static final int REQUEST_CODE_SCAN = 0x0000;
	private RefreshListView refresh_lv;
	private View reFview;
	/**
	 * Copy of the last non-empty goods response; the goods list click listener reads it by row
	 * position to pick the item id.
	 */
	private ArrayList<MallBean> goodsList;
	/**
	 * Last non-empty news response; GridViewAdapter and the news click listener both read this
	 * field directly, not the adapter's own list.
	 */
	private List<ArticleListBean> artiList;
	private LoopViewPager loopViewPager;
	private List<Def1LbtBean> lbtList;
	private MyGridView sy_tools_gv;
	private MyListView sy_goods_lv;
	private MyListView sy_news_lv;
	private ImageView guanggao,guanggao2;
	/**
	 * Position passed to the last inData call, stored so onRefresh can repeat the same load.
	 */
	private int mPosition;

	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	/**
	 * Category list from the "zxcate1" response; read by ToolsViewAdapter, the grid click listener
	 * and the reload checks in the constructor and inData.
	 */
	private List<CateListBean> cateList;
	private ToolsViewAdapter toolsViewAdapter;

	private SharedPrefUtil prefUtil;
	public Index123(Context context) {
		super(context);
		// Sends the same set of requests that inData sends; each request's tag decides which
		// branch of onfinish handles its answer.
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		// Categories are only fetched again while fewer than two are loaded, e.g. with 5
		// categories present a reload skips cateRequest, with 0 or 1 it sends it.
		if(cateList == null ||cateList.size() <=1 ){
            cateRequest();
        }
		GoodsListRequest();
		zxListRequest("","");
	}

	@SuppressLint("NewApi")
	@Override
	public View initView() {
		prefUtil = new SharedPrefUtil(context,"dianzan");
		View  view = View.inflate(context, gRes.getLayoutId("index22"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
		// The section layout is inflated separately and attached as a list header, so it scrolls
		// together with the pull-to-refresh list.
		reFview = View.inflate(context, gRes.getLayoutId("pager_index123"), null);
		refresh_lv.addHeaderView(reFview);
		sy_tools_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_tools_gv"));
		sy_goods_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_goods_lv"));
		sy_news_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_news_lv"));
		guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
		guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));
		
		initRefresh_lv();
		initViews(reFview);
		inData(mPosition);
		return view;
	}

	/**
	 * description：初始化轮播条
	 * @param view
	 */
	private void initViews(View view) {
		loopViewPager = (LoopViewPager)view.findViewById(gRes.getViewId("pager"));
		//设置缓存的数量与范围
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);

		// Two placeholder entries with empty thumb and link give the carousel pages before the
		// "lbt" response replaces them; clicks on them do nothing because the click handler skips
		// an empty image_url.
		lbtList = new ArrayList<Def1LbtBean>();
		Def1LbtBean def1LbtBean = new Def1LbtBean();
		def1LbtBean.thumb = "";
		def1LbtBean.image_url = "";
		Def1LbtBean def1LbtBean1 = new Def1LbtBean();
		def1LbtBean1.thumb = "";
		def1LbtBean1.image_url = "";
		lbtList.add(def1LbtBean);
		lbtList.add(def1LbtBean1);
		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(),lbtList));
	}

	@Override
	public void inData(int position) {
		// inData re-sends every request, so a pull-to-refresh reloads all sections; stale content
		// stays visible until each response arrives.
		mPosition = position;
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		if(cateList == null ||cateList.size() <=1 ){
            cateRequest();
        }
		GoodsListRequest();
		zxListRequest("","");
	}

	/**
	 * description：初始化刷新条
	 */
	private void initRefresh_lv() {
		// The list has zero rows; it needs an adapter for the header added in initView to be
		// shown, and all real content lives in that header.
		refresh_lv.setAdapter(new BaseAdapter() {
			@Override
			public View getView(int position, View convertView,
					ViewGroup parent) {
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
	 * description：获取listview距上面的距离
	 * @return the scroll y
	 */
	public int getScrollY() {
		// Estimates how far the list has scrolled from the first visible child: with first visible
		// position 2, child top -30 and child height 100, the result is 30 + 200 - 100 = 130. With
		// no children it returns 0.
		View c = refresh_lv.getChildAt(0);
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
		int top = c.getTop();
		return -top + firstVisiblePosition * c.getHeight()
				- c.getHeight();
	}

	/**
	 * description：轮播条请求
	 */
	private void lbtRequest(){
		RequestParams params=new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "2");
		// The tag passed here must match a branch in onfinish; a response with an unknown tag only
		// ends the refresh indicator.
		setRequst(params, "lbt");
	}

	/**
	 * description：广告条请求
	 */
	private void guangGaoRequest1(){
		RequestParams params=new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "7");
		setRequst(params, "guangGao1");
	}

	private void guangGaoRequest2(){
		RequestParams params=new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "8");
		setRequst(params, "guangGao2");
	}

	/**
	 * description：推荐商品
	 */
	private void GoodsListRequest(){
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "10");
		setRequst(params, "goodsList1");
	}

	/**
	 * description：资讯列表请求
	 * @param catid
	 * @param keyword
	 */
	private void zxListRequest(String catid,String keyword) {
		// The catid and keyword arguments are not added to the request, so every call asks for the
		// same first ten items of module 21.
		RequestParams params=new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("pagenum", "10");
		setRequst(params, "list1");
	}
	/**
	 * description：商品分类请求
	 */
	private void cateRequest() {
		RequestParams params=new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "1");
		setRequst(params,"zxcate1");
	}


	/**
	 * description：设置点击
	 */
	@Override
	public void setOnclick() {
			sy_goods_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						Intent intent=new Intent(context, MallShow.class);
						// Position maps straight into goodsList because the goods adapter was
						// built over that same list in the same order.
						intent.putExtra("id", goodsList.get(position).itemid);
						context.startActivity(intent);
					}
				});
			
			sy_tools_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				private CateListBean goodsBean;

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
					// The grid shows at most eight cells, so positions 0 to 7 reach cateList here.
					goodsBean=cateList.get(position);
					if (goodsBean!=null) {
						Intent mIntent = new Intent(context,
								MallList.class);

						mIntent.putExtra("mycatid",goodsBean.typeid);
						mIntent.putExtra("name",goodsBean.typename);

						context.startActivity(mIntent);
					}
				}
		});

			sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The try block covers the case where artiList is still null or shorter than
					// the clicked position; the click is then only logged.
					try {
							Intent intent = new Intent(context, ArticleShow.class);
							intent.putExtra("id", artiList.get(position).itemid);
							intent.putExtra("catid", "");
							context.startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
	}

	/**
	 * description：请求的结果方法
	 * @param content
	 * @param threadName
	 */
	@Override
	protected void onfinish(String content, String threadName) {
		// Tags are matched with equals, so threadName must not be null.
		if(threadName.equals("lbt")){
			try {
				lbtList=JSON.parseArray(content,Def1LbtBean.class);
					// An empty or unparsable carousel response keeps the current pages, which may
					// be the two placeholders.
					if(lbtList !=null && lbtList.size()>0){
						// The carousel's timer is stopped before the adapter is swapped, so it
						// does not keep running against the old adapter.
						loopViewPager.stopImageTimerTask();
						loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
					}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (threadName.equals("guangGao1")) {
			try {
				// Only the first element of the parsed array is used; an empty array throws at
				// get(0), and the catch leaves the image and its click handler unchanged.
				final List<Def1LbtBean> lbtList=JSON.parseArray(content,Def1LbtBean.class);
				Picasso.with(context)
				.load(gRes.valueOf(lbtList.get(0).thumb))
				.placeholder(gRes.getDrawableId("default_gg"))
				.error(gRes.getDrawableId("default_gg"))
				.into(guanggao);

				guanggao.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// An empty or null image_url means the advertisement has no link, so the
						// click does nothing.
						if(lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")){
							Intent it=new Intent(context,WebViewActivty.class);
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
			try {
				final List<Def1LbtBean> lbtList=JSON.parseArray(content,Def1LbtBean.class);
				Picasso.with(context)
						.load(gRes.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg"))
						.into(guanggao2);

				guanggao2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if(lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")){
							Intent it=new Intent(context,WebViewActivty.class);
							it.putExtra("data", lbtList.get(0).image_url);
							it.putExtra("title", lbtList.get(0).title);
							context.startActivity(it);
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(threadName.equals("goodsList1")){
            // This branch and the "list1" and "zxcate1" branches have no try block, so a JSON
            // parse exception propagates out of onfinish.
            List<MallBean> mallList = JSON.parseArray(content,MallBean.class);
            if(mallList !=null && mallList.size()>0){
                // A fresh list is built on each non-empty response, and the adapter and click
                // listener share it; an empty response keeps the previous goods shown.
                goodsList = new ArrayList<MallBean>();
                goodsList.addAll(mallList);
				MallListAdapter ouListAdapter = new MallListAdapter(goodsList);
				sy_goods_lv.setAdapter(ouListAdapter);
            }
		}
		else if (threadName.equals("list1")) {
			// The result goes to a local first, so an empty response shows the toast and keeps the
			// earlier articles in artiList and on screen.
			List<ArticleListBean> newArtiList =JSON.parseArray(content,ArticleListBean.class);
			if(newArtiList !=null &&newArtiList.size() >0){
				artiList = newArtiList;
				gridViewAdapter =new GridViewAdapter<Object, ArticleListBean>(artiList, context);
				sy_news_lv.setAdapter(gridViewAdapter);
			}else{
				alertToast("抱歉，暂无相关数据");
			}
		}else if (threadName.equals("zxcate1")) {
		// cateList is replaced before the size check, so an empty response still swaps the field
		// that the existing grid adapter and click listener read.
		cateList = JSON.parseArray(content,CateListBean.class);
		
		if(cateList !=null && cateList.size()>0){
			toolsViewAdapter = new ToolsViewAdapter();
			sy_tools_gv.setAdapter(toolsViewAdapter);
		}
	}

		// Runs after every response of any tag, so the first response to arrive closes the
		// pull-to-refresh indicator even while other requests are still pending.
		refresh_lv.onRefreshComplete();
	}

	/**
	 * description：下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Reuses the position stored by the last inData call.
		inData(mPosition);
	}

	/**
	 * description：轮播条的适配器
	 */
	private class MyAdapter extends PagerAdapter {
		/**
		 * Holds the page views currently attached to the pager; instantiateItem adds to it and
		 * destroyItem removes from it.
		 */
		private ArrayList<View> mAdView = new ArrayList<View>();
		private Context mContext;
		private List<Def1LbtBean> lbtList;

		public MyAdapter(Context context, List<Def1LbtBean> lbtList) {
			mContext = context;
			this.lbtList = lbtList;
		}

		@Override
		public int getCount() {
			// Page count is the list size as given; the list is never empty here, since onfinish
			// only installs a non-empty list and initViews installs two entries.
			return lbtList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			String imageUrl = lbtList.get(position).getThumb();
			View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
			ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The click handler reads position from the enclosing call, so each page opens
					// the link of the entry it was built for.
					if(lbtList.get(position).image_url != null && !lbtList.get(position).image_url.equals("")){
						Intent it=new Intent(context,WebViewActivty.class);
						it.putExtra("data", lbtList.get(position).image_url);
						it.putExtra("title", lbtList.get(position).title);
						context.startActivity(it);
					}
				}
			});
			Picasso.with(context)
					.load(gRes.valueOf(imageUrl))
					.placeholder(gRes.getDrawableId("default_gg"))
					.error(gRes.getDrawableId("default_gg"))
					.into(imageView);
			// Views are kept in mAdView until destroyItem detaches them from the container.
			mAdView.add(view);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removing the exact object returned by instantiateItem keeps the container and
			// mAdView in step; isViewFromObject relies on the page object being the view itself.
			container.removeView((View) object);
			mAdView.remove(object);
		}
	}


	/**
	 * Fills the category grid from the outer cateList field, so it always reflects the latest
	 * "zxcate1" response.
	 */
	class ToolsViewAdapter extends BaseAdapter {
		private TextPaint tp;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("index_tools_item123"), null);
			TextView name=(TextView) view.findViewById(gRes.getViewId("name"));
			ImageView img=(ImageView) view.findViewById(gRes.getViewId("img"));

			// A null or empty thumb shows the local default icon directly; any other value is
			// loaded by Picasso with that same icon as placeholder and error image.
			String thumb = cateList.get(position).thumb;
			if (thumb != null) {
				if (thumb.equals("")) {
					img.setImageResource(gRes.getDrawableId("mallquantu3"));
				}else {
					Picasso.with(context)
							.load(gRes.valueOf(thumb))
							.placeholder(gRes.getDrawableId("mallquantu3"))
							.error(gRes.getDrawableId("mallquantu3"))
							.into(img);
				}
			}else{
				img.setImageResource(gRes.getDrawableId("mallquantu3"));
			}
			name.setText(cateList.get(position).typename);

			return view;
		}
		
		@Override
		public int getCount() {
			// Caps the grid at eight cells, e.g. 12 categories give 8 cells and 5 categories give
			// 5.
			return (cateList.size()>8)?8:cateList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
	}

	class MallListAdapter extends BaseAdapter {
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
			// Returns the row position as the item; the click listener reads goodsList instead of
			// this value.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row view is inflated on every call and convertView is not reused, so the
			// holder only groups the lookups for this one row.
			viewHolder viewHolder = new viewHolder();
			View v = View.inflate(context,gRes.getLayoutId("item_index_goods_list123"),null);

			viewHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
			viewHolder.cart_iv = (ImageView) v.findViewById(gRes.getViewId("cart_iv"));

			viewHolder.price = (TextView) v.findViewById(gRes.getViewId("price"));
			viewHolder.title = (TextView) v.findViewById(gRes.getViewId("title"));
			viewHolder.tejia = (TextView) v.findViewById(gRes.getViewId("intro"));


			// A null bean leaves the inflated row as laid out, with no image load and no text set.
			MallBean enterpriseBean = mList.get(position);

			if (enterpriseBean != null) {
				Picasso.with(context)
						.load(gRes.valueOf(enterpriseBean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(viewHolder.thumb);
				// The price is shown with a leading yen sign, e.g. price "99.00" is displayed as
				// "¥99.00".
				viewHolder.price.setText("¥" + enterpriseBean.price);
				viewHolder.title.setText(enterpriseBean.title);
				viewHolder.tejia.setText(enterpriseBean.introduce);
			}
			return v;
		}
	}

	/**
	 * description：轮播条滑动监听
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}
	@Override
	public void onPageSelected(int position) {

	}
	@Override
	public void onPageScrollStateChanged(int state) {


	}

	/**
	 * description：资讯列表的gridViewAdapter
	 * @param <Q>
	 * @param <T>
	 */
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
		/**
		 * Only image, title, body, time, yuedu and view_line are assigned in getView; they are
		 * overwritten on each call, so they only refer to the row built last.
		 */
		private TextView yuedu,toutiao,title,body,time,author,mouth,day,zhiding,pinglun;
		private ImageView image,image1;
		private RelativeLayout ll;
		private View view_line;

		public GridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are bound from the outer artiList, which is the same list this adapter was
			// constructed with in onfinish.
			View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item123"), null);
			image=(ImageView) view.findViewById(gRes.getViewId("img"));
			title=(TextView) view.findViewById(gRes.getViewId("title"));
			body=(TextView) view.findViewById(gRes.getViewId("body"));
			time=(TextView) view.findViewById(gRes.getViewId("time"));
			 yuedu=(TextView) view.findViewById(gRes.getViewId("copyfrom"));
			view_line=view.findViewById(gRes.getViewId("view_line"));

			
			//最后一行不显示分割线
			if(position!=artiList.size()-1){
				view_line.setVisibility(View.VISIBLE);
			}else{
				view_line.setVisibility(View.GONE);
			}
			// A null or empty thumb skips the Picasso load, leaving the layout's own image in
			// place.
			if(artiList.get(position).thumb != null&&!artiList.get(position).thumb.equals("")){
				Picasso.with(context)
				.load(gRes.valueOf(artiList.get(position).thumb))
				.placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj"))
				.into(image);
			}
			title.setText(artiList.get(position).title);
			body.setText(artiList.get(position).introduce);
			yuedu.setText("评论:"+artiList.get(position).comment+"条");
			String addtime=(artiList.get(position).addtime);
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			// addtime is taken as seconds since the epoch and multiplied by 1000 for Date, e.g.
			// "1500000000" becomes 1500000000000 ms; a non-numeric value throws
			// NumberFormatException out of getView.
			Date d = new Date(Long.parseLong(addtime)*1000);
			String dateS = format.format(d);
			time.setText(dateS);


			return view;
		}
	}

	/**
	 * Holder for row views; MallListAdapter sets only thumb, cart_iv, price, title and tejia, and
	 * the other fields are not assigned here.
	 */
	public class viewHolder {
		TextView author, pinglun;
		TextView title, time;
		ImageView image;
		public ImageView logo;
		public TextView storeName;
		public ImageView store_img;
		public TextView zxzx;
		public TextView dianzan;
		public TextView yishou;
		public HorizontalListView horizon_list;
		public TextView address;
		public TextView ind;
		public TextView price;
		public TextView tejia;
		public ImageView thumb, cart_iv;
		public LinearLayout show_ll;
		public LinearLayout img_ll;
		public LinearLayout ll;
		public TextView hits;
		public TextView update;
		public TextView fans;
		public RelativeLayout item;
	}

}
