/*
 * Shows a personal-center screen whose header reflects whether a login token is stored, and routes
 * taps on its entries to other screens. setContentView inflates the layout and opens the
 * preference store, initView looks up every view by name, and setOnClickListener sends them all to
 * onClick. On each resume the stored "appauthid" decides between resetting the header to
 * logged-out defaults and calling initData, which sends tagged requests whose replies onfinish
 * handles by tag. The "mark" reply stores its status in flag, which onClick later forwards to the
 * account screen, and the "lbt" reply fills the ad image and gives it its own click handler.
 */
package com.evrorex.tp005.Personal_Center;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Personal_Center.CompanyProfile.CompanyProfile;
import com.evrorex.tp005.Personal_Center.account.AccountControl;
import com.evrorex.tp005.Personal_Center.address.AddressList;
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
import com.evrorex.tp005.base.BaseActivity;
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
 * 个人中心
 */
public class Center_Index3 extends BaseActivity {

    /**
     * Entry rows and tabs; each is wired to this activity in setOnClickListener and matched by
     * view id in onClick.
     */
    private RelativeLayout center_wdmsg, center_lljl_tv, center_stores_publish_tv, center_dfk, center_dsh, center_dpj,
            center_order, center_zxzx, center_zxly, center_dzgl, center_sqzw, center_zxjm, center_spgl, center_dtgl,
            center_zzgl, center_gszl, center_wdxx, center_wdtg, center_wdgg, center_ye, center_cart_tv;
    private LinearLayout center_account_ll;
    private ImageView center_setting_iv, center_head, back;
    /**
     * Header texts; the three center_num_* badges hold the order counts from the "center" reply
     * and are hidden when a count is "0" or when no token is stored.
     */
    private TextView center_name_tv, center_price_tv, center_wdsc_tv, center_goods_attention_tv, center_stores_attention_tv,
            center_num_dfk, center_num_dsh, center_num_dpj, center_lt_tv;
    /**
     * Ad image; unlike the other views it gets its listener only after the "lbt" reply parses, so
     * before that a tap on it does nothing here.
     */
    private ImageView guanggao;
    /**
     * Shown only when the "mark" reply's status is "0", hidden for any other status.
     */
    private LinearLayout ll_flag;
    /**
     * Status string from the "mark" reply, starting at "1" until a reply arrives; onClick passes
     * it as the "flag" extra to AccountControl, so that screen sees the last status that parsed.
     */
    private String flag = "1";
    /**
     * Backs every login check in this class: an empty "appauthid" string is treated as logged out.
     */
    private SharedPrefUtil prefUtil;

