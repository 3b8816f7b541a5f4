/*
 * Public fields for one goods item: mostly strings, plus an int favorite and three Attr objects
 * that each hold an attribute name and id.
 */
package com.evrorex.tp005.mall;

/**
 * 商城商品
 */
public class MallBean {
	public String itemid;
	public String title;
	public String price;
	public String thumb;
	public String introduce;
	public String sales;
	public String unit;
	public String a1;
	public String a2;
	public String a3;
	public String p1;
	public String p2;
	public String p3;
	public String n1;
	public String n2;
	public String n3;
	public int favorite;
	public Attr attr1;
	public Attr attr2;
	public Attr attr3;
}
