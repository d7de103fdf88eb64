/*
 * Base for functions that take no parameters and keep no dependency state. Each instance serves as
 * its own DependencySpace, but adding, removing or propagating to dependants does nothing, so a
 * change never travels through it, and it reports no entity references. Both the textual form and
 * the usage text are the function name followed by empty parentheses, built from getFunctionName,
 * which subclasses supply.
 */
package com.beltavia.core.domain.expression.impl;

import java.util.Collection;
import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.dependency.Dependant;
import com.beltavia.core.domain.dependency.DependencySpace;
import com.beltavia.core.domain.DomainContext;
import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.domain.expression.EntityReference;
import com.beltavia.core.domain.expression.Expression;
import com.beltavia.core.domain.expression.ExpressionContext;
import com.beltavia.core.domain.expression.Function;

public abstract class BaseExpression implements DependencySpace, Function {

    private static final Logger LOGGER =
            LoggerFactory.getLogger(BaseExpression.class);

    @Override
    public String unparse() {
        return getFunctionName() + "()";
    }

    @Override
    public boolean isEntityReference() {
        return false;
    }

    @Override
    public EntityReference asEntityReference() {
        return null;
    }

    @Override
    public DependencySpace getDependencySpace() {
        return this;
    }

    @Override
    public String usage() {
        return getFunctionName() + "()";
    }

    /**
     * Both contexts are ignored, as nothing here depends on them.
     */
    @Override
    public void setDomainContext(DomainContext domainContext, ExpressionContext expressionContext) {

    }

    /**
     * A null array and an empty array are both accepted, while any argument at all fails with the
     * usage in the message; a function named "f" given one argument gets "function [f], incorrect
     * param count, usage: f()".
     */
    @Override
    public void setParameters(Expression... exprs) throws IllegalArgumentException {
        if (exprs != null && exprs.length > 0) {
            throw new IllegalArgumentException("function [" + getFunctionName()
                    + "]"
                    + ", incorrect param count, usage: " + usage());
        }
    }

    /**
     * Dependants are not recorded, so removeDependant and propagate below have nothing to act on.
     */
    @Override
    public void addDependant(Dependant dependant) {

    }

    @Override
    public void removeDependant(Dependant dependant) {

    }

    public void propagate(Object changedMember, EvaluationContext evaluationContext, ChangeEvent changes) {

    }

    /**
     * Returns the shared empty set from Collections.emptySet, which callers cannot add to.
     */
    @Override
    public Collection<EntityReference> getEntityReferences() {
        return Collections.emptySet();
    }
}