    @Override
    protected void setContentView() {
        // Resource ids are looked up by name through gRes rather than through R constants, so the
        // names here and in initView must match the layout's resources.
        setContentView(gRes.getLayoutId("activity_center_index3"));
        // Created here so onResume and onClick can read the token; both use it without a null
        // check.
        prefUtil = new SharedPrefUtil(context, "dianzan");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged-out path resets only the header values the "center" reply would set (avatar,
        // name, badges, balance), so stale data from an earlier login does not stay visible after
        // the token is cleared.
        if (prefUtil.getString("appauthid", "").equals("")) {
            center_head.setImageResource(gRes.getDrawableId("center_head"));
            center_name_tv.setText("登录/注册");
            center_num_dfk.setVisibility(View.GONE);
            center_num_dsh.setVisibility(View.GONE);
            center_num_dpj.setVisibility(View.GONE);
            center_price_tv.setText("0.00");
        } else {
            // Runs on every resume while a token is stored, so counts, balance and avatar are
            // refetched each time the screen returns to the front.
            initData();
        }
    }

    @Override
    protected void initView() {
        // Each lookup must find its view in the layout; a missing id leaves the field null and
        // setOnClickListener or onResume would then throw.
        center_wdmsg = (RelativeLayout) findViewById(gRes.getViewId("center_wdmsg"));
        center_lljl_tv = (RelativeLayout) findViewById(gRes.getViewId("center_lljl_tv"));
        back = (ImageView) findViewById(gRes.getViewId("back"));
        center_wdsc_tv = (TextView) findViewById(gRes.getViewId("center_wdsc_tv"));
        center_goods_attention_tv = (TextView) findViewById(gRes.getViewId("center_goods_attention_tv"));
        center_stores_attention_tv = (TextView) findViewById(gRes.getViewId("center_stores_attention_tv"));
        center_stores_publish_tv = (RelativeLayout) findViewById(gRes.getViewId("center_stores_publish_tv"));
        center_num_dfk = (TextView) findViewById(gRes.getViewId("center_num_dfk"));
        center_num_dsh = (TextView) findViewById(gRes.getViewId("center_num_dsh"));
        center_num_dpj = (TextView) findViewById(gRes.getViewId("center_num_dpj"));
        ll_flag = (LinearLayout) findViewById(gRes.getViewId("ll_flag"));

        center_account_ll = (LinearLayout) findViewById(gRes
                .getViewId("center_account_ll"));
        center_dfk = (RelativeLayout) findViewById(gRes.getViewId("center_dfk"));
        center_dsh = (RelativeLayout) findViewById(gRes.getViewId("center_dsh"));
        center_dpj = (RelativeLayout) findViewById(gRes.getViewId("center_dpj"));
        center_order = (RelativeLayout) findViewById(gRes.getViewId("center_order"));// 全部订单
        center_zxzx = (RelativeLayout) findViewById(gRes.getViewId("center_zxzx"));
        center_zxly = (RelativeLayout) findViewById(gRes.getViewId("center_zxly"));
        center_sqzw = (RelativeLayout) findViewById(gRes.getViewId("center_sqzw"));
        center_zxjm = (RelativeLayout) findViewById(gRes.getViewId("center_zxjm"));
        center_dzgl = (RelativeLayout) findViewById(gRes.getViewId("center_dzgl"));
        center_spgl = (RelativeLayout) findViewById(gRes.getViewId("center_spgl"));
        center_dtgl = (RelativeLayout) findViewById(gRes.getViewId("center_dtgl"));
        center_zzgl = (RelativeLayout) findViewById(gRes.getViewId("center_zzgl"));
        center_gszl = (RelativeLayout) findViewById(gRes.getViewId("center_gszl"));
        center_wdxx = (RelativeLayout) findViewById(gRes.getViewId("center_wdxx"));
        center_ye = (RelativeLayout) findViewById(gRes.getViewId("center_ye"));// 我的余额
        center_wdtg = (RelativeLayout) findViewById(gRes.getViewId("center_wdtg"));
        center_wdgg = (RelativeLayout) findViewById(gRes.getViewId("center_wdgg"));
        center_setting_iv = (ImageView) findViewById(gRes
                .getViewId("center_setting_iv"));
        center_head = (ImageView) findViewById(gRes
                .getViewId("center_head"));
        center_name_tv = (TextView) findViewById(gRes
                .getViewId("center_name_tv"));
        center_price_tv = (TextView) findViewById(gRes
                .getViewId("center_price_tv"));
        center_lt_tv = (TextView) findViewById(gRes
                .getViewId("center_lt_tv"));
        center_cart_tv = (RelativeLayout) findViewById(gRes
                .getViewId("center_cart_tv"));
        guanggao = (ImageView) findViewById(gRes
                .getViewId("guanggaowei"));

    }

    /**
     * Closes the screen, the same effect as tapping the back view in onClick.
     */
    public void goBackindex(View view) {// 返回
        finish();
    }

    @Override
    protected void setOnClickListener() {
        // Every view uses this activity as its single listener, so onClick must tell them apart by
        // view id; the ad image is not registered here.
        center_wdmsg.setOnClickListener(this);
        center_lljl_tv.setOnClickListener(this);
        center_wdsc_tv.setOnClickListener(this);
        center_goods_attention_tv.setOnClickListener(this);
        center_stores_attention_tv.setOnClickListener(this);
        center_stores_publish_tv.setOnClickListener(this);
        center_account_ll.setOnClickListener(this);
        center_dfk.setOnClickListener(this);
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
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Branches are tried in order and the first id match wins. Almost every branch opens Login
        // instead of its target when "appauthid" is empty; only the back, cart and forum branches
        // skip that check.
        if (v.getId() == back.getId()) {// 返回
            finish();
        }
        // 查看我的消息
        else if (v.getId() == center_wdmsg.getId()) {
            // 判断是否登陆
            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, MineMessage.class);
                // MineMessage gets an int "flag" extra choosing its starting view: 1 here and for
                // center_zxzx, 2 for center_zxjm, 3 for center_zxly, 4 for center_sqzw.
                intent.putExtra("flag", 1);
                context.startActivity(intent);
            }
        }
        else if (v.getId() == center_zxly.getId()) {

            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, MineMessage.class);
                intent.putExtra("flag", 3);
                context.startActivity(intent);
            }

        }
        else if (v.getId() == center_zxzx.getId()) {

            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, MineMessage.class);
                intent.putExtra("flag", 1);
                context.startActivity(intent);
            }

        }
        else if (v.getId() == center_zxjm.getId()) {

            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, MineMessage.class);
                intent.putExtra("flag", 2);
                context.startActivity(intent);
            }

        }
        else if (v.getId() == center_sqzw.getId()) {

            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, MineMessage.class);
                intent.putExtra("flag", 4);
                context.startActivity(intent);
            }

        }
        //浏览记录
        else if (v.getId() == center_lljl_tv.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, BrowsingHistory.class);
                context.startActivity(intent);
            }
        }
        // 关注产品
        else if (v.getId() == center_goods_attention_tv.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, GoodsAttention.class);
                context.startActivity(intent);
            }
        }
        // 关注店铺
        else if (v.getId() == center_stores_attention_tv.getId()) {

            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, StoreAttention.class);
                context.startActivity(intent);
            }
        }
        // 我发布的(店铺)
        else if (v.getId() == center_stores_publish_tv.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, MyPublish.class);
                context.startActivity(intent);
            }
        }
        // 我的收藏
        else if (v.getId() == center_wdsc_tv.getId()) {

            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, MyCollection.class);
                context.startActivity(intent);
            }
        }
        // 账户管理
        else if (v.getId() == center_account_ll.getId()) {
            // 判断是否登陆
            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, AccountControl.class);
                // Unlike the int extras sent elsewhere, this "flag" is the String status taken
                // from the "mark" reply, or "1" if none has been parsed yet.
                intent.putExtra("flag", flag);
                context.startActivity(intent);
            }

        }
        // 待付款
        else if (v.getId() == center_dfk.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, MyOrder.class);
                // MyOrder also takes an int "flag": 1 here and for the all-orders row, 2 for
                // awaiting receipt, 3 for awaiting review.
                intent.putExtra("flag", 1);
                context.startActivity(intent);
            }
        }
        // 待收货
        else if (v.getId() == center_dsh.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, MyOrder.class);
                intent.putExtra("flag", 2);
                context.startActivity(intent);
            }
        }
        // 待评价
        else if (v.getId() == center_dpj.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, MyOrder.class);
                intent.putExtra("flag", 3);
                context.startActivity(intent);
            }
        }
        // 全部订单
        else if (v.getId() == center_order.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, MyOrder.class);
                intent.putExtra("flag", 1);
                context.startActivity(intent);
            }
        }
        // 地址管理
        else if (v.getId() == center_dzgl.getId()) {

            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, AddressList.class);
                context.startActivity(intent);
            }

        }
        // 设置
        else if (v.getId() == center_setting_iv.getId()) {
            // 判断是否登陆
            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, Setting.class);
                context.startActivity(intent);
            }
        }
        // 我的余额
        else if (v.getId() == center_ye.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, RemainingSum.class);
                context.startActivity(intent);
            }
        }
        // 动态管理
        else if (v.getId() == center_dtgl.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, DynamicManagement.class);
                context.startActivity(intent);
            }
        }
        // 商品管理
        else if (v.getId() == center_spgl.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, GoodsManagement.class);
                context.startActivity(intent);
            }
        }
        // 资质管理
        else if (v.getId() == center_zzgl.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, QualificationsManagement.class);
                context.startActivity(intent);
            }
        }
        // 公司资料
        else if (v.getId() == center_gszl.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, CompanyProfile.class);
                context.startActivity(intent);
            }
        }
        // 我的信息
        else if (v.getId() == center_wdxx.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, MyInfomation.class);
                context.startActivity(intent);
            }
        }
        // 我的推广
        else if (v.getId() == center_wdtg.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, MyPromotion.class);
                context.startActivity(intent);
            }
        }
        // 我的广告
        else if (v.getId() == center_wdgg.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, ForumActivity.class);
                context.startActivity(intent);
            }
        } else if (v.getId() == center_cart_tv.getId()) {//购物车
            // The cart and forum entries open directly with no login check.
            Intent intent = new Intent(context, ShoppingCart.class);
            context.startActivity(intent);

        } else if (v.getId() == center_lt_tv.getId()) {//论坛
            Intent intent = new Intent(context, ForumActivity.class);
            context.startActivity(intent);
        }

    }

    @Override
    protected void initData() {
        // Sends up to three requests, each tagged with the name onfinish matches: "mark" and the
        // ad request always, "center" only with a stored token. The "mark" request carries
        // whatever token string is stored, empty included.
        RequestParams params13 = new RequestParams();
        params13.put("act", "member_setting");
        params13.put("appauth", prefUtil.getString("appauthid", ""));
        setRequst(params13, "mark");
        // The ad request carries no token, so it is sent regardless of login state.
        lbtRequest();
        if (!prefUtil.getString("appauthid", "").equals("")) {
            // A fresh RequestParams is built so the "member_setting" fields sent above do not
            // carry into this request.
            params13 = new RequestParams();
            params13.put("act", "member_index");
            params13.put("appauth", prefUtil.getString("appauthid", ""));
            setRequst(params13, "center");
        }

    }

    /**
     * Requests the carousel ad list with a fixed "itemid"; onfinish uses only the first entry of
     * the reply.
     */
    private void lbtRequest() {//轮播图
        RequestParams params13 = new RequestParams();
        params13.put("act", "ad_app");
        params13.put("itemid", "33");
        setRequst(params13, "lbt");
    }

    @Override
    protected void onfinish(String content, String threadName) {
        // Dispatches on the tag given to setRequst; a reply with any other tag is ignored.
        if (threadName.equals("center")) {

            // Any missing key or parse error ends this block and is logged. Views already updated
            // before the failure keep their new values, and the rest keep their old ones.
            try {
                JSONObject object = new JSONObject(content);
                // The avatar is resized to 200x200 and cut to a circle; NO_CACHE on both policies
                // makes Picasso skip its memory cache and the HTTP cache, so a changed avatar
                // shows on the next resume. The default head drawable is shown while loading and
                // on failure.
                Picasso.with(context)
                        .load(MCResource.valueOf(object.getString("avatar")))
                        .resize(200, 200).transform(new CircleTransform())
                        .placeholder(gRes.getDrawableId("center_head"))
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .error(gRes.getDrawableId("center_head"))
                        .into(center_head);

                center_name_tv.setText(object.getString("username"));
                // Counts are compared as strings, so only exactly "0" hides a badge; "00" or "3"
                // shows it with that text.
                if (object.getString("pay").equals("0")) {
                    center_num_dfk.setVisibility(View.GONE);
                } else {
                    center_num_dfk.setVisibility(View.VISIBLE);
                    center_num_dfk.setText(object.getString("pay"));
                }
                if (object.getString("receive").equals("0")) {
                    center_num_dsh.setVisibility(View.GONE);
                } else {
                    center_num_dsh.setVisibility(View.VISIBLE);
                    center_num_dsh.setText(object.getString("receive"));
                }
                if (object.getString("commont").equals("0")) {
                    center_num_dpj.setVisibility(View.GONE);
                } else {
                    center_num_dpj.setVisibility(View.VISIBLE);
                    center_num_dpj.setText(object.getString("commont"));
                }
                // Font size shrinks with the length of the money string: "12.50" (5 chars) gets
                // 15, "123.45" (6 chars) gets 10, "12345.67" (8 chars) gets 8.
                if (object.getString("money").length() > 5 && object.getString("money").length() < 8) {
                    center_price_tv.setTextSize(10);
                } else if (object.getString("money").length() <= 5) {
                    center_price_tv.setTextSize(15);
                } else {
                    center_price_tv.setTextSize(8);
                }
                center_price_tv.setText(object.getString("money") + "");

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (threadName.equals("mark")) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                // flag is assigned before the visibility check; if the JSON fails to parse or
                // lacks "status", flag keeps its previous value and ll_flag its previous
                // visibility.
                flag = jsonObject.getString("status");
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
                // Parsed with fastjson into a list; an empty list makes get(0) throw, which the
                // catch below logs, leaving the placeholder-free image and no click handler.
                final List<Def1LbtBean> list = JSON
                        .parseArray(content, Def1LbtBean.class);

                // Loads the first ad's thumbnail, falling back to the default ad drawable while
                // loading and on error.
                Picasso.with(context)
                        .load(MCResource.valueOf(list.get(0).thumb))
                        .placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg"))
                        .into(guanggao);
                // Each "lbt" reply replaces this listener, which captures that reply's list, so a
                // tap always uses the latest parsed ad.
                guanggao.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A null or empty link makes the tap do nothing; otherwise WebViewActivty
                        // receives the link as "data" and the ad title as "title".
                        if (list.get(0).image_url != null && !list.get(0).image_url.equals("")) {
                            Intent it = new Intent(context, WebViewActivty.class);
                            it.putExtra("data", list.get(0).image_url);
                            it.putExtra("title", list.get(0).title);
                            context.startActivity(it);
                        }
                    }
                });

            } catch (Exception e) {
                // Catches any exception, so a malformed ad reply only logs and leaves the rest of
                // the screen unaffected.
                e.printStackTrace();
            }

        }

    }


}
