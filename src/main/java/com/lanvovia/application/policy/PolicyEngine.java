package com.lanvovia.application.policy;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.lanvovia.application.hibernate.tables.PolicyMaster;
import com.lanvovia.application.hibernate.tables.PolicyViolationDetails;

/**
 * Turns the rows a policy's HQL returns into violation details: one detail per row, naming the
 * violator (the row's object of the policy's violator entity, else its first object) and the
 * object found. A violation scores the policy's weight (1 when it has none), 0 for a no-risk
 * policy.
 */
public class PolicyEngine {

	private static final Logger LOGGER = LogManager.getLogger();

	public List<PolicyViolationDetails> getViolationDetails(List violations, PolicyMaster policy, long jobId,
			Calendar date, boolean noRiskPolicy, long riskThreatId) {
		List<PolicyViolationDetails> details = new ArrayList<>();
		// A null weight counts as 1; a no-risk policy scores 0 whatever its weight.
		double score = noRiskPolicy ? 0 : (policy.getWeight() == null ? 1 : policy.getWeight());
		for (Object row : violations) {
			// A query selecting a single entity yields bare objects rather than arrays, so these
			// are wrapped as one-element rows.
			Object[] objects = row instanceof Object[] ? (Object[]) row : new Object[] { row };
			// Skipped because the object type and id of the detail come from the first object.
			if (objects.length == 0 || objects[0] == null) {
				continue;
			}
			Object violator = objects[0];
			for (Object object : objects) {
				// The first object whose simple class name equals the policy's violator (case
				// ignored) wins. If none matches, the first object is kept.
				if (object != null && object.getClass().getSimpleName().equalsIgnoreCase(policy.getViolator())) {
					violator = object;
					break;
				}
			}
			Long violatorId = getId(violator);
			// Rows whose violator has no public getId, or a non-numeric id, give no detail.
			if (violatorId == null) {
				LOGGER.debug("[JobId:{}] Row without an id skipped: {}", jobId, violator);
				continue;
			}
			PolicyViolationDetails detail = new PolicyViolationDetails();
			detail.setViolatorId(violatorId);
			detail.setViolationType(violator.getClass().getSimpleName());
			detail.setObjectType(objects[0].getClass().getSimpleName());
			// May be null when the first object has no numeric id.
			detail.setObjectId(getId(objects[0]));
			detail.setDatetimelong(date.getTimeInMillis());
			detail.setRiskthreatid(riskThreatId);
			detail.setRiskscore(score);
			details.add(detail);
		}
		LOGGER.debug("[JobId:{}] {} violation details for policy {}", jobId, details.size(), policy.getId());
		return details;
	}

	/** The numeric id of an entity (getId()), or null when it has none. */
	private static Long getId(Object object) {
		try {
			// getMethod finds only public methods, inherited ones included.
			Method method = object.getClass().getMethod("getId");
			Object id = method.invoke(object);
			return id instanceof Number ? ((Number) id).longValue() : null;
		} catch (ReflectiveOperationException ex) {
			return null;
		}
	}
}
