package com.evrorex.tp005.job;

/**
 * 各页面打开的列表即 JobList2。
 */
public class JobList extends JobList2 {
}
