/*
 * Checks how RbacFilter restricts HQL to a user: the existing where clause is bracketed so its or
 * stays whole, order by stays last, and the true-constructed filter restricts risk scores by
 * userid.
 */
package com.lanvovia.application.hibernate.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RbacFilterTest {

	@Test
	public void restrictionKeepsTheOrConditionsTogetherAndTheOrdering() {
		assertEquals("from Users u where (u.id in (5)) and (u.a = 1 or u.b = 2) order by u.id",
				new RbacFilter().getRbacEnabledHQLQuery("from Users u where u.a = 1 or u.b = 2 order by u.id", 5L));
	}

	@Test
	public void riskScoresAreRestrictedByUser() {
		assertEquals("select s from SpRiskScorecard s where s.userid in (5)",
				new RbacFilter(true).getRbacEnabledHQLQuery("select s from SpRiskScorecard s", 5L).trim());
	}
}
