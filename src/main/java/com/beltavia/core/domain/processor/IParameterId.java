/*
 * Identifies a parameter by its nature (input, output or both, plus direct variants), whether it
 * is optional, and whether it allows multiple entries.
 */
package com.beltavia.core.domain.processor;

public interface IParameterId {

    Nature getNature();

    boolean isOptional();

    boolean allowMultipleEntries();

    // ----- inner types -----

    enum Nature {

        INPUT,

        OUTPUT,

        OUTPUT_DIRECT,

        BIDI,

        BIDI_DIRECT
    }
}
