/*
 * Models the leading "/" of an absolute path by attaching this node to the root context. When the
 * starting entity is not the root, the constructor builds a chain of ParentPathExpression steps,
 * one per level, and resolveSources and update use it to map scopes between the root and the
 * starting entity. subscribe and unsubscribe are overridden to do nothing.
 */
package com.beltavia.core.domain.expression.impl;

import java.util.List;

import com.beltavia.core.datamodel.DataRecord;
import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.domain.expression.DataModelNode;
import com.beltavia.core.domain.expression.ExpressionContext;

public class RootPathExpression extends DependencyNode {

	private final ParentPathExpression parentStep;

	public RootPathExpression(final ExpressionContext entity) {
		super((ExpressionContext) entity.getRoot());

		ParentPathExpression step;
		// When the entity is the root itself, no climbing is needed and parentStep stays null.
		if (getEntity() != entity) {
			// one parent step per ancestor level up to the root
			step = new ParentPathExpression(entity);
			ParentPathExpression nested = step;
			DataModelNode ancestor = entity.getParent();
			// Example: for root, A, B, entity, the first step goes entity to B, then steps B to A
			// and A to root are chained, and the loop stops at the root, giving three steps.
			while ((ancestor != null) && (ancestor.getParent() != null)) {
				nested.setParent(new ParentPathExpression(nested.getEntity()));
				nested = (ParentPathExpression) nested.getParent();
				ancestor = ancestor.getParent();
			}
		} else {
			step = null;
		}
		parentStep = step;
	}

	@Override
	protected void subscribe() {
	}

	@Override
	protected void unsubscribe() {
	}

	@Override
	public List<DataRecord> resolveScopedSources(final EvaluationContext sc, final EvaluationContext scoped,
			final boolean anyValue) {
		// Always starts from the child scope ids of the root scope of the parent context, whatever
		// sc is.
		return scoped.getParent().getRootScope().getChildScopeIds();
	}

	@Override
	public List<DataRecord> resolveSources(final EvaluationContext scoped) {
		// The chain of parent steps supplies the sources; without one, the current record's child
		// scopes are used.
		if (parentStep != null) {
			return parentStep.collectSources(scoped);
		} else {
			return scoped.getCurrentScope().getChildScopeIds();
		}
	}

	@Override
	public String getPath() {
		return "/" + super.getPath();
	}

	@Override
	public void update(final Object client, final EvaluationContext eval, final ChangeEvent event) {
		if (getDependant() != null) {
			// The change is passed on once for each source scope the chain yields.
			final List<DataRecord> scopes = collectSources(eval);
			for (final DataRecord scope : scopes) {
				propagate(this, eval.withScope(scope), event);
			}
		}
	}

}
