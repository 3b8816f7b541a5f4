/*
 * Builds a scrolling home page whose whole content sits in one header view of a pull-to-refresh
 * list, and fills that header from server replies. Each request method builds its parameters and
 * passes them to setRequst with a tag string. The reply comes back through onfinish, which
 * switches on that tag, parses the JSON with fastjson and binds banners, two ad images, two rows
 * of category titles, a supply grid, two columns of hot goods and a store strip. The parsed lists
 * are kept in fields so the handlers wired in setOnclick can turn a tapped position into an id and
 * start the matching screen. Pull-to-refresh calls inData again, which re-sends the page's
 * requests.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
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
import com.evrorex.tp005.mall.Attr;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.sell.SellBean;
import com.evrorex.tp005.sell.SellShow;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class Index115 extends BasePager implements RefreshListView.OnRefreshListener,
        ViewPager.OnPageChangeListener, LazyViewPager.OnPageChangeListener {
    /**
     * Banner entries for the looping pager. Each "lbt" reply that parses to a non-empty list
     * replaces it, and a new MyAdapter is built on the new list.
     */
    private List<Def1LbtBean> lbtList;
    private LoopViewPager loopViewPager;
    /**
     * Last position given to inData, kept so onRefresh can reload with the same value.
     */
    private int mPosition;

    /**
     * Its adapter always reports zero rows, so everything the user sees in it comes from the
     * header reFview plus the list's own refresh header.
     */
    private RefreshListView refresh_lv;
    private View reFview;
    private TextView class_title_tv1;
    private TextView class_title_tv2;
    private TextView class_title_tv3;
    private TextView class_title_tv4;
    private TextView class_title_tv5;
    private TextView class_title_tv6;
    /**
     * Ad image slots, filled from the first entry of the "guangGao1" and "guangGao2" replies
     * respectively.
     */
    private ImageView guanggao;
    private ImageView guanggao2;
    private MyGridView sy_gy_gv;
    private MyListView defult2List;
    private ImageView image;
    private TextView search;
    /**
     * Titles for mall_title_tv1 to mall_title_tv6; the handler on title n reads entry n-1, so the
     * order of the reply decides which category each title opens.
     */
    private List<CateListBean> cateList;
    private MyListAdapter myListAdapter;
    /**
     * Titles for class_title_tv1 to class_title_tv6. It stays null until a "mallcate1" reply
     * arrives, and the click handlers check for that null before indexing.
     */
    private List<CateListBean> mallCateList;
    private ImageButton qrcode;// 二维码
    private int oldPosition = 0;// 记录上一次点的位置
    private int currentItem; // 当前页面
    private ImageButton btn_right;
    private HorizontalListView dp_tj;
    private MyListView hot_goods1;
    private MyListView hot_goods2;

    private TextView mall_title_tv1;
    private TextView mall_title_tv2;
    private TextView mall_title_tv3;
    private TextView mall_title_tv4;
    private TextView mall_title_tv5;
    private TextView mall_title_tv6;
    /**
     * Supply items shown in sy_gy_gv. GYAdapter reads this field directly by position, and the
     * grid's click handler uses it to find the tapped item's id.
     */
    private List<SellBean> sellBeans;
    /**
     * Created in initView on the "dianzan" store. gylistRequest reads "appauthid" from it, so it
     * has to exist before that request is built.
     */
    private SharedPrefUtil prefUtil;
    /**
     * Stores shown in the dp_tj strip; a tap at position p opens the store with
     * storeList.get(p).userid.
     */
    private List<EnterpriseBean> storeList;
    /**
     * Goods at even indexes (0, 2, 4, …) of the "goodsList1" reply, shown in hot_goods2.
     */
    private ArrayList<MallBean> jiList;
    /**
     * Goods at odd indexes (1, 3, 5, …) of the same reply, shown in hot_goods1.
     */
    private ArrayList<MallBean> ouList;
    private List<Def1LbtBean> guanggaoList;
    /**
     * Index into storeList used to build the preference key written when an "aritclezc1" reply
     * reports status "1".
     */
    private int itemid;
    /**
     * Request code handed to MainActivity.startActivityForResult when opening the scanner.
     */
    private static final int REQUEST_CODE_SCAN = 0;

    /**
     * Sends six of the eight page requests straight away: banner, both ads, supply list, goods
     * list and store list. The two category requests are only sent from inData. Note that
     * gylistRequest dereferences prefUtil.
     */
    public Index115(Context context) {
        super(context);
        lbtRequest();
        guangGaoRequest1();
        guangGaoRequest2();
        gylistRequest();
        GoodsListRequest();
        storeListRequest();
    }

    @SuppressLint("NewApi")
    @Override
    public View initView() {
        // Must be set before any call to gylistRequest, which reads the auth value from it.
        prefUtil = new SharedPrefUtil(context, "dianzan");
        View view = View.inflate(context, gRes.getLayoutId("index18"), null);
        refresh_lv = (RefreshListView) view.findViewById(gRes
                .getViewId("refresh_lv"));
        image = (ImageView) view.findViewById(gRes.getViewId("image"));
        // The top image starts fully transparent; the list's scroll listener raises its alpha as
        // the page scrolls.
        image.setAlpha((float) 0);
        btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
        qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
        search = (TextView) view.findViewById(gRes.getViewId("search"));
        reFview = View.inflate(context,
                gRes.getLayoutId("pager_index115"), null);
        // The page body is attached as a list header. Every view below is therefore looked up in
        // reFview and not in the outer layout.
        refresh_lv.addHeaderView(reFview);
        class_title_tv1 = (TextView) reFview.findViewById(gRes
                .getViewId("class_title_tv1"));
        class_title_tv2 = (TextView) reFview.findViewById(gRes
                .getViewId("class_title_tv2"));
        class_title_tv3 = (TextView) reFview.findViewById(gRes
                .getViewId("class_title_tv3"));
        class_title_tv4 = (TextView) reFview.findViewById(gRes
                .getViewId("class_title_tv4"));
        class_title_tv5 = (TextView) reFview.findViewById(gRes
                .getViewId("class_title_tv5"));
        class_title_tv6 = (TextView) reFview.findViewById(gRes
                .getViewId("class_title_tv6"));
        mall_title_tv1 = (TextView) reFview.findViewById(gRes
                .getViewId("mall_title_tv1"));
        mall_title_tv2 = (TextView) reFview.findViewById(gRes
                .getViewId("mall_title_tv2"));
        mall_title_tv3 = (TextView) reFview.findViewById(gRes
                .getViewId("mall_title_tv3"));
        mall_title_tv4 = (TextView) reFview.findViewById(gRes
                .getViewId("mall_title_tv4"));
        mall_title_tv5 = (TextView) reFview.findViewById(gRes
                .getViewId("mall_title_tv5"));
        mall_title_tv6 = (TextView) reFview.findViewById(gRes
                .getViewId("mall_title_tv6"));
        sy_gy_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_gy_gv"));
        hot_goods1 = (MyListView) reFview.findViewById(gRes
                .getViewId("hot_goods1"));
        hot_goods2 = (MyListView) reFview.findViewById(gRes
                .getViewId("hot_goods2"));
        dp_tj = (HorizontalListView) reFview.findViewById(gRes.getViewId("dp_tj"));
        guanggao = (ImageView) reFview.findViewById(gRes
                .getViewId("guanggaowei"));
        guanggao2 = (ImageView) reFview.findViewById(gRes
                .getViewId("guanggaowei2"));
        // Order matters here. The adapter and listeners go on the list first, then the banner
        // pager receives its placeholder adapter, then inData sends every request, so replies find
        // all target views already in place.
        initRefresh_lv();
        initViews(reFview);
        inData(mPosition);
        return view;
    }

    /**
     * Sets up the banner pager with two placeholder entries. That way the pager has pages before
     * the "lbt" reply arrives. Their empty image_url makes a tap on them do nothing.
     */
    private void initViews(View view) {
        loopViewPager = (LoopViewPager) view.findViewById(gRes
                .getViewId("pager"));
        // Keeps up to two pages on each side of the current one alive, so nearby banners are not
        // rebuilt on each swipe.
        loopViewPager.setOffscreenPageLimit(2);
        loopViewPager.setBoundaryCaching(true);
        // This class is the page listener; onPageSelected records the current position.
        loopViewPager.setOnPageChangeListener(this);
        lbtList = new ArrayList<>();
        Def1LbtBean bean = new Def1LbtBean();
        bean.thumb = "";
        bean.image_url = "";
        Def1LbtBean bean1 = new Def1LbtBean();
        bean1.thumb = "";
        bean1.image_url = "";
        lbtList.add(bean);
        lbtList.add(bean1);
        loopViewPager
                .setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
    }

    /**
     * Re-sends all eight requests, each with its own tag. onfinish handles every tag in a separate
     * branch, so the replies can be bound in whatever order they come back.
     */
    @Override
    public void inData(int position) {
        mPosition = position;
        lbtRequest();
        guangGaoRequest1();
        guangGaoRequest2();
        cateRequest();
        mallcateRequest();
        gylistRequest();
        GoodsListRequest();
        storeListRequest();
    }

    /**
     * Connects the refresh list to this page: a zero-row adapter, a scroll listener that fades the
     * top image, and this class as the refresh listener.
     */
    private void initRefresh_lv() {

        // ______________________________________________刷新数据________________________________________________________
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
        refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {

            @SuppressLint("NewApi")
            @Override
            public void onScrollChanged(AbsListView pView, int pFirstVisibleItem,
                                        int pVisibleItemCount, int pTotalItemCount) {
                // Alpha is the scroll offset over 500, so the image becomes fully opaque after 500
                // px. For example, 250 px of scroll gives 0.5.
                image.setAlpha((float) getScrollY() / 500);
            }
        });
        refresh_lv.setOnRefreshListener(this);
    }

    /**
     * 滚动的y值
     */
    public int getScrollY() {
        View c = refresh_lv.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
        int top = c.getTop();

        // Example: first visible position 2, child height 300 and child top -100 give 100 + 600 -
        // 300 = 400. At the very top (position 0, top 0) the result is minus the child's height.
        return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
    }

    /**
     * 发送轮播图请求
     */
    private void lbtRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");// 获取轮播广告 参数
        params.put("itemid", "2");// 常用广告位置2
        setRequst(params, "lbt");
    }

    /**
     * 发送广告请求
     */
    private void guangGaoRequest1() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "7");
        setRequst(params, "guangGao1");
    }

    /**
     * 发送广告请求
     */
    private void guangGaoRequest2() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "8");
        setRequst(params, "guangGao2");
    }

    /**
     * 供应信息
     */
    private void gylistRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "5");
        params.put("msgtypeid", "3");
        params.put("pagenum", "6");
        params.put("appauth", prefUtil.getString("appauthid", ""));
        setRequst(params, "gylist");
    }

    /**
     * 热门推荐
     */
    private void GoodsListRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "16");
        params.put("pagenum", "10");
        setRequst(params, "goodsList1");
    }

    // 获取店铺列表
    private void storeListRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "list_store");
        params.put("page", "1");
        params.put("pagenum", "10");
        setRequst(params, "storeList1");
    }

    /**
     * 常用分类
     */
    private void cateRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "my_type");
        params.put("mname", "mall");
        params.put("ctype", "1");
        setRequst(params, "zxcate1");
    }

    /**
     * 商城的分类
     */
    private void mallcateRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "column");
        params.put("mid", "16");
        params.put("ctype", "2");
        setRequst(params, "mallcate1");

    }

    @Override
    public void setOnclick() {
        // --------------------------------------商城的分类--------------------------------------------
        class_title_tv1.setOnClickListener(new View.OnClickListener() {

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
        class_title_tv2.setOnClickListener(new View.OnClickListener() {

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
        class_title_tv3.setOnClickListener(new View.OnClickListener() {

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
        class_title_tv4.setOnClickListener(new View.OnClickListener() {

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
        class_title_tv5.setOnClickListener(new View.OnClickListener() {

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
        class_title_tv6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (mallCateList == null) {
                        alertToast("抱歉，暂无相关数据");
                    } else {
                        Intent intent = new Intent(context, MallList.class);
                        intent.putExtra("id", mallCateList.get(5).catid);
                        intent.putExtra("name", mallCateList.get(5).catname);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast("抱歉，暂无相关数据");
                }
            }
        });
        // 二维码
        qrcode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 跳转到拍照界面扫描
                Intent intent = new Intent(context,
                        CaptureActivity.class);
                ((MainActivity) context)
                        .startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        });

        // Opens the personal centre screen.
        btn_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Center_Index.class);
                context.startActivity(intent);
            }
        });
        // The position indexes jiList because hot_goods2's adapter was built on that same list in
        // the "goodsList1" branch.
        hot_goods2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                Intent intent = new Intent(context, MallShow.class);
                intent.putExtra("id", jiList.get(arg2).itemid);
                context.startActivity(intent);
            }
        });
        // Same as above for hot_goods1, which was given an adapter built on ouList.
        hot_goods1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                Intent intent = new Intent(context, MallShow.class);
                intent.putExtra("id", ouList.get(arg2).itemid);
                context.startActivity(intent);
            }
        });
        //常用分类
        mall_title_tv1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    Intent mIntent = new Intent(context,
                            MallList.class);
                    mIntent.putExtra("mycatid", cateList.get(0).typeid);
                    mIntent.putExtra("name", cateList.get(0).typename);
                    context.startActivity(mIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mall_title_tv2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    Intent mIntent = new Intent(context,
                            MallList.class);
                    mIntent.putExtra("mycatid", cateList.get(1).typeid);
                    mIntent.putExtra("name", cateList.get(1).typename);
                    context.startActivity(mIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mall_title_tv3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    Intent mIntent = new Intent(context,
                            MallList.class);
                    mIntent.putExtra("mycatid", cateList.get(2).typeid);
                    mIntent.putExtra("name", cateList.get(2).typename);
                    context.startActivity(mIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mall_title_tv4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    Intent mIntent = new Intent(context,
                            MallList.class);
                    mIntent.putExtra("mycatid", cateList.get(3).typeid);
                    mIntent.putExtra("name", cateList.get(3).typename);
                    context.startActivity(mIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mall_title_tv5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    Intent mIntent = new Intent(context,
                            MallList.class);
                    mIntent.putExtra("mycatid", cateList.get(4).typeid);
                    mIntent.putExtra("name", cateList.get(4).typename);
                    context.startActivity(mIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mall_title_tv6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    Intent mIntent = new Intent(context,
                            MallList.class);
                    mIntent.putExtra("mycatid", cateList.get(5).typeid);
                    mIntent.putExtra("name", cateList.get(5).typename);
                    context.startActivity(mIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //搜索
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context,
                        SerchFylist.class);
                context.startActivity(intent);
            }
        });
//店铺推荐
        dp_tj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                Intent intent = new Intent(context,
                        EnterpriseShow.class);
                intent.putExtra("id", storeList.get(arg2).userid);
                context.startActivity(intent);
            }
        });
        // Opens the supply detail for the tapped item, with an empty "catid" extra. Any failure in
        // the lookup is caught and printed.
        sy_gy_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                try {
                    Intent intent = new Intent(context,
                            SellShow.class);
                    intent.putExtra("id", sellBeans.get(arg2).itemid);
                    intent.putExtra("catid", "");
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onfinish(String content, String threadName) {
        if (threadName.equals("lbt")) {
            try {
                // The field takes the parsed list even when it is empty. The pager, though, is
                // only given a new adapter for a non-empty list, and its old adapter keeps its own
                // reference to the previous list.
                lbtList = JSON.parseArray(content, Def1LbtBean.class);
                if (lbtList != null && lbtList.size() > 0) {
                    // Stops the auto-advance timer before swapping adapters, so the timer does not
                    // move the pager while its pages are replaced.
                    loopViewPager.stopImageTimerTask();
                    loopViewPager.setAdapter(new MyAdapter(context
                            .getApplicationContext(), lbtList));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (threadName.equals("guangGao1")) {
            // 广告
            try {
                // A local list that shadows the banner field. The click listener below captures
                // it, so the ad keeps the target of the reply that set it.
                final List<Def1LbtBean> lbtList = JSON.parseArray(
                        content, Def1LbtBean.class);
                // An empty reply makes get(0) throw. The catch then leaves the ad image and its
                // previous listener unchanged.
                Picasso.with(context)
                        .load(gRes.valueOf(lbtList.get(0).thumb))
                        .placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg")).into(guanggao);

                guanggao.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Only a non-empty image_url opens the web view, with that URL and the
                        // entry's title.
                        if (lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")) {
                            Intent it = new Intent(context,
                                    WebViewActivty.class);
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
            // 广告
            try {

                // Same handling as the guangGao1 branch, applied to the second ad slot.
                final List<Def1LbtBean> lbtList = JSON.parseArray(
                        content, Def1LbtBean.class);
                Picasso.with(context)
                        .load(gRes.valueOf(lbtList.get(0).thumb))
                        .placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg")).into(guanggao2);

                guanggao2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")) {
                            Intent it = new Intent(context,
                                    WebViewActivty.class);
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
            // 常用分类
            cateList = JSON.parseArray(content, CateListBean.class);
            // Once the list is non-empty, up to six entries are read; a list with fewer than six
            // fills the leading titles and stops at the first missing entry.
            if (cateList != null && cateList.size() > 0) {
                try {
                    mall_title_tv1.setText(cateList.get(0).typename);
                    mall_title_tv2.setText(cateList.get(1).typename);
                    mall_title_tv3.setText(cateList.get(2).typename);
                    mall_title_tv4.setText(cateList.get(3).typename);
                    mall_title_tv5.setText(cateList.get(4).typename);
                    mall_title_tv6.setText(cateList.get(5).typename);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (threadName.equals("mallcate1")) {
            // The field is assigned even when the list is empty. In that case the titles keep
            // their old text, and taps hit the catch and show the toast.
            mallCateList = JSON.parseArray(content, CateListBean.class);
            if (mallCateList != null && mallCateList.size() > 0) {
                setData(mallCateList);
            }

        } else if (threadName.equals("gylist")) {
            // When the new response holds items, the old list is cleared and the field is
            // replaced by the newly parsed one; otherwise the current items are kept.
            List<SellBean> newSellBeans = JSON.parseArray(content, SellBean.class);
            if (newSellBeans != null && newSellBeans.size() > 0) {
                if (sellBeans != null) {
                    sellBeans.clear();
                }
                sellBeans = newSellBeans;
                GYAdapter<Object, SellBean> myAdapter = new GYAdapter<Object, SellBean>(
                        sellBeans, context);
                sy_gy_gv.setAdapter(myAdapter);
            }

        } else if (threadName.equals("storeList1")) {
            // Parsing is wrapped so that malformed content leaves newStoreList null. The current
            // storeList and its adapter then stay as they were.
            List<EnterpriseBean> newStoreList = null;
            try {
                newStoreList = JSON.parseArray(content, EnterpriseBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (newStoreList != null && newStoreList.size() > 0) {
                storeList = newStoreList;
                myListAdapter = new MyListAdapter(storeList);
                dp_tj.setAdapter(myListAdapter);
            }
        } else if (threadName.equals("goodsList1")) {
            // Splits the reply by index parity. With 10 goods, indexes 0, 2, 4, 6, 8 go to jiList
            // and 1, 3, 5, 7, 9 go to ouList, five each.
            List<MallBean> mallList = JSON.parseArray(content, MallBean.class);
            if (mallList != null && mallList.size() > 0) {
                jiList = new ArrayList<MallBean>();
                ouList = new ArrayList<MallBean>();
                for (int i = 0; i < mallList.size(); i++) {
                    if (i % 2 != 0) {
                        ouList.add(mallList.get(i));
                    } else {
                        jiList.add(mallList.get(i));
                    }
                }
                // Odd-index goods go to hot_goods1 through MallListAdapter, and even-index goods
                // go to hot_goods2 through MallListAdapter2, which inflates a different row
                // layout.
                MallListAdapter2 jiListAdapter = new MallListAdapter2(jiList, 0);
                MallListAdapter ouListAdapter = new MallListAdapter(ouList, 1);
                hot_goods1.setAdapter(ouListAdapter);
                hot_goods2.setAdapter(jiListAdapter);
            }

        } else if (threadName.equals("aritclezc1")) {
            // Parses a status reply. Status "1" stores "1" under the key
            // storeList.get(itemid).userid + "dianzan/dp" and commits it. For userid "12" the key
            // is "12dianzan/dp". Either way the server's msg is shown as a toast.
            TongYongBean tongyong = JSON.parseObject(content,
                    TongYongBean.class);
            if (tongyong.status.equals("1")) {// 点赞
                prefUtil.putString(
                        storeList.get(itemid).userid
                                + "dianzan/dp", "1");
                prefUtil.commit();
                alertToast(tongyong.msg);
            } else {
                alertToast(tongyong.msg);
            }
        }
        refresh_lv.onRefreshComplete();
    }

    /**
     * Writes the first six catnames into class_title_tv1 to class_title_tv6. With fewer than six
     * entries the titles are filled in order until the first missing entry throws, so later titles
     * keep their old text.
     */
    private void setData(List<CateListBean> mCateList2) {
        try {
            class_title_tv1.setText(mCateList2.get(0).catname);
            class_title_tv2.setText(mCateList2.get(1).catname);
            class_title_tv3.setText(mCateList2.get(2).catname);
            class_title_tv4.setText(mCateList2.get(3).catname);
            class_title_tv5.setText(mCateList2.get(4).catname);
            class_title_tv6.setText(mCateList2.get(5).catname);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        inData(mPosition);
    }

    /**
     * Pager adapter with one banner page per entry. Each page inflates header_viewpager, loads the
     * entry's thumb with Picasso and opens its image_url in a web view when tapped.
     */
    private class MyAdapter extends PagerAdapter {

        /**
         * Holds the pages that are currently instantiated.
         */
        private ArrayList<View> mAdView = new ArrayList<View>();

        private Context mContext;

        /**
         * The list this adapter was built with. It is separate from the outer field, so
         * reassigning the field does not change an adapter that is already showing.
         */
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
            // Pages are their own keys: instantiateItem returns the inflated view itself.
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Reads the thumb through getThumb, while the click handler reads the public fields
            // directly.
            final String imageUrl = lbtList.get(position).getThumb();
            View view = LayoutInflater.from(mContext).inflate(
                    gRes.getLayoutId("header_viewpager"), null);
            ImageView imageView = (ImageView) view.findViewById(gRes
                    .getViewId("header_imageview"));
            // The handler captures the page's position and reads the entry only when tapped, so it
            // uses this adapter's list as it is at that moment.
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
            // 网络加载图片方法
            Picasso.with(context).load(gRes.valueOf(imageUrl))
                    .placeholder(gRes.getDrawableId("default_gg"))
                    .error(gRes.getDrawableId("default_gg")).into(imageView);

            // Every instantiated page is added here and removed in destroyItem.
            mAdView.add(view);
            container.addView(view);
            return view;
        }

        /**
         * Removes the page from the container and from mAdView.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object passed in is the view returned by instantiateItem, so it can be cast and
            // removed directly.
            container.removeView((View) object);
            mAdView.remove(object);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Records the selected page in both currentItem and oldPosition. Nothing else happens on
        // selection.
        currentItem = position;
        oldPosition = position;

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * viewholder
     */
    public class viewHolder {
        public HorizontalListView horizon_list;
        ImageView image;
        public TextView storeName;
        public TextView tejia;
        public TextView hits;
        public TextView zxzx;
        public TextView fans;
        public TextView dianzan;
        public ImageView store_img;
        public LinearLayout show_ll;
        public LinearLayout img_ll;
        public TextView yishou;
        public TextView update;
        TextView time;
        TextView title;
        public TextView address;
        public ImageView logo;
        public LinearLayout ll;
        public ImageView thumb;
        public TextView ind;
        public TextView price;
        public ImageView cart_iv;
        public RelativeLayout item;
        TextView pinglun;
        TextView author;
        public MyGridView item_gv;
    }

    /**
     * Store strip adapter. Each row shows the store logo, name, a promotion line and a grid of
     * exactly three product thumbnails.
     */
    class MyListAdapter extends BaseAdapter {
        private List<EnterpriseBean> mList;

        public MyListAdapter(List<EnterpriseBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {

            return mList.size();
        }

        @Override
        public Object getItem(int position) {

            // Returns the position itself, not the store; the dp_tj click handler reads storeList
            // directly instead.
            return position;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @SuppressLint("NewApi")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row and ignores convertView, so no row view is reused.
            viewHolder viewHolder = new viewHolder();
            View v = View.inflate(context, gRes
                            .getLayoutId("item_index_store_list115"),
                    null);

            viewHolder.logo = (ImageView) v.findViewById(gRes
                    .getViewId("storeatt_item_img"));
            viewHolder.storeName = (TextView) v.findViewById(gRes
                    .getViewId("store_name"));
            viewHolder.item_gv = (MyGridView) v.findViewById(gRes
                    .getViewId("item_gv"));
            viewHolder.tejia = (TextView) v.findViewById(gRes
                    .getViewId("tejia"));
            viewHolder.show_ll = (LinearLayout) v.findViewById(gRes
                    .getViewId("store_show_ll"));
            viewHolder.img_ll = (LinearLayout) v.findViewById(gRes
                    .getViewId("store_img_ll"));

            // Stretches the image row to the full screen width.
            ViewGroup.LayoutParams params = viewHolder.img_ll.getLayoutParams();
            params.width = ScreenUtils.getScreenWidth(context);
            viewHolder.img_ll.setLayoutParams(params);
            final EnterpriseBean enterpriseBean = mList.get(position);
            if (enterpriseBean != null) {
                Picasso.with(context).load(gRes.valueOf(enterpriseBean.thumb))
                        .placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj"))
                        .into(viewHolder.logo);
                viewHolder.storeName.setText(enterpriseBean.company);
                viewHolder.tejia.setText(enterpriseBean.new_title);
                // Always produces exactly three thumbnail entries. Four or more keep the first
                // three, three keep all three, and shorter lists are padded with empty strings.
                // For example, two thumbs give [t0, t1, ""]. When mall_thumb is null no grid
                // adapter is set.
                List<String> mall_thumb = new ArrayList<String>();
                if (enterpriseBean.mall_thumb != null) {
                    if (enterpriseBean.mall_thumb.size() >= 4) {
                        mall_thumb.add(enterpriseBean.mall_thumb.get(0).thumb);
                        mall_thumb.add(enterpriseBean.mall_thumb.get(1).thumb);
                        mall_thumb.add(enterpriseBean.mall_thumb.get(2).thumb);
                    } else if (enterpriseBean.mall_thumb.size() == 3) {
                        mall_thumb.add(enterpriseBean.mall_thumb.get(0).thumb);
                        mall_thumb.add(enterpriseBean.mall_thumb.get(1).thumb);
                        mall_thumb.add(enterpriseBean.mall_thumb.get(2).thumb);
                    } else if (enterpriseBean.mall_thumb.size() == 2) {
                        mall_thumb.add(enterpriseBean.mall_thumb.get(0).thumb);
                        mall_thumb.add(enterpriseBean.mall_thumb.get(1).thumb);
                        mall_thumb.add("");
                    } else if (enterpriseBean.mall_thumb.size() == 1) {
                        mall_thumb.add(enterpriseBean.mall_thumb.get(0).thumb);
                        mall_thumb.add("");
                        mall_thumb.add("");
                    } else if (enterpriseBean.mall_thumb.size() == 0) {
                        mall_thumb.add("");
                        mall_thumb.add("");
                        mall_thumb.add("");
                    }
                    MyhorListAdapter myhorListAdapter = new MyhorListAdapter(
                            mall_thumb);
                    viewHolder.item_gv.setAdapter(myhorListAdapter);
                }
            }
            return v;
        }
    }

    /**
     * Thumbnail grid adapter for a store row: one square image per entry of the list it is given.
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
            View inflate = View.inflate(context,
                    gRes.getLayoutId("item_img_list1"), null);
            ImageView item_img = (ImageView) inflate.findViewById(gRes
                    .getViewId("item_img"));
            ViewGroup.LayoutParams layoutParams = item_img.getLayoutParams();
            // Each image is a square, a third of the screen width less 20 dp. On a 1080 px screen
            // where dip2px(20) returns 60, the side is 360 - 60 = 300 px.
            layoutParams.width = ScreenUtils.getScreenWidth(context) / 3
                    - Dp2pxUtil.dip2px(context, 20);
            layoutParams.height = ScreenUtils.getScreenWidth(context) / 3
                    - Dp2pxUtil.dip2px(context, 20);
            item_img.setLayoutParams(layoutParams);
            Picasso.with(context).load(gRes.valueOf(mall_thumb.get(position)))
                    .placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj")).into(item_img);
            return inflate;
        }
    }

    /**
     * 热门推荐1
     */
    class MallListAdapter extends BaseAdapter {
        private List<MallBean> mList;
        private int flag;

        public MallListAdapter(List<MallBean> list, int i) {
            mList = list;
            flag = i;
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
            View v = View.inflate(context, gRes
                            .getLayoutId("item_index_goods_list115"),
                    null);
            viewHolder.thumb = (ImageView) v.findViewById(gRes
                    .getViewId("thumb"));
            viewHolder.cart_iv = (ImageView) v.findViewById(gRes
                    .getViewId("cart_iv"));
            viewHolder.price = (TextView) v.findViewById(gRes
                    .getViewId("price"));
            viewHolder.title = (TextView) v.findViewById(gRes
                    .getViewId("title"));

            ViewGroup.LayoutParams params = viewHolder.thumb.getLayoutParams();
            // The thumbnail is a square of half the screen width less 20 px; on a 1080 px screen
            // that is 540 - 20 = 520 px.
            params.height = (ScreenUtils.getScreenWidth(context) / 2 - 20);
            params.width = (ScreenUtils.getScreenWidth(context) / 2 - 20);
            viewHolder.thumb.setLayoutParams(params);

            // The row view is bound to the bean at this position; the cart handler below captures
            // it.
            final MallBean enterpriseBean = mList.get(position);
            if (enterpriseBean != null) {
                Picasso.with(context).load(gRes.valueOf(enterpriseBean.thumb))
                        .placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj"))
                        .into(viewHolder.thumb);
                viewHolder.price.setText("¥" + enterpriseBean.price);
                viewHolder.title.setText(enterpriseBean.title);
                // The cart button passes the item's id, title, price, thumb and its a, p, n and
                // attr fields to addcart. If any of attr1 to attr3 is null, reading its name
                // throws inside the try, so addcart is skipped and only the stack trace is
                // printed.
                viewHolder.cart_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            final Attr attr1 = enterpriseBean.attr1;
                            final Attr attr2 = enterpriseBean.attr2;
                            final Attr attr3 = enterpriseBean.attr3;
                            addcart(enterpriseBean.itemid, enterpriseBean.title,
                                    enterpriseBean.price, enterpriseBean.thumb,
                                    enterpriseBean.a1, enterpriseBean.a2, enterpriseBean.a3,
                                    enterpriseBean.p1, enterpriseBean.p2, enterpriseBean.p3,
                                    enterpriseBean.n1, enterpriseBean.n2, enterpriseBean.n3,
                                    attr1.name, attr2.name, attr3.name, attr1.id, attr2.id, attr3.id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
            return v;
        }

    }

    /**
     * 热门推荐2
     */
    class MallListAdapter2 extends BaseAdapter {
        private List<MallBean> mList;
        private int flag;

        public MallListAdapter2(List<MallBean> list, int i) {
            mList = list;
            flag = i;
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
            View v = View.inflate(context, gRes
                            .getLayoutId("item_index_goods_list115_1"),
                    null);
            viewHolder.thumb = (ImageView) v.findViewById(gRes
                    .getViewId("thumb"));
            viewHolder.cart_iv = (ImageView) v.findViewById(gRes
                    .getViewId("cart_iv"));
            viewHolder.price = (TextView) v.findViewById(gRes
                    .getViewId("price"));
            viewHolder.title = (TextView) v.findViewById(gRes
                    .getViewId("title"));

            // Same square sizing as the other column: half the screen width less 20 px.
            ViewGroup.LayoutParams params = viewHolder.thumb.getLayoutParams();
            params.height = (ScreenUtils.getScreenWidth(context) / 2 - 20);
            params.width = (ScreenUtils.getScreenWidth(context) / 2 - 20);
            viewHolder.thumb.setLayoutParams(params);

            final MallBean enterpriseBean = mList.get(position);
            if (enterpriseBean != null) {
                Picasso.with(context).load(gRes.valueOf(enterpriseBean.thumb))
                        .placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj"))
                        .into(viewHolder.thumb);
                viewHolder.price.setText("¥" + enterpriseBean.price);
                viewHolder.title.setText(enterpriseBean.title);
                // Same cart handling as in MallListAdapter, including the skip when an attr is
                // null.
                viewHolder.cart_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            final Attr attr1 = enterpriseBean.attr1;
                            final Attr attr2 = enterpriseBean.attr2;
                            final Attr attr3 = enterpriseBean.attr3;
                            addcart(enterpriseBean.itemid, enterpriseBean.title,
                                    enterpriseBean.price, enterpriseBean.thumb,
                                    enterpriseBean.a1, enterpriseBean.a2, enterpriseBean.a3,
                                    enterpriseBean.p1, enterpriseBean.p2, enterpriseBean.p3,
                                    enterpriseBean.n1, enterpriseBean.n2, enterpriseBean.n3,
                                    attr1.name, attr2.name, attr3.name, attr1.id, attr2.id, attr3.id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            return v;
        }

    }

    /**
     * 供应信息的adapter
     */
    class GYAdapter<Q, T> extends MyBaseAdapter<T, Q> {

        /**
         * These fields hold the views of the most recently built row only; each getView overwrites
         * them.
         */
        private ImageView image;
        private LinearLayout ll;
        private TextView money;
        private TextView date;
        private TextView title;
        private TextView address;
        private ImageView shoucang;
        private TextView pinglun;
        private TextView yishou;
        private TextView qiding;
        private String unit;

        /**
         * The list goes to MyBaseAdapter. getView, however, reads the outer sellBeans field, which
         * is the list this adapter is built with in the "gylist" branch.
         */
        public GYAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context,
                    gRes.getLayoutId("sell_list_gridview_item115"), null);

            image = (ImageView) view.findViewById(gRes.getViewId("img"));
            ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
            title = (TextView) view.findViewById(gRes.getViewId("title"));
            money = (TextView) view.findViewById(gRes.getViewId("money"));

            // A thumbnail is loaded only when the item has a non-empty thumb; otherwise the image
            // view keeps what the layout sets. ll ends up visible in both branches.
            if (sellBeans.get(position).thumb != null
                    && !sellBeans.get(position).thumb.equals("")) {
                Picasso.with(context)
                        .load(gRes
                                .valueOf(sellBeans.get(position).thumb))
                        .placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj")).into(image);
                ll.setVisibility(View.VISIBLE);
            } else {
                ll.setVisibility(View.VISIBLE);
            }
            title.setText(sellBeans.get(position).title);
            // The price is prefixed with a full-width "￥". The hot-goods rows use the half-width
            // "¥".
            money.setText("￥" + sellBeans.get(position).price);
            return view;
        }
    }
}
