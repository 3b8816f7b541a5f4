/*
 * Top-level area holding its child areas and a check mark; childs starts as an empty list, so it
 * is never null unless a caller replaces it.
 */
package com.evrorex.tp005.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * 省级地区及其下级地区（act=area）
 */
public class City {
	public String areaid;
	public String areaname;
	public List<ErCity> childs = new ArrayList<ErCity>();
	public boolean ischeck;

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}
}
