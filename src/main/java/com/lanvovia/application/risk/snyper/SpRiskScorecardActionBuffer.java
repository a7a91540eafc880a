package com.lanvovia.application.risk.snyper;

import java.util.HashMap;

import com.lanvovia.application.hibernate.tables.SpRiskScorecard;

/**
 * Policy-category scorecards that carry comments, remarks or an action, by risk type id and then
 * entity id, one map per entity kind.
 */
public class SpRiskScorecardActionBuffer {

	/**
	 * Outer key is the risk type id, inner key the entity id as a String. These are plain
	 * HashMaps, so threads sharing one buffer must synchronize on it.
	 */
	public HashMap<Integer, HashMap<String, SpRiskScorecard>> categoryUserScorecardmap = new HashMap<>();
	public HashMap<Integer, HashMap<String, SpRiskScorecard>> categoryActivityipScorecardmap = new HashMap<>();
	public HashMap<Integer, HashMap<String, SpRiskScorecard>> categoryResourcesScorecardmap = new HashMap<>();
	public HashMap<Integer, HashMap<String, SpRiskScorecard>> categoryActivityAccountScorecardmap = new HashMap<>();
	public HashMap<Integer, HashMap<String, SpRiskScorecard>> categoryAccessAccountScorecardmap = new HashMap<>();
}
