package com.lanvovia.application.common.sys;

import java.util.List;

import com.lanvovia.application.hibernate.tables.SysVariable;
import com.lanvovia.application.hibernate.util.DbUtil;

/**
 * Reads the system variables (table sys_variable) that policy rules may name in place of an
 * object field.
 */
public final class SysUtil {

	/**
	 * Only static helpers, so the class is never instantiated.
	 */
	private SysUtil() {
	}

	/** Every system variable, in id order. */
	@SuppressWarnings("unchecked")
	public static List<SysVariable> getSysVariables() {
		// The HQL names the mapped entity SysVariable, not the table, and is sorted by id so the
		// order is stable between calls.
		return DbUtil.executeHQLQuery("From SysVariable order by id");
	}
}
