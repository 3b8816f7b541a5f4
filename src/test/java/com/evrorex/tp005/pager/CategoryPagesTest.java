/*
 * Runs the same three checks on the category layouts twice: once on the pages built inside the
 * MainActivity, and once on the standalone screens Category, Category2 and Category3. Each run
 * receives a root view to search and the activity whose started intents are read. Each variant
 * waits for its category lists and for the ad's click listener, then walks its levels down to a
 * leaf. It checks that tapping the leaf opens MallList with that leaf's mycatid, and finally
 * checks the member-centre icon and the ad.
 */
package com.evrorex.tp005.pager;

import static com.evrorex.tp005.ListSteps.open;
import static com.evrorex.tp005.pager.Pages.click;
import static com.evrorex.tp005.pager.Pages.count;
import static com.evrorex.tp005.pager.Pages.opened;
import static com.evrorex.tp005.pager.Pages.row;
import static com.evrorex.tp005.pager.Pages.settle;
import static com.evrorex.tp005.pager.Pages.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.Site;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.other.WebViewActivty;
import com.qualevik.templte.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The category pages Index_fl1..3 (built on the MainActivity) and their screens Category1..3. */
@RunWith(RobolectricTestRunner.class)
public class CategoryPagesTest {
	@Rule
	public final Site site = new Site();

	private static View content(Activity screen) {
		// android.R.id.content is the frame that holds the screen's content layout, so the
		// screen's views are searched just as the pages' root views are.
		return screen.findViewById(android.R.id.content);
	}

	/** The top bar and the ad, shared by all variants. */
	private static void bar(View root, Activity host) {
		root.findViewById(R.id.imgv).performClick();
		opened(host, Center_Index.class, null, null);
		root.findViewById(R.id.guanggao).performClick();
		opened(host, WebViewActivty.class, "data", "https://www.example.com/promo/30-1");
	}

	/** Variant 1: top types on the left; the chosen one's sub-types, each with a grid of its children. */
	private static void variant1(View root, Activity host) {
		AdapterView<?> top = root.findViewById(R.id.class_lv1);
		AdapterView<?> sub = root.findViewById(R.id.class_gv2);
		// The ad gets its click listener only once its data is in, so bar() at the end could fail
		// if this wait covered the list alone.
		settle(() -> count(sub) > 0 && root.findViewById(R.id.guanggao).hasOnClickListeners());
		assertEquals("手机通讯", text(row(sub, 0), R.id.name));
		click(top, 1);
		// Choosing top type 1 reloads sub, and the old rows keep the count above 0. The wait
		// therefore also checks that the first name has changed.
		settle(() -> count(sub) > 0 && text(row(sub, 0), R.id.name).equals("男装"));
		// Each sub row holds its own grid of children under the same id class_gv2 as the outer
		// grid, so that grid is looked up from the row.
		GridView children = row(sub, 1).findViewById(R.id.class_gv2);
		assertEquals("运动鞋", text(row(children, 1), R.id.name));
		row(children, 1).performClick();
		opened(host, MallList.class, "mycatid", "222");
		bar(root, host);
	}

	/** Variant 2: one list of top types, each with a grid of its children. */
	private static void variant2(View root, Activity host) {
		AdapterView<?> list = root.findViewById(R.id.class_lv);
		// Variant 2 lists all nine top types at once, so the count must be exactly 9.
		settle(() -> count(list) == 9 && root.findViewById(R.id.guanggao).hasOnClickListeners());
		View row = row(list, 1);
		assertEquals("服饰鞋包", text(row, R.id.name));
		GridView children = row.findViewById(R.id.class_gv2);
		assertEquals("女鞋", text(row(children, 1), R.id.name));
		row(children, 1).performClick();
		opened(host, MallList.class, "mycatid", "22");
		bar(root, host);
	}

	/** Variant 3: top types, a strip of the chosen one's children, then that child's types and their leaves. */
	private static void variant3(View root, Activity host) {
		AdapterView<?> top = root.findViewById(R.id.class_lv1);
		AdapterView<?> strip = root.findViewById(R.id.class_hlv);
		AdapterView<?> sub = root.findViewById(R.id.class_gv2);
		settle(() -> count(sub) > 0 && root.findViewById(R.id.guanggao).hasOnClickListeners());
		assertEquals("智能手机", text(row(sub, 0), R.id.name));
		click(top, 1);
		// Each tap replaces sub's rows: this wait follows the top type, and the next one follows
		// the tapped strip child.
		settle(() -> count(sub) > 0 && text(row(sub, 0), R.id.name).equals("衬衫"));
		assertEquals("女鞋", text(row(strip, 1), R.id.name));
		row(strip, 1).performClick();
		settle(() -> count(sub) > 0 && text(row(sub, 0), R.id.name).equals("高跟鞋"));
		// Tapping a type's name shows its leaf grid, checked as VISIBLE before a leaf is tapped.
		row(sub, 1).findViewById(R.id.name).performClick();
		GridView leaves = row(sub, 1).findViewById(R.id.class_gv2);
		assertEquals(View.VISIBLE, leaves.getVisibility());
		row(leaves, 0).performClick();
		opened(host, MallList.class, "mycatid", "2221");
		bar(root, host);
	}

	@Test
	public void pagesOnTheMainActivity() {
		MainActivity main = Pages.main();
		// The three pages are built on the same MainActivity in turn, and each variant reads that
		// activity's started screens.
		variant1(new Index_fl1(main).getRootView(), main);
		variant2(new Index_fl2(main).getRootView(), main);
		variant3(new Index_fl3(main).getRootView(), main);
	}

	@Test
	public void screens() {
		Category one = open(Category.class);
		variant1(content(one), one);
		Category2 two = open(Category2.class);
		variant2(content(two), two);
		Category3 three = open(Category3.class);
		variant3(content(three), three);
	}
}
