package com.lanvovia.snyper.risk;

import com.lanvovia.application.hibernate.util.DbUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Removes the risk scores a policy has fed: the scorecards (RiskScorecard, table risk_scorecard) of
 * the policy's risk type and of its categories' risk types. The next risk generation rebuilds them
 * from the violations that remain.
 */
public class RiskScoreDeleteUtil {

	private static final Logger LOGGER = LogManager.getLogger();

	/**
	 * Deletes the scorecards of typeId and of the category ids (-1 matches none). The scorecards
	 * hold no threat or resource group, so those of the types go whole. Failures are logged, not
	 * thrown.
	 */
	public static void deleteScoringCollections(Long policyId, Long riskThreatId, List<Long> categoryIds, Long typeId,
			boolean threatModel, Long resourceGroupId) {
		List<Integer> typeIds = new ArrayList<>();
		// A null typeId or category id throws NullPointerException. Ids beyond the int range wrap
		// to another value.
		typeIds.add(typeId.intValue());
		categoryIds.forEach(id -> typeIds.add(id.intValue()));
		Map<String, Object> params = new HashMap<>();
		// typeId is always in the list, so the IN list is never empty.
		params.put("typeids", typeIds);
		List<?> deleted = DbUtil.executeHQLQuery("delete RiskScorecard where id.typeid in (:typeids)", params, true);
		// riskThreatId, threatModel and resourceGroupId only reach this log line; they do not
		// narrow the delete.
		LOGGER.info("Scorecards of policy {} (threat {}, threat model {}, resource group {}) deleted for risk types {}: {}",
				policyId, riskThreatId, threatModel, resourceGroupId, typeIds, deleted);
	}
}
