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
public class Index118Test {
	@Rule
	public final Site site = new Site();

	@Test
	public void showsTheSiteAndOpensEachKindOfRow() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		Index118 page = new Index118(main);
		page.inData(0);
		HomePages h = new HomePages(main, page);
		h.ads(true);
		h.tile("class_ll4", "家居家装", null, MallList.class, "mycatid", "4", "name", "家居家装");
		h.tile("store2", "星辰电子科技有限公司", null, EnterpriseShow.class, "id", "2002");
		h.row("sy_goods_gv", 0, "智能手机", MallShow.class, "id", "1");
		h.row("sy_news_lv", 0, "头条|一季度行业运行情况分析", ArticleShow.class, "id", "1", "catid", "");
		h.bar(true);
		h.pull();
		h.row("sy_goods_gv", 1, "快充充电宝", MallShow.class, "id", "2");
	}
}
