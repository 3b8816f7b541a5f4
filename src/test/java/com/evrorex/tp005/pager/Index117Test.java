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
public class Index117Test {
	@Rule
	public final Site site = new Site();

	@Test
	public void showsTheSiteAndOpensEachKindOfRow() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		Index117 page = new Index117(main);
		page.inData(0);
		HomePages h = new HomePages(main, page);
		h.ads(true);
		// the news ticker starts on the first article, the one a tap opens
		h.tile("lbtext", "一季度行业运行情况分析", null, ArticleShow.class, "id", "1");
		h.row("tools", 5, "母婴玩具", MallList.class, "mycatid", "6", "name", "母婴玩具");
		h.row("sy_class_gv", 3, "家居日用", MallList.class, "id", "164", "name", "家居日用");
		h.row("sy_goods_gv", 9, "西湖龙井茶", MallShow.class, "id", "10");
		h.row("sy_news_lv", 1, "跨境电商新规解读", ArticleShow.class, "id", "2", "catid", "");
		h.bar(true);
		h.pull();
		h.row("sy_goods_gv", 0, "智能手机", MallShow.class, "id", "1");
	}
}
