/*
 * Risk score row keyed by SpRiskScorecardId, which holds the entity id, type, entity, threat id
 * and resource name. Beside the key it holds the user and numeric entity ids, job id, score,
 * strike, case count and a case id. It also stores the generation time twice, as a Date and as a
 * long, plus four free-text fields for comments, remarks, action and action remarks.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;
import java.util.Date;

/**
 * Risk score of an entity for a risk type and threat, as the policy engine writes it.
 */
public class SpRiskScorecard implements Serializable {

	private static final long serialVersionUID = 1L;

	private SpRiskScorecardId id;
	private Long userid;
	/**
	 * Numeric form of the entity id, kept next to the String entityId of the key; this class does
	 * not keep the two in step.
	 */
	private Long entityidlong;
	private Long jobid;
	private Double score;
	private Integer strike;
	private Long casecount;
	/**
	 * A single case id, while casecount holds a count; Spriskscorecardcase rows key cases by case
	 * id, entity, entity id and type.
	 */
	private String caseid;
	/**
	 * The same moment can also be held in generatedtimelong. Each setter changes only its own
	 * field, so the Date and the long can disagree unless both are set.
	 */
	private Date generatedtime;
	private Long generatedtimelong;
	private String comments;
	private String remarks;
	private String action;
	private String actionremarks;

	public SpRiskScorecardId getId() {
		return id;
	}

	public void setId(SpRiskScorecardId id) {
		this.id = id;
	}

	public Long getUserid() {
		return userid;
	}

	public void setUserid(Long userid) {
		this.userid = userid;
	}

	public Long getEntityidlong() {
		return entityidlong;
	}

	public void setEntityidlong(Long entityidlong) {
		this.entityidlong = entityidlong;
	}

	public Long getJobid() {
		return jobid;
	}

	public void setJobid(Long jobid) {
		this.jobid = jobid;
	}

	public Double getScore() {
		return score;
	}

	public void setScore(Double score) {
		this.score = score;
	}

	public Integer getStrike() {
		return strike;
	}

	public void setStrike(Integer strike) {
		this.strike = strike;
	}

	public Long getCasecount() {
		return casecount;
	}

	public void setCasecount(Long casecount) {
		this.casecount = casecount;
	}

	public String getCaseid() {
		return caseid;
	}

	public void setCaseid(String caseid) {
		this.caseid = caseid;
	}

	public Date getGeneratedtime() {
		return generatedtime;
	}

	public void setGeneratedtime(Date generatedtime) {
		this.generatedtime = generatedtime;
	}

	public Long getGeneratedtimelong() {
		return generatedtimelong;
	}

	public void setGeneratedtimelong(Long generatedtimelong) {
		this.generatedtimelong = generatedtimelong;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getActionremarks() {
		return actionremarks;
	}

	public void setActionremarks(String actionremarks) {
		this.actionremarks = actionremarks;
	}
}
