/*
 * Expression node that reads an entity's value, optionally under a key and optionally in other
 * scopes picked by a scope operation. Evaluation first resolves the target scope ids and then
 * evaluates the entity once per scope. As a dependency node it keeps a single dependant and
 * registers itself with the entity and the scope operation when that dependant arrives. It then
 * relays their change events to that dependant, mapping entity changes back to the scopes that
 * refer to it.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.IDependencySpace;
import com.beltavia.core.domain.dependency.IDependent;
import com.beltavia.core.domain.expression.IEntity;
import com.beltavia.core.domain.expression.IEntityReference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OpEntityReference implements IEntityReference, IDependencySpace, IDependent {

    private static final Logger LOGGER = LoggerFactory.getLogger(OpEntityReference.class);

    private final IEntity m_entity;
    /**
     * Null means the entity is read in the caller's own scope; isSameScope reports exactly this.
     */
    private final IScopeOperation m_scopeOperation;

    /**
     * Optional key: when set, the entity is evaluated with it and unparse appends it after a dot.
     */
    private final String m_key;

    /**
     * Holds at most one dependant, which is the only receiver of propagated events.
     */
    private IDependent m_dependant;

    public OpEntityReference(final IEntity entity) {
        this(entity, null, null);
    }

    public OpEntityReference(final IEntity entity, final IScopeOperation scopeOperation, final String key) {
        m_entity = entity;
        m_scopeOperation = scopeOperation;
        m_key = key;
    }

    @Override
    public IEntity getEntity() {
        return m_entity;
    }

    @Override
    public String unparse() {
        // Output is the scope operation's text, then the entity id, then an optional dot and key;
        // with entity id a, key b and no scope operation the result is a.b.
        final StringBuilder result = new StringBuilder();

        if (m_scopeOperation != null) {
            result.append(m_scopeOperation.unparse());
        }

        result.append(m_entity.getId());

        if (m_key != null) {
            result.append(".");
            result.append(m_key);
        }

        return result.toString();
    }

    @Override
    public IDependencySpace getDependencySpace() {
        return this;
    }

    @Override
    public void addDependant(final IDependent dependant) {
        // Only the first dependant is recorded and triggers registration with the entity and the
        // scope operation; later calls while one is held are ignored, so no second registration
        // happens.
        if (m_dependant == null) {
            m_dependant = dependant;
            m_entity.getDependencySpace().addDependant(this);
            if (m_scopeOperation != null) {
                m_scopeOperation.getDependencySpace().addDependant(this);
            }
        }
    }

    @Override
    public void removeDependant(final IDependent dependant){
        // Matches by identity, so removing any dependant other than the one held does nothing.
        if (m_dependant == dependant) {
            m_entity.getDependencySpace().removeDependant(this);
            if (m_scopeOperation != null) {
                m_scopeOperation.getDependencySpace().removeDependant(this);
            }
            m_dependant = null;
        }
    }

    @Override
    public void propagate(final Object source, final IDataContext context, final IDependencyEvent event) {
        m_dependant.update(this, context, event);
    }

    @Override
    public void update(final Object source, final IDataContext context, final IDependencyEvent event) {
        // With no dependant registered, updates are dropped.
        if (m_dependant != null) {
            if (m_scopeOperation != null) {
                if (source == m_entity) {
                    // if target has changed, then we need to propagate to all
                    // corresponding source scopes
                    final List<IScopeId> targetScopes = m_scopeOperation.inverse(context);

                    // One propagation per scope returned by inverse, each in a context derived for
                    // that scope; an empty inverse result propagates nothing.
                    for(final IScopeId scopeId : targetScopes) {
                        // propagate in successfully created scope
                        propagate(this, context.derive(scopeId), event);
                    }
                } else {
                    // if source has changed then we need to recalc and propagate
                    LOGGER.trace("Scope check: {} -> {}", m_entity.getPath(), context.getScopeId());
                    // TODO: propogate even if context scope does not exist?
                    propagate(this, context, event);
                }
            } else if (context.scopeExists()) {
                // Without a scope operation, events pass on only when the context's scope exists.
                propagate(this, context, event);
            }
        }
    }

    @Override
    public List<IScopeId> evalScopeIds(final IDataContext context) {
        return evalScopeIds( context, false);
    }

    @Override
    public List<IScopeId> evalScopeIds(final IDataContext context, final boolean unfiltered) {
        if (m_scopeOperation != null) {
            // The unfiltered flag is handed to the scope operation as its defaultScope argument.
            // Without a scope operation the flag has no effect and only the context's own scope id
            // is returned.
            return m_scopeOperation.eval(context, context, unfiltered);
        }
        return context.getScopeId().asList();
    }

    @Override
    public List<IScopeId> evalInverseScopeIds(final IDataContext context) {
        if (m_scopeOperation != null) {
            return m_scopeOperation.inverse(context);
        }
        return context.getScopeId().asList();
    }

    /**
     * Evaluates the entity directly in the given context, without applying the scope operation.
     */
    public Object evalOne(final IDataContext context) {
        if (m_key != null) {
            return m_entity.eval( context, m_key);
        }
        return m_entity.eval(context);
    }

    @Override
    public Object eval( final IDataContext context) {
        if (m_scopeOperation == null) {
            return evalOne(context);
        }

        final List<IScopeId> scopeIds = m_scopeOperation.eval( context, context, false);
        // The result type depends on how many scopes match. None gives null, one gives the plain
        // value, and more give a List of values in scope order; for example, three scopes give a
        // list of three, which may contain nulls.
        switch (scopeIds.size()) {
            case 0:
                return null;
            case 1:
                return evalOne(context.derive(scopeIds.get(0)));
            default: {

                final List<Object> result = new ArrayList<>(scopeIds.size());
                for(final IScopeId scopeId : scopeIds) {
                    final Object value = evalOne(context.derive(scopeId));
                    result.add(value);
                }
                return result;
            }
        }

    }

    @Override
    public String toString() {
        return "OpEntityReference[path=" + unparse() + "]";
    }

    public String getKey() {
        return m_key;
    }

    @Override
    public boolean isSameScope() {
        return m_scopeOperation == null;
    }

    @Override
    public boolean isEntityReference() {
        return true;
    }


    @Override
    public IEntityReference asEntityReference() {
        return this;
    }

    @Override
    public Collection<IEntityReference> getEntityReferences() {
        // A reference reports itself as its only entity reference.
        return Collections.<IEntityReference>singletonList(this);
    }

}
