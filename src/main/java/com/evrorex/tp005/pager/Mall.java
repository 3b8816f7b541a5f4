package com.evrorex.tp005.pager;

/**
 * 首页模板打开的商城即 Mall3（各栏目请求齐全）。
 */
public class Mall extends Mall3 {
}
