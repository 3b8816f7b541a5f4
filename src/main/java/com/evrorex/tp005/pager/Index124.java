/*
 * Builds a mall home page as a pull-to-refresh list with no rows of its own; all content sits in
 * one header view holding a looping banner with dot indicators, two single-image ads, a horizontal
 * category strip, a goods grid and a news list. Each section is loaded by a request sent through
 * setRequst with a tag string, and onfinish branches on that tag, parses the JSON reply with
 * fastjson and installs a new adapter. The constructor, inData and onRefresh all lead to the same
 * set of requests. Reply handling, adapters and click listeners share the list fields and read
 * them by position.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.Gravity;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 
 * 商城首页
 */
public class Index124 extends BasePager implements RefreshListView.OnRefreshListener,
		LazyViewPager.OnPageChangeListener, ViewPager.OnPageChangeListener {
	private static final int REQUEST_CODE_SCAN = 0x0000;

	private RefreshListView refresh_lv;
	private View reFview;
	private HorizontalListView sy_tools_gv;
	private MyGridView sy_goods_lv;
	private MyListView sy_news_lv;
	/**
	 * Banner entries: two empty placeholders from initViews until a non-empty "lbt" reply replaces
	 * them.
	 */
	private List<Def1LbtBean> lbtList;
	private List<CateListBean> cateList;
	private ArrayList<MallBean> goodsList;
	private List<ArticleListBean> artiList;
	/**
	 * Last position passed to inData, kept so onRefresh can reload with it.
	 */
	private int mPosition;
	private LoopViewPager loopViewPager;
	private LinearLayout lldot;
	private int currentItem;
	/**
	 * Index of the dot currently highlighted, reset to the normal drawable when the next page is
	 * selected.
	 */
	private int oldPosition;
	// 广告位
	private ImageView guanggao;
	private ImageView guanggao2;
	private SharedPrefUtil prefUtil;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private ToolsViewAdapter toolsViewAdapter;

	/**
	 * cateRequest is skipped once cateList holds two or more entries, so categories are not
	 * refetched after a good reply.
	 */
	public Index124(Context context ) {
		super(context);
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		if (cateList == null || cateList.size() <= 1) {
			cateRequest();
		}
		GoodsListRequest();

		zxListRequest("", "");
	}

    @SuppressLint("NewApi")
    @Override
	public View initView() {
		prefUtil = new SharedPrefUtil(context, "dianzan");
		// The outer layout holds the RefreshListView. Every visible section lives in the header
		// inflated below.
		View view = View.inflate(context, gRes.getLayoutId("index22"), null);
		refresh_lv = (RefreshListView) view
				.findViewById(gRes.getViewId("refresh_lv"));

		// listView添加头部view（为了跟随listView一起滚动，通过id查找）
		reFview = View.inflate(context, gRes.getLayoutId("pager_index124"),
				null);

		// The header is added before initRefresh_lv sets the adapter, since ListView headers are
		// expected to be added before setAdapter.
		refresh_lv.addHeaderView(reFview);
		sy_tools_gv = (HorizontalListView) reFview
				.findViewById(gRes.getViewId("sy_tools_gv"));
		sy_goods_lv = (MyGridView) reFview
				.findViewById(gRes.getViewId("sy_goods_lv"));
		sy_news_lv = (MyListView) reFview
				.findViewById(gRes.getViewId("sy_news_lv"));
		lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
		guanggao = (ImageView) reFview.findViewById(gRes
				.getViewId("guanggaowei"));
		guanggao2 = (ImageView) reFview.findViewById(gRes
				.getViewId("guanggaowei2"));

		initRefresh_lv();
		// Gives the banner pager an adapter and dots before any reply arrives, so the "lbt" branch
		// of onfinish always finds them set up.
		initViews(reFview);

		inData(mPosition);
		return view;
	}

	/**
	 * Sets up the banner pager with two empty placeholder entries and one dot per entry. The real
	 * entries come later from the "lbt" reply.
	 */
	private void initViews(View mTopView) {
		loopViewPager = (LoopViewPager) mTopView.findViewById(gRes.getViewId("pager"));
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);
		lbtList = new ArrayList<Def1LbtBean>();
		Def1LbtBean bean = new Def1LbtBean();
		bean.thumb = "";
		bean.image_url = "";
		Def1LbtBean bean1 = new Def1LbtBean();
		bean1.thumb = "";
		bean1.image_url = "";
		lbtList.add(bean);
		lbtList.add(bean1);
		// Clears old dots first, so each entry gets exactly one dot.
		lldot.removeAllViews();
		for (Def1LbtBean bean3 : lbtList) {
			ImageView imageView = new ImageView(context);
			imageView.setBackgroundResource(gRes.getDrawableId("btn"));
			LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// A 10 px left margin spaces the dots. The gravity call centres the row.
			layout.setMargins(10, 0, 0, 0);
			imageView.setLayoutParams(layout);
			lldot.addView(imageView);
			lldot.setGravity(Gravity.CENTER);
		}
		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));

	}

	/**
	 * Stores the position for onRefresh, then sends the same requests as the constructor, under
	 * the same category condition.
	 */
	@Override
	public void inData(int position) {
		mPosition = position;
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		if (cateList == null || cateList.size() <= 1) {
			cateRequest();
		}
		GoodsListRequest();
		zxListRequest("", "");
	}

	private void initRefresh_lv() {
		// The adapter has no rows, so the list shows only its header and the pull-to-refresh
		// gesture.
		refresh_lv.setAdapter(new MyListAdapter());
		refresh_lv.setOnRefreshListener(this);

	}



	/**
	 * 
	 * 广告接口
	 */
	private void lbtRequest() {
		// Each request method only builds parameters and a tag. The tag must match a branch in
		// onfinish, or the reply is ignored apart from ending the refresh.
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "2");
		setRequst(params, "lbt");
	}

	private void guangGaoRequest1() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		// itemid 7 feeds the first ad image and itemid 8 the second. Both replies are handled the
		// same way in onfinish.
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
	 * 
	 * 商城商品
	 */
	private void GoodsListRequest() {
		// Asks for module 16 with page size 10. The reply fills the goods grid under the tag
		// "goodsList1".
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "10");
		setRequst(params, "goodsList1");
	}

	/**
	 * 
	 * 资讯列表
	 */
	private void zxListRequest(String catid, String keyword) {
		// Sends module 21 with page size 10 under the tag "list1". The catid and keyword arguments
		// are not added to the parameters.
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("pagenum", "10");
		setRequst(params, "list1");
	}

	/**
	 * 
	 * 分类
	 */
	private void cateRequest() {
		// Requests the mall type list. The reply under "zxcate1" fills cateList and the category
		// strip.
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "1");
		setRequst(params, "zxcate1");

	}

	@Override
	public void setOnclick() {
		// The grid has no header, so the click position indexes goodsList directly.
		sy_goods_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				Intent intent = new Intent(context, MallShow.class);
				intent.putExtra("id", goodsList.get(arg2).itemid);
				context.startActivity(intent);

			}
		});

		sy_tools_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Holds the most recently clicked category. A null entry opens nothing.
			private CateListBean goodsBean;

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// ToolsViewAdapter shows at most the first 8 categories, so any clicked position
				// is below 8 and within cateList.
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

				// A null artiList or an out-of-range position throws here; it is caught and
				// printed, and no screen opens.
				try {
					Intent intent = new Intent(context, ArticleShow.class);
					intent.putExtra("id", artiList.get(arg2).itemid);
					// The article screen is always given an empty catid from this page.
					intent.putExtra("catid", "");

					context.startActivity(intent);

				} catch (Exception e) {

					e.printStackTrace();
				}

			}
		});

	}

	/*****************************************************************************************/
	/**
	 * 
	 * 接口返回数据处理
	 */
	@Override
	protected void onfinish(String content, String threadName) {
        // Dispatches on the tag given to setRequst. Each branch replaces its section only when the
        // parsed reply has entries.
        MallListAdapter ouListAdapter ;

		/**
		 *
		 * 广告接口
		 */
		if (threadName.equals("lbt")) {
			try {
				// The reply replaces the two placeholder banners set in initViews. On an empty or
				// unparseable reply the pager keeps its old adapter and its dots.
				lbtList = JSON.parseArray(content, Def1LbtBean.class);
				// The dots are rebuilt to match the new entry count, so onPageSelected finds one
				// dot per page.
				if (lbtList != null && lbtList.size() > 0) {
					lldot.removeAllViews();
					for (Def1LbtBean bean3 : lbtList) {
						ImageView imageView = new ImageView(context);
						imageView.setBackgroundResource(gRes.getDrawableId("btn"));
						LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						layout.setMargins(10, 0, 0, 0);
						imageView.setLayoutParams(layout);
						lldot.addView(imageView);
						lldot.setGravity(Gravity.CENTER);
					}
					// The pager's timer task is stopped before the adapter is replaced by one
					// built on the new list.
					loopViewPager.stopImageTimerTask();
					loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		/**
		 * 
		 * 广告接口
		 */
		else if (threadName.equals("guangGao1")) {
			try {

				// This local list shadows the field and is captured by the click listener, so the
				// ad opens the first entry of this reply. An empty reply makes get(0) throw, and
				// the ad keeps its earlier image and listener.
				final List<Def1LbtBean> lbtList = JSON.parseArray(content,
						Def1LbtBean.class);
				// The default_gg drawable shows while loading and when the load fails.
				Picasso.with(context)
						.load(gRes.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg"))
						.into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")) {// 当链接url不为空时跳转到WebView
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

				// Same handling as the first ad, but it fills guanggao2 from the itemid 8 reply.
				final List<Def1LbtBean> lbtList = JSON.parseArray(content,
						Def1LbtBean.class);
				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg"))
						.into(guanggao2);
				guanggao2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")) {// 当链接url不为空时跳转到WebView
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

		} else if (threadName.equals("goodsList1")) {
			final List<MallBean> mallList = JSON.parseArray(content, MallBean.class);
			if (mallList != null && mallList.size()>0) {
				// A new list is built for each good reply, so the click handler and the new
				// adapter read the same entries.
				goodsList= new ArrayList<>();
				goodsList.addAll(mallList);
				ouListAdapter = new MallListAdapter(goodsList);
				sy_goods_lv.setAdapter(ouListAdapter);
			}
		} else if (threadName.equals("list1")) {
			// artiList is replaced only when the reply has entries, and the click handler and
			// GridViewAdapter read it by position.
			List<ArticleListBean> newArtiList = JSON.parseArray(content, ArticleListBean.class);
			if (newArtiList != null && newArtiList.size()>0) {
				artiList = newArtiList;
				gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(
						artiList, context);
				sy_news_lv.setAdapter(gridViewAdapter);
			}else {
				// An empty or null news reply leaves the old list in place and only shows a toast.
				alertToast("抱歉，暂无相关数据");
			}
		} else if (threadName.equals("zxcate1")) {
			// cateList is overwritten by the parsed reply before the size check. The strip's
			// adapter is rebuilt only when there are entries.
			cateList = JSON.parseArray(content, CateListBean.class);
			if (cateList != null && cateList.size()>0) {
				toolsViewAdapter = new ToolsViewAdapter();
				sy_tools_gv.setAdapter(toolsViewAdapter);
			}
		}

		// Runs after a reply of any tag, so the first reply to arrive ends the refresh indicator.
		refresh_lv.onRefreshComplete();
	}

	/*****************************************************************************************/
	/**
	 * 空适配器，列表内容全部放在头部view中
	 */

	class MyListAdapter extends BaseAdapter {

		@Override
		public View getView(int arg0, View conVertView, ViewGroup arg2) {
			// Never called for rows, because getCount returns 0.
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

	}

	@Override
	public void onRefresh() {
		inData(mPosition);
	}

	/**
	 * Estimates scroll offset from the first visible child, treating every row as that child's
	 * height and discounting one row for the header. Example: first visible position 1, child
	 * height 200, top -50 gives 50 + 200 - 200 = 50. With the header fully shown at the top it
	 * gives 0 + 0 - 200 = -200.
	 */
	public int getScrollY() {
		View c = refresh_lv.getChildAt(0);
		// An empty list has no child to measure, so the offset is 0.
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
		int top = c.getTop();
		return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
	}

	/*****************************************************************************************/
	/** 分类 **/

	class ToolsViewAdapter extends BaseAdapter {
		private TextPaint tp;

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			// A fresh view is inflated on every call, and the recycled view is ignored.
			View view = View.inflate(context,
					gRes.getLayoutId("index_tools_item124"), null);
			TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
			final ImageView img = (ImageView) view.findViewById(gRes.getViewId("img"));
			final String thumb =cateList.get(arg0).thumb;
			// A null or empty thumb shows the mallquantu4 icon and loads nothing.
			if (thumb != null) {
				if (thumb.equals("")) {
					img.setImageResource(gRes.getDrawableId("mallquantu4"));// 无图片时显示默认图标
				} else {
					Picasso.with(context)
							.load(gRes.valueOf(thumb))
							.placeholder(gRes.getDrawableId("mallquantu4"))
							.error(gRes.getDrawableId("mallquantu4"))// 加载失败时显示的默认图片
							.into(img);
				}
			} else {

				img.setImageResource(gRes.getDrawableId("mallquantu4"));

			}
			name.setText(cateList.get(arg0).typename);

			return view;
		}

		@Override
        public int getCount() {
			// Caps the strip at 8 items. For example, 12 categories show the first 8 and 3 show
			// all 3.
			int count = cateList.size() > 8 ? 8 : cateList.size();
			return count;
		}

		@Override
		public Object getItem(int arg0) {

			return null;
		}

		@Override
		public long getItemId(int arg0) {

			return 0;
		}

	}

	/**
	 * The list passed in goes to MyBaseAdapter, but getView reads the outer artiList. The two are
	 * the same list when built in onfinish.
	 */
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {

		public GridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		private TextView toutiao;// 资讯最上面的文本
		private TextView day;
		private TextView mouth;
		private TextView title;
		private TextView body;
		private TextView time;
		private TextView yuedu;
		private TextView pinglun;
		private TextView zhiding;//置顶
		private TextView author;
		private ImageView image;
		private ImageView image1;
		private RelativeLayout ll;
		private View view_line;



		// gridView的item界面
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			view = View.inflate(context, gRes.getLayoutId("zx_gridview_item124"), null);

			image = (ImageView) view.findViewById(gRes.getViewId("item_img"));


			title=(TextView)view.findViewById(gRes.getViewId("title"));
			body=(TextView)view.findViewById(gRes.getViewId("body"));
			time= (TextView)view.findViewById(gRes.getViewId("time"));
			yuedu = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
			view_line=view.findViewById(gRes.getViewId("view_line"));

			// Rows alternate: even positions get the red icon and #ff7257 date, odd ones the blue
			// icon and #31cbff date.
			if (position%2==0){
				image.setImageResource(gRes.getDrawableId("sy24_sjz_hong"));
				time.setTextColor(Color.parseColor("#ff7257"));
			}else {
				image.setImageResource(gRes.getDrawableId("sy24_fsjz_lan"));
				time.setTextColor(Color.parseColor("#31cbff"));
			}


			title.setText(artiList.get(position).title);
			body.setText(artiList.get(position).introduce);
			// The comment count is shown followed by the fixed suffix.
			yuedu.setText(artiList.get(position).comment+"条评论");
		String tame_time =artiList.get(position).addtime;

			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			// addtime is read as seconds since the epoch and multiplied by 1000 for Date's
			// milliseconds. For example, "1000" becomes 1 000 000 ms, formatted as yyyy-MM-dd in
			// the device's time zone.
			long lt = new Long(Long.parseLong(tame_time));
			Date date = new Date(lt * 1000);
			String riqi = simpleDateFormat.format(date);
			time.setText(riqi);



			return view;
		}


	}

	/**
	 * Renders the goods grid from the list passed in. onfinish passes goodsList, which the grid's
	 * click handler also reads.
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
			// Returns the boxed position, not the MallBean.
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new holder and view are made on every call. Nothing is stored on the view for
			// reuse.
			viewHolder viewHolder = new viewHolder();

			View v = View.inflate(context, gRes.getLayoutId("item_index_goods_list124"), null);
			viewHolder.img_ll = (LinearLayout) v.findViewById(gRes.getViewId("ll_bg"));
			viewHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
			viewHolder.price = (TextView) v.findViewById(gRes.getViewId("price"));
			viewHolder.title = (TextView) v.findViewById(gRes.getViewId("title"));
			viewHolder.fans = (TextView) v.findViewById(gRes.getViewId("item_line"));

			ViewGroup.LayoutParams params = viewHolder.thumb.getLayoutParams();
			// Makes the thumbnail a square of half the screen width minus 20 dp. On a 1080 px
			// screen, if 20 dp converts to 60 px, each side is 540 - 60 = 480 px.
			params.height = ScreenUtils.getScreenWidth(context)/2 - Dp2pxUtil.dip2px(context, 20);
			params.width = ScreenUtils.getScreenWidth(context)/2-Dp2pxUtil.dip2px(context, 20);
			viewHolder.thumb.setLayoutParams(params);

			try {

				// Only positions 4 and 5 get the highlighted backgrounds with white text and line.
				// All others get grey titles and red prices.
				if (position == 4) {
					viewHolder.img_ll.setBackgroundResource(gRes.getDrawableId("griditem_bg1"));
					viewHolder.title.setTextColor(Color.parseColor("#ffffff"));
					viewHolder.price.setTextColor(Color.parseColor("#ffffff"));
					viewHolder.fans.setBackgroundColor(Color.parseColor("#ffffff"));
				} else if (position == 5) {
					viewHolder.img_ll.setBackgroundResource(gRes.getDrawableId("griditem_bg2"));
					viewHolder.title.setTextColor(Color.parseColor("#ffffff"));
					viewHolder.price.setTextColor(Color.parseColor("#ffffff"));
					viewHolder.fans.setBackgroundColor(Color.parseColor("#ffffff"));
				} else {
					viewHolder.img_ll.setBackgroundResource(gRes.getDrawableId("griditem_bg"));
					viewHolder.title.setTextColor(Color.parseColor("#555555"));
					viewHolder.price.setTextColor(Color.parseColor("#E51A18"));
					viewHolder.fans.setBackgroundColor(Color.parseColor("#E51A18"));
				}


			}catch (Exception e){
				e.printStackTrace();
			}

			final MallBean enterpriseBean = mList.get(position);
			// A null entry keeps the inflated layout's default text and image.
			if (enterpriseBean != null) {
				Picasso.with(context)
						.load(gRes.valueOf(enterpriseBean.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj")).into(viewHolder.thumb);
				viewHolder.price.setText("¥" + enterpriseBean.price);
				viewHolder.title.setText(enterpriseBean.title);
			}
			return v;
		}
	}

	/**
	 * MallListAdapter fills only img_ll, thumb, price, title and fans.
	 */
	public class viewHolder {
		public TextView tejia;
		public ImageView cart_iv;
		public ImageView logo;
		public TextView address;
		public TextView price;
		public TextView yishou;
		public TextView fans;
		public ImageView store_img;
		public ImageView thumb;
		public LinearLayout ll;
		public TextView hits;
		public TextView zxzx;
		public TextView dianzan;
		public TextView ind;
		public TextView update;
		public TextView storeName;
		public LinearLayout img_ll;
		public LinearLayout show_ll;
		public RelativeLayout item;
		public HorizontalListView horizon_list;

		TextView pinglun;
		TextView time;
		TextView title;
		TextView author;
		ImageView image;

	}

/***************************************************************/
@Override
public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
}
	@Override
			public void onPageSelected(int position) {
			try {
			// The previous dot is reset and the new one highlighted. A previous index with no dot
			// is skipped.
			View oldDot = lldot.getChildAt(oldPosition);
			if (oldDot != null) {
				oldDot.setBackgroundResource(gRes.getDrawableId("btn"));
			}
			// If the new position has no dot, this throws and is caught, and currentItem and
			// oldPosition keep their earlier values.
			lldot.getChildAt(position).setBackgroundResource(gRes.getDrawableId("btn_zs"));
			currentItem = position;
			oldPosition = position;
			} catch (Exception e) {
			e.printStackTrace();
			}
			}


			@Override
			public void onPageScrollStateChanged(int arg0) {
			}


/**
 * Builds one banner page per entry of the list it was given, independent of later changes to the
 * outer lbtList field.
 */
private class MyAdapter extends PagerAdapter {
	private ArrayList<View> mAdView = new ArrayList<View>();
	private Context mContext;
	private List<Def1LbtBean> lbtList;


	public MyAdapter(Context context, List<Def1LbtBean> lbtList) {
		this.mContext = context;
		this.lbtList = lbtList;

	}

	public int getCount() {
		return lbtList.size();
	}

	/**
	 * Pages are keyed by the inflated view itself, which instantiateItem returns.
	 */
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
			public void onClick(View view) {// 跳转网页
				// A click opens the web view only when the entry has a non-empty link. The link
				// goes in as "data" and the entry's title as "title".
				if (lbtList.get(position).image_url != null && !lbtList.get(position).image_url.equals("")) {// 当链接url不为空时跳转到WebView
					Intent it = new Intent(context, WebViewActivty.class);
					it.putExtra("data", lbtList.get(position).image_url);
					it.putExtra("title", lbtList.get(position).title);
					context.startActivity(it);
				}
			}
		});
		Picasso.with(context).
				load(gRes.valueOf(imageUrl)).placeholder(gRes.getDrawableId("default_gg")).
				error(gRes.getDrawableId("default_gg")).into(imageView);

		// Pages are added to the container and kept in mAdView until destroyItem removes them.
		mAdView.add(view);
		container.addView(view);
		return view;

	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the page from both the container and mAdView, so mAdView holds only pages
		// currently attached.
		container.removeView((View) object);
		mAdView.remove(object);
	}
}


}
