/*
 * Builds a scrolling mall home screen: a pull-to-refresh list with no rows of its own, whose
 * header holds a banner carousel, a paged category grid, three featured categories plus a grid of
 * the rest, a store strip, a product carousel and a product grid of up to four items. Every load
 * goes through setRequst with a tag string, and onfinish branches on that tag to parse the JSON
 * with fastjson and bind the matching adapter or views. initView finds the views, seeds the banner
 * with two blank entries and wires the list, then calls inData, which sends the category, store,
 * banner, goods and mall-category requests. Pull-to-refresh runs inData again, and onfinish ends
 * by calling onRefreshComplete. A favorite tap writes the row index to tagpos before
 * shoucangRequest reads it, and the favorite response asks for the goods list again so the icons
 * are redrawn.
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
import android.view.Gravity;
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
import com.evrorex.tp005.base.AppAdapter;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.base.MyViewPagerAdapter;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.enterprise.EnterpriseBean;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.enterprise.StoreAttImglistBean;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.Attr;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.Login;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.shoppingcart.ShoppingCart;
import com.evrorex.tp005.utils.DateTimeUtil;
import com.evrorex.tp005.utils.Dp2pxUtil;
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

/**
 * 商城
 */
public class Index_mall1 extends BasePager implements RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {
    /**
     * Top banner carousel. The initViews seed and the "lbt" response each give it a new MyAdapter.
     */
    private LoopViewPager loopViewPager;
    /**
     * Outer list. All visible content sits in its header view, reFview, because its own adapter
     * has no rows.
     */
    private RefreshListView refresh_lv;
    /**
     * Header layout inflated from pager_index16. Most widgets below are looked up inside it rather
     * than in the outer view.
     */
    private View reFview;
    private MyViewPagerAdapter mygoodPageradapter;
    private ImageButton btn_right, saixuan, shoucang;
    private MyListView defult2List;
    /**
     * Articles read by the rotating-text timer, by aphltext, by GridViewAdapter and by the "more"
     * branch, which appends to it.
     */
    private List<ArticleListBean> artiList;
    private ArrayList<String> imageUris;
    private List<Def1LbtBean> lbtList;
    private List<CateListBean> cateList;
    /**
     * mCateList holds the mall categories from the "mcate" response. Entries 0 to 2 fill the three
     * featured slots, and entries 3 and on fill index2_gridview.
     */
    private List<CateListBean> mCateList, mallCateList;
    /**
     * Full goods list from the "goodsList16" response. It backs the product carousel, and
     * index_goods_16 clicks use its positions.
     */
    private List<MallBean> mallList;
    private TextView title, guanggaotitle, title1, title2, title3, intro1, intro2, intro3;
    private LinearLayout onclickll1, onclickll2, onclickll3;
    private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
    private ToolsViewAdapter toolsViewAdapter;
    private MyListAdapter myListAdapter;
    private SxGridViewAdapter sxGridViewAdapter;
    private IndexMallListAdapter indexMallListAdapter;
    private List<EnterpriseBean> storeList;
    /**
     * Up to the first four items of mallList, shown by index_goods_16. The positions match
     * mallList because these are its leading items, kept in order.
     */
    private List<MallBean> datas;
    private ArrayList<GridView> array;
    private ImageView fbqg, fbgy, saixuan1;
    private LinearLayout llPoints2, lbtext, ll;
    private View view2;
    private ImageView image1, image2, image3, totop;
    // 广告商品
    private ImageView goods_guanggw, guanggao, guanggao2;
    private EditText edit;
    private ViewPager viewPager2;
    private TextView chongzhi, search, text, start, end, titleText;
    /**
     * lbindex is the index into artiList of the text that the rotating text block shows now.
     */
    private int i = 0, clickindex = 0, lbindex = 0;
    private SharedPrefUtil prefUtil;
    private Animation animation;
    private boolean islubo = true;
    private LoopViewPager lubo_pager;
    private MyGridView mall_cate, index_goods_16;
    private HorizontalListView dp_tj;
    private MyGridView index2_gridview, toolsView;
    private MyListView hot_goods1, hot_goods2;
    private int itemid, mPosition;
    /**
     * Position that SxGridViewAdapter draws as selected. It starts at the first cell.
     */
    private int clickIndex = 0;
    /**
     * mCatid is the category sent by load-more requests. It starts as an empty string.
     */
    private String catid2 = "", moduleid, mCatid = "";
    private PopupWindow window1;
    private ImageView image;
    private int height, width;
    private HorizontalListView index2_goods;
    /**
     * Request code for the QR scan activity. The result comes back to the hosting MainActivity,
     * because it is the one that starts the scan.
     */
    private static final int REQUEST_CODE_SCAN = 0x0000;// 扫描二维码
    private TextView yes;
    /**
     * Load-more page counter. onLoadMore increments it before sending, so the first load-more asks
     * for page 2.
     */
    private int page = 1;// 进行分页操作

    private Handler mHandler = new Handler();
    /**
     * Cycles lbindex through artiList and wraps to 0 after the last entry. With three articles it
     * goes 0, 1, 2, 0. It then animates the text block and posts itself again 3000 ms later.
     */
    private Runnable mImageTimerTask = new Runnable() {
        @Override
        public void run() {
            // While lbtext is null, the task neither advances nor reposts, so the loop stops.
            if (lbtext != null) {
                if (lbindex < artiList.size() - 1) {
                    lbindex++;
                } else {
                    lbindex = 0;
                }
                aphltext(lbtext, lbindex);
                // Reposting from inside run is what makes this a repeating timer. Each pass
                // schedules exactly one next pass.
                mHandler.postDelayed(mImageTimerTask, 3000); // 循环定时器
            }
        }
    };

    /**
     * Sends the mall-category request when the pager is built. inData sends the same request again
     * later.
     */
    public Index_mall1(Context context) {
        super(context);
        cateRequest();// 请求分类
    }

