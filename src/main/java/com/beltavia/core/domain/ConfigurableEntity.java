package com.beltavia.core.domain;

import com.beltavia.core.domain.context.DataContext;
import com.beltavia.core.domain.expression.ArrayEntity;

/**
 * Entity with named attributes that can be read and written.
 */
public interface ConfigurableEntity extends ArrayEntity, DomainNode {

    /**
     * Returns the value of the given attribute.
     * 
     * @param field
     *            to be looked up
     * @param context
     *            data context.
     * @return attribute value.
     */
    public Object getAttribute(final String field, final DataContext context);

    /**
     * Sets the value of the given attribute.
     * 
     * @param field
     *            to be set
     * @param context
     *            data context.
     * @param value
     *            new field value.
     */
    public void setAttribute(final String field, final DataContext context, final Object value);

}
