/*
 * Runs RiskUtilImpl against the database: threat indicators whose criticality only rises, lookups
 * of risk types and scorecards, and deletion of policy violation details unless a case holds them.
 * Rows carry KEY at the start of a name, entity, threat or violation type, and policies use risk
 * type -3. cleanUp deletes the marked rows after each test, plus the Suspectchecksummary rows with
 * check id -3.
 */
package com.lanvovia.application.risk.dataAccess.uiUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

import com.lanvovia.application.hibernate.tables.PolicyMaster;
import com.lanvovia.application.hibernate.tables.PolicyViolationDetails;
import com.lanvovia.application.hibernate.tables.RiskScorecard;
import com.lanvovia.application.hibernate.tables.RiskScorecardId;
import com.lanvovia.application.hibernate.tables.RiskType;
import com.lanvovia.application.hibernate.tables.SpRiskScorecard;
import com.lanvovia.application.hibernate.tables.SpRiskScorecardId;
import com.lanvovia.application.hibernate.util.DbUtil;

/**
 * RiskUtilImpl against the MariaDB database lanvovia (bin/db-setup.sh).
 */
public class RiskUtilImplTest {

	private static final String KEY = "RiskUtilImplTest";
	private static final Map<String, Object> MINE = Collections.singletonMap("key", KEY + "%");

	@After
	public void cleanUp() {
		for (Object policy : DbUtil.executeHQLQuery("from PolicyMaster where name like :key", MINE, false)) {
			DbUtil.delete(policy);
		}
		DbUtil.executeHQLQuery("delete from Riskthreatindicator where threatname like :key", MINE, true);
		DbUtil.executeHQLQuery("delete from RiskType where riskname like :key", MINE, true);
		DbUtil.executeHQLQuery("delete from SpRiskScorecard where id.entity like :key", MINE, true);
		DbUtil.executeHQLQuery("delete from RiskScorecard where id.entity like :key", MINE, true);
		DbUtil.executeHQLQuery("delete from PolicyViolationDetails where violationType like :key", MINE, true);
		DbUtil.executeSQLUpdate("delete from Suspectchecksummary where checkid = -3");
	}

	@Test
	public void threatCriticalityOnlyRises() {
		// The first call creates the threat, and the second call with the same name returns that
		// same id.
		Long threat = RiskUtilImpl.getRiskThreatId(KEY, "Low", null);
		assertEquals(threat, RiskUtilImpl.getRiskThreatId(KEY, "Low", null));
		// Without a category given, the threat is filed under Default.
		assertEquals("Default", RiskUtilImpl.getRiskThreatById(threat).getCategory());
		RiskUtilImpl.updateRiskThreatCriticality(threat, "High");
		RiskUtilImpl.updateRiskThreatCriticality(threat, "Medium");
		// Setting High and then Medium leaves High: a lower criticality never replaces a higher
		// one.
		assertEquals("High", RiskUtilImpl.getRiskThreatIndicator(threat).getCriticality());

		for (String criticality : new String[] { "Medium", "Critical" }) {
			PolicyMaster policy = new PolicyMaster();
			policy.setName(KEY);
			policy.setRiskTypeId(-3);
			policy.setCriticality(criticality);
			DbUtil.saveTable(policy);
		}
		// Takes the highest criticality among the policies of risk type -3, which is Critical from
		// the two saved just above.
		RiskUtilImpl.updatemaxRiskThreatCriticality(-3L, threat);
		assertEquals("Critical", RiskUtilImpl.getRiskThreatIndicator(threat).getCriticality());
	}

	@Test
	public void riskTypesAndScorecardsRead() {
		RiskType type = new RiskType();
		type.setRiskname(KEY);
		type.setSource("Policy");
		DbUtil.saveTable(type);
		assertEquals(type.getId().intValue(), RiskUtilImpl.getRiskDbId(KEY));
		assertEquals(type.getId().intValue(), RiskUtilImpl.getRiskDbId(KEY, "Policy"));
		// The name exists, but not with source PolicyCategory, so the lookup yields -1.
		assertEquals(-1, RiskUtilImpl.getRiskDbId(KEY, "PolicyCategory"));

		SpRiskScorecard card = new SpRiskScorecard();
		card.setId(new SpRiskScorecardId("e1", type.getId(), KEY, 9L, "r"));
		card.setScore(5.0);
		DbUtil.saveTable(card);
		// A delta of 0 demands exactly 5.0.
		assertEquals(5.0, RiskUtilImpl.getAllRSforEntitySnypr("e1", KEY, null).get(0).getScore(), 0);
		assertEquals(1, RiskUtilImpl.getRiskScoreCardFromTypeid("e1", type.getId(), KEY, 9L).size());
		// The default high-risk window is expected to report 30 days.
		assertEquals(30, RiskUtilImpl.getDefaultHighRiskMonths().getDays());
	}

	@Test
	public void policyViolationDeletedUnlessACaseHoldsIt() throws Exception {
		PolicyMaster policy = new PolicyMaster();
		policy.setName(KEY);
		policy.setViolator("Users");
		policy.setRiskTypeId(-3);
		DbUtil.saveTable(policy);
		// held carries case CASE-1 and free carries none; both share violator 4 and time 77.
		PolicyViolationDetails held = detail("CASE-1");
		PolicyViolationDetails free = detail(null);
		RiskScorecard card = new RiskScorecard();
		RiskScorecardId id = new RiskScorecardId();
		id.setEntity(KEY);
		id.setEntityId(4L);
		id.setTypeid(-3);
		card.setId(id);
		DbUtil.saveTable(card);
		// Summary row under check id -3, the policy's risk type, at the details' time 77.
		DbUtil.executeSQLUpdate("insert into Suspectchecksummary (checkid, datetimelong, count) values (-3, 77, 2)");

		// A detail held by a case is kept, and the message names the case.
		assertTrue(RiskUtilImpl.deletePolicyViolations(policy.getId(), held.getId()).startsWith("Case ID CASE-1"));
		// Deleting the free detail also removes the -3 summary row at time 77 and the scorecard
		// for entity KEY, id 4 and type -3, as the checks below show.
		assertEquals("Delete Successful", RiskUtilImpl.deletePolicyViolations(policy.getId(), free.getId()));
		assertNull(DbUtil.find(PolicyViolationDetails.class, free.getId()));
		assertNotNull(DbUtil.find(PolicyViolationDetails.class, held.getId()));
		assertTrue(DbUtil.executeSQL("select count from Suspectchecksummary where checkid = -3").isEmpty());
		assertNull(DbUtil.find(RiskScorecard.class, id));
	}

	private static PolicyViolationDetails detail(String caseId) {
		PolicyViolationDetails detail = new PolicyViolationDetails();
		detail.setViolatorId(4L);
		// The type starts with KEY either way, so cleanUp's like pattern matches both details.
		detail.setViolationType(KEY + (caseId == null ? "" : "held"));
		detail.setDatetimelong(77L);
		detail.setCaseid(caseId);
		DbUtil.saveTable(detail);
		return detail;
	}
}
