package com.evrorex.tp005.pager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.Site;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.qualevik.templte.R;
import com.zxing.zxingdemoforlm.CaptureActivity;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Shared steps of the home-template tests (families A and B): a page built in MainActivity
 * against the stand-in, its sections read through their adapters, taps followed to the screen
 * they open.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PageTestsE extends PageTests {
	/** Shows the page (inData) and waits for the carousel, both ads and the given lists and texts. */
	protected void open(BasePager p, int... shown) {
		page = p;
		p.inData(0);
		Site.await(() -> {
			for (int id : shown) {
				View w = v(id);
				if (w instanceof TextView ? ((TextView) w).length() == 0 : w instanceof ViewPager
						? ((ViewPager) w).getAdapter() == null || ((ViewPager) w).getAdapter().getCount() == 0
						: ((AdapterView<?>) w).getAdapter() == null || count(id) == 0) {
					return false;
				}
			}
			PagerAdapter pages = ((LoopViewPager) v(R.id.pager)).getAdapter();
			return pages.getCount() == 3 && v(R.id.guanggaowei).hasOnClickListeners()
					&& v(R.id.guanggaowei2).hasOnClickListeners();
		});
	}

	/** Row pos of the list is shown, with these texts first (joined by "|"). */
	protected void row(int list, int pos, String texts) {
		View r = rowView(list, pos);
		assertEquals(View.VISIBLE, r.getVisibility());
		String shown = texts(r);
		assertEquals(texts, shown.substring(0, Math.min(texts.length(), shown.length())));
	}

	/** The texts of the shown views in v, joined by "|". */
	protected static String texts(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString();
		}
		StringBuilder b = new StringBuilder();
		if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				String t = texts(((ViewGroup) v).getChildAt(i));
				if (t.length() > 0) {
					b.append(b.length() > 0 ? "|" : "").append(t);
				}
			}
		}
		return b.toString();
	}

	/** The carousel's first page and the two ads open their links. */
	protected void adsOpen() {
		PagerAdapter pages = ((LoopViewPager) v(R.id.pager)).getAdapter();
		((View) pages.instantiateItem(new FrameLayout(main), 0)).performClick();
		opens(shadowOf(main).getNextStartedActivity(), WebViewActivty.class,
				"data", "https://www.example.com/promo/2-1", "title", "首页轮播图 1");
		opens(tap(R.id.guanggaowei), WebViewActivty.class, "data", "https://www.example.com/promo/7-1");
		opens(tap(R.id.guanggaowei2), WebViewActivty.class, "data", "https://www.example.com/promo/8-1");
	}

	/** The stand-in's mall types and (catid 161 on) mall columns, in reply order. */
	static final String[] TYPES = {"数码电器", "服饰鞋包", "食品酒水", "家居家装", "美妆个护", "母婴玩具", "运动户外",
			"图书文具", "汽车用品"};
	static final String[] COLUMNS = {"数码家电|新品上市 限时特惠", "服装鞋帽|四季潮流 品质之选", "食品生鲜|产地直供 新鲜到家",
			"家居日用|品质生活 一站购齐", "美妆个护|天然护理 焕新肌肤", "母婴用品|安全放心 快乐成长"};
	/** The second article (newest first), with its introduction. */
	static final String NEWS2 = "跨境电商新规解读：出口退税再提速|跨境电商新规解读：出口退税再提速。本文梳理了相关要点，供企业参考。";

	/** The type grid shows n types; its second opens that type's goods. */
	protected void types(int list, int n) {
		assertEquals(n, count(list));
		row(list, n - 1, TYPES[n - 1]);
		opens(tapRow(list, 1), MallList.class, "mycatid", "2", "name", TYPES[1]);
	}

	/** The column list shows n columns; its second opens that column's goods. */
	protected void columns(int list, int n) {
		assertEquals(n, count(list));
		row(list, n - 1, COLUMNS[n - 1]);
		opens(tapRow(list, 1), MallList.class, "id", "162", "name", "服装鞋帽");
	}

	/** Column cards in order (titles only unless intro); the last opens its column's goods. */
	protected void cards(boolean intro, int... cards) {
		for (int i = 0; i < cards.length; i++) {
			assertEquals(intro ? COLUMNS[i] : COLUMNS[i].split("\\|")[0], texts(v(cards[i])));
		}
		int last = cards.length - 1;
		opens(tap(cards[last]), MallList.class, "id", String.valueOf(161 + last), "name", COLUMNS[last].split("\\|")[0]);
	}

	/** Row 1 of the goods list shows these texts and opens that goods. */
	protected void goods(int list, String id, String texts) {
		row(list, 1, texts);
		opens(tapRow(list, 1), MallShow.class, "id", id);
	}

	/** Row 1 of the news list shows these texts and opens the second article; the screen it opens. */
	protected Intent news(int list, String texts) {
		row(list, 1, texts);
		Intent i = tapRow(list, 1);
		opens(i, ArticleShow.class, "id", "2");
		return i;
	}

	/** Row 1 of the store list shows these texts and opens the second store. */
	protected void stores(int list, String texts) {
		row(list, 1, texts);
		opens(tapRow(list, 1), EnterpriseShow.class, "id", "2002");
	}

	/** The carousel shows one dot per picture. */
	protected void dots() {
		assertEquals(3, this.<ViewGroup>v(R.id.ll).getChildCount());
	}

	/** The member centre, scan and search buttons of the top bar. */
	protected void topBar() {
		topBar(R.id.imgv, R.id.shoucang, R.id.search);
	}

	protected void topBar(int centre, int scan, int search) {
		opens(tap(centre), Center_Index.class);
		v(scan).performClick();
		opens(shadowOf(main).getNextStartedActivityForResult().intent, CaptureActivity.class);
		opens(tap(search), SerchFylist.class);
	}
}
