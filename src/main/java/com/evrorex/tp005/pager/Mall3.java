/*
 * Builds a scrolling home screen whose whole content is one header view inside a pull-to-refresh
 * list. The header holds a looping banner pager, a category grid, four fixed category entries, two
 * ad images, a horizontal row of stores and two grids of goods. setContentView inflates the header
 * and looks up its views. initData sends one tagged request per section, and onfinish parses each
 * JSON reply by its tag and builds that section's adapter. A pull-to-refresh calls initData again.
 * Click listeners read the reply lists by clicked position, so each list must stay the one its
 * grid's adapter was built from.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.util.Log;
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
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.enterprise.EnterpriseBean;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.enterprise.StoreAttImglistBean;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.shoppingcart.ShoppingCart;
import com.evrorex.tp005.utils.CircleTransform;
import com.evrorex.tp005.utils.DateTimeUtil;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.utils.TextFormatUtils;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.RefreshListView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 建材圈首页
 *如果有数据，就不刷新adapter ，没有才刷新
 */
public class Mall3 extends BaseActivity implements RefreshListView.OnRefreshListener,LazyViewPager.OnPageChangeListener,RefreshListView.OnLoadMoreListener,ViewPager.OnPageChangeListener {
    /**
     * Pull-to-refresh list that carries no rows of its own; it hosts reFview as a header and
     * reports scroll and refresh events to this activity.
     */
    private RefreshListView refresh_lv;
    private MyGridView index_goods_1;
    /**
     * Header inflated from the pager_index_3 layout; every section view below is looked up inside
     * it, not in the activity layout.
     */
    private View reFview;
    /**
     * Stores from the storeList reply; sy_store_lv clicks read userid from it by position.
     */
    private List<EnterpriseBean> storeList;
    private ToolsViewAdapte toolsViewAdapter;
    /**
     * Entries from the zxcate reply, shown in toolsView; ToolsViewAdapte reads this field on every
     * call instead of holding its own list.
     */
    private List<CateListBean> cateList;
    private MyGridView index_goods_2;
    private List<ArticleListBean> artiList;
    /**
     * Entries from the mcate reply; indexes 0 to 3 feed the four fixed category entries and their
     * click handlers.
     */
    private List<CateListBean> mCateList;
    /**
     * Banner entries; starts as two placeholders built in initViews and is replaced by the lbt
     * reply.
     */
    private List<Def1LbtBean> lbtList;
    private List<Def1LbtBean> guanggaoList;
    private int currentItem;
    private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
    private HorizontalListView sy_store_lv;
    private MyListAdapter myListAdapter;
      private MyGridView toolsView;
    private LoopViewPager loopViewPager;
    /**
     * Goods from the goodsList16 reply (page 1), backing index_goods_1; initData skips
     * re-requesting it while it is non-empty.
     */
    private List<MallBean> mallList;
    /**
     * Goods from the goodsList2 reply (page 2), backing index_goods_2.
     */
    private List<MallBean> mallList2;
    /**
     * Holds whichever goods adapter was built last, for either grid; each grid keeps its own
     * instance once setAdapter has run.
     */
    private MallListAdapter MallListAdapter;
    private TextView title,title1,title2,title3,title4,intro1,intro2,intro3,intro4;
    private ImageView image,image1,image2,image3,image4,goods_guanggw,goods_guanggw2;
    private List<MallBean> datas;
    private LinearLayout onclickll1,onclickll2,onclickll3,onclickll4;
    private int tagpos;
    private ImageButton shoucang,saixuan,btn_right;
    private TextView  search;
    private int oldPosition;
    private int mPosition;
    /**
     * Preferences store opened in setContentView; the appauthid value read from it is sent with
     * both goods requests.
     */
    private SharedPrefUtil prefUtil;
    /**
     * Request code passed when the scanner is started from btn_right.
     */
    private static final int REQUEST_CODE_SCAN = 0x0000;
    /**
     * Inflates the activity layout and the list header, then looks up every view into fields.
     * initData and setOnClickListener use these fields, so they depend on this having run first.
     */
    @SuppressLint("NewApi")
    @Override
    protected void setContentView() {
        prefUtil = new SharedPrefUtil(context,"dianzan");
        setContentView(gRes.getLayoutId("index16_3"));
        refresh_lv = (RefreshListView) findViewById(gRes.getViewId("refresh_lv"));
        btn_right = (ImageButton) findViewById(gRes.getViewId("imgv"));
        saixuan = (ImageButton) findViewById(gRes.getViewId("btn_left"));
        shoucang = (ImageButton) findViewById(gRes.getViewId("shoucang"));
        search = (TextView) findViewById(gRes.getViewId("lp"));
        image = (ImageView) findViewById(gRes.getViewId("image"));
        // The top image starts fully transparent; the scroll listener set in initRefresh_lv raises
        // its alpha as the list scrolls.
        image.setAlpha(0.0F);
        reFview = View.inflate(context, gRes.getLayoutId("pager_index_3"), null);
        // The header is added before initRefresh_lv sets the adapter; that adapter has no rows, so
        // this header is all the list shows.
        refresh_lv.addHeaderView(reFview);
        toolsView = (MyGridView) reFview.findViewById(gRes.getViewId("tools"));
        title = (TextView) reFview.findViewById(gRes.getViewId("title"));
        title1 = (TextView) reFview.findViewById(gRes.getViewId("title1"));
        title2 = (TextView) reFview.findViewById(gRes.getViewId("title2"));
        title3 = (TextView) reFview.findViewById(gRes.getViewId("title3"));
        title4 = (TextView) reFview.findViewById(gRes.getViewId("title4"));
        intro1 = (TextView) reFview.findViewById(gRes.getViewId("intro1"));
        intro2 = (TextView) reFview.findViewById(gRes.getViewId("intro2"));
        intro3 = (TextView) reFview.findViewById(gRes.getViewId("intro3"));
        intro4 = (TextView) reFview.findViewById(gRes.getViewId("intro4"));
        onclickll1 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll1"));
        onclickll2 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll2"));
        onclickll3 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll3"));
        onclickll4 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll4"));
        goods_guanggw = (ImageView) reFview.findViewById(gRes.getViewId("goods_guanggw"));
        goods_guanggw2 = (ImageView) reFview.findViewById(gRes.getViewId("goods_guanggw2"));
        image1 = (ImageView) reFview.findViewById(gRes.getViewId("image1"));
        image2 = (ImageView) reFview.findViewById(gRes.getViewId("image2"));
        image3 = (ImageView) reFview.findViewById(gRes.getViewId("image3"));
        image4 = (ImageView) reFview.findViewById(gRes.getViewId("image4"));
        index_goods_1 = (MyGridView) reFview.findViewById(gRes.getViewId("index_goods_1"));
        index_goods_2 = (MyGridView) reFview.findViewById(gRes.getViewId("index_goods_2"));
        sy_store_lv = (HorizontalListView)reFview.findViewById(gRes.getViewId("sy_store_lv"));
        // initViews gives the banner placeholder pages so the pager has content before the lbt
        // reply arrives.
        initViews(reFview);
        initRefresh_lv();
    }

