package com.beltavia.core.domain;

/**
 * Origin of a change to {@link DomainNode}s.
 */
public enum ChangeOrigin {
    /**
     * Records what triggered a change; passed to value and element scope updates.
     */
    USER,
    MODEL,
    MODEL_ADJUSTING,
    DEFAULT_VALUE_ADJUSTING,
    SILENT,
}
