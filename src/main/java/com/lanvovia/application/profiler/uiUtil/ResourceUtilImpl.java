package com.lanvovia.application.profiler.uiUtil;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.lanvovia.application.hibernate.tables.Resourcegroups;
import com.lanvovia.application.hibernate.util.DbUtil;

/**
 * Resource-group look-ups: a group, its type, its parent and its children.
 */
public final class ResourceUtilImpl {

	private ResourceUtilImpl() {
	}

	/** The group of the id, or null. */
	public static Resourcegroups getResourceGroupForId(Long resourceGroupId) {
		// No row gives null.
		return first(query("From Resourcegroups where id = :id", "id", resourceGroupId));
	}

	/** The resource type of the group, or null when the group is not known. */
	public static String getResourceTypeForResourceGroupId(long resourceGroupId) {
		Resourcegroups group = getResourceGroupForId(resourceGroupId);
		// Null both when the group is unknown and when its type is null.
		return group == null ? null : group.getType();
	}

	/** The parent group of a child group, or null when it has none. */
	public static Resourcegroups getParentRGFormChildRgId(Long childResourceGroupId) {
		Resourcegroups child = getResourceGroupForId(childResourceGroupId);
		// Two look-ups, first the child and then its parentid. A parentid naming no group also
		// gives null.
		return child == null || child.getParentid() == null ? null : getResourceGroupForId(child.getParentid());
	}

	/** The child groups of a parent group. */
	public static List<Resourcegroups> getChildRGFormParentRgId(Long parentResourceGroupId) {
		// Ordered by id, so children come back in a stable order.
		return query("From Resourcegroups where parentid = :parentid order by id", "parentid", parentResourceGroupId);
	}

	/** The ids of the groups of a functionality. */
	@SuppressWarnings("unchecked")
	public static Set<Long> getResourceGroupIdSetByFunctionality(String functionality) {
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("functionality", functionality);
		// LinkedHashSet keeps the query order and drops duplicate ids.
		return new LinkedHashSet<>((List<Long>) DbUtil.executeHQLQuery(
				"select id From Resourcegroups where functionality = :functionality", parameters, false));
	}

	@SuppressWarnings("unchecked")
	private static List<Resourcegroups> query(String hql, String name, Object value) {
		Map<String, Object> parameters = new HashMap<>();
		parameters.put(name, value);
		// Unchecked: the entity in the HQL decides the element type, and every caller here queries
		// Resourcegroups.
		return DbUtil.executeHQLQuery(hql, parameters, false);
	}

	private static Resourcegroups first(List<Resourcegroups> groups) {
		return groups == null || groups.isEmpty() ? null : groups.get(0);
	}
}
