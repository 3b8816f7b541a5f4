package com.evrorex.tp005.pager;

import static org.junit.Assert.assertEquals;

import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.qualevik.templte.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Index1_5Test extends PageTestsC {

	@Test
	public void sectionsMenuRowsSearchScanAndRefresh() {
		open(Index1_5::new, R.id.tools, R.id.mall_cate, R.id.defult2list);
		assertEquals("服饰鞋包", text(R.id.mall_cate, 1, R.id.title));
		assertEquals(10, count(R.id.defult2list));
		assertEquals("轻薄笔记本电脑 14英寸", text(R.id.defult2list, 2, R.id.title));
		adsOpen(R.id.guanggaowei, R.id.guanggaowei2);
		// 企业简介 and 关于我们 open the site's pages (their requests are sent)
		menuOpensModules(true);
		opens(tapRow(R.id.mall_cate, 1), MallList.class, "mycatid", "2", "name", "服饰鞋包");
		// a goods row opens its goods, not an article
		opens(tapRow(R.id.defult2list, 2), MallShow.class, "id", "3");
		topBar();
		pullRefills(R.id.defult2list);
	}
}
