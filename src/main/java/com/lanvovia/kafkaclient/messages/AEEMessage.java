package com.lanvovia.kafkaclient.messages;

import java.io.Serializable;

/**
 * Intermediate AEE violations: a key and the compressed JSON of its violations (AEEProducer).
 */
public class AEEMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Both fields are final, and the array is kept as given, not copied.
	 */
	private final Long key;
	private final byte[] compressedJson;

	public AEEMessage(Long key, byte[] compressedJson) {
		this.key = key;
		this.compressedJson = compressedJson;
	}
}
