/*
 * Checked exception that only wraps another throwable as its cause.
 */
package com.brirevan.res.safe.exception;

public class MeldeNiaException extends Exception {
    public MeldeNiaException(Throwable throwable) {
        super(throwable);
    }
}
