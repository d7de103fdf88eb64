/*
 * Describes lookup of child parameters by local id, either plain or already narrowed to value,
 * composite or array. Because one id can occur several times, the occurrence variants take an
 * index alongside getOccurrenceCount.
 */
package com.beltavia.core.domain.processor;

public interface IParameterHolder {

    IParameter getParameter(IParameterId localParamId);

    ICompositeParameter getCompositeParam(IParameterId localParamId);

    IValueParameter getValueParam(IParameterId localParamId);

    IArrayParameter getArrayParam(IParameterId localParamId);

    int getOccurrenceCount(IParameterId localParamId);

    /**
     * Use indexes within the count returned by getOccurrenceCount for the same id.
     */
    IParameter getParameterOccurrence(IParameterId localParamId, int occurrence);

    /**
     * Returns IParameterHolder, not ICompositeParameter like getCompositeParam, so only holder
     * lookups are available on the result.
     */
    IParameterHolder getCompositeParamOccurrence(IParameterId localParamId, int occurrence);

    IValueParameter getValueParamOccurrence(IParameterId localParamId, int occurrence);

    IArrayParameter getArrayParamOccurrence(IParameterId localParamId, int occurrence);
}
