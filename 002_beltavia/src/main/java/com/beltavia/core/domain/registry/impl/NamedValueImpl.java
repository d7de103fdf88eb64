package com.beltavia.core.domain.registry.impl;

import com.beltavia.core.domain.NamedValue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Default implementation of the NamedValue Interface.
 */
public class NamedValueImpl implements NamedValue
{
    private static final Logger logger = LoggerFactory.getLogger(NamedValueImpl.class.getName());

    private final String name;
    private final Object value;

    /**
     * Creates an instance of NamedValue with the given name and value.
     * 
     * @param name
     *            the name
     * @param value
     *            the value
     */
    public NamedValueImpl(String name, Object value) {
        // Neither argument is checked, so name and value may be null. The value reference is
        // stored as given.
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

}
