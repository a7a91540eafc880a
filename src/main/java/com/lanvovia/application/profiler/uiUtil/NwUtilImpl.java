package com.lanvovia.application.profiler.uiUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lanvovia.application.hibernate.util.DbUtil;

/**
 * Network-address look-ups of the profiler.
 */
public final class NwUtilImpl {

	private NwUtilImpl() {
	}

	/** Id of the Activityip row of a network address, or null when the address is not known. */
	public static Long getActivityipIdsFromNwaddress(String nwaddress) {
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("nwaddress", nwaddress);
		// Ordered by id, so when several rows share the address the lowest id is returned.
		List<Number> ids = DbUtil.executeHQLQuery("select id from Activityip where nwaddress = :nwaddress order by id",
				parameters, false);
		// A null query result counts as no rows.
		return ids == null || ids.isEmpty() ? null : ids.get(0).longValue();
	}
}
