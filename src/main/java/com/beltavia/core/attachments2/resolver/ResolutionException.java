/*
 * Unchecked exception for failures while resolving anchors and units, such as unparseable
 * expressions or an unknown processing id.
 */
package com.beltavia.core.attachments2.resolver;

public class ResolutionException extends RuntimeException {
    
    public ResolutionException(String message, Throwable cause) {
        super(message, cause);
    }

    public ResolutionException(String message) {
        super(message);
    }
}
