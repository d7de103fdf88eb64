package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.IDependencySpace;
import com.beltavia.core.domain.dependency.IDependent;
import com.beltavia.core.domain.expression.IParentEntity;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;

/**
 * Supports the change propagation in the tree of {@link IScopeOperation} objects.
 */
public abstract class AbstractScopeOp implements IScopeOperation, IDependencySpace, IDependent {

    /** root of the parse tree */
    private IScopeOperation m_root;
	/** next scope operation in the parse tree */
    private IScopeOperation m_next;

    /**
     * the parent entity to which the {@link IScopeOperation} is attached.
     * The entity is the starting point of the scope operation.
     */
    private final IParentEntity m_entity;

    /**
     * dependant, which is connected (via this scope operation) to the entity.
     */
    private IDependent m_dependant;

    /**
     * Constructor.
     * @param entity parent entity to which the scope operation is attached.
     */
    public AbstractScopeOp(IParentEntity entity) {
        // The entity is fixed for the op's lifetime, but the op registers with it only when the
        // first dependant arrives, in addDependant.
        m_entity = entity;
        // By default, this is the root of the scope operation
        m_root = this;
    }

    @Override
    public void setNext(IScopeOperation next) {
        // Linking pushes this op's root down the whole new tail through setRoot. Once a chain is
        // linked left to right, every op ends up with the leftmost op as its root.
        m_next = next;
        if (m_next != null) {
            m_next.setRoot(this.getRoot());
        }
    }

    @Override
    public IScopeOperation getNext() {
        return m_next;
    }

    @Override
    public String unparse() {
        // The base op adds no text of its own, so a chain unparses to its tail's text, and the
        // last op yields "".
        if (m_next != null) {
            return m_next.unparse();
        }
        return "";
    }

    // ----------------------------------------- IDependency

    @Override
    public IDependencySpace getDependencySpace() {
        // Each op is its own dependency space, so a dependant subscribes to the op directly.
        return this;
    }

    /**
     * Connection scope operation (dependency space) to the entity (dependency source).
     */
    protected void connectSelfToEntity() {
        // After this, changes of the entity reach this op's update().
        m_entity.getDependencySpace().addDependant(this);
    }

    /**
     * Disconnect scope operation (dependency space) from the entity (dependency source).
     */
    protected void disconnectSelfFromEntity() {
        m_entity.getDependencySpace().removeDependant(this);
    }

    // --------------------------------- IDependencySpace

    @Override
    public void addDependant(IDependent dependant) {
        // m_dependant doubles as the "connected" flag. While it is set, this op is registered with
        // its entity and the next op holds the same dependant. Adding the same dependant again
        // changes nothing.
        if (m_dependant == null) {
            // first dependant -> connect to entity
            connectSelfToEntity();
            m_dependant = dependant;
            // and pass the add-dependant also to next scope operation
            if (m_next != null) {
                // Every op in the chain gets the same final dependant and registers with its own
                // entity, so a change at any position reaches that dependant.
                m_next.getDependencySpace().addDependant(dependant);
            }
        }
        // just ignore additional dependants (there shall only be only one!!!
    }

    @Override
    public void removeDependant(IDependent dependant) {
        // Identity check: removing a dependant that was ignored, or removing one twice, leaves the
        // chain untouched.
        if (m_dependant == dependant) {
            disconnectSelfFromEntity();
            m_dependant = null;
            // and pass the remove-dependant also to next scope operation
            if (m_next != null) {
                m_next.getDependencySpace().removeDependant(dependant);
            }
        }
    }

    /**
     * Precondition: m_dependant is set, which update() checks before calling. This op, not the
     * incoming source, is reported as source.
     */
    @Override
    public void propagate(Object source, IDataContext context, IDependencyEvent event) {
        // just pass the update- Event to the next dependent
        m_dependant.update(this, context, event);
    }

    // --------------------------------------------- IDependent

