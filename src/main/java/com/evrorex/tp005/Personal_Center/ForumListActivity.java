/*
 * Lists the forum posts of one category, whose catid and title come from the launching Intent, and
 * lets the user page through them, open one, or write a new post in a bottom panel. Each request
 * goes through setRequst with a tag, and onfinish branches on it: "forum" rebuilds mList and the
 * adapter, "more" appends to the same mList and notifies the adapter, and "fabu" shows the
 * server's reply. The page, mark, titles and contents fields are shared state kept in step by the
 * refresh, paging and panel methods.
 */
package com.evrorex.tp005.Personal_Center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.utils.DateUtils;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.RefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 论坛列表activity
 * 
 * @说明 参数说明 type 2 取列表接口 5发帖; appauth 用户中心
 *
 */
public class ForumListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, RefreshListView.OnRefreshListener, RefreshListView.OnLoadMoreListener {

	/**
	 * Backed by the preference store named "dianzan"; fabu reads its "appauthid" entry, sending an
	 * empty string when absent.
	 */
	private SharedPrefUtil prefUtil;
	//列表数据
	private List<LunTanBean> mList;
	//listview
	private RefreshListView lv;
	//适配器
	private TeaCultureAdapter6 adapter;
    //页码
	private int page = 1;
	//点击标志
	private Boolean mark=true;
	//底部布局
	private LinearLayout bottom_ll;
	//显示区域编号
	private String catid;
	//标题栏当前名称
	private String title;
	//获取intent传输的值
	private Bundle bun;
	//标题栏
	private TextView title_tv;
	//帖子字数
	private TextView zishu_tv;
	//发帖内容 默认为空
	private String contents = null;
	//发帖内容输入框
	private EditText content_et;
	//发帖标题
	private EditText title_et;
	//发帖标题 默认为空
	private String titles = null;
	
	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("activity_list_forum"));
		prefUtil = new SharedPrefUtil(context, "dianzan"); 
	}
	
	@Override
	protected void initView() {
		lv = (RefreshListView) findViewById(gRes.getViewId("lv"));
		title_tv= (TextView) findViewById(gRes.getViewId("title_tv"));
		zishu_tv =(TextView) findViewById(gRes.getViewId("zishu_tv"));
		content_et = (EditText) findViewById(gRes.getViewId("content_et"));
		title_et = (EditText) findViewById(gRes.getViewId("title_et"));
		bottom_ll = (LinearLayout) findViewById(gRes.getViewId("bottom_ll"));

		lv.setOnRefreshListener(this);

		bun = this.getIntent().getExtras();

		if (bun != null) {
			catid = bun.getString("catid");
			title = bun.getString("title");

		}

		title_tv.setText(title);
		
        content_et.addTextChangedListener(new TextWatcher()
            {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    // The counter shows the whole text's length, so 501 characters reads
                    // "501/500"; going over only warns and does not cut the text, since fasong
                    // enforces the limit.
                    String contentss = content_et.getText().toString();
                    if(contentss.length()>500){
                    	alertToast("帖子字数超过500上限");
                    }
                    zishu_tv.setText(contentss.length()+"/500");
                }

                @Override
                public void afterTextChanged(Editable s)
                {
                }
            });

	}

	@Override
	protected void setOnClickListener() {
		
        lv.setOnItemClickListener(this);
        
	}

	@Override
	protected void initData() {
		// Always asks for page 1 under the "forum" tag, so its reply replaces the list; onRefresh
		// resets page to 1 before calling this.
		RequestParams params = new RequestParams();
		params.put("act", "forum");
		params.put("type", "2");
		params.put("catid", catid);
		params.put("page", "1");
		setRequst(params, "forum");
	}
	
	/**
	 * 接受更多数据
	 */
	private void loadData() {
		RequestParams params = new RequestParams();
		params.put("act", "forum");
		params.put("type", "2");
		params.put("catid", catid);
		// page has already been advanced by onLoadMore, so after the first page this sends "2".
		params.put("page", page + "");
		setRequst(params, "more");
	}
	
	/**
	 * 发帖
	 */
	private void fabu() {
		RequestParams params = new RequestParams();
		params.put("act", "forum");
		params.put("type", "5");
		params.put("content", contents);
		params.put("post[title]", titles);
		params.put("catid", catid);
		params.put("appauth", prefUtil.getString("appauthid", ""));
		setRequst(params, "fabu");
	}

	@Override
	protected void onfinish(String content, String threadName) {
		
		// The load-more listener is attached only once a reply has arrived, so paging cannot start
		// before the first list exists.
		lv.setOnLoadListener(this);
		
		if (threadName.equals("forum")) {
			// A body of six characters or fewer, such as "[]", is taken as no data.
			if (content.length() > 6) {
				mList = JSON.parseArray(content, LunTanBean.class);
				// Ten or more items count as a full page and allow loading more; nine or fewer
				// switch it off.
				if(mList.size()>9){
					lv.setCanLoadMore(true);
				}else{
					lv.setCanLoadMore(false);
				}
            }else{
            	alertToast("暂无数据");
            }
			// On an empty reply mList keeps its earlier value, and getCount reports zero if that
			// value is null.
			adapter = new TeaCultureAdapter6(mList, this);
			lv.setAdapter(adapter);
			lv.onRefreshComplete();
		}else if(threadName.equals("fabu")){
			try {
				// Both status branches show the server's msg; a parse failure is only printed.
				TongYongBean bean = JSON.parseObject(content, TongYongBean.class);
				if(bean!=null){
					if(bean.status!= null && bean.status.equals("1")){
						alertToast(bean.msg);
					}else{
						alertToast(bean.msg);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if ("more".equals(threadName)) {

			if (content.length() > 6) {

				JSONArray jsonArraytea;
				try {
					// Parsed by hand with org.json; every object needs all six keys, or the
					// JSONException stops loading and disables load-more.
					jsonArraytea = new JSONArray(content);
					for (int i = 0; i < jsonArraytea.length(); i++) {
						JSONObject jo = (JSONObject) jsonArraytea.get(i);
						LunTanBean pBean = new LunTanBean();
						pBean.setPid(jo.getString("pid"));
						pBean.setTitle(jo.getString("title"));
						pBean.setIntroduce(jo.getString("introduce"));
						pBean.setAddtime(jo.getString("addtime"));
						pBean.setPl(jo.getString("pl"));
						pBean.setHits(jo.getString("hits"));

						// The adapter holds this same list instance, which is why
						// notifyDataSetChanged is enough to show the new rows.
						mList.add(pBean);
					}
					lv.onLoadMoreComplete();
					adapter.notifyDataSetChanged();

				} catch (JSONException e) {
					e.printStackTrace();
					alertToast("没有更多数据");
					lv.setCanLoadMore(false);
					lv.onLoadMoreComplete();
				}
			} else {
				alertToast("没有更多数据");
				lv.setCanLoadMore(false);
				lv.onLoadMoreComplete();

			}
			lv.onLoadMoreComplete();
		}
	}
	
	/**
	 * Inflates a fresh row on every getView call without reusing convertView, and fills it from
	 * the LunTanBean at that position.
	 */
	public class TeaCultureAdapter6 extends BaseAdapter {

	private LayoutInflater inflater;
	private List<LunTanBean> list;
		private LunTanBean bean;
		private Context context;

		public TeaCultureAdapter6(List<LunTanBean> mList, Context context) {
			this.list = mList;
			this.context = context;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = inflater.inflate(
					gRes.getLayoutId("item_tea_culture10"), null);

			TextView title_tv = (TextView) view.findViewById(gRes
					.getViewId("title_tv"));
			TextView zhuti_tv = (TextView) view.findViewById(gRes
					.getViewId("zhuti_tv"));
			TextView content_tv = (TextView) view.findViewById(gRes
					.getViewId("content_tv"));
			TextView tiezi_tv = (TextView) view.findViewById(gRes
					.getViewId("tiezi_tv"));
			TextView time_tv = (TextView) view.findViewById(gRes
					.getViewId("time_tv"));

			bean = list.get(position);

			title_tv.setText(bean.getTitle());
			zhuti_tv.setText(bean.getHits());
			tiezi_tv.setText(bean.getPl());
			content_tv.setText(bean.getIntroduce());
			// addtime is read as seconds and multiplied by 1000 for milliseconds, so "1500000000"
			// becomes 1500000000000; a non-numeric value makes parseLong throw.
			time_tv.setText(DateUtils.getDateToString(Long.parseLong(bean
					.getAddtime()) * 1000));
			return view;
		}
	}
	
	@Override
	public void onLoadMore() {
		// Advances the page before requesting it, so the first load-more asks for page 2.
		page++;
		loadData();
		
	}

	@Override
	public void onRefresh() {
		page = 1;
		initData();
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// pid=帖子pid
		LunTanBean bean = mList.get(position - 1);
		// The post was looked up at position minus one, so tapped position 1 opens the first entry
		// of mList; its pid, plus this screen's title and catid, go to ForumDetailsActivity.
		Intent i = new Intent();
		i.setClass(context, ForumDetailsActivity.class);
		i.putExtra("title", title);
		i.putExtra("pid", bean.getPid());
		i.putExtra("catid", catid);
		startActivity(i);
		// Opening a post also closes the posting panel and resets the toggle flag, though its text
		// is left as it is.
		bottom_ll.setVisibility(View.GONE);
		mark = true;
	}

	public void show(View v) {

		// Opening just shows the panel, while closing also clears both inputs and the saved title
		// and content, the same reset hide does.
		if (mark) {
			bottom_ll.setVisibility(View.VISIBLE);
			mark = false;
		} else {
			bottom_ll.setVisibility(View.GONE);
			content_et.getText().clear();
			title_et.getText().clear();
			titles = null;
			contents = null;
			mark = true;
		}
	}

	public void hide(View v) {

		bottom_ll.setVisibility(View.GONE);
		content_et.getText().clear();
		title_et.getText().clear();
		titles = null;
		contents = null;
		mark = true;
		
	}

	public void fasong(View v) {
		
		// Content is checked before title, so with both empty only the content prompt shows;
		// length is counted after trimming.
		titles = title_et.getText().toString().trim();
		contents = content_et.getText().toString().trim();
		
		if (TextUtils.isEmpty(contents)) {
			alertToast("请输入帖子内容");
		}else if (TextUtils.isEmpty(titles)) {
			alertToast("请输入帖子标题");
		} else {
			if(contents.length()<=500){
				// fabu reads titles and contents, so it must run before they are reset to null
				// below; a post over 500 characters leaves the panel and its text in place.
				fabu();

				bottom_ll.setVisibility(View.GONE);
				mark = true;
				content_et.getText().clear();
				title_et.getText().clear();
				titles = null;
				contents = null;
			}else{
				alertToast("帖子字数超过500上限");
			}
		}

	}
}
