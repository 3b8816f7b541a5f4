package com.evrorex.tp005.pager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import java.time.Duration;

import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.buy.BuyShow;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.sell.SellShow;
import com.qualevik.templte.R;

import org.junit.Test;

public class HomeTemplatesETest extends PageTestsE {

	@Test
	public void index129() {
		open(new Index129(main), R.id.sy_tools_gv, R.id.sy_goods_gv, R.id.sy_news_lv);
		assertEquals(4, count(R.id.sy_tools_gv));
		row(R.id.sy_tools_gv, 1, "服饰鞋包");
		row(R.id.sy_goods_gv, 1, "快充充电宝 20000毫安|¥129.00");
		row(R.id.sy_news_lv, 1, "跨境电商新规解读：出口退税再提速|跨境电商新规解读：出口退税再提速。本文梳理了相关要点，供企业参考。|评论:5条|20");
		adsOpen();
		opens(tap(R.id.imgv), Center_Index.class);
		opens(tapRow(R.id.sy_tools_gv, 1), MallList.class, "mycatid", "2", "name", "服饰鞋包");
		opens(tapRow(R.id.sy_goods_gv, 1), MallShow.class, "id", "2");
		opens(tapRow(R.id.sy_news_lv, 1), ArticleShow.class, "id", "2", "catid", "");
		pullRefills(R.id.sy_news_lv);
	}

	@Test
	public void index130() {
		open(new Index130(main), R.id.sy_tools_gv, R.id.sy_mall_lv, R.id.sy_goods_gv, R.id.sy_news_lv);
		assertEquals(4, count(R.id.sy_tools_gv));
		row(R.id.sy_tools_gv, 1, "服饰鞋包");
		row(R.id.sy_mall_lv, 1, "服装鞋帽|四季潮流 品质之选");
		row(R.id.sy_goods_gv, 1, "快充充电宝 20000毫安|¥129.00");
		row(R.id.sy_news_lv, 3, "第十八届华南国际工业博览会圆满落幕|第十八届华南国际工业博览会圆满落幕。本文梳理了相关要点，供企业参考。|15|20");
		adsOpen();
		topBar();
		opens(tapRow(R.id.sy_tools_gv, 1), MallList.class, "mycatid", "2", "name", "服饰鞋包");
		opens(tapRow(R.id.sy_mall_lv, 1), MallList.class, "id", "162", "name", "服装鞋帽");
		opens(tapRow(R.id.sy_goods_gv, 1), MallShow.class, "id", "2");
		opens(tapRow(R.id.sy_news_lv, 1), ArticleShow.class, "id", "2", "catid", "");
		pullRefills(R.id.sy_news_lv);
	}

	@Test
	public void index131() {
		open(new Index131(main), R.id.sy_tools_gv, R.id.sy_goods_gv, R.id.sy_news_lv);
		assertEquals(4, count(R.id.sy_tools_gv));
		row(R.id.sy_tools_gv, 1, "服饰鞋包");
		row(R.id.sy_goods_gv, 1, "快充充电宝 20000毫安|¥129.00");
		row(R.id.sy_news_lv, 1, "跨境电商新规解读：出口退税再提速|跨境电商新规解读：出口退税再提速。本文梳理了相关要点，供企业参考。|5评论|20");
		adsOpen();
		topBar();
		opens(tapRow(R.id.sy_tools_gv, 1), MallList.class, "mycatid", "2", "name", "服饰鞋包");
		opens(tapRow(R.id.sy_goods_gv, 1), MallShow.class, "id", "2");
		opens(tapRow(R.id.sy_news_lv, 1), ArticleShow.class, "id", "2", "catid", "");
		pullRefills(R.id.sy_news_lv);
	}

