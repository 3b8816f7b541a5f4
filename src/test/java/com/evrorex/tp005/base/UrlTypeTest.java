/*
 * Checks that UrlType's upload, payment-notify and share addresses all take their host from
 * whether the app's site string contains "yuneb", so all three switch together; any site name
 * without it expects the siteplatform-b group.
 */
package com.evrorex.tp005.base;

import static org.junit.Assert.assertEquals;

import com.qualevik.templte.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrlTypeTest {

	@Test
	public void hostGroupFollowsTheSiteName() {
		boolean yuneb = RuntimeEnvironment.getApplication().getString(R.string.site).contains("yuneb");
		String host = yuneb ? "siteplatform-a" : "siteplatform-b";
		assertEquals("http://www." + host + ".example/appupload.php?", UrlType.getUrlimg());
		assertEquals("http://api." + host + ".example/api/pay/appalipay/notify_url.php", UrlType.getUrlapay());
		assertEquals("." + host + ".example/", UrlType.getUrlshare());
	}
}
