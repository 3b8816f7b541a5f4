/*
 * Public-field holder for one news list entry; every value, addtime and top included, is a String.
 */
package com.evrorex.tp005.Article;

/**
 * 资讯列表项
 */
public class ArticleListBean {
	public String itemid;
	public String title;
	public String introduce;
	public String copyfrom;
	public String addtime;
	public String comment;
	public String top;
	public String thumb;
	public String catname;
	public String catid;
}
