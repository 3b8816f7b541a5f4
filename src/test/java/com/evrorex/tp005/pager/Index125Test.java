package com.evrorex.tp005.pager;

import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Site;
import com.evrorex.tp005.enterprise.EnterpriseShow;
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
public class Index125Test {
	@Rule
	public final Site site = new Site();

	@Test
	public void showsTheSiteAndOpensEachKindOfRow() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		Index125 page = new Index125(main);
		page.inData(0);
		HomePages h = new HomePages(main, page);
		h.ads(true);
		h.row("sy_tools_gv", 7, "图书文具", MallList.class, "mycatid", "8", "name", "图书文具");
		h.tile("onclickll3", "食品生鲜", null, MallList.class, "id", "163", "name", "食品生鲜");
		h.row("sy_goods_gv", 1, "快充充电宝", MallShow.class, "id", "2");
		h.row("sy_store_lv", 2, "地址:杭州市西湖区龙井路66号", EnterpriseShow.class, "id", "2003");
		h.row("sy_news_lv", 0, "一季度行业运行情况分析", ArticleShow.class, "id", "1", "catid", "");
		h.bar(true);
		h.pull();
		h.row("sy_goods_gv", 0, "智能手机", MallShow.class, "id", "1");
	}
}
