/*
 * Builds the app's home screen as a pager: a pull-to-refresh list with no rows of its own, whose
 * single header view holds a banner carousel, two ad images, paged category grids, a goods grid,
 * and horizontal and vertical item lists. Construction, inData and each pull-to-refresh send one
 * tagged request per section through setRequst, and onfinish matches the tag, parses the JSON body
 * with fastjson into a bean list kept in a field, and installs a fresh adapter on that section's
 * view. The click listeners set in setOnclick and several adapters read those same list fields by
 * position, so a field and the adapter showing it must stay in step. Responses write into views
 * that initView assigns, so initView has to run before any response is handled.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Article.ArticleListBean;
import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.base.AppAdapter5;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.base.MyViewPagerAdapter;
import com.evrorex.tp005.buy.BuyBean;
import com.evrorex.tp005.buy.BuyShow;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.enterprise.EnterpriseBean;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.sell.SellBean;
import com.evrorex.tp005.sell.SellShow;
import com.evrorex.tp005.utils.DateUtils;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.MyListView;
import com.evrorex.tp005.view.RefreshListView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Index17 registers itself on loopViewPager as its page listener and on refresh_lv as its refresh
 * listener. The ViewPager and LazyViewPager page-listener interfaces declare the same three
 * methods, so one set of methods below serves both.
 */
