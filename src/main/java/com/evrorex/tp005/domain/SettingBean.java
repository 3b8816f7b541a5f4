/*
 * Holds id and name pairs for three kinds of filter option, all as strings.
 */
package com.evrorex.tp005.domain;

/**
 * 筛选项（类型、地区、品牌）
 */
public class SettingBean {
	public String id;
	public String name;
	public String areaid;
	public String areaname;
	public String brandid;
	public String brandname;
}