    @SuppressLint("NewApi")
    @Override
    public View initView() {
        prefUtil = new SharedPrefUtil(context, "dianzan");
        // The context is cast to MainActivity to reach its WindowManager for the screen height and
        // width, so this pager only works inside that activity.
        WindowManager wm = ((MainActivity) context).getWindowManager();
        height = wm.getDefaultDisplay().getHeight();
        width = wm.getDefaultDisplay().getWidth();
        // The outer layout holds the list, the title-bar buttons, the fading image and the
        // back-to-top button. The content widgets come from the header inflated next.
        View view = View.inflate(context, gRes.getLayoutId("index16"), null);
        refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
        btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
        saixuan = (ImageButton) view.findViewById(gRes.getViewId("btn_left"));
        shoucang = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
        titleText = (TextView) view.findViewById(gRes.getViewId("search"));
        reFview = View.inflate(context, gRes.getLayoutId("pager_index16"), null);
        // Added as a list header, the whole content block scrolls with the list and takes part in
        // pull-to-refresh.
        refresh_lv.addHeaderView(reFview);
        toolsView = (MyGridView) view.findViewById(gRes.getViewId("tools"));

        image = (ImageView) view.findViewById(gRes.getViewId("image"));
        totop = (ImageView) view.findViewById(gRes.getViewId("totop"));
        // Starts fully transparent. The scroll listener in initRefresh_lv raises the alpha as the
        // list scrolls.
        image.setAlpha(0.0f);
        defult2List = (MyListView) reFview.findViewById(gRes.getViewId("defult2list"));
        title = (TextView) reFview.findViewById(gRes.getViewId("title"));
        title1 = (TextView) reFview.findViewById(gRes.getViewId("title1"));
        title2 = (TextView) reFview.findViewById(gRes.getViewId("title2"));
        title3 = (TextView) reFview.findViewById(gRes.getViewId("title3"));
        intro1 = (TextView) reFview.findViewById(gRes.getViewId("intro1"));
        intro2 = (TextView) reFview.findViewById(gRes.getViewId("intro2"));
        intro3 = (TextView) reFview.findViewById(gRes.getViewId("intro3"));

        onclickll1 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll1"));
        onclickll2 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll2"));
        onclickll3 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll3"));
        search = (TextView) view.findViewById(gRes.getViewId("search"));
        viewPager2 = (ViewPager) reFview.findViewById(gRes.getViewId("myviewpager"));
        // 广告商品
        goods_guanggw = (ImageView) reFview.findViewById(gRes.getViewId("goods_guanggw"));

        fbgy = (ImageView) reFview.findViewById(gRes.getViewId("fbgy"));
        fbqg = (ImageView) reFview.findViewById(gRes.getViewId("fbqg"));
        image1 = (ImageView) reFview.findViewById(gRes.getViewId("image1"));
        image2 = (ImageView) reFview.findViewById(gRes.getViewId("image2"));
        image3 = (ImageView) reFview.findViewById(gRes.getViewId("image3"));
        guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
        text = (TextView) reFview.findViewById(gRes.getViewId("text"));
        // search is assigned a second time here, to the "lp" view. The listener in setOnclick is
        // therefore attached to that view, not to the one found by id "search" earlier.
        search = (TextView) view.findViewById(gRes.getViewId("lp"));
        guanggaotitle = (TextView) reFview.findViewById(gRes.getViewId("guanggaotitle"));
        mall_cate = (MyGridView) reFview.findViewById(gRes.getViewId("mall_cate"));
        index_goods_16 = (MyGridView) reFview.findViewById(gRes.getViewId("index_goods_16"));
        dp_tj = (HorizontalListView) reFview.findViewById(gRes.getViewId("index2_goods"));
        index2_gridview = (MyGridView) reFview.findViewById(gRes.getViewId("index2_gridview"));
        hot_goods1 = (MyListView) reFview.findViewById(gRes.getViewId("hot_goods1"));
        hot_goods2 = (MyListView) reFview.findViewById(gRes.getViewId("hot_goods2"));
        lbtext = (LinearLayout) reFview.findViewById(gRes.getViewId("lbtext"));
        ll = (LinearLayout) reFview.findViewById(gRes.getViewId("myponts"));
        saixuan1 = (ImageView) view.findViewById(gRes.getViewId("saixuan"));
        llPoints2 = (LinearLayout) reFview.findViewById(gRes.getViewId("ll_points2"));
        // datas and the grid adapter are created before inData sends any request, so the
        // "goodsList16" branch always has a list to fill and an adapter to notify.
        datas = new ArrayList<MallBean>();
        indexMallListAdapter = new IndexMallListAdapter();
        index_goods_16.setAdapter(indexMallListAdapter);
        initViews(reFview);
        initRefresh_lv();
        // mPosition has not been set yet, so the first load passes 0.
        inData(mPosition);// 默认展示
        return view;
    }

    /**
     * Remembers the position for later refreshes and fires five independent requests. Each
     * response is bound by its own onfinish branch, so the order they arrive in does not affect
     * binding.
     */
    @Override
    public void inData(int position) {
        this.mPosition = position;
        cateClassRequest();// 获取分类
        storeListRequest();// 获取店铺列表
        lbtRequest();// 轮播图请求
        GoodsListRequest();
        cateRequest();
    }

    /***
     * 下拉刷新与滚动监听的实现
     */
    private void initRefresh_lv() {
        // A zero-row adapter makes the list render only its header, which is where all the content
        // lives.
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
        refresh_lv.setOnRefreshListener(this);// 下拉刷新
        // Alpha is getScrollY() / 500. For example, a 250 pixel offset gives 0.5 and 500 pixels
        // gives 1.0. The back-to-top button is shown and enabled only past 3400 in the list's own
        // getMscrollY measure.
        refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {
            @SuppressLint("NewApi")
            @Override
            public void onScrollChanged(AbsListView pView, int pFirstVisibleItem, int pVisibleItemCount, int pTotalItemCount) {
                Log.e("scrollY", getScrollY() / 500.0f + "");
                image.setAlpha(getScrollY() / 500.0f);
                if (refresh_lv.getMscrollY() > 3400) {
                    totop.setVisibility(View.VISIBLE);
                    totop.setEnabled(true);
                } else {
                    totop.setVisibility(View.GONE);
                    totop.setEnabled(false);
                }
            }
        });
        totop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Jumps to the first list position, the header, at zero offset, then hides the
                // button right away instead of waiting for the next scroll callback.
                refresh_lv.setSelectionFromTop(0, 0);
                totop.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Estimates the scroll offset as if every row had the height of the first visible child: -top
     * + firstVisible × height - height. For example, with firstVisible 2, height 300 and top -50,
     * it returns 50 + 600 - 300 = 350. With position 0 at the top, the result is negative. It
     * returns 0 when the list has no children.
     */
    public int getScrollY() {
        View c = refresh_lv.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
    }

