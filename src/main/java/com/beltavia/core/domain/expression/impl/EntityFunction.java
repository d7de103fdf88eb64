/*
 * Base for functions whose parameters are entity references. It casts parameters to
 * EntityReference and reads their targets as Entity. It also lets subclasses veto value-change
 * events through acceptsEvent before the inherited update handles them.
 */
package com.beltavia.core.domain.expression.impl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.domain.Entity;
import com.beltavia.core.domain.dependency.ValueChangeEvent;
import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.domain.expression.EntityReference;

/**
 * Common base for functions whose parameters are entity references.
 */
public abstract class EntityFunction extends BaseFunction {
	private static final Logger log30 = LoggerFactory.getLogger(EntityFunction.class);
	
	protected EntityReference getEntityParam(int i) {
		// Throws ClassCastException if the parameter at i is not an EntityReference; a bad index
		// gives null.
		return (EntityReference) getParam(i);
	}
	
	protected Entity toEntity(EntityReference ref) {
		return (Entity) ref.getTarget();
	}

	@Override
	public void update(final Object src, final EvaluationContext scope, final ChangeEvent evt) {
		// Only ValueChangeEvent instances are filtered; every other event type reaches the
		// inherited update unchecked.
		if (evt instanceof ValueChangeEvent) {
			if (!acceptsEvent(scope, (ValueChangeEvent)evt)) {
				return;
			}
		}

		super.update(src, scope, evt);
	}
	
	protected abstract boolean acceptsEvent(EvaluationContext scope, ValueChangeEvent evt);
	
}
