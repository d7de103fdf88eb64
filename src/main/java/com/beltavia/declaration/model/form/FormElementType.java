/*
 * Element types read from descriptor XML. parse matches the two names case-insensitively, returns
 * null for null input, and logs an error and returns null for anything else.
 */
package com.beltavia.declaration.model.form;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum FormElementType {
    form, attachment;

    private static final Logger LOGGER = LoggerFactory.getLogger(FormElementType.class);

    public static FormElementType parse(String value) {
        if (value == null) {
            return null;
        } else if ("form".equalsIgnoreCase(value)) {
            return form;
        } else if ("attachment".equalsIgnoreCase(value)) {
            return attachment;
        } else {
            LOGGER.error("Invalid value from FormElementType '{}' ignored.", value);
            return null;
        }
    }
}
