/*
 * Kinds of form element. parse matches the two names case-insensitively, returns null for null
 * input, and logs an error and returns null for any other text.
 */
package com.beltavia.declaration.model.form;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum ElementArt {
    erhalten, bezahlt;

    private static final Logger LOGGER = LoggerFactory.getLogger(ElementArt.class);

    public static ElementArt parse(String value) {
        if (value == null) {
            return null;
        } else if ("erhalten".equalsIgnoreCase(value)) {
            return erhalten;
        } else if ("bezahlt".equalsIgnoreCase(value)) {
            return bezahlt;
        } else {
            LOGGER.error("Invalid value from FormElementArt '{}' ignored.", value);
            return null;
        }
    }
}
