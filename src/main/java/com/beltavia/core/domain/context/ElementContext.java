/*
 * Context for one element of the domain model, linking its DomainModel, DataModel and a settable
 * ConsistencyState. It resolves elements by id, either globally, under a parent, or through a
 * ScopedContainer, and enters child elements to obtain DomainContext instances with previous and
 * next neighbours. Keys are described as ItemDescriptors, which wrap turns into ValueContext views
 * and unwrap into ListContext views. Changes leave through commit, through apply with a
 * ContextVisitor, or through applyDirect.
 */
package com.beltavia.core.domain.context;

import com.beltavia.core.consistency.state.ConsistencyState;
import com.beltavia.core.datamodel.DataElement;
import com.beltavia.core.datamodel.DataEvent;
import com.beltavia.core.datamodel.DataModel;
import com.beltavia.core.datamodel.DataTarget;
import com.beltavia.core.datamodel.DataType;
import com.beltavia.core.domain.DataModelMismatchException;
import com.beltavia.core.domain.DomainModel;
import com.beltavia.core.domain.InvalidDataModelException;
import com.beltavia.core.domain.ScopedContainer;

public interface ElementContext {

    DomainModel getDomainState();

    DataModel getModelContext();

    // consistency checking
    ConsistencyState getConsistencyState();

    void setConsistencyState(ConsistencyState state);


    // access elements by id
    DataElement resolveElement(String id);

    DataElement resolveChild(DataElement element, String childId);

    DataElement resolveChildWith(ScopedContainer extensionDef, DataElement element, String id);

    // enter context by entering a child element
    DomainContext enter(DataElement rootItem);

    DomainContext getPrevious();

    DomainContext getNext();

    void reset();


    ItemDescriptor describe(String key);

    ItemDescriptor describeWith(ListContext parent, DataElement obj, String key);


    // access items
    ValueContext wrap(ItemDescriptor item);

    ListContext unwrap(ItemDescriptor item);


    // performing actions
    void commit();

    /**
     * Declares InvalidDataModelException as well as the DataModelMismatchException that a
     * ContextVisitor may throw, so callers must handle both.
     */
    void apply(DataTarget target, ContextVisitor visitor) throws InvalidDataModelException, DataModelMismatchException;

    void applyDirect(DataTarget target);


    DataEvent getDataEvent();

    DataType getDataType();

    // state
    ElementContext copy();

    String getName();

}
