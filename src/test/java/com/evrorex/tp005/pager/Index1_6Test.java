/*
 * Checks the Index1_6 home page in one PageTestsC test: the mall column titles, ten rows in
 * defult2list whose third is a goods item, ads, the menu, taps into MallList and MallShow, the top
 * bar and refresh of mall_cate.
 */
package com.evrorex.tp005.pager;

import static org.junit.Assert.assertEquals;

import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.qualevik.templte.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Index1_6Test extends PageTestsC {

	@Test
	public void sectionsMenuRowsSearchScanAndRefresh() {
		open(Index1_6::new, R.id.tools, R.id.mall_cate, R.id.defult2list);
		assertEquals("服装鞋帽", text(R.id.mall_cate, 1, R.id.title));
		assertEquals(10, count(R.id.defult2list));
		assertEquals("轻薄笔记本电脑 14英寸", text(R.id.defult2list, 2, R.id.title));
		adsOpen();
		menuOpensModules(true);
		opens(tapRow(R.id.mall_cate, 1), MallList.class, "id", "162", "name", "服装鞋帽");
		opens(tapRow(R.id.defult2list, 2), MallShow.class, "id", "3");
		topBar();
		pullRefills(R.id.mall_cate);
	}
}
