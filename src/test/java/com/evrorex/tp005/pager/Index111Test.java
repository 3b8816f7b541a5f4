package com.evrorex.tp005.pager;

import static com.evrorex.tp005.pager.HomePages.opens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.Site;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.sell.SellShow;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.zxing.zxingdemoforlm.CaptureActivity;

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
		h.checkAds(true);
		Site.await(() -> h.rows("sy_goods_gv") == 6 && h.rows("sy_list_view") == 8
				&& "数码家电".equals(((TextView) h.v("title1")).getText().toString()));
		opens(h.click("onclickll1"), MallList.class, "id", "161", "name", "数码家电");
		assertTrue(h.row("sy_goods_gv", 0).contains("智能手机"));
		opens(h.tap("sy_goods_gv", 0), MallShow.class, "id", "1");
		assertTrue(h.row("sy_list_view", 0).contains("数控车床"));
		opens(h.tap("sy_list_view", 0), SellShow.class, "id", "1", "catid", "");
		opens(h.click("search"), SerchFylist.class);
		opens(h.click("shoucang"), CaptureActivity.class);
		opens(h.click("imgv"), Center_Index.class);

		h.tap("tools_view", 1);
		Site.await(() -> h.row("sy_list_view", 0).contains("一季度行业运行情况分析"));
		// a pull resends the supply list: the news tab keeps its rows
		h.pull();
		assertTrue(h.row("sy_list_view", 0).contains("一季度行业运行情况分析"));
		opens(h.tap("sy_list_view", 0), ArticleShow.class, "id", "1", "catid", "");

		h.tap("tools_view", 2);
		Site.await(() -> h.rows("sy_list_view") == 6);
		assertTrue(h.row("sy_list_view", 0).contains("宏达机械制造有限公司"));
		opens(h.tap("sy_list_view", 0), EnterpriseShow.class, "id", "2001");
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
