/*
 * Binds a processor parameter to a DefaultValueEntity and routes reads and writes for that
 * parameter through the entity. Each write first resolves the caller's DomainScope with
 * resolveScope and acts only when that gives a non-null scope; otherwise it returns false or does
 * nothing. Writes bracket their work with domainScope.enter(getKey()) and a leave(getKey()) in a
 * finally block, so the leave runs even when the entity update throws. Reads go through eval and
 * evalExpression or straight to the entity.
 */
package com.beltavia.core.domain.processor.impl;

import com.beltavia.core.domain.DefaultValueEntity;
import com.beltavia.core.domain.UpdateSource;
import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.dependency.ModelUpdatePublisher;
import com.beltavia.core.domain.expression.EntityReferenceFacet;
import com.beltavia.core.domain.processor.ParameterDefinition;
import com.beltavia.core.domain.processor.ValueParam;
import com.beltavia.core.domain.scope.DomainScope;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class EntityProcessor extends EntityParam<DefaultValueEntity> implements ValueParam
{
    private static final Logger logger = LoggerFactory.getLogger(EntityProcessor.class);

    public EntityProcessor(AbstractProcessor processor, ParameterDefinition definition,
                           EntityReferenceFacet referenceFacet, String anchor) {
        super(processor, definition, referenceFacet, anchor);

        // Only OUTPUT and BIDI parameters turn on the entity's backing store; for any other nature
        // the constructor leaves the entity as it is.
        if (getDefinition().getNature() == ParameterDefinition.Nature.OUTPUT
            || getDefinition().getNature() == ParameterDefinition.Nature.BIDI)
        {
            entity.enableBackingstore();
        }
    }

    /**
     * Returns false when the scope does not resolve. Unlike the setters, it does not enter or
     * leave the scope.
     */
    public boolean canAccept(DomainScope domainScope, Object value) {

        DomainScope updateScope = resolveScope(domainScope);

        if (updateScope != null)
            return entity.canAcceptValue(updateScope, value);

        return false;
    }

    @Override
    public boolean setValue(DomainScope domainScope, Object value, UpdateSource updateSource) {
        // The plain setters always pass doSyncCheck as true, so the enter/leave pairing always
        // happens.
        return setValueChecked(domainScope, value, updateSource, true);
    }

    public boolean setNamedValue(DomainScope domainScope, String valueName, Object value, UpdateSource updateSource) {
        return setNamedValueChecked(domainScope, valueName, value, updateSource, true);
    }

    /**
     * With doSyncCheck false the scope is neither entered nor left in this call. The result is
     * false whenever resolveScope yields null; otherwise it is whatever the entity's updateValue
     * returns.
     */
    public boolean setValueChecked(DomainScope domainScope, Object value, UpdateSource updateSource,
                                   boolean doSyncCheck) {

        if (doSyncCheck)
            domainScope.enter(getKey());

        try {
            DomainScope updateScope = resolveScope(domainScope);

            if (updateScope != null)
                return entity.updateValue(updateScope, value, updateSource);

            return false;
        } finally {
            // This uses the same condition as the enter above, so a leave happens only after a
            // matching enter.
            if (doSyncCheck)
                domainScope.leave(getKey());
        }
    }

    /**
     * Works like setValueChecked, but updates the value stored under valueName instead of the
     * entity's main value.
     */
    public boolean setNamedValueChecked(DomainScope domainScope, String valueName, Object value,
                                        UpdateSource updateSource, boolean doSyncCheck) {

        if (doSyncCheck)
            domainScope.enter(getKey());

        try {
            DomainScope updateScope = resolveScope(domainScope);

            if (updateScope != null)
                return entity.updateValue(updateScope, valueName, value, updateSource);

            return false;
        } finally {
            if (doSyncCheck)
                domainScope.leave(getKey());
        }
    }

    /**
     * This always enters the scope, with no opt-out. The entity first publishes its own update for
     * the resolved scope, then its dependency space propagates a VALUE change with source MODEL to
     * dependents. If the scope does not resolve, neither step runs.
     */
    public void publishChange(DomainScope domainScope) {

        domainScope.enter(getKey());

        try {
            DomainScope updateScope = resolveScope(domainScope);

            if (updateScope != null) {
                ((ModelUpdatePublisher) entity).publishUpdate(updateScope);

                entity.getDependencySpace().propagate(entity, updateScope,
                        new ChangeEvent(ChangeEvent.ChangeField.VALUE, UpdateSource.MODEL));
            }
        } finally {
            domainScope.leave(getKey());
        }
    }

    public Object getValue(DomainScope domainScope) {
        return eval(domainScope);
    }

    public Object getValue(DomainScope domainScope, String valueName) {
        return evalExpression(domainScope, valueName);
    }

    /**
     * Unlike the writers, these readers pass the resolved scope on without a null check and
     * without entering the scope.
     */
    public String getProperty(DomainScope domainScope, String name) {
        return entity.getProperty(resolveScope(domainScope), name);
    }

    public boolean isCalculated(DomainScope domainScope) {
        return entity.isCalculated(resolveScope(domainScope));
    }

    public boolean isOverridden(DomainScope domainScope) {
        return entity.isOverridden(resolveScope(domainScope));
    }

    /**
     * Does nothing when the scope does not resolve. Otherwise the override state is recorded with
     * UpdateSource.MODEL.
     */
    public void setOverridden(DomainScope domainScope, boolean overridden) {

        domainScope.enter(getKey());

        try {
            DomainScope updateScope = resolveScope(domainScope);

            if (updateScope != null) {
                entity.updateOverrideState(updateScope, overridden, UpdateSource.MODEL);
            }
        } finally {
            domainScope.leave(getKey());
        }
    }

    /**
     * Same pattern as setOverridden, but it updates the calculated flag.
     */
    public void setCalculated(DomainScope domainScope, boolean calculated) {

        domainScope.enter(getKey());

        try {
            DomainScope updateScope = resolveScope(domainScope);

            if (updateScope != null) {
                entity.updateCalculated(updateScope, calculated, UpdateSource.MODEL);
            }
        } finally {
            domainScope.leave(getKey());
        }
    }

    @Override
    public boolean isEntityParam() {
        return true;
    }

    /**
     * Returns itself, because this class already implements ValueParam.
     */
    @Override
    public ValueParam asValueParam() {
        return this;
    }

    public DefaultValueEntity getEntity() {
        return entity;
    }

    public String getEntityId() {
        return getEntity().getId();
    }

    public boolean isRelevant() {
        return entity.isRelevant();
    }
}
