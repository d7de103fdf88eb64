package com.beltavia.core.domain;

import com.beltavia.core.datamodel.DataElement;
import com.beltavia.core.domain.expression.ArrayEntity;
import com.beltavia.core.domain.expression.EntityNotInitializedException;

import java.util.Collection;

/**
 * Scope aware container of domain nodes.
 */
public interface ScopedContainer extends ArrayEntity, DomainNode {

    /**
     * Return the children of this container.
     *
     * @return children
     * @throws EntityNotInitializedException
     */
    public Collection<? extends DomainNode> getChildren() throws EntityNotInitializedException;

    /**
     * Return the entity for the given path.
     *
     * @param path
     *            to the sub entity
     * @return found entity.
     */
    DomainNode findEntity(final String path);

    /**
     * Adjusts an element scope for this entity.
     *
     * @param scopes
     *            element to be adjusted.
     * @return adjusted element scope.
     */
    DataElement adjustElementScopeId(final DataElement scopes) throws IllegalArgumentException;
}
