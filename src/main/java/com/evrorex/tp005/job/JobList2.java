/*
 * Shows a paged list of job entries with a banner image, a keyword search box and a slide-in
 * filter panel, and fills all of them from tagged server requests. initData sends the banner,
 * category, first-page and option-list requests, and each reply comes back to onfinish. onfinish
 * dispatches on the tag: it stores option lists, replaces the job list for "list1" or appends to
 * it for "more". The filter panel edits pending fields such as typeId, clickIndex and catid2, and
 * only its confirm button copies them into the applied fields (typeid, mCatid and so on) that
 * listRequest and listMoreRequest send. Pull-to-refresh restarts at page 1 and load-more raises
 * page, and a page size of ten decides when loading stops.
 */
package com.evrorex.tp005.job;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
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
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.CircleTransform;
import com.evrorex.tp005.utils.Dp2pxUtil;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.ScreenUtils;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.MyListView;
import com.evrorex.tp005.view.RefreshListView;
import com.qualevik.templte.R;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JobList2 extends BaseActivity implements RefreshListView.OnRefreshListener,
        RefreshListView.OnLoadMoreListener {


    /**
     * The outer pull-to-refresh list. Its own adapter is always empty, so all visible content
     * comes from the header reFview that holds the job list.
     */
    private RefreshListView refresh_lv;
    private ImageButton saixuan, btn_right;
    /**
     * view is the activity's root layout. reFview is the header added to refresh_lv, and it holds
     * the title, search box, banner and job list.
     */
    private View view, reFview;
    private EditText rc_search;
    private TextView title;
    private LinearLayout ll;//头部
    /**
     * Nested list inside the header that shows the job rows through gridViewAdapter; its item
     * positions index straight into artiList.
     */
    private MyListView defult2List;
    private ArrayList<String> imageUris;
    private List<CateListBean> cateList;//分类栏目
    /**
     * Category position picked in the filter panel but not yet confirmed. SxGridViewAdapter
     * highlights this position, and 0 is the prepended all-categories entry.
     */
    private int clickIndex = 0;
    //数据源
    private List<JobBean> artiList;
    /**
     * Category id sent with every list request. Once categories arrive it holds the all-categories
     * id, and the confirm button later replaces it with the chosen one.
     */
    private String mCatid = "";
    private ImageView saixuan1;
    /**
     * Page number of the last requested page. Refresh, search and filter confirm reset it to 1,
     * and load-more raises it before each request.
     */
    private int page = 1;
    //筛选的gridview
    private PopupWindow window1;
    private EditText edit;
    private EditText mins;
    private EditText maxs;
    //综合的适配器
    private GridViewAdapter<Object, JobBean> gridViewAdapter;
    private TextView yes;
    private TextView chongzhi;
    private MyGridView worktype;
    private MyGridView sex;
    private MyGridView merri;
    private MyGridView workyears;
    private MyGridView xueli;
    private MyGridView workaddress;
    private int currentItem;
    private int oldPosition;
    private ImageView guanggaowei;
    private SxTongYongGridViewAdapter typeAdapter;
    private SxTongYongGridViewAdapter genderAdapter;
    private SxTongYongGridViewAdapter educationAdapter;
    private SxTongYongGridViewAdapter marriageAdapter;
    private SxTongYongGridViewAdapter workyearsAdapter;
    private SxTongYongGridViewAdapter cityAdapter;
    private List<SettingBean> typeList;
    private List<SettingBean> genderList;
    private List<SettingBean> educationList;
    private List<SettingBean> marriageList;
    private List<SettingBean> cityList;
    private List<SettingBean> yearList;
    /**
     * Selected row in each option grid of the panel. It is kept across openings so the highlight
     * comes back, and the reset button sets it to 0, the first row.
     */
    private int typePosition = 0;
    private int cityPosition = 0;
    private int genderPosition = 0;
    private int educationPosition = 0;
    private int marriagePosition = 0;
    private int workyearPosition = 0;
    /**
     * Pending option ids chosen in the panel. They only take effect when the confirm button copies
     * them into the lower-case fields below.
     */
    private String typeId = "";
    private String cityId = "";
    private String genderId = "";
    private String educationId = "";
    private String marriageId = "";
    private String workyearId = "";
    /**
     * Screen size in pixels read in initView; width sizes the filter panel.
     */
    private int height;
    private int width;
    /**
     * Banner entries from the "lbt" reply; only the first entry is shown and clickable.
     */
    private List<Def1LbtBean> lbtList;
    private SxGridViewAdapter sxGridViewAdapter;
    private int i = 0;
    /**
     * Copy of clickIndex, updated on each category click and on confirm. ToolsViewAdapter bolds
     * this position, and the starting value of -1 matches no position.
     */
    private int clickindex = -1;
    /**
     * Pending category id from the panel. It is null until a category is clicked, and the reset
     * button sets it to an empty string.
     */
    private String catid2;
    /**
     * Applied filter values sent by listRequest and listMoreRequest. They hold empty strings until
     * a panel confirm or a search sets them.
     */
    private String  typeid="";
    private String  cityid="";
    private String  genderid="";
    private String  educationid="";
    private String  marriageid="";
    private String  workyearid="";
    private String  minage="";
    private String  maxage="";
    private String  keyword="";


    @Override
    protected void setContentView() {
        // The root layout is kept in view because initView looks up the title bar controls in it.
        view = View.inflate(context, gRes.getLayoutId("defult41"), null);
        setContentView(view);

    }

    /**
     * Reads the screen size, builds the fixed work-years options and wires the header into the
     * pull-to-refresh list. setOnClickListener depends on the views found here.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void initView() {
        /***
         * 获得屏幕的宽高
         */
        WindowManager wm = this.getWindowManager();
        height = wm.getDefaultDisplay().getHeight();
        width = wm.getDefaultDisplay().getWidth();
        // Work-years options are built here rather than fetched. Position 0 is "不限" with id "0",
        // then ids "1" to "20" follow, giving 21 entries where position p carries id p.
        yearList=new ArrayList<SettingBean>();
        SettingBean s=new SettingBean();
        s.name="不限";
        s.id ="0";
        yearList.add(s);
        for(int i=1;i<21;i++){
            SettingBean s1=new SettingBean();
            s1.name= i +"年";
            s1.id=i+"";
            yearList.add(s1);
        }



        ((TextView) view.findViewById(gRes.getViewId("txt_title"))).setText("人才");
        refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));


        btn_right = (ImageButton) view.findViewById(gRes.getViewId("btn_right"));
        saixuan = (ImageButton) view.findViewById(gRes.getViewId("btn_left"));
        reFview = View.inflate(context, gRes.getLayoutId("pager_defult41"), null);
        // All visible content lives in this header, which is added before initRefresh_lv sets the
        // adapter.
        refresh_lv.addHeaderView(reFview);
        title = (TextView) reFview.findViewById(gRes.getViewId("title"));
        ll = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
        refresh_lv.setOnLoadListener(this);

        rc_search = (EditText) reFview.findViewById(gRes.getViewId("rc_search"));
        defult2List = (MyListView) reFview.findViewById(gRes.getViewId("defult2list"));
        saixuan1 = (ImageView) view.findViewById(gRes.getViewId("saixuan"));
        guanggaowei = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));


        initRefresh_lv();
    }

    /**
     * 筛选界面
     */

    protected void showPopupw1() {
        // Each opening inflates a fresh panel and rebuilds every adapter from the stored
        // positions. Earlier choices therefore stay highlighted, while the keyword and age boxes
        // start empty.
        if (window1 == null) {
            window1 = new PopupWindow(context);
        }
        // The panel is shown at the right edge, so it leaves a 40dp strip of the screen uncovered
        // on the left.
        window1.setWidth(width - Dp2pxUtil.dip2px(context, 40));
        window1.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        window1.setFocusable(true);
        window1.setAnimationStyle(R.style.AnimBottom2);
        window1.setTouchable(true);

        // A fully transparent background drawable is set; older PopupWindow versions need one to
        // close on outside touches and the back key. The activity window is dimmed to 0.4 until
        // onDismiss restores it.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window1.setBackgroundDrawable(dw);
        backgroundAlpha(0.4f);

        View menuList = View.inflate(context, gRes.getLayoutId("layout_job_shaixuan"), null);

        mins = (EditText) menuList.findViewById(gRes.getViewId("mins"));
        edit = (EditText) menuList.findViewById(gRes.getViewId("edit"));
        maxs = (EditText) menuList.findViewById(gRes.getViewId("maxs"));
        yes = (TextView) menuList.findViewById(gRes.getViewId("yes"));
        chongzhi = (TextView) menuList.findViewById(gRes.getViewId("chongzhi"));
        MyGridView fenlei = (MyGridView) menuList.findViewById(gRes.getViewId("fenlei"));
        workaddress = (MyGridView) menuList.findViewById(gRes.getViewId("workaddress"));
        worktype = (MyGridView) menuList.findViewById(gRes.getViewId("worktype"));
        sex = (MyGridView) menuList.findViewById(gRes.getViewId("sex"));
        merri = (MyGridView) menuList.findViewById(gRes.getViewId("merri"));
        xueli = (MyGridView) menuList.findViewById(gRes.getViewId("xueli"));
        workyears = (MyGridView) menuList.findViewById(gRes.getViewId("workyears"));
        // A grid gets an adapter only when its list has arrived and is non-empty. A list still
        // missing leaves that grid blank until a later opening.
        if (cateList != null && cateList.size() > 0) {
            sxGridViewAdapter = new SxGridViewAdapter<>(cateList, context);
            fenlei.setAdapter(sxGridViewAdapter);
        }


        if (cityList != null && cityList.size() > 0) {
            cityAdapter = new SxTongYongGridViewAdapter(cityList, cityPosition);
            workaddress.setAdapter(cityAdapter);
        }

        if (genderList != null && genderList.size() > 0) {
            genderAdapter = new SxTongYongGridViewAdapter(genderList, genderPosition);
            sex.setAdapter(genderAdapter);
        }
        if (typeList != null && typeList.size() > 0) {
            typeAdapter = new SxTongYongGridViewAdapter(typeList, typePosition);
            worktype.setAdapter(typeAdapter);
        }
        if (educationList != null && educationList.size() > 0) {
            educationAdapter = new SxTongYongGridViewAdapter(educationList, educationPosition);
            xueli.setAdapter(educationAdapter);
        }
        if (marriageList != null && marriageList.size() > 0) {
            marriageAdapter = new SxTongYongGridViewAdapter(marriageList, marriagePosition);
            merri.setAdapter(marriageAdapter);
        }
        if (yearList != null && yearList.size() > 0) {
            workyearsAdapter = new SxTongYongGridViewAdapter(yearList, workyearPosition);
            workyears.setAdapter(workyearsAdapter);
        }

        // Each option grid click stores the position and its id as pending, then installs a new
        // adapter so the new position is highlighted. Nothing is requested until confirm.
        workaddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                cityPosition = arg2;
               // City entries carry their id in areaid, while the other option lists use id.
               cityId= cityList.get(arg2).areaid;
                cityAdapter = new SxTongYongGridViewAdapter(cityList, cityPosition);
                workaddress.setAdapter(cityAdapter);
            }
        });

        sex.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                genderPosition = arg2;
                genderId= genderList.get(arg2).id;

                genderAdapter = new SxTongYongGridViewAdapter(genderList, genderPosition);
                sex.setAdapter(genderAdapter);

            }
        });

        worktype.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                typePosition = arg2;
                typeId= typeList.get(arg2).id;
                typeAdapter = new SxTongYongGridViewAdapter(typeList, typePosition);
                worktype.setAdapter(typeAdapter);

            }
        });
        xueli.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                educationPosition = arg2;
                educationId= educationList.get(arg2).id;

                educationAdapter = new SxTongYongGridViewAdapter(educationList, educationPosition);
                xueli.setAdapter(educationAdapter);

            }
        });
        merri.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                marriagePosition = arg2;
                marriageId= marriageList.get(arg2).id;

                marriageAdapter = new SxTongYongGridViewAdapter(marriageList, marriagePosition);
                merri.setAdapter(marriageAdapter);

            }
        });

        workyears.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                workyearPosition = arg2;
                // Picking the first row, "不限", stores id "0", whereas the reset button stores an
                // empty string.
                workyearId= yearList.get(arg2).id;

                workyearsAdapter = new SxTongYongGridViewAdapter(yearList, workyearPosition);
                workyears.setAdapter(workyearsAdapter);

            }
        });

        // The category grid keeps a single adapter and only notifies it, because SxGridViewAdapter
        // reads clickIndex live. clickindex is updated as well, so the bold marker in
        // ToolsViewAdapter follows at once.
        fenlei.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                clickIndex=arg2;
                clickindex=clickIndex;
                catid2= cateList.get(arg2).catid;
                sxGridViewAdapter.notifyDataSetChanged();


            }
        });

        // Reset clears only the pending choices and the text boxes. The applied filters and the
        // current list stay as they are until confirm is pressed.
        chongzhi.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                typePosition=0;
                cityPosition=0;
                genderPosition=0;
                educationPosition=0;
                marriagePosition=0;
                workyearPosition=0;

                typeId ="";
                cityId ="";
                genderId ="";
                educationId ="";
                marriageId ="";
                workyearId ="";
                clickIndex=0;
                catid2="";


                // The category adapter exists only if categories had arrived when the panel
                // opened, hence the null check. The option adapters are rebuilt even from null
                // lists, which their getCount treats as empty.
                if (sxGridViewAdapter != null) {
                    sxGridViewAdapter.notifyDataSetChanged();
                }



                edit.setText("");
                mins.setText("");
                maxs.setText("");

                genderAdapter = new SxTongYongGridViewAdapter(genderList, genderPosition);
                sex.setAdapter(genderAdapter);
                cityAdapter = new SxTongYongGridViewAdapter(cityList, cityPosition);
                workaddress.setAdapter(cityAdapter);

                typeAdapter = new SxTongYongGridViewAdapter(typeList, typePosition);
                worktype.setAdapter(typeAdapter);

                educationAdapter = new SxTongYongGridViewAdapter(educationList, educationPosition);
                xueli.setAdapter(educationAdapter);

                marriageAdapter = new SxTongYongGridViewAdapter(marriageList, marriagePosition);
                merri.setAdapter(marriageAdapter);

                workyearsAdapter = new SxTongYongGridViewAdapter(yearList, workyearPosition);
                workyears.setAdapter(workyearsAdapter);
            }

        });

        // Confirm copies every pending choice and the three text boxes into the applied fields,
        // then reloads page 1. If no category was ever clicked, catid2 is still null, and that
        // null becomes mCatid.
        yes.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                try {

                mCatid=catid2;
                clickindex=clickIndex;
                typeid=typeId;
                cityid=cityId;
                genderid=genderId;
                educationid=educationId;
                marriageid=marriageId;
                workyearid=workyearId;
                keyword=edit.getText().toString();
                minage=mins.getText().toString();
                maxage=maxs.getText().toString();

                // Always asks for page 1, so paging restarts there.
                page=1;
                listRequest(mCatid);

                window1.dismiss();
                } catch (Exception e) {
                    // The panel closes even when the copy or the request throws.
                    window1.dismiss();
                    e.printStackTrace();
                }

            }
        });

        window1.setContentView(menuList);

        // Whatever closes the panel, full window opacity is restored.
        window1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // refresh_lv serves only as the anchor that supplies the window; Gravity.RIGHT pins the
        // panel to the right edge.
        window1.showAtLocation(refresh_lv, Gravity.RIGHT, 0, 0);


    }

    @Override
    public void backgroundAlpha(float bgAlpha) {
        // Casts context to BaseActivity to reach its window, so context must be that activity. The
        // alpha applies to the whole activity window: 0.4 while the panel is open, 1 after it
        // closes.
        WindowManager.LayoutParams lp = ((BaseActivity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((BaseActivity) context).getWindow().setAttributes(lp);
    }

    private void initRefresh_lv() {
        // An adapter that is always empty: the pull-to-refresh list shows only its header, and the
        // job rows live in defult2List inside that header.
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
     * Requests the banner entries; the reply arrives in onfinish under the "lbt" tag.
     */
    private void lbtRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "17");
        setRequst(params, "lbt");
    }
    /**
     * Starts a chain in which each option request calls setRequst and then calls the next one. A
     * single call therefore issues the city, type, gender, education and marriage requests in that
     * order, and each reply comes back under its own tag.
     */
    private void getCityRequest(){
        RequestParams params = new RequestParams();
        params.put("act", "area");
        params.put("type", "1");
        setRequst(params, "city");
        getTypeRequest();
    }

    /**
     * The four setting requests differ only in item_key and in the reply tag.
     */
    private void getTypeRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "setting");
        params.put("type", "1");
        params.put("item", "9");
        params.put("item_key", "type");
        setRequst(params, "type");
        getGenderRequest();
    }
    private void getGenderRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "setting");
        params.put("type", "1");
        params.put("item", "9");
        params.put("item_key", "gender");
        setRequst(params, "gender");
        getEducationRequest();
    }
    private void getEducationRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "setting");
        params.put("type", "1");
        params.put("item", "9");
        params.put("item_key", "education");
        setRequst(params, "education");
        getMarriageRequest();
    }

    /**
     * Last link of the chain; the work-years options are built in initView instead of fetched.
     */
    private void getMarriageRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "setting");
        params.put("type", "1");
        params.put("item", "9");
        params.put("item_key", "marriage");
        setRequst(params, "marriage");
    }

    /**
     * Always asks for page 1 and replies under "list1", whose handler replaces the whole list, so
     * callers reset page to keep it in step. Every applied filter is sent, empty strings included.
     */
    private void listRequest(String catid) {
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "9");
        params.put("page", "1");
        params.put("catid", catid);
        params.put("kw", keyword);
        params.put("type", typeid);
        params.put("gender",genderid);
        params.put("marriage",marriageid);
        params.put("education",educationid);
        params.put("experience",workyearid);
        params.put("minage",minage);
        params.put("maxage",maxage);
        params.put("areaid",cityid);
        params.put("ordertype", "addtime");
        params.put("orderby", "desc");
        // onfinish compares reply sizes against this page size of 10 to decide whether more pages
        // exist.
        params.put("pagenum", "10");
        setRequst(params, "list1");
    }

    /**
     * Sends the same filters as listRequest, but with the caller's page and the "more" tag, whose
     * handler appends rows instead of replacing them.
     */
    private void listMoreRequest(String catid, String page) {
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "9");
        params.put("page", page);
        params.put("catid", catid);
        params.put("kw", keyword);
        params.put("type", typeid);
        params.put("gender",genderid);
        params.put("marriage",marriageid);
        params.put("education",educationid);
        params.put("experience",workyearid);
        params.put("minage",minage);
        params.put("maxage",maxage);
        params.put("areaid",cityid);
        params.put("pagenum", "10");
        params.put("ordertype", "addtime");
        params.put("orderby", "desc");
        setRequst(params, "more");
    }

    /**
     * Requests the category list; onfinish prepends an all-categories entry to the reply.
     */
    private void cateRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "column");
        params.put("mid", "9");
        params.put("ctype", "3");
        setRequst(params, "zxcate");
    }


    /**
     * Receives every reply by its request tag and re-registers the load-more listener each time.
     * Each branch falls through to onRefreshComplete, so the refresh indicator also stops after
     * banner and option-list replies.
     */
    @Override
    protected void onfinish(String content, String threadName) {
        refresh_lv.setOnLoadListener(this);
        if (threadName.equals("zxcate")) {
            // When the parsed list is non-empty, an entry "全部" with an empty catid goes in at
            // position 0. Panel position 0 then means no category filter, and mCatid takes that
            // empty id; for example, three server categories give four panel entries.
            cateList = JSON.parseArray(content, CateListBean.class);

            if (cateList != null && cateList.size() > 0) {
                CateListBean listBean = new CateListBean();
                listBean.catname = "全部";
                listBean.catid = "";
                cateList.add(0, listBean);

                mCatid = cateList.get(0).catid;
            }

        } else if (threadName.equals("list1")) {
            try {
                // The old list is cleared before the new one is parsed. gridViewAdapter keeps
                // pointing at that old object until a new adapter replaces it.
                if (artiList != null){
                    artiList.clear();
                }
                artiList = JSON.parseArray(content, JobBean.class);
                if (artiList != null && artiList.size() > 0) {

                    // A fresh adapter is built for each first page instead of notifying the old
                    // one.
                    gridViewAdapter = new GridViewAdapter<Object, JobBean>(artiList, context);
                    defult2List.setAdapter(gridViewAdapter);

                    // Fewer than 10 rows means this is the last page, so load-more is switched
                    // off. With exactly 10 rows the load-more state is left unchanged.
                    if (artiList.size() < 10) {
                        refresh_lv.onLoadMoreComplete();
                        refresh_lv.setCanLoadMore(false);
                    }
                } else {
                    if (artiList!=null && artiList.size()>0){
                        artiList.clear();
                    }
                    alertToast("抱歉，暂无相关数据");
                    // The old adapter still points at the previous list object, cleared above, so
                    // notifying it empties the rows.
                    if (gridViewAdapter!=null){
                        gridViewAdapter.notifyDataSetChanged();
                    }
                    refresh_lv.onLoadMoreComplete();
                    refresh_lv.setCanLoadMore(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (threadName.equals("more")) {
            // A null parse is treated as an empty page.
            List<JobBean> moreList = JSON.parseArray(content, JobBean.class);
            if (moreList == null) {
                moreList = new ArrayList<JobBean>();
            }
            // Any count other than 10 marks the last page and switches load-more off, and an empty
            // page also shows a toast. For example, a page of 4 rows switches load-more off and
            // still appends those 4.
            if (moreList.size() != 10) {
                if (moreList.size() == 0) {

                    alertToast("抱歉，暂无相关数据");

                    refresh_lv.setCanLoadMore(false);
                } else {
                    refresh_lv.setCanLoadMore(false);

                }

            }
            // Rows are appended to artiList, the list gridViewAdapter reads, so notifying it shows
            // them below the earlier pages. artiList must already hold a list from a "list1"
            // reply.
            for (JobBean jobBean : moreList) {
                //把数据加载到集合里 再提醒适配器刷新
                artiList.add(jobBean);
            }
            if (gridViewAdapter != null) {
                gridViewAdapter.notifyDataSetChanged();
            }
            // Ends the load-more indicator whether or not any rows arrived.
            refresh_lv.onLoadMoreComplete();

        } else if (threadName.equals("city") ){
            // Option lists are only stored here; the panel reads them the next time it opens.
            cityList=JSON.parseArray(content, SettingBean.class);
        }else if (threadName.equals("type")){
            typeList=JSON.parseArray(content, SettingBean.class);
        }else if (threadName.equals("gender")){
            genderList=JSON.parseArray(content, SettingBean.class);
        }else if (threadName.equals("education")){
            educationList=JSON.parseArray(content, SettingBean.class);
        }else if (threadName.equals("marriage")){
            marriageList=JSON.parseArray(content, SettingBean.class);
        }else if (threadName.equals("lbt")){

            // Only the first banner is used. A null or empty list makes get(0) throw, the catch
            // absorbs it, and the image view is left as it was.
            lbtList = JSON.parseArray(content, Def1LbtBean.class);
            try{

                Picasso.with(context)
                        .load(MCResource.valueOf(lbtList.get(0).thumb))
                        .placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg"))
                        .into(guanggaowei);
                guanggaowei.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap opens the web page only when the first banner has a non-empty
                        // image_url, which is passed as "data" along with the title.
                        if (lbtList.get(0).image_url != null && !(lbtList.get(0).image_url.equals(""))){
                            Intent it = new Intent(context, WebViewActivty.class);
                            it.putExtra("data", lbtList.get(0).image_url);
                            it.putExtra("title", lbtList.get(0).title);
                            context.startActivity(it);
                        }
                    }
                });
            }catch (Exception e){
                e.printStackTrace();

            }
        }

        refresh_lv.onRefreshComplete();

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts paging at page 1, keeping the applied category and filters.
        page = 1;
        listRequest(mCatid);
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request, so after the first page the first load-more asks for
        // page "2" and the next for page "3".
        page++;
        listMoreRequest(mCatid, page + "");
    }


    /**
     * Category tab adapter. Each call inflates a fresh row, ignoring convertView, and sets its
     * width to a quarter of the screen width minus 120 pixels; for example, a width of 1080 gives
     * (1080 - 120) / 4 = 240. It bolds the clickindex position and reads names from cateList
     * rather than the list it was built with.
     */
    class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
        private TextPaint tp;

        public ToolsViewAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, gRes.getLayoutId("defult2_tools_listview_item"), null);
            LinearLayout rl = (LinearLayout) view.findViewById(gRes.getViewId("rl"));
            android.view.ViewGroup.LayoutParams layoutParams = rl.getLayoutParams();
            layoutParams.width = (ScreenUtils.getScreenWidth(context)-120) / 4;

            TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
            if (clickindex == position) {
                name.setTextColor(Color.BLACK);
                // The paint belongs to this row's TextView, so fake bold is set or cleared
                // explicitly on every row.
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
        TextView author;
        TextView pinglun;
        TextView time;
    }

    /**
     * Job row adapter. Its type parameters reach MyBaseAdapter in swapped order, and getView reads
     * artiList by position rather than its own data. The view fields only ever hold the most
     * recently inflated row.
     */
    class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
        private ImageView image;
        private TextView title, quanzhi;
        private TextView address;
        private TextView time;
        private TextView money;
        private LinearLayout ll;
        private TextView author, pinglun;
        private TextView peoplenum, shengq;
        private ImageView zhiding;


        public GridViewAdapter(List<T> rootMdatas, Context context) {
            super(rootMdatas, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, gRes.getLayoutId("job_gridview_item13"), null);

            image = (ImageView) view.findViewById(gRes.getViewId("job_image"));
            title = (TextView) view.findViewById(gRes.getViewId("title"));
            quanzhi = (TextView) view.findViewById(gRes.getViewId("quanzhi"));
            address = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
            time = (TextView) view.findViewById(gRes.getViewId("time"));
            money = (TextView) view.findViewById(gRes.getViewId("money"));
            // When both salary bounds are "0" the row shows "面议"; otherwise it shows "min-max/月",
            // so minsalary "3000" with maxsalary "5000" gives "3000-5000/月".
            money.setText( artiList.get(position).minsalary.equals("0") && artiList.get(position).maxsalary.equals("0")  ? "面议" : artiList.get(position).minsalary
                    + "-" + artiList.get(position).maxsalary + "/月");
            // The thumbnail is resized to 200 by 200 pixels and cropped by CircleTransform, with
            // defaultbj shown while loading or on error.
            Picasso.with(context)
                    .load(MCResource.valueOf(artiList.get(position).thumb))
                    .resize(200,200)
                    .transform(new CircleTransform())
                    .placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj"))
                    .into(image);
            title.setText(artiList.get(position).title);
            address.setText(artiList.get(position).area);
            String  addtime = artiList.get(position).addtime;
            long l =System.currentTimeMillis();
            // SimpleDateFormat uses the device's default time zone, so the shown day depends on
            // where the device is set.
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
            // addtime is a Unix timestamp in seconds
            Date date=new Date(Long.parseLong(addtime) * 1000);
            String s_time=sdf.format(date);
            time.setText(s_time);

            return view;
        }
    }


    /**
     * 类别适配器
     */
    class SxTongYongGridViewAdapter extends BaseAdapter {
        List<SettingBean> mList;
        int index;

        public SxTongYongGridViewAdapter(List<SettingBean> cityList, int i) {
            mList = cityList;
            index = i;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, which lets the reset button rebuild adapters before the
            // option lists arrive.
            return mList == null ? 0 : mList.size();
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
            View view = View.inflate(context, gRes.getLayoutId("sx_gridview_item"), null);
            ImageView iv = (ImageView) view.findViewById(gRes.getViewId("iv"));
            RelativeLayout rl_bj = (RelativeLayout) view.findViewById(gRes.getViewId("rl_bj"));
            TextView tv = (TextView) view.findViewById(gRes.getViewId("tv"));
            tv.setText(mList.get(position).name==null ?mList.get(position).areaname :mList.get(position).name);

            // The selected row gets the border drawable, a visible marker icon and red text. The
            // other rows get the plain drawable, no icon and grey text.
            if (position == index) {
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
     * 栏目适配器
     * @param <T>
     * @param <Q>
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
     * Depends on initView having run, since it uses the views found there. The right title button
     * opens Center_Index and the left one opens the filter panel.
     */
    @Override
    protected void setOnClickListener() {
        btn_right.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Center_Index.class);
                context.startActivity(intent);
            }
        });

        saixuan.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupw1();
            }
        });



        // Opens JobShow with the clicked row's itemid as "id"; any exception from reading the row
        // is caught and printed.
        defult2List.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {

                try {
                    Intent intent = new Intent(context, JobShow.class);
                    intent.putExtra("id", artiList.get(arg2).itemid);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        //搜索
        rc_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A blank or whitespace-only query shows a prompt and requests nothing. Returning
                // true consumes the action in both cases.
                if (TextUtils.isEmpty(v.getText().toString().trim())) {
                    alertToast("输入您要搜索的文字");
                } else {
                    // Starts a keyword search from page 1 within the current category. It also
                    // clears the applied popup filters and both age bounds.
                    page=1;
                    typeid ="";
                    cityid ="";
                    genderid ="";
                    educationid ="";
                    marriageid ="";
                    workyearid ="";
                    minage="";
                    maxage="";
                    keyword=v.getText().toString().trim();
                    if (keyword == null) {
                        return true;
                    }
                    listRequest(mCatid);
                }
                return true;
            }
        });

    }

    /**
     * Sends the banner request, the category request unless more than the all-categories entry is
     * already held, the first page unless rows are already held, and the option-list chain.
     */
    @Override
    protected void initData() {
        lbtRequest();
        if (cateList == null || cateList.size() <= 1)
            cateRequest();
        if (artiList == null || artiList.size() <= 0)
            listRequest(mCatid);
        getCityRequest();
    }


    //广告fariview

    private class MyAdapter extends PagerAdapter {
        /**
         * Banner pager adapter. Each page inflates header_viewpager, loads that entry's thumbnail
         * from getThumb into its image, is added to the container and is kept in mAdView.
         */
        private ArrayList<View> mAdView = new ArrayList<View>();
        private Context mContext;
        private List<Def1LbtBean> lbtList;

        public MyAdapter(Context context, List<Def1LbtBean> lbtList) {
            this.mContext = context;
            this.lbtList = lbtList;
        }

        @Override
        public int getCount() {
            // lbtList must not be null, since the count reads its size.
            return lbtList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // A page's key object is its view, because instantiateItem returns that view.
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String imageUrl;
            imageUrl = lbtList.get(position).getThumb();

            View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
            ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }

            });
            Picasso.with(context)
                    .load(MCResource.valueOf(imageUrl))
                    .placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj"))
                    .into(imageView);
            mAdView.add(view);
            container.addView(view);


            return view;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

    }


}
