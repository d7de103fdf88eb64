package com.beltavia.core.datamodel;

/**
 * This is an enumeration type for used item types. A type is
 * required for every added item.
 */
public enum ItemType {
    /**
     * The XML reader creates items of these types from the element tags decimal, date, string,
     * boolean and list.
     */
    STRING, DECIMAL, DATE, BOOLEAN, LIST
}
