/*
 * Sets up the shared detail screen for news items: ItemShow pairs the array as act=show and
 * mid=21, sends the id under itemid, and lists category, source, time and summary.
 */
package com.evrorex.tp005.Article;

import com.evrorex.tp005.base.ItemShow;

/**
 * 资讯详情：显示 "id" 对应的条目
 */
public class ArticleShow extends ItemShow {
	public ArticleShow() {
		super("资讯详情", new String[] {"act", "show", "mid", "21", "itemid"}, new String[][] {
				{"catname", "栏目"},
				{"copyfrom", "来源"},
				{"addtime", "时间"},
				{"introduce", "简介"}});
	}
}
