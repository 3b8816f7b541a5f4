/*
 * Drives the purchase of an advert slot. Details of the slot arrive as intent extras, and the
 * month counts on offer are fetched at startup. The user picks a start date on a wheel popup,
 * picks a month count in a grid popup that also computes the total price, and uploads an image. A
 * password popup then submits the purchase. One inherited PopupWindow is shared by all four popups
 * and is reconfigured on each use. xzsc, imgurl and starttime are filled by the earlier steps and
 * must all be set before the password popup can open. On a successful reply a confirmation popup
 * appears and the activity finishes two seconds later.
 */
package com.evrorex.tp005.Personal_Center.advert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.byl.datepicker.wheelview.OnWheelScrollListener;
import com.byl.datepicker.wheelview.WheelView;
import com.byl.datepicker.wheelview.adapter.NumericWheelAdapter;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.base.UrlType;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.utils.Arith;
import com.evrorex.tp005.utils.DateUtils;
import com.evrorex.tp005.utils.FileUtil;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.HeadSelectPop2;
import com.qualevik.templte.R;
import com.loopj.android.http.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 *广告支付页面
 */
public class AdvertPay extends BaseActivity {

    private TextView ad_name, ad_title, ad_class, ad_size, ad_sc, ad_price, ad_start;
    private EditText ad_link, ad_note;
    private ImageView ad_img;
    private TextView pay_gmsc_et, pay_price_tv;
    private ImageView pay_gm_iv;
    private LinearLayout pay_cj_ll,pay_id_ll,pay_gmsc_ll;
    private EditText pay_cj_et;
    private TextView pay_id_et, pay_gjc_tv, pay_qj_tv, pay_jjfd_tv;
    /**
     * xzsc starts as an empty string and stays empty until a month is tapped in the grid popup, so
     * the buy button refuses to continue until then. The other five hold intent extras that are
     * read once in setContentView.
     */
    private String xzsc = "", admc, adgg, adprice, adtype, adpid, adtypeid;
    private HeadSelectPop2 pop;

    private File tempFilespic;
    private File photo, tempFile;
    private String path1;

    private View v;
    private String totale = "";
    private String starttime = "";
    /**
     * Grid position of the chosen month count. -1 matches no position, so nothing is highlighted
     * until a choice is made; the value persists, so reopening the grid highlights the previous
     * choice.
     */
    private int index2 = -1;
    private String imgurl = "";
    /**
     * Filled only by the "datas2" reply in onfinish.
     */
    private List<MidlistBean> midlistBeans;
    /**
     * Stays null until the "numbers" reply parses, and also stays null if parsing fails; the month
     * row then shows a no-data toast instead of opening the grid.
     */
    private List<Integer> mouthlist;

    private WheelView day;
    private WheelView month;
    private WheelView year;
    /**
     * Year shown at index 0 of the year wheel, so a wheel index converts to a year as index +
     * norYear.
     */
    private int norYear;
    /**
     * Date string in yyyy-MM-dd form built by the picker; Done copies it into ad_start.
     */
    private String days;
    private SharedPrefUtil prefUtil;
    @Override
    protected void setContentView() {
        setContentView(gRes.getLayoutId("activity_advert_pay"));
        // The appauthid read from this preference file is attached to every request this screen
        // sends.
        prefUtil= new SharedPrefUtil(context, "dianzan");
        // adprice is used twice, as display text and as the multiplicand for the total price;
        // adpid and adtypeid are only forwarded with the purchase.
        admc = this.getIntent().getStringExtra("admc");
        adgg = this.getIntent().getStringExtra("adgg");
        adprice = this.getIntent().getStringExtra("adprice");
        adtype = this.getIntent().getStringExtra("adtype");
        adpid = this.getIntent().getStringExtra("adpid");
        adtypeid = this.getIntent().getStringExtra("adtypeid");
    }

