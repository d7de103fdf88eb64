/*
 * Names the three kinds of form element and maps descriptor type text onto them.
 */
package com.beltavia.formdef.model;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Type of a form element.
 * 
 *
 */
public enum FormElementType {
    form, mandatoryAttachment, optionalAttachment;

    private static final Logger LOGGER = LoggerFactory.getLogger(FormElementType.class);
    
    /**
     * Matching ignores case, so "FORM" gives form. Null returns null silently, while any other
     * text is logged and also yields null, which isForm and isAttachment treat as neither.
     */
    public static FormElementType fromString(String type) {
        if (type == null) {
            return null;
        } else if ("form".equalsIgnoreCase(type)) {
            return form;
        } else if ("mandatoryAttachment".equalsIgnoreCase(type)) {
            return mandatoryAttachment;
        } else if ("optionalAttachment".equalsIgnoreCase(type)) {
            return optionalAttachment;
        } else {
            LOGGER.error("Invalid value from FormElementType '{}' ignored.", type);
            return null; // Toleranz
        }
    }
}
