/*
 * Tests the franchise listing screen: paging and refresh, the category grid, sorting, the area
 * drop-down with its districts, the popup keyword search and opening a row. @Before opens it and
 * expects 10 rows in info_lv, while more acts on refresh_lv. Tests show the grid's category,
 * sorting and the popup keyword combine rather than replace one another.
 */
package com.evrorex.tp005.info;

import static com.evrorex.tp005.ListSteps.pick;
import static com.evrorex.tp005.ListSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.evrorex.tp005.ListSteps;
import com.evrorex.tp005.Site;
import com.qualevik.templte.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class InfoListTest {
	@Rule
	public final Site site = new Site();
	private InfoList screen;
	private AdapterView<?> list;

	@Before
	public void open() {
		screen = ListSteps.open(InfoList.class);
		list = rows(10);
	}

	private AdapterView<?> rows(int n) {
		return ListSteps.rows(screen, R.id.info_lv, n);
	}

	private void more(int rows) {
		ListSteps.more(screen, R.id.refresh_lv);
		rows(rows);
	}

	@Test
	public void showsPageOneLoadsTheNextAndRefreshes() {
		// Each row shows a title plus label and value pairs such as n1 and v1.
		assertEquals(Arrays.asList("中式快餐连锁加盟", "投资金额：", "5-10万"), Arrays.asList(texts(list, R.id.title).get(0),
				texts(list, R.id.n1).get(0), texts(list, R.id.v1).get(0)));
		more(14);
		// The second page holds only 4 rows, yet this must not count as the end of the data.
		assertNotEquals("抱歉，暂无相关数据", ShadowToast.getTextOfLatestToast());
		ListSteps.pull(screen, R.id.refresh_lv);
		rows(10);
		more(14);
	}

	@Test
	public void categoryTapFiltersFromPageOneAndStaysForPagingAndSorting() {
		more(14);
		AdapterView<?> grid = screen.findViewById(R.id.infogv);
		// The category grid fills in after a reply, so picking waits for its adapter.
		Site.await(() -> grid.getAdapter() != null);
		pick(grid, 0); // 餐饮加盟: 11 listings
		// Tapping a category reloads from page one: 10 rows, without titles from other categories;
		// more then adds the 11th.
		Site.await(() -> !texts(list, R.id.title).contains("少儿编程培训加盟") && ListSteps.count(list) == 10);
		more(11);
		screen.findViewById(R.id.text1).performClick(); // by hits, fewest first
		// Sorting keeps the category and restarts at page one, with 果汁吧加盟 first and no other
		// category's titles.
		Site.await(() -> ListSteps.count(list) == 10 && texts(list, R.id.title).get(0).equals("果汁吧加盟"));
		assertTrue(Collections.disjoint(texts(list, R.id.title), Arrays.asList("少儿编程培训加盟", "女装品牌折扣店招商", "英语口语培训合作")));
	}

	@Test
	public void areaDropDownListsAProvincesDistrictsByPinyinAndFilters() {
		// text3 opens the area drop-down; listview_l holds the provinces and country_lvcountry the
		// chosen one's districts.
		View drop = ListSteps.popup(screen.findViewById(R.id.text3), R.id.listview_l);
		pick(drop.findViewById(R.id.listview_l), 2); // 广东
		AdapterView<?> districts = drop.findViewById(R.id.country_lvcountry);
		assertEquals(Arrays.asList("全部", "东莞", "广州", "深圳"), texts(districts, R.id.title));
		// Districts follow 全部 in pinyin order, each showing its initial in catalog and the 全部 row
		// none.
		assertEquals(Arrays.asList("", "D", "G", "S"), texts(districts, R.id.catalog));
		pick(districts, 3);
		// 深圳, at index 3, leaves a single listing.
		Site.await(() -> texts(list, R.id.title).equals(Collections.singletonList("少儿编程培训加盟")));
		drop = ListSteps.popup(screen.findViewById(R.id.text3), R.id.listview_l);
		districts = drop.findViewById(R.id.country_lvcountry);
		// Reopened, the drop-down still shows 广东's districts, so index 0 means all of 广东, giving 3
		// rows.
		assertEquals("东莞", texts(districts, R.id.title).get(1));
		pick(districts, 0); // all of 广东
		rows(3);
	}

	@Test
	public void popupKeywordSearches() {
		View popup = ListSteps.popup(screen.findViewById(R.id.btn_left), R.id.fenlei);
		((EditText) popup.findViewById(R.id.edit)).setText("培训");
		popup.findViewById(R.id.yes).performClick();
		Site.await(() -> texts(list, R.id.title).equals(Arrays.asList("少儿编程培训加盟", "英语口语培训合作")));
	}

	@Test
	public void popupKeywordKeepsTheCategoryTappedAbove() {
		AdapterView<?> grid = screen.findViewById(R.id.infogv);
		Site.await(() -> grid.getAdapter() != null);
		pick(grid, 1); // 教育培训
		// Category 1 gives 2 rows, and the keyword 加盟 then searches only within them, leaving one.
		rows(2);
		View popup = ListSteps.popup(screen.findViewById(R.id.btn_left), R.id.fenlei);
		((EditText) popup.findViewById(R.id.edit)).setText("加盟");
		popup.findViewById(R.id.yes).performClick();
		Site.await(() -> texts(list, R.id.title).equals(Collections.singletonList("少儿编程培训加盟")));
	}

	@Test
	public void rowOpensTheListing() {
		String title = texts(list, R.id.title).get(1);
		Activity show = ListSteps.tap(screen, list, 1);
		assertEquals(title, ListSteps.shownTitle(show));
		// The detail screen lists its fields, including the 简介： heading.
		assertTrue(((TextView) show.findViewById(R.id.show_fields)).getText().toString().contains("简介："));
	}
}
