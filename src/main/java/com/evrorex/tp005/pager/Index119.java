/*
 * Builds a home screen whose scrolling content is one header view inside a pull-to-refresh list:
 * category tiles, two banner images, a horizontal strip of sell items, a goods grid, a news list
 * and a store list. The constructor and inData send requests through setRequst, each tagged with a
 * name. onfinish matches that tag, parses the JSON reply with fastjson into beans, stores them in
 * fields and attaches a fresh adapter. The inner adapters and the click listeners in setOnclick
 * read those same shared lists by position. Pulling the list down calls onRefresh, which repeats
 * every request.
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
import android.widget.AdapterView;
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
import com.evrorex.tp005.enterprise.StoreAttImglistBean;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.sell.SellBean;
import com.evrorex.tp005.sell.SellShow;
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
 * 首页
 */
public class Index119 extends BasePager implements RefreshListView.OnRefreshListener,LazyViewPager.OnPageChangeListener,RefreshListView.OnLoadMoreListener,
        ViewPager.OnPageChangeListener{
    private LoopViewPager loopViewPager;
    private TextView search;
    private ArrayList<android.widget.GridView> array;
    /**
     * Categories from the "zxcate1" reply. Replaced only when a reply parses to a non-empty list.
     * ToolsViewAdapter and the tools grid's click handler both read it, so a tile's position is
     * also its index here.
     */
    private List<CateListBean> cateList;
    private ImageButton qrcode,btn_right;
    /**
     * Stores from the "storeList1" reply. It is assigned straight from the parse result, so a null
     * result replaces the previous list.
     */
    private List<EnterpriseBean> storeList;
    /**
     * Goods from the "goodsList" reply. The goods grid's click handler reads it with the same
     * index the grid shows.
     */
    private List<MallBean> mallList;
    private HorizontalListView qg_tj;
    private ImageView guanggao,guanggao2;
    private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
    /**
     * News items from the "list1" reply. GridViewAdapter.getView reads this field for each row,
     * and the news click handler indexes it by position.
     */
    private List<ArticleListBean> artiList;
    private MyListView sy_store_lv;
    private int lbindex = 0;
    private boolean islubo = true;
    private MyGridView sy_goods_gv, sy_tools_gv;
    private MyListView sy_news_lv;
    private int mPosition;
    private ImageView image;
    /**
     * Outer pull-to-refresh list. Its own adapter is always empty, so everything visible comes
     * from the header reFview.
     */
    private RefreshListView refresh_lv;
    private View reFview;
    private List<CateListBean> mallCateList;
    private List<Def1LbtBean> lbtList;
    /**
     * Request code sent with the scan activity. The scan result comes back to the hosting
     * MainActivity tagged with this value.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    /**
     * Preferences file "dianzan". gylistRequest reads "appauthid" from it.
     */
    private SharedPrefUtil prefUtil;
    /**
     * Sell items from the "gylist" reply. GYAdapter.getView reads rows from this field, and the
     * strip's click handler indexes it.
     */
    private List<SellBean> sellBeans;


    /**
     * Sends the first requests as soon as the pager is built; each reply comes back later through
     * onfinish. The category request is sent only while cateList holds at most one entry.
     * gylistRequest reads prefUtil, which is assigned only in initView.
     */
    public Index119(Context context) {
        super(context);
        if(cateList == null || cateList.size() <= 1)
            cateRequest();
        guangGaoRequest1();
        guangGaoRequest2();
        gylistRequest();
        storeListRequest();
        GoodsListRequest();

        zxListRequest("","");

    }


    @SuppressLint("NewApi")
    @Override
    public View initView() {
        // Must be set before any gylistRequest runs, because that request reads the saved
        // appauthid from this file.
        prefUtil = new SharedPrefUtil(context, "dianzan");
        // The root layout holds only the title-bar controls looked up next; all scrolling content
        // lives in the separate header layout.
        View view = View.inflate(context,  gRes.getLayoutId("index19"), null);
        image = (ImageView) view.findViewById(gRes.getViewId("image"));
        btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
        qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));

        refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
        // The content layout becomes the list's header, so it scrolls and is pulled together with
        // refresh_lv.
        reFview = View.inflate(context,  gRes.getLayoutId("pager_index119"), null);
        refresh_lv.addHeaderView(reFview);
        sy_tools_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_tools_gv"));
        sy_goods_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_goods_gv"));
        sy_news_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_news_lv"));
        sy_store_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_store_lv"));
        guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
        guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));
        qg_tj = (HorizontalListView) reFview.findViewById(gRes.getViewId("qg_tj"));

        // Sets the adapter after addHeaderView. On older Android versions, adding a header after
        // setAdapter throws.
        initRefresh_lv();

        // Sends every request again. Their replies fill the views found above, so those lookups
        // must come first.
        inData(mPosition);
        return view;
    }


    @Override
    public void inData(int position) {
        // Unlike the constructor, this sends the category request every time. Replies reach
        // onfinish under their tags in whatever order the server answers.
        cateRequest();

        guangGaoRequest1();
        guangGaoRequest2();
        gylistRequest();
        storeListRequest();
        GoodsListRequest();

        zxListRequest("","");

    }

    private void initRefresh_lv() {

        // An adapter with zero rows: the list has no items of its own, only the header, which
        // ListView still draws. getView is never reached because getCount returns 0.
        refresh_lv.setAdapter(new android.widget.BaseAdapter(){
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
        // A pull-down calls onRefresh, which reruns inData; onRefreshComplete in onfinish ends the
        // gesture.
        refresh_lv.setOnRefreshListener(this);
    }



    /**
     * 获取列表滚动的Y距离
     */
    public int getScrollY() {
        // getChildAt(0) is the first child currently on screen, not necessarily item 0. An empty
        // list returns 0.
        View c = refresh_lv.getChildAt(0);
        if (c == null) {
            return 0;
        }

        int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
        int top = c.getTop();

        // Treats every row as having the first child's height. Example: first visible position 3,
        // child height 200, top -50 gives 50 + 600 - 200 = 450.
        return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
    }






    /**
     * News request with module id 21 and ten items. The "list1" tag makes onfinish fill
     * sy_news_lv.
     */
    private void zxListRequest(String catid, String keyword) {
        //资讯列表
        RequestParams params = new RequestParams();
            params.put("act", "list");
            params.put("mid", "21");
            params.put("pagenum", "10");
            setRequst(params, "list1");

    }

    /**
     * Sell list for the horizontal strip: module 5, message type 3, ten items. The saved appauthid
     * is sent, or an empty string when none is stored. The "gylist" tag routes the reply.
     */
    private void gylistRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "5");
        params.put("msgtypeid", "3");
        params.put("pagenum", "10");
        params.put("appauth", prefUtil.getString("appauthid", ""));
        setRequst(params, "gylist");
    }

    private void storeListRequest() {
        //商家列表
        RequestParams params = new RequestParams();
        params.put("act", "list_store");
        // Always asks for page 1 with eight stores per page.
        params.put("page", "1");
        params.put("pagenum", "8");
        setRequst(params, "storeList1");
    }

    /**
     * Goods request with module 16 and ten items. The "goodsList" tag makes onfinish fill
     * sy_goods_gv.
     */
    private void GoodsListRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "16");
        params.put("pagenum", "10");
        setRequst(params, "goodsList");
    }


    /**
     * Category request for the "mall" module with ctype 1. The "zxcate1" tag routes the reply to
     * the tools grid.
     */
    private void cateRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "my_type");
        params.put("mname", "mall");
        params.put("ctype", "1");
        setRequst(params, "zxcate1");
    }

    /**
     * The two ad requests differ only in itemid (7 or 8) and tag. The tag decides whether guanggao
     * or guanggao2 gets the image.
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


    @Override
    public void setOnclick() {

        sy_tools_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try{
                    Intent mIntent = new Intent(context, MallList.class);
                // Position indexes cateList directly, because ToolsViewAdapter shows its first
                // entries in order. A null or shorter cateList throws inside the try, and the
                // exception is only printed.
                mIntent.putExtra("mycatid", cateList.get(position).typeid);
                mIntent.putExtra("name", cateList.get(position).typename);
                context.startActivity(mIntent);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });

        qg_tj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
                try{
                    Intent intent = new Intent(context, SellShow.class);
                    // Opens the sell item at the same index in sellBeans. An empty catid is passed
                    // along with it.
                    intent.putExtra("id", sellBeans.get(arg2).itemid);
                    intent.putExtra("catid", "");
                    context.startActivity(intent);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });

        sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
                Intent intent = new Intent(context, MallShow.class);
                // No try here: a click needs mallList to still hold the row the grid is showing.
                intent.putExtra("id", mallList.get(arg2).itemid);
                context.startActivity(intent);
            }
        });
        //扫一扫图标的单击事件
        qrcode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The cast means context must be MainActivity or a subclass, or this throws. The
                // scan result goes to that activity's onActivityResult with REQUEST_CODE_SCAN.
                Intent intent = new Intent(context, CaptureActivity.class);
                ((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);

            }
        });

        //右侧会员图标的单击事件
        btn_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Opens the member center without any extras.
                Intent intent = new Intent(context, Center_Index.class);
                context.startActivity(intent);
            }
        });

        sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                try{
                Intent intent = new Intent(context, ArticleShow.class);
                // Opens the article at the same index in artiList, with an empty catid.
                intent.putExtra("id", artiList.get(arg2).itemid);
                intent.putExtra("catid", "");
                context.startActivity(intent);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Routes each reply by the tag that was passed to setRequst. Each branch parses the content
     * into its own bean type and, on usable data, stores it and sets a new adapter. Whatever the
     * tag, the method ends by completing the refresh gesture.
     */
    @Override
    protected void onfinish(String content, String threadName) {

        if (threadName.equals("zxcate1")) {
            // An empty or null result keeps the old tiles. A new ToolsViewAdapter is built each
            // time instead of notifying the old one.
            List<CateListBean> newCateList = JSON.parseArray(content, CateListBean.class);
            if (newCateList != null && newCateList.size() > 0) {
                cateList = newCateList;
                try {
                    ToolsViewAdapter toolsViewAdapter = new ToolsViewAdapter();
                    sy_tools_gv.setAdapter(toolsViewAdapter);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        } else if (threadName.equals("list1")) {
            // An empty reply shows a toast and leaves both artiList and the current adapter as
            // they were.
            List<ArticleListBean> newList = JSON.parseArray(content, ArticleListBean.class);
            if (newList != null && newList.size() > 0) {
                artiList = newList;
                gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(artiList, context);
                sy_news_lv.setAdapter(gridViewAdapter);

            } else {
                alertToast("抱歉，暂无相关数据");
            }
        } else if (threadName.equals("goodsList")) {
            List<MallBean> newMallList = null;
            try {
                newMallList = JSON.parseArray(content, MallBean.class);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // mallList keeps its previous value when parsing throws or the reply is empty, so the
            // grid keeps its older goods instead of clearing them.
            if(newMallList!= null && newMallList.size()>0) {
                mallList = newMallList;
                MallListAdapter jiListAdapter = new MallListAdapter(mallList);
                sy_goods_gv.setAdapter(jiListAdapter);
            }
        } else if (threadName.equals("storeList1")) {
            try {
                storeList = JSON.parseArray(content, EnterpriseBean.class);
                // A null parse result leaves the current adapter in place, because DPAdapter
                // only stores the reference and would throw on getCount later.
                if (storeList != null)
                    sy_store_lv.setAdapter(new DPAdapter(context.getApplicationContext(), storeList));
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        } else if (threadName.equals("gylist")) {

            // Empties the current list in place and notifies the adapter built over it, so the
            // strip does not keep drawing old entries while the list is replaced.
            if(sellBeans != null) {
                sellBeans.clear();
                if (qg_tj.getAdapter() instanceof android.widget.BaseAdapter) {
                    ((android.widget.BaseAdapter) qg_tj.getAdapter()).notifyDataSetChanged();
                }
            }
            // A new GYAdapter is set only when the new result is non-empty.
            sellBeans = JSON.parseArray(content, SellBean.class);
            if (sellBeans != null && sellBeans.size() > 0) {
                GYAdapter<Object, SellBean> gyAdapter = new GYAdapter<Object, SellBean>(sellBeans, context);
                qg_tj.setAdapter(gyAdapter);
            }


        } else if (threadName.equals("guangGao1")) {
            try {
                // Only the first ad entry is used. A null or empty result makes get(0) throw
                // inside the try, which leaves the banner's earlier image and listener in place.
                final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
                Picasso.with(context)
                        .load(gRes.valueOf(lbtList.get(0).thumb))
                        .placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg"))
                        .into(guanggao);
                // The listener closes over this reply's list, so each reply replaces the link. A
                // null or empty image_url makes the click do nothing.
                guanggao.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if(lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")){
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
                // Same handling as guangGao1, applied to the second banner.
                final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
                Picasso.with(context)
                        .load(gRes.valueOf(lbtList.get(0).thumb))
                        .placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg"))
                        .into(guanggao2);
                guanggao2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if(lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")) {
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
        }
        // Runs after every reply, whichever tag it carries, so the refresh header resets as soon
        // as any one request answers.
        refresh_lv.onRefreshComplete();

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

    @Override
    public void onRefresh() {
        // Reruns all the requests; the views update as each reply arrives in onfinish.
        inData(mPosition);
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * 自定义适配器
     */
    class ToolsViewAdapter extends android.widget.BaseAdapter {

        @Override
        public int getCount() {
            // Shows at most six categories. For example, 9 entries give 6 tiles and 4 entries give
            // 4.
            return cateList.size()>5?6:cateList.size();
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
            // A new view is inflated on every call; convertView is not reused.
            View view = View.inflate(context, gRes.getLayoutId("index_tools_item119"), null);

            final TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
            final ImageView img = (ImageView) view.findViewById(gRes.getViewId("img"));
                String thumb =cateList.get(position).thumb;
                // A null or empty thumb shows the "mallquantu3" drawable directly. Any other value
                // is loaded with the same drawable as placeholder and error image.
                if(thumb != null)
                    if(thumb.equals("")){
                        img.setImageResource(gRes.getDrawableId("mallquantu3"));
                    }else{
                        Picasso.with(context)
                                .load(gRes.valueOf(thumb))
                                .placeholder(gRes.getDrawableId("mallquantu3"))
                                .error(gRes.getDrawableId("mallquantu3"))
                                .into(img);

                    }
                else
                    img.setImageResource(gRes.getDrawableId("mallquantu3"));

            name.setText(cateList.get(position).typename);

            return view;
        }
    }


    /**
     * getCount is inherited from MyBaseAdapter over the list given to the constructor, while
     * getView reads rows from the sellBeans field by position.
     */
    class GYAdapter<Q, T> extends MyBaseAdapter<T,Q>{

        /**
         * These fields hold the views of whichever row was built last. They are shared across rows
         * and only meaningful during a getView call.
         */
        private  TextView title,xiangqing,price,address,date,money,pinglun;
        private  LinearLayout qg_ll;
        private ImageView item_img,buy_image,image;
        private String unit;

        public GYAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);

        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context,
                    gRes.getLayoutId("sell_list_gridview_item119"), null);
            qg_ll = (LinearLayout) view.findViewById(gRes.getViewId("qg_ll"));
            buy_image = (ImageView) view.findViewById(gRes.getViewId("buy_image"));
            title = (TextView) view.findViewById(gRes.getViewId("title"));
            xiangqing = (TextView) view.findViewById(gRes.getViewId("xiangqing"));
            price = (TextView) view.findViewById(gRes.getViewId("price"));

            ViewGroup.LayoutParams params = qg_ll.getLayoutParams();
            // The card is screen width minus 100 px. For example, a 1080 px screen gives 980.
            params.width = ScreenUtils.getScreenWidth(context)-100;
            qg_ll.setLayoutParams(params); // 使设置好的布局参数应用到控件qg_ll上

            Picasso.with(context)
                    .load(gRes.valueOf(sellBeans.get(position).thumb))
                    .placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj"))
                    .into(buy_image);
            title.setText(sellBeans.get(position).title);

            // The price is shown exactly as received, with ￥ in front.
            price.setText("￥"+sellBeans.get(position).price);
            xiangqing.setText(sellBeans.get(position).introduce);

            return view;
        }
    }

    /**
     * Keeps the list reference it is given. mallList is replaced on each new reply, so an older
     * adapter keeps its own list.
     */
    class MallListAdapter extends android.widget.BaseAdapter{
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
            View v = View.inflate(context,  gRes.getLayoutId("item_index_goods_list119"), null);

            viewHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
            viewHolder.price = (TextView) v.findViewById(gRes.getViewId("price"));
            viewHolder.title = (TextView) v.findViewById(gRes.getViewId("title"));

            ViewGroup.LayoutParams params = viewHolder.thumb.getLayoutParams();
            // The image height is half the screen width minus 45 px. For example, 1080 gives 495.
            params.height = ScreenUtils.getScreenWidth(context)/2-45;
            viewHolder.thumb.setLayoutParams(params);

            MallBean enterpriseBean = mList.get(position);
            // A null entry leaves an inflated tile with no image or text set.
            if(enterpriseBean != null){
                Picasso.with(context)
                        .load(gRes.valueOf(enterpriseBean.thumb))
                        .placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj"))
                        .into(viewHolder.thumb);
                viewHolder.price.setText(enterpriseBean.price);
                viewHolder.title.setText(enterpriseBean.title);

            }


            return v;
        }
    }

    /**
     * The applicationContext argument is not stored. Inflation, image loading and starting
     * activities all use the outer pager's context.
     */
    class DPAdapter extends android.widget.BaseAdapter {
        private List<EnterpriseBean> mList;

        public DPAdapter(Context applicationContext, List<EnterpriseBean> storeList) {
            this.mList = storeList;

        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            viewHolder viewHolder = new viewHolder();
            View v = View.inflate(context,  gRes.getLayoutId("item_index_store_list119"), null);
            viewHolder.item_gv = (MyGridView) v.findViewById(gRes.getViewId("item_gv"));
            viewHolder.logo = (ImageView) v.findViewById(gRes.getViewId("storeatt_item_img"));
            viewHolder.storeName = (TextView) v.findViewById(gRes.getViewId("store_name"));
            viewHolder.tejia = (TextView) v.findViewById(gRes.getViewId("tejia"));
            viewHolder.address = (TextView) v.findViewById(gRes.getViewId("address"));
            viewHolder.hits = (TextView) v.findViewById(gRes.getViewId("hits"));
            viewHolder.ll = (LinearLayout) v.findViewById(gRes.getViewId("ll"));


            // The first row gets a different background drawable from every row after it.
            if(position == 0){
                viewHolder.ll.setBackgroundResource(gRes.getDrawableId("drawpict_white_bottom_10"));
            }else{
                viewHolder.ll.setBackgroundResource(gRes.getDrawableId("drawpict_white_10"));
            }

            EnterpriseBean enterpriseBean = mList.get(position);
            if(enterpriseBean != null){
                Picasso.with(context)
                        .load(gRes.valueOf(enterpriseBean.thumb))
                        .placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj"))
                        .into(viewHolder.logo);
                viewHolder.storeName.setText(enterpriseBean.company);
                viewHolder.tejia.setText(enterpriseBean.new_title);
                List<StoreAttImglistBean> mall_thumb = new ArrayList<>();
                // Builds exactly four cells whenever mall_thumb is not null. With five or more
                // entries it takes the first four; with fewer it pads with cells whose thumb and
                // price are empty. For example, 7 entries give 4 real cells, and 2 entries give 2
                // real cells plus 2 blank ones. A null mall_thumb leaves the list empty, so the
                // grid shows no cells.
                if(enterpriseBean.mall_thumb != null && enterpriseBean.mall_thumb.size() >=5){
                    StoreAttImglistBean mThumb1 = new StoreAttImglistBean();
                    mThumb1.thumb = enterpriseBean.mall_thumb.get(0).thumb;
                    mThumb1.price = enterpriseBean.mall_thumb.get(0).price;
                    StoreAttImglistBean mThumb2 = new StoreAttImglistBean();
                    mThumb2.thumb = enterpriseBean.mall_thumb.get(1).thumb;
                    mThumb2.price = enterpriseBean.mall_thumb.get(1).price;
                    StoreAttImglistBean mThumb3 = new StoreAttImglistBean();
                    mThumb3.thumb = enterpriseBean.mall_thumb.get(2).thumb;
                    mThumb3.price = enterpriseBean.mall_thumb.get(2).price;
                    StoreAttImglistBean mThumb4 = new StoreAttImglistBean();
                    mThumb4.thumb = enterpriseBean.mall_thumb.get(3).thumb;
                    mThumb4.price = enterpriseBean.mall_thumb.get(3).price;
                    mall_thumb.add(mThumb1);
                    mall_thumb.add(mThumb2);
                    mall_thumb.add(mThumb3);
                    mall_thumb.add(mThumb4);
                }else if(enterpriseBean.mall_thumb != null && enterpriseBean.mall_thumb.size() == 4){
                    StoreAttImglistBean mThumb1 = new StoreAttImglistBean();
                    mThumb1.thumb = enterpriseBean.mall_thumb.get(0).thumb;
                    mThumb1.price = enterpriseBean.mall_thumb.get(0).price;
                    StoreAttImglistBean mThumb2 = new StoreAttImglistBean();
                    mThumb2.thumb = enterpriseBean.mall_thumb.get(1).thumb;
                    mThumb2.price = enterpriseBean.mall_thumb.get(1).price;
                    StoreAttImglistBean mThumb3 = new StoreAttImglistBean();
                    mThumb3.thumb = enterpriseBean.mall_thumb.get(2).thumb;
                    mThumb3.price = enterpriseBean.mall_thumb.get(2).price;
                    StoreAttImglistBean mThumb4 = new StoreAttImglistBean();
                    mThumb4.thumb = enterpriseBean.mall_thumb.get(3).thumb;
                    mThumb4.price = enterpriseBean.mall_thumb.get(3).price;
                    mall_thumb.add(mThumb1);
                    mall_thumb.add(mThumb2);
                    mall_thumb.add(mThumb3);
                    mall_thumb.add(mThumb4);
                }else if(enterpriseBean.mall_thumb != null && enterpriseBean.mall_thumb.size() == 3){
                    StoreAttImglistBean mThumb1 = new StoreAttImglistBean();
                    mThumb1.thumb = enterpriseBean.mall_thumb.get(0).thumb;
                    mThumb1.price = enterpriseBean.mall_thumb.get(0).price;
                    StoreAttImglistBean mThumb2 = new StoreAttImglistBean();
                    mThumb2.thumb = enterpriseBean.mall_thumb.get(1).thumb;
                    mThumb2.price = enterpriseBean.mall_thumb.get(1).price;
                    StoreAttImglistBean mThumb3 = new StoreAttImglistBean();
                    mThumb3.thumb = enterpriseBean.mall_thumb.get(2).thumb;
                    mThumb3.price = enterpriseBean.mall_thumb.get(2).price;
                    StoreAttImglistBean mThumb4 = new StoreAttImglistBean();
                    mThumb4.thumb = "";
                    mThumb4.price = "";
                    mall_thumb.add(mThumb1);
                    mall_thumb.add(mThumb2);
                    mall_thumb.add(mThumb3);
                    mall_thumb.add(mThumb4);
                }else if(enterpriseBean.mall_thumb != null && enterpriseBean.mall_thumb.size() == 2){
                    StoreAttImglistBean mThumb1 = new StoreAttImglistBean();
                    mThumb1.thumb = enterpriseBean.mall_thumb.get(0).thumb;
                    mThumb1.price = enterpriseBean.mall_thumb.get(0).price;
                    StoreAttImglistBean mThumb2 = new StoreAttImglistBean();
                    mThumb2.thumb = enterpriseBean.mall_thumb.get(1).thumb;
                    mThumb2.price = enterpriseBean.mall_thumb.get(1).price;
                    StoreAttImglistBean mThumb3 = new StoreAttImglistBean();
                    mThumb3.thumb = "";
                    mThumb3.price = "";
                    StoreAttImglistBean mThumb4 = new StoreAttImglistBean();
                    mThumb4.thumb = "";
                    mThumb4.price = "";
                    mall_thumb.add(mThumb1);
                    mall_thumb.add(mThumb2);
                    mall_thumb.add(mThumb3);
                    mall_thumb.add(mThumb4);
                }else if(enterpriseBean.mall_thumb != null && enterpriseBean.mall_thumb.size() == 1){
                    StoreAttImglistBean mThumb1 = new StoreAttImglistBean();
                    mThumb1.thumb = enterpriseBean.mall_thumb.get(0).thumb;
                    mThumb1.price = enterpriseBean.mall_thumb.get(0).price;
                    StoreAttImglistBean mThumb2 = new StoreAttImglistBean();
                    mThumb2.thumb = "";
                    mThumb2.price = "";
                    StoreAttImglistBean mThumb3 = new StoreAttImglistBean();
                    mThumb3.thumb = "";
                    mThumb3.price = "";
                    StoreAttImglistBean mThumb4 = new StoreAttImglistBean();
                    mThumb4.thumb = "";
                    mThumb4.price = "";
                    mall_thumb.add(mThumb1);
                    mall_thumb.add(mThumb2);
                    mall_thumb.add(mThumb3);
                    mall_thumb.add(mThumb4);
                }else if(enterpriseBean.mall_thumb != null && enterpriseBean.mall_thumb.size() == 0){
                    StoreAttImglistBean mThumb1 = new StoreAttImglistBean();
                    mThumb1.thumb = "";
                    mThumb1.price = "";
                    StoreAttImglistBean mThumb2 = new StoreAttImglistBean();
                    mThumb2.thumb = "";
                    mThumb2.price = "";
                    StoreAttImglistBean mThumb3 = new StoreAttImglistBean();
                    mThumb3.thumb = "";
                    mThumb3.price = "";
                    StoreAttImglistBean mThumb4 = new StoreAttImglistBean();
                    mThumb4.thumb = "";
                    mThumb4.price = "";
                    mall_thumb.add(mThumb1);
                    mall_thumb.add(mThumb2);
                    mall_thumb.add(mThumb3);
                    mall_thumb.add(mThumb4);
                }
                // Logs the row position and the cell count at error level on every bind.
                Log.e("info","pos==="+position+"size===="+mall_thumb.size());

                // Each row gets its own adapter over its four cells.
                MyhorListAdapter myhorListAdapter = new MyhorListAdapter(mall_thumb);
                viewHolder.item_gv.setAdapter(myhorListAdapter);
            }


            // Both the row and any of its cells open the same store, using this row's userid; the
            // cell index pos is not used.
            viewHolder.ll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, EnterpriseShow.class);
                    intent.putExtra("id", mList.get(position).userid);
                    context.startActivity(intent);
                }
            });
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
     * Grid of product cells for one store row. It keeps the list built in DPAdapter, which
     * normally holds four cells.
     */
    class MyhorListAdapter extends android.widget.BaseAdapter {
        List<StoreAttImglistBean> mall_thumb ;
        public MyhorListAdapter(List<StoreAttImglistBean> mallThumbs) {
            this.mall_thumb = mallThumbs;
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
            View inflate = View.inflate(context,gRes.getLayoutId("item_img_list119"), null);
            ImageView item_img = (ImageView) inflate.findViewById(gRes.getViewId("item_img"));
            TextView price = (TextView) inflate.findViewById(gRes.getViewId("price"));
            ViewGroup.LayoutParams layoutParams = item_img.getLayoutParams();
            // Each image is a square of a quarter of the screen width minus 20 px. For example,
            // 1080 gives 250.
            layoutParams.width=ScreenUtils.getScreenWidth(context)/4-20;
            layoutParams.height=ScreenUtils.getScreenWidth(context)/4-20;
            item_img.setLayoutParams(layoutParams);
            // An empty price, as in the blank padding cells, leaves the price label unset.
            if(!mall_thumb.get(position).price.equals(""))
                price.setText("￥" + mall_thumb.get(position).price);
            Picasso.with(context).load(gRes.valueOf(mall_thumb.get(position).thumb))
                    .placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(item_img);

            return inflate;
        }
    }

    /**
     * Page adapter for a list of image pages. Each page shows one entry's thumb.
     */
    private class MyAdapter extends PagerAdapter {

        private Context mContext;
        private List<Def1LbtBean> lbtList;
        private ArrayList<View> mAdView = new ArrayList<View>();


        public MyAdapter(Context context, List<Def1LbtBean> lbt) {
            this.mContext = context;
            this.lbtList = lbt;

        }


        @Override
        public int getCount() {
            return lbtList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as its key, so a plain identity
            // comparison is enough.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String imageUrl = lbtList.get(position).getThumb();
            View view = null;
            view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
            ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                }
            });
            Picasso.with(context)
                    .load(gRes.valueOf(imageUrl))
                    .placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj"))
                    .into(imageView);
            // mAdView keeps every page view ever created; destroyItem does not remove views from
            // it.
            mAdView.add(view);
            // The adapter must add the page to the container itself, then return that same view as
            // the page key.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //不要在这里调用removeView
        }
    }

    /**
     * Plain holder for looked-up views. A new one is made on each getView and never stored as a
     * view tag, so it only groups the lookups for one bind.
     */
    public class viewHolder {
        public ImageView thumb,logo,cart_iv,store_img,goods_img;
        public TextView price,ind,storeName, fans,yishou,zxzx,address,tejia,hits,dianzan,update;
        TextView time,pinglun,title,author;
        ImageView image;
        public LinearLayout ll;
        public MyGridView item_gv;
        public HorizontalListView horizon_list;
    }

    /**
     * News row adapter. Like GYAdapter, it inherits getCount from MyBaseAdapter but reads row data
     * from the artiList field.
     */
    class GridViewAdapter<Q, T> extends MyBaseAdapter<T,Q>{

        private  TextView title,body,time,toutiao,zhiding,yuedu,mouth,day,pinglun,author;
        private ImageView image,image1;
        private RelativeLayout ll;

        public GridViewAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context,
                    gRes.getLayoutId("zx_gridview_item119"), null);
            title = (TextView) view.findViewById(gRes.getViewId("title"));
            body = (TextView) view.findViewById(gRes.getViewId("body"));
            time = (TextView) view.findViewById(gRes.getViewId("time"));
            yuedu = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
            ll = (RelativeLayout) view.findViewById(gRes.getViewId("ll"));
            // The last row gets a different background drawable from the rows above it.
            if(position == artiList.size()-1){
                ll.setBackgroundResource(gRes.getDrawableId("drawpict_gray_bottom_10"));
            }else{
                ll.setBackgroundResource(gRes.getDrawableId("drawpict_gray_bottom_10_1"));
            }

            title.setText(artiList.get(position).title);
            body.setText(artiList.get(position).introduce);
            // Shows the comment count followed by the 评论 label.
            yuedu.setText(artiList.get(position).comment + "评论");

            String addtime = artiList.get(position).addtime;

            SimpleDateFormat format6 = new SimpleDateFormat("yyyy-MM-dd");
            // addtime is a decimal count of seconds, multiplied by 1000 to get milliseconds. For
            // example, 86400 becomes 86,400,000 ms, one day after the epoch. Any text that is not
            // a number makes parseLong throw out of getView. The date is formatted in the device's
            // default time zone.
            Date dt6 = new Date(Long.parseLong(addtime) * 1000);
            String time = format6.format(dt6);
            this.time.setText(time);

            return view;
        }
    }
}
