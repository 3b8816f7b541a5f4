/*
 * An Android activity that shows a paged list of items, filtered by category, keyword and area and
 * sorted by hits or by add time. Each server call goes through setRequst with a tag ("list",
 * "more", "zscate", "city", "lbt"), and onfinish routes each reply by that tag into shared fields
 * such as mList, cateList, cityList and lbtList. The visible content sits in a header view added
 * to the RefreshListView, which has an empty adapter of its own, so pull-to-refresh and load-more
 * drive the inner list infolv. Every filter or sort change calls listRequest, which requests page
 * 1 again, and load-more raises page and sends the same filters. Two popups collect filters: a
 * side panel with categories and a keyword, and a dropdown with provinces on the left and their
 * areas, sorted by pinyin, on the right.
 */
package com.evrorex.tp005.info;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.ImageLoader;
import com.byl.testdate.widget.WheelView;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.City;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.domain.ErCity;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.Dp2pxUtil;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.ScreenUtils;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.utils.TextFormatUtils;
import com.evrorex.tp005.view.FixedSpeedScroller;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.MyListView;
import com.evrorex.tp005.view.RefreshListView;
import com.qualevik.templte.R;
import com.example.sortlistview.CharacterParser;
import com.example.sortlistview.PinyinComparator;
import com.example.sortlistview.SideBar;
import com.example.sortlistview.SortModel;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The one set of onPageScrolled, onPageSelected and onPageScrollStateChanged methods serves both
 * the ViewPager and the LazyViewPager page-change interfaces, and the refresh and load-more
 * callbacks come from RefreshListView.
 */
