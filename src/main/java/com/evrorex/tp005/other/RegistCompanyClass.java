/*
 * Shows a list of company types fetched from the server as a single-choice list and hands the
 * chosen name back to the calling screen. initData sends a request tagged "company", and onfinish
 * parses the JSON array reply into datas and refreshes the adapter. The adapter draws each row's
 * name and shows its check image only when that row's flag is set. A tap clears every flag, sets
 * the tapped row's flag, and finishes with result code 20 and the chosen name under the "FromMars"
 * extra.
 */
package com.evrorex.tp005.other;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Personal_Center.CompanyProfile.Companytype;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class RegistCompanyClass extends BaseActivity{
	private ListView class_lv;
	private SharedPrefUtil prefUtil;
	private ListAdapter adapter;
	private List<Companytype> companytypes;
	/**
	 * Rows the adapter and click handler read directly; refilled from companytypes only when a
	 * reply parses to a non-empty list.
	 */
	private List<Companytype> datas;

	@Override
	protected void setContentView() {setContentView(gRes.getLayoutId("activity_updata_company_class"));
		prefUtil = new SharedPrefUtil(context, "dianzan");
		datas = new ArrayList<Companytype>();
	}
	
	@Override
	protected void initView() {
		class_lv = (ListView) findViewById(gRes.getViewId("class_lv"));
		adapter = new ListAdapter();
		class_lv.setAdapter(adapter);
		class_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Clearing every flag before setting one keeps exactly one row checked, so with
				// row 1 checked, tapping row 3 leaves only row 3 checked.
				for(int i = 0;i<datas.size();i++){
					datas.get(i).flag = false;
				}
				datas.get(position).flag = true;
				Log.i("info", "flag" + datas.get(position).flag);
				adapter.notifyDataSetChanged();
				Intent intent = new Intent(RegistCompanyClass.this,
						RegisterCompany.class);
				String name = datas.get(position).name;
				intent.putExtra("FromMars", name);
				// Returns result code 20 with the tapped name under the "FromMars" extra, then
				// closes this screen.
				RegistCompanyClass.this.setResult(20, intent);
				RegistCompanyClass.this.finish();
			}
		});
	}
	
	@Override
	protected void setOnClickListener() {
		
	}
	
	@Override
	protected void initData() {
		RequestParams params = new RequestParams();
		params.put("act", "setting");
		params.put("type", "1");
		params.put("item", "2");
		params.put("item_key", "com_type");
		// The "company" tag is the name onfinish matches to route this reply into the list.
		setRequst(params, "company");
	}
	
	@Override
	protected void onfinish(String content, String threadName) {
		if (threadName.equals("company")) {
			companytypes = JSON.parseArray(content, Companytype.class);
			// Clearing first means an empty reply leaves the list empty rather than still showing
			// earlier rows.
			datas.clear();
			if (companytypes != null && companytypes.size() > 0) {
				datas.addAll(companytypes);
				for (int i = 0; i < datas.size(); i++) {
				}
				adapter.notifyDataSetChanged();
			}
		} else if (threadName.equals("updata")) {
			try {
				TongYongBean bean = JSON.parseObject(content,
						TongYongBean.class);
				if (bean != null) {
					// A status of "1" shows the message and closes the screen; any other status
					// only shows the message.
					if (bean.status != null && bean.status.equals("1")) {
						alertToast(bean.msg);
						RegistCompanyClass.this.finish();
					} else {
						alertToast(bean.msg);
					}
				}
			} catch (Exception e) {
			}
		}
	}
	
	
	class ListAdapter extends BaseAdapter {
		public int getCount() {
			return datas.size();
		}

		public Object getItem(int position) {
			return datas.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			// Recycled rows carry their ViewHolder as the tag, so findViewById runs only when a
			// row view is first inflated.
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = View.inflate(RegistCompanyClass.this,
						gRes.getLayoutId("item_company_class"), null);
				vh.name = (TextView) convertView
						.findViewById(gRes.getViewId("updata_tv1"));
				vh.img = (ImageView) convertView
						.findViewById(gRes.getViewId("updata_img1"));
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			vh.name.setText(datas.get(position).name);
			// Visibility is set in both branches because a recycled view still holds the previous
			// row's state.
			if (datas.get(position).flag) {
				vh.img.setVisibility(View.VISIBLE);
			} else {
				vh.img.setVisibility(View.GONE);
			}
			return convertView;
		}

		class ViewHolder {
			TextView name;
			ImageView img;
		}
	}
	
}
