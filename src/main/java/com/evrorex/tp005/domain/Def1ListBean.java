/*
 * Public string fields that hold one row of an exhibition list.
 */
package com.evrorex.tp005.domain;

/**
 * 展会列表项
 */
public class Def1ListBean {
	public String itemid;
	public String title;
	public String city;
	public String addtime;
	public String thumb;
}
