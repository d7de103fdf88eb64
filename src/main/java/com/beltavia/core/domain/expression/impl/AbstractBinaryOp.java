/*
 * Base for two-operand expressions: keeps the left and right operands, builds the infix text and
 * the combined entity references from them, and offers null-tolerant type conversion, ordering and
 * equality helpers to subclasses. When something subscribes to the operation, the operation
 * subscribes itself to both operands. An operand change then flows through update and propagate to
 * the operation's single dependant.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.dependency.IDependent;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.expression.IExpression;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractBinaryOp extends AbstractExpression {

    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractBinaryOp.class);

    private final IExpression m_left;
    private final IExpression m_right;

    public AbstractBinaryOp(IExpression left, IExpression right) {
        m_left = left;
        m_right = right;
    }

    protected IExpression getLeft() {
        return m_left;
    }

    protected IExpression getRight() {
        return m_right;
    }


    /**
     * Returns arg cast to cls, or null for a null or mistyped argument; only the mistyped case can
     * be logged.
     */
    protected <T> T getObjectAs(Object arg, Class<T> cls, boolean logInappropriateTyp) {
        if (arg == null) {
            return null;
        } else if (cls.isInstance(arg)) {
            return cls.cast(arg);
        } else {
            if (logInappropriateTyp) {
                LOGGER.warn("unexpected", new IllegalArgumentException("Inappropriate parameter type [" + arg.getClass().getName() + "]"));
            }
            return null;
        }
    }


    @SuppressWarnings("unchecked")
    protected Integer compare(final Object arg1, final Object arg2, final boolean logInappropriateTypes) {
        // Returns null when no ordering can be given, so callers must check for null before using
        // the sign.
        if (arg1 == null || arg2 == null) {
            // nulls comparison must be managed individually
            return null;
        }
        // Operands must share one exact class, so Integer 3 and Long 3 give null; any two Date
        // instances, subclasses included, are let through.
        if (!arg1.getClass().equals(arg2.getClass()) && !(arg1 instanceof Date && arg2 instanceof Date)) {
            if (logInappropriateTypes) {
                LOGGER.warn("unexpected", new IllegalArgumentException("Not comparable parameter types"));
            }
            return null;
        }
        if (!(arg1 instanceof Comparable)) {
            if (logInappropriateTypes) {
                LOGGER.warn("unexpected", new IllegalArgumentException("Not comparable parameter types"));
            }
            return null;
        }
        return Integer.valueOf(((Comparable<Object>) arg1).compareTo(arg2));
    }

    /**
     * Numeric equality is by value: BigDecimal 1.0 equals 1.00 via compareTo, and Integer 1 equals
     * BigDecimal 1 via their double values. A single null operand is compared through the other
     * value's equals.
     */
    protected boolean equals(final Object lvalue, final Object rvalue) {
        if (lvalue == null && rvalue == null) {
            return true;
        }
        if (lvalue instanceof BigDecimal && rvalue instanceof BigDecimal) {
            return ((BigDecimal) lvalue).compareTo((BigDecimal)rvalue) == 0;
        }
        if (lvalue instanceof Number && rvalue instanceof Number) {
            return ((Number)lvalue).doubleValue() == ((Number)rvalue).doubleValue();
        }
        if (lvalue != null) {
            return lvalue.equals(rvalue);
        }
        return rvalue.equals(lvalue);
    }


    ///////////////////////////////////////////////////////////////////////////////////////
    // overriding of dependency management
    ///////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void addDependant(final IDependent dependant) {
        // The operands are subscribed only when the dependant is accepted, so they are subscribed
        // once per accepted dependant.
        if (acceptDependent(dependant)) {
            m_left.getDependencySpace().addDependant(this);
            m_right.getDependencySpace().addDependant(this);
            super.addDependant(dependant);
        }
    }

    @Override
    public void removeDependant(final IDependent dependant) {
        // Unsubscribes from the operands only when the given dependant is the registered one,
        // mirroring addDependant.
        if (hasDependent(dependant)) {
            m_left.getDependencySpace().removeDependant(this);
            m_right.getDependencySpace().removeDependant(this);
            super.removeDependant(dependant);
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////
    // overriding of methods of IExpression
    ///////////////////////////////////////////////////////////////////////////////////////

    protected abstract String getOperandName();

    @Override
    public String unparse() {
        StringBuilder result = new StringBuilder();
        result.append(m_left.unparse());
        result.append(" " + getOperandName() + " ");
        result.append(m_right.unparse());
        return result.toString();
    }



    @Override
    public Collection<IEntityReference> getEntityReferences() {
        // Collected in a set, so a reference used on both sides appears once.
        final Set<IEntityReference> result = new HashSet<IEntityReference>();
        result.addAll(m_left.getEntityReferences());
        result.addAll(m_right.getEntityReferences());
        return result;
    }
}
