/*
 * Generic one-method contract for turning a source of type S into a result of type T.
 */
package com.beltavia.module.domain.ch.importer.transformation;

/**
 * Transforms a source document of type S into a result of type T.
 */
public interface TransformationService<S, T> {

    T transform(S source);
}
