/*
 * Shows a two-level product category browser with a banner ad, a QR scan button and a
 * personal-center button. initData requests the top-level categories and the banner, and onfinish
 * handles each reply by the tag its request was given. The top-level list fills the left column,
 * and the selected entry's children fill a horizontal strip. Picking a child requests its
 * sub-types, which fill the vertical list, where the flagged entry shows a grid of leaf items that
 * open the mall listing. Selection is held in each bean's flag, and the adapters read the shared
 * cateList and cateList2 directly.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.brand.BrandBean;
import com.evrorex.tp005.domain.CateListAllBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.MyListView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.util.List;

public class Category3 extends BaseActivity {
    private static final int REQUEST_CODE_SCAN = 0;
    private SharedPrefUtil prefUtil;
    private List<Def1LbtBean> guanggaoList;// 轮播图广告list
    private MyListView class_lv1;
    private HorizontalListView class_hlv;
    private MyListView class_gv2;
    private ImageView guanggao;
    private ImageView image;
    private int mPosition;
    private ImageButton btn_right;
    private ImageButton qrcode;
    private TextView titleText;

    private ToolsViewAdapter toolsViewAdapter;
    private ToolsViewAdapter2 toolsViewAdapter2;
    private ToolsViewAdapter4 toolsViewAdapter4;

    /**
     * cateList holds the top-level reply; cateList2 holds the sub-types of the currently chosen
     * child and stays null until the first second-level reply is parsed.
     */
    private List<CateListAllBean> cateList, cateList2;
    /**
     * Holds the parent id of the latest second-level request; onfinish accepts only the reply
     * whose tag ends in this id, so replies for earlier selections fall through every branch.
     */
    private String mCateId;
    private List<BrandBean> brandBeans;

    @Override
    protected void setContentView() {
        setContentView(gRes.getLayoutId("pager_index_fl3"));
    }

    @Override
    protected void initView() {
        prefUtil = new SharedPrefUtil(context, "dianzan");

        btn_right = (ImageButton) findViewById(gRes.getViewId("imgv"));
        qrcode = (ImageButton) findViewById(gRes.getViewId("shoucang"));
        titleText = (TextView) findViewById(gRes.getViewId("search"));
        class_lv1 = (MyListView) findViewById(gRes.getViewId("class_lv1"));
        class_hlv = (HorizontalListView) findViewById(gRes.getViewId("class_hlv"));
        class_gv2 = (MyListView) findViewById(gRes.getViewId("class_gv2"));
        guanggao = (ImageView) findViewById(gRes.getViewId("guanggao"));


    }

    @Override
    protected void setOnClickListener() {
        qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CaptureActivity.class);
                // REQUEST_CODE_SCAN tags the scanner's result when it comes back to this activity.
                startActivityForResult(intent, REQUEST_CODE_SCAN);

            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Center_Index.class);
                context.startActivity(intent);
            }
        });
        class_lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // This field belongs to the listener, so the adapter made on each click is stored here
            // and not in the activity's toolsViewAdapter4.
            private ToolsViewAdapter4 toolsViewAdapter4;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Clearing every top-level flag before setting the clicked one leaves exactly one
                // highlighted row in ToolsViewAdapter.
                for (int i = 0; i < cateList.size(); i++) {
                    cateList.get(i).flag = false;
                }
                cateList.get(position).flag = true;
                // An entry with no children issues no second request, so the vertical list is
                // emptied instead.
                if (cateList.get(position).child != null && cateList.get(position).child.size() > 0) {
                    for (int j = 0; j < cateList.get(position).child.size(); j++) {
                        cateList.get(position).child.get(j).flag = false;
                    }
                    cateList.get(position).child.get(0).flag = true;
                    // Clearing the old sub-types first keeps the vertical list from showing the
                    // previous child's types while the new request is pending.
                    if (cateList2 != null) {
                        cateList2.clear();
                        toolsViewAdapter2.notifyDataSetChanged();
                    }
                    // The first child is selected by default and its types are requested; the
                    // reply arrives in onfinish under "zxcate2" plus its id.
                    cateRequest2(cateList.get(position).child.get(0).typeid);
                } else if (cateList2 != null) {
                    cateList2.clear();
                    toolsViewAdapter2.notifyDataSetChanged();
                }
                // Redraws the left column so the highlight moves to the clicked row.
                toolsViewAdapter.notifyDataSetChanged();

                // 默认选中此行所有数据
                toolsViewAdapter4 = new ToolsViewAdapter4(position);
                // The new strip adapter is bound to the clicked position, so it lists that entry's
                // children with child 0 highlighted by the flag set above.
                class_hlv.setAdapter(toolsViewAdapter4);
            }
        });
    }

    @Override
    protected void initData() {
        // onfinish handles each tag on its own, so neither reply depends on the other.
        cateRequest();// 获取列表
        guangGaoRequest();// 轮播图
    }

    /**
     * 获取类别列表第一次http数据请求
     */
    private void cateRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "my_type");
        params.put("mname", "mall");
        params.put("ctype", "3");
        setRequst(params, "zxcate1");
    }

    /**
     * 获取类别列表第二次http数据请求
     */
    private void cateRequest2(String id) {
        RequestParams params = new RequestParams();
        params.put("act", "my_type");
        params.put("mname", "mall");
        params.put("ctype", "4");
        params.put("parentid", id);
        // mCateId must be set before the request goes out because onfinish compares incoming tags
        // against it. Example: choosing child typeid 15 tags the request zxcate215; if child 16 is
        // tapped before that reply arrives, onfinish expects zxcate216 and drops the earlier
        // reply.
        mCateId = id;
        setRequst(params, "zxcate2" + id);
    }

    /**
     * 获取广告列表http数据请求
     */
    private void guangGaoRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "30");
        setRequst(params, "guangGao");
    }

    @Override
    protected void onfinish(String content, String threadName) {
        if (threadName.equals("zxcate1")) {
            // The reply replaces cateList wholesale; when it parses to null or an empty list
            // nothing is bound, and the column and strip stay as they were.
            cateList = JSON.parseArray(content, CateListAllBean.class);
            if (cateList != null && cateList.size() > 0) {
                // 只能选中一种
                for (int i = 0; i < cateList.size(); i++) {
                    cateList.get(i).flag = false;
                }
                // 默认选中第一个
                cateList.get(0).flag = true;
                // Repeats the row-click steps for row 0, so the screen opens with the first
                // category and its first child already chosen and that child's sub-types
                // requested.
                if (cateList.get(0).child != null && cateList.get(0).child.size() > 0) {
                    for (int j = 0; j < cateList.get(0).child.size(); j++) {
                        cateList.get(0).child.get(j).flag = false;
                    }
                    cateList.get(0).child.get(0).flag = true;
                    if (cateList2 != null) {
                        cateList2.clear();
                        toolsViewAdapter2.notifyDataSetChanged();
                    }
                    cateRequest2(cateList.get(0).child.get(0).typeid);
                }

                toolsViewAdapter = new ToolsViewAdapter();
                class_lv1.setAdapter(toolsViewAdapter);

                // 默认选中第一个所有数据
                toolsViewAdapter4 = new ToolsViewAdapter4(0);
                class_hlv.setAdapter(toolsViewAdapter4);
            }
        } else if (threadName.equals("zxcate2" + mCateId)) {
            // The old sub-types are cleared even when the new reply turns out short or empty, so
            // the vertical list never keeps types that belong to another parent.
            if (cateList2 != null) {
                cateList2.clear();
                toolsViewAdapter2.notifyDataSetChanged();
            }
            // Replies of six characters or fewer are not parsed, leaving cateList2 cleared and the
            // list empty.
            if (content.length() > 6) {
                cateList2 = JSON.parseArray(content, CateListAllBean.class);
                if (cateList2 != null && cateList2.size() > 0) {
                    // 只能选中一种
                    for (int i = 0; i < cateList2.size(); i++) {
                        cateList2.get(i).flag = false;
                    }
                    // A new adapter is bound for each accepted reply instead of notifying the
                    // previous one.
                    toolsViewAdapter2 = new ToolsViewAdapter2();
                    class_gv2.setAdapter(toolsViewAdapter2);
                }
            }
        } else if (threadName.equals("guangGao")) {

            guanggaoList = JSON.parseArray(content, Def1LbtBean.class);
            // Only the first ad entry is used, both for the image and for the click target.
            if (guanggaoList != null && guanggaoList.size() > 0) {
                // Picasso shows the default_gg drawable while the image loads and if loading
                // fails.
                Picasso.with(context).load(gRes.valueOf(guanggaoList.get(0).thumb )).placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg")).into(guanggao);// 加载图像并缓存磁盘
                guanggao.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The tap does nothing when image_url is empty; otherwise the URL and
                        // title are handed to the web view activity.
                        if (!guanggaoList.get(0).image_url.equals("")) {
                            Intent it = new Intent(context, WebViewActivty.class);
                            it.putExtra("data", guanggaoList.get(0).image_url);
                            it.putExtra("title", guanggaoList.get(0).title);
                            context.startActivity(it);
                        }
                    }
                });
            }
        }
    }

    // 一级类别适配器
    class ToolsViewAdapter extends BaseAdapter {

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row is inflated anew and convertView is ignored, so no colours carry over from
            // a recycled row.
            View view = View.inflate(context, gRes.getLayoutId("index_class_item1"), null);
            TextView name = (TextView) view.findViewById(gRes.getViewId("name"));

            // The flagged row gets the grey background and main colour; every other row gets white
            // with the regular text colour.
            if (cateList.get(position).flag) {
                name.setBackgroundColor(Color.parseColor("#F0F0F0"));
                name.setTextColor(context.getResources().getColor(gRes.getColorId("main_color")));
            } else {
                name.setBackgroundColor(Color.parseColor("#FFFFFF"));
                name.setTextColor(context.getResources().getColor(gRes.getColorId("text_color")));
            }
            name.setText(cateList.get(position).typename);
            return view;
        }

        @Override
        public int getCount() {
            return cateList.size();
        }

        /**
         * getItem and getItemId return null and 0, so click handlers index cateList by position
         * instead.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

    }

    // 二级列表适配器
    class ToolsViewAdapter2 extends BaseAdapter {

        /**
         * Holds only the adapter of the most recently drawn row; each row's grid keeps its own
         * instance through setAdapter.
         */
        private ToolsViewAdapter3 toolsViewAdapter3;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, gRes.getLayoutId("index_class_item3_1"), null);
            TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
            MyGridView class_gv = (MyGridView) view.findViewById(gRes.getViewId("class_gv2"));
            // 选中的二级类别才显示其子项
            if (cateList2.get(position).flag == true) {
                class_gv.setVisibility(View.VISIBLE);
            }

            name.setText(cateList2.get(position).typename);
            // Every row's grid gets an adapter bound to that row's position, whether or not the
            // grid is shown.
            toolsViewAdapter3 = new ToolsViewAdapter3(position);
            class_gv.setAdapter(toolsViewAdapter3);
            name.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping a name makes it the only flagged entry and redraws every row, so
                    // only its grid is switched visible.
                    for (int i = 0; i < cateList2.size(); i++) {
                        cateList2.get(i).flag = false;
                    }
                    cateList2.get(position).flag = true;
                    notifyDataSetChanged();
                }
            });

            return view;
        }

        @Override
        public int getCount() {
            return cateList2.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

    }

    // 二级列表子项适配器
    class ToolsViewAdapter3 extends BaseAdapter {
        /**
         * Index into cateList2 of the second-level entry whose children this grid lists.
         */
        private int pos = 0;

        public ToolsViewAdapter3(int position) {
            pos = position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, gRes.getLayoutId("index_class_item3_2"), null);
            TextView name = (TextView) view.findViewById(gRes.getViewId("name"));

            // position indexes the leaf within that entry's child list.
            name.setText(cateList2.get(pos).child.get(position).typename);
            name.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Any exception while building or starting the intent is printed and the tap
                    // ends there.
                    try {
                        // The leaf's typeid and typename reach MallList as the extras mycatid and
                        // name.
                        Intent mIntent = new Intent(context, MallList.class);
                        mIntent.putExtra("mycatid", cateList2.get(pos).child.get(position).typeid);
                        mIntent.putExtra("name", cateList2.get(pos).child.get(position).typename);
                        context.startActivity(mIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return view;
        }

        @Override
        public int getCount() {
            // A null child list counts as zero leaves, so getView is never asked for a row.
            return cateList2.get(pos).child == null ? 0 : cateList2.get(pos).child.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

    }

    // 一级下所有数据列表适配器
    class ToolsViewAdapter4 extends BaseAdapter {
        /**
         * Index into cateList of the top-level entry whose children fill the strip.
         */
        private int pos = 0;

        public ToolsViewAdapter4(int position) {
            pos = position;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, gRes.getLayoutId("index_class_item3"), null);
            TextView name = (TextView) view.findViewById(gRes.getViewId("name"));

            // Like ToolsViewAdapter3, getCount treats null children as an empty strip, so no row
            // is drawn for them.
            if (cateList.get(pos).child.get(position).flag) {
                name.setTextColor(context.getResources().getColor(gRes.getColorId("main_color")));
            } else {
                name.setTextColor(context.getResources().getColor(gRes.getColorId("text_color")));
            }

            name.setText(cateList.get(pos).child.get(position).typename);
            name.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Tapping a child moves the single highlight to it, redraws the strip and
                    // requests that child's sub-types, which replace the vertical list once the
                    // reply with the matching tag arrives.
                    for (int i = 0; i < cateList.get(pos).child.size(); i++) {
                        cateList.get(pos).child.get(i).flag = false;
                    }
                    cateList.get(pos).child.get(position).flag = true;
                    notifyDataSetChanged();
                    cateRequest2(cateList.get(pos).child.get(position).typeid);
                }
            });
            return view;
        }

        @Override
        public int getCount() {
            return cateList.get(pos).child == null ? 0 : cateList.get(pos).child.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

    }
}
