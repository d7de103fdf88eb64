/*
 * Merges another node into this one, reporting problems to the given handler.
 */
package com.beltavia.core.domain;

public interface IMergeable {

    void mergeIn(IErrorHandler factory, Object node);

    String getMergeId();

}
