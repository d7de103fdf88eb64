/*
 * Holds one value per data scope, keeping the value and its calculated, overridden and default
 * flags in the scope's IDataItem rather than in the entity. Writes go through updateValue. It
 * converts and constrains user input, keeps those flags in step, calls publishUpdate and
 * propagates a ChangeEvent through the dependency space. When a delegator is set, reads and writes
 * are forwarded to the delegate entity instead. setDomainContext parses the value, calculate and
 * default expressions and subscribes to their dependency spaces, so later input changes reach
 * onExpressionChange, onCalculateChange and onDefaultChange. initialize and upgrade then establish
 * flags and values per scope, and backing-store mode keeps computed values under the "backing"
 * key.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.datamodel.IDataItem;
import com.beltavia.core.datamodel.IDataModel;
import com.beltavia.core.datamodel.IDataValueConverter;
import com.beltavia.core.datamodel.IScope;
import com.beltavia.core.datamodel.ItemType;
import com.beltavia.core.datamodel.impl.DataValueConverter;
import com.beltavia.core.domain.ConstraintsException;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.IErrorHandler;
import com.beltavia.core.domain.MergeError;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.constraints.IConstraints;
import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.dependency.ChangeEvent.What;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.IDependent;
import com.beltavia.core.domain.jaxb.AbstractValueEntityType;
import com.beltavia.core.domain.jaxb.ValueExpressionMode;

import java.text.ParseException;
import java.util.Objects;

import javax.xml.bind.annotation.XmlTransient;

import org.apache.commons.lang.BooleanUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The only instance field is the backing-store flag, so one entity can serve any number of scopes;
 * all per-scope state is read from and written to the scope's item.
 */
