/*
 * Builds a scrolling home page as a RefreshListView with no rows of its own, whose single header
 * view holds a looping banner pager, two ad images, three category tiles, a goods grid and a
 * three-tab list, under a fixed bar with a search field and two buttons. The constructor and
 * inData send named requests through setRequst, and onfinish dispatches on that name, parses the
 * JSON with fastjson into bean lists kept in fields, and builds the adapter that shows each list.
 * The tools grid writes clickIndex, and the shared sy_list_view, the tab highlight, onfinish and
 * the list's click handler all read it to decide which list and adapter belong on screen. A store
 * like is sent through zcRequest and remembered in a SharedPrefUtil store under a per-store key
 * that MyListAdapter reads back. Pull-to-refresh reruns inData, and onfinish closes the refresh
 * indicator after its dispatch.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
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
import com.evrorex.tp005.domain.TongYongBean;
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
import com.evrorex.tp005.sell.SellBean;
import com.evrorex.tp005.sell.SellShow;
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
 * Serves as its own refresh, load-more and page-change listener. Of the page callbacks, only
 * onPageSelected has a body, and onLoadMore does nothing.
 */
public class Index111 extends BasePager implements RefreshListView.OnRefreshListener,
        LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {

    /**
     * Passed with the CaptureActivity intent to the host activity's startActivityForResult, so the
     * scan result goes to that activity rather than to this pager.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    /**
     * Selected tab of the tools grid: 0 for the supply list, 1 for the article list, 2 for the
     * store list. It starts at 0, so the supply list is the default. onfinish only attaches a
     * freshly built adapter when this still names that adapter's tab.
     */
    private int clickIndex = 0;
    private RefreshListView refresh_lv;
    /**
     * Header view inflated in initView. Every content view except the list, the fading title
     * image, the two buttons and the search field is looked up inside it.
     */
    private View reFview;
    /**
     * Created in initView over the store named "dianzan". It supplies "appauthid" to gylistRequest
     * and holds the per-store like flags written in onfinish and read by MyListAdapter.
     */
    private SharedPrefUtil prefUtil;
    private ArrayList<GridView> array;
    private LoopViewPager loopViewPager;
    private MyListView sy_list_view, sy_stores_lv;
    private List<CateListBean> mallCateList, cateList;

    /**
     * Banner items. initViews fills it with two empty placeholders, and an "lbt" reply replaces it
     * only when it parses to a non-empty list.
     */
    private List<Def1LbtBean> lbtList;
    private TextView title1, title2, title3, intro1, intro2, intro3, search;
    private LinearLayout onclickll1, onclickll2, onclickll3;
    /**
     * Categories from the "mcate" reply. The three tiles read entries 0, 1 and 2, and setData runs
     * only when there are at least three.
     */
    private List<CateListBean> mCateList;
    private MyGridView sy_goods_gv, toolsView;
    /**
     * Goods from the "goodsList" reply. The goods grid's click handler indexes this list by the
     * clicked position.
     */
    private List<MallBean> mallList;
    private ImageButton btn_right,qrcode;
    /**
     * Store list for tab 2. Like sellBeans and artiList, a null or empty value makes a tab click
     * request the data instead of attaching an adapter.
     */
    private List<EnterpriseBean> storeList;
    private List<SellBean> sellBeans;
    private ArrayList<String> toolList;
    private ToolsViewAdapter toolsViewAdapter;
    private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
    private int currentItem;
    private int oldPosition;
    /**
     * Never assigned in this file, so inData always receives 0; inData does not read its argument
     * anyway.
     */
    private int mPosition;
    private MyListAdapter myListAdapter;
    private GYAdapter<Object, SellBean> gyAdapter;
    private ImageView image, image1, image2, image3;
    private List<ArticleListBean> artiList;
    private ImageView guanggao, guanggao2;
    private int itemid;

    /**
     * Sends the same requests as inData. The category request goes out only while cateList is null
     * or has at most one entry.
     */
    public Index111(Context context) {
        super(context);
        lbtRequest();
        guangGaoRequest1();
        guangGaoRequest2();
        GoodsListRequest();
        if (cateList == null || cateList.size() <= 1) {
            cateRequest();
        }
        gylistRequest();

    }


    @SuppressLint("NewApi")
    @Override
    public View initView() {
        // Because the store is created here, prefUtil is null until initView has run.
        // gylistRequest, the like branch of onfinish and MyListAdapter all read it.
        prefUtil = new SharedPrefUtil(context, "dianzan");
        View view = View.inflate(context, gRes.getLayoutId("index18"), null);
        refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
        image = (ImageView) view.findViewById(gRes.getViewId("image"));
        // The title image starts fully transparent. The scroll listener installed in
        // initRefresh_lv fades it in as the list scrolls.
        image.setAlpha(0f);
        btn_right = (ImageButton)view.findViewById(gRes.getViewId("imgv"));
        qrcode = (ImageButton)view.findViewById(gRes.getViewId("shoucang"));
        // All page content lives in this header. It therefore scrolls and refreshes with the list,
        // which itself has no rows.
        reFview = View.inflate(context, gRes.getLayoutId("pager_index111"), null);
        refresh_lv.addHeaderView(reFview);

        toolsView = (MyGridView) reFview.findViewById(gRes.getViewId("tools_view"));
        sy_goods_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_goods_gv"));
        sy_list_view = (MyListView) reFview.findViewById(gRes.getViewId("sy_list_view"));
        title1 = (TextView) reFview.findViewById(gRes.getViewId("title1"));
        title2 = (TextView) reFview.findViewById(gRes.getViewId("title2"));
        title3 = (TextView) reFview.findViewById(gRes.getViewId("title3"));
        intro1 = (TextView) reFview.findViewById(gRes.getViewId("intro1"));
        intro2 = (TextView) reFview.findViewById(gRes.getViewId("intro2"));
        intro3 = (TextView) reFview.findViewById(gRes.getViewId("intro3"));
        onclickll1 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll1"));
        onclickll2 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll2"));
        onclickll3 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll3"));
        // search is taken from the outer view, not the header, so it stays fixed while the header
        // scrolls away.
        search = (TextView) view.findViewById(gRes.getViewId("search"));
        image1 = (ImageView) reFview.findViewById(gRes.getViewId("image1"));
        image2 = (ImageView) reFview.findViewById(gRes.getViewId("image2"));
        image3 = (ImageView) reFview.findViewById(gRes.getViewId("image3"));
        guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
        guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));
        // Order matters here. The header views must be found first, and inData sets the adapter on
        // toolsView, so it needs toolsView to exist already.
        initViews(reFview);
        initRefresh_lv();
        inData(mPosition);
        return view;
    }

    @Override
    public void inData(int position) {
        lbtRequest();
        guangGaoRequest1();
        guangGaoRequest2();
        GoodsListRequest();
        if (cateList == null || cateList.size() <= 1) {
            cateRequest();
        }
        gylistRequest();

        // The order of these three labels fixes positions 0, 1 and 2. clickIndex, the tab click
        // handler and the list click handler all depend on that order.
        toolList = new ArrayList<String>();
        toolList.add("产品供应");
        toolList.add("行业资讯");
        toolList.add("热门店铺");
        toolsViewAdapter = new ToolsViewAdapter<>(toolList, context);
        toolsView.setAdapter(toolsViewAdapter);
    }

    /**
     * Sets an adapter with no rows, so the list draws only its header. It then wires
     * pull-to-refresh to onRefresh and scrolling to the title image's alpha.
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

            @SuppressLint("NewApi")
            @Override
            public void onScrollChanged(AbsListView pView, int pFirstVisibleItem,
                                        int pVisibleItemCount, int pTotalItemCount) {
                // Alpha is the estimated scroll divided by 500. For example, 250 px gives 0.5, the
                // image becomes fully opaque at 500 px, and a negative estimate near the top keeps
                // it invisible.
                image.setAlpha((getScrollY()) / 500f);
            }
        });

    }

    /**
     * Estimates how far the list has scrolled: minus the first child's top, plus
     * firstVisiblePosition times that child's height, minus one height. For example,
     * firstVisiblePosition 2, top -50 and height 300 give 50 + 600 - 300 = 350. Every row above is
     * assumed to be as tall as the first visible child.
     */
    public int getScrollY() {
        View c = refresh_lv.getChildAt(0);
        // Before the list has laid out any child, the scroll counts as 0.
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
    }

    /**
     * Sizes the banner, sets its paging options and gives it a two-item placeholder adapter until
     * the "lbt" reply arrives.
     */
    private void initViews(View view) {
        loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
        // The cast requires the pager's parent in the header layout to be a RelativeLayout; any
        // other parent type throws ClassCastException.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) loopViewPager
                .getLayoutParams();
        // Banner height is the screen height divided by 3.15, truncated by the cast. For example,
        // 1920 px gives 609 px.
        linearParams.height = (int) ((ScreenUtils.getScreenHeight(context)) / 3.15f);
        loopViewPager.setLayoutParams(linearParams);

        // Keeps two pages on each side of the current one alive, which covers both placeholder
        // pages.
        loopViewPager.setOffscreenPageLimit(2);
        loopViewPager.setBoundaryCaching(true);
        loopViewPager.setOnPageChangeListener(this);

        // The placeholders have empty thumb and image_url. Their images fall back to the default
        // drawable, and tapping them opens nothing because MyAdapter skips empty links.
        lbtList = new ArrayList<>();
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

    /**
     * The three ad requests differ only in itemid (2, 7 and 8) and in the reply name onfinish
     * dispatches on: "lbt" feeds the banner, "guangGao1" and "guangGao2" feed the two single
     * images.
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
     * Sends the stored "appauthid", or an empty string when none is stored. The "gylist" reply
     * fills sellBeans for tab 0.
     */
    private void gylistRequest() {

        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "5");
        params.put("msgtypeid", "3");
        params.put("appauth", prefUtil.getString("appauthid", ""));
        setRequst(params, "gylist");
    }

    /**
     * Asks for page 1 with 10 entries. The "storeList1" reply becomes storeList for tab 2.
     */
    private void storeListRequest() {

        RequestParams params = new RequestParams();
        params.put("act", "list_store");
        params.put("page", "1");
        params.put("pagenum", "10");
        setRequst(params, "storeList1");
    }

    /**
     * Asks for 10 entries with mid 21. The "list1" reply becomes artiList for tab 1, or a no-data
     * toast when it is empty.
     */
    private void zxListRequest(String catid, String keyword) {

        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "21");
        params.put("pagenum", "10");
        setRequst(params, "list1");
    }



    /**
     * Its only caller here is MyListAdapter's like click, which passes a store's userid. The reply
     * name therefore ends with that userid.
     */
    private void zcRequest(String itemId) {

        RequestParams params = new RequestParams();
        params.put("act", "clike");
        params.put("mid", "4");
        params.put("itemid", itemId);
        params.put("op", "1");
        setRequst(params, "aritclezc" + itemId);
    }

    /**
     * Asks for page 1, 6 entries, ordered by hits descending. The "goodsList" reply fills the
     * goods grid.
     */
    private void GoodsListRequest() {

        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "16");
        params.put("page", "1");
        params.put("ordertype", "hits");
        params.put("orderby", "desc");
        params.put("pagenum", "6");
        setRequst(params, "goodsList");
    }

    /**
     * The "mcate" reply becomes mCateList and, when it has three or more entries, fills the three
     * tiles through setData.
     */
    private void cateRequest() {

        RequestParams params = new RequestParams();
        params.put("act", "column");
        params.put("mid", "16");
        params.put("ctype", "2");
        setRequst(params, "mcate");
    }

    @Override
    public void setOnclick() {
        onclickll1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // mCateList is null until the "mcate" reply arrives. If a shorter list has no
                // entry at this index, get throws and the catch shows the same toast. For example,
                // with two categories the third tile only shows the toast.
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

        // position indexes mallList directly, and the chosen item's itemid goes to MallShow as
        // "id".
        sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(context, MallShow.class);
                intent.putExtra("id", mallList.get(position).itemid);
                context.startActivity(intent);
            }
        });

        qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be a MainActivity for the cast below. Any other context throws
                // ClassCastException when the button is tapped.
                Intent intent = new Intent(context, CaptureActivity.class);
                ((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        });

        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Center_Index.class);
                context.startActivity(intent);
            }
        });

        // Picks the list to index by clickIndex, not by the adapter actually attached. Any
        // exception, such as an out-of-range position or a null list, is only printed and the tap
        // opens nothing.
        sy_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (clickIndex == 0) {
                    try {
                        Intent intent = new Intent(context, SellShow.class);
                        intent.putExtra("id", sellBeans.get(position).itemid);
                        intent.putExtra("catid", "");
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (clickIndex == 1) {
                    try {
                        Intent intent = new Intent(context, ArticleShow.class);
                        intent.putExtra("id", artiList.get(position).itemid);
                        intent.putExtra("catid", "");
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (clickIndex == 2) {
                    try {
                        Intent intent = new Intent(context, EnterpriseShow.class);
                        // Stores are opened by userid, while supply and article rows pass their
                        // itemid.
                        intent.putExtra("id", storeList.get(position).userid);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Sets clickIndex before notifyDataSetChanged so the tab labels redraw with the new
        // highlight. It then attaches the cached adapter, or requests the data when its list is
        // missing.
        toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                clickIndex = position;
                toolsViewAdapter.notifyDataSetChanged();

                // If data is requested here, onfinish attaches it only if this tab is still
                // selected. For example, tapping tab 2 with no stores sends storeListRequest. If
                // tab 0 is tapped before the reply, the store adapter is built but the supply
                // adapter stays on screen.
                if (position == 2) {
                    sy_list_view.setDividerHeight(2);
                    if (storeList != null && storeList.size() > 0) {
                        sy_list_view.setAdapter(myListAdapter);
                    } else {
                        storeListRequest();
                    }
                } else if (position == 0) {
                    sy_list_view.setDividerHeight(2);
                    if (sellBeans != null && sellBeans.size() > 0) {
                        sy_list_view.setAdapter(gyAdapter);
                    } else {
                        gylistRequest();
                    }
                } else if (position == 1) {
                    sy_list_view.setDividerHeight(2);
                    if (artiList != null && artiList.size() > 0) {
                        sy_list_view.setAdapter(gridViewAdapter);
                    } else {
                        zxListRequest("", "");
                    }
                }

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
     * Dispatches each reply by the name its request was sent under. Each branch parses content
     * into beans, stores them, and builds or attaches the matching adapter or image.
     */
    @Override
    protected void onfinish(String content, String threadName) {
        if (threadName.equals("lbt")) {
            try {
                // An empty or unparsable reply keeps the current banner list, so the placeholders
                // remain if nothing usable came back.
                lbtList = JSON.parseArray(content, Def1LbtBean.class);
                if (lbtList != null && lbtList.size() > 0) {
                    loopViewPager.stopImageTimerTask();
                    loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (threadName.equals("guangGao1")) {
            try {
                // This local list hides the lbtList field, so ad replies never change the banner.
                // Only the first entry is used. An empty array throws at get(0) and is caught,
                // leaving the image and its click unset.
                final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
                Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggao);
                // The listener holds the parsed list. A tap opens WebViewActivty only when the
                // first entry has a non-empty image_url, passing it as "data" with its title.
                guanggao.setOnClickListener(new View.OnClickListener() {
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
        } else if (threadName.equals("guangGao2")) {
            try {
                // Same handling as the first ad slot, aimed at the second image.
                final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
                Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggao2);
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
        } else if (threadName.equals("mcate")) {
            mCateList = JSON.parseArray(content, CateListBean.class);
            // With fewer than three categories, the tiles keep their layout defaults. Their click
            // handlers then fall into the caught-exception toast.
            if (mCateList != null && mCateList.size() >= 3) {
                setData(mCateList);
            }
        } else if (threadName.equals("gylist")) {
            // The old list is emptied and its adapter notified before the field is reassigned. If
            // the new reply is empty or null, no new adapter is built and the emptied one stays
            // attached.
            if (sellBeans != null) {
                sellBeans.clear();
                if (gyAdapter != null) {
                    gyAdapter.notifyDataSetChanged();
                }
            }
            sellBeans = JSON.parseArray(content, SellBean.class);
            if (sellBeans != null && sellBeans.size() > 0) {
                // GYAdapter.getView reads rows from the sellBeans field rather than its own list,
                // so the field and the adapter must be replaced together.
                gyAdapter = new GYAdapter<>(sellBeans, context);
                if (clickIndex == 0) {
                    sy_list_view.setAdapter(gyAdapter);
                }
            }
        } else if (threadName.equals("storeList1")) {
            try {
                // A parse failure is caught and leaves storeList at its previous value.
                storeList = JSON.parseArray(content, EnterpriseBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (storeList != null && storeList.size() > 0) {

                // A new adapter is built for every non-empty reply but shown only while tab 2 is
                // selected.
                myListAdapter = new MyListAdapter(storeList);
                if (clickIndex == 2) {
                    sy_list_view.setAdapter(myListAdapter);
                }
            }
        } else if (threadName.equals("list1")) {
            artiList = JSON.parseArray(content, ArticleListBean.class);
            if (artiList != null && artiList.size() > 0) {
                // GridViewAdapter.getView reads rows from the artiList field, which was just set
                // to this same list.
                gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(artiList, context);
                if (clickIndex == 1) {
                    sy_list_view.setAdapter(gridViewAdapter);
                }
            } else {
                alertToast("抱歉，暂无相关数据");
            }

        } else if (threadName.equals("goodsList")) {
            try {
                // A parse failure is swallowed and leaves mallList at its previous value, so the
                // grid keeps its old adapter.
                mallList = JSON.parseArray(content, MallBean.class);
            } catch (Exception e) {
            }
            if (mallList != null && mallList.size() > 0) {
                MallListAdapter jiListAdapter = new MallListAdapter(mallList);
                sy_goods_gv.setAdapter(jiListAdapter);
            }
        } else if (threadName.startsWith("aritclezc")) {
            // Only status "1" records the like. Any other status leaves the flag unset, even
            // though the click has already raised the count and switched the icon on screen.
            TongYongBean parseObject = JSON.parseObject(content, TongYongBean.class);

            if (parseObject.status.equals("1")) {
                // The store's userid is carried in the request name set by zcRequest, so each
                // reply is matched to its own like. The stored key is userid + "dianzan/dp", the
                // same key MyListAdapter reads to show the liked state.
                prefUtil.putString(threadName.substring("aritclezc".length()) + "dianzan/dp", "1");
                prefUtil.commit();
            }
        }
        // Runs after whichever branch handled the reply, as long as that branch returned normally.
        refresh_lv.onRefreshComplete();
    }

    /**
     * Fills the three tiles from entries 0 to 2: name, introduction and a 200×200 thumbnail cut to
     * a circle. Any exception while doing so is printed, leaving the remaining tiles as they were.
     */
    private void setData(List<CateListBean> mCateList2) {
        try {
            title1.setText(mCateList2.get(0).catname);
            title2.setText(mCateList2.get(1).catname);
            title3.setText(mCateList2.get(2).catname);
            intro1.setText(mCateList2.get(0).introduce);
            intro2.setText(mCateList2.get(1).introduce);
            intro3.setText(mCateList2.get(2).introduce);
            Picasso.with(context).load(gRes.valueOf(mCateList2.get(0).thumb)).resize(200, 200).transform(new CircleTransform()).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image1);
            Picasso.with(context).load(gRes.valueOf(mCateList2.get(1).thumb)).resize(200, 200).transform(new CircleTransform()).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image2);
            Picasso.with(context).load(gRes.valueOf(mCateList2.get(2).thumb)).resize(200, 200).transform(new CircleTransform()).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Records the selected banner page in two fields.
     */
    @Override
    public void onPageSelected(int position) {
        currentItem = position;
        oldPosition = position;

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * A pull re-sends every startup request through inData, and each reply later closes the
     * indicator in onfinish.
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
     * Shows categories after the first three, at most three of them. getCount gives size minus 3,
     * capped at 3: 5 categories give 2 cells and 9 give 3. getView reads entry position + 3, so
     * cell 0 shows entry 3.
     */
    class IndexGridViewAdapter extends BaseAdapter {
        List<CateListBean> mCateList;
        private View inflate;

        public IndexGridViewAdapter(List<CateListBean> mCateList) {
            this.mCateList = mCateList;
        }

        @Override
        public int getCount() {
            return (mCateList.size() - 3) >= 3 ? 3 : (mCateList.size() - 3);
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
            // A new row is inflated on every call, and convertView is not reused.
            inflate = View.inflate(context, gRes.getLayoutId("item_index_goods_cate15"), null);
            ImageView thumb = (ImageView) inflate.findViewById(gRes.getViewId("thumb2"));
            TextView mtitile = (TextView) inflate.findViewById(gRes.getViewId("mtitile"));
            TextView mintro = (TextView) inflate.findViewById(gRes.getViewId("mintro"));
            mtitile.setText(mCateList.get(position + 3).catname);
            mintro.setText(mCateList.get(position + 3).introduce);
            Picasso.with(context).load(gRes.valueOf(mCateList.get(position + 3).thumb)).resize(200, 200).transform(new CircleTransform()).placeholder(gRes.getDrawableId("defaultbj_yuan")).error(gRes.getDrawableId("defaultbj_yuan")).into(thumb);
            return inflate;
        }
    }

    /**
     * Banner pages, one per lbtList entry. Each page's image loads the entry's thumb and, when
     * tapped, opens the entry's non-empty image_url in WebViewActivty.
     */
    private class MyAdapter extends PagerAdapter {
        private Context mContext;
        private ArrayList<View> mAdView = new ArrayList<View>();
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
            // instantiateItem returns the inflated view itself, so an identity check is enough to
            // match a page to its view.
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
                    // position is captured from instantiateItem, so each page always opens its own
                    // entry's link.
                    if (lbtList.get(position).image_url != null && !lbtList.get(position).image_url.equals("")) {
                        Intent it = new Intent(context, WebViewActivty.class);
                        it.putExtra("data", lbtList.get(position).image_url);
                        it.putExtra("title", lbtList.get(position).title);
                        context.startActivity(it);
                    }
                }
            });
            Picasso.with(context).load(gRes.valueOf(imageUrl)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(imageView);
            // Each view is added to mAdView and the container here, and destroyItem removes it
            // from both.
            mAdView.add(view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view instantiateItem returned, so removing it detaches exactly that
            // page.
            container.removeView((View) object);
            mAdView.remove(object);
        }

    }

    /**
     * Holds views for one row of MyListAdapter or MallListAdapter. A new holder is made for every
     * row and never attached to the view as a tag.
     */
    public class viewHolder {
        public ImageView logo;
        public TextView address;
        public TextView dianzan;
        public TextView ind;
        public TextView price;
        TextView title;
        public TextView storeName;
        public TextView yishou;
        public TextView hits;
        public TextView zxzx;
        public TextView tejia;
        ImageView image;
        public TextView fans;
        public ImageView goods_img;
        public HorizontalListView horizon_list;
        public TextView update;
        public MyGridView item_gv;
        public ImageView store_img;
        public ImageView thumb;
        public LinearLayout ll;
        TextView pinglun, author, time;
    }

    /**
     * Store rows for tab 2: logo, name, hits, area and address, new_title, up to four goods
     * thumbnails, and a like counter whose click records a like.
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
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final viewHolder viewHolder = new viewHolder();
            View v = View.inflate(context, gRes.getLayoutId("item_store_list111"), null);
            viewHolder.logo = (ImageView) v.findViewById(gRes.getViewId("storeatt_item_img"));
            viewHolder.item_gv = (MyGridView) v.findViewById(gRes.getViewId("item_gv"));
            viewHolder.storeName = (TextView) v.findViewById(gRes.getViewId("store_name"));
            viewHolder.tejia = (TextView) v.findViewById(gRes.getViewId("tejia"));
            viewHolder.address = (TextView) v.findViewById(gRes.getViewId("address"));
            viewHolder.hits = (TextView) v.findViewById(gRes.getViewId("hits"));
            viewHolder.dianzan = (TextView) v.findViewById(gRes.getViewId("storeatt_item_dianzan_tv"));
            // The row index is stored on the like view so the click handler can read it back from
            // the tapped view.
            viewHolder.dianzan.setTag(position);
            EnterpriseBean enterpriseBean = mList.get(position);
            if (enterpriseBean != null) {
                Picasso.with(context).load(gRes.valueOf(enterpriseBean.thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(viewHolder.logo);
                viewHolder.storeName.setText(enterpriseBean.company);

                viewHolder.hits.setText(enterpriseBean.hits);
                // Area and address are joined with "|", so for example "A" and "B" show as "A|B".
                viewHolder.address.setText(enterpriseBean.area + "|" + enterpriseBean.address);
                viewHolder.tejia.setText(enterpriseBean.new_title);
                // Pads the thumbnails to exactly four cells, using empty strings for the gaps. For
                // example, two thumbnails give [t0, t1, "", ""] and six give the first four. A
                // null mall_thumb leaves the grid without an adapter.
                List<String> mall_thumb = new ArrayList<String>();
                if (enterpriseBean.mall_thumb != null) {
                    if (enterpriseBean.mall_thumb.size() >= 4) {
                        mall_thumb.add(enterpriseBean.mall_thumb.get(0).thumb);
                        mall_thumb.add(enterpriseBean.mall_thumb.get(1).thumb);
                        mall_thumb.add(enterpriseBean.mall_thumb.get(2).thumb);
                        mall_thumb.add(enterpriseBean.mall_thumb.get(3).thumb);
                    } else if (enterpriseBean.mall_thumb.size() == 3) {
                        mall_thumb.add(enterpriseBean.mall_thumb.get(0).thumb);
                        mall_thumb.add(enterpriseBean.mall_thumb.get(1).thumb);
                        mall_thumb.add(enterpriseBean.mall_thumb.get(2).thumb);
                        mall_thumb.add("");
                    } else if (enterpriseBean.mall_thumb.size() == 2) {
                        mall_thumb.add(enterpriseBean.mall_thumb.get(0).thumb);
                        mall_thumb.add(enterpriseBean.mall_thumb.get(1).thumb);
                        mall_thumb.add("");
                        mall_thumb.add("");
                    } else if (enterpriseBean.mall_thumb.size() == 1) {
                        mall_thumb.add(enterpriseBean.mall_thumb.get(0).thumb);
                        mall_thumb.add("");
                        mall_thumb.add("");
                        mall_thumb.add("");
                    } else if (enterpriseBean.mall_thumb.size() == 0) {
                        mall_thumb.add("");
                        mall_thumb.add("");
                        mall_thumb.add("");
                        mall_thumb.add("");
                    }
                    MyhorListAdapter myhorListAdapter = new MyhorListAdapter(mall_thumb);
                    viewHolder.item_gv.setAdapter(myhorListAdapter);
                }
                // Any non-empty value under userid + "dianzan/dp" marks the store as already liked
                // and selects the filled icon.
                if (!prefUtil.getString(mList.get(position).userid + "dianzan/dp", "").equals("")) {

                    Drawable nav_up = context.getResources().getDrawable(gRes.getDrawableId("dp_zan_sel"));
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    viewHolder.dianzan.setCompoundDrawables(nav_up, null, null, null);
                } else {
                    Drawable nav_up = context.getResources().getDrawable(gRes.getDrawableId("zan_pingdefult"));
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    viewHolder.dianzan.setCompoundDrawables(nav_up, null, null, null);
                }
                viewHolder.dianzan.setText(mList.get(position).agree);
            }

            viewHolder.dianzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-reads the flag at tap time, so a store liked in another row or an earlier
                    // screen only shows a toast.
                    int tag = (int) v.getTag();
                    if (!prefUtil.getString(mList.get(tag).userid + "dianzan/dp", "").equals("")) {
                        alertToast("您已经赞过");
                    } else {
                        // Shows agree plus one without waiting for the reply. For example, "12"
                        // becomes "13". An agree that is not an integer throws
                        // NumberFormatException here.
                        viewHolder.dianzan.setText("" + (Integer.parseInt(mList.get(tag).agree) + 1));
                        Drawable nav_up = context.getResources().getDrawable(gRes.getDrawableId("dp_zan_sel"));
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        viewHolder.dianzan.setCompoundDrawables(nav_up, null, null, null);
                        zcRequest(mList.get(tag).userid);
                        // The row index of the most recent like is kept here.
                        itemid = tag;
                    }
                }
            });
            // Any thumbnail tap opens the row's store. The tapped cell's pos is ignored, and
            // position comes from the enclosing getView.
            viewHolder.item_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    Intent intent = new Intent(context, EnterpriseShow.class);
                    intent.putExtra("id", mList.get(position).userid);
                    context.startActivity(intent);
                }
            });
            return v;
        }

    }

    /**
     * One square image cell per string in mall_thumb, which MyListAdapter always supplies as four
     * entries.
     */
    class MyhorListAdapter extends BaseAdapter {
        List<String> mall_thumb;

        public MyhorListAdapter(List<String> mall_thumb) {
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
            View inflate = View.inflate(context, gRes.getLayoutId("item_img_list1"), null);
            ImageView item_img = (ImageView) inflate.findViewById(gRes.getViewId("item_img"));
            ViewGroup.LayoutParams layoutParams = item_img.getLayoutParams();
            // Each side is a quarter of the screen width minus 20 px. For example, 1080 px gives
            // 250 px.
            layoutParams.width = ScreenUtils.getScreenWidth(context) / 4 - 20;
            layoutParams.height = ScreenUtils.getScreenWidth(context) / 4 - 20;
            item_img.setLayoutParams(layoutParams);

            Picasso.with(context).load(gRes.valueOf(mall_thumb.get(position))).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(item_img);

            return inflate;
        }

    }


    /**
     * Goods cells for the home grid: thumbnail, price prefixed with ¥, and title.
     */
    class MallListAdapter extends BaseAdapter {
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
            final viewHolder viewHolder = new viewHolder();
            View v = View.inflate(context, gRes.getLayoutId("item_index_goods_list111"), null);
            viewHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
            viewHolder.price = (TextView) v.findViewById(gRes.getViewId("price"));
            viewHolder.title = (TextView) v.findViewById(gRes.getViewId("title"));
            MallBean enterpriseBean = mList.get(position);
            if (enterpriseBean != null) {
                Picasso.with(context).load(gRes.valueOf(enterpriseBean.thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(viewHolder.thumb);
                viewHolder.price.setText("¥" + enterpriseBean.price);
                // Concatenating with "" turns a null title into the text "null" rather than
                // passing null to setText.
                viewHolder.title.setText(""+enterpriseBean.title);
            }

            return v;
        }

    }

    /**
     * Tab labels for the tools grid. The text comes from the outer toolList field, and the
     * selected tab, chosen by clickIndex, is drawn larger, bold and black with its flag visible.
     */
    class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
        public ToolsViewAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
        }

        private TextPaint tp;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, gRes.getLayoutId("tools_listview_item"), null);
            TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
            TextView flag = (TextView) view.findViewById(gRes.getViewId("flag_tv"));

            if (clickIndex == position) {
                name.setTextColor(Color.BLACK);
                tp = name.getPaint();
                tp.setFakeBoldText(true);
                // TextPaint sizes are in pixels, so dp values are converted: 14 dp for the
                // selected tab and 12 dp for the others.
                tp.setTextSize(Dp2pxUtil.dip2px(context, 14));
                flag.setVisibility(View.VISIBLE);
            } else {
                tp = name.getPaint();
                name.setTextColor(Color.GRAY);
                tp.setFakeBoldText(false);
                tp.setTextSize(Dp2pxUtil.dip2px(context, 12));
                flag.setVisibility(View.GONE);
            }

            name.setText((String) toolList.get(position));

            return view;
        }
    }

    /**
     * Article rows for tab 1: image, title, introduction, comment count and a date. Rows are read
     * from the artiList field by position.
     */
    class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
        private TextView title;
        private TextView zhiding;
        private TextView pinglun;
        private ImageView image, image1;
        private TextView author;
        private TextView time;
        private LinearLayout ll;
        private TextView yuedu, body;


        public GridViewAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item111"), null);
            image = (ImageView) view.findViewById(gRes.getViewId("img"));
            title = (TextView) view.findViewById(gRes.getViewId("title"));
            body = (TextView) view.findViewById(gRes.getViewId("body"));

            time = (TextView) view.findViewById(gRes.getViewId("time"));
            yuedu = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
            // Both branches load the same image. The null check runs before the equals("")
            // check.
            if (artiList.get(position).thumb != null && !artiList.get(position).thumb.equals("")) {
                Picasso.with(context).load(gRes.valueOf(artiList.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image);
            } else {
                Picasso.with(context).load(gRes.valueOf(artiList.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image);
            }

            title.setText(artiList.get(position).title);
            body.setText(artiList.get(position).introduce);
            // The comment count is followed by "评论". For example, "3" shows as "3评论".
            yuedu.setText(artiList.get(position).comment + "评论");
            String addtime = artiList.get(position).addtime;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // addtime is read as seconds and multiplied by 1000 for Date's milliseconds. For
            // example, "60" becomes 60000 ms. A null or non-numeric value throws
            // NumberFormatException. The date is printed as yyyy-MM-dd in the device's default
            // time zone.
            Date date = new Date(Long.parseLong(addtime) * 1000);
            String formatTime = format.format(date);
            time.setText(formatTime);
            return view;
        }
    }

    /**
     * Supply rows for tab 0: image, title, area, minimum order and unit price. Rows are read from
     * the sellBeans field by position.
     */
    class GYAdapter<Q, T> extends MyBaseAdapter<T, Q> {
        private TextView title, date;
        private TextView yishou;
        private TextView money;
        private ImageView image;
        private ImageView shoucang;
        private TextView pinglun;
        private LinearLayout ll;
        private TextView address, qiding;
        private String unit;

        public GYAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, gRes.getLayoutId("sell_list_gridview_item19"), null);
            image = (ImageView) view.findViewById(gRes.getViewId("img"));
            ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
            title = (TextView) view.findViewById(gRes.getViewId("title"));
            money = (TextView) view.findViewById(gRes.getViewId("money"));
            qiding = (TextView) view.findViewById(gRes.getViewId("qiding"));
            address = (TextView) view.findViewById(gRes.getViewId("address"));

            // The image is loaded only for a non-empty thumb. Otherwise the layout's own image
            // stays, and ll is shown either way.
            if (sellBeans.get(position).thumb != null && !sellBeans.get(position).thumb.equals("")) {
                Picasso.with(context).load(gRes.valueOf(sellBeans.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image);
                ll.setVisibility(View.VISIBLE);
            } else {
                ll.setVisibility(View.VISIBLE);
            }
            title.setText(sellBeans.get(position).title);
            address.setText(sellBeans.get(position).area);

            // An empty unit falls back to "个" in both the minimum-order text and the price text,
            // so neither shows a bare slash. A null unit falls back the same way.
            if (sellBeans.get(position).unit == null || (sellBeans.get(position).unit).equals("")) {
                unit = "个";
            } else {
                unit = sellBeans.get(position).unit;
            }
            // With minamount "10", unit "kg" and price "5", this shows "10kg起订" and then "￥5/kg".
            qiding.setText(sellBeans.get(position).minamount + unit + "起订");
            money.setText("￥" + sellBeans.get(position).price + "/" + unit);

            return view;
        }

    }

}
