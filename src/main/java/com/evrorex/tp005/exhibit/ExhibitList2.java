/*
 * An Android screen that lists exhibition entries from a server and lets the user filter them by
 * category, area and date range. initData sends tagged requests through setRequst ("city",
 * "zxcate", "list1", "guangGao1"), and onfinish parses each JSON reply by its tag into the shared
 * lists and binds the adapters. The toolbar tabs, the filter popup's confirm button,
 * pull-to-refresh and load-more all reset or advance the page and call listRequest or
 * listMoreRequest. Filter choices are first staged in catid, areaid1 and clickIndex/clickIndex1,
 * and only become the active mCatid, areaid and clickindex when confirm is pressed.
 */
package com.evrorex.tp005.exhibit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.byl.testdate.widget.NumericWheelAdapter;
import com.byl.testdate.widget.OnWheelScrollListener;
import com.byl.testdate.widget.WheelView;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.domain.Def1ListBean;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The RefreshListView itself shows no rows; everything visible scrolls inside its single header
 * view, which holds the ad image and the real item list (defult2List). The class listens for the
 * refresh, load-more and date-wheel scroll events itself.
 */
public class ExhibitList2<T, Q> extends BaseActivity implements RefreshListView.OnRefreshListener, OnWheelScrollListener, RefreshListView.OnLoadMoreListener {

    private int i = 0;
    private RefreshListView refresh_lv;//整个listview
    private View reFview;//refreshlistview的头布局
    private MyListView defult2List;
    /**
     * Items shown in the header list. A "list1" reply replaces this list and an adapter is built
     * on it; "more" replies append to it, and GridViewAdapter keeps the same reference, so
     * appended rows show after a notify.
     */
    private List<Def1ListBean> mList;
    private List<Def1LbtBean> lbtList;
    /**
     * Categories from the "zxcate" reply, with a "全部" entry (empty catid) inserted at index 0.
     * Toolbar positions and filter grid positions both index straight into this list.
     */
    private List<CateListBean> cateList;
    /**
     * Areas from the "city" reply; the filter's area grid positions index into it.
     */
    private List<CateListBean> cityList;
    private List<CateListBean> mCityList;
    private List<Def1ListBean> artiList;//装内容的集合
    private GridViewAdapter gridViewAdapter;
    /**
     * Highlighted toolbar tab that ToolsViewAdapter compares against position. At -1 no tab is
     * highlighted until a tab is tapped or the filter is confirmed.
     */
    private int clickindex = -1;//默认没点击
    /**
     * Highlighted category in the filter grid; it is staged here and copied into clickindex only
     * on confirm.
     */
    private int clickIndex = 0;//默认第一个选中
    /**
     * Highlighted area in the filter grid, read by SxCityGridViewAdapter.
     */
    private int clickIndex1 = 0;//默认第一个选中

    private HorizontalListView toolsView;
    private SxCityGridViewAdapter SxCityGridViewAdapter;
    private SxCityGridViewAdapter SxCityGridViewAdapter1;
    /**
     * Category staged in the filter popup; mCatid is the one actually sent by list requests and
     * pull-to-refresh.
     */
    private String catid = "";//筛选请求数据的catid
    private String mCatid = "";
    private boolean isStart;
    /**
     * Page counter. onLoadMore increments it before requesting, and a tab tap, filter confirm or
     * refresh puts it back to 1.
     */
    private int page = 1;
    private int currentItem;

    private TextView start;
    private TextView yes;
    private TextView chongzhi;
    private TextView end;
    private TextView date;
    private EditText edit;
    private ToolsViewAdapter toolsViewAdapter;
    private ImageButton saixuan;
    private ImageButton btn_right;
    private LoopViewPager loopViewPager;
    private int oldPosition;//记录上个页卡的位置
    private TextView title;
    private PopupWindow window1;
    /**
     * Active area sent with list requests; an empty string asks for all areas. areaid1 is the
     * staged value from the popup.
     */
    private String areaid = "";//不主动选择时默认是所有
    private String areaid1 = "";//可以不选

    /**
     * Active date bounds as epoch-second strings; an empty string sends no bound.
     */
    private String fromtime = "";
    private String totime = "";

