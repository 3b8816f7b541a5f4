/*
 * Public string fields for one investment-promotion list row, with no behaviour.
 */
package com.evrorex.tp005.info;

/**
 * 招商
 */
public class InfoBean {
	public String itemid;
	public String title;
	public String area;
	public String addtime;
	public String msg3;
	public String n1;
	public String v1;
	public String n2;
	public String v2;
	public String thumb;
}
