package com.evrorex.tp005.enterprise;

/**
 * 各页面打开的列表即 EnterpriseList2。
 */
public class EnterpriseList extends EnterpriseList2 {
}
