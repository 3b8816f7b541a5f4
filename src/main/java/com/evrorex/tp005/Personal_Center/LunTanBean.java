/*
 * Getter/setter holder used for forum boards, posts and replies, keeping every value, counts such
 * as count, pl_number, pl and hits included, as a String. No setter converts or checks its
 * argument, so null and empty strings pass through unchanged and callers must parse numbers
 * themselves before comparing or summing them.
 */
package com.evrorex.tp005.Personal_Center;

/**
 * 论坛：版块、帖子与回复（act=forum）
 */
public class LunTanBean {
	private String catid;
	private String catname;
	/**
	 * Text, not a number; parse it before any arithmetic.
	 */
	private String count;
	private String thumb;
	private String pl_number;
	private String pid;
	private String title;
	private String introduce;
	private String addtime;
	private String pl;
	private String hits;
	private String username;
	private String content;

	public String getCatid() {
		return catid;
	}

	/**
	 * Stores the argument as given, null included; each setter below works the same way.
	 */
	public void setCatid(String catid) {
		this.catid = catid;
	}

	public String getCatname() {
		return catname;
	}

	public void setCatname(String catname) {
		this.catname = catname;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getPl_number() {
		return pl_number;
	}

	public void setPl_number(String pl_number) {
		this.pl_number = pl_number;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getPl() {
		return pl;
	}

	public void setPl(String pl) {
		this.pl = pl;
	}

	public String getHits() {
		return hits;
	}

	public void setHits(String hits) {
		this.hits = hits;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
