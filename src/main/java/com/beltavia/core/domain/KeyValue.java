package com.beltavia.core.domain;

/**
 * Interface for key/value pair.
 */
public interface KeyValue {

    String getKey();

    /**
     * Value is typed as Object, so callers must cast it.
     */
    Object getValue();
}
