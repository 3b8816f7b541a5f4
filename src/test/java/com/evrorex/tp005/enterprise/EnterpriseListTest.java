package com.evrorex.tp005.enterprise;

import static com.evrorex.tp005.ListScreens.rows;
import static com.evrorex.tp005.ListScreens.tap;
import static com.evrorex.tp005.ListScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.evrorex.tp005.ListScreens;
import com.evrorex.tp005.Site;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.utils.SharedPrefUtil;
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
public class EnterpriseListTest {
	@Rule
	public final Site site = new Site();
	private EnterpriseList screen;
	private RefreshListView list;

	@Before
	public void open() {
		screen = Robolectric.buildActivity(EnterpriseList.class).setup().get();
		list = screen.findViewById(R.id.refresh_lv);
		Site.await(() -> rows(list) == 10);
	}

	private void more(int rows) {
		list.getFooterView().performClick();
		Site.await(() -> rows(list) == rows);
	}

	@Test
	public void showsPageOneLoadsTheNextAndRefreshesFromPageOne() {
		assertEquals("宏达机械制造有限公司", texts(list, R.id.store_name).get(0));
		assertEquals("广东 广州|广州市天河区科技路18号", texts(list, R.id.address).get(0));
		more(12);
		list.getFooterView().performClick();
		Site.await(() -> "抱歉，暂无相关数据".equals(ShadowToast.getTextOfLatestToast()));
		ListScreens.pull(list);
		Site.await(() -> rows(list) == 10 && !list.isRefreshing());
		more(12);
	}

	@Test
	public void rowOpensTheStoreAndTheBannerRowDoesNothing() {
		tap(list, 1);
		assertNull(shadowOf(screen).getNextStartedActivity());
		tap(list, 3);
		assertTrue(ListScreens.detail(screen, EnterpriseShow.class).startsWith("星辰电子科技有限公司\n"));
	}

	@Test
	public void likeCountsOnceOnThisDevice() {
		TextView like = list.getAdapter().getView(2, null, list).findViewById(R.id.storeatt_item_dianzan_tv);
		assertEquals("56", like.getText().toString());
		like.performClick();
		assertEquals("57", like.getText().toString());
		Site.await(() -> new SharedPrefUtil(screen, "dianzan").getString("2001dianzan/dp", "").equals("1"));
		like.performClick();
		assertEquals("您已经赞过", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchButtonOpensTheSearchScreen() {
		screen.findViewById(R.id.btn_left).performClick();
		ListScreens.next(screen, SerchFylist.class);
	}
}
