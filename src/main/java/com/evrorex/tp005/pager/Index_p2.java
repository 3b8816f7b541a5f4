/*
 * Builds the personal-center page: it inflates a layout, binds its views by name through gRes, and
 * sends taps to the account, order, message, management and other screens. Every entry except the
 * cart and forum ones needs a non-empty "appauthid" in the "dianzan" preferences; without it the
 * tap opens Login instead. inData sends up to three requests tagged "mark", "lbt" and "center",
 * and onfinish uses the tag to choose which views a response fills: the permission flag and
 * ll_flag row, the ad image, or the avatar, name, order badges and balance. setOnclick, onClick
 * and inData all use fields that initView assigns, so initView must run first.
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
 * 新的 个人中心 界面
 *
 */
public class Index_p2 extends BasePager {

	/**
	 * Tappable rows. onClick matches each one by view id and opens its own screen, most of them
	 * only when an appauthid is stored.
	 */
	private RelativeLayout center_dfk, center_dsh, center_dpj, center_order,
			center_zxly, center_zxjm, center_zxzx, center_sqzw, center_dzgl,
			center_spgl, center_dtgl, center_zzgl, center_gszl, center_wdxx,
			center_ye, center_wdmsg;
	/**
	 * Shown only when the "mark" response returns status "0", and hidden for any other status.
	 */
	private LinearLayout ll_flag;

	/**
	 * Badge counts for three order states, filled from the "center" response, where a count of
	 * exactly "0" hides the badge. center_lt_tv instead opens ForumActivity with no appauthid
	 * check.
	 */
	private TextView center_num_dfk, center_num_dsh, center_num_dpj, center_lt_tv;

	/**
	 * center_wdtg and center_wdgg open MyPromotion and MyAdvert once an appauthid is stored.
	 */
	private LinearLayout center_account_ll, center_wdtg, center_wdgg;
	/**
	 * 拦截权限地标识
	 */
	private String flag = "1";

	private TextView center_wdsc_tv,
			// 足迹
			center_lljl_tv,
			// 关注的商品
			center_goods_attention_tv,
			// 关注的商家
			center_stores_attention_tv,
			// 我的发布
			center_stores_publish_tv,
			// 购物车
			center_cart_tv;

	/**
	 * center_head shows the avatar and opens AccountControl. guanggao holds the ad image from the
	 * "lbt" response and gets its click listener only after that response parses. back is used
	 * only as an id to compare against in onClick.
	 */
	private ImageView center_setting_iv, center_head, back, guanggao;

	// 用户名称
	private TextView center_name_tv;

	// 余额
	private TextView center_price_tv;

	/**
	 * 个人信息的 文件
	 */
	private SharedPrefUtil prefUtil;

	/**
	 * Every view field and prefUtil stays null until initView assigns them.
	 */
	public Index_p2(Context ac) {
		super(ac);
	}

