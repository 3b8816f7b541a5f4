/*
 * Holds a name, a module string and a boolean flag.
 */
package com.evrorex.tp005.Personal_Center.advert;

public class AdvertmkBean{
	public String name;
	public String module;
	public boolean flag;
}
