package com.evrorex.tp005.pager;

import static org.junit.Assert.assertTrue;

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

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h8000dp")
public class Index115Test {
	@Rule
	public final Site site = new Site();

	@Test
	public void showsTheSiteAndOpensEachKindOfRow() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		Index115 page = new Index115(main);
		page.inData(0);
		HomePages h = new HomePages(main, page);
		h.ads(true);
		h.tile("class_title_tv6", "母婴用品", null, MallList.class, "id", "166", "name", "母婴用品");
		h.tile("mall_title_tv2", "服饰鞋包", null, MallList.class, "mycatid", "2", "name", "服饰鞋包");
		h.row("sy_gy_gv", 2, "贴片电容", SellShow.class, "id", "3", "catid", "");
		h.row("hot_goods2", 0, "智能手机", MallShow.class, "id", "1");
		h.row("hot_goods1", 1, "黑白激光打印机", MallShow.class, "id", "4");
		h.v("cart_iv").performClick(); // the left column's first goods into the cart
		assertTrue(new SharedPrefUtil(main, "shoppingcart").getString("cart", "").contains("\"itemid\":\"2\""));
		h.row("dp_tj", 0, "宏达机械制造有限公司", EnterpriseShow.class, "id", "2001");
		h.bar(true);
		h.pull();
		h.row("hot_goods2", 0, "智能手机", MallShow.class, "id", "1");
	}
}
