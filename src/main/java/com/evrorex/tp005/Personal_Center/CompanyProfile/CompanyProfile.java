/*
 * Empty screen headed 公司资料 on the shared titled layout; back closes it.
 */
package com.evrorex.tp005.Personal_Center.CompanyProfile;

import com.evrorex.tp005.base.TitledScreen;

/**
 * 公司资料
 */
public class CompanyProfile extends TitledScreen {
	public CompanyProfile() {
		super("公司资料");
	}
}
