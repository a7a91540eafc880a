/*
 * Checks SearchUtil's HQL builder on ConditionBeans, then runs one search against the database.
 * The two createHQL tests are pure string comparisons. They show that a group's last logical
 * condition links it to the next group, that each new group is bracketed with everything before
 * it, and that the summary flag renames the table. The search test saves two users and three
 * accounts, lets getTableJoinsForJoinGroup add group 1's joins from the seed, and expects only the
 * chosen user's accounts. The helpers condition and join build the beans. cleanUp deletes the
 * saved rows by their marker after each test.
 */
package com.lanvovia.application.common.search;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

import com.lanvovia.application.hibernate.tables.Activityaccount;
import com.lanvovia.application.hibernate.tables.Users;
import com.lanvovia.application.hibernate.util.DbUtil;

/**
 * SearchUtil's HQL, and a search through join group 1 of the seed against the MariaDB database
 * lanvovia (bin/db-setup.sh), which also builds every mapping.
 */
public class SearchUtilTest {

	/**
	 * Marker written into Users.employeeid and Activityaccount.criticality so that cleanUp deletes
	 * only this test's rows.
	 */
	private static final String KEY = "SearchUtilTest";

	@After
	public void cleanUp() {
		Map<String, Object> key = Collections.singletonMap("key", KEY);
		// Runs after every test, also after a failing one, so no marked accounts or users are left
		// for the next run.
		DbUtil.executeHQLQuery("delete from Activityaccount where criticality = :key", key, true);
		DbUtil.executeHQLQuery("delete from Users where employeeid = :key", key, true);
	}

	@Test
	public void createHQLBracketsGroupsAndWritesLiterals() {
		// Group g1 holds two conditions: its first one's OR joins it to the second, and its last
		// one's AND joins g1 to g2. The join bean sits in the join group.
		List<ConditionBean> conditions = Arrays.asList(
				condition("Users", "employeeid", "CONDITION_EQUALS", "a'b", "g1", "OR"),
				condition("Users", "employeeid", "CONDITION_STARTS_WITH", "x", "g1", "AND"),
				condition("Activityaccount", "criticality", "CONDITION_IS_NULL", null, "g2", null),
				join("Activityaccount", "userid", "Users", "id"));
		// The join becomes the first where clause, and the quote in a'b is doubled to 'a''b'.
		// STARTS_WITH turns into like 'x%', and IS_NULL ignores the null value. Each alias is the
		// lower-cased object name.
		assertEquals("from Users users, Activityaccount activityaccount where activityaccount.userid = users.id"
				+ " and (users.employeeid = 'a''b' or users.employeeid like 'x%') and (activityaccount.criticality is null)",
				SearchUtil.createHQL(conditions, -1, false, false, false));
	}

	@Test
	public void createHQLJoinsEachGroupToAllBeforeItAndMovesClausesToTheSummary() {
		List<ConditionBean> conditions = Arrays.asList(
				condition("Users", "employeeid", "CONDITION_EQUALS", "a", "g1", "OR"),
				condition("Users", "employeeid", "CONDITION_EQUALS", "b", "g2", "AND"),
				condition("Users", "employeeid", "CONDITION_EQUALS", "c", "g3", null));
		// Traced: g1's OR links it to g2, giving ((a) or (b)). g2's AND then links that whole
		// bracket to g3, and g3's null ends the chain.
		assertEquals("from Users users where ((users.employeeid = 'a') or (users.employeeid = 'b')) and (users.employeeid = 'c')",
				SearchUtil.createHQL(conditions, -1, false, false, false));
		ConditionBean count = condition("Activityfreqnwtime", "userid", "CONDITION_IS_NOT_NULL", null, "g1", null);
		count.setSelectClause("count(Activityfreqnwtime.id)");
		// With the third argument true, Activityfreqnwtime becomes Activityfreqnwtimesummary in
		// the from and where clauses, and also inside the select clause given by the caller.
		assertEquals("select count(activityfreqnwtimesummary.id) from Activityfreqnwtimesummary activityfreqnwtimesummary"
				+ " where (activityfreqnwtimesummary.userid is not null)",
				SearchUtil.createHQL(Collections.singletonList(count), -1, true, false, false));
	}

	@Test
	public void searchJoinsThroughTheJoinGroup() {
		Users user = new Users();
		user.setEmployeeid(KEY);
		DbUtil.saveTable(user);
		Users other = new Users();
		other.setEmployeeid(KEY);
		DbUtil.saveTable(other);
		List<Long> accounts = new ArrayList<>();
		// The list yields two accounts for user and one for other, so a filter that lost the user
		// condition would return three.
		for (Users owner : Arrays.asList(user, user, other)) {
			Activityaccount account = new Activityaccount();
			account.setUserid(owner.getId());
			account.setCriticality(KEY);
			DbUtil.saveTable(account);
			accounts.add(account.getId());
		}
		List<ConditionBean> conditions = new ArrayList<>();
		// The only condition names Users.id with the chosen user's id, and it has no condition
		// type, group or logical link.
		conditions.add(condition("Users", "id", null, String.valueOf(user.getId()), null, null));
		// Its result is not kept; conditions is a mutable ArrayList so the join group's conditions
		// can be added to it before searching.
		SearchUtil.getTableJoinsForJoinGroup(conditions, 1L);
		List<Object[]> rows = SearchUtil.search(conditions);
		// Two rows: the two accounts of user, never the one of other.
		assertEquals(2, rows.size());
		List<Activityaccount> found = SearchUtil.search(conditions, Activityaccount.class, 0, 10);
		// Compared as sets because the search gives no order to rely on.
		assertEquals(new HashSet<>(accounts.subList(0, 2)),
				new HashSet<>(Arrays.asList(found.get(0).getId(), found.get(1).getId())));
	}

	private static ConditionBean condition(String object, String field, String condition, String value, String group,
			String logical) {
		ConditionBean bean = new ConditionBean();
		bean.setObject(object);
		bean.setField(field);
		bean.setCondition(condition);
		bean.setValue(value);
		bean.setGroup(group);
		bean.setLogicalCondition(logical);
		return bean;
	}

	private static ConditionBean join(String object, String field, String destObject, String destField) {
		// A join bean lives in SearchUtil.JOIN_GROUP, has no condition type or value, and links
		// object.field to destObject.destField.
		ConditionBean bean = condition(object, field, null, null, SearchUtil.JOIN_GROUP, null);
		bean.setDestObject(destObject);
		bean.setDestField(destField);
		bean.setJoinCondition(true);
		return bean;
	}
}
