/*
 * Builds the home page as a pull-to-refresh list whose only content is a header holding an image
 * carousel, two ad images, paged category grids, a buy-request list, two product grids and a news
 * list. Each section is filled by a network request sent through setRequst. The tag passed with
 * each request is the key that onfinish matches to parse the JSON reply with fastjson and bind the
 * matching adapter. The parsed lists are kept in fields, and both the row adapters and the click
 * listeners read them. initView must have looked up the views before any reply reaches onfinish,
 * and pulling to refresh calls inData to send every request again.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Article.ArticleListBean;
import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.Personal_Center.publish.NewBuyFabu;
import com.evrorex.tp005.base.AppAdapter7;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.base.MyViewPagerAdapter;
import com.evrorex.tp005.buy.BuyBean;
import com.evrorex.tp005.buy.BuyShow;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.DateUtils;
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
 * Home-page pager that implements the refresh callback of the list and both page-change listener
 * types. The listener methods are needed so the carousel can register this object.
 */
public class Index116 extends BasePager implements RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener, ViewPager.OnPageChangeListener {

    private RefreshListView refresh_lv;
    private View reFview;
    private ImageView guanggao, guanggao2;
    private TextView sy_qg_tv;
    private MyListView sy_qg_lv, sy_zx_lv;
    private MyGridView sy_goods_gv1;
    private MyGridView sy_goods_gv2;
    private ImageButton btn_right;
    private ImageView image, guanggaowei2, guanggaowei;
    private ImageButton qrcode;
    private LoopViewPager loopViewPager;
    /**
     * Carousel entries. The field is replaced whenever an "lbt" reply parses to a non-empty list.
     */
    private List<Def1LbtBean> lbtList;
    private List<Def1LbtBean> guanggaoList;
    private ViewPager viewPager2;
    /**
     * One GridView per page of categories, rebuilt on each "zxcate1" reply and shown by
     * viewPager2.
     */
    private ArrayList<GridView> array;
    private MyViewPagerAdapter mygoodPageradapter;
    /**
     * Position last passed to inData; onRefresh passes it back so a refresh repeats the same load.
     */
    private int mPosition;
    private TextView search;
    /**
     * Buy requests from the "qglist" reply. QGAdapter rows and the sy_qg_lv click handler both
     * index into this field.
     */
    private List<BuyBean> buyBeans;
    private List<CateListBean> cateList;
    private List<ArticleListBean> artiList;
    /**
     * The first four products of the "goodsList1" reply, shown in sy_goods_gv1; ouList holds the
     * next four for sy_goods_gv2.
     */
    private ArrayList<MallBean> jiList;
    private ArrayList<MallBean> ouList;
    private SharedPrefUtil prefUtil;
    /**
     * Request code passed to startActivityForResult when the scanner opens, so the scan result
     * returns to MainActivity tagged with this value.
     */
    private static final int REQUEST_CODE_SCAN = 0x0000;

    /**
     * Sends the same seven requests as inData, in the same order, as soon as the pager is
     * constructed.
     */
    public Index116(Context context) {
        super(context);

        //轮播图
        lbtRequest();

        //广告
        guangGaoRequest1();

        // 广告
        guangGaoRequest2();

        //分类列表请求
        cateRequest();

        //求购列表
        qglistRequest();


        //商城列表
        GoodsListRequest();

        //资讯
        zxListRequest("", "");
    }

