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
public class Index113Test {
	@Rule
	public final Site site = new Site();

	@Test
	public void showsTheSiteAndOpensEachKindOfRow() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		Index113 page = new Index113(main);
		page.inData(0);
		HomePages h = new HomePages(main, page);
		h.ads(true);
		h.row("tools", 3, "家居家装", MallList.class, "mycatid", "4", "name", "家居家装");
		h.tile("onclickll5", "美妆个护", null, MallList.class, "id", "165", "name", "美妆个护");
		h.row("sy_goods_gv", 5, "男士休闲夹克", MallShow.class, "id", "6");
		h.row("sy_news_lv", 3, "第十八届华南国际工业博览会圆满落幕", ArticleShow.class, "id", "4", "catid", "");
		h.bar(true);
		h.pull();
		h.row("sy_news_lv", 0, "一季度行业运行情况分析", ArticleShow.class, "id", "1", "catid", "");
	}
}
