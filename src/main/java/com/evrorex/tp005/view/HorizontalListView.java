/*
 * Horizontally scrolling adapter-backed list that keeps only the visible rows as children. Touches
 * go to a GestureDetector that turns drags into scroll offsets and flings into a Scroller driven
 * by a posted runnable; each change sets mScrollPos and requests layout. onLayout then calls
 * layoutItems, which recycles rows that left either side into per-type scrap lists, fills new rows
 * from the adapter on the right and left, and places children at their content x minus the scroll
 * position. mFirst, mFirstLeft and mScrollPos are the shared state tying these together, and
 * mMaxScroll is learned once the last row is laid out.
 */
package com.evrorex.tp005.view;

import java.util.LinkedList;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list that lays its rows out from left to right and scrolls horizontally by touch (drag and
 * fling). Only the visible rows are children; rows that leave the view are recycled by view type.
 * A tap on a row calls the OnItemClickListener with the adapter position (no header offset).
 * <p>
 * Row width is the row's own (wrap_content unless a fixed width is set); row height fills the
 * list, or a fixed height if set. With wrap_content the list is as high as its tallest row.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	/** Adapter position of the first child. */
	private int mFirst;
	/** Content x of the first child's left edge. */
	private int mFirstLeft;
	/** Content x shown at the left edge (scroll position). */
	private int mScrollPos;
	/** Largest scroll position; known once the last row has been laid out. */
	private int mMaxScroll = Integer.MAX_VALUE;
	/**
	 * Position requested by setSelection, applied at the next layout; -1 means none.
	 */
	private int mPendingSelection = -1;
	/**
	 * Set by the data observer so the next layout rebuilds all rows.
	 */
	private boolean mDataChanged;
	/**
	 * Set once a gesture has turned into a horizontal drag; it makes onInterceptTouchEvent take
	 * the rest of the gesture from the children.
	 */
	private boolean mDragging;
	/** The DOWN reached this view, not a clickable child. */
	private boolean mSelfTouched;

	/**
	 * Detached rows keyed by adapter view type, handed back to getView as convertView.
	 */
	private final SparseArray<LinkedList<View>> mScrap = new SparseArray<>();
	private Scroller mScroller;
	private GestureDetector mGesture;

	/**
	 * onChanged keeps the scroll position and only rebuilds rows at the next layout, while
	 * onInvalidated resets the list to the start.
	 */
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			mDataChanged = true;
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			reset();
			requestLayout();
			invalidate();
		}
	};

	/**
	 * Advances a fling about every 16 ms: each step copies the Scroller's x into mScrollPos and
	 * requests layout, and the runnable reposts itself until the Scroller finishes.
	 */
	private final Runnable mFling = new Runnable() {
		@Override
		public void run() {
			if (mScroller.computeScrollOffset()) {
				mScrollPos = mScroller.getCurrX();
				requestLayout();
				if (!mScroller.isFinished()) {
					postDelayed(this, 16);
				}
			}
		}
	};

	public HorizontalListView(Context context) {
		super(context);
		init(context);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HorizontalListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mScroller = new Scroller(context);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onDown(MotionEvent e) {
				// A new touch stops a running fling so the finger takes over at the current
				// position.
				mScroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// Until the gesture turns horizontal each step is checked again; once mDragging is
				// set, the parent is told not to intercept for the rest of the gesture.
				if (!mDragging) {
					if (Math.abs(dx) < Math.abs(dy)) {
						return false; // 竖直滑动交给父布局
					}
					mDragging = true;
					ViewParent p = getParent();
					if (p != null) {
						p.requestDisallowInterceptTouchEvent(true);
					}
				}
				// dx is the finger's movement opposite to the scroll, so a leftward swipe
				// (positive dx) raises mScrollPos and shows rows further right.
				mScrollPos += Math.round(dx);
				requestLayout();
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				// Velocity is negated because a leftward fling has negative vx but must raise the
				// scroll position; the range is 0 to mMaxScroll, which stays Integer.MAX_VALUE
				// until the end is known, so layout clamps an overshoot later.
				mScroller.fling(mScrollPos, 0, (int) -vx, 0, 0, mMaxScroll, 0, 0);
				// Removing first keeps a single fling runnable in the queue.
				removeCallbacks(mFling);
				post(mFling);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				int i = childIndexAt(e.getX(), e.getY());
				// A tap counts only when the DOWN reached this view itself; a clickable child that
				// took the DOWN handles its own click.
				if (!mSelfTouched || i < 0) {
					return false;
				}
				// Child index plus mFirst gives the adapter position, e.g. the third child (index
				// 2) with mFirst 5 is position 7.
				int pos = mFirst + i;
				performItemClick(getChildAt(i), pos, mAdapter.getItemId(pos));
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				int i = childIndexAt(e.getX(), e.getY());
				OnItemLongClickListener l = getOnItemLongClickListener();
				if (mSelfTouched && i >= 0 && l != null) {
					int pos = mFirst + i;
					l.onItemLongClick(HorizontalListView.this, getChildAt(i), pos,
							mAdapter.getItemId(pos));
				}
			}
		});
		// 不识别双击，连续点两下也是两次点击
		mGesture.setOnDoubleTapListener(null);
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		// The current rows go through recycle and then the scrap is cleared, so no row view is
		// reused across adapters; scrolling starts again at 0.
		reset();
		requestLayout();
		invalidate();
	}

	@Override
	public View getSelectedView() {
		// No row is ever selected; setSelection only scrolls.
		return null;
	}

	/** Scrolls so that the row at position is at the left edge (as far as the list can scroll). */
	@Override
	public void setSelection(int position) {
		mPendingSelection = position;
		requestLayout();
		invalidate();
	}

	@Override
	public int getFirstVisiblePosition() {
		return mFirst;
	}

	@Override
	public int getLastVisiblePosition() {
		// With no children this gives mFirst - 1.
		return mFirst + getChildCount() - 1;
	}

	@Override
	public int getPositionForView(View view) {
		View v = view;
		// Walks up from a descendant to the row that is a direct child, then maps its child index
		// to an adapter position.
		while (v != null && v.getParent() != this) {
			v = v.getParent() instanceof View ? (View) v.getParent() : null;
		}
		int i = v == null ? -1 : indexOfChild(v);
		return i < 0 ? INVALID_POSITION : mFirst + i;
	}

	private void reset() {
		recycleAll();
		mScrap.clear();
		mFirst = 0;
		mFirstLeft = 0;
		mScrollPos = 0;
		mMaxScroll = Integer.MAX_VALUE;
		mPendingSelection = -1;
		mDataChanged = false;
		// forceFinished also ends a posted fling runnable, because its computeScrollOffset then
		// returns false.
		mScroller.forceFinished(true);
	}

	// ---- 回收 ----

	private void recycle(int position, View child) {
		removeViewInLayout(child);
		// A position past the adapter's count (the data shrank) gets type -1, so that view is
		// dropped instead of kept; negative view types such as IGNORE_ITEM_VIEW_TYPE are dropped
		// too.
		int type = position < mAdapter.getCount() ? mAdapter.getItemViewType(position) : -1;
		if (type >= 0) {
			LinkedList<View> list = mScrap.get(type);
			if (list == null) {
				list = new LinkedList<>();
				mScrap.put(type, list);
			}
			list.add(child);
		}
	}

	private void recycleAll() {
		if (mAdapter == null) {
			removeAllViewsInLayout();
			return;
		}
		// Recycled from the last child backwards so each child's position is still mFirst plus its
		// current index.
		while (getChildCount() > 0) {
			int last = getChildCount() - 1;
			recycle(mFirst + last, getChildAt(last));
		}
	}

	private View obtain(int position) {
		int type = mAdapter.getItemViewType(position);
		LinkedList<View> list = type >= 0 ? mScrap.get(type) : null;
		// poll returns null on an empty list, so getView then has to create a new row.
		View convert = list == null ? null : list.poll();
		return mAdapter.getView(position, convert, this);
	}

	// ---- 测量与布局 ----

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
	}

	private void measureItem(View child, int availHeight) {
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		if (lp == null) {
			lp = generateDefaultLayoutParams();
			child.setLayoutParams(lp);
		}
		// A fixed width is exact; otherwise the row is measured unconstrained and keeps its own
		// width.
		int w = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int h;
		if (lp.height >= 0) {
			h = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
		} else if (availHeight <= 0) {
			h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		} else {
			// match_parent rows get exactly the available height, other rows at most that height.
			h = MeasureSpec.makeMeasureSpec(availHeight,
					lp.height == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY
							: MeasureSpec.AT_MOST);
		}
		child.measure(w, h);
	}

	private int availHeight() {
		// Uses the laid-out height, so before the first layout it is 0 or less.
		return getHeight() - getPaddingTop() - getPaddingBottom();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int mode = MeasureSpec.getMode(heightMeasureSpec);
		// An exact height or an empty or missing adapter keeps the superclass size.
		if (mode == MeasureSpec.EXACTLY || mAdapter == null || mAdapter.getCount() == 0) {
			return;
		}
		// wrap_content：取最高一行的高度
		int h = 0;
		if (getChildCount() > 0) {
			for (int i = 0; i < getChildCount(); i++) {
				h = Math.max(h, getChildAt(i).getMeasuredHeight());
			}
		} else {
			// Before any rows exist, row 0 is built, measured unconstrained and put straight back
			// into scrap; e.g. a 48 px row with 4 px padding top and bottom gives 56.
			View v = obtain(0);
			measureItem(v, 0);
			h = v.getMeasuredHeight();
			recycle(0, v);
		}
		h += getPaddingTop() + getPaddingBottom();
		if (mode == MeasureSpec.AT_MOST) {
			h = Math.min(h, MeasureSpec.getSize(heightMeasureSpec));
		}
		setMeasuredDimension(getMeasuredWidth(), h);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (mAdapter == null) {
			return;
		}
		int count = mAdapter.getCount();
		// changed is true when the view's bounds changed, so a resize rebuilds rows too;
		// mMaxScroll is unknown again until the last row is laid out.
		if (mDataChanged || changed) {
			mDataChanged = false;
			recycleAll();
			mMaxScroll = Integer.MAX_VALUE;
			// Data that shrank below the first shown row sends the list back to the start.
			if (mFirst >= count) {
				mFirst = 0;
				mFirstLeft = 0;
				mScrollPos = 0;
			}
		}
		if (mPendingSelection >= 0 && count > 0) {
			int pos = Math.min(mPendingSelection, count - 1);
			mPendingSelection = -1;
			recycleAll();
			mScroller.forceFinished(true);
			mFirstLeft = 0;
			// The target row's left edge is the sum of the widths of all rows before it, each
			// built, measured and returned to scrap; e.g. rows of 100, 120 and 80 px put position
			// 3 at 300.
			for (int p = 0; p < pos; p++) {
				View v = obtain(p);
				measureItem(v, availHeight());
				mFirstLeft += v.getMeasuredWidth();
				recycle(p, v);
			}
			mFirst = pos;
			mScrollPos = mFirstLeft;
			mMaxScroll = Integer.MAX_VALUE;
		}
		layoutItems();
		if (mScrollPos > mMaxScroll) {
			// 滑过了最后一行，退回并重新排列
			mScrollPos = mMaxScroll;
			// Stops a fling that would keep pushing past the end.
			mScroller.forceFinished(true);
			layoutItems();
		}
	}

	/**
	 * Works in content coordinates: a row's content x is mFirstLeft plus the widths of the rows
	 * before it, drawn at that x minus mScrollPos plus the left padding. The steps run in order:
	 * clamp, remeasure, drop rows off the left, drop rows off the right, add rows on the right,
	 * record the end, add rows on the left, then place.
	 */
	private void layoutItems() {
		int count = mAdapter.getCount();
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int availH = availHeight();
		// A negative scroll (dragging past the start) is clamped to 0 and stops a fling.
		if (mScrollPos < 0) {
			mScrollPos = 0;
			mScroller.forceFinished(true);
		}
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			// Rows that asked for layout are remeasured so their widths are current before
			// positions are worked out.
			if (c.isLayoutRequested()) {
				measureItem(c, availH);
			}
		}
		// 移出左边的行
		while (getChildCount() > 0) {
			View c = getChildAt(0);
			int w = c.getMeasuredWidth();
			// A row stays while its right edge is past the scroll position; e.g. mFirstLeft 0,
			// width 100, mScrollPos 150 recycles it and mFirstLeft becomes 100.
			if (mFirstLeft + w > mScrollPos) {
				break;
			}
			recycle(mFirst, c);
			mFirstLeft += w;
			mFirst++;
		}
		int right = mFirstLeft;
		for (int i = 0; i < getChildCount(); i++) {
			right += getChildAt(i).getMeasuredWidth();
		}
		// 移出右边的行
		while (getChildCount() > 0) {
			int last = getChildCount() - 1;
			View c = getChildAt(last);
			// The last row is dropped when its left edge is at or beyond the right edge of the
			// view.
			if (right - c.getMeasuredWidth() < mScrollPos + width) {
				break;
			}
			right -= c.getMeasuredWidth();
			recycle(mFirst + last, c);
		}
		// 向右补行
		int pos = mFirst + getChildCount();
		// Rows are appended until the view's right edge is covered or the adapter runs out.
		while (right < mScrollPos + width && pos < count) {
			View c = obtain(pos);
			addItem(c, -1, availH);
			right += c.getMeasuredWidth();
			pos++;
			// Checked only while this is the sole child, so rows wholly left of the view are never
			// kept as the first child, and mFirst and mFirstLeft move past them.
			if (getChildCount() == 1 && right <= mScrollPos && pos < count) {
				// 快速滑动越过了整行，直接丢掉
				recycle(pos - 1, c);
				mFirst = pos;
				mFirstLeft = right;
			}
		}
		// When the last adapter row is a child the end is known: the furthest scroll puts its
		// right edge at the view's right edge, e.g. content ending at 900 px in a 300 px view
		// gives 600; shorter content gives 0.
		if (mFirst + getChildCount() >= count) {
			mMaxScroll = Math.max(0, right - width);
		}
		// 向左补行
		while (mFirstLeft > mScrollPos && mFirst > 0) {
			mFirst--;
			View c = obtain(mFirst);
			addItem(c, 0, availH);
			mFirstLeft -= c.getMeasuredWidth();
		}
		// E.g. mFirstLeft -20 with mScrollPos 10 becomes scroll 30 and left 0, keeping the rows
		// where they were on screen.
		if (mFirst == 0 && mFirstLeft != 0) {
			// 行宽变化后对齐到 0
			mScrollPos = Math.max(0, mScrollPos - mFirstLeft);
			mFirstLeft = 0;
		}
		// Children are placed side by side from the first row's screen x.
		int left = getPaddingLeft() + mFirstLeft - mScrollPos;
		int top = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			int w = c.getMeasuredWidth();
			c.layout(left, top, left + w, top + c.getMeasuredHeight());
			left += w;
		}
	}

	private void addItem(View child, int index, int availH) {
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		if (lp == null) {
			lp = generateDefaultLayoutParams();
		}
		// The true argument skips requesting another layout, which would otherwise be asked for
		// while this layout is running.
		addViewInLayout(child, index, lp, true);
		measureItem(child, availH);
	}

	// ---- 触摸 ----

	private int childIndexAt(float x, float y) {
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			// Hit test in this view's coordinates against child bounds; -1 when the point is in no
			// row.
			if (x >= c.getLeft() && x < c.getRight() && y >= c.getTop() && y < c.getBottom()) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every event goes to the gesture detector before normal dispatch, so drags are seen even
		// when a child handles the touch; always returning true keeps the rest of the gesture
		// coming to this view.
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			// Per-gesture flags are cleared on each DOWN.
			mSelfTouched = false;
			mDragging = false;
		}
		mGesture.onTouchEvent(ev);
		super.dispatchTouchEvent(ev);
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			mDragging = false;
		}
		return true;
	}

	/**
	 * Once dragging, returning true sends the rest of the gesture to this view's onTouchEvent.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 横向拖动时子 View 收到 CANCEL
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// Reached only when no child took the DOWN, which marks the touch as on the list
			// itself for tap and long-press handling.
			mSelfTouched = true;
		}
		return true;
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the fling runnable so it does not keep running on a detached view.
		removeCallbacks(mFling);
		mScroller.forceFinished(true);
		super.onDetachedFromWindow();
	}
}
