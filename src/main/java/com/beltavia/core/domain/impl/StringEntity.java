/*
 * Implements a string data item whose values are limited by optional constraints: a maximum length
 * and an enumeration. mergeIn folds an extending StringEntity into this one, first through the
 * superclass merge, then by overlaying the other's constraints field by field. applyConstraints
 * truncates and validates each value being set. setDomainContext wires the enumeration's
 * dependency space to onConstraintsChanged, which re-checks the current value whenever a dynamic
 * enumeration changes. getValue adds an "ordinal" key on top of the inherited value lookup.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.datamodel.ItemType;
import com.beltavia.core.domain.ConstraintsException;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.IErrorHandler;
import com.beltavia.core.domain.MergeError;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.ValueType;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.constraints.impl.IllegalEnumValueConstraintsException;
import com.beltavia.core.domain.constraints.impl.StringValueConstrainedEvent;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.IDependent;
import com.beltavia.core.domain.jaxb.StringEntityType;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.lang.BooleanUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of a string data item.
 * 
 */
public class StringEntity extends StringEntityType {

    private static final Logger LOGGER = LoggerFactory.getLogger(StringEntity.class);

    /**
     * Key for getValue(context, key) that yields the current value's index within the enumeration
     * values instead of the value itself.
     */
    public static final String KEY_ORDINAL = "ordinal";

    protected ItemType getDataItemType() {
        return ItemType.STRING;
    }

    public void mergeIn(IErrorHandler errorHandler, Object other) {
        if (null != other && other instanceof StringEntity) {
            super.mergeIn(errorHandler, other);
            StringEntity otherEntity = (StringEntity) other;
            // ----------
            // additional merge constraints.
            if (null != otherEntity.getConstraintSet()) {
                // The constraint sets of both entities are registered with the error handler's
                // constraints, the extending one first and then this one.
                errorHandler.getConstraints().mergeIn(errorHandler, otherEntity);
            }
            if (null != this.getConstraintSet()) {
                errorHandler.getConstraints().mergeIn(errorHandler, this);
            }
            // ----------
            // if the other entity has constraints defined this must be
            // added to or overwrite exisiting ones.
            if (null != otherEntity.getConstraints()) {
                // With no constraints of its own, this entity takes only the enumeration and
                // maxChars from the other; no other constraint fields are carried over.
                if (null == this.getConstraints()) {
                    setConstraints(new StringConstraints());
                    this.getConstraints().setEnumeration(otherEntity.getConstraints().getEnumeration());
                    this.getConstraints().setMaxChars(otherEntity.getConstraints().getMaxChars());
                }
                else {
                    if (null != otherEntity.getConstraints().getEnumeration()) {
                        // Without an enumeration here, the other's enumeration is adopted whole;
                        // otherwise the else branch overlays it one field at a time.
                        if (null == this.getConstraints().getEnumeration()) {
                            this.getConstraints().setEnumeration(otherEntity.getConstraints().getEnumeration());
                        }
                        else {
                            // Resource id and factory id are overwritten only when the extension
                            // sets them, so a null in the extension keeps the base value.
                            if (otherEntity.getConstraints().getEnumeration().getResourceId() != null) {
                                this.getConstraints().getEnumeration()
                                        .setResourceId(otherEntity.getConstraints().getEnumeration().getResourceId());
                            }
                            if (otherEntity.getConstraints().getEnumeration().getFactoryId() != null) {
                                this.getConstraints().getEnumeration()
                                        .setFactoryId(otherEntity.getConstraints().getEnumeration().getFactoryId());
                            }

                            // -- copy constrains of enumeration value filter.
                            EnumValueFilterComparator.mergeIn(this.getConstraints(), otherEntity.getConstraints());
                            // -- Priorities may overwrite anything!
                            if (otherEntity.getConstraints().getEnumeration().getPriorities() != null
                                    && !otherEntity.getConstraints().getEnumeration().getPriorities().isEmpty()) {
                                // Priorities are replaced as a whole list, and only when the
                                // extension's list is non-empty; an empty list leaves the base
                                // priorities untouched.
                                this.getConstraints().getEnumeration().getPriorities().clear();
                                this.getConstraints().getEnumeration().getPriorities()
                                        .addAll(otherEntity.getConstraints().getEnumeration().getPriorities());
                            }
                            // -- Enumeration values may overwrite anything.
                            if (otherEntity.getConstraints().getEnumeration().getValues() != null) {
                                this.getConstraints().getEnumeration()
                                        .setValues(otherEntity.getConstraints().getEnumeration().getValues());
                            }
                            // -- Params may overwrite anything if set.
                            if (otherEntity.getConstraints().getEnumeration().getParams().size() > 0) {
                                // Same rule as priorities: parameters are replaced wholesale only
                                // if the extension defines at least one.
                                this.getConstraints().getEnumeration().getParams().clear();
                                this.getConstraints().getEnumeration().getParams()
                                        .addAll(otherEntity.getConstraints().getEnumeration().getParams());
                            }
                        }
                    }
                    // maxChars is overwritten only when the extension sets it, so the base length
                    // limit survives an extension that omits it.
                    if (null != otherEntity.getConstraints().getMaxChars()) {
                        this.getConstraints().setMaxChars(otherEntity.getConstraints().getMaxChars());
                    }
                }
            }
        }
        else {
            // Anything that is not a StringEntity is reported as a merge error and leaves this
            // entity unchanged.
            errorHandler.addError(getMergeId(),
                    MergeError.create(" incompatibel with " + other.getClass().getName()));
        }
    }

