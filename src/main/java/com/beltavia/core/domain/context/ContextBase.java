/*
 * Queries shared by ListContext and ValueContext: the dirty, valid, present and available flags,
 * the list and value views, the dependency node, and the owning DomainContext.
 */
package com.beltavia.core.domain.context;

import com.beltavia.core.domain.DomainNode;

public interface ContextBase {

    boolean isDirty();

    boolean isValid();

    boolean isPresent();

    boolean isAvailable();

    ListContext getListView();

    ValueContext getValueView();

    DomainNode getDependency();

    DomainContext getAccessor();

}
