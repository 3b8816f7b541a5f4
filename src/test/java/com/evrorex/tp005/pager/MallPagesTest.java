/*
 * Checks the mall pages Index_mall1 to Index_mall3, built on a MainActivity from Pages.main(), and
 * the Mall2 and Mall3 screens, through static Pages helpers. Each check reads the header of
 * refresh_lv and holds in settle until its grids and banner have their sizes. It then taps banner,
 * tiles, grids, stores and bar, and checks the Intent each tap starts. variant2 and variant3 hold
 * the checks that a page shares with the screen of the same layout, with a flag for what only the
 * page shows.
 */
package com.evrorex.tp005.pager;

import static com.evrorex.tp005.ListSteps.open;
import static com.evrorex.tp005.pager.Pages.count;
import static com.evrorex.tp005.pager.Pages.header;
import static com.evrorex.tp005.pager.Pages.opened;
import static com.evrorex.tp005.pager.Pages.settle;
import static com.evrorex.tp005.pager.Pages.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.evrorex.tp005.Site;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.shoppingcart.ShoppingCart;
import com.evrorex.tp005.utils.ScreenUtils;
import com.qualevik.templte.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The mall pages Index_mall1..3 (built on the MainActivity) and the mall screens Mall2, Mall3. */
@RunWith(RobolectricTestRunner.class)
public class MallPagesTest {
	@Rule
	public final Site site = new Site();

	/** Banner (ad 25): three slides, the first opens its link. */
	private static void banner(View header, Activity host) {
		LoopViewPager pager = header.findViewById(R.id.pager);
		// The banner must hold three slides. instantiateItem builds slide 0 so its image can be
		// clicked without scrolling the pager.
		assertEquals(3, pager.getAdapter().getCount());
		View slide = (View) pager.getAdapter().instantiateItem(pager, 0);
		slide.findViewById(R.id.header_imageview).performClick();
		// The first slide starts WebViewActivty with that slide's link in the data extra.
		opened(host, WebViewActivty.class, "data", "https://www.example.com/promo/25-1");
	}

	/** Tile n (1-based) shows column n of the mall and opens its goods list. */
	private static void tile(View header, Activity host, int n, String catid, String name) {
		// Tile ids are found by name as title<n> and onclickll<n>, so n = 3 reads title3 and
		// clicks onclickll3. The text must match the column name, and the tap must open MallList
		// with that column's id.
		int title = header.getResources().getIdentifier("title" + n, "id", host.getPackageName());
		int tile = header.getResources().getIdentifier("onclickll" + n, "id", host.getPackageName());
		assertEquals(name, text(header, title));
		header.findViewById(tile).performClick();
		opened(host, MallList.class, "id", catid);
	}

	/** Goods grid: item at position opens that goods' detail. */
	private static void goods(View header, int grid, Activity host, int position, String itemid) {
		AdapterView<?> view = header.findViewById(grid);
		view.performItemClick(null, position, position);
		opened(host, MallShow.class, "id", itemid);
	}

	/** Search box, and the cart button where the bar has one. */
	private static void bar(View root, Activity host, boolean cart) {
		root.findViewById(R.id.lp).performClick();
		opened(host, SerchFylist.class, null, null);
		// The cart button is tapped only where the bar has one: variant 1, the Index_mall2 page
		// and both variant 3 layouts, but not the Mall2 screen.
		if (cart) {
			root.findViewById(R.id.shoucang).performClick();
			opened(host, ShoppingCart.class, null, null);
		}
	}

	@Test
	public void variant1Page() {
		MainActivity main = Pages.main();
		View root = new Index_mall1(main).getRootView();
		View header = header(root, R.id.refresh_lv);
		AdapterView<?> stores = header.findViewById(R.id.index2_goods);
		// Variant 1 needs four goods, ten stores, three categories in index2_gridview and three
		// banner slides before any tap.
		settle(() -> count(header.findViewById(R.id.index_goods_16)) == 4 && count(stores) == 10
				&& count(header.findViewById(R.id.index2_gridview)) == 3
				&& ((LoopViewPager) header.findViewById(R.id.pager)).getAdapter().getCount() == 3);
		banner(header, main);
		// One point per slide: three banner slides give three children in ll_points2.
		assertEquals(3, ((ViewGroup) header.findViewById(R.id.ll_points2)).getChildCount());
		tile(header, main, 3, "163", "食品生鲜");
		((AdapterView<?>) header.findViewById(R.id.index2_gridview)).performItemClick(null, 2, 2);
		opened(main, MallList.class, "id", "166");
		goods(header, R.id.index_goods_16, main, 1, "2");
		assertEquals(8, ((LoopViewPager) header.findViewById(R.id.lubo_pager)).getAdapter().getCount());
		// a store row is sized to the screen less 120 px; the carousel's dots keep their width
		View store = Pages.row(stores, 1);
		assertEquals("星辰电子科技有限公司", text(store, R.id.store_name));
		// For a 480 px wide screen, the store row's ll box is 480 − 120 = 360 px wide.
		assertEquals(ScreenUtils.getScreenWidth(main) - 120, store.findViewById(R.id.ll).getLayoutParams().width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, header.findViewById(R.id.myponts).getLayoutParams().width);
		stores.performItemClick(null, 1, 1);
		opened(main, EnterpriseShow.class, "id", "2002");
		bar(root, main, true);
	}

