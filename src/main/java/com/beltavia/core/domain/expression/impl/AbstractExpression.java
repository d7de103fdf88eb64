/*
 * Base expression that is both a dependency space and a dependent, holding at most one dependant.
 * A change reported to update is passed on through propagate to that dependant with this
 * expression as the source. Changes therefore climb an expression tree one parent at a time.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.IDependencySpace;
import com.beltavia.core.domain.dependency.IDependent;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.expression.IExpression;

public abstract class AbstractExpression implements IExpression, IDependencySpace, IDependent {
    private IDependent m_dependant;

    /**
     * must be implemented by subclasses !
     */
    @Override
    public abstract String unparse();

    /**
     * if this method return true then the method {@link #addDependant(IDependent)} invokes
     * the implementation of IDependencySpace interface, else it will be ignored.
     *
     * @param dependant
     * @return <code>true</code> if the given dependant should be accepted
     */
    protected boolean acceptDependent(final IDependent dependant) {
        // Accepts only while the slot is free; subclasses use this to decide whether to subscribe
        // to their own inputs.
        return m_dependant == null;
    }

    protected boolean hasDependent(final IDependent dependant) {
        return m_dependant == dependant;
    }

    /////////////////////////////////////////////////////////////////////////
    // IDependencySpaceImpl
    /////////////////////////////////////////////////////////////////////////

    public IDependencySpace getDependencySpace() {
        return this;
    }

    @Override
    public void addDependant(final IDependent dependant) {
        // A second dependant is silently ignored while the first is registered.
        if (m_dependant == null) {
            m_dependant = dependant;
        } else {
            // own isn't supported
        }
    }

    @Override
    public void removeDependant(final IDependent dependant) {
        // Compared by identity, so only the exact registered instance clears the slot.
        if (m_dependant == dependant) {
            m_dependant = null;
        } else {
            // not registered
        }
    }

    @Override
    public void propagate(final Object source, final IDataContext context, final IDependencyEvent event) {
        if (m_dependant != null) {
            // The incoming source is replaced by this expression.
            m_dependant.update(this, context, event);
        }
    }

    /////////////////////////////////////////////////////////////////////////
    // IDependent
    /////////////////////////////////////////////////////////////////////////

    @Override
    public void update(final Object source, final IDataContext context, final IDependencyEvent event) {
        propagate(this, context, event);
    }

    @Override
    public String toString() {
        // toString delegates to unparse, so a subclass's unparse must not itself call toString or
        // the two would recurse.
        return unparse();
    }


    public boolean isEntityReference() {
        return false;
    }

    public IEntityReference asEntityReference() {
        return null;
    }

    protected IDependent getDependant() {
        return m_dependant;
    }
}
