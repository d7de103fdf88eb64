/*
 * Gives callers access by position to the elements of one array entity inside one scope. Each
 * element operation first turns a position into an element scope id, using the wrapped
 * ArrayDomainEntity and the handle's cached scope. It then either asks the entity directly or, for
 * nested access, has the DomainContext build a DomainLocation and return a new handle. Positions
 * that map to no element scope are logged and answered with a fixed default instead of an
 * exception. Structural changes (insert, move, remove) are tagged with UpdateSource.MODEL.
 */
package com.beltavia.core.domain.handle;

import com.beltavia.core.datamodel.ScopeId;
import com.beltavia.core.domain.ArrayDomainEntity;
import com.beltavia.core.domain.UpdateSource;
import com.beltavia.core.domain.access.ArrayEntity;
import com.beltavia.core.domain.access.DomainContext;
import com.beltavia.core.domain.access.DomainLocation;
import com.beltavia.core.domain.access.DomainScope;
import com.beltavia.core.domain.access.ValueHandle;
import com.beltavia.core.domain.constraint.ArrayConstraints;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArrayEntityHandle extends BaseEntityHandle<ArrayDomainEntity> implements ArrayEntity {
    private static final Logger logger = LoggerFactory.getLogger(ArrayEntityHandle.class);

    public ArrayEntityHandle(final DomainContext context, final ArrayDomainEntity entiy, final ScopeId scope) {
        super(context, entiy, scope);
    }

    public boolean isArray() {
        return true;
    }

    public boolean isValue() {
        return false;
    }

    public ArrayEntity asArrayEntity() {
        return this;
    }

    /**
     * An array handle has no value view, so this is always null and callers test isValue before
     * using it.
     */
    public ValueHandle asValueEntity() {
        return null;
    }

    public ArrayEntity getElementHandle(final int pos, final String path) {
        // The element scope is looked up on every call rather than stored, so a position reflects
        // inserts, moves and removals made after the handle was created.
        final ScopeId elementScope = getEntity().getElementScope(getCachedScope(), pos);
        if (elementScope == null) {
            logger.warn("Index out of bounds: {}", pos);
            return null;
        }
        // A relative path is resolved against this array's own domain entity and an absolute one
        // against the whole domain. getArrayEntity then returns null when the location does not
        // name an array entity.
        DomainLocation location = getContext().createDescendantPath(this, elementScope, path);
        return getContext().getArrayEntity(location);
    }

    public ValueHandle getElementValue(final int pos, final String path) {
        final ScopeId elementScope = getEntity().getElementScope(getCachedScope(), pos);
        if (elementScope == null) {
            logger.warn("Index out of bounds: {}", pos);
            return null;
        }
        DomainLocation location = getContext().createDescendantPath(this, elementScope, path);
        // A path that matches no entity gives a null location, which is answered here with null.
        if (location != null) {
            return getContext().getValueEntity(location);
        }
        return null;
    }

    public int size() {
        // The element scopes are counted anew on every call; the handle caches nothing about the
        // array's length.
        return getEntity().getElementScopes(getCachedScope()).size();
    }

    public int indexOfElementScope(final ScopeId scope) {
        return getEntity().getElementIndex(getCachedScope(), scope);
    }

    public boolean isElementReadOnly(final int pos) {
        final ScopeId elementScope = getEntity().getElementScope(getCachedScope(), pos);
        if (elementScope == null) {
            logger.warn("Index out of bounds: {}", pos);
            return false;
        }
        // The element's state is read through a child of the cached scope, so the element scope
        // inside this handle's context decides. An unknown position counts as not read-only.
        return getCachedScope().createChildScope(elementScope).getState().isReadOnly();
    }

    public boolean isElementEditable(final int pos) {
        final ScopeId elementScope = getEntity().getElementScope(getCachedScope(), pos);
        if (elementScope == null) {
            logger.warn("Index out of bounds: {}", pos);
            return false;
        }
        return getCachedScope().createChildScope(elementScope).getState().isEditable();
    }

    public boolean isElementCalculated(final int pos) {
        final ScopeId elementScope = getEntity().getElementScope(getCachedScope(), pos);
        if (elementScope == null) {
            logger.warn("Index out of bounds: {}", pos);
            // Unlike isElementReadOnly and isElementEditable, an unknown position reports true
            // here and in isElementEmpty, so a missing element looks calculated and empty.
            return true;
        }
        return getCachedScope().createChildScope(elementScope).getState().isCalculated();
    }

    public boolean isElementEmpty(final int pos) {
        final ScopeId elementScope = getEntity().getElementScope(getCachedScope(), pos);
        if (elementScope == null) {
            logger.warn("Index out of bounds: {}", pos);
            return true;
        }
        final DomainScope dataScope = getCachedScope().createChildScope(elementScope);
        // Emptiness is decided by the entity, which is given both the array's scope and the
        // element's data scope.
        return getEntity().isElementEmpty(getCachedScope(), dataScope);
    }

    public ScopeId getElementScope(final int pos) {
        return getEntity().getElementScope(getCachedScope(), pos);
    }

    public ScopeId insertElement(final int pos) {
        // Returns the new element's scope id from the entity; what happens at an out-of-range
        // position is left to the entity.
        return getEntity().insertNewElementScope(getCachedScope(), pos, UpdateSource.MODEL);
    }

    public boolean moveElement(final int pos, final int newPos) {
        final ScopeId elementScope = getEntity().getElementScope(getCachedScope(), pos);
        if (elementScope == null) {
            logger.warn("Index out of bounds: {}", pos);
            return false;
        }
        // Only the source position is checked here, and newPos goes to the entity unchanged.
        // Example: moving position 0 to 2 first resolves position 0 to its scope id, then asks the
        // entity to place that scope at 2.
        return getEntity().moveElementScope(getCachedScope(), elementScope, newPos, UpdateSource.MODEL);
    }

    public void removeElement(final int pos) {
        // Unlike moveElement, the position goes straight to the entity with no bounds check or
        // warning here.
        getEntity().removeElementScope(getCachedScope(), pos, UpdateSource.MODEL);
    }

    public ArrayConstraints getArrayConstraints() {
        // The entity's constraints are cast to ArrayConstraints; constraints of any other type
        // make this throw ClassCastException.
        return (ArrayConstraints) getEntity().getConstraints();
    }

    @Override
    public ArrayDomainEntity getDomainEntity() {
        return super.getEntity();
    }
}
