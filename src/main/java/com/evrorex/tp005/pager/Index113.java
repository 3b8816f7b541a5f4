/*
 * Builds a scrolling home page inside a pull-to-refresh list whose adapter has no rows, so every
 * section lives in one header view: an ad carousel with page dots, two banner ads, a tools
 * category grid, five fixed category slots, a goods grid and a news list. Each section sends its
 * own request through setRequst with a tag, and onfinish switches on that tag, parses the JSON
 * array with fastjson, then sets an adapter or fills views. onfinish writes into views that
 * initView looks up, and click handlers read whichever list the matching response last stored.
 * Pulling down runs inData again, and every response ends the refresh state.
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
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.CircleTransform;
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
 * Serves as its own refresh listener and as the page-change listener for the carousel. The
 * load-more, page-scrolled and scroll-state callbacks have empty bodies.
 */
public class Index113 extends BasePager implements RefreshListView.OnRefreshListener,
		LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {

	/**
	 * Categories for the tools grid. The zxcate1 response fills it, and both ToolsViewAdapte and
	 * the tools click handler read it directly.
	 */
	private List<CateListBean> cateList;
	private LoopViewPager loopViewPager; // 最上方轮播条
	/**
	 * Carousel entries. initViews seeds it with two blank beans so the pager has pages before the
	 * lbt response replaces the list.
	 */
	private List<Def1LbtBean> lbtList;
	private LinearLayout ll1;
	private int currentItem; // 当前页面
	private int oldPosition = 0; // 记录上一次点的位置

	/**
	 * Header view inflated from pager_index113. It holds every section of the page, because the
	 * list's own adapter reports no rows.
	 */
	private View reFview;
	private RefreshListView refresh_lv;
	private ArrayList<GridView> array;
	private ToolsViewAdapte toolsViewAdapter;
	private GridViewAdapter gridViewAdapter;
	private MyListView sy_news_lv;
	private List<ArticleListBean> artiList;
	private int mPosition;
	private ImageView image1;
	private ImageView image2;
	private ImageView image3;
	private ImageView image4;
	private ImageView image5;
	private TextView title1;
	private TextView title2;
	private TextView title3;
	private TextView title4;
	private TextView title5;
	private TextView intro1;
	private TextView intro2;
	private TextView intro3;
	private TextView intro4;
	private TextView intro5;
	private LinearLayout onclickll1;
	private LinearLayout onclickll2;
	private LinearLayout onclickll3;
	private LinearLayout onclickll4;
	private LinearLayout onclickll5;
	/**
	 * Goods shown in sy_goods_gv. Grid position n maps to entry n, because MallListAdapter shows
	 * every entry in order.
	 */
	private List<MallBean> mallList;
	/**
	 * Category list behind the five fixed slots. Slot n reads entry n-1, so all five slots fill
	 * only when the list has at least five entries.
	 */
	private List<CateListBean> mallCateList;
	private TextView search;
	private ImageView guanggao;
	private ImageView guanggao2;
	private MyGridView sy_goods_gv;
	private ImageButton btn_right;
	private ImageButton qrcode;
	private SharedPrefUtil prefUtil;
	private MyGridView toolsView;
	private int clickIndex = 0;
	private LinearLayout lldot;
	private List<EnterpriseBean> storeList;
	private MyListView sy_stores_lv;
	/**
	 * Title-area overlay whose alpha follows getScrollY. initView sets it to fully transparent.
	 */
	private ImageView image;
	private int itemid;
	/**
	 * Request code for the scanner activity. The result comes back to MainActivity's
	 * onActivityResult with this code.
	 */
	private static final int REQUEST_CODE_SCAN = 0x0000;

	/**
	 * Sends every section's request except mallcateRequest. inData, which initView calls, sends
	 * them all again and adds the mall category request.
	 */
	public Index113(Context context) {
		super(context);
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		// The tools category request is skipped once a list of two or more entries has arrived, so
		// a refresh keeps the existing tools grid.
		if (cateList == null || cateList.size() <= 1) {
			cateRequest();
		}
		GoodsListRequest();
		zxListRequest("", "");
	}

	@Override
	@SuppressLint("NewApi")
	public View initView() {
		prefUtil = new SharedPrefUtil(context, "dianzan");
		View view = View.inflate(context, gRes.getLayoutId("index18"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		// Starts invisible. The scroll listener raises the alpha as the list moves.
		image.setAlpha(0f);
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
		reFview = View.inflate(context, gRes.getLayoutId("pager_index113"), null);
		// Everything the page shows sits in this header, so the whole page scrolls and refreshes
		// together with the list.
		refresh_lv.addHeaderView(reFview);
		ll1 = (LinearLayout) reFview.findViewById(gRes.getViewId("ll1"));
		lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
		// The dot row is still built and updated on page changes, but it stays hidden.
		lldot.setVisibility(View.GONE);
		toolsView = (MyGridView) reFview.findViewById(gRes.getViewId("tools"));
		sy_goods_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_goods_gv"));
		sy_news_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_news_lv"));
		title1 = (TextView) reFview.findViewById(gRes.getViewId("title1"));
		title2 = (TextView) reFview.findViewById(gRes.getViewId("title2"));
		title3 = (TextView) reFview.findViewById(gRes.getViewId("title3"));
		title4 = (TextView) reFview.findViewById(gRes.getViewId("title4"));
		title5 = (TextView) reFview.findViewById(gRes.getViewId("title5"));
		intro1 = (TextView) reFview.findViewById(gRes.getViewId("intro1"));
		intro2 = (TextView) reFview.findViewById(gRes.getViewId("intro2"));
		intro3 = (TextView) reFview.findViewById(gRes.getViewId("intro3"));
		intro4 = (TextView) reFview.findViewById(gRes.getViewId("intro4"));
		intro5 = (TextView) reFview.findViewById(gRes.getViewId("intro5"));
		onclickll1 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll1"));
		onclickll2 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll2"));
		onclickll3 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll3"));
		onclickll4 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll4"));
		onclickll5 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll5"));
		search = (TextView) view.findViewById(gRes.getViewId("search"));
		image1 = (ImageView) reFview.findViewById(gRes.getViewId("image1"));
		image2 = (ImageView) reFview.findViewById(gRes.getViewId("image2"));
		image3 = (ImageView) reFview.findViewById(gRes.getViewId("image3"));
		image4 = (ImageView) reFview.findViewById(gRes.getViewId("image4"));
		image5 = (ImageView) reFview.findViewById(gRes.getViewId("image5"));
		guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
		guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));
		// This order is needed: initViews adds dots to lldot, which is looked up above, and
		// inData's responses write into the views found here.
		initViews(reFview);
		initRefresh_lv();
		inData(mPosition);
		return view;
	}

	/**
	 * Sends all section requests again; each response reaches onfinish under its own tag.
	 * onRefresh calls this for pull-to-refresh.
	 */
	@Override
	public void inData(int position) {
		lbtRequest();// 轮播条
		guangGaoRequest1();
		guangGaoRequest2();
		if (cateList == null || cateList.size() <= 1) {
			cateRequest();
		}
		// Only inData sends the mall category request, so the five slots fill after initView runs,
		// not at construction.
		mallcateRequest();
		GoodsListRequest();
		zxListRequest("", "");
	}

	/**
	 * The adapter reports zero rows, so the list shows only its headers and is used just for
	 * scrolling and pull-to-refresh.
	 */
	private void initRefresh_lv() {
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
		// 设置监听
		refresh_lv.setOnRefreshListener(this);
		refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {
			@SuppressLint("NewApi")
			@Override
			public void onScrollChanged(AbsListView pView, int pFirstVisibleItem, int pVisibleItemCount,
					int pTotalItemCount) {
				// Alpha goes from 0 at the top toward 1 at 500 px of scroll. For example, 250 px
				// gives 0.5.
				image.setAlpha(getScrollY() / 500f);
			}
		});

	}

	/**
	 * Estimates the scroll distance from the first visible child. It treats every row as that
	 * child's height and subtracts one row. For example, first visible position 2, top -30 and
	 * height 100 give 30 + 200 - 100 = 130. With no children it returns 0.
	 */
	public int getScrollY() {
		int scrollY = 0;
		View c = refresh_lv.getChildAt(0);
		if (c == null) {
			// 没有item
		} else {
			int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
			int top = c.getTop();
			scrollY = -top + firstVisiblePosition * c.getHeight() - c.getHeight();
		}
		return scrollY;
	}

	private void initViews(View v) {
		loopViewPager = (LoopViewPager) v.findViewById(gRes.getViewId("pager"));
		RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) loopViewPager.getLayoutParams();
		// Pager height is the screen height divided by 3.15 and truncated. For example, a 1920 px
		// screen gives 609 px.
		linearParams.height = (int) (ScreenUtils.getScreenHeight(context) / 3.15f);
		loopViewPager.setLayoutParams(linearParams);
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);
		// Two blank placeholder beans give the pager and the dot row two entries before real data
		// arrives. Their empty image_url means a click on these pages opens nothing.
		lbtList = new ArrayList<>();
		Def1LbtBean bean = new Def1LbtBean();
		bean.thumb = "";
		bean.image_url = "";
		Def1LbtBean bean1 = new Def1LbtBean();
		bean1.thumb = "";
		bean1.image_url = "";
		lbtList.add(bean);
		lbtList.add(bean1);
		for (Def1LbtBean bean2 : lbtList) {
			ImageView imageView = new ImageView(context);
			imageView.setBackgroundResource(gRes.getDrawableId("btn"));

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(10, 0, 0, 0);
			imageView.setLayoutParams(lp);
			lldot.addView(imageView);
			lldot.setGravity(Gravity.CENTER);
		}
		// Pages are inflated with the application context, while clicks start activities from the
		// outer context.
		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
	}

	/**
	 * Each request method builds parameters and passes them to setRequst with a tag, and onfinish
	 * uses the same tag to pick its branch. The ad slots differ only by itemid: 2 for the
	 * carousel, 7 and 8 for the two banners.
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
	 * Requests mid 21 with pagenum 4; the response fills the news list under the list1 tag.
	 */
	private void zxListRequest(String catid, String keyword) {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("pagenum", "4");
		setRequst(params, "list1");
	}

	/**
	 * Requests mid 16 with pagenum 6; the response fills the goods grid under the goodsList tag.
	 */
	private void GoodsListRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "6");
		setRequst(params, "goodsList");
	}

	/**
	 * Tools categories come from act my_type with mname mall, unlike the slot categories below,
	 * which use act column.
	 */
	private void cateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "1");
		setRequst(params, "zxcate1");
	}

	/**
	 * Uses mid 16, the same mid as the goods list. The response fills the five slots under the
	 * mallcate1 tag.
	 */
	private void mallcateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("mid", "16");
		params.put("ctype", "2");
		setRequst(params, "mallcate1");
	}

	/**
	 * Wires every click handler. The goods and tools grids have no adapter until their lists
	 * arrive, so their item handlers run only when data is present.
	 */
	@Override
	public void setOnclick() {
		// Slots 1 to 5 open MallList with entries 0 to 4 of mallCateList. A list too short for the
		// slot throws inside the try and shows the same no-data toast as a null list.
		onclickll1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (mallCateList == null) {
						alertToast("抱歉，暂无相关数据");
					} else {
						Intent intent = new Intent(context, MallList.class);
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
						Intent intent = new Intent(context, MallList.class);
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
						Intent intent = new Intent(context, MallList.class);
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
						Intent intent = new Intent(context, MallList.class);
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
		onclickll5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (mallCateList == null) {
						alertToast("抱歉，暂无相关数据");
					} else {
						Intent intent = new Intent(context, MallList.class);
						intent.putExtra("id", mallCateList.get(4).catid);
						intent.putExtra("name", mallCateList.get(4).catname);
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
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent = new Intent(context, MallShow.class);
				// Grid position indexes mallList directly, matching the order MallListAdapter
				// shows.
				intent.putExtra("id", mallList.get(arg2).itemid);
				context.startActivity(intent);
			}
		});
		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			private CateListBean goodsBean;

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Sends typeid under mycatid, whereas the slots send catid under id. The grid
				// shows at most four cells, so arg2 stays below four.
				goodsBean = cateList.get(arg2);
				if (goodsBean != null) {
					Intent mIntent = new Intent(context, MallList.class);
					mIntent.putExtra("mycatid", goodsBean.typeid);
					mIntent.putExtra("name", goodsBean.typename);
					context.startActivity(mIntent);
				}
			}
		});
		qrcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// context has to be a MainActivity here; any other Context type makes the cast
				// throw.
				Intent intent = new Intent(context, CaptureActivity.class);
				((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);
			}
		});
		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, Center_Index.class);
				context.startActivity(intent);
			}
		});
		sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				try {
					Intent intent = new Intent(context, ArticleShow.class);
					// catid is sent empty. A failed lookup only prints the stack trace.
					intent.putExtra("id", artiList.get(arg2).itemid);
					intent.putExtra("catid", "");
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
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

	/**
	 * Picks a branch by the tag given to setRequst. Most branches replace a section only when the
	 * parsed list is non-empty and otherwise leave the old views in place.
	 */
	@Override
	protected void onfinish(String content, String threadName) {
		if (threadName.equals("lbt")) {
			try {
				lbtList = JSON.parseArray(content, Def1LbtBean.class);
				if (lbtList != null && lbtList.size() > 0) {
					// Old dots are removed first, so the row ends with one dot per carousel entry.
					lldot.removeAllViews();
					loopViewPager.isStop = false;
					for (Def1LbtBean bean2 : lbtList) {
						ImageView imageView = new ImageView(context);
						imageView.setBackgroundResource(gRes.getDrawableId("btn"));

						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						lp.setMargins(10, 0, 0, 0);
						imageView.setLayoutParams(lp);
						lldot.addView(imageView);
						lldot.setGravity(Gravity.CENTER);
					}

					// The timer task is stopped before the new adapter is set; isStop was cleared
					// above.
					loopViewPager.stopImageTimerTask();

					loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (threadName.equals("guangGao1")) {
			try {
				// This local list shadows the field, so a banner response never overwrites
				// carousel data, and the click listener captures it. An empty or unparsable
				// response throws on get(0), and the catch only prints it, leaving the banner as
				// it was.
				final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj")).into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Only a non-empty image_url opens WebViewActivty. The URL is passed as
						// data, together with the title.
						if(lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")){
							Intent it = new Intent(context,WebViewActivty.class);
							it.putExtra("data",lbtList.get(0).image_url);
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
				// Same handling as the first banner, but it fills guanggao2 from the itemid 8
				// response.
				final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj")).into(guanggao2);
				guanggao2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if(lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")){
							Intent it = new Intent(context,WebViewActivty.class);
							it.putExtra("data",lbtList.get(0).image_url);
							it.putExtra("title", lbtList.get(0).title);
							context.startActivity(it);
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (threadName.equals("zxcate1")) {
			cateList = JSON.parseArray(content, CateListBean.class);
			if (cateList != null && cateList.size() > 0) {
				for(int i = 0;i<cateList.size();i++){
					if(i>3){
						cateList.remove(i);
					}
				}
				// ToolsViewAdapte reads cateList directly and caps its count at four.
				toolsViewAdapter = new ToolsViewAdapte();
				toolsView.setAdapter(toolsViewAdapter);
			}
		} else if (threadName.equals("mallcate1")) {
			mallCateList = JSON.parseArray(content, CateListBean.class);
			if (mallCateList != null && mallCateList.size() > 0) {
				setData(mallCateList);
			}
		} else if (threadName.equals("list1")) {
			List<ArticleListBean> newArtiList = JSON.parseArray(content, ArticleListBean.class);
			if (newArtiList != null && newArtiList.size() > 0) {
				artiList = newArtiList;
				gridViewAdapter = new GridViewAdapter(artiList, context);
				sy_news_lv.setAdapter(gridViewAdapter);
			} else {
				// Only the news list shows a toast on an empty result; the other sections stay
				// silent.
				alertToast("抱歉，暂无相关数据");
			}
		}else if (threadName.equals("goodsList")) {
			List<MallBean> newMallList = null;
			try {
				// A parse failure leaves mallList at its previous value, so the grid keeps its
				// last goods.
				newMallList = JSON.parseArray(content, MallBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (newMallList != null && newMallList.size() > 0) {
				mallList = newMallList;
				MallListAdapter jiListAdapter = new MallListAdapter(mallList);
				sy_goods_gv.setAdapter(jiListAdapter);
			}
		}
		// Runs after every branch, so the refresh header closes when the first response arrives,
		// not the last.
		refresh_lv.onRefreshComplete();
	}

	/**
	 * Fills the five slots by fixed index in three passes: titles, then intros, then images. A
	 * short list throws at the first missing index, and the catch skips everything after it. With
	 * three entries, titles 1 to 3 are set and no intro or image is.
	 */
	private void setData(List<CateListBean> mCateList2) {
		try {
			title1.setText(mCateList2.get(0).catname);
			title2.setText(mCateList2.get(1).catname);
			title3.setText(mCateList2.get(2).catname);
			title4.setText(mCateList2.get(3).catname);
			title5.setText(mCateList2.get(4).catname);
			intro1.setText(mCateList2.get(0).introduce);
			intro2.setText(mCateList2.get(1).introduce);
			intro3.setText(mCateList2.get(2).introduce);
			intro4.setText(mCateList2.get(3).introduce);
			intro5.setText(mCateList2.get(4).introduce);
			// Each slot image is resized to 200 by 200 and passed through CircleTransform, with
			// defaultbj shown while loading and on error.
			Picasso.with(context).load(gRes.valueOf(mCateList2.get(0).thumb)).resize(200, 200).transform(new CircleTransform())
					.placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image1);
			Picasso.with(context).load(gRes.valueOf(mCateList2.get(1).thumb)).resize(200, 200).transform(new CircleTransform())
					.placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image2);
			Picasso.with(context).load(gRes.valueOf(mCateList2.get(2).thumb)).resize(200, 200).transform(new CircleTransform())
					.placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image3);
			Picasso.with(context).load(gRes.valueOf(mCateList2.get(3).thumb)).resize(200, 200).transform(new CircleTransform())
					.placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image4);
			Picasso.with(context).load(gRes.valueOf(mCateList2.get(4).thumb)).resize(200, 200).transform(new CircleTransform())
					.placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image5);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * Moves the highlight: the old dot goes back to btn, the new dot gets btn_cur, and both
	 * trackers record the new position. If position has no matching dot, getChildAt returns null
	 * and the catch swallows the error.
	 */
	@Override
	public void onPageSelected(int position) {
		try {
			// 当页面改变后,修改lldot内的,按钮的背景
			// 当前原点背景
			View oldDot = lldot.getChildAt(oldPosition);
			if (oldDot != null) {
				oldDot.setBackgroundResource(gRes.getDrawableId("btn"));
			}
			lldot.getChildAt(position).setBackgroundResource(gRes.getDrawableId("btn_cur"));
			// 记录当前的位置
			currentItem = position;
			// 记录老的位置,为了把它变成从前的灰色背景
			oldPosition = position;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * Pull-to-refresh runs inData again; onfinish ends the refresh state.
	 */
	@Override
	public void onRefresh() {
		inData(mPosition);
	}

	@Override
	public void onLoadMore() {
	}

	class hoder {
		GridView gv;
		GridView gv1;
	}

	/**
	 * Inflates a new cell on every call without reusing convertView. A null or empty thumb shows
	 * mallquantu1 directly; otherwise Picasso loads the thumb, with mallquantu1 as placeholder and
	 * error image.
	 */
	class ToolsViewAdapte extends BaseAdapter {
		private TextPaint tp;

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("index_tools_item112"), null);
			LinearLayout layout = (LinearLayout) view.findViewById(gRes.getViewId("rl"));
			TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
			ImageView img = (ImageView) view.findViewById(gRes.getViewId("img"));
			String thumb = cateList.get(position).thumb;
			if (thumb != null) {
				if (thumb.equals("")) {
					img.setImageResource(gRes.getDrawableId("mallquantu1"));
				} else {
					Picasso.with(context).load(gRes.valueOf(thumb)).placeholder(gRes.getDrawableId("mallquantu1"))
							.error(gRes.getDrawableId("mallquantu1")).into(img);
				}
			} else {
				img.setImageResource(gRes.getDrawableId("mallquantu1"));
			}
			name.setText(cateList.get(position).typename);
			return view;
		}

		@Override
		public int getCount() {
			// Shows at most four cells: seven categories give four, three give three.
			return cateList.size() > 4 ? 4 : cateList.size();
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
	 * Shows categories starting at index 3, at most three of them. A list of 5 gives 2 cells
	 * (indexes 3 and 4), and a list of 8 gives 3 cells (indexes 3 to 5).
	 */
	class IndexGridViewAdapter extends BaseAdapter {
		List<CateListBean> mCateList;
		private View inflate;

		public IndexGridViewAdapter(List<CateListBean> mCateList) {
			this.mCateList = mCateList;
		}

		@Override
		public int getCount() {
			return mCateList.size() - 3 >= 3 ? 3 : mCateList.size() - 3;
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
			inflate = View.inflate(context, gRes.getLayoutId("item_index_goods_cate15"), null);
			ImageView thumb = (ImageView) inflate.findViewById(gRes.getViewId("thumb2"));
			TextView mtitile = (TextView) inflate.findViewById(gRes.getViewId("mtitile"));
			TextView mintro = (TextView) inflate.findViewById(gRes.getViewId("mintro"));
			// position + 3 maps cell 0 to entry 3.
			mtitile.setText(mCateList.get(position + 3).catname);
			mintro.setText(mCateList.get(position + 3).introduce);
			Picasso.with(context).load(gRes.valueOf(mCateList.get(position + 3).thumb)).resize(200, 200)
					.transform(new CircleTransform()).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj"))
					.into(thumb);
			return inflate;
		}
	}

	/**
	 * Carousel pages built from the bean list given at construction. onfinish creates a new
	 * adapter for each lbt response with entries.
	 */
	private class MyAdapter extends PagerAdapter {
		private ArrayList<View> mAdView = new ArrayList<>();
		private Context mContext;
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
			// instantiateItem returns the page view itself, so a page matches only by identity.
			return view == obj;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// position is final, so the click listener below reads the entry for this page.
			String imageUrl = lbtList.get(position).getThumb();
			View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
			ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(lbtList.get(position).image_url != null && !lbtList.get(position).image_url.equals("")){
						Intent it = new Intent(context,WebViewActivty.class);
						it.putExtra("data",lbtList.get(position).image_url);
						it.putExtra("title", lbtList.get(position).title);
						context.startActivity(it);
					}
				}
			});

			// default_gg is shown while loading and on error.
			Picasso.with(context).load(gRes.valueOf(imageUrl)).placeholder(gRes.getDrawableId("default_gg"))
					.error(gRes.getDrawableId("default_gg")).into(imageView);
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
	 * Holds view references for a row. MallListAdapter fills only thumb, price and title, with a
	 * new holder per row.
	 */
	public class viewHolder {
		public TextView ind;
		public TextView tejia;
		public ImageView thumb;
		public TextView price;
		public TextView hits;
		public TextView zxzx;
		public TextView storeName;
		public TextView fans;
		public TextView yishou;
		public TextView update;
		public TextView dianzan;
		public ImageView logo;
		public TextView address;
		public ImageView store_img;
		public MyGridView item_gv;
		public HorizontalListView horizon_list;
		public ImageView goods_img;
		public LinearLayout ll;
		ImageView image;
		TextView title;
		TextView pinglun;
		TextView time;
		TextView author;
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
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a new row on every call. A null entry leaves the row as the layout defines it.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			viewHolder viewHolder = new viewHolder();
			View v = View.inflate(context, gRes.getLayoutId("item_index_goods_list113"), null);// 元素
			viewHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
			viewHolder.price = (TextView) v.findViewById(gRes.getViewId("price"));
			viewHolder.title = (TextView) v.findViewById(gRes.getViewId("title"));
			MallBean enterpriseBean = mList.get(position);
			if (enterpriseBean != null) {
				Picasso.with(context).load(gRes.valueOf(enterpriseBean.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj")).into(viewHolder.thumb);
				// The price gets a ¥ prefix. Concatenating the title with an empty string turns a
				// null title into the text null.
				viewHolder.price.setText("¥" + enterpriseBean.price);
				viewHolder.title.setText("" + enterpriseBean.title);
			}
			return v;
		}
	}

	/**
	 * Row views for the news list. Rows read the outer artiList, the same list onfinish passed to
	 * the constructor, and the view fields are reassigned on every getView call.
	 */
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
		private TextView title;
		private TextView pinglun;
		private TextView time;
		private TextView author;
		private ImageView image;
		private ImageView image1;
		private LinearLayout ll;
		private TextView zhiding;
		private TextView yuedu;
		private TextView body;

		public GridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item113"), null);
			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			body = (TextView) view.findViewById(gRes.getViewId("body"));
			time = (TextView) view.findViewById(gRes.getViewId("time"));
			yuedu = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
			// A missing or empty thumb skips loading, so the image keeps whatever the layout
			// shows.
			if (artiList.get(position).thumb != null && !artiList.get(position).thumb.equals("")) {
				Picasso.with(context).load(gRes.valueOf(artiList.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj")).into(image);
			}
			title.setText(artiList.get(position).title);
			body.setText(artiList.get(position).introduce);
			// The comment count goes into the copyfrom view with a 评论 suffix.
			yuedu.setText(artiList.get(position).comment + "评论");

			// addtime holds seconds since the epoch. It is parsed as a long and multiplied by 1000
			// for Date, so 1500 becomes 1500000 ms, then formatted as yyyy-MM-dd in the default
			// time zone. A non-numeric value throws NumberFormatException out of getView.
			String addtime = artiList.get(position).addtime;
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date(Long.parseLong(addtime) * 1000);
			String formatTime = format.format(date);
			time.setText(formatTime);
			return view;
		}

	}
}
