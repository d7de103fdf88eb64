/*
 * Immutable name and value pair for the domain context, read back through getKey and getValue.
 * equals and hashCode both compare the name and the value through Objects, so null fields are
 * allowed. Two pairs are equal only when both parts are equal.
 */
package com.beltavia.core.domain.registry.impl;

import java.util.Objects;

import com.beltavia.core.domain.IDomainContextValue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Default implementation of the IDomainContextValue Interface.
 */
public class DomainContextValue implements IDomainContextValue
{
    private static final Logger logger = LoggerFactory.getLogger(DomainContextValue.class.getName());

    private final String name;
    private final Object value;

    /**
     * Creates an instance of DomainContextValue with the given name and value.
     * 
     * @param name
     *            the name
     * @param value
     *            the value
     */
    public DomainContextValue(String name, Object value) {
        // Neither argument is checked, so name and value may be null. The value reference is
        // stored as given.
        this.name = name;
        this.value = value;
    }

    public String getKey() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Equal when key and value are equal, so a provider's set keeps one of two equal values.
     */
    @Override
    public boolean equals(Object obj) {
        // instanceof also rejects null and admits subclasses of DomainContextValue.
        if (!(obj instanceof DomainContextValue)) {
            return false;
        }
        DomainContextValue other = (DomainContextValue) obj;
        return Objects.equals(name, other.name) && Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        // Objects.hash combines the same two fields that equals compares, so equal pairs always
        // hash alike.
        return Objects.hash(name, value);
    }

}
