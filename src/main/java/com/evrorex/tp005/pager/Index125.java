/*
 * Builds a scrolling home page in which a pull-to-refresh list carries one large header view. The
 * header holds a looping banner carousel with dot indicators, two single-image banners, a category
 * grid, five fixed category tiles, a goods grid, a store list and an article list. Loading is
 * fire-and-forget: each feed is requested through setRequst with a tag string, and onfinish
 * matches that tag, parses the JSON body with fastjson, stores the list in a field and installs a
 * new adapter on the matching widget. The click listeners from setOnclick read those same fields
 * by position when tapped, so a tap always resolves against the latest list received.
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
 * Acts as its own pull-to-refresh listener and as the carousel's page-change listener; the
 * load-more and scroll callbacks are empty, so only the first page of each feed is ever shown.
 */
public class Index125 extends BasePager implements RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {

    private LoopViewPager loopViewPager;
    /**
     * Holds one dot per banner, in banner order, so onPageSelected can use a page position
     * directly as a child index.
     */
    private LinearLayout lldot;
    /**
     * Starts as two blank placeholder banners from initViews and is replaced by the "lbt"
     * response; MyAdapter keeps its own reference to the list it was built with.
     */
    private List<Def1LbtBean> lbtList;
    /**
     * Stays null until the "zxcate1" response arrives; while it holds at most one entry, every
     * load asks for the categories again.
     */
    private List<CateListBean> cateList;
    private int currentItem;
    /**
     * Passed to inData, which does not use its argument.
     */
    private int mPosition;
    private RefreshListView refresh_lv;
    private int clickIndex = 0;
    /**
     * Goods shown in sy_goods_gv; the grid's click listener indexes it with the tapped position.
     */
    private List<MallBean> mallList;
    private MyListView sy_news_lv;
    private MyListView sy_store_lv;
    private MyGridView sy_goods_gv;
    private TextView title1, title2, title3, title4, title5;
    private TextView intro1, intro2, intro3, intro4, intro5;
    private LinearLayout onclickll1, onclickll2, onclickll3, onclickll4, onclickll5;
    /**
     * Source for the five fixed tiles; it is filled only by a "mallcate1" response, and the tile
     * listeners read indices 0 to 4 from it.
     */
    private List<CateListBean> mallCateList;
    private SharedPrefUtil prefUtil;
    private ImageButton qrcode;
    /**
     * Request code given to startActivityForResult for the scanner; the result is delivered to the
     * hosting MainActivity, not to this pager.
     */
    private final static int REQUEST_CODE_SCAN = 0x0000;
    private ImageButton  btn_right;
    private View reFview;
    private int itemid;
    /**
     * Index of the dot that is highlighted now, so onPageSelected can reset it before highlighting
     * the new one.
     */
    private int oldPosition;
    private List<EnterpriseBean> storeList;
    /**
     * Adapter installed on the article list sy_news_lv.
     */
    private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
    private List<ArticleListBean> artiList;
    private MyListAdapter myListAdapter;
    private ImageView image;
    private LinearLayout ll1;
    private MyGridView toolsView;
    private ToolsViewAdapte toolsViewAdapter;
    private TextView search;
    private List<Def1LbtBean> guanggaoList;
    private ArrayList<GridView> array;
    private ImageView guanggao;
    private ImageView guanggaowei1;
    private ImageView guanggaowei2;
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private ImageView image4;
    private ImageView image5;
    private ImageView guanggao2;


    /**
     * Starts every feed request as soon as the pager is created; inData sends the same batch
     * again, so building the view requests each feed a second time.
     */
    public Index125(Context context) {
        super(context);
        lbtRequest();
        guangGaoRequest1();
        guangGaoRequest2();
        // Categories are fetched only while there is no list or a list of at most one entry, so a
        // full list survives pull-to-refresh.
        if (cateList==null||cateList.size()<=1){
            cateRequest();
        }
        storeListRequest();
        GoodsListRequest();
        zxListRequest("", "");
    }