    /**
     * Inflates the outer layout and the header, looks up every view used later, then sets up the
     * list and carousel and starts loading.
     */
    @SuppressLint("NewApi")
    @Override
    public View initView() {

        // Preferences store opened under the name "dianzan".
        prefUtil = new SharedPrefUtil(context, "dianzan");
        View view = View.inflate(context, gRes.getLayoutId("index18"), null);

        refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
        image = (ImageView) view.findViewById(gRes.getViewId("image"));
        // Starts fully transparent; the scroll listener set in initRefresh_lv raises the alpha as
        // the list scrolls.
        image.setAlpha(0.0f);

        btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));

        qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));

        search = (TextView) view.findViewById(gRes.getViewId("search"));

        //头部
        reFview = View.inflate(context, gRes.getLayoutId("pager_index116"), null);
        // The header is added here, before initRefresh_lv calls setAdapter, because ListView on
        // older platform levels rejects header views added after an adapter is set.
        refresh_lv.addHeaderView(reFview);

        viewPager2 = (ViewPager) reFview.findViewById(gRes.getViewId("myviewpager"));

        sy_qg_tv = (TextView) reFview.findViewById(gRes.getViewId("sy_qg_tv"));

        guanggaowei = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
        guanggaowei2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));

        //首页商品
        sy_goods_gv1 = (MyGridView) reFview.findViewById(gRes.getViewId("sy_goods_gv1"));
        sy_goods_gv2 = (MyGridView) reFview.findViewById(gRes.getViewId("sy_goods_gv2"));

        sy_qg_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_qg_lv"));

        sy_zx_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_zx_lv"));

        // These use the same view ids as guanggaowei and guanggaowei2, so each pair of fields
        // refers to one ImageView in the header.
        guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
        guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));

        initRefresh_lv();

        initViews(reFview);

        // mPosition is still 0 on the first call, so the first load runs with position 0.
        inData(mPosition);

        return view;
    }

    /**
     * 初始化广告位
     */
    private void initViews(View view) {
        // The carousel lives in the header view passed in, not in the outer layout.
        loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));

        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) loopViewPager.getLayoutParams(); //取轮播控件当前的布局参数
        // Height is the screen height divided by 3.15 and truncated to int. For example, a 2000 px
        // screen gives 2000 / 3.15 = 634.9, so 634 px.
        linearParams.height = (int) ((ScreenUtils.getScreenHeight(context)) / 3.15f);// 高度设为屏幕高度的1/3.15

        loopViewPager.setLayoutParams(linearParams);


        // Keeps two pages on each side alive, so nearby slides are not re-inflated while swiping.
        loopViewPager.setOffscreenPageLimit(2);
        loopViewPager.setBoundaryCaching(true);
        loopViewPager.setOnPageChangeListener(this);

        // Two placeholder entries give the carousel pages to show until the "lbt" reply replaces
        // its adapter.
        lbtList = new ArrayList<>();

        Def1LbtBean lbtbean1 = new Def1LbtBean();
        lbtbean1.thumb = "";
        lbtbean1.image_url = "";
        Def1LbtBean lbtbean2 = new Def1LbtBean();
        lbtbean2.thumb = "";
        lbtbean2.image_url = "";
        lbtList.add(lbtbean1);
        lbtList.add(lbtbean2);

        // The adapter inflates its pages with the application context. Its clicks start activities
        // through the pager's own context field.
        loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));

    }


    /**
     * 请求数据
     */
    @Override
    public void inData(int position) {

        // Stored first so a later pull-to-refresh can repeat this call with the same value.
        mPosition = position;

        //轮播图
        lbtRequest();

        //广告
        guangGaoRequest1();


        //广告
        guangGaoRequest2();

        //分类列表请求
        cateRequest();

        //求购列表
        qglistRequest();


        //商城列表
        GoodsListRequest();


        //资讯
        zxListRequest("", "");

    }

    /**
     * 初始化刷新数据
     */
    private void initRefresh_lv() {

        // An adapter with zero rows, so the list shows nothing but its header. Setting an adapter
        // is still required for the header to appear.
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

        // Runs on every scroll. It maps the scroll offset from getScrollY onto the image alpha.
        refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {

            @SuppressLint("NewApi")
            @Override
            public void onScrollChanged(AbsListView pView,
                                        int pFirstVisibleItem, int pVisibleItemCount,
                                        int pTotalItemCount) {

                // Alpha is the offset divided by 500. For example, 250 px of scroll gives 0.5, and
                // 500 px gives full opacity.
                image.setAlpha(getScrollY() / 500f);

            }
        });

        refresh_lv.setOnRefreshListener(this);

    }

    /**
     * Estimates the scroll offset from the first visible child. It assumes every row has the
     * height of that child.
     */
    public int getScrollY() {
        View c = refresh_lv.getChildAt(0);
        if (c == null) {
            return 0;
        } else {

            int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();

            int top = c.getTop();

            // Offset is minus the child's top, plus the first position times the child height,
            // minus one child height. For example, position 1, top -100 and height 300 give 100 +
            // 300 - 300 = 100.
            return -top + firstVisiblePosition * c.getHeight() - c.getHeight();

        }

    }

    // 轮播图请求
    private void lbtRequest() {
        // The "ad_app" requests differ only in itemid (2, 7 and 8), which selects the ad slot.
        // Each reply is told apart by its tag.
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "2");
        setRequst(params, "lbt");
    }


    // 广告请求
    private void guangGaoRequest1() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "7");
        setRequst(params, "guangGao1");
    }

    // 广告请求
    private void guangGaoRequest2() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "8");
        setRequst(params, "guangGao2");
    }

    // 求购请求
    private void qglistRequest() {
        // Asks for up to six buy-request entries; the reply is handled under the "qglist" tag.
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "6");
        params.put("msgtypeid", "3");
        params.put("pagenum", "6");
        setRequst(params, "qglist");
    }

    // 商城请求
    private void GoodsListRequest() {
        // Asks for up to ten products. onfinish shows at most the first eight of them.
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "16");
        params.put("pagenum", "10");
        setRequst(params, "goodsList1");
    }

    // 资讯请求
    private void zxListRequest(String catid, String keyword) {
        // Asks for up to five news items; the reply is handled under the "list1" tag.
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "21");
        params.put("pagenum", "5");
        setRequst(params, "list1");
    }


    //首页分类请求请求
    private void cateRequest() {
        // Requests the mall categories; onfinish splits the reply into pages of four under
        // "zxcate1".
        RequestParams params = new RequestParams();
        params.put("act", "my_type");
        params.put("mname", "mall");
        params.put("ctype", "1");
        setRequst(params, "zxcate1");
    }

    //广告请求
    private void guangGaoRequest() {
        // Uses the same "guangGao1" tag as guangGaoRequest1, so its reply goes through the same
        // onfinish branch.
        RequestParams params = new RequestParams();
        params.put("act", "ad");
        params.put("name", "index_center");
        setRequst(params, "guangGao1");
    }

    /**
     * Wires every tap target in the page. The list item handlers read the data fields at tap time,
     * so they open whatever the latest reply stored.
     */
    @Override
    public void setOnclick() {

        //扫一扫
        qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cast needs the pager's context to be a MainActivity; any other context
                // throws ClassCastException on tap.
                Intent intent = new Intent(context, CaptureActivity.class);
                ((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        });


        btn_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {


                // The right-hand header button opens the personal center screen.
                Intent intent = new Intent(context,
                        Center_Index.class);
                context.startActivity(intent);

            }
        });


        sy_goods_gv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {

                Intent intent = new Intent(context,
                        MallShow.class);
                // Grid position maps straight into jiList, because the grid's adapter was built
                // from that same list.
                intent.putExtra("id", jiList.get(arg2).itemid);
                context.startActivity(intent);

            }
        });

        sy_goods_gv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {

                Intent intent = new Intent(context,
                        MallShow.class);
                // Indexes ouList, the products at reply positions 4 to 7, so grid position 0 here
                // is reply item 4.
                intent.putExtra("id", ouList.get(arg2).itemid);
                context.startActivity(intent);

            }
        });

        sy_zx_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                // If artiList is still null or the index is out of range, the tap only prints a
                // stack trace and opens nothing.
                try {
                    Intent intent = new Intent(context,
                            ArticleShow.class);
                    intent.putExtra("id", artiList.get(arg2).itemid);
                    intent.putExtra("catid", "");
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        sy_qg_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                // Any failure here, such as buyBeans still being null, is swallowed without a
                // trace.
                try {
                    Intent intent = new Intent(context,
                            BuyShow.class);
                    intent.putExtra("id", buyBeans.get(arg2).itemid);
                    intent.putExtra("catid", "");
                    context.startActivity(intent);
                } catch (Exception e) {

                }
            }
        });


        search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(context,
                        SerchFylist.class);
                context.startActivity(intent);

            }
        });


        // 发布求购信息
        sy_qg_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewBuyFabu.class);
                // Opens the buy-request editor with itemid "-1" rather than the id of an existing
                // entry.
                intent.putExtra("itemid", "-1");
                context.startActivity(intent);

            }
        });


    }


    /**
     * Called with each reply and the tag its request was sent under. The if-chain compares the tag
     * in order and runs the first branch that matches. Whichever branch runs, the refresh
     * indicator is closed at the end.
     */
    @Override
    protected void onfinish(String content, String threadName) {


        if (threadName.equals("lbt")) {

            try {
                // Replaces the field. If parsing fails, the exception is printed and the carousel
                // keeps its current adapter.
                lbtList = JSON.parseArray(content, Def1LbtBean.class);

                if (lbtList != null && lbtList.size() > 0) {
                    // The image timer is stopped before the adapter is swapped, and the new
                    // adapter holds the freshly parsed list.
                    loopViewPager.stopImageTimerTask();
                    loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (threadName.equals("guangGao1")) {

            try {

                // This local list hides the field of the same name. Being final, it is captured by
                // the click listener below, which keeps the first entry of this reply.
                final List<Def1LbtBean> lbtList = JSON.parseArray(
                        content, Def1LbtBean.class);

                // get(0) on an empty reply throws IndexOutOfBoundsException, which the catch below
                // prints, so the image and click handler stay as they were.
                Picasso.with(context)
                        .load(MCResource.valueOf(lbtList.get(0).getThumb())).placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg")).into(guanggao);

                guanggao.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        if (lbtList.get(0).image_url != null && !lbtList.get(0).image_url
                                .equals("")) {

                            Intent it = new Intent(context,
                                    WebViewActivty.class);
                            it.putExtra("data",
                                    lbtList.get(0).image_url);
                            it.putExtra("title",
                                    lbtList.get(0).title);
                            context.startActivity(it);
                        }
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (threadName.equals("guangGao2")) {

            try {

                final List<Def1LbtBean> lbtList = JSON.parseArray(
                        content, Def1LbtBean.class);

                // Same handling as the first ad, applied to the second ad image and its own reply.
                Picasso.with(context)
                        .load(MCResource.valueOf(lbtList.get(0).getThumb())).placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg")).into(guanggao2);

                guanggao2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        if (lbtList.get(0).image_url != null && !lbtList.get(0).image_url
                                .equals("")) {

                            Intent it = new Intent(context,
                                    WebViewActivty.class);
                            it.putExtra("data",
                                    lbtList.get(0).image_url);
                            it.putExtra("title",
                                    lbtList.get(0).title);
                            context.startActivity(it);
                        }
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (threadName.equals("zxcate1")) {

            // This branch has no try block, so a parse failure here propagates out of onfinish.
            cateList = JSON.parseArray(content, CateListBean.class);

            if (cateList != null && cateList.size() > 0) {

                // 每页4个分类，不满一页也单独成页
                int PageCount = (int) Math.ceil(cateList.size() / 4.0);

                array = new ArrayList<GridView>();

                // One holder object is reused across the loop. Each pass stores a new GridView in
                // it before that grid is added to array.
                hoder hoder = new hoder();

                for (int i = 0; i < PageCount; i++) {

                    hoder.gv = new GridView(context);
                    // Every page gets the whole category list plus its page index i; AppAdapter7
                    // receives that index to pick the page's entries.
                    hoder.gv.setAdapter(new AppAdapter7(context,
                            cateList, i));
                    hoder.gv.setNumColumns(4);
                    hoder.gv.setHorizontalSpacing(1);
                    array.add(hoder.gv);
                }

                mygoodPageradapter = new MyViewPagerAdapter(context, array);
                viewPager2.setAdapter(mygoodPageradapter);

            }

        } else if (threadName.equals("list1")) {

            // Parsed into a local first, so an empty or unparsable reply leaves the current news
            // list and adapter in place.
            List<ArticleListBean> newArtiList = JSON.parseArray(content,
                    ArticleListBean.class);

            if (newArtiList != null && newArtiList.size() > 0) {
                artiList = newArtiList;
                gridViewAdapter = new GridViewAdapter<>(artiList,
                        context);
                sy_zx_lv.setAdapter(gridViewAdapter);

            }

        } else if (threadName.equals("qglist")) {

            // Empties the old list and notifies the old adapter before the new reply is parsed. If
            // the new reply is empty, the section stays blank instead of showing stale entries.
            if (buyBeans != null) {
                buyBeans.clear();
                if (sy_qg_lv.getAdapter() instanceof BaseAdapter) {
                    ((BaseAdapter) sy_qg_lv.getAdapter()).notifyDataSetChanged();
                }
            }

            // QGAdapter rows read this field directly, so reassigning it changes what they show.
            buyBeans = JSON.parseArray(content, BuyBean.class);

            if (buyBeans != null && buyBeans.size() > 0) {

                QGAdapter<Object, BuyBean> qgAdapter = new QGAdapter<>(
                        buyBeans, context);
                sy_qg_lv.setAdapter(qgAdapter);

            }
        } else if (threadName.equals("goodsList1")) {

            List<MallBean> mallList = JSON.parseArray(content, MallBean.class);

            if (mallList != null && mallList.size() > 0) {
                jiList = new ArrayList<MallBean>();
                ouList = new ArrayList<MallBean>();


                // Indexes 0 to 3 go to jiList and 4 to 7 to ouList; anything past index 7 is
                // dropped. For example, six products give four in the first grid and two in the
                // second.
                for (int i = 0; i < mallList.size(); i++) {
                    if (i <= 3) {
                        jiList.add(mallList.get(i));
                    } else if (i >= 4 && i <= 7) {
                        ouList.add(mallList.get(i));
                    }

                }

                MallListAdapter jiListAdapter = new MallListAdapter(jiList);
                sy_goods_gv1.setAdapter(jiListAdapter);


                MallListAdapter ouListAdapter = new MallListAdapter(ouList);
                sy_goods_gv2.setAdapter(ouListAdapter);


            }
        } else if (threadName.equals("guangGao1")) {

            guanggaoList = JSON.parseArray(content, Def1LbtBean.class);

            if (guanggaoList != null && guanggaoList.size() > 0) {

                Picasso.with(context)
                        .load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg")).into(guanggaowei);

                Picasso.with(context)
                        .load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg")).into(guanggaowei2);

            }
        }


        // Runs for every reply, including tags no branch matched, so each reply closes the refresh
        // indicator.
        refresh_lv.onRefreshComplete();
    }

    /**
     * Holds the GridView currently being built in the category paging loop of onfinish.
     */
    class hoder {
        GridView gv1;
        GridView gv;
    }

    /**
     * Pull-to-refresh reloads every section by repeating inData with the stored position.
     */
    @Override
    public void onRefresh() {

        inData(mPosition);

    }

    /**
     * Carousel adapter. Each page is an inflated image view that opens the entry's image_url in a
     * web view when tapped.
     */
    private class MyAdapter extends PagerAdapter {

        private Context mContext;
        private ArrayList<View> mAdView = new ArrayList<View>();
        private List<Def1LbtBean> lbtList;

        public MyAdapter(Context context, List<Def1LbtBean> lbtList) {
            mContext = context;
            this.lbtList = lbtList;
        }

        @Override
        public int getCount() {
            // Page count is the size of the list given to the constructor. A null list throws
            // here.
            return lbtList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The thumb is loaded through MCResource.valueOf, and the default_gg image stands in
            // while loading or on error.
            String imageUrl = lbtList.get(position).getThumb();
            View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
            ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));

            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Opens the web view only when image_url is non-null and non-empty; the page
                    // title is passed along as "title".
                    if (lbtList.get(position).image_url != null && !lbtList
                            .get(position)
                            .image_url
                            .equals("")) {

                        Intent it = new Intent(context,
                                WebViewActivty.class);
                        it.putExtra("data", lbtList
                                .get(position)
                                .image_url);
                        it.putExtra("title", lbtList
                                .get(position)
                                .title);
                        context.startActivity(it);
                    }
                }
            });


            Picasso.with(context)
                    .load(MCResource.valueOf(imageUrl)).placeholder(gRes.getDrawableId("default_gg"))
                    .error(gRes.getDrawableId("default_gg")).into(imageView);

            // Each live page is kept in mAdView until destroyItem removes it.
            mAdView.add(view);
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page from the container and from mAdView, balancing the add made in
            // instantiateItem.
            container.removeView((View) object);
            mAdView.remove(object);
        }
    }

    /**
     * Buy-request row adapter. getView reads the outer buyBeans field rather than the list given
     * to the constructor, so the two must stay the same list.
     */
    class QGAdapter<Q, T> extends MyBaseAdapter<T, Q> {

        private ImageView buy_image;
        private TextView money, date, title, pinglun, address, xiangqing;
        private String unit;
        private ImageView item_img, image;

        public QGAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row view is inflated for every call; convertView is not reused.
            View view = View.inflate(context,
                    gRes.getLayoutId("buy_list_gridview_item116"), null);

            title = (TextView) view.findViewById(gRes.getViewId("title"));
            item_img = (ImageView) view.findViewById(gRes.getViewId("item_img"));
            date = (TextView) view.findViewById(gRes.getViewId("date"));

            // Even rows get the home_line3 image and odd rows home_line2, which alternates the row
            // decoration.
            if (position % 2 == 0) {
                item_img.setImageResource(gRes.getDrawableId("home_line3"));
            } else {
                item_img.setImageResource(gRes.getDrawableId("home_line2"));
            }

            title.setText(buyBeans.get(position).title);

            String addtime = buyBeans.get(position).addtime;
            // addtime is in seconds and is multiplied by 1000 for milliseconds. For example,
            // "1500000000" becomes 1500000000000 ms, and non-numeric text throws
            // NumberFormatException.
            date.setText(DateUtils.getDateToStringdate(Long.parseLong(addtime) * 1000));

            return view;
        }

    }

    /**
     * Holds the views of one product cell, filled in MallListAdapter.getView.
     */
    class viewHolder {
        public ImageView cart_iv, thumb, store_img, goods_img;
        public TextView price, address, fans, yishou, update, zxzx, dianzan, hits, tejia, ind;
        public MyGridView item_gv;
        public HorizontalListView horizon_list;
        public LinearLayout ll;
        TextView title, time, author, pinglun;
        ImageView image;
    }

    // 资讯
    GridViewAdapter<Object, ArticleListBean> gridViewAdapter;

    /**
     * News row adapter. Like QGAdapter, it reads the outer artiList field rather than its
     * constructor list.
     */
    class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {

        private ImageView image, image1;
        private TextView title, pinglun, author, yuedu, time, body, zhiding;
        private LinearLayout ll;

        public GridViewAdapter(List<T> rootMdatas,
                               Context context) {
            super(rootMdatas, context);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item116"), null);

            image = (ImageView) view.findViewById(gRes.getViewId("img"));
            title = (TextView) view.findViewById(gRes.getViewId("title"));
            body = (TextView) view.findViewById(gRes.getViewId("body"));
            time = (TextView) view.findViewById(gRes.getViewId("time"));
            yuedu = (TextView) view.findViewById(gRes.getViewId("copyfrom"));

            if (artiList.get(position).thumb != null
                    && !artiList.get(position).thumb.equals("")) {

                Picasso.with(context)
                        .load(MCResource.valueOf(artiList.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj")).into(image);
            } else {

                Picasso.with(context)
                        .load(MCResource.valueOf(artiList.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj")).into(image);
            }

            title.setText(artiList.get(position).title);
            body.setText(artiList.get(position).introduce);

            // Shows the comment count followed by the "评论" label.
            yuedu.setText(artiList.get(position).comment + "评论");

            String addtime = artiList.get(position).addtime;

            // Formats the date as year-month-day in the device's default time zone, after
            // converting addtime from seconds to milliseconds.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(Long.parseLong(addtime) * 1000);
            String formatTime = format.format(date);

            time.setText(formatTime);

            return view;
        }

    }

    /**
     * Product grid adapter backed by the list passed in, which is jiList or ouList.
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

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the product at that position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            viewHolder viewHolder = new viewHolder();

            View v = View.inflate(context, gRes.getLayoutId("item_index_goods_list116"),
                    null);

            viewHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
            viewHolder.cart_iv = (ImageView) v.findViewById(gRes.getViewId("cart_iv"));
            viewHolder.price = (TextView) v.findViewById(gRes.getViewId("price"));
            viewHolder.title = (TextView) v.findViewById(gRes.getViewId("title"));


            ViewGroup.LayoutParams params = viewHolder.thumb.getLayoutParams();
            // Each thumbnail is a square of half the screen width minus 110 px. For example, a
            // 1080 px wide screen gives 540 - 110 = 430 px per side.
            params.height = ScreenUtils.getScreenWidth(context) / 2 -110;
            params.width = ScreenUtils.getScreenWidth(context) / 2  -110;
            viewHolder.thumb.setLayoutParams(params);

            MallBean enterpriseBean = mList.get(position);

            // A null entry leaves the freshly inflated cell without image, price or title.
            if (enterpriseBean != null) {

                Picasso.with(context)
                        .load(MCResource.valueOf(enterpriseBean.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj")).into(viewHolder.thumb);

                Picasso.with(context)
                        .load(MCResource.valueOf(enterpriseBean.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj")).into(viewHolder.thumb);

                // Price is prefixed with the yuan sign and shown as the raw field text.
                viewHolder.price.setText("¥" + enterpriseBean.price);

                viewHolder.title.setText(enterpriseBean.title);
            }

            return v;
        }

    }


    /**
     * The carousel registers this pager as its page listener, but page changes need no reaction,
     * so all three callbacks are empty.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
