/*
 * Builds the personal-center page of a pager: it inflates a layout, finds its views by resource
 * name through gRes, and makes this pager the click listener for most entries. onClick compares
 * the tapped view's id against each field in turn and opens the matching activity; behind most
 * entries it opens Login instead whenever the stored appauthid is empty. inData sends requests
 * tagged "mark", "lbt" and, only for a logged-in user, "center", and onfinish branches on those
 * same tags to fill the account status, the advert image, the avatar, the name, the order badges
 * and the balance. initView must run before setOnclick, onClick, inData or onfinish, because it is
 * the only place the view fields and prefUtil are assigned. flag is the one value shared between a
 * reply and a click: the "mark" reply sets it and the account entry forwards it.
 */
package com.evrorex.tp005.pager;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Personal_Center.BrowsingHistory;
import com.evrorex.tp005.Personal_Center.CompanyProfile.CompanyProfile;
import com.evrorex.tp005.Personal_Center.ForumActivity;
import com.evrorex.tp005.Personal_Center.MyCollection;
import com.evrorex.tp005.Personal_Center.RemainingSum;
import com.evrorex.tp005.Personal_Center.account.AccountControl;
import com.evrorex.tp005.Personal_Center.address.AddressList;
import com.evrorex.tp005.Personal_Center.advert.MyAdvert;
import com.evrorex.tp005.Personal_Center.attention.GoodsAttention;
import com.evrorex.tp005.Personal_Center.attention.StoreAttention;
import com.evrorex.tp005.Personal_Center.myinfo.DynamicManagement;
import com.evrorex.tp005.Personal_Center.myinfo.GoodsManagement;
import com.evrorex.tp005.Personal_Center.myinfo.MyInfomation;
import com.evrorex.tp005.Personal_Center.myinfo.QualificationsManagement;
import com.evrorex.tp005.Personal_Center.mymessage.MineMessage;
import com.evrorex.tp005.Personal_Center.order.MyOrder;
import com.evrorex.tp005.Personal_Center.promotion.MyPromotion;
import com.evrorex.tp005.Personal_Center.publish.MyPublish;
import com.evrorex.tp005.Personal_Center.setting.Setting;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.other.Login;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.shoppingcart.ShoppingCart;
import com.evrorex.tp005.utils.CircleTransform;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every view field stays null until initView assigns it, so any other method called first fails on
 * the first field it touches.
 */
public class Index_p1 extends BasePager {
    private RelativeLayout center_wdmsg;
    private TextView center_lljl_tv;
    private ImageView back;
    private TextView center_wdsc_tv;
    private TextView center_goods_attention_tv;
    private TextView center_stores_attention_tv;
    private TextView center_stores_publish_tv;

    /**
     * Each row is matched by id in onClick, and each one is registered in setOnclick.
     */
    private RelativeLayout center_dfk, center_dfh, center_dsh, center_dpj, center_order, center_zxjm, center_zxzx, center_zxly, center_sqzw,
            center_dzgl, center_dtgl, center_spgl, center_zzgl, center_gszl, center_wdxx, center_wdtg, center_wdgg,
            center_ye;
    /**
     * Badge counts for unpaid, unshipped, unreceived and unreviewed orders; the "center" reply
     * hides each one while its server count is "0".
     */
    private TextView center_num_dfk, center_num_dfh, center_num_dsh, center_num_dpj;
    private ImageView center_setting_iv;
    private ImageView center_head;
    private LinearLayout ll_flag;

    private LinearLayout center_account_ll;
    private TextView center_price_tv;
    private TextView center_lt_tv;
    private TextView center_cart_tv;
    private TextView center_name_tv;
    private ImageView guanggao;

    /**
     * Opened on the preferences file "dianzan"; the "appauthid" entry in it is the login check for
     * every guarded click and the appauth parameter for every request.
     */
    private SharedPrefUtil prefUtil;


    /**
     * Starts as "1" and is overwritten by the "status" field of each parsed "mark" reply; the
     * account entry passes it on as a String extra, and the value "0" also shows ll_flag.
     */
    private String flag = "1";

