/*
 * Builds a home-page pager that loads several lists from the server and shows them inside the
 * header of a pull-to-refresh list. It also takes a one-shot device location and offers a
 * province/city picker. Each request goes through setRequst with a tag, and onfinish uses that tag
 * to pick a branch that parses the JSON with fastjson and attaches an adapter, image or click
 * handler to the matching view. inData sends the batch of requests and is reused by
 * pull-to-refresh and by the area picker, whose chosen area id filters the goods and store
 * requests. A Handler-posted runnable rotates the article headline every three seconds while its
 * view is attached, and the carousel dots follow the LoopViewPager through onPageSelected.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.evrorex.tp005.Article.ArticleListBean;
import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Personal_Center.publish.NewBuyFabu;
import com.evrorex.tp005.Personal_Center.publish.NewSellFabu;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.City;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.enterprise.EnterpriseBean;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.enterprise.StoreAttImglistBean;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.DateUtils;
import com.evrorex.tp005.utils.LocationService;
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

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * 首页百度定位
 */
public class Index_dingwei extends BasePager implements RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener, ViewPager.OnPageChangeListener {
    private ImageView fbgy;
    private ImageView fbqg;
    private TextView search;
    /**
     * Carousel slides. The list starts as two empty placeholder beans from initViews and is
     * replaced by the parsed 'lbtindex1' response, which is then handed to a new MyAdapter.
     */
    private List<Def1LbtBean> lbtList;
    private MyListView defult2List;
    /**
     * Pull-to-refresh list whose adapter has zero rows (see initRefresh_lv); everything the user
     * scrolls is its header reFview.
     */
    private RefreshListView refresh_lv;
    private MyGridView toolsView;
    private LoopViewPager loopViewPager;
    private View reFview;
    /**
     * Index into artiList of the headline shown in the ticker. mImageTimerTask advances it and
     * wraps it to 0, and the lbtext click opens the article at this index.
     */
    private int lbindex = 0;
    /**
     * True until the first non-empty 'zxlist' response starts the ticker; it then stays false,
     * which is the condition the attach listener checks before restarting the ticker.
     */
    private boolean islubo = true;
    private TextView text;
    private TextView remen;
    /**
     * Cell highlighted by SxGridViewAdapter; nothing in this class changes it from 0.
     */
    private int clickIndex = 0;
    /**
     * Bound to the looper of the thread that constructs this pager; it schedules every run of
     * mImageTimerTask.
     */
    private Handler mHandler = new Handler();
    /**
     * Names currently selected in the two wheels. On confirm, curcity is shown, or curprovince
     * when curcity is empty.
     */
    private String curprovince;
    private String curcity;
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private TextView locationTv;
    private Animation animation;
    private TextView title;
    private LinearLayout lldot;
    /**
     * Written by onPageSelected; oldPosition is the dot whose highlight is reset on the next page
     * change.
     */
    private int currentItem = 0;
    private int oldPosition = 0;
    private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
    private ToolsViewAdapter toolsViewAdapter;
    private List<ArticleListBean> artiList;
    private List<CateListBean> cateList;
    /**
     * Category filter for the article list; it stays empty in this class, so zxListRequest always
     * sends an empty catid.
     */
    private String mCatid = "";
    /**
     * areaid is the id of the province on the wheel. cityid is the chosen city id, or empty when
     * the province has no children. pickedAreaid is what the goods and store requests send, and it
     * is null until the picker is confirmed.
     */
    private String areaid;
    private String cityid;
    private String pickedAreaid;
    private MyGridView mall_cate;
    private List<CateListBean> mallCateList;
    private RelativeLayout newdiqu;
    private ImageView guanggao;
    private ImageView guanggao2;
    private List<Def1LbtBean> guanggaoList;
    private MyListView hot_goods1;
    private MyListView hot_goods2;
    /**
     * Province tree from the 'address' response, each entry carrying childs for the city wheel. It
     * is kept after the first load, so later label clicks reuse it without a request.
     */
    private List<City> cities;
    /**
     * Position given to inData and replayed by onRefresh and by the picker's confirm button.
     */
    private int mPosition;
    private LocationClientOption DIYoption;
    private LocationClientOption mOption;
    private LocationClient mLocationClient;
    private LocationClient client = null;
    private ImageButton qrcode;
    private ImageButton saixuan;
    /**
     * Request code used when starting the scanner with startActivityForResult on MainActivity, so
     * the result returns through that activity.
     */
    private static final int REQUEST_CODE_SCAN = 0x0000;
    private ImageView image;
    /**
     * Preferences named 'dianzan' that hold one like flag per store, keyed by userid plus
     * 'dianzan/dp'.
     */
    private SharedPrefUtil prefUtil;
    private int itemid;
    /**
     * Two halves of the goods response. jiList holds the even indexes and feeds hot_goods2; ouList
     * holds the odd indexes and feeds hot_goods1. The click handlers index these same lists.
     */
    private List<MallBean> jiList;
    private List<MallBean> ouList;

    /**
     * After the base constructor runs, sends the whole request batch. lbtRequest dereferences
     * loopViewPager, so the views must already exist when this body runs.
     */
    public Index_dingwei(Context context) {
        super(context);
            lbtRequest();
            GoodsListRequest();
            storeListRequest();
            mallcateRequest();
            guangGaoRequest1();
            guangGaoRequest2();
            cateRequest();
            zxListRequest(mCatid, "");
    }

