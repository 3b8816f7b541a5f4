/*
 * Shows company modes fetched from the server as a multi-choice list capped at num picks, and
 * hands the chosen names back to the calling screen. initData sends two requests. The "company"
 * reply fills datas with the modes, and the "num" reply replaces the default limit of 2 with the
 * server's value. Each tap edits integers, the ordered list of selected row positions, then
 * rebuilds every row's flag from it and shows the done button only while something is selected.
 * Tapping done joins the selected names with commas in selection order and finishes with result
 * code 21 under the "FromMode" extra.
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

public class RegistCompanyMode extends BaseActivity{
	private ListView class_lv;
	private SharedPrefUtil prefUtil;
	private ListAdapter adapter;
	private List<Companytype> companytypes;
	private List<Companytype> datas;
	private TextView done;
	/**
	 * Selection limit; stays 2 until the "num" reply parses, and keeps its previous value if
	 * parsing fails.
	 */
	private int num = 2;
	/**
	 * Selected row positions in the order they were picked; the flags on datas are derived from
	 * this list, and the done output follows its order.
	 */
	private List<Integer> integers;
	@Override
	protected void setContentView() {setContentView(gRes.getLayoutId("activity_updata_company_mode"));
		prefUtil = new SharedPrefUtil(context, "dianzan");
		datas = new ArrayList<Companytype>();
		integers = new ArrayList<Integer>();
	}
	
	@Override
	protected void initView() {
		done = (TextView) findViewById(gRes.getViewId("done"));
		class_lv = (ListView) findViewById(gRes.getViewId("class_lv"));
		adapter = new ListAdapter();
		class_lv.setAdapter(adapter);
		class_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Below the limit a tap adds the row, or deselects it when already selected.
				if(integers.size() < num){
					// Integer.valueOf makes remove match by value instead of treating position as
					// an index; remove returns false when the row was not selected, so the row is
					// added instead.
					if(!integers.remove(Integer.valueOf(position))) integers.add(position);
				}else{
					// At or above the limit, a tapped row that is already selected is removed. If
					// nothing was removed, the oldest selections are dropped until below the limit
					// and the tapped row takes their place. For example, with num 2 and [3, 5],
					// tapping 7 gives [5, 7], while tapping 5 gives [3].
					int before = integers.size();
					for(int i = 0;i<integers.size();i++){
						if(integers.get(i)==position){
							integers.remove(i);
						}
					}
					if(integers.size()==before){
						while(integers.size()>=num) integers.remove(0);
						integers.add(position);
					}
					// The toast shows on every tap made while the limit is reached, including a
					// tap that only deselects a row.
					alertToast("最多可选择"+num+"项");
				}
				// Flags are rebuilt from integers rather than toggled, so datas always mirrors the
				// selection; for integers [5, 7] only rows 5 and 7 show the check image.
				for(int i = 0;i<datas.size();i++){
					datas.get(i).flag = false;
				}
				for(int j =0;j<integers.size();j++){
					datas.get(integers.get(j)).flag = true;
				}
				adapter.notifyDataSetChanged();
				if(integers.size()>0){
					done.setVisibility(View.VISIBLE);
				}else{
					done.setVisibility(View.GONE);
				}
			}
		});
	}
	
	@Override
	protected void setOnClickListener() {
		done.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				String name = "";
				if(integers.size()>0){
					for(int i = 0;i<integers.size();i++){
						// A comma goes between each pair of names and none after the last, so
						// picking row 2 and then row 0 gives the name of row 2, a comma, and the
						// name of row 0.
						if(i== integers.size()-1){
							name += datas.get(integers.get(i)).name;
						}else{
							name += datas.get(integers.get(i)).name + ",";
						}
					}
					Log.i("info", "img_id==="+name);
				}
				Intent intent = new Intent(RegistCompanyMode.this,RegisterCompany.class);
				intent.putExtra("FromMode", name);
				// Returns result code 21 with the joined names under the "FromMode" extra, then
				// closes this screen.
				RegistCompanyMode.this.setResult(21, intent);
				RegistCompanyMode.this.finish();
			}
		});
	}
	
	@Override
	protected void initData() {
		RequestParams params = new RequestParams();
		params.put("act", "setting");
		params.put("type", "1");
		params.put("item", "2");
		params.put("item_key", "com_mode");
		// Each request's tag selects its branch in onfinish, so the list and the limit are handled
		// separately.
		setRequst(params, "company");
		RequestParams params2 = new RequestParams();
		params2.put("act", "setting");
		params2.put("type", "2");
		params2.put("item", "2");
		params2.put("item_key", "mode_max");
		setRequst(params2, "num");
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
				adapter.notifyDataSetChanged();
			}
		} else if (threadName.equals("updata")) {
			try {
				TongYongBean bean = JSON.parseObject(content,
						TongYongBean.class);
				if (bean != null) {
					if (bean.status != null && bean.status.equals("1")) {
						alertToast(bean.msg);
						RegistCompanyMode.this.finish();
					} else {
						alertToast(bean.msg);
					}
				}
			} catch (Exception e) {
			}
		} else if (threadName.equals("num")) {
			try{
				// Double quotes are stripped first, so a quoted reply such as "3" parses to 3; a
				// non-numeric reply leaves num unchanged.
				num = Integer.parseInt(content.replace("\"", ""));
			}catch(Exception e){
				e.printStackTrace();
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

		/**
		 * Rows reuse the class list's item layout; the check image shows for each position whose
		 * flag the tap handler set, and is hidden otherwise because recycled views keep earlier
		 * state.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = View.inflate(RegistCompanyMode.this,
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
