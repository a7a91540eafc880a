package com.lanvovia.application.scheduler.quartz.risk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

import com.lanvovia.application.hibernate.tables.RiskScorecard;
import com.lanvovia.application.hibernate.tables.RiskScorecardId;
import com.lanvovia.application.hibernate.util.DbUtil;
import com.lanvovia.application.scheduler.quartz.framework.QuartzScheduler;

/**
 * Generates the risk scorecards (table risk_scorecard) from the policy violations: the score of an
 * entity for a risk type is the sum of the risk scores of its violations by the policies of that
 * risk type. Its custom parameters (a Map) name what to generate: module "policyOutlier" with
 * returnType (the entity) and policyTypeId (the risk type) for one policy's scores, any other
 * module for every risk type and entity that has violations.
 */
public class RiskGeneratorJob implements Job {

	private static final Logger LOGGER = LogManager.getLogger();

	/**
	 * One sum per entity kind and entity id. For example, two violations of one user scoring 10
	 * and 15 give a scorecard of 25, dated by the later datetimelong.
	 */
	private static final String SCORES = "select pvd.violationType, pvd.violatorId, sum(pvd.riskscore), max(pvd.datetimelong)"
			+ " from PolicyViolationDetails pvd, PolicyViolation pv, PolicyMaster pm"
			+ " where pvd.violationId = pv.id and pv.policyId = pm.id and pm.riskTypeId = :typeid";

	@Override
	@SuppressWarnings("unchecked")
	public void execute(JobExecutionContext context) throws JobExecutionException {
		Map<String, Object> custom = (Map<String, Object>) context.getMergedJobDataMap().get(QuartzScheduler.PARAM_CUSTOM);
		// Without custom data the module is null, and every risk type is regenerated.
		String module = custom == null ? null : (String) custom.get("module");
		try {
			if ("policyOutlier".equals(module)) {
				// A missing policyTypeId throws a NullPointerException on unboxing, which is
				// rethrown as a JobExecutionException.
				generate(((Number) custom.get("policyTypeId")).longValue(), (String) custom.get("returnType"));
			} else {
				// Covers every risk type used by a policy, including types with no violations;
				// their old scorecards are still deleted.
				List<Number> types = DbUtil.executeHQLQuery("select distinct riskTypeId from PolicyMaster");
				for (Number type : types) {
					generate(type.longValue(), null);
				}
			}
		} catch (RuntimeException ex) {
			throw new JobExecutionException("Risk generation failed for module " + module, ex);
		}
	}

	/** Replaces the scorecards of a risk type (and entity, when not null) by the sums of the violations. */
	@SuppressWarnings("unchecked")
	static void generate(long typeId, String entity) {
		Map<String, Object> parameters = new HashMap<>();
		// Bound as an int to match the int scorecard key, then rebound as a long for the violation
		// query.
		parameters.put("typeid", (int) typeId);
		String scope = " where id.typeid = :typeid";
		if (entity != null) {
			parameters.put("entity", entity);
			scope += " and id.entity = :entity";
		}
		// The delete runs first, so a scope with no violations ends with no scorecards.
		DbUtil.executeHQLQuery("delete RiskScorecard" + scope, parameters, true);
		parameters.put("typeid", typeId);
		List<Object[]> rows = DbUtil.executeHQLQuery(
				SCORES + (entity == null ? "" : " and pvd.violationType = :entity") + " group by pvd.violationType, pvd.violatorId",
				parameters, false);
		int count = 0;
		for (Object[] row : rows) {
			RiskScorecard scorecard = new RiskScorecard();
			scorecard.setId(new RiskScorecardId());
			scorecard.getId().setEntity((String) row[0]);
			scorecard.getId().setEntityId((Long) row[1]);
			scorecard.getId().setTypeid((int) typeId);
			// A null sum counts as zero, and a null latest time falls back to now.
			scorecard.setScore(row[2] == null ? 0 : ((Number) row[2]).doubleValue());
			scorecard.setGeneratedtimelong(row[3] == null ? System.currentTimeMillis() : (Long) row[3]);
			// Only scorecards of the Users entity carry a userid.
			if ("Users".equals(row[0])) {
				scorecard.setUserid((Long) row[1]);
			}
			DbUtil.saveTable(scorecard);
			count++;
		}
		LOGGER.info("{} risk scorecards generated for risk type {}", count, typeId);
	}
}
