package com.beltavia.core.domain;

/**
 * Data types of values.
 */
public enum DataType {
    /**
     * Ordinal follows declaration order, so reordering changes ordinal values.
     */
    STRING,
    DECIMAL,
    DATE,
    BOOLEAN
}