    public Index_p1(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        // prefUtil is created here rather than in the constructor, so inData and onClick rely on
        // initView having run.
        prefUtil = new SharedPrefUtil(context, "dianzan");

        // Layouts and view ids are looked up by name through gRes, so a renamed resource shows up
        // as a failed lookup when this runs, not at compile time.
        View mView = View.inflate(context, gRes.getLayoutId("activity_center_index"), null);

        center_wdmsg = (RelativeLayout) mView.findViewById(gRes.getViewId("center_wdmsg"));
        center_lljl_tv = (TextView) mView.findViewById(gRes.getViewId("center_lljl_tv"));
        back = (ImageView) mView.findViewById(gRes.getViewId("back"));
        center_wdsc_tv = (TextView) mView.findViewById(gRes.getViewId("center_wdsc_tv"));
        center_goods_attention_tv = (TextView) mView.findViewById(gRes.getViewId("center_goods_attention_tv"));
        center_stores_attention_tv = (TextView) mView.findViewById(gRes.getViewId("center_stores_attention_tv"));
        center_stores_publish_tv = (TextView) mView.findViewById(gRes.getViewId("center_stores_publish_tv"));

        center_num_dfk = (TextView) mView.findViewById(gRes.getViewId("center_num_dfk"));
        center_num_dfh = (TextView) mView.findViewById(gRes.getViewId("center_num_dfh"));
        center_num_dsh = (TextView) mView.findViewById(gRes.getViewId("center_num_dsh"));
        center_num_dpj = (TextView) mView.findViewById(gRes.getViewId("center_num_dpj"));
        // Starts in whatever visibility the layout gives it; only a "mark" reply changes that.
        ll_flag = (LinearLayout) mView.findViewById(gRes.getViewId("ll_flag"));  //status 为 "0" 时显示

        center_account_ll = (LinearLayout) mView.findViewById(gRes.getViewId("center_account_ll"));
        center_dfk = (RelativeLayout) mView.findViewById(gRes.getViewId("center_dfk"));
        center_dfh = (RelativeLayout) mView.findViewById(gRes.getViewId("center_dfh"));
        center_dsh = (RelativeLayout) mView.findViewById(gRes.getViewId("center_dsh"));
        center_dpj = (RelativeLayout) mView.findViewById(gRes.getViewId("center_dpj"));
        center_order = (RelativeLayout) mView.findViewById(gRes.getViewId("center_order"));//全部订单
        center_zxzx = (RelativeLayout) mView.findViewById(gRes.getViewId("center_zxzx"));//在线咨询
        center_zxly = (RelativeLayout) mView.findViewById(gRes.getViewId("center_zxly"));//在线留言
        center_sqzw = (RelativeLayout) mView.findViewById(gRes.getViewId("center_sqzw"));//申请职位
        // Opens MineMessage with flag 2 in onClick.
        center_zxjm = (RelativeLayout) mView.findViewById(gRes.getViewId("center_zxjm"));
        center_dzgl = (RelativeLayout) mView.findViewById(gRes.getViewId("center_dzgl"));//收货地址
        center_spgl = (RelativeLayout) mView.findViewById(gRes.getViewId("center_spgl"));//商品管理
        center_dtgl = (RelativeLayout) mView.findViewById(gRes.getViewId("center_dtgl"));//动态管理
        center_zzgl = (RelativeLayout) mView.findViewById(gRes.getViewId("center_zzgl"));//资质管理
        center_gszl = (RelativeLayout) mView.findViewById(gRes.getViewId("center_gszl"));//公司资料
        center_wdxx = (RelativeLayout) mView.findViewById(gRes.getViewId("center_wdxx"));//我的信息
        center_wdtg = (RelativeLayout) mView.findViewById(gRes.getViewId("center_wdtg"));//我的推广
        center_wdgg = (RelativeLayout) mView.findViewById(gRes.getViewId("center_wdgg"));//我的广告
        center_ye = (RelativeLayout) mView.findViewById(gRes.getViewId("center_ye"));//我的余额
        center_setting_iv = (ImageView) mView.findViewById(gRes.getViewId("center_setting_iv"));//设置
        center_head = (ImageView) mView.findViewById(gRes.getViewId("center_head"));//头像
        center_name_tv = (TextView) mView.findViewById(gRes.getViewId("center_name_tv"));//用户名
        center_price_tv = (TextView) mView.findViewById(gRes.getViewId("center_price_tv"));//余额

        center_cart_tv = (TextView) mView.findViewById(gRes.getViewId("center_cart_tv"));//购物车
        center_lt_tv = (TextView) mView.findViewById(gRes.getViewId("center_lt_tv"));//论坛


        // The resource name here is "guanggaowei", while the field is named guanggao.
        guanggao = (ImageView) mView.findViewById(gRes.getViewId("guanggaowei"));


        return mView;
    }


