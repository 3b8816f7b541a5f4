/*
 * Checks the Index1_3 home page in one PageTestsC test: three goods lists with their sizes and
 * titles, one ad slot, the menu, a goods tap in each list, the top bar and refresh of goods_lv.
 */
package com.evrorex.tp005.pager;

import static org.junit.Assert.assertEquals;

import com.evrorex.tp005.mall.MallShow;
import com.qualevik.templte.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Index1_3Test extends PageTestsC {

	@Test
	public void sectionsMenuRowsSearchScanAndRefresh() {
		open(Index1_3::new, R.id.tools, R.id.defult1list, R.id.defult2list, R.id.goods_lv);
		assertEquals(3, count(R.id.defult1list));
		assertEquals("快充充电宝 20000毫安", text(R.id.defult1list, 1, R.id.title));
		assertEquals("纯棉商务长袖衬衫", text(R.id.defult2list, 1, R.id.title));
		assertEquals(6, count(R.id.goods_lv));
		adsOpen(R.id.guanggaowei);
		menuOpensModules(true);
		// Each of the three lists opens MallShow, checked by that row's goods id.
		opens(tapRow(R.id.defult1list, 1), MallShow.class, "id", "2");
		opens(tapRow(R.id.defult2list, 1), MallShow.class, "id", "5");
		opens(tapRow(R.id.goods_lv, 0), MallShow.class, "id", "6");
		topBar();
		pullRefills(R.id.goods_lv);
	}
}
