package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import com.beltavia.core.domain.dependency.Dependant;
import com.beltavia.core.domain.expression.EntityReference;
import com.beltavia.core.domain.expression.Expression;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base for two-operand expressions. It holds both operands, forwards dependency registration to
 * both, and unparses as "left op right" with single spaces around the symbol.
 */
public abstract class BinaryExpression extends DependantNode {
	private static final Logger log = LoggerFactory.getLogger(BinaryExpression.class);
	
	private final Expression left;
	private final Expression right;
	
	public BinaryExpression(Expression left, Expression right) {
		this.left = left;
		this.right = right;
	}
	
	protected Expression getLeft() {
		return left;
	}

	protected Expression getRight() {
		return right;
	}
	
	/**
	 * Cast operand to specified type. If cast can't be made returns null value.
	 * @param <T> Class of expected operand type
	 * @param operand Operand
	 * @param clazz Class of expected operand type
	 * @param warn Whether to issue warning if cast can't be made and operand is not null
	 * @return Operand or null, if cast can't be made
	 */
	protected <T> T castOperand(Object operand, Class<T> clazz, boolean warn) {
		// A null operand gives null silently. A mismatched type also gives null, logged only when
		// warn is set, so callers cannot tell the two cases apart.
		if (operand == null)
			return null;
		else if (clazz.isInstance(operand))
			return clazz.cast(operand);
		else {
			if (warn)
				log.warn("unexpected", new IllegalArgumentException(
					"Inappropriate parameter type ["+ operand.getClass().getName() +"]"
				));
			return null;
		}
	}
	
	/**
	 * Check operands for comparability and compare'em. Comparability is based upon similarity
	 * of objects' class or Date. All comparable operands must implement Comparable interface.
	 * Returns null if either operand is null or the operands are not comparable.
	 * @param op1 Operand 1
	 * @param op2 Operand 2
	 * @param warn Warn if non-null operands are not comparable
	 * @return Result of comparison: negative, zero or positive
	 */
	protected Integer compareOperands(Object op1, Object op2, boolean warn) {
		if (op1 == null || op2 == null) {
			return null;
		} else if (op1.getClass().equals(op2.getClass()) || op1 instanceof Date && op2 instanceof Date) {
			if (op1 instanceof Comparable) 
				return ((Comparable) op1).compareTo(op2);
		} 
		
		// Also reached when both operands share a class that does not implement Comparable.
		if (warn)
			log.warn("unexpected", new IllegalArgumentException("Not comparable parameter types"));				
		return null;
	}

	/**
	 * BigDecimals compare by value ignoring scale, so 2.0 equals 2.00. Other Number pairs compare
	 * as double, so Integer 2 equals Long 2. Two nulls are equal, and null never equals a non-null
	 * value.
	 */
	protected boolean valuesEqual(Object op1, Object op2) {
		if (op1 == null && op2 == null) {
			return true;
		} else if (op1 instanceof BigDecimal && op2 instanceof BigDecimal) {
			return ((BigDecimal) op1).compareTo((BigDecimal) op2) == 0;
		} else if (op1 instanceof Number && op2 instanceof Number) {
			return ((Number) op1).doubleValue() == ((Number) op2).doubleValue();
		} else if (op1 != null) {
			return op1.equals(op2);				
		} else {
			return op2.equals(op1);
		}
	}
	
	@Override
	public void addDependant(Dependant dependant) {
		if (isUnattached(dependant)) {
			// Subscribes to both operands before recording the dependant. removeDependant drops
			// the same two subscriptions.
			left.getDependencySpace().addDependant(this);		
			right.getDependencySpace().addDependant(this);		
			super.addDependant(dependant);
		}
	}
	
	@Override
	public void removeDependant(Dependant dependant) {
		if (isAttachedTo(dependant)) {
			left.getDependencySpace().removeDependant(this);		
			right.getDependencySpace().removeDependant(this);		
			super.removeDependant(dependant);
		}
	}
	
	protected abstract String getOperatorSymbol();
	
	@Override
	public String unparse() {
		StringBuilder buf = new StringBuilder();
		
		buf.append(this.left.unparse());
		buf.append(" "+ this.getOperatorSymbol() +" ");		
		buf.append(this.right.unparse());
		
		return buf.toString();
	}
	
	@Override
	public Collection<EntityReference> getEntityReferences() {
		// The set collapses repeats, e.g. the same entity referenced on both sides, according to
		// EntityReference equals and hashCode.
		Set<EntityReference> entityReferences = new HashSet<EntityReference>();

		entityReferences.addAll(left.getEntityReferences());
		entityReferences.addAll(right.getEntityReferences());

		return entityReferences;
	}	
}