	@Test
	public void index132() {
		open(new Index132(main), R.id.sy_tools_gv, R.id.dp_tj, R.id.sy_goods_gv, R.id.sy_news_lv, R.id.title4);
		assertEquals(8, count(R.id.sy_tools_gv));
		row(R.id.sy_tools_gv, 7, "图书文具");
		assertEquals("服装鞋帽|家居日用", texts(v(R.id.onclickll2)) + "|" + texts(v(R.id.onclickll4)));
		row(R.id.dp_tj, 1, "星辰电子科技有限公司|星辰电子春季大促");
		row(R.id.sy_goods_gv, 1, "快充充电宝 20000毫安|¥129.00");
		row(R.id.sy_news_lv, 1, "跨境电商新规解读：出口退税再提速|跨境电商新规解读：出口退税再提速。本文梳理了相关要点，供企业参考。|5评论|20");
		adsOpen();
		topBar();
		opens(tapRow(R.id.sy_tools_gv, 1), MallList.class, "mycatid", "2", "name", "服饰鞋包");
		opens(tap(R.id.onclickll2), MallList.class, "id", "162", "name", "服装鞋帽");
		opens(tapRow(R.id.dp_tj, 1), EnterpriseShow.class, "id", "2002");
		opens(tapRow(R.id.sy_goods_gv, 1), MallShow.class, "id", "2");
		opens(tapRow(R.id.sy_news_lv, 1), ArticleShow.class, "id", "2", "catid", "");
		pullRefills(R.id.sy_news_lv);
	}

	@Test
	public void index133() {
		open(new Index133(main), R.id.sy_tools_gv, R.id.sy_store_lv, R.id.sy_goods_gv, R.id.sy_news_lv);
		dots();
		assertEquals(4, count(R.id.sy_tools_gv));
		row(R.id.sy_tools_gv, 1, "服饰鞋包");
		row(R.id.sy_store_lv, 1, "星辰电子科技有限公司|地址:深圳市南山区高新园9栋|星辰电子春季大促");
		row(R.id.sy_goods_gv, 1, "快充充电宝 20000毫安|¥129.00");
		row(R.id.sy_news_lv, 1, "跨境电商新规解读：出口退税再提速|跨境电商新规解读：出口退税再提速。本文梳理了相关要点，供企业参考。|5评论|20");
		adsOpen();
		topBar();
		opens(tapRow(R.id.sy_tools_gv, 1), MallList.class, "mycatid", "2", "name", "服饰鞋包");
		opens(tapRow(R.id.sy_store_lv, 1), EnterpriseShow.class, "id", "2002");
		opens(tapRow(R.id.sy_goods_gv, 1), MallShow.class, "id", "2");
		opens(tapRow(R.id.sy_news_lv, 1), ArticleShow.class, "id", "2", "catid", "");
		pullRefills(R.id.sy_news_lv);
	}

	@Test
	public void index134() {
		open(new Index134(main), R.id.sy_tools_gv, R.id.sy_class_gv, R.id.sy_goods_gv, R.id.sy_news_lv);
		dots();
		assertEquals(4, count(R.id.sy_tools_gv));
		assertEquals(3, count(R.id.sy_class_gv));
		row(R.id.sy_tools_gv, 1, "服饰鞋包");
		row(R.id.sy_class_gv, 1, "服装鞋帽|四季潮流 品质之选");
		row(R.id.sy_goods_gv, 1, "快充充电宝 20000毫安|¥129.00");
		row(R.id.sy_news_lv, 0, "一季度行业运行情况分析|一季度行业运行情况分析。本文梳理了相关要点，供企业参考。|置顶|中国商业网|20");
		row(R.id.sy_news_lv, 2, "宏达机械获评省级专精特新企业|宏达机械获评省级专精特新企业。本文梳理了相关要点，供企业参考。|宏达机械|20");
		adsOpen();
		topBar();
		opens(tapRow(R.id.sy_tools_gv, 1), MallList.class, "mycatid", "2", "name", "服饰鞋包");
		opens(tapRow(R.id.sy_class_gv, 1), MallList.class, "id", "162", "name", "服装鞋帽");
		opens(tapRow(R.id.sy_goods_gv, 1), MallShow.class, "id", "2");
		opens(tapRow(R.id.sy_news_lv, 1), ArticleShow.class, "id", "2", "catid", "");
		pullRefills(R.id.sy_news_lv);
	}

