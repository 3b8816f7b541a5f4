/*
 * Shows a pull-to-refresh, paged list of supply items that can be narrowed by category, city,
 * type, brand and keyword, above a mall-goods carousel and a single ad image. Every server call
 * goes through setRequst with a tag name, and onfinish switches on that tag to parse the JSON and
 * fill lists, adapters and views. The filter popup edits pending choices (catid2, cityId,
 * leixingId, brandId and their click indexes), and its confirm button copies them into the
 * committed fields (mCatid, cityid, leixingid, brandid, clickindex) that the list requests read.
 * The outer RefreshListView shows no rows of its own; the items live in a list inside its header
 * view.
 */
package com.evrorex.tp005.sell;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.evrorex.tp005.Personal_Center.publish.NewSellFabu;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.domain.SettingBean;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.ScreenUtils;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.FixedSpeedScroller;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.MyListView;
import com.evrorex.tp005.view.RefreshListView;
import com.qualevik.templte.R;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements both LazyViewPager's and ViewPager's page-change listener; the onPage* methods here
 * serve the carousel registered in initViews.
 */
public class SellList2 extends BaseActivity implements
        RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {
    private TextView titleText;
    private ImageButton btn_right;
    private RefreshListView refresh_lv;
    private View reFview;
    private HorizontalListView toolsView;
    private MyListView defult2List;
    private ToolsViewAdapter toolsViewAdapter;
    /**
     * Categories shown in the tool bar and the popup; once loaded, index 0 is the "全部" entry with
     * an empty catid inserted by onfinish.
     */
    private List<CateListBean> cateList;
    private List<CateListBean> cityList;
    private List<SettingBean> leixingList;
    private List<SettingBean> brandList;
    private ImageButton saixuan, fabu;
    /**
     * Current list rows; GridViewAdapter.getView and the item click handler read rows from this
     * field by position, and load-more appends to it.
     */
    private List<SellBean> artiList;
    private EditText edit;
    private ImageView guanggaowei, saixuan1;
    private TextView title;
    private TextView end;
    private TextView start;
    private TextView chongzhi;
    private TextView yes;
    private EditText gy_search;
    private PopupWindow window1;
    private LoopViewPager loopViewPager;
    private GridViewAdapter<Object, SellBean> gridViewAdapter;
    private RelativeLayout rl_bg;
    /**
     * Screen size in pixels, read in initView; the popup width is derived from width.
     */
    private int height;
    private int width;
    private List<Def1LbtBean> lbtList;
    private ArrayList<String> imageUris;
    private List<MallBean> mallList;
    private LinearLayout ll;
    private View view;
    private int i = 0;
    private SxGridViewAdapter sxGridViewAdapter;
    private SxCityGridViewAdapter sxCityGridViewAdapter;
    private SxLeixingGridViewAdapter sxLeixingGridViewAdapter;
    private SxBrandGridViewAdapter sxBrandGridViewAdapter;
    /**
     * Committed tool-bar highlight index; -1 matches no cell, so no category is highlighted until
     * one is chosen.
     */
    private int clickindex = -1;
    /**
     * Pending popup highlight indexes; the popup adapters compare each position against them, and
     * they start on entry 0.
     */
    private int clickIndex = 0;
    private int clickcityIndex = 0;
    private int clickleixingIndex = 0;
    private int clickbrandIndex = 0;
    /**
     * Pending popup filter ids, committed into cityid, leixingid and brandid only when the confirm
     * button is pressed.
     */
    private String cityId = "";
    private String leixingId = "";
    private String brandId = "";
    /**
     * Committed filter ids sent as areaid, typeid and brandid by both list requests; an empty
     * string is sent when nothing is chosen.
     */
    private String cityid = "";
    private String leixingid = "";
    private String brandid = "";
    /**
     * Search text sent as kw; set from the search box or the popup's edit field.
     */
    private String keyword = "";
    private String catid2 = "";
    private String mCatid = "";
    /**
     * Page counter for load-more; reset to 1 on refresh and on every new filter, incremented
     * before each more request.
     */
    private int page = 1;
    /**
     * Preferences file "dianzan" read for the appauthid value sent with list and favorite
     * requests.
     */
    private SharedPrefUtil prefUtil;

    @Override
    protected void setContentView() {
        // The inflated root is kept in view because initView and the other setup code look up
        // child views through it.
        view = View.inflate(context, gRes.getLayoutId("defult31"), null);
        setContentView(view);
        prefUtil = new SharedPrefUtil(context, "dianzan");
    }

    @Override
    public void initView() {
        // Width and height come from the default display in pixels and are used for sizing the
        // filter popup.
        WindowManager wm = getWindowManager();
        height = wm.getDefaultDisplay().getHeight();
        width = wm.getDefaultDisplay().getWidth();
        titleText = (TextView) view.findViewById(gRes.getViewId("txt_title"));
        btn_right = (ImageButton) view.findViewById(gRes.getViewId("btn_right"));
        titleText.setText("供应");
        refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));// 列表布局
        saixuan = (ImageButton) view.findViewById(gRes.getViewId("btn_left"));
        fabu = (ImageButton) view.findViewById(gRes.getViewId("fabu"));
        reFview = View.inflate(context, gRes.getLayoutId("pager_defult31"),
                null);
        // The header holds the search box, ad image, carousel and item list, so all of them scroll
        // together with the pull-to-refresh list.
        refresh_lv.addHeaderView(reFview);
        refresh_lv.setOnLoadListener(this);
        toolsView = (HorizontalListView) reFview
                .findViewById(gRes.getViewId("tools_view2"));// 头的gridview
        defult2List = (MyListView) reFview
                .findViewById(gRes.getViewId("defult2list")); // listview
        gy_search = (EditText) reFview
                .findViewById(gRes.getViewId("gy_search"));
        title = (TextView) reFview
                .findViewById(gRes.getViewId("title"));
        ll = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
        guanggaowei = (ImageView) reFview
                .findViewById(gRes.getViewId("guanggaowei"));
        saixuan1 = (ImageView) view.findViewById(gRes.getViewId("saixuan"));
        rl_bg = (RelativeLayout) reFview.findViewById(gRes.getViewId("rl_bg"));
        // Makes the carousel background square, its side equal to the screen width, e.g. 1080 by
        // 1080 on a 1080-pixel-wide screen.
        ViewGroup.LayoutParams layoutParams = rl_bg.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(context);
        layoutParams.height = ScreenUtils.getScreenWidth(context);
        rl_bg.setLayoutParams(layoutParams);
        initViews(reFview);
        initRefresh_lv();
    }

    /**
     * 居右pop
     */
    protected void showPopupw1() {
        // The PopupWindow object is kept across openings, but its content view is inflated again
        // on every call, so the grids are rebuilt from the current lists and click indexes.
        if (window1 == null) {
            window1 = new PopupWindow(context);
        }
        // 设置弹出窗体的宽高度
        window1.setWidth(width - 200);
        window1.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        window1.setFocusable(true); // 设置弹出窗体可点击
        window1.setAnimationStyle(R.style.AnimBottom2);
        window1.setTouchable(true);
        // A transparent background drawable is set alongside focusable and touchable; the dim from
        // backgroundAlpha(0.4f) is undone by the dismiss listener.
        ColorDrawable dw = new ColorDrawable(0);
        window1.setBackgroundDrawable(dw);
        // 设置背景颜色
        backgroundAlpha(0.4f);
        // 引入窗口配置文件
        View menuList = View.inflate(context,
                gRes.getLayoutId("layout_sell_shaixuan"), null);
        edit = (EditText) menuList.findViewById(gRes.getViewId("edit"));
        yes = (TextView) menuList.findViewById(gRes.getViewId("yes"));
        chongzhi = (TextView) menuList.findViewById(gRes.getViewId("chongzhi"));
        GridView fenlei = (GridView) menuList.findViewById(gRes.getViewId("fenlei"));
        GridView shenfen = (GridView) menuList.findViewById(gRes.getViewId("shenfen"));
        GridView leixing = (GridView) menuList.findViewById(gRes.getViewId("leixing"));
        GridView brand = (GridView) menuList.findViewById(gRes.getViewId("brand"));

        // Each grid gets an adapter only when its list has arrived and is non-empty; a grid whose
        // data has not come back yet stays empty until the popup is opened again.
        if (cateList != null && cateList.size() > 0) {
            sxGridViewAdapter = new SxGridViewAdapter<CateListBean, CateListBean>(
                    cateList, context);
            fenlei.setAdapter(sxGridViewAdapter);
        }
        if (cityList != null && cityList.size() > 0) {
            sxCityGridViewAdapter = new SxCityGridViewAdapter<CateListBean, CateListBean>(
                    cityList, context);
            shenfen.setAdapter(sxCityGridViewAdapter);
        }
        if (leixingList != null && leixingList.size() > 0) {
            sxLeixingGridViewAdapter = new SxLeixingGridViewAdapter<SettingBean, SettingBean>(
                    leixingList, context);
            leixing.setAdapter(sxLeixingGridViewAdapter);
        }
        if (brandList != null && brandList.size() > 0) {
            sxBrandGridViewAdapter = new SxBrandGridViewAdapter<SettingBean, SettingBean>(
                    brandList, context);
            brand.setAdapter(sxBrandGridViewAdapter);
        }
        fenlei.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // Only the pending index and id change here; the adapter refresh moves the red
                // border and tick to the tapped cell.
                clickIndex = arg2;
                // The tool-bar highlight index follows this choice only when "yes" is pressed.
                catid2 = cateList.get(arg2).catid;
                sxGridViewAdapter.notifyDataSetChanged();
            }
        });
        shenfen.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                clickcityIndex = arg2;
                cityId = cityList.get(arg2).areaid;
                sxCityGridViewAdapter.notifyDataSetChanged();
            }
        });
        leixing.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                clickleixingIndex = arg2;
                leixingId = leixingList.get(arg2).id;
                sxLeixingGridViewAdapter.notifyDataSetChanged();
            }
        });
        brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                clickbrandIndex = arg2;
                brandId = brandList.get(arg2).brandid;
                sxBrandGridViewAdapter.notifyDataSetChanged();
            }
        });

        chongzhi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // All four pending indexes go back to 0, so each grid highlights its first entry.
                clickIndex = 0;
                clickcityIndex = 0;
                clickleixingIndex = 0;
                clickbrandIndex = 0;
                // Reset reads entry 0 of each of the category, city, type and brand lists that is
                // loaded and non-empty.
                if (cityList != null && cityList.size() > 0)
                    cityId = cityList.get(clickcityIndex).areaid;
                if (leixingList != null && leixingList.size() > 0)
                    leixingId = leixingList.get(clickleixingIndex).id;
                if (brandList != null && brandList.size() > 0)
                    brandId = brandList.get(clickbrandIndex).brandid;
                if (cateList != null && cateList.size() > 0)
                    catid2 = cateList.get(clickIndex).catid;
                // Shows the reset catid; after a category load this is the empty id of the "全部"
                // entry.
                alertToast(catid2);
                if (sxGridViewAdapter != null)
                    sxGridViewAdapter.notifyDataSetChanged();
                if (sxCityGridViewAdapter != null)
                    sxCityGridViewAdapter.notifyDataSetChanged();
                if (sxLeixingGridViewAdapter != null)
                    sxLeixingGridViewAdapter.notifyDataSetChanged();
                if (sxBrandGridViewAdapter != null)
                    sxBrandGridViewAdapter.notifyDataSetChanged();
                // Clears the keyword box; the committed keyword changes only when confirm is
                // pressed.
                edit.setText("");
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Commits the pending choices; list requests read only these committed fields,
                    // so taps in the grids have no effect until this runs.
                    mCatid = catid2;
                    cityid = cityId;
                    leixingid = leixingId;
                    brandid = brandId;
                    clickindex = clickIndex;
                    // The tool bar redraws with the committed category bold and black and scrolls
                    // to it.
                    if (toolsViewAdapter != null) {
                        toolsViewAdapter.notifyDataSetChanged();
                        toolsView.setSelection(clickindex);
                    }
                    // The popup's text box replaces any keyword set earlier from the search field.
                    keyword = edit.getText().toString();
                    alertToast(mCatid);
                    // A filter change starts from page 1, and listRequest replaces the rows on
                    // response.
                    page = 1;
                    if (keyword != null) {
                        listRequest(mCatid);
                    } else
                        listRequest(mCatid);
                    // Any exception in the commit or request still dismisses the popup, leaving
                    // whichever fields were already assigned.
                    window1.dismiss();
                } catch (Exception e) {
                    window1.dismiss();
                    e.printStackTrace();
                }
            }
        });
        window1.setContentView(menuList);
        // Restores full window opacity however the popup is closed.
        window1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Anchored on the right edge of the refresh list's window.
        window1.showAtLocation(refresh_lv, Gravity.RIGHT, 0, 0);
    }

    /**
     * 初始化列表布局
     */
    private void initRefresh_lv() {
        // An adapter with no rows: the RefreshListView only supplies the header, pull-to-refresh
        // and load-more callbacks, while items are drawn by defult2List inside the header.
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
     * Pager adapter for the mall carousel, one page per MallBean, created in onfinish for the
     * "goodsList" response.
     */
    private class MyAdapter extends PagerAdapter {
        private List<MallBean> lbtList;
        private Context mContext;
        /**
         * Tracks the page views currently attached; instantiateItem adds to it and destroyItem
         * removes from it.
         */
        private ArrayList<View> mAdView = new ArrayList<View>();

        public MyAdapter(Context context, List<MallBean> mallList) {
            mContext = context;
            this.lbtList = mallList;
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
        public Object instantiateItem(ViewGroup container, int position) {
            viewHolder viewHolder = new viewHolder();
            View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("item_lunbo_goods_list31"), null);
            // The page view's id is set to its position in the list.
            view.setId(position);
            viewHolder.thumb = (ImageView) view.findViewById(gRes.getViewId("thumb"));
            final MallBean enterpriseBean = lbtList.get(position);
            if (enterpriseBean != null) {
                // Loads the goods thumbnail, falling back to the defaultbj drawable while loading
                // and on error; a null bean leaves the page without an image or click handler.
                Picasso.with(context).load(MCResource.valueOf(enterpriseBean.thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(viewHolder.thumb);
                viewHolder.thumb.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Tapping a page opens SellShow with that goods item's itemid.
                        Intent intent = new Intent(context, SellShow.class);
                        intent.putExtra("id", enterpriseBean.itemid);
                        context.startActivity(intent);

                    }
                });
            }

            // The page is both remembered and attached before being returned as the key that
            // isViewFromObject compares by identity.
            mAdView.add(view);
            container.addView(view);
            return view;

        }

        /**
         * Removes the page from the container and from mAdView.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            mAdView.remove(object);
        }

    }

    /**
     * Holder for page views; MyAdapter fills its thumb field.
     */
    public class viewHolder {
        ImageView image;
        TextView title;
        public TextView price;
        public TextView yishou;
        TextView time;
        TextView pinglun;
        TextView author;
        public ImageView thumb;
    }

    // 获取焦点的index
    private int currentItem;

    // 前一个状态
    private int oldPosition;

    /**
     * Swaps ViewPager's private mScroller field for a FixedSpeedScroller via reflection; if the
     * field is missing or not settable, the exception is swallowed and the default scroller stays.
     */
    private void setViewPagerScrollSpeed() {
        try {
            Field mScroller;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(
                    loopViewPager.getContext());
            mScroller.set(loopViewPager, scroller);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
        }
    }

    /**
     * 初始化ViewPager的布局
     */
    private void initViews(View view) {
        imageUris = new ArrayList<String>();
        loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
        // Stops the carousel's image timer on setup, and it is stopped again on each page
        // selection.
        loopViewPager.stopImageTimerTask();
        // Keeps two pages on each side of the current one alive; onfinish raises this to cover all
        // goods once they arrive.
        loopViewPager.setOffscreenPageLimit(2);
        loopViewPager.setBoundaryCaching(true);
        loopViewPager.setOnPageChangeListener(this);
    }

    /**
     * 商城轮播图的请求
     */
    private void GoodsListRequest() {
        // Fixed first page of ten goods, answered under the tag "goodsList".
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "5");
        params.put("page", "1");
        params.put("pagenum", "10");
        setRequst(params, "goodsList");
    }

    /**
     * 轮播图的请求
     */
    private void lbtRequest() {
        // Ad request answered under "lbt"; only the first returned entry is shown.
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "9");
        setRequst(params, "lbt");

    }

    /**
     * 列表
     */
    private void listRequest(String catid) {
        // Fresh list load answered under "list1", which replaces the rows: it always asks for page
        // 1 with ten items, newest addtime first, whatever the page field holds.
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "5");
        params.put("page", "1");
        params.put("catid", catid);
        params.put("kw", keyword);
        params.put("ordertype", "addtime");
        params.put("orderby", "desc");
        params.put("pagenum", "10");
        params.put("msgtypeid", "3");
        params.put("areaid", cityid);
        // appauth comes from the "dianzan" preferences, or an empty string when no appauthid is
        // stored.
        params.put("appauth", prefUtil.getString("appauthid", ""));
        params.put("typeid", leixingid);
        params.put("brandid", brandid);
        setRequst(params, "list1");
    }

    /**
     * 加载更多
     */
    private void listMoreRequest(String catid, String page) {
        // Sends the same filters and ordering as listRequest but with the given page and the tag
        // "more", so the appended rows continue the same filtered query.
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "5");
        params.put("page", page);
        params.put("catid", catid);
        params.put("kw", keyword);
        params.put("pagenum", "10");
        params.put("ordertype", "addtime");
        params.put("areaid", cityid);
        params.put("appauth", prefUtil.getString("appauthid", ""));
        params.put("typeid", leixingid);
        params.put("brandid", brandid);
        params.put("orderby", "desc");
        params.put("msgtypeid", "3");
        setRequst(params, "more");
    }

    /**
     * 获取tools的请求
     */
    private void cateRequest() {
        // Category request answered under "zxcate", which builds the tool bar.
        RequestParams params = new RequestParams();
        params.put("act", "column");
        params.put("mid", "5");
        params.put("ctype", "3");
        setRequst(params, "zxcate");
    }

    /**
     * 获取城市
     */
    private void getCityRequest() {
        // City, type and brand requests only store their lists in onfinish; they reach the UI the
        // next time the filter popup is opened.
        RequestParams params = new RequestParams();
        params.put("act", "area");
        params.put("type", "1");
        setRequst(params, "city");
    }

    /**
     * 获取类型
     */
    private void getleixingRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "setting");
        params.put("item", "5");
        params.put("type", "1");
        params.put("item_key", "type");
        setRequst(params, "leixing");
    }

    /**
     * 获取Brand
     */
    private void getBrandRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "brand");
        setRequst(params, "brand");
    }

    @Override
    protected void onfinish(String content, final String threadName) {
        // The load-more listener is registered again on each response, whatever its tag.
        refresh_lv.setOnLoadListener(this);
        if (threadName.equals("zxcate")) {
            // A null or empty category result leaves the tool bar without an adapter and adds no
            // "全部" entry.
            cateList = JSON.parseArray(content, CateListBean.class);
            if (cateList != null && cateList.size() > 0) {
                CateListBean listBean = new CateListBean();
                listBean.catname = "全部";
                listBean.catid = "";
                // The inserted "全部" entry with an empty catid becomes index 0, and the pending
                // category is set to it.
                cateList.add(0, listBean);
                catid2 = cateList.get(0).catid;
                toolsViewAdapter = new ToolsViewAdapter<CateListBean, Object>(
                        cateList, context);
                toolsView.setAdapter(toolsViewAdapter);

            }

        } else if (threadName.equals("list1")) {
            // GridViewAdapter.getView reads the artiList field, so the field is replaced by the
            // new parse and a fresh adapter is set on the inner list.
            if (artiList != null) {
                artiList.clear();
            }
            artiList = JSON.parseArray(content, SellBean.class);
            if (artiList != null && artiList.size() > 0) {
                gridViewAdapter = new GridViewAdapter<Object, SellBean>(
                        artiList, context);
                defult2List.setAdapter(gridViewAdapter);
                // Fewer than ten rows means this is the last page, so load-more is turned off;
                // with exactly ten, this branch leaves load-more as it was.
                if (artiList.size() < 10) {
                    refresh_lv.onLoadMoreComplete();
                    refresh_lv.setCanLoadMore(false);
                }
            } else {
                // An empty or unparseable result shows the no-data toast, redraws any existing
                // adapter and turns off load-more.
                alertToast("抱歉，暂无相关数据");
                if (gridViewAdapter != null) {
                    gridViewAdapter.notifyDataSetChanged();
                }
                refresh_lv.onLoadMoreComplete();
                refresh_lv.setCanLoadMore(false);
            }
        } else if (threadName.equals("more")) {
            List<SellBean> moreList = JSON.parseArray(content, SellBean.class);
            // A null parse is treated as an empty page.
            if (moreList == null) {
                moreList = new ArrayList<SellBean>();
            }
            // Any page that is not exactly ten rows ends paging; an empty page also shows the
            // no-data toast. E.g. 10 rows keep load-more on, while 7 rows are appended and then
            // end it.
            if (moreList.size() != 10)
                if (moreList.size() == 0) {
                    alertToast("抱歉，暂无相关数据");
                    refresh_lv.setCanLoadMore(false);
                } else {
                    refresh_lv.setCanLoadMore(false);
                }
            // Rows are appended only when artiList exists; otherwise the page is dropped.
            for (SellBean sellBean : moreList) {
                if (artiList != null) {
                    artiList.add(sellBean);
                }
            }
            if (gridViewAdapter != null) {
                gridViewAdapter.notifyDataSetChanged();
            }
            refresh_lv.onLoadMoreComplete();
        } else if (threadName.equals("shoucang")) {
            // Favorite result: status "1" and "0" report add success or failure, "4" reports
            // removal, and any other status shows nothing.
            TongYongBean parseObject = JSON.parseObject(content,
                    TongYongBean.class);
            if (parseObject != null) {
                if (parseObject.status.equals("1")) {
                    alertToast("收藏成功");

                } else if (parseObject.status.equals("0")) {
                    alertToast("收藏失败");

                } else if (parseObject.status.equals("4")) {
                    alertToast("取消成功");
                }
            }
        } else if (threadName.equals("city")) {
            cityList = JSON.parseArray(content, CateListBean.class);
        } else if (threadName.equals("leixing")) {
            leixingList = JSON.parseArray(content, SettingBean.class);
        } else if (threadName.equals("brand")) {
            brandList = JSON.parseArray(content, SettingBean.class);
        } else if (threadName.equals("goodsList")) {
            // A null goods result is treated as empty, which clears the indicator dots and leaves
            // the pager adapter unchanged.
            mallList = JSON.parseArray(content, MallBean.class);
            if (mallList == null) {
                mallList = new ArrayList<MallBean>();
            }
            // Rebuilds one indicator dot per goods item, all starting with the unselected "btn"
            // background; onPageSelected recolours them by index.
            ll.removeAllViews();
            for (MallBean bean : mallList) {
                ImageView imageView = new ImageView(context);
                imageView.setBackgroundResource(gRes.getDrawableId("btn"));
                imageView.setPadding(10, 0, 10, 0);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(10, 0, 10, 0);
                imageView.setLayoutParams(lp);
                ll.addView(imageView);
                ll.setGravity(Gravity.CENTER);
            }
            if (mallList != null && mallList.size() > 0) {
                loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), mallList));
                // Keeps every page created, e.g. 5 goods give a limit of 4.
                loopViewPager.setOffscreenPageLimit(mallList.size() - 1);
            }
        } else if (threadName.equals("lbt")) {
            // Only entry 0 is used; a null or empty list throws inside the try, which prints the
            // exception and leaves the ad image without a picture or click handler.
            lbtList = JSON.parseArray(content, Def1LbtBean.class);
            try {
                Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggaowei);
                guanggaowei.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The ad opens in WebViewActivty with its url and title only when
                        // image_url is non-empty.
                        if (!lbtList.get(0).image_url.equals("")) {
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
        }
        // Ends the refresh animation after every response, including those for the carousel, ad
        // and filter data.
        refresh_lv.onRefreshComplete();
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int i) {
        // Moves the selected look from the dot at oldPosition, which starts at 0, to the dot at
        // the new index; both indexes address children of ll, so they must stay below the number
        // of dots built for the goods list.
        loopViewPager.stopImageTimerTask();
        /**
         * 把前一个状态设置为未选中
         */
        ll.getChildAt(oldPosition).setBackgroundResource(
                gRes.getDrawableId("btn"));
        /**
         * 把当前的position设置为选中
         */
        ll.getChildAt(i).setBackgroundResource(gRes.getDrawableId("btn_cur"));
        currentItem = i;
        oldPosition = i;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * 分类工具条的Adapter
     */
    class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
        /**
         * Holds the paint of the cell last drawn; it is fetched again for every cell before
         * bolding is set.
         */
        private TextPaint tp;

        public ToolsViewAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 获取工具条目布局文件
            View view = View.inflate(context,
                    gRes.getLayoutId("defult2_tools_listview_item1"), null);
            LinearLayout rl = (LinearLayout) view.findViewById(gRes.getViewId("rl"));
            ViewGroup.LayoutParams layoutParams = rl.getLayoutParams();
            // Each cell is a quarter of the screen width less 120 pixels, e.g. (1080 - 120) / 4 =
            // 240 pixels, and names are read from the cateList field by position.
            layoutParams.width = (ScreenUtils.getScreenWidth(context) - 120) / 4;
            TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
            // Compares against the committed index, so the highlight moves only after a tool-bar
            // tap or the popup's confirm.
            if (clickindex == position) {

                name.setTextColor(Color.BLACK);
                tp = name.getPaint();
                tp.setFakeBoldText(true);

            } else {
                tp = name.getPaint();
                name.setTextColor(Color.GRAY);
                tp.setFakeBoldText(false);

            }
            // 分类名称
            name.setText(cateList.get(position).catname);
            return view;
        }

    }

    /**
     * 供应列表的Adapter
     */
    class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
        public GridViewAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
        }

        /**
         * View fields shared by all rows of this adapter; each getView call overwrites them with
         * the views of the row it is building.
         */
        private ImageView image;
        private TextView money;
        private TextView title;
        private TextView date;
        private TextView qiding;
        private TextView address;
        private TextView yishou;
        private TextView pinglun;
        private ImageView shoucang;
        private LinearLayout ll;
        private String unit;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // 获取主布局文件
            View view = View.inflate(context,
                    gRes.getLayoutId("sell_list_gridview_item13"), null);
            image = (ImageView) view.findViewById(gRes.getViewId("img"));
            ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
            title = (TextView) view.findViewById(gRes.getViewId("title"));
            money = (TextView) view.findViewById(gRes.getViewId("money"));
            qiding = (TextView) view.findViewById(gRes.getViewId("qiding"));
            yishou = (TextView) view.findViewById(gRes.getViewId("yishou"));
            date = (TextView) view.findViewById(gRes.getViewId("date"));
            address = (TextView) view.findViewById(gRes.getViewId("address"));
            pinglun = (TextView) view.findViewById(gRes.getViewId("pinglun"));
            // A missing favorite flag on a row is replaced with "0" in the bean itself.
            if (artiList.get(position).favorite == null) {
                artiList.get(position).setFavorite("0");
            }

            pinglun.setText(artiList.get(position).msg3);

            // Loads the thumbnail only for a non-empty thumb, with defaultbj as placeholder and
            // error image.
            if (artiList.get(position).thumb != null
                    && !artiList.get(position).thumb.equals("")) {
                Picasso.with(context)
                        .load(MCResource.valueOf(artiList.get(position).thumb))
                        .placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj"))
                        .into(image);
                ll.setVisibility(View.VISIBLE);
            } else {
                ll.setVisibility(View.VISIBLE);
            }
            title.setText(artiList.get(position).title);
            address.setText(artiList.get(position).area);
            // An empty unit falls back to "个"; unit is then reused in both the price and
            // minimum-order text.
            if (artiList.get(position).unit.equals("")) {
                unit = "个";
            } else {
                unit = artiList.get(position).unit;
            }
            // E.g. price "12" with unit "箱" gives "￥12/箱", and minamount "5" gives "5箱起订".
            money.setText("￥" + artiList.get(position).price + "/" + unit);
            qiding.setText(artiList.get(position).minamount + unit + "起订");


            // addtime must be a decimal count of seconds; it is multiplied by 1000 to get
            // milliseconds, e.g. "86400" becomes 86400000 ms, shown as 1970-01-02 in a UTC default
            // time zone.
            String addtime = artiList.get(position).addtime;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date mdate = new Date(Long.parseLong(addtime) * 1000);
            String formatTime = format.format(mdate);
            date.setText(formatTime);
            return view;
        }

        /**
         * Sends a favorite request for the row at position tag; issc adds del=1, and the reply is
         * handled under "shoucang".
         */
        protected void shoucangRequest(int tag, boolean issc) {
            RequestParams params = new RequestParams();
            if (issc)
                params.put("del", "1");
            params.put("act", "favorite");
            params.put("mid", "5");
            params.put("appauth", prefUtil.getString("appauthid", ""));
            params.put("itemid", artiList.get(tag).itemid);
            setRequst(params, "shoucang");
        }

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 with the committed category and filters.
        page = 1;
        listRequest(mCatid);
    }

    @Override
    public void onLoadMore() {
        // Increments before requesting, so the first load-more after a fresh load asks for page
        // "2".
        page++;
        listMoreRequest(mCatid, page + "");
    }

    @Override
    protected void setOnClickListener() {
        // Header buttons: the right button opens Center_Index, the left one opens the filter
        // popup, and fabu opens NewSellFabu with itemid "-1".
        btn_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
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
        fabu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewSellFabu.class);
                intent.putExtra("itemid", "-1");
                context.startActivity(intent);
            }
        });

        // A tool-bar tap sets the category as both committed and pending, clears the committed
        // city, type, brand and keyword, and reloads from page 1; the pending city, type and brand
        // choices are left as they were.
        toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                page = 1;
                clickindex = position;
                clickIndex = clickindex;
                cityid = "";
                leixingid = "";
                brandid = "";
                keyword = "";
                mCatid = cateList.get(position).catid;
                catid2 = mCatid;
                listRequest(mCatid);
                toolsViewAdapter.notifyDataSetChanged();
            }
        });
        defult2List.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                try {
                    // Rows are looked up in artiList directly by the clicked position.
                    Intent intent = new Intent(context, SellShow.class);
                    intent.putExtra("id", artiList.get(arg2).itemid);
                    // The catid passed on is always that of entry 0, the inserted "全部" entry with
                    // an empty id, or an empty id while categories are not yet loaded. Any other
                    // failure is swallowed and nothing opens.
                    intent.putExtra("catid", cateList != null && cateList.size() > 0 ? cateList.get(0).catid : "");
                    context.startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
        gy_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {

                // Blank or whitespace-only input shows a prompt and sends nothing.
                if (TextUtils.isEmpty(v.getText().toString().trim())) {
                    alertToast("输入您要搜索的文字");
                } else {
                    // A search keeps the committed category but clears the committed city, type
                    // and brand filters and restarts at page 1.
                    cityid = "";
                    leixingid = "";
                    brandid = "";
                    keyword = v.getText().toString().trim();
                    page = 1;
                    if (keyword != null) {
                        listRequest(mCatid);
                    }
                }
                // Returns true for every editor action, so each one is consumed here.
                return true;
            }
        });

    }

    /**
     * 筛选分类的Adapter
     */
    class SxGridViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
        public SxGridViewAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // 获取主布局文件
            View view = View.inflate(context, gRes.getLayoutId("sx_gridview_item"),
                    null);
            ImageView iv = (ImageView) view.findViewById(gRes.getViewId("iv"));
            RelativeLayout rl_bj = (RelativeLayout) view.findViewById(gRes.getViewId("rl_bj"));
            TextView tv = (TextView) view.findViewById(gRes.getViewId("tv"));
            tv.setText(cateList.get(position).catname);
            // The pending choice gets the red border, tick and red text; every other cell gets the
            // plain background, hidden tick and grey text.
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
     * City grid cell with the same highlight rules, named by areaname and compared against
     * clickcityIndex.
     */
    class SxCityGridViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
        public SxCityGridViewAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // 获取主布局文件
            View view = View.inflate(context, gRes.getLayoutId("sx_gridview_item"),
                    null);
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
     * Type grid cell with the same highlight rules, named by name and compared against
     * clickleixingIndex.
     */
    class SxLeixingGridViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
        public SxLeixingGridViewAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // 获取主布局文件
            View view = View.inflate(context, gRes.getLayoutId("sx_gridview_item"),
                    null);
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
     * Brand grid cell with the same highlight rules, named by brandname and compared against
     * clickbrandIndex.
     */
    class SxBrandGridViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
        public SxBrandGridViewAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // 获取主布局文件
            View view = View.inflate(context, gRes.getLayoutId("sx_gridview_item"),
                    null);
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

    @Override
    protected void initData() {
        // Fires the goods, city, brand, type and ad requests each time; replies may come back in
        // any order, since each is handled by its tag.
        GoodsListRequest();
        getCityRequest();
        getBrandRequest();
        getleixingRequest();
        lbtRequest();// 轮播图
        // Categories are requested only when none are loaded or just one entry is present, such as
        // the inserted "全部" alone.
        if (cateList == null || cateList.size() <= 1) {
            cateRequest();// 列表参数请求
        }
        // The list is requested only when there are no rows yet; on the first call mCatid is
        // empty, so no category filter is applied.
        if (artiList == null || artiList.size() <= 0) {
            listRequest(mCatid);// 列表数据
        }
    }
}
