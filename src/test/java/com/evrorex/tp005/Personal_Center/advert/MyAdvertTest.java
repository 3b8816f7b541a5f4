/*
 * Robolectric tests for the ad screen reached from the member centre after signing in as demo:
 * slots for sale, records under review and approved, and buying a slot through AdvertPay with a
 * duration, start date, title, picture and pay password. The ListViews here carry one header and
 * one footer, so counts take off two and rows are read one position in.
 */
package com.evrorex.tp005.Personal_Center.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.Site;
import com.evrorex.tp005.other.Login;
import com.qualevik.templte.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MyAdvertTest {
	@Rule
	public final Site site = new Site();

	/**
	 * Kept so the purchase test can pause and resume the centre afterwards and read the new
	 * balance.
	 */
	private ActivityController<Center_Index> center;

	/** Signs in as demo, opens the member centre and taps its ad row. */
	private ActivityController<MyAdvert> openFromCentre() {
		Login login = Robolectric.setupActivity(Login.class);
		((EditText) login.findViewById(R.id.login_name)).setText("demo");
		((EditText) login.findViewById(R.id.login_pwd)).setText("123456");
		login.findViewById(R.id.login_btn).performClick();
		Site.await(login::isFinishing);
		center = Robolectric.buildActivity(Center_Index.class).setup();
		center.get().findViewById(R.id.center_wdgg).performClick();
		ActivityController<MyAdvert> ads = Robolectric.buildActivity(MyAdvert.class,
				shadowOf(center.get()).getNextStartedActivity()).setup();
		// Waits for all three slots and at least one record before any test reads them.
		Site.await(() -> rows(ads.get(), R.id.ad_lv) == 3 && rows(ads.get(), R.id.jl_lv) > 0);
		return ads;
	}

	private static int rows(Activity a, int list) {
		ListView lv = a.findViewById(list);
		return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - 2; // header, footer
	}

	private static String text(Activity a, int list, int row, int id) {
		ListView lv = a.findViewById(list);
		return ((TextView) lv.getAdapter().getView(row + 1, null, lv).findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The data's end times fall on a UTC midnight, days ahead of today's: rounded days left. */
	private static String daysLeft(int days) {
		// Subtracts the part of the current UTC day already gone and rounds: for 95 days at 18:00
		// UTC, 95 - 0.75 = 94.25 gives "94天"; at 06:00, 94.75 gives "95天".
		return Math.round(days - (System.currentTimeMillis() / 1000 % 86400) / 86400.0) + "天";
	}

	private static View popup(int id) {
		PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Null when no popup exists or the latest one is no longer showing, so a wait for null
		// means the popup closed.
		return w == null || !w.isShowing() ? null : w.getContentView().findViewById(id);
	}

	/** Types the password into the pay popup and sends it; waits until the reply closed the popup. */
	private static void enterPassword(AdvertPay pay, String password) {
		// The pay button opens the password popup; IME_ACTION_DONE on its field sends the
		// password, and callers read the reply's toast once the popup has closed.
		pay.findViewById(R.id.pay_gm_iv).performClick();
		EditText edit = (EditText) popup(R.id.edit);
		edit.setText(password);
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		Site.await(() -> popup(R.id.edit) == null);
	}

	@Test
	public void showsSlotsForSaleAndTheRecordsUnderReviewAndApproved() {
		MyAdvert ads = openFromCentre().get();
		// The promotion button starts checked, and the records list opens on the one record under
		// review, with two approved.
		assertTrue(((RadioButton) ads.findViewById(R.id.rb_tg)).isChecked());
		assertEquals("首页轮播图", text(ads, R.id.ad_lv, 0, R.id.gg_name));
		assertEquals("640*280", text(ads, R.id.ad_lv, 0, R.id.gg_gg));
		assertEquals("200.00元", text(ads, R.id.ad_lv, 0, R.id.gg_price));
		assertEquals("1", text(ads, R.id.jl_sh_num_tv));
		assertEquals("2", text(ads, R.id.jl_tg_num_tv));
		assertEquals("数控机床展示", text(ads, R.id.jl_lv, 0, R.id.jl_name));
		assertEquals(daysLeft(95), text(ads, R.id.jl_lv, 0, R.id.jl_date_num));

		ads.findViewById(R.id.jl_tg_ll).performClick();
		Site.await(() -> rows(ads, R.id.jl_lv) == 2);
		assertEquals("演示公司新品推广", text(ads, R.id.jl_lv, 0, R.id.jl_name));
		assertEquals(daysLeft(3650), text(ads, R.id.jl_lv, 0, R.id.jl_date_num));
		assertEquals("0天", text(ads, R.id.jl_lv, 1, R.id.jl_date_num));
	}

	@Test
	public void buysASlotWithPictureAndPasswordThenTheRecordAppears() throws Exception {
		ActivityController<MyAdvert> ads = openFromCentre();
		ads.get().findViewById(R.id.jl_tg_ll).performClick(); // looking at the approved ones
		ListView slots = ads.get().findViewById(R.id.ad_lv);
		// Position 1 is the first slot, after the header.
		slots.performItemClick(null, 1, 1);
		// Paused while AdvertPay runs and resumed below, so the ad screen goes through a resume
		// before its records are read again.
		ads.pause();
		AdvertPay pay = Robolectric.buildActivity(AdvertPay.class,
				shadowOf(ads.get()).getNextStartedActivity()).setup().get();
		assertEquals("200.00元/月", text(pay, R.id.ad_price));

		// The click is repeated until the duration popup shows its grid, as the options may not be
		// ready on the first click.
		Site.await(() -> {
			pay.findViewById(R.id.pay_gmsc_ll).performClick();
			return popup(R.id.grid) != null;
		});
		((GridView) popup(R.id.grid)).performItemClick(null, 0, 0);
		// The first option is one month, so the total equals the monthly price of 200.00.
		assertEquals("1个月", text(pay, R.id.ad_gmsc));
		assertEquals("200.00", text(pay, R.id.pay_price_tv));
		pay.findViewById(R.id.ad_start).performClick();
		popup(R.id.done).performClick();
		((EditText) pay.findViewById(R.id.ad_title)).setText("夏季新品");

		String[] said = { "图片格式不正确", "图片上传成功" };
		for (int i = 0; i < 2; i++) { // 1600x800, then the 16:7 one
			pay.findViewById(R.id.ad_sc).performClick();
			popup(R.id.btn_album).performClick();
			ShadowActivity.IntentForResult pick = shadowOf(pay).getNextStartedActivityForResult();
			assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
			File png = File.createTempFile("advert", ".png");
			// i=0 gives 1600x800, a 2:1 picture, which is refused; i=1 gives 1600x700, which
			// uploads. The toast is reset first so the wait sees only this upload's answer.
			ImageIO.write(new BufferedImage(1600, 800 - 100 * i, BufferedImage.TYPE_INT_RGB), "png", png);
			ShadowToast.reset();
			shadowOf(pay).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
			Site.await(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals(said[i], ShadowToast.getTextOfLatestToast());
		}

		// A wrong password gets its toast and leaves the screen open; the right one finishes it.
		enterPassword(pay, "wrong");
		assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
		enterPassword(pay, "123456");
		Site.await(pay::isFinishing);

		ads.resume();
		// After the purchase the under-review count is 2 and the new record comes first, with the
		// start date picked in AdvertPay.
		Site.await(() -> text(ads.get(), R.id.jl_sh_num_tv).equals("2")
				&& text(ads.get(), R.id.jl_lv, 0, R.id.jl_name).equals("夏季新品"));
		assertEquals(2, rows(ads.get(), R.id.jl_lv));
		assertEquals(text(pay, R.id.ad_start), text(ads.get(), R.id.jl_lv, 0, R.id.jl_start_date));
		assertEquals(Color.parseColor("#464646"), ((TextView) ads.get().findViewById(R.id.jl_sh_tv)).getCurrentTextColor());
		// Resuming the centre reloads its balance, which drops from 500.00 by the 200.00 paid to
		// 300.00.
		center.pause().resume();
		Site.await(() -> !text(center.get(), R.id.center_price_tv).equals("500.00"));
		assertEquals("300.00", text(center.get(), R.id.center_price_tv));
	}
}
