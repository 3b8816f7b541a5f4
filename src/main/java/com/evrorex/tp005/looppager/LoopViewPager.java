package com.evrorex.tp005.looppager;

import java.lang.reflect.Method;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * A carousel pager that loops: with n &gt; 1 pages the caller's adapter is wrapped into n + 2
 * pages, [copy of n-1, 0, 1, ..., n-1, copy of 0]. When a scroll comes to rest on a copy, the
 * pager jumps without animation to the real page, so swiping past the last page shows the first
 * one and back. With n &lt;= 1 nothing is wrapped.
 * <p>
 * The caller only sees real positions 0..n-1: in its OnPageChangeListener, in
 * {@link #getCurrentItem()} / {@link #setCurrentItem(int)} and {@link #getAdapter()} (the
 * caller's adapter). {@link #setAdapter(PagerAdapter)} also clears {@link #isStop} and starts a
 * timer that turns to the next page every {@link #INTERVAL} ms on the UI thread while
 * {@code isStop} is false and the user is not dragging; {@link #stopImageTimerTask()} stops it.
 * The timer pauses while the view is detached.
 * <p>
 * Pages that the caller's destroyItem leaves in the pager are removed here.
 */
public class LoopViewPager extends LazyViewPager {

	/** 自动翻页间隔（毫秒） */
	public static final long INTERVAL = 3000;

	/** true 时定时器不翻页（定时器仍在运行） */
	public boolean isStop;

	private LoopAdapter loopAdapter;
	private boolean boundaryCaching;
	private ViewPager.OnPageChangeListener outerListener;
	/** Last real position reported through onPageSelected. */
	private int lastReal;
	private int scrollState = SCROLL_STATE_IDLE;
	/** The timer was started and not stopped by stopImageTimerTask. */
	private boolean timerOn;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (!timerOn) {
				return;
			}
			if (!isStop && scrollState != SCROLL_STATE_DRAGGING && loopAdapter != null
					&& loopAdapter.getCount() > 1) {
				fixBoundary();
				int next = LoopViewPager.super.getCurrentItem() + 1;
				if (next >= loopAdapter.getCount()) {
					next = 0;
				}
				LoopViewPager.super.setCurrentItem(next, true);
			}
			handler.removeCallbacks(this);
			handler.postDelayed(this, INTERVAL);
		}
	};

	private final Runnable fixBoundaryTask = new Runnable() {
		@Override
		public void run() {
			if (scrollState == SCROLL_STATE_IDLE) {
				fixBoundary();
			}
		}
	};

	private final ViewPager.OnPageChangeListener innerListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (outerListener != null) {
				outerListener.onPageScrolled(toReal(position), positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			int real = toReal(position);
			// 从副本跳到真实页时位置不变，不再通知
			if (real != lastReal) {
				lastReal = real;
				if (outerListener != null) {
					outerListener.onPageSelected(real);
				}
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			scrollState = state;
			if (state == SCROLL_STATE_IDLE) {
				handler.removeCallbacks(fixBoundaryTask);
				handler.post(fixBoundaryTask);
			}
			if (outerListener != null) {
				outerListener.onPageScrollStateChanged(state);
			}
		}
	};

	public LoopViewPager(Context context) {
		super(context);
		super.setOnPageChangeListener(innerListener);
	}

	public LoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnPageChangeListener(innerListener);
	}

	/** The listener gets real positions 0..n-1. */
	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		outerListener = listener;
	}

	/** Keeps the pages next to the boundary copies instead of destroying and recreating them. */
	public void setBoundaryCaching(boolean flag) {
		boundaryCaching = flag;
		if (loopAdapter != null && !flag) {
			loopAdapter.cache.clear();
		}
	}

	/** Wraps the adapter, shows its first page, clears isStop and (re)starts the timer. */
	@Override
	public void setAdapter(PagerAdapter adapter) {
		stopTimer();
		if (loopAdapter != null) {
			loopAdapter.release();
		}
		loopAdapter = adapter == null ? null : new LoopAdapter(adapter);
		lastReal = 0;
		super.setAdapter(loopAdapter);
		if (loopAdapter != null && loopAdapter.loops()) {
			super.setCurrentItem(1, false);
		}
		isStop = false;
		if (loopAdapter != null) {
			timerOn = true;
			handler.postDelayed(tick, INTERVAL);
		}
	}

	/** The caller's adapter. */
	@Override
	public PagerAdapter getAdapter() {
		return loopAdapter == null ? super.getAdapter() : loopAdapter.inner;
	}

	/** Real position 0..n-1. */
	@Override
	public int getCurrentItem() {
		return toReal(super.getCurrentItem());
	}

	/** Takes a real position 0..n-1. */
	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(toVirtual(item));
	}

	/** Takes a real position 0..n-1. */
	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(toVirtual(item), smoothScroll);
	}

	/** Stops the auto-advance timer until the next setAdapter. */
	public void stopImageTimerTask() {
		timerOn = false;
		stopTimer();
	}

	private void stopTimer() {
		handler.removeCallbacks(tick);
		handler.removeCallbacks(fixBoundaryTask);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (timerOn) {
			handler.removeCallbacks(tick);
			handler.postDelayed(tick, INTERVAL);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		stopTimer();
		super.onDetachedFromWindow();
	}

	/** On a boundary copy, jumps (no animation) to the real page it copies. */
	private void fixBoundary() {
		if (loopAdapter == null || !loopAdapter.loops()) {
			return;
		}
		int n = loopAdapter.realCount();
		int cur = super.getCurrentItem();
		if (cur == 0) {
			super.setCurrentItem(n, false);
		} else if (cur == n + 1) {
			super.setCurrentItem(1, false);
		}
	}

	private int toReal(int virtual) {
		return loopAdapter == null ? virtual : loopAdapter.toReal(virtual);
	}

	private int toVirtual(int real) {
		return loopAdapter == null || !loopAdapter.loops() ? real : real + 1;
	}

	/** n + 2 pages over the caller's n pages. */
	private class LoopAdapter extends PagerAdapter {

		final PagerAdapter inner;
		/** Boundary pages kept by setBoundaryCaching, by virtual position. */
		final SparseArray<Object> cache = new SparseArray<>();
		private final DataSetObserver observer = new DataSetObserver() {
			@Override
			public void onChanged() {
				cache.clear();
				notifyDataSetChanged();
				if (loops() && LoopViewPager.super.getCurrentItem() == 0) {
					LoopViewPager.super.setCurrentItem(1, false);
				}
			}
		};

		LoopAdapter(PagerAdapter inner) {
			this.inner = inner;
			observe(inner, "registerDataSetObserver");
		}

		/** r7's registerDataSetObserver is package-private, so it is called by reflection. */
		private void observe(PagerAdapter adapter, String name) {
			try {
				Method m = PagerAdapter.class.getDeclaredMethod(name, DataSetObserver.class);
				m.setAccessible(true);
				m.invoke(adapter, observer);
			} catch (Exception e) {
				// 观察不到数据变化时，调用方重新 setAdapter 即可
			}
		}

		void release() {
			observe(inner, "unregisterDataSetObserver");
			cache.clear();
		}

		int realCount() {
			return inner.getCount();
		}

		boolean loops() {
			return realCount() > 1;
		}

		int toReal(int virtual) {
			int n = realCount();
			if (n <= 1) {
				return virtual;
			}
			int r = (virtual - 1) % n;
			return r < 0 ? r + n : r;
		}

		private boolean isBoundary(int virtual) {
			int n = realCount();
			return virtual == 0 || virtual == 1 || virtual == n || virtual == n + 1;
		}

		@Override
		public int getCount() {
			int n = realCount();
			return n > 1 ? n + 2 : n;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			if (boundaryCaching && loops()) {
				Object cached = cache.get(position);
				if (cached != null) {
					cache.remove(position);
					View v = (View) cached;
					if (v.getParent() == null) {
						container.addView(v);
					}
					return cached;
				}
			}
			return inner.instantiateItem(container, toReal(position));
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			if (boundaryCaching && loops() && isBoundary(position) && object instanceof View) {
				// 边界页留着，下次直接用
				container.removeView((View) object);
				cache.put(position, object);
				return;
			}
			inner.destroyItem(container, toReal(position), object);
			// 调用方的 destroyItem 不移除页面，这里移除
			if (object instanceof View && ((View) object).getParent() == container) {
				container.removeView((View) object);
			}
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			inner.setPrimaryItem(container, toReal(position), object);
		}

		@Override
		public void startUpdate(ViewGroup container) {
			inner.startUpdate(container);
		}

		@Override
		public void finishUpdate(ViewGroup container) {
			inner.finishUpdate(container);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return inner.isViewFromObject(view, object);
		}

		@Override
		public int getItemPosition(Object object) {
			int p = inner.getItemPosition(object);
			return p == POSITION_UNCHANGED ? p : POSITION_NONE;
		}

		@Override
		public Parcelable saveState() {
			return inner.saveState();
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			inner.restoreState(state, loader);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return inner.getPageTitle(toReal(position));
		}
	}
}
