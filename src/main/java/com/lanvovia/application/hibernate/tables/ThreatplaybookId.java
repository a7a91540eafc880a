/*
 * Composite key pairing a threat id and a playbook id with a type string. Both ids are primitive
 * longs, so an unset key has 0 for each. equals and hashCode cover all three fields.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;
import java.util.Objects;

/**
 * Key of Threatplaybook.
 */
public class ThreatplaybookId implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primitives default to 0, so the no-argument constructor yields the key (0, 0, null), not
	 * three nulls.
	 */
	private long riskthreatid;
	private long playbookid;
	private String type;

	public ThreatplaybookId() {
	}

	public ThreatplaybookId(long riskthreatid, long playbookid, String type) {
		this.riskthreatid = riskthreatid;
		this.playbookid = playbookid;
		this.type = type;
	}

	public long getRiskthreatid() {
		return riskthreatid;
	}

	public void setRiskthreatid(long riskthreatid) {
		this.riskthreatid = riskthreatid;
	}

	public long getPlaybookid() {
		return playbookid;
	}

	public void setPlaybookid(long playbookid) {
		this.playbookid = playbookid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ThreatplaybookId)) {
			return false;
		}
		ThreatplaybookId that = (ThreatplaybookId) other;
		// Objects.equals boxes the long ids before comparing them, which gives the same result as
		// == on the values.
		return Objects.equals(riskthreatid, that.riskthreatid)
				&& Objects.equals(playbookid, that.playbookid)
				&& Objects.equals(type, that.type);
	}

	@Override
	public int hashCode() {
		return Objects.hash(riskthreatid, playbookid, type);
	}
}
