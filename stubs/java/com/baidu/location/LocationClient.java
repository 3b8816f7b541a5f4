/*
 * Stand-in for Baidu's location SDK (com.baidu.location; the device's location service is not on
 * this machine). start() reports, on the main thread, the city named by this machine's setting:
 * the system property "location.city" (no fix, so no report, while it is unset).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option;
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
		final String city = System.getProperty("location.city");
		if (city == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					if (started) {
						listener.onReceiveLocation(new BDLocation(city));
					}
				}
			}
		});
	}

	public void stop() {
		started = false;
	}
}
