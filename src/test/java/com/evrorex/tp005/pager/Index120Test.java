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
public class Index120Test {
	@Rule
	public final Site site = new Site();

	@Test
	public void showsTheSiteAndOpensEachKindOfRow() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		Index120 page = new Index120(main);
		page.inData(0);
		HomePages h = new HomePages(main, page);
		h.ads(true);
		h.tile("class_ll2", "服饰鞋包", null, MallList.class, "mycatid", "2", "name", "服饰鞋包");
		h.tile("lanmu3", "食品生鲜", null, MallList.class, "id", "163", "name", "食品生鲜");
		h.row("sy_goods_gv", 3, "黑白激光打印机|1099.00", MallShow.class, "id", "4");
		h.row("sy_news_lv", 0, "一季度行业运行情况分析", ArticleShow.class, "id", "1", "catid", "");
		h.bar(false);
		h.pull();
		h.row("sy_goods_gv", 0, "智能手机", MallShow.class, "id", "1");
	}
}
