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

	/**
	 * Also answers on port 80 for the upload address UrlType.getUrlimg(), whose host name the
	 * test JVM maps to 127.0.0.1 (jdk.net.hosts.file in pom.xml); without the rights to port 80
	 * only PORT is served. While another run holds the ports, waits for them (up to 2 minutes).
	 */
	@Override
	protected void before() throws InterruptedException {
		int[] ports = { PORT, 80 };
		long end = System.currentTimeMillis() + 120000;
		while (true) {
			try {
				server = StubServer.start(ports);
				return;
			} catch (IllegalStateException e) {
				if (String.valueOf(e.getCause()).contains("Permission denied")) {
					ports = new int[] { PORT };
				} else if (System.currentTimeMillis() > end) {
					throw e;
				} else {
					Thread.sleep(200);
				}
			}
		}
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
