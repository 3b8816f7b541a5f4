/*
 * Checks the Index1_10 home page in one PageTestsC test: sections, menu, a mall row, the article
 * cards, top bar and refresh. Site.await is given the condition that name5 has text before any
 * card is read.
 */
package com.evrorex.tp005.pager;

import static org.junit.Assert.assertEquals;

import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Site;
import com.evrorex.tp005.mall.MallList;
import com.qualevik.templte.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Index1_10Test extends PageTestsC {

	@Test
	public void sectionsMenuRowsSearchScanAndRefresh() {
		open(Index1_10::new, R.id.tools, R.id.mall_cate);
		Site.await(() -> text(v(R.id.name5)).length() > 0);
		// The name2 card prints its title one character per line, so substring(0, 7) spans four
		// characters and the three newlines between them.
		assertEquals("跨\n境\n电\n商", text(v(R.id.name2)).substring(0, 7));
		assertEquals("宏达机械获评省级专精特新企业", text(v(R.id.name3)));
		assertEquals("服装鞋帽", text(R.id.mall_cate, 1, R.id.title));
		adsOpen(R.id.guanggaowei);
		menuOpensModules(true);
		opens(tapRow(R.id.mall_cate, 1), MallList.class, "id", "162", "name", "服装鞋帽");
		// the article cards open the articles they show
		opens(tap(R.id.news1), ArticleShow.class, "id", "1");
		opens(tap(R.id.news3), ArticleShow.class, "id", "3");
		topBar();
		pullRefills(R.id.mall_cate);
	}
}
