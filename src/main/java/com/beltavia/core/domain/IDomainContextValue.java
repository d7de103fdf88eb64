package com.beltavia.core.domain;

/**
 * An untyped key and value pair; callers cast getValue themselves.
 */
public interface IDomainContextValue {

    /**
     * @return the key
     */
    String getKey();

    /**
     * @return the value
     */
    Object getValue();
}
