/*
 * Reads a user name and a password, sends an act=login request through setRequst tagged "login",
 * and handles the reply in onfinish. One onClick serves the login, register and back buttons by
 * comparing the clicked view. prefUtil is created in setContentView, so it already exists when the
 * reply arrives.
 */
package com.evrorex.tp005.other;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.loopj.android.http.RequestParams;

/**
 * 登录：成功后把返回的 appauthid 存进 SharedPrefUtil("dianzan")；新用户经“注册”进入公司注册。
 */
public class Login extends BaseActivity {
	private EditText login_name, login_pwd;
	private TextView login_btn, login_register, back;
	private SharedPrefUtil prefUtil;

	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("activity_login"));
		prefUtil = new SharedPrefUtil(context, "dianzan");
	}

	@Override
	protected void initView() {
		login_name = (EditText) findViewById(gRes.getViewId("login_name"));
		login_pwd = (EditText) findViewById(gRes.getViewId("login_pwd"));
		login_btn = (TextView) findViewById(gRes.getViewId("login_btn"));
		login_register = (TextView) findViewById(gRes.getViewId("login_register"));
		back = (TextView) findViewById(gRes.getViewId("back"));
	}

	@Override
	protected void setOnClickListener() {
		login_btn.setOnClickListener(this);
		login_register.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == login_btn) {
			RequestParams params = new RequestParams();
			params.put("act", "login");
			// The name is trimmed but the password is sent exactly as typed, so spaces in the
			// password count.
			params.put("username", login_name.getText().toString().trim());
			params.put("password", login_pwd.getText().toString());
			setRequst(params, "login");
		} else if (v == login_register) {
			startActivity(new Intent(context, RegisterCompany.class));
		} else if (v == back) {
			finish();
		}
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void onfinish(String content, String threadName) {
		JSONObject reply = JSON.parseObject(content);
		// A null parse result is reported as a failed request instead of being read.
		if (reply == null) {
			alertToast("请求失败！");
			return;
		}
		// The server's message is shown whether the login succeeded or failed.
		alertToast(reply.getString("msg"));
		if ("1".equals(reply.getString("status"))) {
			// Only status "1" stores appauthid and closes the screen; any other status leaves the
			// form open for another try.
			prefUtil.putString("appauthid", reply.getString("appauthid"));
			prefUtil.commit();
			finish();
		}
	}
}
