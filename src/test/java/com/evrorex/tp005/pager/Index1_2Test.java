/*
 * Checks the Index1_2 home page in one PageTestsC test: a mall column title, ten article rows,
 * ads, menu, taps on a column and an article, the top bar and refresh of mall_cate.
 */
package com.evrorex.tp005.pager;

import static org.junit.Assert.assertEquals;

import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.mall.MallList;
import com.qualevik.templte.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Index1_2Test extends PageTestsC {

	@Test
	public void sectionsMenuRowsSearchScanAndRefresh() {
		open(Index1_2::new, R.id.tools, R.id.mall_cate, R.id.defult2list);
		assertEquals("数码家电", text(R.id.mall_cate, 0, R.id.title));
		assertEquals(10, count(R.id.defult2list));
		assertEquals("一季度行业运行情况分析", text(R.id.defult2list, 0, R.id.title));
		adsOpen();
		menuOpensModules(false);
		opens(tapRow(R.id.mall_cate, 1), MallList.class, "id", "162", "name", "服装鞋帽");
		// The third article row opens ArticleShow with id 3 and an empty catid.
		opens(tapRow(R.id.defult2list, 2), ArticleShow.class, "id", "3", "catid", "");
		topBar();
		pullRefills(R.id.mall_cate);
	}
}
