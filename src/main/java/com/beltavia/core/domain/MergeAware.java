/*
 * Gives an object a get and set pair for its attached DomainMergeable.
 */
package com.beltavia.core.domain;

public interface MergeAware {
    
    DomainMergeable getMerger();
    
    void setMerger(final DomainMergeable merger);
}
