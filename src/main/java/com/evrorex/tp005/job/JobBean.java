/*
 * Public string fields for one job row, with the salary bounds kept as strings.
 */
package com.evrorex.tp005.job;

/**
 * 招聘
 */
public class JobBean {
	public String itemid;
	public String title;
	public String area;
	public String addtime;
	public String thumb;
	public String minsalary;
	public String maxsalary;
}
