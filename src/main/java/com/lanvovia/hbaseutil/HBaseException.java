/*
 * Wraps failures of the HBase layer in the project's LanvoviaException type, built from a message,
 * a cause or both, and uses the exception's message as its custom error message.
 */
package com.lanvovia.hbaseutil;

import com.lanvovia.lib.exception.LanvoviaException;

public class HBaseException extends LanvoviaException{
    public HBaseException(String exMessage) {
        super(exMessage);
    }

    public HBaseException(Exception exception) {
        super(exception);
    }

    public HBaseException(String message, Exception exception) {
        super(message, exception);
    }

    @Override
    public void createCustomMessage() {
        String customErrorMessage = this.getMessage();
        super.setCustomErrorMessage(customErrorMessage);
    }
}
