/*
 * Starts the three web view screens with the same data and title extras and checks what reaches
 * their WebView. The link viewer loads data as a URL, while the two HTML viewers pass it to
 * loadDataWithBaseURL. No Site rule is used; Robolectric's WebView shadow records the URL or data
 * it was given, and the assertions read that record back.
 */
package com.evrorex.tp005.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.evrorex.tp005.Personal_Center.CompanyProfile.WebViewAct;
import com.qualevik.templte.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewScreensTest {

	private static Intent intent(Class<?> screen, String data, String title) {
		// Builds an explicit intent carrying the data and title extras. A null title is put as a
		// null extra, as WebViewAct receives it below.
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("data", data).putExtra("title", title);
	}

	@Test
	public void linkViewerShowsTitleAndLoadsTheLink() {
		WebViewActivty activity = Robolectric.buildActivity(WebViewActivty.class,
				intent(WebViewActivty.class, "http://127.0.0.1:18080/page", "公司简介")).setup().get();
		assertEquals("公司简介", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		WebView web = activity.findViewById(R.id.web_act);
		assertEquals("http://127.0.0.1:18080/page", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void htmlViewersShowTheGivenHtml() {
		WebViewTXTActivty txt = Robolectric.buildActivity(WebViewTXTActivty.class,
				intent(WebViewTXTActivty.class, "<p>正文</p>", "标题")).setup().get();
		assertEquals("<p>正文</p>", shadowOf((WebView) txt.findViewById(R.id.web_act)).getLastLoadDataWithBaseURL().data);
		assertEquals("标题", ((TextView) txt.findViewById(R.id.title)).getText().toString());

		WebViewAct act = Robolectric.buildActivity(WebViewAct.class,
				intent(WebViewAct.class, "<b>简介</b>", null)).setup().get();
		// WebViewAct gets no title, so only the HTML handed to its WebView is checked.
		assertEquals("<b>简介</b>", shadowOf((WebView) act.findViewById(R.id.web_act)).getLastLoadDataWithBaseURL().data);
	}
}
