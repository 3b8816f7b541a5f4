/*
 * Drives the Login screen under Robolectric with the Site rule active. Each sign-in fills the name
 * and password fields, taps the button and waits for the toast the reply leads to. The tests then
 * check the toast text, whether the screen is finishing, and whether an auth id was stored in the
 * dianzan preferences. The register link is checked only for which screen it starts.
 */
package com.evrorex.tp005.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.evrorex.tp005.Site;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.qualevik.templte.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	@Rule
	public final Site site = new Site();

	/**
	 * Builds a fresh, fully resumed Login on every call, so fields typed in an earlier attempt
	 * within the same test do not carry over.
	 */
	private static Login signIn(String name, String password) {
		Login login = Robolectric.setupActivity(Login.class);
		((EditText) login.findViewById(R.id.login_name)).setText(name);
		((EditText) login.findViewById(R.id.login_pwd)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
		// The reply arrives asynchronously, so any toast marks the end of the request. A toast
		// still recorded from an earlier attempt would end this wait at once.
		Site.await(() -> ShadowToast.getTextOfLatestToast() != null);
		return login;
	}

	@Test
	public void rightPasswordStoresTheAuth() {
		Login login = signIn("demo", "123456");
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(login.isFinishing());
		// Any non-empty auth id passes; the default "" makes a missing key fail the check.
		assertTrue(new SharedPrefUtil(login, "dianzan").getString("appauthid", "").length() > 0);
	}

	@Test
	public void wrongPasswordOrEmptyFieldIsRefusedWithTheServersMessage() {
		Login login = signIn("demo", "wrong");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		// A refused sign-in must leave the key absent, so the default "" comes back.
		assertEquals("", new SharedPrefUtil(login, "dianzan").getString("appauthid", ""));
		// Without this reset the next signIn would stop on the previous toast instead of waiting
		// for the empty-field message.
		ShadowToast.reset();
		signIn("demo", "");
		assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registerLinkOpensCompanyRegistration() {
		Login login = Robolectric.setupActivity(Login.class);
		login.findViewById(R.id.login_register).performClick();
		// getNextStartedActivity pops the intent the click queued; only its target class name is
		// compared.
		assertEquals(RegisterCompany.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}
}