    @Override
    protected void initView() {
    }

    /**
     * Fires one request per section; each reply comes back through onfinish under the tag given to
     * setRequst. onRefresh also calls this, so every pull re-requests banners, ads, stores,
     * categories and the second goods page, while the first goods page is re-requested only when
     * mallList is still null or empty.
     */
    @Override
    protected void initData() {
        cateClassRequest();
            storeListRequest();
            lbtRequest();
            guangGaoRequest1();
            guangGaoRequest2();
       // 联动－货物推荐
        if (mallList==null||mallList.size()<=0){
            GoodsListRequest();
        }
          GoodsListRequest2();
        //cate
        if (mCateList==null||mCateList.size()<=1){
            cateRequest();
        }

    }

    /**
     * Gives the list an adapter with zero rows and routes pull-to-refresh and scroll events to
     * this activity; onRefresh therefore re-runs initData.
     */
    private void initRefresh_lv() {
        // Zero rows means getView is never called; only the header is drawn.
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
            // Alpha is the estimated scroll offset divided by 500: with getScrollY at 250 the top
            // image shows at 0.5, and at 500 it reaches 1.0.
            @SuppressLint("NewApi")
            @Override
            public void onScrollChanged(AbsListView pView, int pFirstVisibleItem, int pVisibleItemCount, int pTotalItemCount) {
                Log.e("scrollY", ""+getScrollY()/500f);
                image.setAlpha(getScrollY()/500f);
            }
        });
    }
    /**
     * Estimates how far the list has scrolled from its first visible child, treating every earlier
     * position as having that child's height and subtracting one row height. Example:
     * firstVisiblePosition 2, child height 300, top -50 gives 50 + 600 - 300 = 350. Returns 0 when
     * the list has no children yet.
     */
    public int getScrollY() {
        View c = refresh_lv.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition =refresh_lv.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
    }
    /**
     * Sets up the looping banner pager with this activity as page listener and two placeholder
     * entries.
     */
    private void initViews(View view) {
        loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
        loopViewPager.setOffscreenPageLimit(2);
        loopViewPager.setBoundaryCaching(true);
        loopViewPager.setOnPageChangeListener(Mall3.this);
    //轮播数据
       lbtList = new ArrayList<>();
        // Placeholders keep the adapter's count above zero until the lbt reply replaces the list.
        Def1LbtBean defaultBean1 = new Def1LbtBean();
        defaultBean1.thumb="";
        defaultBean1.image_url="";
        Def1LbtBean defaultBean2 = new Def1LbtBean();
        defaultBean2.thumb="";
        defaultBean2.image_url="";
        lbtList.add(defaultBean1);
        lbtList.add(defaultBean2);
    //轮播
        loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
    }
    /**
     * Requests banner entries; the reply is handled under the lbt tag and rebuilds the pager
     * adapter.
     */
    private void lbtRequest(){
        RequestParams params = new RequestParams();
        params.put("act","ad_app");
        params.put("itemid","25");
        setRequst(params,"lbt");
    }
    /**
     * Same ad request as lbtRequest with another itemid; the reply is bound to goods_guanggw under
     * the guangGao1 tag.
     */
    private void guangGaoRequest1(){
        RequestParams params = new RequestParams();
        params.put("act","ad_app");
        params.put("itemid","26");
        setRequst(params,"guangGao1");
    }
    /**
     * Same ad request again with another itemid; the reply is bound to goods_guanggw2 under the
     * guangGao2 tag.
     */
    private void guangGaoRequest2(){
        RequestParams params = new RequestParams();
        params.put("act","ad_app");
        params.put("itemid","27");
        setRequst(params,"guangGao2");
    }

    /**
     * Requests the first page of ten stores; the random params value makes each request's
     * parameters differ.
     */
    private void storeListRequest(){
        RequestParams params = new RequestParams();
        params.put("act","list_store");
        params.put("page","1");
        params.put("pagenum","10");
        params.put("params", Math.random());
        setRequst(params,"storeList");
    }
    /**
     * Requests page 1 of ten goods ordered by hits, descending, sending the stored appauthid; the
     * reply fills mallList under goodsList16. Also re-sent after every shoucang reply.
     */
    private void GoodsListRequest(){
        RequestParams params = new RequestParams();
        params.put("act","list");
        params.put("mid","16");
        params.put("page","1");
        params.put("ordertype","hits");
        params.put("orderby","desc");
        params.put("appauth",prefUtil.getString("appauthid",""));
        params.put("pagenum","10");
        setRequst(params,"goodsList16");
    }
    /**
     * Same query as GoodsListRequest but page 2, so the two grids show consecutive pages of one
     * ranking; the reply fills mallList2 under goodsList2.
     */
    private void GoodsListRequest2(){
        RequestParams params = new RequestParams();
        params.put("act","list");
        params.put("mid","16");
        params.put("page","2");
        params.put("ordertype","hits");
        params.put("orderby","desc");
        params.put("appauth",prefUtil.getString("appauthid",""));
        params.put("pagenum","10");
        setRequst(params,"goodsList2");
    }
    //请求推荐栏目（顶部4个按钮）
    private void cateRequest() {
        // The reply arrives under mcate and fills mCateList, which drives the four fixed category
        // entries through setData.
        RequestParams params = new RequestParams();
        params.put("act","column");
        params.put("mid","16");
        params.put("ctype","2");
        params.put("asdfa",Math.random());
        setRequst(params,"mcate");
    }
    //请求我的分类
    private void cateClassRequest(){
        // The reply arrives under zxcate and fills cateList for the toolsView grid.
        RequestParams params = new RequestParams();
        params.put("act","my_type");
        params.put("mname","mall");
        params.put("ctype","1");
        setRequst(params,"zxcate");
    }


    /**
     * Wires every click on the screen. Handlers read the reply lists at click time rather than
     * capturing them here, so they always see the latest reply.
     */
    @Override
    protected void setOnClickListener() {
            shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Mall3.this.context,ShoppingCart.class);
                Mall3.this.context.startActivity(intent);
            }
        });
        //绑定分类栏listener
        onclickll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entry one opens MallList for mCateList index 0. A list too short for the index
                // throws IndexOutOfBoundsException, which the catch turns into the same no-data
                // toast as a null list.
                try {
                    if (mCateList==null){
                        alertToast("抱歉，暂无相关数据");
                    }else {
                        Intent intent1 = new Intent(Mall3.this.context, MallList.class);
                        intent1.putExtra("id", mCateList.get(0).catid);
                        intent1.putExtra("name", mCateList.get(0).catname);
                        Mall3.this.context.startActivity(intent1);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    alertToast("抱歉，暂无相关数据");
                }
            }
        });
        // Same as the first entry, for mCateList index 1.
        onclickll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mCateList==null){
                        alertToast("抱歉，暂无相关数据");
                    }else {
                        Intent intent1 = new Intent(Mall3.this.context, MallList.class);
                        intent1.putExtra("id", mCateList.get(1).catid);
                        intent1.putExtra("name", mCateList.get(1).catname);
                        Mall3.this.context.startActivity(intent1);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    alertToast("抱歉，暂无相关数据");
                }
            }
        });
        // Same as the first entry, for mCateList index 2.
        onclickll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mCateList==null){
                        alertToast("抱歉，暂无相关数据");
                    }else {
                        Intent intent1 = new Intent(Mall3.this.context, MallList.class);
                        intent1.putExtra("id", mCateList.get(2).catid);
                        intent1.putExtra("name", mCateList.get(2).catname);
                        Mall3.this.context.startActivity(intent1);
                  }
                }catch (Exception e){
                    e.printStackTrace();
                    alertToast("抱歉，暂无相关数据");
                }
            }
        });
        // Same as the first entry, for mCateList index 3; this needs at least four entries.
        onclickll4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mCateList==null){
                        alertToast("抱歉，暂无相关数据");
                    }else {
                        Intent intent1 = new Intent(Mall3.this.context, MallList.class);
                        intent1.putExtra("id", mCateList.get(3).catid);
                        intent1.putExtra("name", mCateList.get(3).catname);
                        Mall3.this.context.startActivity(intent1);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    alertToast("抱歉，暂无相关数据");
                }
            }
        });
        //进入商品详情listener
        index_goods_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Mall3.this.context,MallShow.class);
                // Position maps straight into mallList because index_goods_1's adapter was built
                // from that same list.
                intent.putExtra("id",mallList.get(position).itemid);
                Mall3.this.context.startActivity(intent);
            }
        });
        index_goods_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Mall3.this.context,MallShow.class);
                // Position maps into mallList2, the list index_goods_2's adapter was built from.
                intent.putExtra("id",mallList2.get(position).itemid);
                Mall3.this.context.startActivity(intent);
            }
        });

        // Starts the scanner from this activity; the result comes back here with REQUEST_CODE_SCAN.
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //扫一下,传入数值
                Intent intent = new Intent(Mall3.this.context, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        });

        sy_store_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Mall3.this.context,EnterpriseShow.class);
                // storeList is the list MyListAdapter was built from, so positions line up.
                intent.putExtra("id",storeList.get(position).userid);
                Mall3.this.context.startActivity(intent);
            }
        });
        toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Scratch field of the listener holding the entry of the latest click.
            private CateListBean goodsBean;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens MallList with the entry's typeid under mycatid, unlike the four fixed
                // entries, which pass catid under id.
                goodsBean = cateList.get(position);
                if (goodsBean!=null){
                    //跳转到建材圈列表，有参数id
                    Intent mIntent = new Intent(Mall3.this.context, MallList.class);
                    mIntent.putExtra("mycatid", goodsBean.typeid );
                    mIntent.putExtra("name", goodsBean.typename);
                    Mall3.this.context.startActivity(mIntent);
                }

            }
        });
        // The search text acts as a button that opens SerchFylist.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Mall3.this.context,SerchFylist.class);
                Mall3.this.context.startActivity(intent);
            }
        });
    }

    /**
     * Dispatches each reply by the tag given to setRequst, parses content with fastjson into the
     * matching bean type and binds it to its view; unknown tags are ignored. onRefreshComplete
     * runs after every handled reply, so the pull indicator clears as soon as the first reply of a
     * refresh arrives.
     */
    @Override
    protected void onfinish(String content, String threadName) {
        if (threadName.equals("lbt")) {
            // A null or empty parse keeps the previous adapter, yet the field is still
            // overwritten; the existing MyAdapter keeps its own reference to the older list.
            lbtList= JSON.parseArray(content, Def1LbtBean.class);
            if (lbtList!=null&&lbtList.size()>0) {
                loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
            }
        }else if (threadName.equals("guangGao1")) {
            // The try covers both a parse failure and an empty list, since get(0) throws on zero
            // entries; the image then keeps its previous content and listener.
            try {
                // A local list shadows the banner field, so banner data is untouched; the click
                // listener captures this local list.
                final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
                Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(goods_guanggw);
                goods_guanggw.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!lbtList.get(0).image_url.equals("")){
                            Intent it = new Intent(Mall3.this.context,WebViewActivty.class);
                            it.putExtra("data",lbtList.get(0).image_url);
                            it.putExtra("title",lbtList.get(0).title);
                            Mall3.this.context.startActivity(it);
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (threadName.equals("guangGao2")) {
            // Same handling as guangGao1, bound to goods_guanggw2.
            try {
                final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
                Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(goods_guanggw2);
                goods_guanggw2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!lbtList.get(0).image_url.equals("")){
                            Intent it = new Intent(Mall3.this.context, WebViewActivty.class);
                            it.putExtra("data",lbtList.get(0).image_url);
                            it.putExtra("title",lbtList.get(0).title);
                            Mall3.this.context.startActivity(it);
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (threadName.equals("zxcate")) {
            // A new ToolsViewAdapte is built on each non-empty reply; it reads cateList directly,
            // so this assignment must come before setAdapter.
            List<CateListBean> parsedCateList= JSON.parseArray(content, CateListBean.class);
            if (parsedCateList!=null&&parsedCateList.size()>0) {
                cateList = parsedCateList;
                toolsViewAdapter = new ToolsViewAdapte();
                toolsView.setAdapter(toolsViewAdapter);
            }
        } else if (threadName.equals("mcate")) {
            // setData reads indexes 0 to 3 and so needs at least four entries; this size check
            // requires that.
            mCateList= JSON.parseArray(content, CateListBean.class);
            if (mCateList!=null&&mCateList.size()>3) {
                setData( mCateList);
            }
        } else if (threadName.equals("more")) {
            List<ArticleListBean> moreList= JSON.parseArray(content,ArticleListBean.class);
            if (moreList == null) {
                moreList = new ArrayList<ArticleListBean>();
            }
            // Any page size other than five is treated as the last page and disables further
            // loading; the entries received are still appended.
            if (moreList.size()!=5)
            {
                alertToast("抱歉，暂无相关数据");
                refresh_lv.setCanLoadMore(false);
            }
            for (ArticleListBean articleListBean:moreList) {
                artiList.add(articleListBean);
            }
            gridViewAdapter.notifyDataSetChanged();
            refresh_lv.onLoadMoreComplete();
        } else if (threadName.equals("storeList")) {//推荐商户
            List<EnterpriseBean> parsedStores = null;
            try {
                 // On a parse failure storeList keeps its previous value and sy_store_lv keeps its
                 // old adapter.
                 parsedStores =  JSON.parseArray(content , EnterpriseBean.class);
            }catch (Exception e){
                e.printStackTrace();
            }
            if (parsedStores!=null&&parsedStores.size()>0) {
                    storeList = parsedStores;
                    myListAdapter = new MyListAdapter(storeList);
                    sy_store_lv.setAdapter(myListAdapter);
            }
        } else if (threadName.equals("goodsList16")) {//推荐商品1
            try {
                // Parse and adapter creation share one try, so a failure leaves index_goods_1 with
                // its previous adapter.
                List<MallBean> parsed =  JSON.parseArray(content , MallBean.class);
                if (parsed!=null) {
                    mallList = parsed;
                    MallListAdapter = new MallListAdapter(mallList);
                    index_goods_1.setAdapter(MallListAdapter);
                }
            }catch (Exception e){
                e.printStackTrace();
        }

        } else if (threadName.equals("goodsList2")) {//推荐商品2
            try {
                // Same as goodsList16, filling mallList2 and index_goods_2; the shared
                // MallListAdapter field now points at this grid's adapter.
                List<MallBean> parsed =  JSON.parseArray(content , MallBean.class);
                if (parsed!=null) {
                    mallList2 = parsed;
                    MallListAdapter = new MallListAdapter(mallList2);
                    index_goods_2.setAdapter(MallListAdapter);
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }else if (threadName.equals("shoucang")){
            // Both status outcomes show the server message and re-request page 1 of goods,
            // refreshing index_goods_1.
            TongYongBean	dzfBean=	JSON.parseObject(content,TongYongBean.class);
            if (dzfBean!=null){
                if (dzfBean.status.equals("1")){
                    alertToast(dzfBean.msg);
                    GoodsListRequest();
                }else {
                    alertToast(dzfBean.msg);
                    GoodsListRequest();
                }
            }
        }
        refresh_lv.onRefreshComplete();
    }

    /**
     * Copies the first four categories into the fixed header entries: names into title1 to title4,
     * introductions into intro1 to intro4, and thumbnails resized to 200x200 and made circular,
     * with defaultbj shown while loading and on error.
     */
    private void setData(List<CateListBean> mCateList) {
        title1.setText(mCateList.get(0).catname);
        title2.setText(mCateList.get(1).catname);
        title3.setText(mCateList.get(2).catname);
        title4.setText(mCateList.get(3).catname);
        intro1.setText(mCateList.get(0).introduce);
        intro2.setText(mCateList.get(1).introduce);
        intro3.setText(mCateList.get(2).introduce);
        intro4.setText(mCateList.get(3).introduce);
        Picasso.with(context).load(gRes.valueOf(mCateList.get(0).thumb)).placeholder(gRes.getDrawableId("defaultbj")).resize(200,200).transform(new CircleTransform()).error(gRes.getDrawableId("defaultbj")).into(image1);
        Picasso.with(context).load(gRes.valueOf(mCateList.get(1).thumb)).placeholder(gRes.getDrawableId("defaultbj")).resize(200,200).transform(new CircleTransform()).error(gRes.getDrawableId("defaultbj")).into(image2);
        Picasso.with(context).load(gRes.valueOf(mCateList.get(2).thumb)).placeholder(gRes.getDrawableId("defaultbj")).resize(200,200).transform(new CircleTransform()).error(gRes.getDrawableId("defaultbj")).into(image3);
        Picasso.with(context).load(gRes.valueOf(mCateList.get(3).thumb)).placeholder(gRes.getDrawableId("defaultbj")).resize(200,200).transform(new CircleTransform()).error(gRes.getDrawableId("defaultbj")).into(image4);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Pull-to-refresh re-runs initData; onfinish ends the refresh state when replies arrive.
     */
    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void onLoadMore() {

    }

    class hoder {
        GridView gv;
        GridView gv1;
    }

    /**
     * Grid of categories from cateList, at most eight cells; each getView inflates a new cell and
     * ignores convertView.
     */
    class ToolsViewAdapte extends BaseAdapter {
        private TextPaint tp;

        @SuppressLint("NewApi")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(Mall3.this.context,gRes.getLayoutId("index_tools_item_mall3"), null);
            LinearLayout layout = (LinearLayout) view.findViewById(gRes.getViewId("rl"));
            final TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
            ImageView img = (ImageView) view.findViewById(gRes.getViewId("img"));
				 // A null or empty thumb shows mallquantu3 directly; otherwise Picasso loads the
				 // thumb with mallquantu3 as both placeholder and error image.
				 String thumb = cateList.get(position).thumb;
				 if (thumb != null) {
                     if (thumb.equals("")) {
                         img.setImageResource(gRes.getDrawableId("mallquantu3"));
                     } else {
                         Picasso.with(Mall3.this.context).load(gRes.valueOf(thumb)).placeholder(gRes.getDrawableId("mallquantu3")).error(gRes.getDrawableId("mallquantu3")).into(img);
                     }
                 }else{
                 img.setImageResource(gRes.getDrawableId("mallquantu3"));
             }

                name.setText(cateList.get(position).typename);
            return view;
        }

        @Override
        public int getCount() {
            // Caps the grid at eight cells: 12 entries show 8, 5 entries show 5.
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
     * Holder shared by MyListAdapter and MallListAdapter; each fills only the fields its row
     * layout has, and a new holder is made on every getView.
     */
    public  class viewHolder
    {
        public  ImageView logo;
        public  TextView storeName;
        public  TextView update;
        public  TextView ind;
        public  TextView hits;
        public  TextView zxzx;
        public  TextView fans;
        public  TextView dianzan;
        public  HorizontalListView horizon_list;
        public  TextView  price,tejia;
        public TextView yishou;
        public ImageView thumb,store_img,addshoucang, addib;
        public  LinearLayout ll;
        public  RelativeLayout rlclick;
        public  TextView address;
        ImageView image;
        TextView pinglun,author,title,time;
    }

    /**
     * Banner pages for loopViewPager: one header_viewpager page per entry, with the thumb loaded
     * by Picasso and a click opening the entry's image_url in WebViewActivty.
     */
    private class MyAdapter extends PagerAdapter {
        private ArrayList<View> mAdView = new ArrayList<View>();
        private Context mContext;
        private List<Def1LbtBean> lbtList;

        public MyAdapter(Context applicationContext, List<Def1LbtBean> lbtList) {
            this.mContext = applicationContext;
            // Keeps the list reference it was given, so later reassignment of the activity's
            // lbtList does not reach this adapter.
            this.lbtList=lbtList;
        }

        @Override
        public int getCount() {
            return lbtList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Pages are keyed by their own root view, which instantiateItem returns.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final String imageUrl = lbtList.get(position).getThumb();
            View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
           final ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
            imageView.setTag(position);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads image_url at click time from this adapter's list; the click starts
                    // WebViewActivty only when that value is non-empty.
                    if (!lbtList.get(position).image_url.equals("")){
                        Intent it = new Intent(Mall3.this.context,WebViewActivty.class);
                        it.putExtra("data",lbtList.get(position).image_url);
                        it.putExtra("title",lbtList.get(position).title);
                        Mall3.this.context.startActivity(it);
                    }
                }
            });
            // default_gg stays visible while the thumb loads and replaces it if loading fails.
            Picasso.with(Mall3.this.context).load(gRes.valueOf(imageUrl)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(imageView);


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
  class MyhorListAdapter extends BaseAdapter {
      List<StoreAttImglistBean> mall_thumb;

      public MyhorListAdapter(List<StoreAttImglistBean> mall_thumb) {
          this.mall_thumb=mall_thumb;
      }

      @Override
        public int getCount() {

           return    mall_thumb.size();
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
            View inflate =  View.inflate(Mall3.this.context, gRes.getLayoutId("item_img_list"), null);
                    ImageView item_img = (ImageView) inflate.findViewById(gRes.getViewId("item_img"));
                Picasso.with(Mall3.this.context).load(gRes.valueOf(mall_thumb.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(item_img);
            return inflate;
        }
    }
     /**
      * One row per store for sy_store_lv, showing the logo, the company name passed through
      * TextFormatUtils.gettext and new_title; a null entry renders as the bare row layout.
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
            viewHolder inflate = new viewHolder();
            View v =  View.inflate(Mall3.this.context, gRes.getLayoutId("item_store_list_mall1"), null);
            inflate.logo = (ImageView)v.findViewById(gRes.getViewId("storeatt_item_img"));
            inflate.storeName = (TextView)v.findViewById(gRes.getViewId("store_name"));
            inflate.tejia = (TextView)v.findViewById(gRes.getViewId("tejia"));
            // Rows come from the list passed in, which is storeList at the time the adapter was
            // built.
            EnterpriseBean enterpriseBean =mList.get(position);
            if(enterpriseBean!=null) {
                Picasso.with(Mall3.this.context).load(gRes.valueOf(enterpriseBean.thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(inflate.logo);
                inflate.storeName.setText(TextFormatUtils.gettext(enterpriseBean.company));
                inflate.tejia.setText(enterpriseBean.new_title);
            }
            return v;
        }
    }
    class IndexGridViewAdapter extends BaseAdapter{
        public IndexGridViewAdapter(List<CateListBean> mCateList) {
            this.mCateList=mCateList;
        }

        private View inflate;
        List<CateListBean> mCateList;
        @Override
        public int getCount() {
            return mCateList.size()>3? mCateList.size()-3:0;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            inflate = View.inflate(Mall3.this.context, gRes.getLayoutId("item_index__goods_cate16"), null);
           final ImageView thumb = (ImageView) inflate.findViewById(gRes.getViewId("image"));
            TextView mtitile = (TextView)inflate.findViewById(gRes.getViewId("title"));
            TextView mintro = (TextView)inflate.findViewById(gRes.getViewId("intro"));
            mtitile.setText(mCateList.get(position+3).catname);
            mintro.setText(mCateList.get(position+3).introduce);
            Picasso.with(Mall3.this.context).load(gRes.valueOf(mCateList.get(position+3).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(thumb);
            return inflate;
        }
    }
     /**
      * Goods cell with thumbnail, price prefixed by a yuan sign, and title; each goods grid gets
      * its own instance built on its own list.
      */
     class MallListAdapter extends BaseAdapter {
         private List<MallBean> mList;

         public MallListAdapter(List<MallBean> mallList) {
           this.mList=mallList;
         }

         @Override
         public int getCount() {

            return   mList.size();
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
            viewHolder inflate = new viewHolder();
           View v = View.inflate(Mall3.this.context, gRes.getLayoutId("item_index_goods_mall3"), null);
            inflate.thumb = (ImageView)v.findViewById(gRes.getViewId("thumb"));
            inflate.price = (TextView) v.findViewById(gRes.getViewId("price"));
            inflate.title = (TextView) v.findViewById(gRes.getViewId("title"));
            MallBean enterpriseBean =mList.get(position);
            if(enterpriseBean!=null) {
                Picasso.with(Mall3.this.context).load(gRes.valueOf(enterpriseBean.thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(inflate.thumb);
                inflate.price.setText("¥"+enterpriseBean.price);
                inflate.title.setText(""+enterpriseBean.title);
            }

            return v;
        }
    }
     /**
      * Article cell that reads rows from the activity's artiList by position rather than from the
      * list handed to the constructor. It shows the thumbnail row only when thumb is non-empty,
      * and shows a pinned mark in place of the comment count when top is 1.
      */
     class GridViewAdapter<Q, T > extends MyBaseAdapter<T, Q> {

        private ImageView zhiding;
        private LinearLayout ll;
        private ImageView image;
        private TextView  title;
        private TextView  author;
        private TextView  time;
        private TextView pinglun;
        public GridViewAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
           View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item"), null);
            image = (ImageView) view.findViewById(gRes.getViewId("img"));
            zhiding=(ImageView)view.findViewById(gRes.getViewId("zhiding"));
            ll=(LinearLayout)view.findViewById(gRes.getViewId("ll"));
            title=(TextView)view.findViewById(gRes.getViewId("title"));
            author=(TextView)view.findViewById(gRes.getViewId("copyfrom"));
            time=(TextView)view.findViewById(gRes.getViewId("time"));
            pinglun=(TextView)view.findViewById(gRes.getViewId("pinglun"));
            pinglun.setText(	artiList.get(position).comment);
            if (artiList.get(position).thumb!=null&&!artiList.get(position).thumb.equals("")){
                Picasso.with(context).load(gRes.valueOf(artiList.get(position).thumb) ).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image);
                ll.setVisibility(View.VISIBLE);
            }else {
                ll.setVisibility(View.GONE);
            }
            // top must be non-null, since equals is called on it.
            if (artiList.get(position).top.equals("1")){
                zhiding.setVisibility(View.VISIBLE);
                pinglun.setVisibility(View.GONE);
            }else {
                zhiding.setVisibility(View.GONE);
                pinglun.setVisibility(View.VISIBLE);
            }
            title.setText(artiList.get(position).title);
            author.setText(artiList.get(position).copyfrom);
            String addtime = artiList.get(position). addtime;
            long currentTime = System.currentTimeMillis();
            // addtime is in seconds, so elapsed seconds = (now in ms - addtime * 1000) / 1000.
            // Example: a post made 7300 seconds ago gives 7300, which falls in the hour range and
            // shows 2 followed by 小时前. A non-numeric addtime makes parseLong throw.
            long otherTime = (currentTime - (Long.parseLong(addtime) * 1000)) / 1000;
            // Under a minute shows 刚刚; under an hour uses DateTimeUtil.formatTime plus 分钟前; under
            // a day shows whole hours; older posts show their yyyy-MM-dd date.
            if (otherTime < 60) {
                time.setText("刚刚");
            } else if (otherTime >= 60 && otherTime < 60 * 60) {
                String otherTime1 = DateTimeUtil.formatTime(otherTime);
                time.setText( otherTime1 + "分钟前");
            } else if (otherTime >= 60 * 60 && otherTime < 24 * 3600) {
                time.setText((otherTime / 60 / 60)+ "小时前");
            } else {
                SimpleDateFormat sdf1= new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date(Long.parseLong(addtime) * 1000);
                String otherTime1 = sdf1.format(date);
                time.setText( otherTime1 );
            }
            return view;

        }
    }
}
