/*
 * Base of the operators with one or two operands. Subclasses compute evaluate and evaluateChecked
 * from left and right. This class walks both operands for variables, turns text into numbers with
 * toNumeric and prints the node. A unary operator keeps right null, and collectReferences and
 * toString both test for that.
 */
package com.beltavia.jtax.print.data.expression;

import java.util.List;

/** Operator with a left and, except for NOT, a right operand. */
abstract class BinaryOperation extends Expression {

	protected Expression left;
	protected Expression right;

	public BinaryOperation(Expression left, Expression right) {
		this.left = left;
		this.right = right;
	}

	/** Unary operator: only left is set. */
	public BinaryOperation(Expression left) {
		this(left, null);
	}

	@Override
	public abstract String getOperator();

	@Override
	public void collectReferences(List<NamedReference> references) {
		if (left != null)
			left.collectReferences(references);
		if (right != null)
			right.collectReferences(references);
	}

	/**
	 * Numbers stay as they are, text is read as a whole number ("12" gives 12L) or a decimal
	 * ("1.5"); anything else gives null.
	 */
	protected static Object toNumeric(Object value) {
		if (value instanceof Number)
			return value;
		if (value instanceof String) {
			String text = ((String) value).trim();
			try {
				// Surrounding spaces are trimmed first, so " 7 " gives 7L; "1e3" fails as Long and
				// comes back as the Double 1000.0.
				return Long.valueOf(text);
			} catch (NumberFormatException e) {
				try {
					return Double.valueOf(text);
				} catch (NumberFormatException e2) {
					return null;
				}
			}
		}
		return null;
	}

	protected static boolean eitherNull(Object a, Object b) {
		return a == null || b == null;
	}

	@Override
	public String toString() {
		// A unary node prints its trimmed symbol, a space and the operand; a binary node prints in
		// parentheses, e.g. "(a * 2)", so nesting shows its grouping.
		return right == null ? getOperator().trim() + " " + left : "(" + left + getOperator() + right + ")";
	}
}
