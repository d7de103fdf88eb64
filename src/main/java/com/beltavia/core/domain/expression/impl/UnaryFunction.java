/*
 * Base for one-operand operators. It keeps the operand and subscribes to the operand's dependency
 * space when isUnattached accepts a dependant. It renders itself as a symbol followed by the
 * operand's text and takes its entity references from the operand alone.
 */
package com.beltavia.core.domain.expression.impl;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import com.beltavia.core.domain.dependency.Dependant;
import com.beltavia.core.domain.expression.EntityReference;
import com.beltavia.core.domain.expression.Expression;

public abstract class UnaryFunction extends DependantNode {
	/** Operand of this function */
	private final Expression operand;
	
	public UnaryFunction(Expression operand) {
		this.operand = operand;
	}

	// === General ===============================================================

	protected Expression getOperand() {
		return operand;
	}

	// === Dependency ============================================================

	public void addDependant(Dependant dependant) {
		// keep attached to source
		if (isUnattached(dependant)) {
			// This node, not the outer dependant, subscribes to the operand. Both steps sit inside
			// the isUnattached check, so the operand subscription and the super registration
			// happen together.
			operand.getDependencySpace().addDependant(this);
			super.addDependant(dependant);
		}
	}

	public void removeDependant(Dependant dependant) {
		if (isAttachedTo(dependant)) {
			// Undoes both steps of addDependant, guarded by isAttachedTo.
			operand.getDependencySpace().removeDependant(this);
			super.removeDependant(dependant);
		}
	}

	// === Toplevel unparser =====================================================
	
	protected abstract String getSymbol();
	
	public String unparse() {
		// No space or parentheses are inserted, so a symbol - and an operand that unparses as 3
		// give -3; any grouping comes from the operand's own unparse.
		StringBuilder sb = new StringBuilder();
		sb.append(getSymbol());
		sb.append(operand.unparse());
		return sb.toString();
	}

	public Collection<EntityReference> getEntityReferences() {
		// Copied into a new set, so callers may change the result without touching the operand's
		// collection.
		Set<EntityReference> result = new HashSet<EntityReference>();
		result.addAll(operand.getEntityReferences());
		return result;
	}
}
