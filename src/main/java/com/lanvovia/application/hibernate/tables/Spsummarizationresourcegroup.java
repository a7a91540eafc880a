package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * Links a behaviour summary to a resource group it runs on.
 */
public class Spsummarizationresourcegroup implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The row is only its key, so each summary and resource group pair can exist just once.
	 */
	private SpsummarizationresourcegroupId id;

	public SpsummarizationresourcegroupId getId() {
		return id;
	}

	public void setId(SpsummarizationresourcegroupId id) {
		this.id = id;
	}
}
