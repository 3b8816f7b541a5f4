/*
 * Shows a scrolling brand listing. A header holds an ad image, a pager with indicator dots, a
 * horizontal category strip and an inner list of brand entries, and it sits inside a
 * pull-to-refresh list whose own adapter is empty. Each request is built as RequestParams and sent
 * through setRequst with a tag; the reply comes back to onfinish, which uses that tag to fill the
 * shared lists and rebuild or refresh the adapters. Replies tagged "list1" replace the entries,
 * and replies tagged "more" append to them, with page counting the pages fetched. The filter popup
 * reads the category, city and type lists that initData loads, so it needs those replies to have
 * arrived first.
 */
package com.evrorex.tp005.brand;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.Gravity;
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
import com.evrorex.tp005.domain.SettingBean;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.ScreenUtils;
import com.evrorex.tp005.view.FixedSpeedScroller;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.MyListView;
import com.evrorex.tp005.view.RefreshListView;
import com.qualevik.templte.R;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BrandList2 extends BaseActivity implements RefreshListView.OnRefreshListener,
        LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {
    /**
     * 顶部
     */
    private View view;
    private ImageButton btn_right;
    /**
     * Outer pull-to-refresh list; its adapter has no rows, so everything shown is the header
     * reFview.
     */
    private RefreshListView refresh_lv;
    private ImageButton fabu;

    /**
     * 刷新头部轮播图
     */
    private View reFview;
    /**
     * 图片轮播
     */

    private ArrayList<String> imageUris;
    private LoopViewPager loopViewPager;
    private TextView title;
    private ImageView guanggaowei;
    private int i = 0;
    private LinearLayout ll;

    /**
     * Last selected pager page, set together with oldPosition in onPageSelected.
     */
    private int currentItem;

    /**
     * Page whose indicator dot is highlighted now; onPageSelected switches this dot back to the
     * plain drawable before highlighting the new one.
     */
    private int oldPosition;
    /**
     * Last page requested: reset to 1 on refresh or on a category change, and incremented before
     * each load-more request.
     */
    private int page = 1;
    /**
     * Current brand entries. Replies tagged list1 replace this list and replies tagged more append
     * to it. GridViewAdapter and the inner list's click handler read it by position.
     */
    private List<BrandBean> artiList;
    /**
     * Categories feed both the horizontal strip and the popup's category grid.
     */
    private List<CateListBean> cateList;
    private List<SettingBean> leixingList;
    private List<SettingBean> brandList;
    private List<Def1LbtBean> lbtList;
    /**
     * Filled only by the city reply; the popup reads it.
     */
    private List<CateListBean> cityList;
    private GridViewAdapter<Object, BrandBean> gridViewAdapter;
    private ToolsViewAdapter toolsViewAdapter;
    private HorizontalListView toolsView;
    private MyListView defult2List;
    /**
     * Category chosen in the filter popup, kept apart from mCatid, which refresh and load-more
     * use.
     */
    private String catid2 = "";


    /**
     * Builds and shows the right-side filter popup. The window object is reused across calls, but
     * its content view and grid adapters are rebuilt each time from the current lists.
     */
    protected void showPopupw1() {
        if (window1 == null) {
            window1 = new PopupWindow(context);
        }

        //设置弹窗窗体的宽度和高度
        window1.setWidth((width - 200));
        window1.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        //设置弹窗窗体是否可点击
        window1.setFocusable(true);
        window1.setAnimationStyle(R.style.AnimBottom2);
        window1.setTouchable(true);//是否可点击
        // 0x000000 has zero alpha, so this background is fully transparent.
        ColorDrawable dw = new ColorDrawable(0x000000);
        window1.setBackgroundDrawable(dw);
        // Dims the activity behind the popup; the dismiss listener below sets it back to 1.
        backgroundAlpha(0.4f);
        View menuList = View.inflate(context,
                gRes.getLayoutId("layout_buy_shaixuan"), null);
        edit = (EditText) menuList.findViewById(gRes.getViewId("edit"));
        yes = (TextView) menuList.findViewById(gRes.getViewId("yes"));
        chongzhi = (TextView) menuList.findViewById(gRes.getViewId("chongzhi"));
        GridView fenlei = (GridView) menuList.findViewById(gRes.getViewId("fenlei"));
        GridView shenfen = (GridView) menuList.findViewById(gRes.getViewId("shenfen"));
        GridView leixing = (GridView) menuList.findViewById(gRes.getViewId("leixing"));
        GridView view1 = (GridView) menuList.findViewById(gRes.getViewId("brand"));

        // All three lists must already be loaded and must hold the saved indexes, because they are
        // read here before the null checks below. These lines restore the ids of the previous
        // selections, so an untouched popup reapplies them.
        cityId = cityList.get(clickcityIndex).areaid;
        leixingId = leixingList.get(clickleixingIndex).id;
        catid2 = cateList.get(clickIndex).catid;

        if (cateList != null && cateList.size() > 0) {
            sxGridViewAdapter = new SxGridViewAdapter<>(cateList, context);
            fenlei.setAdapter(sxGridViewAdapter);//分类
        }
        if (cityList != null && cityList.size() > 0) {
            sxCityGridViewAdapter = new SxCityGridViewAdapter<>(cityList, context);
            shenfen.setAdapter(sxCityGridViewAdapter);//城市
        }
        if (leixingList != null && leixingList.size() > 0) {
            sxLeixingGridViewAdapter = new SxLeixingGridViewAdapter<>(leixingList, context);
            leixing.setAdapter(sxLeixingGridViewAdapter);//类型
        }

        // Each grid click stores the index that its adapter compares against to draw the
        // highlight, plus the matching id, then redraws that grid. Nothing is sent until yes is
        // pressed.
        fenlei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                clickIndex = arg2;
                catid2 = cateList.get(arg2).catid;
                sxGridViewAdapter.notifyDataSetChanged();
            }
        });
        shenfen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                clickcityIndex = arg2;
                cityId = cityList.get(arg2).areaid;
                sxCityGridViewAdapter.notifyDataSetChanged();
            }
        });
        leixing.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                clickleixingIndex = arg2;
                leixingId = leixingList.get(arg2).id;
                sxLeixingGridViewAdapter.notifyDataSetChanged();
            }
        });
        // Reset puts every selection, brand included, back on the first entry and clears the
        // keyword, but sends no request.
        chongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickIndex = 0;
                clickcityIndex = 0;
                clickleixingIndex = 0;
                clickbrandIndex = 0;

                cityId = cityList.get(clickcityIndex).areaid;
                leixingId = leixingList.get(clickleixingIndex).id;
                catid2 = cateList.get(clickIndex).catid;
                sxGridViewAdapter.notifyDataSetChanged();
                sxCityGridViewAdapter.notifyDataSetChanged();
                sxLeixingGridViewAdapter.notifyDataSetChanged();

                edit.setText("");
            }
        });
        // Applies the filters as a fresh first-page list1 request with an empty brand id; the
        // popup closes whether or not the request throws.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String string = edit.getText().toString();
                    if (string != null) {
                        listRequest(catid2, string, cityId, leixingId, "");
                    } else {
                        listRequest(catid2, "");
                    }
                    window1.dismiss();
                } catch (Exception e) {
                    window1.dismiss();
                    e.printStackTrace();
                }
            }
        });


        //设置弹窗内容
        window1.setContentView(menuList);
        //弹窗的关闭事件
        window1.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        //窗体的显示
        window1.showAtLocation(refresh_lv,
                Gravity.RIGHT, 0, 0);

    }

    /**
     * Gives the outer list an adapter with zero rows, so it shows only the header added in
     * initView, along with its pull-to-refresh and load-more behaviour.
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
    }

    /**
     * Uses reflection to replace ViewPager's private mScroller field with a FixedSpeedScroller, so
     * page changes animate at that scroller's pace. If the field is missing or inaccessible, the
     * exceptions are dropped and the default scroller stays.
     */
    private void setViewPagerScrollSpeed() {
        try {
            Field mScroller;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(loopViewPager.getContext());
            mScroller.set(loopViewPager, scroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

    private void initViews(View view) {
        imageUris = new ArrayList<>();
        // 设置图片轮播；
        loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) loopViewPager.getLayoutParams();
        // The pager is a third of the screen height, so a 1920-pixel screen gives 640. The cast
        // assumes the pager sits in a RelativeLayout.
        linearParams.height = (int) ((float) ScreenUtils.getScreenHeight(context) / 3);
        loopViewPager.setLayoutParams(linearParams);
        // Keeps two pages on each side of the current one alive.
        loopViewPager.setOffscreenPageLimit(2);// 设置缓存的页面数量
        loopViewPager.setBoundaryCaching(true);
        loopViewPager.setOnPageChangeListener(this);
        setViewPagerScrollSpeed();
    }

    /**
     * 滚动轮播图片网络数据获取
     */
    private void lbtRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "23");
        setRequst(params, "lbt");
    }

    /**
     * 列表请求
     */
    private void listRequest(String catid, String keyword) {
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "13");
        params.put("page", "1");
        params.put("catid", catid);
        params.put("kw", keyword);
        params.put("ordertype", "addtime");
        params.put("orderby", "desc");
        params.put("pagenum", "10");
        params.put("msgtypeid", "3");
        setRequst(params, "list1");
    }

    /**
     * The same first-page query plus the area, type and brand ids chosen in the popup.
     */
    private void listRequest(String catid, String keyword, String areaid, String typeid, String brandid) {
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "13");
        params.put("page", "1");
        params.put("catid", catid);
        params.put("kw", keyword);
        params.put("ordertype", "addtime");
        params.put("orderby", "desc");
        params.put("pagenum", "10");
        params.put("msgtypeid", "3");

        params.put("areaid", areaid);
        params.put("typeid", typeid);
        params.put("brandid", brandid);
        setRequst(params, "list1");
    }

    /**
     * Fetches a later page with no keyword or popup filters; the more tag makes onfinish append
     * the results.
     */
    private void listMoreRequest(String catid, String page) {
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "13");
        params.put("page", page);
        params.put("catid", catid);
        params.put("pagenum", "10");
        params.put("ordertype", "addtime");
        params.put("orderby", "desc");
        params.put("msgtypeid", "3");
        setRequst(params, "more");
    }

    /**
     * 查询菜单
     */
    private void cateRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "column");
        params.put("mid", "13");
        params.put("ctype", "3");
        setRequst(params, "zxcate");
    }

    //城市
    private void getCityRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "area");
        params.put("type", "1");
        setRequst(params, "city");
    }

    //类型筛选
    private void getleixingRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "setting");
        params.put("item", "13");
        params.put("type", "1");
        params.put("item_key", "type");
        setRequst(params, "leixing");

    }


    /**
     * Single callback for every reply; threadName is the tag given to setRequst and picks the
     * branch. onRefreshComplete runs at the end of every branch, so any reply stops a
     * pull-to-refresh indicator.
     */
    @Override
    protected void onfinish(String content, String threadName) {
        // The load-more listener is reattached on every reply.
        refresh_lv.setOnLoadListener(this);
        if (threadName.equals("lbt")) {
            lbtList = JSON.parseArray(content, Def1LbtBean.class);
            // Only the first ad is used. An empty or unparsable reply throws here and is printed,
            // leaving the placeholder image.
            try {
                Picasso.with(context)
                        .load(MCResource.valueOf(lbtList.get(0).thumb))
                        .placeholder(
                                gRes.getDrawableId(
                                        "default_gg"))
                        .error(gRes.getDrawableId("default_gg"))
                        .into(guanggaowei);
                guanggaowei.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The ad opens a web page only when it carries a non-empty URL.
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

        } else if (threadName.equals("zxcate")) {
            cateList = JSON.parseArray(content, CateListBean.class);

            // The first category becomes the popup's default. The strip starts with no highlight
            // because clickindex is still -1.
            if (cateList != null && cateList.size() > 0) {
                catid2 = cateList.get(0).catid;
                toolsViewAdapter = new ToolsViewAdapter(cateList, context);
                toolsView.setAdapter(toolsViewAdapter);
            }
        } else if (threadName.equals("list1")) {
            // Six characters is the cut-off between a reply with entries and an empty one: "[]",
            // at 2 characters, takes the else branch.
            if (content.length() > 6) {
                artiList = JSON.parseArray(content, BrandBean.class);
                if (artiList != null && artiList.size() > 0) {
                    // Each list1 reply gets a new adapter rather than an update to the old one.
                    gridViewAdapter = new GridViewAdapter<Object, BrandBean>(artiList,
                            context);
                    defult2List.setAdapter(gridViewAdapter);
                    // Fewer than ten entries means a short last page, such as 7 results, so
                    // load-more is switched off. A full page of ten leaves the flag as it was.
                    if (artiList.size() < 10) {
                        refresh_lv.onLoadMoreComplete();
                        refresh_lv.setCanLoadMore(false);
                    }

                } else {
                    refresh_lv.onLoadMoreComplete();
                    refresh_lv.setCanLoadMore(false);
                }
            } else {
                // An empty reply empties the shown list and stops further paging.
                if (artiList != null && artiList.size() > 0) {
                    artiList.clear();
                    gridViewAdapter = new GridViewAdapter<Object, BrandBean>(artiList,
                            context);
                    defult2List.setAdapter(gridViewAdapter);
                }
                refresh_lv.setCanLoadMore(false);
            }
        } else if (threadName.equals("more")) {
            // A null parse becomes an empty list, so the loop below adds nothing.
            List<BrandBean> moreList = JSON.parseArray(content, BrandBean.class);
            if (moreList == null) {
                moreList = new ArrayList<>();
            }
            if (content.length() > 6) {
                // Any page short of ten, such as 4 entries, ends paging; an empty page also shows
                // the no-data toast.
                if (moreList.size() < 10) {
                    if (moreList.size() == 0) {
                        alertToast("抱歉，暂无相关数据");
                    }
                    refresh_lv.setCanLoadMore(false);
                }
            } else {
                alertToast("抱歉，暂无相关数据");
                refresh_lv.setCanLoadMore(false);
            }
            // Entries are appended to artiList in place, and GridViewAdapter reads artiList
            // directly, so notifyDataSetChanged shows them. If no list1 reply has set artiList
            // yet, they are dropped.
            for (BrandBean brandBean : moreList) {
                if (artiList != null) {
                    artiList.add(brandBean);
                }
            }
            if (gridViewAdapter != null) {
                gridViewAdapter.notifyDataSetChanged();
            }
            refresh_lv.onLoadMoreComplete();
        } else if (threadName.equals("shoucang")) {
            TongYongBean parseObject = JSON.parseObject(content, TongYongBean.class);
            if (parseObject != null) {
                // Statuses 1 and 4 both show a toast and reload the first page of mCatid. Status 0
                // only shows a toast, and any other value does nothing.
                if (parseObject.status.equals("1")) {
                    alertToast("收藏成功");
                    listRequest(mCatid, "");
                } else if (parseObject.status.equals("0")) {
                    alertToast("收藏失败");
                } else if (parseObject.status.equals("4")) {
                    alertToast("取消成功");
                    listRequest(mCatid, "");
                }
            }
        } else if (threadName.equals("city")) {
            // The city, type and brand replies only store their lists for the popup grids.
            cityList = JSON.parseArray(content, CateListBean.class);
        } else if (threadName.equals("leixing")) {
            leixingList = JSON.parseArray(content, SettingBean.class);
        } else if (threadName.equals("brand")) {
            brandList = JSON.parseArray(content, SettingBean.class);
        }
        refresh_lv.onRefreshComplete();
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }


    /**
     * Moves the indicator highlight from oldPosition to the new page and shows that page's title.
     * ll needs one child per page and lbtList one entry per page, or these lookups throw.
     */
    @Override
    public void onPageSelected(int i) {
        title.setText(lbtList.get(i).title);
        ll.getChildAt(oldPosition)
                .setBackgroundResource(gRes.getDrawableId("btn"));
        ll.getChildAt(i).setBackgroundResource(
                gRes.getDrawableId("btn_cur"));
        currentItem = i;
        oldPosition = i;

    }


    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onRefresh() {
        // Refresh resets paging to 1 and reloads the first page of the current category.
        page = 1;
        listRequest(mCatid, "");
    }

    /**
     * page is incremented first, so the first load-more after a refresh asks for page 2. It uses
     * mCatid, not the popup's catid2.
     */
    @Override
    public void onLoadMore() {
        page++;
        listMoreRequest(mCatid, page + "");
    }

    /**
     * Inflates brand1 as the activity layout; the views looked up in initView come from it.
     */
    @Override
    protected void setContentView() {
        view = View.inflate(context, gRes.getLayoutId("brand1"), null);
        setContentView(view);
    }

    @Override
    protected void setOnClickListener() {
        btn_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Center_Index.class);
                context.startActivity(intent);
            }
        });

        // Picking a category resets paging, highlights the item through clickindex and saves its
        // id in mCatid, so later refresh and load-more stay in that category.
        toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                page = 1;
                clickindex = arg2;
                mCatid = cateList.get(arg2).catid;
                listRequest(cateList.get(arg2).catid, "");
                toolsViewAdapter.notifyDataSetChanged();
            }
        });

        // Positions map straight to artiList because the inner list has its own adapter with no
        // header rows. A failed lookup is ignored silently.
        defult2List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {

                try {
                    Intent intent = new Intent(context, BrandShow.class);
                    intent.putExtra("id", artiList.get(arg2).itemid);
                    context.startActivity(intent);
                } catch (Exception e) {

                }
            }
        });
    }




    /**
     * Requests only what is still missing, so a repeat call skips lists already loaded; categories
     * are fetched again while they hold at most one entry. The first list request uses mCatid,
     * which starts empty.
     */
    @Override
    protected void initData() {
        lbtRequest();
        if (leixingList == null || leixingList.size() <= 0) {
            getleixingRequest();
        }
        if (cityList == null || cityList.size() <= 0) {
            getCityRequest();
        }
        if (cateList == null || cateList.size() <= 1) {
            cateRequest();
        }
        if (artiList == null || artiList.size() <= 0) {
            listRequest(mCatid, "");
        }
    }


    /**
     * Looks up the views and records the display size, which later sets the popup width.
     */
    @Override
    protected void initView() {
        WindowManager wm = this.getWindowManager();
        height = wm.getDefaultDisplay().getHeight();
        width = wm.getDefaultDisplay().getWidth();

        ((TextView) findViewById(gRes.getViewId("txt_title"))).setText("品牌");
        btn_right = (ImageButton) findViewById(gRes.getViewId("btn_right"));
        refresh_lv = (RefreshListView) findViewById(gRes.getViewId("refresh_lv"));

        saixuan = (ImageButton) findViewById(gRes.getViewId("btn_left"));
        fabu = (ImageButton) findViewById(gRes.getViewId("fabu"));
        reFview = View.inflate(context, gRes.getLayoutId("pager_brand1"), null);
        // The header is added before initRefresh_lv installs the empty adapter; all list content
        // lives in this header.
        refresh_lv.addHeaderView(reFview);
        refresh_lv.setOnLoadListener(this);
        guanggaowei = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
        toolsView = (HorizontalListView) findViewById(gRes.getViewId("tools_view2"));
        defult2List = (MyListView) reFview.findViewById(gRes.getViewId("defult2list"));
        title = (TextView) reFview.findViewById(gRes.getViewId("title"));
        ll = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
        saixuan.setVisibility(View.INVISIBLE);

        initViews(reFview);
        initRefresh_lv();
    }


    /**
     * Draws the category strip. Names are read from cateList by position rather than from the
     * adapter's own data, and a fresh view is inflated on every call.
     */
    class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
        private TextPaint tp;

        public ToolsViewAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, BaseActivity.gRes.getLayoutId("brand_tools_listview_item1"), null);
            LinearLayout rl = (LinearLayout) view.findViewById(gRes.getViewId("rl"));
            ViewGroup.LayoutParams layoutParams = rl.getLayoutParams();
            // Each item is a third of the screen width less 120 pixels, so a 1080-pixel screen
            // gives (1080 - 120) / 3 = 320.
            layoutParams.width = (ScreenUtils.getScreenWidth(context) - 120) / 3;
            ImageView view1 = (ImageView) view.findViewById(gRes.getViewId("img"));
            TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
            // Only the item at clickindex is black and bold; while clickindex is -1, none is.
            if (clickindex == position) {
                name.setTextColor(Color.BLACK);
                tp = name.getPaint();
                tp.setFakeBoldText(true);
            } else {
                tp = name.getPaint();
                name.setTextColor(Color.GRAY);
                tp.setFakeBoldText(false);
            }
            name.setText(cateList.get(position).catname);
            return view;
        }

    }


    public class viewHolder {
        ImageView image;
        TextView title;
        TextView time;
        TextView author;
        TextView pinglun;
    }


    /**
     * Draws one brand entry per row from artiList by position. The view fields are shared and
     * overwritten by each getView call, so they only ever hold the last row drawn.
     */
    class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
        private String unit;
        private TextView body;
        private TextView title;
        private TextView num;
        private ImageView img;
        private TextView address;

        private TextView date;
        private TextView pinglun;
        private LinearLayout ll;
        private View view;
        private TextView netaddr;

        private ImageView shoucang;
        private TextView qiding;
        private ImageView image;


        private TextView yishou;

        public GridViewAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            view = View.inflate(context, BaseActivity.gRes.getLayoutId(
                    "brand_list_gridview_item3"), null);
            img = (ImageView) view.findViewById(gRes.getViewId("img"));
            title = (TextView) view.findViewById(gRes.getViewId("title"));
            body = (TextView) view.findViewById(gRes.getViewId("body"));
            num = (TextView) view.findViewById(gRes.getViewId("num"));
            address = (TextView) view.findViewById(gRes.getViewId("address"));
            BrandBean brandBean = artiList.get(position);

            // A null entry leaves the row with the layout's default texts and no image load.
            if (brandBean != null) {
                Picasso.with(context)
                        .load(MCResource.valueOf(brandBean.thumb))
                        .placeholder(
                                BaseActivity.gRes.getDrawableId(
                                        "defaultbj")).error(BaseActivity.gRes.getDrawableId("defaultbj")).into(img);
                title.setText(brandBean.title);
                body.setText(brandBean.introduce);
                num.setText("浏览次数：" + brandBean.comment);
                address.setText("地址：" + brandBean.address);
            }
            return view;
        }


        /**
         * Adds a favourite for the entry at index tag, or removes it (del=1) when issc is true.
         * The reply goes to the shoucang branch of onfinish.
         */
        protected void shoucangRequest(int tag, boolean issc) {
            RequestParams params = new RequestParams();
            if (issc) {
                params.put("del", "1");
            }
            params.put("act", "favorite");
            params.put("mid", "6");
            params.put("appauth", "1");
            params.put("itemid", artiList.get(tag).itemid);
            setRequst(params, "shoucang");
        }
    }


    /**
     * The popup grids all draw the same way. The entry at the outer selection index gets the
     * border background, a visible marker icon and red text; the others get grey text with the
     * marker hidden.
     */
    class SxGridViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
        public SxGridViewAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, BaseActivity.gRes.getLayoutId("sx_gridview_item"), null);
            ImageView iv = (ImageView) view.findViewById(gRes.getViewId("iv"));
            RelativeLayout rl_bj = (RelativeLayout) view.findViewById(gRes.getViewId("rl_bj"));
            TextView tv = (TextView) view.findViewById(gRes.getViewId("tv"));
            tv.setText(cateList.get(position).catname);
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
     * Same drawing for cities, using areaname and clickcityIndex.
     */
    class SxCityGridViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
        public SxCityGridViewAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, BaseActivity.gRes.getLayoutId("sx_gridview_item"), null);
            ImageView iv = (ImageView) view.findViewById(gRes.getViewId("iv"));
            RelativeLayout rl_bj = (RelativeLayout) view.findViewById(gRes.getViewId("rl_bj"));
            TextView tv = (TextView) view.findViewById(gRes.getViewId("tv"));
            tv.setText(cityList.get(position).areaname);
            if (position == clickcityIndex) {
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
     * Same drawing for types, using name and clickleixingIndex.
     */
    class SxLeixingGridViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
        public SxLeixingGridViewAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, BaseActivity.gRes.getLayoutId("sx_gridview_item"), null);
            ImageView iv = (ImageView) view.findViewById(gRes.getViewId("iv"));
            RelativeLayout rl_bj = (RelativeLayout) view.findViewById(gRes.getViewId("rl_bj"));
            TextView tv = (TextView) view.findViewById(gRes.getViewId("tv"));
            tv.setText(leixingList.get(position).name);
            if (position == clickleixingIndex) {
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
     * Same drawing for brands, using brandname and clickbrandIndex.
     */
    class SxBrandGridViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
        public SxBrandGridViewAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, BaseActivity.gRes.getLayoutId("sx_gridview_item"), null);
            ImageView iv = (ImageView) view.findViewById(gRes.getViewId("iv"));
            RelativeLayout rl_bj = (RelativeLayout) view.findViewById(gRes.getViewId("rl_bj"));
            TextView tv = (TextView) view.findViewById(gRes.getViewId("tv"));
            tv.setText(brandList.get(position).brandname);
            if (position == clickbrandIndex) {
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



    private TextView chongzhi;
    private TextView end;
    private TextView start;
    private ImageButton saixuan;
    /**
     * Popup category selection; it starts at the first entry.
     */
    private int clickIndex = 0;
    /**
     * Strip selection; -1 means no item is highlighted.
     */
    private int clickindex = -1;

    private SxGridViewAdapter sxGridViewAdapter;
    private SxLeixingGridViewAdapter sxLeixingGridViewAdapter;
    private SxBrandGridViewAdapter sxBrandGridViewAdapter;
    private SxCityGridViewAdapter sxCityGridViewAdapter;
    private int clickcityIndex = 0;
    private int clickleixingIndex = 0;
    private int clickbrandIndex = 0;
    private EditText edit;
    private TextView yes;


    /**
     * Category used by refresh, load-more and the favourite reloads; it stays empty until a strip
     * item is picked.
     */
    private String mCatid = "";
    /**
     * Display size in pixels, recorded in initView.
     */
    private int height;
    private int width;
    private PopupWindow window1;

    /**
     * Filter ids set by the popup grids and sent by its yes button.
     */
    private String cityId;
    private String leixingId;
    private String brandId;

}
