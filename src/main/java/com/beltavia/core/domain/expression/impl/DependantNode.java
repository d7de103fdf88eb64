/*
 * Expression node that holds at most one dependant and forwards changes to it. When a child calls
 * update, the node calls its dependant's update with itself as the changed member, so a change
 * climbs the chain of nodes one link at a time. Subclasses supply unparse, which also serves as
 * toString.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.dependency.Dependant;
import com.beltavia.core.domain.dependency.DependencySpace;
import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.domain.expression.Expression;
import com.beltavia.core.domain.expression.EntityReference;

public abstract class DependantNode implements DependencySpace, Dependant, Expression {

    /**
     * The single dependant slot, null while nothing is attached.
     */
    private Dependant dependant;

    @Override
    public abstract String unparse();

    // checks this node's own dependant; the argument is not consulted
    protected boolean isUnattached(Dependant dependant) {
        return this.dependant == null;
    }

    protected boolean isAttachedTo(Dependant dependant) {
        return this.dependant == dependant;
    }

    @Override
    public DependencySpace getDependencySpace() {
        return this;
    }

    /**
     * The first caller wins: a second addDependant while the slot is full is ignored without any
     * error.
     */
    @Override
    public void addDependant(Dependant d) {
        if (dependant == null) {
            dependant = d;
        }
    }

    /**
     * The slot is cleared only for the same instance, compared by identity, not equals; any other
     * argument leaves it as it is.
     */
    @Override
    public void removeDependant(Dependant d) {
        if (dependant == d) {
            dependant = null;
        }
    }

    /**
     * The changedMember argument is not passed on; the dependant always sees this node as the
     * source.
     */
    public void propagate(Object changedMember, EvaluationContext evaluationContext, ChangeEvent changes) {
        if (dependant != null) {
            dependant.update(this, evaluationContext, changes);
        }
    }

    @Override
    public void update(Object changedMember, EvaluationContext evaluationContext, ChangeEvent changes) {
        propagate(this, evaluationContext, changes);
    }

    @Override
    public String toString() {
        return unparse();
    }

    @Override
    public boolean isEntityReference() {
        return false;
    }

    @Override
    public EntityReference asEntityReference() {
        return null;
    }

    protected Dependant getDependant() {
        return dependant;
    }
}
