/*
 * Unchecked exception for invalid data model creation parameters.
 */
package com.beltavia.module.domain.api;

public class InvalidCreateDataModelParamsException extends TaxModuleException {

    public InvalidCreateDataModelParamsException(String message, Object... args) {
        super(message, args);
    }

    /**
     * Resolves to the parent's (message, cause, args) constructor, so the cause is kept and params
     * is an empty array. A null cause throws NullPointerException on getMessage.
     */
    public InvalidCreateDataModelParamsException(Throwable cause) {
        super(cause.getMessage(), cause);
    }

}
