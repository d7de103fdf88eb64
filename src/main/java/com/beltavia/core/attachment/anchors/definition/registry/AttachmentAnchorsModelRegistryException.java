/*
 * Checked exception that the anchors model registry and marshaller throw, carrying a message and,
 * where a lower-level failure occurred, its cause.
 */
package com.beltavia.core.attachment.anchors.definition.registry;

/**
 * Exception class for {@link IAttachmentAnchorsModelRegistry}.
 * 
 */
public class AttachmentAnchorsModelRegistryException extends Exception {
    private static final long serialVersionUID = 1L;

    public AttachmentAnchorsModelRegistryException(String message) {
        super(message);
    }

    public AttachmentAnchorsModelRegistryException(String message, Throwable cause) {
        super(message, cause);
    }

}
