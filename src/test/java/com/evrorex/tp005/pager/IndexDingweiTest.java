/*
 * Builds Index_dingwei on a set-up MainActivity, with the located city given through the
 * location.city system property, and adds its root view to the activity. @Before holds until every
 * list has its first rows. The tests then read the city label, pick other cities in the wheel
 * popup and watch the lists reload, like stores against stored like flags, and open the screens
 * that rows and buttons start.
 */
package com.evrorex.tp005.pager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Personal_Center.publish.NewBuyFabu;
import com.evrorex.tp005.Personal_Center.publish.NewSellFabu;
import com.evrorex.tp005.Site;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.qualevik.templte.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import kankan.wheel.widget.WheelView;

@RunWith(RobolectricTestRunner.class)
public class IndexDingweiTest {
	@Rule
	public final Site site = new Site();
	private MainActivity main;
	private Index_dingwei page;

	@Before
	public void build() {
		// Set before the activity and page are built, so the page starts on 杭州; clear() removes it
		// so later tests see no city.
		System.setProperty("location.city", "杭州");
		main = Robolectric.setupActivity(MainActivity.class);
		page = new Index_dingwei(main);
		main.addContentView(page.getRootView(), new ViewGroup.LayoutParams(-1, -1));
		// Every list must be loaded before any test reads it: ten stores, four rows in hot_goods1,
		// five articles, and at least one tools and one mall_cate row.
		Site.await(() -> count(R.id.dp_tj) == 10 && count(R.id.hot_goods1) == 4 && count(R.id.defult2list) == 5
				&& count(R.id.tools) > 0 && count(R.id.mall_cate) > 0);
	}

	@After
	public void clear() {
		System.clearProperty("location.city");
	}

	private <T extends View> T v(int id) {
		return page.getRootView().findViewById(id);
	}

	private ListAdapter adapter(int id) {
		return ((AdapterView<ListAdapter>) v(id)).getAdapter();
	}

	private int count(int id) {
		// A list whose adapter is not set yet counts as 0, so the await conditions can run before
		// loading ends.
		return adapter(id) == null ? 0 : adapter(id).getCount();
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The screen the last tap opened (checked by its class and extra), started as the app does. */
	private Activity opened(Class<? extends Activity> screen, String key, String value) {
		// getNextStartedActivity takes the Intent off the shadow's queue, so each tap is matched
		// to exactly one call here.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertEquals(value, intent.getStringExtra(key));
		// The screen is built and set up from the same Intent, so a caller can read the views it
		// fills from its extras.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private void tapRow(int list, int position) {
		AdapterView<?> view = v(list);
		view.performItemClick(null, position, 0);
	}

	@Test
	public void locatedCityShowsWithTheLists() {
		assertEquals("杭州", text(page.getRootView(), R.id.imgv));
		assertEquals("宏达机械制造有限公司", text(adapter(R.id.dp_tj).getView(0, null, v(R.id.dp_tj)), R.id.store_name));
		assertEquals(4, count(R.id.hot_goods2));
	}

	/** Picks province and city (wheel positions) in the city popup. */
	private void pick(int province, int city) {
		v(R.id.imgv).performClick();
		// The popup opens after the tap, so its content is read only once the application shadow
		// reports it.
		Site.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((WheelView) pop.findViewById(R.id.id_province)).setCurrentItem(province);
		((WheelView) pop.findViewById(R.id.id_city)).setCurrentItem(city);
		pop.findViewById(R.id.btnSubmit).performClick();
	}

	@Test
	public void pickingAnotherCityReloadsTheListsForIt() {
		pick(3, 2);
		assertEquals("义乌", text(page.getRootView(), R.id.imgv));
		// The picked city has two stores, one goods row in hot_goods2 and none in hot_goods1.
		Site.await(() -> count(R.id.dp_tj) == 2 && count(R.id.hot_goods2) == 1 && count(R.id.hot_goods1) == 0);
		assertEquals("义乌小商品贸易行", text(adapter(R.id.dp_tj).getView(0, null, v(R.id.dp_tj)), R.id.store_name));
		tapRow(R.id.hot_goods2, 0);
		opened(MallShow.class, "id", "10");
		// a city without stores lists none
		pick(0, 0);
		assertEquals("东城区", text(page.getRootView(), R.id.imgv));
		Site.await(() -> count(R.id.dp_tj) == 0);
	}

	@Test
	public void aStoreLikeIsCounted() {
		TextView like = adapter(R.id.dp_tj).getView(0, null, v(R.id.dp_tj)).findViewById(R.id.storeatt_item_dianzan_tv);
		// The first store starts at 56 likes and shows 57 right after the tap, before any reply.
		assertEquals("56", like.getText().toString());
		like.performClick();
		assertEquals("57", like.getText().toString());
		// a second store is liked before the first like's reply
		adapter(R.id.dp_tj).getView(1, null, v(R.id.dp_tj)).findViewById(R.id.storeatt_item_dianzan_tv).performClick();
		SharedPrefUtil prefs = new SharedPrefUtil(main, "dianzan");
		// Each liked store leaves '1' under its store id followed by dianzan/dp in the dianzan
		// preferences, here for 2001 and 2002.
		Site.await(() -> prefs.getString("2001dianzan/dp", "").equals("1") && prefs.getString("2002dianzan/dp", "").equals("1"));
		like.performClick();
		// A further tap on a store already flagged shows the toast 您已经赞过.
		assertEquals("您已经赞过", ShadowToast.getTextOfLatestToast());
		page.onRefresh();
		// After onRefresh, the rebuilt first row must read 57 again.
		Site.await(() -> text(adapter(R.id.dp_tj).getView(0, null, v(R.id.dp_tj)), R.id.storeatt_item_dianzan_tv).equals("57"));
	}

	@Test
	public void rowsOpenTheirItems() {
		tapRow(R.id.hot_goods2, 0);
		Activity goods = opened(MallShow.class, "id", "1");
		// The goods screen's title is filled after it opens, so it is read through Site.await.
		Site.await(() -> "智能手机 8GB+256GB".equals(text(goods.getWindow().getDecorView(), R.id.show_title)));
		tapRow(R.id.hot_goods1, 1);
		opened(MallShow.class, "id", "2");
		tapRow(R.id.dp_tj, 2);
		opened(EnterpriseShow.class, "id", "2003");
		tapRow(R.id.defult2list, 2);
		opened(ArticleShow.class, "id", "9");
		tapRow(R.id.tools, 0);
		opened(MallList.class, "mycatid", "1");
		tapRow(R.id.mall_cate, 0);
		opened(MallList.class, "id", "161");
	}

	@Test
	public void publishButtonsOpenThePublishScreens() {
		v(R.id.fbgy).performClick();
		// Each publish button opens its screen with itemid -1, and the built screen's title tells
		// the two apart.
		assertEquals("发布供应", text(opened(NewSellFabu.class, "itemid", "-1").getWindow().getDecorView(), R.id.title));
		v(R.id.fbqg).performClick();
		assertEquals("发布求购", text(opened(NewBuyFabu.class, "itemid", "-1").getWindow().getDecorView(), R.id.title));
	}
}