public class InfoList2 extends BaseActivity implements RefreshListView.OnRefreshListener,
        LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {
    private RefreshListView refresh_lv;
    private View reFview;
    private TextView title;
    private LoopViewPager loopViewPager;
    private LinearLayout ll;
    private ArrayList<String> imageUris;
    private MyGridView infogv;
    private List<Def1LbtBean> lbtList;
    private List<CateListBean> cateList;
    /**
     * Items shown by infolv. A "list" reply replaces this list and a "more" reply appends to it,
     * and GridViewAdapter and the infolv click handler both index it by position.
     */
    private List<InfoBean> mList;
    private ClassifyListViewAdapter mListViewAdapter;
    private ListView fylist, sortListView;
    private SideBar sideBar;
    private TextView dialog;
    private SortAdapter adapter;
    private PinyinComparator pinyinComparator;
    /**
     * Children of the selected province, kept in the same order as the sorted rows of
     * sortListView, so that row n maps to index n - 1. It is cleared and rebuilt whenever the
     * right-hand list is rebuilt.
     */
    private List<ErCity> sortList = new ArrayList<>();
    /**
     * Provinces from the "city" reply, each with its childs. Index clickItem is the selected one.
     */
    private List<City> cityList;
    private PopupWindow menuWindow;
    /**
     * Index of the selected province in the left list. ClassifyListViewAdapter reads it to pick
     * the highlighted row, and row 0 of the right list reads it to get the province's own area id.
     */
    private int clickItem;
    /**
     * Children of the selected province. The name-matching loops search it to turn sorted names
     * back into ErCity entries.
     */
    private List<ErCity> pctb;
    /**
     * The right list's rows (name plus section letter) after pinyin sorting. They are built by
     * filledData.
     */
    private List<SortModel> SourceDateList;
    private CharacterParser characterParser;
    private EditText edit1;
    private TextView yes, chongzhi, text1;
    /**
     * Banner position state: oldPosition is the indicator dot to reset on the next page change.
     */
    private int currentItem;
    private int oldPosition;
    private PopupWindow window1;
    private PopupWindow window2;
    /**
     * Each of isBtn1, isBtn2 and isBtn3 holds the direction of the next tap: true means the next
     * tap sorts ascending, false means descending.
     */
    private boolean isBtn1 = true;
    /**
     * ordertype picks the sort field ("hits" or "addtime"), and orderby holds the direction of
     * whichever sort button was tapped last. Every list request sends both.
     */
    private String ordertype = "";
    private String orderby1 = "";
    private String orderby2 = "";
    private boolean isBtn2 = true;
    private TextView text2;
    private boolean isBtn3 = true;
    private TextView text3;
    /**
     * Highlighted position in the category grids. It is shared by the header grid click, the side
     * popup grid and both Sx adapters.
     */
    private int clickIndex = 0;
    /**
     * Page number for load-more. onLoadMore raises it and listRequest resets it to 1.
     */
    private int page = 1;
    private ImageView guanggaowei;
    private View view;
    /**
     * catid is the applied category filter, and catid2 is the category picked in the side popup
     * but not yet applied. Tapping "yes" copies catid2 into catid.
     */
    private String catid = "";
    private String catid2 = "";
    /**
     * Keyword and area filters. The side popup's "yes" sets keyword and a right-list row in the
     * area dropdown sets areaid. Both start empty, so the first request sends empty values.
     */
    private String keyword = "";
    private String areaid = "";
    private String orderby = "";
    private boolean isStart;
    private TextView start;
    private TextView end;
    private int curYear;
    private WheelView year;
    private WheelView month;
    private WheelView day;
    private TextView date;
    private MyListView defult2list;
    private ImageButton saixuan;
    private List<CateListBean> mCityList;
    private SxGridViewAdapter sxcityGridViewAdapter;
    private SxCityGridViewAdapter SxCityGridViewAdapter;
    private SxCityGridViewAdapter SxCityGridViewAdapter1;
    private SxGridViewAdapter sxGridViewAdapter;
    private MyListView infolv;
    private ImageButton btn_right;
    private GridViewAdapter gridViewAdapter;
    /**
     * Preferences opened under the name "dianzan". Every list request reads "appauthid" from them
     * and sends "" when it is absent.
     */
    private SharedPrefUtil prefUtil;

    @Override
    protected void setContentView() {
        setContentView(gRes.getLayoutId("info_list91"));
        // listRequest reads appauthid through prefUtil, so prefUtil must be created before the
        // first request is made.
        prefUtil = new SharedPrefUtil(context, "dianzan");
    }

    @Override
    protected void initView() {
        // The parser and comparator drive the pinyin section letters in filledData and the sorting
        // of the area list.
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        ((TextView) findViewById(gRes.getViewId("txt_title"))).setText("招商");
        btn_right = (ImageButton) findViewById(gRes.getViewId("btn_right"));
        refresh_lv = (RefreshListView) findViewById(gRes.getViewId("refresh_lv"));
        saixuan = (ImageButton) findViewById(gRes.getViewId("btn_left"));
        text2 = (TextView) findViewById(gRes.getViewId("text2"));
        text1 = (TextView) findViewById(gRes.getViewId("text1"));
        text3 = (TextView) findViewById(gRes.getViewId("text3"));
        view = findViewById(gRes.getViewId("view"));
        refresh_lv.setOnRefreshListener(this);
        // The header layout carries the banner, the category grid and the inner list. Adding it as
        // a header makes it scroll and refresh together with refresh_lv.
        reFview = View.inflate(context, gRes.getLayoutId("pager_defult91"), null);
        refresh_lv.addHeaderView(reFview);
        title = (TextView) reFview.findViewById(gRes.getViewId("title"));
        infogv = (MyGridView) reFview.findViewById(gRes.getViewId("infogv"));
        infolv = (MyListView) reFview.findViewById(gRes.getViewId("info_lv"));
        ll = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
        guanggaowei = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
        // The outer list gets an adapter with no rows, so only the header is shown, and the
        // refresh and load-more gestures act on that header content.
        initRefresh_lv();
        initViews(reFview);
        refresh_lv.setOnLoadListener(this);
        // height and width are not declared in this class, so they are inherited. width sizes both
        // popups: on a 1080-pixel-wide display the side popup is 880 pixels wide and the dropdown
        // is 1080.
        WindowManager wm = getWindowManager();
        height = wm.getDefaultDisplay().getHeight();
        width = wm.getDefaultDisplay().getWidth();
    }

    /**
     * getCount returns 0, so getView is never asked for a row, and its null return is never used.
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
    }

    /**
     * Uses reflection to replace ViewPager's private mScroller with a FixedSpeedScroller, so page
     * changes animate at that scroller's pace. Any NoSuchFieldException, IllegalArgumentException
     * or IllegalAccessException is swallowed, and the pager keeps its default scroller.
     */
    private void setViewPagerScrollSpeed() {
        try {
            Field mScroller = null;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(loopViewPager.getContext());
            mScroller.set(loopViewPager, scroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

    private void initViews(View headerView) {
        imageUris = new ArrayList<String>();
        loopViewPager = (LoopViewPager) headerView
                .findViewById(gRes.getViewId("pager"));
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) loopViewPager.getLayoutParams();
        // The banner is one 3.15th of the screen height, truncated to an int. For a 1920-pixel
        // screen that is 1920 / 3.15 = 609.5, which becomes 609.
        linearParams.height = (int) (ScreenUtils.getScreenHeight(context) / 3.15f);
        loopViewPager.setLayoutParams(linearParams);
        // Keeps two pages on each side of the current one, and boundary caching is turned on for
        // the looping pager.
        loopViewPager.setOffscreenPageLimit(2);
        loopViewPager.setBoundaryCaching(true);
        loopViewPager.setOnPageChangeListener(this);
        setViewPagerScrollSpeed();// 调整滑动效果的方法
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Moves the indicator highlight from the previous dot to the new one and shows that banner's
     * title. The children of ll must line up with lbtList by position, and oldPosition must be
     * updated last so the next call resets the right dot.
     */
    @Override
    public void onPageSelected(int position) {
        title.setText(lbtList.get(position).title);
        ll.getChildAt(oldPosition).setBackgroundResource(gRes.getDrawableId("btn"));
        ll.getChildAt(position).setBackgroundResource(gRes.getDrawableId("btn_cur"));
        currentItem = position;
        oldPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The "lbt" reply fills lbtList, and onfinish then shows the first entry in guanggaowei.
     */
    private void lbtRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "21");
        setRequst(params, "lbt");
    }

    /**
     * Wires every click. The two showPopupw1 overloads are different popups: with no argument it
     * opens the side filter panel (window2), and with a View it opens the area dropdown anchored
     * to that view (window1).
     */
    @Override
    protected void setOnClickListener() {
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Center_Index.class);
                context.startActivity(intent);
            }
        });
        // Applies a category at once. It sets both catid and catid2, and clickIndex is set too, so
        // the side popup later opens with the same category highlighted.
        infogv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // dialoggo() is called before the request, and the "list" branch of onfinish
                    // calls closeDialog() when the reply arrives.
                    dialoggo();
                    // cateList holds every fetched category, so a position in the grid (capped at
                    // 8) maps straight to it. It stays the category for sorting, areas and paging.
                    catid = cateList.get(position).catid;
                    catid2 = catid;
                    clickIndex = position;
                    listRequest(catid);
                } catch (Exception e) {
                    Log.e("onItemClickException", e.toString());
                }
            }
        });
        // Opens InfoShow for the tapped item's itemid. infolv's adapter is built from mList, so
        // positions match. Any exception, such as a position past the end of mList, is only
        // logged.
        infolv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(context, InfoShow.class);
                    intent.putExtra("id", mList.get(position).itemid);
                    context.startActivity(intent);
                } catch (Exception e) {
                    Log.e("onItemClickException", e.toString());
                }
            }
        });
        saixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupw1();
            }
        });
        text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupw1(v);
            }
        });
        // Toggles the add-time sort. With isBtn2 true the tap sends asc and shows the up icon, and
        // the next tap sends desc with the down icon. btnCli2 shares isBtn2 and orderby2, so the
        // two keep alternating whichever one is used.
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ordertype = "addtime";
                    if (isBtn2) {
                        orderby2 = "asc";
                        isBtn2 = false;
                        Drawable nav_up = context.getResources().getDrawable(BaseActivity.gRes.getDrawableId("defult1_up"));
                        // setCompoundDrawables draws with the drawable's bounds, so the bounds
                        // must be set to its intrinsic minimum size or the icon would not show.
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        text2.setCompoundDrawables(nav_up, null, null, null);
                    } else {
                        orderby2 = "desc";
                        isBtn2 = true;
                        Drawable nav_up = context.getResources().getDrawable(BaseActivity.gRes.getDrawableId("defult1_down"));
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        text2.setCompoundDrawables(nav_up, null, null, null);
                    }
                    orderby = orderby2;
                    listRequest(catid);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Toggles the hits sort in the same way, using its own isBtn1 and orderby1. For example:
        // tap text1 (hits asc), tap text2 (addtime asc), then tap text1 again, which gives hits
        // desc because isBtn1 is now false.
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ordertype = "hits";
                    if (isBtn1) {
                        orderby1 = "asc";
                        isBtn1 = false;
                        Drawable nav_up = context.getResources().getDrawable(BaseActivity.gRes.getDrawableId("defult1_up"));
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        text1.setCompoundDrawables(nav_up, null, null, null);
                    } else {
                        orderby1 = "desc";
                        isBtn1 = true;
                        Drawable nav_up = context.getResources().getDrawable(BaseActivity.gRes.getDrawableId("defult1_down"));
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        text1.setCompoundDrawables(nav_up, null, null, null);
                    }
                    orderby = orderby1;
                    listRequest(catid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fires four independent requests. Their replies may arrive in any order and are handled per
     * tag in onfinish. onRefresh calls this too, so pull-to-refresh also reloads categories, areas
     * and the banner.
     */
    @Override
    protected void initData() {
        page = 1;
        listRequest(catid);
        cateRequest();
        getCityRequest();
        lbtRequest();
    }

    /**
     * The "zscate" reply fills cateList and gives infogv an InfoAdapter.
     */
    private void cateRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "column");
        params.put("mid", "22");
        params.put("ctype", "3");
        setRequst(params, "zscate");
    }

    /**
     * Same hits toggle as text1's listener, sharing isBtn1 and orderby1.
     */
    public void btnCli1(View v) {
        ordertype = "hits";
        if (isBtn1) {
            orderby1 = "asc";
            isBtn1 = false;
            Drawable nav_up = getResources().getDrawable(gRes.getDrawableId("defult1_up"));
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            text1.setCompoundDrawables(nav_up, null, null, null);
        } else {
            orderby1 = "desc";
            isBtn1 = true;
            Drawable nav_up = getResources().getDrawable(gRes.getDrawableId("defult1_down"));
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            text1.setCompoundDrawables(nav_up, null, null, null);
        }
        orderby = orderby1;
        listRequest(catid);
    }

    /**
     * Same add-time toggle as text2's listener, sharing isBtn2 and orderby2.
     */
    public void btnCli2(View v) {
        ordertype = "addtime";
        if (isBtn2) {
            orderby2 = "asc";
            isBtn2 = false;
            Drawable nav_up = getResources().getDrawable(gRes.getDrawableId("defult1_up"));
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            text2.setCompoundDrawables(nav_up, null, null, null);
        } else {
            orderby2 = "desc";
            isBtn2 = true;
            Drawable nav_up = getResources().getDrawable(gRes.getDrawableId("defult1_down"));
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            text2.setCompoundDrawables(nav_up, null, null, null);
        }
        orderby = orderby2;
        listRequest(catid);
    }

    /**
     * Opens the area dropdown anchored to the given view.
     */
    public void btntoSx(View v) {
        showPopupw1(v);
    }

    /**
     * Builds a first-page query from the current filter fields. The category is passed in as an
     * argument, so the side popup can send catid2. pagenum 10 is the page size that onfinish
     * compares reply sizes against.
     */
    private void listRequest(String catid) {
        RequestParams params = new RequestParams();
        Log.e("ordertype", ordertype);
        Log.e("orderby", orderby);
        params.put("act", "list");
        params.put("mid", "22");
        params.put("msgtypeid", "3");
        params.put("kw", keyword);
        params.put("catid", catid);
        // A new first page restarts the page counter; only listMoreRequest sends it.
        page = 1;
        params.put("page", "1");
        params.put("areaid", areaid);
        params.put("orderby", orderby);
        params.put("ordertype", ordertype);
        params.put("pagenum", "10");
        params.put("appauth", prefUtil.getString("appauthid", ""));
        setRequst(params, "list");
    }

    /**
     * Same query as listRequest, but it sends the current page, already raised by onLoadMore, and
     * uses the "more" tag so that onfinish appends instead of replacing.
     */
    private void listMoreRequest(String catid) {
        RequestParams params = new RequestParams();
        Log.e("ordertype", ordertype);
        Log.e("orderby", orderby);
        params.put("act", "list");
        params.put("mid", "22");
        params.put("msgtypeid", "3");
        params.put("kw", keyword);
        params.put("catid", catid);
        params.put("page", page + "");
        params.put("areaid", areaid);
        params.put("orderby", orderby);
        params.put("ordertype", ordertype);
        params.put("pagenum", "10");
        params.put("appauth", prefUtil.getString("appauthid", ""));
        setRequst(params, "more");
    }

    /**
     * Dims or restores the whole activity window. The side popup sets 0.4 when it opens, and its
     * dismiss listener sets 1 again.
     */
    @Override
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * The "city" reply fills cityList and sets pctb to the first province's children.
     */
    private void getCityRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "area");
        params.put("type", "2");
        setRequst(params, "city");
    }

    /**
     * window2 is created once and reused, but its content view is inflated fresh on each opening.
     * The fields edit1, yes and chongzhi therefore always point at the views currently shown.
     */
    protected void showPopupw1() {
        if (window2 == null) {
            window2 = new PopupWindow(context);
        }
        window2.setWidth(width - 200);
        window2.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        window2.setFocusable(true);
        window2.setAnimationStyle(R.style.AnimBottom2);
        window2.setTouchable(true);
        ColorDrawable dw = new ColorDrawable(0);
        window2.setBackgroundDrawable(dw);
        backgroundAlpha(0.4f);

        View menuList = View.inflate(context, gRes.getLayoutId("layout_zx_shaixuan"), null);
        edit1 = (EditText) menuList.findViewById(gRes.getViewId("edit"));
        yes = (TextView) menuList.findViewById(gRes.getViewId("yes"));
        chongzhi = (TextView) menuList.findViewById(gRes.getViewId("chongzhi"));
        GridView fenlei = (GridView) menuList.findViewById(gRes.getViewId("fenlei"));
        // The category grid gets an adapter only when categories have loaded. Otherwise it stays
        // empty.
        if (cateList != null && cateList.size() > 0) {
            sxGridViewAdapter = new SxGridViewAdapter(cateList, context);
            fenlei.setAdapter(sxGridViewAdapter);
        }
        // A pick only stages catid2 and moves the highlight through clickIndex. Nothing is
        // requested until "yes" is tapped.
        fenlei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickIndex = position;
                catid2 = cateList.get(position).catid;
                sxGridViewAdapter.notifyDataSetChanged();
            }
        });
        // Resets the staged choice to the first category and clears the keyword box. The applied
        // filters and the list are left unchanged until "yes" is tapped.
        chongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickIndex = 0;
                if (cateList != null && cateList.size() > 0) {
                    catid2 = cateList.get(0).catid;
                }
                if (sxGridViewAdapter != null) {
                    sxGridViewAdapter.notifyDataSetChanged();
                }
                edit1.setText("");
            }
        });
        // Commits the staged category and the trimmed keyword, requests page 1 and closes the
        // popup. Dismissing also restores the window alpha through the dismiss listener, and the
        // catch still dismisses if anything throws.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    catid = catid2;
                    keyword = edit1.getText().toString().trim();
                    if (keyword != null) {
                        listRequest(catid2);
                    } else {
                        listRequest(catid2);
                    }
                    window2.dismiss();
                } catch (Exception e) {
                    window2.dismiss();
                    e.printStackTrace();
                }

            }
        });
        // 设置好参数之后再show
        window2.setContentView(menuList);
        // Restores full window opacity however the popup closes.
        window2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Shows the panel at the right edge, anchored to refresh_lv's window, at the full height
        // set above.
        window2.showAtLocation(refresh_lv, Gravity.RIGHT, 0, 0);
    }

    /**
     * Opens the area dropdown below the tapped view. While it is open, the overlay view is made
     * visible and text3 shows the down icon. The dismiss listener hides the overlay again and sets
     * the up icon.
     */
    protected void showPopupw1(View v) {
        if (window1 == null) {
            window1 = new PopupWindow(this);
        }
        Drawable nav_up = getResources().getDrawable(gRes.getDrawableId("defult1_down"));
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        text3.setCompoundDrawables(nav_up, null, null, null);
        window1.setWidth(width);
        window1.setHeight(Dp2pxUtil.dip2px(context, 320));
        window1.setFocusable(true);
        window1.setTouchable(true);
        // A translucent black background, 0x49 alpha over black, behind the dropdown content.
        ColorDrawable dw = new ColorDrawable(0x49000000);
        window1.setBackgroundDrawable(dw);
        view.setVisibility(View.VISIBLE);
        View menuList = View.inflate(this, gRes.getLayoutId("info_address_sx"), null);
        // fylist lists the provinces and sortListView lists the selected province's areas.
        fylist = (ListView) menuList.findViewById(gRes.getViewId("listview_l"));
        sortListView = (ListView) menuList.findViewById(gRes.getViewId("country_lvcountry"));
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private String mareaid;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 ("全部", see SortAdapter) picks the selected province itself
                // (cityList[clickItem]). Row n picks sortList[n - 1], so sortList must stay in
                // the order of the sorted rows.
                if (position == 0) {
                    // Row 0 sends the province's own area id.
                    mareaid = cityList.get(clickItem).areaid;
                } else {
                    mareaid = sortList.get(position - 1).areaid;
                }
                // Applies the chosen area, reloads page 1 with the current category and closes the
                // dropdown.
                areaid = mareaid;
                listRequest(catid);
                window1.dismiss();
            }
        });
        // The right list shows the children of the selected province (cityList[0] the first
        // time) sorted by pinyin. pctb must already be set by the "city" reply.
        if (cityList != null && cityList.size() > 0) {
            // The adapter highlights the row equal to the outer clickItem field.
            mListViewAdapter = new ClassifyListViewAdapter(cityList, 0, this);
            fylist.setAdapter(mListViewAdapter);
            List<String> fiylist = new ArrayList<>();
            // The names come from cityList[clickItem] while the matching uses pctb. Both refer to
            // the same province, because the "city" reply sets pctb to cityList[0] while clickItem
            // starts at 0, and a left-list click sets both together.
            List<ErCity> mlist = cityList.get(clickItem).childs;
            for (ErCity productClassfyTwoBean : mlist) {
                fiylist.add(productClassfyTwoBean.areaname);
            }
            SourceDateList = filledData(fiylist);
            Collections.sort(SourceDateList, pinyinComparator);
            sortList.clear();
            // For each sorted name, this adds the pctb entry with the same areaname. sortList thus
            // follows the sorted row order, which lets a row index map back to an ErCity.
            for (int i = 0; i < SourceDateList.size(); i++) {
                String firstName = SourceDateList.get(i).getName();
                for (int j = 0; j < pctb.size(); j++) {
                    if (firstName.equals(pctb.get(j).areaname)) {
                        sortList.add(pctb.get(j));
                    }
                }
            }
            adapter = new SortAdapter(this, SourceDateList);
            sortListView.setAdapter(adapter);
        }
        // 设置好参数之后再show
        window1.setContentView(menuList);
        window1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable nav_up = getResources().getDrawable(BaseActivity.gRes.getDrawableId("defult1_up"));
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                text3.setCompoundDrawables(nav_up, null, null, null);
                view.setVisibility(View.GONE);
            }
        });
        // Shows the dropdown directly below the anchor. The province click handler is attached
        // afterwards and applies to this opening.
        window1.showAsDropDown(v);
        // Switching province rebuilds the right list and sortList for that province's children and
        // keeps the dropdown open. No request is made until an area row is tapped.
        fylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private List<SortModel> SourceDateList1;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickItem = position;
                // pctb must change together with clickItem, so that row 0 and the name matching
                // below both refer to the new province.
                pctb = cityList.get(position).childs;
                Log.e("SourceDateList", pctb.toString());
                mListViewAdapter.notifyDataSetChanged();
                List<String> fiylist = new ArrayList<>();
                List<ErCity> mlist = cityList.get(position).childs;
                for (ErCity productClassfyTwoBean : mlist) {
                    fiylist.add(productClassfyTwoBean.areaname);
                }
                SourceDateList = filledData(fiylist);
                Collections.sort(SourceDateList, pinyinComparator);
                adapter = new SortAdapter(context, SourceDateList);
                Log.e("size", "" + SourceDateList.size());
                for (int i = 0; i < SourceDateList.size(); i++) {
                    Log.e("SourceDateList", SourceDateList.get(i).getName());
                }
                sortListView.setAdapter(adapter);
                sortList.clear();
                for (int i = 0; i < SourceDateList.size(); i++) {
                    String firstName = SourceDateList.get(i).getName();
                    for (int j = 0; j < pctb.size(); j++) {
                        if (firstName.equals(pctb.get(j).areaname)) {
                            sortList.add(pctb.get(j));
                        }
                    }
                }
            }
        });
    }

    /**
     * Wraps each name in a SortModel. Its section letter is the upper-cased first letter of the
     * name's pinyin from characterParser when that letter is A–Z, and anything else becomes "#".
     * For example, a name whose pinyin starts with "bei" gets "B".
     */
    private List<SortModel> filledData(List<String> fiylist) {
        List<SortModel> mSortList = new ArrayList<>();
        for (int i = 0; i < fiylist.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(fiylist.get(i));
            //汉字转换成拼音
            String sortString = characterParser.getSelling(fiylist.get(i)).substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads everything through initData, which resets page to 1.
        initData();
    }

    /**
     * Handles replies by the tag given to setRequst. Only "list" and "more" touch the paging
     * state, and only "list" ends the pull-to-refresh.
     */
    @Override
    protected void onfinish(String content, String threadName) {
        if (threadName.equals("list")) {
            // A new first page turns load-more back on.
            refresh_lv.setOnLoadListener(this);
            closeDialog();
            // The old list is emptied before the new reply is parsed, so nothing from an earlier
            // filter remains.
            if (mList != null) {
                mList.clear();
            }
            try {
                mList = JSON.parseArray(content, InfoBean.class);
                if (mList != null && mList.size() > 0) {
                    gridViewAdapter = new GridViewAdapter<>(mList, context);
                    infolv.setAdapter(gridViewAdapter);
                    // A short first page, for example 7 items against a page size of 10, means
                    // there is nothing more, so load-more is turned off.
                    if (mList.size() < 10) {
                        refresh_lv.onLoadMoreComplete();
                        refresh_lv.setCanLoadMore(false);
                    }
                } else {
                    alertToast("抱歉，暂无相关数据");
                    if (gridViewAdapter != null) {
                        gridViewAdapter.notifyDataSetChanged();
                    }
                    refresh_lv.onLoadMoreComplete();
                    refresh_lv.setCanLoadMore(false);
                }
            } catch (Exception e) {
                // If parsing fails, the list is emptied, provided it still holds items, and the
                // adapter is refreshed, so stale rows are not left showing.
                if (mList != null && mList.size() > 0) {
                    mList.clear();
                    if (gridViewAdapter != null) {
                        gridViewAdapter.notifyDataSetChanged();
                    }
                }
            }
            // Runs for every "list" reply, whether it succeeded, was empty or failed to parse, so
            // the refresh header always settles.
            refresh_lv.onRefreshComplete();
        } else if (threadName.equals("zscate")) {
            // InfoAdapter reads the cateList field directly, so the field must be set before the
            // adapter is attached.
            cateList = JSON.parseArray(content, CateListBean.class);
            InfoAdapter adapter = new InfoAdapter();
            infogv.setAdapter(adapter);
        } else if (threadName.equals("city")) {
            cityList = JSON.parseArray(content, City.class);
            // Starts the area dropdown on the first province, matching clickItem's initial 0.
            pctb = cityList.get(0).childs;
        } else if (threadName.equals("lbt")) {
            lbtList = JSON.parseArray(content, Def1LbtBean.class);
            try {
                // Only the first banner entry is used, shown in guanggaowei with a default image
                // while loading or on error. An empty or null list throws here and is caught
                // below.
                Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg")).into(guanggaowei);
                guanggaowei.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click opens WebViewActivty with the entry's URL and title, and only
                        // when image_url is not empty.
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
        } else if (threadName.equals("more")) {
            List<InfoBean> moreList = JSON.parseArray(content, InfoBean.class);
            if (moreList == null) {
                moreList = new ArrayList<>();
            }
            // Any count other than the page size of 10 is treated as the last page, so load-more
            // stops; only an empty page says there is no data. The items are still appended.
            if (moreList.size() != 10) {
                if (moreList.size() == 0) alertToast("抱歉，暂无相关数据");
                refresh_lv.setCanLoadMore(false);
            }
            // New items go onto mList, and GridViewAdapter.getView reads mList by position, so
            // notifying the adapter shows them.
            for (InfoBean jobBean1 : moreList) {
                mList.add(jobBean1);
            }
            if (gridViewAdapter != null) {
                gridViewAdapter.notifyDataSetChanged();
            }
            refresh_lv.onLoadMoreComplete();
        } else if (threadName.equals("shoucang")) {
            // The server's msg is shown as a toast whatever the status is.
            TongYongBean parseObject = JSON.parseObject(content, TongYongBean.class);
            if (parseObject != null) {
                if (parseObject.status.equals("1")) {
                    alertToast(parseObject.msg);
                } else {
                    alertToast(parseObject.msg);
                }
            }
        }
    }

    /**
     * Raises page before requesting, so the first load-more after a "list" reply asks for page 2.
     */
    @Override
    public void onLoadMore() {
        page++;
        listMoreRequest(catid);
    }

    /**
     * Adapter for the province list. Each row shows areaname, and the row at the outer clickItem
     * is drawn red on light grey and marked checked, while all other rows are grey on white and
     * unchecked. Rows are recycled through the Holder stored as the view tag.
     */
    public class ClassifyListViewAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private List<City> list;
        private City bean;
        private String substring;
        private String name;
        private ImageLoader imageLoar;

        public ClassifyListViewAdapter(List<City> cities, int clickItem, Context context) {
            list = cities;// 传入数据
            this.context = context;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return list == null ? 0 : list.size();
        }

        public Object getItem(int position) {
            // getItem returns the position itself, not the City at that position.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            if (convertView == null) {
                holder = new Holder();
                convertView = inflater.inflate(
                        BaseActivity.gRes.getLayoutId("lv_item_classify"), null);
                holder.titlel = (TextView) convertView.findViewById(BaseActivity.gRes.getViewId("titleleft"));
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            bean = list.get(position);
            name = bean.areaname;
            holder.titlel.setText(name);

            if (position == clickItem) {
                holder.titlel.setTextColor(Color.RED);
                holder.titlel.setBackgroundColor(Color.parseColor("#e1e1e1"));
                bean.setIscheck(true);
            } else {
                holder.titlel.setTextColor(Color.GRAY);
                holder.titlel.setBackgroundColor(Color.WHITE);
                bean.setIscheck(false);
            }

            return convertView;
        }

        /**
         * Replaces the single character at position with insertion. For example, ("abcd", "X", 1)
         * gives "a" + "X" + "cd" = "aXcd". position must lie between 0 and length - 1, otherwise
         * substring throws.
         */
        public String Stringinsert(String source, String insertion, int position) {
            return source.substring(0, position) + insertion
                    + source.substring(position + 1, source.length());
        }

        class Holder {
            public TextView titlel;
            public ImageView iv_left;
        }
    }

    /**
     * Grid adapter whose rows are cast to CateListBean, showing each row's areaname. The row at
     * clickIndex gets the bordered background, the check icon and red text. A new view is inflated
     * on every call.
     */
    class SxCityGridViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
        private List<CateListBean> cityList;

        public SxCityGridViewAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
            this.cityList = (List<CateListBean>) rootMdatas;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, BaseActivity.gRes.getLayoutId("sx_gridview_item"), null);
            ImageView iv = (ImageView) view.findViewById(BaseActivity.gRes.getViewId("iv"));
            RelativeLayout rl_bj = (RelativeLayout) view.findViewById(BaseActivity.gRes.getViewId("rl_bj"));
            TextView tv = (TextView) view.findViewById(BaseActivity.gRes.getViewId("tv"));
            tv.setText(cityList.get(position).areaname);
            if (position == clickIndex) {
                rl_bj.setBackgroundResource(BaseActivity.gRes.getDrawableId("border"));
                iv.setVisibility(View.VISIBLE);
                tv.setTextColor(Color.RED);
            } else {
                rl_bj.setBackgroundResource(BaseActivity.gRes.getDrawableId("shaixuan_drawpict"));
                iv.setVisibility(View.GONE);
                tv.setTextColor(Color.parseColor("#999999"));
            }
            return view;
        }
    }

    /**
     * Category grid for the side popup. It reads names from the outer cateList by position, not
     * from its own rows, so it must be built over cateList, as it is when the popup opens. The
     * highlight follows clickIndex.
     */
    class SxGridViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
        public SxGridViewAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, BaseActivity.gRes.getLayoutId("sx_gridview_item"), null);
            ImageView iv = (ImageView) view.findViewById(BaseActivity.gRes.getViewId("iv"));
            RelativeLayout rl_bj = (RelativeLayout) view.findViewById(BaseActivity.gRes.getViewId("rl_bj"));
            TextView tv = (TextView) view.findViewById(BaseActivity.gRes.getViewId("tv"));
            tv.setText(cateList.get(position).catname);
            if (position == clickIndex) {
                rl_bj.setBackgroundResource(BaseActivity.gRes.getDrawableId("border"));
                iv.setVisibility(View.VISIBLE);
                tv.setTextColor(Color.RED);
            } else {
                rl_bj.setBackgroundResource(BaseActivity.gRes.getDrawableId("shaixuan_drawpict"));
                iv.setVisibility(View.GONE);
                tv.setTextColor(Color.parseColor("#999999"));
            }
            return view;
        }
    }

    /**
     * Row adapter for infolv. Each call inflates a new view and reads the item from the outer
     * mList by position.
     */
    class GridViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
        private TextView pinglun;
        private ImageView shoucang;

        public GridViewAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, BaseActivity.gRes.getLayoutId("info_list_gridview_item13"), null);
            ImageView image = (ImageView) view.findViewById(BaseActivity.gRes.getViewId("img"));
            TextView title = (TextView) view.findViewById(BaseActivity.gRes.getViewId("title"));
            TextView n1 = (TextView) view.findViewById(BaseActivity.gRes.getViewId("n1"));
            TextView v1 = (TextView) view.findViewById(BaseActivity.gRes.getViewId("v1"));
            TextView n2 = (TextView) view.findViewById(BaseActivity.gRes.getViewId("n2"));
            TextView v2 = (TextView) view.findViewById(BaseActivity.gRes.getViewId("v2"));
            TextView address = (TextView) view.findViewById(BaseActivity.gRes.getViewId("address"));
            TextView date = (TextView) view.findViewById(BaseActivity.gRes.getViewId("date"));
            pinglun = (TextView) view.findViewById(BaseActivity.gRes.getViewId("pinglun"));
            pinglun.setText(mList.get(position).msg3);
            InfoBean infoBean = mList.get(position);
            title.setText(infoBean.title);
            address.setText(infoBean.area);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // addtime holds seconds, so it is multiplied by 1000 to get milliseconds before
            // formatting. For example, "86400" becomes 86400000 ms, which is one day after the
            // epoch, shown in the device's time zone. A value that is not a number makes parseLong
            // throw.
            String addT = format.format(Long.parseLong(infoBean.addtime) * 1000);
            date.setText(addT);
            // The extra label and value pairs are filled only when their names are not empty.
            // Otherwise those text views keep what the layout gives them.
            if (infoBean.n1 != null && !infoBean.n1.equals("")) {
                v1.setText(infoBean.v1);
                n1.setText(TextFormatUtils.gettext(infoBean.n1) + "：");
            }
            if (infoBean.n2 != null && !infoBean.n2.equals("")) {
                v2.setText(infoBean.v2);
                n2.setText(TextFormatUtils.gettext(infoBean.n2) + "：");
            }
            Picasso.with(context).load(MCResource.valueOf(infoBean.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj")).into(image);
            return view;
        }

    }

    /**
     * Header category grid that shows at most 8 categories: with 12 loaded, getCount returns 8.
     * Positions 0, 3, 4 and 7 get the lighter red and the others the darker red.
     */
    class InfoAdapter extends BaseAdapter {
        private TextView pinglun;
        private ImageView shoucang;

        @Override
        public int getCount() {
            return cateList.size() > 8 ? 8 : cateList.size();
        }

        @Override
        public Object getItem(int position) {
            return cateList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, BaseActivity.gRes.getLayoutId("info_gv_item"), null);
            TextView title = (TextView) view.findViewById(BaseActivity.gRes.getViewId("name"));
            if (position == 0 || position == 3 || position == 4 || position == 7) {
                title.setBackgroundColor(Color.parseColor("#e3494e"));
            } else {
                title.setBackgroundColor(Color.parseColor("#b8292e"));
            }
            title.setText(cateList.get(position).catname);
            return view;
        }
    }

    /**
     * Pager adapter over the banner list. Each page inflates header_viewpager, loads the thumb
     * with a default image and adds the view both to the container and to mAdView.
     * isViewFromObject compares identities because instantiateItem returns the view itself.
     */
    private class MyAdapter extends PagerAdapter {
        private ArrayList<View> mAdView = new ArrayList<View>();
        private Context mContext;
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
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String imageUrl = lbtList.get(position).getThumb();
            View view = LayoutInflater.from(mContext).inflate(
                    BaseActivity.gRes.getLayoutId("header_viewpager"), null);
            ImageView imageView = (ImageView) view
                    .findViewById(BaseActivity.gRes.getViewId("header_imageview"));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            Picasso.with(context).load(MCResource.valueOf(imageUrl)).placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj")).into(imageView);
            mAdView.add(view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
