/*
 * Risk score row keyed by a RiskScorecardId, which holds the entity kind, entity id and type id.
 * Beside the key it carries the user id, the score and the generation time stored as a long.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * Risk score of an entity for a risk type.
 */
public class RiskScorecard implements Serializable {

	private static final long serialVersionUID = 1L;

	private RiskScorecardId id;
	private Long userid;
	private Double score;
	/**
	 * Stored as a Long rather than a Date; this class sets no unit or time zone for it.
	 */
	private Long generatedtimelong;

	public RiskScorecardId getId() {
		return id;
	}

	public void setId(RiskScorecardId id) {
		this.id = id;
	}

	public Long getUserid() {
		return userid;
	}

	public void setUserid(Long userid) {
		this.userid = userid;
	}

	public Double getScore() {
		return score;
	}

	public void setScore(Double score) {
		this.score = score;
	}

	public Long getGeneratedtimelong() {
		return generatedtimelong;
	}

	public void setGeneratedtimelong(Long generatedtimelong) {
		this.generatedtimelong = generatedtimelong;
	}
}
