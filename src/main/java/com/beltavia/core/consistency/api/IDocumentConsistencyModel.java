package com.beltavia.core.consistency.api;

/**
 * Consistency model API.
 * 
 * @deprecated Use {@link com.beltavia.core.consistency.IConsistencyModel} directly as an interface
 */
@Deprecated
public interface IDocumentConsistencyModel {
}
