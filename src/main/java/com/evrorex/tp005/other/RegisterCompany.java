/*
 * Drives a company sign-up screen. It sends a verification-code request, loads the support phone
 * number and an area list in initData, and submits the filled-in form as a register request. Each
 * request goes through setRequst with a tag, and onfinish branches on that same tag to handle the
 * reply. The area comes from a two-wheel popup over the loaded cities list, while the type and
 * mode come back from two picker screens through onActivityResult. Registration is refused locally
 * until addressid, type and mode all hold non-empty values.
 */
package com.evrorex.tp005.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.domain.City;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.utils.MD5Util;
import com.qualevik.templte.R;
import com.loopj.android.http.RequestParams;

import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class RegisterCompany extends BaseActivity {

	private TextView lxkf, regist, yhxy, getcode, company_class_ll,
			company_address_ll, company_moshi_ll;
	private EditText company_name, company_contacts, company_addressall,
			company_fanwei, company_year, company_tel, company_email,
			company_introduce;
	private EditText edit_phone, edit_pwd, edit_pwdagin, edit_code;
	/**
	 * Set once a code has been sent and cleared when the countdown ends; while it is true, taps on
	 * getcode send nothing.
	 */
	private boolean isgetingcode = false;
	/**
	 * Tells onfinish what a successful codenum reply means. True (a register tap came after the
	 * code request) closes the screen; false starts the resend countdown.
	 */
	private boolean iszhuce = false;
	/**
	 * Sent as member_setting in text form, so 0 goes out as "0".
	 */
	private int flag = 0;
	private MyCount mc;

	/**
	 * Reused for each JSON reply parsed in onfinish, so it holds whichever reply came last.
	 */
	private TongYongBean registerBean;
	/**
	 * Filled from the item_value of the lxkfRequest reply; null until that reply arrives.
	 */
	private String phoneNum;

	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("register1"));
	}

	@Override
	protected void initView() {
		lxkf = (TextView) findViewById(gRes.getViewId("lxkf"));
		regist = (TextView) findViewById(gRes.getViewId("regist"));
		yhxy = (TextView) findViewById(gRes.getViewId("yhxy"));
		getcode = (TextView) findViewById(gRes.getViewId("getcode"));
		company_class_ll = (TextView) findViewById(gRes
				.getViewId("company_class_ll"));
		company_address_ll = (TextView) findViewById(gRes
				.getViewId("company_address_ll"));
		company_moshi_ll = (TextView) findViewById(gRes
				.getViewId("company_moshi_ll"));
		company_name = (EditText) findViewById(gRes.getViewId("company_name"));
		company_contacts = (EditText) findViewById(gRes
				.getViewId("company_contacts"));
		company_addressall = (EditText) findViewById(gRes
				.getViewId("company_addressall"));
		company_fanwei = (EditText) findViewById(gRes
				.getViewId("company_fanwei"));
		company_year = (EditText) findViewById(gRes.getViewId("company_year"));
		company_tel = (EditText) findViewById(gRes.getViewId("company_tel"));
		company_email = (EditText) findViewById(gRes.getViewId("company_email"));
		company_introduce = (EditText) findViewById(gRes
				.getViewId("company_introduce"));

		edit_phone = (EditText) findViewById(gRes.getViewId("edit_phone"));
		edit_pwd = (EditText) findViewById(gRes.getViewId("edit_pwd"));
		edit_pwdagin = (EditText) findViewById(gRes.getViewId("edit_pwdagin"));
		edit_code = (EditText) findViewById(gRes.getViewId("edit_code"));

		// 为TextView设置下划线
		lxkf.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		lxkf.getPaint().setAntiAlias(true);
	}

	@Override
	protected void setOnClickListener() {
		getcode.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				String phone = edit_phone.getText().toString().trim();

				// Only emptiness is checked here; any non-empty text is sent as the mobile number.
				if (TextUtils.isEmpty(phone)) {
					alertToast("手机格式错误!");
				} else {
					if (!isgetingcode) {
						iszhuce = false;
						getcodeRequest("", "", phone, "1", "");
					}
				}

			}
		});
		regist.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				String phone = edit_phone.getText().toString().trim();
				String code = edit_code.getText().toString().trim();
				String pwd = edit_pwd.getText().toString().trim();
				String pwdagin = edit_pwdagin.getText().toString().trim();

				String contacts = company_contacts.getText().toString()
						.trim();
				String companyname = company_name.getText().toString()
						.trim();
				String addressall = company_addressall.getText().toString()
						.trim();
				String fanwei = company_fanwei.getText().toString()
						.trim();
				String year = company_year.getText().toString().trim();
				String tel = company_tel.getText().toString().trim();
				String email = company_email.getText().toString().trim();
				String introduce = company_introduce.getText().toString()
						.trim();

				// Checks run in this order and stop at the first missing value. addressid, type
				// and mode start as "" and only become non-empty after the area popup or a picker
				// screen returns.
				if (TextUtils.isEmpty(phone)) {
					alertToast("请输入手机号");
				} else if (TextUtils.isEmpty(code)) {
					alertToast("请输入验证码");
				} else if (TextUtils.isEmpty(pwd)) {
					alertToast("请输入密码");
				} else if (TextUtils.isEmpty(companyname)) {
					alertToast("请输入公司名");
				} else if (TextUtils.isEmpty(addressid)){
					alertToast("请选择公司所在地区");
				}else if (TextUtils.isEmpty(type)){
					alertToast("请选择公司类型");
				}else if (TextUtils.isEmpty(mode)){
					alertToast("请选择公司经营模式");
				} else {
					iszhuce = true;
					// pwdagin is passed on as the confirm password, and sendscode as an empty
					// string.
					registerRequest(pwd, pwdagin, phone, "", code, contacts,
							companyname, addressall, fanwei, year, tel, email,
							introduce);
				}
			}
		});
		lxkf.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// phoneNum is null if the setting reply has not arrived yet or carried a null
				// item_value.
				call(phoneNum);
			}

		});
		company_address_ll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// cities stays null until the address reply parses, so the popup is only built
				// once the area data exists.
				if (cities == null) {
					alertToast("地区数据加载中");
				} else {
					showPopupw2();
				}
			}
		});
		company_class_ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						RegistCompanyClass.class);
				// Request codes 100 and 101 are not read back; onActivityResult tells the two
				// results apart by resultCode.
				startActivityForResult(intent, 100);

			}
		});
		company_moshi_ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						RegistCompanyMode.class);
				startActivityForResult(intent, 101);
			}
		});
	}

	private void registerRequest(String register_password,
			String register_cpassword, String mobile, String sendscode,
			String code, String contacts, String companyname,
			String addressall, String fanwei, String year, String tel,
			String email, String introduce) {

		// Builds the full form post. type, addressid and mode come from fields set by the pickers,
		// not from the arguments.
		RequestParams params = new RequestParams();
		params.put("act", "register");
		params.put("type", "1");
		params.put("member[password]", register_password);
		params.put("mobile", mobile);
		params.put("code", code);

		params.put("edition", "2");
		params.put("member[cpassword]", register_cpassword);
		params.put("member_setting", flag + "");
		params.put("member[company]]", companyname);
		params.put("member[truename]", contacts);
		params.put("member[type]", type);
		params.put("member[areaid]", addressid);
		params.put("member[address]", addressall);
		params.put("member[business]", fanwei);
		params.put("member[regyear]", year);
		params.put("member[mode][]", mode);
		params.put("member[telephone]", tel);
		params.put("member[email]", email);
		params.put("member[content]", introduce);

		setRequst(params, "register");
	}

	private void getcodeRequest(String register_password,
			String register_cpassword, String mobile, String sendscode,
			String code) {

		RequestParams params = new RequestParams();
		params.put("act", "register");
		params.put("type", "1");
		params.put("mobile", mobile);
		params.put("sendscode", "1");
		// The mobile number is run through MD5Util.toMD5Sign and sent as code_key beside the raw
		// number.
		params.put("code_key", MD5Util.toMD5Sign(mobile));
		params.put("new_key", "1");

		// Only mobile is used from the arguments. The tag codenum routes the reply to the
		// countdown branch of onfinish.
		setRequst(params, "codenum");
	}

	private void lxkfRequest() {

		RequestParams params = new RequestParams();
		params.put("act", "company_setting");
		params.put("item_key", "foot_service_phone");
		// The reply's item_value becomes phoneNum for the lxkf link.
		setRequst(params, "lxkfRequest");
	}

	@Override
	protected void initData() {
		lxkfRequest();
		// Area list request; its reply fills cities for the area popup.
		RequestParams params2 = new RequestParams();
		params2.put("act", "area");
		params2.put("type", "2");
		setRequst(params2, "address");
	}

	@Override
	protected void onfinish(String content, String threadName) {
		// Each branch matches a tag passed to setRequst; a reply under any other tag is ignored.
		if (threadName.equals("register")) {
			registerBean = JSON.parseObject(content, TongYongBean.class);
			if (registerBean != null) {
				// Status "1" is success and closes the screen. Any other status shows the server
				// message. If status is missing, this line throws.
				if (registerBean.status.equals("1")) {
					alertToast(registerBean.msg);
					finish();
				} else {
					alertToast(registerBean.msg);
				}
			}
		} else if (threadName.equals("lxkfRequest")) {
			registerBean = JSON.parseObject(content, TongYongBean.class);
			if (registerBean != null) {
				phoneNum = registerBean.item_value;
			}
		} else if (threadName.equals("address")) {
			// A parse failure is ignored and leaves cities null, so the area picker is then not
			// opened.
			try {
				cities = JSON.parseArray(content, City.class);

			} catch (Exception e) {

			}
		} else if (threadName.equals("codenum")) {
			registerBean = JSON.parseObject(content, TongYongBean.class);
			if (registerBean != null) {
				if (registerBean.status.equals("1")) {
					if (iszhuce) {
						alertToast(registerBean.msg);
						finish();
					} else {
						// Blocks new code taps until MyCount.onFinish runs. Any running timer is
						// cancelled first, so only one countdown writes to getcode.
						isgetingcode = true;
						alertToast("验证码已发送到您的手机");
						if (mc != null) {
							mc.cancel();
						}
						// 60,000 ms with a 1,000 ms step gives about one tick per second, counting
						// the button down in whole seconds before onFinish restores it.
						mc = new MyCount(60000, 1000);
						mc.start();
					}
				} else {
					alertToast(registerBean.msg);
				}
			}
		}
	}

	/**
	 * Province wheel; its current item is an index into cities.
	 */
	private WheelView mViewProvince;
	/**
	 * City wheel; shows the childs of the province at pCurrent.
	 */
	private WheelView mViewCity;

	private List<City> cities;
	private String curprovince;
	private String curcity;
	/**
	 * areaid of the chosen child, or "" when the province has no childs.
	 */
	private String cityid;
	/**
	 * areaid of the current province, used when cityid is empty.
	 */
	private String areaid;
	/**
	 * Empty means no area has been chosen; only the popup's select button sets it.
	 */
	private String addressid="";
	/**
	 * Filled by onActivityResult; while empty, registration is refused.
	 */
	private String type="";
	private String mode="";

	/**
	 * Builds the area popup each time it opens. It dims the activity to 0.3 alpha and restores
	 * full alpha on any dismiss. It then wires the two wheels and both buttons, and finally fills
	 * the wheels through setUpData. The wheels must be found before setUpData runs, because it
	 * sets their adapters.
	 */
	private void showPopupw2() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(gRes.getLayoutId("pop_test"), null);
		final PopupWindow window = new PopupWindow(layout,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.setFocusable(true);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		window.setBackgroundDrawable(dw);
		backgroundAlpha(0.3f);
		// 设置popWindow的显示和消失动画
		window.setAnimationStyle(R.style.mypopwindow_anim_style);
		// 在底部显示
		window.showAtLocation((View) findViewById(gRes.getViewId("title_bar")),
				Gravity.BOTTOM, 0, 0);

		window.setOnDismissListener(new OnDismissListener() {
			// 在dismiss中恢复透明度
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});

		mViewProvince = (WheelView) layout.findViewById(gRes
				.getViewId("id_province"));
		mViewCity = (WheelView) layout.findViewById(gRes.getViewId("id_city"));
		Button btn_select = (Button) layout
				.findViewById(gRes.getViewId("btnSubmit"));
		Button btn_cancel = (Button) layout
				.findViewById(gRes.getViewId("btnCancel"));
		mViewProvince.addChangingListener(new OnWheelChangedListener() {

			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateCities();
			}
		});

		mViewCity.addChangingListener(new OnWheelChangedListener() {

			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// When a province has no childs, the wheel shows a single "" item. Index 0 then
				// fails this test, so the "" values left by updateCities stay.
				if (newValue < cities.get(pCurrent).childs.size()) {
					curcity = cities.get(pCurrent).childs.get(newValue).areaname;
					cityid = cities.get(pCurrent).childs.get(newValue).areaid;
				}
			}
		});

		btn_select.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				company_address_ll.setText(curprovince + " " + curcity);
				window.dismiss();
				// Example: a province without childs leaves cityid as "", so addressid becomes the
				// province's areaid; otherwise the chosen child's areaid is used.
				if(cityid.equals("")){
					addressid=areaid;
				}else{
					addressid=cityid;
				}
			}
		});
		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
		setUpData();
	}

	/**
	 * Index of the province shown in the province wheel, shared with the city wheel listener.
	 */
	int pCurrent = 0;

	/**
	 * Expects at least one province, since ncities[0] is read. It ends by calling updateCities so
	 * the city wheel and cityid match the first province.
	 */
	private void setUpData() {
		String[] ncities = new String[cities.size()];
		for (int i = 0; i < cities.size(); i++) {
			ncities[i] = cities.get(i).areaname;
		}

		if (ncities == null) {
			ncities = new String[] { "" };
		}

		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this,
				ncities));
		// 设置可见条目数量
		mViewProvince.setVisibleItems(7);
		mViewCity.setVisibleItems(7);
		curprovince = ncities[0];
		updateCities();
	}

	/**
	 * Re-reads the province wheel, then resets the city wheel to its first entry. Example: a
	 * province with children A and B gives curcity A and A's areaid as cityid; a province with no
	 * children gives a single "" entry and cityid "".
	 */
	private void updateCities() {
		pCurrent = mViewProvince.getCurrentItem();
		curprovince = cities.get(pCurrent).areaname;
		areaid=cities.get(pCurrent).areaid;
		String[] ecities;
		if (cities.get(pCurrent).childs.size() > 0) {
			ecities = new String[cities.get(pCurrent).childs.size()];
			for (int i = 0; i < cities.get(pCurrent).childs.size(); i++) {
				ecities[i] = cities.get(pCurrent).childs.get(i).areaname;
			}
			if (ecities == null) {
				ecities = new String[] { "" };
			}
			cityid = cities.get(pCurrent).childs.get(0).areaid;
		} else {
			ecities = new String[] { "" };
			cityid = "";
		}

		mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, ecities));
		mViewCity.setCurrentItem(0);
		curcity = ecities[0];
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so it does not keep writing to getcode after the screen is
		// destroyed.
		if (mc != null) {
			mc.cancel();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are told apart by resultCode, not requestCode. Code 20 carries the type under
		// FromMars and code 21 the mode under FromMode; any other code leaves both unchanged.
		if (20 == resultCode) {
			type = data.getExtras().getString("FromMars");
			Log.i("info", "type===" + type);
			company_class_ll.setText(type);
		} else if (21 == resultCode) {
			mode = data.getExtras().getString("FromMode");
			Log.i("info", "mode===" + mode);
			company_moshi_ll.setText(mode);
		}
	}

	/**
	 * Counts down the resend wait on getcode and lets code requests through again when it ends.
	 */
	class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the fraction, so 45,300 ms left shows 45.
			getcode.setText(millisUntilFinished / 1000 + "秒后重发");

		}

		@Override
		public void onFinish() {
			getcode.setText("获取验证码");
			isgetingcode = false;

		}

	}
}
