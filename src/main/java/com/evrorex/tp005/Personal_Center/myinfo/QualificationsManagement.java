/*
 * Empty screen headed 资质管理 on the shared titled layout; back closes it.
 */
package com.evrorex.tp005.Personal_Center.myinfo;

import com.evrorex.tp005.base.TitledScreen;

/**
 * 资质管理
 */
public class QualificationsManagement extends TitledScreen {
	public QualificationsManagement() {
		super("资质管理");
	}
}
