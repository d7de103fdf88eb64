/*
 * Models a path step into a named child that selects a single element with a numeric index
 * expression. The constructor looks up the child context for DependencyNode. resolveScopedSources
 * evaluates the index and picks at most one element scope, while resolveSources works backwards
 * from an element to the parent scopes whose index points at it. Adding a dependant also registers
 * this node with the index's dependency space, so index changes arrive in update, which spreads
 * them over the scopes resolved by the child step.
 */
package com.beltavia.core.domain.expression.impl;

import java.util.ArrayList;
import java.util.List;

import com.beltavia.core.datamodel.DataRecord;
import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.dependency.Dependant;
import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.domain.expression.Expression;
import com.beltavia.core.domain.expression.ExpressionContext;
import com.beltavia.core.domain.expression.ExpressionException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IndexedPathExpression extends DependencyNode {

	private static final Logger log = LoggerFactory.getLogger(IndexedPathExpression.class);

	private final String childId;

	/**
	 * Evaluated in the caller's context when selecting an element, but in each location's scope
	 * when mapping an element back to its parents.
	 */
	private final Expression index;

	public IndexedPathExpression(final ExpressionContext entity, final String childId, final Expression index)
			throws ExpressionException {
		super(getChildEntity(entity, childId));
		this.childId = childId;
		this.index = index;
	}

	/**
	 * A missing child, or a child that is not an ExpressionContext, is reported as
	 * IllegalArgumentException.
	 */
	private static final ExpressionContext getChildEntity(final ExpressionContext entity, final String childId)
			throws ExpressionException {
		try {
			final ExpressionContext child = (ExpressionContext) entity.getChild(childId);
			if (child == null) {
				throw new IllegalArgumentException("Entity " + entity.getId() + " does not have a child with id " + childId);
			}
			return child;
		} catch (final ClassCastException e) {
			throw new IllegalArgumentException("Child " + childId + " of entity " + entity.getId()
					+ " is not a parent entity.");
		}
	}

	@Override
	public List<DataRecord> resolveScopedSources(final EvaluationContext sc, final EvaluationContext scoped,
			final boolean anyValue) {
		final List<DataRecord> srcScopeIds = new ArrayList<DataRecord>();

		// A non-numeric result fails the cast; a null or negative index gives an empty list, and
		// intValue truncates, so 2.7 selects element 2.
		final Number indexValue = (Number) index.eval(sc);
		if (indexValue != null) {
			final int idx = indexValue.intValue();
			if (idx >= 0) {
				// A null element scope is skipped, so the list holds zero or one record.
				final DataRecord scid = getEntity().getElementScope(scoped, idx);
				if (scid != null) {
					srcScopeIds.add(scid);
				}
			}
		}

		return srcScopeIds;
	}

	@Override
	public List<DataRecord> resolveSources(final EvaluationContext scoped) {
		final List<DataRecord> srcScopeIds = new ArrayList<DataRecord>(1);
		if (getEntity().isScopeManager()) {
			// For each parent scope, the position of the current element is compared with the
			// index each child location evaluates to, e.g. element at position 1 matches an index
			// of 1.0; break adds each parent scope at most once.
			for (final DataRecord srcScopeId : getEntity().evalParentScopeIds(scoped)) {
				final EvaluationContext eval = scoped.withScope(srcScopeId);
				final int elementIndex = getEntity().getElementIndex(eval, scoped.getCurrentScope());
				for (final DataRecord location : getChild().resolveEntities(eval, this)) {
					final Number indexValue = (Number) index.eval(scoped.withScope(location));
					if ((indexValue != null) && (elementIndex == indexValue.intValue())) {
						srcScopeIds.add(srcScopeId);
						break;
					}
				}
			}
		} else {
			// Without a scope manager there is no element position to compare, so the current
			// scope is returned unfiltered.
			log.warn("Indexing scope-irrelevant entities - such as interfaces - is not supported.");
			srcScopeIds.add(scoped.getCurrentScope());
		}
		return srcScopeIds;
	}

	@Override
	public String getPath() {
		// Example: childId "rows" with an index that unparses to "0" gives "rows[0]/" followed by
		// super.getPath().
		return childId + "[" + index.unparse() + "]/" + super.getPath();
	}

	@Override
	public void addDependant(final Dependant dep) {
		super.addDependant(dep);
		if (index != null) {
			index.getDependencySpace().addDependant(this);
		}
	}

	@Override
	public void removeDependant(final Dependant dep) {
		super.removeDependant(dep);
		if (index != null) {
			index.getDependencySpace().removeDependant(this);
		}
	}

	@Override
	protected String describeSource(final Object source) {
		if ((index != null) && (source == index.getDependencySpace())) {
			return ", src-index=" + source;
		} else {
			return super.describeSource(source);
		}
	}

	@Override
	public void update(final Object source, final EvaluationContext eval, final ChangeEvent event) {
		// Changes from sources other than the index pass through the base class unchanged.
		if ((index == null) || (source != index.getDependencySpace())) {
			logUpdate(log, source, eval, event);
			super.update(source, eval, event);
		} else {
			if (getDependant() != null) {
				// An index change may point at a different element, so the change is re-sent in
				// each scope the child step resolves from the current context.
				final List<DataRecord> currentScopes = getChild().resolveScopedEntities(eval, eval, this);
				for (final DataRecord sc : currentScopes) {
					final EvaluationContext scoped = eval.withScope(sc);
					logUpdate(log, source, scoped, event);
					super.update(source, scoped, event);
				}
			}
		}
	}
}
