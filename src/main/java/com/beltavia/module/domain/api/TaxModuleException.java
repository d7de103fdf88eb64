/*
 * Unchecked exception that carries an array of message parameters with its message and optional
 * cause.
 */
package com.beltavia.module.domain.api;

public class TaxModuleException extends RuntimeException {

    /**
     * The same array the caller passed; empty when no arguments are given.
     */
    private final Object[] params;

    public Object[] getParams() {
        return params;
    }

    public TaxModuleException(String message, Throwable cause, Object... args) {
        super(message, cause);
        params = args;
    }

    public TaxModuleException(String message, Object... args) {
        super(message);
        params = args;
    }
}
