/*
 * Shows a paged list of stores under a banner image in a pull-to-refresh list, and lets the user
 * like a store or open its detail page. Requests go out through BaseActivity's setRequst, each
 * with a tag ("list", "more", "lbt", "aritclezc"), and onfinish uses that tag to decide how to
 * handle the response. initData asks for list page 1 and the banner. onRefresh resets page and
 * repeats both requests, and onLoadMore asks for the next page and appends it to mList. A like
 * records the tapped row in itemid and sends a request. When the response succeeds, a key built
 * from the store's userid is saved in the "dianzan" preferences, and getView reads that key to
 * choose the like icon.
 */
package com.evrorex.tp005.enterprise;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.CircleTransform;
import com.evrorex.tp005.utils.Dp2pxUtil;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.ScreenUtils;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.RefreshListView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseList2 extends BaseActivity implements RefreshListView.OnRefreshListener, RefreshListView.OnLoadMoreListener, AdapterView.OnItemClickListener {
	/**
	 * Calls back into this activity for pull-to-refresh, load-more and row taps.
	 */
	private RefreshListView  refresh_lv;
    /**
     * Number of the last page requested. It starts at 1, rises by one before each load-more
     * request and goes back to 1 on refresh.
     */
    private int page=1;
    /**
     * Banner entries from the "lbt" response. Only the first entry is shown or used for clicks.
     */
    private List<Def1LbtBean> lbtList;
    /**
     * Store rows. A non-empty page-1 response replaces this list, and "more" responses append to
     * it. MyListAdapter holds this same list object, so appending followed by notifyDataSetChanged
     * shows the new rows.
     */
    private List<EnterpriseBean> mList;
    private MyListAdapter myListAdapter;
    private ImageButton btn_right;
    private ImageButton btn_left;
    /**
     * Header view inflated from pager_image that holds the banner image.
     */
    private View reFview;
    private ImageView guanggaowei;
	/**
	 * "dianzan" preferences. The key userid+"dianzan/dp" with value "1" marks a store as liked.
	 * getView reads it with no null check, so it must be set before any row is bound.
	 */
	private SharedPreferences sp;
	/**
	 * Position of the row whose like was tapped last. onfinish reads it when the like response
	 * arrives, so a second tap before that response overwrites it.
	 */
	private int itemid;;
	
	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("enterprise_list"));
		sp=getSharedPreferences("dianzan", Context.MODE_PRIVATE); 
	}

	@Override
	protected void initView() {
		((TextView)findViewById(gRes.getViewId("txt_title"))).setText("店铺");
		btn_right=(ImageButton) findViewById(gRes.getViewId("btn_right"));
		btn_left=(ImageButton) findViewById(gRes.getViewId("btn_left"));
		refresh_lv=(RefreshListView) findViewById(gRes.getViewId("refresh_lv"));
		// The header is added here, before onfinish first calls setAdapter. ListView on older
		// platform versions rejects headers added after an adapter is set.
		reFview=View.inflate(context, gRes.getLayoutId("pager_image"), null);
		refresh_lv.addHeaderView(reFview);
		
		// Looked up inside the header view, not the activity layout.
		guanggaowei=(ImageView) this.reFview.findViewById(gRes.getViewId("guanggaowei"));
		
		
	}

	@Override
	protected void setOnClickListener() {
		refresh_lv.setOnRefreshListener(this);
		refresh_lv.setOnLoadListener(this);
		refresh_lv.setOnItemClickListener(this);
		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,Center_Index.class);
				context.startActivity(intent);
				
			}
		});
		
		btn_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,SerchFylist.class);
				startActivity(intent);
				
			}
		});
	}

	@Override
	protected void initData() {
		// Each request has its own tag, so onfinish can tell the two responses apart whatever
		// order they arrive in.
		listRequest();
		lbtRequest();
	}

	/**
	 * Asks for the banner with act ad_app and a fixed itemid. The response is handled under the
	 * "lbt" tag.
	 */
	private void lbtRequest() {	
		RequestParams params=new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "31");
		setRequst(params, "lbt");
		
	}

	/**
	 * Always asks for page 1 with 10 stores, whatever the page field holds. The "list" tag makes
	 * the response replace the list instead of appending to it.
	 */
	private void listRequest() {
		RequestParams params=new RequestParams();
		params.put("act", "list_store");
		params.put("page", "1");
		params.put("pagenum", "10");
		setRequst(params, "list");
	}
	
	/**
	 * Sends a like for the given store userid with op 1. The "aritclezc" response is what saves
	 * the liked marker.
	 */
	private void zcRequest(String itemId) {	
		RequestParams params=new RequestParams();
		params.put("act", "clike");
		params.put("mid", "4");
		params.put("itemid", itemId);
		params.put("op", "1");
		setRequst(params, "aritclezc");
		
	}
	
	/**
	 * page is already a string, for example "2" after the first load-more.
	 */
	private void listMoreRequest(String page) {
		RequestParams params=new RequestParams();
		params.put("act", "list_store");
		params.put("page", page);
		params.put("pagenum", "10");
		setRequst(params, "more");
	}

	@Override
	protected void onfinish(String content, String threadName) {
		try {
			if(threadName.equals("list")) {
				// An empty or null result leaves the current list and adapter as they are. A
				// non-empty result replaces both, which drops any pages already loaded. A first
				// page turns load-more back on.
				refresh_lv.setOnLoadListener(this);
				List<EnterpriseBean> newList = JSON.parseArray(content, EnterpriseBean.class);
				if(newList!=null&&newList.size()>0){
					mList=newList;
					myListAdapter=new MyListAdapter(mList);
					refresh_lv.setAdapter(myListAdapter);
				}
			}else if(threadName.equals("more")) {
				List<EnterpriseBean> moreList = JSON.parseArray(content, EnterpriseBean.class);
				// An empty page shows a toast and turns off further load-more.
				if(moreList!=null&&moreList.size()>0&&mList!=null){
					for(EnterpriseBean articleListBean:moreList){
						mList.add(articleListBean);
					}
					if(myListAdapter!=null){
						myListAdapter.notifyDataSetChanged();
					}
					refresh_lv.onLoadMoreComplete();
				}else{
					alertToast("抱歉，暂无相关数据");
					refresh_lv.onLoadMoreComplete();
					refresh_lv.setCanLoadMore(false);
				}
			}else if(threadName.equals("aritclezc")){
				TongYongBean parseObject = JSON.parseObject(content, TongYongBean.class);
				// Only status "1" saves the like. Until then the row counts as not liked, and
				// another tap sends a new request. A null status throws and ends in the outer
				// catch.
				if(parseObject.status.equals("1")){
					SharedPreferences.Editor editor = sp.edit();
					// Finds the store by the saved position itemid. The key matches the userid
					// sent in zcRequest only while mList has not changed since the tap.
					editor.putString(mList.get(itemid).userid+"dianzan/dp", "1");
					// commit writes the preference to disk synchronously.
					editor.commit();
				}
			}else if(threadName.equals("lbt")){
				lbtList=JSON.parseArray(content, Def1LbtBean.class);
				// This inner try means an empty or null banner list (get(0) fails) is only logged.
				// onRefreshComplete below still runs.
				try {
					Picasso
					.with(context)
					.load(MCResource.valueOf(lbtList.get(0).thumb))
					.placeholder(gRes.getDrawableId("default_gg"))
					.error(gRes.getDrawableId("default_gg"))
					.into(guanggaowei);
					// The listener reads lbtList at tap time, so a later banner response changes
					// where the tap leads.
					guanggaowei.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
									// Opens the web page only when the banner has a non-empty
									// image_url. It passes the banner title along with the url.
									if(lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")){
										 Intent it = new Intent(context,WebViewActivty.class);
										 it.putExtra("data", lbtList.get(0).image_url);
										 it.putExtra("title", lbtList.get(0).title);
										 context.startActivity(it);
									}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// This runs after every response type, not only refreshes. Any exception above skips
			// it, and the outer catch logs the error and completes the refresh and load-more.
			refresh_lv.onRefreshComplete();
		} catch (Exception e) {
			// Any failure in the branches above ends here, including parse errors, a null status
			// or a stale itemid.
			e.printStackTrace();
			refresh_lv.onRefreshComplete();
			if("more".equals(threadName)){
				refresh_lv.onLoadMoreComplete();
			}
		}
	}
	@Override
	public void onLoadMore() {
		 // The counter moves forward before the request is sent. If the response fails or is
		 // empty, the next load-more asks for the page after it. For example, once pages 1 and 2
		 // have been requested, the next call asks for "3".
		 page++;
		 listMoreRequest(page+"");
		
	}

	@Override
	public void onRefresh() {
		 // Refresh restarts paging and sends the page-1 list request and the banner request again.
		 page=1;
		 initData();
		
	}
	
	/**
	 * Adapter over a list of image paths. Each cell is a square with side screen width / 3 - 20
	 * px; on a 1080 px wide screen that is 360 - 20 = 340 px.
	 */
	class MyhorListAdapter extends BaseAdapter{
		List<String> mall_thumb;
		public MyhorListAdapter(List<String> mall_thumb2) {
			this.mall_thumb=mall_thumb2;
		}
		
		@Override
		public int getCount() {
			return mall_thumb.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the path at that position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new view is inflated on every call and convertView is ignored.
			View v=View.inflate(context, gRes.getLayoutId("item_img_list1"), null);
			ImageView  item_img=(ImageView) v.findViewById(gRes.getViewId("item_img"));
			ViewGroup.LayoutParams  jj=item_img.getLayoutParams();
			jj.width=ScreenUtils.getScreenWidth(context)/3-20;
			jj.height=ScreenUtils.getScreenWidth(context)/3-20;
			item_img.setLayoutParams(jj);
			
			Picasso
			.with(context)
			.load(MCResource.valueOf(mall_thumb.get(position)))
			.placeholder(gRes.getDrawableId("defaultbj"))
			.error(gRes.getDrawableId("defaultbj"))
			.into(item_img);
		
					
			return v;
		}
		
	}

	
	/**
	 * Builds one store row per entry. It holds the same list object as the activity's mList field.
	 */
	class MyListAdapter extends BaseAdapter{
		private List<EnterpriseBean> mList;
		public MyListAdapter(List<EnterpriseBean> mList){
			this.mList=mList;
		}
		
		
		@Override
		public int getCount() {
			return mList.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new holder and a new view are built for every call. The holder is not stored as a
			// tag, so rows are never reused.
			final viewHolder viewHolder=new viewHolder();
			
				 View v=View.inflate(context, gRes.getLayoutId("item_store_list1"), null);
				 viewHolder.logo=(ImageView) v.findViewById(gRes.getViewId("storeatt_item_img"));
				 viewHolder.img1=(ImageView) v.findViewById(gRes.getViewId("img1"));
				 viewHolder.img2=(ImageView) v.findViewById(gRes.getViewId("img2"));
				 viewHolder.img3=(ImageView) v.findViewById(gRes.getViewId("img3"));
				 viewHolder.img4=(ImageView) v.findViewById(gRes.getViewId("img4"));
				 viewHolder.img5=(ImageView) v.findViewById(gRes.getViewId("img5"));
				 viewHolder.img6=(ImageView) v.findViewById(gRes.getViewId("img6"));
				 viewHolder.storeName=(TextView) v.findViewById(gRes.getViewId("store_name"));
				 viewHolder.tejia=(TextView) v.findViewById(gRes.getViewId("tejia"));
				 viewHolder.address=(TextView) v.findViewById(gRes.getViewId("address"));
				 viewHolder.hits=(TextView) v.findViewById(gRes.getViewId("hits"));
				 viewHolder.dianzan=(TextView) v.findViewById(gRes.getViewId("storeatt_item_dianzan_tv"));
				 
					ViewGroup.LayoutParams layoutParams = viewHolder.img1.getLayoutParams();
					// Side length is screen width / 3 minus 13 dp. On a 1080 px screen where 13 dp
					// is 39 px, each side is 360 - 39 = 321 px.
					layoutParams.width=ScreenUtils.getScreenWidth(context)/3-Dp2pxUtil.dip2px(context, 13);
					layoutParams.height=ScreenUtils.getScreenWidth(context)/3-Dp2pxUtil.dip2px(context, 13);
					// Same size as above, plus 10 dp margins on the left and right.
					LinearLayout.LayoutParams   params=new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context)/3-Dp2pxUtil.dip2px(context, 13), ScreenUtils.getScreenWidth(context)/3-Dp2pxUtil.dip2px(context, 13));
					params.setMargins(Dp2pxUtil.dip2px(context, 10), 0, Dp2pxUtil.dip2px(context, 10), 0);
					// layoutParams is img1's own params object, changed in place above. img1,
					// img3, img4 and img6 all share it.
					viewHolder.img1.setLayoutParams(layoutParams);
					viewHolder.img2.setLayoutParams(layoutParams);
					// This call replaces the one on the line above, so img2 ends up with the
					// margined params, as img5 does.
					viewHolder.img2.setLayoutParams(params);
					viewHolder.img3.setLayoutParams(layoutParams);
					viewHolder.img4.setLayoutParams(layoutParams);
					viewHolder.img5.setLayoutParams(params);
					viewHolder.img6.setLayoutParams(layoutParams);
				 // Stores the row position on the like view so the click handler can read it back.
				 viewHolder.dianzan.setTag(position);
				
				 // If this entry is null, nothing is bound, but the like click listener below is
				 // still attached.
				 EnterpriseBean enterpriseBean = this.mList.get(position);
				  if(enterpriseBean!=null){
					  // The logo is resized to 200x200 and cut to a circle before it is shown.
					  Picasso
			          .with(context)
			          .load(MCResource.valueOf(enterpriseBean.thumb))
			          .resize(200, 200)
			   		  .transform(new CircleTransform())
			          .placeholder(gRes.getDrawableId("defaultbj"))
			          .error(gRes.getDrawableId("defaultbj"))
			          .into(viewHolder.logo);
					  
					  viewHolder.storeName.setText(enterpriseBean.company);
					  viewHolder.hits.setText(enterpriseBean.hits);
					  viewHolder.address.setText(enterpriseBean.area+"|"+enterpriseBean.address);
					  viewHolder.tejia.setText(enterpriseBean.new_title);
					  
					  
					  // always six entries, padded with empty paths
					  List<String> mall_thumb=new ArrayList<String>();
					 // When mall_thumb is null the list stays empty, and none of the six images
					 // gets a load call.
					 if(enterpriseBean.mall_thumb!=null){
						 // With more than six thumbnails only the first six are used. With fewer,
						 // the later slots get empty strings.
						 if(enterpriseBean.mall_thumb.size()>=6){
							    mall_thumb.add(enterpriseBean.mall_thumb.get(0).thumb);
							    mall_thumb.add(enterpriseBean.mall_thumb.get(1).thumb);
							    mall_thumb.add(enterpriseBean.mall_thumb.get(2).thumb);
							    mall_thumb.add(enterpriseBean.mall_thumb.get(3).thumb);
							    mall_thumb.add(enterpriseBean.mall_thumb.get(4).thumb);
							    mall_thumb.add(enterpriseBean.mall_thumb.get(5).thumb);
						 }else if(enterpriseBean.mall_thumb.size()==5){
							    mall_thumb.add(enterpriseBean.mall_thumb.get(0).thumb);
							    mall_thumb.add(enterpriseBean.mall_thumb.get(1).thumb);
							    mall_thumb.add(enterpriseBean.mall_thumb.get(2).thumb);
							    mall_thumb.add(enterpriseBean.mall_thumb.get(3).thumb);
							    mall_thumb.add(enterpriseBean.mall_thumb.get(4).thumb);
							    mall_thumb.add("");
						 }else if(enterpriseBean.mall_thumb.size()==4){
							    mall_thumb.add(enterpriseBean.mall_thumb.get(0).thumb);
							    mall_thumb.add(enterpriseBean.mall_thumb.get(1).thumb);
							    mall_thumb.add(enterpriseBean.mall_thumb.get(2).thumb);
							    mall_thumb.add(enterpriseBean.mall_thumb.get(3).thumb);
							    mall_thumb.add("");
							    mall_thumb.add("");
						 }else if(enterpriseBean.mall_thumb.size()==3){
							    mall_thumb.add(enterpriseBean.mall_thumb.get(0).thumb);
							    mall_thumb.add(enterpriseBean.mall_thumb.get(1).thumb);
							    mall_thumb.add(enterpriseBean.mall_thumb.get(2).thumb);
							    mall_thumb.add("");
							    mall_thumb.add("");
							    mall_thumb.add("");
						 }else if(enterpriseBean.mall_thumb.size()==2){
							    mall_thumb.add(enterpriseBean.mall_thumb.get(0).thumb);
							    mall_thumb.add(enterpriseBean.mall_thumb.get(1).thumb);
							    mall_thumb.add("");
							    mall_thumb.add("");
							    mall_thumb.add("");
							    mall_thumb.add("");
						 }else if(enterpriseBean.mall_thumb.size()==1){
							    mall_thumb.add(enterpriseBean.mall_thumb.get(0).thumb);
							    mall_thumb.add("");
							    mall_thumb.add("");
							    mall_thumb.add("");
							    mall_thumb.add("");
							    mall_thumb.add("");
						 }else if(enterpriseBean.mall_thumb.size()==0){
							 mall_thumb.add("");
							 mall_thumb.add("");
							 mall_thumb.add("");
							 mall_thumb.add("");
							 mall_thumb.add("");
							 mall_thumb.add("");
						 }
						  // Index 0 to 5 go into img1 to img6 in order. Padded slots go through
						  // the same load call with defaultbj as placeholder and error image.
						  Picasso
						  .with(context)
						  .load(MCResource.valueOf(mall_thumb.get(0)))
						  .placeholder(gRes.getDrawableId("defaultbj"))
						  .error(gRes.getDrawableId("defaultbj"))
						  .into(viewHolder.img1);
						  
						  Picasso
						  .with(context)
						  .load(MCResource.valueOf(mall_thumb.get(1)))
						  .placeholder(gRes.getDrawableId("defaultbj"))
						  .error(gRes.getDrawableId("defaultbj"))
						  .into(viewHolder.img2);
						  Picasso
						  .with(context)
						  .load(MCResource.valueOf(mall_thumb.get(2)))
						  .placeholder(gRes.getDrawableId("defaultbj"))
						  .error(gRes.getDrawableId("defaultbj"))
						  .into(viewHolder.img3);
						  Picasso
						  .with(context)
						  .load(MCResource.valueOf(mall_thumb.get(3)))
						  .placeholder(gRes.getDrawableId("defaultbj"))
						  .error(gRes.getDrawableId("defaultbj"))
						  .into(viewHolder.img4);
						  Picasso
						  .with(context)
						  .load(MCResource.valueOf(mall_thumb.get(4)))
						  .placeholder(gRes.getDrawableId("defaultbj"))
						  .error(gRes.getDrawableId("defaultbj"))
						  .into(viewHolder.img5);
						  Picasso
						  .with(context)
						  .load(MCResource.valueOf(mall_thumb.get(5)))
						  .placeholder(gRes.getDrawableId("defaultbj"))
						  .error(gRes.getDrawableId("defaultbj"))
						  .into(viewHolder.img6);


					  }
				  
					  // Any non-empty stored value counts as liked, not only "1".
					  if(!sp.getString(mList.get(position).userid+"dianzan/dp", "").equals("")){
							Drawable nav_up=context.getResources().getDrawable( gRes.getDrawableId("dp_zan_sel"));  
							nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
							viewHolder.dianzan.setCompoundDrawables(nav_up,null,null,null);
						  }else{
							Drawable nav_up=context.getResources().getDrawable( gRes.getDrawableId("zan_pingdefult"));  
							nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
							viewHolder.dianzan.setCompoundDrawables(nav_up,null,null,null);
						  }
					  viewHolder.dianzan.setText(mList.get(position).agree);
				  }
					viewHolder.dianzan.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Reads the position tagged in getView and uses it to find the store
							// in mList.
							int tag = (Integer) v.getTag();
							if(!sp.getString(mList.get(tag).userid+"dianzan/dp", "").equals("")){
								alertToast("您已经赞过");
							}else{
								// Shows the count plus one before the server answers. For example,
								// agree "12" becomes "13". The bean's agree is not changed, so a
								// rebuilt row shows the old count again. An agree value that is
								// not a number throws here.
								viewHolder.dianzan.setText(Integer.parseInt(mList.get(tag).agree)+1+"");
								Drawable nav_up=context.getResources().getDrawable( gRes.getDrawableId("dp_zan_sel"));  
								nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
								viewHolder.dianzan.setCompoundDrawables(nav_up,null,null,null);
									// The position is saved right after the request goes out. The
									// response handler uses it to build the preference key.
									zcRequest(mList.get(tag).userid);
									itemid=tag;
							}
							
						
						}
					});
				  
			return v;
		}
		
	}
	/**
	 * Plain holder whose fields are filled in getView.
	 */
	class viewHolder{
		public LinearLayout item_ll;
		public ImageView logo;
		public ImageView img1;
		public ImageView img2;
		public ImageView img3;
		public ImageView img4;
		public ImageView img5;
		public ImageView img6;
		public TextView storeName;
		public TextView tejia;;
		public TextView address;
		public TextView hits;
		public TextView dianzan;
		public TextView zxzx;//咨询
		public TextView update;
		public MyGridView item_gv;
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
         // Positions 0 and 1 are the refresh header and the banner and are ignored. Store rows are
         // read at position-2 to skip the two header views ahead of the data.
         if(position>=refresh_lv.getHeaderViewsCount()){
        	 Intent intent=new Intent(context, EnterpriseShow.class);
     		 // The store's userid is passed to EnterpriseShow as the "id" extra. For example, the
     		 // first store row, at position 2, reads mList.get(0).
     		 intent.putExtra("id", mList.get(position-2).userid);
     		 startActivity(intent);
         }
    }
}
