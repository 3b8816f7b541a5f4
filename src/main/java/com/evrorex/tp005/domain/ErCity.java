/*
 * Public string fields that hold the id and name of one area.
 */
package com.evrorex.tp005.domain;

/**
 * 下级地区
 */
public class ErCity {
	public String areaid;
	public String areaname;
}
