/*
 * Robolectric tests for the forum reached from the member centre: boards, a board's topics, a
 * topic with replies, posting, replying, reporting and paging. Screens are chained by building
 * each next activity from the intent the previous one started, and lists are read through the
 * wrapped adapter so the refresh list's header and footer are not counted. Most tests sign in
 * through Login first; one checks the signed-out path.
 */
package com.evrorex.tp005.Personal_Center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evrorex.tp005.Site;
import com.evrorex.tp005.other.Login;
import com.evrorex.tp005.view.RefreshListView;
import com.qualevik.templte.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForumTest {
	@Rule
	public final Site site = new Site();

	/**
	 * Types demo/123456 into Login and waits for it to finish, which these tests take as a
	 * successful sign-in.
	 */
	private static void signIn() {
		Login login = Robolectric.setupActivity(Login.class);
		((EditText) login.findViewById(R.id.login_name)).setText("demo");
		((EditText) login.findViewById(R.id.login_pwd)).setText("123456");
		login.findViewById(R.id.login_btn).performClick();
		Site.await(login::isFinishing);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Activity> T next(Activity from) throws Exception {
		Intent i = shadowOf(from).getNextStartedActivity();
		return (T) Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
	}

	private static ListAdapter rows(Activity a) {
		ListAdapter ad = ((ListView) a.findViewById(R.id.lv)).getAdapter();
		return ad instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) ad).getWrappedAdapter() : ad;
	}

	/**
	 * Zero while no adapter is set, so waits can poll before the first page arrives.
	 */
	private static int count(Activity a) {
		ListAdapter ad = rows(a);
		return ad == null ? 0 : ad.getCount();
	}

	/** Waits until the list shows n rows. */
	private static void await(Activity a, int n) {
		Site.await(() -> count(a) == n);
	}

	private static String text(Activity a, int row, int id) {
		// row indexes the wrapped adapter, so it needs no header offset, unlike tap.
		View v = rows(a).getView(row, null, a.findViewById(R.id.lv));
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void tap(Activity a, int row) {
		ListView lv = a.findViewById(R.id.lv);
		// Item positions count the header row at 0, so data row 0 is position 1.
		lv.performItemClick(null, row + 1, row + 1);
	}

	private static void more(Activity a) {
		((RefreshListView) a.findViewById(R.id.lv)).getFooterView().performClick();
	}

	/**
	 * Presses at y=10, moves in four 100-pixel steps to 410 and releases there, a 400-pixel drag;
	 * unlike ListSteps.pull it does not wait, so callers await the row count.
	 */
	private static void pull(Activity a) {
		ListView lv = a.findViewById(R.id.lv);
		long t = SystemClock.uptimeMillis();
		lv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 10, 0));
		for (int y = 110; y <= 410; y += 100) {
			lv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, y, 0));
		}
		lv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 410, 0));
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	private static void awaitToast(String s) {
		// s is the receiver, so a null latest toast just keeps the wait going.
		Site.await(() -> s.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The member centre's forum row opens the boards. */
	private static ForumActivity openForum() throws Exception {
		Center_Index center = Robolectric.buildActivity(Center_Index.class).setup().get();
		center.findViewById(R.id.center_lt_tv).performClick();
		ForumActivity forum = next(center);
		await(forum, 10);
		return forum;
	}

	/**
	 * Opens board 0, which needs a signed-in user; signed out, the tap starts Login and next would
	 * build that instead.
	 */
	private static ForumListActivity openBoard() throws Exception {
		ForumActivity forum = openForum();
		tap(forum, 0);
		ForumListActivity list = next(forum);
		await(list, 10);
		return list;
	}

	private static ForumDetailsActivity openTopic() throws Exception {
		ForumListActivity list = openBoard();
		tap(list, 0);
		ForumDetailsActivity topic = next(list);
		Site.await(() -> count(topic) > 0);
		return topic;
	}

	@Test
	public void boardsAndTopicsShowTheirCountsPageAndRefresh() throws Exception {
		signIn();
		ForumActivity forum = openForum();
		assertEquals("商务交流", text(forum, 0, R.id.title_tv));
		assertEquals("12", text(forum, 0, R.id.zhuti_tv));
		assertEquals("17", text(forum, 0, R.id.tiezi_tv));
		// The next page adds a single board, 11 in all, and the pull reloads just the first 10.
		more(forum);
		await(forum, 11);
		assertEquals("站务公告", text(forum, 10, R.id.title_tv));
		assertEquals("1", text(forum, 10, R.id.zhuti_tv));
		pull(forum);
		await(forum, 10);

		tap(forum, 0);
		ForumListActivity list = next(forum);
		await(list, 10);
		assertEquals("商务交流", text(list, R.id.title_tv));
		assertEquals("外贸新人如何开发第一个客户？", text(list, 0, R.id.title_tv));
		assertEquals("100", text(list, 0, R.id.zhuti_tv));
		assertEquals("3", text(list, 0, R.id.tiezi_tv));
		// The board's second page adds two topics, 12 in all.
		more(list);
		await(list, 12);
		assertEquals("有人做过义乌小商品吗", text(list, 11, R.id.title_tv));
		pull(list);
		await(list, 10);
	}

	@Test
	public void aTopicShowsItsTextAndReplies() throws Exception {
		signIn();
		ForumDetailsActivity topic = openTopic();
		assertEquals("商务交流", text(topic, R.id.title_tv));
		assertEquals("外贸新人如何开发第一个客户？", text(topic, R.id.name_tv));
		assertEquals("demo", text(topic, R.id.auther_tv));
		assertTrue(text(topic, R.id.content_tv).contains("欢迎大家一起讨论"));
		assertEquals(View.VISIBLE, topic.findViewById(R.id.flag_tv).getVisibility());
		assertEquals(3, count(topic));
		assertEquals("trader1", text(topic, 0, R.id.title_tv));
		assertEquals("多参加展会，多用B2B平台。", text(topic, 0, R.id.content_tv));
	}

	@Test
	public void aPostedTopicIsListedAfterRefresh() throws Exception {
		signIn();
		ForumListActivity list = openBoard();
		// The post button shows the bottom panel; tapping a topic hides it, and a second press
		// shows it again.
		list.findViewById(R.id.fatie).performClick();
		tap(list, 0); // opening a topic closes the panel
		assertEquals(View.GONE, list.findViewById(R.id.bottom_ll).getVisibility());
		list.findViewById(R.id.fatie).performClick();
		assertEquals(View.VISIBLE, list.findViewById(R.id.bottom_ll).getVisibility());
		type(list, R.id.title_et, "新帖标题");
		type(list, R.id.content_et, "新帖内容");
		// After the success toast the panel hides; the new topic is listed at the top only after a
		// pull reloads the list.
		list.findViewById(R.id.fasong).performClick();
		awaitToast("发布成功");
		assertEquals(View.GONE, list.findViewById(R.id.bottom_ll).getVisibility());
		pull(list);
		Site.await(() -> "新帖标题".equals(text(list, 0, R.id.title_tv)));
		assertEquals("新帖内容", text(list, 0, R.id.content_tv));
	}

	@Test
	public void aReplyShowsOnTheTopicAndAReportGetsTheServersAnswer() throws Exception {
		signIn();
		ForumDetailsActivity topic = openTopic();
		topic.findViewById(R.id.huifu).performClick();
		type(topic, R.id.pinlun_et, "我的回复");
		topic.findViewById(R.id.fasong).performClick();
		awaitToast("回复成功");
		// Reporting twice gets the server's first answer, then its already-reported answer.
		topic.findViewById(R.id.jubao).performClick();
		awaitToast("举报成功，我们会尽快处理");
		topic.findViewById(R.id.jubao).performClick();
		awaitToast("您已经举报过该帖子");

		// A fresh screen from the same intent reloads the replies: the three plus the new one,
		// last at index 3.
		ForumDetailsActivity again = Robolectric.buildActivity(ForumDetailsActivity.class, topic.getIntent()).setup().get();
		Site.await(() -> count(again) == 4);
		assertEquals("我的回复", text(again, 3, R.id.content_tv));
	}

	@Test
	public void signedOutABoardOpensLogin() throws Exception {
		ForumActivity forum = openForum();
		tap(forum, 0);
		// Without signIn, tapping a board starts Login instead of the topic list.
		assertEquals(Login.class.getName(), shadowOf(forum).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void emptyFormsAreRefused() throws Exception {
		signIn();
		ForumListActivity list = openBoard();
		type(list, R.id.title_et, "只有标题");
		list.findViewById(R.id.fasong).performClick();
		// These toasts are checked with no wait, so they are shown during the click; missing
		// content is reported even with a title set, and a missing title with content set.
		assertEquals("请输入帖子内容", ShadowToast.getTextOfLatestToast());
		type(list, R.id.content_et, "只有内容");
		type(list, R.id.title_et, "");
		list.findViewById(R.id.fasong).performClick();
		assertEquals("请输入帖子标题", ShadowToast.getTextOfLatestToast());
		tap(list, 0);
		ForumDetailsActivity topic = next(list);
		topic.findViewById(R.id.fasong).performClick();
		assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pagingPastTheLastTopicSaysNoMore() throws Exception {
		signIn();
		ForumListActivity list = openBoard();
		more(list);
		await(list, 12);
		// A third page request finds nothing: a no-more-data toast, and the count stays at 12.
		more(list);
		awaitToast("没有更多数据");
		assertEquals(12, count(list));
	}
}
