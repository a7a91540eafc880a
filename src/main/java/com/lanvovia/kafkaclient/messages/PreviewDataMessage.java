package com.lanvovia.kafkaclient.messages;

import java.io.Serializable;

/**
 * Preview data, published Java-serialized (PreviewDataProducer).
 */
public class PreviewDataMessage implements Serializable {

	/**
	 * Fixed so published bytes stay readable after compatible class changes.
	 */
	private static final long serialVersionUID = 1L;
}
