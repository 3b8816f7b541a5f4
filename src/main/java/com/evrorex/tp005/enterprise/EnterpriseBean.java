/*
 * Public fields for one store row, all strings except mall_thumb, which is the list of goods
 * images with their prices.
 */
package com.evrorex.tp005.enterprise;

import java.util.List;

/**
 * 店铺（act=list_store）
 */
public class EnterpriseBean {
	public String userid;
	public String thumb;
	public String company;
	public String hits;
	public String area;
	public String address;
	public String new_title;
	public String bgimg;
	public String fans;
	public String logintime;
	public String agree;
	public List<StoreAttImglistBean> mall_thumb;
}
