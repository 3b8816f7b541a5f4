/*
 * Pairs a title with an itemid, both kept as strings.
 */
package com.evrorex.tp005.Personal_Center.advert;

public class MidlistBean {
	public String title;
	public String itemid;
}
