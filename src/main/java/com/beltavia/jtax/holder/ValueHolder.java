package com.beltavia.jtax.holder;

/**
 * Provides access to a value.
 *
 * @param <T> The value type.
 */
public interface ValueHolder<T> {
    
    /**
     * Returns the value.
     */
    public T getValue();
    
    /**
     * Sets the value.
     */
    public void setValue(T value);
}
