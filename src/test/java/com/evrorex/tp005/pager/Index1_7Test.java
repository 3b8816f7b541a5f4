/*
 * Checks the Index1_7 home page in one PageTestsC test. Six mall columns load, then an ERROR_PAGE
 * reply for mallcate1 arrives. After that come ads, the menu, a column tap that still opens id
 * 162, the top bar and refresh.
 */
package com.evrorex.tp005.pager;

import static org.junit.Assert.assertEquals;

import com.evrorex.tp005.mall.MallList;
import com.qualevik.templte.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Index1_7Test extends PageTestsC {

	@Test
	public void sectionsMenuRowsSearchScanAndRefresh() {
		open(Index1_7::new, R.id.tools, R.id.mall_cate);
		assertEquals(6, count(R.id.mall_cate));
		assertEquals("服装鞋帽", text(R.id.mall_cate, 1, R.id.title));
		((Index1_7) page).onfinish(ERROR_PAGE, "mallcate1"); // keeps the grid and what its taps read
		adsOpen();
		menuOpensModules(true);
		opens(tapRow(R.id.mall_cate, 1), MallList.class, "id", "162", "name", "服装鞋帽");
		topBar();
		pullRefills(R.id.mall_cate);
	}
}
