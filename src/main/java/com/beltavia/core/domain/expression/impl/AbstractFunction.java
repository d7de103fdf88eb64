/*
 * Template for functions with a parameter list: setParameters validates the count against
 * getMandatoryParams and getMaxParams and stores the array. Subclasses compute their result in
 * evalImpl, reading parameters through the typed getParam helpers. eval wraps evalImpl so that any
 * exception is logged and turned into a null result. When a dependant subscribes, the function
 * subscribes itself to every parameter, so a parameter change travels through update to the
 * function's single dependant.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependent;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.domain.expression.IFunction;
import com.beltavia.core.domain.expression.IParentEntity;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractFunction extends AbstractExpression implements IFunction {

    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractFunction.class);

    private IExpression[] m_params;


    ///////////////////////////////////////////////////////////////////////////////////////
    // overriding of methods of IFunction
    ///////////////////////////////////////////////////////////////////////////////////////

    public void setDomainContext(final IDomainContext context, final IParentEntity origin) {
    }


    public void setParameters(final IExpression... params) throws IllegalArgumentException {
        // Validation comes before storing, so a rejected array leaves the previous parameters in
        // place.
        checkParams(params);
        m_params = params;
    }

    /**
     * allows expression controlled behaviour
     *
     * @param params
     * @throws IllegalArgumentException
     */
    protected void checkParams(final IExpression... params) throws IllegalArgumentException {
        // A null array counts as zero parameters. For example, with 1 mandatory and 3 maximum,
        // counts 0 and 4 are rejected and counts 1 to 3 are accepted.
        final int paramCount = params == null ? 0 : params.length;
        if (paramCount < getMandatoryParams()|| paramCount > getMaxParams()) {
            throw new IllegalArgumentException("function [" + getFunctionName() + "], incorrect param count, usage: " + usage());
        }
    }


    ///////////////////////////////////////////////////////////////////////////////////////
    // handling of parameter expressions
    ///////////////////////////////////////////////////////////////////////////////////////

    protected IExpression getParam(final int index) {
        // Strict access for required parameters: an out-of-range index, or no parameters set, logs
        // a warning and yields null instead of throwing.
        if (m_params == null || index < 0 || index >= m_params.length) {
            // unexpected
            LOGGER.warn("function [{}], incorrect param index [{}], usage: {}", getFunctionName(), index, usage());
            return null;
        }
        return m_params[index];
    }

    public IExpression getParamOptional(final int index) {
        if (index < 0) {
            LOGGER.warn("function '" + getFunctionName() + "', param index negative: " + index + ", usage: " + usage());
            return null;
        }
        // Mandatory indexes read the array directly, relying on checkParams having enforced the
        // minimum count.
        if (index < getMandatoryParams()) {
            return m_params[index];
        }
        // Optional slot, null when the caller omitted it. Example: with 1 mandatory, 3 maximum and
        // 2 given, index 1 returns the parameter, index 2 returns null, and index 3 logs a
        // warning.
        if (index < getMaxParams()) {
            return (index < getParamCount() ? m_params[index] : null);
        }
        LOGGER.warn("function '" + getFunctionName() + "', param index too big: " + index + ", usage: " + usage());
        return null;
    }


    public String getParamString(final IDataContext context, final int index, final String def) {
        final IExpression expr = getParamOptional(index);
        // The evaluated value is cast, so a result of another type throws ClassCastException; a
        // missing parameter or a null result yields the default.
        final String value = expr == null ? null : (String)expr.eval(context);
        return value == null ? def : value;
    }

    public BigDecimal getParamBigDecimal(final IDataContext context, final int index, final BigDecimal def) {
        final IExpression expr = getParamOptional(index);
        final BigDecimal value = expr == null ? null : (BigDecimal)expr.eval(context);
        return value == null ? def : value;
    }


    public int getParamInt(final IDataContext context, final int index, final int def) {
        final IExpression expr = getParamOptional(index);
        final BigDecimal value = expr == null ? null : (BigDecimal)expr.eval(context);
        // Integers arrive as BigDecimal and are truncated by intValue, so 2.7 becomes 2.
        return value == null ? def : value.intValue();
    }

    public boolean getParamBoolean(final IDataContext context, final int index, final boolean def) {
        final IExpression expr = getParamOptional(index);
        final Boolean value = expr == null ? null : (Boolean)expr.eval(context);
        return value == null ? def : value.booleanValue();
    }

    public Date getParamDate(final IDataContext context, final int index, final Date def) {
        final IExpression expr = getParamOptional(index);
        final Date value = expr == null ? null : (Date)expr.eval(context);
        return value == null ? def : value;
    }


    /**
     * Number of stored parameters, zero before setParameters is called or when it was given null.
     */
    protected int getParamCount() {
        return m_params == null ? 0 : m_params.length;
    }

    /**
     * Numbers match by value, as == compares them, so 15 matches 15.00; other values, null too, by
     * equals.
     */
    protected static boolean sameValue(final Object value, final Object other) {
        // BigDecimal pairs compare by compareTo, ignoring scale, so 15 and 15.00 match; all other
        // pairs, including mixed number types or nulls, fall to Objects.equals.
        if (value instanceof BigDecimal && other instanceof BigDecimal) {
            return ((BigDecimal) value).compareTo((BigDecimal) other) == 0;
        }
        return Objects.equals(value, other);
    }

    ///////////////////////////////////////////////////////////////////////////////////////
    // overriding of dependency management
    ///////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void addDependant(final IDependent dependant) {
        // Subscribes to the parameters present at this moment, and only when the dependant is
        // accepted, so each parameter is subscribed once per accepted dependant.
        if (acceptDependent(dependant)) {
            if (m_params != null) {
                for (final IExpression param : m_params) {
                    param.getDependencySpace().addDependant(this);
                }
            }
            super.addDependant(dependant);
        }
    }

    @Override
    public void removeDependant(final IDependent dependant) {
        // Undoes addDependant only for the registered dependant, unsubscribing from every
        // parameter first.
        if (hasDependent(dependant)) {
            if (m_params != null) {
                for (final IExpression param : m_params) {
                    param.getDependencySpace().removeDependant(this);
                }
            }
            super.removeDependant(dependant);
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////
    // overriding of methods of IExpression
    ///////////////////////////////////////////////////////////////////////////////////////

    public String unparse() {
        // Joins parameter texts with a comma and a space, so name f with parameters a and 1 gives
        // f(a, 1), and no parameters give f().
        final StringBuilder result = new StringBuilder();
        if (m_params != null) {
            for (final IExpression param : m_params) {
                if (result.length() > 0) {
                    result.append(", ");
                }
                result.append(param.unparse());
            }
        }
        return getFunctionName() + "(" + result.toString() + ")";
    }


    ///////////////////////////////////////////////////////////////////////////////////////
    // delegation methods for template implementation
    ///////////////////////////////////////////////////////////////////////////////////////

    protected abstract int getMandatoryParams();

    protected abstract int getMaxParams();

    protected abstract Object evalImpl(final IDataContext context);

    public final Object eval(final IDataContext context) {
        // Throwable is caught, errors included, so a failing function evaluates to null instead of
        // aborting the surrounding evaluation.
        try {
            return evalImpl(context);
        } catch (final Throwable e) {
            LOGGER.warn("Unhandled exception in domain model function " + this.unparse(), e);
            return null;
        }
    }



    @Override
    public Collection<IEntityReference> getEntityReferences() {
        if (m_params == null || m_params.length == 0) {
            return Collections.emptySet();
        }
        // Union over all parameters, with each reference appearing once.
        final Set<IEntityReference> result = new HashSet<IEntityReference>(m_params.length);
        for (final IExpression param : m_params) {
            result.addAll(param.getEntityReferences());
        }
        return result;
    }
}