public abstract class AbstractValueEntity extends AbstractValueEntityType
        implements IDomainValueNode {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(AbstractValueEntity.class);

    /**
     * Means "not overridden"; it is used both to reset the override flag and as the answer when a
     * scope has no item yet.
     */
    private static final boolean DEFAULT_OVERRIDDEN = false;

    /**
     * Shared by every instance; it coerces user input to getDataItemType() before applyConstraints
     * sees it.
     */
    protected static final IDataValueConverter s_valueConverter = new DataValueConverter();

    /**
     * Set only by enableBackingstore and never cleared here; while true, non-user writes land in
     * the "backing" slot and getValue serves that slot for calculated, non-overridden items.
     */
    @XmlTransient
    private boolean m_backingstoreEnabled;

    /**
     * Expressions that reference this entity see exactly what getValue returns, including null
     * while the entity is inactive.
     */
    @Override
    public Object eval(IDataContext context) {
        return getValue(context);
    }

    @Override
    public Object eval(IDataContext context, String key) {
        return getValue(context, key);
    }

    // Substitute support
    public AbstractValueEntity getDelegateEntity() {
        // Resolves the substitute target through the delegator's remote entity; it yields null
        // when this entity is not a substitute, so callers test getDelegator() first.
        return getDelegator() != null
                ? (AbstractValueEntity) getDelegator().getRemoteEntity()
                : null;
    }

    /**
     * Runs when an input of the value expression changes. In CARRY_OVER mode it first recomputes
     * the calculated and enabled flags; a non-null carry-over result clears the override, a null
     * result clears the value. For example, if the carry-over expression now yields 5, the entity
     * becomes calculated and disabled, the override is reset, and the block below writes 5.
     */
    protected void onExpressionChange(IDataContext context,
            IDependencyEvent event) {
        LoggerFactory.getLogger(getClass()).trace("onExpressionChange", "{}[{}]-{}",
                getPath(), context, event);
        if (getExpression().getMode() == ValueExpressionMode.CARRY_OVER) {
            updateCalculated(context, evalCalculated(context),
                    Propagation.MODEL);
            updateEnabled(context, evalEnabled(context), Propagation.MODEL);
            if (isCarryOverModeActive(context)) {
                updateItemOverridden(context, DEFAULT_OVERRIDDEN,
                        Propagation.MODEL);
            } else {
                updateValue(context, null, Propagation.MODEL);
            }
        }
        // This block runs in every mode, so a plain value expression also refreshes the stored
        // value, unless the user has overridden it.
        if (isCalculated(context) && !isOverridden(context)) {
            updateValue(context, getExpression().getExpression().eval(context),
                    Propagation.MODEL);
        }
    }

    @Override
    protected boolean evalEnabled(IDataContext context) {
        // An active carry-over disables editing even when the inherited rules would enable it.
        boolean enabled = super.evalEnabled(context);
        return enabled && !isCarryOverModeActive(context);
    }

    protected void onCalculateChange(IDataContext context,
            IDependencyEvent event) {
        // Passing MODEL lets updateCalculated pull in the expression value, or reset the override,
        // when the flag flips.
        updateCalculated(context, evalCalculated(context), Propagation.MODEL);
    }

    protected void onDefaultChange(IDataContext context,
            IDependencyEvent event) {
        // Only registered for dynamic defaults; the new default is applied only while the item is
        // still marked default, so a value set by the user or model is never replaced.
        if (isDefaultActive(context)) {
            updateDefaultValue(context, evalDefault(context), true,
                    Propagation.MODEL);
        }
    }

    protected boolean hasExpression() {
        // Both the expression wrapper and its parsed expression must exist; an unparsed wrapper
        // counts as having no expression.
        return getExpression() != null
                && getExpression().getExpression() != null;
    }

    protected boolean defaultCalculated() {
        // The calculated flag a scope has before any item exists: true for a non-carry-over
        // expression or an enabled backing store. isCalculated falls back to it, and
        // updateCalculated uses it to avoid creating items needlessly.
        return (hasExpression()
                && getExpression().getMode() != ValueExpressionMode.CARRY_OVER)
                || isBackingstoreEnabled();
    }

    @Override
    public boolean isCalculated(IDataContext context) {
        IScope scope = context.getScope();
        // Checking hasItem first keeps this read from creating an item; absent items report the
        // baseline.
        if (scope.hasItem(getId())) {
            return scope.getItem(getDataItemType(), getId()).isCalculated();
        }
        return defaultCalculated();
    }

    @Override
    public boolean isOverridden(IDataContext context) {
        IScope scope = context.getScope();
        // An absent item is treated as not overridden.
        if (scope.hasItem(getId())) {
            return scope.getItem(getDataItemType(), getId()).isOverridden();
        }
        return DEFAULT_OVERRIDDEN;
    }

    /**
     * see IDomainValueNode
     */
    @Override
    public boolean updateOverrideState(IDataContext context, boolean state,
            Propagation propagation) {
        // An item is created only when turning the override on, so clearing it where no item
        // exists is a no-op that returns false. Clearing restores the expression result, or the
        // backing slot's value, into the main slot.
        IScope scope = context.getScope();
        if (state || scope.hasItem(getId())) {
            IDataItem item = getDataItem(context);
            if (item.updateOverridden(state)) {
                if (!state) {
                    updateItemValue(item, null, evalExpression(context));
                }
                // The ChangeEvent is propagated even for SILENT; only publishUpdate is skipped.
                if (propagation != Propagation.SILENT) {
                    publishUpdate(context);
                }
                getDependencySpace().propagate(this, context,
                        new ChangeEvent(What.VALUE, propagation));
                return true;
            }
        }
        return false;
    }

    @Override
    protected ItemType getDataItemType() {
        // The base type reports no item type; this null is what getItem and the value converter
        // receive unless a subclass overrides this method.
        return null;
    }

    /**
     * If the data item is calculated and the backingstore is enabled, the
     * value from the backingstore is returned unless the item is overridden.
     */
    @Override
    public Object getValue(IDataContext context) {
        // Inactive entities read as null. With the backing store on, a calculated item yields its
        // backing value unless overridden, in which case the main slot holds the user's value. For
        // example, backing 7 and main 9: not overridden returns 7, overridden returns 9.
        if (isActive(context)) {
            if (getDelegator() != null) {
                return getDelegateEntity().getValue(context);
            }
            IDataModel model = context.getDataModel();
            IScope scope = model.getScope(context.getScopeId());
            IDataItem item = null;
            if (scope.hasItem(getId())) {
                item = scope.getItem(getDataItemType(), getId());
            }
            if (item != null) {
                if (item.isCalculated() && isBackingstoreEnabled()) {
                    return item.isOverridden() ? item.getValue()
                            : item.getValue("backing");
                }
                return item.getValue();
            }
        }
        return null;
    }

    @Override
    public Object getValue(IDataContext context, String key) {
        if (isActive(context)) {
            if (getDelegator() != null) {
                return getDelegateEntity().getValue(context, key);
            }
            // This key evaluates the expression live instead of reading a stored slot.
            if ("calculated-value".equals(key)) {
                return evalExpression(context);
            }
            IDataModel model = context.getDataModel();
            IScope scope = model.getScope(context.getScopeId());
            IDataItem item = null;
            if (scope.hasItem(getId())) {
                item = scope.getItem(getDataItemType(), getId());
            }
            if (item != null) {
                return item.getValue(key);
            }
        }
        return null;
    }

    @Override
    public String getProperty(IDataContext context, String key) {
        // Unlike the value getters, this does not check isActive.
        if (getDelegator() != null) {
            return getDelegateEntity().getProperty(context, key);
        }
        IDataModel model = context.getDataModel();
        IScope scope = model.getScope(context.getScopeId());
        IDataItem item = null;
        if (scope.hasItem(getId())) {
            item = scope.getItem(getDataItemType(), getId());
        }
        if (item != null) {
            return item.getProperty(key);
        }
        return null;
    }

    @Override
    protected void initializeDataItem(IDataContext context, IDataItem item) {
        // A substitute lets its delegate initialize the item. Otherwise the item starts with the
        // baseline calculated flag, not overridden, and marked default.
        if (getDelegator() != null) {
            getDelegateEntity().initializeDataItem(context, item);
        } else {
            super.initializeDataItem(context, item);
            item.updateCalculated(defaultCalculated());
            item.updateOverridden(DEFAULT_OVERRIDDEN);
            item.updateDefault(true);
        }
    }

    @Override
    protected void initialize(IDataContext context) {
        // The fully-initialized flag on an existing item stops a second run from recomputing flags
        // and re-publishing.
        if (context.getScope().hasItem(getId())
                && getDataItem(context).isFullyInitialized()) {
            LOGGER.trace("Preventing double initialization for {} {}",
                    getPath(), context.getScopeId());
        } else if (getDelegator() != null) {
            // After the delegate is set up, this substitute's own default is pushed through the
            // delegator unless the delegate is calculated.
            getDelegateEntity().initialize(context);
            // Setup default-expression for each referencing substitute-entity.
            if (getDefault() != null
                    && !getDelegateEntity().isCalculated(context)) {
                updateDefaultValue(context,
                        evalDefault(context),
                        BooleanUtils.toBoolean(getDefault().getDynamic()),
                        Propagation.MODEL);
            }
        } else {
            // Flags and value are updated SILENTly and their changes are collected into one event,
            // so listeners get at most one publish and one propagation. The calculated-flag change
            // is recorded under OVERRIDE.
            ChangeEvent event = new ChangeEvent(Propagation.MODEL);
            event.setWhat(What.ACTIVE,
                    updateActive(context, evalActive(context),
                            Propagation.SILENT));
            event.setWhat(What.ENABLED, updateEnabled(context,
                    evalEnabled(context), Propagation.SILENT));
            event.setWhat(What.OVERRIDE,
                    updateCalculated(context, evalCalculated(context),
                            Propagation.SILENT));
            // A calculated entity starts from its expression result; any other starts from its
            // default, which is dynamic only when the default expression says so.
            if (isCalculated(context)) {
                event.setWhat(What.VALUE,
                        updateValue(context, evalExpression(context),
                                Propagation.SILENT));
            } else {
                event.setWhat(What.VALUE,
                        updateDefaultValue(context, evalDefault(context),
                                getDefault() != null && BooleanUtils.toBoolean(getDefault().getDynamic()),
                                Propagation.SILENT));
            }
            // getDataItem here also creates the item if none exists yet, so an initialized entity
            // always has an item in the scope.
            getDataItem(context).setFullyInitialized(true);
            // Nothing is published when no flag or value changed.
            if (!event.isEmpty()) {
                publishUpdate(context);
                getDependencySpace().propagate(this, context, event);
            }
        }
    }

    @Override
    protected void upgrade(IDataContext context) {
        if (getDelegator() != null) {
            // Upgrade referenced entity and update value of substitute-entitty
            // if changed.
            getDelegateEntity().upgrade(context);
            // The default is re-applied only while the value is still the default, so upgrades
            // keep user values.
            if (getDefault() != null && isDefaultActive(context)
                    && !getDelegateEntity().isCalculated(context)) {
                updateDefaultValue(context, evalDefault(context),
                        BooleanUtils.toBoolean(getDefault().getDynamic()),
                        Propagation.MODEL);
            }
        } else {
            super.upgrade(context);
            // With the backing store on, the calculated flag is left as stored rather than
            // re-evaluated.
            if (!isBackingstoreEnabled()) {
                updateCalculated(context, evalCalculated(context),
                        Propagation.MODEL);
            }
            // Overridden values are kept. Otherwise a calculated entity gets its fresh expression
            // result, and any other entity only gets its default when empty. For example, a plain
            // entity holding null with default 10 becomes 10, while one holding 3 stays 3.
            if (!isOverridden(context)) {
                // calculated-value
                if (isCalculated(context) && !isBackingstoreEnabled()) {
                    updateValue(context, evalExpression(context),
                            Propagation.MODEL);
                } else if (getValue(context) == null) {
                    updateValue(context, evalDefault(context), Propagation.MODEL);
                }
            }
        }
    }

    @Override
    public IConstraints getConstraints() {
        return null;
    }

    /**
     * @return the value, unchanged by this base implementation.
     */
    @SuppressWarnings("unused")
    protected Object applyConstraints(IDataContext context, Object value,
            boolean pushEvents) throws ConstraintsException {
        // Subclasses may throw ConstraintsException to reject a value or return an adjusted one;
        // pushEvents false asks for a check without side effects.
        return value;
    }

    /** {@inheritDoc} */
    @Override
    public boolean canAcceptValue(IDataContext context, Object value) {
        try {
            // A dry run: the value must pass both this entity's constraints and, for a substitute,
            // the delegate's.
            applyConstraints(context, value, false);
            if (getDelegateEntity() != null) {
                getDelegateEntity().applyConstraints(context, value, false);
            }
            return true;
        } catch (ConstraintsException e) {
            // ignore
        }
        return false;
    }

    /**
     * @param value
     *            an 'object' representation of string value valid for data item or
     *            data model construct.
     * @param propagation
     *            propagation used for publishing the update; the value itself is
     *            set with DEFAULT_VALUE_ADJUSTING.
     */
    @Override
    public boolean updateDefaultValue(IDataContext context, Object value,
            boolean dynamic, Propagation propagation) {
        // DEFAULT_VALUE_ADJUSTING makes updateValue skip publishing and leave the default flag
        // alone, so this method sets the flag itself and publishes once. Calling getDataItem also
        // creates the item even when the value is null.
        boolean updated = updateValue(context, value,
                Propagation.DEFAULT_VALUE_ADJUSTING);
        getDataItem(context).updateDefault(dynamic);
        if (updated && propagation != Propagation.SILENT) {
            publishUpdate(context);
            getDependencySpace().propagate(this, context,
                    new ChangeEvent(What.VALUE, propagation));
        }
        return updated;
    }

    @Override
    public boolean updateValue(IDataContext context, Object value,
            Propagation propagation) {
        boolean updated = false;
        boolean constrained = false;
        // A substitute converts and constrains user input here, then forwards the write. If the
        // result is empty, a default exists and the delegate is not calculated, the default is
        // written back. For example, a user clearing the field gets the default again.
        if (getDelegator() != null) {
            try {
                if (propagation == Propagation.USER) {
                    value = applyConstraints(context,
                            s_valueConverter.convert(value, getDataItemType()),
                            true);
                }
                updated = getDelegator().updateValue(context, value,
                        propagation);
                if (context.scopeExists() &&
                        propagation != Propagation.DEFAULT_VALUE_ADJUSTING
                        && getDataValue(context) == null
                        && getDefault() != null
                        && !getDelegateEntity().isCalculated(context)) {
                    // no update during initialization phase
                    updated |= getDelegator().updateValue(context,
                            evalDefault(context), Propagation.MODEL);
                }
            } catch (ConstraintsException e) {
                // constraints rejection leaves the substitute value unchanged
            }
            return updated;
        }
        IScope scope = context.getScope();
        try {
            // Writing null where no item exists is a no-op, so clearing an absent value never
            // creates an item.
            if (value != null || scope.hasItem(getId())) {
                if (propagation == Propagation.USER) {
                    IDataItem item = getDataItem(context);
                    // The constrained flag records that constraints changed the input. If a user
                    // enters 120, it is clamped to 100 and 100 is already stored, so updated stays
                    // false but constrained is true and the change is still published.
                    Object unconstraintedValue = value;
                    value = applyConstraints(context,
                            s_valueConverter.convert(unconstraintedValue,
                                    getDataItemType()),
                            true);
                    constrained = !Objects.equals(unconstraintedValue, value);
                    // A non-null user value leaves default mode and, on a calculated item, becomes
                    // an override of the calculation.
                    if (value != null) {
                        updated = updateItemValue(item, null, value);
                        updated |= item.updateDefault(false);
                        if (mayBeCalculated(context) && item.isCalculated()) {
                            updated |= item.updateOverridden(true);
                        }
                    } else {
                        // A cleared user value on a non-calculated item falls back to the default
                        // and counts as a change when that default is non-null.
                        if (getDefault() != null && !item.isCalculated()) {
                            value = getDefault().eval(context);
                            updated = item.updateDefault(true);
                            // XXX: Switching from constraints to default
                            // event if no value is set initially.
                            updated |= (value != null);
                        }
                        updated |= updateItemValue(item, null, value);
                        // An override is set only if the clear actually changed something.
                        if (updated && mayBeCalculated(context)
                                && item.isCalculated()) {
                            updated |= item.updateOverridden(true);
                        }
                    }
                } else { // != USER
                    IDataItem item = getDataItem(context);
                    // Model writes go to the backing slot when enabled, so a user override in the
                    // main slot survives recalculation.
                    if (isBackingstoreEnabled()) {
                        updated = updateItemValue(item, "backing", value);
                    } else {
                        updated = updateItemValue(item, null, value);
                    }
                    // Only a real non-null model write leaves default mode; default adjustments
                    // leave the flag to updateDefaultValue.
                    if (propagation != Propagation.DEFAULT_VALUE_ADJUSTING
                            && updated && value != null) {
                        // setting ATTR value from Model switches to non-default
                        item.updateDefault(false);
                    }
                }
                // Inactive entities and SILENT or default-adjusting writes change the item without
                // notifying listeners.
                if ((updated || constrained) && isActive(context)
                        && propagation != Propagation.SILENT
                        && propagation != Propagation.DEFAULT_VALUE_ADJUSTING) {
                    publishUpdate(context);
                    getDependencySpace().propagate(this, context,
                            new ChangeEvent(What.VALUE, propagation));
                }
            }
        } catch (ConstraintsException e) {
            // Constraints run before any write in both user paths, so a rejected value leaves the
            // item unchanged and false is returned.
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Constraints rejection: value=" + value, e);
            } else {
                LOGGER.info(
                        "Constraints rejection: value=<{}>, error=<{}>",
                        value, e.getMessage());
            }
        }
        return updated;
    }

    @Override
    public boolean updateValue(IDataContext context, String key,
            Object value, Propagation propagation) {
        // Keyed writes neither publish nor propagate; the caller is responsible for notification.
        boolean updated = false;
        if (getDelegator() != null) {
            updated = getDelegator().updateValue(context, key, value,
                    propagation);
        } else if ("calculated-value".equals(key)) {
            // The computed key is read-only; the exception is only logged, to carry a stack trace,
            // and false is returned.
            LOGGER.warn("unexpected", new UnsupportedOperationException(
                    "The calculated value can't be updated [entity-path: "
                            + getPath() + "]."));
            updated = false;
        } else {
            IScope scope = context.getScope();
            if (value != null || scope.hasItem(getId())) {
                IDataItem item = getDataItem(context);
                updated = updateItemValue(item, key, value);
            }
        }
        return updated;
    }

    @Override
    public boolean updateProperty(IDataContext context, String key,
            String value, Propagation propagation) {
        boolean updated = false;
        if (getDelegator() != null) {
            updated = getDelegator().updateProperty(context, key, value,
                    propagation);
        } else {
            IScope scope = context.getScope();
            // As with values, a null property never creates an item.
            if (value != null || scope.hasItem(getId())) {
                IDataItem item = getDataItem(context);
                updated = item.updateProperty(key, value);
            }
        }
        return updated;
    }

    protected boolean updateItemValue(IDataItem item, String key,
            Object value) {
        // A null key selects the main value slot, and any other key a named slot such as
        // "backing".
        if (key == null) {
            return item.updateValue(value);
        } else {
            return item.updateValue(key, value);
        }
    }

    protected Object getDataValue(IDataContext context) {
        IScope scope = context.getScope();
        // Reads the main slot directly, ignoring activity and backing store, and returns null when
        // the scope itself is absent.
        return scope != null && scope.hasItem(getId()) ? scope
                .getItem(getDataItemType(), getId()).getValue() : null;
    }

    protected boolean isCarryOverModeActive(IDataContext context) {
        if (getExpression() != null
                && getExpression().getMode() == ValueExpressionMode.CARRY_OVER) {
            // Carry-over counts as active only while its expression yields non-null; it is
            // re-evaluated on every call.
            Object newValue = getExpression().eval(context);
            return newValue != null;
        } else {
            return false;
        }
    }

    protected boolean evalCalculated(IDataContext context) {
        // Without a calculate expression, or when evaluating it throws ClassCastException, the
        // baseline applies. Any result other than Boolean.TRUE, such as the string "yes", counts
        // as not calculated unless carry-over is active.
        if (getCalculate() != null) {
            Object value = null;
            try {
                value = getCalculate().eval(context);
                return Boolean.TRUE.equals(value)
                        || isCarryOverModeActive(context);
            } catch (ClassCastException e) {
                LOGGER.warn("Not a boolean (enable-expression): {}", value);
            }
        }
        return defaultCalculated() || isCarryOverModeActive(context);
    }

    /* | value-expression */

    protected Object evalExpression(IDataContext context) {
        // The expression takes precedence; otherwise the backing slot's value is used, and reading
        // it creates the item if needed.
        if (getExpression() != null) {
            return getExpression().eval(context);
        } else if (isBackingstoreEnabled()) {
            return getDataItem(context).getValue("backing");
        } else {
            return null;
        }
    }

    /* | default-expression */

    @Override
    public Object evalDefault(IDataContext context) {
        if (getDefault() != null) {
            // Evaluated anew on each call; nothing is cached.
            return getDefault().eval(context);
        } else {
            return null;
        }
    }

    @Override
    public boolean hasDefault(IDataContext context) {
        // Depends only on the configured default expression, not on the context.
        return getDefault() != null;
    }

    /* XXX: - revisit - store in variable-scope 
     *  -> make revision-stable */
    @Override
    public boolean updateCalculated(IDataContext context, boolean value,
            Propagation propagation) {
        IScope scope = context.getScope();
        // The item is touched only if the new flag differs from the baseline or an item already
        // exists. With baseline true and no item, setting true is a no-op returning false.
        if (value != defaultCalculated() || scope.hasItem(getId())) {
            IDataItem item = getDataItem(context);
            if (item.updateCalculated(value)) {
                // A SILENT change only flips the flag. Otherwise switching on loads the expression
                // result; switching off drops any override and, when resetValue is set on the
                // calculate element, clears the value.
                if (propagation != Propagation.SILENT) {
                    if (value) {
                        updateValue(context, evalExpression(context),
                                propagation);
                    } else {
                        updateItemOverridden(context, DEFAULT_OVERRIDDEN,
                                propagation);
                        if (getCalculate() != null
                                && BooleanUtils
                                        .toBoolean(((AbstractValueEntityType.Calculate) getCalculate())
                                                .getResetValue())) {
                            updateValue(context, null, propagation);
                        }
                    }
                    publishUpdate(context);
                }
                return true;
            }
        }
        return false;
    }

    protected boolean updateItemOverridden(IDataContext context,
            boolean value, Propagation propagation) {
        IScope scope = context.getScope();
        // Same item-creation rule as updateOverrideState, but the value is not restored and only
        // OVERRIDE_CHANGED is propagated.
        if (value || scope.hasItem(getId())) {
            IDataItem item = getDataItem(context);
            if (item.updateOverridden(value)) {
                if (propagation != Propagation.SILENT) {
                    publishUpdate(context);
                }
                getDependencySpace().propagate(this, context,
                        ChangeEvent.OVERRIDE_CHANGED);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean updateEnabled(IDataContext context, boolean value,
            Propagation propagation) {
        boolean changed = super.updateEnabled(context, value, propagation);
        // When an entity that can carry a computed value becomes disabled, its override is cleared
        // so the computed value comes back.
        if (changed && !value
                && (hasExpression() || isBackingstoreEnabled())) {
            updateOverrideState(context, DEFAULT_OVERRIDDEN, propagation);
        }
        return changed;
    }

    @Override
    protected void clearScope(IDataContext context) {
        // Intentionally empty; subclasses may override.
    }

    @Override
    public void mergeIn(IErrorHandler errorHandler, Object other) {
        // The parent part is merged first; then each non-null expression from the other entity
        // replaces this one's, and null ones leave this entity's untouched. Other types are
        // reported as merge errors.
        if (other instanceof AbstractValueEntity) {
            super.mergeIn(errorHandler, other);
            AbstractValueEntity otherEntity = (AbstractValueEntity) other;
            if (otherEntity.getExpression() != null) {
                setExpression(otherEntity.getExpression());
            }
            if (otherEntity.getCalculate() != null) {
                setCalculate(otherEntity.getCalculate());
            }
            if (otherEntity.getDefault() != null) {
                setDefault(otherEntity.getDefault());
            }
        } else {
            errorHandler.addError(getMergeId(), MergeError.create(
                    "incompatibel with " + other.getClass().getName()));
        }
    }

    @Override
    protected boolean dataItemRequired(IDataContext context) {
        // An item is needed if the parent requires one, if the calculated flag differs from the
        // baseline, or if the expression currently yields a value.
        if (getDelegator() != null)
            return getDelegateEntity().dataItemRequired(context);
        if (super.dataItemRequired(context)) {
            return true;
        }
        if (hasExpression()) {
            if (evalCalculated(context) != defaultCalculated()) {
                return true;
            }
            if (getExpression().eval(context) != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDomainContext(IDomainContext context) {
        super.setDomainContext(context);
        // A parse failure is only logged, leaving that expression unparsed and no dependent
        // registered, so its inputs never trigger updates.
        if (getExpression() != null && getExpression().getValue() != null) {
            try {
                getExpression().parse(context, this, getParent());
                // Each anonymous dependent keeps a reference to this entity; its toString exists
                // for diagnostics in dependency traces.
                getExpression().getExpression().getDependencySpace()
                        .addDependant(new IDependent() {

                            @Override
                            public void update(Object source,
                                    IDataContext dataContext,
                                    IDependencyEvent event) {
                                onExpressionChange(dataContext, event);
                            }

                            @Override
                            public String toString() {
                                return getPath()
                                        + "[expression = "
                                        + getExpression().getExpression()
                                        + "]";
                            }
                        });
            } catch (ParseException e) {
                LOGGER.error("Invalid value-expression: " + e.getMessage());
            }
        }
        if (getCalculate() != null && getCalculate().getValue() != null) {
            try {
                getCalculate().parse(context, this, getParent());
                getCalculate().getExpression().getDependencySpace()
                        .addDependant(new IDependent() {

                            @Override
                            public void update(Object source,
                                    IDataContext dataContext,
                                    IDependencyEvent event) {
                                onCalculateChange(dataContext, event);
                            }

                            @Override
                            public String toString() {
                                return getPath()
                                        + "[calcluate = "
                                        + getCalculate().getExpression()
                                        + "]";
                            }
                        });
            } catch (ParseException e) {
                LOGGER.error("Invalid calculate-expression." + e.getMessage());
            }
        }
        if (getDefault() != null && getDefault().getValue() != null) {
            try {
                getDefault().parse(context, this, getParent());
                // Static defaults get no dependent and are applied only during initialize and
                // upgrade.
                if (BooleanUtils.toBoolean(getDefault().getDynamic())) {
                    getDefault().getExpression().getDependencySpace()
                            .addDependant(new IDependent() {

                                @Override
                                public void update(Object source,
                                        IDataContext dataContext,
                                        IDependencyEvent event) {
                                    onDefaultChange(dataContext, event);
                                }

                                @Override
                                public String toString() {
                                    return getPath()
                                            + "[default = "
                                            + getDefault().getExpression()
                                            + "]";
                                }

                            });
                }

            } catch (ParseException e) {
                LOGGER.error("Invalid default-expression." + e.getMessage());
            }
        }
    }

    public boolean isBackingstoreEnabled() {
        return m_backingstoreEnabled;
    }

    @Override
    public void enableBackingstore() {
        // There is no way to disable it again; callers enable it before values are written so they
        // land in the backing slot.
        this.m_backingstoreEnabled = true;
    }

    @Override
    public void mergeScopes(IDataContext targetContext,
            IDataContext srcContext) {
        // Copies from source to target: a plain value as a MODEL write, and a calculated,
        // overridden value as a USER write, so constraints apply and the override is set. A
        // calculated, non-overridden value is not copied, since the target computes its own. The
        // override flag is then copied.
        super.mergeScopes(targetContext, srcContext);
        if (srcContext.getScope().hasItem(getId())) {
            if (!isCalculated(srcContext)) {
                Object value = getValue(srcContext);
                if (value != null) {
                    updateValue(targetContext, value, Propagation.MODEL);
                }
            } else {
                if (isOverridden(srcContext)) {
                    Object value = getValue(srcContext);
                    if (value != null) {
                        updateValue(targetContext, value, Propagation.USER);
                    }
                }
            }
            updateItemOverridden(targetContext, isOverridden(srcContext),
                    Propagation.MODEL);
        } else if (targetContext.getScope().hasItem(id)) {
            Object value = getValue(targetContext);
            if (value != null && isEnabled(targetContext)) {
                updateValue(srcContext, value, Propagation.MODEL);
                updateItemOverridden(srcContext,
                        isOverridden(targetContext), Propagation.MODEL);
            }
        }
    }

    @Override
    public boolean isValueEntity() {
        return true;
    }

    @Override
    public boolean isDefaultActive(IDataContext context) {
        IScope scope = context.getScope();
        if (scope.hasItem(getId())) {
            // No item means nothing has left default mode yet.
            return scope.getItem(getDataItemType(), getId()).isDefault();
        }
        return true;
    }

    @Override
    public boolean isEmpty(IDataContext context) {
        // Goes through getValue, so an inactive entity always reads as empty.
        return getValue(context) == null;
    }

    // XXX: better use IScope to separate calculable/non-calculable properly?
    @Override
    public boolean mayBeCalculated(IDataContext context) {
        // True when a value could come from a computation, either an expression or the backing
        // store; updateValue uses it to decide whether a user write counts as an override.
        return m_backingstoreEnabled || hasExpression();
    }

}
