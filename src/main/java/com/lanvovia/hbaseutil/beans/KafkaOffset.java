package com.lanvovia.hbaseutil.beans;

import java.io.Serializable;
import java.util.Map;

/**
 * The next offset to read per partition, kept under a key (kafkaoffset table).
 */
public class KafkaOffset implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pk;
	/**
	 * Maps partition number to next offset. Serializing fails with NotSerializableException if the
	 * map's class is not Serializable.
	 */
	private Map<Integer, Long> fromOffsets;

	public KafkaOffset(String pk, Map<Integer, Long> fromOffsets) {
		this.pk = pk;
		this.fromOffsets = fromOffsets;
	}

	public String getPk() {
		return pk;
	}

	public Map<Integer, Long> getFromOffsets() {
		return fromOffsets;
	}
}
