package com.beltavia.core.domain;

/**
 * Interface for reference counted objects.
 */
public interface ReferenceCounted {

    /**
     * Releases a reference.
     */
    void release();
    
    /**
     * Returns reference count.
     * 
     * @return reference count.
     */
    int getReferenceCount();
}
