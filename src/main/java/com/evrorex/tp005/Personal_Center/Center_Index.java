package com.evrorex.tp005.Personal_Center;

/**
 * 个人中心：各页面打开的个人中心即 Center_Index2（含“我的广告”入口）。
 */
public class Center_Index extends Center_Index2 {
}