    /**
     * Inflates the page and a second layout used as the list header and looks up each view by name
     * through gRes. It then wires the empty list, loads data for mPosition and starts location.
     */
    @SuppressLint("NewApi")
    @Override
    public View initView() {
        prefUtil = new SharedPrefUtil(context, "dianzan");
        View view = View.inflate(context, gRes.getLayoutId("index_dingwei"), null);
        refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
        locationTv = (TextView) view.findViewById(gRes.getViewId("imgv"));
        qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
        reFview = View.inflate(context, gRes.getLayoutId("pager_index"), null);
        // Added before initRefresh_lv calls setAdapter; older ListView versions only accept header
        // views in that order.
        refresh_lv.addHeaderView(reFview);
        toolsView = (MyGridView) view.findViewById(gRes.getViewId("tools"));
        image = (ImageView) view.findViewById(gRes.getViewId("image"));
        // The top image starts fully transparent; the scroll listener raises its alpha as the list
        // scrolls.
        image.setAlpha(0.0f);
        defult2List = (MyListView) reFview.findViewById(gRes.getViewId("defult2list"));
        title = (TextView) reFview.findViewById(gRes.getViewId("title"));
        search = (TextView) view.findViewById(gRes.getViewId("search"));
        fbgy = (ImageView) reFview.findViewById(gRes.getViewId("fbgy"));
        fbqg = (ImageView) reFview.findViewById(gRes.getViewId("fbqg"));
        guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
        guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));
        text = (TextView) reFview.findViewById(gRes.getViewId("text"));
        remen = (TextView) reFview.findViewById(gRes.getViewId("remen"));
        mall_cate = (MyGridView) reFview.findViewById(gRes.getViewId("mall_cate"));
        hot_goods1 = (MyListView) reFview.findViewById(gRes.getViewId("hot_goods1"));
        hot_goods2 = (MyListView) reFview.findViewById(gRes.getViewId("hot_goods2"));
        lbtext = (LinearLayout) reFview.findViewById(gRes.getViewId("lbtext"));
        // Stops the headline ticker when the header leaves the window and restarts it 3 s after it
        // returns. The restart only happens once the first article response has started the
        // ticker, which is when islubo is false. removeCallbacks runs first so that only one post
        // is ever pending.
        lbtext.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!islubo) {
                    mHandler.removeCallbacks(mImageTimerTask);
                    mHandler.postDelayed(mImageTimerTask, 3000);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mHandler.removeCallbacks(mImageTimerTask);
            }
        });
        dp_tj = (HorizontalListView) reFview.findViewById(gRes.getViewId("dp_tj"));
        lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
        // Must run after lldot is assigned above, because initViews builds the placeholder dots
        // into it.
        initViews(reFview);

        initRefresh_lv();
        // Loads data for the current mPosition (0 on the first call) and then starts the location
        // client.
        inData(mPosition);
        location();
        return view;
    }

    private LocationService locationService;
    /**
     * Container of the rotating headline. Its window token gates mImageTimerTask, and a click on
     * it opens the article at lbindex.
     */
    private LinearLayout lbtext;
    private HorizontalListView dp_tj;
    /**
     * Stores from the 'storeList1' response; MyListAdapter and the dp_tj click both index this
     * list by position.
     */
    private List<EnterpriseBean> storeList;

    /**
     * The cast requires context to be the MainActivity. Options are applied through initLocation
     * before start(), and the listener stops the client after its first callback, so each call
     * yields at most one fix.
     */
    private void location() {
        mLocationClient = new LocationClient((MainActivity) context);
        //声明LocationClient类
        mLocationClient.registerLocationListener(new MyLocationListener());
        //注册监听函数
        initLocation();
        mLocationClient.start();
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
//设置定位模式为高精度

        option.setCoorType("bd09ll");
//返回百度经纬度坐标

        option.setIsNeedAddress(true);
//需要地址信息

        option.setOpenGps(true);
//使用gps

        option.setLocationNotify(true);
//GPS有效时输出GPS结果

        option.setIsNeedLocationDescribe(true);
//需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到

        option.setIsNeedLocationPoiList(true);
//需要POI结果，可以在BDLocation.getPoiList里得到

        option.setIgnoreKillProcess(false);
//stop的时候结束定位服务进程

        option.SetIgnoreCacheException(false);
//收集CRASH信息

        option.setEnableSimulateGps(false);
//不使用GPS仿真结果

        mLocationClient.setLocOption(option);
    }

    /**
     * 数据请求
     *
     * @param position
     */
    @Override
    public void inData(int position) {
        // Remembers the position so onRefresh and the picker can repeat the same load. Categories
        // are requested only while cateList is empty, so after one good response pull-to-refresh
        // keeps that result. The article list always restarts at page 1.
        mPosition = position;
        lbtRequest();
        GoodsListRequest();
        storeListRequest();
        mallcateRequest();
        guangGaoRequest1();
        guangGaoRequest2();
        if (cateList == null || cateList.size() <= 0) {
            cateRequest();
        }
        zxListRequest(mCatid, "");
    }

    private void initRefresh_lv() {
        // Adapter with zero rows. The list exists only to host reFview as its header and to supply
        // pull-to-refresh and load-more.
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
            public void onScrollChanged(AbsListView pView, int pFirstVisibleItem, int pVisibleItemCount, int pTotalItemCount) {
                // Alpha grows linearly with getScrollY and reaches 1 at 500 px; for example, a
                // scroll of 250 gives 0.5.
                image.setAlpha((float) getScrollY() / 500f);
            }
        });
    }

    /**
     * Estimates the scroll offset from the first visible child, assuming every row shares its
     * height, then subtracts one row height. Example: first visible position 2, top -50 and height
     * 300 give 50 + 600 - 300 = 350. Returns 0 when the list has no children yet.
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

    private void initViews(View view) {
        // 开始轮播
        loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
        loopViewPager.setOffscreenPageLimit(2); // 缓存两张图
        loopViewPager.setBoundaryCaching(true);
        loopViewPager.setOnPageChangeListener(this);
        // Two empty placeholder slides, so the pager and two dots exist before the carousel
        // response arrives.
        lbtList = new ArrayList<>();
        Def1LbtBean def1LbtBean = new Def1LbtBean();
        def1LbtBean.thumb = "";
        def1LbtBean.image_url = "";
        Def1LbtBean def1LbtBean1 = new Def1LbtBean();
        def1LbtBean1.thumb = "";
        def1LbtBean1.image_url = "";
        lbtList.add(def1LbtBean);
        lbtList.add(def1LbtBean1);
        lldot.removeAllViews();
        // One dot per slide, each with a 10 px left margin and drawable 'btn'. Child index equals
        // pager position, which onPageSelected relies on to highlight the current dot with
        // 'btn_cur'.
        for (Def1LbtBean bean : lbtList) {
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(gRes.getDrawableId("btn"));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(10, 0, 0, 0);
            imageView.setLayoutParams(lp);
            lldot.addView(imageView);
            lldot.setGravity(Gravity.CENTER);
        }

        loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
    }

    private void lbtRequest() {
        // Sets the pager's isStop flag before new slides are requested; the response branch then
        // calls stopImageTimerTask and replaces the adapter.
        loopViewPager.isStop = true;
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "2");
        // The tag passed to setRequst comes back as threadName in onfinish and selects the branch
        // that parses the response.
        setRequst(params, "lbtindex1");
    }

    /**
     * Fetches the province/city tree. The 'address' branch stores it in cities and opens the
     * picker immediately.
     */
    private void locationRequest() {
        RequestParams params2 = new RequestParams();
        params2.put("act", "area");
        params2.put("type", "2");
        setRequst(params2, "address");
    }

    /**
     * Ad slots 7 and 8 are handled by the 'guangGao1' and 'guangGao2' branches, which fill
     * guanggao and guanggao2.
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
     * First page of articles, five per page, ordered by the top flag and then by hits, both
     * descending. The 'zxlist' and 'more' branches compare page sizes against this five to decide
     * whether more pages remain.
     */
    private void zxListRequest(String catid, String keyword) {
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "21");
        params.put("page", "1");
        params.put("catid", catid);
        params.put("kw", keyword);
        params.put("ordertype", "top|hits");
        params.put("orderby", "desc|desc");
        params.put("pagenum", "5");
        setRequst(params, "zxlist");
    }

    /**
     * First eight goods sorted by hits, descending. areaid is pickedAreaid, which stays null until
     * the picker is confirmed.
     */
    private void GoodsListRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "16");
        params.put("page", "1");
        params.put("ordertype", "hits");
        params.put("orderby", "desc");
        params.put("pagenum", "8");
        params.put("areaid", pickedAreaid);
        setRequst(params, "goodsList1");
    }

    /**
     * Ten stores for the horizontal list, filtered by the same pickedAreaid as the goods request.
     */
    private void storeListRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "list_store");
        params.put("page", "1");
        params.put("pagenum", "10");
        params.put("areaid", pickedAreaid);
        setRequst(params, "storeList1");
    }

    /**
     * Loads a later article page with the same page size as zxListRequest but ordered by top and
     * then addtime. Its 'more' response is appended to artiList.
     */
    private void listMoreRequest(String catid, String page) {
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

    /**
     * Categories for the tools grid; the 'zxcate1' branch keeps at most eight of them.
     */
    private void cateRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "my_type");
        params.put("mname", "mall");
        params.put("ctype", "1");
        setRequst(params, "zxcate1");
    }

    /**
     * Columns for the mall category grid, which MallCateAdapter caps at two cells.
     */
    private void mallcateRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "column");
        params.put("mid", "16");
        params.put("ctype", "2");
        setRequst(params, "mallcate1");
    }

    /**
     * Sends a like for one store. The store id is appended to the tag, so the 'aritclezc1' branch
     * can recover which store to flag.
     */
    private void zcRequest(String itemId) {
        RequestParams params = new RequestParams();
        params.put("act", "clike");
        params.put("mid", "4");
        params.put("itemid", itemId);
        params.put("op", "1");
        setRequst(params, "aritclezc1" + itemId);
    }

    @Override
    public void setOnclick() {
        // Starts the scanner with startActivityForResult on MainActivity, so context must be that
        // activity.
        qrcode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(context, CaptureActivity.class);
                ((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);


            }
        });
        // Opens the picker right away when the province tree is cached; otherwise it requests the
        // tree, and the 'address' branch opens the picker once it arrives.
        locationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cities != null && cities.size() > 0) {
                    showPopupw2();
                } else {
                    locationRequest();
                }
            }
        });
        // Indexes jiList, the same list that hot_goods2's adapter was built from, so row position
        // maps straight to the bean.
        hot_goods2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, MallShow.class);
                intent.putExtra("id", jiList.get(position).itemid);
                context.startActivity(intent);
            }
        });
        hot_goods1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, MallShow.class);
                intent.putExtra("id", ouList.get(position).itemid);
                context.startActivity(intent);
            }
        });
        // Position maps directly into mallCateList, because MallCateAdapter shows the first
        // entries of that list in order.
        mall_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, MallList.class);
                intent.putExtra("id", mallCateList.get(position).catid);
                intent.putExtra("name", mallCateList.get(position).catname);
                context.startActivity(intent);
            }
        });
        // Reads cateList, the list ToolsViewAdapter draws from. The goodsBean field only holds the
        // most recently clicked item.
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
        defult2List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any exception here, such as artiList still being null, is caught and the click
                // then does nothing.
                try {
                    Intent intent = new Intent(context, ArticleShow.class);
                    intent.putExtra("id", artiList.get(position).itemid);
                    // Every article is opened with the first category's catid, not the article's
                    // own category; it is omitted when the categories have not loaded.
                    if (cateList != null && cateList.size() > 0) {
                        intent.putExtra("catid", cateList.get(0).catid);
                    }
                    context.startActivity(intent);
                } catch (Exception e) {

                }
            }
        });
        lbtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(context, ArticleShow.class);
                    // Opens the article currently shown in the ticker; before any articles load,
                    // the exception is caught and nothing opens.
                    intent.putExtra("id", artiList.get(lbindex).itemid);
                    context.startActivity(intent);
                } catch (Exception e) {

                }
            }
        });
        fbgy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(context, NewSellFabu.class);
                    // Both publish buttons pass itemid '-1' to their screens.
                    intent.putExtra("itemid", "-1");
                    context.startActivity(intent);
                } catch (Exception e) {

                }
            }
        });
        fbqg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(context, NewBuyFabu.class);
                    intent.putExtra("itemid", "-1");
                    context.startActivity(intent);
                } catch (Exception e) {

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
        // Opens a store by its userid, taken from storeList at the clicked position.
        dp_tj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, EnterpriseShow.class);
                intent.putExtra("id", storeList.get(position).userid);
                context.startActivity(intent);
            }
        });
    }


    /**
     * Called for each completed request with the raw body and the tag given to setRequst. Once a
     * branch finishes, the final line ends the pull-to-refresh animation, whichever request
     * answered.
     */
    @Override
    protected void onfinish(String content, String threadName) {
        //画廊
        if (threadName.equals("lbtindex1")) {
            try {
            // Bodies of 8 characters or fewer are skipped, which leaves the current slides and
            // dots in place.
            if (content.length() > 8) {
                lbtList = JSON.parseArray(content, Def1LbtBean.class);

                // Dots are rebuilt one per new slide, so that lldot child indexes keep matching
                // pager positions.
                lldot.removeAllViews();

                if (lbtList != null && lbtList.size() > 0) {
                    for (Def1LbtBean bean : lbtList) {
                        ImageView imageView = new ImageView(context);
                        imageView.setBackgroundResource(gRes.getDrawableId("btn"));
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(10, 0, 0, 0);
                        imageView.setLayoutParams(lp);
                        lldot.addView(imageView);
                        lldot.setGravity(Gravity.CENTER);
                    }
                    // The old pager timer is stopped before a new MyAdapter replaces the slides.
                    loopViewPager.stopImageTimerTask();
                    loopViewPager.setAdapter(new MyAdapter(context, lbtList));
                }
            }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //功能分区
        } else if (threadName.equals("zxcate1")) {
            // cateList is replaced even by an empty or null parse, in which case inData requests
            // categories again on its next call.
            cateList = JSON.parseArray(content, CateListBean.class);

            if (cateList != null && cateList.size() > 0) {
                // Example: with 11 categories the loop removes indexes 10, 9 and 8, which leaves
                // indexes 0 to 7. Removing from the end keeps the indexes still to be visited
                // valid.
                if (cateList.size() > 8) {
                    // 只保留前8个分类
                    for (int i = cateList.size() - 1; i > 7; i--) {
                        cateList.remove(i);
                    }
                }
                toolsViewAdapter = new ToolsViewAdapter<CateListBean, CateListBean>(cateList, context);
                toolsView.setAdapter(toolsViewAdapter);
            }
            //商城分区
        } else if (threadName.equals("mallcate1")) {
            // mallCateList is only replaced by a non-empty result, so an empty reload keeps the
            // previous grid.
            List<CateListBean> cateResult = JSON.parseArray(content, CateListBean.class);

            if (cateResult != null && cateResult.size() > 0) {
                mallCateList = cateResult;

                MallCateAdapter mallCateAdapter = new MallCateAdapter(mallCateList);
                mall_cate.setAdapter(mallCateAdapter);
            }
            //公告
        } else if (threadName.equals("zxlist")) {
            List<ArticleListBean> artiResult = JSON.parseArray(content, ArticleListBean.class);

            // A non-empty page replaces artiList and the adapter. Only the first such page posts
            // the ticker, because islubo is cleared right after, which keeps later pages from
            // starting a second copy.
            if (artiResult != null && artiResult.size() > 0) {
                artiList = artiResult;
                if (islubo) {
                    mHandler.postDelayed(mImageTimerTask, 3000);
                    islubo = false;
                }
                gridViewAdapter = new GridViewAdapter<>(artiList, context);
                defult2List.setAdapter(gridViewAdapter);
                // A first page shorter than five rows is the only page, so load-more is closed.
                if (artiList.size() < 5) {
                    refresh_lv.onLoadMoreComplete();
                    refresh_lv.setCanLoadMore(false);
                }

            } else {
                refresh_lv.onLoadMoreComplete();
                refresh_lv.setCanLoadMore(false);
            }
            //公告的更多
        } else if (threadName.equals("more")) {
            List<ArticleListBean> moreList = JSON.parseArray(content, ArticleListBean.class);
            // A null parse becomes an empty list. A page that is not exactly five rows long shows
            // the no-data toast and closes load-more, but its rows are still appended; for
            // example, a page of 3 adds 3 rows and paging stops. Appending needs artiList and
            // gridViewAdapter from an earlier 'zxlist' page.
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
            // 店铺推荐
        } else if (threadName.equals("storeList1")) {
            // A parse failure is printed and leaves storeList unchanged. Any non-null result, even
            // an empty one, gets a fresh adapter.
            try {
                storeList = JSON.parseArray(content, EnterpriseBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (storeList != null) {
                myListAdapter = new MyListAdapter(storeList);
                dp_tj.setAdapter(myListAdapter);
            }
            //商品推荐
        } else if (threadName.equals("goodsList1")) {
            List<MallBean> mallList = JSON.parseArray(content, MallBean.class);

            if (mallList != null && mallList.size() > 0) {
                jiList = new ArrayList<>();
                ouList = new ArrayList<>();
                // Even indexes go to jiList and odd ones to ouList. Example: five goods at 0 to 4
                // give jiList {0, 2, 4} and ouList {1, 3}.
                for (int i = 0; i < mallList.size(); i++) {
                    if (i % 2 != 0) {
                        ouList.add(mallList.get(i));
                    } else {
                        jiList.add(mallList.get(i));
                    }

                }
                MallListAdapter jiListAdapter = new MallListAdapter(jiList);
                MallListAdapter ouListAdapter = new MallListAdapter(ouList);
                // hot_goods1 shows the odd-index goods and hot_goods2 the even-index goods,
                // matching the two click handlers.
                hot_goods1.setAdapter(ouListAdapter);
                hot_goods2.setAdapter(jiListAdapter);
            }
        } else if (threadName.startsWith("aritclezc1")) {
            // Status '1' stores the like flag and shows the server message; any other status only
            // shows the message. The row already shows the raised count and filled icon, set when
            // it was clicked.
            TongYongBean tongyong = JSON.parseObject(content, TongYongBean.class);
            if (tongyong.status.equals("1")) {
                // The liked store's userid is carried in the threadName set by zcRequest.
                prefUtil.putString(threadName.substring("aritclezc1".length()) + "dianzan/dp", "1");
                prefUtil.commit();
                alertToast(tongyong.msg);
            } else {
                alertToast(tongyong.msg);
            }
        } else if (threadName.equals("guangGao1")) {
            try {
                // Only the first entry is used. An empty list makes get(0) throw inside the try,
                // which leaves the banner's image and click handler unchanged. This local lbtList
                // shadows the carousel field, and the listener captures the local list.
                final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);

                Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggao);
                guanggao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the first ad entry is used. A null or empty image_url leaves the
                        // banner inert.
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
                // Same handling as the first banner, applied to the second ad slot and guanggao2.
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
        } else if (threadName.equals("address")) {
            try {
                // Stores the tree and opens the picker at once; any exception, including one
                // thrown while filling the wheels, is printed.
                cities = JSON.parseArray(content, City.class);
                showPopupw2();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        refresh_lv.onRefreshComplete();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        try {
            // Moves the highlight from the previous dot, if still present, to the current one. The
            // catch covers a current position with no matching dot.
            View oldDot = lldot.getChildAt(oldPosition);
            if (oldDot != null) {
                oldDot.setBackgroundResource(gRes.getDrawableId("btn"));
            }
            lldot.getChildAt(position).setBackgroundResource(
                    gRes.getDrawableId("btn_cur"));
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
     * 下拉刷新，重新请求数据
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats inData for the same position; each response then reaches the
        // onRefreshComplete call at the end of onfinish.
        inData(mPosition);
    }


    /**
     * getView ignores the type parameters and the list given to the base adapter, and reads the
     * outer cateList by position; 'zxcate1' passes that same list in. A new row view is inflated
     * on every call.
     */
    class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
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
            // A null or empty thumb shows the bundled 'mallquantu1' image; otherwise Picasso loads
            // the thumb with that image as placeholder and error fallback.
            if (thumb != null) {
                if (thumb.equals("")) {
                    img.setImageResource(gRes.getDrawableId("mallquantu1"));
                } else {
                    Picasso.with(context).load(gRes.valueOf(thumb)).placeholder(gRes.getDrawableId("mallquantu1")).error(gRes.getDrawableId("mallquantu1")).into(img);
                }
            } else {
                img.setImageResource(gRes.getDrawableId("mallquantu1"));
            }
            name.setText(cateList.get(position).typename);
            return view;
        }

    }

    /**
     * Plain holder of view references. Each getView below creates a new one, fills only the fields
     * its layout has, and keeps it only for that call.
     */
    public class viewHolder {
        public RelativeLayout item;
        ImageView image;
        public ImageView thumb;
        public ImageView logo;
        TextView title;
        public TextView price;
        public TextView zxzx;
        public TextView ind;
        public TextView fans;
        public TextView dianzan;
        public ImageView store_img;
        public LinearLayout ll;
        public LinearLayout show_ll;
        public LinearLayout img_ll;
        TextView author;
        public TextView update;
        public TextView tejia;
        public TextView address;
        public TextView yishou;
        TextView pinglun;
        public HorizontalListView horizon_list;
        public TextView hits;
        public TextView storeName;
        TextView time;
    }

    /**
     * The type parameters are swapped when passed to MyBaseAdapter; getView ignores them and reads
     * the outer artiList. The view fields are overwritten on every call and end up holding the
     * last row built.
     */
    class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
        private LinearLayout ll;
        private ImageView image;
        private TextView title;
        private TextView author;
        private TextView time;
        private TextView pinglun;
        private ImageView zhiding;

        public GridViewAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
        }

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
            // With a non-empty thumb, the image block ll is shown and loaded; without one, ll is
            // hidden.
            if (artiList.get(position).thumb != null && !artiList.get(position).thumb.equals("")) {
                Picasso.with(context).load(gRes.valueOf(artiList.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image);
                ll.setVisibility(View.VISIBLE);
            } else {
                ll.setVisibility(View.GONE);
            }
            // top '1' marks a pinned article: the pin icon shows and the comment count is hidden.
            // top must not be null here.
            if (artiList.get(position).top.equals("1")) {
                zhiding.setVisibility(View.VISIBLE);
                pinglun.setVisibility(View.GONE);
            } else {
                zhiding.setVisibility(View.GONE);
                pinglun.setVisibility(View.VISIBLE);

            }
            title.setText(artiList.get(position).title);
            author.setText(artiList.get(position).copyfrom);
            String addtime = artiList.get(position).addtime;
            // addtime holds seconds, so it is multiplied by 1000 into milliseconds; for example,
            // '120' becomes 120000. It must parse as a long.
            time.setText(DateUtils.getDateToStringdate(Long.parseLong(addtime) * 1000));
            return view;
        }
    }

    /**
     * Draws one cell from cateList. The cell at clickIndex gets the 'border' background, a visible
     * iv and red text; the others get 'shaixuan_drawpict', a hidden iv and grey #999999 text.
     */
    class SxGridViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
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
     * 监听事件   百度定位
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            // Writes the city name into locationTv only when the fix has one; the client is
            // stopped after this callback either way.
            if (location != null && location.getCity() != null) {
                locationTv.setText(location.getCity().toString());
            }
            mLocationClient.stop();
        }

        public void onConnectHotSpotMessage(String arg0, int arg1) {

        }
    }


    /**
     * Slides are created on demand. destroyItem removes them from the container.
     */
    private class MyAdapter extends PagerAdapter {
        private List<Def1LbtBean> lbtList;
        private Context mContext;
        private ArrayList<View> mAdView = new ArrayList<>();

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
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final String imageUrl = lbtList.get(position).getThumb();
            final String url = lbtList.get(position).getUrl();
            final View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
            ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
            Picasso.with(context).load(gRes
                    .valueOf(imageUrl)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured per page, so each slide opens its own link. A null or
                    // empty image_url means the slide is not clickable.
                    if (lbtList.get(position).image_url != null && !lbtList.get(position).image_url.equals("")) {
                        Intent it = new Intent(context, WebViewActivty.class);
                        it.putExtra("data", lbtList.get(position).image_url);
                        it.putExtra("title", lbtList.get(position).title);
                        context.startActivity(it);
                    }
                }
            });
            // The inflated slide is added to the container and returned as its own key, which
            // isViewFromObject compares by identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    /**
     * Fades the given view out. When the fade-out ends, it sets text and remen to article i's
     * title and category name and fades back in. The bounds check skips the text update when
     * artiList is null or too short, but the fade still runs.
     */
    protected void aphltext(final View newscontent, final int i) {
        animation = AnimationUtils.loadAnimation(context, R.anim.anim1to0);//载入淡出动画
        animation.setFillAfter(true);//动画结束后，View将保持动画结束时的状态
        newscontent.startAnimation(animation);//启动动画
        animation.setAnimationListener(new Animation.AnimationListener() {
            private Animation animation2;

            @Override
            public void onAnimationStart(Animation animation) {//动画开始
            }

            @Override
            public void onAnimationRepeat(Animation animation) {//动画重复
            }

            @Override
            public void onAnimationEnd(Animation animation) {//动画结束
                newscontent.setVisibility(View.VISIBLE);
                if (artiList != null && i < artiList.size()) {
                    text.setText(artiList.get(i).title);
                    remen.setText(artiList.get(i).catname);
                }
                animation2 = AnimationUtils.loadAnimation(context, R.anim.anim0to1);//载入淡入动画
                newscontent.startAnimation(animation2);//启动动画
            }
        });
    }

    /**
     * Runs only while lbtext has a window token; otherwise it returns without posting again, and
     * the attach listener restarts it later. Example with 3 articles, starting at 0: lbindex goes
     * 1, 2, 0, 1, since it advances while below size - 1 and wraps to 0 otherwise.
     */
    private Runnable mImageTimerTask = new Runnable() {
        public void run() {
            if (lbtext != null && lbtext.getWindowToken() != null) {
                if (artiList != null && lbindex < artiList.size() - 1) {
                    lbindex++;
                } else {
                    lbindex = 0;
                }
                aphltext(lbtext, lbindex);
                // Re-posts itself every 3000 ms, so the ticker keeps running for as long as lbtext
                // is attached to a window.
                mHandler.postDelayed(mImageTimerTask, 3000);
            }
        }

    };

    /**
     * Builds a bottom popup with a province wheel and a city wheel, anchored to the activity's
     * 'main' view, and calls backgroundAlpha(0.3f) until it is dismissed. The wheels are filled
     * last by setUpData, which needs at least one province. Confirm writes the chosen name to
     * locationTv, sets pickedAreaid and reloads through inData; cancel only closes the popup.
     */
    protected void showPopupw2() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(gRes.getLayoutId("pop_test"), null);
        final PopupWindow window = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        window.setBackgroundDrawable(dw);
        backgroundAlpha(0.3f);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.showAtLocation((View) ((Activity) context).findViewById(gRes.getViewId("main")), Gravity.BOTTOM, 0, 0);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores full alpha however the popup closes: confirm, cancel, or a dismissal
                // from outside.
                backgroundAlpha(1f);
            }
        });
        mViewProvince = (WheelView) view.findViewById(gRes.getViewId("id_province"));
        mViewCity = (WheelView) view.findViewById(gRes.getViewId("id_city"));
        final Button btn_select = (Button) view.findViewById(gRes.getViewId("btnSubmit"));
        final Button btn_cancel = (Button) view.findViewById(gRes.getViewId("btnCancel"));

        mViewProvince.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // A province change refills the city wheel and resets it to its first city.
                updateCities();

            }
        });
        mViewCity.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                // Uses pCurrent, the province index cached by updateCities, to find the child the
                // city wheel moved to.
                curcity = cities.get(pCurrent).childs.get(newValue).areaname;
                cityid = cities.get(pCurrent).childs.get(newValue).areaid;
            }
        });
        btn_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // curcity is empty when the province has no children, so the label falls back to
                // the province name; in the same way, pickedAreaid falls back to the province
                // areaid when cityid is empty. Example: a province without childs gives a city
                // wheel of {""} and cityid "", so the province id is sent.
                if (curcity.equals("")) {
                    locationTv.setText(curprovince);
                } else {
                    locationTv.setText(curcity);
                }
                pickedAreaid = cityid.equals("") ? areaid : cityid;
                window.dismiss();
                // inData then resends the goods and store requests with the new pickedAreaid.
                inData(mPosition);

            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        setUpData();
    }

    /**
     * Copies province names into the province wheel, sets seven visible rows on both wheels and
     * initialises the city wheel for the current province. ncities[0] needs cities to hold at
     * least one province.
     */
    private void setUpData() {
        String ncities[] = new String[cities.size()];
        for (int i = 0; i < cities.size(); i++) {
            ncities[i] = cities.get(i).areaname;
        }
        if (ncities == null) {
            ncities = new String[]{""};
        }
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(context, ncities));
        // 设置可见条目数量
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        curprovince = ncities[0];
        // Fills the city wheel and sets areaid, cityid and curcity for the current province.
        updateCities();
    }

    /**
     * Province index last read by updateCities; the city wheel listener reads it to find the
     * chosen child.
     */
    int pCurrent = 0;


    /**
     * Reads the current province from the wheel, records its name and areaid, and rebuilds the
     * city wheel from its childs. By default cityid is the first child's id, or empty when there
     * are no childs.
     */
    private void updateCities() {
        pCurrent = mViewProvince.getCurrentItem();

        String ecities[] = null;

        curprovince = cities.get(pCurrent).areaname;
        areaid = cities.get(pCurrent).areaid;


        if (cities.get(pCurrent).childs.size() > 0) {
            ecities = new String[cities.get(pCurrent).childs.size()];
            for (int i = 0; i < cities.get(pCurrent).childs.size(); i++) {
                ecities[i] = cities.get(pCurrent).childs.get(i).areaname;
            }
            if (ecities == null) {
                ecities = new String[]{""};
            }

            cityid = cities.get(pCurrent).childs.get(0).areaid;
        } else {
            ecities = new String[]{""};
            cityid = "";
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(context, ecities));
        // The city wheel resets to its first entry, and curcity and cityid match that entry until
        // the user moves the wheel.
        mViewCity.setCurrentItem(0);
        curcity = ecities[0];


    }

    class MallCateAdapter extends BaseAdapter {
        private List<CateListBean> mList;

        public MallCateAdapter(List<CateListBean> mallCateList) {
            this.mList = mallCateList;
        }

        @Override
        public int getCount() {
            // Shows at most two categories; for example, 5 entries give 2 cells and 1 entry gives
            // 1.
            return mList.size() > 2 ? 2 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId both return the position, not the bean; the click handler
            // reads mallCateList directly.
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
            CateListBean enterpriseBean = mList.get(position);
            if (enterpriseBean != null) {
                Picasso.with(context).load(gRes.valueOf(enterpriseBean.thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(viewHolder.thumb);
                viewHolder.ind.setText(enterpriseBean.introduce);
                viewHolder.title.setText(enterpriseBean.catname);
            }
            return v;
        }

    }

    /**
     * One cell per goods bean, inflated fresh on each call and sized as a square half the screen
     * wide.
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
            View v = View.inflate(context, gRes.getLayoutId("item_index__goods_list"), null);
            viewHolder.item = (RelativeLayout) v.findViewById(gRes.getViewId("item_rl"));
            viewHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
            viewHolder.price = (TextView) v.findViewById(gRes.getViewId("price"));
            viewHolder.yishou = (TextView) v.findViewById(gRes.getViewId("yishou"));
            ViewGroup.LayoutParams params = viewHolder.thumb.getLayoutParams();
            // Cell and thumb are both screen width / 2 - 4; for example, a 1080 px wide screen
            // gives 536 x 536.
            params.height = ScreenUtils.getScreenWidth(context) / 2 - 4;
            params.width = ScreenUtils.getScreenWidth(context) / 2 - 4;
            viewHolder.thumb.setLayoutParams(params);
            ViewGroup.LayoutParams params1 = viewHolder.item.getLayoutParams();
            params1.height = ScreenUtils.getScreenWidth(context) / 2 - 4;
            params1.width = ScreenUtils.getScreenWidth(context) / 2 - 4;
            viewHolder.item.setLayoutParams(params1);
            MallBean enterpriseBean = mList.get(position);
            if (enterpriseBean != null) {
                Picasso.with(context).load(gRes.valueOf(enterpriseBean.thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(viewHolder.thumb);
                // Price is prefixed with the yuan sign, and the sales count is shown after a fixed
                // label and followed by the unit.
                viewHolder.price.setText("¥" + enterpriseBean.price);
                viewHolder.yishou.setText("已售" + enterpriseBean.sales + enterpriseBean.unit);
            }
            return v;
        }

    }

    MyListAdapter myListAdapter;

    /**
     * Builds one store card per call, with logo, background image, name, fans, last-login age,
     * area and address, and a like button. The like state comes from the 'dianzan' preferences.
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
            View v = View.inflate(context, gRes.getLayoutId("item_index__store_list"), null);
            viewHolder.logo = (ImageView) v.findViewById(gRes.getViewId("storeatt_item_img"));
            viewHolder.store_img = (ImageView) v.findViewById(gRes.getViewId("store_img"));
            viewHolder.storeName = (TextView) v.findViewById(gRes.getViewId("store_name"));
            viewHolder.update = (TextView) v.findViewById(gRes.getViewId("update"));
            viewHolder.fans = (TextView) v.findViewById(gRes.getViewId("fans"));
            viewHolder.tejia = (TextView) v.findViewById(gRes.getViewId("tejia"));
            viewHolder.address = (TextView) v.findViewById(gRes.getViewId("address"));
            viewHolder.show_ll = (LinearLayout) v.findViewById(gRes.getViewId("store_show_ll"));
            viewHolder.img_ll = (LinearLayout) v.findViewById(gRes.getViewId("store_img_ll"));
            viewHolder.dianzan = (TextView) v.findViewById(gRes.getViewId("storeatt_item_dianzan_tv"));
            // The position is stored as a tag so the like listener can read back which store it
            // belongs to.
            viewHolder.dianzan.setTag(position);
            viewHolder.show_ll.setTag(position);
            viewHolder.img_ll.setTag(position);
            viewHolder.ll = (LinearLayout) v.findViewById(gRes.getViewId("ll"));
            ViewGroup.LayoutParams layoutParams = viewHolder.ll.getLayoutParams();
            // The card is screen width minus 120; for example, a 1080 px screen gives 960.
            layoutParams.width = ScreenUtils.getScreenWidth(context) - 120;
            viewHolder.ll.setLayoutParams(layoutParams);
            EnterpriseBean enterpriseBean = mList.get(position);
            if (enterpriseBean != null) {
                Picasso.with(context).load(gRes.valueOf(enterpriseBean.thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(viewHolder.logo);
                Picasso.with(context).load(gRes.valueOf(enterpriseBean.bgimg)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(viewHolder.store_img);
                viewHolder.storeName.setText(enterpriseBean.company);
                viewHolder.fans.setText(enterpriseBean.fans + "\n粉丝");
                // logintime holds seconds and is converted to milliseconds for getDiffTime; it
                // must parse as a long.
                viewHolder.update.setText(DateUtils.getDiffTime(Long.parseLong(enterpriseBean.logintime) * 1000));
                viewHolder.address.setText(enterpriseBean.area + "|" + enterpriseBean.address);
                viewHolder.tejia.setText(enterpriseBean.new_title);
                final List<StoreAttImglistBean> mall_thumb = enterpriseBean.mall_thumb;
                // A non-empty flag under userid + 'dianzan/dp' means this store was already liked,
                // so the filled 'dp_zan_sel' icon is shown.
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
                    // Already-liked stores only get a toast. Otherwise the shown count becomes
                    // agree + 1, for example '12' to '13', the icon fills and the like request is
                    // sent. The flag is written only when the response reports status '1', so
                    // repeated clicks before then each send a request.
                    final int tag = (int) v.getTag();
                    if (!prefUtil.getString(mList.get(tag).userid + "dianzan/dp", "").equals("")) {
                        alertToast("您已经赞过");
                    } else {
                        viewHolder.dianzan.setText(Integer.parseInt(mList.get(tag).agree) + 1 + "");
                        Drawable nav_up = context.getResources().getDrawable(gRes.getDrawableId("dp_zan_sel"));
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        viewHolder.dianzan.setCompoundDrawables(nav_up, null, null, null);
                        zcRequest(mList.get(tag).userid);
                        // Records the row position of the most recent click.
                        itemid = tag;
                    }
                }
            });
            return v;
        }
    }
}
