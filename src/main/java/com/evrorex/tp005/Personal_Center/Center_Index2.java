/*
 * Shows a signed-in user's profile, order counts, balance and one advert image, and turns taps on
 * its rows into screens to open. Login state is the "appauthid" string in a shared preference
 * store: when it is empty, onResume resets the header and hides the order badges, and otherwise it
 * calls initData. initData sends requests, each tagged with a name ("mark", "lbt", "center").
 * onfinish matches the tag of each reply and fills the matching views. onClick sends a signed-out
 * user to Login for every entry except the back button, the cart and the forum.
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
 * @Desc 个人中心
 */
public class Center_Index2 extends BaseActivity {
    /**
     * Clickable rows, each opening one screen from onClick; several rows pass an int "flag" extra
     * that picks a tab or mode in the target screen.
     */
    private RelativeLayout center_wdmsg, center_ye, center_dfk, center_dsh, center_dpj, center_order, center_zxjm, center_zxzx, center_zxly, center_sqzw, center_dtgl, center_zzgl, center_dzgl, center_wdxx, center_gszl, center_spgl;
    private ImageView center_setting_iv, center_head, back;
    private LinearLayout center_wdgg, center_wdtg, center_account_ll;
    /**
     * Text views that are either tap targets in onClick or filled from the "center" reply: name,
     * balance and the three order-count badges.
     */
    private TextView center_name_tv, center_price_tv, center_wdsc_tv, center_goods_attention_tv,
            center_stores_attention_tv, center_stores_publish_tv, center_num_dfk, center_num_dsh, center_num_dpj, center_lt_tv, center_cart_tv, center_lljl_tv;
    /**
     * Opened on the "dianzan" preference file; its "appauthid" entry is read before every server
     * call and every guarded tap, and an empty value means signed out.
     */
    private SharedPrefUtil prefUtil;
    /**
     * Shown only when the "mark" reply has status "0", and hidden for any other status.
     */
    private LinearLayout ll_flag;//未认证

