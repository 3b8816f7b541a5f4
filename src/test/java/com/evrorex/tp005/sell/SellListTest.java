/*
 * Tests the sell-offer list: paging with more, resetting through the filter popup,
 * pull-to-refresh, the category tabs, the popup's four pickers and keyword search. The expected
 * row counts follow the offers the server returns for each query.
 */
package com.evrorex.tp005.sell;

import static com.evrorex.tp005.ListSteps.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;

import com.evrorex.tp005.Site;
import com.qualevik.templte.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SellListTest {
	@Rule
	public final Site site = new Site();

	@Test
	public void pagesAfterAFilterFromPageTwoRefreshesAndOpensAnOffer() {
		SellList list = open(SellList.class);
		AdapterView<?> rows = rows(list, R.id.defult2list, 10);
		// Loading more raises the list from 10 rows to 11, so the second page adds one offer.
		more(list, R.id.refresh_lv);
		rows(list, R.id.defult2list, 11);
		// Confirming the filter popup from page two takes the list back to the first 10 rows.
		list.findViewById(R.id.btn_left).performClick();
		popup().findViewById(R.id.yes).performClick();
		rows(list, R.id.defult2list, 10);
		more(list, R.id.refresh_lv);
		rows(list, R.id.defult2list, 11);
		// A pull after paging also restores the first page of 10.
		pull(list, R.id.refresh_lv);
		assertEquals(10, count(rows));
		assertEquals("￥68000.00/台", text(rows, 0, R.id.money));
		assertEquals("数控车床 CK6150", shownTitle(tap(list, rows, 0)));
	}

	@Test
	public void filtersByCategoryAreaTypeBrandAndSearches() {
		SellList list = open(SellList.class);
		rows(list, R.id.defult2list, 10);
		AdapterView<?> tabs = list.findViewById(R.id.tools_view2);
		// Wait for the five tabs before tapping, or the item click would land on an empty list.
		Site.await(() -> count(tabs) == 5);
		// Tab 1 narrows the list to 4 offers.
		tabs.performItemClick(null, 1, 1); // 机械设备
		rows(list, R.id.defult2list, 4);

		list.findViewById(R.id.btn_left).performClick();
		View popup = popup();
		pick(popup.findViewById(R.id.fenlei), 2); // 电子元件
		pick(popup.findViewById(R.id.shenfen), 2); // 广东
		pick(popup.findViewById(R.id.leixing), 1); // 期货
		pick(popup.findViewById(R.id.brand), 2); // brandid 3
		popup.findViewById(R.id.yes).performClick();
		// The four popup choices together leave a single offer.
		assertEquals("贴片电容 0805 10uF", text(rows(list, R.id.defult2list, 1), 0, R.id.title));

		EditText search = list.findViewById(R.id.gy_search);
		search.setText("贴片");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The keyword search then shows two offers.
		rows(list, R.id.defult2list, 2);
	}
}