    private PopupWindow menuWindow;
    private WheelView year;
    private WheelView month;
    private WheelView day;
    private SxGridViewAdapter sxGridViewAdapter;
    private SxGridViewAdapter sxcityGridViewAdapter;

    private int height;//屏幕的高度
    private int width;//屏幕的宽度使用此项
    /**
     * Today's date, fixed in initView. It is the first year of the year wheel and the lower limit
     * that onScrollingFinished enforces.
     */
    private int curYear;
    private int curMonth;
    private int curDate;
    /**
     * Last date confirmed in the picker, used to preset the wheels the next time the picker opens.
     */
    private int mcurYear;
    private int mcurMonth;
    private int mcurDate;
    private ImageView guanggaowei;

    @Override
    protected void setContentView() {
        setContentView(gRes.getLayoutId("defult1"));
    }

    @Override
    protected void initView() {
        //获取当前时间
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1; a March reading of 2 is stored as 3.
        curYear = c.get(Calendar.YEAR);
        mcurYear = c.get(Calendar.YEAR);
        curMonth = c.get(Calendar.MONTH) + 1;
        mcurMonth = c.get(Calendar.MONTH) + 1;
        curDate = c.get(Calendar.DATE);
        mcurDate = c.get(Calendar.DATE);

        WindowManager wm = getWindowManager();//获取窗口的管理对象
        // The window width is later used to size both popups as width - 200 px.
        height = wm.getDefaultDisplay().getHeight();//获取窗口的宽高
        width = wm.getDefaultDisplay().getWidth();


        ((TextView) findViewById(gRes.getViewId("txt_title"))).setText("展会");//标题
        refresh_lv= (RefreshListView) findViewById(gRes.getViewId("refresh_lv"));//整个listView
        saixuan= (ImageButton) findViewById(gRes.getViewId("btn_left"));//筛选
        btn_right= (ImageButton) findViewById(gRes.getViewId("btn_right"));
        // The header is inflated without a parent and added before the adapter is set in
        // initRefresh_lv.
        reFview= View.inflate(context, gRes.getLayoutId("pager_defult12"), null);//pager_defult12作为listView 的头布局
        refresh_lv.addHeaderView(reFview);//将头布局添加到refresh_lv上
        // The load-more listener is registered here and again at the start of every onfinish call.
        refresh_lv.setOnLoadListener(this);//设置加载更多监听
        defult2List= reFview.findViewById(gRes.getViewId("defult2list"));//头布局里的listview
        toolsView= (HorizontalListView) findViewById(gRes.getViewId("tools_view2"));//只是用作工具栏
        guanggaowei = reFview.findViewById(gRes.getViewId("guanggaowei"));
        title = reFview.findViewById(gRes.getViewId("title"));
        initViews(reFview);//初始化头布局中的控件
        initRefresh_lv();
    }

