package com.beltavia.core.domain;

/**
 * Interface for merging domain elements.
 */
public interface DomainMergeable {
    
    /**
     * Merges the given object into the current one.
     * 
     * @param target
     *            merge target
     * @param mergeable
     *            to be added
     */
    void mergeIn(final MergeTarget target, final Object mergeable);
    
    /**
     * Get Identity for mergeable identification.
     * 
     * @return merge identity
     */
    String getMergeId();
}
