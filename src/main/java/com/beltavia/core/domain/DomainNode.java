package com.beltavia.core.domain;

import com.beltavia.core.datamodel.DataElement;
import com.beltavia.core.domain.constraint.DynamicConstraint;
import com.beltavia.core.domain.context.DataContext;
import com.beltavia.core.domain.expression.Entity;
import com.beltavia.core.domain.expression.parser.ParseContext;

/**
 * Basis interface for all domain nodes.
 */
public interface DomainNode extends Entity, ParseContext {

    /**
     * get access to the containing DomainModel.
     * 
     * @return the containing domain model
     */
    DomainModel getModel();

    /**
     * Return a scope element that is valid for the current domain node.
     * 
     * @param scope
     *            element to be adjusted.
     * @return scope element that is valid for the current domain node.
     * @throws IllegalArgumentException
     *             if scope element cannot be adjusted.
     */
    public DataElement adjustScopeId(final DataElement scope) throws IllegalArgumentException;

    /**
     * Merges scopes from one context into another.
     * 
     * @param oldCtx
     *            context for retrieving scopes
     * @param newCtx
     *            context for copying scopes to
     */
    public void mergeScopes(final DataContext oldCtx, final DataContext newCtx);

    /**
     * Returns the constraints of this node.
     * 
     * @return the constraints
     */
    public DynamicConstraint getConstraints();
}
