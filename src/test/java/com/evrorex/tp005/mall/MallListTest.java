/*
 * Tests the mall goods list opened two ways, by a column id or by a type mycatid, each with a name
 * extra that becomes the screen's title; rows show formatted prices and open their detail screen.
 */
package com.evrorex.tp005.mall;

import static com.evrorex.tp005.ListSteps.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evrorex.tp005.ListSteps;
import com.evrorex.tp005.Site;
import com.qualevik.templte.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MallListTest {
	@Rule
	public final Site site = new Site();

	/**
	 * key chooses which extra carries value (id or mycatid here); name always goes in the name
	 * extra.
	 */
	private static MallList open(String key, String value, String name) {
		return ListSteps.open(MallList.class, new Intent(RuntimeEnvironment.getApplication(), MallList.class)
				.putExtra(key, value).putExtra("name", name));
	}

	@Test
	public void goodsOfAColumnOrATypeOpenTheirDetail() {
		MallList list = open("id", "1632", "茶叶");
		assertEquals("茶叶", ((TextView) list.findViewById(R.id.title)).getText().toString());
		AdapterView<?> rows = rows(list, R.id.list_lv, 2);
		// Prices show with ¥ and two decimals, as in ¥680.00.
		assertEquals("¥680.00", text(rows, 0, R.id.row_sub));
		assertEquals("西湖龙井茶 明前特级 250g", shownTitle(tap(list, rows, 1)));

		MallList types = open("mycatid", "1", "数码电器");
		// Opening by type 1 instead of a column lists 4 goods.
		assertEquals("智能手机 8GB+256GB", text(rows(types, R.id.list_lv, 4), 0, R.id.row_title));
	}
}
