package com.beltavia.core.domain;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Exception thrown when a data model mismatch is detected.
 */
public class DataModelMismatchException extends Exception {

    /**
     * class serial uid.
     */
    private static final long serialVersionUID = 1L;

    /**
     * logger.
     */
    private static final Logger LOG = LoggerFactory.getLogger(DataModelMismatchException.class);

    /**
     * Data Mismatch exception.
     *
     * @param message
     *            description to the data mismatch issue.
     */
    public DataModelMismatchException(final String message) {
        // Checked and declared by verifyDataModel next to InvalidDataModelException; it carries
        // only a message, no node or value.
        super(message);
    }
}
