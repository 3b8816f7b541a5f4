/*
 * Drives the brand list against the Site rule's server, which starts anew for each test, so paging
 * always begins from the same data: first page, load-more, pull-to-refresh, opening a row and
 * filtering by a category tab.
 */
package com.evrorex.tp005.brand;

import static com.evrorex.tp005.ListSteps.*;
import static org.junit.Assert.assertEquals;

import android.widget.AdapterView;

import com.evrorex.tp005.Site;
import com.qualevik.templte.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrandListTest {
	@Rule
	public final Site site = new Site();

	@Test
	public void pagesRefreshesAndOpensABrand() {
		BrandList list = open(BrandList.class);
		AdapterView<?> rows = rows(list, R.id.defult2list, 10);
		assertEquals("地址：宁波市鄞州区雅戈尔大道1号", text(rows, 0, R.id.address));
		// Load-more takes 10 rows to 11, and the pull must drop back to 10, so refresh restarts at
		// page one rather than appending.
		more(list, R.id.refresh_lv);
		rows(list, R.id.defult2list, 11);
		pull(list, R.id.refresh_lv);
		rows(list, R.id.defult2list, 10);
		more(list, R.id.refresh_lv);
		rows(list, R.id.defult2list, 11);
		// Index 10 exists only if the last load-more fetched page two again.
		assertEquals("海澜之家", shownTitle(tap(list, rows, 10)));
	}

	@Test
	public void categoryTabsFilter() {
		BrandList list = open(BrandList.class);
		rows(list, R.id.defult2list, 10);
		AdapterView<?> tabs = list.findViewById(R.id.tools_view2);
		Site.await(() -> count(tabs) == 3);
		tabs.performItemClick(null, 2, 2); // 食品品牌
		assertEquals("三只松鼠", text(rows(list, R.id.defult2list, 2), 1, R.id.title));
	}
}
