package com.beltavia.core.consistency;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Merge of object did not work.
 */
public class MergeException extends Exception {
    /**
     * serial version uid.
     */
    private static final long serialVersionUID = 1L;

    /**
     * logger.
     */
    private static final Logger LOG = LoggerFactory.getLogger(MergeException.class);

    /**
     * Relative path where a merge operation failed.
     */
    private String path;

    /**
     * New instance with empty path.
     * 
     * @param object
     *            of which the merge was unsupported.
     * @param message
     *            exception message
     */
    public MergeException(final Object object, final String message) {
        // The object argument is not stored; the path starts empty and is built up with
        // prependPath.
        this("", message);

    }

    /**
     * New instance with given path and message.
     * 
     * @param path
     *            current prefix for merge.
     * @param message
     *            exception message
     */
    public MergeException(final String path, final String message) {
        super(message);
        this.path = path;
    }

    /**
     * New instance with default message.
     * 
     * @param path
     *            current prefix for merge.
     */
    public MergeException(final String path) {
        // Uses the same default text that ProblemLocation.create gives a null message.
        this(path, "Merge not supported");
    }

    /**
     * Path prefix at which the merge operation failed.
     * 
     * @return path
     */
    public String getPath() {
        return this.path;
    }

    /**
     * Prepends a prefix to the exception path.
     * 
     * @param prefix
     *            added before problem path.
     */
    public void prependPath(final String prefix) {
        // Builds the path outward as the exception passes up, e.g. prefix "a" on path "b" gives
        // "a/b"; on an empty path the result is "a/".
        this.path = prefix + "/" + this.path;
    }
}