	/**
	 * Opens the "dianzan" preferences, inflates the layout named "activity_center_index2" and
	 * binds each field by resolving its view name through gRes.
	 */
	@Override
	public View initView() {
		// This one preferences instance supplies appauthid both for gating taps in onClick and for
		// the requests built in inData.
		prefUtil = new SharedPrefUtil(context, "dianzan");

		/** 在资源目录下的layout目录下取得 view视图 */
		View mView = View.inflate(context,
				gRes.getLayoutId("activity_center_index2"), null);
		// Views are looked up by name strings through gRes, so each string here must match a view
		// name in the layout.
		center_wdmsg = (RelativeLayout) mView
				.findViewById(gRes.getViewId("center_wdmsg"));

		center_lljl_tv = (TextView) mView
				.findViewById(gRes.getViewId("center_lljl_tv"));
		back = (ImageView) mView.findViewById(gRes.getViewId("back"));
		center_wdsc_tv = (TextView) mView
				.findViewById(gRes.getViewId("center_wdsc_tv"));
		center_goods_attention_tv = (TextView) mView
				.findViewById(gRes.getViewId("center_goods_attention_tv"));
		center_stores_attention_tv = (TextView) mView
				.findViewById(gRes.getViewId("center_stores_attention_tv"));
		center_stores_publish_tv = (TextView) mView
				.findViewById(gRes.getViewId("center_stores_publish_tv"));
		center_num_dfk = (TextView) mView
				.findViewById(gRes.getViewId("center_num_dfk"));

		center_num_dsh = (TextView) mView
				.findViewById(gRes.getViewId("center_num_dsh"));

		center_num_dpj = (TextView) mView
				.findViewById(gRes.getViewId("center_num_dpj"));
		ll_flag = (LinearLayout) mView.findViewById(gRes
				.getViewId("ll_flag"));

		center_account_ll = (LinearLayout) mView.findViewById(gRes
				.getViewId("center_account_ll"));

		center_dfk = (RelativeLayout) mView.findViewById(gRes
				.getViewId("center_dfk"));
		center_dsh = (RelativeLayout) mView.findViewById(gRes
				.getViewId("center_dsh"));
		center_dpj = (RelativeLayout) mView.findViewById(gRes
				.getViewId("center_dpj"));
		center_order = (RelativeLayout) mView.findViewById(gRes
				.getViewId("center_order"));
		center_zxzx = (RelativeLayout) mView.findViewById(gRes
				.getViewId("center_zxzx"));
		center_zxly = (RelativeLayout) mView.findViewById(gRes
				.getViewId("center_zxly"));

		center_sqzw = (RelativeLayout) mView.findViewById(gRes
				.getViewId("center_sqzw"));
		center_zxjm = (RelativeLayout) mView.findViewById(gRes
				.getViewId("center_zxjm"));
		center_dzgl = (RelativeLayout) mView.findViewById(gRes
				.getViewId("center_dzgl"));

		center_spgl = (RelativeLayout) mView.findViewById(gRes
				.getViewId("center_spgl"));
		center_dtgl = (RelativeLayout) mView.findViewById(gRes
				.getViewId("center_dtgl"));
		center_zzgl = (RelativeLayout) mView.findViewById(gRes
				.getViewId("center_zzgl"));
		center_gszl = (RelativeLayout) mView.findViewById(gRes
				.getViewId("center_gszl"));
		center_wdxx = (RelativeLayout) mView.findViewById(gRes
				.getViewId("center_wdxx"));

		center_wdtg = (LinearLayout) mView.findViewById(gRes
				.getViewId("center_wdtg"));
		center_wdgg = (LinearLayout) mView.findViewById(gRes
				.getViewId("center_wdgg"));

		center_ye = (RelativeLayout) mView.findViewById(gRes
				.getViewId("center_ye"));
		center_setting_iv = (ImageView) mView.findViewById(gRes
				.getViewId("center_setting_iv"));
		center_head = (ImageView) mView.findViewById(gRes
				.getViewId("center_head"));
		center_name_tv = (TextView) mView.findViewById(gRes
				.getViewId("center_name_tv"));
		center_price_tv = (TextView) mView.findViewById(gRes
				.getViewId("center_price_tv"));
		center_cart_tv = (TextView) mView.findViewById(gRes
				.getViewId("center_cart_tv"));
		center_lt_tv = (TextView) mView.findViewById(gRes
				.getViewId("center_lt_tv"));
		// The field is named guanggao but the view name looked up is "guanggaowei", as written in
		// the layout.
		guanggao = (ImageView) mView
				.findViewById(gRes.getViewId("guanggaowei"));
		return mView;
	}

	public void goBackindex(View view) {
	}

