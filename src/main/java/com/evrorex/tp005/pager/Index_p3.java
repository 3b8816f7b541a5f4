/*
 * Builds and runs a personal-center page as a BasePager. initView inflates the layout by resource
 * name through gRes and keeps its views in fields, setOnclick makes this pager the click listener
 * for them, and onClick routes each tap to an activity. Most taps first check the stored appauthid
 * and open Login instead when it is empty. inData queues up to three requests tagged "mark", "lbt"
 * and "center", and onfinish branches on those tags to fill the header, the order badges, the
 * balance, the ll_flag row and the image banner. The flag field links the two halves: onfinish
 * sets it from the "mark" reply and onClick forwards it when the avatar is tapped.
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
 * Relies on BasePager for context, gRes, setRequst and the base click handling that super.onClick
 * runs. Every view field stays null until initView has run.
 */
public class Index_p3 extends BasePager{
	/**
	 * back is only compared by id in onClick and never gets a listener here. guanggao shows the
	 * first entry of the "lbt" reply and gets its own listener in onfinish.
	 */
	private ImageView back,center_head,center_setting_iv,guanggao;
	/**
	 * Tappable rows. Each one is registered in setOnclick and mapped to an activity in onClick.
	 * The casts in initView need each of these ids to be a RelativeLayout in the layout, including
	 * center_cart_tv and center_stores_publish_tv.
	 */
	private RelativeLayout center_order,center_dfk,center_dsh,center_dpj,
		center_sqzw,center_zxly,center_zxzx,center_zxjm,center_dzgl,center_spgl,center_dtgl,center_ye,
		center_zzgl,center_gszl,center_wdxx,center_wdgg,center_wdtg,center_wdmsg,center_cart_tv,center_lljl_tv,
		center_stores_publish_tv;
	/**
	 * ll_flag is shown only when the "mark" reply's status is "0".
	 */
	private LinearLayout ll_flag,center_account_ll;
	/**
	 * Filled by the "center" reply. The three center_num_* badges are hidden when their count is
	 * "0". center_wdsc_tv, the two attention views and center_lt_tv also take clicks.
	 */
	private TextView center_name_tv,center_price_tv,center_lt_tv,center_num_dfk,center_num_dpj,center_num_dsh,
		center_wdsc_tv,center_goods_attention_tv,center_stores_attention_tv;
	/**
	 * Holds the last status string from the "mark" reply, and "1" until one arrives. It is passed
	 * to AccountControl as a String extra, while MineMessage and MyOrder get int "flag" extras.
	 */
	private String flag="1";
	/**
	 * Created in initView, so onClick and inData depend on initView having run first. Its
	 * appauthid entry is sent as appauth and is checked before most navigation.
	 */
	private SharedPrefUtil prefUtil;
	public Index_p3(Context context) {
		super(context);
	}

