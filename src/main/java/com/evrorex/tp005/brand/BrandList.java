package com.evrorex.tp005.brand;

/**
 * 各页面打开的列表即 BrandList2。
 */
public class BrandList extends BrandList2 {
}