	@Test
	public void index135() {
		open(new Index135(main), R.id.sy_tools_gv, R.id.sy_class_gv, R.id.sy_store_gv, R.id.sy_goods_gv, R.id.sy_news_lv);
		dots();
		assertEquals(8, count(R.id.sy_tools_gv));
		assertEquals(6, count(R.id.sy_class_gv));
		assertEquals(4, count(R.id.sy_store_gv));
		row(R.id.sy_tools_gv, 7, "图书文具");
		row(R.id.sy_class_gv, 5, "母婴用品|安全放心 快乐成长");
		row(R.id.sy_store_gv, 1, "星辰电子科技有限公司|浏览：283次");
		row(R.id.sy_goods_gv, 1, "快充充电宝 20000毫安|¥129.00");
		row(R.id.sy_news_lv, 1, "跨境电商新规解读：出口退税再提速|跨境电商新规解读：出口退税再提速。本文梳理了相关要点，供企业参考。|国际商报|20");
		adsOpen();
		topBar();
		opens(tapRow(R.id.sy_tools_gv, 1), MallList.class, "mycatid", "2", "name", "服饰鞋包");
		opens(tapRow(R.id.sy_class_gv, 1), MallList.class, "id", "162", "name", "服装鞋帽");
		opens(tapRow(R.id.sy_store_gv, 1), EnterpriseShow.class, "id", "2002");
		opens(tapRow(R.id.sy_goods_gv, 1), MallShow.class, "id", "2");
		opens(tapRow(R.id.sy_news_lv, 1), ArticleShow.class, "id", "2", "catid", "");
		pullRefills(R.id.sy_news_lv);
	}

	@Test
	public void index136() {
		open(new Index136(main), R.id.sy_tools_gv, R.id.sy_class_gv, R.id.sy_goods_gv, R.id.sy_news_lv, R.id.company_news2);
		dots();
		assertEquals(4, count(R.id.sy_class_gv));
		row(R.id.sy_tools_gv, 1, "服饰鞋包");
		row(R.id.sy_class_gv, 1, "服装鞋帽|四季潮流 品质之选");
		assertEquals("宏达机械制造有限公司|宏达新款数控机床上市", texts(v(R.id.store1)));
		assertEquals("星辰电子科技有限公司|星辰电子春季大促", texts(v(R.id.store2)));
		row(R.id.sy_goods_gv, 1, "快充充电宝 20000毫安|快充充电宝 20000毫安，品质保证，全国包邮。|¥129.00");
		row(R.id.sy_news_lv, 1, "跨境电商新规解读：出口退税再提速。本文梳理了相关要点，供企业参考。|5评论|20");
		adsOpen();
		topBar();
		opens(tapRow(R.id.sy_tools_gv, 1), MallList.class, "mycatid", "2", "name", "服饰鞋包");
		opens(tapRow(R.id.sy_class_gv, 1), MallList.class, "id", "162", "name", "服装鞋帽");
		opens(tap(R.id.store2), EnterpriseShow.class, "id", "2002");
		opens(tapRow(R.id.sy_goods_gv, 1), MallShow.class, "id", "2");
		opens(tapRow(R.id.sy_news_lv, 1), ArticleShow.class, "id", "2", "catid", "");
		pullRefills(R.id.sy_news_lv);
	}

	@Test
	public void index137() {
		open(new Index137(main), R.id.sy_tools_gv, R.id.sy_goods_gv, R.id.sy_news_lv);
		dots();
		row(R.id.sy_tools_gv, 1, "服饰鞋包");
		row(R.id.sy_goods_gv, 1, "快充充电宝 20000毫安|¥129.00");
		row(R.id.sy_news_lv, 1, "跨境电商新规解读：出口退税再提速|跨境电商新规解读：出口退税再提速。本文梳理了相关要点，供企业参考。|5条评论|20");
		opens(tap(R.id.lbtext), ArticleShow.class, "id", "1");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals("头条|跨境电商新规解读：出口退税再提速", texts(v(R.id.lbtext)));
		opens(tap(R.id.lbtext), ArticleShow.class, "id", "2");
		adsOpen();
		topBar();
		opens(tapRow(R.id.sy_tools_gv, 1), MallList.class, "mycatid", "2", "name", "服饰鞋包");
		opens(tapRow(R.id.sy_goods_gv, 1), MallShow.class, "id", "2");
		opens(tapRow(R.id.sy_news_lv, 1), ArticleShow.class, "id", "2", "catid", "");
		pullRefills(R.id.sy_news_lv);
	}

