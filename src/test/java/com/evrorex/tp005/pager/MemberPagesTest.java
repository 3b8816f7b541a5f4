/*
 * Checks the three member-centre page variants hosted by a MainActivity: where their rows lead
 * when signed out and signed in, and that the member tab shows the member after a sign-in
 * elsewhere. Each test builds the pages, uses settle to wait for content that loads
 * asynchronously, then clicks views and uses opened to check the next started screen and one
 * extra. The signed-in state comes from Pages.signIn, which signs in with the demo account on the
 * Login screen, so the expected name and figures are that account's.
 */
package com.evrorex.tp005.pager;

import static com.evrorex.tp005.pager.Pages.opened;
import static com.evrorex.tp005.pager.Pages.settle;
import static com.evrorex.tp005.pager.Pages.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.evrorex.tp005.Personal_Center.account.AccountControl;
import com.evrorex.tp005.Personal_Center.mymessage.MineMessage;
import com.evrorex.tp005.Personal_Center.order.MyOrder;
import com.evrorex.tp005.Site;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.other.Login;
import com.evrorex.tp005.shoppingcart.ShoppingCart;
import com.qualevik.templte.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The member pages Index_p1..3, built on the MainActivity and shown as the fifth tab. */
@RunWith(RobolectricTestRunner.class)
public class MemberPagesTest {
	@Rule
	public final Site site = new Site();

	/**
	 * Each page loads as tab index 4, the fifth tab. The array order matters: index 0 is Index_p1
	 * and index 1 is Index_p2, and the last test relies on that.
	 */
	private static BasePager[] pages(MainActivity main) {
		BasePager[] pages = {new Index_p1(main), new Index_p2(main), new Index_p3(main)};
		for (BasePager page : pages) {
			page.inData(4);
		}
		return pages;
	}

	@Test
	public void signedOutTheRowsOpenSignInButTheCartOpens() {
		MainActivity main = Pages.main();
		for (BasePager page : pages(main)) {
			View root = page.getRootView();
			// A click listener on this ad means the page's replies have arrived; settle also idles
			// the looper about 300 ms so that later replies do not land between the clicks.
			settle(() -> root.findViewById(R.id.guanggaowei).hasOnClickListeners());
			root.findViewById(R.id.center_order).performClick();
			// A null key makes opened check only the screen class. Signed out, the order row leads
			// to Login rather than to the orders.
			opened(main, Login.class, null, null);
			root.findViewById(R.id.center_wdmsg).performClick();
			opened(main, Login.class, null, null);
			// The cart opens even when nobody is signed in.
			root.findViewById(R.id.center_cart_tv).performClick();
			opened(main, ShoppingCart.class, null, null);
		}
	}

	@Test
	public void theMemberTabShowsTheMemberOnReturnFromSigningIn() {
		// A full controller is needed so the activity can later be paused, stopped and restarted;
		// Pages.main() gives only the activity.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		main.findViewById(R.id.anniu5).performClick();
		settle(() -> main.findViewById(R.id.ll_flag).getVisibility() == View.VISIBLE);
		main.findViewById(R.id.center_order).performClick();
		opened(main, Login.class, null, null);
		// Sign-in happens in its own Login activity, so the member tab does not see it until main
		// comes back to the front.
		Pages.signIn();
		// This replays a return from another screen. The name check below tests that the tab
		// reloads the member on that return.
		controller.pause().stop().restart().resume();
		settle(() -> text(main.findViewById(R.id.viewpager), R.id.center_name_tv).equals("demo"));
	}

	@Test
	public void signedInTheyShowTheMemberAndOpenTheirScreens() {
		MainActivity main = Pages.main();
		// Sign in before the pages are built, so they load member data from the start.
		Pages.signIn();
		BasePager[] pages = pages(main);
		for (BasePager page : pages) {
			View root = page.getRootView();
			settle(() -> text(root, R.id.center_name_tv).equals("demo"));
			assertEquals("500.00", text(root, R.id.center_price_tv));
			assertEquals("1", text(root, R.id.center_num_dfk));
			assertEquals("2", text(root, R.id.center_num_dpj));
			// This mark is GONE when signed in; signed out, the tab shows it as VISIBLE.
			assertEquals(View.GONE, root.findViewById(R.id.ll_flag).getVisibility());
			root.findViewById(R.id.center_dpj).performClick();
			// opened compares with equals on the boxed extra, so the Integer 3 here has to match
			// an int extra. The account screen's flag below is the String "1".
			opened(main, MyOrder.class, "flag", 3);
			root.findViewById(R.id.center_zxly).performClick();
			opened(main, MineMessage.class, "flag", 3);
		}
		// These checks run on Index_p1 and Index_p2 only.
		assertEquals("3", text(pages[0].getRootView(), R.id.center_num_dfh));
		pages[0].getRootView().findViewById(R.id.center_account_ll).performClick();
		opened(main, AccountControl.class, "flag", "1");
		pages[1].getRootView().findViewById(R.id.center_head).performClick();
		opened(main, AccountControl.class, "flag", "1");
	}
}
