package com.evrorex.tp005.Article;

/**
 * 各页面打开的列表即 ArticleList2。
 */
public class ArticleList extends ArticleList2 {
}
