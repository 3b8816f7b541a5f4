/*
 * Builds a scrolling home page whose only list content is one header view. That header holds a
 * looping banner carousel with dot indicators, ad images, a category grid, five fixed
 * mall-category entries, a store list and a goods grid. Seven requests are sent through setRequst,
 * each with a tag: from the constructor, and again from inData, which initView and onRefresh both
 * call. Each response comes back to onfinish with its tag, is parsed with fastjson into a list
 * field, and is bound into a view or a new adapter. The click handlers in setOnclick index into
 * those same list fields when tapped, so they act on whatever the latest response stored.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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
 * Receives pull-to-refresh, load-more and page-change callbacks. initRefresh_lv registers it on
 * refresh_lv, and initViews registers it on the carousel.
 */
public class Index140 extends BasePager implements RefreshListView.OnRefreshListener,LazyViewPager.OnPageChangeListener,
        RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {

    private List<ArticleListBean> artiList;
    /**
     * Category list from the "zxcate1" response. ToolsViewAdapte renders it, and the toolsView
     * click handler reads it by the same position.
     */
    private List<CateListBean> cateList;
    /**
     * Category list from the "mallcate1" response. Only entries 0 to 4 are used: setData fills the
     * five slots from them, and onclickll1 to onclickll5 open them.
     */
    private List<CateListBean> mallCateList;
    /**
     * Goods list from the "goodsList" response. It backs the sy_goods_gv grid, and a tap on a cell
     * reads the entry at the tapped position.
     */
    private List<MallBean> mallList;
    private LoopViewPager loopViewPager;
    private ImageView image;
    private ImageView guanggao;
    private ImageView guanggao2;
    private MyGridView toolsView;
    private MyListView sy_store_lv;
    private ToolsViewAdapte toolsViewAdapter;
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
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private ImageView image4;
    private ImageView image5;
    private LinearLayout onclickll1;
    private LinearLayout onclickll2;
    private LinearLayout onclickll3;
    private LinearLayout onclickll4;
    private LinearLayout onclickll5;
    /**
     * Store list from the "storeList1" response. It backs sy_store_lv, and a tap on a row reads
     * the entry at that row's position.
     */
    private List<EnterpriseBean> storeList;
    private MyListAdapter myListAdapter;
    private RefreshListView refresh_lv;
    private SharedPrefUtil prefUtil;
    private ImageButton btn_right;
    private ImageButton qrcode;
    private TextView search;
    /**
     * Header view added to refresh_lv. Every content widget below is looked up inside it rather
     * than in the outer layout.
     */
    private View reFview;
    /**
     * Holds one dot ImageView per banner entry. onPageSelected recolours them by child index, so
     * the dot count must follow lbtList.
     */
    private LinearLayout lldot;
    private ImageView guanggaowei;
    /**
     * Filled only by a response tagged "guangGao". Only its first entry is shown.
     */
    private List<Def1LbtBean> guanggaoList;
    /**
     * Banner entries. initViews seeds two empty placeholders, and an "lbt" response replaces the
     * whole list.
     */
    private List<Def1LbtBean> lbtList;
    /**
     * Index of the dot that is currently highlighted. onPageSelected resets that dot before it
     * highlights the new one.
     */
    private int oldPosition;
    private int currentItem;
    /**
     * Request code passed to startActivityForResult when the scanner opens. The scan result is
     * delivered to the MainActivity that started it.
     */
    private static final int REQUEST_CODE_SCAN = 0x0000;

    //所有商品
    private MyGridView sy_goods_gv;
    private HorizontalListView sy_mall_lv;

    /**
     * Sends all seven tagged requests straight away. onfinish writes into views that initView
     * assigns, so a response must not be handled before initView has run.
     */
    public Index140(Context context) {
        super(context);
        lbtRequest();
        guangGaoRequest1();
        guangGaoRequest2();
        cateRequest();
        mallcateRequest();
        storeListRequest();
        GoodsListRequest();
    }

    /**
     * Inflates the outer layout, then a separate header layout that is added to refresh_lv, so the
     * whole page scrolls as a single list header. It then looks up the widgets, sets up the
     * carousel and the list, and sends the requests again. It returns the outer view.
     */
    @SuppressLint("NewApi")
    @Override
    public View initView() {
        prefUtil = new SharedPrefUtil(context,"dianzan");
        View view = View.inflate(context, this.gRes.getLayoutId("index18"), null);
        refresh_lv = (RefreshListView) view.findViewById(this.gRes.getViewId("refresh_lv"));
        image = (ImageView)view.findViewById(this.gRes.getViewId("image"));
        // The top image starts fully transparent. The scroll listener in initRefresh_lv raises its
        // alpha as the list scrolls.
        image.setAlpha(0.0f);
        btn_right = (ImageButton)view.findViewById(this.gRes.getViewId("imgv"));
        qrcode = (ImageButton)view.findViewById(this.gRes.getViewId("shoucang"));
        search = (TextView) view.findViewById(this.gRes.getViewId("search"));
        reFview = View.inflate(context,gRes.getLayoutId("pager_index140"),null);
        // The header is added before initRefresh_lv gives refresh_lv its adapter.
        refresh_lv.addHeaderView(reFview);
        lldot =(LinearLayout)reFview.findViewById(this.gRes.getViewId("ll"));
        guanggaowei =(ImageView)reFview.findViewById(this.gRes.getViewId("guanggaowei"));
        toolsView = (MyGridView) reFview.findViewById(this.gRes.getViewId("sy_tools_gv"));
        sy_goods_gv = (MyGridView) reFview.findViewById(this.gRes.getViewId("sy_goods_gv"));
        sy_store_lv = (MyListView) reFview.findViewById(this.gRes.getViewId("sy_store_lv"));
        // This uses the same id as guanggaowei, so both fields point to one ImageView. Responses
        // tagged "guangGao1" and "guangGao" therefore load into the same view.
        guanggao = (ImageView)reFview.findViewById(this.gRes.getViewId("guanggaowei"));
        guanggao2 = (ImageView)reFview.findViewById(this.gRes.getViewId("guanggaowei2"));
        title1 = (TextView)reFview.findViewById(this.gRes.getViewId("title1"));
        title2 = (TextView)reFview.findViewById(this.gRes.getViewId("title2"));
        title3 = (TextView)reFview.findViewById(this.gRes.getViewId("title3"));
        title4 = (TextView)reFview.findViewById(this.gRes.getViewId("title4"));
        title5 = (TextView)reFview.findViewById(this.gRes.getViewId("title5"));
        intro1 = (TextView)reFview.findViewById(this.gRes.getViewId("intro1"));
        intro2 = (TextView)reFview.findViewById(this.gRes.getViewId("intro2"));
        intro3 = (TextView)reFview.findViewById(this.gRes.getViewId("intro3"));
        intro4 = (TextView)reFview.findViewById(this.gRes.getViewId("intro4"));
        intro5 = (TextView)reFview.findViewById(this.gRes.getViewId("intro5"));
        onclickll1 = (LinearLayout)reFview.findViewById(this.gRes.getViewId("onclickll1"));
        onclickll2 = (LinearLayout)reFview.findViewById(this.gRes.getViewId("onclickll2"));
        onclickll3 = (LinearLayout)reFview.findViewById(this.gRes.getViewId("onclickll3"));
        onclickll4 = (LinearLayout)reFview.findViewById(this.gRes.getViewId("onclickll4"));
        onclickll5 = (LinearLayout)reFview.findViewById(this.gRes.getViewId("onclickll5"));
        image1 = (ImageView)reFview.findViewById(this.gRes.getViewId("image1"));
        image2 = (ImageView)reFview.findViewById(this.gRes.getViewId("image2"));
        image3 = (ImageView)reFview.findViewById(this.gRes.getViewId("image3"));
        image4 = (ImageView)reFview.findViewById(this.gRes.getViewId("image4"));
        image5 = (ImageView)reFview.findViewById(this.gRes.getViewId("image5"));




        lldot =(LinearLayout)reFview.findViewById(this.gRes.getViewId("ll"));
        // lldot must already be assigned, because initViews clears it and builds the first dots
        // into it.
        initViews(reFview);
        initRefresh_lv();
        // The position argument is ignored. This sends all seven requests, and their responses
        // fill the widgets looked up above.
        inData(0);
        return view;
    }

    /**
     * Sends every request again, each with its own tag. Responses can arrive in any order, because
     * onfinish routes each one by its tag and not by when it was sent.
     */
    @Override
    public void inData(int position) {
        lbtRequest();
        guangGaoRequest1();
        guangGaoRequest2();
        cateRequest();
        mallcateRequest();
        storeListRequest();
        GoodsListRequest();
    }

    /**
     * The anonymous adapter always reports zero rows, so its getView is never asked for a row.
     * Scrolling only moves the header.
     */
    private void initRefresh_lv() {
        // 空适配器，内容全部放在头部视图中
        refresh_lv.setAdapter(new android.widget.BaseAdapter() {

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
        // Alpha is getScrollY() divided by 500. For example, 250 px gives 0.5 and 500 px gives
        // full opacity. Larger or negative offsets are passed to setAlpha unchanged.
        refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {
            @SuppressLint("NewApi")
            @Override
            public void onScrollChanged(AbsListView pView, int pFirstVisibleItem, int pVisibleItemCount,
                                        int pTotalItemCount) {
                image.setAlpha(getScrollY()/500f );

            }
        });

    }

    /**
     * Estimates how far the list has scrolled from its first visible child, assuming earlier rows
     * had that child's height. It returns 0 before any child exists.
     */
    public int getScrollY() {
        View c = refresh_lv.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
        int top = c.getTop();
        // For example, firstVisiblePosition 1, top -120 and height 600 give 120 + 600 - 600 = 120.
        // With firstVisiblePosition 0 and top 0 it gives minus one child height, which is
        // negative.
        return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
    }


    /**
     * Sizes and configures the carousel, then gives it two empty placeholder banners and two dots.
     * The page therefore has content before the "lbt" response arrives.
     */
    private void initViews(View view) {
        loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
        // 动态设置ViewPager高宽比
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) loopViewPager.getLayoutParams(); // 取控件当前的布局参数
        // The height is a fixed fraction of the screen height. For example, 1920 px / 3.15 =
        // 609.5, which the cast truncates to 609 px.
        linearParams.height = (int) (ScreenUtils.getScreenHeight(context) / 3.15f);
        loopViewPager.setLayoutParams(linearParams); // 使设置好的布局参数应用到控件
        loopViewPager.setOffscreenPageLimit(2);
        loopViewPager.setBoundaryCaching(true);
        loopViewPager.setOnPageChangeListener(this);

        // The placeholders have an empty image_url. MyAdapter's click handler skips empty URLs, so
        // tapping a placeholder does nothing.
        lbtList = new ArrayList<>();
        Def1LbtBean def1LbtBean= new  Def1LbtBean();
        def1LbtBean.thumb="";
        def1LbtBean.image_url="";
        Def1LbtBean def2LbtBean= new  Def1LbtBean();
        def2LbtBean.thumb="";
        def2LbtBean.image_url="";
        lbtList.add(def1LbtBean);
        lbtList.add(def2LbtBean);
        // The old dots are cleared first, so the number of dots always equals the number of
        // entries in lbtList.
        lldot.removeAllViews();
        for (@SuppressWarnings("unused") Def1LbtBean tmpData : lbtList) {
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(gRes.getDrawableId("dot40")); // 给每一个点指定一个样式
            // The dot is a square 6 dp converted to pixels. The left margin of 10 is set in raw
            // pixels, not dp.
            int px2dip = Dp2pxUtil.dip2px(context, 6);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(px2dip, px2dip);
            lp.setMargins(10, 0, 0, 0);
            imageView.setLayoutParams(lp);
            lldot.addView(imageView);
            lldot.setGravity(Gravity.CENTER);

        }

        // Pages built here are inflated with the application context. The "lbt" response builds
        // its adapter with the page context instead.
        loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));

    }


    /**
     * Banner request. Its response is handled under the tag "lbt".
     */
    private void lbtRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "2");
        setRequst(params ,"lbt");
    }

    /**
     * First ad request. onfinish shows only the first entry of its response in guanggao.
     */
    private void guangGaoRequest1() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "7");
        setRequst(params, "guangGao1");
    }
    /**
     * Second ad request. onfinish shows only the first entry of its response in guanggao2.
     */
    private void guangGaoRequest2() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "8");
        setRequst(params, "guangGao2");
    }
    /**
     * Goods request. Its response, tagged "goodsList", fills sy_goods_gv.
     */
    private void GoodsListRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "16");
        params.put("pagenum", "10");
        setRequst(params, "goodsList");
    }

    /**
     * Request for the toolsView categories. The random "params" value makes the parameters differ
     * on each call.
     */
    private void cateRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "my_type");
        params.put("mname", "mall");
        params.put("ctype", "1");
        params.put("params", Math.random());
        setRequst(params, "zxcate1");
    }
    /**
     * Request for the five mall-category entries. It also adds a random "params" value that
     * changes per call.
     */
    private void mallcateRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "column");
        params.put("mid", "16");
        params.put("ctype", "2");
        params.put("params", Math.random());
        setRequst(params, "mallcate1");
    }

    /**
     * Requests the first page of stores, eight per page, tagged "storeList1".
     */
    private void storeListRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "list_store");
        params.put("page", "1");
        params.put("pagenum", "8");
        setRequst(params, "storeList1");
    }

    /**
     * Wires navigation for the header widgets. Each handler reads its list field when tapped, so
     * it sees the latest response. A handler whose list has not arrived either shows a toast or
     * has no row that could be tapped.
     */
    @Override
    public void setOnclick() {
        btn_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, Center_Index.class);
                context.startActivity(intent);
            }
        });
        // 二维码
        qrcode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CaptureActivity.class);
                ((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        });
        // 搜索
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context, SerchFylist.class);
                context.startActivity(intent);
            }
        });
        // arg2 is the tapped row's position. MyListAdapter is built from the list object stored in
        // storeList, so positions match entries.
        sy_store_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                Intent intent = new Intent(context,EnterpriseShow.class);
                intent.putExtra("id",storeList.get(arg2).userid);
                context.startActivity(intent);

            }
        });
        // 商城分类入口
        onclickll1.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if(mallCateList == null){
                                alertToast("抱歉，暂无相关数据");
                            }else{
                                Intent intent = new Intent(context,MallList.class);
                                intent.putExtra("id",mallCateList.get(0).catid);
                                intent.putExtra("name",mallCateList.get(0).catname);
                                context.startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            alertToast("抱歉，暂无相关数据");
                        }
                    }
                }
        );
        // Same as onclickll1, but for entry 1.
        onclickll2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if(mallCateList == null){
                                alertToast("抱歉，暂无相关数据");
                            }else{
                                Intent intent = new Intent(context,MallList.class);
                                intent.putExtra("id",mallCateList.get(1).catid);
                                intent.putExtra("name",mallCateList.get(1).catname);
                                context.startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            alertToast("抱歉，暂无相关数据");
                        }
                    }
                }
        );
        // Same as onclickll1, but for entry 2.
        onclickll3.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if(mallCateList == null){
                                alertToast("抱歉，暂无相关数据");
                            }else{
                                Intent intent = new Intent(context,MallList.class);
                                intent.putExtra("id",mallCateList.get(2).catid);
                                intent.putExtra("name",mallCateList.get(2).catname);
                                context.startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            alertToast("抱歉，暂无相关数据");
                        }
                    }
                }
        );
        // Same as onclickll1, but for entry 3. It needs at least four categories.
        onclickll4.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if(mallCateList == null){
                                alertToast("抱歉，暂无相关数据");
                            }else{
                                Intent intent = new Intent(context,MallList.class);
                                intent.putExtra("id",mallCateList.get(3).catid);
                                intent.putExtra("name",mallCateList.get(3).catname);
                                context.startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            alertToast("抱歉，暂无相关数据");
                        }
                    }
                }
        );
        // Same as onclickll1, but for entry 4. It needs all five categories.
        onclickll5.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if(mallCateList == null){
                                alertToast("抱歉，暂无相关数据");
                            }else{
                                Intent intent = new Intent(context,MallList.class);
                                intent.putExtra("id",mallCateList.get(4).catid);
                                intent.putExtra("name",mallCateList.get(4).catname);
                                context.startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            alertToast("抱歉，暂无相关数据");
                        }
                    }
                }
        );

        //所有商品
        sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                Intent intent = new Intent(context,MallShow.class);
                intent.putExtra("id",mallList.get(arg2).itemid);
                context.startActivity(intent);
            }

        });

        // Unlike the five entries above, which send catid under the key "id", this handler sends
        // typeid under the key "mycatid".
        toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private CateListBean goodsBean;

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // ToolsViewAdapte shows at most eight cells, all taken from the front of cateList,
                // so arg2 is always a valid index.
                goodsBean = cateList.get(arg2);
                if (goodsBean != null) {
                    Intent mIntent = new Intent(context, MallList.class);
                    mIntent.putExtra("mycatid",goodsBean.typeid);
                    mIntent.putExtra("name",goodsBean.typename);
                    context.startActivity(mIntent);
                }
            }
        });
    }

    /**
     * Routes each response by its tag, then always calls onRefreshComplete at the end, so any
     * response ends the refresh indicator. The "guangGao" branch, whose request this page never
     * sends, parses without a try block; the others catch a reply that does not parse.
     */
    @Override
    protected void onfinish(String content, String threadName) {
        if (threadName.equals("lbt")) {
            // Bodies of eight characters or fewer are ignored, leaving the current pages and dots
            // in place.
            if (content.length()>8) {
                // The field is replaced and the dots are cleared before the size check. An empty
                // parsed list therefore leaves the old pages showing with no dots.
                try {
                    lbtList = JSON.parseArray(content, Def1LbtBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                lldot.removeAllViews();
                oldPosition = 0;
                loopViewPager.isStop = false;
                if (lbtList != null && lbtList.size() > 0){
                    for (@SuppressWarnings("unused") Def1LbtBean tmpData : lbtList) {
                        ImageView imageView = new ImageView(context);
                        imageView.setBackgroundResource(gRes.getDrawableId("dot40")); // 给每一个点指定一个样式
                        int px2dip = Dp2pxUtil.dip2px(context, 6);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(px2dip, px2dip);
                        lp.setMargins(10, 0, 0, 0);
                        imageView.setLayoutParams(lp);
                        lldot.addView(imageView);
                        lldot.setGravity(Gravity.CENTER);
                    }
                    // The timer task is stopped before the new adapter replaces the old one.
                    loopViewPager.stopImageTimerTask();
                    loopViewPager.setAdapter(new MyAdapter(context, lbtList));
                }
            }
        }
        else if (threadName.equals("guangGao1")) {
            try {
                // This local list hides the field, so an ad response never replaces the banner
                // list. The click listener keeps this local list. An empty or unparseable response
                // throws at get(0), and the catch skips both the image and the listener.
                List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
                Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb))
                        .placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg")).into(guanggao);
                guanggao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An ad with an empty image_url does nothing when tapped. Otherwise it
                        // opens the web page and passes its title.
                        if (lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")) {
                            Intent it = new Intent(context, WebViewActivty.class); // 你要转向的Activity
                            it.putExtra("data", lbtList.get(0).image_url);
                            it.putExtra("title",lbtList.get(0).title);
                            context.startActivity(it);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        else if (threadName.equals("guangGao2")) {
            try {
                // Same handling as "guangGao1", but it targets guanggao2 and has its own local
                // list.
                List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
                Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb))
                        .placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg")).into(guanggao2);
                guanggao2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")) {
                            Intent it = new Intent(context, WebViewActivty.class); // 你要转向的Activity
                            it.putExtra("data", lbtList.get(0).image_url);
                            it.putExtra("title",lbtList.get(0).title);
                            context.startActivity(it);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (threadName.equals("zxcate1")) {
            // A new adapter is set only for a non-empty list. An empty or unparseable response
            // keeps the previous grid and cateList.
            try {
            List<CateListBean> parsedCate = JSON.parseArray(content, CateListBean.class);
            if (parsedCate != null && parsedCate.size() > 0) {
                cateList = parsedCate;
                toolsViewAdapter = new ToolsViewAdapte();
                toolsView.setAdapter(toolsViewAdapter);
            }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(threadName.equals("goodsList")){//商城首页所有商品展示
            // If parsing throws, mallList keeps its previous value, and the adapter below is
            // rebuilt from that old list.
            try {
                List<MallBean> parsedMall = JSON.parseArray(content, MallBean.class);
                if (parsedMall != null && parsedMall.size() > 0) {
                    mallList = parsedMall;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mallList != null && mallList.size()>0){
                MallListAdapter jiListAdapter = new MallListAdapter(mallList);
                sy_goods_gv.setAdapter(jiListAdapter);
            }
        } else if (threadName.equals("guangGao")) {
         // Loads into guanggaowei, which is the same view guanggao refers to.
         guanggaoList=JSON.parseArray(content, Def1LbtBean.class);
        if (guanggaoList != null && guanggaoList.size() > 0) {
            Picasso.with(context).load(MCResource.valueOf(guanggaoList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).
                    error(gRes.getDrawableId("default_gg")).into(guanggaowei);
        }
    }
        else if (threadName.equals("mallcate1")) {
        // An empty, failed or unparseable reply leaves the five slots with their previous text
        // and images, and mallCateList, which their taps read.
        try {
        List<CateListBean> parsedMallCate = JSON.parseArray(content, CateListBean.class);
        if (parsedMallCate != null && parsedMallCate.size() > 0) {
          mallCateList = parsedMallCate;
          setData(mallCateList);
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
        }
        else if(threadName.equals("storeList1")){
            try {
                // If parsing throws, storeList keeps its previous value, and the list is rebuilt
                // from it.
                List<EnterpriseBean> parsedStore = JSON.parseArray(content, EnterpriseBean.class);
                if (parsedStore != null && parsedStore.size() > 0) {
                    storeList = parsedStore;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (storeList != null && storeList.size()>0){
                myListAdapter = new MyListAdapter(storeList);
                sy_store_lv.setAdapter(myListAdapter);
            }
        }
        // This runs after every tag, including tags that match no branch.
        refresh_lv.onRefreshComplete();
    }

    /**
     * Fills the five slots in order: all titles, then all introductions, then all images, inside
     * one try block. With only three entries, title1 to title3 are set, get(3) throws at title4,
     * and no introductions or images are set at all.
     */
    private void setData(List<CateListBean> mCateList2) {
        try {
            title1.setText(mCateList2.get(0).catname);
            title2.setText( mCateList2.get(1).catname);
            title3.setText(mCateList2.get(2).catname);
            title4.setText(mCateList2.get(3).catname);
            title5.setText(mCateList2.get(4).catname);
            intro1.setText(mCateList2.get(0).introduce);
            intro2.setText(mCateList2.get(1).introduce);
            intro3.setText(mCateList2.get(2).introduce);
            intro4.setText(mCateList2.get(3).introduce);
            intro5.setText(mCateList2.get(4).introduce);
            Picasso.with(context).load(MCResource.valueOf(mCateList2.get(0).thumb)).placeholder(gRes.getDrawableId("defaultbj")).
                    error(gRes.getDrawableId("defaultbj")).into(image1);
            Picasso.with(context).load(MCResource.valueOf(mCateList2.get(1).thumb)).placeholder(gRes.getDrawableId("defaultbj")).
                    error(gRes.getDrawableId("defaultbj")).into(image2);
            Picasso.with(context).load(MCResource.valueOf(mCateList2.get(2).thumb)).placeholder(gRes.getDrawableId("defaultbj")).
                    error(gRes.getDrawableId("defaultbj")).into(image3);
            Picasso.with(context).load(MCResource.valueOf(mCateList2.get(3).thumb)).placeholder(gRes.getDrawableId("defaultbj")).
                    error(gRes.getDrawableId("defaultbj")).into(image4);
            Picasso.with(context).load(MCResource.valueOf(mCateList2.get(4).thumb)).placeholder(gRes.getDrawableId("defaultbj")).
                    error(gRes.getDrawableId("defaultbj")).into(image5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Resets the previous dot to dot40 and marks the new one with btn. If either index has no dot,
     * getChildAt returns null, the exception is caught, and oldPosition keeps its old value.
     */
    @Override
    public void onPageSelected(int position) {
        try {

            lldot.getChildAt(oldPosition).setBackgroundResource(gRes.getDrawableId("dot40"));
            lldot.getChildAt(position).setBackgroundResource(gRes.getDrawableId("btn"));

            currentItem = position;
            oldPosition = position;
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Sends every request again. onfinish closes the refresh indicator when a response arrives.
     */
    @Override
    public void onRefresh() {
        inData(0);
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Carousel pages built from the list handed to the constructor. Each page is inflated fresh,
     * added to the container and returned as its own key.
     */
    private class MyAdapter extends PagerAdapter{

        private Context mContext;
        private ArrayList<View> mAdView = new ArrayList<>();
        /**
         * The adapter holds its own reference, so when the outer lbtList field is reassigned later
         * this adapter's pages do not change.
         */
        private List<Def1LbtBean> lbtList;

        public MyAdapter(Context context, List<Def1LbtBean> lbtList) {
            mContext = context;
            this.lbtList = lbtList;
        }
        @Override
        public int getCount() {
            return  lbtList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // The object returned by instantiateItem is the page view itself, so identity
            // comparison finds the page.
            return view == obj;
        }
        @Override
        public Object instantiateItem(ViewGroup container,final int position) {
            // Reads the entry at the position given by the pager.
            String imageUrl = lbtList.get(position).getThumb();
            View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);// 为ViewPager提供的视图，相当于ListView中的getView方法
            ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures position. An entry with an empty image_url does
                    // nothing when tapped.
                    if (lbtList.get(position).image_url != null && !lbtList.get(position).image_url.equals("")) {
                        Intent it = new Intent(context, WebViewActivty.class); // 你要转向的Activity
                        it.putExtra("data", lbtList.get(position).image_url);
                        it.putExtra("title",lbtList.get(position).title);
                        context.startActivity(it);
                    }
                }
            });
            Picasso.with(context).load(MCResource.valueOf(imageUrl)).placeholder(gRes.getDrawableId("default_gg")).
                    error(gRes.getDrawableId("default_gg")).into(imageView);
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

    /** 首页分类入口适配器 */
    class ToolsViewAdapte extends BaseAdapter {


        /**
         * Inflates a new cell on every call and ignores convertView. A null or empty thumb shows
         * mallquantu4 directly. Otherwise Picasso loads the thumb, with mallquantu4 as placeholder
         * and error image.
         */
        @SuppressLint("NewApi")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = View.inflate(context, gRes.getLayoutId("index_tools_item140"), null);
            TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
            ImageView img = (ImageView) view.findViewById(gRes.getViewId("img"));
            final String thumb = cateList.get(position).thumb;
            if (thumb != null)
            {
                if (thumb.equals(""))
                {
                    img.setImageResource(gRes.getDrawableId("mallquantu4"));

                }else
                {
                    Picasso.with(context).load(MCResource.valueOf(thumb)).placeholder(gRes.getDrawableId("mallquantu4")).
                            error(gRes.getDrawableId("mallquantu4")).into(img);
                }
            }else
            {
                img.setImageResource(gRes.getDrawableId("mallquantu4"));
            }



            name.setText(cateList.get(position).typename);
            return view;
        }

        @Override
        public int getCount() {
            // Caps the grid at eight cells. For example, 12 categories show 8 cells, while 5
            // categories show 5.
            if (cateList.size()>8){
                return 8;
            }else {
                return cateList.size();
            }

        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the category. Callers read cateList directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

    }

    class hoder {
        GridView gv;
        GridView gv1;
    }



    /**
     * Each row is taken from the outer artiList at the given position. The list passed to the
     * constructor goes only to MyBaseAdapter.
     */
    class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
        private ImageView image;
        private ImageView image1;
        private TextView title;
        private TextView body;
        private TextView time;
        private TextView yuedu;
        private View view_line;
        private LinearLayout ll;
        private TextView author;
        private TextView pinglun;
        private TextView zhiding;



        public GridViewAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
        }


        /**
         * Inflates a new row on every call. The thumbnail loads only when thumb is non-empty, and
         * the row container is made visible in both cases.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item131"), null);
            ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
            image = (ImageView) view.findViewById(gRes.getViewId("img"));
            title = (TextView) view.findViewById(gRes.getViewId("title"));
            body = (TextView) view.findViewById(gRes.getViewId("body"));
            time = (TextView) view.findViewById(gRes.getViewId("time"));
            yuedu = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
            if (artiList.get(position).thumb != null && !artiList.get(position).thumb.equals("")){
                ll.setVisibility(View.VISIBLE);
                Picasso.with(context).load(MCResource.valueOf(artiList.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj")).
                        error(gRes.getDrawableId("defaultbj")).into(image);
            }else{
                ll.setVisibility(View.VISIBLE);
            }
            title.setText(artiList.get(position).title);
            body.setText(artiList.get(position).introduce);
            // Shows the comment count followed by the text "评论".
            yuedu.setText(artiList.get(position).comment + "评论");
            String addtime = artiList.get(position).addtime;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // addtime is read as seconds since the epoch and multiplied by 1000 for Date. For
            // example, "86400" becomes 86,400,000 ms, which is formatted as yyyy-MM-dd in the
            // device's time zone. A value that is not a number throws NumberFormatException.
            Date date = new Date(Long.parseLong(addtime)*1000);
            String time1=format.format(date);
            time.setText(time1);
            return view;

        }

    }

    /**
     * Field bundle shared by MyListAdapter and MallListAdapter. Each getView creates a new one and
     * fills only the fields its own row layout uses.
     */
    public class viewHolder {
        public TextView zxzx;
        public TextView fans;
        public TextView update;
        public TextView hits;
        public TextView ind;
        public ImageView logo;
        public TextView storeName;
        public HorizontalListView horizon_list;
        public TextView address;
        public LinearLayout ll;
        public MyGridView item_gv;
        public TextView dianzan;
        public TextView yishou;
        public TextView price;
        public ImageView thumb;
        public TextView tejia;
        TextView title;
        TextView author;
        TextView time;
        TextView pinglun;
        ImageView image;
        public ImageView store_img;
        public ImageView goods_img;
    }
    //展示企业店铺的名字及地址
    class MyListAdapter extends BaseAdapter {
        /**
         * The same list object that was stored in storeList when this adapter was built.
         */
        private List<EnterpriseBean> mList;

        public MyListAdapter(List<EnterpriseBean> storeList) {
            this.mList = storeList;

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
         * Inflates a new store row on every call. A null entry leaves the row showing the layout's
         * own content. The address is prefixed with "地址:".
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            viewHolder viewHolder = new viewHolder();
            View v = View.inflate(context, gRes.getLayoutId("item_index_store_list140"), null);
            viewHolder.tejia = (TextView) v.findViewById(gRes.getViewId("tejia"));
            viewHolder.address = (TextView) v.findViewById(gRes.getViewId("store_address"));//企业地址
            viewHolder.logo = (ImageView) v.findViewById(gRes.getViewId("logo"));//企业图片
            viewHolder.storeName = (TextView) v.findViewById(gRes.getViewId("store_name"));
            EnterpriseBean enterpriseBean = mList.get(position);
            if (enterpriseBean != null) {
                Picasso.with(context).load(MCResource.valueOf(enterpriseBean.thumb)).placeholder(gRes.getDrawableId("defaultbj")).
                        error(gRes.getDrawableId("defaultbj")).into(viewHolder.logo);
                viewHolder.storeName.setText(enterpriseBean.company);
                viewHolder.address.setText("地址:" + enterpriseBean.address);
                viewHolder.tejia.setText(enterpriseBean.new_title);
            }

            return v;
        }
    }

    class MallListAdapter extends BaseAdapter {
        /**
         * The same list object that was stored in mallList when this adapter was built.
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

        /**
         * Inflates a new goods cell on every call, sizes its thumbnail, then fills the image,
         * price and title from the entry.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            viewHolder viewHolder = new viewHolder();
            View v = View.inflate(context, gRes.getLayoutId("item_index_goods_list140"), null);
            viewHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
            viewHolder.price = (TextView) v.findViewById(gRes.getViewId("price"));
            viewHolder.title = (TextView) v.findViewById(gRes.getViewId("title"));

            // 两列网格，图片宽高取半屏宽减去边距
            ViewGroup.LayoutParams params = viewHolder.thumb.getLayoutParams();
            // For example, a 1080 px wide screen at density 3 gives 1080 / 2 - 45 = 495 px for
            // both height and width, so the thumbnail is square.
            params.height = ScreenUtils.getScreenWidth(context)
                         / 2 - Dp2pxUtil.dip2px(context,15);
            params.width = ScreenUtils.getScreenWidth(context)
                          / 2 - Dp2pxUtil.dip2px(context,15);
            viewHolder.thumb.setLayoutParams(params);

            MallBean enterpriseBean = mList.get(position);
            if (enterpriseBean != null) {
                Picasso.with(context).load(MCResource.valueOf(enterpriseBean.thumb)).placeholder(gRes.getDrawableId("defaultbj")).
                        error(gRes.getDrawableId("defaultbj")).into(viewHolder.thumb);
                // The price is shown after a "¥" prefix. A null entry leaves the cell's default
                // price and title.
                viewHolder.price.setText("¥" + enterpriseBean.price);
                viewHolder.title.setText(enterpriseBean.title);
            }
            return v;
        }
    }
}
