/*
 * Exercises the purchase-request list: paging and refresh, the filter popup opened by btn_left,
 * and the category tabs, checking how popup picks and a tab's category combine.
 */
package com.evrorex.tp005.buy;

import static com.evrorex.tp005.ListSteps.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.evrorex.tp005.Site;
import com.qualevik.templte.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class BuyListTest {
	@Rule
	public final Site site = new Site();

	@Test
	public void pagesRefreshesAndAfterAFilterPagesFromPageTwo() {
		BuyList list = open(BuyList.class);
		AdapterView<?> rows = rows(list, R.id.defult2list, 10);
		assertEquals("求购Q235热轧钢板 100吨", text(rows, 0, R.id.title));
		more(list, R.id.refresh_lv);
		rows(list, R.id.defult2list, 11);
		pull(list, R.id.refresh_lv);
		assertEquals(10, count(rows));
		more(list, R.id.refresh_lv);
		rows(list, R.id.defult2list, 11);
		// Confirming the popup with no picks reloads from page one (10 rows), and the next
		// load-more must ask for page two again to reach 11.
		list.findViewById(R.id.btn_left).performClick();
		popup().findViewById(R.id.yes).performClick();
		rows(list, R.id.defult2list, 10);
		more(list, R.id.refresh_lv);
		rows = rows(list, R.id.defult2list, 11);
		assertEquals("求购镀锌钢管", shownTitle(tap(list, rows, 10)));
	}

	/** Opens the list and taps the 食品饮料 tab, which shows its 4 rows. */
	private static BuyList openOnTheFoodTab() {
		BuyList list = open(BuyList.class);
		rows(list, R.id.defult2list, 10);
		AdapterView<?> tabs = list.findViewById(R.id.tools_view2);
		// The tabs fill in after a reply, so the click waits for all 4 before tapping position 3.
		Site.await(() -> count(tabs) == 4);
		tabs.performItemClick(null, 3, 3); // 食品饮料
		rows(list, R.id.defult2list, 4);
		return list;
	}

	@Test
	public void filtersByCategoryAreaTypeAndKeyword() {
		BuyList list = openOnTheFoodTab();
		list.findViewById(R.id.btn_left).performClick();
		View popup = popup();
		// Picking 全部 drops the tab's category, so area and type widen the 4 food rows to 5.
		pick(popup.findViewById(R.id.fenlei), 0); // 全部
		pick(popup.findViewById(R.id.shenfen), 3); // 浙江
		pick(popup.findViewById(R.id.leixing), 1); // 紧急求购
		popup.findViewById(R.id.yes).performClick();
		rows(list, R.id.defult2list, 5);

		list.findViewById(R.id.btn_left).performClick();
		((EditText) popup().findViewById(R.id.edit)).setText("白茶");
		popup().findViewById(R.id.yes).performClick();
		assertEquals("求购安吉白茶", text(rows(list, R.id.defult2list, 1), 0, R.id.title));
	}

	@Test
	public void aTabsCategoryStaysWhenThePopupPicksAnArea() {
		BuyList list = openOnTheFoodTab();
		list.findViewById(R.id.btn_left).performClick();
		pick(popup().findViewById(R.id.shenfen), 3); // 浙江
		popup().findViewById(R.id.yes).performClick();
		// Picking only an area keeps the tab's category: 4 food rows narrow to the 2 in 浙江,
		// compared as a set so order does not matter.
		AdapterView<?> rows = rows(list, R.id.defult2list, 2);
		assertEquals(new HashSet<>(Arrays.asList("求购安吉白茶", "求购葡萄酒礼盒")), new HashSet<>(texts(rows, R.id.title)));
	}
}
