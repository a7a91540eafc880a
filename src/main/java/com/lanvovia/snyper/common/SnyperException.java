/*
 * Project exception built on LanvoviaException that carries a message, a cause or both; its custom
 * error message is just its ordinary message, copied in createCustomMessage.
 */
package com.lanvovia.snyper.common;

import com.lanvovia.lib.exception.LanvoviaException;

public class SnyperException extends LanvoviaException {

    public SnyperException(String exMessage) {
        super(exMessage);
    }

    public SnyperException(Exception exception) {
        super(exception);
    }

    public SnyperException(String message, Exception exception) {
        super(message, exception);
    }

    @Override
    public void createCustomMessage() {
        String customErrorMessage = this.getMessage();
        this.setCustomErrorMessage(customErrorMessage);
    }
}
