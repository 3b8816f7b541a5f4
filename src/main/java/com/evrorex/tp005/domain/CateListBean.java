/*
 * Serializable so that lists of it can travel in an Intent; every field must stay Serializable,
 * which its Strings and boolean are. Most values are Strings, ids included; flag is the only
 * non-text field.
 */
package com.evrorex.tp005.domain;

import java.io.Serializable;

/**
 * 栏目/分类（act=column、my_type），列表会随 Intent 传递
 */
public class CateListBean implements Serializable {
	public String name;
	public String typeid;
	public String mycatid;
	public String typename;
	public String catid;
	public String catname;
	public String areaid;
	public String areaname;
	public String mid;
	public String keywords;
	public String introduce;
	public String thumb;
	public String english;
	public String title;
	public String content;
	public boolean flag;
}
