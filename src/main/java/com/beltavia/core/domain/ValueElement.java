package com.beltavia.core.domain;

import com.beltavia.core.domain.context.DataContext;
import com.beltavia.core.domain.expression.ValueAccessor;

/**
 * Domain node holding a value.
 */
public interface ValueElement extends ValueAccessor, DomainNode {

    /**
     * Updates the value.
     *
     * @param ctx
     *            data context.
     */
    boolean updateValue(final DataContext ctx, final Object value, final ChangeOrigin changeOrigin);

    /**
     * Updates the named value.
     */
    boolean updateValue(final DataContext ctx, final String name, Object translationServiceKey, final ChangeOrigin changeOrigin);

    /**
     * Updates a property.
     */
    boolean updateProperty(final DataContext ctx, final String key, String transformer, ChangeOrigin propertyDefaultAdjusting);

    /**
     * Checks whether the value can be accepted.
     *
     * @param ctx
     *            data context.
     * @param value
     *            to be checked.
     * @return true if the value can be accepted.
     */
    boolean canAcceptValue(final DataContext ctx, final Object value);

    /**
     * Enables the backing store.
     */
    void enableBackingstore();

    /**
     * Updates the calculated state.
     */
    boolean updateCalculated(final DataContext ctx, final boolean autostore, final ChangeOrigin loadOldScopes);

    /**
     * Checks whether the value may be calculated.
     */
    boolean mayBeCalculated(final DataContext ctx);

    /**
     * Updates the override state.
     *
     * @param overridden
     *            new override state.
     */
    boolean updateOverrideState(final DataContext ctx, final boolean overridden, final ChangeOrigin algorithmsDeprecation);

    /**
     * Checks whether a default exists.
     */
    boolean hasDefault(final DataContext ctx);

    /**
     * Checks whether the default is active.
     */
    boolean isDefaultActive(final DataContext ctx);

    /**
     * Evaluates the default value.
     * 
     * @return default value.
     */
    Object evalDefault(final DataContext ctx);

    /**
     * Declared data type of the value: STRING, DECIMAL, DATE or BOOLEAN. The update methods above
     * all take a ChangeOrigin recording what caused the change.
     */
    DataType getType();
}
