/*
 * Runs home templates Index129 to Index140, Index17 and Index18 on the shared main activity
 * through the PageTestsE helpers. Each test builds a page and hands open the page with the ids of
 * its list sections. It then checks section sizes, row texts joined by '|', and the screen plus
 * extras that each tap starts. Index140 and Index18 also feed onfinish empty and ERROR_PAGE
 * replies by tag after the first load, and the ticker tests move the main Looper on by four
 * seconds. Most tests end in adsBarPull.
 */
package com.evrorex.tp005.pager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.Site;
import com.evrorex.tp005.buy.BuyShow;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.sell.SellShow;
import com.evrorex.tp005.view.RefreshListView;
import com.qualevik.templte.R;

import org.junit.Test;

import java.time.Duration;

/** Home templates Index129 … Index140, Index17 and Index18 against the stand-in. */
public class HomeTemplatesETest extends PageTestsE {
	/**
	 * Expected goods row for item 2: title and price joined by '|'. Index136 and index139 show a
	 * description between them, so those tests spell the longer text out instead.
	 */
	private static final String GOODS2 = "快充充电宝 20000毫安|¥129.00";

	@Test
	public void index129() {
		open(new Index129(main), R.id.sy_tools_gv, R.id.sy_goods_gv, R.id.sy_news_lv);
		types(R.id.sy_tools_gv, 4);
		goods(R.id.sy_goods_gv, "2", GOODS2);
		// news gives back the Intent its article row started, so its catid extra can be read. This
		// template labels the comment count as '评论:5条' after the NEWS2 fields.
		assertEquals("", news(R.id.sy_news_lv, NEWS2 + "|评论:5条|20").getStringExtra("catid"));
		adsOpen();
		// Here the imgv button opens the personal centre screen Center_Index, and the test ends
		// with pullRefills instead of adsBarPull.
		opens(tap(R.id.imgv), Center_Index.class);
		pullRefills(R.id.sy_news_lv);
	}

	@Test
	public void index130() {
		open(new Index130(main), R.id.sy_tools_gv, R.id.sy_mall_lv, R.id.sy_goods_gv, R.id.sy_news_lv);
		types(R.id.sy_tools_gv, 4);
		columns(R.id.sy_mall_lv, 6);
		goods(R.id.sy_goods_gv, "2", GOODS2);
		news(R.id.sy_news_lv, NEWS2 + "|5|20");
		// the fourth article has no picture: its row still shows
		row(R.id.sy_news_lv, 3, "第十八届华南国际工业博览会圆满落幕|第十八届华南国际工业博览会圆满落幕。本文梳理了相关要点，供企业参考。|15|20");
		adsBarPull(R.id.sy_news_lv);
	}

	@Test
	public void index131() {
		open(new Index131(main), R.id.sy_tools_gv, R.id.sy_goods_gv, R.id.sy_news_lv);
		types(R.id.sy_tools_gv, 4);
		goods(R.id.sy_goods_gv, "2", GOODS2);
		assertEquals("", news(R.id.sy_news_lv, NEWS2 + "|5评论|20").getStringExtra("catid"));
		adsBarPull(R.id.sy_news_lv);
	}

	@Test
	public void index132() {
		open(new Index132(main), R.id.sy_tools_gv, R.id.dp_tj, R.id.sy_goods_gv, R.id.sy_news_lv, R.id.title4);
		types(R.id.sy_tools_gv, 8);
		// cards is given false here and true for index138, index140 and index18, each time with
		// the tile ids that template has.
		cards(false, R.id.onclickll1, R.id.onclickll2, R.id.onclickll3, R.id.onclickll4);
		stores(R.id.dp_tj, "星辰电子科技有限公司|星辰电子春季大促");
		goods(R.id.sy_goods_gv, "2", GOODS2);
		news(R.id.sy_news_lv, NEWS2 + "|5评论|20");
		adsBarPull(R.id.sy_news_lv);
	}

	@Test
	public void index133() {
		open(new Index133(main), R.id.sy_tools_gv, R.id.sy_store_lv, R.id.sy_goods_gv, R.id.sy_news_lv);
		// dots is called only by the templates Index133 to Index140, right after open.
		dots();
		types(R.id.sy_tools_gv, 4);
		stores(R.id.sy_store_lv, "星辰电子科技有限公司|地址:深圳市南山区高新园9栋|星辰电子春季大促");
		goods(R.id.sy_goods_gv, "2", GOODS2);
		news(R.id.sy_news_lv, NEWS2 + "|5评论|20");
		adsBarPull(R.id.sy_news_lv);
	}

	@Test
	public void index134() {
		open(new Index134(main), R.id.sy_tools_gv, R.id.sy_class_gv, R.id.sy_goods_gv, R.id.sy_news_lv);
		dots();
		types(R.id.sy_tools_gv, 4);
		columns(R.id.sy_class_gv, 3);
		goods(R.id.sy_goods_gv, "2", GOODS2);
		// a pinned article shows the pin, an unpinned one does not
		row(R.id.sy_news_lv, 0, "一季度行业运行情况分析|一季度行业运行情况分析。本文梳理了相关要点，供企业参考。|置顶|中国商业网|20");
		row(R.id.sy_news_lv, 2, "宏达机械获评省级专精特新企业|宏达机械获评省级专精特新企业。本文梳理了相关要点，供企业参考。|宏达机械|20");
		news(R.id.sy_news_lv, NEWS2 + "|置顶|国际商报|20");
		adsBarPull(R.id.sy_news_lv);
	}

