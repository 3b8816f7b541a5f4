/*
 * Base for paged list screens: a subclass gives the request, heading, row subtitle and tap action,
 * while this class owns the page counter, the collected rows and the adapter. onRefresh goes back
 * to page 1 and tags the request "list"; onLoadMore moves to the next page and tags it "more";
 * onfinish uses the tag to replace or append rows and stops further loading once a page comes back
 * short or unreadable.
 */
package com.evrorex.tp005.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.view.RefreshListView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

/**
 * A titled list of a module's items from act=list, paged (pull to refresh, load more); a row
 * shows the item's picture, title and one line under it, and a tap opens the item.
 */
public abstract class PagedList extends BaseActivity implements RefreshListView.OnRefreshListener,
		RefreshListView.OnLoadMoreListener {
	/**
	 * Page size, sent as pagenum and also used as the limit: a reply with fewer rows than this
	 * ends load-more.
	 */
	private static final String PAGENUM = "10";
	/**
	 * Shared by the adapter and onfinish; it is cleared and refilled in place and never replaced,
	 * so the adapter always sees the current rows.
	 */
	private final JSONArray rows = new JSONArray();
	private RefreshListView list_lv;
	private TextView list_empty;
	private BaseAdapter adapter;
	/**
	 * 1-based index of the page most recently requested.
	 */
	private int page = 1;

	/** The request of the list, without page and pagenum. */
	protected abstract RequestParams params();

	/** The line under a row's title. */
	protected abstract String subtitle(JSONObject row);

	/** Opens the item of a row. */
	protected abstract void open(JSONObject row);

	protected abstract String heading();

	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("activity_paged_list"));
	}

	@Override
	protected void initView() {
		((TextView) findViewById(gRes.getViewId("title"))).setText(heading());
		list_lv = (RefreshListView) findViewById(gRes.getViewId("list_lv"));
		list_empty = (TextView) findViewById(gRes.getViewId("list_empty"));
		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return rows.size();
			}

			@Override
			public Object getItem(int position) {
				return rows.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					// Recycled rows are reused; item_paged_list is inflated only when there is
					// none to reuse.
					convertView = View.inflate(context, gRes.getLayoutId("item_paged_list"), null);
				}
				JSONObject row = rows.getJSONObject(position);
				((TextView) convertView.findViewById(gRes.getViewId("row_title"))).setText(row.getString("title"));
				((TextView) convertView.findViewById(gRes.getViewId("row_sub"))).setText(subtitle(row));
				Picasso.with(context).load(MCResource.valueOf(row.getString("thumb")))
						.placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj"))
						.into((ImageView) convertView.findViewById(gRes.getViewId("row_thumb")));
				return convertView;
			}
		};
		list_lv.setAdapter(adapter);
	}

	@Override
	protected void setOnClickListener() {
		findViewById(gRes.getViewId("back")).setOnClickListener(v -> finish());
		list_lv.setOnRefreshListener(this);
		list_lv.setOnLoadListener(this);
		// the list's own pull header is row 0
		list_lv.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
			// The header takes position 0, so position 1 is rows[0], e.g. a tap at 3 opens
			// rows[2]; positions past the rows, such as a footer, are ignored.
			if (position >= 1 && position <= rows.size()) {
				open(rows.getJSONObject(position - 1));
			}
		});
	}

	@Override
	protected void initData() {
		// The first load is a refresh, so it starts at page 1.
		onRefresh();
	}

	@Override
	public void onRefresh() {
		page = 1;
		// Turns load-more back on, since a short page may have turned it off.
		list_lv.setCanLoadMore(true);
		request();
	}

	@Override
	public void onLoadMore() {
		// Incremented before sending, so after page 1 the first load-more asks for page 2.
		page++;
		request();
	}

	private void request() {
		// params() is called for every request and page and pagenum are added to what it returns,
		// so it should return a new RequestParams each time.
		RequestParams params = params();
		params.put("page", String.valueOf(page));
		params.put("pagenum", PAGENUM);
		// The tag tells onfinish whether to replace or append.
		setRequst(params, page == 1 ? "list" : "more");
	}

	@Override
	protected void onfinish(String content, String threadName) {
		JSONArray got;
		// An empty reply from a failed request or unparseable text leaves got null.
		try {
			got = JSON.parseArray(content);
		} catch (Exception e) {
			got = null;
		}
		// A refresh reply drops the old rows and closes the pull header; a load-more reply keeps
		// them and closes the footer.
		if (threadName.equals("list")) {
			rows.clear();
			list_lv.onRefreshComplete();
		} else {
			list_lv.onLoadMoreComplete();
		}
		if (got != null) {
			rows.addAll(got);
		}
		// With PAGENUM 10, a reply of 10 rows leaves load-more on, while 7 rows or a failed reply
		// turn it off until the next refresh.
		if (got == null || got.size() < Integer.parseInt(PAGENUM)) {
			list_lv.setCanLoadMore(false);
		}
		// The empty label shows only when no rows remain, e.g. after a refresh that returned
		// nothing.
		list_empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
		// rows changed in place, so the list redraws only after this call.
		adapter.notifyDataSetChanged();
	}
}
