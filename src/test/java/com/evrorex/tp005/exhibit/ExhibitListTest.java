/*
 * Tests the exhibition list: first page and paging, the filter popup's area and date range, the
 * toolbar category grid and opening a row. @Before opens the screen and expects 10 rows; rows
 * reads defult2list while more acts on refresh_lv. pickDate sets the picker's wheels and returns
 * what the opener then shows.
 */
package com.evrorex.tp005.exhibit;

import static com.evrorex.tp005.ListSteps.pick;
import static com.evrorex.tp005.ListSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.byl.testdate.widget.WheelView;
import com.evrorex.tp005.ListSteps;
import com.evrorex.tp005.Site;
import com.qualevik.templte.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ExhibitListTest {
	@Rule
	public final Site site = new Site();
	private ExhibitList screen;
	private AdapterView<?> list;

	@Before
	public void open() {
		screen = ListSteps.open(ExhibitList.class);
		list = rows(10);
	}

	private AdapterView<?> rows(int n) {
		return ListSteps.rows(screen, R.id.defult2list, n);
	}

	private void more(int rows) {
		ListSteps.more(screen, R.id.refresh_lv);
		rows(rows);
	}

	@Test
	public void showsPageOneLoadsTheNextAndRefreshes() {
		assertEquals(Arrays.asList("华东五金机电博览会", "南京"), Arrays.asList(texts(list, R.id.title).get(0), texts(list, R.id.city).get(0)));
		more(12);
		ListSteps.pull(screen, R.id.refresh_lv);
		rows(10);
	}

	@Test
	public void popupAreaAndToolbarCategoryFilterFromPageOne() {
		more(12);
		// Confirming the popup unchanged after 12 rows must reload from page one: back to 10, and
		// more gives 12 again.
		ListSteps.popup(screen.findViewById(R.id.btn_left), R.id.shenfen).findViewById(R.id.yes).performClick();
		rows(10);
		more(12);
		View popup = ListSteps.popup(screen.findViewById(R.id.btn_left), R.id.shenfen);
		pick(popup.findViewById(R.id.shenfen), 4); // 江苏
		popup.findViewById(R.id.yes).performClick();
		// 江苏 leaves just the 南京 and 苏州 exhibitions, in that order.
		Site.await(() -> texts(list, R.id.city).equals(Arrays.asList("南京", "苏州")));
		// The toolbar category brings back 8 domestic rows and leaves out the overseas 亚洲消费电子展.
		pick(screen.findViewById(R.id.tools_view2), 1); // 国内展会, for every area
		rows(8);
		assertFalse(texts(list, R.id.title).contains("亚洲消费电子展"));
	}

	/** Picks the date on the wheels of the picker the view opens. */
	private static String pickDate(View opener, Calendar date) {
		opener.performClick();
		View picker = ListSteps.popup();
		WheelView year = picker.findViewById(R.id.year);
		// The year wheel starts at the current year, so its item is the year offset; month and day
		// wheels are zero-based, hence MONTH as it is and DATE minus 1 (the 2nd is day item 1).
		assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "年", year.getDisplayedValues()[0]);
		year.setCurrentItem(date.get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR));
		((WheelView) picker.findViewById(R.id.month)).setCurrentItem(date.get(Calendar.MONTH));
		((WheelView) picker.findViewById(R.id.day)).setCurrentItem(date.get(Calendar.DATE) - 1);
		picker.findViewById(R.id.set).performClick();
		// The opener shows year-month-day unpadded, with the month one-based, as the assertions
		// below expect.
		return ((TextView) opener).getText().toString();
	}

	@Test
	public void popupDatesKeepTheExhibitionsThatMeetTheRange() {
		Calendar from = Calendar.getInstance();
		from.add(Calendar.MONTH, 1);
		from.set(Calendar.DATE, 2);
		// The clone lets later changes to to leave from untouched; the range runs from the 2nd of
		// next month to the 1st six months on.
		Calendar to = (Calendar) from.clone();
		to.add(Calendar.MONTH, 6);
		to.set(Calendar.DATE, 1);
		View popup = ListSteps.popup(screen.findViewById(R.id.btn_left), R.id.shenfen);
		assertEquals(from.get(Calendar.YEAR) + "-" + (from.get(Calendar.MONTH) + 1) + "-2", pickDate(popup.findViewById(R.id.start), from));
		assertEquals(to.get(Calendar.YEAR) + "-" + (to.get(Calendar.MONTH) + 1) + "-1", pickDate(popup.findViewById(R.id.end), to));
		popup.findViewById(R.id.yes).performClick();
		// 亚洲消费电子展 runs 80 to 83 days on; 中国茶产业博览会 ended a month ago
		Site.await(() -> !texts(list, R.id.title).contains("中国茶产业博览会"));
		assertTrue(texts(list, R.id.title).contains("亚洲消费电子展"));
	}

	@Test
	public void rowOpensTheExhibition() {
		// The title is read before the tap so the detail screen can be matched to the row.
		String title = texts(list, R.id.title).get(2);
		Activity show = ListSteps.tap(screen, list, 2);
		assertEquals(title, ListSteps.shownTitle(show));
		assertTrue(((TextView) show.findViewById(R.id.show_fields)).getText().toString().contains("深圳会展中心"));
	}
}
