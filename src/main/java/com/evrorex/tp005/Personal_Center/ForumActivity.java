/*
 * Shows a paged list of forum boards fetched from the server, and opens a board's thread list when
 * a logged-in user taps one. initData and loadData send the same "forum" request with a page
 * number, tagged "forum" or "more", and onfinish branches on that tag. The "forum" branch rebuilds
 * the list and the adapter, while "more" appends to the list the adapter already holds. The list
 * view's refresh and load-more callbacks drive page: refresh resets it to 1 and load-more
 * increments it before each request.
 */
package com.evrorex.tp005.Personal_Center;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.other.Login;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.RefreshListView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//论坛主页面
public class ForumActivity extends BaseActivity implements AdapterView.OnItemClickListener, RefreshListView.OnRefreshListener,RefreshListView.OnLoadMoreListener {
    private RefreshListView lv;
    /**
     * Page sent by loadData. onRefresh resets it to 1 and onLoadMore increments it before
     * requesting, so the first load-more after a refresh asks for page 2.
     */
    private int page = 1;
    private TeaCultureAdapter6 adapter;
    /**
     * Shared with the adapter by reference, so rows appended here in the "more" branch appear
     * after notifyDataSetChanged without building a new adapter.
     */
    private List<LunTanBean> mList;
    private SharedPrefUtil prefUtil;

    @Override
    protected void setContentView() {
        setContentView(gRes.getLayoutId("activity_forum"));
        // onItemClick reads login state from the "dianzan" preferences and treats an empty
        // "appauthid" there as not logged in.
        prefUtil = new SharedPrefUtil(context, "dianzan");
    }

    @Override
    protected void initView() {
        lv = (RefreshListView) findViewById(gRes.getViewId("lv"));
    }

    @Override
    protected void setOnClickListener() {
         lv.setOnItemClickListener(this);
         lv.setOnRefreshListener(this);
         lv.setOnLoadListener(this);
    }

    @Override
    protected void initData() {

        // Always asks for page 1 whatever the page field holds, so both the first load and a
        // refresh start from the top.
        RequestParams params = new RequestParams();
        params.put("act", "forum");
        params.put("type", "1");
        params.put("page", "1");
        setRequst(params, "forum");
    }

    private void loadData() {
        RequestParams params = new RequestParams();
        params.put("act", "forum");
        params.put("type", "1");
        params.put("page", page + "");
        // The "more" tag routes the response to the appending branch of onfinish instead of the
        // rebuilding one.
        setRequst(params, "more");
    }
    @Override
    protected void onfinish(String content, String threadName) {
        if (threadName.equals("forum")) {
            // A response of six characters or fewer is treated as no data. In that case mList
            // keeps what it held before, which is null on the first load, and the adapter's
            // getCount reports zero for null.
            if (content.length() > 6) {
                 mList = JSON.parseArray(content, LunTanBean.class);
                // Ten or more items on the first page enable load-more: 10 items turns it on and 9
                // turns it off.
                if (mList.size()>9){
                    lv.setCanLoadMore(true);
                }else {
                    lv.setCanLoadMore(false);
                }
             } else {
                alertToast("暂无数据");
            }
            // A new adapter is built for every first-page response so that it holds the freshly
            // parsed mList.
            adapter = new TeaCultureAdapter6(mList, this);
            lv.setAdapter(adapter);
            lv.onRefreshComplete();
        } else if ("more".equals(threadName)) {

            if (content.length() > 6) {
                try {
                    // Each object's fields are read with getString, which throws JSONException if
                    // a key is missing. The catch then stops further loading.
                    JSONArray array = new JSONArray(content);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jo= (JSONObject) array.get(i);
                        LunTanBean bean=new  LunTanBean();
                        bean.setCatid(jo.getString("catid"));
                        bean.setCatname(jo.getString("catname"));
                        bean.setCount(jo.getString("count"));
                        bean.setThumb(jo.getString("thumb"));
                        bean.setPl_number(jo.getString("pl_number"));
                        // Appending to mList also changes the adapter's list, since both refer to
                        // the same object.
                        mList.add(bean);
                    }
                    lv.onLoadMoreComplete();
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    adapter.notifyDataSetChanged();
                    alertToast("没有更多数据");
                    lv.setCanLoadMore(false);
                    lv.onLoadMoreComplete();
                }
            } else {
                alertToast("没有更多数据");
                lv.setCanLoadMore(false);
                lv.onLoadMoreComplete();
            }
            lv.onLoadMoreComplete();
        }
    }

    @Override
    public void onLoadMore() {
        // 加载下一页数据
        page++;
        loadData();
     }

    @Override
    public void onRefresh() {
        page = 1;
        // 刷新数据
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 点击的item的位置是 position -1
        if(prefUtil.getString("appauthid","").equals("")){
            // An empty or absent "appauthid" sends the user to the login screen instead of opening
            // the board.
            Intent intent = new Intent(context, Login.class);
            context.startActivity(intent);
        }else{
            LunTanBean bean=mList.get(position - 1);
            Intent i = new Intent();
            i.setClass(context, ForumListActivity.class);
            // The board name and catid are passed as the "title" and "catid" extras for the thread
            // list screen.
            i.putExtra("title", bean.getCatname());
            i.putExtra("catid", bean.getCatid());
            startActivity(i);
        }

    }

    /**
     * Binds each board to a row showing its name, two counters and an optional thumbnail.
     */
    public class TeaCultureAdapter6 extends BaseAdapter {
        private List<LunTanBean> list;
        private LayoutInflater inflater;
        private Context context;
        private LunTanBean bean;
        public TeaCultureAdapter6(List<LunTanBean> mList, Context context) {
            this.list=mList;
            this.context=context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }
        @Override
        public int getCount() {
            // Null-safe, so a null mList from a short first response shows an empty list.
            return list==null ? 0 : list.size();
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
            View view= inflater.inflate(gRes.getLayoutId("item_tea_culture9"), null);
            final TextView title_tv=(TextView) view.findViewById(gRes.getViewId("title_tv"));
            TextView zhuti_tv=(TextView) view.findViewById(gRes.getViewId("zhuti_tv"));
            TextView tiezi_tv=(TextView) view.findViewById(gRes.getViewId("tiezi_tv"));
            ImageView luntan_img=(ImageView) view.findViewById(gRes.getViewId("luntan_img"));
            bean=list.get(position);
           title_tv.setText(bean.getCatname());
            // TextUtils.isEmpty already covers null, so an empty or missing count shows "0".
            if (TextUtils.isEmpty(bean.getCount()) || bean.getCount() == null) {
                tiezi_tv.setText("0");
            } else {
                tiezi_tv.setText(bean.getCount());
             }
            if (TextUtils.isEmpty(bean.getPl_number()) || bean.getPl_number() == null) {
                zhuti_tv.setText("0");
            } else {
                zhuti_tv.setText(bean.getPl_number());
            }

            // Without a thumb the image view is left as inflated from the layout. Otherwise
            // Picasso shows the defaultbj drawable while loading and on error.
            if (!TextUtils.isEmpty(bean.getThumb())) {
                luntan_img.setVisibility(View.VISIBLE);
                luntan_img.setBackgroundDrawable(null);
                Picasso.with(context).load(MCResource.valueOf(bean.getThumb())).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(luntan_img);
            }


            return view;
        }
    }
}
