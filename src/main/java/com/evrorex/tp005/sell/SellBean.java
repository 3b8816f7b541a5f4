/*
 * Public string fields for one supply row; setFavorite is the only method and it just assigns
 * favorite.
 */
package com.evrorex.tp005.sell;

/**
 * 供应
 */
public class SellBean {
	public String itemid;
	public String title;
	public String area;
	public String addtime;
	public String thumb;
	public String msg3;
	public String unit;
	public String price;
	public String minamount;
	public String introduce;
	public String favorite;

	public void setFavorite(String favorite) {
		this.favorite = favorite;
	}
}
