/*
 * Describes a parameter bound to a single value entity. It checks whether a value is acceptable,
 * updates the value in a region, optionally under another entity id or with forceUpdate, and
 * propagates it. It also keeps per-region override, calculated and enabled state.
 */
package com.beltavia.core.domain.processor;

import com.beltavia.core.domain.IDomainValueEntity;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IValueEntity;

public interface IValueParameter extends IParameter, IValueEntity {

    IDomainValueEntity getReferencedEntity();

    String getEntityId();

    /**
     * Lets callers test a value before calling updateValue with it.
     */
    boolean canAcceptValue(IDataContext region, Object value);

    boolean updateValue(IDataContext region, Object value, Propagation propagationDirection);

    /**
     * Overload that names the target entity id explicitly instead of the parameter's own, as
     * returned by getEntityId.
     */
    boolean updateValue(IDataContext region, String entityId, Object value, Propagation propagationDirection);

    /**
     * forceUpdate is a separate boolean on the fuller overloads; the shorter ones take no such
     * flag.
     */
    boolean updateValue(IDataContext region, Object value, Propagation propagationDirection, boolean forceUpdate);

    boolean updateValue(IDataContext region, String entityId, Object value, Propagation propagationDirection, boolean forceUpdate);

    void propagateValue(IDataContext region);

    // ----- state specific --------------------------------------------------------------------------

    void updateOverrideState(IDataContext region, boolean newOverridden);

    void updateCalculated(IDataContext region, boolean newCalculated);

    boolean isEnabled(IDataContext region);

    // ----- null entity specific --------------------------------------------------------------------------

    boolean isEntityRelevant();
}
