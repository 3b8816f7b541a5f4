package com.evrorex.tp005.pager;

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
public class Index112Test {
	@Rule
	public final Site site = new Site();

	@Test
	public void showsTheSiteAndOpensEachKindOfRow() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		Index112 page = new Index112(main);
		page.inData(0);
		HomePages h = new HomePages(main, page);
		h.ads(false);
		h.row("tools", 0, "数码电器", MallList.class, "mycatid", "1", "name", "数码电器");
		h.tile("onclickll4", "家居日用", null, MallList.class, "id", "164", "name", "家居日用");
		// even goods in the right column, odd ones in the left
		h.row("hot_goods2", 1, "轻薄笔记本电脑", MallShow.class, "id", "3");
		h.row("hot_goods1", 0, "快充充电宝", MallShow.class, "id", "2");
		h.row("dp_tj", 1, "星辰电子科技有限公司", EnterpriseShow.class, "id", "2002");
		h.bar(true);
		h.pull();
		h.row("hot_goods1", 0, "快充充电宝", MallShow.class, "id", "2");
	}
}
