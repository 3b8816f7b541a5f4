/*
 * Shows one forum thread with its replies, and lets the user post a reply or report the thread.
 * The thread id, title and board id arrive as intent extras in initView. initData then sends two
 * requests, the thread body tagged "detail" and the reply list tagged "list". onfinish dispatches
 * on these tags, plus "fabu" for posting and "jubao" for reporting. The reply text moves from
 * pinlun_et into contents just before huifu sends it, and show and hide toggle a bottom input bar,
 * with mark recording whether it is hidden.
 */
package com.evrorex.tp005.Personal_Center;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.utils.DateUtils;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.MyListView;
import com.loopj.android.http.RequestParams;

import java.util.List;

//论坛帖子详情页面
public class ForumDetailsActivity extends BaseActivity {
    private TextView auther_tv, content_tv, title_tv, time_tv,zishu_tv,flag_tv;
    private MyListView lv;
    private int page = 1;
    private TeaCultureAdapter6 adapter;
    private List<LunTanBean> mList;
    private EditText pinlun_et;
    private TextView name_tv;
    private ImageView imgv;
    private LinearLayout imgv_lin, bottom_ll;
    private WebView webview;
    /**
     * Holds the validated reply only between fasong's checks and the huifu call. It is reset to
     * null after sending and whenever the input bar closes.
     */
    private String contents = null;
    private ShopDetailBean cBean;
    private SharedPrefUtil prefUtil;
    private String pid, title, catid;
    private Bundle bun;
    /**
     * True while the reply bar is hidden, so the next show call opens it.
     */
    private Boolean mark = true;


    @Override
    protected void setContentView() {
        setContentView(gRes.getLayoutId("activity_details_forum"));
        prefUtil = new SharedPrefUtil(context, "dianzan");

    }

    @Override
    protected void initView() {
        name_tv = (TextView) findViewById(gRes.getViewId("name_tv"));
        imgv = (ImageView) findViewById(gRes.getViewId("imgv"));
        time_tv = (TextView) findViewById(gRes.getViewId("time_tv"));
        title_tv = (TextView) findViewById(gRes.getViewId("title_tv"));
        webview = (WebView) findViewById(gRes.getViewId("webview"));
        content_tv = (TextView) findViewById(gRes.getViewId("content_tv"));
        imgv_lin = (LinearLayout) findViewById(gRes.getViewId("imgv_lin"));
        bottom_ll = (LinearLayout) findViewById(gRes.getViewId("bottom_ll"));
        auther_tv = (TextView) findViewById(gRes.getViewId("auther_tv"));
        zishu_tv = (TextView) findViewById(gRes.getViewId("zishu_tv"));
        flag_tv = (TextView) findViewById(gRes.getViewId("flag_tv"));
        // The replies heading stays hidden until the "list" response returns more than six
        // characters.
        flag_tv.setVisibility(View.GONE);
        pinlun_et = (EditText) findViewById(gRes.getViewId("pinlun_et"));
        lv = (MyListView) findViewById(gRes.getViewId("lv"));
        // Extras may be absent, which leaves pid, title and catid null.
        bun = this.getIntent().getExtras();
        if (bun != null) {
            pid = bun.getString("pid");
            title = bun.getString("title");
            catid = bun.getString("catid");
        }
        title_tv.setText(title);
        //  回复字数监听
        pinlun_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself rather than s, so 12 typed characters show "12/300".
                // Going past 300 only shows a toast and does not trim the text; fasong rejects it
                // when sent.
                String contentss = pinlun_et.getText().toString();
                if (contentss.length() > 300) {
                     alertToast("回复字数超过300上限");
                }
                zishu_tv.setText(contentss.length() + "/300");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        lv.setFocusable(false);
    }

    @Override
    protected void setOnClickListener() {


    }

    @Override
    protected void initData() {
        RequestParams params = new RequestParams();
        params.put("act", "forum");
        params.put("type", "3");
        //type参数判断 1论坛版块, 3查看标题内容,4栏目回复列表, 6会员发布回复 ,7用户举报
        params.put("pid", pid);
        // Sends the stored appauthid, or an empty string when none is stored.
        params.put("appauth", prefUtil.getString("appauthid", ""));
         setRequst(params, "detail");

        // The reply list is requested right after the detail request. Each response is handled
        // under its own tag, so neither depends on the other.
        liebiao();
    }

    private void jubao() {
        RequestParams params = new RequestParams();
        params.put("act", "forum");
        //type参数判断 1论坛版块, 3查看标题内容,4栏目回复列表, 6会员发布回复 ,7用户举报
        params.put("type", "7");
        params.put("pid", pid);
        params.put("appauth", prefUtil.getString("appauthid", ""));
        setRequst(params, "jubao");
    }

    public void huifu() {
        RequestParams params = new RequestParams();
        params.put("act", "forum");
        //type参数判断 1论坛版块, 3查看标题内容,4栏目回复列表, 6会员发布回复 ,7用户举报
        params.put("type", "6");
        params.put("pid", pid);
        params.put("catid", catid);
        // fasong must set contents before this runs, and it clears contents only after this call
        // has copied it into params.
        params.put("content", contents);
        params.put("appauth", prefUtil.getString("appauthid", ""));
        setRequst(params, "fabu");
    }

