package com.evrorex.tp005.sell;

/**
 * 各页面打开的列表即 SellList2。
 */
public class SellList extends SellList2 {
}
