/*
 * Unchecked exception thrown when anchor or unit definitions cannot be merged consistently into a
 * master model.
 */
package com.beltavia.core.attachments2.resolver;

public class DefinitionException extends RuntimeException {
    
    public DefinitionException(String message, Throwable cause) {
        super(message, cause);
    }

    public DefinitionException(String message) {
        super(message);
    }
}
