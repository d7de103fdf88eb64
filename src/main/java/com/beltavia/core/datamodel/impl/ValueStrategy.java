package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.ItemType;

/**
 * Converts item values to and from text. Both implementations format null as null, and
 * DateStrategy also parses blank input to null.
 */
public interface ValueStrategy {

    /**
     * Formats the given value as a string representation.
     * 
     * @return The string representation.
     */
    String format(final Object value);

    /**
     * Parses the given string representation and returns a compatible object
     * value.
     * 
     * @return The corresponding object.
     */
    Object parse(final String value, final ItemType targetType);
}
