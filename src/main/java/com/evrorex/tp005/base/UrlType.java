/*
 * Holds fixed site constants and chooses between two server host groups for payment notifications,
 * recharge, image upload, map search and share links. The choice is made once, when the class is
 * first loaded, from the site string resource. Every getter returns the first host's address when
 * that string contains the marker, otherwise the second host's.
 */
package com.evrorex.tp005.base;

import android.content.Context;

import com.qualevik.templte.R;

/**
 * 服务器地址及站点常量
 */
public class UrlType {
	public Context context;
	public static final String TIME = "2017-03-26 19:30:00";
	public static final String SITE_ID = "28084";
	/**
	 * Read in a static initializer, so the object returned by MyApplication.getInstance() must be
	 * usable when UrlType is first touched. A later change of resource is not picked up.
	 */
	public static String siteName = MyApplication.getInstance().getApplicationContext().getResources().getString(R.string.site);
	// 站点名是否包含 "yuneb"，决定使用哪一组服务器地址
	static int yunebIndex = siteName.indexOf("yuneb");

	/**
	 * Only stores the context; the static getters do not use it.
	 */
	public UrlType(Context context) {
		this.context = context;
	}

	//获取微信支付服务地址
	public static String getUrlwpay() {
		return (yunebIndex != -1) ? "http://api.siteplatform-a.example/api/pay/appweixin/notify.php" : "http://api.siteplatform-b.example/api/pay/appweixin/notify.php";
	}

	//获取阿里支付服务地址
	public static String getUrlapay() {
		return (yunebIndex != -1) ? "http://api.siteplatform-a.example/api/pay/appalipay/notify_url.php" : "http://api.siteplatform-b.example/api/pay/appalipay/notify_url.php";
	}

	//获取阿里支付充值服务地址
	public static String getUrlapayc() {
		return (yunebIndex != -1) ? "http://api.siteplatform-a.example/api/pay/appalipay/charge_url.php" : "http://api.siteplatform-b.example/api/pay/appalipay/charge_url.php";
	}

	//获取微信支付充值服务地址
	public static String getUrlwpayc() {
		return (yunebIndex != -1) ? "http://api.siteplatform-a.example/api/pay/appweixin/charge.php" : "http://api.siteplatform-b.example/api/pay/appweixin/charge.php";
	}

	//上传头像、图像服务器地址
	public static String getUrlimg() {
		return (yunebIndex != -1) ? "http://www.siteplatform-a.example/appupload.php?" : "http://www.siteplatform-b.example/appupload.php?";
	}

	//获取地图搜索地址
	public static String getUrlmap() {
		return (yunebIndex != -1) ? "http://www.siteplatform-a.example/zsearch/baidu_api.php?add=" : "http://www.siteplatform-b.example/zsearch/baidu_api.php?add=";
	}

	//分享地址的域名后缀
	public static String getUrlshare() {
		// Returns only a domain suffix with a leading dot and trailing slash, not a full address.
		return (yunebIndex != -1) ? ".siteplatform-a.example/" : ".siteplatform-b.example/";
	}

}
