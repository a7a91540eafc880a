/*
 * Runs PolicyUtil against the database and Quartz, and against HBase for the phishing tables. The
 * tests cover saving a policy with its rules and categories, lookups by resource group, and a
 * scheduled policy that records violations. They also cover violation counts and paging, rule and
 * policy deletion, the CEF message constant, and expiry of old phishing columns. Every row a test
 * creates carries KEY at the start of a name, employeeid, riskname or categoryname. cleanUp
 * removes those rows after each test, taking a policy's violation details, then its violations,
 * then the policy, before users, risk types and categories. The helpers policy, rule and users
 * build the fixtures.
 */
package com.lanvovia.application.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.hadoop.hbase.client.Get;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.TableName;
import org.apache.hadoop.hbase.util.Bytes;
import org.junit.After;
import org.junit.Test;

import com.lanvovia.application.common.ConfigXmlUtil;
import com.lanvovia.application.hibernate.tables.PolicyJobParameters;
import com.lanvovia.application.hibernate.tables.PolicyMaster;
import com.lanvovia.application.hibernate.tables.PolicyRule;
import com.lanvovia.application.hibernate.tables.PolicyViolation;
import com.lanvovia.application.hibernate.tables.PolicyViolationDetails;
import com.lanvovia.application.hibernate.tables.Policycategory;
import com.lanvovia.application.hibernate.tables.Users;
import com.lanvovia.application.hibernate.util.DbUtil;
import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.HBaseTestSupport;

/**
 * PolicyUtil against the MariaDB database lanvovia (bin/db-setup.sh), Quartz in process and, for
 * the phishing clean-up, the HBase of bin/hosts.sh.
 */
public class PolicyUtilTest {

	private static final String KEY = "PolicyUtilTest";
	/**
	 * Bound with a trailing % so names such as KEYrg, KEYother or KEYu1 are matched too.
	 */
	private static final Map<String, Object> MINE = Collections.singletonMap("key", KEY + "%");

	@After
	public void cleanUp() {
		for (Object policy : DbUtil.executeHQLQuery("from PolicyMaster where name like :key", MINE, false)) {
			Map<String, Object> id = Collections.singletonMap("id", ((PolicyMaster) policy).getId());
			// Details are found through a subquery on the policy's violations, so they go before
			// the violations and the policy they point at.
			DbUtil.executeHQLQuery("delete from PolicyViolationDetails where violationId in"
					+ " (select id from PolicyViolation where policyId = :id)", id, true);
			DbUtil.executeHQLQuery("delete from PolicyViolation where policyId = :id", id, true);
			DbUtil.delete(policy);
		}
		DbUtil.executeHQLQuery("delete from Users where employeeid like :key", MINE, true);
		DbUtil.executeHQLQuery("delete from RiskType where riskname like :key", MINE, true);
		DbUtil.executeHQLQuery("delete from Policycategory where categoryname like :key", MINE, true);
		// Removes the CEF row so the next run again starts from the default value.
		DbUtil.executeHQLQuery("delete from Configxml where xmlkey = :key",
				Collections.singletonMap("key", "CEF_MESSAGE_CONSTANT"), true);
	}

	@Test
	public void savedPolicyKeepsItsRulesHqlRiskTypeAndCategory() {
		Policycategory category = new Policycategory();
		category.setCategoryname(KEY);
		DbUtil.saveTable(category);
		PolicyMaster policy = policy(KEY, rule("Users", "employeeid", "CONDITION_EQUALS", KEY));
		// Category ids are passed as ints in a mutable list.
		PolicyUtil.savePolicy(policy, new ArrayList<>(Arrays.asList(category.getId().intValue())));

		PolicyMaster read = PolicyUtil.getPolicyForPolicyName(KEY);
		assertEquals(1, read.getRules().size());
		assertEquals("employeeid", PolicyUtil.getPolicyRules(read.getId()).get(0).getField());
		// The stored HQL is built from the one rule in group g1, in the same form
		// SearchUtil.createHQL produces.
		assertEquals("from Users users where (users.employeeid = '" + KEY + "')", read.getHql());
		// Saving also creates a risk type named after the policy plus " Risk" with source Policy;
		// cleanUp removes it by its KEY prefix.
		assertEquals(PolicyUtil.getRiskTypeId(KEY + " Risk", "Policy"), read.getRiskTypeId());
		// The signature id is assigned by savePolicy, never by the helper.
		assertNotNull(read.getSignatureid());
		assertEquals(Collections.singletonList(read.getId()), new ArrayList<>(PolicyUtil.getPolicyIdByCategory(category.getId().intValue())));
		assertEquals(read.getId(), PolicyUtil.getPoliciesByCategory(category.getId().intValue()).get(0).getId());
	}

