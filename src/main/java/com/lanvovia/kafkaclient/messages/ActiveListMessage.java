package com.lanvovia.kafkaclient.messages;

import java.io.Serializable;

/**
 * An active-list entry, published Java-serialized in a list (ActiveListProducer).
 */
public class ActiveListMessage implements Serializable {

	/**
	 * Fixed so bytes already published stay readable after compatible class changes.
	 */
	private static final long serialVersionUID = 1L;
}
