/*
 * Abstract link in a chain of path references that ties one expression's dependency space to at
 * most one dependant. Each node points to a parent (next) and shares one child reference with
 * every node up the chain. Attaching a dependant subscribes this node to its expression and passes
 * the dependant on to the parent. When the expression reports a change, update uses the child to
 * resolve the affected records and forwards the event once per record. Subclasses supply
 * resolveSources and resolveScopedSources, which the list and resolve methods call once per record
 * reached along the chain.
 */
package com.beltavia.core.domain.expression.impl;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;

import com.beltavia.core.datamodel.DataRecord;
import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.dependency.Dependant;
import com.beltavia.core.domain.dependency.DependencySpace;
import com.beltavia.core.domain.expression.ExpressionContext;

public abstract class DependencyNode implements DependencySpace, Dependant, PathReference {
	/** Expression whose dependency space this node subscribes to */
	private final ExpressionContext expression;

	/**
	 * Parent in the path. Null for the last node, whose lookups then run directly against the
	 * scope.
	 */
	private PathReference next;
	/**
	 * Child of the whole chain. It starts as this node and is overwritten by setChild, which
	 * pushes the same value to every parent.
	 */
	private PathReference owner;
	/**
	 * The single dependant. Null means unsubscribed, and addDependant ignores further dependants
	 * while one is set.
	 */
	private Dependant dependant;
	
	public DependencyNode(ExpressionContext expression) {
		this.expression = expression;
		this.owner = this;
	}

	// === General ===============================================================

	@Override
	public void setParent(PathReference parent) {
		// Attaching to a parent pushes this node's child upward, so the parent and its ancestors
		// agree on the child.
		this.next = parent;
		if (this.next != null) {
			this.next.setChild(this.getChild());
		}
	}

	public PathReference getParent() {
		return next;
	}

	@Override
	public String getPath() {
		// The path comes entirely from the parent chain; a node without a parent reports the empty
		// string.
		return next != null ? next.getPath() : "";
	}

	public DependencySpace getDependencySpace() {
		return this;
	}
	
	protected void subscribe() {
		expression.getDependencySpace().addDependant(this);
	}
	
	protected void unsubscribe() {
		expression.getDependencySpace().removeDependant(this);
	}

	// === Dependency ============================================================

	public void addDependant(Dependant dependant) {
		// Only the first dependant is kept. A later, different dependant is ignored rather than
		// replacing it, and the node subscribes to its expression only once.
		if (this.dependant == null) {
			subscribe();
			this.dependant = dependant;

			if (next != null) {
				// The same dependant is also attached to the parent's dependency space, so changes
				// further along the path reach it too.
				next.getDependencySpace().addDependant(dependant);
			}
		}
	}

	public void removeDependant(Dependant dependant) {
		// Removal is by identity and applies only to the dependant currently held; any other
		// argument is ignored.
		if (this.dependant == dependant) {
			unsubscribe();
			this.dependant = null;

			if (next != null) {
				next.getDependencySpace().removeDependant(dependant);
			}
		}
	}

	// === Change propagation ====================================================

	public void propagate(final Object src, final EvaluationContext evalCtx, final ChangeEvent changeEvt) {
		// Relies on a dependant being set; update checks this before calling.
		dependant.update(this, evalCtx, changeEvt);
	}
	
	/** Event from a PathReference; forward to the dependant, per record resolved by the child. */
	public void update(Object src, EvaluationContext scope, ChangeEvent evt) {
		if (dependant != null) {
			// When this node is its own child, the event is forwarded once in the incoming scope.
			// Otherwise the child resolves the affected records down to this node, and the event
			// is forwarded once per record with that record added to the scope, so three resolved
			// records give three updates.
			if (getChild() == this) {
				propagate(this, scope, evt);
			} else {
				for (DataRecord entity : getChild().resolveEntities(scope, this)) {
					propagate(this, scope.withRecord(entity), evt);
				}
			}
		}
	}