	@Test
	public void index138() {
		open(new Index138(main), R.id.sy_tools_gv, R.id.sy_goods_gv, R.id.sy_news_lv, R.id.intro4);
		dots();
		assertEquals(8, count(R.id.sy_tools_gv));
		row(R.id.sy_tools_gv, 1, "服饰鞋包");
		assertEquals("服装鞋帽|四季潮流 品质之选", texts(v(R.id.onclickll2)));
		assertEquals("家居日用|品质生活 一站购齐", texts(v(R.id.onclickll4)));
		row(R.id.sy_goods_gv, 1, "快充充电宝 20000毫安|¥129.00");
		row(R.id.sy_news_lv, 1, "跨境电商新规解读：出口退税再提速|跨境电商新规解读：出口退税再提速。本文梳理了相关要点，供企业参考。|5评论|20");
		adsOpen();
		topBar();
		opens(tapRow(R.id.sy_tools_gv, 1), MallList.class, "mycatid", "2", "name", "服饰鞋包");
		opens(tap(R.id.onclickll4), MallList.class, "id", "164", "name", "家居日用");
		opens(tapRow(R.id.sy_goods_gv, 1), MallShow.class, "id", "2");
		opens(tapRow(R.id.sy_news_lv, 1), ArticleShow.class, "id", "2", "catid", "");
		pullRefills(R.id.sy_news_lv);
	}

	@Test
	public void index139() {
		open(new Index139(main), R.id.sy_tools_gv, R.id.sy_goods_gv, R.id.sy_news_lv);
		dots();
		row(R.id.sy_tools_gv, 1, "服饰鞋包");
		row(R.id.sy_goods_gv, 1, "快充充电宝 20000毫安|快充充电宝 20000毫安，品质保证，全国包邮。|¥129.00");
		row(R.id.sy_news_lv, 1, "跨境电商新规解读：出口退税再提速|跨境电商新规解读：出口退税再提速。本文梳理了相关要点，供企业参考。|5评论|20");
		adsOpen();
		topBar();
		opens(tapRow(R.id.sy_tools_gv, 1), MallList.class, "mycatid", "2", "name", "服饰鞋包");
		opens(tapRow(R.id.sy_goods_gv, 1), MallShow.class, "id", "2");
		opens(tapRow(R.id.sy_news_lv, 1), ArticleShow.class, "id", "2", "catid", "");
		pullRefills(R.id.sy_news_lv);
	}

	@Test
	public void index140() {
		open(new Index140(main), R.id.sy_tools_gv, R.id.sy_store_lv, R.id.sy_goods_gv, R.id.intro5);
		dots();
		assertEquals(8, count(R.id.sy_tools_gv));
		assertEquals(6, count(R.id.sy_store_lv));
		row(R.id.sy_tools_gv, 7, "图书文具");
		assertEquals("服装鞋帽|四季潮流 品质之选", texts(v(R.id.onclickll2)));
		assertEquals("美妆个护|天然护理 焕新肌肤", texts(v(R.id.onclickll5)));
		row(R.id.sy_store_lv, 1, "星辰电子科技有限公司|地址:深圳市南山区高新园9栋|星辰电子春季大促");
		row(R.id.sy_goods_gv, 1, "快充充电宝 20000毫安|¥129.00");
		adsOpen();
		topBar();
		opens(tapRow(R.id.sy_tools_gv, 1), MallList.class, "mycatid", "2", "name", "服饰鞋包");
		opens(tap(R.id.onclickll5), MallList.class, "id", "165", "name", "美妆个护");
		opens(tapRow(R.id.sy_store_lv, 1), EnterpriseShow.class, "id", "2002");
		opens(tapRow(R.id.sy_goods_gv, 1), MallShow.class, "id", "2");
		pullRefills(R.id.sy_goods_gv);
	}

