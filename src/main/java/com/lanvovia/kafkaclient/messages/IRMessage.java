package com.lanvovia.kafkaclient.messages;

import java.io.Serializable;

/**
 * Incident-response data, published Java-serialized (IRProducer).
 */
public class IRMessage implements Serializable {

	/**
	 * Fixed so published bytes stay readable after compatible class changes.
	 */
	private static final long serialVersionUID = 1L;
}
