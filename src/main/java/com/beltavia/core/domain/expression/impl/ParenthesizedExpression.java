/*
 * Wraps a nested expression in parentheses. Evaluation and entity references pass straight to the
 * operand, unparse adds the brackets, and registering a dependant also registers this node with
 * the operand's dependency space so the operand's changes flow through it.
 */
package com.beltavia.core.domain.expression.impl;

import java.util.Collection;
import java.util.HashSet;

import com.beltavia.core.domain.dependency.Dependant;
import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.domain.expression.EntityReference;
import com.beltavia.core.domain.expression.Expression;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ParenthesizedExpression extends DependantNode {

	private static final Logger log = LoggerFactory.getLogger(ParenthesizedExpression.class);

	private final Expression operand;

	public ParenthesizedExpression(final Expression nested) {
		operand = nested;
	}

	@Override
	public void addDependant(final Dependant dependant) {
		// Only an unattached dependant is registered, and this node joins the operand's dependency
		// space before the dependant is recorded.
		if (isUnattached(dependant)) {
			operand.getDependencySpace().addDependant(this);
			super.addDependant(dependant);
		}
	}

	@Override
	public void removeDependant(final Dependant dependant) {
		// Mirrors addDependant: nothing happens unless the dependant is attached, so an unknown
		// dependant leaves the operand registration in place.
		if (isAttachedTo(dependant)) {
			operand.getDependencySpace().removeDependant(this);
			super.removeDependant(dependant);
		}
	}

	@Override
	public Object eval(final EvaluationContext context) {
		return operand.eval(context);
	}

	@Override
	public String unparse() {
		return "(" + operand.unparse() + ")";
	}

	@Override
	public Collection<EntityReference> getEntityReferences() {
		// Copying into a new HashSet gives the caller its own collection and drops duplicate
		// references.
		final Collection<EntityReference> refs = new HashSet<EntityReference>();
		refs.addAll(operand.getEntityReferences());
		return refs;
	}

}