    @Override
    protected void initView() {
        pay_cj_ll = (LinearLayout) findViewById(gRes.getViewId("pay_cj_ll"));
        pay_id_ll = (LinearLayout) findViewById(gRes.getViewId("pay_id_ll"));
        pay_gmsc_ll = (LinearLayout) findViewById(gRes.getViewId("pay_gmsc_ll"));
        ad_name = (TextView) findViewById(gRes.getViewId("ad_name"));
        ad_title = (TextView) findViewById(gRes.getViewId("ad_title"));
        ad_class = (TextView) findViewById(gRes.getViewId("ad_class"));
        ad_size = (TextView) findViewById(gRes.getViewId("ad_size"));
        ad_sc = (TextView) findViewById(gRes.getViewId("ad_sc"));
        ad_price = (TextView) findViewById(gRes.getViewId("ad_price"));
        ad_link = (EditText) findViewById(gRes.getViewId("ad_link"));
        ad_start = (TextView) findViewById(gRes.getViewId("ad_start"));
        ad_note = (EditText) findViewById(gRes.getViewId("ad_note"));
        pay_gmsc_et = (TextView) findViewById(gRes.getViewId("ad_gmsc"));
        pay_price_tv = (TextView) findViewById(gRes.getViewId("pay_price_tv"));
        pay_gm_iv = (ImageView) findViewById(gRes.getViewId("pay_gm_iv"));
        ad_img = (ImageView) findViewById(gRes.getViewId("ad_img"));

        ad_name.setText(admc);
        ad_class.setText(adtype);
        ad_size.setText(adgg);
        // The price is shown per month; the total for the chosen months goes to pay_price_tv.
        ad_price.setText(adprice + "元/月");
    }

