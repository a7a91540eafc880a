/*
 * Exception type for the Kafka client, built on LanvoviaException; the constructors pass a
 * message, a cause, or both straight to the parent.
 */
package com.lanvovia.kafkaclient;

import com.lanvovia.lib.exception.LanvoviaException;

public class KafkaException extends LanvoviaException{

	public KafkaException(String exMessage) {
		super(exMessage);
	}

	public KafkaException(Exception exception) {
		super(exception);
	}

	public KafkaException(String message, Exception exception) {
		super(message, exception);
	}

	/* (non-Javadoc)
	 * @see com.lanvovia.lib.exception.LanvoviaException#createCustomMessage()
	 */
	@Override
	public void createCustomMessage() {
		// The custom error message is simply the standard exception message.
		super.setCustomErrorMessage(getMessage());
	}

	
}
