/*
 * Holds one mutable value of any type behind the ValueHolder get/set pair. Two boxes are equal,
 * hash alike and print alike exactly when their contained values do.
 */
package com.beltavia.jtax.holder;

import java.io.Serializable;

/**
 * Default implementation of ValueHolder interface.
 *
 * @param <T> The type of the value.
 */
public class ValueBox<T> implements ValueHolder<T>, Serializable {
    
    private static final long SERIAL_VERSION_UID = 86241875189L;
    
    private T value;
    
    /**
     * Constructor
     */
    public ValueBox() {
        
    }
    
    /**
     * Constructor
     * 
     * @param initialValue
     */
    public ValueBox(T initialValue) {
        value = initialValue;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public void setValue(T value) {
        this.value = value;
    }
    
    @Override
    public boolean equals(Object other) {
        if (other instanceof ValueBox) {
            Object otherValue = ((ValueBox) other).value;
            // The identity test covers two null values, so two empty boxes are equal. equals is
            // only called on a non-null value, so a null value never equals a non-null one, and
            // boxes with equal contents also get equal hash codes from hashCode.
            return value == otherValue || (value != null && value.equals(otherValue));
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }
    
    @Override
    public String toString() {
        // An empty box prints as the four letters null rather than throwing.
        return value == null ? "null" : value.toString();
    }
}