	@Test
	public void policiesOfAResourceGroup() {
		PolicyMaster mine = policy(KEY + "rg");
		mine.setResourceGroupId(-7);
		DbUtil.saveTable(mine);
		DbUtil.saveTable(policy(KEY + "other"));
		// Only the policy in group -7 is returned, never the one without a group.
		assertEquals(Collections.singletonList(mine.getId()), PolicyUtil.getPolicyIdByRgId(-7L));
		assertEquals(mine.getId(), PolicyUtil.getPolicyMasterMapListfromRgIdByType(-7L, "Query").get(0).getId());
	}

	@Test
	public void scheduledPolicyRunsAndRecordsItsViolations() throws Exception {
		users(KEY + "u1", KEY + "u2");
		PolicyMaster policy = policy(KEY);
		policy.setDirectHql(true);
		// Direct HQL replaces rules: the query matches the two users created above.
		policy.setHql("from Users where employeeid like '" + KEY + "u%'");
		policy.setEnabled(true);
		// Empty parameters at save time; the cron expression is filled in only before scheduling.
		policy.setJobParameters(new PolicyJobParameters());
		PolicyUtil.savePolicy(policy, null);
		Calendar at = Calendar.getInstance();
		at.add(Calendar.SECOND, 2);
		// Quartz fields are second, minute, hour, day, month, ? and year, so the job fires once,
		// two seconds from now. Calendar.MONTH is zero-based, so March (2) is written as 3.
		policy.getJobParameters().setCronExpression(String.format("%d %d %d %d %d ? %d", at.get(Calendar.SECOND),
				at.get(Calendar.MINUTE), at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.DAY_OF_MONTH), at.get(Calendar.MONTH) + 1,
				at.get(Calendar.YEAR)));
		PolicyUtil.schedulePolicy(policy);