    @Override
    public void update(Object source,
                       IDataContext context,
                       IDependencyEvent event) {
        // Updates are dropped while nothing is connected, e.g. after removeDependant.
        if (m_dependant != null) {

        	// check if updates hits the root scope operation
	        if (this.getRoot() == this) {
	        	// if yes, simply propagate it
	            // directly in all detected scopes.
	            // -> execute the listener's update(root, scope, event)
	            propagate(this, context, event);
	        }
	        else {
	            // if no root scope, it is the middle of the scope operation.
	        	// -> resolve back in direction of the root
	        	// and then propagate the change directly via all the resolved scopes
	            // -> execute for each scope: the listener's update(root, scope, event)
	            List<IScopeId> rootScopeIds = getRoot().inverse(context, this);
	            // A change in the middle of the chain is mapped back to every root scope it can
	            // come from. The dependant is updated once per root scope: two root scopes give
	            // two updates, none gives no update.
	            for (IScopeId rootScopeId : rootScopeIds) {
	                // The derived context carries the root scope, so the dependant sees the change
	                // at the chain's starting point.
	                IDataContext rootContext = context.derive(rootScopeId);
	                propagate(this, rootContext, event);
	            }
	        }
        }
    }

    // ------------------------ IScopeOperation

    /**
     * Compute the inverse, but limited to the current scope operation, not performing it on the chain.
     * @param scopeId context to which the inverse will be computed from.
     * @return list of resolved scope-id, at the starting point (i.e. the input) of the current scope-operation.
     */
    public abstract List<IScopeId> inverseOne(IDataContext scopeId);

    /**
     * Compute the inverse by performing it on the whole chain.
     * @param context context to which the inverse will be computed to (the context to the right)
     * @return list of resolved scope-id, at the starting point of the scope-operation chain.
     */
    @Override
    public List<IScopeId> inverse(IDataContext context) {
        // It is not the last one
        if (getNext() != null) {
            // The chain is resolved right to left: first the tail, then inverseOne on each tail
            // result. Results are concatenated without removing duplicates. Example: the tail
            // gives [a, b], inverseOne gives [x] for a and [x, y] for b, so the result is [x, x,
            // y].
            List<IScopeId> result = new ArrayList<>();
        	// Resolve via the next scope operation in the chain, to the end of the chain.
            // For each scope-id on the right, go backwards an proceed further with the previous
        	// in the chain, up to the input of the scope-operation chain.
            List<IScopeId> nextScopes = getNext().inverse(context);
            for (IScopeId scopeId : nextScopes) {
                result.addAll(inverseOne(context.derive(scopeId)));
            }
            return result;
        } else {
        	// it is the last one in the chain
        	// -> just compute the inverse of this single scope-operation.
        	return inverseOne(context);
        }
    }

    /**
     * Compute the inverse of the scope-operation, but limited to the part to the current (right)
     * to the limit.
     * This allows to compute the origins of a change, event if it occurred in an internal calculation.
     *
     * @param context context to which the inverse will be computed to (the context to the right)
     * @param limit the stop when doing the inverse calculation
     * @return list of resolved scope-id, at the starting point of the right part (limit) of the scope-operation chain.
     */
    @Override
    public List<IScopeId> inverse(IDataContext context, IScopeOperation limit) {

        // Is this the place where we shall stop.
        // return just the current scope-id from context
        if (this == limit) {
            // At the limit, the context's own scope is the answer, and the limit op itself is not
            // inverted.
            return context.getScopeId().asList();
        }

        // It is not the last, but we have to continue after the limit.
        if (getNext() != null) {
            // If the limit is not in the chain, recursion reaches the last op and the whole chain
            // is inverted.
            List<IScopeId> result = new ArrayList<>();
        	// Resolve via the next scope operation until the limit.
            // For each scope-id on the right, go backwards an proceed further with the previous
        	// in the chain, up to the limit.
            // -> then stop
            List<IScopeId> nextScopes = getNext().inverse(context, limit);
            for (IScopeId scopeId : nextScopes) {
                result.addAll(inverseOne(context.derive(scopeId)));
            }
            return result;
        } else {
        	// it is the last one in the chain
        	// -> just compute the inverse of this single scope-operation.
        	return inverseOne(context);
        }
    }

