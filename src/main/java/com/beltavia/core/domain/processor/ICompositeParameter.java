/*
 * Describes a parameter that also holds sub-parameters: typed reads and updates of a
 * sub-parameter's value by local id within a region. It also maps between element indexes and
 * their scope ids, and derives element contexts.
 */
package com.beltavia.core.domain.processor;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainParentEntity;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface ICompositeParameter extends IParameter, IParameterHolder {

    /**
     * Boxed Boolean, so a result can be null.
     */
    Boolean getBoolean(IDataContext region, IParameterId localParamId);

    BigDecimal getDecimal(IDataContext region, IParameterId localParamId);

    String getString(IDataContext region, IParameterId localParamId);

    Date getDate(IDataContext region, IParameterId localParamId);

    Object getValue(IDataContext region, IParameterId localParamId);

    /**
     * Writes a sub-parameter's value in the given region, then reports the outcome as a boolean;
     * the Propagation argument gives the direction.
     */
    boolean updateValue(IDataContext region, IParameterId localParamId, Object value, Propagation propagationDirection);

    // ----- entity and element access ---------------------------------------------------------

    IDomainParentEntity getReferencedEntity();

    /**
     * Inverse of getElementScope: one maps a scope id to its index, the other maps an index to its
     * scope id.
     */
    int getElementIndex(IDataContext region, IScopeId elementScopeId);

    IScopeId getElementScope(IDataContext region, int elementIndex);

    /**
     * Builds a data context for the element at elementIndex from the given region.
     */
    IDataContext deriveElementContext(IDataContext region, int elementIndex);

    List<IScopeId> evalParentScopeIds(IDataContext region);

    List<IScopeId> getElementScopes(IDataContext region);
}
