/*
 * Models the "~" path step, whose scope resolution is handed to the expression target acting as a
 * ScopeSwitcher. The node is attached to the target's scope holder, both resolve methods pass
 * straight to the switcher, and update ignores every change.
 */
package com.beltavia.core.domain.expression.impl;

import java.util.List;

import com.beltavia.core.datamodel.DataRecord;
import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.domain.expression.ExpressionContext;
import com.beltavia.core.domain.expression.ScopeSwitcher;
import com.beltavia.core.domain.expression.parser.EntityTarget;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScopeSwitchPathExpression extends DependencyNode {

	@SuppressWarnings("unused")
	private static final Logger log = LoggerFactory.getLogger(ScopeSwitchPathExpression.class);

	private final ScopeSwitcher switcher;

	public ScopeSwitchPathExpression(final EntityTarget target, ExpressionContext entity) {
		// The scope holder is checked first, so a target without one fails before the
		// ScopeSwitcher cast is tried.
		super(getScopeHolder(target));
		// A target that is not a ScopeSwitcher is reported as IllegalArgumentException rather than
		// a ClassCastException.
		try {
			switcher = (ScopeSwitcher) target;
		} catch (final ClassCastException e) {
			throw new IllegalArgumentException("Entity " + target.getIdentification() + " does not implement IScopeSwitcher.");
		}
	}

	private static final ExpressionContext getScopeHolder(final EntityTarget target) {
		if (target.getScopeHolder() != null) {
			return target.getScopeHolder();
		}
		throw new IllegalArgumentException("Expression target " + target.getIdentification() + " has no parent.");
	}

	@Override
	public List<DataRecord> resolveScopedSources(final EvaluationContext sc, final EvaluationContext scoped,
			final boolean anyValue) {
		// Only the scoped context reaches the switcher; sc and anyValue play no part in this step.
		return switcher.resolveScopes(scoped);
	}

	@Override
	public List<DataRecord> resolveSources(final EvaluationContext scoped) {
		return switcher.resolveSources(scoped);
	}

	@Override
	public String getPath() {
		return "~" + "/" + super.getPath();
	}

	@Override
	public void update(final Object source, final EvaluationContext eval, final ChangeEvent event) {
		// no scope to update
	}

}