    /**
     * 数据初始化
     *
     * @param view
     */
    private void initViews(View view) {
        // Creates two banner entries with empty thumb and link fields so the carousel has pages
        // before the "lbt" response arrives. Tapping them does nothing, because MyAdapter's click
        // skips an empty image_url.
        imageUris = new ArrayList<String>();
        loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
        lubo_pager = (LoopViewPager) view.findViewById(gRes.getViewId("lubo_pager"));
        // Keeps two pages on each side of the current one alive in the banner pager.
        loopViewPager.setOffscreenPageLimit(2);
        loopViewPager.setBoundaryCaching(true);// 设置缓存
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

    /***
     * 轮播图请求
     */
    private void lbtRequest() {
        // Banner data request. Its response is handled by the "lbt" branch of onfinish.
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "25");
        setRequst(params, "lbt");
    }

    /***
     * 广告1
     */
    private void guangGaoRequest1() {
        // Requests the first advertisement slot. The "guangGao1" branch loads its first entry into
        // goods_guanggw.
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "26");
        setRequst(params, "guangGao1");

    }

    /***
     * 广告2
     */
    private void guangGaoRequest2() {
        // Requests the second advertisement slot. The "guangGao2" branch fills guanggao and
        // guanggaotitle from its first entry.
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "27");
        setRequst(params, "guangGao2");

    }

    /***
     * 获取店铺列表
     */
    private void storeListRequest() {
        // Asks for the first page of ten stores. The "storeList" branch binds them to the
        // horizontal store strip.
        RequestParams params = new RequestParams();
        params.put("act", "list_store");
        params.put("page", "1");
        params.put("pagenum", "10");
        setRequst(params, "storeList");
    }

    /***
     * 咨询信息
     */
    private void zxListRequest(String catid, String keyword) {
        // Article list query for the given category and keyword, five per page. The two
        // pipe-separated values line up by position: top with desc, then hits with desc.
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


    /***
     * 商城商品列表
     */
    private void GoodsListRequest() {
        // First page of eight goods. It sends the stored appauthid, or an empty string when none
        // is stored. The grid adapter reads each item's favorite flag from this response.
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "16");
        params.put("page", "1");
        params.put("pagenum", "8");
        params.put("appauth", prefUtil.getString("appauthid", ""));
        setRequst(params, "goodsList16");
    }

    /**
     * 查看更多
     */
    private void listMoreRequest(String catid, String page) {
        // Next page of five articles for a category, sorted by top and then by add time, both
        // descending. The "more" branch treats any count other than five as the last page.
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

    /***
     * 商城分类请求
     */
    private void cateRequest() {
        // Mall category request. The "mcate" branch uses the result for the featured slots and the
        // category grid.
        RequestParams params = new RequestParams();
        params.put("act", "column");
        params.put("mid", "16");
        params.put("ctype", "2");
        setRequst(params, "mcate");
    }

    /***
     * 咨询分类请求
     */
    private void cateClassRequest() {
        // Category request whose result the "zxcate" branch splits into pages of four in
        // viewPager2.
        RequestParams params = new RequestParams();
        params.put("act", "my_type");
        params.put("mname", "mall");
        params.put("ctype", "1");
        setRequst(params, "zxcate");
    }

    /**
     * 点赞
     */
    private void zcRequest(String itemId) {
        // Like request for one item. Its response comes back tagged "aritclezc".
        RequestParams params = new RequestParams();
        params.put("act", "clike");
        params.put("mid", "4");
        params.put("itemid", itemId);
        params.put("op", "1");
        setRequst(params, "aritclezc");
    }

    /**
     * An empty stored appauthid sends the user to Login instead. Otherwise the request targets
     * datas.get(tagpos), so tagpos must already hold the tapped row. Passing true adds del=1,
     * which the adapter uses when the item is already a favorite.
     */
    protected void shoucangRequest(boolean issc) {
        if (prefUtil.getString("appauthid", "") != null && prefUtil.getString("appauthid", "").equals("")) {
            Intent intent = new Intent(context, Login.class);
            context.startActivity(intent);
        } else {

            RequestParams params = new RequestParams();
            if (issc) {
                params.put("del", "1");
            }
            params.put("act", "favorite");
            params.put("mid", "16");
            params.put("appauth", prefUtil.getString("appauthid", ""));
            params.put("itemid", datas.get(tagpos).itemid);
            setRequst(params, "shoucang");
        }

    }

    /**
     * 点击事件监听实现
     */
    @Override
    public void setOnclick() {

        // This button opens the shopping cart screen, not a favorites screen.
        shoucang.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShoppingCart.class);
                context.startActivity(intent);
            }
        });
        // Opens the list for featured category 0. A null mCateList shows the no-data toast. A list
        // that is too short throws IndexOutOfBounds, which the catch turns into the same toast.
        onclickll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mCateList == null) {
                        alertToast("抱歉，暂无相关数据");
                    } else {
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
        // Same as the first slot but for category index 1. With a one-entry list, get(1) throws
        // and the catch shows the no-data toast.
        onclickll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mCateList == null) {
                        alertToast("抱歉，暂无相关数据");
                    } else {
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
        // Same pattern for category index 2. For example, a two-entry list makes get(2) throw,
        // which ends in the toast.
        onclickll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mCateList == null) {
                        alertToast("抱歉，暂无相关数据");
                    } else {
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

        // Grid positions are offset by three because the first three categories sit in the
        // featured slots. Position 0 opens mCateList[3], matching IndexGridViewAdapter.
        index2_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Intent intent = new Intent(context, MallList.class);
                intent.putExtra("id", mCateList.get(arg2 + 3).catid);
                intent.putExtra("name", mCateList.get(arg2 + 3).catname);
                context.startActivity(intent);
            }
        });
        // 商城商品列表点击事件
        index_goods_16.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                Intent intent = new Intent(context, MallShow.class);
                intent.putExtra("id", mallList.get(arg2).itemid);
                context.startActivity(intent);
            }
        });

        // 扫描二维码
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the scanner through MainActivity so the result returns to that activity
                // with REQUEST_CODE_SCAN.
                Intent intent = new Intent(context, CaptureActivity.class);
                ((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);

            }
        });

        // 推荐企业详情
        dp_tj.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Opens the store detail using the store's userid as the id extra, taken from the
                // same storeList that feeds the strip.
                Intent intent = new Intent(context, EnterpriseShow.class);
                intent.putExtra("id", storeList.get(arg2).userid);
                context.startActivity(intent);
            }
        });
        // 跳转搜索页面
        search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context, SerchFylist.class);
                context.startActivity(intent);
            }
        });

    }


    /**
     * Central response handler. It branches on the tag given to setRequst, each branch parses
     * content with fastjson and updates its own views, and every path that finishes normally calls
     * onRefreshComplete at the end.
     */
    @Override
    protected void onfinish(String content, String threadName) {
        // A null or empty parse leaves the seeded or previous banner adapter in place. The
        // carousel timer is stopped before the adapter is swapped.
        if (threadName.equals("lbt")) {// 轮播图

            lbtList = JSON.parseArray(content, Def1LbtBean.class);
            if (lbtList != null && lbtList.size() > 0) {
                loopViewPager.stopImageTimerTask();
                // 轮播适配器
                loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
            }

        } else if (threadName.equals("guangGao1")) {// 广告商品
            // Only the first entry is used. Any failure, such as an empty array or unparsable
            // content, is printed and leaves the view unchanged.
            try {
                final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
                Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg"))
                        .into(goods_guanggw);

                goods_guanggw.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The click is bound to this response's own final list. It opens the link
                        // in a web view only when image_url is not empty.
                        if (!lbtList.get(0).image_url.equals("")) {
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

        } else if (threadName.equals("guangGao2")) {// 广告2
            // Same single-entry handling as the first slot, but this one also sets guanggaotitle
            // from the entry's title.
            try {
                final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
                Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg"))
                        .into(guanggao);
                guanggaotitle.setText(lbtList.get(0).title);
                guanggao.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (!lbtList.get(0).image_url.equals("")) {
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

        } else if (threadName.equals("zxcate")) {// 资讯分类
            // The categories are split into pages of four columns. The page count is ceil(size /
            // 4.0): ten categories give three pages of 4, 4 and 2.
            cateList = JSON.parseArray(content, CateListBean.class);
            if (cateList != null && cateList.size() > 0) {
                int PageCount = (int) Math.ceil(cateList.size() / 4.0);
                array = new ArrayList<GridView>();
                // One holder object is reused. Each pass puts a new GridView into it before adding
                // it to array, so every page gets its own GridView.
                hoder hoder = new hoder();
                for (int i = 0; i < PageCount; i++) {
                    hoder.gv = new GridView(context);
                    // The page index i goes to AppAdapter together with the full category list.
                    hoder.gv.setAdapter(new AppAdapter(context, cateList, i));
                    hoder.gv.setNumColumns(4);
                    hoder.gv.setHorizontalSpacing(1);
                    array.add(hoder.gv);

                }
                mygoodPageradapter = new MyViewPagerAdapter(context, array);
                viewPager2.setAdapter(mygoodPageradapter);
                // Builds one indicator dot per page and hooks the dot updates to viewPager2.
                setpoint(PageCount);
            }

        } else if (threadName.equals("mcate")) {
            mCateList = JSON.parseArray(content, CateListBean.class);
            // At least three categories are required because setData reads indexes 0 to 2. With
            // fewer, neither the featured slots nor the grid are updated.
            if (mCateList != null && mCateList.size() >= 3) {
                setData(mCateList);
                IndexGridViewAdapter indexGridViewAdapter = new IndexGridViewAdapter(mCateList);
                index2_gridview.setAdapter(indexGridViewAdapter);
            }

        } else if (threadName.equals("mallcate")) {
        } else if (threadName.equals("more")) {// 查看更多
            // A null parse is treated as an empty page. Any size other than five shows the no-data
            // toast and turns off load-more. The items are still appended, the adapter is
            // notified, and the load-more state is closed.
            List<ArticleListBean> moreList = JSON.parseArray(content, ArticleListBean.class);
            if (moreList == null) {
                moreList = new ArrayList<ArticleListBean>();
            }
            if (moreList.size() != 5) {
                alertToast("抱歉，暂无相关数据");
                refresh_lv.setCanLoadMore(false);
            }
            for (ArticleListBean articleListBean : moreList) {
                artiList.add(articleListBean);
            }
            gridViewAdapter.notifyDataSetChanged();
            refresh_lv.onLoadMoreComplete();
        } else if (threadName.equals("storeList")) {// 店铺列表
            // Parse errors are swallowed, and only a non-empty result replaces storeList. A failed
            // or empty response keeps the previous strip.
            List<EnterpriseBean> parsedStores = null;
            try {
                parsedStores = JSON.parseArray(content, EnterpriseBean.class);
            } catch (Exception e) {
            }

            if (parsedStores != null && parsedStores.size() > 0) {
                storeList = parsedStores;
                myListAdapter = new MyListAdapter(storeList);
                dp_tj.setAdapter(myListAdapter);
            }
        } else if (threadName.equals("goodsList16")) {
            try {

                // A null parse only shows a toast. Any exception in this branch is caught and also
                // shows the no-data toast.
                List<MallBean> parsed = JSON.parseArray(content, MallBean.class);
                if (parsed == null) {
                    alertToast("抱歉，暂无相关数据");
                } else {
                    mallList = parsed;
                    // Clears the old dots and adds one 6 dp square per item, with 8 pixel margins.
                    // Eight goods give eight dots.
                    ll.removeAllViews();
                    for (MallBean bean3 : mallList) {
                        ImageView imageView = new ImageView(context);
                        imageView.setBackgroundResource(gRes.getDrawableId("btn")); // 设置小点的drawable的背景
                        imageView.setPadding(10, 0, 10, 0);
                        int px2dip = Dp2pxUtil.dip2px(context, 6);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(px2dip, px2dip);
                        lp.setMargins(8, 8, 8, 8);
                        imageView.setLayoutParams(lp);
                        ll.addView(imageView);
                        ll.setGravity(Gravity.CENTER);
                    }

                    // Stops the carousel timer before the new adapter is set.
                    lubo_pager.stopImageTimerTask();

                    // An offscreen limit of size minus one keeps every carousel page alive.
                    // Registering this pager as the listener lets onPageSelected move the dots in
                    // ll.
                    lubo_pager.setOffscreenPageLimit(mallList.size() - 1);
                    lubo_pager.setBoundaryCaching(true);
                    lubo_pager.setOnPageChangeListener(this);
                    lubo_pager.setAdapter(new MyLunBoAdapter(context, mallList));
                    // datas is cleared and refilled before notifying. More than four goods gives
                    // the first four, so eight items show four cells. Four or fewer are copied as
                    // they are.
                    datas.clear();
                    if (mallList.size() > 4) {
                        datas.add(mallList.get(0));
                        datas.add(mallList.get(1));
                        datas.add(mallList.get(2));
                        datas.add(mallList.get(3));

                    } else {

                        datas.addAll(mallList);
                    }
                    Log.i("info16", "datas==" + datas.toString());
                    indexMallListAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                alertToast("抱歉，暂无相关数据");
            }

        } else if (threadName.equals("shoucang")) {
            // The response message is shown whatever the status is, and in both cases the goods
            // list is requested again so the favorite icons follow the server state.
            TongYongBean parseObject = JSON.parseObject(content, TongYongBean.class);
            if (parseObject != null) {
                if (parseObject.status.equals("1")) {
                    alertToast(parseObject.msg);
                    GoodsListRequest();// 刷新数据
                } else {
                    alertToast(parseObject.msg);
                    GoodsListRequest();// 刷新数据

                }
            }
        }

        // Reached after every branch that does not throw, so each response ends a pending
        // pull-to-refresh.
        refresh_lv.onRefreshComplete();
    }

    /**
     * Fills the three featured slots from indexes 0 to 2. The caller checks the list size first.
     */
    private void setData(List<CateListBean> mCateList2) {
        title1.setText(mCateList2.get(0).catname);
        title2.setText(mCateList2.get(1).catname);
        title3.setText(mCateList2.get(2).catname);

        intro1.setText(mCateList2.get(0).introduce);
        intro2.setText(mCateList2.get(1).introduce);
        intro3.setText(mCateList2.get(2).introduce);

        Picasso.with(context).load(MCResource.valueOf(mCateList2.get(0).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image1);
        Picasso.with(context).load(MCResource.valueOf(mCateList2.get(1).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image2);
        Picasso.with(context).load(MCResource.valueOf(mCateList2.get(2).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image3);
    }

    /**
     * Rebuilds the page dots. The first dot gets btn_cur and the others btn, which matches
     * viewPager2 starting on page 0.
     */
    private void setpoint(int pageCount) {
        llPoints2.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            view2 = new View(context);
            int px2dip = Dp2pxUtil.dip2px(context, 6);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(px2dip, px2dip);
            lp.leftMargin = 18;
            view2.setLayoutParams(lp);// 设置长宽
            view2.setEnabled(false);// 设置圆点的默认背景
            llPoints2.addView(view2);
            // 设置默认点点的背景
            if (i == 0) {
                llPoints2.getChildAt(i).setBackgroundResource(gRes.getDrawableId("btn_cur"));
            } else {
                llPoints2.getChildAt(i).setBackgroundResource(gRes.getDrawableId("btn"));
            }
        }

        viewPager2.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // oldPosition2 starts at 0, matching the first dot set above. Each selection clears
            // that dot and marks the new one.
            private int currentItem2;
            private int oldPosition2;

            @Override
            public void onPageSelected(int arg0) {
                llPoints2.getChildAt(oldPosition2).setBackgroundResource(gRes.getDrawableId("btn"));
                llPoints2.getChildAt(arg0).setBackgroundResource(gRes.getDrawableId("btn_cur"));
                currentItem2 = arg0;
                oldPosition2 = arg0;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

    }

    /**
     * Index into datas of the last tapped favorite icon. The adapter's click sets it before
     * shoucangRequest reads it.
     */
    private int tagpos;

    /**
     * Drives index_goods_16 from datas. Each getView inflates a new row without reusing
     * convertView, and binds cart and favorite clicks to that position.
     */
    class IndexMallListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return datas.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            viewHolder viewHolder = new viewHolder();
            View v = View.inflate(context, gRes.getLayoutId("item_index__goods_list16"), null);
            viewHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
            viewHolder.price = (TextView) v.findViewById(gRes.getViewId("price"));
            viewHolder.title = (TextView) v.findViewById(gRes.getViewId("title"));
            viewHolder.addib = (ImageView) v.findViewById(gRes.getViewId("mall_add_goods_ib"));// 加入购物车
            viewHolder.addshoucang = (ImageView) v.findViewById(gRes.getViewId("mall_shoucang_goods"));// 加入收藏

            // Each button is tagged with its row position. The favorite click copies the tag into
            // tagpos.
            viewHolder.addib.setTag(position);
            viewHolder.addshoucang.setTag(position);
            if (datas.get(position) != null) {
                Picasso.with(context).load(MCResource.valueOf(datas.get(position).thumb))
                        .placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj"))
                        .into(viewHolder.thumb);
                viewHolder.price.setText("¥" + datas.get(position).price);
                // 是否收藏显示
                if (datas.get(position).favorite == 1) {
                    viewHolder.addshoucang.setImageResource(gRes.getDrawableId("center_spgz"));
                } else {
                    viewHolder.addshoucang.setImageResource(gRes.getDrawableId("sp_icon_xin"));
                }
                viewHolder.title.setText("" + datas.get(position).title);
                viewHolder.addib.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Reads every cart argument from datas at this row, including the name and
                        // id of attr1, attr2 and attr3.
                        Integer tag = (Integer) v.getTag();

                        Attr attr1 = datas.get(position).attr1;
                        Attr attr2 = datas.get(position).attr2;
                        Attr attr3 = datas.get(position).attr3;

                        addcart(datas.get(position).itemid, datas.get(position).title,
                                datas.get(position).price,
                                datas.get(position).thumb,
                                datas.get(position).a1,
                                datas.get(position).a2,
                                datas.get(position).a3,
                                datas.get(position).p1,
                                datas.get(position).p2,
                                datas.get(position).p3,
                                datas.get(position).n1,
                                datas.get(position).n2,
                                datas.get(position).n3,
                                attr1.name,
                                attr2.name,
                                attr3.name,
                                attr1.id,
                                attr2.id,
                                attr3.id);
                    }
                });
                viewHolder.addshoucang.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Stores the row before branching. A favorite value of 1 sends the delete
                        // form, and anything else sends an add.
                        tagpos = (Integer) v.getTag();
                        if (prefUtil.getString("appauthid", "") != null && prefUtil.getString("appauthid", "").equals("")) {
                            Intent intent = new Intent(context, Login.class);
                            context.startActivity(intent);
                        } else {
                            if (datas.get(position).favorite == 1) {
                                // 取消收藏
                                shoucangRequest(true);
                            } else {
                                shoucangRequest(false);
                            }
                        }
                    }
                });
            }
            return v;
        }

    }

    /***
     * 店铺商品图片适配器
     */
    class MyhorListAdapter extends BaseAdapter {

        /**
         * Store image list for one store. getCount shows at most three cells, so any extras are
         * not drawn.
         */
        List<StoreAttImglistBean> mall_thumb;

        public MyhorListAdapter(List<StoreAttImglistBean> mall_thumb) {
            this.mall_thumb = mall_thumb;
        }

        @Override
        public int getCount() {
            return mall_thumb.size() > 3 ? 3 : mall_thumb.size();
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
            Picasso.with(context).load(MCResource.valueOf(mall_thumb.get(position).thumb))
                    .placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj"))
                    .into(item_img);
            return inflate;
        }

    }

    /***
     * 店铺列表
     */
    class MyListAdapter extends BaseAdapter {

        /**
         * Store rows for the dp_tj strip. Each row shows a logo, a company name and a three-cell
         * image grid.
         */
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
            viewHolder.logo = (ImageView) v.findViewById(gRes.getViewId("storeatt_item_img"));// storeatt_item_img
            viewHolder.ll = (LinearLayout) v.findViewById(gRes.getViewId("ll"));

            // Each row is the screen width minus 120 pixels wide, so the next store shows at the
            // edge of the strip.
            android.view.ViewGroup.LayoutParams params = viewHolder.ll.getLayoutParams();
            params.width = ScreenUtils.getScreenWidth(context) - 120;
            viewHolder.ll.setLayoutParams(params);
            viewHolder.storeName = (TextView) v.findViewById(gRes.getViewId("store_name"));
            viewHolder.horizon_list = (MyGridView) v.findViewById(gRes.getViewId("horizon_list"));
            EnterpriseBean storeBean = mList.get(position);
            if (storeBean != null) {
                Picasso.with(context).load(MCResource.valueOf(storeBean.thumb))
                        .placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj"))
                        .into(viewHolder.logo);
                viewHolder.storeName.setText(TextFormatUtils.gettext(storeBean.company));
                // 不足三张时用空图补齐
                List<StoreAttImglistBean> mall_thumb = storeBean.mall_thumb;
                // Pads the images up to three. A null list becomes three blanks, one image gets
                // two blanks and two images get one. Three or more, or an empty non-null list, are
                // left as they are.
                if (mall_thumb == null) {
                    mall_thumb = new ArrayList<StoreAttImglistBean>();
                    StoreAttImglistBean attImglistBean = new StoreAttImglistBean();
                    attImglistBean.thumb = "";
                    StoreAttImglistBean attImglistBean2 = new StoreAttImglistBean();
                    attImglistBean2.thumb = "";
                    StoreAttImglistBean attImglistBean3 = new StoreAttImglistBean();
                    attImglistBean3.thumb = "";

                    mall_thumb.add(attImglistBean);
                    mall_thumb.add(attImglistBean2);
                    mall_thumb.add(attImglistBean3);
                } else if (mall_thumb.size() == 1) {
                    StoreAttImglistBean attImglistBean = new StoreAttImglistBean();
                    attImglistBean.thumb = "";
                    StoreAttImglistBean attImglistBean2 = new StoreAttImglistBean();
                    attImglistBean2.thumb = "";
                    mall_thumb.add(attImglistBean);
                    mall_thumb.add(attImglistBean2);
                } else if (mall_thumb.size() == 2) {
                    StoreAttImglistBean attImglistBean = new StoreAttImglistBean();
                    attImglistBean.thumb = "";
                    mall_thumb.add(attImglistBean);
                }

                Log.e("info", "size====" + mall_thumb.size());

                MyhorListAdapter adapter = new MyhorListAdapter(mall_thumb);
                viewHolder.horizon_list.setAdapter(adapter);
            }

            return v;
        }
    }

    /***
     * 商城商品列表
     */
    class MallListAdapter extends BaseAdapter {

        /**
         * Plain product row adapter over its own list, with a thumbnail, a price prefixed with ¥
         * and a title.
         */
        private List<MallBean> mList;

        public MallListAdapter(List<MallBean> mallList) {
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
            viewHolder viewHolder = new viewHolder();
            View v = View.inflate(context, gRes.getLayoutId("item_index__goods_list2"), null);
            viewHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
            viewHolder.price = (TextView) v.findViewById(gRes.getViewId("price"));
            viewHolder.title = (TextView) v.findViewById(gRes.getViewId("title"));
            MallBean mallBean = mList.get(position);
            if (mallBean != null) {
                Picasso.with(context).load(MCResource.valueOf(mallBean.thumb))
                        .placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj"))
                        .into(viewHolder.thumb);
                viewHolder.price.setText("¥" + mallBean.price);
                viewHolder.title.setText("" + mallBean.title);

            }

            return v;
        }
    }

    /***
     * 商城分类列表
     */
    class MallCateAdapter extends BaseAdapter {

        /**
         * Category row adapter over its own list.
         */
        private List<CateListBean> mList;

        public MallCateAdapter(List<CateListBean> mallCateList) {
            this.mList = mallCateList;
        }

        @Override
        public int getCount() {
            // Shows at most two categories. A list of five still shows two rows.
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
            CateListBean cateListBean = mList.get(position);
            if (cateListBean != null) {
                Picasso.with(context).load(MCResource.valueOf(cateListBean.thumb))
                        .placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj"))
                        .into(viewHolder.thumb);
                viewHolder.ind.setText(cateListBean.introduce);
                viewHolder.title.setText(cateListBean.catname);
            }

            return v;
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * Handles page changes of the product carousel, the only pager that registers this class. A
     * manual page change stops the timer, and the dot for the old page is reset while the new one
     * is marked.
     */
    @Override
    public void onPageSelected(int position) {
        lubo_pager.stopImageTimerTask();
        try {
            // A position with no matching dot makes getChildAt return null. The resulting
            // exception is caught and printed, and currentItem and oldPosition are not updated.
            ll.getChildAt(oldPosition).setBackgroundResource(gRes.getDrawableId("btn")); // 设置小点的drawable的背景
            ll.getChildAt(position).setBackgroundResource(gRes.getDrawableId("btn_cur"));// 设置选中时的背景

            currentItem = position;
            oldPosition = position;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onRefresh() {
        inData(mPosition);
    }

    @Override
    public void onLoadMore() {
        // The counter goes up before the request, and the category is the current mCatid.
        page++;
        listMoreRequest(mCatid, page + "");
    }

    /***
     * 轮播图适配器
     */
    private class MyAdapter extends PagerAdapter {

        /**
         * Live banner page views. instantiateItem adds to it and destroyItem removes from it.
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
            // instantiateItem returns the page view itself, so identity is enough to match a page
            // to its key object.
            return view == obj;
        }

        /**
         * Inflates a page, loads the thumb with Picasso and adds it to the container. A tap opens
         * the entry's image_url in a web view only when that field is not empty.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final String imageUrl = lbtList.get(position).getThumb();
            View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
            ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
            imageView.setTag(position);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!lbtList.get(position).image_url.equals("")) {
                        Intent it = new Intent(context, WebViewActivty.class);
                        it.putExtra("data", lbtList.get(position).image_url);
                        it.putExtra("title", lbtList.get(position).title);
                        context.startActivity(it);
                    }
                }
            });

            Picasso.with(context).load(MCResource.valueOf(imageUrl)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg"))
                    .into(imageView);

            mAdView.add(view);
            container.addView(view);
            return view;
        }

        /**
         * Removes the page from both the container and mAdView, so the two stay in step.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            mAdView.remove(object);
        }
    }

    /***
     * 商品轮播
     */
    private class MyLunBoAdapter extends PagerAdapter {

        /**
         * Product carousel adapter over the goods list. It shows the price and the sold count
         * followed by the unit.
         */
        private ArrayList<View> mAdView = new ArrayList<View>();
        private Context mContext;
        private List<MallBean> lbtList;
        private ImageView thumb;

        public MyLunBoAdapter(Context context, List<MallBean> mallList) {
            this.mContext = context;
            this.lbtList = mallList;
        }

        @Override
        public int getCount() {
            return lbtList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        /**
         * Each page's click looks up its item through the position stored as the tag of rlclick,
         * then opens the product detail screen with that item's id.
         */
        @SuppressLint("NewApi")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            viewHolder viewHolder = new viewHolder();
            View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("item_lunbo__goods_list"), null);
            // The page's view id is set to its position.
            view.setId(position);
            viewHolder.thumb = (ImageView) view.findViewById(gRes.getViewId("thumb"));
            viewHolder.rlclick = (RelativeLayout) view.findViewById(gRes.getViewId("rlclick"));
            viewHolder.price = (TextView) view.findViewById(gRes.getViewId("price"));
            viewHolder.yishou = (TextView) view.findViewById(gRes.getViewId("yishou"));
            MallBean mallBean = lbtList.get(position);
            if (mallBean != null) {
                Picasso.with(context).load(MCResource.valueOf(mallBean.thumb))
                        .placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj"))
                        .into(viewHolder.thumb);
                viewHolder.price.setText("¥" + mallBean.price);
                viewHolder.yishou.setText("已售" + mallBean.sales + mallBean.unit);

            }

            viewHolder.rlclick.setTag(position);
            viewHolder.rlclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer tag = (Integer) v.getTag();
                    Intent intent = new Intent(context, MallShow.class);
                    intent.putExtra("id", lbtList.get(tag).itemid);
                    context.startActivity(intent);
                }
            });

            mAdView.add(view);
            container.addView(view);
            return view;
        }

        /**
         * This does nothing, so page views stay in the container and in mAdView. The goods branch
         * keeps all pages alive anyway by setting the offscreen limit to size minus one.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * 资讯适配器
     */
    class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
        /**
         * These view fields are overwritten on every getView. They only point at the row built
         * most recently.
         */
        private ImageView image;
        private ImageView zhiding;
        private TextView title;
        private TextView author;
        private TextView time;
        private TextView pinglun;
        private LinearLayout ll;

        public GridViewAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
        }

        /**
         * Rows are built from the outer artiList at the same position, not from the list passed to
         * the constructor.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item"), null);
            image = (ImageView) view.findViewById(gRes.getViewId("img"));
            zhiding = (ImageView) view.findViewById(gRes.getViewId("zhiding"));
            ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
            title = (TextView) view.findViewById(gRes.getViewId("title"));
            author = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
            time = (TextView) view.findViewById(gRes.getViewId("time"));
            pinglun = (TextView) view.findViewById(gRes.getViewId("pinglun"));
            pinglun.setText(artiList.get(position).comment);
            // A null or empty thumb hides the image block. Otherwise the image loads and the block
            // is shown.
            if (artiList.get(position).thumb == null || artiList.get(position).thumb.equals("")) {
                ll.setVisibility(View.GONE);
            } else {
                Picasso.with(context).load(MCResource.valueOf(artiList.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj"))
                        .into(image);
                ll.setVisibility(View.VISIBLE);
            }

            // A top value of "1" marks a pinned article: the pin icon is shown and the comment
            // count is hidden.
            if (artiList.get(position).top.equals("1")) {
                zhiding.setVisibility(View.VISIBLE);
                pinglun.setVisibility(View.GONE);

            } else {
                zhiding.setVisibility(View.GONE);
                pinglun.setVisibility(View.VISIBLE);
            }
            title.setText(artiList.get(position).title);
            author.setText(artiList.get(position).copyfrom);
            String time1 = artiList.get(position).addtime;
            long time2 = System.currentTimeMillis();
            // addtime is read as seconds and scaled to milliseconds, so j is the age in seconds.
            // Under 60 shows "just now", and under 3600 shows DateTimeUtil.formatTime with a
            // minutes-ago suffix. Under 86400 shows whole hours: 7200 seconds gives 2 hours ago.
            // Anything older shows yyyy-MM-dd.
            long detalTime = time2 - (Long.parseLong(time1) * 1000);
            long j = detalTime / 1000;
            if (j < 60) {
                time.setText("刚刚");
            } else if (j >= 60 && j < 60 * 60) {
                String timesr = DateTimeUtil.formatTime(j);
                time.setText(timesr + "分钟前");
            } else if (j >= 60 * 60 && j < 60 * 60 * 24) {
                time.setText(j / (60 * 60) + "小时前");
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date currentTimeNew = new Date(Long.parseLong(time1) * 1000);
                String times = sdf.format(currentTimeNew);
                time.setText(times);

            }
            return view;
        }
    }

    /**
     * 首页工具栏
     */

    class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
        /**
         * Tool grid adapter. Each cell reads its name and icon from the outer cateList at the same
         * position.
         */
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
            // A null or empty thumb shows the default mallquantu1 icon. Otherwise Picasso loads
            // the image, with that icon as placeholder and error image.
            if (thumb != null) {
                if (thumb.equals("")) {
                    img.setImageResource(gRes.getDrawableId("mallquantu1"));
                } else {
                    Picasso.with(context).load(MCResource.valueOf(thumb)).placeholder(gRes.getDrawableId("mallquantu1")).error(gRes.getDrawableId("mallquantu1")).into(img);
                }
            } else {
                img.setImageResource(gRes.getDrawableId("mallquantu1"));
            }
            name.setText(cateList.get(position).catname);
            return view;
        }
    }

    /**
     * 资讯分类适配器
     */
    class SxGridViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
        /**
         * Filter grid over the outer cateList. The cell at clickIndex gets the border, a visible
         * check icon and red text. Every other cell gets the plain background and grey #999999
         * text.
         */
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
            if (position == clickIndex) {
                rl_bj.setBackgroundResource(gRes.getDrawableId("border"));
                iv.setVisibility(View.VISIBLE);
                tv.setTextColor(Color.RED);
            } else {
                rl_bj.setBackgroundResource(gRes.getDrawableId("shaixuan_drawpict"));
                iv.setVisibility(View.GONE);
                tv.setTextColor(Color.parseColor("#999999"));
            }

            return view;
        }

    }

    /**
     * 首页分类推荐适配器
     */

    class IndexGridViewAdapter extends BaseAdapter {

        /**
         * Holds the row view built most recently.
         */
        private View inflate;
        List<CateListBean> mCateList;

        public IndexGridViewAdapter(List<CateListBean> mCateList) {
            this.mCateList = mCateList;
        }

        @Override
        public int getCount() {
            // Skips the three categories shown in the featured slots. Seven categories give four
            // cells, showing indexes 3 to 6. Three or fewer give none.
            return mCateList.size() > 3 ? mCateList.size() - 3 : 0;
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
            // Every lookup adds three to the position, the same offset the click handler in
            // setOnclick uses.
            mtitile.setText(mCateList.get(position + 3).catname);
            mintro.setText(mCateList.get(position + 3).introduce);
            Picasso.with(context).load(MCResource.valueOf(mCateList.get(position + 3).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj"))
                    .into(thumb);
            return inflate;

        }

    }

    /**
     * One field bag shared by several adapters. Each adapter fills only the fields its layout has
     * and builds a new holder per call.
     */
    public class viewHolder {
        public ImageView thumb;
        public ImageView logo;// storeatt_item_img
        public ImageView store_img;
        public TextView title;
        public TextView address;
        ImageView image;
        public TextView fans;
        public TextView price;
        public TextView tejia;
        public TextView update;
        public TextView hits;
        public TextView dianzan;
        public TextView ind;
        public TextView zxzx;
        public RelativeLayout rlclick;
        public LinearLayout ll;
        public ImageView addib, addshoucang;// 加入购物车和收藏

        TextView time;
        TextView pinglun;
        TextView author;
        public TextView storeName;
        public MyGridView horizon_list;
        public TextView yishou;

    }

    /**
     * Temporary holder used by the "zxcate" branch. Only gv is assigned.
     */
    class hoder {
        GridView gv;
        GridView gv1;
    }

    /**
     * Product carousel dot state. oldPosition is the dot that onPageSelected resets before marking
     * the new page.
     */
    private int currentItem;
    private int oldPosition;

    /**
     * Fades the block out with anim1to0. fillAfter keeps it hidden until the end callback changes
     * the text and fades it back in with anim0to1.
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
                // The text is swapped while the block is hidden, to the introduce field of
                // artiList at index i, so the change is not visible mid-fade.
                text.setText(artiList.get(i).introduce);

                animation2 = AnimationUtils.loadAnimation(context, R.anim.anim0to1);
                newscontent.startAnimation(animation2);
            }
        });

    }

}
