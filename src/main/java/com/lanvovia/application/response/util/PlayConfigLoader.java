package com.lanvovia.application.response.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.lanvovia.application.hibernate.tables.PolicyMaster;
import com.lanvovia.application.hibernate.tables.Threatplaybook;
import com.lanvovia.application.hibernate.util.DbUtil;

/**
 * The play configuration of the response engine: the policies that notify, and the playbooks of
 * each of them (by the threat of the policy, table threatplaybook). Loaded from the database on
 * first use; saving a policy updates it in place.
 */
public enum PlayConfigLoader {
	INSTANCE;

	private Map<Long, PolicyMaster> policyData;
	private Map<Long, Set<Long>> policyPlayData;

	/** Notifying policies by id. */
	public synchronized Map<Long, PolicyMaster> getPolicyData() {
		// Both getters share the enum's lock, and one load fills both maps.
		if (policyData == null) {
			load();
		}
		return policyData;
	}

	/** Playbook ids by policy id. */
	public synchronized Map<Long, Set<Long>> getPolicyPlayData() {
		if (policyPlayData == null) {
			load();
		}
		return policyPlayData;
	}

	/** Reads the configuration again from the database. */
	@SuppressWarnings("unchecked")
	public synchronized void load() {
		// Built in new maps and assigned only at the end, so a failing query leaves the previous
		// configuration in place.
		Map<Long, PolicyMaster> policies = new HashMap<>();
		Map<Long, Set<Long>> plays = new HashMap<>();
		List<PolicyMaster> notifying = DbUtil.executeHQLQuery("From PolicyMaster where notify = 1");
		List<Threatplaybook> playbooks = DbUtil.executeHQLQuery("From Threatplaybook");
		for (PolicyMaster policy : notifying) {
			policies.put(policy.getId(), policy);
			// Every playbook is checked against every notifying policy.
			for (Threatplaybook playbook : playbooks) {
				if (playbook.getId().getRiskthreatid() == policy.getRiskthreatid()) {
					// A policy with no playbook for its threat gets no entry, not an empty set.
					plays.computeIfAbsent(policy.getId(), id -> new HashSet<>()).add(playbook.getId().getPlaybookid());
				}
			}
		}
		// Callers receive these maps themselves, not copies, so a later load swaps in new maps
		// without changing ones already handed out.
		policyData = policies;
		policyPlayData = plays;
	}
}
