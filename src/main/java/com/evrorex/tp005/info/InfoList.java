package com.evrorex.tp005.info;

/**
 * 各页面打开的列表即 InfoList2。
 */
public class InfoList extends InfoList2 {
}
