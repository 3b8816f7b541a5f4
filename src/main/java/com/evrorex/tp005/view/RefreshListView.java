/*
 * ListView that adds a pull-to-refresh header and a load-more footer in code and puts its own
 * scroll listener ahead of the caller's. onTouchEvent tracks a pull from the top, turns finger
 * distance into header top padding and moves through the header states; releasing past the
 * threshold switches to refreshing and calls the refresh listener. The scroll listener keeps an
 * estimated pixel scroll offset and, when the footer comes into view after scrolling, posts a
 * load-more on the main-thread handler. Callers end each phase with onRefreshComplete and
 * onLoadMoreComplete.
 */
package com.evrorex.tp005.view;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ListView with a pull-to-refresh header and a load-more footer, both built in code.
 * <p>
 * The constructor adds exactly one header of its own (not selectable), so the caller's rows start
 * at list position 1. Pulling down at the top by more than twice the header height and releasing
 * calls {@link OnRefreshListener#onRefresh()}; the header then shows "正在刷新..." until
 * {@link #onRefreshComplete()}. Load-more runs when the footer is clicked, or when the list has
 * been scrolled and its last row (the footer) comes into view; it runs once, until
 * {@link #onLoadMoreComplete()}. It needs a listener ({@link #setOnLoadListener}, which also
 * re-enables load-more) and {@link #setCanLoadMore(boolean)} true.
 */
public class RefreshListView extends ListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	public interface ScrollViewListener {
		void onScrollChanged(AbsListView v, int firstVisibleItem, int visibleItemCount,
				int totalItemCount);
	}

	// 头部状态
	private static final int DONE = 0;
	/**
	 * PULL_TO_REFRESH while pulled less than the header height, RELEASE_TO_REFRESH at or past it,
	 * REFRESHING until onRefreshComplete, DONE otherwise.
	 */
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;
	/** 手指移动距离与头部下拉距离之比 */
	private static final float RATIO = 2f;

	private LinearLayout headerView;
	private TextView headerTip;
	private TextView headerTime;
	private ProgressBar headerProgress;
	/**
	 * Header content height in px (60dp); the hidden header has a top padding of minus this value.
	 */
	private int headerHeight;

	private LinearLayout footerView;
	private LinearLayout footerContent;
	private TextView footerTip;
	private ProgressBar footerProgress;

	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;
	private ScrollViewListener scrollViewListener;
	/**
	 * The caller's scroll listener; the list's own listener stays installed and forwards to this
	 * one.
	 */
	private OnScrollListener userScrollListener;

	private int state = DONE;
	/**
	 * recording means the pull is measured from startY; pulled means the header moved in this
	 * gesture, so the list must get a CANCEL on release.
	 */
	private boolean recording;
	private boolean pulled;
	private float startY;

	private boolean canLoadMore = true;
	private boolean loadingMore;
	/** Item count and scroll offset last seen with the end in view, so a load fires once per place. */
	private int triggerTotal = -1;
	private int triggerScrollY = -1;

	/**
	 * Estimated pixel scroll offset, updated on each scroll callback.
	 */
	private int mscrollY;
	/**
	 * Row heights remembered by list position, used to add up rows that have scrolled out.
	 */
	private final SparseIntArray itemHeights = new SparseIntArray();
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Checks again when it runs, since the state may have changed after it was posted.
	 */
	private final Runnable autoLoad = () -> {
		if (canStartLoadMore()) {
			startLoadMore();
		}
	};

	public RefreshListView(Context context) {
		super(context);
		init(context);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		headerHeight = dp(60);

		// 头部：进度圈 + 提示文字 + 更新时间
		headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		headerTip = text(context, 15);
		headerTime = text(context, 12);
		headerTime.setVisibility(View.GONE);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setGravity(Gravity.CENTER_HORIZONTAL);
		texts.addView(headerTip);
		texts.addView(headerTime);
		LinearLayout content = new LinearLayout(context);
		content.setGravity(Gravity.CENTER);
		content.addView(headerProgress);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = dp(10);
		content.addView(texts, lp);
		headerView = new LinearLayout(context);
		headerView.setOrientation(LinearLayout.VERTICAL);
		headerView.addView(content, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, headerHeight));
		// 负的上内边距把头部藏起来，高度为 0
		headerView.setPadding(0, -headerHeight, 0, 0);
		// Added in the constructor, so the header is list position 0, cannot be selected and
		// carries no data.
		addHeaderView(headerView, null, false);

		// 页脚：进度圈 + “点击加载更多”
		footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		footerTip = text(context, 14);
		footerContent = new LinearLayout(context);
		footerContent.setGravity(Gravity.CENTER);
		footerContent.setPadding(0, dp(12), 0, dp(12));
		footerContent.addView(footerProgress);
		LinearLayout.LayoutParams tipLp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		tipLp.leftMargin = dp(10);
		footerContent.addView(footerTip, tipLp);
		footerView = new LinearLayout(context);
		footerView.addView(footerContent, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		footerView.setOnClickListener(v -> {
			if (canStartLoadMore()) {
				startLoadMore();
			}
		});
		addFooterView(footerView, null, false);

		// Goes to the superclass directly, because the overridden setOnScrollListener only stores
		// the caller's listener.
		super.setOnScrollListener(scrollListener);
		setState(DONE);
		updateFooter();
	}

	private TextView text(Context context, int sp) {
		TextView tv = new TextView(context);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		tv.setTextColor(Color.GRAY);
		return tv;
	}

	private int dp(float dp) {
		// Rounds to the nearest pixel, e.g. 60dp at density 1.5 is 90 px.
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	/** Registers the load-more listener and turns load-more back on. */
	public void setOnLoadListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
		canLoadMore = true;
		updateFooter();
	}

	public void setScrollViewListener(ScrollViewListener listener) {
		scrollViewListener = listener;
	}

	/** Other scroll listeners are chained behind the list's own one. */
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		userScrollListener = l;
	}

	public void setCanLoadMore(boolean canLoadMore) {
		this.canLoadMore = canLoadMore;
		updateFooter();
	}

	/** Hides the header again; ignored while the user is still pulling. */
	public void onRefreshComplete() {
		if (state == PULL_TO_REFRESH || state == RELEASE_TO_REFRESH) {
			return;
		}
		if (state == REFRESHING) {
			// The time is only stamped when a refresh actually ran.
			headerTime.setText("最后更新："
					+ new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date()));
			headerTime.setVisibility(View.VISIBLE);
		}
		setState(DONE);
		headerView.setPadding(0, -headerHeight, 0, 0);
	}

	public void onLoadMoreComplete() {
		loadingMore = false;
		updateFooter();
	}

	/** Scroll distance from the top of the list in px (heights of rows above are remembered). */
	public int getMscrollY() {
		return mscrollY;
	}

	public boolean isRefreshing() {
		return state == REFRESHING;
	}

	public boolean isLoadingMore() {
		return loadingMore;
	}

	/** The list's own header (position 0). */
	public View getHeaderView() {
		return headerView;
	}

	/** The load-more footer; performClick on it loads more when allowed. */
	public View getFooterView() {
		return footerView;
	}

	private void setState(int s) {
		state = s;
		switch (s) {
		case PULL_TO_REFRESH:
			headerTip.setText("下拉刷新");
			break;
		case RELEASE_TO_REFRESH:
			headerTip.setText("松开刷新");
			break;
		case REFRESHING:
			headerTip.setText("正在刷新...");
			break;
		default:
			headerTip.setText("下拉刷新");
			break;
		}
		// The spinner shows only while refreshing.
		headerProgress.setVisibility(s == REFRESHING ? View.VISIBLE : View.GONE);
	}

	private boolean canStartLoadMore() {
		// Load-more needs a listener, must be enabled and not already running, and cannot start
		// during a refresh.
		return loadMoreListener != null && canLoadMore && !loadingMore && state != REFRESHING;
	}

	private void startLoadMore() {
		// The flag and footer are set before the listener runs, so a listener that calls
		// onLoadMoreComplete at once leaves the footer in the right state.
		loadingMore = true;
		updateFooter();
		loadMoreListener.onLoadMore();
	}

	private void updateFooter() {
		// Only the footer's content is hidden without a listener or with load-more off; footerView
		// stays in the list, so it is still the last list row.
		footerContent.setVisibility(loadMoreListener != null && canLoadMore ? View.VISIBLE : View.GONE);
		footerProgress.setVisibility(loadingMore ? View.VISIBLE : View.GONE);
		footerTip.setText(loadingMore ? "正在加载..." : "点击加载更多");
	}

	private boolean isAtTop() {
		// At the top means the header row is the first visible and its top is not above the list's
		// top padding.
		return getFirstVisiblePosition() == 0
				&& (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Without a refresh listener pulling does nothing and touches go straight to ListView.
		if (refreshListener == null) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Only a DOWN at the top starts measuring; otherwise a later MOVE starts it when the
			// list reaches the top.
			recording = isAtTop();
			startY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE: {
			float y = ev.getY();
			// 按下时不在顶部（或按下被子 View 消费），滑到顶部时才开始记录
			if (!recording && isAtTop()) {
				recording = true;
				startY = y;
			}
			if (recording && state != REFRESHING) {
				// Finger distance is halved: with a 90 px header a 150 px drag pulls 75 px
				// (PULL_TO_REFRESH, top padding -15) and a 180 px drag reaches 90 px
				// (RELEASE_TO_REFRESH).
				int dist = (int) ((y - startY) / RATIO);
				if (dist > 0) {
					pulled = true;
					setState(dist >= headerHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
					headerView.setPadding(0, dist - headerHeight, 0, 0);
					return true; // 下拉时列表本身不滚动
				} else if (state != DONE) {
					setState(DONE);
					headerView.setPadding(0, -headerHeight, 0, 0);
				}
			}
			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			recording = false;
			// Only an UP past the threshold starts a refresh, never a CANCEL; the header then
			// stays fully shown with padding 0.
			if (state == RELEASE_TO_REFRESH && ev.getActionMasked() == MotionEvent.ACTION_UP) {
				setState(REFRESHING);
				headerView.setPadding(0, 0, 0, 0);
				refreshListener.onRefresh();
			} else if (state == PULL_TO_REFRESH || state == RELEASE_TO_REFRESH) {
				setState(DONE);
				headerView.setPadding(0, -headerHeight, 0, 0);
			}
			if (pulled) {
				// 列表没看到这次下拉，发 CANCEL 以免被当作点击
				pulled = false;
				// A copy is changed and sent so the caller's event is left as it was, and the copy
				// is recycled afterwards.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
				return true;
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void updateScrollY(int first) {
		// Adds the heights of rows above the first visible one, using remembered heights and the
		// first child's height for rows never seen, then how far the first child is scrolled out;
		// e.g. rows 0 to 2 seen at 100 px, first 3, top -40, padding 0 gives 340.
		View c0 = getChildAt(0);
		if (c0 == null) {
			mscrollY = 0;
			return;
		}
		for (int i = 0; i < getChildCount(); i++) {
			itemHeights.put(first + i, getChildAt(i).getHeight());
		}
		int y = getListPaddingTop() - c0.getTop();
		for (int p = 0; p < first; p++) {
			y += itemHeights.get(p, c0.getHeight());
		}
		mscrollY = Math.max(0, y);
	}

	private void checkAutoLoad(int first, int visible, int total) {
		// 最后一行（页脚）可见，且列表已经滚动过；内容不足一屏时由点击页脚加载
		if (visible == 0 || first + visible < total || mscrollY <= 0) {
			return;
		}
		// 同一位置只处理一次：加载中或不能加载时停在底部，之后不会自己再触发
		boolean moved = total != triggerTotal || mscrollY != triggerScrollY;
		// Recorded even when loading cannot start, so staying at the bottom does not retry; a new
		// item count or offset allows the next try.
		triggerTotal = total;
		triggerScrollY = mscrollY;
		if (moved && canStartLoadMore()) {
			// Posting runs the load after this scroll callback returns; removing first keeps at
			// most one pending.
			handler.removeCallbacks(autoLoad);
			handler.post(autoLoad);
		}
	}

	private final OnScrollListener scrollListener = new OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (userScrollListener != null) {
				userScrollListener.onScrollStateChanged(view, scrollState);
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
				int totalItemCount) {
			// The offset is updated before the auto-load check, which relies on it.
			updateScrollY(firstVisibleItem);
			if (scrollViewListener != null) {
				scrollViewListener.onScrollChanged(view, firstVisibleItem, visibleItemCount,
						totalItemCount);
			}
			if (userScrollListener != null) {
				userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
			checkAutoLoad(firstVisibleItem, visibleItemCount, totalItemCount);
		}
	};

	@Override
	protected void onDetachedFromWindow() {
		// Drops a pending auto-load so it cannot run after the view leaves the window.
		handler.removeCallbacks(autoLoad);
		super.onDetachedFromWindow();
	}
}
