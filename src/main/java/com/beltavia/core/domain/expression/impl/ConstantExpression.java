package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.IDependencySpace;
import com.beltavia.core.domain.dependency.IDependent;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.expression.IExpression;

import java.util.Collection;
import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An expression which evaluates to a constant value
 * @param <T> type of the constant value
 */
public class ConstantExpression<T> implements IExpression, IDependencySpace {

    /** logger */
    private static final Logger LOGGER = LoggerFactory.getLogger(ConstantExpression.class);

    /** the constant value */
    private T m_constant;

    /**
     * @param constant the constant value
     */
    public ConstantExpression(T constant) {
        m_constant = constant;
    }

    @Override
    public IDependencySpace getDependencySpace() {
        // Its own dependency space accepts nothing and notifies nothing, because the value never
        // changes.
        return this;
    }

    @Override
    public void addDependant(IDependent listener) {
        // a constant expression has no dependants.
    }

    @Override
    public void removeDependant(IDependent listener) {
        // a constant expression has no dependants.
    }

    @Override
    public void propagate(Object source, IDataContext scopeId, IDependencyEvent event) {
        // a constant expression has no dependants.
    }

    @Override
    public T eval(IDataContext context) {
        // The context is ignored, so every scope sees the same value.
        return m_constant;
    }

    @Override
    public String unparse() {
        // A null value unparses as the word null. Strings are wrapped in double quotes (abc gives
        // "abc"), and other values use String.valueOf.
        String result =  (m_constant == null ? "null" : String.valueOf(m_constant));
        if (m_constant instanceof String) {
            result = "\"" + result + "\"";
        }
        return result;
    }

    @Override
    public String toString() {
        return unparse();
    }

    @Override
    public boolean isEntityReference() {
        // A constant never refers to an entity, so asEntityReference gives null and the reference
        // list is empty.
        return false;
    }

    @Override
    public IEntityReference asEntityReference() {
        return null;
    }

    @Override
    public Collection<IEntityReference> getEntityReferences() {
        return Collections.emptyList();
    }
}
