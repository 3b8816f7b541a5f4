/*
 * Public-field String holder for one buying request entry.
 */
package com.evrorex.tp005.buy;

/**
 * 求购
 */
public class BuyBean {
	public String itemid;
	public String thumb;
	public String title;
	public String introduce;
	public String msg3;
	public String addtime;
	public String catid;
}
