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
public class Index121Test {
	@Rule
	public final Site site = new Site();

	@Test
	public void eachTabShowsTheSiteAndOpensItsRows() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		Index121 page = new Index121(main);
		page.inData(0);
		HomePages h = new HomePages(main, page);
		h.banner();
		h.row("tools", 5, "母婴玩具", MallList.class, "mycatid", "6", "name", "母婴玩具");
		h.click("sy_goods_tv");
		h.ad("guanggaowei", "7-1");
		h.row("sy_goods_lv", 0, "智能手机", MallShow.class, "id", "1");
		h.click("sy_news_tv");
		h.ad("guanggaowei2", "8-1");
		h.row("sy_news_lv", 3, "第十八届华南国际工业博览会圆满落幕", ArticleShow.class, "id", "4", "catid", "");
		h.pull();
		h.click("sy_fl_tv");
		h.row("tools", 0, "数码电器", MallList.class, "mycatid", "1", "name", "数码电器");
	}
}
