/*
 * An activity that lets the user buy ad slots and track past purchases, on two swipeable pages
 * kept in step with a two-button radio bar. The first page pairs a horizontal strip of page
 * modules with the list of slots for the chosen module; tapping a slot opens AdvertPay. The second
 * page lists purchase records filtered by a status toggle and shows a count per status. Each
 * loader builds RequestParams and passes them to setRequst with a tag; onfinish routes each reply
 * by that tag into the shared lists and adapters. initView must run before setOnClickListener and
 * initData, which use the views it looks up.
 */
package com.evrorex.tp005.Personal_Center.advert;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.utils.DateUtils;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.FixedSpeedScroller;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.RefreshListView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的广告
 */
public class MyAdvert extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
        ViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener {
    /**
     * Pager holding the two pre-inflated pages; index 0 is the slot page and index 1 is the record
     * page, matching rb_tg and rb_jl.
     */
    private ViewPager view_pager;
    private RadioGroup main_radio;
    private ArrayList<View> listViews;
    private RadioButton rb_tg, rb_jl;
    private int width;
    private int height;
    /**
     * Value sent as app_module by tgList; it starts as "index" to match the module bean that
     * initData marks as selected, and the strip's click handler changes it.
     */
    private String module = "index";
    /**
     * ad_lv shows the purchasable slots (tgdatas) and jl_lv shows the purchase records (jldatas).
     */
    private RefreshListView ad_lv, jl_lv;
    private ArrayList<AdvertmkBean> beans;
    private PopupWindow window;
    //投放
    private List<AdverttgBean> tgdatas;
    /**
     * Last parsed "tglist" reply; its rows are copied into tgdatas, which is the list the adapter
     * actually reads.
     */
    private List<AdverttgBean> promotiontgBeans;
    private tgListAdapter tgadapter;
    //投放记录
    private List<AdvertjlBean> jldatas;
    private List<AdvertjlBean> promotionjlBeans;
    private jlListAdapter jladapter;
    //媒块
    private List<AdvertmkBean> advertmkBeans;
    private mkListAdapter mkAdapter;
    private HorizontalListView ad_mk_lv;
    /**
     * Hint block on the slot page, shown when a "tglist" reply is empty or cannot be parsed as an
     * array, and hidden when it has rows.
     */
    private LinearLayout tishi_ll;
    /**
     * Every request reads the "appauthid" value from this preference store and sends it as
     * appauth.
     */
    private SharedPrefUtil prefUtil;
    private String newmid = "", word = "";
    private TextView jl_tg_tv, jl_sh_tv, jl_sh_num_tv, jl_tg_num_tv;
    private LinearLayout jl_sh_ll, jl_tg_ll;
    /**
     * Record filter sent by jlList and jlMoreList; the two toggles set it to "2" or "3", and
     * jlListAdapter picks the status icon from it.
     */
    private String status = "2";
    /**
     * Record page counter: onLoadMore increments it before requesting, and onResume and both
     * toggles reset it to 1.
     */
    private int page = 1;

    @Override
    protected void setContentView() {
        // The lists are created here so they already exist when the adapters and onfinish use
        // them.
        setContentView(gRes.getLayoutId("activity_my_advert"));
        prefUtil = new SharedPrefUtil(context, "dianzan");
        tgdatas = new ArrayList<>();
        jldatas = new ArrayList<>();
        advertmkBeans = new ArrayList<>();
    }

    /**
     * Each return to the screen resets the record tab to status "2" from page 1 (labels included),
     * and refreshes both the list and the counts, so the records reflect changes made on screens
     * started from here, such as AdvertPay.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        status = "2";
        jl_sh_tv.setTextColor(Color.parseColor("#464646"));
        jl_tg_tv.setTextColor(Color.parseColor("#999999"));
        jlList();
        loadNum();
    }

    @Override
    protected void initView() {
        // setCompoundDrawables draws a drawable using the bounds it already has, so each one gets
        // its intrinsic minimum size here. The first drawable marks the selected tab and the
        // second marks the other, the same pairing onCheckedChanged uses.
        Drawable nav_up = getResources().getDrawable(gRes.getDrawableId("tg_hong_line"));
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        Drawable nav_up1 = getResources().getDrawable(gRes.getDrawableId("tg_bai_line"));
        nav_up1.setBounds(0, 0, nav_up1.getMinimumWidth(), nav_up1.getMinimumHeight());

        view_pager = (ViewPager) findViewById(gRes.getViewId("view_pager"));
        main_radio = (RadioGroup) findViewById(gRes.getViewId("main_radio"));
        rb_tg = (RadioButton) findViewById(gRes.getViewId("rb_tg"));
        rb_jl = (RadioButton) findViewById(gRes.getViewId("rb_jl"));

        //设置默认选项
        main_radio.check(gRes.getViewId("rb_tg"));
        listViews = new ArrayList<View>();
        LayoutInflater mInflater = getLayoutInflater();

        // Both pages are inflated without a parent; MyPagerAdapter attaches them to the pager when
        // they are shown.
        View view1 = mInflater.inflate(gRes.getLayoutId("advert1"), null);
        View view2 = mInflater.inflate(gRes.getLayoutId("advert2"), null);

        listViews.add(view1);
        listViews.add(view2);
        //投放
        ad_lv = (RefreshListView) view1.findViewById(gRes.getViewId("ad_lv"));
        ad_mk_lv = (HorizontalListView) view1.findViewById(gRes.getViewId("ad_mk_lv"));
        tishi_ll = (LinearLayout) view1.findViewById(gRes.getViewId("tishi_ll"));

        //投放记录
        jl_sh_ll = (LinearLayout) view2.findViewById(gRes.getViewId("jl_sh_ll"));
        jl_tg_ll = (LinearLayout) view2.findViewById(gRes.getViewId("jl_tg_ll"));
        jl_sh_tv = (TextView) view2.findViewById(gRes.getViewId("jl_sh_tv"));
        jl_tg_tv = (TextView) view2.findViewById(gRes.getViewId("jl_tg_tv"));
        jl_sh_num_tv = (TextView) view2.findViewById(gRes.getViewId("jl_sh_num_tv"));
        jl_tg_num_tv = (TextView) view2.findViewById(gRes.getViewId("jl_tg_num_tv"));
        jl_lv = (RefreshListView) view2.findViewById(gRes.getViewId("jl_lv"));

        //设置选择添加icon
        rb_tg.setCompoundDrawables(null, null, null, nav_up);
        rb_jl.setCompoundDrawables(null, null, null, nav_up1);
        view_pager.setAdapter(new MyPagerAdapter(listViews));
        // Installs the custom scroller before any animated page change, so tab switches use its
        // timing.
        setViewPagerScrollSpeed();
        view_pager.setCurrentItem(0);
        main_radio.setOnCheckedChangeListener(this);
        // The pager and radio bar each listen to the other: a swipe checks the matching button,
        // and a checked button moves the pager.
        view_pager.setOnPageChangeListener(this);
    }

    @Override
    protected void setOnClickListener() {
        ad_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, AdvertPay.class);
                // Rows are read from tgdatas at position - 1, so the row at position 1 opens the
                // first slot. The size is passed as "width*height", for example 640*200.
                intent.putExtra("admc", tgdatas.get(position - 1).name);
                intent.putExtra("adgg", tgdatas.get(position - 1).width + "*" + tgdatas.get(position - 1).height);
                intent.putExtra("adprice", tgdatas.get(position - 1).price);
                intent.putExtra("adtype", tgdatas.get(position - 1).typename);
                intent.putExtra("adtypeid", tgdatas.get(position - 1).typeid);
                intent.putExtra("adpid", tgdatas.get(position - 1).pid);
                startActivity(intent);
            }
        });

        // Switches the record page to status "2". The list is cleared and the page reset before
        // the request; notifying the adapter first empties the visible rows while the reply is
        // pending.
        jl_sh_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jl_sh_tv.setTextColor(Color.parseColor("#464646"));
                jl_tg_tv.setTextColor(Color.parseColor("#999999"));
                status = "2";
                jldatas.clear();
                page = 1;
                if (jladapter == null) {
                    jlList();
                } else {
                    jladapter.notifyDataSetChanged();
                    jlList();

                }
            }
        });
        // Same as the other toggle but for status "3", with the two label colours swapped.
        jl_tg_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jl_sh_tv.setTextColor(Color.parseColor("#999999"));
                jl_tg_tv.setTextColor(Color.parseColor("#464646"));
                status = "3";
                jldatas.clear();
                page = 1;
                if (jladapter == null) {
                    jlList();
                } else {
                    jladapter.notifyDataSetChanged();
                    jlList();
                }

            }
        });

        // Keeps a single selection. All flags are cleared, the tapped module is flagged, its
        // module becomes the filter, the slot list is requested again, and the strip is redrawn so
        // only one underline shows.
        ad_mk_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < advertmkBeans.size(); i++) {
                    advertmkBeans.get(i).flag = false;
                }
                advertmkBeans.get(position).flag = true;
                module = advertmkBeans.get(position).module;
                tgList();
                mkAdapter.notifyDataSetChanged();
            }
        });


    }

    @Override
    protected void initData() {
        //媒块
        AdvertmkBean bean = new AdvertmkBean();
        bean.name = "首页";
        bean.module = "index";
        bean.flag=true;
        AdvertmkBean bean1 = new AdvertmkBean();
        bean1.name = "供应";
        bean1.module = "sell";
        bean1.flag=false;
        AdvertmkBean bean2 = new AdvertmkBean();
        bean2.name = "求购";
        bean2.module = "buy";
        bean2.flag=false;
        AdvertmkBean bean3 = new AdvertmkBean();
        bean3.name = "人才";
        bean3.module = "job";
        bean3.flag=false;
        AdvertmkBean bean4 = new AdvertmkBean();
        bean4.name = "招商";
        bean4.module = "info";
        bean4.flag=false;
        AdvertmkBean bean5 = new AdvertmkBean();
        bean5.name = "品牌";
        bean5.module = "brand";
        bean5.flag=false;
        AdvertmkBean bean6 = new AdvertmkBean();
        bean6.name = "商城";
        bean6.module = "mall";
        bean6.flag=false;
        AdvertmkBean bean7 = new AdvertmkBean();
        bean7.name = "资讯";
        bean7.module = "article";
        bean7.flag=false;
        AdvertmkBean bean8 = new AdvertmkBean();
        bean8.name = "行情";
        bean8.module = "quote";
        bean8.flag=false;
        AdvertmkBean bean10 = new AdvertmkBean();
        bean10.name = "展会";
        bean10.module = "exhibit";
        bean10.flag=false;
        AdvertmkBean bean11 = new AdvertmkBean();
        bean11.name = "店铺";
        bean11.module = "company";
        bean11.flag=false;
        AdvertmkBean bean12 = new AdvertmkBean();
        bean12.name = "个人中心";
        bean12.module = "member";
        bean12.flag=false;
        AdvertmkBean bean13 = new AdvertmkBean();
        bean13.name = "分类";
        bean13.module = "type";
        bean13.flag = false;

        advertmkBeans.add(bean);
        advertmkBeans.add(bean1);
        advertmkBeans.add(bean2);
        advertmkBeans.add(bean3);
        advertmkBeans.add(bean4);
        advertmkBeans.add(bean5);
        advertmkBeans.add(bean6);
        advertmkBeans.add(bean7);
        advertmkBeans.add(bean8);
        advertmkBeans.add(bean10);
        advertmkBeans.add(bean11);
        advertmkBeans.add(bean12);
        advertmkBeans.add(bean13);
        mkAdapter = new mkListAdapter();
        // The strip adapter has to be set here, after the beans are added, so the first layout
        // shows all thirteen tabs.
        ad_mk_lv.setAdapter(mkAdapter);

        // Initial loads for both pages and the counts; each reply arrives later in onfinish under
        // its tag.
        tgList();
        jlList();
        loadNum();
    }

    /**
     * Request type "4" asks for the per-status counts. The "numbers" branch of onfinish reads the
     * "audit" and "adopt" keys into the two count labels.
     */
    private void loadNum() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_buy");
        params.put("type", "4");
        params.put("appauth", prefUtil.getString("appauthid", ""));
        setRequst(params, "numbers");
    }

    /**
     * Requests type "1" slots for the current module, fixed at page 1 with 100 per page. The
     * "tglist" reply replaces tgdatas completely.
     */
    private void tgList() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_buy");
        params.put("type", "1");
        params.put("app_module", module);
        params.put("page", "1");
        params.put("pagenum", "100");
        params.put("appauth", prefUtil.getString("appauthid", ""));
        setRequst(params, "tglist");
    }

    /**
     * Paged version of tgList with 10 per page, using the shared page counter. Its "tgmorelist"
     * reply is appended to tgdatas instead of replacing it.
     */
    private void tgMoreList() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_buy");
        params.put("type", "1");
        params.put("app_module", module);
        params.put("page", page + "");
        params.put("pagenum", "10");
        params.put("appauth", prefUtil.getString("appauthid", ""));
        setRequst(params, "tgmorelist");
    }

    /**
     * Requests type "2" records for the current status, page 1 with 100 per page. The "jllist"
     * reply replaces jldatas.
     */
    private void jlList() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_buy");
        params.put("type", "2");
        params.put("status", status);
        params.put("page","1");
        params.put("pagenum", "100");
        params.put("appauth", prefUtil.getString("appauthid", ""));
        setRequst(params, "jllist");
    }

    /**
     * Record paging uses 100 items per page and appends via "jlmorelist". The caller supplies the
     * page number as a string.
     */
    private void jlMoreList(String page) {
        RequestParams params = new RequestParams();
        params.put("act", "ad_buy");
        params.put("type", "2");
        params.put("status", status);
        params.put("page", page);
        params.put("pagenum", "100");
        params.put("appauth", prefUtil.getString("appauthid", ""));
        setRequst(params, "jlmorelist");
    }

    /**
     * Routes each reply by the tag its request was sent with. The "list" tags replace their list,
     * and the "morelist" tags append and stop paging when nothing more comes back. Lists with nine
     * or fewer rows also turn paging off.
     */
    @Override
    protected void onfinish(String content, String threadName) {
        if (threadName.equals("tglist")) {
            // Cleared before parsing, so if parsing throws, the exception is only printed and
            // tgdatas stays empty.
            tgdatas.clear();
            try {
                promotiontgBeans = JSON.parseArray(content, AdverttgBean.class);
                if (promotiontgBeans != null) {
                    if (promotiontgBeans.size() > 0) {
                        tgdatas.addAll(promotiontgBeans);
                        // A non-empty reply gets a new adapter, so the list is rebuilt from the
                        // top instead of keeping its scroll state.
                        tgadapter = new tgListAdapter();
                        ad_lv.setAdapter(tgadapter);
                        tishi_ll.setVisibility(View.GONE);
                    } else {
                        tishi_ll.setVisibility(View.VISIBLE);
                        if (tgadapter == null) {
                            tgadapter = new tgListAdapter();
                        }
                        tgadapter.notifyDataSetChanged();
                        ad_lv.onLoadMoreComplete();
                        ad_lv.setCanLoadMore(false);
                    }
                    // Nine or fewer rows means no further page is expected; for example, 5 rows
                    // turns paging off, while 12 leaves it as it was.
                    if (promotiontgBeans.size() <= 9) {
                        ad_lv.onLoadMoreComplete();
                        ad_lv.setCanLoadMore(false);
                    }
                } else {
                    tishi_ll.setVisibility(View.VISIBLE);
                    if (tgadapter == null) {
                        tgadapter = new tgListAdapter();
                    }
                    tgadapter.notifyDataSetChanged();
                    ad_lv.onLoadMoreComplete();
                    ad_lv.setCanLoadMore(false);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (threadName.equals("jllist")) {
            // Same handling as "tglist", except there is no hint block, and the row count below
            // can turn paging back on.
            jldatas.clear();
            try {
                promotionjlBeans = JSON.parseArray(content, AdvertjlBean.class);
                if (promotionjlBeans != null) {
                    if (promotionjlBeans.size() > 0) {
                        jldatas.addAll(promotionjlBeans);
                        jladapter = new jlListAdapter();
                        jl_lv.setAdapter(jladapter);
                    } else  {
                        if (jladapter == null) {
                            jladapter = new jlListAdapter();
                        }
                        jladapter.notifyDataSetChanged();
                        jl_lv.onLoadMoreComplete();
                        jl_lv.setCanLoadMore(false);
                    }
                    // Uses the size after the copy. For example, 25 records re-enable load-more
                    // even if an earlier empty reply had turned it off; 9 or fewer turn it off.
                    if ( jldatas.size()<= 9) {
                        jl_lv.onLoadMoreComplete();
                        jl_lv.setCanLoadMore(false);
                    } else {
                        jl_lv.setCanLoadMore(true);
                    }
                } else {
                    if (jladapter == null) {
                        jladapter = new jlListAdapter();
                    }
                    jladapter.notifyDataSetChanged();
                    jl_lv.onLoadMoreComplete();
                    jl_lv.setCanLoadMore(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (threadName.equals("tgmorelist")) {
            // Appends the next page of slots and redraws through the existing adapter. An empty or
            // null page shows a "no data" toast and stops paging.
            try {
                List<AdverttgBean> promotiontg = JSON.parseArray(content, AdverttgBean.class);
                if (promotiontg != null) {
                    if (promotiontg.size() > 0) {
                        tgdatas.addAll(promotiontg);
                        tgadapter.notifyDataSetChanged();
                    } else {
                        alertToast("抱歉，暂无相关数据");
                        ad_lv.onLoadMoreComplete();
                        ad_lv.setCanLoadMore(false);
                    }

                } else {
                    alertToast("抱歉，暂无相关数据");
                    ad_lv.onLoadMoreComplete();
                    ad_lv.setCanLoadMore(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (threadName.equals("jlmorelist")) {
            // Appends a further page of records and ends the loading state. An empty or null page
            // shows the toast and turns paging off.
            List<AdvertjlBean> promotionjl = JSON.parseArray(content, AdvertjlBean.class);
            if (promotionjl != null) {
                if (promotionjl.size() > 0) {
                    jldatas.addAll(promotionjl);
                    jladapter.notifyDataSetChanged();
                    jl_lv.onLoadMoreComplete();
                } else {
                    alertToast("抱歉，暂无相关数据");
                    jl_lv.onLoadMoreComplete();
                    jl_lv.setCanLoadMore(false);
                }
            } else {
                alertToast("抱歉，暂无相关数据");
                jl_lv.onLoadMoreComplete();
                jl_lv.setCanLoadMore(false);
            }
        } else if (threadName.equals("datas")) {
            try {
                content.replace("\"", "");

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (threadName.equals("numbers")) {
            // getString throws if "audit" or "adopt" is missing; the catch only prints, and both
            // labels keep their previous text.
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(content);
                jl_sh_num_tv.setText(jsonObject.getString("audit"));
                jl_tg_num_tv.setText(jsonObject.getString("adopt"));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Uses reflection to replace ViewPager's private mScroller field with a FixedSpeedScroller, so
     * animated page changes run at that scroller's speed. If the field cannot be found or set, the
     * errors are ignored and the default scroller stays.
     */
    private void setViewPagerScrollSpeed() {
        try {
            Field mScroller = null;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(view_pager.getContext());
            mScroller.set(view_pager, scroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

    /**
     * Serves a fixed list of views. Each page view is its own key object, which is why
     * isViewFromObject can compare by identity.
     */
    public class MyPagerAdapter extends PagerAdapter {
        public List<View> mListViews;

        public MyPagerAdapter(List<View> mListViews) {
            // The list is kept by reference; getCount and the page lookups read it directly.
            this.mListViews = mListViews;
        }

        /**
         * 销毁position位置的界面
         *
         * @param container
         * @param position
         * @param object
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mListViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {

        }

        /**
         * 获取要滑动的控件的数量，在这里us我们以viewlist.size()为种类数量
         */

        @Override
        public int getCount() {
            return mListViews.size();
        }

        /**
         * 初始化要显示的position位置的界面
         *
         * @param container
         * @param position
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mListViews.get(position), 0);
            // Returning the view itself as the key is what lets isViewFromObject match it with ==.
            return mListViews.get(position);
        }

        /**
         * 判断是否由对象生成界面
         *
         * @param view
         * @param object
         * @return
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {

            return view == object;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        @Override
        public Parcelable saveState() {
            // Nothing is saved, so the adapter restores no page state of its own.
            return null;
        }

        @Override
        public void startUpdate(View container) {

        }

    }

    // <editor-fold desc="投放------tgListAdapter">
    class tgListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return tgdatas.size();
        }

        @Override
        public Object getItem(int position) {
            return tgdatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses recycled rows through the ViewHolder stored in the tag, so the lookups run only
         * when a row is first inflated. The row shows the name, the size as width*height, and the
         * price followed by 元.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = View.inflate(MyAdvert.this, gRes.getLayoutId("item_advert_gg"), null);
                vh.name = (TextView) convertView.findViewById(gRes.getViewId("gg_name"));
                vh.guig = (TextView) convertView.findViewById(gRes.getViewId("gg_gg"));
                vh.price = (TextView) convertView.findViewById(gRes.getViewId("gg_price"));
                vh.caoz = (TextView) convertView.findViewById(gRes.getViewId("gg_cz"));
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            vh.name.setText(tgdatas.get(position).name);
            vh.guig.setText(tgdatas.get(position).width + "*" + tgdatas.get(position).height);
            vh.price.setText(tgdatas.get(position).price + "元");
            return convertView;
        }

        class ViewHolder {
            TextView name, price;
            public TextView guig, caoz;
        }
    }

    // </editor-fold>

    //<editor-fold desc="投放记录------jlListAdapter">
    class jlListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return jldatas.size();
        }

        @Override
        public Object getItem(int position) {
            return jldatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Renders a record row. fromtime and totime are parsed as seconds and multiplied by 1000
         * to get milliseconds, so 1700000000 becomes 1700000000000 before formatting. A value that
         * is not a number makes Long.parseLong throw.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = View.inflate(MyAdvert.this, gRes.getLayoutId("item_advert_jl"), null);
                vh.name = (TextView) convertView.findViewById(gRes.getViewId("jl_name"));
                vh.price = (TextView) convertView.findViewById(gRes.getViewId("jl_price"));
                vh.ksrq = (TextView) convertView.findViewById(gRes.getViewId("jl_start_date"));
                vh.jssj = (TextView) convertView.findViewById(gRes.getViewId("jl_end_date"));
                vh.nums = (TextView) convertView.findViewById(gRes.getViewId("jl_date_num"));
                vh.tfzt = (ImageView) convertView.findViewById(gRes.getViewId("jl_tfzt_tv"));
                vh.jl_img = (ImageView) convertView.findViewById(gRes.getViewId("jl_img"));
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            vh.name.setText(jldatas.get(position).title);
            vh.price.setText(jldatas.get(position).amount);
            vh.ksrq.setText(DateUtils.getDateToStringdate(Long.parseLong(jldatas.get(position).fromtime) * 1000L));
            //sysj 剩余时间设置
            String sysj;
            // When the end time is already past, the remaining time shows 0天 and skips the
            // rounding below.
            if ((System.currentTimeMillis()) < (Long.parseLong(jldatas.get(position).totime) * 1000L)) {
                // Rounded to the nearest whole day: 3 days 10 hours shows 3天, 3 days 14 hours
                // shows 4天, and anything under half a day shows 0天.
                sysj = (int) ((Long.parseLong(jldatas.get(position).totime) * 1000L - System.currentTimeMillis()) / 86400000.0 + 0.5) + "天";
            } else {
                sysj = 0 + "天";
            }
            vh.nums.setText(sysj);
            vh.jssj.setText(DateUtils.getDateToStringdate(Long.parseLong(jldatas.get(position).totime) * 1000L));
            // Under status "2", every row shows the same review icon whatever its time_status.
            // Otherwise time_status "1", "2" and "3" each pick an icon, and any other value leaves
            // the icon unchanged.
            if (status.equals("2")) {
                vh.tfzt.setImageResource(gRes.getDrawableId("tg_icon_shz"));
            } else {
                //投放状态---------------
                if (jldatas.get(position).time_status.equals("2")) {
                    //已过期
                    vh.tfzt.setImageResource(gRes.getDrawableId("ad_icon_ygq"));
                } else if (jldatas.get(position).time_status.equals("1")) {
                    //未开始
                    vh.tfzt.setImageResource(gRes.getDrawableId("ad_icon_wks"));
                } else if (jldatas.get(position).time_status.equals("3")) {
                    //投放中
                    vh.tfzt.setImageResource(gRes.getDrawableId("ad_icon_tfz"));
                }
            }
            // The image address is passed through MCResource.valueOf before loading. The same
            // default picture is used while loading and if loading fails.
            Picasso.with(context).load(MCResource.valueOf(jldatas.get(position).image_src)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(vh.jl_img);
            return convertView;
        }

        class ViewHolder {
            TextView name, price, ksrq, jssj, cj, sysj, gjc, nums, id;
            public TextView mk;
            public ImageView jl_img;
            ImageView tfzt;
        }
    }

    //</editor-fold>

    //<editor-fold desc="媒块-----mkListAdapter">
    class mkListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return advertmkBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return advertmkBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Draws one module tab. The underline is shown only for the flagged module; using
         * INVISIBLE rather than GONE keeps its space, so tabs don't change height when the
         * selection moves.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = View.inflate(MyAdvert.this, gRes.getLayoutId("item_advert_mk"), null);
                vh.name = (TextView) convertView.findViewById(gRes.getViewId("gg_name"));
                vh.line = (TextView) convertView.findViewById(gRes.getViewId("gg_line"));
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            if (advertmkBeans.get(position).flag) {
               vh.line.setVisibility(View.VISIBLE);
            } else {
                vh.line.setVisibility(View.INVISIBLE);
            }
            Log.e("info","flag==="+advertmkBeans.get(position).flag);
            vh.name.setText(advertmkBeans.get(position).name);
            return convertView;
        }

        class ViewHolder {
            TextView name, price;
            public TextView guig, caoz,line;
        }
    }
    //</editor-fold>

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * A swipe checks the matching button, which fires onCheckedChanged to move the underline. Its
     * setCurrentItem call then targets the page that is already showing.
     */
    @Override
    public void onPageSelected(int arg0) {
        switch (arg0) {
            case 0:
                main_radio.check(gRes.getViewId("rb_tg"));
                break;
            case 1:
                main_radio.check(gRes.getViewId("rb_jl"));
                break;

            default:
                break;
        }

    }

    /**
     * Fresh drawables are loaded with bounds each time. The checked button gets the first drawable
     * and the other button gets the second, and the pager animates to the matching page.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Drawable nav_up = getResources().getDrawable(gRes.getDrawableId("tg_hong_line"));
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        Drawable nav_up1 = getResources().getDrawable(gRes.getDrawableId("tg_bai_line"));
        nav_up1.setBounds(0, 0, nav_up1.getMinimumWidth(), nav_up1.getMinimumHeight());

        if (checkedId == rb_tg.getId()) {
            view_pager.setCurrentItem(0, true);
            rb_tg.setCompoundDrawables(null, null, null, nav_up);
            rb_jl.setCompoundDrawables(null, null, null, nav_up1);
        } else if (checkedId == rb_jl.getId()) {
            view_pager.setCurrentItem(1, true);
            rb_tg.setCompoundDrawables(null, null, null, nav_up1);
            rb_jl.setCompoundDrawables(null, null, null, nav_up);
        }
    }

    @Override
    public void onLoadMore() {
        page++;
        jlMoreList(page + "");
        Log.e("info", "page===" + page);
    }
}
