/*
 * Checked exception, built with or without a detail message.
 */
package com.lorvotix.joox.exceptions;

public class JooxApiException extends Exception {

    public JooxApiException() {
    }

    public JooxApiException(String detailMessage) {
        super(detailMessage);
    }
}