    /**
     * Starts as "1" and is replaced by the "status" string of each "mark" reply. It is passed
     * unchanged as a String extra to AccountControl, so that screen sees "1" if the account row is
     * tapped before a "mark" reply has arrived.
     */
    private String flag = "1";//标识符
    /**
     * Advert image filled from the first "lbt" entry; it gets its click listener in onfinish, not
     * in setOnClickListener.
     */
    private ImageView guanggao;
    /**
     * Inflates the layout by name through gRes and creates prefUtil, which onResume and onClick
     * read, so it has to run before either of them.
     */
    @Override
    protected void setContentView() {
        setContentView(gRes.getLayoutId("activity_center_index2"));
        prefUtil = new SharedPrefUtil(context, "dianzan");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the login token on every resume, so signing in or out on another screen is picked
        // up as soon as the user comes back here.
        if (prefUtil.getString("appauthid", "").equals("")) {
            // Signed-out state: default avatar, a sign-in prompt as the name, all order badges
            // hidden and a zero balance. This clears anything a previous "center" reply had filled
            // in.
            center_head.setImageResource(gRes.getDrawableId("center_head"));
            center_name_tv.setText("登录/注册");
            center_num_dfk.setVisibility(View.GONE);
            center_num_dsh.setVisibility(View.GONE);
            center_num_dpj.setVisibility(View.GONE);
            center_price_tv.setText("0.00");
        } else {
            // Signed-in state: refetches account data each time the screen resumes, so counts and
            // balance stay current after the user returns from an order or payment screen.
            initData();
        }
    }
    /**
     * Looks up every view by its resource name through gRes. Each cast has to match the widget
     * type in the layout, or the lookup throws a ClassCastException. The fields set here are used
     * without null checks in setOnClickListener, onResume and onfinish.
     */
    @Override
    protected void initView() {
        center_wdmsg = (RelativeLayout) findViewById(gRes.getViewId("center_wdmsg"));
        center_lljl_tv = (TextView) findViewById(gRes.getViewId("center_lljl_tv"));
        back = (ImageView) findViewById(gRes.getViewId("back"));
        center_wdsc_tv = (TextView) findViewById(gRes.getViewId("center_wdsc_tv"));
        center_goods_attention_tv = (TextView) findViewById(gRes.getViewId("center_goods_attention_tv"));
        center_stores_attention_tv = (TextView) findViewById(gRes.getViewId("center_stores_attention_tv"));
        center_stores_publish_tv = (TextView) findViewById(gRes.getViewId("center_stores_publish_tv"));
        center_num_dfk = (TextView) findViewById(gRes.getViewId("center_num_dfk"));
        center_num_dsh = (TextView) findViewById(gRes.getViewId("center_num_dsh"));
        center_num_dpj = (TextView) findViewById(gRes.getViewId("center_num_dpj"));
        ll_flag = (LinearLayout) findViewById(gRes.getViewId("ll_flag"));
        center_account_ll = (LinearLayout) findViewById(gRes.getViewId("center_account_ll"));
        center_dfk = (RelativeLayout) findViewById(gRes.getViewId("center_dfk"));//待付款
        center_dsh = (RelativeLayout) findViewById(gRes.getViewId("center_dsh"));//待收货
        center_dpj = (RelativeLayout) findViewById(gRes.getViewId("center_dpj"));//待评价
        center_order = (RelativeLayout) findViewById(gRes.getViewId("center_order"));//我的订单
        center_zxzx = (RelativeLayout) findViewById(gRes.getViewId("center_zxzx"));//咨询中心
        center_zxly = (RelativeLayout) findViewById(gRes.getViewId("center_zxly"));//咨询留言
        center_sqzw = (RelativeLayout) findViewById(gRes.getViewId("center_sqzw"));//申请展位
        center_zxjm = (RelativeLayout) findViewById(gRes.getViewId("center_zxjm"));//咨询缴纳
        center_dzgl = (RelativeLayout) findViewById(gRes.getViewId("center_dzgl"));//地址管理
        center_spgl = (RelativeLayout) findViewById(gRes.getViewId("center_spgl"));//商品管理
        center_dtgl = (RelativeLayout) findViewById(gRes.getViewId("center_dtgl"));//动态管理
        center_zzgl = (RelativeLayout) findViewById(gRes.getViewId("center_zzgl"));//资质
        center_gszl = (RelativeLayout) findViewById(gRes.getViewId("center_gszl"));//公司资料
        center_wdxx = (RelativeLayout) findViewById(gRes.getViewId("center_wdxx"));//我的信息
        center_ye = (RelativeLayout) findViewById(gRes.getViewId("center_ye"));//余额
        // These two entries are LinearLayouts, not RelativeLayouts, which is why they are declared
        // in a separate field group.
        center_wdtg = (LinearLayout) findViewById(gRes.getViewId("center_wdtg"));
        center_wdgg = (LinearLayout) findViewById(gRes.getViewId("center_wdgg"));

        center_setting_iv = (ImageView) findViewById(gRes.getViewId("center_setting_iv"));
        center_head = (ImageView) findViewById(gRes.getViewId("center_head"));
        center_name_tv = (TextView) findViewById(gRes.getViewId("center_name_tv"));
        center_price_tv = (TextView) findViewById(gRes.getViewId("center_price_tv"));
        center_cart_tv = (TextView) findViewById(gRes.getViewId("center_cart_tv"));
        center_lt_tv = (TextView) findViewById(gRes.getViewId("center_lt_tv"));
        // The layout id is "guanggaowei", which differs from the field name.
        guanggao = ((ImageView) findViewById(gRes.getViewId("guanggaowei")));
    }

    /**
     * Action of back
     */
    public void goBackindex(View v) {
        // Closes the screen, the same result the back view produces through onClick.
        finish();
    }

