/*
 * One selectable option: its display name plus a boolean mark.
 */
package com.evrorex.tp005.Personal_Center.CompanyProfile;

/**
 * 公司类型、经营模式选项（act=setting item=2）
 */
public class Companytype {
	public String name;
	public boolean flag;
}
