/*
 * Opens the quote list and checks its first title with four rows shown. It then taps the second
 * quote and checks that the text screen loads that quote's HTML through loadDataWithBaseURL.
 */
package com.evrorex.tp005.quote;

import static com.evrorex.tp005.ListSteps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.AdapterView;

import com.evrorex.tp005.Site;
import com.evrorex.tp005.other.WebViewTXTActivty;
import com.qualevik.templte.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuoteListTest {
	@Rule
	public final Site site = new Site();

	@Test
	public void aQuoteOpensItsText() {
		QuoteList list = open(QuoteList.class);
		AdapterView<?> rows = rows(list, R.id.list_lv, 4);
		assertEquals("螺纹钢 HRB400 今日报价", text(rows, 0, R.id.row_title));
		// tap returns the screen that opened, cast here to the text screen.
		WebViewTXTActivty text = (WebViewTXTActivty) tap(list, rows, 1);
		// Content is read from the WebView shadow's last loadDataWithBaseURL call, so a page
		// loaded by URL would fail this check.
		assertEquals("<p>螺纹钢 HRB400 今日报价：3850.00 元/吨（上海钢材市场）</p>",
				shadowOf((WebView) text.findViewById(R.id.web_act)).getLastLoadDataWithBaseURL().data);
	}
}
