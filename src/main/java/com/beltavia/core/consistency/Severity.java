package com.beltavia.core.consistency;

/**
 * Severity of a consistency case.
 */
public enum Severity {
    /**
     * Ordinal follows declaration order, so reordering changes ordinal values.
     */
    ERROR,
    WARNING,
    INFO
}
