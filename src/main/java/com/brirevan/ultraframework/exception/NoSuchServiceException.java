package com.brirevan.ultraframework.exception;

/**
 * Thrown when a system service a wrapper needs is missing on this device.
 */
public class NoSuchServiceException extends Exception {

    public NoSuchServiceException(String message) {
        super(message);
    }
}
