/*
 * Public-field String holder for a news detail: id, title, link, body and time.
 */
package com.evrorex.tp005.Article;

/**
 * 资讯详情
 */
public class ArticleshowBean {
	public String itemid;
	public String title;
	public String linkurl;
	public String content;
	public String addtime;
}
