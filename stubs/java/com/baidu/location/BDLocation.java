/*
 * Stand-in for Baidu's location SDK (com.baidu.location; a device and a service this machine has
 * not): a location as LocationClient reports it.
 */
package com.baidu.location;

public class BDLocation {
	private final String city;

	BDLocation(String city) {
		this.city = city;
	}

	public String getCity() {
		return city;
	}
}
