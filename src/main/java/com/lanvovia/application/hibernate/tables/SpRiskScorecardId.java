/*
 * Composite key of a policy-engine risk score: entity id as text, type id, entity kind, threat id
 * and resource name. The no-argument constructor leaves every part null, and the five-argument one
 * sets all parts at once. equals and hashCode both cover all five fields through Objects, so keys
 * built either way are equal whenever their values match.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;
import java.util.Objects;

/**
 * Key of SpRiskScorecard.
 */
public class SpRiskScorecardId implements Serializable {

	private static final long serialVersionUID = 1L;

	private String entityId;
	private Integer typeid;
	private String entity;
	private Long riskthreatid;
	private String resourcename;

	public SpRiskScorecardId() {
	}

	/**
	 * Arguments come in the order entityId, typeid, entity, riskthreatid, resourcename. Because
	 * entityId and entity are both Strings, swapping them still compiles but builds a different
	 * key.
	 */
	public SpRiskScorecardId(String entityId, Integer typeid, String entity, Long riskthreatid, String resourcename) {
		this.entityId = entityId;
		this.typeid = typeid;
		this.entity = entity;
		this.riskthreatid = riskthreatid;
		this.resourcename = resourcename;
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

	public String getEntity() {
		return entity;
	}

	public void setEntity(String entity) {
		this.entity = entity;
	}

	public Long getRiskthreatid() {
		return riskthreatid;
	}

	public void setRiskthreatid(Long riskthreatid) {
		this.riskthreatid = riskthreatid;
	}

	public String getResourcename() {
		return resourcename;
	}

	public void setResourcename(String resourcename) {
		this.resourcename = resourcename;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof SpRiskScorecardId)) {
			return false;
		}
		SpRiskScorecardId that = (SpRiskScorecardId) other;
		// Null parts match only null parts, so a key whose resourcename is null is not equal to
		// one whose resourcename is an empty string.
		return Objects.equals(entityId, that.entityId)
				&& Objects.equals(typeid, that.typeid)
				&& Objects.equals(entity, that.entity)
				&& Objects.equals(riskthreatid, that.riskthreatid)
				&& Objects.equals(resourcename, that.resourcename);
	}

	@Override
	public int hashCode() {
		return Objects.hash(entityId, typeid, entity, riskthreatid, resourcename);
	}
}
