package com.lanvovia.application.common.search;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

import com.lanvovia.application.hibernate.tables.TableJoinGroup;
import com.lanvovia.application.hibernate.util.DbUtil;

/**
 * Turns a list of {@link ConditionBean} into HQL and runs it. Each object gets the alias of its
 * name in lower case (e.g. PolicyViolationDetails as policyviolationdetails), join conditions
 * become equalities, and the other conditions are bracketed by group the way the policy engine
 * evaluates them: conditions of one group are joined by their logical conditions, and a new group
 * is joined to everything before it by the logical condition of the condition before it.
 */
public final class SearchUtil {

	private static final Logger LOGGER = Logger.getLogger(SearchUtil.class);

	/** Group given to the join conditions added from a join group. */
	public static final String JOIN_GROUP = "JOIN_GROUP";

	/**
	 * Objects with these names are functions, not entities. They are matched ignoring case, kept
	 * out of the from clause, and their field holds the function's arguments.
	 */
	private static final Set<String> FUNCTION_OBJECTS = new LinkedHashSet<>(Arrays.asList("TIMESTAMPDIFF", "DATEDIFF"));
	/**
	 * One join, "Object.field = DestObject.destField", with spaces allowed around either side.
	 * Fields may hold dots, e.g. "A.b.c=B.d".
	 */
	private static final Pattern JOIN_PATTERN = Pattern
			.compile("\\s*([A-Za-z_][A-Za-z0-9_]*)\\.([A-Za-z0-9_.]+)\\s*=\\s*([A-Za-z_][A-Za-z0-9_]*)\\.([A-Za-z0-9_.]+)\\s*");
	/**
	 * Values matching this are written bare, e.g. -12 or 3.5; "+5" and "1e3" are quoted as text.
	 */
	private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");
	/**
	 * Names must be identifiers, dots allowed; anything else, such as spaces, brackets or quotes,
	 * is rejected by name().
	 */
	private static final Pattern NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_.]*");

	private SearchUtil() {
	}

	/**
	 * Builds the HQL of a policy from its conditions, with the joins of its join group (-1: none).
	 * The values are written into the HQL as literals, since the HQL is stored with the policy.
	 * A realtime policy reads the event summary (Activityfreqnwtimesummary) in place of the events
	 * (Activityfreqnwtime); a tiered policy (TIER2, TIER3) reads the violation events of the tier
	 * below (Policyviolationevents). countOnly selects the number of rows.
	 */
	public static String createHQL(List<ConditionBean> conditions, long joinGroup, boolean realtime, boolean tiered,
			boolean countOnly) {
		// Works on a copy, so the caller's list does not get the join-group conditions.
		List<ConditionBean> list = new ArrayList<>(conditions);
		// Joins are added before the object swap below so that the swap reaches them too.
		getTableJoinsForJoinGroup(list, joinGroup);
		String source = null;
		// Tiered wins when both flags are set.
		if (tiered) {
			source = "Policyviolationevents";
		} else if (realtime) {
			source = "Activityfreqnwtimesummary";
		}
		if (source != null) {
			for (int i = 0; i < list.size(); i++) {
				// replaceObject copies only the beans it changes, so the caller's beans stay as
				// they were.
				list.set(i, replaceObject(list.get(i), "Activityfreqnwtime", source));
			}
		}
		String hql = buildHQL(list, null);
		if (countOnly) {
			// Everything before the first "from " is dropped, a select clause included. With a
			// group by, this gives one count per group.
			hql = "select count(*) " + hql.substring(hql.indexOf("from "));
		}
		LOGGER.debug("HQL: " + hql);
		return hql;
	}

	/**
	 * Adds the joins of a join group (TableJoinGroup.joins: "Object.field=DestObject.destField"
	 * separated by ';') to the conditions, as join conditions of group JOIN_GROUP; joins already
	 * in the list are not added twice. A join group that is not found adds nothing.
	 */
	public static void getTableJoinsForJoinGroup(List<ConditionBean> conditions, long joinGroup) {
		// 0 and negative ids, e.g. -1, mean no join group.
		if (joinGroup <= 0) {
			return;
		}
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("id", joinGroup);
		List<TableJoinGroup> groups = DbUtil.executeHQLQuery("From TableJoinGroup where id = :id", parameters, false);
		if (groups == null || groups.isEmpty() || groups.get(0).getJoins() == null) {
			LOGGER.debug("No joins for join group " + joinGroup);
			return;
		}
		// Empty pieces, as from a trailing ';', are skipped.
		for (String join : groups.get(0).getJoins().split(";")) {
			if (join.trim().isEmpty()) {
				continue;
			}
			Matcher matcher = JOIN_PATTERN.matcher(join);
			// Joins already added to the list stay there when a later one throws.
			if (!matcher.matches()) {
				throw new IllegalArgumentException("Invalid join in join group " + joinGroup + ": " + join);
			}
			// Matched exactly and in one direction only: "B.y=A.x" is not seen as the same join as
			// "A.x=B.y".
			if (!hasJoin(conditions, matcher.group(1), matcher.group(2), matcher.group(3), matcher.group(4))) {
				ConditionBean bean = new ConditionBean();
				bean.setObject(matcher.group(1));
				bean.setField(matcher.group(2));
				bean.setDestObject(matcher.group(3));
				bean.setDestField(matcher.group(4));
				bean.setJoinCondition(true);
				bean.setGroup(JOIN_GROUP);
				conditions.add(bean);
			}
		}
	}

	/**
	 * Runs the conditions; a row is the entity when one object is searched, else an Object[] of the
	 * objects in the order they first appear.
	 */
	public static List search(List<ConditionBean> conditions) {
		Map<String, Object> parameters = new HashMap<>();
		String hql = buildHQL(conditions, parameters);
		LOGGER.debug("Search: " + hql);
		return DbUtil.executeHQLQuery(hql, parameters, false);
	}

	/**
	 * Runs the conditions and returns one page of the rows of the given entity class (all the
	 * objects when the class is null).
	 */
	public static List search(List<ConditionBean> conditions, Class returnClass, int offset, int max) {
		Map<String, Object> parameters = new HashMap<>();
		String hql = buildHQL(conditions, parameters);
		// distinct drops the repeated rows a join can give. A select clause among the conditions
		// wins over returnClass.
		if (returnClass != null && !hasSelect(conditions)) {
			hql = "select distinct " + alias(returnClass.getSimpleName()) + " " + hql;
		}
		LOGGER.debug("Search: " + hql);
		return DbUtil.executeHQLQuery(hql, parameters, false, offset, max);
	}

	/** Runs an HQL query and returns one page of its rows. */
	public static List search(String hql, int offset, int max) {
		return DbUtil.executeHQLQuery(hql, offset, max);
	}

	/**
	 * "[select ..] from A a, B b where joins and (filters) [group by ..] [having ..]". With
	 * parameters the values are bound as named parameters, else written as literals.
	 */
	private static String buildHQL(List<ConditionBean> conditions, Map<String, Object> parameters) {
		// Insertion order keeps the from clause, and so the parts of an Object[] row, in the order
		// in which the objects first appear.
		Set<String> objects = new LinkedHashSet<>();
		List<String> joins = new ArrayList<>();
		List<ConditionBean> filters = new ArrayList<>();
		String select = null;
		String groupBy = null;
		String having = null;
		for (ConditionBean bean : conditions) {
			addObject(objects, bean.getObject());
			if (bean.isJoinCondition()) {
				addObject(objects, bean.getDestObject());
				joins.add(operand(bean.getObject(), bean.getField()) + " = " + operand(bean.getDestObject(), bean.getDestField()));
			} else {
				filters.add(bean);
			}
			select = select == null ? emptyToNull(bean.getSelectClause()) : select;
			groupBy = groupBy == null ? emptyToNull(bean.getGroupBy()) : groupBy;
			having = having == null ? emptyToNull(bean.getHavingClause()) : having;
		}
		// Conditions that name only function objects leave this empty.
		if (objects.isEmpty()) {
			throw new IllegalArgumentException("No object to search");
		}
		StringBuilder hql = new StringBuilder();
		if (select != null) {
			hql.append("select ").append(qualify(select, objects)).append(' ');
		}
		hql.append("from ");
		String separator = "";
		for (String object : objects) {
			hql.append(separator).append(object).append(' ').append(alias(object));
			separator = ", ";
		}
		// Joins and the bracketed filters are joined by "and", so an "or" among the filters never
		// loosens a join.
		List<String> where = new ArrayList<>(joins);
		if (!filters.isEmpty()) {
			where.add(filterExpression(filters, objects, parameters));
		}
		if (!where.isEmpty()) {
			hql.append(" where ").append(String.join(" and ", where));
		}
		if (groupBy != null) {
			hql.append(" group by ").append(qualify(groupBy, objects));
		}
		if (having != null) {
			hql.append(" having ").append(qualify(having, objects));
		}
		return hql.toString();
	}

	/** The filters bracketed by group, as the policy engine evaluates them. */
	private static String filterExpression(List<ConditionBean> filters, Set<String> objects, Map<String, Object> parameters) {
		// Example: A and B in group g1 (A: and, B: or), C in g2 (and) and D in g3 give "((A and B)
		// or (C)) and (D)". A new group takes the logical condition of the condition before it and
		// wraps everything so far, so groups associate from the left. A group is compared only
		// with the previous filter, so going back to an earlier group opens a new bracket. The
		// last filter's logical condition is never used.
		StringBuilder group = new StringBuilder("(").append(condition(filters.get(0), objects, parameters));
		boolean joined = false;
		for (int i = 1; i < filters.size(); i++) {
			ConditionBean bean = filters.get(i);
			String logical = logical(filters.get(i - 1));
			if (!same(bean.getGroup(), filters.get(i - 1).getGroup())) {
				group.append(')');
				if (joined) {
					group.insert(0, '(').append(')');
				}
				joined = true;
				group.append(' ').append(logical).append(" (").append(condition(bean, objects, parameters));
				continue;
			}
			group.append(' ').append(logical).append(' ').append(condition(bean, objects, parameters));
		}
		return group.append(')').toString();
	}

	private static String condition(ConditionBean bean, Set<String> objects, Map<String, Object> parameters) {
		String left;
		// A left function wins over a function object, which wins over object.field.
		if (emptyToNull(bean.getLeftFunctionString()) != null) {
			left = name(bean.getLeftFunctionString()) + "(" + qualify(bean.getFunctionLeftParameters(), objects) + ")";
		} else if (bean.getObject() != null && FUNCTION_OBJECTS.contains(bean.getObject().toUpperCase())) {
			left = bean.getObject().toUpperCase() + "(" + qualify(bean.getField(), objects) + ")";
		} else {
			left = operand(bean.getObject(), bean.getField());
		}
		// Null means equals. Case and surrounding spaces are ignored, so " condition_in " is
		// CONDITION_IN.
		String condition = bean.getCondition() == null ? "CONDITION_EQUALS" : bean.getCondition().trim().toUpperCase();
		switch (condition) {
		// These two ignore the value.
		case "CONDITION_IS_NULL":
			return left + " is null";
		case "CONDITION_IS_NOT_NULL":
			return left + " is not null";
		default:
			break;
		}
		// A null value is treated as empty.
		String value = bean.getValue() == null ? "" : bean.getValue();
		String right;
		if (emptyToNull(bean.getRightFunctionString()) != null) {
			// With a right function only the comparison conditions of operator() apply; the like
			// and in conditions throw here.
			right = name(bean.getRightFunctionString()) + "(" + qualify(bean.getFunctionRightParameters(), objects) + ")";
			return left + " " + operator(condition) + " " + right;
		}
		switch (condition) {
		case "CONDITION_CONTAINS":
			// A % or _ inside the value keeps its wildcard meaning.
			return left + " like " + value("%" + value + "%", parameters);
		case "CONDITION_DOES_NOT_CONTAIN":
			return left + " not like " + value("%" + value + "%", parameters);
		case "CONDITION_STARTS_WITH":
			return left + " like " + value(value + "%", parameters);
		case "CONDITION_DOES_NOT_START_WITH":
			return left + " not like " + value(value + "%", parameters);
		case "CONDITION_ENDS_WITH":
			return left + " like " + value("%" + value, parameters);
		case "CONDITION_DOES_NOT_END_WITH":
			return left + " not like " + value("%" + value, parameters);
		case "CONDITION_IN":
		case "CONDITION_NOT_IN":
			List<String> items = new ArrayList<>();
			// Each item becomes its own literal or parameter: "a, 5" gives in ('a', 5) or in (:p0,
			// :p1). An item cannot hold a comma.
			for (String item : value.split(",")) {
				items.add(value(item.trim(), parameters));
			}
			return left + ("CONDITION_IN".equals(condition) ? " in (" : " not in (") + String.join(", ", items) + ")";
		default:
			return left + " " + operator(condition) + " " + value(value, parameters);
		}
	}

	private static String operator(String condition) {
		switch (condition) {
		case "CONDITION_EQUALS":
		case "=":
			return "=";
		case "CONDITION_NOT_EQUALS":
		case "!=":
		case "<>":
			return "<>";
		case "CONDITION_GREATER_THAN":
		case ">":
			return ">";
		case "CONDITION_GREATER_THAN_OR_EQUALS":
		case ">=":
			return ">=";
		case "CONDITION_LESS_THAN":
		case "<":
			return "<";
		case "CONDITION_LESS_THAN_OR_EQUALS":
		case "<=":
			return "<=";
		default:
			throw new IllegalArgumentException("Unknown condition: " + condition);
		}
	}

	/** A named parameter when parameters are bound, else a literal (numbers as they are, text quoted). */
	private static String value(String value, Map<String, Object> parameters) {
		if (parameters != null) {
			// The names p0, p1, ... follow the map's size, so they stay unique only while this
			// method alone fills the map. Every bound value is a String.
			String name = "p" + parameters.size();
			parameters.put(name, value);
			return ":" + name;
		}
		// Single quotes are doubled: O'Neil becomes 'O''Neil'.
		return NUMBER.matcher(value).matches() ? value : "'" + value.replace("'", "''") + "'";
	}

	/** Writes every "Object.field" of the objects searched as "alias.field". */
	private static String qualify(String expression, Set<String> objects) {
		// A null expression gives nothing, e.g. "DATEDIFF()" when a function has no parameters.
		if (expression == null) {
			return "";
		}
		String qualified = expression;
		for (String object : objects) {
			// Case-sensitive and whole-word: "Activityfreqnwtime.eventtime" becomes
			// "activityfreqnwtime.eventtime". Names of objects not searched stay as written.
			qualified = qualified.replaceAll("\\b" + Pattern.quote(object) + "\\.", Matcher.quoteReplacement(alias(object) + "."));
		}
		return qualified;
	}

	private static String operand(String object, String field) {
		return alias(object) + "." + name(field);
	}

	private static String name(String name) {
		if (name == null || !NAME.matcher(name.trim()).matches()) {
			throw new IllegalArgumentException("Invalid name: " + name);
		}
		return name.trim();
	}

	private static String alias(String object) {
		// Two objects that differ only in case get the same alias.
		return name(object).toLowerCase();
	}

	private static void addObject(Set<String> objects, String object) {
		// Function objects are left out of the from clause.
		if (object != null && !FUNCTION_OBJECTS.contains(object.toUpperCase())) {
			objects.add(name(object));
		}
	}

	private static boolean hasJoin(List<ConditionBean> conditions, String object, String field, String destObject, String destField) {
		for (ConditionBean bean : conditions) {
			if (bean.isJoinCondition() && object.equals(bean.getObject()) && field.equals(bean.getField())
					&& destObject.equals(bean.getDestObject()) && destField.equals(bean.getDestField())) {
				return true;
			}
		}
		return false;
	}

	private static boolean hasSelect(List<ConditionBean> conditions) {
		for (ConditionBean bean : conditions) {
			if (emptyToNull(bean.getSelectClause()) != null) {
				return true;
			}
		}
		return false;
	}

	private static ConditionBean replaceObject(ConditionBean bean, String from, String to) {
		// Beans that do not mention the object are returned as they are, not copied.
		if (!from.equals(bean.getObject()) && !from.equals(bean.getDestObject()) && !mentions(bean, from)) {
			return bean;
		}
		ConditionBean copy = new ConditionBean();
		copy.setObject(from.equals(bean.getObject()) ? to : bean.getObject());
		copy.setField(replaceInClause(bean.getField(), from, to));
		copy.setCondition(bean.getCondition());
		copy.setValue(bean.getValue());
		copy.setLogicalCondition(bean.getLogicalCondition());
		copy.setGroup(bean.getGroup());
		copy.setParentGroup(bean.getParentGroup());
		copy.setDestObject(from.equals(bean.getDestObject()) ? to : bean.getDestObject());
		// destField is a plain field name and is not rewritten.
		copy.setDestField(bean.getDestField());
		copy.setJoinCondition(bean.isJoinCondition());
		copy.setSelectClause(replaceInClause(bean.getSelectClause(), from, to));
		copy.setGroupBy(replaceInClause(bean.getGroupBy(), from, to));
		copy.setHavingClause(replaceInClause(bean.getHavingClause(), from, to));
		copy.setLeftFunctionString(bean.getLeftFunctionString());
		copy.setRightFunctionString(bean.getRightFunctionString());
		copy.setFunctionLeftParameters(replaceInClause(bean.getFunctionLeftParameters(), from, to));
		copy.setFunctionRightParameters(replaceInClause(bean.getFunctionRightParameters(), from, to));
		return copy;
	}

	private static String replaceInClause(String clause, String from, String to) {
		return clause == null ? null
				: clause.replaceAll("\\b" + Pattern.quote(from) + "\\.", Matcher.quoteReplacement(to + "."));
	}

	private static boolean mentions(ConditionBean bean, String object) {
		for (String clause : Arrays.asList(bean.getField(), bean.getSelectClause(), bean.getGroupBy(),
				bean.getHavingClause(), bean.getFunctionLeftParameters(), bean.getFunctionRightParameters())) {
			// This is a probe: the clause mentions the object when rewriting "Object." to
			// "Object_." changes it.
			if (clause != null && !clause.equals(replaceInClause(clause, object, object + "_"))) {
				return true;
			}
		}
		return false;
	}

	private static String logical(ConditionBean bean) {
		String logical = emptyToNull(bean.getLogicalCondition());
		// Null or blank means and, and case is ignored. Anything other than and or or throws.
		if (logical == null || logical.equalsIgnoreCase("AND")) {
			return "and";
		}
		if (logical.equalsIgnoreCase("OR")) {
			return "or";
		}
		throw new IllegalArgumentException("Unknown logical condition: " + logical);
	}

	private static boolean same(String a, String b) {
		// Conditions without a group all form one group.
		return a == null ? b == null : a.equals(b);
	}

	private static String emptyToNull(String text) {
		return text == null || text.trim().isEmpty() ? null : text;
	}
}
