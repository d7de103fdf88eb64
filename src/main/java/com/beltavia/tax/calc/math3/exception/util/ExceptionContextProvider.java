package com.beltavia.tax.calc.math3.exception.util;

import org.apache.commons.math3.exception.util.ExceptionContext;

/**
 * Interface for accessing the context data structure embedded in Commons
 * Math's exceptions.
 */
public interface ExceptionContextProvider {
    /**
     * Gets the context containing arbitrary data information as a
     * key-value pair.
     *
     * @return the context.
     */
    ExceptionContext getContext();
}