	@Test
	public void index135() {
		open(new Index135(main), R.id.sy_tools_gv, R.id.sy_class_gv, R.id.sy_store_gv, R.id.sy_goods_gv, R.id.sy_news_lv);
		dots();
		types(R.id.sy_tools_gv, 8);
		columns(R.id.sy_class_gv, 6);
		// The store grid is checked for four entries, and its row text carries a view count
		// '浏览：283次' in place of the promotion.
		assertEquals(4, count(R.id.sy_store_gv));
		stores(R.id.sy_store_gv, "星辰电子科技有限公司|浏览：283次");
		goods(R.id.sy_goods_gv, "2", GOODS2);
		news(R.id.sy_news_lv, NEWS2 + "|国际商报|20");
		adsBarPull(R.id.sy_news_lv);
	}

	@Test
	public void index136() {
		open(new Index136(main), R.id.sy_tools_gv, R.id.sy_class_gv, R.id.sy_goods_gv, R.id.sy_news_lv, R.id.company_news2);
		dots();
		types(R.id.sy_tools_gv, 4);
		columns(R.id.sy_class_gv, 4);
		assertEquals("宏达机械制造有限公司|宏达新款数控机床上市", texts(v(R.id.store1)));
		assertEquals("星辰电子科技有限公司|星辰电子春季大促", texts(v(R.id.store2)));
		// Tapping the second fixed store card opens EnterpriseShow with id 2002, the store whose
		// texts store2 shows.
		opens(tap(R.id.store2), EnterpriseShow.class, "id", "2002");
		goods(R.id.sy_goods_gv, "2", "快充充电宝 20000毫安|快充充电宝 20000毫安，品质保证，全国包邮。|¥129.00");
		// Splitting on the escaped '|' keeps only NEWS2's second field, because this template's
		// news row shows that field alone before '5评论|20'.
		news(R.id.sy_news_lv, NEWS2.split("\\|")[1] + "|5评论|20");
		adsBarPull(R.id.sy_news_lv);
	}

	@Test
	public void index137() {
		open(new Index137(main), R.id.sy_tools_gv, R.id.sy_goods_gv, R.id.sy_news_lv);
		dots();
		types(R.id.sy_tools_gv, 4);
		goods(R.id.sy_goods_gv, "2", GOODS2);
		news(R.id.sy_news_lv, NEWS2 + "|5条评论|20");
		// the ticker moves to the next headline every 3 s, and a tap opens the one shown
		opens(tap(R.id.lbtext), ArticleShow.class, "id", "1");
		// Four seconds cover one 3 s ticker step but not two (6 s). The ticker therefore sits on
		// the second headline, and its tap opens id 2.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals("头条|跨境电商新规解读：出口退税再提速", texts(v(R.id.lbtext)));
		opens(tap(R.id.lbtext), ArticleShow.class, "id", "2");
		adsBarPull(R.id.sy_news_lv);
	}

	@Test
	public void index138() {
		open(new Index138(main), R.id.sy_tools_gv, R.id.sy_goods_gv, R.id.sy_news_lv, R.id.intro4);
		dots();
		types(R.id.sy_tools_gv, 8);
		cards(true, R.id.onclickll1, R.id.onclickll2, R.id.onclickll3, R.id.onclickll4);
		goods(R.id.sy_goods_gv, "2", GOODS2);
		news(R.id.sy_news_lv, NEWS2 + "|5评论|20");
		adsBarPull(R.id.sy_news_lv);
	}

	@Test
	public void index139() {
		open(new Index139(main), R.id.sy_tools_gv, R.id.sy_goods_gv, R.id.sy_news_lv);
		dots();
		types(R.id.sy_tools_gv, 4);
		goods(R.id.sy_goods_gv, "2", "快充充电宝 20000毫安|快充充电宝 20000毫安，品质保证，全国包邮。|¥129.00");
		news(R.id.sy_news_lv, NEWS2 + "|5评论|20");
		adsBarPull(R.id.sy_news_lv);
	}

	@Test
	public void index140() {
		Index140 p = new Index140(main);
		open(p, R.id.sy_tools_gv, R.id.sy_store_lv, R.id.sy_goods_gv, R.id.intro5);
		// failed or unparseable replies keep the shown sections and what their taps read
		p.onfinish("", "mallcate1");
		for (String tag : new String[] {"lbt", "zxcate1", "mallcate1"}) {
			p.onfinish(ERROR_PAGE, tag);
		}
		dots();
		types(R.id.sy_tools_gv, 8);
		cards(true, R.id.onclickll1, R.id.onclickll2, R.id.onclickll3, R.id.onclickll4, R.id.onclickll5);
		assertEquals(8, count(R.id.sy_store_lv));
		stores(R.id.sy_store_lv, "星辰电子科技有限公司|地址:深圳市南山区高新园9栋|星辰电子春季大促");
		goods(R.id.sy_goods_gv, "2", GOODS2);
		// open was not given sy_news_lv for this template, so the refill is checked on the goods
		// grid.
		adsBarPull(R.id.sy_goods_gv);
	}

