/*
 * Builds each home template page on a MainActivity and checks it end to end through HomePages. The
 * checks cover the banner and ad slots, the category tiles and list rows together with the screen
 * and extras each one opens, the title bar, and a pull to refresh after which a list shows its
 * rows again. The h8000dp qualifier gives a screen tall enough for whole pages to be laid out, so
 * rows far down a list are drawn and can be tapped. Some tests call a page's onfinish with an
 * empty reply to check that a failed request leaves what is already shown.
 */
package com.evrorex.tp005.pager;

import static com.evrorex.tp005.pager.HomePages.opens;
import static com.evrorex.tp005.pager.HomePages.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Personal_Center.publish.NewBuyFabu;
import com.evrorex.tp005.Site;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.buy.BuyShow;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.sell.SellShow;
import com.evrorex.tp005.utils.SharedPrefUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Home templates Index111 … Index125 against the stand-in: each page built in the MainActivity
 * shows the site's banner, ads and lists, its rows open the right screens, a pull refreshes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h8000dp")
public class HomeTemplatesDTest {
	@Rule
	public final Site site = new Site();
	private MainActivity main;

	/**
	 * A fresh MainActivity for each test, so started intents and the content view never carry over
	 * between templates.
	 */
	@Before
	public void startMain() {
		main = Robolectric.setupActivity(MainActivity.class);
	}

	/**
	 * Starts the page's data requests with inData(0), then HomePages attaches the page's root view
	 * as the activity's content so its lists take touches.
	 */
	private HomePages show(BasePager page) {
		page.inData(0);
		return new HomePages(main, page);
	}

