/*
 * Builds the home page and fills it from seven tagged server requests: a banner carousel, two ad
 * slots, tool categories, mall categories, a goods list and an article list. Each request goes out
 * through setRequst with a tag string, and each response comes back to onfinish, which switches on
 * that tag, parses the JSON array with fastjson, stores the list in a field and installs an
 * adapter on a grid inside the header of refresh_lv. The constructor and inData send the same
 * requests, and pull-to-refresh calls inData to send them again. The list fields are shared
 * between onfinish, the adapters and the click listeners, which index them by the clicked
 * position. Once the first non-empty article list arrives, a Handler loop replaces the headline
 * text every three seconds.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Article.ArticleListBean;
import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.base.MyViewPagerAdapter;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.CircleTransform;
import com.evrorex.tp005.utils.Dp2pxUtil;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.ScreenUtils;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.MyListView;
import com.evrorex.tp005.view.RefreshListView;
import com.qualevik.templte.R;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 首页
 */
public class Index117 extends BasePager implements RefreshListView.OnRefreshListener,LazyViewPager.OnPageChangeListener,RefreshListView.OnLoadMoreListener,ViewPager.OnPageChangeListener{

	/**
	 * Assigned by every "mallcate1" response, even a null or empty one. The class-grid click
	 * handler reads it.
	 */
	private List<CateListBean> mallCateList;
	/**
	 * Replaced only by a non-empty "zxcate1" response, and always together with a new
	 * ToolsViewAdapter, so the grid and its click handler index the same list.
	 */
	private List<CateListBean> cateList;
	/**
	 * Outer pull-to-refresh list. Its adapter has no rows, so the header view reFview is all it
	 * shows.
	 */
	private RefreshListView refresh_lv;
    private View reFview;
    private MyListView sy_news_lv;
    /**
     * Replaced only by a non-empty "list1" response. It is read by GridViewAdapter, the headline
     * timer, aphltext and both article click handlers.
     */
    private List<ArticleListBean> artiList;
	private SharedPrefUtil prefUtil;
	/**
	 * Rebuilt for each non-empty article list.
	 */
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private List<Def1LbtBean> guanggaoList;
	/**
	 * 工具箱
	 */
	private MyGridView sy_tools_gv;
	/**
	 * 商城分类
	 */
	private MyGridView sy_class_gv;
	/**
	 * 热点推荐
	 */
	private MyGridView sy_goods_gv;
    private ImageView image;
    private ImageButton btn_right;
    private ImageButton qrcode;
	/**
	 * 分类表
	 */
	private ToolsViewAdapter toolsViewAdapter;
	private TextView search;
	private ViewPager viewPager2;


	/**
	 * Passed to inData by initView and onRefresh. inData does not read its argument.
	 */
	private int mPosition;

    private LinearLayout lbtext;
    private TextView text;
    private LoopViewPager loopViewPager;
    /**
     * Starts as two blank placeholder beans from initViews, so the carousel has pages before the
     * "lbt" response arrives. That response then reassigns it.
     */
    private List<Def1LbtBean> lbtList;
    /**
     * 开始的位置
     */
    private int currentItem = 0;
    private MyViewPagerAdapter mygoodPageradapter;
	private ArrayList<GridView> array;
    private Animation animation;
    /**
     * Index into artiList of the headline being shown. The timer advances it, and the lbtext click
     * handler reads it to choose the article to open.
     */
    private int lbindex=0;

    /**
     * 上一个viewpager的item
     */
    private int oldPosition;

