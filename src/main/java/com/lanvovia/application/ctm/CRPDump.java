package com.lanvovia.application.ctm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.lanvovia.application.hibernate.tables.PolicyMaster;
import com.lanvovia.application.hibernate.tables.Policyconflict;
import com.lanvovia.application.hibernate.util.DbUtil;

/**
 * Conflicts between the policies of a resource group (table policyconflict): two enabled policies
 * of the group conflict when they run the same HQL, so each would report the same violations.
 */
public final class CRPDump {

	private static final Logger LOGGER = LogManager.getLogger();

	private CRPDump() {
	}

	/** Computes the conflicts of the group's policies again and replaces the stored ones. */
	@SuppressWarnings("unchecked")
	public static void storeConflictsInDB(long resourceGroupId) {
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("rgid", resourceGroupId);
		// The stored conflicts are deleted first, so a rerun replaces the group's rows instead of
		// adding to them. The same parameter map serves both queries.
		DbUtil.executeHQLQuery("delete Policyconflict where resourcegroupid = :rgid", parameters, true);
		List<PolicyMaster> policies = DbUtil.executeHQLQuery(
				"From PolicyMaster where resourceGroupId = :rgid and enabled = 1 order by id", parameters, false);
		int conflicts = 0;
		for (int i = 0; i < policies.size(); i++) {
			String hql = policies.get(i).getHql();
			// A policy with no HQL is skipped as the first of a pair. As the later one,
			// String.valueOf turns a null HQL into text instead of throwing.
			if (hql == null || hql.trim().isEmpty()) {
				continue;
			}
			// j starts after i, so each pair is stored once, with the lower id as policyid. Three
			// alike give three rows: (1,2), (1,3) and (2,3).
			for (int j = i + 1; j < policies.size(); j++) {
				// Only case and leading or trailing spaces are ignored. Any other difference in
				// spacing makes the two different.
				if (hql.trim().equalsIgnoreCase(String.valueOf(policies.get(j).getHql()).trim())) {
					Policyconflict conflict = new Policyconflict();
					conflict.setResourcegroupid(resourceGroupId);
					conflict.setPolicyid(policies.get(i).getId());
					conflict.setConflictpolicyid(policies.get(j).getId());
					conflict.setReason("Same HQL");
					DbUtil.saveTable(conflict);
					conflicts++;
				}
			}
		}
		LOGGER.debug("{} policy conflicts stored for resource group {}", conflicts, resourceGroupId);
	}
}