	public abstract List<DataRecord> resolveSources(EvaluationContext scope);

	// === Resolution / visiting =================================================
	
	public List<DataRecord> listEntities(EvaluationContext scope) {
		// Records are gathered from the root down. The parent lists its records, then
		// resolveSources runs once per parent record, and the results are concatenated in order
		// with duplicates kept.
		if (getParent() != null) {
			List<DataRecord> result = new ArrayList<DataRecord>();
			for (DataRecord record : getParent().listEntities(scope)) {
				result.addAll(resolveSources(scope.withRecord(record)));
			}
			return result;
		} else {
			return resolveSources(scope);
		}
	}
	
	public List<DataRecord> resolveEntities(EvaluationContext scope,
			PathReference child) {
		// Reaching the requested child ends the walk with the records already on the scope's
		// record path.
		if (this == child) {
			return scope.getRecordPath().getRecords();
		}
		
		if (getParent() != null) {
			List<DataRecord> result = new ArrayList<DataRecord>();
			for (DataRecord record : getParent().resolveEntities(scope, child)) {
				result.addAll(resolveSources(scope.withRecord(record)));
			}
			return result;
		} else {
			return resolveSources(scope);
		}
	}
	
	public List<DataRecord> listEntities(EvaluationContext scope,
			EvaluationContext optScope, boolean optional) {
		// This variant walks the other way. It resolves its own scoped sources first, then asks
		// the parent to list entities for each one, with that record added to optScope. The
		// optional flag is passed through unchanged.
		List<DataRecord> resultList = resolveScopedSources(scope, optScope, optional);
		if (getParent() != null) {
			List<DataRecord> result = new ArrayList<DataRecord>();
			for (DataRecord record : resultList) {
				result.addAll(getParent().listEntities(scope, optScope.withRecord(record), optional));
			}
			resultList = result;
		}
		return resultList;
	}
	
	public List<DataRecord> resolveEntities(EvaluationContext scope,
			EvaluationContext optScope, PathReference child) {
		if (this == child) {
			return optScope.getRecordPath().getRecords();
		} else {
			List<DataRecord> resultList = resolveScopedSources(scope, optScope, false);
			// When the parent is the requested child, this node's own scoped sources are returned
			// without recursing into the parent.
			if (getParent() != null && getParent() != child) {
				List<DataRecord> result = new ArrayList<DataRecord>();
				for (DataRecord record : resultList) {
					result.addAll(getParent().resolveEntities(scope, optScope.withRecord(record), child));
				}
				resultList = result;
			}
			return resultList;
		}
	}
	
	public abstract List<DataRecord> resolveScopedSources(EvaluationContext scope, EvaluationContext optScope, boolean optional);

	// === Debugging =============================================================
	
	protected String describeSource(Object src) {
		// Labels the event source for trace logs as the subscribed expression, the parent, or
		// anything else.
		if (expression != null && src == expression) { 
			return ", src-entity=" + src;
		}
		if (next != null && src == next) {
			return ", src-next=" + src;
		}
		return ", src=" + src;
	}
	
	protected void logUpdate(Logger log, Object src, EvaluationContext scope, ChangeEvent evt) {
		log.trace("{}.update: dep={}{}, scope={}, evt={}",
				new Object[] {
					getClass().getSimpleName(), getDependant(), describeSource(src), scope.getDescription(), evt
				});
	}
	
	// === Utilities =============================================================
	@Override
	public PathReference getChild() {
		return owner;
	}

	@Override
	public void setChild(PathReference owner) {
		// Walks the whole parent chain, so every ancestor ends up holding the same child.
		this.owner = owner;
		if (getParent() != null) {
			getParent().setChild(owner);
		}
	}

	public ExpressionContext getExpression() {
		return expression;
	}
	
	public Dependant getDependant() {
		return dependant;
	}

	public String toString() {
		return getClass().getSimpleName() + "[" + getPath() + "]";
	}

}
