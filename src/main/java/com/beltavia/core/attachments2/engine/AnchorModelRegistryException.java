/*
 * Unchecked exception that holds a message and, through the two-argument constructor, an
 * underlying cause.
 */
package com.beltavia.core.attachments2.engine;

public class AnchorModelRegistryException extends RuntimeException {
    public AnchorModelRegistryException(String message, Throwable cause) {
        super(message, cause);
    }

    public AnchorModelRegistryException(String message) {
        super(message);
    }
}
