package com.evrorex.tp005.pager;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Site;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.sell.SellShow;
import com.evrorex.tp005.utils.SharedPrefUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h8000dp")
public class Index111Test {
	@Rule
	public final Site site = new Site();

	@Test
	public void showsTheSiteAndOpensEachKindOfRow() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		Index111 page = new Index111(main);
		page.inData(0);
		HomePages h = new HomePages(main, page);
		h.ads(true);
		h.tile("onclickll1", "数码家电", null, MallList.class, "id", "161", "name", "数码家电");
		h.row("sy_goods_gv", 0, "智能手机", MallShow.class, "id", "1");
		h.row("sy_list_view", 0, "数控车床", SellShow.class, "id", "1", "catid", "");
		h.bar(true);

		h.tap("tools_view", 1);
		h.row("sy_list_view", 0, "一季度行业运行情况分析", ArticleShow.class, "id", "1", "catid", "");
		// a pull resends the supply list: the news tab keeps its rows
		h.pull();
		h.row("sy_list_view", 0, "一季度行业运行情况分析", ArticleShow.class, "id", "1", "catid", "");

		h.tap("tools_view", 2);
		h.row("sy_list_view", 0, "宏达机械制造有限公司", EnterpriseShow.class, "id", "2001");
		h.row("item_gv", 0, "", EnterpriseShow.class, "id", "2001");
		TextView like = h.v("storeatt_item_dianzan_tv");
		assertEquals("56", like.getText().toString());
		like.performClick();
		assertEquals("57", like.getText().toString());
		SharedPrefUtil prefs = new SharedPrefUtil(main, "dianzan");
		Site.await(() -> prefs.getString("2001dianzan/dp", "").equals("1"));
		like.performClick();
		assertEquals("您已经赞过", ShadowToast.getTextOfLatestToast());
	}
}