public class Index17 extends BasePager implements RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener,
        RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {
    private ImageView gofirst, guanggao, guanggao2, btn_right, btn_left;
    private TextView search;
    private static final int REQUEST_CODE_SCAN = 0;

    private int currentItem; // 当前页面
    /**
     * Passed to inData by initView and onRefresh; no shown code assigns it, so it stays 0.
     */
    private int mPosition; // 当前页面
    private int oldPosition = 0; // 老的点位置

    private MyViewPagerAdapter mygoodPageradapter;

    private HorizontalListView sy_gy_lv, sy_zx_lv;
    /**
     * Holds the adapter last built for sy_zx_lv; onfinish replaces it on each non-empty article
     * response.
     */
    private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;

    // gridView
    private ArrayList<GridView> array;
    private MyGridView toolsView, index2_gridview, index2_goods;
    private ViewPager viewPager2;
    private LoopViewPager loopViewPager;
    /**
     * Filled by the "qglist" response and read by position in QGAdapter.getView and the sy_qg_lv
     * click handler.
     */
    private List<BuyBean> buyBeans;
    /**
     * Holds the "dianzan" preferences; gylistRequest reads the "appauthid" value from it, so it
     * must be set before that request is built.
     */
    private SharedPrefUtil prefUtil;
    private MyListView sy_qg_lv, sy_stores_lv;

    // 热门分类
    private List<CateListBean> cateList;
    /**
     * Filled by the "goodsList" response; GYAdapter and the sy_gy_lv click handler index into this
     * field, not into their own copies.
     */
    private List<MallBean> mallList;
    /**
     * Filled by the "gylist" response and shown in index2_goods through MallListAdapter, which
     * keeps a reference to this same list object.
     */
    private List<SellBean> sellBeans;
    private MyListAdapter myListAdapter;

    // 首页新闻资讯文章列表
    private List<ArticleListBean> artiList;

    // 顶部轮播图
    private List<Def1LbtBean> lbtList;
    /**
     * Filled by the "storeList1" response; the sy_stores_lv click handler reads userid from it by
     * row position.
     */
    private List<EnterpriseBean> storeList;
    private List<CateListBean> mCateList;

    private MyGridView mall_cate;

    /**
     * The outer scrolling list. Its adapter is empty, so everything the user scrolls through is
     * the header view reFview.
     */
    private RefreshListView refresh_lv;
    /**
     * Header layout added to refresh_lv; most section views are found inside it rather than in the
     * main layout.
     */
    private View reFview;
    private List<CateListBean> mallCateList;
    /**
     * 广告图集合
     */
    private List<Def1LbtBean> guanggaoList;

    /**
     * Sends every section request once at construction. gylistRequest reads prefUtil, which
     * initView assigns, so this relies on initView having run by this point.
     */
    public Index17(Context context) {
        super(context);
        gylistRequest();
        GoodsListRequest();
        lbtRequest();//顶部轮播
        guangGaoRequest1();//伸缩广告位，第一次请求
        guangGaoRequest2();//伸缩广告位，第二次请求

        // Categories are requested when none are held or only one is; inData uses a stricter test
        // and skips the request once any category is held.
        if (cateList == null || cateList.size() <= 1) {
            cateClassRequest();// 热门分类
        }
        if (artiList == null || artiList.size() <= 0) {
            zxListRequest("", "");// 首页新闻资讯文章列表
        }
        storeListRequest();//热门店铺
        qglistRequest();//求购
    }


    @SuppressLint("NewApi")
    @Override
    public View initView() {
        // Must be assigned before inData runs below, because gylistRequest reads it.
        prefUtil = new SharedPrefUtil(context, "dianzan");//点赞信息
        View view = View.inflate(context, gRes.getLayoutId("index17"), null);
        refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
        btn_right = (ImageView) view.findViewById(gRes.getViewId("btn_right"));
        btn_left = (ImageView) view.findViewById(gRes.getViewId("btn_left"));
        gofirst = (ImageView) view.findViewById(gRes.getViewId("gofirst"));//回到顶部
        // The header is inflated separately and added to refresh_lv, so the finds after this split
        // between view for the top bar and reFview for the scrolling sections.
        reFview = View.inflate(context, gRes.getLayoutId("pager_index17"), null);
        refresh_lv.addHeaderView(reFview);

        toolsView = (MyGridView) view.findViewById(gRes.getViewId("toolsview"));
        search = (TextView) view.findViewById(gRes.getViewId("lp"));
        viewPager2 = (ViewPager) reFview.findViewById(gRes.getViewId("myviewpager"));

        guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));//伸缩广告位
        guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));
        mall_cate = (MyGridView) reFview.findViewById(gRes.getViewId("mall_cate"));

        index2_goods = (MyGridView) reFview.findViewById(gRes.getViewId("mgv"));//商品
        index2_gridview = (MyGridView) reFview.findViewById(gRes.getViewId("index2_gridview"));
        sy_gy_lv = (HorizontalListView) reFview.findViewById(gRes.getViewId("mlist"));//首页供应数据

        sy_zx_lv = (HorizontalListView) reFview.findViewById(gRes.getViewId("zxlist"));//首页资讯数据

        sy_qg_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_qg_lv"));//首页求购

        sy_stores_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_stores_lv"));//首页店铺数据


        // Order matters: initViews sets up the carousel and initRefresh_lv the list's adapter and
        // listeners, both before inData sends requests whose responses fill these views.
        initViews(reFview);

        initRefresh_lv();

        inData(mPosition);
        return view;
    }


    @Override
    public void inData(int position) {
        lbtRequest();//顶部轮播
        gylistRequest();
        GoodsListRequest();
        guangGaoRequest1();//伸缩广告位，第一次请求
        guangGaoRequest2();//伸缩广告位，第二次请求

        if (cateList == null || cateList.size() <= 0) {
            cateClassRequest();// 热门分类
        }
        if (artiList == null || artiList.size() <= 0) {
            zxListRequest("", "");// 首页新闻资讯文章列表
        }
        storeListRequest();//热门店铺
        qglistRequest();//求购
    }

    /**
     * Gives refresh_lv an adapter with no rows so the list shows only its header, and registers
     * this pager for pull-to-refresh.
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
        refresh_lv.setOnRefreshListener(this);
        // This scroll listener does nothing; setOnclick later calls setScrollViewListener again
        // with a listener that toggles the back-to-top button.
        refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {
            @SuppressLint("NewApi")
            @Override
            public void onScrollChanged(AbsListView pView, int pFirstVisibleItem, int pVisibleItemCount,
                                        int pTotalItemCount) {
            }
        });
    }

    /**
     * Estimates how far the list has scrolled from the first visible child's top offset and
     * height, assuming all children share that height. Returns 0 when no child is laid out.
     */
    public int getScrollY() {
        View c = refresh_lv.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
        int top = c.getTop();
        // For example, with firstVisiblePosition 3, a child height of 200 and top -50, this gives
        // 50 + 600 - 200 = 450.
        int i = -top + firstVisiblePosition * c.getHeight()-c.getHeight();
        return i;

    }

    /**
     * Sets up the banner carousel with two placeholder pages so it has content before the "lbt"
     * response replaces the list.
     */
    private void initViews(View view) {

        loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
        loopViewPager.setOffscreenPageLimit(2);
        loopViewPager.setBoundaryCaching(true);
        loopViewPager.setOnPageChangeListener(this);

        // The placeholders have empty thumb and image_url, so their pages show the default image
        // and MyAdapter's click check opens nothing for them.
        lbtList = new ArrayList<Def1LbtBean>();
        Def1LbtBean def1LbtBean = new Def1LbtBean();
        def1LbtBean.thumb = "";
        def1LbtBean.image_url = "";
        Def1LbtBean def1LbtBean1 = new Def1LbtBean();
        def1LbtBean1.thumb = "";
        def1LbtBean1.image_url = "";
        lbtList.add(def1LbtBean);
        lbtList.add(def1LbtBean1);
        // Inflation uses the application context, while clicks inside MyAdapter start activities
        // with the outer context.
        loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
    }


    /**
     * 首页顶部轮播请求
     */
    private void lbtRequest() {
        // Each request is tagged; onfinish dispatches on this tag, so it must match the branch
        // name there exactly.
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "2");
        setRequst(params, "lbt");
    }


    /**
     * 首页广告位第一个请求
     */
    private void guangGaoRequest1() {
        // Response tag "guangGao1"; onfinish shows the first returned entry in the guanggao image.
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "7");
        setRequst(params, "guangGao1");
    }

    /**
     * 首页广告位第二个请求
     */
    private void guangGaoRequest2() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "8");
        setRequst(params, "guangGao2");
    }

    /**
     * 首页店铺请求
     */
    private void storeListRequest() {
        // Asks for page 1 with 3 stores; the response fills sy_stores_lv.
        RequestParams params = new RequestParams();
        params.put("act", "list_store");
        params.put("page", "1");
        params.put("pagenum", "3");
        setRequst(params, "storeList1");
    }


    /**
     * 首页供应请求
     */
    private void gylistRequest() {
        // Despite the method name, the "gylist" response is parsed as SellBean and shown in
        // index2_goods through MallListAdapter.
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "5");
        params.put("msgtypeid", "3");
        params.put("pagenum", "6");
        // Sends the stored appauthid, or an empty value when none is stored.
        params.put("appauth", prefUtil.getString("appauthid", ""));
        setRequst(params, "gylist");
    }


    /**
     * 请求资讯列表
     */
    private void zxListRequest(String catid, String keyword) {
        // The catid and keyword parameters are not added to the request; every call asks for the
        // same 10 items.
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "21");
        params.put("pagenum", "10");
        setRequst(params, "zxlist");
    }


    /**
     * 首页请求商品列表
     */
    private void GoodsListRequest() {
        // The "goodsList" response is parsed as MallBean and shown in the horizontal sy_gy_lv.
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "16");
        params.put("page", "1");
        params.put("ordertype", "hits");
        params.put("orderby", "desc");
        params.put("pagenum", "10");
        setRequst(params, "goodsList");
    }

    /**
     * 请求首页栏目
     */
    private void cateClassRequest() {
        // The "zxcate" response becomes the paged category grids in viewPager2, and its first
        // entry also supplies the catid sent with article clicks.
        RequestParams params = new RequestParams();
        params.put("act", "my_type");
        params.put("mname", "mall");
        params.put("ctype", "1");
        setRequst(params, "zxcate");
    }

    /**
     * 首页最新求购
     */
    private void qglistRequest() {
        // Asks for 3 items; the "qglist" response fills sy_qg_lv through QGAdapter.
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "6");
        params.put("msgtypeid", "3");
        params.put("pagenum", "3");
        setRequst(params, "qglist");
    }

    /**
     * Wires every click and scroll handler. Item handlers look up the backing list field by the
     * clicked position, so a tap before the matching response arrives has no list to read.
     */
    @Override
    public void setOnclick() {

        sy_stores_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                Intent intent = new Intent(context, EnterpriseShow.class);
                // Not wrapped in try, unlike the other item handlers, so a missing store list or
                // an out-of-range position throws here.
                intent.putExtra("id", storeList.get(arg2).userid);
                context.startActivity(intent);
            }

        });
        sy_qg_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // Exceptions from a null or short buyBeans are caught and only printed, so the tap
                // does nothing.
                try {
                    Intent intent = new Intent(context, BuyShow.class);
                    intent.putExtra("id", buyBeans.get(arg2).itemid);
                    intent.putExtra("catid", "");
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        sy_gy_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {

                Intent intent = new Intent(context, MallShow.class);
                // Reads mallList, the list GYAdapter shows in sy_gy_lv, so positions line up with
                // the visible items.
                intent.putExtra("id", mallList.get(arg2).itemid);
                context.startActivity(intent);
            }

        });

        btn_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Center_Index.class);
                context.startActivity(intent);

            }
        });
        btn_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The context is cast to MainActivity to start the scanner for a result; this
                // pager therefore requires a MainActivity context, or the cast throws
                // ClassCastException.
                Intent intent = new Intent(context, CaptureActivity.class);
                ((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        });

        sy_zx_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                try {
                    Intent intent = new Intent(context, ArticleShow.class);
                    intent.putExtra("id", artiList.get(arg2).itemid);
                    // The article detail always gets the first category's catid, whichever article
                    // was tapped. It is omitted when the categories have not loaded.
                    if (cateList != null && cateList.size() > 0) {
                        intent.putExtra("catid", cateList.get(0).catid);
                    }
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });

        index2_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                try {
                    Intent intent = new Intent(context, SellShow.class);
                    // Reads sellBeans, the list behind index2_goods through MallListAdapter.
                    intent.putExtra("id", sellBeans.get(arg2).itemid);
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

        // Calls setScrollViewListener again with a listener that shows the back-to-top button only
        // past a scroll threshold.
        refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {

            @SuppressLint("NewApi")
            @Override
            public void onScrollChanged(AbsListView pView, int pFirstVisibleItem, int pVisibleItemCount,
                                        int pTotalItemCount) {
                // Logs the getScrollY estimate scaled by 500; the button decision below uses the
                // list's own getMscrollY instead.
                Log.e("scrollY", "" + getScrollY() / 500f);
                // Above 900 the button is shown and enabled; at 900 or below it is hidden and
                // disabled, so it cannot be tapped while invisible.
                if (refresh_lv.getMscrollY() > 900) {
                    gofirst.setVisibility(View.VISIBLE);
                    gofirst.setEnabled(true);
                } else{
                    gofirst.setVisibility(View.GONE);
                    gofirst.setEnabled(false);
                }

            }
        });
        gofirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps straight to the first position with no offset. The button is hidden at
                // once rather than waiting for the next scroll callback.
                refresh_lv.setSelectionFromTop(0,0);
                gofirst.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Runs once per response. threadName is the tag given to setRequst and picks the branch; an
     * unknown tag falls through to the final refresh-complete call. Branches wrapped in try print
     * parse or index failures and leave that section as it was.
     */
    @Override
    protected void onfinish(String content, String threadName) {

        if (threadName.equals("lbt")) {
            try {
            // Replaces the field only when parsing succeeds. A null or empty result keeps the
            // carousel's current adapter, which may still show the placeholders.
            lbtList = JSON.parseArray(content, Def1LbtBean.class);
            if (lbtList != null && lbtList.size() > 0) {
                loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
            }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (threadName.equals("guangGao1")) {
            try {

                // This local list shadows the lbtList field, so ad responses never disturb the
                // carousel data. The click listener keeps this list. An empty result makes get(0)
                // throw, which is caught, and the image keeps whatever it showed before.
                final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
                Picasso picasso = Picasso.with(context);
                // The placeholder shows while loading, and the same image is used if the load
                // fails.
                picasso.load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg")).into(guanggao);
                guanggao.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The ad link opens only when image_url is non-null and non-blank.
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
                Picasso picasso = Picasso.with(context);
                picasso.load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg")).into(guanggao2);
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

        } else if (threadName.equals("zxcate")) {
            // Not inside try, so a parse exception here is not caught by this method. Only the
            // first category is used later, by the article click handler.
            cateList = JSON.parseArray(content, CateListBean.class);

            if (cateList != null && cateList.size() > 0) {
                // Pages of four categories; a shorter last page holds the rest. For example, 10
                // categories give 3 pages.
                int PageCount = (int) Math.ceil(cateList.size() / 4.0);
                // A new page list and a new pager adapter are built on each response, replacing
                // the old pages.
                array = new ArrayList<>();
                // One holder is reused for every page, but gv gets a new GridView each pass, so
                // every entry added to array is a distinct view.
                hoder hoder1 = new hoder();
                for (int i = 0; i < PageCount; i++) {

                    hoder1.gv = new GridView(context);
                    // Each page's adapter receives the full category list and its page index i,
                    // and works out that page's slice from them.
                    hoder1.gv.setAdapter(new AppAdapter5(context, cateList, i));
                    hoder1.gv.setNumColumns(4);// 得到page中的GridView 设置成4列显示
                    hoder1.gv.setHorizontalSpacing(1);// 2个item的间隙
                    array.add(hoder1.gv);
                }
                mygoodPageradapter = new MyViewPagerAdapter(context, array);
                viewPager2.setAdapter(mygoodPageradapter);

            }

        } else if (threadName.equals("gylist")) {
            // The old adapter holds this same list object, so it is cleared and that adapter
            // notified before the field is replaced. If the new result is null or empty, no new
            // adapter is set and the grid stays empty.
            if (sellBeans != null) {
                sellBeans.clear();
                if (index2_goods.getAdapter() instanceof BaseAdapter) {
                    ((BaseAdapter) index2_goods.getAdapter()).notifyDataSetChanged();
                }
            }
            // A parse exception in this branch is not caught by this method.
            sellBeans = JSON.parseArray(content, SellBean.class);
            if (sellBeans != null && sellBeans.size() > 0) {
                MallListAdapter jiListAdapter = new MallListAdapter(sellBeans);
                index2_goods.setAdapter(jiListAdapter);
            }

        } else if (threadName.equals("zxlist")) {
            // Parsed into a local list so an empty response leaves the previous artiList and its
            // adapter in place.
            List<ArticleListBean> artiResult = JSON.parseArray(content, ArticleListBean.class);
            if (artiResult != null && artiResult.size() > 0) {
                artiList = artiResult;
                gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(artiList,
                        context);
                sy_zx_lv.setAdapter(gridViewAdapter);


                // Fewer than 5 articles turns load-more off; for example, 3 articles stop it,
                // while 10 leave it on.
                if (artiList.size() < 5) {
                    refresh_lv.onLoadMoreComplete();
                    refresh_lv.setCanLoadMore(false);
                }
            } else {
                alertToast("抱歉，暂无相关数据");
                refresh_lv.onLoadMoreComplete();
                refresh_lv.setCanLoadMore(false);
            }

        } else if (threadName.equals("goodsList")) {
            try {
                // The field is replaced even when the result is empty, but the adapter is rebuilt
                // only for a non-empty one, so the old GYAdapter then reads the new, empty field.
                mallList = JSON.parseArray(content, MallBean.class);
                if (mallList != null && mallList.size() > 0) {
                    GYAdapter<Object, MallBean> gyAdapter = new GYAdapter<Object, MallBean>(mallList, context);
                    sy_gy_lv.setAdapter(gyAdapter);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (threadName.equals("storeList1")) {
            // A parse failure is caught and leaves storeList at its previous value, so the check
            // below may rebuild the adapter with old data.
            try {
                storeList = JSON.parseArray(content, EnterpriseBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (storeList != null && storeList.size() > 0) {
                myListAdapter = new MyListAdapter(storeList);
                sy_stores_lv.setAdapter(myListAdapter);
            }

        } else if (threadName.equals("qglist")) {
            // Same clear-then-notify step as the "gylist" branch, because QGAdapter reads this
            // field directly.
            if (buyBeans != null) {
                buyBeans.clear();
                if (sy_qg_lv.getAdapter() instanceof BaseAdapter) {
                    ((BaseAdapter) sy_qg_lv.getAdapter()).notifyDataSetChanged();
                }
            }
            buyBeans = JSON.parseArray(content, BuyBean.class);
            if (buyBeans != null && buyBeans.size() > 0) {
                QGAdapter<Object, BuyBean> qgAdapter = new QGAdapter<Object, BuyBean>(buyBeans, context);
                sy_qg_lv.setAdapter(qgAdapter);
            }

        }
        // Ends the pull-to-refresh state on every response, whichever branch ran, so the first
        // reply to arrive after a pull stops the spinner.
        refresh_lv.onRefreshComplete();
    }

    /**
     * Replaces viewPager2's page listener with one that records the selected page in its own two
     * counters; pageCount is not read.
     */
    private void setpoint(final int pageCount) {
        viewPager2.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            private int currentItem2 = 0; // 当前页面
            private int oldPosition2 = 0; // 当前页面

            // 当前页面滑动时调用此方法
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            // 页面选中时记录当前页码
            @Override
            public void onPageSelected(int arg0) {
                currentItem2 = arg0;
                oldPosition2 = arg0;
            }

            // 当页面滚动状态改变时调用此方法
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * Holder used while building category pages; only gv is assigned.
     */
    class hoder {
        GridView gv, gv1;
    }

    /**
     * Page callbacks for loopViewPager; the carousel needs no reaction to page changes, so these
     * are empty.
     */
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
     * A pull re-sends the section requests; onfinish ends the refreshing state as responses come
     * back.
     */
    @Override
    public void onRefresh() {
        inData(mPosition);
    }

    /**
     * Left empty; the "zxlist" branch switches load-more off instead when few articles arrive.
     */
    @Override
    public void onLoadMore() {

    }

    /**
     * Pager adapter for the banner carousel; its page count equals the size of the list it was
     * built with.
     */
    private class MyAdapter extends PagerAdapter {

        /**
         * Tracks the page views that are currently attached; instantiateItem adds each view and
         * destroyItem removes it.
         */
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
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key object.
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Reads the thumb through its getter, while the click handler below reads image_url
            // and title fields directly.
            String imageUrl = lbtList.get(position).getThumb();
            View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);

            ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Uses the captured position, so each page opens its own banner's link and
                    // title in the web view.
                    if (lbtList.get(position).image_url != null && !lbtList.get(position).image_url.equals("")) {
                        Intent it = new Intent(context, WebViewActivty.class);
                        it.putExtra("data", lbtList.get(position).image_url);
                        it.putExtra("title", lbtList.get(position).title);
                        context.startActivity(it);
                    }
                }
            });
            Picasso.with(context).load(MCResource.valueOf(imageUrl)).placeholder(gRes.getDrawableId("default_gg"))
                    .error(gRes.getDrawableId("default_gg")).into(imageView);
            // Views are collected in mAdView while attached; destroyItem removes them from the
            // container and from the list when they scroll off.
            mAdView.add(view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object received here is the view returned by instantiateItem, so the same
            // reference comes out of the list and the container.
            mAdView.remove(object);
            container.removeView((View) object);
        }

    }

    /**
     * Adapter for the store list; it keeps the list passed in, so later changes to storeList do
     * not reach it until a new adapter is set.
     */
    class MyListAdapter extends BaseAdapter {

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
            // Returns the position, not the bean; callers get data from the list fields instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so no recycled row
            // can show stale data.
            viewHolder viewHolder = new viewHolder();
            View v = View.inflate(context, gRes.getLayoutId("item_index_store_list17"), null);
            viewHolder.tejia = (TextView) v.findViewById(gRes.getViewId("tejia"));
            viewHolder.logo = (ImageView) v.findViewById(gRes.getViewId("logo"));
            viewHolder.storeName = (TextView) v.findViewById(gRes.getViewId("name"));
            EnterpriseBean enterpriseBean = mList.get(position);
            // A null entry leaves the row with the layout's default contents.
            if (enterpriseBean != null) {
                Picasso picasso = Picasso.with(context);
                picasso.load(MCResource.valueOf(enterpriseBean.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj"))
                        .into(viewHolder.logo);
                viewHolder.storeName.setText(enterpriseBean.company);
                viewHolder.tejia.setText(enterpriseBean.new_title);

            }
            return v;
        }

    }

    /**
     * Shared holder of view references; each adapter fills only the few fields its row layout
     * uses.
     */
    public class viewHolder {

        public LinearLayout ll;
        public ImageView logo;
        public ImageView store_img, thumb;
        public TextView fans, tejia, ind, update, yishou, dianzan, storeName, zxzx, address, price, hits;
        TextView title, author, pinglun, time;
        ImageView image;
        public HorizontalListView horizon_list;

    }

    /**
     * Adapter for the horizontal article list. getView reads the outer artiList rather than the
     * list given to the constructor; onfinish always passes artiList itself, so both refer to the
     * same list.
     */
    class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {

        /**
         * These fields are overwritten on every getView call and hold only the most recent row's
         * views.
         */
        private ImageView image;
        private TextView title, body;

        public GridViewAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item17"), null);
            image = (ImageView) view.findViewById(gRes.getViewId("img"));
            title = (TextView) view.findViewById(gRes.getViewId("title"));
            body = (TextView) view.findViewById(gRes.getViewId("body"));
            // A null or empty thumb skips the image load and leaves the layout's own image in
            // place.
            if (artiList.get(position).thumb != null && !artiList.get(position).thumb.equals("")) {
                Picasso picasso = Picasso.with(context);
                picasso.load(MCResource.valueOf(artiList.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj")).into(image);

            }

            title.setText(artiList.get(position).title);
            body.setText(artiList.get(position).introduce);
            return view;
        }

    }

    /**
     * Adapter for the index2_goods grid. It keeps the sellBeans list object itself, so clearing
     * that field in onfinish also empties this adapter.
     */
    class MallListAdapter extends BaseAdapter {

        private List<SellBean> mList;

        public MallListAdapter(List<SellBean> sellBeans) {
            mList = sellBeans;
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
            View v = View.inflate(context, gRes.getLayoutId("item_index_goods_list17"), null);
            viewHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
            viewHolder.price = (TextView) v.findViewById(gRes.getViewId("price"));
            viewHolder.title = (TextView) v.findViewById(gRes.getViewId("title"));

            SellBean enterpriseBean = mList.get(position);
            if (enterpriseBean != null) {
                Picasso picasso = Picasso.with(context);
                picasso.load(MCResource.valueOf(enterpriseBean.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj"))
                        .into(viewHolder.thumb);
                // The price is shown after a currency sign; a null price shows as the text null
                // through string concatenation.
                viewHolder.price.setText("¥" + enterpriseBean.price);
                // Concatenation with an empty string turns a null title into the text null instead
                // of passing null to setText.
                viewHolder.title.setText("" + enterpriseBean.title);


            }
            return v;
        }

    }

    /**
     * 供应适配器
     *
     * @param <Q>
     * @param <T>
     */
    class GYAdapter<Q, T> extends MyBaseAdapter<T, Q> {

        /**
         * Only image, title and money are assigned in getView; they are overwritten on every call.
         */
        private ImageView image;
        private TextView title, money, address, date, pinglun, qiding, yishou;
        private String unit;
        private ImageView shoucang;
        private LinearLayout ll;

        public GYAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, gRes.getLayoutId("sell_list_gridview_item16"), null);

            image = (ImageView) view.findViewById(gRes.getViewId("img"));
            title = (TextView) view.findViewById(gRes.getViewId("title"));

            money = (TextView) view.findViewById(gRes.getViewId("money"));


            // The thumb is loaded only when present; otherwise the layout's own image stays.
            if (mallList.get(position).thumb != null && !mallList.get(position).thumb.equals("")) {
                Picasso picasso = Picasso.with(context);
                picasso.load(MCResource.valueOf(mallList.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj")).into(image);

            }
            title.setText(mallList.get(position).title);

            // Uses the full-width currency sign, unlike the narrower one in MallListAdapter.
            money.setText("￥" + mallList.get(position).price);

            return view;

        }

    }

    /**
     * 求购适配
     *
     * @param <Q>
     * @param <T>
     */
    class QGAdapter<Q, T> extends MyBaseAdapter<T, Q> {

        /**
         * Only buy_image, title and date are assigned in getView, and each call overwrites them.
         */
        private ImageView image, buy_image;
        private TextView title, money, address, date, pinglun, xiangqing;
        private String unit;

        public QGAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, gRes.getLayoutId("buy_list_gridview_item17"), null);
            buy_image = (ImageView) view.findViewById(gRes.getViewId("buy_image"));
            title = (TextView) view.findViewById(gRes.getViewId("title"));
            date = (TextView) view.findViewById(gRes.getViewId("date"));
            Picasso picasso = Picasso.with(context);
            // The thumb is loaded whether or not it is empty, falling back to the placeholder
            // image on error.
            picasso.load(MCResource.valueOf(buyBeans.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj")).into(buy_image);
            title.setText(buyBeans.get(position).title);
            String addtime = buyBeans.get(position).addtime;
            // addtime is read as seconds and multiplied by 1000 to give milliseconds; for example,
            // 1500 becomes 1500000. A null or non-numeric value makes Long.parseLong throw, and
            // nothing in this method catches it.
            date.setText("发布时间：" + DateUtils.getDateToStringdate(Long.parseLong(addtime) * 1000));
            return view;

        }


    }

}
