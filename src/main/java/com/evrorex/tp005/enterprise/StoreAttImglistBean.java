/*
 * Holds the image address and the price of one goods picture, as strings.
 */
package com.evrorex.tp005.enterprise;

/**
 * 店铺商品图
 */
public class StoreAttImglistBean {
	public String thumb;
	public String price;
}