    /**
     * Evaluate the current scope operation one step to the right side.
     *
     * @param rootContext context of the chain's starting point
     * @param context intermediary context.
     * @param unfiltered whether or not in unfiltered mode (allow access to the future data)
     * @return list of resolved scope-id right after evaluation this particular scope-operation.
     */
    public abstract List<IScopeId> evalOne(IDataContext rootContext, IDataContext context, boolean unfiltered);

    /**
     * Evaluation runs left to right. Each scope from evalOne becomes a derived context for the
     * next op. Results are concatenated in order with duplicates kept, and an empty evalOne result
     * gives an empty list.
     */
    @Override
    public List<IScopeId> eval(IDataContext rootContext, IDataContext context, boolean unfiltered) {

        // evaluate my scopes (use its own logic)
        List<IScopeId> myScopes = evalOne(rootContext, context, unfiltered);

        // It is not the last one
        if (getNext() != null) {
        	// For each scope-id on the right, go forward an proceed further with the next
            // for each scope-id resolved, create the derived data context.
        	// -> forward to the next one
            List<IScopeId> result = new ArrayList<>();
            for (IScopeId scopeId : myScopes) {
                // rootContext passes through unchanged, so every op can still refer to the chain's
                // starting point.
                result.addAll(getNext().eval(rootContext, context.derive(scopeId), unfiltered));
            }
            return result;
        }
        else {
            // there is no such thing like a next
        	return myScopes;
        }
    }

    /**
     * Partial evaluation of the scope operation (from context to a limit scope operation)
     * @param rootContext starting point of evaluation
     * @param context current context, from which to proceed in evaluation
     * @param limit the last scope operation to reach
     * @return list of resolved scope-ids when reached the limit
     */
    @Override
    public List<IScopeId> eval(IDataContext rootContext, IDataContext context, IScopeOperation limit) {

        // Is this the place where we shall stop.
        // return just the current scope-id from context
        if (this == limit) {
            // The limit op is not evaluated. The result is the scope it would receive as input.
            return context.getScopeId().asList();
        }

        // evaluate my scopes (use its own logic)
        List<IScopeId> myScopes = evalOne(rootContext, context, false);

        // It is not the last, but we have to continue after the limit.
        if (getNext() != null && getNext() != limit) {
            // For each scope-id on the right, go forward an proceed further with the next,
        	// up to the limit.
        	// -> then stop
            List<IScopeId> result = new ArrayList<>();
            // Partial evaluation always runs filtered (unfiltered = false). Stopping one op early
            // when the next is the limit gives the same scopes the limit would return.
            for (IScopeId scopeId : myScopes) {
                result.addAll(getNext().eval(rootContext, context.derive(scopeId), limit));
            }
            return result;
        }
        else {
            // there is no such thing like a next or we reached the limit
        	return myScopes;
        }
    }

    @Override
    public String toString() {
        // Shows only the chain text from unparse, e.g. "X[...]" with the class's simple name.
        return getClass().getSimpleName() + "[" + unparse() + "]";
    }

    /**
     * @return the parent entity.
     */
    @Override
    public IParentEntity getEntity() {
        return m_entity;
    }

    /**
     * @return the dependant of this scope operation.
     */
    public IDependent getDependant() {
        return m_dependant;
    }

    protected String verboseSrc(Object src) {
        // Identity checks tag whether an update came from the entity or from the next op. The null
        // guards keep a null src from matching an absent entity or next op.
        if (m_entity != null && src == m_entity) {
            return ", src-entity=" + src;
        }
        if (m_next != null && src == m_next) {
            return ", src-next=" + src;
        }
        return ", src=" + src;
    }

    protected void logUpdateEvent(Logger LOGGER, Object src, IDataContext context, IDependencyEvent event) {
        LOGGER.trace("{}.update: dep={}{}, scope={}, evt={}", getClass().getSimpleName(), getDependant(),
                verboseSrc(src), context.getScope(), event);

    }

    @Override
    public IScopeOperation getRoot() {
        return m_root;
    }

    @Override
    public void setRoot(IScopeOperation root) {
        // Overwrites the root for this op and every op after it, recursing once per op in the
        // tail.
        m_root = root;
        // forward the root also to the next one.
        if (this.getNext() != null) {
            this.getNext().setRoot(root);
        }
    }

}
