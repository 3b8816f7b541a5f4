/*
 * Builds a home screen page: a pull-to-refresh list whose only content is one header view holding
 * an ad carousel with page dots, two single ad banners, four category tiles, a goods list, a news
 * list and two featured stores. Each data source is fetched by building request parameters and
 * passing them to setRequst with a tag name. The response comes back to onfinish with that same
 * name, which parses the JSON with fastjson and fills the matching views. The lists filled there
 * (cateList, storeList, mallList, artiList) are the ones the click listeners from setOnclick index
 * into, so a click before its response has arrived finds no data. A pull to refresh calls inData,
 * which sends the requests again.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.evrorex.tp005.utils.CircleTransform;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.ScreenUtils;
import com.evrorex.tp005.utils.SharedPrefUtil;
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
import java.util.List;

/**
 * 资讯
 */
public class Index118 extends BasePager implements RefreshListView.OnRefreshListener,
        LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {
	/**
	 * Pull-to-refresh list whose rows are empty; all visible content is the header view added in
	 * initView.
	 */
	private RefreshListView refresh_lv;
	private LinearLayout lldot;
	/**
	 * Rebuilt on every successful news response so that it reads the latest artiList.
	 */
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private int currentItem;
	/**
	 * Index of the dot currently drawn as selected; onPageSelected resets that dot before marking
	 * the new one.
	 */
	private int oldPosition;
	/**
	 * Carousel entries. initViews fills it with two blank entries, and the "lbt" response replaces
	 * the whole list.
	 */
	private List<Def1LbtBean> lbtList;
	/**
	 * Latest non-empty news list. The news adapter, the news click listener and the title rotation
	 * all read it by position.
	 */
	private List<ArticleListBean> artiList;
	private ImageView guanggao;
	private ImageView guanggao2;
	private int mPosition;
	private TextView text;
	private LoopViewPager loopViewPager;
	private Animation animation;
	private View reFview;

	private TextView search;
	private ImageView image;
	private ImageButton btn_right, qrcode;

	private ArrayList<GridView> array;
	private ImageView img1, img2, img3, img4, company_logo1, company_logo2, goods_img1, goods_img2, goods_img3,
			goods_img4;
	private TextView name1, name2, name3, name4, company_name1, company_name2, company_news1, company_news2;
    private SharedPrefUtil prefUtil;

    /**
     * Category list from the "zxcate1" response. While it is null or has at most one entry, inData
     * requests it again.
     */
    private List<CateListBean> cateList;
	private List<MallBean> mallList;
	private List<EnterpriseBean> storeList;
	private List<CateListBean> mallCateList;
	/**
	 * Created on the thread that builds this page; it schedules the repeating news-title task.
	 */
	private Handler mHandler = new Handler();
	private MyListView sy_goods_gv, sy_news_lv;
	private LinearLayout lbtext, class_ll1, class_ll2, class_ll3, class_ll4, store1, store2;

	/**
	 * Index of the news title the rotation task shows next. It wraps back to 0 after the last
	 * entry of artiList.
	 */
	private int lbindex = 0;
	/**
	 * Starts true and is set to false once the first non-empty news response has started the
	 * rotation task, so later refreshes do not schedule a second copy.
	 */
	private boolean islubo = true;
	/**
	 * Passed to startActivityForResult for the scanner, so the hosting activity can recognise the
	 * scan result by this code.
	 */
	private static final int REQUEST_CODE_SCAN = 0;
    /**
     * Sends every data request again. The category request is skipped once more than one category
     * is loaded. The store request is sent here but not from the constructor.
     */
    @Override
    public void inData(int position) {
        lbtRequest();
        guangGaoRequest1();
        guangGaoRequest2();
        if (cateList == null || cateList.size() <= 1) {
            cateRequest();
        }
        GoodsListRequest();
        zxListRequest("", "");
        storeListRequest();

    }

	/**
	 * Sends the carousel, banner, category, goods and news requests as soon as the page is
	 * created. initView later calls inData, which sends them again together with the store
	 * request.
	 */
	public Index118(Context context) {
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

    /**
     * Inflates the page layout and the header layout, looks up every view, and then sets up the
     * carousel and the empty list. Only after that does it request data, so that the response
     * handlers find their target views already in place.
     */
    @SuppressLint("NewApi")
    @Override
    public View initView() {
		// Preference store opened under a fixed name; it is not read anywhere else in this class.
		prefUtil = new SharedPrefUtil(context, "dianzan");
        View view = View.inflate(context, gRes.getLayoutId("index18_1"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
		search = (TextView) view.findViewById(gRes.getViewId("search"));
		// 轮播图，分类图标的布局加载
		reFview = View.inflate(context, gRes.getLayoutId("pager_index118"), null);
		// The header is the only real content of the list. Adding it before setAdapter in
		// initRefresh_lv lets the list show it above zero data rows.
		refresh_lv.addHeaderView(reFview);
		sy_goods_gv = (MyListView) reFview.findViewById(gRes.getViewId("sy_goods_gv"));
		sy_news_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_news_lv"));
		lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
		class_ll1 = (LinearLayout) reFview.findViewById(gRes.getViewId("class_ll1"));
		class_ll2 = (LinearLayout) reFview.findViewById(gRes.getViewId("class_ll2"));
		class_ll3 = (LinearLayout) reFview.findViewById(gRes.getViewId("class_ll3"));
		class_ll4 = (LinearLayout) reFview.findViewById(gRes.getViewId("class_ll4"));
		store1 = (LinearLayout) reFview.findViewById(gRes.getViewId("store1"));
		store2 = (LinearLayout) reFview.findViewById(gRes.getViewId("store2"));
		name1 = (TextView) reFview.findViewById(gRes.getViewId("name1"));
		name2 = (TextView) reFview.findViewById(gRes.getViewId("name2"));
		name3 = (TextView) reFview.findViewById(gRes.getViewId("name3"));
		name4 = (TextView) reFview.findViewById(gRes.getViewId("name4"));

		company_name1 = (TextView) reFview.findViewById(gRes.getViewId("company_name1"));
		company_name2 = (TextView) reFview.findViewById(gRes.getViewId("company_name2"));
		company_news1 = (TextView) reFview.findViewById(gRes.getViewId("company_news1"));
		company_news2 = (TextView) reFview.findViewById(gRes.getViewId("company_news2"));

		img1 = (ImageView) reFview.findViewById(gRes.getViewId("img1"));
		img2 = (ImageView) reFview.findViewById(gRes.getViewId("img2"));
		img3 = (ImageView) reFview.findViewById(gRes.getViewId("img3"));
		img4 = (ImageView) reFview.findViewById(gRes.getViewId("img4"));
		company_logo1 = (ImageView) reFview.findViewById(gRes.getViewId("company_logo1"));
		company_logo2 = (ImageView) reFview.findViewById(gRes.getViewId("company_logo2"));
		goods_img1 = (ImageView) reFview.findViewById(gRes.getViewId("goods_img1"));
		goods_img2 = (ImageView) reFview.findViewById(gRes.getViewId("goods_img2"));
		goods_img3 = (ImageView) reFview.findViewById(gRes.getViewId("goods_img3"));
		goods_img4 = (ImageView) reFview.findViewById(gRes.getViewId("goods_img4"));

		guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
		guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));

		// initViews needs lldot, which is looked up just above, to add the dots for the
		// placeholder carousel pages.
		initViews(reFview);
		initRefresh_lv();

		// Fires the requests only after all views exist, because onfinish writes directly into
		// them.
		inData(mPosition);

		return view;
	}

	/**
	 * Gives the list an adapter with zero rows, so the header is the only thing it scrolls. A pull
	 * triggers onRefresh on this page.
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

	}

	/**
	 * Estimates how far the list has scrolled in pixels. It assumes all rows are as tall as the
	 * first visible child, and returns 0 while the list has no children.
	 */
	public int getScrollY() {
		View c = refresh_lv.getChildAt(0);
		if (c == null) {
			return 0;
		}

		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
		int top = c.getTop();

		// Example: with first visible position 2, child height 100 and child top -30, the result
		// is 30 + 200 - 100 = 130. The single row height is subtracted once, which keeps the
		// header at position 0 out of the count.
		return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
	}

	/** 初始化UI */
	private void initViews(View view) {
		/**
		 * 广告
		 */
		loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
		// The cast needs the pager's parent in the layout to be a RelativeLayout, otherwise it
		// throws ClassCastException.
		RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) loopViewPager.getLayoutParams();

		// Sets the carousel height to a fixed share of the screen height. For example, a
		// 1920-pixel screen gives 1920 / 3.15 = 609.5, truncated to 609.
		linearParams.height = (int) (ScreenUtils.getScreenHeight(context) / 3.15F);

		loopViewPager.setLayoutParams(linearParams);

		// Keeps two pages on each side alive, so swiping between nearby banners does not
		// re-inflate them.
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);
		// Two blank placeholder entries give the carousel two pages and two dots until the "lbt"
		// response replaces them.
		lbtList = new ArrayList<Def1LbtBean>();
		Def1LbtBean zxLbtBean = new Def1LbtBean();
		zxLbtBean.thumb = "";
		zxLbtBean.image_url = "";
		Def1LbtBean zxLbtBean1 = new Def1LbtBean();
		zxLbtBean1.thumb = "";
		zxLbtBean1.image_url = "";
		lbtList.add(zxLbtBean);
		lbtList.add(zxLbtBean1);
		// Adds one dot per carousel entry, each 10 pixels from the previous one. onPageSelected
		// later switches the dot's background between the two drawables.
		for (Def1LbtBean def1LbtBean : lbtList) {
			ImageView imageView = new ImageView(context);
			imageView.setBackgroundResource(gRes.getDrawableId("btn"));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(10, 0, 0, 0);
			imageView.setLayoutParams(lp);
			lldot.addView(imageView);
			lldot.setGravity(Gravity.CENTER);
		}

		// The adapter holds the same list object as the field. Its page count is the list size.
		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));

	}

	/**
	 * Carousel request. Its response is handled under the tag "lbt".
	 */
	private void lbtRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "2");
		setRequst(params, "lbt");

	}

	/**
	 * First single ad banner. The "guangGao1" branch of onfinish fills guanggao from it.
	 */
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
	 * 资讯请求
	 */
	private void zxListRequest(String catid, String keyword) {
		// The catid and keyword arguments are not added to the parameters. The request asks for 10
		// entries, and the "list1" branch handles the result.
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("pagenum", "10");
		setRequst(params, "list1");

	}

	/**
	 * 企业请求
	 */
	private void storeListRequest() {
		// Requests the first page of 10 stores. The "storeList1" branch shows only the first two
		// of them.
		RequestParams params = new RequestParams();
		params.put("act", "list_store");
		params.put("page", "1");
		params.put("pagenum", "10");
		setRequst(params, "storeList1");

	}

	/**
	 * 商品列表请求
	 */
	private void GoodsListRequest() {
		// Goods request for 10 entries. The "goodsList" branch shows the result in sy_goods_gv.
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "10");

		setRequst(params, "goodsList");

	}

    /**
     * 获取商品分类
     */
    private void cateRequest() {
        // Category request limited to 6 entries. The four tiles show the first four of them.
        RequestParams params = new RequestParams();
        params.put("act", "my_type");
        params.put("mname", "mall");
        params.put("ctype", "1");
        params.put("pagenum", "6");

        setRequst(params, "zxcate1");
    }


    /**
     * Wires the clicks on tiles, stores, list rows and toolbar buttons. Each handler reads the
     * shared data lists only at click time, so it always uses the latest response.
     */
    @Override
    public void setOnclick() {

        // 商品分类点击listener
        class_ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Tile 1 opens the mall list for the first category. Before the category
                    // response, or with fewer entries, get throws, the exception is caught, and
                    // the click does nothing. Tiles 2 to 4 do the same with indexes 1 to 3.
                    Intent mIntent = new Intent(context, MallList.class);
                    mIntent.putExtra("mycatid", cateList.get(0).typeid);
                    mIntent.putExtra("name", cateList.get(0).typename);
                    context.startActivity(mIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        class_ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent mIntent = new Intent(context, MallList.class);
                    mIntent.putExtra("mycatid", cateList.get(1).typeid);
                    mIntent.putExtra("name", cateList.get(1).typename);
                    context.startActivity(mIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        class_ll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent mIntent = new Intent(context, MallList.class);
                    mIntent.putExtra("mycatid", cateList.get(2).typeid);
                    mIntent.putExtra("name", cateList.get(2).typename);
                    context.startActivity(mIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        class_ll4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent mIntent = new Intent(context, MallList.class);
                    mIntent.putExtra("mycatid", cateList.get(3).typeid);
                    mIntent.putExtra("name", cateList.get(3).typename);
                    context.startActivity(mIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 推荐企业 店铺 点击listener
        store1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Store 1 opens the first store's detail by its userid. A click before the store
                // response is caught and ignored, as for the tiles.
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
        /*
        * 商品展示 listener
        * */
        sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position maps directly to mallList, because the goods list has no header
                // rows and its adapter holds the same list object.
                Intent intent = new Intent(context, MallShow.class);
                intent.putExtra("id", mallList.get(position).itemid);
                context.startActivity(intent);
            }
        });
        /*
        * 二维码扫描 listener
        * */
        qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the scanner through MainActivity so its result is delivered to that
                // activity. This requires the page's context to be a MainActivity instance.
                Intent intent = new Intent(context, CaptureActivity.class);
                ((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        });
        /*
        * 个人中心 listener
        * */
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Center_Index.class);
                context.startActivity(intent);
            }
        });
        /*
        * 资讯 listener
        * */
        sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Opens the article at the clicked row, passing an empty catid. Failures such
                    // as an empty artiList are caught.
                    Intent intent = new Intent(context, ArticleShow.class);
                    intent.putExtra("id", artiList.get(position).itemid);
                    intent.putExtra("catid", "");
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        /**
         * 搜索点击
         */
        search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, SerchFylist.class);
                context.startActivity(intent);
            }
        });


    }

	/**
	 * Handles every response by its tag name. Each branch parses the content and updates only its
	 * own views and lists. A branch that fails keeps whatever it had already set before the
	 * failure.
	 */
	@Override
	protected void onfinish(String content, String threadName) {
		if (threadName.equals("lbt")) {
			try {
				// Replaces the field with the parsed list, even when it is null or empty; the dots
				// and the adapter are rebuilt only when there is at least one entry.
				lbtList = JSON.parseArray(content, Def1LbtBean.class);
				if (lbtList != null && lbtList.size() > 0) {
					// Clears the dots from the placeholder or earlier entries before adding one
					// dot per new entry. This keeps the dot count equal to the page count.
					lldot.removeAllViews();

					loopViewPager.isStop = false;
					for (Def1LbtBean def1LbtBean : lbtList) {
						ImageView imageView = new ImageView(context);
						imageView.setBackgroundResource(gRes.getDrawableId("btn"));
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						lp.setMargins(10, 0, 0, 0);
						imageView.setLayoutParams(lp);
						lldot.addView(imageView);
						lldot.setGravity(Gravity.CENTER);
					}
					// Stops the pager's timer before swapping the adapter. Afterwards the pager
					// shows pages from the new list.
					loopViewPager.stopImageTimerTask();
					loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (threadName.equals("guangGao1")) {
			try {
				// A local list that shadows the carousel field, so this banner's data does not
				// change the carousel. The click listener captures it.
				final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);

				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg")) // 加载时显示的图片
						.error(gRes.getDrawableId("default_gg"))// 加载出错时显示的图片
				.into(guanggao);

				guanggao.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The banner opens a web page only when its entry has a non-empty
						// image_url; otherwise a click does nothing.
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
				final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);

				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg")) // 加载时显示的图片
						.error(gRes.getDrawableId("default_gg"))// 加载出错时显示的图片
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
			// Not wrapped in try: a parse failure here escapes onfinish before onRefreshComplete
			// runs.
			cateList = JSON.parseArray(content, CateListBean.class);
			if (cateList != null && cateList.size() > 0) {
				for (int i = 0; i < cateList.size(); i++) {
					if (i > 4)
						cateList.remove(i);
				}

				// Needs at least four categories. With only two, img1 and img2 are loaded, get(2)
				// throws, the exception is caught and none of the four names are set.
				try {
					Picasso.with(context).load(MCResource.valueOf(cateList.get(0).thumb))
							.placeholder(gRes.getDrawableId("mallquantu2")) // 加载时显示的图片
							.error(gRes.getDrawableId("mallquantu2"))// 加载出错时显示的图片
					.into(img1);

					Picasso.with(context).load(MCResource.valueOf(cateList.get(1).thumb))
							.placeholder(gRes.getDrawableId("mallquantu2")) // 加载时显示的图片
							.error(gRes.getDrawableId("mallquantu2"))// 加载出错时显示的图片
					.into(img2);
					Picasso.with(context).load(MCResource.valueOf(cateList.get(2).thumb))
							.placeholder(gRes.getDrawableId("mallquantu2")) // 加载时显示的图片
							.error(gRes.getDrawableId("mallquantu2"))// 加载出错时显示的图片
					.into(img3);
					Picasso.with(context).load(MCResource.valueOf(cateList.get(3).thumb))
							.placeholder(gRes.getDrawableId("mallquantu2")) // 加载时显示的图片
							.error(gRes.getDrawableId("mallquantu2"))// 加载出错时显示的图片
					.into(img4);

					name1.setText(cateList.get(0).typename);
					name2.setText(cateList.get(1).typename);
					name3.setText(cateList.get(2).typename);
					name4.setText(cateList.get(3).typename);

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		} else if (threadName.equals("list1")) {
			// The news list is replaced only on a non-empty result. An empty or null result keeps
			// the previous list and shows a toast instead.
			List<ArticleListBean> news = JSON.parseArray(content, ArticleListBean.class);
			if (news != null && news.size() > 0) {
				artiList = news;

                // Schedules the title rotation 3000 ms after the first non-empty news response,
                // and only then, because of islubo.
                if (islubo) {
                    mHandler.postDelayed(mImageTimerTask, 3000); // 每三秒钟发消息
                    islubo = false;
                }

				// A new adapter over artiList, so the rows and the click listener read the same
				// list.
				gridViewAdapter = new GridViewAdapter<>(artiList, context);
				sy_news_lv.setAdapter(gridViewAdapter);

			} else {
				alertToast("抱歉，暂无相关数据");

			}

		}

		else if (threadName.equals("goodsList")) {
			List<MallBean> goods = null;
			try {
				// A parse failure is caught. Then, as with an empty result, the previous mallList
				// stays in use.
				goods = JSON.parseArray(content, MallBean.class);

			} catch (Exception e) {
				e.printStackTrace();
			}

			// A new adapter is set only on a non-empty result, keeping mallList and the visible
			// list in step.
			if (goods != null && goods.size() > 0) {
				mallList = goods;
				MallListAdapter jiListAdapter = new MallListAdapter(mallList);
				sy_goods_gv.setAdapter(jiListAdapter);
			}

		} else if (threadName.equals("storeList1")) {
			try {
				// The layout needs at least two stores, each with at least two entries in
				// mall_thumb. At the first missing entry the remaining views keep their previous
				// content.
				storeList = JSON.parseArray(content, EnterpriseBean.class);

				// Store logos are scaled to 200 by 200 pixels and cropped by CircleTransform
				// before being shown.
				Picasso.with(context).load(MCResource.valueOf(storeList.get(0).thumb)).resize(200, 200)
						.transform(new CircleTransform())
						.placeholder(gRes.getDrawableId("defaultbj")) // 加载时显示的图片
						.error(gRes.getDrawableId("defaultbj"))// 加载出错时显示的图片
				.into(company_logo1);
				Picasso.with(context).load(MCResource.valueOf(storeList.get(1).thumb)).resize(200, 200)
						.transform(new CircleTransform())
						.placeholder(gRes.getDrawableId("defaultbj")) // 加载时显示的图片
						.error(gRes.getDrawableId("defaultbj"))// 加载出错时显示的图片
				.into(company_logo2);

				company_name1.setText(storeList.get(0).company);
				company_name2.setText(storeList.get(1).company);

				company_news1.setText(storeList.get(0).new_title);
				company_news2.setText(storeList.get(1).new_title);

				// The four goods images are two per store: goods_img1 and goods_img2 come from the
				// first store, goods_img3 and goods_img4 from the second.
				Picasso.with(context).load(MCResource.valueOf(storeList.get(0).mall_thumb.get(0).thumb))
						.placeholder(gRes.getDrawableId("defaultbj")) // 加载时显示的图片
						.error(gRes.getDrawableId("defaultbj"))// 加载出错时显示的图片
				.into(goods_img1);

				Picasso.with(context).load(MCResource.valueOf(storeList.get(0).mall_thumb.get(1).thumb))
						.placeholder(gRes.getDrawableId("defaultbj")) // 加载时显示的图片
						.error(gRes.getDrawableId("defaultbj"))// 加载出错时显示的图片
				.into(goods_img2);

				Picasso.with(context).load(MCResource.valueOf(storeList.get(1).mall_thumb.get(0).thumb))
						.placeholder(gRes.getDrawableId("defaultbj")) // 加载时显示的图片
						.error(gRes.getDrawableId("defaultbj"))// 加载出错时显示的图片
				.into(goods_img3);

				Picasso.with(context).load(MCResource.valueOf(storeList.get(1).mall_thumb.get(1).thumb))
						.placeholder(gRes.getDrawableId("defaultbj")) // 加载时显示的图片
						.error(gRes.getDrawableId("defaultbj"))// 加载出错时显示的图片
				.into(goods_img4);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// Reached after every branch that does not throw, whatever the tag. The refresh state can
		// therefore end as soon as any one of the responses arrives.
		refresh_lv.onRefreshComplete();

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * Moves the selected look from the previous dot to the dot at the new position. A position
	 * with no matching dot throws, and the exception is caught.
	 */
	@Override
	public void onPageSelected(int position) {
		try {
			// The null check covers the case where the old dot no longer exists, for example after
			// the "lbt" response rebuilt fewer dots.
			View oldDot = lldot.getChildAt(oldPosition);
			if (oldDot != null) {
				oldDot.setBackgroundResource(gRes.getDrawableId("btn"));
			}

			lldot.getChildAt(position).setBackgroundResource(gRes.getDrawableId("dotselect"));
			currentItem = position;
			oldPosition = position;

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onPageScrollStateChanged(int state) {}

	/**
	 * A pull reruns inData, which re-requests every source except an already loaded category list.
	 */
	@Override
	public void onRefresh() {

		inData(mPosition);
	}

	@Override
	public void onLoadMore() {}

	/**
	 * News row adapter. Rows are read from the outer artiList rather than from the list passed to
	 * the constructor; the two are the same object when onfinish builds it.
	 */
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
		private ImageView image, image1;

		private TextView time, title, body, day, mouth, toutiao, yuedu, pinglun, author, zhiding;
		private LinearLayout ll;

		public GridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);

		}

		@Override
		public View getView(int position, View convertView, android.view.ViewGroup parent) {

			// Inflates a new row view on each call instead of reusing convertView.
			View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item118"), null);
			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			body = (TextView) view.findViewById(gRes.getViewId("body"));
			time = (TextView) view.findViewById(gRes.getViewId("time"));
			yuedu = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
			toutiao = (TextView) view.findViewById(gRes.getViewId("toutiao"));

			// Only the first row shows the headline marker. The image view is hidden in every row.
			if (position != 0) {
				image.setVisibility(View.GONE);
				toutiao.setVisibility(View.GONE);

				Picasso.with(context).load(MCResource.valueOf(artiList.get(position).thumb))
						.placeholder(gRes.getDrawableId("defaultbj")) // 加载时显示的图片
						.error(gRes.getDrawableId("defaultbj"))// 加载出错时显示的图片
				.into(image);

			} else {
				toutiao.setVisibility(View.VISIBLE);
				image.setVisibility(View.GONE);

			}

			// Title, introduction and comment count are shown as they are. The comment count is
			// followed by a fixed suffix.
			title.setText(artiList.get(position).title);
			body.setText(artiList.get(position).introduce);
			yuedu.setText(artiList.get(position).comment + "评论");
			// addtime must be a decimal count of seconds. It is multiplied by 1000 to get
			// milliseconds, so "86400" becomes 86,400,000 ms, which is 1970-01-02 in UTC. It is
			// then formatted in the device's default time zone.
			String addtime = artiList.get(position).addtime;
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			java.util.Date date = new java.util.Date(Long.parseLong(addtime) * 1000);
			String ActionTime = formatter.format(date);
			time.setText(ActionTime);

			return view;
		}

	}

    /**
     * 广告轮播图
     */
    private class MyAdapter extends PagerAdapter {
        /**
         * Carousel entries. Page index n shows entry n, and getCount is the list's size.
         */
        private List<Def1LbtBean> lbtList;
        private ArrayList<View> mAdView = new ArrayList<>();
        private Context mContext;

        /**
         * The context passed in is used only for inflating pages. Intents and Picasso use the
         * page's own context.
         */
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
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough here.
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page is built from its entry: thumb is the image to load, and image_url with
            // title are what a tap opens.
            String imageUrl = lbtList.get(position).getThumb();
            View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
            ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
            // A tap opens the web view only when the entry has a non-empty image_url.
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

            Picasso.with(context).load(MCResource.valueOf(imageUrl))
                    .placeholder(gRes.getDrawableId("default_gg")) // 加载时显示的图片
                    .error(gRes.getDrawableId("default_gg"))// 加载出错时显示的图片
                    .into(imageView);
            // Every created page view is also kept in mAdView until its page is destroyed.
            mAdView.add(view);
            // The page must be added to the container before it is returned, as PagerAdapter
            // requires.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view object that instantiateItem returned for this page.
            container.removeView((View) object);
            mAdView.remove(object);
        }
    }

	class hoder {
		GridView gv;
		GridView gv1;

	}

    /**
     * 部分分类图标
     */
	class IndexGridViewAdapter extends BaseAdapter {
		/**
		 * Holds the most recently inflated row.
		 */
		private View inflate;
		List<CateListBean> mCateList;

		public IndexGridViewAdapter(List<CateListBean> mCateList) {
			super();
			this.mCateList = mCateList;
		}

		@Override
		public int getCount() {
			// Shows at most three categories, starting at index 3. A list of 5 gives 5 - 3 = 2
			// rows, and one of 8 gives 3. The list needs at least three entries for the count not
			// to go negative.
			return (mCateList.size() - 3 >= 3 ? 3 : mCateList.size() - 3);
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

			// Row n shows category n + 3, so the first three entries are never shown here.
			mtitile.setText(mCateList.get(position + 3).catname);
			mintro.setText(mCateList.get(position + 3).introduce);

			Picasso.with(context).load(MCResource.valueOf(mCateList.get(position + 3).thumb))
					.resize(200, 200).transform(new CircleTransform())
					.placeholder(gRes.getDrawableId("defaultbj")) // 加载时显示的图片
					.error(gRes.getDrawableId("defaultbj"))// 加载出错时显示的图片
			.into(thumb);

			return inflate;
		}

	}

    /**
     * 分类
     */
	class MallCateAdapter extends BaseAdapter {

		private List<CateListBean> mList;

		public MallCateAdapter(List<CateListBean> mallCateList) {
			mList = mallCateList;
		}

		@Override
		public int getCount() {
			// Caps the rows at four: 6 categories give 4 rows, and 2 give 2.
			return (mList.size() > 3 ? 4 : mList.size());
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
			// A fresh holder and view are built per call. The holder only groups the lookups of
			// this call.
			viewHolder viewHolder = new viewHolder();
			View v = View.inflate(context, gRes.getLayoutId("item_cateclass_list"), null);
			viewHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("image"));
			viewHolder.ind = (TextView) v.findViewById(gRes.getViewId("intro"));
			viewHolder.title = (TextView) v.findViewById(gRes.getViewId("title"));

			CateListBean enterpriseBean = mList.get(position);
			// Null entries leave the row at its layout defaults.
			if (enterpriseBean != null) {
                Picasso.with(context).load(MCResource.valueOf(enterpriseBean.thumb))
                        .placeholder(gRes.getDrawableId("defaultbj")) // 加载时显示的图片
                        .error(gRes.getDrawableId("defaultbj"))// 加载出错时显示的图片
                        .into(viewHolder.thumb);
				viewHolder.ind.setText(enterpriseBean.introduce);

				viewHolder.title.setText(enterpriseBean.catname);

			}

			return v;
		}

	}

    /**
     * 商品列表
     */
	class MallListAdapter extends BaseAdapter {

		private List<MallBean> mList;

		public MallListAdapter(List<MallBean> mallList) {
			mList = mallList;
		}

		@Override
		public int getCount() {
			// One row per goods entry, with no cap, unlike the category adapters.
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
			View v = View.inflate(context, gRes.getLayoutId("item_index_goods_list118"), null);
			viewHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
			viewHolder.price = (TextView) v.findViewById(gRes.getViewId("price"));
			viewHolder.title = (TextView) v.findViewById(gRes.getViewId("title"));
			viewHolder.tejia = (TextView) v.findViewById(gRes.getViewId("intro"));

			// Row n shows goods entry n. A null entry leaves the row's views at their layout
			// defaults.
			MallBean enterpriseBean = mList.get(position);
			if (enterpriseBean != null) {
                Picasso.with(context).load(MCResource.valueOf(enterpriseBean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj")) // 加载时显示的图片
						.error(gRes.getDrawableId("defaultbj"))// 加载出错时显示的图片
				.into(viewHolder.thumb);
				viewHolder.price.setText(enterpriseBean.price);
				viewHolder.title.setText(enterpriseBean.title);
				viewHolder.tejia.setText(enterpriseBean.introduce);

			}

			return v;
		}

	}

	/**
	 * Field bag shared by the category and goods adapters. Each one fills only the fields it uses.
	 */
	public class viewHolder {
		public ImageView thumb, cart_iv, logo;
		public TextView dianzan, address, ind, hits, price, fans, update, storeName, tejia, yishou, zxzx;
		public ImageView store_img, goods_img;
		public LinearLayout ll;
		public MyGridView item_gv;
		public HorizontalListView horizon_list;
		ImageView image;
		TextView time, pinglun, author, title;
	}

    /**
     * 资讯轮播
     */
    private Runnable mImageTimerTask = new Runnable() {

        // Runs only while lbtext is set. Each run advances the news index and reschedules itself
        // every 3000 ms.
        @Override
        public void run() {
            if (lbtext != null) {
                // Wraps to the start: with 3 articles, lbindex goes 0, 1, 2, 0.
                if (lbindex < artiList.size() - 1) {
                    lbindex++;
                } else {
                    lbindex = 0;
                }

                aphltext(lbtext, lbindex);
                // Rescheduling happens inside the null check, so once lbtext is null the rotation
                // stops.
                mHandler.postDelayed(this, 3000);
            }
        }
    };

    /**
     * Fades the given view out, then on the animation's end sets text to the title of article i
     * and fades the view back in.
     */
    protected void aphltext(final View newscontent, final int i) {
        animation = AnimationUtils.loadAnimation(context, R.anim.anim1to0);
        // setFillAfter keeps the faded-out state until the second animation starts, which avoids a
        // flash of the old title.
        animation.setFillAfter(true);
        newscontent.startAnimation(animation);

        // The listener is attached after startAnimation. It still receives the end callback, which
        // comes after the animation finishes.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            Animation animation2;

            @Override
            public void onAnimationEnd(Animation animation) {
                newscontent.setVisibility(View.VISIBLE);
                // The index is taken from artiList when the animation ends, so it refers to the
                // list in use at that time.
                text.setText(artiList.get(i).title);
                animation2 = AnimationUtils.loadAnimation(context, R.anim.anim0to1);
                newscontent.startAnimation(animation2);
            }
        });

    }

}
