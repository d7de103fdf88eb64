/*
 * Models the ".." path step, which moves from an entity to its parent. The constructor gives
 * DependencyNode the parent context, so getEntity() is the parent, while parentEntity keeps the
 * entity the step starts from. The resolve methods map scopes between the two levels, falling back
 * to the current record's child scope ids when the parent does not manage scopes. update uses
 * resolveUpdateScopes to pick the scopes a change touches and tells the dependant once per
 * location the child step resolves; resolveEntities walks up the chain of parent steps.
 */
package com.beltavia.core.domain.expression.impl;

import java.util.ArrayList;
import java.util.List;

import com.beltavia.core.datamodel.DataRecord;
import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.dependency.CreationEvent;
import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.domain.expression.ExpressionContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ParentPathExpression extends DependencyNode {

	private static final Logger log = LoggerFactory.getLogger(ParentPathExpression.class);

	/**
	 * Holds the entity given to the constructor, the level below getEntity(), despite the field
	 * name.
	 */
	private final ExpressionContext parentEntity;

	public ParentPathExpression(final ExpressionContext entity) {
		// Throws IllegalArgumentException when the entity is a root and has no parent.
		super(getParentOf(entity));
		this.parentEntity = entity;
	}

	private static final ExpressionContext getParentOf(final ExpressionContext entity) {
		final ExpressionContext parent = entity.getParent();
		if (parent == null) {
			throw new IllegalArgumentException("Entity " + entity.getId() + " does not have a parent.");
		}
		return parent;
	}

	@Override
	public List<DataRecord> resolveScopedSources(final EvaluationContext sc, final EvaluationContext scoped,
			final boolean anyValue) {
		// Here the scope check is made on the parent, while resolveUpdateScopes makes it on the
		// starting entity.
		if (getEntity().isScopeManager()) {
			return parentEntity.evalParentScopeIds(scoped);
		} else {
			return scoped.getCurrentScope().getChildScopeIds();
		}
	}

	@Override
	public List<DataRecord> resolveSources(final EvaluationContext scoped) {
		if (getEntity().isScopeManager()) {
			final List<DataRecord> ids = parentEntity.collectCreatedScopeIds(scoped);
			log.trace("{}: {} <- {}", parentEntity.getId(), scoped.getCurrentScope(), ids);
			return ids;
		} else {
			return scoped.getCurrentScope().getChildScopeIds();
		}
	}

	@Override
	public String getPath() {
		return ".." + "/" + super.getPath();
	}

	@Override
	public void update(final Object source, final EvaluationContext eval, final ChangeEvent event) {
		// Without a dependant there is no one to notify, so nothing is resolved.
		if (getDependant() != null) {
			final List<DataRecord> currentScopeIds = resolveUpdateScopes(eval, event);
			for (final DataRecord sc : currentScopeIds) {
				final EvaluationContext scoped = eval.withScope(sc);
				// Each location found by the child step gets its own notification, with the
				// context built from eval rather than from the intermediate scope.
				final List<DataRecord> locations = getChild().resolveEntities(scoped, this);
				for (final DataRecord record : locations) {
					final EvaluationContext update = eval.withScope(record);
					getDependant().update(this, update, event);
				}
			}
		}
	}

	private List<DataRecord> resolveUpdateScopes(final EvaluationContext evalContext, final ChangeEvent event) {
		if (parentEntity.isScopeManager()) {
			if (event instanceof CreationEvent) {
				final CreationEvent creation = (CreationEvent) event;
				// MOVED falls through to ADDED and STATE_CHANGED: all three narrow the update to
				// the child scopes of the affected record, while other creation types and
				// non-creation events refresh every element scope of the parent.
				switch (creation.getType()) {
				// children of the creating record itself must be updated
				case MOVED:
				case ADDED:
				case STATE_CHANGED:
					return creation.getScope().getChildScopeIds();
				default:
					return getEntity().getElementScopes(evalContext);
				}
			} else {
				return getEntity().getElementScopes(evalContext);
			}
		} else {
			// When the starting entity does not manage scopes, the current record's child scope
			// ids are used directly.
			return evalContext.getCurrentScope().getChildScopeIds();
		}
	}

	@Override
	public List<DataRecord> resolveEntities(final EvaluationContext evalContext, final PathReference origin) {
		// Reaching the step that started the walk stops the climb, and sources are resolved from
		// the given context.
		if (this == origin) {
			return resolveSources(evalContext);
		}

		// Otherwise the parent step resolves first and each record it returns is mapped through
		// resolveSources; results are concatenated, duplicates included, e.g. 2 records with 3
		// sources each give 6.
		if (getParent() != null) {
			final List<DataRecord> result = new ArrayList<DataRecord>();
			for (final DataRecord src : getParent().resolveEntities(evalContext, origin)) {
				result.addAll(resolveSources(evalContext.withScope(src)));
			}
			return result;
		} else {
			return resolveSources(evalContext);
		}
	}

}
