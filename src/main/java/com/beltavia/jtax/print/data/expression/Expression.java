/*
 * Root type of the formula tree: operators and functions override evaluate, evaluateChecked and
 * getOperator, and the defaults here (an empty operator and no references) suit literals. The
 * evaluator gathers the NamedReference nodes through collectReferences and binds them before
 * evaluate is called.
 */
package com.beltavia.jtax.print.data.expression;

import java.util.List;

/**
 * Node of a parsed print formula. evaluate gives the value or null when an operand is missing;
 * evaluateChecked also rejects operands of the wrong type with an Error, as the formula editor
 * checks them.
 */
abstract class Expression {

	public abstract Object evaluate();

	public abstract Object evaluateChecked();

	/** Symbol or function tag of the node, empty for operands. */
	public String getOperator() {
		return "";
	}

	/** Adds the variables this node refers to. */
	public void collectReferences(List<NamedReference> references) {
	}

	/**
	 * A variable may be unbound while a formula is checked, so its missing or untyped value is no
	 * error.
	 */
	protected static boolean isOperand(Expression expression) {
		return expression instanceof NamedReference;
	}
}