    @Override
    protected void setOnClickListener() {
        ad_sc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changePic(v);
            }
        });

        pay_gm_iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs before the completeness check, so an empty start date also fails
                // here: parsing "" throws, the time-error toast shows and the field is cleared.
                if (isValidDate(ad_start.getText().toString())) {
                    // The parsed time divided by 1000 becomes the fromtime sent with the purchase.
                    starttime = DateUtils.getStringToDate1(ad_start.getText().toString()) / 1000 + "";
                } else {
                    alertToast("时间输入有误，请重新输入");
                    ad_start.setText("");
                    return;
                }
                try {
                    // An image must already be uploaded, a month count chosen, a start date set
                    // and a title present; only then is the password popup offered.
                    if (imgurl.equals("") || xzsc.equals("") || starttime.equals("") || ad_title.getText().toString().trim().equals("")) {
                        alertToast("请完善数据");
                    } else {
                        showPopupw3();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ad_start.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupw();
            }
        });
        pay_gmsc_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mouthlist == null || mouthlist.size() <= 0) {
                    alertToast("抱歉，暂无相关数据");
                } else {
                    showPopupw2();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The folder is created up front because the camera path writes its capture file into it.
        String rootPath = FileUtil.getRootPath();
        photo = new File(rootPath + "/image-photo/");
        if (!photo.exists()) {
            photo.mkdirs();
        }
        loadData();
    }

    /**
     * 请求数据
     */
    private void loadData() {
        RequestParams params = new RequestParams();
        // Same act as the purchase but with type 5; onfinish parses the reply as a list of integer
        // month counts.
        params.put("act", "ad_buy");
        params.put("type", "5");
        params.put("appauth", prefUtil.getString("appauthid", ""));
        setRequst(params, "numbers");
    }

    /**
     * 支付请求
     */
    private void payPm(String searchStr) {
        // Sends everything collected on screen: the chosen month count, the entered password, the
        // slot ids from the intent, the uploaded image path, the link, the start time and the
        // note.
        RequestParams params = new RequestParams();
        params.put("act", "ad_buy");
        params.put("month", xzsc);
        params.put("password", searchStr);
        params.put("type", "3");
        params.put("post[pid]", adpid);
        params.put("post[title]", ad_title.getText().toString().trim());
        params.put("post[typeid]", adtypeid);
        params.put("post[image_src]", imgurl);
        params.put("post[image_url]", ad_link.getText().toString().trim());
        params.put("post[fromtime]", starttime);
        params.put("post[note]", ad_note.getText().toString().trim());
        params.put("appauth", prefUtil.getString("appauthid", ""));
        // The tag "pay" is the name onfinish branches on to handle the reply.
        setRequst(params, "pay");
    }

    @Override
    protected void onfinish(String content, String threadName) {
        // Each request tag is handled separately; a parse error is printed and leaves the target
        // field unchanged.
        if (threadName.equals("numbers")) {
            try {
                mouthlist = JSON.parseArray(content, Integer.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (threadName.equals("datas2")) {
            try {
                midlistBeans = JSON.parseArray(content, MidlistBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (threadName.equals("pay")) {
            try {
                TongYongBean parseObject = JSON.parseObject(content, TongYongBean.class);
                if (parseObject != null) {
                    // Only status "1" counts as success; any other status dismisses the password
                    // popup and shows the server message.
                    if (parseObject.status != null && parseObject.status.equals("1")) {
                        // Dismissing first frees the shared window so showPopupw4 can reuse it for
                        // the success message.
                        window.dismiss();
                        showPopupw4();
                        final Timer timer = new Timer();
                        // The delay keeps the success popup visible for 2000 ms before the
                        // activity closes.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                finish();
                                timer.cancel();
                            }
                        }, 2000);

                    } else {
                        window.dismiss();
                        alertToast(parseObject.msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showPopupw() {
        WindowManager wm = this.getWindowManager();
        height = wm.getDefaultDisplay().getHeight();
        width = wm.getDefaultDisplay().getWidth();
        // All four popups share this one window, created lazily on first use; each method resets
        // its size, content and dismiss listener, so only one popup can be on screen at a time.
        if (window == null) {
            window = new PopupWindow(this);
        }
        window.setWidth(width);
        window.setHeight(LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setAnimationStyle(R.style.AnimBottom);
        window.setTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x0000000);
        window.setBackgroundDrawable(dw);
        final View view = View
                .inflate(this, gRes.getLayoutId("wheel_date_picker"), null);

        // Calendar months are 0-based, hence the +1 below; both month and day are zero-padded so
        // the result passes isValidDate's round-trip check.
        final Calendar c = Calendar.getInstance();
        norYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;//通过Calendar算出的月数要+1
        int curDate = c.get(Calendar.DATE);
        int curYear = norYear;
        if (curMonth < 10) {
            days = curYear + "-0" + curMonth + "-" + (curDate < 10 ? "0" + curDate : curDate);
        } else {
            days = curYear + "-" + curMonth + "-" + (curDate < 10 ? "0" + curDate : curDate);
        }
        final TextView cancle = (TextView) view.findViewById(gRes.getViewId("cancle"));
        final TextView done = (TextView) view.findViewById(gRes.getViewId("done"));
        year = (WheelView) view.findViewById(gRes.getViewId("year"));
        year.setVisibleItems(7);
        // Years run from the current year to 100 years ahead and the wheel does not wrap, so a
        // past year cannot be chosen; month and day wheels do wrap.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(
                this, norYear, norYear + 100);
        numericWheelAdapter1.setLabel("年");
        year.setViewAdapter(numericWheelAdapter1);
        year.setCyclic(false);
        year.addScrollingListener(scrollListener);

        month = (WheelView) view.findViewById(gRes.getViewId("month"));
        month.setVisibleItems(7);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(
                this, 1, 12, "%02d");
        numericWheelAdapter2.setLabel("月");
        month.setViewAdapter(numericWheelAdapter2);
        month.setCyclic(true);
        month.addScrollingListener(scrollListener);

        day = (WheelView) view.findViewById(gRes.getViewId("day"));
        day.setVisibleItems(7);
        // Builds the day wheel sized for the current month before its index is set.
        initDay(curYear, curMonth);
        day.setCyclic(true);
        day.addScrollingListener(scrollListener);

        // Selects today: year index 0, month index curMonth - 1 and day index curDate - 1; for the
        // 9th of March that is month index 2 and day index 8.
        year.setCurrentItem(curYear - norYear);
        month.setCurrentItem(curMonth - 1);
        day.setCurrentItem(curDate - 1);
        // Restores full opacity on any dismissal, undoing the 0.3f dimming applied just before the
        // popup is shown.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        cancle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                window.dismiss();
            }
        });
        done.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no wheel was scrolled, days still holds today's date set when the popup
                // opened.
                ad_start.setText(days);
                window.dismiss();
            }
        });
        backgroundAlpha(0.3f);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setContentView(view);
        view.measure(0, 0);
        v = findViewById(gRes.getViewId("main"));
        window.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {

        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {

            // Runs after any of the three wheels settles. The day wheel is rebuilt for the chosen
            // year and month so its length matches that month.
            int n_year = year.getCurrentItem() + norYear;
            int n_month = month.getCurrentItem() + 1;

            initDay(n_year, n_month);
            if (day.getCurrentItem() >= getDay(n_year, n_month)) {
                day.setCurrentItem(getDay(n_year, n_month) - 1);
            }
            // Converts each 0-based wheel index back to a value and zero-pads month and day. Year
            // index 1, month index 0 and day index 4 give norYear+1 followed by "-01-05".
            days = year.getCurrentItem() + norYear + "-" + ((month.getCurrentItem() + 1) < 10 ? ("0" + (month.getCurrentItem() + 1)) : (month.getCurrentItem() + 1)) + "-" + ((day.getCurrentItem() + 1) < 10 ? ("0" + (day.getCurrentItem() + 1)) : (day.getCurrentItem() + 1));
            Log.i("info", "birthday===" + days);

        }
    };

    /**
     * Returns the day count for a 1-based month. Month 2 gives 29 when year % 4 is 0 and 28
     * otherwise, the seven listed months give 31, and everything else, for example month 4, falls
     * to 30.
     */
    private int getDay(int year, int month) {
        int day = 30;

        boolean flag = false;

        switch (year % 4) {

            case 0:

                flag = true;

                break;

            default:

                flag = false;

                break;

        }

        switch (month) {

            case 1:

            case 3:

            case 5:

            case 7:

            case 8:

            case 10:

            case 12:

                day = 31;

                break;

            case 2:

                day = flag ? 29 : 28;

                break;

            default:

                day = 30;

                break;

        }
        return day;
    }

    /**
     * Replaces the day wheel adapter with values 1 through getDay(year, month), zero-padded by
     * "%02d".
     */
    private void initDay(int year, int month) {
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(
                this, 1, getDay(year, month), "%02d");
        numericWheelAdapter.setLabel("日");
        day.setViewAdapter(numericWheelAdapter);
    }

    private void showPopupw2() {
        WindowManager wm = this.getWindowManager();
        height = wm.getDefaultDisplay().getHeight();
        width = wm.getDefaultDisplay().getWidth();
        if (window == null) {
            window = new PopupWindow(this);
        }
        window.setWidth(width);
        window.setHeight(LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x0000000);
        window.setBackgroundDrawable(dw);

        final View menuList = View.inflate(this, gRes.getLayoutId("promotion_mouth"), null);
        final GridView grid = (GridView) menuList.findViewById(gRes.getViewId("grid"));
        // The adapter receives index2, so the previously chosen month is drawn highlighted when
        // the grid opens.
        final SxTongYongGridViewAdapter sxTongYongGridViewAdapter = new SxTongYongGridViewAdapter(mouthlist, index2);
        grid.setAdapter(sxTongYongGridViewAdapter);
        grid.setOnItemClickListener(new OnItemClickListener() {
            private SxTongYongGridViewAdapter gridViewAdapter;

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The chosen month count is kept both as a grid position, for highlighting, and as
                // text in xzsc, which is sent with the purchase.
                index2 = position;
                xzsc = mouthlist.get(position) + "";
                pay_gmsc_et.setText(xzsc + "个月");
                // A new adapter with the new index is set so the grid redraws with only the tapped
                // cell highlighted.
                gridViewAdapter = new SxTongYongGridViewAdapter(mouthlist, index2);
                grid.setAdapter(gridViewAdapter);
                try {
                    DecimalFormat myformat = new DecimalFormat("0.00");
                    // The total is the monthly price times the month count, shown with two
                    // decimals; a price of "150" over "3" months shows 450.00. A non-numeric price
                    // is caught and leaves the old total, though xzsc is already updated.
                    totale = myformat.format(Arith.mul(Double.parseDouble(adprice), Double.parseDouble(xzsc)));
                    pay_price_tv.setText("" + totale);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The popup closes after every tap, so exactly one month count is picked per
                // opening.
                window.dismiss();
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.3f);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setContentView(menuList);
        menuList.measure(0, 0);
        v = findViewById(gRes.getViewId("main"));
        window.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 密码弹出框
     */
    private void showPopupw3() {
        WindowManager wm = this.getWindowManager();
        height = wm.getDefaultDisplay().getHeight();
        width = wm.getDefaultDisplay().getWidth();
        if (window == null) {
            window = new PopupWindow(this);
        }
        window.setWidth(width);
        window.setHeight(LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x0000000);
        window.setBackgroundDrawable(dw);

        final View menuList = View.inflate(this, gRes.getLayoutId("promotion_password"), null);
        final EditText password = (EditText) menuList.findViewById(gRes.getViewId("edit"));
        password.setFocusable(true);
        password.setFocusableInTouchMode(true);
        password.requestFocus();
        password.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        // The 70 ms delay lets showAtLocation at the end of this method run before the keyboard is
        // requested for the password field.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) password.getContext().
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(password, 0);
                timer.cancel();
            }
        }, 70);
        // Submission is accepted from either the Done action or a hardware Enter key; any other
        // action returns false so the editor handles it normally.
        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String searchStr = password.getText().toString().trim();
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // An empty password is consumed with a toast and no request is sent.
                    if (searchStr == null || "".equals(searchStr)) {
                        alertToast("请输入密码");
                        return true;
                    }
                    // The popup stays open while the request runs; onfinish dismisses it when the
                    // reply arrives.
                    payPm(searchStr);
                    return true;
                }
                return false;
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.3f);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setContentView(menuList);
        menuList.measure(0, 0);
        v = findViewById(gRes.getViewId("main"));
        window.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 支付成功弹出框
     */
    private void showPopupw4() {
        WindowManager wm = this.getWindowManager();
        height = wm.getDefaultDisplay().getHeight();
        width = wm.getDefaultDisplay().getWidth();
        if (window == null) {
            window = new PopupWindow(this);
        }
        window.setWidth(width);
        window.setHeight(LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x0000000);
        window.setBackgroundDrawable(dw);
        // Only shows a static layout; onfinish schedules the finish that closes the screen after
        // it.
        final View menuList = View.inflate(this, gRes.getLayoutId("promotion_ok"), null);

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.3f);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setContentView(menuList);
        menuList.measure(0, 0);
        v = findViewById(gRes.getViewId("main"));
        window.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    public void changePic(final View v) {
        // The picker offers only the album callback here, which leads to request code 3 and the
        // aspect-ratio check in onActivityResult.
        pop = new HeadSelectPop2(this);
        pop.show(v);
        pop.setHeadActionListener(new HeadSelectPop2.HeadPicListener() {
            @Override
            public void userAlbum() {
                pickFromFile(v);
            }
        });
    }

    // 相册选择图片
    private void pickFromFile(View v) {
        pop.dismiss();
        // Request code 3 is the one onActivityResult treats as an album pick.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 3);
    }

    // 相机拍照
    @SuppressWarnings("unused")
    private void pickFormCamera(View v) {
        pop.dismiss();
        // The capture is written to a new file in the photo folder, and onActivityResult under
        // request code 1 uploads that path.
        tempFilespic = new File(photo.getAbsoluteFile(), getPhotoFileName());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFilespic));
        intent.putExtra("file", tempFilespic);
        startActivityForResult(intent, 1);

    }

    @SuppressLint("SimpleDateFormat")
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // IMG is quoted so it is output as literal text, then the date and time to the second and
        // ".jpg".
        SimpleDateFormat dateFormate = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormate.format(date) + ".jpg";
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // The code here is matched only by requestCode; resultCode is not read.
        switch (requestCode) {
            case 1: // 照相确定
                // The camera path uploads the file straight away without the aspect-ratio check
                // applied to album picks.
                tempFile = tempFilespic;
                path1 = tempFile.getAbsolutePath();
                upPic(path1);
                break;
            case 3:
                // Nothing happens when the pick returns no intent.
                if (data != null) {
                    Uri mImageCaptureUri = data.getData();
                    tempFile = new File(FileUtil.getRealPath(this, mImageCaptureUri));
                    path1 = tempFile.getAbsolutePath();
                    //检查图片高宽比是否为7:16
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Only the image bounds are decoded, so the height and width are available
                    // without loading pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path1, options);
                    Log.e("Test", "Bitmap Height == " + options.outHeight);
                    Log.e("Test", "Bitmap width == " + options.outWidth);
                    // Height is divided by width with scale argument 4 and compared for exact
                    // equality with 7 over 16 computed the same way; a 700-high, 1600-wide image
                    // gives 0.4375, the same as 7/16, and is uploaded, while other shapes get the
                    // format-error toast.
                    double div = Arith.div(options.outHeight, options.outWidth, 4);
                    double div1 = Arith.div(7.0, 16.0, 4);
                    if (div == div1) {
                        upPic(path1);
                    } else {
                        alertToast("图片格式不正确");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 上传图片
     */
    private void upPic(String path) {
        // The upload runs on the shared client; a loading dialog opens in onStart and is closed
        // again in onSuccess and onFinish.
        final RequestParams params = new RequestParams();
        try {
            // Throws FileNotFoundException when the file does not exist; the catch below only
            // prints it, so no request is sent and imgurl keeps its old value.
            params.put("FILES", new File(path));
            params.put("appauth", prefUtil.getString("appauthid", ""));
            client.post(UrlType.getUrlimg(), params,
                    new TextHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String content) {
                            Log.e("threadName→", threadName);
                            Log.e("content→", content + "");
                            TongYongBean parseObject = JSON.parseObject(content, TongYongBean.class);
                            if (parseObject != null) {
                                if (parseObject.status != null && parseObject.status.equals("1")) {
                                    // The returned thumb becomes imgurl, which unlocks the buy
                                    // button and is sent as the purchase's image source.
                                    imgurl = parseObject.thumb;
                                    File file = new File(path1);
                                    // The local file is shown in the preview, with default_gg as
                                    // both the placeholder and the error image.
                                    Picasso.with(context).load(file).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(ad_img);
                                    alertToast("图片上传成功");
                                } else {
                                    alertToast("图片上传失败");
                                }
                            }
                            closeDialog();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            closeDialog();
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            dialoggo();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                            // A null body gets the generic failure toast; any other failure gets
                            // the timeout toast and is logged.
                            if (content == null) {
                                alertToast("请求失败！");
                            } else {
                                try {
                                    Log.i("errothreadName→", threadName);
                                    Log.i("errourl", UrlType.getUrlimg());
                                    alertToast("请求网络超时,请重试！");
                                    Log.i("error", error.getMessage() + "");
                                    Log.i("content", content + "");

                                } catch (Exception e) {
                                }
                            }
                        }
                    });
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Each cell shows a month count from the list; the cell at index gets the border background, a
     * visible icon and red text, and every other cell is drawn grey with the icon gone.
     */
    class SxTongYongGridViewAdapter extends BaseAdapter {

        List<Integer> mList;
        int index;

        public SxTongYongGridViewAdapter(List<Integer> cityList, int index) {
            mList = cityList;
            this.index = index;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh view is inflated on every call and convertView is not reused.
            View view = View.inflate(context, gRes.getLayoutId("sx_gridview_item"), null);

            ImageView iv = (ImageView) view.findViewById(gRes.getViewId("iv"));
            RelativeLayout rl_bj = (RelativeLayout) view.findViewById(gRes.getViewId("rl_bj"));
            TextView tv = (TextView) view.findViewById(gRes.getViewId("tv"));

            tv.setText(mList.get(position) + "个月");

            if (position == index) {
                rl_bj.setBackgroundResource(gRes.getDrawableId("border"));
                iv.setVisibility(View.VISIBLE);
                tv.setTextColor(Color.RED);
            } else {
                rl_bj.setBackgroundResource(gRes.getDrawableId("shaixuan_drawpict"));
                iv.setVisibility(View.GONE);
                tv.setTextColor(Color.parseColor("#999999"));

            }

            return view;
        }

        @Override
        public int getCount() {
            return mList.size();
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
     * Lists MidlistBean items by itemid and title, with an icon marking the row at index.
     */
    class TongYongGridViewAdapter extends BaseAdapter {

        List<MidlistBean> mList;
        int index;

        public TongYongGridViewAdapter(List<MidlistBean> cityList, int index) {
            mList = cityList;
            this.index = index;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Log.e("info", "position" + position);
            View view = View.inflate(context, gRes.getLayoutId("promotion_mid_item"), null);
            ImageView iv = (ImageView) view.findViewById(gRes.getViewId("iv"));
            TextView id = (TextView) view.findViewById(gRes.getViewId("id"));
            TextView title = (TextView) view.findViewById(gRes.getViewId("title"));

            MidlistBean settingBean = mList.get(position);
            id.setText(settingBean.itemid);
            title.setText(settingBean.title);
            if (position == index) {
                iv.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps unmarked rows the same size as the marked one.
                iv.setVisibility(View.INVISIBLE);
            }

            return view;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

    }

    /**
     * Uses the default lenient parser, so February 30 rolls into March and reformats to a
     * different string, returning false. An unpadded value such as year-3-9 reformats as
     * year-03-09 and fails for the same reason. A null input throws inside parse and also yields
     * false.
     */
    public boolean isValidDate(String str) {
        boolean convertSuccess = true;
        // 指定日期格式为四位年-两位月份-两位日期
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // 解析后再格式化，与原字符串一致才算有效
            Date date = format.parse(str);
            convertSuccess = str.equals(format.format(date));
        } catch (Exception e) {
            convertSuccess = false;
        }
        return convertSuccess;
    }
}
