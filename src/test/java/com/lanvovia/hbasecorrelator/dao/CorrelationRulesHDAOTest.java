/*
 * Checks that CorrelationRulesHDAO stores a serialized user list in the row of each rule, under
 * one column per rule string. The test writes three columns with insert and bulkInsert, then reads
 * them back one column at a time, by a column list, by a column regex, as a whole row, and by
 * paging the table, then deletes one. The rule name carries RUN so rows left by other runs don't
 * mix in.
 */
package com.lanvovia.hbasecorrelator.dao;

import static com.lanvovia.hbaseutil.HBaseTestSupport.RUN;
import static com.lanvovia.hbaseutil.HBaseTestSupport.client;
import static com.lanvovia.hbaseutil.HBaseTestSupport.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanvovia.application.hibernate.tables.Users;
import com.lanvovia.hbasecorrelator.CorrelationRulesUserRecordBean;
import com.lanvovia.hbasecorrelator.UsersSerializer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/**
 * The users of correlation rules, by rule (row) and rule string (column).
 */
public class CorrelationRulesHDAOTest {

	private static final UsersSerializer SERIALIZER = new UsersSerializer();

	@Test
	public void storesRuleUsersAndReadsThemBack() throws Exception {
		CorrelationRulesHDAO dao = table(new CorrelationRulesHDAO(client()));
		String rule = "rule-" + RUN;
		dao.insert(new CorrelationRulesUserRecordBean(rule, "dept=IT", users(2)));
		dao.bulkInsert(Arrays.asList(new CorrelationRulesUserRecordBean(rule, "dept=HR", users(3)),
				new CorrelationRulesUserRecordBean(rule, "title=CEO", users(1))));

		// A cell holds the serialized user list, so its size after deserializing shows the right
		// cell came back.
		assertEquals(2, ((List<?>) SERIALIZER.deserialize(dao.read(rule, "dept=IT").getUsers())).size());
		// The missing column "dept=none" is skipped instead of giving an empty bean, leaving two.
		assertEquals(2, dao.read(rule, Arrays.asList("dept=IT", "dept=HR", "dept=none")).size());
		// The regex "^dept=" matches the two dept columns but not "title=CEO".
		assertEquals(2, dao.readContains(rule, "^dept=").size());
		// each matched column keeps its own users
		Set<Integer> userCounts = new HashSet<>();
		for (CorrelationRulesUserRecordBean bean : dao.readContains(rule, "^dept=")) {
			userCounts.add(((List<?>) SERIALIZER.deserialize(bean.getUsers())).size());
		}
		assertEquals(new HashSet<>(Arrays.asList(2, 3)), userCounts);
		assertEquals(3, ((List<?>) dao.read(rule)).size());
		// getData pages over the whole table: the rule is the row, the rule string the column.
		List<String> ruleStrings = new ArrayList<>();
		// The range 0 to Long.MAX_VALUE pages over every row, so beans of other rules are skipped
		// by comparing the rule.
		for (Object record : dao.getData(0, Long.MAX_VALUE)) {
			CorrelationRulesUserRecordBean bean = (CorrelationRulesUserRecordBean) record;
			if (rule.equals(bean.getRule())) {
				ruleStrings.add(bean.getRuleString());
			}
		}
		// HBase keeps a row's columns in byte order, so the rule strings come back sorted.
		assertEquals(Arrays.asList("dept=HR", "dept=IT", "title=CEO"), ruleStrings);

		dao.delete(rule, "dept=IT");
		assertNull(dao.read(rule, "dept=IT"));
	}

	/**
	 * Builds count users with employee ids e0, e1 and so on, and serializes them as a list.
	 */
	private static byte[] users(int count) {
		List<Users> users = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			Users user = new Users();
			user.setEmployeeid("e" + i);
			users.add(user);
		}
		return SERIALIZER.serialize(users);
	}
}
