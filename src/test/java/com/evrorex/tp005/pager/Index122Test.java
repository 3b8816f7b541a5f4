package com.evrorex.tp005.pager;

import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Site;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h8000dp")
public class Index122Test {
	@Rule
	public final Site site = new Site();

	@Test
	public void showsTheSiteAndOpensEachKindOfRow() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		Index122 page = new Index122(main);
		page.inData(0);
		HomePages h = new HomePages(main, page);
		h.ads(true);
		h.tile("class_title_tv5", "美妆个护", null, MallList.class, "id", "165", "name", "美妆个护");
		h.row("sy_goods_gv", 2, "轻薄笔记本电脑", MallShow.class, "id", "3");
		h.row("sy_news_lv", 1, "跨境电商新规解读", ArticleShow.class, "id", "2", "catid", "");
		h.pull();
		h.row("sy_goods_gv", 0, "智能手机", MallShow.class, "id", "1");
	}
}
