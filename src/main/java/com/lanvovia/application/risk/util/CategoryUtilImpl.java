package com.lanvovia.application.risk.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lanvovia.application.hibernate.util.DbUtil;

/**
 * Policy categories (table policycategory) and the categories of a policy (policymastercategory).
 */
public final class CategoryUtilImpl {

	private CategoryUtilImpl() {
	}

	/** Ids of the categories of a policy. */
	public static ArrayList<Integer> getAllCategoryForPolicy(Long policyId) {
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("policyid", policyId);
		// Ids are read as Number, so both Integer and Long mappings work. A policy with no
		// categories gives an empty list, not null.
		List<Number> ids = DbUtil.executeHQLQuery(
				"select id.categoryid from Policymastercategory where id.policyid = :policyid order by id.categoryid", parameters, false);
		ArrayList<Integer> categories = new ArrayList<>();
		for (Number id : ids) {
			categories.add(id.intValue());
		}
		return categories;
	}

	/** Name of a category, or null when the id is not known. */
	public static String getCategoryName(Integer categoryId) {
		Map<String, Object> parameters = new HashMap<>();
		// A null categoryId throws a NullPointerException here. The id is bound as a Long.
		parameters.put("id", categoryId.longValue());
		List<String> names = DbUtil.executeHQLQuery("select categoryname from Policycategory where id = :id", parameters, false);
		return names.isEmpty() ? null : names.get(0);
	}

	/** Id of a category by name, or null when the name is not known. */
	public static Long getCategoryId(String categoryName) {
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("categoryname", categoryName);
		List<Number> ids = DbUtil.executeHQLQuery("select id from Policycategory where categoryname = :categoryname",
				parameters, false);
		// When several categories share a name, the row the query returns first wins.
		return ids.isEmpty() ? null : ids.get(0).longValue();
	}
}
