/*
 * Composite key of a risk score row: an entity kind as text, the entity's numeric id and a type
 * id. equals and hashCode both use all three fields, null-safe through Objects, so two keys naming
 * the same entity and type are interchangeable as map keys.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;
import java.util.Objects;

/**
 * Key of RiskScorecard.
 */
public class RiskScorecardId implements Serializable {

	private static final long serialVersionUID = 1L;

	private String entity;
	/**
	 * A Long here, whereas SpRiskScorecardId keeps its entityId as a String, so ids from the two
	 * key classes must be converted before they can be compared.
	 */
	private Long entityId;
	private Integer typeid;

	public String getEntity() {
		return entity;
	}

	public void setEntity(String entity) {
		this.entity = entity;
	}

	public Long getEntityId() {
		return entityId;
	}

	public void setEntityId(Long entityId) {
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
		if (!(other instanceof RiskScorecardId)) {
			return false;
		}
		RiskScorecardId that = (RiskScorecardId) other;
		return Objects.equals(entity, that.entity)
				&& Objects.equals(entityId, that.entityId)
				&& Objects.equals(typeid, that.typeid);
	}

	@Override
	public int hashCode() {
		return Objects.hash(entity, entityId, typeid);
	}
}