		List<PolicyViolation> violations = Collections.emptyList();
		// Polls for at most 40 × 250 ms = 10 seconds, and stops at the first recorded violation.
		for (int i = 0; i < 40 && violations.isEmpty(); i++) {
			Thread.sleep(250);
			violations = PolicyUtil.getPolicyViolationsForPolicyId(policy.getId());
		}
		assertEquals(1, violations.size());
		// One violation whose count is 2, one for each matching user.
		assertEquals(2, violations.get(0).getCount());
	}

	@Test
	public void violationsWithTheirDetailsAndCounts() {
		List<Users> users = users(KEY + "a", KEY + "b");
		PolicyMaster policy = policy(KEY);
		DbUtil.saveTable(policy);
		PolicyViolation violation = new PolicyViolation();
		violation.setPolicyId(policy.getId());
		// Job id 11 is what the per-job counts and paging below filter on.
		violation.setJobId(11);
		violation.setCount(2);
		DbUtil.saveTable(violation);
		for (Users user : users) {
			PolicyViolationDetails detail = new PolicyViolationDetails();
			detail.setViolationId(violation.getId());
			detail.setViolatorId(user.getId());
			detail.setViolationType("Users");
			DbUtil.saveTable(detail);
		}

		assertEquals(2, PolicyUtil.getViolationCount(policy.getId()));
		assertEquals(2, PolicyUtil.getViolationCount(policy.getId(), 11));
		assertEquals(2, PolicyUtil.getViolationDetailsCount(violation.getId()));
		assertEquals(2, PolicyUtil.getViolationDetailsCount(policy.getId(), 11));
		assertEquals(2, PolicyUtil.getViolations(policy.getId()).size());
		assertEquals(2, PolicyUtil.getViolationDetails(policy.getId(), 11, 0, 10).getList().size());
		// Starting at 1 of the 2 details leaves 1, so the third argument is an offset and the
		// fourth a page size.
		assertEquals(1, PolicyUtil.getViolationDetails(policy.getId(), 11, 1, 10).getList().size());
	}

	@Test
	public void policyCountCountsEveryPolicy() {
		DbUtil.saveTable(policy(KEY));
		// Compared with a raw count of policy_master, because the method counts every policy and
		// not only this test's.
		long rows = ((Number) DbUtil.executeSQL("select count(*) from policy_master").get(0)).longValue();
		assertEquals(rows, PolicyUtil.getPolicyCount());
	}

	@Test
	public void rulesDeleted() {
		PolicyMaster policy = policy(KEY, rule("Users", "id", "CONDITION_EQUALS", "1"),
				rule("Users", "id", "CONDITION_EQUALS", "2"), rule("Users", "id", "CONDITION_EQUALS", "3"));
		DbUtil.saveTable(policy);
		PolicyUtil.deleteRule(policy.getId(), policy.getRules().get(0).getId());
		assertEquals(2, PolicyUtil.getPolicyRules(policy.getId()).size());
		// After one rule is deleted by id, two remain; deleteRules returns how many it removed,
		// and 0 for a policy id with no rules.
		assertEquals(2, PolicyUtil.deleteRules(policy.getId()));
		assertEquals(0, PolicyUtil.getPolicyRules(policy.getId()).size());
		assertEquals(0, PolicyUtil.deleteRules(-1));
	}

	@Test
	public void deletedPolicyTakesItsRowsWithIt() {
		PolicyMaster policy = policy(KEY);
		// This risk type id links the policy to the riskscorecardcase row inserted below.
		policy.setRiskTypeId(990301);
		DbUtil.saveTable(policy);
		long id = policy.getId();
		// The case id case-<policyId> ties the jbpmsla row to the case, and policychain points at
		// the policy directly.
		DbUtil.executeSQLUpdate("insert into riskscorecardcase (caseid, typeid) values ('case-" + id + "', 990301)");
		DbUtil.executeSQLUpdate("insert into jbpmsla (caseid) values ('case-" + id + "')");
		DbUtil.executeSQLUpdate("insert into policychain (masterpolicyid) values (" + id + ")");

		PolicyUtil.deletePolicy(id);
		assertNull(PolicyUtil.getPolicyForPolicyId(id));
		for (String rows : new String[] { "riskscorecardcase where typeid = 990301", "jbpmsla where caseid = 'case-" + id + "'",
				"policychain where masterpolicyid = " + id }) {
			// Each of the three linked tables must have no rows left for this policy.
			assertEquals(rows, 0, ((Number) DbUtil.executeSQL("select count(*) from " + rows).get(0)).longValue());
		}
	}

	@Test
	public void cefMessageConstantFromSettingsElseTheDefault() {
		// With no CEF_MESSAGE_CONSTANT row, the built-in default is returned; once the row exists
		// its value wins.
		assertEquals("CEF:0|HP|User Behavior Analytics|1.1|", PolicyUtil.getCefMessageConstant());
		ConfigXmlUtil.updateConfigXml("CEF_MESSAGE_CONSTANT", "CEF:0|Lanvovia|Security|6.0|");
		assertEquals("CEF:0|Lanvovia|Security|6.0|", PolicyUtil.getCefMessageConstant());
	}

	@Test
	public void expiredPhishingColumnsDeleted() throws Exception {
		HBaseClient client = HBaseTestSupport.client();
		PolicyMaster policy = policy(KEY);
		policy.setEnabled(true);
		policy.setType("REALTIME");
		policy.setAnalyticstype("PHISHING");
		DbUtil.saveTable(policy);
		// The table is named phishing_ plus the policy id; the policy is enabled, REALTIME and
		// PHISHING.
		TableName name = TableName.valueOf(HBaseTestSupport.NAMESPACE + ":phishing_" + policy.getId());
		client.createTable(name.getNameAsString(), Collections.singletonList("p"), false);
		long now = System.currentTimeMillis();
		// Qualifiers are millisecond times as text: old is 25 hours back (25 × 3,600,000 ms) and
		// recent is now.
		byte[] old = Bytes.toBytes(String.valueOf(now - 25 * 3600_000L));
		byte[] recent = Bytes.toBytes(String.valueOf(now));
		try (Table table = client.getConnection().getTable(name)) {
			table.put(new Put(Bytes.toBytes("r")).addColumn(Bytes.toBytes("p"), old, Bytes.toBytes("x"))
					.addColumn(Bytes.toBytes("p"), recent, Bytes.toBytes("y")));
			PolicyUtil.deleteExpiredDataInPhisingTables(HBaseTestSupport.NAMESPACE, client);
			Result row = table.get(new Get(Bytes.toBytes("r")));
			// Only the recent column is left, so a 25-hour-old column counts as expired and a
			// current one does not.
			assertEquals(1, row.size());
			assertTrue(row.containsColumn(Bytes.toBytes("p"), recent));
		} finally {
			// HBase requires a table to be disabled before it can be deleted.
			client.getAdmin().disableTable(name);
			client.getAdmin().deleteTable(name);
		}
	}

	/**
	 * Every rule goes into group g1, the violator is Users and the type Query; the rules are
	 * copied into a mutable list.
	 */
	private static PolicyMaster policy(String name, PolicyRule... rules) {
		PolicyMaster policy = new PolicyMaster();
		policy.setName(name);
		policy.setViolator("Users");
		policy.setType("Query");
		policy.setRules(new ArrayList<>(Arrays.asList(rules)));
		for (PolicyRule rule : rules) {
			rule.setGroup("g1");
		}
		return policy;
	}

	private static PolicyRule rule(String object, String field, String condition, String value) {
		PolicyRule rule = new PolicyRule();
		rule.setObject(object);
		rule.setField(field);
		rule.setCondition(condition);
		rule.setValue(value);
		return rule;
	}

	/**
	 * Each user is saved at once, so its generated id is set when the list is returned.
	 */
	private static List<Users> users(String... employeeIds) {
		List<Users> users = new ArrayList<>();
		for (String employeeId : employeeIds) {
			Users user = new Users();
			user.setEmployeeid(employeeId);
			DbUtil.saveTable(user);
			users.add(user);
		}
		return users;
	}
}