	/**
	 * Resolves the layout and every view id by name through gRes, so a renamed resource must be
	 * renamed here too. Each cast must match the widget type in the layout, or a
	 * ClassCastException is thrown.
	 */
	@Override
	public View initView() {
		// The SharedPrefUtil is built here rather than in the constructor, so any reads before
		// this call would hit a null prefUtil.
		prefUtil= new SharedPrefUtil(context, "dianzan");
		View mView =View.inflate(context, gRes.getLayoutId("activity_center_index3"), null);
		center_wdmsg=(RelativeLayout) mView.findViewById(gRes.getViewId("center_wdmsg"));//我的消息
		center_lljl_tv=(RelativeLayout) mView.findViewById(gRes.getViewId("center_lljl_tv"));//浏览记录
		back= (ImageView) mView.findViewById(gRes.getViewId("back"));
		center_wdsc_tv=(TextView) mView.findViewById(gRes.getViewId("center_wdsc_tv"));//我的收藏
		center_goods_attention_tv=(TextView) mView.findViewById(gRes.getViewId("center_goods_attention_tv"));//品牌关注
		center_stores_attention_tv=(TextView) mView.findViewById(gRes.getViewId("center_stores_attention_tv"));//商铺关注
		center_stores_publish_tv=(RelativeLayout) mView.findViewById(gRes.getViewId("center_stores_publish_tv"));//商品发布
		
		center_num_dfk=(TextView) mView.findViewById(gRes.getViewId("center_num_dfk"));//代付款数目
		center_num_dsh=(TextView) mView.findViewById(gRes.getViewId("center_num_dsh"));//代收货数目
		center_num_dpj=(TextView) mView.findViewById(gRes.getViewId("center_num_dpj"));//代评价数目
		ll_flag=(LinearLayout) mView.findViewById(gRes.getViewId("ll_flag"));//展开
		center_account_ll=(LinearLayout) mView.findViewById(gRes.getViewId("center_account_ll"));//帐户
		center_dfk=(RelativeLayout) mView.findViewById(gRes.getViewId("center_dfk"));//代付款
		center_dsh=(RelativeLayout) mView.findViewById(gRes.getViewId("center_dsh"));//代收货
		center_dpj=(RelativeLayout) mView.findViewById(gRes.getViewId("center_dpj"));//待评价
		center_order=(RelativeLayout) mView.findViewById(gRes.getViewId("center_order"));//订单
		center_zxzx=(RelativeLayout) mView.findViewById(gRes.getViewId("center_zxzx"));//在线咨询
		center_zxly=(RelativeLayout) mView.findViewById(gRes.getViewId("center_zxly"));//在线留言
		center_sqzw=(RelativeLayout) mView.findViewById(gRes.getViewId("center_sqzw"));//申请展位
		center_zxjm=(RelativeLayout) mView.findViewById(gRes.getViewId("center_zxjm"));//在线交谈
		center_dzgl=(RelativeLayout) mView.findViewById(gRes.getViewId("center_dzgl"));//地址管理
		center_spgl=(RelativeLayout) mView.findViewById(gRes.getViewId("center_spgl"));//商品管理
		center_dtgl=(RelativeLayout) mView.findViewById(gRes.getViewId("center_dtgl"));//他推动态
		center_zzgl=(RelativeLayout) mView.findViewById(gRes.getViewId("center_zzgl"));//资质管理
		center_gszl=(RelativeLayout) mView.findViewById(gRes.getViewId("center_gszl"));//公司资料
		center_wdxx=(RelativeLayout) mView.findViewById(gRes.getViewId("center_wdxx"));//我的信息
		center_wdtg=(RelativeLayout) mView.findViewById(gRes.getViewId("center_wdtg"));//我的推广
		center_wdgg=(RelativeLayout) mView.findViewById(gRes.getViewId("center_wdgg"));
		center_ye=(RelativeLayout) mView.findViewById(gRes.getViewId("center_ye"));//个人中心余额
		center_setting_iv=(ImageView) mView.findViewById(gRes.getViewId("center_setting_iv"));//设置
		center_head=(ImageView) mView.findViewById(gRes.getViewId("center_head"));//头像
		center_name_tv=(TextView) mView.findViewById(gRes.getViewId("center_name_tv"));//名字
		center_price_tv=(TextView) mView.findViewById(gRes.getViewId("center_price_tv"));
		center_lt_tv=(TextView) mView.findViewById(gRes.getViewId("center_lt_tv"));//论坛
		center_cart_tv=(RelativeLayout) mView.findViewById(gRes.getViewId("center_cart_tv"));
		guanggao=(ImageView) mView.findViewById(gRes.getViewId("guanggaowei"));
		return mView;
	}

	public void goBackindex(View v) {
		
	}

