/*
 * Composite key of a scorecard case: case id, entity kind, entity id and type id. equals returns
 * true for the same instance, or for another key whose four values are all equal with nulls
 * matching nulls. hashCode hashes the same four values.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;
import java.util.Objects;

/**
 * Key of Spriskscorecardcase.
 */
public class SpriskscorecardcaseId implements Serializable {

	private static final long serialVersionUID = 1L;

	private String caseid;
	private String entity;
	/**
	 * A String, matching SpRiskScorecardId.entityId rather than the Long used by RiskScorecardId.
	 */
	private String entityId;
	private Integer typeid;

	public String getCaseid() {
		return caseid;
	}

	public void setCaseid(String caseid) {
		this.caseid = caseid;
	}

	public String getEntity() {
		return entity;
	}

	public void setEntity(String entity) {
		this.entity = entity;
	}

	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	public Integer getTypeid() {
		return typeid;
	}

	public void setTypeid(Integer typeid) {
		this.typeid = typeid;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof SpriskscorecardcaseId)) {
			return false;
		}
		SpriskscorecardcaseId that = (SpriskscorecardcaseId) other;
		// All four parts count, so the same case id under another entity or type makes a different
		// key.
		return Objects.equals(caseid, that.caseid)
				&& Objects.equals(entity, that.entity)
				&& Objects.equals(entityId, that.entityId)
				&& Objects.equals(typeid, that.typeid);
	}

	@Override
	public int hashCode() {
		return Objects.hash(caseid, entity, entityId, typeid);
	}
}
