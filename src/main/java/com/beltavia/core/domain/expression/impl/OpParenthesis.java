/*
 * Expression node that wraps one sub-expression in parentheses. Evaluation and entity references
 * come straight from the wrapped expression, while unparse adds the brackets. It joins the
 * dependency chain by registering itself with the child's dependency space whenever it accepts a
 * dependant of its own.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependent;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.expression.IExpression;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OpParenthesis extends AbstractExpression {

    private static final Logger LOGGER = LoggerFactory.getLogger(OpParenthesis.class);

    private final IExpression m_expr;

    /**
     * Constructor.
     *
     * @param expr expression
     */
    public OpParenthesis(final IExpression expr) {
        m_expr = expr;
    }

    @Override
    public void addDependant(final IDependent dependent) {
        // The child registration happens only for a dependent that acceptDependent admits, and it
        // happens before the base class records that dependent.
        if (acceptDependent(dependent)) {
            // add dependancy on parent to child
            m_expr.getDependencySpace().addDependant(this);
            // add dependant on parent
            super.addDependant(dependent);
        }
    }


    @Override
    public void removeDependant(final IDependent dependent) {
        // Unregisters from the child only when the dependent is actually held, mirroring
        // addDependant.
        if (hasDependent(dependent)) {
            m_expr.getDependencySpace().removeDependant(this);
            super.removeDependant(dependent);
        }
    }

    @Override
    public Object eval(final IDataContext context) {
        // Parentheses change only the text, not the value.
        return m_expr.eval(context);
    }

    @Override
    public String unparse() {
        // For a child that unparses to a+b this gives (a+b).
        return "(" +  m_expr.unparse() + ")";
    }


    @Override
    public Collection<IEntityReference> getEntityReferences() {
        // Copies the child's references into a new set, so duplicates collapse and the caller gets
        // a collection separate from the child's.
        final Set<IEntityReference> references = new HashSet<IEntityReference>();
        references.addAll(m_expr.getEntityReferences());
        return references;
    }

}