	/** The heart of goods item at position of variant 1's grid. */
	private static int heart(AdapterView<?> grid, int position) {
		ImageView heart = Pages.row(grid, position).findViewById(R.id.mall_shoucang_goods);
		// getCreatedFromResId tells which drawable resource the heart ImageView was set from, so
		// the favourite state is compared as a resource id.
		return shadowOf(heart.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void variant1PageShowsAndRemovesTheMembersFavourite() {
		MainActivity main = Pages.main();
		// signIn comes before the page is built, so the goods grid loads with the member's
		// favourites.
		Pages.signIn();
		AdapterView<?> goods = header(new Index_mall1(main).getRootView(), R.id.refresh_lv).findViewById(R.id.index_goods_16);
		settle(() -> count(goods) == 4);
		// Row 1 is a favourite and shows center_spgz; row 0 is not and shows sp_icon_xin.
		assertEquals(R.drawable.center_spgz, heart(goods, 1));
		assertEquals(R.drawable.sp_icon_xin, heart(goods, 0));
		Pages.row(goods, 1).findViewById(R.id.mall_shoucang_goods).performClick();
		// Tapping the filled heart removes the favourite. settle is given both the toast 取消收藏成功
		// and row 1 back on sp_icon_xin.
		settle(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()) && heart(goods, 1) == R.drawable.sp_icon_xin);
	}

	/** Variant 2: six tiles (a screen fills the first three), goods grid of at most six. */
	private static void variant2(View root, Activity host, boolean page) {
		View header = header(root, R.id.refresh_lv);
		// Six goods, a filled title1 and three banner slides mark variant 2 as loaded.
		settle(() -> count(header.findViewById(R.id.index_goods_16)) == 6 && text(header, R.id.title1).length() > 0
				&& ((LoopViewPager) header.findViewById(R.id.pager)).getAdapter().getCount() == 3);
		banner(header, host);
		tile(header, host, 1, "161", "数码家电");
		tile(header, host, 3, "163", "食品生鲜");
		// Only the page is checked for tile 6 and the describe text.
		if (page) {
			tile(header, host, 6, "166", "母婴用品");
			assertEquals("品质生活 一站购齐", text(header, R.id.describe));
		}
		goods(header, R.id.index_goods_16, host, 1, "12");
		bar(root, host, page);
	}

	/** Variant 3: category grid, four round tiles, two goods grids, store strip. */
	private static void variant3(View root, Activity host) {
		View header = header(root, R.id.refresh_lv);
		AdapterView<?> tools = header.findViewById(R.id.tools);
		AdapterView<?> stores = header.findViewById(R.id.sy_store_lv);
		// Variant 3 is loaded when index_goods_1 has ten goods, index_goods_2 four, tools eight,
		// stores ten, title4 has text and the banner has three slides.
		settle(() -> count(header.findViewById(R.id.index_goods_1)) == 10
				&& count(header.findViewById(R.id.index_goods_2)) == 4 && count(tools) == 8 && count(stores) == 10
				&& text(header, R.id.title4).length() > 0
				&& ((LoopViewPager) header.findViewById(R.id.pager)).getAdapter().getCount() == 3);
		banner(header, host);
		assertEquals("服饰鞋包", text(Pages.row(tools, 1), R.id.name));
		// Category rows open MallList by mycatid, while tiles open it by id.
		tools.performItemClick(null, 1, 1);
		opened(host, MallList.class, "mycatid", "2");
		tile(header, host, 4, "164", "家居日用");
		assertEquals("品质生活 一站购齐", text(header, R.id.intro4));
		goods(header, R.id.index_goods_1, host, 2, "7");
		goods(header, R.id.index_goods_2, host, 0, "10");
		stores.performItemClick(null, 2, 2);
		opened(host, EnterpriseShow.class, "id", "2003");
		bar(root, host, true);
	}

	@Test
	public void variants2And3PagesAndScreens() {
		MainActivity main = Pages.main();
		variant2(new Index_mall2(main).getRootView(), main, true);
		variant3(new Index_mall3(main).getRootView(), main);
		// ListSteps.open returns the screen, and its content view is handed to the same variant
		// check as the page root.
		Mall2 two = open(Mall2.class);
		variant2(two.findViewById(android.R.id.content), two, false);
		Mall3 three = open(Mall3.class);
		variant3(three.findViewById(android.R.id.content), three);
	}
}
