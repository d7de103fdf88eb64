/*
 * Implements isImporting, which takes no parameters and returns whether the data model in the
 * evaluation context is in the IMPORTING state. So that dependants can be told of changes,
 * setDomainContext places a RootPathExpression listener in the data model's dependency space. This
 * function attaches to that listener when dependants are added and detaches when they are removed.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.datamodel.DataModelState;
import com.beltavia.core.domain.DomainContext;
import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.dependency.Dependant;
import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.domain.expression.ExpressionContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IsImportingFunction extends BaseFunction {

    private static final Logger LOG = LoggerFactory.getLogger(IsImportingFunction.class);

    public static final String NAME = "isImporting";

    /**
     * Set in setDomainContext. addDependant and removeDependant dereference it, so
     * setDomainContext must run before either of them.
     */
    private RootPathExpression listener;

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    protected int getMandatoryParams() {
        return 0;
    }

    @Override
    protected int getMaxParams() {
        return 0;
    }

    @Override
    public void setDomainContext(DomainContext domainContext, ExpressionContext expressionContext) {
        // create & register listener on the data model
        this.listener = new RootPathExpression(expressionContext);
        // The listener goes into the data model's dependency space, which lets it receive changes
        // to the data model.
        domainContext.getDataModel().getDependencySpace().addDependant(this.listener);
    }

    @Override
    public void addDependant(Dependant dependant) {
        // The function attaches to the listener only when a dependant that is not yet attached is
        // added. It detaches only when an attached dependant is removed.
        if (isUnattached(dependant)) {
            this.listener.addDependant(this);
            super.addDependant(dependant);
        }
    }

    @Override
    public void removeDependant(Dependant dependant) {
        if (isAttachedTo(dependant)) {
            this.listener.removeDependant(this);
            super.removeDependant(dependant);
        }
    }

    @Override
    public String usage() {
        return "isImporting()";
    }

    @Override
    public Object evalFunction(EvaluationContext context) {
        // The state is read from the context's data model at each evaluation, not from the domain
        // context given at setup.
        return context.getDataModel().getState() == DataModelState.IMPORTING;
    }

    @Override
    public void update(Object source, EvaluationContext context, ChangeEvent changeEvent) {
        super.update(source, context, changeEvent);
    }
}