    @Override
    protected Object applyConstraints(IDataContext context, Object value, boolean pushEvents)
            throws ConstraintsException {

        LOGGER.trace("Constraining string {}: scope={}, value={}", getPath(), context.getScopeId(), value);

        // A null value, or an entity without constraints, is returned unchanged and skips both the
        // length check and the enumeration check.
        if (value == null || getConstraints() == null) {
            // no constraints
            return value;
        }

        // we know it is a string!
        String constrainedValue = (String) value;

        // ----------
        // Truncate value if max length is reached
        int maxLength = getConstraints().getMaxLength();
        // getMaxLength returns 0 when maxChars is unset, so 0 means no limit. Example: with
        // maxChars 5, "abcdefgh" is cut to "abcde".
        if (maxLength > 0 && constrainedValue.length() > maxLength) {
            // truncate
            constrainedValue = constrainedValue.substring(0, getConstraints().getMaxLength());
            // publishUpdate runs on every truncation, while the StringValueConstrainedEvent is
            // published only when pushEvents is set.
            publishUpdate(context);
            if (pushEvents) {
                publishEvent(context,
                        new StringValueConstrainedEvent(
                                context.createDataId(getId()),
                                value,
                                constrainedValue,
                                StringValueConstrainedEvent.StringConstraint.MaxLength,
                                new Integer(maxLength)));
            }
        }

        // ----------
        // Ensure that the value is acceptable according to the enumeration
        // if the discipline is not lenient
        if (!getConstraints().isEnumerationLenient()) {
            // isEnumerationLenient returns true when no enumeration exists, so this branch runs
            // only for an enumeration whose discipline is not LENIENT.
            List<?> values = getConstraints().getEnumerationValues(context);
            // The check uses the value after truncation, so a value is accepted only if its
            // shortened form is among the enumeration values.
            if (!values.contains(constrainedValue)) {
                if (pushEvents) {
                    publishEvent(context,
                            new StringValueConstrainedEvent(
                                    context.createDataId(getId()),
                                    value,
                                    constrainedValue,
                                    StringValueConstrainedEvent.StringConstraint.Enumeration));
                }
                // The event is published before throwing, so listeners still learn of the
                // rejection. The exception carries the original, untruncated value.
                throw new IllegalEnumValueConstraintsException(
                        context.createDataId(getId()),
                        value,
                        getConstraints().getEnumerationData(context));
            }
        }

        return constrainedValue;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.beltavia.core.domain.impl.AbstractEntity#setDomainContext(com.beltavia.core.domain.IDomainContext)
     */
    @Override
    public void setDomainContext(IDomainContext context) {
        super.setDomainContext(context);
        if (getConstraints() != null) {
            getConstraints().setDomainContext(this, context);
            // StringConstraints.setDomainContext creates its dependency space under the same
            // condition that hasDynamics tests (a dynamic enumeration), so getDependencySpace() is
            // set by the time the dependant is added here.
            if (getConstraints().hasDynamics()) {
                // Having constraints that use dependencies to other data-items
                // means that these must be tracked.
                // The model of this constraint is used for communication.
                getConstraints().getDependencySpace().addDependant(new IDependent() {
                    public void update(Object source, IDataContext ctxt, IDependencyEvent event) {
                        // The source and event are ignored; only the scope context of the change
                        // is passed on, so the re-check happens in that scope.
                        StringEntity.this.onConstraintsChanged(ctxt);
                    }
                });
            }
        }
    }

    /**
     * A constraint changed, if a dyanmic enumeration is associated to the
     * string, then this may be have changed.
     * 
     * @param context
     *            The scope context that caused the initial change
     */
    private void onConstraintsChanged(IDataContext context) {
        // rigid constraints enable secondary effects. If the current value is not
        // contained in the new enum set, than the value must be set to null or to
        // the default value.
        publishUpdate(context);
        // Secondary effects apply only under a RIGID discipline; in every other case a change
        // merely publishes an update.
        if (getConstraints().isEnumerationRigid()) {
            Object value = getValue(context);
            if (value != null) {
                if (!canAcceptValue(context, value)) {
                    // The default replaces a rejected value only when a default exists and the
                    // value is overridden or not calculated; otherwise the value is cleared to
                    // null.
                    if (getDefault() != null && (isOverridden(context) || (!isCalculated(context)))) {
                        Object defaultValue = evalDefault(context);
                        // The evaluated default must itself pass the new constraints; if it does
                        // not, the error is logged and the value is cleared instead.
                        if (canAcceptValue(context, defaultValue)) {
                            updateDefaultValue(context, defaultValue, BooleanUtils
                                    .toBoolean(getDefault().getDynamic()), Propagation.MODEL);
                        }
                        else {
                            LOGGER.error("Default value is not accepted by constraints. Target={}", getPath());
                            updateValue(context, null, Propagation.MODEL);
                        }
                    }
                    else {
                        updateValue(context, null, Propagation.MODEL);
                    }
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.beltavia.core.domain.impl.AbstractEntity#getValue(com.beltavia.core.domain.api.IDataContext,
     *      java.lang.String)
     */
    @Override
    public Object getValue(IDataContext context, String key) {
        if (KEY_ORDINAL.equals(key)) {
            // Example: with enumeration values [A, B, C] and current value "B", the result is 1; a
            // value not in the list gives -1, because indexOf returns -1.
            List<?> enumValues = (getConstraints() != null) ? getConstraints().getEnumerationValues(context) : null;
            if (enumValues != null) {
                return new BigDecimal(enumValues.indexOf(getValue(context)));
            }
            // Returns null when there are no constraints or when no enumeration values are
            // available, for example because no provider exists.
            return null;
        }
        // Every key other than "ordinal" is resolved by the superclass.
        return super.getValue(context, key);
    }

    public ValueType getType() {
        return ValueType.STRING;
    }
}
