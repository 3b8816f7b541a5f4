/*
 * Checks the Index1_4 home page in one PageTestsC test: banner dots, nine goods types in lm_lv,
 * two goods lists, one ad slot, the menu, a tap in each list, the top bar and refresh of lm_lv.
 */
package com.evrorex.tp005.pager;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.qualevik.templte.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Index1_4Test extends PageTestsC {

	@Test
	public void sectionsMenuRowsSearchScanAndRefresh() {
		open(Index1_4::new, R.id.tools, R.id.lm_lv, R.id.defult2list, R.id.goods_lv);
		assertEquals(3, this.<ViewGroup>v(R.id.ll).getChildCount()); // a dot for each slide
		assertEquals(9, count(R.id.lm_lv));
		assertEquals(4, count(R.id.defult2list));
		assertEquals("轻薄笔记本电脑 14英寸", text(R.id.defult2list, 2, R.id.title));
		assertEquals(6, count(R.id.goods_lv));
		adsOpen(R.id.guanggaowei);
		menuOpensModules(true);
		// a goods type (my_type row) opens its goods by mycatid
		opens(tapRow(R.id.lm_lv, 1), MallList.class, "mycatid", "2", "name", "服饰鞋包");
		// Both goods lists open MallShow with their own goods id, unlike the type list, which
		// opens MallList.
		opens(tapRow(R.id.defult2list, 2), MallShow.class, "id", "3");
		opens(tapRow(R.id.goods_lv, 0), MallShow.class, "id", "5");
		topBar();
		pullRefills(R.id.lm_lv);
	}
}
