/*
 * Plain data holder for one advert record with no methods, so every value, including times, prices
 * and ids, is kept as a public string.
 */
package com.evrorex.tp005.Personal_Center.advert;

public class AdvertjlBean {
	public String amount;
	public String currency;
	public String addtime;
    public String title;
	public String price;
	public String time_status;
	//定义ID 
	public String itemid;
	public String status;
	public String fromtime;
	public String siteid;
	public String edittime;
	public String mid;
	
	public String totime;
	public String username;
	public String word;
	public String tid;
	public String note;
	
	public String editor;
	public String image_src;
    public String company;
}
