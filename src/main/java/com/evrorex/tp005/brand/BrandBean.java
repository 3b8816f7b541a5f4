/*
 * Public-field String holder for a brand entry, address included.
 */
package com.evrorex.tp005.brand;

/**
 * 品牌
 */
public class BrandBean {
	public String itemid;
	public String thumb;
	public String title;
	public String introduce;
	public String comment;
	public String address;
}
