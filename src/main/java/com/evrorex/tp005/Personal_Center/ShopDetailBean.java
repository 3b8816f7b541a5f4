/*
 * Getter/setter holder for a post's detail: content, title, truename and addtime, all kept as
 * Strings. Setters store what they are given unchanged, null included, so display code must cope
 * with missing values.
 */
package com.evrorex.tp005.Personal_Center;

/**
 * 帖子详情（act=forum type=3）
 */
public class ShopDetailBean {
	private String content;
	private String title;
	private String truename;
	private String addtime;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTruename() {
		return truename;
	}

	public void setTruename(String truename) {
		this.truename = truename;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
}