	@Test
	public void index17() {
		open(new Index17(main), R.id.myviewpager, R.id.mlist, R.id.mgv, R.id.zxlist, R.id.sy_qg_lv, R.id.sy_stores_lv);
		// nine types: pages of four, the last page holding the ninth
		PagerAdapter types = this.<ViewPager>v(R.id.myviewpager).getAdapter();
		// Nine types in pages of four need ceil(9 / 4) = 3 pages, and page index 2 holds only the
		// ninth type, TYPES[8].
		assertEquals(3, types.getCount());
		// instantiateItem is handed a fresh FrameLayout as container, and the object it returns is
		// used directly as that page's GridView.
		GridView last = (GridView) types.instantiateItem(new FrameLayout(main), 2);
		assertEquals(1, last.getAdapter().getCount());
		View type = last.getAdapter().getView(0, null, last);
		assertEquals(TYPES[8], texts(type));
		type.performClick();
		// The click goes through the type view itself, so the started Intent is taken from main's
		// shadow. It carries mycatid 9 and the ninth type's name.
		opens(shadowOf(main).getNextStartedActivity(), MallList.class, "mycatid", "9", "name", TYPES[8]);
		// The mlist price shows a fullwidth '￥', while index18's goods grid shows '¥'. Each
		// expected text uses the sign its layout prints.
		goods(R.id.mlist, "12", "不粘炒锅 32cm|￥199.00");
		row(R.id.mgv, 1, "不锈钢离心泵|¥1850.00");
		opens(tapRow(R.id.mgv, 1), SellShow.class, "id", "2", "catid", "");
		news(R.id.zxlist, NEWS2);
		row(R.id.sy_qg_lv, 1, "求购PP再生塑料颗粒|发布时间：20");
		opens(tapRow(R.id.sy_qg_lv, 1), BuyShow.class, "id", "2", "catid", "");
		stores(R.id.sy_stores_lv, "星辰电子科技有限公司|星辰电子春季大促");
		adsOpen();
		topBar(R.id.btn_right, R.id.btn_left, R.id.lp);
		pullRefills(R.id.sy_stores_lv);
	}

	@Test
	public void index18() {
		Index18 p = new Index18(main);
		open(p, R.id.tools, R.id.index2_goods, R.id.sy_stores_lv, R.id.defult2list, R.id.intro2);
		// failed or unparseable replies keep the shown sections and what their taps read
		for (String tag : new String[] {"zxcate", "mcate", "storeList1", "goodsList"}) {
			p.onfinish("", tag);
			p.onfinish(ERROR_PAGE, tag);
		}
		types(R.id.tools, 8);
		cards(true, R.id.onclickll1, R.id.onclickll2);
		goods(R.id.index2_goods, "12", "不粘炒锅 32cm|¥199.00");
		row(R.id.defult2list, 0, "一季度行业运行情况分析|一季度行业运行情况分析。本文梳理了相关要点，供企业参考。|置顶|中国商业网|20");
		news(R.id.defult2list, NEWS2 + "|置顶|国际商报|20");
		// a store row opens its store from the name
		assertEquals(3, count(R.id.sy_stores_lv));
		// The click targets the row's name view rather than the row, so the Intent is read from
		// main's shadow, as in index17.
		rowView(R.id.sy_stores_lv, 1).findViewById(R.id.name).performClick();
		opens(shadowOf(main).getNextStartedActivity(), EnterpriseShow.class, "id", "2002");
		// the ticker shows the next article's introduction every 3 s
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		// After four seconds one 3 s step has passed, so the ticker shows NEWS2's second field
		// under the 快讯 label.
		assertEquals("快讯|" + NEWS2.split("\\|")[1], texts(v(R.id.lbtext)));
		// the end of the page asks for the next five articles
		this.<RefreshListView>v(R.id.refresh_lv).getFooterView().performClick();
		// Site.await is given the 15-row condition, so the ERROR_PAGE replies below arrive only
		// after the extra rows are in. The final count proves the failed more and list1 replies
		// left all 15 rows.
		Site.await(() -> count(R.id.defult2list) == 15);
		p.onfinish(ERROR_PAGE, "more");
		p.onfinish(ERROR_PAGE, "list1");
		assertEquals(15, count(R.id.defult2list));
		adsBarPull(R.id.sy_stores_lv);
	}

	/** The ads and the top bar open their screens; pulling the list fills it again. */
	private void adsBarPull(int list) {
		// adsOpen and topBar run on the first load's views, before pullRefills fills the given
		// list again.
		adsOpen();
		topBar();
		pullRefills(list);
	}
}
