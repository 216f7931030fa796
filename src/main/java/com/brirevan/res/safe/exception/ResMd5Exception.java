/*
 * Checked exception built either from a cause or from a message.
 */
package com.brirevan.res.safe.exception;

public class ResMd5Exception extends Exception {
    public ResMd5Exception(Throwable throwable) {
        super(throwable);
    }

    public ResMd5Exception(String message) {
        super(message);
    }
}
