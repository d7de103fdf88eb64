package com.beltavia.core.domain.expression;

import com.beltavia.core.domain.api.IDataContext;

public interface IValueEntity {

    Object getValue(IDataContext context );

    /**
     * Reads a named property as an object. getProperty below returns a property value as a string.
     */
    Object getValue(IDataContext context, String property);

    /**
     *
     * @param context
     * @param name
     * @return the property value a s string
     */
    String getProperty(IDataContext context, String name);

    /**
     *
     * @param context
     * @return <code>true</code> if the value for context is calculated
     */
    boolean isCalculated(IDataContext context);

    /**
     *
     * @param context
     * @return <code>true</code> if the value for context is overridden
     */
    boolean isOverridden(IDataContext context);
}
