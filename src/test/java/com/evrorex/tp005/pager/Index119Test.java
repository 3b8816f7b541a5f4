package com.evrorex.tp005.pager;

import static com.evrorex.tp005.pager.HomePages.opens;

import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Site;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.sell.SellShow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h8000dp")
public class Index119Test {
	@Rule
	public final Site site = new Site();

	@Test
	public void showsTheSiteAndOpensEachKindOfRow() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		Index119 page = new Index119(main);
		page.inData(0);
		HomePages h = new HomePages(main, page);
		h.ads(false);
		h.row("sy_tools_gv", 5, "母婴玩具", MallList.class, "mycatid", "6", "name", "母婴玩具");
		h.row("qg_tj", 0, "数控车床", SellShow.class, "id", "1", "catid", "");
		h.row("sy_goods_gv", 0, "智能手机", MallShow.class, "id", "1");
		h.shows("sy_store_lv", 0, "宏达机械制造有限公司");
		h.row("item_gv", 3, "", EnterpriseShow.class, "id", "2001");
		opens(h.click("ll"), EnterpriseShow.class, "id", "2001");
		h.row("sy_news_lv", 2, "宏达机械获评省级专精特新企业", ArticleShow.class, "id", "3", "catid", "");
		h.bar(false);
		h.pull();
		h.row("sy_goods_gv", 1, "快充充电宝", MallShow.class, "id", "2");
	}
}
