/*
 * Holds one row of the offsetranges table: the job, topic and partition a range belongs to, and
 * its from and until offsets. Each value is kept exactly as the setters receive it, with no
 * checks, so null strings and a from offset above the until offset are stored unchanged.
 */
package com.lanvovia.hbaseutil.beans;

import java.io.Serializable;

/**
 * The Kafka offset range a streaming job processed for one topic partition (offsetranges table).
 */
public class OffsetRanges implements Serializable {

	/**
	 * Fixed at 1L, so instances written with Java serialization still read back after compatible
	 * changes to the fields.
	 */
	private static final long serialVersionUID = 1L;

	private String pk;
	private String job;
	private String topic;
	private int partition;
	/**
	 * Both offsets default to 0, and nothing here orders them or ties them to a partition.
	 */
	private long fromOffset;
	private long untilOffset;

	public String getPk() {
		return pk;
	}

	public void setPk(String pk) {
		this.pk = pk;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public int getPartition() {
		return partition;
	}

	public void setPartition(int partition) {
		this.partition = partition;
	}

	public long getFromOffset() {
		return fromOffset;
	}

	public void setFromOffset(long fromOffset) {
		this.fromOffset = fromOffset;
	}

	public long getUntilOffset() {
		return untilOffset;
	}

	public void setUntilOffset(long untilOffset) {
		this.untilOffset = untilOffset;
	}
}