    public void liebiao() {
        RequestParams params = new RequestParams();
        params.put("act", "forum");
        //type参数判断 1论坛版块, 3查看标题内容,4栏目回复列表, 6会员发布回复 ,7用户举报
        params.put("type", "4");
        params.put("pid", pid);
         setRequst(params, "list");
    }

    @Override
    protected void onfinish(String respond, String threadName) {
        if ("detail".equals(threadName)) {
            cBean = new ShopDetailBean();
            // The ShopDetailBean created on the previous line is replaced by the parsed one.
            cBean = JSON.parseObject(respond, ShopDetailBean.class);
            setdata(cBean);
        } else if (threadName.equals("fabu")) {
            TongYongBean registerBean;
            try {
                registerBean = JSON.parseObject(respond, TongYongBean.class);
                if (registerBean != null) {
                    // Success and failure both show the server's msg. A null parse result shows
                    // nothing, and parse exceptions are only printed.
                    if (registerBean.status != null && registerBean.status.equals("1")) {

                            alertToast(registerBean.msg);
                    } else {
                            alertToast(registerBean.msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (threadName.equals("jubao")) {
            TongYongBean registerBean;
            try {
                registerBean = JSON.parseObject(respond, TongYongBean.class);
                if (registerBean != null) {
                    if (registerBean.status != null && registerBean.status.equals("1")) {
                            alertToast(registerBean.msg);
                    } else {
                            alertToast(registerBean.msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if("list".equals(threadName)){
            // Six characters or fewer means no replies, so no adapter is created and the heading
            // stays hidden.
            if (respond.length() > 6) {
                flag_tv.setVisibility(View.VISIBLE);
                mList = JSON.parseArray(respond, LunTanBean.class);
                adapter = new TeaCultureAdapter6(mList, this);
                lv.setAdapter(adapter);
            }
        }
    }

    private void setdata(ShopDetailBean bean) {
        content_tv.setText(bean.getContent());
        name_tv.setText(bean.getTitle());
        auther_tv.setText(bean.getTruename());
        // addtime is in seconds while DateUtils receives milliseconds, so "1500000000" becomes
        // 1500000000000. A non-numeric or missing value makes Long.parseLong throw.
        time_tv.setText(DateUtils.getDateToString(Long.parseLong(bean.getAddtime()) * 1000));
    }

    /**
     * Send handler. It rejects text that is empty after trimming and text over 300 characters,
     * keeping the input in both cases. Otherwise it posts the reply, then closes the bar and
     * clears the input.
     */
    public void fasong(View v) {
        contents = pinlun_et.getText().toString().trim();
        if (TextUtils.isEmpty(contents)) {
            alertToast("请输入回复内容");
            return;
        } else {
            if (contents.length() > 300) {
                alertToast("帖子字数超过300上限");
            } else {
                huifu();
                bottom_ll.setVisibility(View.GONE);
                mark = true;
                pinlun_et.getText().clear();
                // Cleared only after huifu, since huifu reads contents to build its request.
                contents = null;
            }

        }

    }

    /**
     * Toggles the reply bar; closing it this way discards any typed text.
     */
    public void show(View v) {
        if (mark) {
            bottom_ll.setVisibility(View.VISIBLE);
            mark = false;
        } else {
            bottom_ll.setVisibility(View.GONE);
            pinlun_et.getText().clear();
            contents = null;
            mark = true;
        }


    }

    /**
     * Closes the reply bar in every case and discards the draft, resetting mark so the next show
     * call opens it.
     */
    public void hide(View v) {
        bottom_ll.setVisibility(View.GONE);
        pinlun_et.getText().clear();
        contents = null;
        mark = true;
    }

    /**
     * Click handler that sends a report for the current thread with no confirmation step.
     */
    public void jubao(View v) {
        jubao();
    }


    /**
     * Binds each reply row to its author name, content and time, converting addtime from seconds
     * in the same way as the thread header.
     */
    public class TeaCultureAdapter6 extends BaseAdapter {
        private List<LunTanBean> list;
        private LayoutInflater inflater;
        private Context context;
        private LunTanBean bean;

        public TeaCultureAdapter6(List<LunTanBean> mList, Context context) {
            this.list = mList;
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            // Null-safe. Before the "list" response arrives, no adapter exists at all.
            return list == null ? 0 : list.size();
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
            View view = inflater.inflate(gRes.getLayoutId("item_tea_culture11"), null);
            final TextView title_tv = (TextView) view.findViewById(gRes.getViewId("title_tv"));
            TextView content_tv = (TextView) view.findViewById(gRes.getViewId("content_tv"));
            TextView time_tv = (TextView) view.findViewById(gRes.getViewId("time_tv"));
            bean = list.get(position);
            title_tv.setText(bean.getUsername());
            content_tv.setText(bean.getContent());
            time_tv.setText(DateUtils.getDateToString(Long.parseLong(bean.getAddtime()) * 1000));

            return view;
        }
    }

}
