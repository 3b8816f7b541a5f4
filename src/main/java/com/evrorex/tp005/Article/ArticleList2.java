/*
 * Shows an article list screen with four parts: a banner header, a horizontal category bar, a
 * filter popup, and a pull-to-refresh list. The refresh list's only visible content is a nested
 * article list inside its header view. Each load builds RequestParams and passes them to setRequst
 * with a tag, and onfinish branches on that tag ("lbt", "zxcate", "list1" or "more") to parse JSON
 * with fastjson and rebind adapters. Category, keyword and page live in fields shared by the click
 * handlers, request builders and adapters, so every page-1 load sends whatever mCatid and keyword
 * hold at that moment.
 */
package com.evrorex.tp005.Article;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.ScreenUtils;
import com.evrorex.tp005.view.FixedSpeedScroller;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.MyListView;
import com.evrorex.tp005.view.RefreshListView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Registered as both a LazyViewPager and a ViewPager page-change listener through the same three
 * methods; only onPageSelected does any work, moving the banner title and dot indicator.
 */
public class ArticleList2 extends BaseActivity implements RefreshListView.OnLoadMoreListener, RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener, ViewPager.OnPageChangeListener {
    private ImageView saixuan1;
    private RefreshListView refresh_lv;
    private TextView title;
    private List<CateListBean> cateList;
    private LoopViewPager loopViewPager;
    private LinearLayout ll;
    private ImageButton saixuan, btn_right;
    private ImageView guanggaowei;
    private TextView start;
    private TextView end;
    private int currentItem; //记录当前viewpager的位置。
    private int oldPosition = 0; //记录上一次红点位置。
    private int height, width;
    private View reFview;
    private List<Def1LbtBean> lbtList;
    private List<ArticleListBean> artiList;
    private MyListView defult2List;
    private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
    private PopupWindow window1;
    private HorizontalListView toolsView;
    private ToolsViewAdapter toolsViewAdapter;
    private int i = 0;
    private TextView yes;
    private TextView chongzhi;
    private GridView fenlei;
    private SxGridViewAdapter sxGridViewAdapter;
    private EditText edit;
    /**
     * Highlighted tab in the category bar, read by ToolsViewAdapter; -1 means no tab is drawn bold
     * until the user picks one.
     */
    private int clickindex = -1;
    /**
     * Pending selection inside the filter popup, read by SxGridViewAdapter; it starts at 0, the
     * "全部" entry, and only reaches clickindex when the popup is confirmed.
     */
    private int clickIndex = 0;
    /**
     * Category picked in the popup but not yet applied; it is copied into mCatid only when the
     * user confirms.
     */
    private String catid = "";
    private String keyword = "";
    /**
     * Category sent with every list request; onfinish sets it to the "全部" entry's empty catid once
     * categories load.
     */
    private String mCatid = "";
    /**
     * Last page requested; listRequest resets it to 1 and onLoadMore increments it before asking
     * for the next page.
     */
    private int page = 1;
    private ArrayList<String> imageUris;
    private SharedPreferences sp;

    @Override
    protected void setContentView() {
        // Only opens the private "zancai" preferences here; the layout itself is attached later in
        // initView through setContentView(view).
        sp = getSharedPreferences("zancai", MODE_PRIVATE);
    }

    @Override
    public void initView() {
        // The screen width read here sizes the filter popup later.
        WindowManager wm = getWindowManager();
        height = wm.getDefaultDisplay().getHeight();
        width = wm.getDefaultDisplay().getWidth();
        View view = View.inflate(context, gRes.getLayoutId("defult15"), null);
        setContentView(view);
        refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
        saixuan = (ImageButton) view.findViewById(gRes.getViewId("btn_left"));
        btn_right = (ImageButton) view.findViewById(gRes.getViewId("btn_right"));
        // The header holds the banner pager, its dots, the ad image and the nested article list,
        // so every scrolling row actually lives inside this one header of refresh_lv.
        reFview = View.inflate(context, gRes.getLayoutId("pager_defult15"), null);
        refresh_lv.addHeaderView(reFview);
        refresh_lv.setOnLoadListener(this);
        toolsView = (HorizontalListView) view.findViewById(gRes.getViewId("tools_view2"));
        defult2List = (MyListView) reFview.findViewById(gRes.getViewId("defult2list"));
        title = (TextView) reFview.findViewById(gRes.getViewId("title"));
        ll = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
        guanggaowei = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
        saixuan1 = (ImageView) view.findViewById(gRes.getViewId("saixuan"));
        // initViews needs reFview already inflated because it looks up the banner pager inside it.
        initViews(reFview);
        initRefresh_lv();

    }