    @SuppressLint("NewApi")
    @Override
    public View initView() {
        // The preferences are opened under the "dianzan" name.
        prefUtil = new SharedPrefUtil(context,"dianzan");
        // The outer layout holds the refresh list and the toolbar controls (the fading image, the
        // right button, the scan button and the search field).
        View view = View.inflate(context, gRes.getLayoutId("index18"), null);
        refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
        image = (ImageView) view.findViewById(gRes.getViewId("image"));
        btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
        qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
        // The content is inflated separately and added as a list header, so the whole page scrolls
        // and pulls to refresh as one unit.
        reFview = View.inflate(context, gRes.getLayoutId("pager_index125"), null);
        refresh_lv.addHeaderView(reFview);
        ll1 = (LinearLayout) reFview.findViewById(gRes.getViewId("ll1"));
        lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
        toolsView = (MyGridView) reFview.findViewById(gRes.getViewId("sy_tools_gv"));
        sy_goods_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_goods_gv"));
        sy_store_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_store_lv"));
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
        // The carousel and its dots must exist before any "lbt" response is handled, because
        // onfinish writes straight into them.
        initViews(reFview);
        initRefresh_lv();
        inData(mPosition);
        return view;
    }


    /**
     * Ignores position and resends every feed request; the responses come back one by one through
     * onfinish, in whatever order they finish.
     */
    @Override
    public void inData(int position) {
        lbtRequest();
        guangGaoRequest1();
        guangGaoRequest2();
        if (cateList==null||cateList.size()<=1){
            cateRequest();
        }
        mallcateRequest();
        storeListRequest();
        GoodsListRequest();
        zxListRequest("", "");
    }


