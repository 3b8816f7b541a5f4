/*
 * Public-field String holder for one article comment.
 */
package com.evrorex.tp005.domain;

/**
 * 文章评论
 */
public class CommentBean {
	public String itemid;
	public String username;
	public String content;
	public String addtime;
}
