/*
 * Builds the home screen as a ViewPager of five pages tied to five radio buttons. initView reads
 * page class names from the template array, creates each named class by reflection from the pager
 * package and takes its root view; a blank name gets an empty View and no pager. Button clicks
 * switch pages without animation. Every page selection, including the first one from initData and
 * each one from onRestart, checks the matching button and asks that page's pager, if any, to load
 * data. The adapter only adds and removes the prebuilt views.
 */
package com.evrorex.tp005.index;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.base.BasePager;
import com.qualevik.templte.R;

/**
 * 首页：底部五个按钮切换五个页面，页面类由 R.array.template（站点模板）指定。
 */
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	/**
	 * Stays null where the template name is blank, which is why onPageSelected checks it before
	 * calling inData.
	 */
	private final BasePager[] pagers = new BasePager[5];
	private final View[] pages = new View[5];
	private final RadioButton[] buttons = new RadioButton[5];
	private ViewPager viewpager;

	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("activity_main"));
	}

	@Override
	protected void initView() {
		viewpager = (ViewPager) findViewById(gRes.getViewId("viewpager"));
		String[] names = getResources().getStringArray(R.array.template);
		for (int i = 0; i < pages.length; i++) {
			buttons[i] = (RadioButton) findViewById(gRes.getViewId("anniu" + (i + 1)));
			// A placeholder View fills the slot, because instantiateItem adds pages[position]
			// directly and needs every entry set.
			if (names[i].length() == 0) {
				pages[i] = new View(this);
				continue;
			}
			try {
				pagers[i] = (BasePager) Class.forName("com.evrorex.tp005.pager." + names[i])
						.getConstructor(Context.class).newInstance(this);
			} catch (ReflectiveOperationException e) {
				// A name without a matching class or a Context constructor fails initView instead
				// of leaving a null page behind.
				throw new IllegalStateException("template page " + names[i], e);
			}
			pages[i] = pagers[i].getRootView();
		}
		viewpager.setAdapter(new PagesAdapter());
	}

	@Override
	protected void setOnClickListener() {
		for (RadioButton button : buttons) {
			button.setOnClickListener(this);
		}
		viewpager.setOnPageChangeListener(this);
	}

	@Override
	protected void initData() {
		onPageSelected(0);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < buttons.length; i++) {
			if (v == buttons[i]) {
				viewpager.setCurrentItem(i, false);
			}
		}
	}

	@Override
	public void onPageSelected(int position) {
		buttons[position].setChecked(true);
		if (pagers[position] != null) {
			pagers[position].inData(position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/** Coming back from another screen (such as Login) shows the current page afresh. */
	@Override
	protected void onRestart() {
		super.onRestart();
		onPageSelected(viewpager.getCurrentItem());
	}

	@Override
	protected void onfinish(String content, String threadName) {
	}

	private class PagesAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pages.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pages[position]);
			return pages[position];
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
