/*
 * Generic reply holder that carries optional strings, an int mid and a boolean flag besides status
 * and msg.
 */
package com.evrorex.tp005.domain;

/**
 * 通用返回：status 为 "1" 表示成功，msg 为提示
 */
public class TongYongBean {
	public String status;
	public String msg;
	public String item_value;
	public String thumb;
	public String name;
	public String setting;
	public int mid;
	public boolean flag;
}
