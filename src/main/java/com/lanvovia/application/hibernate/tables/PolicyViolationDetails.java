/*
 * Holds one violator row of a violation: the primitive violationId it belongs to, plus nullable
 * ids, types, a long time value, a risk score and a case id. The accessors only store and return
 * values, so any wrapper field may come back null.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * One violator found by a run of a policy (a row of a policy violation).
 */
public class PolicyViolationDetails implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * The only primitive field apart from serialVersionUID, so it reads 0 rather than null before
	 * setViolationId is called.
	 */
	private long violationId;
	private Long violatorId;
	private String violationType;
	private Long objectId;
	private String objectType;
	private Long pveId;
	/**
	 * A Long rather than a Date, so no unit or epoch is applied here; it is null when unset.
	 */
	private Long datetimelong;
	/**
	 * Double wrapper: null when unset, and any double, including NaN or a negative value, passes
	 * the setter unchanged.
	 */
	private Double riskscore;
	private Long riskthreatid;
	/**
	 * caseid is a String while the other ids are Long, so it can hold non-numeric text.
	 */
	private String caseid;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public long getViolationId() {
		return violationId;
	}

	public void setViolationId(long violationId) {
		this.violationId = violationId;
	}

	public Long getViolatorId() {
		return violatorId;
	}

	public void setViolatorId(Long violatorId) {
		this.violatorId = violatorId;
	}

	public String getViolationType() {
		return violationType;
	}

	public void setViolationType(String violationType) {
		this.violationType = violationType;
	}

	public Long getObjectId() {
		return objectId;
	}

	public void setObjectId(Long objectId) {
		this.objectId = objectId;
	}

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public Long getPveId() {
		return pveId;
	}

	public void setPveId(Long pveId) {
		this.pveId = pveId;
	}

	public Long getDatetimelong() {
		return datetimelong;
	}

	public void setDatetimelong(Long datetimelong) {
		this.datetimelong = datetimelong;
	}

	public Double getRiskscore() {
		return riskscore;
	}

	public void setRiskscore(Double riskscore) {
		this.riskscore = riskscore;
	}

	public Long getRiskthreatid() {
		return riskthreatid;
	}

	public void setRiskthreatid(Long riskthreatid) {
		this.riskthreatid = riskthreatid;
	}

	public String getCaseid() {
		return caseid;
	}

	public void setCaseid(String caseid) {
		this.caseid = caseid;
	}
}
