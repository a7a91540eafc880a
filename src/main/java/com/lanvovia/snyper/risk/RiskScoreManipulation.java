package com.lanvovia.snyper.risk;

import com.lanvovia.application.hibernate.util.DbUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads what the risk scores of a policy are kept under.
 */
public class RiskScoreManipulation {

	/**
	 * The ids of the policy's categories, in a list the caller may change.
	 */
	public static List<Long> getPolicyCategories(Long policyId) {
		Map<String, Object> params = new HashMap<>();
		params.put("policyid", policyId);
		List<Long> categoryIds = DbUtil.executeHQLQuery(
				"select pmc.id.categoryid from Policymastercategory pmc where pmc.id.policyid = :policyid", params,
				false);
		// The copy lets callers add or remove ids. No rows, or a null result, give an empty list.
		return categoryIds == null ? new ArrayList<>() : new ArrayList<>(categoryIds);
	}
}
