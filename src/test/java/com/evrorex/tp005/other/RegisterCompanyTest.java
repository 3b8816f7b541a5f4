/*
 * Walks the company registration form as a user reaches it from Login. It covers the code button
 * and its countdown, the company-type and mode pickers, the province and city wheel popup, the
 * password and code checks, and finally a sign-in with the new account. The pick helper builds
 * each picker from the intent the form started and runs it. It then hands the picker's result back
 * through callOnActivityResult, because Robolectric does not pass results between activities by
 * itself. Each step that waits on a reply is synchronised on a toast, a list count or a field the
 * reply sets.
 */
package com.evrorex.tp005.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evrorex.tp005.Site;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.qualevik.templte.R;

import java.time.Duration;

import kankan.wheel.widget.WheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RegisterCompanyTest {
	/**
	 * The number both tests send a code to; site.smsCode(MOBILE) reads that code back so the form
	 * can be completed.
	 */
	private static final String MOBILE = "13900139000";

	@Rule
	public final Site site = new Site();

	/**
	 * Starts the form with the exact intent Login fires from its register link, so any extras
	 * Login adds reach RegisterCompany as they would in the app.
	 */
	private static RegisterCompany openFromLogin() {
		Login login = Robolectric.setupActivity(Login.class);
		login.findViewById(R.id.login_register).performClick();
		return Robolectric.buildActivity(RegisterCompany.class, shadowOf(login).getNextStartedActivity()).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String value) {
		((EditText) a.findViewById(id)).setText(value);
	}

	/** Taps a view and waits for the toast that the reply gives. */
	private static String tapForToast(Activity a, int id) {
		// Clears the last toast first so the wait below can only end on the toast this tap
		// produces.
		ShadowToast.reset();
		a.findViewById(id).performClick();
		Site.await(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Opens a picker from the form, waits for its rows (and the mode screen's limit, mode_max), taps
	 * the rows (then "done" if it stays open) and returns its result to the form.
	 */
	private static void pick(RegisterCompany reg, int field, Class<? extends Activity> screen, int... rows) {
		reg.findViewById(field).performClick();
		// The form starts the picker for a result; the request keeps both the intent used to build
		// the picker and the request code needed to answer the form.
		IntentForResult request = shadowOf(reg).getNextStartedActivityForResult();
		Activity picker = Robolectric.buildActivity(screen, request.intent).setup().get();
		ListView list = picker.findViewById(R.id.class_lv);
		// For RegistCompanyMode the wait also lasts while its private num field, read by
		// reflection, still equals 2; the other pickers need only a non-empty list.
		Site.await(() -> list.getCount() > 0
				&& !(picker instanceof RegistCompanyMode && (int) ReflectionHelpers.getField(picker, "num") == 2));
		for (int row : rows) {
			// Each tap goes through the list's item listener with position and id both set to row;
			// a repeated row is tapped again.
			list.performItemClick(null, row, row);
		}
		// A picker that already finished on a tap skips this; one still open is closed with its
		// done button so that it sets a result.
		if (!picker.isFinishing()) {
			picker.findViewById(R.id.done).performClick();
		}
		shadowOf(reg).callOnActivityResult(request.requestCode, shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
	}

	@Test
	public void codeIsSentAndTheButtonCountsDown() {
		RegisterCompany reg = openFromLogin();
		type(reg, R.id.edit_phone, "13800138000");
		// An already registered number is refused, and the button keeps its idle label, showing
		// that no countdown started.
		assertEquals("该手机号已注册", tapForToast(reg, R.id.getcode));
		assertEquals("获取验证码", text(reg, R.id.getcode));

		type(reg, R.id.edit_phone, MOBILE);
		assertEquals("验证码已发送到您的手机", tapForToast(reg, R.id.getcode));
		assertNotNull(site.smsCode(MOBILE));
		assertEquals("60秒后重发", text(reg, R.id.getcode));
		// Advancing the main looper past the 60-second countdown runs every tick, and the label
		// returns to its idle text.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("获取验证码", text(reg, R.id.getcode));
	}

	@Test
	public void filledFormRegistersAndTheAccountSignsIn() {
		RegisterCompany reg = openFromLogin();
		type(reg, R.id.edit_phone, MOBILE);
		tapForToast(reg, R.id.getcode);

		pick(reg, R.id.company_class_ll, RegistCompanyClass.class, 2);
		assertEquals("个体经营", text(reg, R.id.company_class_ll));
		// a second tap deselects; mode_max (3) modes may be chosen
		pick(reg, R.id.company_moshi_ll, RegistCompanyMode.class, 0, 1, 1, 2, 3);
		assertEquals("制造商,服务商,代理商", text(reg, R.id.company_moshi_ll));

		// The address popup depends on the city data the form stores in its private cities field,
		// so the test waits until that field is non-null before opening it.
		Site.await(() -> ReflectionHelpers.getField(reg, "cities") != null);
		reg.findViewById(R.id.company_address_ll).performClick();
		// The popup is reached through the application shadow as the most recently shown
		// PopupWindow.
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((WheelView) pop.findViewById(R.id.id_province)).setCurrentItem(2);
		((WheelView) pop.findViewById(R.id.id_city)).setCurrentItem(1);
		pop.findViewById(R.id.btnSubmit).performClick();
		// Province index 2 and city index 1 are shown on the form joined by a space.
		assertEquals("广东 深圳", text(reg, R.id.company_address_ll));

		type(reg, R.id.company_name, "新注册贸易公司");
		type(reg, R.id.edit_pwd, "secret1");
		type(reg, R.id.edit_pwdagin, "secret2");
		type(reg, R.id.edit_code, site.smsCode(MOBILE));
		// The code here is correct, so the mismatched repeat password alone causes this refusal.
		assertEquals("两次输入的密码不一致", tapForToast(reg, R.id.regist));
		type(reg, R.id.edit_pwdagin, "secret1");
		// Prefixing the sent code with x gives a code that cannot match, so only the code check
		// can fail this time.
		type(reg, R.id.edit_code, "x" + site.smsCode(MOBILE));
		assertEquals("验证码错误", tapForToast(reg, R.id.regist));
		type(reg, R.id.edit_code, site.smsCode(MOBILE));
		assertEquals("注册成功，请使用手机号登录", tapForToast(reg, R.id.regist));
		assertTrue(reg.isFinishing());

		// A new Login confirms the account exists: the phone number and the chosen password sign
		// in and store an auth id.
		Login login = Robolectric.setupActivity(Login.class);
		type(login, R.id.login_name, MOBILE);
		type(login, R.id.login_pwd, "secret1");
		assertEquals("登录成功", tapForToast(login, R.id.login_btn));
		assertTrue(new SharedPrefUtil(login, "dianzan").getString("appauthid", "").length() > 0);
	}

	@Test
	public void serviceLinkDialsTheSitesNumber() {
		RegisterCompany reg = openFromLogin();
		// The service link only acts once its data has arrived, so the click is repeated inside
		// the wait. Peek leaves the queued intent in place for the get below.
		Site.await(() -> {
			reg.findViewById(R.id.lxkf).performClick();
			return shadowOf(reg).peekNextStartedActivity() != null;
		});
		Intent dial = shadowOf(reg).getNextStartedActivity();
		// The intent opens the dialler with a tel: URI instead of placing a call.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-800-1234", dial.getDataString());
	}
}
