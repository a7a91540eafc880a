package com.lanvovia.hbaseutil.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The jobs that ran for a resource group (row key: the group id as an 8-byte long).
 */
public class ResourceGroupJobs implements Serializable {

	private static final long serialVersionUID = 1L;

	private long resourceGroupId;
	private ArrayList<Long> jobId;

	public ResourceGroupJobs() {
		this.jobId = new ArrayList<>();
	}

	/**
	 * The ids are unboxed and added as given, so a null resourceGroupId throws
	 * NullPointerException.
	 */
	public ResourceGroupJobs(Long resourceGroupId, Long jobId) {
		this();
		this.resourceGroupId = resourceGroupId;
		this.jobId.add(jobId);
	}

	/**
	 * Adds the stored job ids that this one does not hold yet.
	 */
	public void merge(ArrayList<Long> stored) {
		// Appends only ids not held yet, after this object's own, so a duplicate in stored is
		// added once. contains scans the list, so merging n ids into m costs about n times m.
		for (Long id : stored) {
			if (!jobId.contains(id)) {
				jobId.add(id);
			}
		}
	}

	public long getResourceGroupId() {
		return resourceGroupId;
	}

	public void setResourceGroupId(long resourceGroupId) {
		this.resourceGroupId = resourceGroupId;
	}

	public ArrayList<Long> getJobId() {
		return jobId;
	}

	public void setJobId(ArrayList<Long> jobId) {
		this.jobId = jobId;
	}
}