    /**
     * 扫描请求码
     */
    private static final int REQUEST_CODE_SCAN = 0x0000;
	private List<MallBean> mallList;
    /**
     * Makes sure the headline timer is posted only once. A refresh that posted a second copy would
     * rotate the headline twice as often.
     */
    private boolean islubo = true;
    /**
     * Created on the thread that constructs the pager, so the runnable runs on that thread's
     * looper.
     */
    private Handler mHandler  = new Handler();
    
    
    /**
     * 资讯标题轮播，每3秒切换一条
     */
    private Runnable mImageTimerTask = new Runnable()
    {
        // Advances lbindex, wrapping at the end. With three articles it goes 0, 1, 2, 0. It then
        // animates in that headline and posts itself again, so it repeats every three seconds
        // while lbtext is set.
        @Override
        public void run()
        {
            if (lbtext != null)
            {
            	// Compared against the current size, so a refreshed list of a different length is
            	// used from the next tick on.
            	if(lbindex < artiList.size()-1){
					lbindex++;
				}else{
					lbindex = 0;
				}
            	aphltext(lbtext,lbindex);
            	
                mHandler.postDelayed(mImageTimerTask, 3000);
            }
        }
	};
    
	/**
	 * Bound to the view id "guanggaowei". guanggao2 is bound to "guanggaowei2".
	 */
	private ImageView guanggao;
	private ImageView guanggaowei;
	private ImageView guanggao2;

	/**
	 * Sends the same requests as inData. The category request is skipped once more than one tool
	 * category has been loaded.
	 */
	public Index117(Context context) {
		super(context);
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		if(cateList == null || cateList.size()<=1){
			cateRequest();
		}
		mallcateRequest();
		GoodsListRequest();
		zxListRequest("","");
	}