    /**
     * The list has no rows of its own; the adapter with zero items only lets the header content be
     * shown and scrolled.
     */
    private void initRefresh_lv() {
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
            public View getView(int position, View convertView, ViewGroup parent) {
                return null;
            }
        });
        refresh_lv.setOnRefreshListener(this);
        refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {
            @SuppressLint("NewApi")
            @Override
            public void onScrollChanged(AbsListView pView, int pFirstVisibleItem, int pVisibleItemCount,
                                        int pTotalItemCount) {
                // Fades the toolbar image in with scrolling: alpha is scroll distance divided by
                // 500, so 250 pixels gives 0.5 and 500 pixels gives full opacity.
                image.setAlpha(getScrollY() / 500f);
            }
        });
    }

    //    listview滚动距离
    public int getScrollY() {
        // Estimates the scroll offset from the first visible child, as if every row above it were
        // the same height as that child, and then subtracts one row height. For example, with
        // first visible position 1 and top -100, the result is 100 - 0 = 100 whatever the height;
        // at position 0 the result is at most minus the child height.
        View c = refresh_lv.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
    }


    /**
     * Prepares the carousel before real data arrives, so the dots and pages have a valid adapter
     * from the start.
     */
    private void initViews(View view) {
        loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
        loopViewPager.setOffscreenPageLimit(2);
        loopViewPager.setBoundaryCaching(true);

        loopViewPager.setOnPageChangeListener(this);
        // Two blank placeholder banners keep the carousel and its two dots in place until the
        // "lbt" response replaces them.
        lbtList = new ArrayList<>();
        Def1LbtBean lb1 = new Def1LbtBean();
        lb1.thumb = "";
        lb1.image_url = "";
        Def1LbtBean lb2 = new Def1LbtBean();
        lb2.thumb = "";
        lb2.image_url = "";
        lbtList.add(lb1);
        lbtList.add(lb2);
        // Existing dots are cleared first so that the dot count always equals the banner count.
        lldot.removeAllViews();
        for (Def1LbtBean bean : lbtList) {
            ImageView ivPoint = new ImageView(context);// 添加小圆点
            ivPoint.setBackgroundResource(gRes.getDrawableId("btn"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 0, 0, 0);// 设置左边距为10
            ivPoint.setLayoutParams(params);
            lldot.addView(ivPoint);
            lldot.setGravity(Gravity.CENTER);
        }
        // The adapter gets the application context for inflating pages; its click handlers still
        // start activities through the pager's own context.
        loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
    }


    /**
     * Asks for the carousel banners; the reply is handled by the "lbt" branch of onfinish.
     */
    private void lbtRequest() {
        RequestParams rp = new RequestParams();
        rp.put("act", "ad_app");
        rp.put("itemid", "2");
        setRequst(rp, "lbt");
    }

    /**
     * Asks for the first single-image banner, handled by the "guangGao1" branch.
     */
    private void guangGaoRequest1() {
        RequestParams rp = new RequestParams();
        rp.put("act", "ad_app");
        rp.put("itemid", "7");
        setRequst(rp, "guangGao1");
    }

    /**
     * Asks for the second single-image banner, handled by the "guangGao2" branch.
     */
    private void guangGaoRequest2() {
        RequestParams rp = new RequestParams();
        rp.put("act", "ad_app");
        rp.put("itemid", "8");
        setRequst(rp, "guangGao2");
    }

    /**
     * Asks for the article feed with pagenum 10; the reply fills sy_news_lv through the "list1"
     * branch.
     */
    private void zxListRequest(String catid, String keyword) {
        RequestParams rp = new RequestParams();
        rp.put("act", "list");
        rp.put("mid", "21");
        rp.put("pagenum", "10");
        setRequst(rp, "list1");
    }

    /**
     * Asks for the goods feed with pagenum 10; the reply fills the goods grid through the
     * "goodsList" branch.
     */
    private void GoodsListRequest() {
        RequestParams rp = new RequestParams();
        rp.put("act", "list");
        rp.put("mid", "16");
        rp.put("pagenum", "10");
        setRequst(rp, "goodsList");
    }

    /**
     * Sends an "ad" request under the tag "guangGao".
     */
    private void guangGaoRequest() {
        RequestParams rp = new RequestParams();
        rp.put("act", "ad");
        rp.put("name", "index_center");
        setRequst(rp, "guangGao");
    }

    /**
     * Asks for the category types that fill the category grid, handled by the "zxcate1" branch.
     */
    private void cateRequest() {

        RequestParams rp = new RequestParams();
        rp.put("act", "my_type");
        rp.put("mname", "mall");
        rp.put("ctype", "1");
        setRequst(rp, "zxcate1");
    }

    /**
     * Asks for the columns that fill the five fixed tiles through setData; this reply is also what
     * makes the tiles clickable, because their listeners read mallCateList.
     */
    private void mallcateRequest() {
        RequestParams rp = new RequestParams();
        rp.put("act", "column");
        rp.put("mid", "16");
        rp.put("ctype", "2");
        setRequst(rp, "mallcate1");
    }

    /**
     * Asks for page 1 of the store list with pagenum 10; no later page is requested anywhere.
     */
    private void storeListRequest() {
        RequestParams rp = new RequestParams();
        rp.put("act", "list_store");
        rp.put("page", "1");
        rp.put("pagenum", "10");
        setRequst(rp, "storeList1");
    }


    /**
     * Registers all tap handling. Each handler reads the data fields at tap time rather than
     * capturing them here, so it can be called before any response arrives.
     */
    @Override
    public void setOnclick() {
        // The store list has no header rows, so the tapped position is a direct index into
        // storeList.
        sy_store_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(context, EnterpriseShow.class);
                it.putExtra("id", myListAdapter.mList.get(position).userid);
                context.startActivity(it);
            }
        });
        // Tile N opens MallList for entry N-1 of mallCateList. A null list shows the "no data"
        // toast; a list with fewer entries throws IndexOutOfBoundsException, which is caught and
        // shows the same toast.
        onclickll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mallCateList == null) {
                        alertToast("抱歉，暂无相关数据");
                    } else {
                        Intent it = new Intent(context, MallList.class);
                        it.putExtra("id", mallCateList.get(0).catid);
                        it.putExtra("name", mallCateList.get(0).catname);
                        context.startActivity(it);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast("抱歉，暂无相关数据");
                }

            }
        });
        // Same as the first tile, using entry 1; a list with only one entry falls through to the
        // catch and shows the toast.
        onclickll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mallCateList == null) {
                        alertToast("抱歉，暂无相关数据");
                    } else {
                        Intent it = new Intent(context, MallList.class);
                        it.putExtra("id", mallCateList.get(1).catid);
                        it.putExtra("name", mallCateList.get(1).catname);
                        context.startActivity(it);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast("抱歉，暂无相关数据");
                }

            }
        });
        // Same pattern, using entry 2.
        onclickll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mallCateList == null) {
                        alertToast("抱歉，暂无相关数据");
                    } else {
                        Intent it = new Intent(context, MallList.class);
                        it.putExtra("id", mallCateList.get(2).catid);
                        it.putExtra("name", mallCateList.get(2).catname);
                        context.startActivity(it);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast("抱歉，暂无相关数据");
                }
            }
        });
        // Same pattern, using entry 3.
        onclickll4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mallCateList == null) {
                        alertToast("抱歉，暂无相关数据");
                    } else {
                        Intent it = new Intent(context, MallList.class);
                        it.putExtra("id", mallCateList.get(3).catid);
                        it.putExtra("name", mallCateList.get(3).catname);
                        context.startActivity(it);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast("抱歉，暂无相关数据");
                }
            }
        });
        // Same pattern, using entry 4, so all five tiles work only when the list has at least five
        // entries.
        onclickll5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mallCateList == null) {
                        alertToast("抱歉，暂无相关数据");
                    } else {
                        Intent it = new Intent(context, MallList.class);
                        it.putExtra("id", mallCateList.get(4).catid);
                        it.putExtra("name", mallCateList.get(4).catname);
                        context.startActivity(it);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast("抱歉，暂无相关数据");
                }
            }
        });
        // The goods grid shows mallList in order, so the position is a direct index into it.
        sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(context, MallShow.class);
                it.putExtra("id", ((MallListAdapter) parent.getAdapter()).mList.get(position).itemid);
                context.startActivity(it);
            }
        });
        // The category grid shows at most the first eight entries of cateList, so positions 0 to 7
        // index it directly; the listener's goodsBean field only keeps the last tapped entry.
        toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private CateListBean goodsBean;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                goodsBean = cateList.get(position);
                if (goodsBean != null) {
                    Intent mIntent = new Intent(context, MallList.class);
                    mIntent.putExtra("mycatid", goodsBean.typeid);
                    mIntent.putExtra("name", goodsBean.typename);
                    context.startActivity(mIntent);
                }
            }
        });
        // The cast requires the pager to be hosted by MainActivity; any other context makes the
        // tap throw ClassCastException.
        qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Articles open with an empty catid; a tap before artiList has loaded throws inside the
        // try and is only logged.
        sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SerchFylist.class);
                context.startActivity(intent);
            }
        });
    }


    /**
     * Dispatches on the tag passed to setRequst. Branches that index into the parsed list catch
     * their own exceptions, and refresh completion is signalled after every response, whatever the
     * tag.
     */
    @Override
    protected void onfinish(final String content, String threadName) {
        if (threadName.equals("lbt")) {
            try {
                // The field is overwritten even when parsing yields null or an empty list; in that
                // case the current adapter keeps its own list, so the old banners stay on screen.
                lbtList = JSON.parseArray(content, Def1LbtBean.class);
                if (lbtList != null && lbtList.size() > 0) {
                    // Dots are rebuilt one per banner so that onPageSelected's page positions line up
                    // with child indices.
                    lldot.removeAllViews();
                    loopViewPager.isStop = false;
                    for (Def1LbtBean bean : lbtList) {
                        ImageView ivPoint = new ImageView(context);// 添加小圆点
                        ivPoint.setBackgroundResource(gRes.getDrawableId("btn"));
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(10, 0, 0, 0);// 设置左边距为10
                        ivPoint.setLayoutParams(params);
                        lldot.addView(ivPoint);
                        lldot.setGravity(Gravity.CENTER);
                    }
                    // The carousel timer is stopped before the new adapter is set.
                    loopViewPager.stopImageTimerTask();
                    loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (threadName.equals("guangGao1")) {
            try {
                // This local list shadows the carousel field and uses only its first entry. If the
                // list is empty, get(0) throws before the image loads or a click listener is set,
                // and the exception is only logged.
                final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
                Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg")).into(guanggao);
                guanggao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A banner with an empty link does nothing on tap; otherwise it opens the
                        // link in WebViewActivty with the banner title.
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
                // Same handling as the first banner, written into the second image view.
                final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
                Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg"))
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
        } else if (threadName.equals("zxcate1")) {
            // The category grid adapter is rebuilt only for a non-empty list; its getView reads
            // cateList directly, so it always follows the field.
            cateList = JSON.parseArray(content, CateListBean.class);
            if (cateList != null && cateList.size() > 0) {
                toolsViewAdapter = new ToolsViewAdapte();
                toolsView.setAdapter(toolsViewAdapter);
            }

        } else if (threadName.equals("mallcate1")) {
            // setData expects at least five entries and stops at the first missing one.
            mallCateList = JSON.parseArray(content, CateListBean.class);
            if (mallCateList != null && mallCateList.size() > 0) {
                setData(mallCateList);
            }
        } else if (threadName.equals("list1")) {
            try {
                // The adapter is given artiList, but its getView also reads the field directly, so
                // the field is replaced only together with the adapter.
                List<ArticleListBean> list = JSON.parseArray(content, ArticleListBean.class);
                if (list != null && list.size() > 0) {
                    artiList = list;
                    gridViewAdapter = new GridViewAdapter<>(artiList, context);
                    sy_news_lv.setAdapter(gridViewAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (threadName.equals("goodsList")) {
            try {
                // If parsing throws, mallList keeps its previous value and the check below
                // rebuilds the grid from that older list.
                mallList = JSON.parseArray(content, MallBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mallList != null && mallList.size() > 0) {
                MallListAdapter jiListAdapter = new MallListAdapter(mallList);
                sy_goods_gv.setAdapter(jiListAdapter);
            }
        } else if (threadName.equals("storeList1")) {
            try {
                // Same fallback as the goods feed: a failed parse leaves the previous storeList in
                // place for the rebuild below.
                storeList = JSON.parseArray(content, EnterpriseBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (storeList != null && storeList.size() > 0) {
                myListAdapter = new MyListAdapter(storeList);
                sy_store_lv.setAdapter(myListAdapter);
            }
        }

        // Runs for every tag, so one pull-to-refresh closes its spinner on the first response,
        // before the other feeds have arrived.
        refresh_lv.onRefreshComplete();
    }

    /**
     * Fills tiles 1 to 5 from entries 0 to 4, in three passes: titles, then introductions, then
     * images. With only three entries, titles 1 to 3 are set, get(3) throws, and the remaining
     * titles, all the introductions and all the images keep their earlier content.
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
            Picasso.with(context).load(gRes.valueOf(mCateList2.get(0).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj")).into(image1);
            Picasso.with(context).load(gRes.valueOf(mCateList2.get(1).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj")).into(image2);
            Picasso.with(context).load(gRes.valueOf(mCateList2.get(2).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj")).into(image3);
            Picasso.with(context).load(gRes.valueOf(mCateList2.get(3).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj")).into(image4);
            Picasso.with(context).load(gRes.valueOf(mCateList2.get(4).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj")).into(image5);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Moves the highlight from the previous dot to the new page's dot. A position with no matching
     * dot makes getChildAt return null, and the resulting exception is caught before currentItem
     * and oldPosition are updated.
     */
    @Override
    public void onPageSelected(int position) {
        try {
            View oldDot = lldot.getChildAt(oldPosition);
            if (oldDot != null) {
                oldDot.setBackgroundResource(gRes.getDrawableId("btn"));
            }
            lldot.getChildAt(position).setBackgroundResource(gRes.getDrawableId("btn_sy25"));
            currentItem = position;
            oldPosition = position;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Pull-to-refresh reloads every feed through inData.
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
     * Builds the category grid cells straight from cateList; a new view is inflated on every call
     * because convertView is never reused.
     */
    class ToolsViewAdapte extends BaseAdapter {
        private TextPaint tp;

        @SuppressLint("NewApi")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, gRes.getLayoutId("index_tools_item125"), null);
            LinearLayout ll = (LinearLayout) view.findViewById(gRes.getViewId("ll_tab_bg"));
            LinearLayout rl = (LinearLayout) view.findViewById(gRes.getViewId("rl"));
            TextView textname = (TextView) view.findViewById(gRes.getViewId("name"));
            ImageView textimage = (ImageView) view.findViewById(gRes.getViewId("img"));
            // A null or empty thumb path shows the fallback drawable right away; any other path
            // loads through Picasso with the same drawable as placeholder and error image.
            String path = cateList.get(position).thumb;
            if (path != null) {
                if (path.equals("")) {
                    textimage.setImageResource(gRes.getDrawableId("mallquantu1"));
                } else {
                    Picasso.with(context).load(gRes.valueOf(path)).placeholder(gRes.getDrawableId("mallquantu1"))
                            .error(gRes.getDrawableId("mallquantu1")).into(textimage);
                }
            } else {
                textimage.setImageResource(gRes.getDrawableId("mallquantu1"));
            }
            textname.setText(cateList.get(position).typename);
            return view;
        }

        @Override
        public int getCount() {
            // Caps the grid at eight cells: twelve categories give 8, and five give 5.
            return cateList.size() > 7 ? 8 : cateList.size();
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
     * Shows category entries starting at index 3, with at most three of them.
     */
    class IndexGridViewAdapter extends BaseAdapter {

        List<CateListBean> mCateList;
        private View inflate;

        public IndexGridViewAdapter(List<CateListBean> mCateList) {
            this.mCateList = mCateList;
        }

        @Override
        public int getCount() {
            // Count is size minus 3, capped at 3: eight entries give 3 (indices 3 to 5), and five
            // give 2 (indices 3 and 4).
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
            ImageView thumb2 = (ImageView) inflate.findViewById(gRes.getViewId("thumb2"));
            TextView mtitile = (TextView) inflate.findViewById(gRes.getViewId("mtitile"));
            TextView mintro = (TextView) inflate.findViewById(gRes.getViewId("mintro"));
            // The position is shifted by 3 because the first three entries are not shown by this
            // adapter.
            mtitile.setText(mCateList.get(position + 3).catname);
            mintro.setText(mCateList.get(position + 3).introduce);
            // The thumbnail is resized to 200 by 200 pixels and passed through CircleTransform
            // before display.
            Picasso.with(context).load(gRes.valueOf(mCateList.get(position + 3).thumb)).resize(200, 200).transform(new CircleTransform()).placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj")).into(image);
            return inflate;
        }
    }

    /**
     * Builds carousel pages on demand from the list it was constructed with, one inflated page per
     * instantiateItem call.
     */
    private class MyAdapter extends PagerAdapter {
        /**
         * Collects every page view this adapter has created.
         */
        private ArrayList<View> mAdView = new ArrayList<View>();
        private Context mContext;
        private List<Def1LbtBean> lbtList;

        /**
         * Keeps its own list reference, so replacing the pager's lbtList field does not change an
         * adapter that is already installed.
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
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its root view, so the pager matches a page to its view by
            // identity.
            return view == object;
        }

        /**
         * The click listener captures this page's position and reads the adapter's own list when
         * tapped, so it always refers to the banner that was shown.
         */
        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            String imageUrl = lbtList.get(position).getThumb();
            View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
            ImageView mImageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty link makes the banner tap do nothing; otherwise the link and title
                    // are passed to WebViewActivty.
                    if (lbtList.get(position).image_url != null && !lbtList.get(position).image_url.equals("")) {
                        Intent it = new Intent(context, WebViewActivty.class);
                        it.putExtra("data", lbtList.get(position).image_url);
                        it.putExtra("title", lbtList.get(position).title);
                        context.startActivity(it);
                    }
                }
            });
            Picasso.with(context).load(gRes.valueOf(imageUrl)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(mImageView);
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
     * Shared row holder for the goods and store adapters; each fills only the fields its own
     * layout has. It is created for every row and never stored on the view.
     */
    public class viewHolder {
        public HorizontalListView horizon_list;
        public MyGridView item_gv;
        public ImageView logo;
        public ImageView thumb;
        public TextView price;
        public TextView hits;
        public TextView address;
        TextView title;
        public TextView storeName;
        public TextView fans;
        public TextView yishou;
        public TextView dianzan;
        public ImageView store_img;
        public ImageView goods_img;
        public TextView tejia;
        public LinearLayout ll;
        public TextView ind;
        public TextView update;
        public TextView zxzx;

        ImageView image;
        TextView pinglun;
        TextView author;
        TextView time;

    }

    /**
     * The type parameters are handed to MyBaseAdapter in swapped order, <T, Q>. getView reads the
     * outer artiList field rather than the list passed to the constructor.
     */
    class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
        private TextView author;
        private TextView body;
        private TextView title;
        private ImageView image;
        private TextView time;
        private TextView yuedu;
        private TextView pinglun;
        private LinearLayout ll;
        private TextView zhiding;
        private ImageView image1;

        public GridViewAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item125"), null);
            this.title = (TextView) view.findViewById(gRes.getViewId("title"));
            this.body = (TextView) view.findViewById(gRes.getViewId("body"));
            this.time = (TextView) view.findViewById(gRes.getViewId("time"));
            this.yuedu = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
            this.title.setText(artiList.get(position).title);
            this.body.setText(artiList.get(position).introduce);
            // Shows the comment count in the copyfrom view, wrapped in the label text.
            this.yuedu.setText("评论:" + artiList.get(position).comment + "条");
            String addtime = artiList.get(position).addtime;
            // The pattern gives year, month and day with CJK unit separators, formatted in the
            // device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            // A null or non-numeric addtime throws NumberFormatException, which is not caught
            // here.
            long lt = Long.parseLong(addtime);
            // addtime is in seconds
            Date date = new Date(lt * 1000);
            String format = sdf.format(date);
            time.setText(format);
            return view;
        }
    }

    /**
     * Binds goods to grid cells and inflates a new cell for every position.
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
            viewHolder viewHolder = new viewHolder();
            View v = View.inflate(context, gRes.getLayoutId("item_index_goods_list125"), null);
            viewHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
            viewHolder.price = (TextView) v.findViewById(gRes.getViewId("price"));
            viewHolder.title = (TextView) v.findViewById(gRes.getViewId("title"));
            viewHolder.tejia = (TextView) v.findViewById(gRes.getViewId("intro"));
            ViewGroup.LayoutParams p = viewHolder.thumb.getLayoutParams();
            // Each thumbnail is made square, half the screen width minus 35dp. For example, if
            // dip2px returns 105 for 35dp, a 1080-pixel-wide screen gives 540 - 105 = 435 pixels
            // per side.
            p.height = ScreenUtils.getScreenWidth(context) / 2 - Dp2pxUtil.dip2px(context, 35);
            p.width = ScreenUtils.getScreenWidth(context) / 2 - Dp2pxUtil.dip2px(context, 35);
            viewHolder.thumb.setLayoutParams(p);
            final MallBean enterpriseBean = mList.get(position);
            // A null entry leaves the cell with its layout defaults and no image request.
            if (enterpriseBean != null) {
                Picasso.with(context).load(gRes.valueOf(enterpriseBean.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj")).into(viewHolder.thumb);
                // The price is shown with a yen sign in front; a null price appears as the text
                // "null".
                viewHolder.price.setText("¥" + enterpriseBean.price);
                viewHolder.title.setText(enterpriseBean.title);
                viewHolder.tejia.setText(enterpriseBean.introduce);
            }
            return v;
        }
    }

    /**
     * Binds stores to list rows, inflating a new row for every position; the tapped position maps
     * back into storeList in setOnclick.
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
            viewHolder viewHolder = new viewHolder();
            View v = View.inflate(context, gRes.getLayoutId("item_index_store_list125"), null);
            viewHolder.tejia = (TextView) v.findViewById(gRes.getViewId("tejia"));
            viewHolder.address = (TextView) v.findViewById(gRes.getViewId("store_address"));
            viewHolder.logo = (ImageView) v.findViewById(gRes.getViewId("logo"));
            viewHolder.storeName = (TextView) v.findViewById(gRes.getViewId("store_name"));
            final EnterpriseBean enterpriseBean = mList.get(position);
            if (enterpriseBean != null) {
                Picasso.with(context).load(gRes.valueOf(enterpriseBean.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj")).into(viewHolder.logo);
                // Shows the company name, the address with its label, and new_title in the tejia
                // view.
                viewHolder.storeName.setText(enterpriseBean.company);
                viewHolder.address.setText("地址:" + enterpriseBean.address);
                viewHolder.tejia.setText(enterpriseBean.new_title);
            }
            return v;

        }

    }

}
