/*
 * Wraps a DomainScope together with the parameter whose update started a processor run, and
 * forwards each call to the wrapped scope. Child and entity scopes are wrapped again with the same
 * parameter, so the originating parameter stays reachable through getParam as the processor moves
 * down the scope tree. Flags, element selection, commit and refresh act directly on the wrapped
 * scope, so their effects are visible to every other holder of that scope.
 */
package com.beltavia.core.domain.processor.impl;

import com.beltavia.core.consistency.checking.ConsistencyChecker;
import com.beltavia.core.consistency.tracking.ConsistencyTracker;
import com.beltavia.core.datamodel.ElementScope;
import com.beltavia.core.datamodel.ElementScopeRegistry;
import com.beltavia.core.datamodel.EntryHandle;
import com.beltavia.core.datamodel.ScopeId;
import com.beltavia.core.domain.DomainItem;
import com.beltavia.core.domain.processor.ProcessorContext;
import com.beltavia.core.domain.processor.ProcessorParam;
import com.beltavia.core.domain.scope.DomainScope;
import com.beltavia.core.domain.scope.ScopeChange;

import java.util.Queue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScopeView implements ProcessorContext {
    private static final Logger logger = LoggerFactory.getLogger(ScopeView.class);

    private final ProcessorParam param;
    private final DomainScope scope;

    public ScopeView(ProcessorParam param, DomainScope scope) {
        this.param = param;
        this.scope = scope;
    }

    public ProcessorParam getParam() {
        return param;
    }

    @Override
    public ScopeId getHolder() {
        return scope.getHolder();
    }

    @Override
    public ElementScope getDataModel() {
        return scope.getDataModel();
    }

    @Override
    public ElementScopeRegistry getContext() {
        return scope.getContext();
    }

    @Override
    public ConsistencyChecker getConsistency() {
        return scope.getConsistency();
    }

    @Override
    public ScopeChange getSchema() {
        return scope.getSchema();
    }

    @Override
    public ConsistencyTracker getRules() {
        return scope.getRules();
    }

    /**
     * The wrapped scope does the child lookup, and the new wrapper keeps the same param.
     */
    public ProcessorContext getChildWrapper(ScopeId childId) {
        return new ScopeView(param, scope.getChildScope(childId));
    }

    /**
     * Entity scopes are wrapped too, so code reached through an entity lookup still sees the
     * originating parameter.
     */
    @Override
    public DomainScope getEntityScope(ScopeId entityId) {
        return new ScopeView(param, scope.getEntityScope(entityId));
    }

    @Override
    public EntryHandle getProperty(String key) {
        return scope.getProperty(key);
    }

    /**
     * The view keeps no flag state of its own, so setting or clearing a flag here is the same as
     * doing it on the wrapped scope.
     */
    @Override
    public void setFlag(String key) {
        scope.setFlag(key);
    }

    @Override
    public void clearFlag(String key) {
        scope.clearFlag(key);
    }

    @Override
    public boolean hasFlag(String key) {
        return scope.hasFlag(key);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.getClass().getSimpleName());
        builder.append("[");
        builder.append(param);
        builder.append(",");
        builder.append(scope);
        builder.append("]");
        return builder.toString();
    }

    @Override
    public boolean isDirty() {
        return scope.isDirty();
    }

    @Override
    public void setElement(ScopeId element) {
        scope.setElement(element);
    }

    @Override
    public ScopeId getCurrentElement() {
        return scope.getCurrentElement();
    }

    @Override
    public Queue<DomainItem> getPendingChanges() {
        return scope.getPendingChanges();
    }

    @Override
    public void commit() {
        scope.commit();
    }

    @Override
    public void refresh() {
        scope.refresh();
    }

    /**
     * Routes the DomainScope-typed lookup through getChildWrapper, so callers using the plain
     * interface also get a wrapped child.
     */
    @Override
    public DomainScope getChildScope(ScopeId scopeId) {
        return getChildWrapper(scopeId);
    }

}
