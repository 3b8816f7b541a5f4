package com.evrorex.tp005.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrorex.tp005.Article.ArticleList;
import com.evrorex.tp005.Article.CompanyShow;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.Site;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.brand.BrandList;
import com.evrorex.tp005.buy.BuyList;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.enterprise.EnterpriseList;
import com.evrorex.tp005.exhibit.ExhibitList;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.info.InfoList;
import com.evrorex.tp005.job.JobList;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.quote.QuoteList;
import com.evrorex.tp005.sell.SellList;
import com.qualevik.templte.R;
import com.zxing.zxingdemoforlm.CaptureActivity;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;
import java.util.function.Function;

/**
 * Shared steps of the home templates Index1_1 … Index1_10: a page built with a MainActivity as its
 * context against the stand-in, its sections read through their adapters, taps followed to the
 * screen they open.
 */
public abstract class PageTestsC extends PageTests {
	/** The screen each menu column opens, by the column's mid. */
	private static final Class<?>[] MODULES = new Class<?>[23];
	static {
		Class<?>[] screens = {Home.class, Center_Index.class, EnterpriseList.class, SellList.class, BuyList.class,
				QuoteList.class, ExhibitList.class, JobList.class, BrandList.class, Mall.class, Category.class,
				ArticleList.class, InfoList.class};
		int[] mids = {0, 2, 4, 5, 6, 7, 8, 9, 13, 16, 19, 21, 22};
		for (int i = 0; i < mids.length; i++) {
			MODULES[mids[i]] = screens[i];
		}
	}

	/** Builds the page, shows it (inData) and waits for the carousel and the given lists. */
	protected void open(Function<MainActivity, BasePager> make, int... lists) {
		page = make.apply(main);
		page.inData(0);
		Site.await(() -> {
			for (int id : lists) {
				AdapterView<?> a = id == R.id.tools ? tools() : v(id);
				if (a.getAdapter() == null || a.getAdapter().getCount() == 0) {
					return false;
				}
			}
			return this.<LoopViewPager>v(R.id.pager).getAdapter().getCount() == 3;
		});
	}

	/** The menu. */
	protected AdapterView<?> tools() {
		return v(R.id.tools);
	}

	/** The text of view id in row pos of the list. */
	protected String text(int list, int pos, int id) {
		return text(rowView(list, pos).findViewById(id));
	}

	protected static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	/** The carousel's first picture and the given ads open their links. */
	protected void adsOpen(int... ads) {
		View first = (View) this.<LoopViewPager>v(R.id.pager).getAdapter().instantiateItem(new FrameLayout(main), 0);
		first.performClick();
		opens(shadowOf(main).getNextStartedActivity(), WebViewActivty.class, "data", "https://www.example.com/promo/2-1");
		for (int ad : ads) {
			Site.await(() -> v(ad).hasOnClickListeners());
			String pid = ad == R.id.guanggaowei ? "7" : "8";
			opens(tap(ad), WebViewActivty.class, "data", "https://www.example.com/promo/" + pid + "-1");
		}
	}

	/**
	 * Every menu column opens its module's screen (300 ms after the tap); 企业简介 and 关于我们 (when
	 * the template adds them) open CompanyShow on the site's pages.
	 */
	protected void menuOpensModules(boolean company) {
		AdapterView<?> tools = tools();
		int n = tools.getAdapter().getCount();
		assertEquals(company ? 15 : 13, n);
		if (company) {
			// the tiles open the site's pages once both replies are in
			Site.await(() -> ReflectionHelpers.getField(page, "comcateList") != null
					&& ReflectionHelpers.getField(page, "uscateList") != null);
		}
		for (int i = 0; i < n; i++) {
			TongYongBean column = (TongYongBean) tools.getAdapter().getItem(i);
			tools.performItemClick(null, i, i);
			if (column.mid >= 100) {
				companyShows(shadowOf(main).getNextStartedActivity(), column.mid == 100 ? "公司简介" : "联系我们");
				continue;
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
			Intent opened = shadowOf(main).getNextStartedActivity();
			opens(opened, MODULES[column.mid]);
			assertNotNull(main.getPackageManager().resolveActivity(opened, 0));
		}
		if (company) {
			assertEquals("企业简介", text(tools.getAdapter().getView(0, null, tools).findViewById(R.id.name)));
		}
	}

	@SuppressWarnings("unchecked")
	private void companyShows(Intent i, String first) {
		opens(i, CompanyShow.class);
		assertEquals(0, i.getIntExtra("id", -1));
		List<CateListBean> pages = (List<CateListBean>) i.getSerializableExtra("data");
		assertTrue(pages.get(0).flag);
		Activity shown = Robolectric.buildActivity(CompanyShow.class, i).setup().get();
		assertEquals(first, text(shown.findViewById(R.id.title)));
	}

	/** The member centre, scan and search buttons of the top bar. */
	protected void topBar() {
		opens(tap(R.id.imgv), Center_Index.class);
		v(R.id.shoucang).performClick();
		ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
		opens(scan.intent, CaptureActivity.class);
		assertEquals(0, scan.requestCode);
		opens(tap(R.id.search), SerchFylist.class);
	}
}
