package com.evrorex.tp005.pager;

import com.evrorex.tp005.index.MainActivity;

/**
 * 菜单中的“首页”（mid 0）即主界面。
 */
public class Home extends MainActivity {
}
