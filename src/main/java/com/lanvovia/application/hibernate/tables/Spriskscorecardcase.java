package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * A case opened on a risk scorecard entry.
 */
public class Spriskscorecardcase implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The key is the whole row. A case has no fields beyond it.
	 */
	private SpriskscorecardcaseId id;

	public SpriskscorecardcaseId getId() {
		return id;
	}

	public void setId(SpriskscorecardcaseId id) {
		this.id = id;
	}
}
