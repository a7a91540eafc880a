/*
 * Composite key linking a summary id to a resource group id.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;
import java.util.Objects;

/**
 * The key of Spsummarizationresourcegroup: summary id and resource group id.
 */
public class SpsummarizationresourcegroupId implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long summaryid;
	private Long resourcegroupid;

	public Long getSummaryid() {
		return summaryid;
	}

	public void setSummaryid(Long summaryid) {
		this.summaryid = summaryid;
	}

	public Long getResourcegroupid() {
		return resourcegroupid;
	}

	public void setResourcegroupid(Long resourcegroupid) {
		this.resourcegroupid = resourcegroupid;
	}

	@Override
	public boolean equals(Object other) {
		// Folds the null and type checks into one expression. instanceof is false for null and for
		// other types, so those give false before any cast, and the two ids are then compared
		// null-safely.
		return other instanceof SpsummarizationresourcegroupId
				&& Objects.equals(summaryid, ((SpsummarizationresourcegroupId) other).summaryid)
				&& Objects.equals(resourcegroupid, ((SpsummarizationresourcegroupId) other).resourcegroupid);
	}

	@Override
	public int hashCode() {
		// Hashes the two ids in order, so (1, 2) and (2, 1) usually hash differently, and equals
		// never treats them as the same key.
		return Objects.hash(summaryid, resourcegroupid);
	}
}
