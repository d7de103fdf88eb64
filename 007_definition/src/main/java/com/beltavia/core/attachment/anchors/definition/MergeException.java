package com.beltavia.core.attachment.anchors.definition;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Signals an exception when two {@link Mergeable}s could not be merged.
 */
public class MergeException extends Exception {
    private static final long serialVersionUID = 1L;
    private static final Logger log = LoggerFactory.getLogger(MergeException.class);
    private String mergePath;

    public MergeException(Object source, String message) {
        this("", message);
    }

    /**
     * Creates a merge exception.
     * 
     * @param mergePath the merge path relative to the current context
     * @param message the exception message
     */
    public MergeException(String mergePath, String message) {
        super(message);
        this.mergePath = mergePath;
    }

    /**
     * The type name becomes the merge path.
     */
    public MergeException(String typeName) {
        this(typeName, "Merge not supported");
    }

    public String getMergePath() {
        return mergePath;
    }

    /**
     * Builds the path outward as the exception passes up: "b" with prefix "a" becomes "a/b", an
     * empty path becomes "a/".
     */
    public void prependPath(String path) {
        this.mergePath = path + "/" + mergePath;
    }
}
