package com.beltavia.core.datamodel;

/**
 * An interface for converting values before assignments.
 */
public interface ValueConverter {
    /**
     * Converts a value from one object domain to another
     * 
     * @param value
     *      A value to convert
     * @param type
     *      The type, i.e. an ItemType, the value is converted to. The types are
     *      defined in {@link ItemType}.
     * @return The converted value.
     */
    Object convert(Object value, ItemType type);
}
