package com.evrorex.tp005.pager;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;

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
public class Index124Test {
	@Rule
	public final Site site = new Site();

	@Test
	public void showsTheSiteAndOpensEachKindOfRow() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		Index124 page = new Index124(main);
		page.inData(0);
		HomePages h = new HomePages(main, page);
		h.ads(true);
		assertEquals(3, ((LinearLayout) h.v("ll")).getChildCount()); // a dot per banner
		page.onfinish("", "lbt"); // a failed banner reply keeps banners and dots
		assertEquals(3, ((LinearLayout) h.v("ll")).getChildCount());
		h.row("sy_tools_gv", 2, "食品酒水", MallList.class, "mycatid", "3", "name", "食品酒水");
		h.row("sy_goods_lv", 4, "纯棉商务长袖衬衫", MallShow.class, "id", "5");
		h.row("sy_news_lv", 2, "10条评论", ArticleShow.class, "id", "3", "catid", "");
		h.pull();
		h.row("sy_goods_lv", 0, "智能手机", MallShow.class, "id", "1");
	}
}
