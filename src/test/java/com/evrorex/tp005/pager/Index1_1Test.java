/*
 * Checks the Index1_1 home page in one PageTestsC test. It covers section sizes after open, two ad
 * slots, the ticker, the menu, each list's row taps, the fbgy button, the top bar and refresh of
 * defult2list.
 */
package com.evrorex.tp005.pager;

import static org.junit.Assert.assertEquals;

import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Personal_Center.publish.NewSellFabu;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.qualevik.templte.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Index1_1Test extends PageTestsC {

	@Test
	public void sectionsMenuRowsSearchScanAndRefresh() {
		open(Index1_1::new, R.id.tools, R.id.mall_cate, R.id.hot_goods1, R.id.hot_goods2, R.id.dp_tj, R.id.defult2list);
		assertEquals(2, count(R.id.mall_cate));
		assertEquals(4, count(R.id.hot_goods1));
		assertEquals("宏达机械制造有限公司", text(R.id.dp_tj, 0, R.id.store_name));
		assertEquals(5, count(R.id.defult2list));
		adsOpen(R.id.guanggaowei, R.id.guanggaowei2);
		opens(tap(R.id.lbtext), ArticleShow.class, "id", "1");
		menuOpensModules(false);
		opens(tapRow(R.id.hot_goods2, 0), MallShow.class, "id", "1");
		opens(tapRow(R.id.hot_goods1, 1), MallShow.class, "id", "2");
		opens(tapRow(R.id.mall_cate, 0), MallList.class, "id", "161");
		opens(tapRow(R.id.dp_tj, 2), EnterpriseShow.class, "id", "2003");
		// Article rows add an empty catid extra to the id, while the goods, mall and store rows
		// are checked on id alone.
		opens(tapRow(R.id.defult2list, 2), ArticleShow.class, "id", "9", "catid", "");
		// The fbgy button starts NewSellFabu with itemid -1.
		opens(tap(R.id.fbgy), NewSellFabu.class, "itemid", "-1");
		topBar();
		pullRefills(R.id.defult2list);
	}
}
