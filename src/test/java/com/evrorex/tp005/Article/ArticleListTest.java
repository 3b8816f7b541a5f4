/*
 * Robolectric tests that drive the article list through the ListSteps helpers with the Site rule
 * applied: paging, pull-to-refresh, opening an article, column tabs and the popup filter.
 */
package com.evrorex.tp005.Article;

import static com.evrorex.tp005.ListSteps.*;
import static org.junit.Assert.assertEquals;

import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.evrorex.tp005.Site;
import com.qualevik.templte.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArticleListTest {
	@Rule
	public final Site site = new Site();

	@Test
	public void pagesRefreshesAndOpensAnArticle() {
		ArticleList list = open(ArticleList.class);
		AdapterView<?> rows = rows(list, R.id.defult2list, 10);
		assertEquals("一季度行业运行情况分析", text(rows, 0, R.id.title));
		// The footer click appends the second page, so the same list grows from 10 to 20 rows; the
		// pull then reloads only the first page.
		more(list, R.id.refresh_lv);
		rows(list, R.id.defult2list, 20);
		pull(list, R.id.refresh_lv);
		assertEquals(10, count(rows));
		assertEquals("一季度行业运行情况分析", shownTitle(tap(list, rows, 0)));
	}

	@Test
	public void tabAndPopupFilterAndTheKeywordHoldsOnTheNextPage() {
		ArticleList list = open(ArticleList.class);
		rows(list, R.id.defult2list, 10);
		AdapterView<?> tabs = list.findViewById(R.id.tools_view2);
		// The tabs fill in after the screen starts, so the click waits until all five are there.
		Site.await(() -> count(tabs) == 5);
		tabs.performItemClick(null, 1, 1); // 行业资讯 and its sub-columns
		rows(list, R.id.defult2list, 8);

		list.findViewById(R.id.btn_left).performClick();
		((EditText) popup().findViewById(R.id.edit)).setText("企业");
		((GridView) popup().findViewById(R.id.fenlei)).performItemClick(null, 0, 0); // 全部
		popup().findViewById(R.id.yes).performClick();
		AdapterView<?> rows = rows(list, R.id.defult2list, 10);
		// With the keyword kept, the next page brings nothing; the wait ends on a toast or a
		// changed count, and the asserts expect the count unchanged and the no-data toast.
		more(list, R.id.refresh_lv);
		Site.await(() -> ShadowToast.getTextOfLatestToast() != null || count(rows) != 10);
		assertEquals(10, count(rows));
		assertEquals("抱歉，暂无相关数据", ShadowToast.getTextOfLatestToast());
	}
}
