/*
 * An unchecked exception that signals input rows which do not follow the expected structure.
 */
package com.beltavia.core.datamodel.impl;

public class FormatException extends RuntimeException {

    public FormatException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public FormatException(final String message) {
        super(message);
    }

    public FormatException(final Throwable cause) {
        super(cause);
    }
}