    /**
     * Routes every listed view to this activity's onClick, which tells them apart by view id. A
     * view added to the layout also needs a line here and a branch in onClick, or taps on it do
     * nothing.
     */
    @Override
    protected void setOnClickListener() {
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

    /**
     * One if-else chain keyed on the tapped view's id. Each guarded branch repeats the same check:
     * an empty "appauthid" opens Login, and otherwise the target screen opens. The user is not
     * returned to the target after signing in; onResume refreshes this screen when they come back.
     */
    @Override
    public void onClick(View v) {
        // Back is not guarded, so it closes the screen even when the user is signed out.
        if (v.getId() == back.getId()) {
            finish();
        } else if (v.getId() == center_wdmsg.getId()) {//我的消息
            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, MineMessage.class);
                intent.putExtra("flag", 1);
                context.startActivity(intent);
            }
        }else if(v.getId()==center_zxly.getId()){
            if (prefUtil.getString("appauthid", "").equals("")) {//咨询留言
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, MineMessage.class);
                intent.putExtra("flag", 3);
                context.startActivity(intent);
            }
        }else if(v.getId()==center_zxzx.getId()){
            if (prefUtil.getString("appauthid", "").equals("")) {//咨询中心
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, MineMessage.class);
                intent.putExtra("flag", 1);
                context.startActivity(intent);
            }
        }else if(v.getId()==center_zxjm.getId()){
            if (prefUtil.getString("appauthid", "").equals("")) {//咨询缴纳
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, MineMessage.class);
                intent.putExtra("flag", 2);
                context.startActivity(intent);
            }
        } else if(v.getId()==center_sqzw.getId()){
            if (prefUtil.getString("appauthid", "").equals("")) {//申请展位
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, MineMessage.class);
                intent.putExtra("flag", 4);
                context.startActivity(intent);
            }
        }
        else if (v.getId() == center_lljl_tv.getId()) {//浏览记录
            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, BrowsingHistory.class);
                context.startActivity(intent);
            }
        }
        else if (v.getId() == center_goods_attention_tv.getId()) {//商品收藏
            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, GoodsAttention.class);
                context.startActivity(intent);
            }
        }
        else if (v.getId() == center_stores_attention_tv.getId()) {//店铺收藏
            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, StoreAttention.class);
                context.startActivity(intent);
            }
        }
        else if (v.getId() == center_stores_publish_tv.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {//我发布
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, MyPublish.class);
                context.startActivity(intent);
            }
        }
        else if (v.getId() == center_wdsc_tv.getId()) {//文章收藏
            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, MyCollection.class);
                context.startActivity(intent);
            }
        }
        else if (v.getId() == center_account_ll.getId()) {//账户管理
            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, AccountControl.class);
                intent.putExtra("flag", flag);
                context.startActivity(intent);
            }
        }
        else if (v.getId() == center_dfk.getId()) {//我的订单
            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, MyOrder.class);
                intent.putExtra("flag", 1);
                context.startActivity(intent);
            }
        }
        else if (v.getId() == center_dsh.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {//我的订单
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, MyOrder.class);
                intent.putExtra("flag", 2);
                context.startActivity(intent);
            }
        }
        else if (v.getId() == center_dpj.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {//我的订单
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, MyOrder.class);
                intent.putExtra("flag", 3);
                context.startActivity(intent);
            }
        }
        else if (v.getId() == center_order.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {//我的订单
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, MyOrder.class);
                intent.putExtra("flag", 1);
                context.startActivity(intent);
            }
        }
        else if (v.getId() == center_dzgl.getId()) {//地址管理
            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, AddressList.class);
                context.startActivity(intent);
            }
        }
        else if (v.getId() == center_setting_iv.getId()) {//设置
            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, Setting.class);
                context.startActivity(intent);
            }
        }
        else if (v.getId() == center_ye.getId()) {//余额
            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, RemainingSum.class);
                context.startActivity(intent);
            }
        }
        else if (v.getId() == center_dtgl.getId()) {//动态管理
            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, DynamicManagement.class);
                context.startActivity(intent);
            }
        }
        else if (v.getId() == center_spgl.getId()) {//商品管理
            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, GoodsManagement.class);
                context.startActivity(intent);
            }
        }
        else if (v.getId() == center_zzgl.getId()) {//资质管理
            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, QualificationsManagement.class);
                context.startActivity(intent);
            }
        }
        else if (v.getId() == center_gszl.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {//公司资料
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, CompanyProfile.class);
                context.startActivity(intent);
            }
        } else if (v.getId() == center_wdxx.getId()) {//我的信息
            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, MyInfomation.class);
                context.startActivity(intent);
            }
        } else if (v.getId() == center_wdtg.getId()) {//我的推广

            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, MyPromotion.class);
                context.startActivity(intent);
            }
        } else if (v.getId() == center_wdgg.getId()) {//我的广告
            if (prefUtil.getString("appauthid", "").equals("")) {
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, MyAdvert.class);
                context.startActivity(intent);
            }
        } else if (v.getId() == center_cart_tv.getId()) {
            Intent intent = new Intent(context, ShoppingCart.class);
            context.startActivity(intent);
        } else if (v.getId() == center_lt_tv.getId()) {
            Intent intent = new Intent(context, ForumActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Sends up to three tagged requests; their replies come back through onfinish under the same
     * names. The "mark" request is sent with whatever token is stored, even an empty one. The
     * "center" request is sent only when a token exists.
     */
    @Override
    protected void initData() {
        //mark
        RequestParams params = new RequestParams();
        // The "member_setting" reply carries a "status" that onfinish stores in flag and uses to
        // toggle ll_flag.
        params.put("act", "member_setting");
        params.put("appauth", prefUtil.getString("appauthid", ""));
        setRequst(params, "mark");

        //轮播图
        lbtRequest();

        // Guards the member summary request, whose reply fills the avatar, name, order badges and
        // balance.
        if (!prefUtil.getString("appauthid", "").equals("")) {
            RequestParams params1 = new RequestParams();
            params1.put("act", "member_index");
            params1.put("appauth", prefUtil.getString("appauthid", ""));
            setRequst(params1, "center");
        }
    }

    /**
     * Asks for the advert list of item id "33"; onfinish parses the reply as a JSON array of
     * Def1LbtBean and uses only its first element.
     */
    private void lbtRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "33");
        setRequst(params, "lbt");
    }

    /**
     * Dispatches each reply by the tag given to setRequst; a tag not listed here is ignored. Each
     * branch parses independently, so a malformed reply for one tag leaves the views of the others
     * untouched.
     */
    @Override
    protected void onfinish(String result, String thradName) {
        if (thradName.equals("center")) {
            try {
                JSONObject jsonObj = new JSONObject(result);
                // Loads the avatar as a 200x200 circle. The NO_CACHE memory and network policies
                // make Picasso fetch it again each time, so a newly uploaded avatar shows on the
                // next resume. The "center_head" drawable is shown while loading and on error.
                Picasso.with(context).load(MCResource.valueOf(jsonObj.getString("avatar"))).resize(200, 200).transform(new CircleTransform())
                        .placeholder(gRes.getDrawableId("center_head")).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE)
                        .error(gRes.getDrawableId("center_head")).into(center_head);
                // JSONObject.getString throws when a key is missing. The catch below then stops
                // the update, so fields read earlier stay updated and later ones keep their old
                // values. For example, if "receive" is missing, the avatar, name and
                // pending-payment badge change, but the other badges and the balance do not.
                center_name_tv.setText(jsonObj.getString("username"));
                // Each badge is hidden when its count string is exactly "0" and shown with the raw
                // string otherwise. A value such as "00" is therefore shown as-is, not hidden.
                if (jsonObj.getString("pay").equals("0")) {
                    center_num_dfk.setVisibility(View.GONE);
                } else {
                    center_num_dfk.setVisibility(View.VISIBLE);
                    center_num_dfk.setText(jsonObj.getString("pay"));
                }
                if (jsonObj.getString("receive").equals("0")) {
                    center_num_dsh.setVisibility(View.GONE);
                } else {
                    center_num_dsh.setVisibility(View.VISIBLE);
                    center_num_dsh.setText(jsonObj.getString("receive"));
                }
                if (jsonObj.getString("commont").equals("0")) {
                    center_num_dpj.setVisibility(View.GONE);
                } else {
                    center_num_dpj.setVisibility(View.VISIBLE);
                    center_num_dpj.setText(jsonObj.getString("commont"));
                }
                // Chooses the balance font size from the string length: up to 5 characters gives
                // 15, 6 or 7 gives 10, and 8 or more gives 8. For example, "12.00" (5 characters)
                // is drawn at 15, "123.45" (6) at 10, and "12345.67" (8) at 8.
                if(jsonObj.getString("money").length()>5&&jsonObj.getString("money").length()<8){
                    center_price_tv.setTextSize( (float) 10.0);
                }else if(jsonObj.getString("money").length()<=5){
                    center_price_tv.setTextSize( (float) 15.0);
                }else{
                        center_price_tv.setTextSize( (float) 8);
                    }
                // The money string is shown exactly as received, with no number formatting or
                // currency symbol added.
                center_price_tv.setText(""+jsonObj.getString("money"));
            } catch (Exception e) {
            }
        } else if (thradName.equals("mark")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Replaces flag with the reply's "status" string before testing it, so the account
                // row later forwards this value. A reply without "status" throws before the
                // assignment, and flag keeps its previous value.
                flag = jsonObject.getString("status");
                if (flag.equals("0")) {
                    ll_flag.setVisibility(View.VISIBLE);
                } else {
                    ll_flag.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else if(thradName.equals("lbt")){
            try {
                // Declared final so the click listener below can read it. An empty list makes
                // get(0) throw, and the catch then leaves the image and its listener unchanged.
                final List<Def1LbtBean> lbtList = JSON.parseArray(result, Def1LbtBean.class);
                // Only the first advert's thumb is shown, with "default_gg" as both placeholder
                // and error image.
                Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggao);
                // A new listener is attached on every "lbt" reply and replaces the previous one.
                // It keeps this reply's list, so taps always use the latest advert.
                guanggao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the web view only when the first advert has a non-null, non-empty
                        // link. Otherwise the tap does nothing. The advert's title goes along as
                        // the page title.
                        if (lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")){
                            Intent it = new Intent(context,WebViewActivty.class);
                            it.putExtra("data",lbtList.get(0).image_url);
                            it.putExtra("title",lbtList.get(0).title);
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
