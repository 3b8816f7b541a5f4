/*
 * Checks the Index1_8 home page in one PageTestsC test: a mall column grid, two goods lists of two
 * and eight rows, and ten news rows. After ads and the menu, it sends an empty reply for goodsList
 * and ERROR_PAGE for mallcate1 and list1. It then taps one row of each list, so every tap runs on
 * rows kept from the first load.
 */
package com.evrorex.tp005.pager;

import static org.junit.Assert.assertEquals;

import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.qualevik.templte.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Index1_8Test extends PageTestsC {

	@Test
	public void sectionsMenuRowsSearchScanAndRefresh() {
		open(Index1_8::new, R.id.tools, R.id.mall_cate, R.id.defult1list, R.id.defult2list, R.id.sy_news_lv);
		assertEquals("服装鞋帽", text(R.id.mall_cate, 1, R.id.title));
		assertEquals(2, count(R.id.defult1list));
		assertEquals("快充充电宝 20000毫安", text(R.id.defult1list, 1, R.id.title));
		assertEquals(8, count(R.id.defult2list));
		assertEquals(10, count(R.id.sy_news_lv));
		assertEquals("一季度行业运行情况分析", text(R.id.sy_news_lv, 0, R.id.title));
		adsOpen();
		menuOpensModules(true);
		// failed or unparseable replies keep the shown rows and what their taps read
		((Index1_8) page).onfinish("", "goodsList");
		((Index1_8) page).onfinish(ERROR_PAGE, "mallcate1");
		((Index1_8) page).onfinish(ERROR_PAGE, "list1");
		opens(tapRow(R.id.mall_cate, 1), MallList.class, "id", "162", "name", "服装鞋帽");
		opens(tapRow(R.id.defult1list, 1), MallShow.class, "id", "2");
		opens(tapRow(R.id.defult2list, 0), MallShow.class, "id", "3");
		// News rows open ArticleShow with an empty catid, while goods rows open MallShow by id.
		opens(tapRow(R.id.sy_news_lv, 2), ArticleShow.class, "id", "3", "catid", "");
		topBar();
		pullRefills(R.id.sy_news_lv);
	}
}
