/*
 * Describes a parameter of a processor as an IExpression: its local id, mode and occurrence index,
 * type checks with matching narrowing casts, its parent composite, and the scope ids and entity
 * context it resolves within a region.
 */
package com.beltavia.core.domain.processor;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IExpression;

import java.util.List;

public interface IParameter extends IExpression {

    // ----- descriptive properties --------------------------------------------------------------

    String MODE_KEY_SEPARATOR = " ";

    IParameterId getLocalId();

    /**
     * The interface also declares MODE_KEY_SEPARATOR as a single space next to these mode methods.
     */
    String getMode();

    String getModeFiltered(String modeKey);

    boolean hasModeKey(String modeKey);

    /**
     * Position of this parameter among the occurrences counted by
     * IParameterHolder.getOccurrenceCount for its local id.
     */
    int getOccurrenceIndex();

    String getShieldId();

    // ----- instance type checks ----------------------------------------------------------------

    boolean isValueParameter();

    boolean isCompositeParameter();

    boolean isArrayParameter();

    /**
     * Each as-method pairs with an is-method above; check the is-method before narrowing.
     */
    IValueParameter asValueParameter();

    ICompositeParameter asCompositeParameter();

    IArrayParameter asArrayParameter();

    // ----- hierarchy navigation ----------------------------------------------------------------

    ICompositeParameter getParentParameter();

    // ----- scope evaluation ----------------------------------------------------------------------

    List<IScopeId> evalParameterScopeIds(IDataContext region);

    /**
     * Builds the data context of this parameter's entity from the given region.
     */
    IDataContext deriveEntityContext(IDataContext region);

    List<IScopeId> evalProcessorScopeIds(IDataContext region);
}
