/*
 * Ad image entry with public fields; getters exist only for thumb and url, so image_url and title
 * are read directly.
 */
package com.evrorex.tp005.domain;

/**
 * 广告位图片（act=ad_app、ad）
 */
public class Def1LbtBean {
	public String thumb;
	public String image_url;
	public String title;
	public String url;

	public String getThumb() {
		return thumb;
	}

	public String getUrl() {
		return url;
	}
}
