package com.lanvovia.application.hibernate.util;

import com.lanvovia.application.ui.uiUtil.CommonUIUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.servlet.http.HttpSession;

/**
 * Rewrites an HQL query for a user who is not an admin so that it returns only the rows the user may
 * see. Each entity of the outer FROM clause that access control covers is restricted to the ids the
 * login put in the user's session (the lists DbUtil's session filters use); an empty or missing list
 * leaves that entity open, as those filters do, except Users, which is then restricted to the user
 * itself. For risk score queries the score cards are restricted to the users the user may see.
 */
public class RbacFilter {

	/** entity → session attribute holding the ids of it the user may see */
	private static final Map<String, String> ENTITY_IDS = new HashMap<>();
	static {
		// Keys must match the entity name as written in the HQL, case included, because
		// containsKey is exact.
		ENTITY_IDS.put("Users", "userids");
		ENTITY_IDS.put("Peer", "peerids");
		ENTITY_IDS.put("Resources", "resourceids");
		ENTITY_IDS.put("Resourcegroups", "rgids");
		ENTITY_IDS.put("Organizations", "orgids");
		ENTITY_IDS.put("AccessAccount", "accids");
		ENTITY_IDS.put("Activityaccount", "actids");
	}
	/**
	 * Words that can follow an entity name in a FROM clause; none of them may be taken as its
	 * alias.
	 */
	private static final Set<String> KEYWORDS = new HashSet<>(Arrays.asList("where", "join", "inner", "left",
			"right", "outer", "full", "cross", "order", "group", "having", "on", "with", "fetch"));
	private static final Pattern FROM = Pattern.compile("(?i)\\bfrom\\b");
	private static final Pattern WHERE = Pattern.compile("(?i)\\bwhere\\b");
	private static final Pattern CLAUSE_END = Pattern.compile("(?i)\\b(group\\s+by|order\\s+by|having)\\b");
	/**
	 * Matches an entity after from, join or a comma, with an optional alias, with or without "as".
	 * Example: "from Users u, Peer as p" gives Users/u and Peer/p.
	 */
	private static final Pattern ENTITY = Pattern.compile("(?i)(?:\\bfrom|\\bjoin|,)\\s+(\\w+)(?:\\s+(?:as\\s+)?(\\w+))?");

	private final boolean riskScore;

	public RbacFilter() {
		this(false);
	}

	/**
	 * @param riskScore - true to restrict the risk score cards of the query instead of the entities.
	 */
	public RbacFilter(boolean riskScore) {
		this.riskScore = riskScore;
	}

	public String getRbacEnabledHQLQuery(String hql, Long userid) {
		HttpSession session = CommonUIUtil.getLoggedInUserSession();
		// userid must not be null. A session belonging to another user is dropped, so Users falls
		// back to the user alone and the other entities stay open.
		if (session != null && !userid.equals(session.getAttribute("loggedInUserId"))) {
			session = null;
		}
		// A query with no top-level from is returned unchanged.
		int from = find(FROM, hql, 0);
		if (from < 0) {
			return hql;
		}
		int where = find(WHERE, hql, from);
		int end = find(CLAUSE_END, hql, from);
		// The FROM clause ends at the first top-level where, else at group by, order by or having,
		// else at the end of the query.
		int fromEnd = where >= 0 ? where : end >= 0 ? end : hql.length();

		List<String> conditions = new ArrayList<>();
		Matcher m = ENTITY.matcher(hql.substring(from, fromEnd));
		while (m.find()) {
			String entity = m.group(1);
			// A keyword after the entity is not an alias; the condition then uses the bare field.
			// "from Users u join ..." gives "u.", "from Users join ..." gives "".
			String alias = m.group(2) == null || KEYWORDS.contains(m.group(2).toLowerCase()) ? "" : m.group(2) + ".";
			// In risk-score mode only entities whose name ends in "scorecard", in any case, are
			// restricted, e.g. RiskScorecard and SpRiskScorecard.
			if (riskScore ? entity.toLowerCase().endsWith("scorecard") : ENTITY_IDS.containsKey(entity)) {
				String attribute = riskScore ? "userids" : ENTITY_IDS.get(entity);
				// Only Users, and score cards in risk-score mode, fall back to the user itself
				// when the list is empty.
				List<Long> ids = ids(session, attribute, riskScore || entity.equals("Users") ? userid : null);
				if (!ids.isEmpty()) {
					// Example: alias "u." with ids 3 and 7 gives "u.id in (3,7)".
					conditions.add(alias + (riskScore ? "userid" : "id") + " in ("
							+ ids.stream().map(String::valueOf).collect(Collectors.joining(",")) + ")");
				}
			}
		}
		// Nothing to restrict, so the query is returned as is.
		if (conditions.isEmpty()) {
			return hql;
		}
		String condition = String.join(" and ", conditions);
		if (where >= 0) {
			int start = where + "where".length();
			int stop = end > start ? end : hql.length();
			// The old where body is parenthesised so an "or" in it cannot bypass the added
			// restriction. Example: "from Users u where u.a=1 or u.b=2 order by u.id" becomes
			// "from Users u where (u.id in (5)) and (u.a=1 or u.b=2) order by u.id".
			return hql.substring(0, start) + " (" + condition + ") and (" + hql.substring(start, stop).trim() + ") "
					+ hql.substring(stop);
		}
		int stop = end >= 0 ? end : hql.length();
		// With no where, one is inserted before any trailing group by, order by or having.
		return hql.substring(0, stop).trim() + " where " + condition + " " + hql.substring(stop);
	}

	@SuppressWarnings("unchecked")
	private static List<Long> ids(HttpSession session, String attribute, Long self) {
		List<Long> ids = new ArrayList<>();
		Object list = session == null ? null : session.getAttribute(attribute);
		if (list != null) {
			// The attribute must hold a List of Long; the cast is unchecked.
			ids.addAll((List<Long>) list);
		}
		// Copies into a new list, so adding the user itself never changes the list stored in the
		// session.
		if (ids.isEmpty() && self != null) {
			ids.add(self);
		}
		return ids;
	}

	/** @return the start of the first match outside parentheses at or after from, or -1 */
	private static int find(Pattern pattern, String hql, int from) {
		Matcher m = pattern.matcher(hql);
		while (m.find(from)) {
			String before = hql.substring(0, m.start());
			// Counts a match only when the text before it has as many '(' as ')', i.e. outside
			// subqueries and calls. Parentheses inside string literals count too.
			if (before.chars().filter(c -> c == '(').count() == before.chars().filter(c -> c == ')').count()) {
				return m.start();
			}
			// Resume after this match so the loop always moves forward.
			from = m.end();
		}
		return -1;
	}
}
