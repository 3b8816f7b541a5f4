package com.evrorex.tp005;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import stub.StubServer;

/**
 * Test helper: runs the server stand-in (fresh data) on the port the app's api_url names for each
 * test, and waits for replies by idling the main looper.
 */
public class Site extends ExternalResource {
	public static final int PORT = 18080;
	private StubServer server;

	@Override
	protected void before() {
		server = StubServer.start(PORT);
	}

	@Override
	protected void after() {
		server.stop();
	}

	/** The SMS code the stand-in last sent to mobile, or null. */
	public String smsCode(String mobile) {
		return server.smsCode(mobile);
	}

	/** Idles the main looper until the condition holds; fails after 10 s. */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the site's reply");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
