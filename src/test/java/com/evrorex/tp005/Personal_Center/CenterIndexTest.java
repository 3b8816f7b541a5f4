/*
 * Robolectric tests for the member centre: signed out, its rows send the user to Login; signed in
 * as demo, it shows the member's name, balance and to-ship badge, each row opens its own screen,
 * and the orders screen lists three orders. Each signed-in test calls signIn before building the
 * centre.
 */
package com.evrorex.tp005.Personal_Center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
import com.evrorex.tp005.Personal_Center.promotion.MyPromotion;
import com.evrorex.tp005.Personal_Center.publish.MyPublish;
import com.evrorex.tp005.Personal_Center.order.MyOrder;
import com.evrorex.tp005.Personal_Center.setting.Setting;
import com.evrorex.tp005.Site;
import com.evrorex.tp005.other.Login;
import com.evrorex.tp005.shoppingcart.ShoppingCart;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.qualevik.templte.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CenterIndexTest {
	/** The demo member's auth as the site's sign-in returns it. */
	public static final String DEMO_AUTH = "fa4b9f4487bd4ca67d8e993138a69eff";

	@Rule
	public final Site site = new Site();

	/**
	 * Stores the demo auth under "appauthid" in the "dianzan" preferences, which is what the
	 * signed-in tests here rely on to be seen as the demo member.
	 */
	public static void signIn() {
		SharedPrefUtil prefs = new SharedPrefUtil(RuntimeEnvironment.getApplication(), "dianzan");
		prefs.putString("appauthid", DEMO_AUTH);
		prefs.commit();
	}

	/**
	 * Clicks the row and returns the class name of the screen it started; getNextStartedActivity
	 * also removes that intent, so each call sees only its own click's screen, and a click that
	 * starts nothing fails with a NullPointerException.
	 */
	private static String opened(Center_Index center, int row) {
		center.findViewById(row).performClick();
		return shadowOf(center).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void signedOutARowOpensLogin() {
		// No signIn here, so the centre shows the sign-in prompt and both checked rows lead to
		// Login.
		Center_Index center = Robolectric.setupActivity(Center_Index.class);
		assertEquals("登录/注册", ((TextView) center.findViewById(R.id.center_name_tv)).getText().toString());
		assertEquals(Login.class.getName(), opened(center, R.id.center_order));
		assertEquals(Login.class.getName(), opened(center, R.id.center_wdgg));
	}

	@Test
	public void signedInShowsTheMemberAndOpensItsScreens() {
		signIn();
		Center_Index center = Robolectric.setupActivity(Center_Index.class);
		TextView name = center.findViewById(R.id.center_name_tv);
		// The member's data arrives after the screen starts, so the name is awaited before the
		// balance and badges are read.
		Site.await(() -> name.getText().toString().equals("demo"));
		assertEquals("500.00", ((TextView) center.findViewById(R.id.center_price_tv)).getText().toString());
		TextView toShip = center.findViewById(R.id.center_num_dsh);
		assertEquals(View.VISIBLE, toShip.getVisibility());
		assertEquals(View.GONE, center.findViewById(R.id.ll_flag).getVisibility());
		// Each pair is a row's view id and the screen class its click must start; the loop checks
		// them in this order on one centre.
		Object[][] rows = {{R.id.center_wdmsg, MineMessage.class}, {R.id.center_lljl_tv, BrowsingHistory.class},
				{R.id.center_wdsc_tv, MyCollection.class}, {R.id.center_goods_attention_tv, GoodsAttention.class},
				{R.id.center_stores_attention_tv, StoreAttention.class}, {R.id.center_stores_publish_tv, MyPublish.class},
				{R.id.center_account_ll, AccountControl.class}, {R.id.center_dfk, MyOrder.class},
				{R.id.center_dzgl, AddressList.class}, {R.id.center_setting_iv, Setting.class},
				{R.id.center_ye, RemainingSum.class}, {R.id.center_dtgl, DynamicManagement.class},
				{R.id.center_spgl, GoodsManagement.class}, {R.id.center_zzgl, QualificationsManagement.class},
				{R.id.center_gszl, CompanyProfile.class}, {R.id.center_wdxx, MyInfomation.class},
				{R.id.center_wdtg, MyPromotion.class}, {R.id.center_wdgg, MyAdvert.class},
				{R.id.center_cart_tv, ShoppingCart.class}, {R.id.center_lt_tv, ForumActivity.class}};
		for (Object[] row : rows) {
			assertEquals(((Class<?>) row[1]).getName(), opened(center, (Integer) row[0]));
		}
		// Setting is built on its own to check its title and that its back button finishes it.
		Setting setting = Robolectric.setupActivity(Setting.class);
		assertEquals("设置", ((TextView) setting.findViewById(R.id.title)).getText().toString());
		setting.findViewById(R.id.back).performClick();
		assertTrue(setting.isFinishing());
	}

	@Test
	public void myOrdersListsTheOrdersAwaitingShipment() {
		signIn();
		Center_Index center = Robolectric.setupActivity(Center_Index.class);
		center.findViewById(R.id.center_order).performClick();
		Intent intent = shadowOf(center).getNextStartedActivity();
		assertEquals(MyOrder.class.getName(), intent.getComponent().getClassName());
		// Built from the captured intent so MyOrder gets whatever extras the centre passed; the
		// count is awaited above zero before the exact three is checked.
		MyOrder orders = Robolectric.buildActivity(MyOrder.class, intent).setup().get();
		ListView list = orders.findViewById(R.id.dfk_lv);
		Site.await(() -> list.getAdapter().getCount() > 0);
		assertEquals(3, list.getAdapter().getCount());
		assertTrue(list.getAdapter().getView(0, null, list).findViewById(R.id.dfk_type_tv) != null);
	}
}