	@Override
	@SuppressLint("NewApi")
	public View initView() {
		prefUtil = new SharedPrefUtil(context, "dianzan");
		View view = View.inflate(context, gRes.getLayoutId("index14"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));

		reFview = View.inflate(context, gRes.getLayoutId("pager_index117"),
				null);
		
		// Added before initRefresh_lv calls setAdapter, because older Android ListView versions
		// accept header views only before an adapter is set.
		refresh_lv.addHeaderView(reFview);
		sy_tools_gv = (MyGridView) reFview.findViewById(gRes.getViewId("tools"));
		sy_goods_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_goods_gv"));
		sy_class_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_class_gv"));
		sy_news_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_news_lv"));
		viewPager2 = (ViewPager) reFview.findViewById(gRes.getViewId("myviewpager"));
		lbtext = (LinearLayout) reFview.findViewById(gRes.getViewId("lbtext"));
		text = (TextView) reFview.findViewById(gRes.getViewId("text"));
		guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
		guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));
		search = (TextView) view.findViewById(gRes.getViewId("search"));
		initViews(reFview);
		initRefresh_lv();
		inData(mPosition);
		return view;
	}

	@Override
	public void inData(int position) {
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		if(cateList == null || cateList.size()<=1){
			cateRequest();
		}
		mallcateRequest();
		GoodsListRequest();
		zxListRequest("","");

	}

	@SuppressWarnings("deprecation")
	private void initRefresh_lv() {

		refresh_lv.setAdapter(new BaseAdapter() {

			/**
			 * ListView去item的cell条目
			 */
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			/**
			 * 当前listView条目数量
			 */
			@Override
			public int getCount() {
				return 0;

			}
		});
		refresh_lv.setOnRefreshListener(this);
	}

	/**
	 * 获得列表在Y方向上的滚动距离
	 * 
	 * @return
	 */
	public int getScrollY() {
		int c = 0;
		View s = refresh_lv.getChildAt(0);
		if (s == null) {
			return 0;
		}
		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
		int top = s.getTop();
		c = -top + firstVisiblePosition * s.getHeight() - s.getHeight();// 用getheight,获取的是listview第一个条目的高度，getChildAt(0).getTop()则是完全显示条目的顶和父控件顶的距离，取负值
		return c;
	}

	private void initViews(View view) {
		loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
        // The pager gets its listener and a two-page placeholder adapter here, so it can be shown
        // before any carousel data arrives.
        loopViewPager.setOffscreenPageLimit(2);
        loopViewPager.setBoundaryCaching(true);
        loopViewPager.setOnPageChangeListener(this);

        lbtList = new ArrayList<Def1LbtBean>();
        Def1LbtBean def1LbtBean = new Def1LbtBean();
        def1LbtBean.thumb = "";
        def1LbtBean.image_url = "";
        Def1LbtBean def1LbtBean1 = new Def1LbtBean();
        def1LbtBean1.thumb = "";
        def1LbtBean1.image_url = "";
        lbtList.add(def1LbtBean);
        lbtList.add(def1LbtBean1);

        // Uses the application context only to inflate pages. The page click handlers start
        // activities with the outer context.
        loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
    }

    /**
     * The three ad_app requests differ only in itemid and result tag. The tag alone decides which
     * onfinish branch handles the response.
     */
    private void lbtRequest() {

        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid","2");
        setRequst(params,"lbt");

    }
    
    private void guangGaoRequest1() {

        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid","7");
        setRequst(params,"guangGao1");

    }
    private void guangGaoRequest2() {

        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid","8");
        setRequst(params,"guangGao2");

    }

    /**
     * 资讯列表的信息请求
     * @param catid
     * @param keyword
     */
	private void zxListRequest(String catid,String keyword) {

        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "21");
        params.put("pagenum", "10");
        setRequst(params,"list1");

    }
	
	/**
	 * 热点推荐列表的请求
	 */
	private void GoodsListRequest() {

        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "16");
        params.put("pagenum", "10");
        setRequst(params,"goodsList");

    }

	/**
	 * 商品分类的
	 */
	private void cateRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "my_type");
        params.put("mname", "mall");
        params.put("ctype", "1");
        params.put("pagenum", "6");
        setRequst(params,"zxcate1");

    }

	/**
	 * The result is tagged "mallcate1" and feeds the class grid through MallCateAdapter.
	 */
	private void mallcateRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "column");
        params.put("mid", "16");
        params.put("ctype", "2");
        setRequst(params,"mallcate1");

    }


	/**
	 * 事件点击
	 */
	@Override
	public void setOnclick() {

		sy_class_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				try {					
					if(mallCateList==null){alertToast("抱歉，暂无相关数据");}else{					
					Intent intent = new Intent(context, MallList.class);
					intent.putExtra("id", mallCateList.get(arg2).catid);
					intent.putExtra("name", mallCateList.get(arg2).catname);
					context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("抱歉，暂无相关数据");
				}

				
			}
		});

		sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

				Intent intent = new Intent(context, MallShow.class);
                intent.putExtra("id", mallList.get(arg2).itemid);
                context.startActivity(intent);
			
			}
		});
		sy_tools_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			private CateListBean goodsBean;

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

				goodsBean = cateList.get(arg2);
				if (goodsBean != null) {

					Intent mIntent = new Intent(context, MallList.class);
					mIntent.putExtra("mycatid", goodsBean.typeid);
					mIntent.putExtra("name", goodsBean.typename);
					context.startActivity(mIntent);
				}
			
			}
		});

        // Casts context to MainActivity so the scan result comes back to that activity with
        // request code REQUEST_CODE_SCAN. Any other context type throws ClassCastException.
        qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进行扫描
                Intent intent = new Intent(context, CaptureActivity.class);
               ((MainActivity)context).startActivityForResult(intent,REQUEST_CODE_SCAN);
                }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Center_Index.class);
                context.startActivity(intent);
            }
        });

		sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				try {

					Intent intent = new Intent(context, ArticleShow.class);
					intent.putExtra("id", artiList.get(arg2).itemid);
					intent.putExtra("catid", "");
					context.startActivity(intent);

				} catch (Exception e) {
					e.printStackTrace();
				}

				
			}
		});


		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, SerchFylist.class);
				context.startActivity(intent);
			}
		});
        // Opens the article whose title the rotating headline is currently on. A null article list
        // or a bad index is caught.
        lbtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(context, ArticleShow.class);
                    intent.putExtra("id", artiList.get(lbindex).itemid);
                    context.startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

	}
	@Override
	protected void onfinish(String content, String threadName) {
		if(threadName.equals("lbt")){
            try {
                // The field is reassigned even when the result is empty, but the carousel adapter
                // is replaced only for a non-empty list.
                lbtList= JSON.parseArray(content,Def1LbtBean.class);
                if(lbtList!=null&&lbtList.size()>0){
                    loopViewPager.stopImageTimerTask();
                    loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(),lbtList));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
		
		else if(threadName.equals("guangGao1")){
			try {
                // This local list hides the field, and the click listener captures it, so each ad
                // slot keeps its own response. Only the first entry is used. An empty list throws
                // at get(0), which is caught, and the slot keeps whatever it showed before.
                final List<Def1LbtBean> lbtList= JSON.parseArray(content,Def1LbtBean.class);
				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// A blank or null image_url means the ad has no link, so a tap does
						// nothing.
						if (lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")) {
							Intent it = new Intent(context, WebViewActivty.class);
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
		else if(threadName.equals("guangGao2")){
			try {
                // Same handling as guangGao1, applied to the second ad slot.
                final List<Def1LbtBean> lbtList= JSON.parseArray(content,Def1LbtBean.class);
				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggao2);
				guanggao2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (lbtList.get(0).image_url != null && !lbtList.get(0).image_url.equals("")) {
							Intent it = new Intent(context, WebViewActivty.class);
							it.putExtra("data", lbtList.get(0).image_url);
							it.putExtra("title", lbtList.get(0).title);
							context.startActivity(it);
						}

					}
				});
			
			} catch (Exception e) {
				e.printStackTrace();
			}
        }else if(threadName.equals("zxcate1")){
            // A successful parse overwrites cateList. An empty or failed result leaves the old
            // adapter on the grid, and the field keeps the list that adapter reads.
            List<CateListBean> newCateList= JSON.parseArray(content,CateListBean.class);
            if(newCateList!=null&&newCateList.size()>0){
            	cateList = newCateList;
            	toolsViewAdapter = new ToolsViewAdapter();
            	sy_tools_gv.setAdapter(toolsViewAdapter);
            }
        }else if(threadName.equals("mallcate1")){
        	// Assigned before the size check, so an empty result clears the list that the click
        	// handler reads, while the grid keeps its old adapter.
        	mallCateList= JSON.parseArray(content,CateListBean.class);
            if(mallCateList!=null&&mallCateList.size()>0){
            	MallCateAdapter mallCateAdapter = new MallCateAdapter(mallCateList);
            	sy_class_gv.setAdapter(mallCateAdapter);
            }
        }else if(threadName.equals("list1")){
            List<ArticleListBean> newArtiList= JSON.parseArray(content, ArticleListBean.class);
            if(newArtiList!=null&&newArtiList.size()>0){
            	artiList = newArtiList;
            	// Only the first non-empty list shows headline lbindex at once and starts the
            	// timer. Later lists just feed the timer and the grid.
            	if(islubo){
                text.setText(artiList.get(lbindex).title);
                mHandler.postDelayed(mImageTimerTask,3000);
                islubo=false;}
				// The adapter receives artiList, but its getView reads the field directly, so both
				// refer to the same list here.
				gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(artiList, context);
                sy_news_lv.setAdapter(gridViewAdapter);
            }else{
            	alertToast("抱歉，暂无相关数据");
            }
        }else if(threadName.equals("goodsList")){
        	// A parse failure leaves this null, so the old mallList and the goods grid stay
        	// unchanged.
        	List<MallBean> newMallList = null;
        	try {
        		newMallList= JSON.parseArray(content, MallBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
            if(newMallList!=null&&newMallList.size()>0){
            	mallList = newMallList;

            	MallListAdapter jiListAdapter = new MallListAdapter(mallList);
            	sy_goods_gv.setAdapter(jiListAdapter);
            }
        }

		// Runs after every response, whatever its tag. Of the seven responses inData triggers, the
		// first one to arrive ends the refresh.
		refresh_lv.onRefreshComplete();
	}



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }

    @Override
    public void onPageSelected(int position) {

        // The selected page is recorded in both currentItem and oldPosition.
        currentItem=position;

        oldPosition=position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
    @Override
    public void onRefresh() {
        inData(mPosition);
    }
    @Override
    public void onLoadMore() {

    }
    

	/**
	 * Reads the outer cateList field on every call and shows at most six cells. With nine
	 * categories it shows 6, with four it shows 4. A new view is inflated each time and
	 * convertView is ignored.
	 */
	class ToolsViewAdapter extends BaseAdapter {

		private TextPaint tp;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("index_tools_item117"), null);
			TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
			ImageView img = (ImageView) view.findViewById(gRes.getViewId("img"));
			String thumb = cateList.get(position).thumb;
			// A null or empty thumb uses the local mallquantu1 drawable without a network load.
			// Otherwise Picasso loads the image, with the same drawable as placeholder and error
			// image.
			if (thumb != null) {
				if (thumb.equals("")) {
					img.setImageResource(gRes.getDrawableId("mallquantu1"));
				} else {
					Picasso.with(context).load(MCResource.valueOf(thumb))
							.placeholder(gRes.getDrawableId("mallquantu1"))
							.error(gRes.getDrawableId("mallquantu1")).into(img);
				}
			} else {
				img.setImageResource(gRes.getDrawableId("mallquantu1"));
			}

			name.setText(cateList.get(position).typename);
			return view;
		}

		@Override
		public int getCount() {
			return cateList.size()>6?6:cateList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

	}

	/**
	 * A plain bundle of view references shared by MallCateAdapter and MallListAdapter. Each fills
	 * only the few fields its layout has, and a new holder is made for every getView call.
	 */
	public class viewHolder {
		public ImageView thumb;
		public ImageView cart_iv;
		public TextView ind;
		public TextView price;
		public TextView hits;
		TextView title;		
		public TextView update;
		public TextView yishou;
		public TextView zxzx;
		public TextView tejia;
		public MyGridView item_gv;
		public ImageView logo;
		public TextView storeName;
		public TextView address;

		public ImageView store_img;
		public ImageView goods_img;
		public TextView dianzan;
		public TextView fans;
		public HorizontalListView horizon_list;
		TextView time;
		ImageView image;
		TextView author;
		TextView pinglun;
		public LinearLayout ll;
	}

	/**
	 * Shows at most four categories. Three entries give 3, four give 4 and ten give 4.
	 */
	class MallCateAdapter extends BaseAdapter {

		private List<CateListBean> mList;
		public MallCateAdapter(List<CateListBean> mallCateList) {
			this.mList=mallCateList;
		}

		@Override
		public int getCount() {
			return mList.size()>3?4:mList.size();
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
			
			viewHolder vHolder = new viewHolder();
			View v = View.inflate(context, gRes.getLayoutId("item_cateclass_list117"), null);
			vHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("image"));
			vHolder.ind = (TextView) v.findViewById(gRes.getViewId("intro"));
			vHolder.title = (TextView) v.findViewById(gRes.getViewId("title"));

			// Sizes the image as a square whose side is half the screen width minus 70dp. On a
			// 1080px-wide screen where 70dp is 210px, that is 540 - 210 = 330px.
			ViewGroup.LayoutParams params = vHolder.thumb.getLayoutParams();
			params.width = ScreenUtils.getScreenWidth(context) / 2
					- Dp2pxUtil.dip2px(context, 70);
			params.height = (ScreenUtils.getScreenWidth(context) / 2
					- Dp2pxUtil.dip2px(context, 70));
			vHolder.thumb.setLayoutParams(params);
			CateListBean enterpriseBean = mList.get(position);
			if (enterpriseBean != null) {
				Picasso.with(context)
						.load(MCResource.valueOf(enterpriseBean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj")).
						error(gRes.getDrawableId("defaultbj"))
						.into(vHolder.thumb);
				vHolder.ind.setText(enterpriseBean.introduce);
				vHolder.title.setText(enterpriseBean.catname);
			}
			return v;
		}

	}

	
	/**
	 * Shows every goods entry it is given, with no cap.
	 */
	class MallListAdapter extends BaseAdapter {

		private List<MallBean> mList;

		public MallListAdapter(List<MallBean> mallList) {
			this.mList=mallList;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			
			viewHolder vHolder = new viewHolder();
			View v = View.inflate(context, gRes.getLayoutId("item_index_goods_list117"), null);
			vHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
			vHolder.cart_iv =(ImageView) v.findViewById(gRes.getViewId("cart_iv"));
			vHolder.price = (TextView) v.findViewById(gRes.getViewId("price"));			
			vHolder.title = (TextView) v.findViewById(gRes.getViewId("title"));
			ViewGroup.LayoutParams params = vHolder.thumb.getLayoutParams();
			// Square side is half the screen width minus 30dp. On a 1080px screen where 30dp is
			// 90px, that is 450px.
			params.height = ScreenUtils.getScreenWidth(context) / 2
					- Dp2pxUtil.dip2px(context, 30);
			params.width = (ScreenUtils.getScreenWidth(context) / 2
					- Dp2pxUtil.dip2px(context, 30));
			vHolder.thumb.setLayoutParams(params);
			MallBean enterpriseBean = mList.get(position);
			if (enterpriseBean != null) {
				Picasso.with(context)
						.load(MCResource.valueOf(enterpriseBean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(vHolder.thumb);
				// Puts the yuan sign in front of the price string exactly as the server sent it.
				vHolder.price.setText("¥"+enterpriseBean.price);
				vHolder.title.setText(enterpriseBean.title);
				
			}
			return v;
		}

	}

	/**
	 * Shows the entries starting at index 3, at most three of them. A list of eight shows indexes
	 * 3, 4 and 5. A list of five shows 3 and 4.
	 */
	class IndexGridViewAdapter extends BaseAdapter {

		List<CateListBean> mCateList;

		public IndexGridViewAdapter(List<CateListBean> mCateList) {
			this.mCateList = mCateList;

		}

		@Override
		public int getCount() {
			return mCateList.size() - 3 >= 3 ? 3 : (mCateList.size() - 3);
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private View inflate;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			inflate = View.inflate(context, gRes.getLayoutId("item_index_goods_cate15"), null);
			ImageView thumb = (ImageView) inflate.findViewById(gRes.getViewId("thumb2"));
			TextView mtitile = (TextView) inflate.findViewById(gRes.getViewId("mtitile"));
			TextView mintro = (TextView) inflate.findViewById(gRes.getViewId("mintro"));
			mtitile.setText(mCateList.get(position + 3).catname);
			mintro.setText(mCateList.get(position + 3).introduce);
			// Resizes the image to 200 by 200 before the circular crop, so each thumbnail is
			// cropped from the same size.
			Picasso.with(context).load(MCResource.valueOf(mCateList.get(position + 3).thumb)).resize(200, 200)
					.transform(new CircleTransform()) // 圆形裁剪
					.placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj"))
					.into(thumb);

			return inflate;
		}

	}

	class hoder {
	    GridView gv;
	    GridView gv1;
	}

	/**
	 * The type parameters reach MyBaseAdapter in swapped order as <T, Q>. The list is passed to
	 * the superclass, but getView reads the outer artiList field, so rows follow that field.
	 */
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {

		private ImageView image;
		private TextView title;
		private TextView body;

		public GridViewAdapter(List<T> rootMdatas, Context context) {
			super(rootMdatas, context);
		}

		private TextView author;
		private TextView time;
		private TextView zhiding;
		private TextView pinglun;
		private TextView yuedu;
		private TextView mouth;
		private TextView day;
		private LinearLayout ll;
		private ImageView image1;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated for every position, and the view fields are overwritten each
			// time, so they keep only the last row's views.
			View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item117"), null);
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			body = (TextView) view.findViewById(gRes.getViewId("body"));
			day = (TextView) view.findViewById(gRes.getViewId("day"));
			mouth = (TextView) view.findViewById(gRes.getViewId("mouth"));

			title.setText(artiList.get(position).title);
			
			body.setText(artiList.get(position).introduce);
			String addtime = artiList.get(position).addtime;
			String mendtime2 = "MM月";
			SimpleDateFormat sdfend2 = new SimpleDateFormat(mendtime2);
			// addtime holds a count of seconds as text, and multiplying by 1000 gives the
			// milliseconds Date expects. Text that is not a number throws NumberFormatException.
			Date date2 = new Date(Long.parseLong(addtime) * 1000);
			String mdateend2 = sdfend2.format(date2);
			  
			
			
			String mendtime3 = "dd";
			SimpleDateFormat sdfend3 = new SimpleDateFormat(mendtime3);
			// The same timestamp is formatted a second time with "dd" to get the day shown in its
			// own text view.
			Date date3 = new Date(Long.parseLong(addtime) * 1000);
			String mdateend3 = sdfend3.format(date3);
			
			mouth.setText(mdateend2);
			day.setText(mdateend3);
			return view;
		}

	}
	/**
	 * Backs the carousel with one page per banner. The page view itself is returned as the key
	 * object, which is why isViewFromObject can compare by identity.
	 */
	private class MyAdapter extends PagerAdapter {
        private Context mContext;
        private ArrayList<View> mAdView = new ArrayList<View>();
        private List<Def1LbtBean> lbtList;

        public MyAdapter(Context context, List<Def1LbtBean> lbtList) {
            this.mContext = context;
            this.lbtList = lbtList;
        }

        @Override
        public int getCount() {
            return lbtList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Reads the image address through getThumb, while the click handler reads image_url
            // and title directly.
            String imageUrl = lbtList.get(position).getThumb();
            View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
            ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
            imageView .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Uses the adapter's own list and the captured position, so a tap opens the
                    // banner this page was built from, even after the field has been replaced. A
                    // blank or null address does nothing.
                    if (lbtList.get(position).image_url != null && !lbtList.get(position).image_url.equals("")) {                    	
						Intent it = new Intent(context, WebViewActivty.class);
						it.putExtra("data", lbtList.get(position).image_url);
						it.putExtra("title", lbtList.get(position).title);
						context.startActivity(it);	
                	}
                  
                }});
            Picasso.with(context).load(MCResource.valueOf(imageUrl)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(imageView);

            // Views are kept in mAdView while attached. destroyItem removes them from the list and
            // the container.
            mAdView.add(view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing by object matches the view returned from instantiateItem, keeping mAdView
            // equal to the attached pages.
            mAdView.remove(object);
            container.removeView((View) object);
        }
    }
	/**
	 * aphltext动画使用的是补间动画
	 * @param newscontent
	 * @param i
	 */
	protected void aphltext(final View newscontent, final int i) {

		animation = AnimationUtils.loadAnimation(context, R.anim.anim1to0);

	    animation.setFillAfter(true);


	    newscontent.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			private Animation  animation2;

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				newscontent.setVisibility(View.VISIBLE);
				// Sets the TextView inside the container, not the container itself. i was captured
				// when the timer fired, so the title shown matches the lbindex at that moment.
				text.setText(artiList.get(i).title);
				animation2 = AnimationUtils.loadAnimation(context, R.anim.anim0to1);

				newscontent.startAnimation(animation2);
			}
		});
		
	}
}
