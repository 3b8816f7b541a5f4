package com.evrorex.tp005.pager;

import static com.evrorex.tp005.pager.HomePages.opens;

import android.support.v4.view.ViewPager;
import android.view.View;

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
public class Index114Test {
	@Rule
	public final Site site = new Site();

	@Test
	public void showsTheSiteAndOpensEachKindOfRow() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		Index114 page = new Index114(main);
		page.inData(0);
		HomePages h = new HomePages(main, page);
		h.ads(true);
		// nine types: pages of four, the last one partial
		ViewPager types = h.v("myviewpager");
		Site.await(() -> types.getAdapter() != null && types.getAdapter().getCount() == 3);
		types.setCurrentItem(2);
		((View) HomePages.shown(h.v("myviewpager"), "汽车用品").getParent()).performClick();
		opens(h.next(), MallList.class, "mycatid", "9", "name", "汽车用品");
		h.tile("onclickll2", "服装鞋帽", null, MallList.class, "id", "162", "name", "服装鞋帽");
		h.row("sy_goods_gv", 1, "不粘炒锅", MallShow.class, "id", "12");
		h.row("sy_news_lv", 9, "义乌小商品城开通数字贸易专区", ArticleShow.class, "id", "10", "catid", "");
		h.bar(true);
		h.pull();
		h.row("sy_goods_gv", 0, "智能手机", MallShow.class, "id", "1");
	}
}
