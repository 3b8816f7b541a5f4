/*
 * Shows one item of a list passed in by the starting Intent. A horizontal tab strip lists every
 * item's title, and the body of the selected item is shown as HTML in a WebView. setContentView
 * opens the preference stores that initView reads, so it has to run first. initData needs the
 * views bound by initView, and it loads the item at the Intent's "id" position. Picking a tab
 * moves the single flagged item, redraws the strip and reloads the title and body. Moving the seek
 * bar rescales the header texts and the WebView font, and saves the position to the "zancai"
 * store.
 */
package com.evrorex.tp005.Article;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.base.MyApplication;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.base.UrlType;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.CommentBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.utils.AndroidShare;
import com.evrorex.tp005.utils.Dp2pxUtil;
import com.evrorex.tp005.utils.ScreenUtils;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.AbScrollView;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.RefreshListView;
import com.qualevik.templte.R;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class CompanyShow extends BaseActivity implements SeekBar.OnSeekBarChangeListener,
		RefreshListView.OnRefreshListener, RefreshListView.OnLoadMoreListener {
	private TextView title, date, address;
	private WebView webview;
	private WebSettings webSettings;
	private AbScrollView scroll;
	private RatingBar ratingBar1;
	private SeekBar seekBar1;
	private View v;
	private EditText edit;
	private PopupWindow window;
	private PopupWindow windowmore;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	private List<Def1LbtBean> lbtList;
	private List<CommentBean> commentList;
	private List<ArticleListBean> artiList;
	private ArticleshowBean mList;
	/**
	 * Paging counter: onRefresh sets it back to 1 and onLoadMore raises it by one.
	 */
	private int page = 1;
	private String catid;
	private int itemId;
	private String op;
	private HorizontalListView toolsview;
	private ToolsViewAdapter toolsViewAdapter;
	private List<CateListBean> toolslist;
	private SharedPrefUtil prefUtil;

	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("article_show"));
		// The "zancai" store holds "articleprogress", the saved seek bar position; the "dianzan"
		// store supplies the auth id used by showRequest.
		sp = this.getSharedPreferences("zancai", Context.MODE_PRIVATE);
		prefUtil = new SharedPrefUtil(context, "dianzan");
	}

	@Override
	protected void initView() {
		Drawable nav_up = getResources().getDrawable(gRes.getDrawableId("current"));
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
		toolsview = (HorizontalListView) findViewById(gRes.getViewId("toolsview"));
		webview = (WebView) findViewById(gRes.getViewId("webview"));
		title = (TextView) findViewById(gRes.getViewId("title"));
		address = (TextView) findViewById(gRes.getViewId("address"));
		date = (TextView) findViewById(gRes.getViewId("date"));
		// Routes link clicks back into this WebView (see HelloWebViewClient).
		webview.setWebViewClient(new HelloWebViewClient());
		webSettings = webview.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		long progress = sp.getLong("articleprogress", 0);

	}

	/**
	 * Only the title and HTML body are used. The replace touches every "<img" tag, so "<img
	 * src=a.png>" becomes "<img width=100% src=a.png>".
	 */
	protected void setData(CateListBean mList) {
		title.setText(mList.title);
		// Stretch inline images to the width of the web view
		webview.loadDataWithBaseURL(null, mList.content.replaceAll("<img", "<img width=100%"), "text/html", "utf-8", null);

	}

	@Override
	protected void onfinish(String result, String act) {
		Log.e("\u8bf7\u6c42\u6210\u529f\uff01", result);

	}

	@Override
	protected void setOnClickListener() {

		toolsview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clears every flag before setting the tapped one, so at most one tab is
				// highlighted. notifyDataSetChanged then rebuilds the rows so the highlight moves.
				for (int i = 0; i < toolslist.size(); i++) {
					toolslist.get(i).flag = false;
				}
				toolslist.get(position).flag = true;
				toolsViewAdapter.notifyDataSetChanged();
				setData(toolslist.get(position));
			}
		});

	}

	@SuppressWarnings("unchecked")
	@Override
	protected void initData() {
		// A missing extra gives 0, the first item. The value must be a valid index into the list,
		// or get() in initData throws.
		itemId = getIntent().getIntExtra("id", 0);
		// Requires a non-null List of CateListBean under "data"; a missing extra fails at get()
		// below.
		toolslist = (List<CateListBean>) getIntent().getSerializableExtra("data");
		toolsViewAdapter = new ToolsViewAdapter<CateListBean, Object>(toolslist, context);
		toolsview.setAdapter(toolsViewAdapter);
		setData(toolslist.get(itemId));
	}

	/**
	 * Builds a "show" request for one item. "mid" is fixed at 21, and appauth falls back to an
	 * empty string when the store has no "appauthid".
	 */
	private void showRequest(String itemId) {
		Log.e("itemid", itemId);
		RequestParams params = new RequestParams();
		params.put("act", "show");
		params.put("mid", "21");
		params.put("appauth", prefUtil.getString("appauthid", ""));
		params.put("itemid", itemId);
		setRequst(params, "show");

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

		// progress / 10 is integer division, so title and address sizes only change every 10
		// steps, while date converts progress first and divides after. At progress 9, the title,
		// address and web font fall to dip2px(0) plus 14, 10 and 12.
		title.setTextSize(Dp2pxUtil.dip2px(context, progress / 10) + 14);
		date.setTextSize(Dp2pxUtil.dip2px(context, progress) / 10 + 14);
		address.setTextSize(Dp2pxUtil.dip2px(context, progress / 10) + 10);
		// This local editor shadows the field. commit() writes to disk on every progress change.
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong("articleprogress", progress);
		editor.commit();
		webSettings.setDefaultFontSize(Dp2pxUtil.dip2px(context, progress / 10) + 12);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onRefresh() {
		page = 1;
		// Re-running initData rebuilds the adapter from the Intent and shows the starting item
		// again. It does not keep the current tab.
		initData();
	}

	@Override
	public void onLoadMore() {
		page++;
	}

	public void share(View v) {
		if (mList != null) {
			String url = "http://" + MyApplication.getInstance().getApplicationContext().getResources().getString(R.string.siteid) + UrlType.getUrlshare() + "/article/" + mList.linkurl;
			AndroidShare as = new AndroidShare(context, url, "");
			as.show();

		}
	}

	class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {

		public ToolsViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);



		}

		private TextPaint tp;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("tools_listview_item2"), null);
			LinearLayout rl = (LinearLayout) view.findViewById(gRes.getViewId("rl"));
			ViewGroup.LayoutParams layoutParams = rl.getLayoutParams();
			// Sets each tab to a quarter of (screen width − 80) px. On a 1080 px screen that is
			// 250 px, so four tabs fit across.
			layoutParams.width = (ScreenUtils.getScreenWidth(context)-80) / 4;
			TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
			ImageView viewbg = (ImageView) view.findViewById(gRes.getViewId("view_bg"));
			// Reads the outer toolslist rather than the adapter's own data; both are the list
			// passed in initData, so positions match.
			if (toolslist.get(position).flag) {
				viewbg.setVisibility(View.VISIBLE);
			} else {
				viewbg.setVisibility(View.INVISIBLE);
			}
			name.setText(toolslist.get(position).title);

			return view;
		}
	}

	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loads the URL here and returns true, so the link opens inside this WebView and is
			// not handed to another app.
			view.loadUrl(url);
			return true;
		}

	}
}
