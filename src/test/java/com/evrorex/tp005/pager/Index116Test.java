package com.evrorex.tp005.pager;

import static com.evrorex.tp005.pager.HomePages.opens;

import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Personal_Center.publish.NewBuyFabu;
import com.evrorex.tp005.Site;
import com.evrorex.tp005.buy.BuyShow;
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
public class Index116Test {
	@Rule
	public final Site site = new Site();

	@Test
	public void showsTheSiteAndOpensEachKindOfRow() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		Index116 page = new Index116(main);
		page.inData(0);
		HomePages h = new HomePages(main, page);
		h.ads(true);
		opens(h.cell("myviewpager", "数码电器"), MallList.class, "mycatid", "1", "name", "数码电器");
		opens(h.click("sy_qg_tv"), NewBuyFabu.class, "itemid", "-1");
		h.row("sy_qg_lv", 0, "求购Q235热轧钢板 100吨", BuyShow.class, "id", "1", "catid", "");
		h.row("sy_goods_gv2", 0, "纯棉商务长袖衬衫", MallShow.class, "id", "5");
		h.row("sy_zx_lv", 4, "关于进一步优化营商环境的若干措施", ArticleShow.class, "id", "5", "catid", "");
		h.bar(true);
		h.pull();
		h.row("sy_goods_gv1", 0, "智能手机", MallShow.class, "id", "1");
	}
}
