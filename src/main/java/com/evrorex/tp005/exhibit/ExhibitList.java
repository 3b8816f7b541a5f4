package com.evrorex.tp005.exhibit;

/**
 * 各页面打开的列表即 ExhibitList2。
 */
public class ExhibitList extends ExhibitList2<Object, Object> {
}
