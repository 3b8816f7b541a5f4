/*
 * Checks the goods search screen. An empty keyword is refused with a toast, and a keyword search
 * fills the result list, whose third row opens a detail screen showing that goods' title. The
 * helpers open, rows, tap and shownTitle come from ListSteps.
 */
package com.evrorex.tp005.other;

import static com.evrorex.tp005.ListSteps.*;
import static org.junit.Assert.assertEquals;

import android.widget.AdapterView;
import android.widget.EditText;

import com.evrorex.tp005.Site;
import com.qualevik.templte.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SerchFylistTest {
	@Rule
	public final Site site = new Site();

	@Test
	public void refusesAnEmptyKeywordAndAFoundGoodOpensItsDetail() {
		SerchFylist search = open(SerchFylist.class);
		search.findViewById(R.id.search_btn).performClick();
		// The toast is read right after the click with no wait, so the empty-keyword check has to
		// answer at once.
		assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
		((EditText) search.findViewById(R.id.search_kw)).setText("茶");
		search.findViewById(R.id.search_btn).performClick();
		AdapterView<?> rows = rows(search, R.id.list_lv, 2);
		assertEquals("洞庭碧螺春茶 200g", shownTitle(tap(search, rows, 2)));
	}
}
