package com.beltavia.core.domain;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Exception thrown when a data model is invalid.
 */
public class InvalidDataModelException extends Exception {

    /**
     * class serial uid.
     */
    private static final long serialVersionUID = 1L;

    /**
     * logger.
     */
    private static final Logger LOG = LoggerFactory.getLogger(InvalidDataModelException.class);

    /**
     * Creates the exception.
     *
     * @param message
     *            description of the issue.
     */
    public InvalidDataModelException(final String message) {
        // Checked, so callers of verifyDataModel must handle it; the message is the only detail
        // carried.
        super(message);
    }
}
