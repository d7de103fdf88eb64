/*
 * Describes a composite parameter whose entity is an array, adding size queries and element
 * insert, remove and move operations against a data context region. Each change takes a
 * Propagation, and every change operation comes in two overloads: one without a flag and one with
 * a trailing boolean override. Elements are addressed by index or by scope id, and
 * insertNewElement returns the scope id it created.
 */
package com.beltavia.core.domain.processor;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainArrayEntity;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;

public interface IArrayParameter extends ICompositeParameter {

    /**
     * Size is asked per region, so the same parameter can report a different element count in each
     * data context.
     */
    int getSize(IDataContext region);

    /**
     * Boxed Integer, so the minimum size can be null.
     */
    Integer getMinimumSize();

    /**
     * Narrows the inherited return type from IDomainParentEntity to IDomainArrayEntity.
     */
    @Override
    IDomainArrayEntity getReferencedEntity();

    // ----- fixed methods -----

    boolean insertElement(IDataContext region, int index, IScopeId scopeId, Propagation propagation);

    /**
     * Unlike insertElement, which takes a caller-supplied scope id and reports success as a
     * boolean, this creates the element's scope and returns its id.
     */
    IScopeId insertNewElement(IDataContext region, int index, Propagation propagation);

    void removeElement(IDataContext region, int index, Propagation propagation);

    /**
     * Same removal as the index overload, but the element is picked by its scope id.
     */
    void removeElement(IDataContext region, IScopeId scopeId, Propagation propagation);

    /**
     * Moves the element with the given scope id to newIndex and reports the outcome as a boolean.
     */
    boolean moveElement(IDataContext region, IScopeId overrideScopeId, int newIndex, Propagation propagationDirection);

    boolean isElementEmpty(IDataContext region, IDataContext elementContext);

    boolean isElementFixed(IDataContext region);

    /**
     * Takes the parent's context, not the element region, together with the new fixed flag.
     */
    void updateEntryFixed(IDataContext parentContext, boolean fixed);

    // ----- overridden methods -----

    boolean insertElement(IDataContext region, int index, IScopeId overrideScopeId, Propagation propagation, boolean override);

    IScopeId insertNewElement(IDataContext region, int index, Propagation propagation, boolean override);

    void removeElement(IDataContext region, int index, Propagation propagationDirection, boolean override);

    void removeElement(IDataContext region, IScopeId overrideScopeId, Propagation propagationDirection, boolean override);

    boolean moveElement(IDataContext region, IScopeId overrideScopeId, int newIndex, Propagation propagationDirection, boolean override);
}