	@Test
	public void index111() {
		HomePages h = show(new Index111(main));
		h.ads(true);
		// tile waits until the view's texts contain the label, clicks it, and asserts the screen
		// and every name/value pair of extras.
		h.tile("onclickll1", "数码家电", MallList.class, "id", "161", "name", "数码家电");
		h.row("sy_goods_gv", 0, "智能手机", MallShow.class, "id", "1");
		// An empty expected catid means the extra must be present and equal to "", because a
		// missing extra gives null and fails.
		h.row("sy_list_view", 0, "数控车床", SellShow.class, "id", "1", "catid", "");
		h.bar(true);

		// Tab 1 of tools_view switches sy_list_view to news, so the same list view then holds
		// articles.
		h.tap("tools_view", 1);
		h.row("sy_list_view", 0, "一季度行业运行情况分析", ArticleShow.class, "id", "1", "catid", "");
		// a pull resends the supply list: the news tab keeps its rows
		h.pull();
		// The first news row is still there after the pull, so the refresh did not replace the
		// tab's rows.
		h.row("sy_list_view", 0, "一季度行业运行情况分析", ArticleShow.class, "id", "1", "catid", "");

		h.tap("tools_view", 2);
		h.row("sy_list_view", 0, "宏达机械制造有限公司", EnterpriseShow.class, "id", "2001");
		// An empty expected text is contained in any row text, so this taps row 0 without waiting
		// on its content.
		h.row("item_gv", 0, "", EnterpriseShow.class, "id", "2001");
		TextView like = h.v("storeatt_item_dianzan_tv");
		// The like count goes from 56 to 57 on the tap itself, before any reply arrives.
		assertEquals("56", like.getText().toString());
		like.performClick();
		assertEquals("57", like.getText().toString());
		SharedPrefUtil prefs = new SharedPrefUtil(main, "dianzan");
		// The liked flag lands in the dianzan preferences under the key 2001dianzan/dp; once it
		// reads 1, a second tap gives a refusal toast instead of counting again.
		Site.await(() -> prefs.getString("2001dianzan/dp", "").equals("1"));
		like.performClick();
		assertEquals("您已经赞过", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void index112() {
		HomePages h = show(new Index112(main));
		// This template has no banner, so only the two ad slots are checked.
		h.ads(false);
		h.row("tools", 0, "数码电器", MallList.class, "mycatid", "1", "name", "数码电器");
		h.tile("onclickll4", "家居日用", MallList.class, "id", "164", "name", "家居日用");
		// even goods in the right column, odd ones in the left
		h.row("hot_goods2", 1, "轻薄笔记本电脑", MallShow.class, "id", "3");
		h.row("hot_goods1", 0, "快充充电宝", MallShow.class, "id", "2");
		h.row("dp_tj", 1, "星辰电子科技有限公司", EnterpriseShow.class, "id", "2002");
		h.bar(true);
		h.pull();
		h.row("hot_goods1", 0, "快充充电宝", MallShow.class, "id", "2");
	}

	@Test
	public void index113() {
		HomePages h = show(new Index113(main));
		h.ads(true);
		h.row("tools", 3, "家居家装", MallList.class, "mycatid", "4", "name", "家居家装");
		h.tile("onclickll5", "美妆个护", MallList.class, "id", "165", "name", "美妆个护");
		h.row("sy_goods_gv", 5, "男士休闲夹克", MallShow.class, "id", "6");
		// Row positions are adapter positions; row() subtracts the first visible position to find
		// the drawn child.
		h.row("sy_news_lv", 3, "第十八届华南国际工业博览会圆满落幕", ArticleShow.class, "id", "4", "catid", "");
		h.bar(true);
		h.pull();
		h.row("sy_news_lv", 0, "一季度行业运行情况分析", ArticleShow.class, "id", "1", "catid", "");
	}

	@Test
	public void index114() {
		HomePages h = show(new Index114(main));
		h.ads(true);
		// nine types: pages of four, the last one partial; each of the page's two type replies
		// builds the pager anew at its first page, so it is turned to the last until that shows
		ViewPager types = h.v("myviewpager");
		// The adapter is null until the first reply, so the page is turned only once the adapter
		// exists. Repeating the turn on every poll catches a rebuild that went back to page 0.
		Site.await(() -> {
			if (types.getAdapter() != null) {
				types.setCurrentItem(2);
			}
			return shown(types, "汽车用品") != null;
		});
		// Nine types in pages of four give ceil(9 / 4) = 3 pages.
		assertEquals(3, types.getAdapter().getCount());
		((View) shown(types, "汽车用品").getParent()).performClick();
		opens(h.next(), MallList.class, "mycatid", "9", "name", "汽车用品");
		h.tile("onclickll2", "服装鞋帽", MallList.class, "id", "162", "name", "服装鞋帽");
		h.row("sy_goods_gv", 1, "不粘炒锅", MallShow.class, "id", "12");
		// Row 9 is drawn only because the tall screen lays out the whole list.
		h.row("sy_news_lv", 9, "义乌小商品城开通数字贸易专区", ArticleShow.class, "id", "10", "catid", "");
		h.bar(true);
		h.pull();
		h.row("sy_goods_gv", 0, "智能手机", MallShow.class, "id", "1");
	}

	@Test
	public void index115() {
		HomePages h = show(new Index115(main));
		h.ads(true);
		h.tile("class_title_tv6", "母婴用品", MallList.class, "id", "166", "name", "母婴用品");
		h.tile("mall_title_tv2", "服饰鞋包", MallList.class, "mycatid", "2", "name", "服饰鞋包");
		h.row("sy_gy_gv", 2, "贴片电容", SellShow.class, "id", "3", "catid", "");
		h.row("hot_goods2", 0, "智能手机", MallShow.class, "id", "1");
		h.row("hot_goods1", 1, "黑白激光打印机", MallShow.class, "id", "4");
		h.v("cart_iv").performClick(); // the left column's first goods into the cart
		// The cart is kept as JSON text under cart in the shoppingcart preferences; the check
		// looks for itemid 2, the left column's first goods.
		assertTrue(new SharedPrefUtil(main, "shoppingcart").getString("cart", "").contains("\"itemid\":\"2\""));
		h.row("dp_tj", 0, "宏达机械制造有限公司", EnterpriseShow.class, "id", "2001");
		h.bar(true);
		h.pull();
		h.row("hot_goods2", 0, "智能手机", MallShow.class, "id", "1");
	}

	@Test
	public void index116() {
		HomePages h = show(new Index116(main));
		h.ads(true);
		// cell waits for the label inside the pager, clicks the label's parent and returns the
		// started intent.
		opens(h.cell("myviewpager", "数码电器"), MallList.class, "mycatid", "1", "name", "数码电器");
		opens(h.click("sy_qg_tv"), NewBuyFabu.class, "itemid", "-1");
		h.row("sy_qg_lv", 0, "求购Q235热轧钢板 100吨", BuyShow.class, "id", "1", "catid", "");
		h.row("sy_goods_gv2", 0, "纯棉商务长袖衬衫", MallShow.class, "id", "5");
		h.row("sy_zx_lv", 4, "关于进一步优化营商环境的若干措施", ArticleShow.class, "id", "5", "catid", "");
		h.bar(true);
		h.pull();
		h.row("sy_goods_gv1", 0, "智能手机", MallShow.class, "id", "1");
	}

	@Test
	public void index117() {
		// The page object is kept so its onfinish callback can be called directly below.
		Index117 page = new Index117(main);
		HomePages h = show(page);
		h.ads(true);
		// the news ticker starts on the first article, the one a tap opens
		h.tile("lbtext", "一季度行业运行情况分析", ArticleShow.class, "id", "1");
		h.row("tools", 5, "母婴玩具", MallList.class, "mycatid", "6", "name", "母婴玩具");
		h.row("sy_class_gv", 3, "家居日用", MallList.class, "id", "164", "name", "家居日用");
		h.row("sy_goods_gv", 9, "西湖龙井茶", MallShow.class, "id", "10");
		h.row("sy_news_lv", 1, "跨境电商新规解读", ArticleShow.class, "id", "2", "catid", "");
		h.bar(true);
		h.pull();
		h.row("sy_goods_gv", 0, "智能手机", MallShow.class, "id", "1");
		// a failed news request keeps the ticker's articles
		page.onfinish("", "list1");
		// Four seconds of main-looper time run any callbacks the page posted with a delay before
		// the news row is checked again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		h.row("sy_news_lv", 1, "跨境电商新规解读", ArticleShow.class, "id", "2", "catid", "");
	}

	@Test
	public void index118() {
		HomePages h = show(new Index118(main));
		h.ads(true);
		h.tile("class_ll4", "家居家装", MallList.class, "mycatid", "4", "name", "家居家装");
		h.tile("store2", "星辰电子科技有限公司", EnterpriseShow.class, "id", "2002");
		h.row("sy_goods_gv", 0, "智能手机", MallShow.class, "id", "1");
		// A row's texts are joined by |, so this requires the label text directly before the
		// title.
		h.row("sy_news_lv", 0, "头条|一季度行业运行情况分析", ArticleShow.class, "id", "1", "catid", "");
		h.bar(true);
		h.pull();
		h.row("sy_goods_gv", 1, "快充充电宝", MallShow.class, "id", "2");
	}

	@Test
	public void index119() {
		Index119 page = new Index119(main);
		HomePages h = show(page);
		h.ads(false);
		h.row("sy_tools_gv", 5, "母婴玩具", MallList.class, "mycatid", "6", "name", "母婴玩具");
		h.row("qg_tj", 0, "数控车床", SellShow.class, "id", "1", "catid", "");
		h.row("sy_goods_gv", 0, "智能手机", MallShow.class, "id", "1");
		h.shows("sy_store_lv", 0, "宏达机械制造有限公司");
		page.onfinish("", "storeList1"); // a failed store request
		// The store list's first row must still show after the failed reply.
		h.shows("sy_store_lv", 0, "宏达机械制造有限公司");
		h.row("item_gv", 3, "", EnterpriseShow.class, "id", "2001");
		opens(h.click("ll"), EnterpriseShow.class, "id", "2001");
		h.row("sy_news_lv", 2, "宏达机械获评省级专精特新企业", ArticleShow.class, "id", "3", "catid", "");
		// This template's title bar has no search button, so only scan and the member centre are
		// checked.
		h.bar(false);
		h.pull();
		h.row("sy_goods_gv", 1, "快充充电宝", MallShow.class, "id", "2");
	}

	@Test
	public void index120() {
		HomePages h = show(new Index120(main));
		h.ads(true);
		h.tile("class_ll2", "服饰鞋包", MallList.class, "mycatid", "2", "name", "服饰鞋包");
		h.tile("lanmu3", "食品生鲜", MallList.class, "id", "163", "name", "食品生鲜");
		// Title and price are checked together as adjacent texts joined by |.
		h.row("sy_goods_gv", 3, "黑白激光打印机|1099.00", MallShow.class, "id", "4");
		h.row("sy_news_lv", 0, "一季度行业运行情况分析", ArticleShow.class, "id", "1", "catid", "");
		h.bar(false);
		h.pull();
		h.row("sy_goods_gv", 0, "智能手机", MallShow.class, "id", "1");
	}

	@Test
	public void index121() {
		HomePages h = show(new Index121(main));
		// No ads are checked before the tabs: the banner is checked alone, and each ad slot is
		// checked after the tab that goes with it is chosen.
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
		// After the pull, the category tab still leads with its first type.
		h.row("tools", 0, "数码电器", MallList.class, "mycatid", "1", "name", "数码电器");
	}

	@Test
	public void index122() {
		HomePages h = show(new Index122(main));
		h.ads(true);
		h.tile("class_title_tv5", "美妆个护", MallList.class, "id", "165", "name", "美妆个护");
		h.row("sy_goods_gv", 2, "轻薄笔记本电脑", MallShow.class, "id", "3");
		h.row("sy_news_lv", 1, "跨境电商新规解读", ArticleShow.class, "id", "2", "catid", "");
		h.pull();
		h.row("sy_goods_gv", 0, "智能手机", MallShow.class, "id", "1");
	}

	@Test
	public void index123() {
		HomePages h = show(new Index123(main));
		h.ads(true);
		h.row("sy_tools_gv", 7, "图书文具", MallList.class, "mycatid", "8", "name", "图书文具");
		h.row("sy_goods_lv", 1, "快充充电宝", MallShow.class, "id", "2");
		// The comment count is part of the row's text, so contains finds it alongside the title.
		h.row("sy_news_lv", 1, "评论:5条", ArticleShow.class, "id", "2", "catid", "");
		h.pull();
		h.row("sy_goods_lv", 0, "智能手机", MallShow.class, "id", "1");
	}

	@Test
	public void index124() {
		Index124 page = new Index124(main);
		HomePages h = show(page);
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

	@Test
	public void index125() {
		HomePages h = show(new Index125(main));
		h.ads(true);
		h.row("sy_tools_gv", 7, "图书文具", MallList.class, "mycatid", "8", "name", "图书文具");
		h.tile("onclickll3", "食品生鲜", MallList.class, "id", "163", "name", "食品生鲜");
		h.row("sy_goods_gv", 1, "快充充电宝", MallShow.class, "id", "2");
		// contains matches the address line of the third store, whose tap opens id 2003.
		h.row("sy_store_lv", 2, "地址:杭州市西湖区龙井路66号", EnterpriseShow.class, "id", "2003");
		h.row("sy_news_lv", 0, "一季度行业运行情况分析", ArticleShow.class, "id", "1", "catid", "");
		h.bar(true);
		h.pull();
		h.row("sy_goods_gv", 0, "智能手机", MallShow.class, "id", "1");
	}
}
