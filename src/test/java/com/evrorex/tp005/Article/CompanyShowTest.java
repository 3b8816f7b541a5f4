/*
 * Opens the company pages screen with two pages and an "id" extra in its intent, then checks the
 * shown title, the HTML loaded into the WebView and the tab highlight as tabs are tapped.
 */
package com.evrorex.tp005.Article;

import static com.evrorex.tp005.ListSteps.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evrorex.tp005.domain.CateListBean;
import com.qualevik.templte.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CompanyShowTest {

	@Test
	public void showsTheGivenEntryAndATappedTabsEntry() {
		ArrayList<CateListBean> data = new ArrayList<>();
		for (String[] page : new String[][] {{"公司简介", "<p>简介</p>"}, {"联系我们", "<p><img src=\"t.png\"/>电话</p>"}}) {
			CateListBean bean = new CateListBean();
			bean.title = page[0];
			bean.content = page[1];
			data.add(bean);
		}
		// Entry 0 is flagged while id is 1, and the screen shows entry 1, so here the id extra,
		// not the flag, chooses the first page shown.
		data.get(0).flag = true;
		CompanyShow show = open(CompanyShow.class, new Intent(RuntimeEnvironment.getApplication(), CompanyShow.class)
				.putExtra("id", 1).putExtra("data", data));
		TextView title = show.findViewById(R.id.title);
		WebView web = show.findViewById(R.id.webview);
		assertEquals("联系我们", title.getText().toString());
		// The loaded HTML has width=100% inserted into the img tag; the first page, which has no
		// img, loads unchanged.
		assertEquals("<p><img width=100% src=\"t.png\"/>电话</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);

		AdapterView<?> tabs = show.findViewById(R.id.toolsview);
		tabs.performItemClick(null, 1, 1);
		// After tapping tab 1, only that tab's background view is visible.
		assertEquals(View.VISIBLE, tabs.getAdapter().getView(1, null, tabs).findViewById(R.id.view_bg).getVisibility());
		assertEquals(View.INVISIBLE, tabs.getAdapter().getView(0, null, tabs).findViewById(R.id.view_bg).getVisibility());
		tabs.performItemClick(null, 0, 0);
		assertEquals("公司简介", title.getText().toString());
		assertEquals("<p>简介</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
	}
}
