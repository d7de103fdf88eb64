/*
 * Wraps one value entity at one scope and passes every read and write to the ValueDomainEntity
 * through the handle's cached scope. Writes through setValue and setOverridden are tagged with
 * UpdateSource.MODEL, while setValueFrom lets the caller choose the source.
 */
package com.beltavia.core.domain.handle;

import com.beltavia.core.datamodel.ScopeId;
import com.beltavia.core.domain.UpdateSource;
import com.beltavia.core.domain.ValueDomainEntity;
import com.beltavia.core.domain.access.ArrayEntity;
import com.beltavia.core.domain.access.DomainContext;
import com.beltavia.core.domain.access.ValueHandle;
import com.beltavia.core.domain.constraint.ValueConstraints;

public class ValueEntityHandle extends BaseEntityHandle<ValueDomainEntity> implements ValueHandle {

    public ValueEntityHandle(final DomainContext context, final ValueDomainEntity entiy, final ScopeId scope) {
        super(context, entiy, scope);
    }


    public boolean isArray() {
        return false;
    }

    public boolean isValue() {
        return true;
    }


    public ArrayEntity asArrayEntity() {
        // A value handle has no array view, so this is always null and callers test isArray first.
        return null;
    }

    public ValueHandle asValueEntity() {
        return this;
    }


    /**
     * Always returns null, and clearCache does nothing.
     */
    public String getText() {
        return null;
    }

    public void clearCache() {
    }

    public Object getValue() {
        return getEntity().getValue(getCachedScope());
    }

    public Object getValueFor(final ValueHandle.Locator locator) {
        // Reads in the same scope as getValue, and passes the locator's key on to the entity.
        return getEntity().getValue(getCachedScope(), locator.getKey());
    }


    public boolean setValue(final Object value) {
        // The result is the entity's boolean from updateValue, passed back unchanged.
        return getEntity().updateValue(getCachedScope(), value, UpdateSource.MODEL);
    }

    public boolean setValueFrom(final Object value, final UpdateSource queue) {
        return getEntity().updateValue(getCachedScope(), value, queue);
    }

    public boolean setOverridden(final boolean value) {
        return getEntity().updateOverrideState(getCachedScope(), value, UpdateSource.MODEL);
    }

    public boolean isOverridden() {
        return getEntity().isOverridden(getCachedScope());
    }

    public boolean mayBeCalculated() {
        return getEntity().mayBeCalculated(getCachedScope());
    }


    public ValueConstraints getValueConstraints() {
        return getEntity().getConstraints();
    }

}