    @Override
    public void initData() {
        lbtRequest();
        // A list of one or fewer entries is fetched again, so a category list holding only the
        // added "全部" entry is requested anew.
        if (cateList == null || cateList.size() <= 1) {
            cateRequest();
        }
        // Skips reloading page 1 when articles are already present, for example when this runs
        // again on an instance that kept its list.
        if (artiList == null || artiList.size() <= 0) {
            listRequest(mCatid);
        }
    }


    //展示筛选PopupWindow
    protected void showPopupw1() {
        // The PopupWindow object is reused between openings, but its content view and listeners
        // are rebuilt on every call.
        if (window1 == null) {
            window1 = new PopupWindow(context);
        }
        // Example: on a 1080 px wide screen the popup is 880 px wide and anchored to the right
        // edge.
        window1.setWidth(width - 200);
        window1.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        window1.setFocusable(true);
        window1.setAnimationStyle(gRes.getStyleId("AnimBottom2"));
        window1.setTouchable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        window1.setBackgroundDrawable(dw);
        // Dims the activity behind the popup; the dismiss listener below restores full opacity.
        backgroundAlpha(0.40f);
        View menuList = View.inflate(context, gRes.getLayoutId("layout_zx_shaixuan"), null);
        edit = (EditText) menuList.findViewById(gRes.getViewId("edit"));
        yes = (TextView) menuList.findViewById(gRes.getViewId("yes"));
        chongzhi = (TextView) menuList.findViewById(gRes.getViewId("chongzhi"));
        fenlei = (GridView) menuList.findViewById(gRes.getViewId("fenlei"));
        // Without loaded categories the grid has no adapter, and the handlers below that touch
        // cateList or sxGridViewAdapter would then fail if reached.
        if (cateList != null && cateList.size() > 0) {
            sxGridViewAdapter = new SxGridViewAdapter(cateList, context);
            fenlei.setAdapter(sxGridViewAdapter);
        }
        fenlei.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Only the pending selection changes here; the list is not reloaded until "yes" is
                // pressed.
                clickIndex = position;
                catid = cateList.get(position).catid;
                sxGridViewAdapter.notifyDataSetChanged();
            }
        });
        chongzhi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Resets to index 0, which is the "全部" entry whose catid is empty, and clears the
                // keyword box.
                clickIndex = 0;
                if (cateList != null && cateList.size() > 0 && sxGridViewAdapter != null) {
                    catid = cateList.get(0).catid;
                    sxGridViewAdapter.notifyDataSetChanged();
                }
                edit.setText("");
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Confirming applies the pending category to the tool bar highlight and scroll
                    // position, then reloads page 1 with the typed keyword. The popup is dismissed
                    // even if this throws.
                    clickindex = clickIndex;
                    if (toolsViewAdapter != null) {
                        toolsViewAdapter.notifyDataSetChanged();
                        toolsView.setSelection(clickindex);
                    }
                    keyword = edit.getText().toString();
                    // mCatid is overwritten only on confirm, so closing the popup any other way
                    // discards the pending catid.
                    mCatid = catid;
                    if (keyword != null) {
                        listRequest(mCatid);
                    } else {
                        listRequest(mCatid);
                    }
                    window1.dismiss();
                } catch (Exception e) {
                    window1.dismiss();
                    e.printStackTrace();
                }
            }
        });
        window1.setContentView(menuList);
        window1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Gravity.RIGHT with zero offsets pins the popup to the right side, relative to the window
        // that holds refresh_lv.
        window1.showAtLocation(refresh_lv, Gravity.RIGHT,
                0, 0);
    }

    private void initRefresh_lv() {
        // The adapter reports zero rows, so refresh_lv shows only its header view and supplies
        // just the pull-to-refresh and load-more behaviour around the nested list.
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
    }

    public class viewHolder {
        ImageView image;
        TextView title;
        TextView author;
        TextView time;
        TextView pinglun;
    }

    /**
     * 自定义适配器
     */
    class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
        /**
         * These view fields are overwritten on every getView call and hold only the most recently
         * built row.
         */
        private ImageView image1;
        private ImageView image;
        private TextView zhiding;
        private TextView title;
        private TextView body;
        private TextView author;
        private TextView time;
        private TextView pinglun;
        private LinearLayout ll;

        public GridViewAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
        }

        @SuppressLint({"SimpleDateFormat", "NewApi"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on each call and convertView is ignored, so each row is built
            // from scratch.
            View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item1"), null);
            image1 = (ImageView) view.findViewById(gRes.getViewId("img1"));
            image = (ImageView) view.findViewById(gRes.getViewId("img"));
            zhiding = (TextView) view.findViewById(gRes.getViewId("zhiding"));
            ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
            title = (TextView) view.findViewById(gRes.getViewId("title"));
            body = (TextView) view.findViewById(gRes.getViewId("body"));
            author = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
            time = (TextView) view.findViewById(gRes.getViewId("time"));
            pinglun = (TextView) view.findViewById(gRes.getViewId("pinglun"));
            // Rows are read by position from the activity's artiList rather than from the list
            // given to the constructor; at the point where onfinish creates this adapter both are
            // the same list object.
            pinglun.setText(artiList.get(position).comment + "条评论");
            //是否置顶文章处理
            if (artiList.get(position).top.equals("1")) {
                zhiding.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
                if (artiList.get(position).thumb == null || artiList.get(position).thumb.equals("")) {
                    image1.setVisibility(View.GONE);
                } else {
                    image1.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(gRes.valueOf(artiList.get(position).thumb))
                            .placeholder(gRes.getDrawableId("defaultbj"))
                            .error(gRes.getDrawableId(("defaultbj")))
                            .into(image1);
                }
            } else {
                zhiding.setVisibility(View.GONE);
                image1.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
                if (artiList.get(position).thumb == null || artiList.get(position).thumb.equals("")) {
                    ll.setVisibility(View.GONE);
                } else {
                    Picasso.with(context).load(gRes.valueOf(artiList.get(position).thumb))
                            .placeholder(gRes.getDrawableId("defaultbj"))
                            .error(gRes.getDrawableId(("defaultbj")))
                            .into(image);
                    ll.setVisibility(View.VISIBLE);
                }
            }
            title.setText(artiList.get(position).title);
            body.setText(artiList.get(position).introduce);
            author.setText(artiList.get(position).copyfrom);
            String addtime = artiList.get(position).addtime;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // addtime is seconds since the epoch; for example "1500000000" becomes 1500000000000
            // ms before formatting as yyyy-MM-dd.
            Date date = new Date(Long.parseLong(addtime) * 1000);
            String date2 = sdf.format(date);
            time.setText(date2);
            return view;
        }

    }

    /**
     * 自定义Viewpager适配器
     */
    private class MyAdapter extends PagerAdapter {
        /**
         * Keeps every page view this adapter has created.
         */
        private ArrayList<View> mAdView = new ArrayList<>();
        private Context mContext;
        private List<Def1LbtBean> lbtList;

        public MyAdapter(Context context, List<Def1LbtBean> lbtList) {
            mContext = context;
            this.lbtList = lbtList;
        }

        @Override
        public int getCount() {
            // One page per banner entry; the count comes from the list passed in, not from the
            // activity's lbtList field.
            return lbtList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            String imageUrl = lbtList.get(position).getThumb();
            // Each banner page inflates header_viewpager and loads its thumb with Picasso, falling
            // back to defaultbj while loading or on error.
            View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
            ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            Picasso.with(context).load(gRes.valueOf(imageUrl))
                    .placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId(("defaultbj")))
                    .into(imageView);
            mAdView.add(view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * 利用反射，重新设置ScrollDuration的值。
     */
    private void setViewPagerScrollSpeed() {
        try {
            // Replaces ViewPager's private mScroller with a FixedSpeedScroller so page changes
            // animate over that scroller's duration. If the field is absent or loopViewPager is
            // not a ViewPager, the exception is swallowed and the default scroller stays.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(
                    loopViewPager.getContext());
            mScroller.set(loopViewPager, scroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

    private void initViews(View view) {
        imageUris = new ArrayList<>();
        loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) loopViewPager
                .getLayoutParams();
        // The banner is a fixed fraction of the screen height; for example 1920 / 3.15 = 609.5,
        // truncated to 609 px.
        linearParams.height = (int) (ScreenUtils.getScreenHeight(context) / 3.15f);
        loopViewPager.setLayoutParams(linearParams);
        // 当前页左右各缓存2页
        loopViewPager.setOffscreenPageLimit(2);
        // 边界缓存
        loopViewPager.setBoundaryCaching(true);
        // 监听滚动
        loopViewPager.setOnPageChangeListener(this);
        setViewPagerScrollSpeed();  //设置轮播图的滑动时间
    }

    private void lbtRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        // Banner and ad data come from the "ad_app" action; the response is handled under the
        // "lbt" tag.
        params.put("itemid", "13");
        setRequst(params, "lbt");
    }

    private void listRequest(String catid) {
        // Every first-page load resets paging, so a later load-more asks for page 2 whatever was
        // loaded before.
        page = 1;
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "21");
        params.put("page", "1");
        params.put("catid", catid);
        params.put("kw", keyword);
        // Sorts top articles first and then by add time, both descending, ten items per page.
        params.put("ordertype", "top|addtime");
        params.put("orderby", "desc|desc");
        params.put("pagenum", "10");
        setRequst(params, "list1");
    }

    /*
    * 上拉加载更多列表数据
    * */
    private void listMoreRequest(String catid, String page) {
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "21");
        params.put("page", page);
        params.put("catid", catid);
        params.put("kw", keyword);
        params.put("pagenum", "10");
        params.put("ordertype", "top|addtime");
        params.put("orderby", "desc|desc");
        setRequst(params, "more");
    }

    private void cateRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "column");
        params.put("mid", "21");
        params.put("ctype", "3");
        setRequst(params, "zxcate");
    }

    @Override
    protected void onfinish(String content, String threadName) {
        // Re-registers the load-more listener on every response, whatever its tag.
        refresh_lv.setOnLoadListener(this);
        if (threadName.equals("lbt")) {
            lbtList = JSON.parseArray(content, Def1LbtBean.class);
            try {
                // Only the first banner entry feeds the ad image; an empty or null list throws
                // inside the try, the exception is printed, and the image keeps no click handler.
                Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb))
                        .placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg"))
                        .into(guanggaowei);
                guanggaowei.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // An empty image_url leaves the tap inert; otherwise the URL and title
                        // open in WebViewActivty.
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
        } else if (threadName.equals("zxcate")) {
            cateList = JSON.parseArray(content, CateListBean.class);
            if (cateList != null && cateList.size() > 0) {
                // Prepends a synthetic "全部" entry with an empty catid, so index 0 always means all
                // categories, and the tab bar and popup grid both rely on that.
                CateListBean listBean = new CateListBean();
                listBean.catname = "全部";
                listBean.catid = "";
                cateList.add(0, listBean);
                mCatid = cateList.get(0).catid;
                toolsViewAdapter = new ToolsViewAdapter(cateList, context);
                toolsView.setAdapter(toolsViewAdapter);
            }
        } else if (threadName.equals("list1")) {
            if (artiList != null) {
                // Empties the previous list object, which an adapter from an earlier load may
                // still be bound to, before the freshly parsed list replaces it.
                artiList.clear();
            }
            artiList = JSON.parseArray(content, ArticleListBean.class);
            if (artiList != null && artiList.size() > 0) {
                gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(artiList, context);
                defult2List.setAdapter(gridViewAdapter);
                // A first page shorter than 10 means there is nothing more to fetch, so load-more
                // is turned off; a full page of 10 leaves it as it was.
                if (artiList.size() < 10) {
                    refresh_lv.onLoadMoreComplete();
                    refresh_lv.setCanLoadMore(false);
                }
            } else {
                // On an empty result a new adapter is not built, so the old adapter is refreshed
                // against the list cleared above and shows no rows.
                alertToast("抱歉，暂无相关数据");
                if (gridViewAdapter != null) {
                    gridViewAdapter.notifyDataSetChanged();
                }
                refresh_lv.onLoadMoreComplete();
                refresh_lv.setCanLoadMore(false);
            }
        } else if (threadName.equals("more")) {
            List<ArticleListBean> moreList = JSON.parseArray(content, ArticleListBean.class);
            if (moreList == null) {
                moreList = new ArrayList<>();
            }
            // Example: 7 items returned are still appended but disable further loading; 0 items
            // also shows the "no data" toast.
            if (moreList.size() != 10) {
                if (moreList.size() == 0) {
                    alertToast("抱歉，暂无相关数据");
                    refresh_lv.setCanLoadMore(false);
                } else {
                    refresh_lv.setCanLoadMore(false);
                }
            }
            for (ArticleListBean articleListBean : moreList) {
                // Appends into the same artiList that GridViewAdapter reads, so
                // notifyDataSetChanged is enough to show the new rows.
                artiList.add(articleListBean);
            }
            if (gridViewAdapter != null) {
                gridViewAdapter.notifyDataSetChanged();
            }
            refresh_lv.onLoadMoreComplete();
        }
        // Runs after every response so a pull-to-refresh spinner always stops, even for banner and
        // category replies.
        refresh_lv.onRefreshComplete();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position indexes lbtList and the children of ll directly, so there must be one dot view
        // per banner entry.
        title.setText(lbtList.get(position).title);
        // Resets the previous dot before marking the new one; oldPosition starts at 0, so the
        // first dot counts as the initially selected one.
        ll.getChildAt(oldPosition).setBackgroundResource(gRes.getDrawableId("btn"));
        ll.getChildAt(position).setBackgroundResource(gRes.getDrawableId("btn_cur"));
        currentItem = position;
        oldPosition = position;

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Pull-to-refresh reloads page 1 with the current category and keyword.
     */
    public void onRefresh() {
        listRequest(mCatid);
    }

    public void onLoadMore() {
        // page is bumped before the request, so the first load-more asks for page 2.
        page++;
        listMoreRequest(mCatid, page + "");
    }


    /**
     * 事件监听
     */
    @Override
    protected void setOnClickListener() {
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right-hand button opens Center_Index.
                Intent intent = new Intent(context, Center_Index.class);
                context.startActivity(intent);
            }
        });
        saixuan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPopupw1();
            }
        });
        // Picking a tab applies its category right away, clears any keyword typed in the popup,
        // and reloads page 1.
        toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                clickindex = position;
                // Tab positions match cateList indexes because ToolsViewAdapter is built on that
                // same list, with "全部" at index 0.
                mCatid = cateList.get(position).catid;
                keyword = "";
                listRequest(mCatid);
                toolsViewAdapter.notifyDataSetChanged();

            }
        });
        defult2List.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                try {
                    // defult2List sits inside the header and has no header rows of its own, so
                    // position maps straight onto artiList.
                    Intent intent = new Intent(context, ArticleShow.class);
                    intent.putExtra("id", artiList.get(position).itemid);
                    // The detail page is always given the catid at index 0, the "全部" entry,
                    // whichever tab is selected, or an empty catid while categories are not yet
                    // loaded. Any other failure is swallowed and nothing opens.
                    intent.putExtra("catid", cateList != null && cateList.size() > 0 ? cateList.get(0).catid : "");
                    context.startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 分类栏适配器
     */
    class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {

        public ToolsViewAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
        }

        private TextPaint tp;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, gRes.getLayoutId("defult2_tools_listview_item"), null);
            LinearLayout rl = (LinearLayout) view.findViewById(gRes.getViewId("rl"));
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) rl.getLayoutParams();
            // Each tab is a quarter of the screen width after 120 px are taken off; for example
            // (1080 - 120) / 4 = 240 px.
            layoutParams1.width = (ScreenUtils.getScreenWidth(context) - 120) / 4;
            TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
            // The highlighted tab is drawn black with fake-bold text and all others grey; bold is
            // reset explicitly in both branches because the TextPaint carries its flag.
            if (clickindex == position) {
                name.setTextColor(Color.BLACK);
                tp = name.getPaint();
                tp.setFakeBoldText(true);
            } else {
                tp = name.getPaint();
                name.setTextColor(Color.GRAY);

                tp.setFakeBoldText(false);
            }
            // Labels come from the activity's cateList, the same list this adapter was given in
            // onfinish.
            name.setText(cateList.get(position).catname);
            return view;
        }
    }

    /**
     * 筛选适配器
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
            tv.setText(cateList.get(position).catname);
            // Marks the popup's pending choice with a border, a visible check image and red text;
            // unselected cells use the shaixuan_drawpict background and #999999 text.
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

}
