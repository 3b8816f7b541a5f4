/*
 * Holds pid, name, price, type and width and height values, all as strings.
 */
package com.evrorex.tp005.Personal_Center.advert;

public class AdverttgBean {
	public String pid;
	public String width;
	public String name;
	public String price;
	public String typeid;
	public String typename;
	public String height;
}