	/**
	 * Registers this pager as the listener for every routed view, so onClick must tell them apart
	 * by id. guanggao is not registered here because onfinish gives it its own listener.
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
	 * Dispatches through one if-else chain on view ids. The first match wins, so two views sharing
	 * an id would always take the earlier branch.
	 */
	@Override
	public void onClick(View v) {
		// Taps on back skip all routing and go straight to the superclass handler at the end.
		if (!(v.getId() == back.getId())) {
			if (v.getId() == center_wdmsg.getId()) {
				// An empty or missing appauthid (the default is "") sends the user to Login. The
				// same check repeats in each gated branch below.
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,
							com.evrorex.tp005.other.Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,
							MineMessage.class);
					// MineMessage receives an int flag: 1 here and for center_zxzx, 3 for
					// center_zxly, 2 for center_zxjm and 4 for center_sqzw.
					intent.putExtra("flag", 1);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_zxly.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,
							com.evrorex.tp005.other.Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,
							MineMessage.class);
					intent.putExtra("flag", 3);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_zxzx.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,
							com.evrorex.tp005.other.Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,
							MineMessage.class);
					intent.putExtra("flag", 1);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_zxjm.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,
							com.evrorex.tp005.other.Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,
							MineMessage.class);
					intent.putExtra("flag", 2);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_sqzw.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,
							com.evrorex.tp005.other.Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,
							MineMessage.class);
					intent.putExtra("flag", 4);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_lljl_tv.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,
							com.evrorex.tp005.other.Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,
							BrowsingHistory.class);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_goods_attention_tv.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,
							com.evrorex.tp005.other.Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,
							GoodsAttention.class);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_stores_attention_tv.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,
							com.evrorex.tp005.other.Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,
							StoreAttention.class);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_stores_publish_tv.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,
							com.evrorex.tp005.other.Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,
							MyPublish.class);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_wdsc_tv.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,
							com.evrorex.tp005.other.Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,
							MyCollection.class);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_head.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,
							com.evrorex.tp005.other.Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,
							AccountControl.class);
					// Passes the String permission flag. It stays "1" until a "mark" response
					// replaces it with that response's status, so a tap made before the response
					// arrives sends "1".
					intent.putExtra("flag", flag);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_dfk.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,
							com.evrorex.tp005.other.Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,
							MyOrder.class);
					// MyOrder gets int flag 1 here and from center_order, 2 from center_dsh and 3
					// from center_dpj. These are the same three rows whose badges show the pay,
					// receive and commont counts.
					intent.putExtra("flag", 1);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_dsh.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,
							com.evrorex.tp005.other.Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,
							MyOrder.class);
					intent.putExtra("flag", 2);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_dpj.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,
							com.evrorex.tp005.other.Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,
							MyOrder.class);
					intent.putExtra("flag", 3);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_order.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,
							com.evrorex.tp005.other.Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,
							MyOrder.class);
					intent.putExtra("flag", 1);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_dzgl.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,
							com.evrorex.tp005.other.Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,
							AddressList.class);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_setting_iv.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,
							com.evrorex.tp005.other.Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,
							Setting.class);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_ye.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,
							com.evrorex.tp005.other.Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,
							RemainingSum.class);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_dtgl.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,
							com.evrorex.tp005.other.Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,
							DynamicManagement.class);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_spgl.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,
							com.evrorex.tp005.other.Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,
							GoodsManagement.class);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_zzgl.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,
							com.evrorex.tp005.other.Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,
							QualificationsManagement.class);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_gszl.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,
							com.evrorex.tp005.other.Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,
							CompanyProfile.class);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_wdxx.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,
							com.evrorex.tp005.other.Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,
							MyInfomation.class);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_wdtg.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,
							com.evrorex.tp005.other.Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,
							MyPromotion.class);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_wdgg.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					Intent intent = new Intent(context,
							com.evrorex.tp005.other.Login.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,
							MyAdvert.class);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_cart_tv.getId()) {
				// The cart and forum entries skip the appauthid check and open directly.
				Intent intent = new Intent(context, ShoppingCart.class);
				context.startActivity(intent);
			} else if (v.getId() == center_lt_tv.getId()) {
				Intent intent = new Intent(context, ForumActivity.class);
				context.startActivity(intent);
			}
		}
		// Runs on every tap after any routing above, including back and views that match no
		// branch.
		super.onClick(v);
	}

	@Override
	public void inData(int position) {
		RequestParams params1 = new RequestParams();
		params1.put("act", "member_setting");
		params1.put("appauth", prefUtil.getString("appauthid", ""));
		// onfinish matches the tag "mark" to send this response to the permission-flag branch.
		setRequst(params1, "mark");

		lbtRequest();

		if (!prefUtil.getString("appauthid", "").equals("")) {
			RequestParams params = new RequestParams();
			params.put("act", "member_index");
			params.put("appauth", prefUtil.getString("appauthid", ""));
			setRequst(params, "center");

		}
	}

	/**
	 * 请求广告位图片
	 */
	private void lbtRequest() {
		// Asks for ad item "33" with act "ad_app". The reply, tagged "lbt", is parsed in onfinish
		// as a list of Def1LbtBean, and only its first entry is used.
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "33");
		setRequst(params, "lbt");
	}

	/**
	 * Dispatches a response by the tag that was passed to setRequst, and ignores any tag other
	 * than the three handled here. Parse failures are caught and printed, and the affected views
	 * stay as they were.
	 */
	@Override
	protected void onfinish(String content, String threadName) {
		if (threadName.equals("center")) {
			try {
				JSONObject object = new JSONObject(content);
				// Both cache policies are NO_CACHE, so the avatar is fetched again on each load
				// instead of reusing a cached bitmap. It is resized to 200x200 and passed through
				// CircleTransform, and the center_head drawable shows while loading and on error.
				Picasso.with(context)
						.load(MCResource.valueOf(object.getString("avatar")))
						.resize(200, 200)
						.transform(new CircleTransform())
						.placeholder(gRes.getDrawableId("center_head"))
						.memoryPolicy(MemoryPolicy.NO_CACHE)
						.networkPolicy(NetworkPolicy.NO_CACHE)
						.error(gRes.getDrawableId("center_head"))
						.into(center_head);

				// getString throws when a key is absent, which jumps to the catch. For example, if
				// "receive" is missing, the avatar request, the name and the pay badge have
				// already been applied, but the other two badges and the balance keep their
				// previous values.
				center_name_tv.setText(object.getString("username"));

				// The test is a string comparison with "0". A value of "0" hides the badge, and
				// "3" shows it with the text 3. Any other text, even "00", is shown as it is.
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

				// The balance is shown as the raw "money" string, with no formatting.
				center_price_tv.setText("" + object.getString("money"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (threadName.equals("mark")) {
			try {
				JSONObject object = new JSONObject(content);
				// Overwrites the flag field that center_head later passes to AccountControl.
				// Status "0" shows ll_flag, and any other value hides it.
				flag = object.getString("status");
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
				final List<Def1LbtBean> lbtList;
				// fastjson maps the array to Def1LbtBean objects. An empty array makes get(0)
				// throw, and the catch absorbs it, so guanggao stays unchanged and gets no click
				// listener.
				lbtList = JSON.parseArray(content, Def1LbtBean.class);

				// default_gg shows while the thumb loads and again if loading fails.
				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg")).into(guanggao);
				// The listener captures this lbtList, so a later "lbt" response replaces it with a
				// listener bound to the new list.
				guanggao.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// An empty image_url makes the tap do nothing. Otherwise the URL goes to
						// WebViewActivty as "data", along with the entry's title.
						if (!lbtList.get(0).image_url.equals("")) {
							Intent it = new Intent(context,
									WebViewActivty.class);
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
