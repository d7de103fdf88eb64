/*
 * Describes a processor: it is configured through the setters and addParameter, then run through
 * ensureScopes, initialize and upgrade, each applied to a data context region. The create methods
 * build value, structure or array parameters from a mode, an entity reference and a shield id.
 */
package com.beltavia.core.domain.processor;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.expression.IExpression;

import java.util.List;

public interface IProcessor {

    void setDomainContext(IDomainContext domainContext);

    void setInstanceId(String instanceId);

    void setDomainModelId(String domainModelId);

    /**
     * Adds one parameter to the processor's parameters.
     */
    void addParameter(IParameter subParam);

    // ----- lifecycle methods -------------------------------------------------------------------

    void ensureScopes(IDataContext region);

    void initialize(IDataContext region);

    void upgrade(IDataContext region);

    // ----- parameter creation methods ----------------------------------------------------------

    IParameter createParameter(String mode, IExpression parentParam, String shieldId) throws IllegalArgumentException;

    IValueParameter createValueEntityParameter(String mode, IEntityReference entityReference, String shieldId) throws IllegalArgumentException;

    /**
     * Structure and array parameters take freshly built sub-parameters; this overload declares no
     * exception, unlike the array variant.
     */
    ICompositeParameter createStructureEntityParameter(String mode, IEntityReference entityReference, String shieldId, List<IParameter> freshSubParams);

    IArrayParameter createArrayEntityParameter(String mode, IEntityReference entityReference, String shieldId, List<IParameter> freshSubParams) throws IllegalArgumentException;
}
