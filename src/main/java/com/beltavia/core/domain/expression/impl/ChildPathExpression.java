/*
 * Models a path step that descends from an entity into one named child, optionally filtered by a
 * boolean condition checked for each element scope. The constructor looks up the child context and
 * passes it to DependencyNode, so getEntity() returns the child from then on. resolveScopedSources
 * picks the child's element scopes, and resolveSources maps back to the scopes the step starts
 * from. When a condition is set, adding a dependant also registers this node with the condition's
 * dependency space, and update spreads changes from that space over the parent scopes.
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

public class ChildPathExpression extends DependencyNode {

	private static final Logger log = LoggerFactory.getLogger(ChildPathExpression.class);

	private final String childId;

	/**
	 * Null means no filtering; when set, its result decides which element scopes
	 * resolveScopedSources keeps.
	 */
	private Expression condition;

	public ChildPathExpression(final ExpressionContext entity, final String childId) throws ExpressionException {
		this(entity, childId, null);
	}

	public ChildPathExpression(final ExpressionContext entity, final String childId, final Expression condition)
			throws ExpressionException {
		super(getChildEntity(entity, childId));
		this.childId = childId;
		this.condition = condition;
	}

	/**
	 * addDependant registers with the condition only when it runs, so a condition must be in place
	 * before dependants are added for its changes to reach update.
	 */
	public void setCondition(final Expression condition) {
		this.condition = condition;
	}

	/**
	 * Both failures become IllegalArgumentException: a missing child, or a child that is not an
	 * ExpressionContext, where the ClassCastException from the cast is converted.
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

		// anyValue skips the condition entirely and returns the scopes collected as created for
		// the child.
		if (anyValue) {
			return getEntity().collectCreatedScopeIds(scoped);
		}
		if (condition != null) {
			final List<DataRecord> scopes = new ArrayList<DataRecord>();

			// Each element is tested in a context switched to its own scope; only an exact
			// Boolean.TRUE keeps it, so a null or non-Boolean result drops the element.
			for (final DataRecord scope : getEntity().getElementScopes(scoped)) {
				final EvaluationContext eval = scoped.withScope(scope);
				if (Boolean.TRUE.equals(condition.eval(eval))) {
					scopes.add(scope);
				}
			}

			return scopes;
		} else {
			return getEntity().getElementScopes(scoped);
		}

	}

	@Override
	public List<DataRecord> resolveSources(final EvaluationContext scoped) {
		final List<DataRecord> srcScopeIds = new ArrayList<DataRecord>(1);
		// A scope-managing child maps back to its parent scope ids; otherwise the current scope is
		// itself the source.
		if (getEntity().isScopeManager()) {
			srcScopeIds.addAll(getEntity().evalParentScopeIds(scoped));
		} else {
			srcScopeIds.add(scoped.getCurrentScope());
		}
		return srcScopeIds;
	}

	@Override
	public String getPath() {
		if (condition != null) {
			// Example: childId "items" with a condition that unparses to "qty > 0" gives
			// "items{qty > 0}/" followed by the rest of the path from super.getPath().
			return childId + "{" + condition.unparse() + "}" + "/" + super.getPath();
		} else {
			return childId + "/" + super.getPath();
		}
	}

	@Override
	public void addDependant(final Dependant dep) {
		super.addDependant(dep);
		if (condition != null) {
			condition.getDependencySpace().addDependant(this);
		}
	}

	@Override
	public void removeDependant(final Dependant dep) {
		super.removeDependant(dep);
		if (condition != null) {
			condition.getDependencySpace().removeDependant(this);
		}
	}

	@Override
	protected String describeSource(final Object source) {
		if ((condition != null) && (source == condition.getDependencySpace())) {
			return ", src-index=" + source;
		} else {
			return super.describeSource(source);
		}
	}

	@Override
	public void update(final Object source, final EvaluationContext scoped, final ChangeEvent event) {
		// Changes that do not come from the condition pass through the base class in the caller's
		// context.
		if ((condition == null) || (source != condition.getDependencySpace())) {
			logUpdate(log, source, scoped, event);
			super.update(source, scoped, event);
		} else {
			if (getDependant() != null) {
				// A condition change can alter which elements match, so the change is re-sent once
				// for each parent scope of the child; with no parent scopes nothing is sent.
				final List<DataRecord> currentScopes = getEntity().evalParentScopeIds(scoped);
				if (currentScopes.size() > 0) {
					for (final DataRecord sc : currentScopes) {
						final EvaluationContext eval = scoped.withScope(sc);
						logUpdate(log, source, eval, event);
						super.update(source, eval, event);
					}
				}
			}
		}
	}
}
