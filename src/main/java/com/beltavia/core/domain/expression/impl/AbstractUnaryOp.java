/*
 * Base for expressions with a single operand. It keeps the operand and builds the expression's
 * text as an operator prefix followed by the operand's text, and it reports the operand's entity
 * references as its own. Dependency registration is chained: when a listener is accepted, this
 * expression first subscribes itself to the operand's dependency space and then records the
 * listener, and removal undoes both.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.dependency.IDependent;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.expression.IExpression;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Basic functionality of unary operations
 */
public abstract class AbstractUnaryOp extends AbstractExpression {

	/** parameter */
    private final IExpression m_param;

    /**
     * Constructor
     *
     * @param param parameter of the unary operation
     */
    public AbstractUnaryOp(IExpression param) {
        m_param = param;
    }

    /**
     * @return the parameter
     */
    protected IExpression getParam() {
        return m_param;
    }

    @Override
    public void addDependant(IDependent listener) {
        // This expression subscribes to its operand only when the inherited acceptDependent check
        // passes, so changes in the operand reach it and can be passed on to the listener.
        if (acceptDependent(listener)) {
            m_param.getDependencySpace().addDependant(this);
            super.addDependant(listener);
        }
    }

    @Override
    public void removeDependant(IDependent listener) {
        if (hasDependent(listener)) {
            m_param.getDependencySpace().removeDependant(this);
            super.removeDependant(listener);
        }
    }

    /**
     * @return the operand name (e.g. "!" or "-")
     */
    protected abstract String getOperandName();

    @Override
    public String unparse() {
        StringBuilder result = new StringBuilder();
        result.append(getOperandName());
        // The operand's text follows the operator directly, with no space or parentheses, so "-"
        // and an operand that unparses to x give -x.
        result.append(m_param.unparse());
        return result.toString();
    }

    @Override
    public Collection<IEntityReference> getEntityReferences() {
        Set<IEntityReference> references = new HashSet<>();
        references.addAll(m_param.getEntityReferences());
        return references;
    }
}
