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
public class Index123Test {
	@Rule
	public final Site site = new Site();

	@Test
	public void showsTheSiteAndOpensEachKindOfRow() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		Index123 page = new Index123(main);
		page.inData(0);
		HomePages h = new HomePages(main, page);
		h.ads(true);
		h.row("sy_tools_gv", 7, "图书文具", MallList.class, "mycatid", "8", "name", "图书文具");
		h.row("sy_goods_lv", 1, "快充充电宝", MallShow.class, "id", "2");
		h.row("sy_news_lv", 1, "评论:5条", ArticleShow.class, "id", "2", "catid", "");
		h.pull();
		h.row("sy_goods_lv", 0, "智能手机", MallShow.class, "id", "1");
	}
}
