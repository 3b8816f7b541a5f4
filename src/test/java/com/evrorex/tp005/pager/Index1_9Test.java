/*
 * Checks the Index1_9 home page in one PageTestsC test, with tools() pointed at the tab strip
 * inside refresh_lv's header. Beyond the lists and the tip line over the news, it taps tab 14 and
 * reads the underline through freshly built adapter views.
 */
package com.evrorex.tp005.pager;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AdapterView;

import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.qualevik.templte.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Index1_9Test extends PageTestsC {

	/** The tab strip in the header (the page layout's own "tools" grid stays empty here). */
	@Override
	protected AdapterView<?> tools() {
		// Searching under refresh_lv finds the header strip rather than the page layout's tools
		// grid.
		return v(R.id.refresh_lv).findViewById(R.id.tools);
	}

	@Test
	public void sectionsMenuRowsSearchScanAndRefresh() {
		open(Index1_9::new, R.id.tools, R.id.mall_cate, R.id.defult2list, R.id.sy_news_lv);
		assertEquals("服装鞋帽", text(R.id.mall_cate, 1, R.id.title));
		assertEquals(10, count(R.id.defult2list));
		assertEquals(2, count(R.id.sy_news_lv));
		assertEquals("小提示：宏达机械获评省级专精特新企业", text(v(R.id.sy_news_tv)));
		adsOpen();
		menuOpensModules(true);
		// the underline follows the tapped tab (tapped again: a late second reply redraws the strip)
		AdapterView<?> tabs = tools();
		tabs.performItemClick(null, 14, 14);
		// getView builds fresh rows, so the underline checks read the adapter's current state
		// rather than rows drawn before the tap.
		assertEquals(View.VISIBLE, tabs.getAdapter().getView(14, null, tabs).findViewById(R.id.line).getVisibility());
		assertEquals(View.GONE, tabs.getAdapter().getView(0, null, tabs).findViewById(R.id.line).getVisibility());
		opens(tapRow(R.id.mall_cate, 1), MallList.class, "id", "162", "name", "服装鞋帽");
		opens(tapRow(R.id.defult2list, 2), MallShow.class, "id", "3");
		opens(tapRow(R.id.sy_news_lv, 1), ArticleShow.class, "id", "2", "catid", "");
		// The tip line opens ArticleShow with id 3, the article whose title it quotes.
		opens(tap(R.id.sy_news_tv), ArticleShow.class, "id", "3");
		topBar();
		pullRefills(R.id.sy_news_lv);
	}
}