    @Override
    protected void setOnClickListener() {
        saixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupw1();
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Center_Index.class);
                context.startActivity(intent);
            }
        });
        //工具列表的点击事件
        toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // clickIndex is synced with the tab so the filter popup opens with the same
                // category highlighted.
                clickindex = position;
                clickIndex = clickindex;
                page = 1;//页码重置为第一页

                // A tab tap clears the active date and area filters, so the tab lists its whole
                // category.
                fromtime = "";
                totime = "";
                areaid = "";
                // position lines up with cateList because toolsViewAdapter is built from that same
                // list.
                mCatid = cateList.get(position).catid;//当前点击栏目的catid
                catid = mCatid;
                listRequest(mCatid);//刷新数据
                toolsViewAdapter.notifyDataSetChanged();

            }
        });


        //头布局listview的点击事件
        defult2List.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // defult2List has no header rows of its own, so position indexes mList directly;
                // the item's itemid goes to ExhibitShow.
                Intent intent = new Intent(context, ExhibitShow.class);
                intent.putExtra("id", mList.get(position).itemid);
                context.startActivity(intent);
            }
        });


    }


    /**
     * Requests go out in this order, but replies arrive asynchronously through onfinish, each
     * keyed by its tag. The first list request uses mCatid, which starts empty, meaning all
     * categories.
     */
    @Override
    protected void initData() {
        //先发区域的请求
        getCityRequest();
        //栏目集合为空时请求栏目
        if (cateList == null || cateList.size() <= 1) {
            cateRequest();//栏目的请求  并显示(请求成功后在栏目集合有值时再显示否则会引发空指针)
        }
        cateRequest();//栏目的请求  并显示
        //通过集合有没有数据判断是否已经请求到
        if (mList == null || mList.size() <= 0) {
            listRequest(mCatid);
        }
        guangGaoRequest1();//广告图
    }


    private void initViews(View reFview) {
    }

    // VP设置滑动速度
    private void setViewPagerScrollSpeed() {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            // mScroller是一个私有对象，所以仍然需要反射
            FixedSpeedScroller scroller = new
                    FixedSpeedScroller(loopViewPager.getContext());
            mScroller.set(loopViewPager, scroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

    /**
     * Gives the RefreshListView an adapter with zero rows, so all visible content comes from the
     * header added in initView; it also registers this activity for pull-to-refresh.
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

        refresh_lv.setOnRefreshListener(this);
    }

    //获取各区域
    private void getCityRequest() {
        // The area list reply is tagged "city" and stored into cityList by onfinish.
        RequestParams container = new RequestParams();
        container.put("act", "area");
        container.put("type", "1");
        setRequst(container, "city");
    }


    //广告图
    private void guangGaoRequest1() {
        // Ad request for a fixed item; onfinish shows only the first entry of the reply.
        RequestParams container = new RequestParams();
        container.put("act", "ad_app");
        container.put("itemid", "19");
        setRequst(container, "guangGao1");
    }

    //请求展会之内的列表的数据
    private void listRequest(String catid) {
        // Always fetches the first page of 10 with the active area and date bounds; empty strings
        // mean no filter. The "list1" reply replaces mList.
        RequestParams container = new RequestParams();
        container.put("act", "list");
        container.put("mid", "8");
        container.put("catid", catid);//catid需从刚刚获取到的栏目中获取，传进来
        container.put("page", "1");
        container.put("pagenum", "10");
        container.put("areaid", areaid);//城市的id，默认为所有
        container.put("fromtime", fromtime);
        container.put("totime", totime);
        setRequst(container, "list1");
    }

    //加载更多
    private void listMoreRequest(String catid, String page) {
        // Same filters as listRequest, but for the given page and ordered by addtime descending.
        // The "more" reply is appended to mList.
        RequestParams container = new RequestParams();
        container.put("act", "list");
        container.put("mid", "8");
        container.put("page", page);
        container.put("catid", catid);
        container.put("pagenum", "10");
        container.put("areaid", areaid);//城市的id，默认为所有
        container.put("fromtime", fromtime);
        container.put("totime", totime);
        container.put("ordertype", "addtime");
        container.put("orderby", "desc");
        setRequst(container, "more");
    }

    //请求栏目  并显示
    private void cateRequest() {//栏目集合
        // The column list reply is tagged "zxcate" and becomes cateList and the toolbar tabs.
        RequestParams container = new RequestParams();
        container.put("act", "column");
        container.put("mid", "8");
        container.put("ctype", "3");
        setRequst(container, "zxcate");//将集合标记为zxcate
    }


    //筛选弹窗
    protected <T> void showPopupw1() {

        if (window1 == null) {
            window1 = new PopupWindow(context);
        }
        window1.setWidth(width - 200);
        window1.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        window1.setFocusable(true);

        window1.setAnimationStyle(R.style.AnimBottom2);//动画分类

        window1.setTouchable(true);
        // A fully transparent background drawable still gives the window a background, which
        // PopupWindow uses to handle outside touches and back presses.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window1.setBackgroundDrawable(dw);
        View menuList = View.inflate(context, gRes.getLayoutId("layout_shaixuan"), null);
        start= menuList.findViewById(gRes.getViewId("start"));//开始时间
        yes= menuList.findViewById(gRes.getViewId("yes"));
        chongzhi= menuList.findViewById(gRes.getViewId("chongzhi"));
        end= menuList.findViewById(gRes.getViewId("end"));//结束时间
        // The end field is re-enabled only when a picker date is confirmed.
        end.setEnabled(false);// 选择开始时间后再开启
        GridView fenlei = menuList.findViewById(gRes.getViewId("fenlei"));// 筛选的分类
        backgroundAlpha(0.2f);//window窗口背景自定义

        GridView shenfen = menuList.findViewById(gRes.getViewId("shenfen"));//筛选区域

        //设置筛选适配器
        if (cateList != null && cateList.size() > 0) {
            sxGridViewAdapter = new SxGridViewAdapter<>(cateList, context);
            fenlei.setAdapter(sxGridViewAdapter);
        }

        if (cityList != null && cityList.size() > 0) {
            SxCityGridViewAdapter = new SxCityGridViewAdapter<>(cityList, context);
            shenfen.setAdapter(SxCityGridViewAdapter);
        }
        //分类
        fenlei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only stages the choice; nothing is requested until the confirm button is
                // pressed.
                clickIndex = position;
                catid = cateList.get(position).catid;
                sxGridViewAdapter.notifyDataSetChanged();
            }
        });

        //区域
        shenfen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Staged area; it becomes areaid only on confirm.
                clickIndex1 = position;
                areaid1 = cityList.get(position).areaid;
                SxCityGridViewAdapter.notifyDataSetChanged();
            }
        });

        //开始时间的获取dialog出现   时间
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopwindow(getDataPick(true));//获取日期对话框中的时间
            }
        });
        //结束时间
        end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While start still shows the placeholder "**年**月**日", end stays blocked until a
                // start date has been picked.
                if (start.getText().toString().equals("**年**月**日")) {
                    alertToast("请先选择开始时间！");
                } else {
                    showPopwindow(getDataPick(false));
                }
            }
        });

        chongzhi.setOnClickListener(new View.OnClickListener() {//重置
            @Override
            public void onClick(View v) {
                // Reset selects the first entries: for categories that is "全部" with an empty
                // catid, and for areas it is the first area returned. The placeholder text makes
                // confirm send no date bounds.
                clickIndex = 0;
                clickIndex1 = 0;
                if (cityList != null && cityList.size() > 0) {
                    areaid1 = cityList.get(0).areaid;
                }
                if (cateList != null && cateList.size() > 0) {
                    catid = cateList.get(0).catid;
                }
                if (SxCityGridViewAdapter != null) {
                    SxCityGridViewAdapter.notifyDataSetChanged();
                }
                if (sxGridViewAdapter != null) {
                    sxGridViewAdapter.notifyDataSetChanged();
                }
                start.setText("**年**月**日");//默认时间
                end.setText("**年**月**日");//默认时间
            }
        });


        //选择好筛选项后点击确认
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // Commits the staged area and category before the dates are parsed.
                    areaid = areaid1;
                    mCatid = catid;
                    if (start.getText().toString().equals("**年**月**日")) {//如果没有选择时间则不使用该时间段来刷新
                        fromtime = "";
                    } else {
                        // The picker writes unpadded text such as year-3-7; numeric fields in
                        // SimpleDateFormat accept single digits, so "yyyy-MM-dd" still parses it.
                        // The result is local midnight in the device time zone.
                        Date date = sdf.parse(start.getText().toString());//开始时间转换成时间戳传给服务器
                        // Date.getTime() is in milliseconds; the server's times are in seconds, as
                        // the item adapter's addtime is.
                        fromtime = date.getTime() / 1000 + "";

                    }
                    if (end.getText().toString().equals("**年**月**日")) {//具体见上
                        totime = "";
                    } else {
                        Date date = sdf.parse(end.getText().toString());
                        totime = date.getTime() / 1000 + "";
                    }
                    // Makes the toolbar highlight the confirmed category, and setSelection scrolls
                    // that tab into view.
                    clickindex = clickIndex;
                    if (toolsViewAdapter != null) {
                        toolsViewAdapter.notifyDataSetChanged();
                        toolsView.setSelection(clickindex);//滚动相应position到最左边
                    }
                    // The page goes back to 1 because the filtered result starts a new list.
                    page = 1;//页码重置为第一页
                    listRequest(mCatid);//按筛选条件刷新数据
                    window1.dismiss();

                } catch (ParseException e) {
                    window1.dismiss();
                    e.printStackTrace();
                }


            }
        });


        // popupwindow消失时，窗口背景恢复为1f。
        window1.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        window1.setContentView(menuList);
        // Anchored to the list with right gravity, so the panel slides in from the right edge.
        window1.showAtLocation(refresh_lv, Gravity.RIGHT, 0, 0);

    }

    /**
     * Builds a new PopupWindow around the picker view each time. The field is nulled on dismiss,
     * and the picker's set and cancel buttons close it through menuWindow, so they rely on it
     * still being showing.
     */
    private void showPopwindow(View view) {
        menuWindow = new PopupWindow(view, width - 200, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuWindow.setFocusable(true);//获取焦点
        menuWindow.setAnimationStyle(R.style.bigpicture);
        menuWindow.setBackgroundDrawable(new BitmapDrawable());
        menuWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL, 0, 0);//居中
        menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {//窗口消失时触发事件  设置为null
            @Override
            public void onDismiss() {
                menuWindow = null;
            }
        });
    }

    //获取日期
    private View getDataPick(final boolean isStart) {

        View view = View.inflate(context, gRes.getLayoutId("datapick"), null);
        year = view.findViewById(gRes.getViewId("year"));
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(curYear, 2500);
        year.setAdapter(numericWheelAdapter1);
        year.setLabel("年");
        year.setCyclic(true);

        year.addScrollingListener(this);

        month = view.findViewById(gRes.getViewId("month"));
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1, 12);
        month.setAdapter(numericWheelAdapter2);
        month.setLabel("月");
        month.setCyclic(true);
        month.addScrollingListener(this);

        day = view.findViewById(gRes.getViewId("day"));
        // The day wheel's adapter must exist before its current item is set below; it is sized to
        // the last confirmed month.
        initDay(mcurYear, mcurMonth);
        day.setLabel("日");
        day.setCyclic(true);
        day.addScrollingListener(this);

        // The year wheel starts at the current year, so its item is an offset from curYear.
        year.setCurrentItem(mcurYear - curYear);
        month.setCurrentItem(mcurMonth - 1);
        day.setCurrentItem(mcurDate - 1);

        Button bt = view.findViewById(gRes.getViewId("set"));
        bt.setOnClickListener(new View.OnClickListener() {
            private String startStrin;

            @Override
            public void onClick(View v) {

                // Wheel items are offsets, so year item 0, month item 2 and day item 6 give
                // curYear-3-7 with no zero padding.
                String str = ((year.getCurrentItem() + curYear) + "-" + (month.getCurrentItem() + 1) + "-" + (day.getCurrentItem() + 1));
                menuWindow.dismiss();

                // Remembered so the next picker opens on this date.
                mcurYear = year.getCurrentItem() + curYear;
                mcurMonth = month.getCurrentItem() + 1;
                mcurDate = day.getCurrentItem() + 1;

                // Enabled on either start or end confirmation, so the end field becomes usable
                // once a start date exists.
                end.setEnabled(true);// 点击确认后将结束时间的按钮改为true

                if (isStart) {
                    start.setText(str);

                } else {

                    // When the new end date is earlier than the start, the two are swapped. For
                    // example, with start Y-5-10 and a picked end of Y-5-3, the years and months
                    // are equal and 10 > 3, so end becomes Y-5-10 and start becomes Y-5-3.
                    String[] endStr = str.split("-");
                    String[] startStr = start.getText().toString().split("-");

                    // The swap check compares year, then month within the same year, then day within
                    // the same month.
                    if (Integer.parseInt(startStr[0]) > Integer.parseInt(endStr[0])) {//开始时间与结束时间的交换判定
                        end.setText(start.getText().toString());
                        start.setText(str);
                    } else if (startStr[0].equals(endStr[0]) && Integer.parseInt(startStr[1]) > Integer.parseInt(endStr[1])) {
                        end.setText(start.getText().toString());
                        start.setText(str);
                    } else if (startStr[0].equals(endStr[0]) && startStr[1].equals(endStr[1]) && Integer.parseInt(startStr[2]) > Integer.parseInt(endStr[2])) {
                        end.setText(start.getText().toString());
                        start.setText(str);
                    } else {
                        end.setText(str);
                    }
                }
            }
        });


        Button cancel = view.findViewById(gRes.getViewId("cancel"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuWindow.dismiss();

            }
        });

        return view;

    }


    @Override
    public void onScrollingStarted(WheelView wheel) {

    }


    @Override
    public void onScrollingFinished(WheelView wheel) {
        switch (wheel.getId()) {
            case R.id.year:
                initDay(year.getCurrentItem() + curYear, month.getCurrentItem() + 1);
                if (year.getCurrentItem() + curYear == curYear && month.getCurrentItem() + 1 == curMonth && day.getCurrentItem() + 1 < curDate) {//不可选择当前时间以前的时间  如果是今年并且是本月   并且day的数小于当前天的   就跳到当前天
                    // The step count moves the day wheel exactly onto today: with curDate 15 and
                    // day item 9 (day 10), it scrolls 15 - 9 - 1 = 5 items, landing on day 15.
                    day.scroll(curDate - day.getCurrentItem() - 1, 100);//curDate - day.getCurrentItem() - 1表示要移动的步数
                }
                if (year.getCurrentItem() + curYear == curYear && month.getCurrentItem() + 1 < curMonth) {
                    // Same arithmetic for months: with curMonth 6 and month item 2 (March), it
                    // scrolls 6 - 2 - 1 = 3 items to June.
                    month.scroll(curMonth - month.getCurrentItem() - 1, 100);
                }
                break;
            case R.id.month:
                initDay(year.getCurrentItem() + curYear, month.getCurrentItem() + 1);
                if (year.getCurrentItem() + curYear == curYear && month.getCurrentItem() + 1 == curMonth && day.getCurrentItem() + 1 < curDate) {//不可选择当前时间以前的时间  如果是今年并且是本月   并且day的数小于当前天的   就跳到当前天
                    day.scroll(curDate - day.getCurrentItem() - 1, 100);
                }
                if (year.getCurrentItem() + curYear == curYear && month.getCurrentItem() + 1 < curMonth) {
                    // wheel is the month wheel in this case, so this moves the month just as the
                    // year case does.
                    wheel.scroll(curMonth - month.getCurrentItem() - 1, 100);
                }
                break;
            case R.id.day:
                // A day change alone cannot change the month length, so only the today check runs.
                if (year.getCurrentItem() + curYear == curYear && month.getCurrentItem() + 1 == curMonth && day.getCurrentItem() + 1 < curDate) {//不可选择当前时间以前的时间  如果是今年并且是本月   并且day的数小于当前天的   就跳到当前天
                    day.scroll(curDate - day.getCurrentItem() - 1, 100);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the month length, treating every year divisible by 4 as having a 29-day February.
     * For example, month 4 gives 30, and month 2 gives 29 when year % 4 == 0, otherwise 28.
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

    private void initDay(int year, int month) {
        // Days show as two digits; the day wheel is sized from the given month and is resized
        // when the year or month wheel stops.
        int maxDay = getDay(year, month);
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, maxDay, "%02d");
        day.setAdapter(numericWheelAdapter);
        // Clamps the day when the new month is shorter: day item 30 (the 31st) moving to a 30-day
        // month becomes item 29.
        if (day.getCurrentItem() >= maxDay) {
            day.setCurrentItem(maxDay - 1);
        }
    }


    @Override
    protected void onfinish(String content, String threadName) {
        refresh_lv.setOnLoadListener(this);// 重新设置加载更多监听
        if (threadName.equals("zxcate")) {//栏目
            this.cateList = JSON.parseArray(content, CateListBean.class);
            if (cateList != null && cateList.size() > 0) {
                // The "全部" entry with an empty catid means all categories. It becomes the active
                // category and is inserted only when the server returned at least one column.
                CateListBean listBean = new CateListBean();
                listBean.catname = "全部";
                listBean.catid = "";
                //添加到第一位
                cateList.add(0, listBean);

                mCatid = cateList.get(0).catid;

                toolsViewAdapter = new ToolsViewAdapter<CateListBean, Q>(cateList, context);
                toolsView.setAdapter(toolsViewAdapter);
            }
        } else if (threadName.equals("list1")) {

            // Clearing the old list also empties the adapter that still holds it, which is what
            // the else branch relies on when the new reply is empty.
            if (mList!=null){
                mList.clear();
            }

            this.mList = JSON.parseArray(content, Def1ListBean.class);

            if (mList != null && mList.size() > 0) {
                gridViewAdapter = new GridViewAdapter(mList, context);
                defult2List.setAdapter(gridViewAdapter);
                // Fewer than the requested 10 items means this is the last page, so load-more is
                // turned off.
                if (mList.size() < 10) {
                    refresh_lv.onLoadMoreComplete();//结束加载更多
                    refresh_lv.setCanLoadMore(false);//加载不到更多时设置不能再加载更多
                }

            } else {//如果返回的内容为空，以前加载的内容也要清空
                alertToast("抱歉，暂无相关数据");
                if (gridViewAdapter != null) {
                    // This adapter still references the previous list, cleared above, so notifying
                    // it blanks the old rows.
                    gridViewAdapter.notifyDataSetChanged();
                }
                refresh_lv.onLoadMoreComplete();//结束加载更多
                refresh_lv.setCanLoadMore(false);//加载不到更多时设置不能再加载更多
            }

        } else if (threadName.equals("more")) {

            List<Def1ListBean> moreList = JSON.parseArray(content, Def1ListBean.class);//加载更多
            // A null parse is treated as an empty page.
            if (moreList == null) {
                moreList = new ArrayList<Def1ListBean>();
            }
            // Any page that is not a full 10 items stops further loading; the toast appears only
            // when nothing came back.
            if (moreList.size() != 10) {
                if (moreList.size() == 0) {
                    alertToast("抱歉，暂无相关数据");
                    refresh_lv.setCanLoadMore(false);//加载不到更多时设置不能再加载更多
                } else {
                    refresh_lv.setCanLoadMore(false);//加载不到更多时设置不能再加载更多
                }
            }
            for (Def1ListBean articleListBean : moreList) {
                // Appends into the list that gridViewAdapter shares, so the notify below shows the
                // new rows.
                mList.add(articleListBean);
            }
            if (gridViewAdapter != null) {
                gridViewAdapter.notifyDataSetChanged();
            }

            refresh_lv.onLoadMoreComplete();//结束加载更多
        } else if (threadName.equals("city")) {
            cityList = JSON.parseArray(content, CateListBean.class);

        } else if (threadName.equals("guangGao1")) {
            this.lbtList = JSON.parseArray(content, Def1LbtBean.class);
            try {
                // Only the first ad entry is used. An empty or missing reply throws inside this
                // try block and is only printed, leaving the image and its click handler unset.
                Picasso.with(context)
                        .load(MCResource.valueOf(lbtList.get(0).thumb))
                        .placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg"))
                        .into(guanggaowei);

                //广告图点击事件
                guanggaowei.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click opens WebViewActivty only when the entry has a non-empty
                        // image_url, passing that URL and the entry's title.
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
        }

        refresh_lv.onRefreshComplete();
    }


    @Override
    public void onRefresh() {
        // Refresh reloads the first page with the current active filters.
        page = 1;//每次下拉刷新页码还原为第一页
        listRequest(mCatid);//刷新数据
    }

    @Override
    public void onLoadMore() {
        // The counter is incremented before the request, so after the first page (page 1) this
        // asks for page 2.
        page++;
        listMoreRequest(mCatid, "" + page);//加载下一页
    }

    //头布局listview
    class GridViewAdapter extends BaseAdapter {

        private List<Def1ListBean> mList;

        public GridViewAdapter(List<Def1ListBean> mList, Context context) {
            this.mList = mList;
        }


        @Override
        public int getCount() {
            return mList.size();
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
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = View.inflate(context, gRes.getLayoutId("defult_gridview_item1"), null);
                holder.image = convertView.findViewById(gRes.getViewId("img"));
                holder.title = convertView.findViewById(gRes.getViewId("title"));
                holder.city = convertView.findViewById(gRes.getViewId("city"));
                holder.date = convertView.findViewById(gRes.getViewId("date"));
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.title.setText(mList.get(position).title);
            holder.city.setText(mList.get(position).city);


            // A formatter is created for every row, and it formats in the device time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            //addtime以秒为单位，转换成毫秒后格式化
            String addT = format.format(Long.parseLong(mList.get(position).addtime) * 1000);
            holder.date.setText(addT);

            Picasso.with(context)
                    .load(MCResource.valueOf(mList.get(position).thumb))
                    .placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj"))
                    .into(holder.image);
            return convertView;
        }
    }

    //滑动适配器
    class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
        public ToolsViewAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
        }

        private TextPaint tp;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = View.inflate(context, gRes.getLayoutId("defult2_tools_listview_item"), null);
            LinearLayout rl = view.findViewById(gRes.getViewId("rl"));
            ViewGroup.LayoutParams layoutParams = rl.getLayoutParams();
            layoutParams.width = (ScreenUtils.getScreenWidth(context) - 60 * 2) / 4;
            TextView name = view.findViewById(gRes.getViewId("name"));

            // The selected tab is drawn in black with fake bold text; the others are gray and not
            // bold.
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


    //分类
    class SxGridViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {

        public SxGridViewAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View view = View.inflate(context, gRes.getLayoutId("sx_gridview_item"), null);
            ImageView iv = view.findViewById(gRes.getViewId("iv"));
            RelativeLayout rl_bj = view.findViewById(gRes.getViewId("rl_bj"));

            TextView tv = view.findViewById(gRes.getViewId("tv"));
            tv.setText(cateList.get(position).catname);

            if (position == clickIndex) {
                rl_bj.setBackgroundResource(gRes.getDrawableId("border"));// 单项选中时效果
                iv.setVisibility(View.VISIBLE);
                tv.setTextColor(Color.RED);
            } else {
                rl_bj.setBackgroundResource(gRes.getDrawableId("shaixuan_drawpict"));// 单项没选中的时候用的是个自定义的drawable
                iv.setVisibility(View.GONE);
                tv.setTextColor(Color.parseColor("#999999"));// 未选中时默认颜色
            }

            return view;
        }
    }

    //区域
    class SxCityGridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
        private List<CateListBean> cityList;

        public SxCityGridViewAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
            cityList = (List<CateListBean>) rootMdatas;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View view = View.inflate(context, gRes.getLayoutId("sx_gridview_item"), null);
            ImageView iv = view.findViewById(gRes.getViewId("iv"));
            RelativeLayout rl_bj = view.findViewById(gRes.getViewId("rl_bj"));
            TextView tv = view.findViewById(gRes.getViewId("tv"));
            tv.setText(cityList.get(position).areaname);

            if (position == clickIndex1) {
                rl_bj.setBackgroundResource(gRes.getDrawableId("border"));// 单项选中时效果
                iv.setVisibility(View.VISIBLE);
                tv.setTextColor(Color.RED);
            } else {
                rl_bj.setBackgroundResource(gRes.getDrawableId("shaixuan_drawpict"));// 单项没选中的时候用的是个自定义的drawable
                iv.setVisibility(View.GONE);
                tv.setTextColor(Color.parseColor("#999999"));// 未选中时默认颜色
            }

            return view;
        }
    }


    /**
     * Row holder for GridViewAdapter; only title, date, city and image are assigned there.
     */
    class Holder {
        public TextView title;
        public TextView address;
        public TextView date;
        public TextView city;
        public ImageView image;
        public ImageView imgv;
        public ImageView imgv1;
        public ImageView imave;
        public TextView collection_tv;
        public TextView content;
        public LinearLayout click;
    }

    public class viewHolder {
        TextView pinglun;
        TextView title;
        TextView author;
        TextView time;
        ImageView image;
    }


}