	/**
	 * Must run after initView, since every field used here is assigned there and a null one would
	 * throw. guanggao gets its listener later in onfinish, and back gets none.
	 */
	@Override
	public void setOnclick() {
		center_wdmsg.setOnClickListener(this);
		center_lljl_tv.setOnClickListener(this);
		center_wdsc_tv.setOnClickListener(this);
		center_goods_attention_tv.setOnClickListener(this);
		center_stores_attention_tv.setOnClickListener(this);
		center_stores_publish_tv.setOnClickListener(this);
		
		center_head.setOnClickListener(this);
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
	}
	/**
	 * Ids are compared in one if-else chain, so each tap opens at most one activity.
	 */
	@Override
	public void onClick(View v) {
		// A tap on back skips the routing and only reaches super.onClick.
		if (v.getId()!=back.getId()) {
			// Every branch except center_cart_tv and center_lt_tv sends a user with an empty
			// appauthid to Login. Otherwise the branch opens its target. MineMessage gets an int
			// "flag" of 1 from center_wdmsg and center_zxzx, 2 from center_zxjm, 3 from
			// center_zxly and 4 from center_sqzw.
			if(v.getId()==center_wdmsg.getId()){
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,MineMessage.class);
					intent.putExtra("flag", 1);
					context.startActivity(intent);
				}
			}else if(v.getId()==center_zxly.getId()){
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,MineMessage.class);
					intent.putExtra("flag", 3);
					context.startActivity(intent);
				}
			}else if(v.getId()==center_zxzx.getId()){
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,MineMessage.class);
					intent.putExtra("flag", 1);
					context.startActivity(intent);
				}
			}else if(v.getId()==center_zxjm.getId()){
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,MineMessage.class);
					intent.putExtra("flag", 2);
					context.startActivity(intent);
				}
			}else if(v.getId()==center_sqzw.getId()){
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,MineMessage.class);
					intent.putExtra("flag", 4);
					context.startActivity(intent);
				}
			}else if(v.getId()==center_lljl_tv.getId()){
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,BrowsingHistory.class);
					context.startActivity(intent);
				}
			}else if(v.getId()==center_goods_attention_tv.getId()){
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,GoodsAttention.class);
					context.startActivity(intent);
				}
			}else if(v.getId()==center_stores_attention_tv.getId()){
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,StoreAttention.class);
					context.startActivity(intent);
				}
			}else if(v.getId()==center_stores_publish_tv.getId()){
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,MyPublish.class);
					context.startActivity(intent);
				}
			}else if(v.getId()==center_wdsc_tv.getId()){//我的收藏
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,MyCollection.class);
					context.startActivity(intent);
				}
			}
			else if (v.getId() == center_head.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,Login.class);
					context.startActivity(intent);
				} else {
					// Forwards flag as a String: the status from the last "mark" reply, or "1" if
					// none has arrived. For example, after a status of "0" this sends "0".
					Intent intent = new Intent(context,AccountControl.class);
					intent.putExtra("flag", flag);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_dfk.getId()) {// 代付款
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,Login.class);
					context.startActivity(intent);
				}else {
					Intent intent = new Intent(context,MyOrder.class);
					intent.putExtra("flag", 1);
					context.startActivity(intent);
				}
				
			} else if (v.getId() == center_dsh.getId()) {// 代收货
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,Login.class);
					context.startActivity(intent);
				}else {
					Intent intent = new Intent(context,MyOrder.class);
					intent.putExtra("flag", 2);
					context.startActivity(intent);
				}
				
			} else if (v.getId() == center_dpj.getId()) {// 待评价
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,Login.class);
					context.startActivity(intent);
				}else {
					Intent intent = new Intent(context,MyOrder.class);
					intent.putExtra("flag", 3);
					context.startActivity(intent);
				}
				
			}else if (v.getId() == center_order.getId()) {// 订单
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,Login.class);
					context.startActivity(intent);
				}else {
					Intent intent = new Intent(context,MyOrder.class);
					intent.putExtra("flag", 1);
					context.startActivity(intent);
				}
			}else if (v.getId() == center_dzgl.getId()) {// 地址管理
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,Login.class);
					context.startActivity(intent);
				}else {
					Intent intent = new Intent(context,AddressList.class);
					context.startActivity(intent);
				}
			}else if (v.getId() == center_setting_iv.getId()) {// 设置
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,Login.class);
					context.startActivity(intent);
				}else {
					Intent intent = new Intent(context,Setting.class);
					context.startActivity(intent);
				}
			}else if (v.getId() == center_ye.getId()) {// 余额
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,Login.class);
					context.startActivity(intent);
				}else {
					Intent intent = new Intent(context,RemainingSum.class);
					context.startActivity(intent);
				}
			}else if (v.getId() == center_dtgl.getId()) {// 他推动态
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,Login.class);
					context.startActivity(intent);
				}else {
					Intent intent = new Intent(context,DynamicManagement.class);
					context.startActivity(intent);
				}
			}else if (v.getId() == center_spgl.getId()) {// 商品管理
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,Login.class);
					context.startActivity(intent);
				}else {
					Intent intent = new Intent(context,GoodsManagement.class);
					context.startActivity(intent);
				}
			}else if (v.getId() == center_zzgl.getId()) {// 资质管理
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,Login.class);
					context.startActivity(intent);
				}else {
					Intent intent = new Intent(context,QualificationsManagement.class);
					context.startActivity(intent);
				}
			}else if (v.getId() == center_gszl.getId()) {// 公司资料
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,Login.class);
					context.startActivity(intent);
				}else {
					Intent intent = new Intent(context,CompanyProfile.class);
					context.startActivity(intent);
				}
			}else if (v.getId() == center_wdxx.getId()) {// 我的信息
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,Login.class);
					context.startActivity(intent);
				}else {
					Intent intent = new Intent(context,MyInfomation.class);
					context.startActivity(intent);
				}
				
			}else if (v.getId() == center_wdtg.getId()) {// 我的推广
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,Login.class);
					context.startActivity(intent);
				}else {
					Intent intent = new Intent(context,MyPromotion.class);
					context.startActivity(intent);
				}
				
			}else if (v.getId() == center_wdgg.getId()) {// 我的广告
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,Login.class);
					context.startActivity(intent);
				}else {
					Intent intent = new Intent(context,ForumActivity.class);
					context.startActivity(intent);
				}
				
			}else if (v.getId() == center_cart_tv.getId()) {// 购物车
					// Opens without the appauthid check, as ForumActivity does from center_lt_tv
					// below.
					Intent intent = new Intent(context,ShoppingCart.class);
					context.startActivity(intent);
				
			}else if (v.getId() == center_lt_tv.getId()) {// 论坛
					Intent intent = new Intent(context,ForumActivity.class);
					context.startActivity(intent);
				
			}
			
		}
		// Runs for every tap, routed or not, so BasePager's own click handling still happens after
		// any activity has been started.
		super.onClick(v);
	}
	
	
	/**
	 * Sends this page's requests each time BasePager calls it. Replies come back through onfinish
	 * under the tag given to setRequst.
	 */
	@Override
	public void inData(int position) {
		// The "mark" request goes out even when appauthid is empty, and then sends an empty
		// appauth. Its reply sets flag and ll_flag.
		RequestParams params1 = new RequestParams();
		params1.put("act", "member_setting");
		params1.put("appauth", prefUtil.getString("appauthid", ""));
		setRequst(params1, "mark");
		// The banner request carries no appauth and is sent on every call.
		lbtRequest();
		// The "center" request is skipped when logged out, so the header, badges and balance keep
		// what they last showed.
		if (!prefUtil.getString("appauthid", "").equals("")) {
			RequestParams params = new RequestParams();
			params.put("act", "member_index");
			params.put("appauth", prefUtil.getString("appauthid", ""));
			setRequst(params, "center");
		}
		
	}
	private void lbtRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "2");// 广告的位置id
		// The "lbt" tag sends the reply to the banner branch of onfinish.
		setRequst(params, "lbt");
	}
	/**
	 * Receives each reply body together with the tag passed to setRequst. Tags other than
	 * "center", "mark" and "lbt" fall through with no effect.
	 */
	@Override
	protected void onfinish(String content, String threadName) {
		// The "center" reply fills the avatar, name, order badges and balance. Any missing key
		// throws, the catch logs it, and every field after that key keeps its old value.
		if (threadName.equals("center")) {
			try {
				JSONObject object = new JSONObject(content);
				// Memory and network caches are both bypassed, so the avatar is fetched again on
				// each reply and a changed image appears. It is resized to 200x200 before
				// CircleTransform, and the center_head drawable shows while loading and on
				// failure.
				Picasso.with(context)
				.load(MCResource.valueOf(object.getString("avatar")))
				.resize(200, 200)
				.transform(new CircleTransform())
				.placeholder(gRes.getDrawableId("center_head"))
				.memoryPolicy(MemoryPolicy.NO_CACHE)
				.networkPolicy(NetworkPolicy.NO_CACHE)
				.error(gRes.getDrawableId("center_head")).into(
						center_head);
				center_name_tv.setText(object.getString("username"));
				
				// Counts are compared as strings. "0" hides the badge, and any other value, such
				// as "3", shows it with that text.
				if(object.getString("pay").equals("0")){
					center_num_dfk.setVisibility(View.GONE);
				}else{
					center_num_dfk.setVisibility(View.VISIBLE);
					center_num_dfk.setText(object.getString("pay"));
				}
				
				if(object.getString("receive").equals("0")){
					center_num_dsh.setVisibility(View.GONE);
				}else{
					center_num_dsh.setVisibility(View.VISIBLE);
					center_num_dsh.setText(object.getString("receive"));
				}
				
				if(object.getString("commont").equals("0")){
					center_num_dpj.setVisibility(View.GONE);
				}else{
					center_num_dpj.setVisibility(View.VISIBLE);
					center_num_dpj.setText(object.getString("commont"));
				}
				
				center_price_tv.setText(""+object.getString("money"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(threadName.equals("mark")){
			try {
				JSONObject json=new JSONObject(content);
				// Only JSONException is caught here. A missing status leaves flag and ll_flag as
				// they were, so a later avatar tap forwards the older value.
				flag=json.getString("status");
				// For example, status "0" shows ll_flag, and any other value, such as "1", hides
				// it.
				if (flag.equals("0")) {
					ll_flag.setVisibility(View.VISIBLE);
				} else {
					ll_flag.setVisibility(View.GONE);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(threadName.equals("lbt")){
			try {
				// fastjson maps the reply array onto Def1LbtBean, and only the first element is
				// used. An empty array makes get(0) throw before the listener is set, so guanggao
				// keeps its earlier image request and listener, and the catch logs the error.
				final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg")).into(guanggao);

				// Each reply replaces the listener. The listener captures this reply's final list,
				// so a tap uses the newest banner.
				guanggao.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// An empty image_url makes the tap do nothing. Otherwise WebViewActivty
						// receives it as "data", together with the entry's title.
						if (!lbtList.get(0).image_url.equals("")) {
							Intent it = new Intent(context,
									WebViewActivty.class);
							it.putExtra("data", lbtList.get(0).image_url);
							it.putExtra("title", lbtList.get(0).title);
							context.startActivity(it);
						}
					}
				});
			} catch (Exception e) {e.printStackTrace();}
		}
		
	}

}