	@Test
	public void index17() {
		open(new Index17(main), R.id.myviewpager, R.id.mlist, R.id.mgv, R.id.zxlist, R.id.sy_qg_lv, R.id.sy_stores_lv);
		PagerAdapter types = this.<ViewPager>v(R.id.myviewpager).getAdapter();
		assertEquals(3, types.getCount());
		GridView last = (GridView) types.instantiateItem(new FrameLayout(main), 2);
		assertEquals(1, last.getAdapter().getCount());
		View type = last.getAdapter().getView(0, null, last);
		assertEquals("汽车用品", texts(type));
		type.performClick();
		opens(shadowOf(main).getNextStartedActivity(), MallList.class, "mycatid", "9", "name", "汽车用品");
		row(R.id.mlist, 1, "不粘炒锅 32cm|￥199.00");
		row(R.id.mgv, 1, "不锈钢离心泵|¥1850.00");
		row(R.id.zxlist, 1, "跨境电商新规解读：出口退税再提速|跨境电商新规解读：出口退税再提速。");
		row(R.id.sy_qg_lv, 1, "求购PP再生塑料颗粒|发布时间：20");
		row(R.id.sy_stores_lv, 1, "星辰电子科技有限公司|星辰电子春季大促");
		adsOpen();
		topBar(R.id.btn_right, R.id.btn_left, R.id.lp);
		opens(tapRow(R.id.mlist, 1), MallShow.class, "id", "12");
		opens(tapRow(R.id.mgv, 1), SellShow.class, "id", "2", "catid", "");
		opens(tapRow(R.id.zxlist, 1), ArticleShow.class, "id", "2");
		opens(tapRow(R.id.sy_qg_lv, 1), BuyShow.class, "id", "2", "catid", "");
		opens(tapRow(R.id.sy_stores_lv, 1), EnterpriseShow.class, "id", "2002");
		pullRefills(R.id.sy_stores_lv);
	}

	@Test
	public void index18() {
		open(new Index18(main), R.id.tools, R.id.index2_goods, R.id.sy_stores_lv, R.id.defult2list, R.id.intro2);
		assertEquals(8, count(R.id.tools));
		assertEquals(3, count(R.id.sy_stores_lv));
		row(R.id.tools, 7, "图书文具");
		assertEquals("数码家电|新品上市 限时特惠", texts(v(R.id.onclickll1)));
		assertEquals("服装鞋帽|四季潮流 品质之选", texts(v(R.id.onclickll2)));
		row(R.id.index2_goods, 1, "不粘炒锅 32cm|¥199.00");
		row(R.id.defult2list, 0, "一季度行业运行情况分析|一季度行业运行情况分析。本文梳理了相关要点，供企业参考。|置顶|中国商业网|20");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals("快讯|跨境电商新规解读：出口退税再提速。本文梳理了相关要点，供企业参考。", texts(v(R.id.lbtext)));
		adsOpen();
		topBar();
		opens(tapRow(R.id.tools, 1), MallList.class, "mycatid", "2", "name", "服饰鞋包");
		opens(tap(R.id.onclickll2), MallList.class, "id", "162", "name", "服装鞋帽");
		opens(tapRow(R.id.index2_goods, 1), MallShow.class, "id", "12");
		rowView(R.id.sy_stores_lv, 1).findViewById(R.id.name).performClick();
		opens(shadowOf(main).getNextStartedActivity(), EnterpriseShow.class, "id", "2002");
		opens(tapRow(R.id.defult2list, 1), ArticleShow.class, "id", "2");
		pullRefills(R.id.sy_stores_lv);
	}
}
