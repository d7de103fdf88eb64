/*
 * Base for functions that take no parameters and depend on nothing. The text form and usage are
 * the function name followed by empty parentheses, and any non-empty parameter array is rejected.
 * The dependency methods do nothing because no input can change, and the function reports no
 * entity references.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.IDependencySpace;
import com.beltavia.core.domain.dependency.IDependent;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.domain.expression.IFunction;
import com.beltavia.core.domain.expression.IParentEntity;

import java.util.Collection;
import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * helper implementation for functions not requiring any parameters
 */
public abstract class AbstractConstantFunction implements IFunction, IDependencySpace {

    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractConstantFunction.class);


    ///////////////////////////////////////////////////////////////////////////////////////
    // simplify IFunction implementation
    ///////////////////////////////////////////////////////////////////////////////////////

    public String unparse() {
        return getFunctionName() + "()";
    }

    public boolean isEntityReference() {
        return false;
    }

    public IEntityReference asEntityReference() {
        return null;
    }

    /**
     * Returns this, so subscriptions made through the dependency space land on the no-op methods
     * below.
     */
    public IDependencySpace getDependencySpace() {
        return this;
    }


    ///////////////////////////////////////////////////////////////////////////////////////
    // simplify IFunction implementation when no parameters ever
    // will be permited to set to this function
    ///////////////////////////////////////////////////////////////////////////////////////

    public String usage() {
        return getFunctionName() + "()";
    }



    public void setDomainContext(final IDomainContext context, final IParentEntity origin) {

    }


    public void setParameters(final IExpression... params) throws IllegalArgumentException {
        // Null or an empty array is accepted, so callers may pass no arguments; one or more
        // parameters raise IllegalArgumentException naming the usage.
        if (params != null && params.length > 0) {
            throw new IllegalArgumentException("function [" + getFunctionName() + "], incorrect param count, usage: " + usage());
        }
    }


    ///////////////////////////////////////////////////////////////////////////////////////
    // simplify IDependencySpace implementation
    ///////////////////////////////////////////////////////////////////////////////////////

    public void addDependant(final IDependent dependant) {
    }

    /**
     * Registration, removal and propagation are no-ops: dependants are not stored, so this
     * function never notifies anything.
     */
    public void removeDependant(final IDependent dependant) {
    }

    public void propagate(final Object source, final IDataContext context, final IDependencyEvent event) {
    }


    @Override
    public Collection<IEntityReference> getEntityReferences() {
        // Empty, since there are no parameters that could reference entities.
        return Collections.emptySet();
    }
}
