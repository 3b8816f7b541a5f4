/*
 * Adds the second goods of the Index_mall1 page's header grid to the cart, then opens
 * ShoppingCart. It checks that exactly one line appears and that the line shows the same title and
 * price text as the goods row. The page is built on the MainActivity from Pages.main.
 */
package com.evrorex.tp005.pager;

import static com.evrorex.tp005.pager.Pages.count;
import static com.evrorex.tp005.pager.Pages.header;
import static com.evrorex.tp005.pager.Pages.settle;
import static com.evrorex.tp005.pager.Pages.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evrorex.tp005.ListSteps;
import com.evrorex.tp005.Site;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.shoppingcart.ShoppingCart;
import com.qualevik.templte.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Goods put in the cart from a goods row are listed in the cart. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
	@Rule
	public final Site site = new Site();

	@Test
	public void goodsAddedFromARowAreListedInTheCart() {
		MainActivity main = Pages.main();
		// The goods grid sits in the refresh list's header view, not among the list rows.
		View header = header(new Index_mall1(main).getRootView(), R.id.refresh_lv);
		AdapterView<?> goods = header.findViewById(R.id.index_goods_16);
		// At least two goods must be shown, because row 1 is the one used.
		settle(() -> count(goods) > 1);
		String title = text(Pages.row(goods, 1), R.id.title);
		Pages.row(goods, 1).findViewById(R.id.mall_add_goods_ib).performClick();

		ListView lines = ListSteps.open(ShoppingCart.class).findViewById(R.id.cart_lv);
		assertEquals(1, lines.getAdapter().getCount());
		// getView builds the first line straight from the adapter, so the cart list need not be
		// laid out.
		View line = lines.getAdapter().getView(0, null, lines);
		assertEquals(title, text(line, R.id.cart_title));
		assertEquals(text(Pages.row(goods, 1), R.id.price), text(line, R.id.cart_price));
	}
}
