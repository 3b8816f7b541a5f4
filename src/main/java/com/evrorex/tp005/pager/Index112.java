/*
 * Builds a home-page pager: a pull-to-refresh list whose only content is one header view holding
 * two ad banners, a category grid, four featured-category tiles, two goods columns and a
 * horizontal store strip. Each section is filled by a request tagged with a name, and onfinish
 * dispatches on that tag. It parses the JSON body with fastjson into bean lists, keeps them in
 * fields and binds adapters. The click listeners set in setOnclick read those same fields by
 * position, so they always act on the last response stored. Pulling the list calls onRefresh,
 * which reissues the requests through inData, and every response ends the refresh indicator.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Article.ArticleListBean;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.enterprise.EnterpriseBean;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.ScreenUtils;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.MyListView;
import com.evrorex.tp005.view.RefreshListView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class Index112 extends BasePager implements RefreshListView.OnRefreshListener {
	private HorizontalListView dp_tj;
	private RefreshListView refresh_lv;
	private ToolsViewAdapter toolsViewAdapter;
	private ImageButton btn_right;
	private MyGridView toolsView;
	private List<CateListBean> cateList;
	private TextView search;
	private SharedPrefUtil prefUtil;
	/**
	 * Holds the goods at even indices of the last goods response and backs hot_goods2, while
	 * ouList below holds the odd indices and backs hot_goods1.
	 */
	private ArrayList<MallBean> jiList;
	private ArrayList<MallBean> ouList;
	private MyListAdapter myListAdapter;
	private ImageView guanggao;
	private ImageView guanggao2;
	private List<Def1LbtBean> guanggaoList;
	private View reFview;
	private List<EnterpriseBean> storeList;
	
	/**
	 * Position last passed to inData, kept so onRefresh can repeat the load with the same value.
	 */
	private int mPosition;
	private ImageButton qrcode;
	/**
	 * Sent with the scan activity start so the scan result comes back to MainActivity's
	 * onActivityResult under this code.
	 */
	private static final int REQUEST_CODE_SCAN = 0x0000;
	
	private int clickIndex=0;
	private MyListView hot_goods1;
	private MyListView hot_goods2;
	private MyListView defult2List;
	private List<Def1LbtBean> lbtList;
	private List<ArticleListBean> artiList;
	/**
	 * Index into storeList of the store being liked; the "aritclezc1" branch reads it to build the
	 * preference key.
	 */
	private int itemid;//点赞项位置

	/**
	 * Filled only by the "mallcate1" response; setData and the onclickll1 to onclickll4 listeners
	 * read its first four entries.
	 */
	private List<CateListBean> mallCateList;
	private TextView title1;
	private TextView title2;
	private TextView title3;
	private TextView title4;
	private ImageView image1;
	private ImageView image2;
	private ImageView image3;
	private ImageView image4;
	private LinearLayout onclickll1;
	private TextView intro1;
	private TextView intro2;
	private TextView intro3;
	private TextView intro4;
	private LinearLayout onclickll2;
	private LinearLayout onclickll3;
	private LinearLayout onclickll4;
	
	public Index112(Context context) {
		super(context);
		cateRequest();
		GoodsListRequest();
		storeListRequest();//商家推荐
		guangGaoRequest1();
		guangGaoRequest2();
	}
	@SuppressLint("NewApi") @Override
	public View initView() {
		// Preference store named "dianzan" that keeps the per-store like flags written in the
		// "aritclezc1" branch.
		prefUtil=new SharedPrefUtil(context, "dianzan");
		View view = View.inflate(context,gRes.getLayoutId("index112"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
		btn_right=(ImageButton) view.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
		// Every content section lives in this header, so the sections scroll and refresh together
		// with refresh_lv.
		reFview=View.inflate(context, gRes.getLayoutId("pager_index112"),null);
		// The header is added before initRefresh_lv sets the adapter; on older Android releases
		// ListView rejects addHeaderView after setAdapter.
		refresh_lv.addHeaderView(reFview);
		toolsView = (MyGridView) view.findViewById(gRes.getViewId("tools"));
		search = (TextView) view.findViewById(gRes.getViewId("search"));
		
		// The four tiles (titleN, introN, imageN inside onclicklN) show mallCateList entries 0 to
		// 3, set by setData.
		title1 = (TextView) reFview.findViewById(gRes.getViewId("title1"));
		title2 = (TextView) reFview.findViewById(gRes.getViewId("title2"));
		title3 = (TextView) reFview.findViewById(gRes.getViewId("title3"));
		title4 = (TextView) reFview.findViewById(gRes.getViewId("title4"));
		intro1 = (TextView) reFview.findViewById(gRes.getViewId("intro1"));
		intro2 = (TextView) reFview.findViewById(gRes.getViewId("intro2"));
		intro3 = (TextView) reFview.findViewById(gRes.getViewId("intro3"));
		intro4 = (TextView) reFview.findViewById(gRes.getViewId("intro4"));
		onclickll1 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll1"));
		onclickll2 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll2"));
		onclickll3 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll3"));
		onclickll4 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll4"));
		image1 = (ImageView) reFview.findViewById(gRes.getViewId("image1"));
		image2 = (ImageView) reFview.findViewById(gRes.getViewId("image2"));
		image3 = (ImageView) reFview.findViewById(gRes.getViewId("image3"));
		image4 = (ImageView) reFview.findViewById(gRes.getViewId("image4"));
		guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
		guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));
		hot_goods1 = (MyListView) reFview.findViewById(gRes.getViewId("hot_goods1"));
		hot_goods2 = (MyListView) reFview.findViewById(gRes.getViewId("hot_goods2"));
		dp_tj = (HorizontalListView) reFview.findViewById(gRes.getViewId("dp_tj"));
		initRefresh_lv();
		//在此调用初始化数据方法
		inData(mPosition);
		return view;
	}

	@Override
	public void inData(int position) {
		// Only stored; none of the requests below use the position.
		mPosition = position;
		guangGaoRequest1();//广告位
		guangGaoRequest2();//广告位
		cateRequest();//分类
		mallcateRequest();//商城栏目
		GoodsListRequest();//猜你喜欢商品列表
		storeListRequest();//商家推荐
	}
	
	private void initRefresh_lv() {
		// Gives the list zero rows, so only the header is shown and getView is never reached; an
		// adapter is still needed for the list to display its header.
		refresh_lv.setAdapter(new BaseAdapter() {//创建空的适配器
			@Override
			public int getCount() {
				return 0;
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return null;
			}
		});
		// Lets the pull gesture call onRefresh on this pager.
		refresh_lv.setOnRefreshListener(this);
	}
	//获取具体的滚动距离
	public int getScrollY() {
		// Treats every row as being as tall as the first visible child. For example, first visible
		// position 3, top -20 and height 100 give 20 + 300 - 100 = 220; at rest, with position 0
		// and top 0, it returns -100.
		View c = refresh_lv.getChildAt(0); //this is the first visible row  
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
        int top = c.getTop();  
        return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
	}

	private void guangGaoRequest1() {
		//商家广告位置1
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "7");
		// The two banner requests differ only in itemid and tag; the tag alone decides which
		// ImageView the response fills.
		setRequst(params, "guangGao1");
	}
	private void guangGaoRequest2() {
		//商家广告位置2
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "8");
		setRequst(params, "guangGao2");
	}
	private void GoodsListRequest() {
		//猜你喜欢商品列表
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "10");
		// The response is split across the two goods columns in onfinish.
		setRequst(params, "goodsList1");
	}
	
	private void storeListRequest() {
		//商家推荐
		RequestParams params = new RequestParams();
		params.put("act", "list_store");
		params.put("page", "1");
		params.put("pagenum", "10");
		setRequst(params, "storeList1");
	}
	private void cateRequest() {
		//分类
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "1");
		setRequst(params, "zxcate1");
	}
	/**
	 * The only request tagged "mallcate1", which is the sole path that fills mallCateList for the
	 * tiles and their clicks.
	 */
	private void mallcateRequest() {
		//商城栏目
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("mid", "16");
		params.put("ctype", "2");
		setRequst(params, "mallcate1");
	}
	
	@Override
	public void setOnclick() {
		//动态添加事件
		onclickll1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					// A null list gives the toast directly; a list with too few entries makes get
					// throw, and the catch shows the same toast. Tile N always uses entry N-1,
					// matching setData.
					if (mallCateList == null) {
						alertToast("抱歉，暂无相关数据");
					}else {
						Intent intent = new Intent(context,MallList.class);
						intent.putExtra("id", mallCateList.get(0).catid);
						intent.putExtra("name", mallCateList.get(0).catname);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("抱歉，暂无相关数据");
				}
			}
		});
		onclickll2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					if (mallCateList == null) {
						alertToast("抱歉，暂无相关数据");
					}else {
						Intent intent = new Intent(context,MallList.class);
						intent.putExtra("id", mallCateList.get(1).catid);
						intent.putExtra("name", mallCateList.get(1).catname);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("抱歉，暂无相关数据");
				}
			}
		});
		onclickll3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					if (mallCateList == null) {
						alertToast("抱歉，暂无相关数据");
					}else {
						Intent intent = new Intent(context,MallList.class);
						intent.putExtra("id", mallCateList.get(2).catid);
						intent.putExtra("name", mallCateList.get(2).catname);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("抱歉，暂无相关数据");
				}
			}
		});
		onclickll4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					if (mallCateList == null) {
						alertToast("抱歉，暂无相关数据");
					}else {
						Intent intent = new Intent(context,MallList.class);
						intent.putExtra("id", mallCateList.get(3).catid);
						intent.putExtra("name", mallCateList.get(3).catname);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("抱歉，暂无相关数据");
				}
			}
		});
		qrcode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, CaptureActivity.class);
				((MainActivity)context).startActivityForResult(intent, REQUEST_CODE_SCAN);
			}
		});
		
		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,Center_Index.class);
				context.startActivity(intent);
			}
		});
		hot_goods2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(context,MallShow.class);
				// hot_goods2's adapter is built from jiList and hot_goods1's from ouList, so
				// positions map into those lists; changing one pairing without the other opens the
				// wrong item.
				intent.putExtra("id", jiList.get(arg2).itemid);
				context.startActivity(intent);
			}
		});
		hot_goods1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(context,MallShow.class);
				intent.putExtra("id", ouList.get(arg2).itemid);
				context.startActivity(intent);
			}
		});
		//分类列表
		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private CateListBean goodsBean;
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// cateList is the same list given to the grid's adapter, so positions line up. The
				// id is sent under "mycatid" here, unlike the "id" key the tiles use.
				goodsBean=cateList.get(arg2);
				if(goodsBean!=null){
					Intent mIntent = new Intent(context, MallList.class);
					mIntent.putExtra("mycatid", goodsBean.typeid);
					mIntent.putExtra("name", goodsBean.typename);
					context.startActivity(mIntent);
				}
			}
		});
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,SerchFylist.class);
				context.startActivity(intent);
			}
		});
		dp_tj.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(context,EnterpriseShow.class);
				// storeList is the same list the dp_tj adapter was built from, so the position
				// picks the tapped store.
				intent.putExtra("id", storeList.get(arg2).userid);
				context.startActivity(intent);
			}
		});
	}
	@Override
	protected void onfinish(String content, String threadName) {
		// Exactly one branch runs per response, chosen by the tag given to setRequst; unknown tags
		// fall through to the refresh completion below.
		if (threadName.equals("guangGao1")) {
			try {
				// This local list hides the field of the same name; the click listener captures
				// it, so a tap uses the banner from the latest response. Only entry 0 is used; an
				// empty list makes get(0) throw, which is caught, and the banner gets no new image
				// or listener.
				final List<Def1LbtBean> lbtList =JSON.parseArray(content, Def1LbtBean.class);
				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb)).
				placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj")).into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A banner whose image_url is empty does nothing when tapped.
						if (lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")) {
							Intent it = new Intent(context,WebViewActivty.class);
							it.putExtra("data",lbtList.get(0).image_url);
							it.putExtra("title", lbtList.get(0).title);
							context.startActivity(it);
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (threadName.equals("guangGao2")) {
			try {
				final List<Def1LbtBean> lbtList =JSON.parseArray(content, Def1LbtBean.class);
				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb)).
				placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj")).into(guanggao2);
				guanggao2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")) {
							Intent it = new Intent(context,WebViewActivty.class);
							it.putExtra("data",lbtList.get(0).image_url);
							it.putExtra("title", lbtList.get(0).title);
							context.startActivity(it);
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (threadName.equals("zxcate1")) {
			// A failed parse or a null or empty result leaves cateList and the grid's previous
			// adapter in place.
			try {
				List<CateListBean> newCateList = JSON.parseArray(content, CateListBean.class);
				if (newCateList != null && newCateList.size() > 0) {
					cateList = newCateList;
					toolsViewAdapter = new ToolsViewAdapter<>(cateList, context);
					toolsView.setAdapter(toolsViewAdapter);// 加载菜单的GridVIew.
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (threadName.equals("mallcate1")) {
			try {
				mallCateList = JSON.parseArray(content, CateListBean.class);
				if (mallCateList != null && mallCateList.size() > 0) {
					setData(mallCateList);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (threadName.equals("storeList1")) {
			// 获取企业列表
			List<EnterpriseBean> newStoreList = null;
			try {
				// If parsing fails, or the result is empty, storeList and the adapter keep their
				// previous values.
				newStoreList = JSON.parseArray(content, EnterpriseBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (newStoreList != null && newStoreList.size() > 0) {
				storeList = newStoreList;
				// 处理放到适配器里面了
				myListAdapter = new MyListAdapter(storeList);
				dp_tj.setAdapter(myListAdapter);
			}
		} else if (threadName.equals("goodsList1")) {
			// Alternates items between the columns. For example, five goods at indices 0 to 4 give
			// jiList 0, 2, 4 (shown in hot_goods2) and ouList 1, 3 (shown in hot_goods1).
			try {
				List<MallBean> mallList = JSON.parseArray(content, MallBean.class);
				if (mallList != null && mallList.size() > 0) {
					jiList = new ArrayList<MallBean>();
					ouList = new ArrayList<MallBean>();
					for (int i = 0; i < mallList.size(); i++) {
						if (i % 2 != 0) {
							ouList.add(mallList.get(i));
						} else {
							jiList.add(mallList.get(i));
						}
					}
					MallListAdapter jiListAdapter = new MallListAdapter(jiList);
					MallListAdapter ouListAdapter = new MallListAdapter(ouList);
					hot_goods1.setAdapter(ouListAdapter);
					hot_goods2.setAdapter(jiListAdapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (threadName.equals("aritclezc1")) {
			TongYongBean tongyong=JSON.parseObject(content, TongYongBean.class);
			// On status "1", stores "1" under the liked store's userid followed by "dianzan/dp".
			// storeList must still hold that store at index itemid. The server message is toasted
			// in both cases.
			if (tongyong.status.equals("1")) {
				//点赞成功
				prefUtil.putString(storeList.get(itemid).userid+"dianzan/dp", "1");
				prefUtil.commit();
				alertToast(tongyong.msg);
			} else {
				alertToast(tongyong.msg);
			}
		}
		/** 刷新完成的响应* */
		refresh_lv.onRefreshComplete();
	}
	
	private void setData(List<CateListBean> mCateList2) {
		// Fills the tiles in order. With only two entries, title1 and title2 are set, then get(2)
		// throws and is caught, leaving the intros and images unchanged.
		try {
			title1.setText(mCateList2.get(0).catname);
			title2.setText(mCateList2.get(1).catname);
			title3.setText(mCateList2.get(2).catname);
			title4.setText(mCateList2.get(3).catname);
			intro1.setText(mCateList2.get(0).introduce);
			intro2.setText(mCateList2.get(1).introduce);
			intro3.setText(mCateList2.get(2).introduce);
			intro4.setText(mCateList2.get(3).introduce);
			Picasso.with(context).load(gRes.valueOf(mCateList2.get(0).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
			.error(gRes.getDrawableId("defaultbj")).into(image1);
			Picasso.with(context).load(gRes.valueOf(mCateList2.get(1).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
			.error(gRes.getDrawableId("defaultbj")).into(image2);
			Picasso.with(context).load(gRes.valueOf(mCateList2.get(2).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
			.error(gRes.getDrawableId("defaultbj")).into(image3);
			Picasso.with(context).load(gRes.valueOf(mCateList2.get(3).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
			.error(gRes.getDrawableId("defaultbj")).into(image4);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 下拉刷新的时候调用的方法* */
	@Override
	public void onRefresh() {
		// Repeats the full section load using the stored position.
		inData(mPosition);
	}
	/** 分类 */
	class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
		private TextPaint tp;
		public ToolsViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is ignored, so no row is reused.
			View view = View.inflate(context,gRes.getLayoutId("index_tools_item112"), null);
			TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
			ImageView img = (ImageView) view.findViewById(gRes.getViewId("img"));
			String thumb = cateList.get(position).thumb;
			// A null or empty thumb shows mallquantu4 directly; otherwise the image is loaded with
			// mallquantu4 as both placeholder and error image.
			if (thumb != null) {
				if (thumb.equals("")) {
					img.setImageResource(gRes.getDrawableId("mallquantu4"));
				}else {
					Picasso.with(context).load(gRes.valueOf(thumb)).
					placeholder(gRes.getDrawableId("mallquantu4"))
					.error(gRes.getDrawableId("mallquantu4")).into(img);
				}
			}else{
				img.setImageResource(gRes.getDrawableId("mallquantu4"));
			}
			name.setText(cateList.get(position).typename);
			return view;
		}
	}
	/**
	 * Collects fields for several row layouts. Each adapter fills only those its layout has and
	 * creates a new instance per row without attaching it to the view.
	 */
	public class viewHolder {
		public TextView storeName,tejia;
		public ImageView logo;
		public HorizontalListView horizon_list;
		public RelativeLayout item;
		public TextView dianzan;
		public TextView zxzx;
		public TextView fans;
		public TextView address;
		public LinearLayout img_ll;
		public ImageView thumb;
		public TextView update,price;;
		public TextView hits;
		public TextView yishou;
		public LinearLayout show_ll;
		public ImageView store_img;
		public TextView ind;
		public LinearLayout ll;
		TextView title,time,pinglun;
		TextView author;
		ImageView image;
	}
	
	class MallListAdapter extends BaseAdapter {
		private List<MallBean> mList;

		public MallListAdapter(List<MallBean> mallList) {
			this.mList = mallList;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the boxed position rather than the bean; the click listeners read the
			// backing lists directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			viewHolder viewHolder = new viewHolder();
			View v = View.inflate(context,gRes.getLayoutId("item_index_goods_list112"), null);
			viewHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
			viewHolder.price = (TextView) v.findViewById(gRes.getViewId("price"));
			viewHolder.title = (TextView) v.findViewById(gRes.getViewId("title"));
			
			//设置ImageView的宽高
			ViewGroup.LayoutParams params = viewHolder.thumb.getLayoutParams();
			// Makes the thumbnail square at half the screen width minus 40 px; a 1080 px wide
			// screen gives 500 by 500.
			params.height = ScreenUtils.getScreenWidth(context)/2-40;
			params.width = ScreenUtils.getScreenWidth(context)/2-40;
			viewHolder.thumb.setLayoutParams(params);
			
			MallBean enterpriseBean = mList.get(position);
			if (enterpriseBean != null) {
				Picasso.with(context).load(gRes.valueOf(enterpriseBean.thumb))
				.placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj")).into(viewHolder.thumb);
				// String concatenation turns a null price into "¥null".
				viewHolder.price.setText("¥"+enterpriseBean.price);
				viewHolder.title.setText(enterpriseBean.title);
			}
			return v;
		}
	}
	
	
	class MyListAdapter extends BaseAdapter {
		private List<EnterpriseBean> mList;

		public MyListAdapter(List<EnterpriseBean> mList) {
			this.mList = mList;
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

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			viewHolder viewHolder = new viewHolder();
			View v = View.inflate(context,gRes.getLayoutId("item_index_store_list112"), null);
			viewHolder.logo = (ImageView) v
					.findViewById(gRes.getViewId("store_img"));//背景
			viewHolder.storeName = (TextView) v
					.findViewById(gRes.getViewId("store_name"));
			viewHolder.tejia = (TextView) v
					.findViewById(gRes.getViewId("tejia"));
			viewHolder.ll = (LinearLayout) v
					.findViewById(gRes.getViewId("ll"));
			
			//设置背景色
			if (position%2==0) {
				viewHolder.ll.setBackgroundColor(Color.parseColor("#da9337"));
			}else {
				viewHolder.ll.setBackgroundColor(Color.parseColor("#509099"));
			}
			EnterpriseBean enterpriseBean = mList.get(position);
			if (enterpriseBean != null) {
				// An empty bgimg skips loading, and the logo keeps the layout's default, since
				// every row is freshly inflated.
				if (!enterpriseBean.bgimg.equals("")) {
					Picasso.with(context).load(gRes.valueOf(enterpriseBean.bgimg))
							.placeholder(gRes.getDrawableId("defaultbj"))
							.error(gRes.getDrawableId("defaultbj")).into(viewHolder.logo);
				}
				viewHolder.storeName.setText(enterpriseBean.company);
				viewHolder.tejia.setText(enterpriseBean.new_title);
				// The transparency is applied only when the row has a bean.
				viewHolder.ll.setAlpha(0.85f);
			}
			return v;
		}
	}
}
