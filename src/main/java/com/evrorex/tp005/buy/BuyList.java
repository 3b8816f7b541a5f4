package com.evrorex.tp005.buy;

/**
 * 各页面打开的列表即 BuyList2。
 */
public class BuyList extends BuyList2 {
}
