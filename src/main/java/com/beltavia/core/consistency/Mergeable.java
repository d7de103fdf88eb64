package com.beltavia.core.consistency;

/**
 * Interface for consistency elements involved in merge mechanism.
 */
public interface Mergeable {

    /**
     * Merge given element into current object.
     * 
     * @param model
     *            to be merged into current object.
     * @throws MergeException
     *             if the given object cannot be merged.
     */
    void mergeIn(final Object model) throws MergeException;

    /**
     * Get Identity for mergeable identification.
     * 
     * @return merge identity
     */
    String getMergeId();
}
