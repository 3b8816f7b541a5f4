/*
 * Checks the default template's tab bar and the scan buttons. The first test clicks each of the
 * five bottom buttons in turn and checks the pager index and the checked button; it uses settle to
 * wait for what the category and member pages load. scan checks that a button starts
 * CaptureActivity for a result with request code 0. scanOpens then passes a link back as the
 * scanner's result and checks that the host opens it in WebViewActivty. Pages hosted by
 * MainActivity deliver the result to main; standalone screens receive it themselves.
 */
package com.evrorex.tp005.pager;

import static com.evrorex.tp005.ListSteps.open;
import static com.evrorex.tp005.pager.Pages.settle;
import static com.evrorex.tp005.pager.Pages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.evrorex.tp005.Site;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.other.WebViewActivty;
import com.qualevik.templte.R;
import com.zxing.zxingdemoforlm.CaptureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The default template's five tabs, and the scan buttons of the pages and screens. */
@RunWith(RobolectricTestRunner.class)
public class TabPagesTest {
	@Rule
	public final Site site = new Site();

	@Test
	public void bottomButtonsSwitchThePagesAndEachLoads() {
		MainActivity main = Pages.main();
		ViewPager pager = main.findViewById(R.id.viewpager);
		int[] buttons = {R.id.anniu1, R.id.anniu2, R.id.anniu3, R.id.anniu4, R.id.anniu5};
		// This is the same view as pager; searching it finds ll_flag in whichever child page holds
		// it.
		View pages = main.findViewById(R.id.viewpager);
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			// Button i selects page i, so anniu1 gives 0 and anniu5 gives 4.
			assertEquals(i, pager.getCurrentItem());
			assertTrue(((RadioButton) main.findViewById(buttons[i])).isChecked());
			// Pager child 1 is taken to be the category page, which sets its search text to the
			// button's label.
			if (i == 1) {
				// the category page titles itself by its button
				settle(() -> text(pager.getChildAt(1), R.id.search).equals(main.getString(R.string.anniu2)));
			} else if (i == 4) {
				// the member page, signed out, shows its unverified mark
				settle(() -> pages.findViewById(R.id.ll_flag).getVisibility() == View.VISIBLE);
			}
		}
	}

	/** The scan button starts the scanner for result 0 from host. */
	private static Intent scan(View button, Activity host) {
		button.performClick();
		// Taking the started intent consumes it, so each scan call checks exactly one start.
		ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(0, started.requestCode);
		return started.intent;
	}

	/** The scanner started by host returns a link, which host opens in the web view. */
	private static void scanOpens(View button, Activity host) {
		// Feeds the link back as if the scanner had finished with RESULT_OK and a "result" extra,
		// matched to the intent that scan started.
		shadowOf(host).receiveResult(scan(button, host), Activity.RESULT_OK,
				new Intent().putExtra("result", "http://127.0.0.1:18080/a"));
		Pages.opened(host, WebViewActivty.class, "data", "http://127.0.0.1:18080/a");
	}

	@Test
	public void pagesScanIntoTheMainActivityWhichOpensTheLink() {
		MainActivity main = Pages.main();
		// Index_fl2 and Index_mall2 are checked only for starting the scanner; Index_mall3 is also
		// checked for opening the link through main.
		scan(new Index_fl2(main).getRootView().findViewById(R.id.shoucang), main);
		scan(new Index_mall2(main).getRootView().findViewById(R.id.imgv), main);
		scanOpens(new Index_mall3(main).getRootView().findViewById(R.id.imgv), main);
	}

	@Test
	public void screensScanThemselvesAndOpenTheLink() {
		// Category screens scan with shoucang and mall screens with imgv; each screen is its own
		// host, so the result goes back to it.
		for (Class<? extends Activity> type : java.util.Arrays.asList(Category.class, Category2.class, Category3.class)) {
			Activity screen = open(type);
			scanOpens(screen.findViewById(R.id.shoucang), screen);
		}
		for (Class<? extends Activity> type : java.util.Arrays.asList(Mall2.class, Mall3.class)) {
			Activity screen = open(type);
			scanOpens(screen.findViewById(R.id.imgv), screen);
		}
	}
}
