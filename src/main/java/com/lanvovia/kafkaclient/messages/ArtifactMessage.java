package com.lanvovia.kafkaclient.messages;

import java.io.Serializable;

/**
 * An artifact file's message, published keyed by the file name (ArtifactProducer).
 */
public class ArtifactMessage implements Serializable {

	/**
	 * Fixed so bytes already published stay readable after compatible class changes.
	 */
	private static final long serialVersionUID = 1L;
}
