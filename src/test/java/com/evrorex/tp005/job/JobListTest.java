package com.evrorex.tp005.job;

import static com.evrorex.tp005.ListScreens.rows;
import static com.evrorex.tp005.ListScreens.tap;
import static com.evrorex.tp005.ListScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.evrorex.tp005.ListScreens;
import com.evrorex.tp005.Site;
import com.evrorex.tp005.view.RefreshListView;
import com.qualevik.templte.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JobListTest {
	@Rule
	public final Site site = new Site();
	private JobList screen;
	private RefreshListView refresh;
	private ListView list;

	@Before
	public void open() {
		screen = Robolectric.buildActivity(JobList.class).setup().get();
		refresh = screen.findViewById(R.id.refresh_lv);
		list = screen.findViewById(R.id.defult2list);
		Site.await(() -> rows(list) == 10);
	}

	/** Picks the option at the index of each grid (id, index pairs) in the filter popup and confirms. */
	private void filter(int... picks) {
		View popup = ListScreens.popup(screen.findViewById(R.id.btn_left), picks[0]);
		for (int i = 0; i < picks.length; i += 2) {
			tap(popup.findViewById(picks[i]), picks[i + 1]);
		}
		popup.findViewById(R.id.yes).performClick();
	}

	@Test
	public void showsPageOneLoadsTheNextAndRefreshes() {
		assertEquals("Java开发工程师", texts(list, R.id.title).get(0));
		assertEquals("15000-25000/月", texts(list, R.id.money).get(0));
		refresh.getFooterView().performClick();
		Site.await(() -> rows(list) == 12);
		ListScreens.pull(refresh);
		assertTrue(refresh.isRefreshing());
		Site.await(() -> rows(list) == 10 && !refresh.isRefreshing());
	}

	@Test
	public void popupFiltersByTypeAndCategoryFromPageOne() {
		refresh.getFooterView().performClick();
		Site.await(() -> rows(list) == 12);
		filter(R.id.worktype, 0); // 全职: 11 jobs, paged again from page 1
		Site.await(() -> rows(list) == 10);
		refresh.getFooterView().performClick();
		Site.await(() -> rows(list) == 11);
		assertFalse(texts(list, R.id.title).contains("电商客服（兼职）"));
		filter(R.id.fenlei, 1); // 技术类
		Site.await(() -> rows(list) == 4);
		for (String title : texts(list, R.id.title)) {
			assertTrue(title, title.endsWith("工程师"));
		}
	}

	@Test
	public void keywordSearchDropsThePopupFiltersAndEmptiesTheListWhenNothingMatches() {
		filter(R.id.worktype, 1); // 兼职
		Site.await(() -> rows(list) == 1);
		EditText search = screen.findViewById(R.id.rc_search);
		search.setText("工程师");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Site.await(() -> rows(list) == 4);
		search.setText("飞行员");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Site.await(() -> "抱歉，暂无相关数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, rows(list));
	}

	@Test
	public void rowOpensTheJob() {
		tap(list, 3);
		String shown = ListScreens.detail(screen, JobShow.class);
		assertEquals(texts(list, R.id.title).get(3), shown.split("\n")[0]);
		assertTrue(shown, shown.contains("最低薪资：0"));
	}
}
