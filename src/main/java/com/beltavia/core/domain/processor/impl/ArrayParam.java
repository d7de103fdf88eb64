/*
 * Exposes an array-valued attribute entity as a processor parameter, inheriting nested-parameter
 * lookup and element-scope queries from CompositeParam and adding insert, move and remove of
 * element scopes. Each mutator first maps the caller's scope through resolveScope and then
 * delegates to the ArrayFacet held in the inherited entity field. When the resolved scope is null
 * the call does nothing and returns false, null or nothing. With lock set, the parameter's key is
 * placed as a flag on the caller's scope for the length of the mutation and removed in a finally
 * block; ParamBase.update checks this flag before running the processor.
 */
package com.beltavia.core.domain.processor.impl;

import com.beltavia.core.domain.ArrayFacet;
import com.beltavia.core.domain.AttributeEntity;
import com.beltavia.core.domain.UpdateSource;
import com.beltavia.core.domain.constraints.ArrayConstraints;
import com.beltavia.core.domain.constraints.Constraints;
import com.beltavia.core.domain.expression.EntityReferenceFacet;
import com.beltavia.core.domain.processor.ArrayParameter;
import com.beltavia.core.domain.processor.ParameterDefinition;
import com.beltavia.core.domain.scope.DomainScope;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArrayParam extends CompositeParam implements ArrayParameter {
    private static final Logger logger4 = LoggerFactory.getLogger(ArrayParam.class);

    public ArrayParam(AbstractProcessor processor, ParameterDefinition definition, EntityReferenceFacet reference, String name) {
        super(processor, definition, reference, name);
    }

    /**
     * Any entity that is not an ArrayFacet fails this cast with ClassCastException, so this class
     * only works over array entities.
     */
    @Override
    protected ArrayFacet resolveEntity(EntityReferenceFacet reference) {
        return (ArrayFacet) reference.getEntity();
    }

    /**
     * Casts the inherited entity field to the array view that all the mutators and the fixed-entry
     * and empty-element queries use.
     */
    protected ArrayFacet getArrayEntity() {
        return (ArrayFacet) entity;
    }

    @Override
    public boolean isArrayParam() {
        return true;
    }

    @Override
    public ArrayParameter asArrayParam() {
        return this;
    }

    /**
     * Counts through getElementScopes, so a scope that resolves to null yields the empty list and
     * a count of 0.
     */
    public int countElements(DomainScope scope) {
        return getElementScopes(scope).size();
    }

    /**
     * Returns null both when the entity has no constraints and when its constraints are of another
     * kind, because instanceof is false for null.
     */
    public Integer getMinimumSize() {
        Constraints constraints = entity.getConstraints();
        if (constraints instanceof ArrayConstraints) {
            return ((ArrayConstraints) constraints).getMinimumSize();
        }
        return null;
    }

    /**
     * Returns false without touching the array when resolveScope yields null; otherwise returns
     * whatever the facet's insertElementScope reports.
     */
    public boolean insertElement(DomainScope scope, int index, com.beltavia.core.datamodel.ScopeId elementScope, UpdateSource source, boolean lock) {
        // While locked, the scope carries this parameter's key as a flag.
        if (lock) {
            // The flag is set before the delegate runs, so any ParamBase.update call that receives
            // this scope during the mutation finds this key and runs the processor.
            scope.setFlag(getKey());
        }
        try {
            DomainScope domainScope = resolveScope(scope);
            if (domainScope != null) {
                return getArrayEntity().insertElementScope(domainScope, index, elementScope, source);
            }
            return false;
        } finally {
            if (lock) {
                scope.clearFlag(getKey());
            }
        }
    }

    /**
     * Convenience form that always locks.
     */
    public boolean insertElement(DomainScope scope, int index, com.beltavia.core.datamodel.ScopeId elementScope, UpdateSource source) {
        return insertElement(scope, index, elementScope, source, true);
    }

    /**
     * Returns the new element's ScopeId as created by the facet, or null when resolveScope yields
     * null.
     */
    public com.beltavia.core.datamodel.ScopeId insertNewElement(DomainScope scope, int index, UpdateSource source, boolean lock) {
        if (lock) {
            scope.setFlag(getKey());
        }
        try {
            DomainScope domainScope = resolveScope(scope);
            if (domainScope != null) {
                return getArrayEntity().insertNewElementScope(domainScope, index, source);
            }
            return null;
        } finally {
            if (lock) {
                scope.clearFlag(getKey());
            }
        }
    }

    public com.beltavia.core.datamodel.ScopeId insertNewElement(DomainScope scope, int index, UpdateSource source) {
        return insertNewElement(scope, index, source, true);
    }

    /**
     * Returns false when the scope does not resolve; otherwise returns the facet's result for
     * moving elementScope to newIndex.
     */
    public boolean moveElement(DomainScope scope, com.beltavia.core.datamodel.ScopeId elementScope, int newIndex, UpdateSource source, boolean lock) {
        if (lock) {
            scope.setFlag(getKey());
        }
        try {
            DomainScope domainScope = resolveScope(scope);
            if (domainScope != null) {
                return getArrayEntity().moveElementScope(domainScope, elementScope, newIndex, source);
            }
            return false;
        } finally {
            if (lock) {
                scope.clearFlag(getKey());
            }
        }
    }

    public boolean moveElement(DomainScope scope, com.beltavia.core.datamodel.ScopeId elementScope, int newIndex, UpdateSource source) {
        return moveElement(scope, elementScope, newIndex, source, true);
    }

    /**
     * Removes by position. Unlike the insert and move variants it reports nothing, so a scope that
     * does not resolve is ignored without any signal to the caller.
     */
    public void removeElement(DomainScope scope, int index, UpdateSource source, boolean lock) {
        if (lock) {
            scope.setFlag(getKey());
        }
        try {
            DomainScope domainScope = resolveScope(scope);
            if (domainScope != null) {
                getArrayEntity().removeElementScope(domainScope, index, source);
            }
        } finally {
            if (lock) {
                scope.clearFlag(getKey());
            }
        }
    }

    public void removeElement(DomainScope scope, int index, UpdateSource source) {
        removeElement(scope, index, source, true);
    }

    /**
     * Removes by element identity rather than by position, with the same lock and resolve steps.
     */
    public void removeElement(DomainScope scope, com.beltavia.core.datamodel.ScopeId elementScope, UpdateSource source, boolean lock) {
        if (lock) {
            scope.setFlag(getKey());
        }
        try {
            DomainScope domainScope = resolveScope(scope);
            if (domainScope != null) {
                getArrayEntity().removeElementScope(domainScope, elementScope, source);
            }
        } finally {
            if (lock) {
                scope.clearFlag(getKey());
            }
        }
    }

    public void removeElement(DomainScope scope, com.beltavia.core.datamodel.ScopeId elementScope, UpdateSource source) {
        removeElement(scope, elementScope, source, true);
    }

    public ArrayFacet getArrayEntityView() {
        return getArrayEntity();
    }

    public boolean isElementEmpty(DomainScope scope, DomainScope elementScope) {
        return getArrayEntity().isElementEmpty(scope, elementScope);
    }

    public boolean isEntryFixed(DomainScope scope) {
        return getArrayEntity().isEntryFixed(scope);
    }

    /**
     * Passes the caller's scope on without resolveScope, as isElementEmpty and isEntryFixed also
     * do, unlike the mutators.
     */
    public void setEntryFixed(DomainScope scope, boolean isFixed) {
        getArrayEntity().updateEntryFixed(scope, isFixed);
    }

    /**
     * Overrides CompositeParam.getEntity and returns the same entity object through the
     * array-typed view.
     */
    @Override
    public AttributeEntity getEntity() {
        return getArrayEntityView();
    }
}