    public void goBackindex(View v) {

    }

    /**
     * Each view registered here needs a matching id branch in onClick; a registered view with no
     * branch only reaches super.onClick. guanggao is not registered here, because onfinish gives
     * it its own listener once an advert arrives.
     */
    @Override
    public void setOnclick() {
        center_wdmsg.setOnClickListener(this);
        center_lljl_tv.setOnClickListener(this);
        center_wdsc_tv.setOnClickListener(this);
        center_goods_attention_tv.setOnClickListener(this);
        center_stores_attention_tv.setOnClickListener(this);
        center_stores_publish_tv.setOnClickListener(this);
        center_account_ll.setOnClickListener(this);
        center_dfk.setOnClickListener(this);
        center_dfh.setOnClickListener(this);
        center_dsh.setOnClickListener(this);
        center_dpj.setOnClickListener(this);
        center_order.setOnClickListener(this);
        center_zxjm.setOnClickListener(this);
        center_zxzx.setOnClickListener(this);
        center_zxly.setOnClickListener(this);
        center_sqzw.setOnClickListener(this);
        center_dzgl.setOnClickListener(this);
        center_setting_iv.setOnClickListener(this);
        center_ye.setOnClickListener(this);
        center_dtgl.setOnClickListener(this);
        center_spgl.setOnClickListener(this);
        center_zzgl.setOnClickListener(this);
        center_gszl.setOnClickListener(this);
        center_wdxx.setOnClickListener(this);
        center_cart_tv.setOnClickListener(this);
        center_wdtg.setOnClickListener(this);
        center_wdgg.setOnClickListener(this);
        center_lt_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids are compared in order and the first match wins. Every branch except the cart and the
        // forum checks for an empty appauthid first, and only with a stored value does it open the
        // target screen.
        Intent intent;
        if (v.getId() == back.getId()) {
            // 返回按钮在此不做处理

        } else if (v.getId() == center_wdmsg.getId()) {
            // 消息中心
            if (prefUtil.getString("appauthid", "").equals("")) {
                intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, MineMessage.class);
                // MineMessage receives an int flag. Both the message entry and online consultation
                // send 1, online message sends 3, the resume entry sends 2, and job application
                // sends 4.
                intent.putExtra("flag", 1);
                context.startActivity(intent);
            }

        } else if (v.getId() == center_zxly.getId()) {
            // 消息中心留言
            if (prefUtil.getString("appauthid", "").equals("")) {
                intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, MineMessage.class);
                // Same login guard as the message entry; only the int flag differs.
                intent.putExtra("flag", 3);
                context.startActivity(intent);
            }
        } else if (v.getId() == center_zxzx.getId()) {
            // 消息中心在线咨询
            if (prefUtil.getString("appauthid", "").equals("")) {
                intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, MineMessage.class);
                // Sends 1, the same value as the message entry, so both rows start MineMessage
                // with the same extra.
                intent.putExtra("flag", 1);
                context.startActivity(intent);
            }

        } else if (v.getId() == center_zxjm.getId()) {
            // 在线简历
            if (prefUtil.getString("appauthid", "").equals("")) {
                intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, MineMessage.class);
                intent.putExtra("flag", 2);
                context.startActivity(intent);
            }

        } else if (v.getId() == center_sqzw.getId()) {
            // 申请职位
            if (prefUtil.getString("appauthid", "").equals("")) {
                intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, MineMessage.class);
                intent.putExtra("flag", 4);
                context.startActivity(intent);
            }

        } else if (v.getId() == center_lljl_tv.getId()) {

            // Browsing history, goods attention, store attention, publishing and collections
            // follow the same pattern with no extra.
            if (prefUtil.getString("appauthid", "").equals("")) {
                intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, BrowsingHistory.class);
                context.startActivity(intent);
            }
        } else if (v.getId() == center_goods_attention_tv.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {
                intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, GoodsAttention.class);
                context.startActivity(intent);
            }
        } else if (v.getId() == center_stores_attention_tv.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {
                intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, StoreAttention.class);
                context.startActivity(intent);
            }
        } else if (v.getId() == center_stores_publish_tv.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {
                intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, MyPublish.class);
                context.startActivity(intent);
            }
        } else if (v.getId() == center_wdsc_tv.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {
                intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, MyCollection.class);
                context.startActivity(intent);
            }


        } else if (v.getId() == center_account_ll.getId()) {

            if (prefUtil.getString("appauthid", "").equals("")) {
                intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, AccountControl.class);
                // Unlike the other flag extras, this one is a String. It holds the status from the
                // latest parsed "mark" reply, or "1" if no reply has set it yet.
                intent.putExtra("flag", flag);
                context.startActivity(intent);
            }


        } else if (v.getId() == center_dfk.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {
                intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, MyOrder.class);
                // MyOrder flags: unpaid sends 1, unreceived 2, unreviewed 3 and unshipped 4. The
                // all-orders row also sends 1, so it opens MyOrder with the same extra as the
                // unpaid row.
                intent.putExtra("flag", 1);
                context.startActivity(intent);
            }


        } else if (v.getId() == center_dfh.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {
                intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, MyOrder.class);
                intent.putExtra("flag", 4);
                context.startActivity(intent);
            }


        } else if (v.getId() == center_dsh.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {
                intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, MyOrder.class);
                intent.putExtra("flag", 2);
                context.startActivity(intent);
            }


        } else if (v.getId() == center_dpj.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {
                intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, MyOrder.class);
                intent.putExtra("flag", 3);
                context.startActivity(intent);
            }


        } else if (v.getId() == center_order.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {
                intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, MyOrder.class);
                intent.putExtra("flag", 1);
                context.startActivity(intent);
            }


        } else if (v.getId() == center_dzgl.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {
                intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, AddressList.class);
                context.startActivity(intent);
            }


        } else if (v.getId() == center_setting_iv.getId()) {
            // Settings are guarded by the login check like the other account screens.
            if (prefUtil.getString("appauthid", "").equals("")) {
                intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, Setting.class);
                context.startActivity(intent);
            }


        } else if (v.getId() == center_ye.getId()) {//我的余额
            // The balance row goes through the same guard, even though the balance figure itself
            // is only filled by a "center" reply.
            if (prefUtil.getString("appauthid", "").equals("")) {
                intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, RemainingSum.class);
                context.startActivity(intent);
            }


        } else if (v.getId() == center_dtgl.getId()) {//动态管理
            if (prefUtil.getString("appauthid", "").equals("")) {
                intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, DynamicManagement.class);
                context.startActivity(intent);
            }


        } else if (v.getId() == center_spgl.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {
                intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, GoodsManagement.class);
                context.startActivity(intent);
            }


        } else if (v.getId() == center_zzgl.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {
                intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, QualificationsManagement.class);
                context.startActivity(intent);
            }


        } else if (v.getId() == center_gszl.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {
                intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, CompanyProfile.class);
                context.startActivity(intent);
            }


        } else if (v.getId() == center_wdxx.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {
                intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, MyInfomation.class);
                context.startActivity(intent);
            }


        } else if (v.getId() == center_wdtg.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {
                intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, MyPromotion.class);
                context.startActivity(intent);
            }


        } else if (v.getId() == center_wdgg.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {
                intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, MyAdvert.class);
                context.startActivity(intent);
            }


        } else if (v.getId() == center_cart_tv.getId()) {
            // The cart and the forum skip the appauthid check and open for a logged-out user too.
            intent = new Intent(context, ShoppingCart.class);
            context.startActivity(intent);

        } else if (v.getId() == center_lt_tv.getId()) {
            intent = new Intent(context, ForumActivity.class);
            context.startActivity(intent);
        }
        // Runs after every branch, including the Login redirects and ids that match nothing.
        super.onClick(v);
    }

    @Override
    public void inData(int position) {

        RequestParams markParams = new RequestParams();
        markParams.put("act", "member_setting");
        markParams.put("appauth", prefUtil.getString("appauthid", ""));
        setRequst(markParams, "mark");

        lbtRequest();

        if (!prefUtil.getString("appauthid", "").equals("")) {
            RequestParams params = new RequestParams();
            params.put("act", "member_index");
            params.put("appauth", prefUtil.getString("appauthid", ""));
            setRequst(params, "center");
        }

    }

    /**
     * The advert request is sent on every inData call, whatever the login state, and its reply is
     * handled under the "lbt" tag.
     */
    private void lbtRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "33");
        setRequst(params, "lbt");
    }

    @Override
    protected void onfinish(String content, String threadName) {

        // Each reply is matched to its request by the tag given to setRequst; a tag that matches
        // no branch is ignored.
        if (threadName.equals("center")) {

            // Any missing key or malformed JSON ends the update at that point. Fields set before
            // the failure keep their new values, and the rest keep their old ones. The exception
            // is logged.
            try {
                JSONObject jObj = new JSONObject(content);
                // The avatar URL goes through MCResource.valueOf and is drawn as a 200x200 circle.
                // Memory and network caches are both bypassed, so a changed avatar at the same URL
                // shows on the next reply. The center_head drawable is shown while loading and on
                // error.
                Picasso.with(context).load(MCResource.valueOf(jObj.getString("avatar"))).resize(200, 200).transform(new CircleTransform()).placeholder(gRes.getDrawableId("center_head")).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).error(gRes.getDrawableId("center_head")).into(center_head);
                center_name_tv.setText(jObj.getString("username"));

                // Counts are compared as strings, so only the exact text "0" hides a badge. For
                // example, pay "3" makes the unpaid badge visible with the text "3", while "00"
                // would still be shown.
                if (jObj.getString("pay").equals("0")) {
                    center_num_dfk.setVisibility(View.GONE);
                } else {
                    center_num_dfk.setVisibility(View.VISIBLE);
                    center_num_dfk.setText(jObj.getString("pay"));
                }

                if (jObj.getString("receive").equals("0")) {
                    center_num_dsh.setVisibility(View.GONE);
                } else {
                    center_num_dsh.setVisibility(View.VISIBLE);
                    center_num_dsh.setText(jObj.getString("receive"));
                }
                if (jObj.getString("commont").equals("0")) {
                    center_num_dpj.setVisibility(View.GONE);
                } else {
                    center_num_dpj.setVisibility(View.VISIBLE);
                    center_num_dpj.setText(jObj.getString("commont"));
                }
                if (jObj.getString("send").equals("0")) {
                    center_num_dfh.setVisibility(View.GONE);
                } else {
                    center_num_dfh.setVisibility(View.VISIBLE);
                    center_num_dfh.setText(jObj.getString("send"));
                }
                // The text size shrinks with the character count of money, decimal point included.
                // For example, "12.50" has 5 characters and gets 15; "1234.56" has 7 and gets 10;
                // "12345.67" has 8 and gets 8. setTextSize(float) is in scaled pixels.
                if (jObj.getString("money").length() > 5 && jObj.getString("money").length() < 8) {
                    center_price_tv.setTextSize(10);
                } else if (jObj.getString("money").length() <= 5) {
                    center_price_tv.setTextSize(15);
                } else {
                    center_price_tv.setTextSize(8);
                }
                // The balance is shown as the server's raw text, with no number formatting
                // applied.
                center_price_tv.setText("" + jObj.getString("money"));

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (threadName.equals("mark")) {

            try {
                JSONObject jsonObject = new JSONObject(content);
                // flag is assigned before it is checked. If "status" is missing, the JSONException
                // leaves both flag and ll_flag as they were.
                flag = jsonObject.getString("status");
                // Only the exact string "0" shows ll_flag; any other status hides it.
                if (flag.equals("0")) {
                    ll_flag.setVisibility(View.VISIBLE);
                } else {
                    ll_flag.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (threadName.equals("lbt")) {
            try {
                // fastjson maps the reply array onto Def1LbtBean. Only the first element is used,
                // and an empty array makes get(0) throw, which the catch below logs, leaving the
                // image and any earlier listener unchanged.
                final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);

                // The default_gg drawable stands in while loading and on a failed load.
                Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggao);

                // Each "lbt" reply replaces the previous listener, and the new one captures this
                // reply's list.
                guanggao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null or empty image_url turns the click into a no-op; otherwise the
                        // URL and title go to WebViewActivty as the "data" and "title" extras.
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
        }


    }
}
