/*
 * Tests the enterprise list, whose @Before opens the screen and expects its first 10 rows. The
 * rows and more helpers wrap ListSteps with refresh_lv as both the list and the load-more control.
 * Tests cover paging to the end, refresh, row taps, the like counter and the search button.
 */
package com.evrorex.tp005.enterprise;

import static com.evrorex.tp005.ListSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AdapterView;
import android.widget.TextView;

import com.evrorex.tp005.ListSteps;
import com.evrorex.tp005.Site;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.qualevik.templte.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EnterpriseListTest {
	@Rule
	public final Site site = new Site();
	private EnterpriseList screen;
	private AdapterView<?> list;

	@Before
	public void open() {
		screen = ListSteps.open(EnterpriseList.class);
		list = rows(10);
	}

	private AdapterView<?> rows(int n) {
		return ListSteps.rows(screen, R.id.refresh_lv, n);
	}

	/**
	 * Loads the next page, then expects the given total row count, not the number added.
	 */
	private void more(int rows) {
		ListSteps.more(screen, R.id.refresh_lv);
		rows(rows);
	}

	@Test
	public void showsPageOneLoadsTheNextAndRefreshesFromPageOne() {
		assertEquals("宏达机械制造有限公司", texts(list, R.id.store_name).get(0));
		assertEquals("广东 广州|广州市天河区科技路18号", texts(list, R.id.address).get(0));
		more(12);
		// A third load finds nothing more and shows the 抱歉，暂无相关数据 toast instead of adding rows.
		ListSteps.more(screen, R.id.refresh_lv);
		Site.await(() -> "抱歉，暂无相关数据".equals(ShadowToast.getTextOfLatestToast()));
		// After the empty page the pull still resets to 10, and load-more again reaches 12.
		ListSteps.pull(screen, R.id.refresh_lv);
		rows(10);
		more(12);
	}

	@Test
	public void rowOpensTheStoreAndTheBannerRowDoesNothing() {
		// Position 1 must start no activity, while position 3 opens that store's screen.
		list.performItemClick(null, 1, 1);
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals("星辰电子科技有限公司", ListSteps.shownTitle(ListSteps.tap(screen, list, 3)));
	}

	@Test
	public void likeCountsOnceOnThisDevice() {
		TextView like = ListSteps.adapter(list).getView(0, null, list).findViewById(R.id.storeatt_item_dianzan_tv);
		assertEquals("56", like.getText().toString());
		like.performClick();
		assertEquals("57", like.getText().toString());
		// The count rises from 56 to 57 at once, but a second tap is refused only after the
		// dianzan preference holds 1 under 2001dianzan/dp, so the test waits for that first.
		Site.await(() -> new SharedPrefUtil(screen, "dianzan").getString("2001dianzan/dp", "").equals("1"));
		like.performClick();
		assertEquals("您已经赞过", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchButtonOpensTheSearchScreen() {
		screen.findViewById(R.id.btn_left).performClick();
		assertEquals(SerchFylist.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
