package com.beltavia.core.attachment.anchors.definition;

/**
 * A component of a configuration that can be merged with another instance of the same component, to facilitate
 * inheritance of components and overriding configuration definition.
 *
 * <p>For a component to be inherited, it needs to merged with a component from another configuration that has an equal
 * {@link #getMergeId() merge ID}.</p>
 *
 * <p>Merges may be not supported by some implementations.</p>
 */
public interface Mergeable {
    /**
     * Merges this mergeable with another mergeable, as defined by the implementation.
     *
     * @param other another mergeable
     * @throws MergeException if the components could not be merged
     */
    void mergeIn(Object other) throws MergeException;

    /**
     * An ID that should uniquely identify this mergeable. It is used by the merge caller to identify whether two
     * instances can be merged.
     *
     * @return an ID that should uniquely identify this component
     */
    String getMergeId();
}
