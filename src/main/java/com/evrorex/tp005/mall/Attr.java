/*
 * Holds the name and id of one goods attribute, as strings.
 */
package com.evrorex.tp005.mall;

/**
 * 商品属性
 */
public class Attr {
	public String name;
	public String id;
}
