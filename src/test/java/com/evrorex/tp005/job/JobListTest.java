/*
 * Tests the job list: paging and refresh, the filter popup's type and category grids with its
 * reset, the search box and opening a row. @Before opens the screen and expects 10 rows; filter
 * opens the popup, picks in each named grid and confirms.
 */
package com.evrorex.tp005.job;

import static com.evrorex.tp005.ListSteps.pick;
import static com.evrorex.tp005.ListSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.evrorex.tp005.ListSteps;
import com.evrorex.tp005.Site;
import com.qualevik.templte.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JobListTest {
	@Rule
	public final Site site = new Site();
	private JobList screen;
	private AdapterView<?> list;

	@Before
	public void open() {
		screen = ListSteps.open(JobList.class);
		list = rows(10);
	}

	private AdapterView<?> rows(int n) {
		return ListSteps.rows(screen, R.id.defult2list, n);
	}

	private void more(int rows) {
		ListSteps.more(screen, R.id.refresh_lv);
		rows(rows);
	}

	/** Picks the option at the index of each grid (id, index pairs) in the filter popup and confirms. */
	private void filter(int... picks) {
		View popup = ListSteps.popup(screen.findViewById(R.id.btn_left), picks[0]);
		for (int i = 0; i < picks.length; i += 2) {
			pick(popup.findViewById(picks[i]), picks[i + 1]);
		}
		popup.findViewById(R.id.yes).performClick();
	}

	@Test
	public void showsPageOneLoadsTheNextAndRefreshes() {
		assertEquals("Java开发工程师", texts(list, R.id.title).get(0));
		assertEquals("15000-25000/月", texts(list, R.id.money).get(0));
		more(12);
		ListSteps.pull(screen, R.id.refresh_lv);
		rows(10);
	}

	@Test
	public void popupFiltersByTypeAndCategoryFromPageOne() {
		more(12);
		filter(R.id.worktype, 0); // 全职: 11 jobs, paged again from page 1
		// The type filter reloads from page one, so 12 rows drop to 10 and more reaches the 11th.
		rows(10);
		more(11);
		assertFalse(texts(list, R.id.title).contains("电商客服（兼职）"));
		filter(R.id.fenlei, 1); // 技术类
		// The 技术类 category leaves 4 rows, each title ending in 工程师.
		rows(4);
		for (String title : texts(list, R.id.title)) {
			assertTrue(title, title.endsWith("工程师"));
		}
	}

	@Test
	public void resetInThePopupDropsAPickedCategory() {
		filter(R.id.fenlei, 1); // 技术类
		rows(4);
		View popup = ListSteps.popup(screen.findViewById(R.id.btn_left), R.id.fenlei);
		// chongzhi clears the picked category, so confirming brings back the full first page of
		// 10.
		popup.findViewById(R.id.chongzhi).performClick();
		popup.findViewById(R.id.yes).performClick();
		rows(10);
	}

	@Test
	public void keywordSearchDropsThePopupFiltersAndEmptiesTheListWhenNothingMatches() {
		filter(R.id.worktype, 1); // 兼职
		rows(1);
		EditText search = screen.findViewById(R.id.rc_search);
		search.setText("工程师");
		// The search runs through onEditorAction with IME_ACTION_SEARCH; 工程师 returns 4 rows though
		// the 兼职 filter had left 1.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		rows(4);
		search.setText("飞行员");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Site.await(() -> "抱歉，暂无相关数据".equals(ShadowToast.getTextOfLatestToast()));
		// With no match the list must be emptied to 0 rows, not left showing the previous results.
		assertEquals(0, ListSteps.count(list));
	}

	@Test
	public void rowOpensTheJob() {
		String title = texts(list, R.id.title).get(3);
		Activity show = ListSteps.tap(screen, list, 3);
		assertEquals(title, ListSteps.shownTitle(show));
		// The detail screen shows the job's minimum pay among its fields, here 0.
		assertTrue(((TextView) show.findViewById(R.id.show_fields)).getText().toString().contains("最低薪资：0"));
	}
}
