/*
 * A constant boolean operand: evaluate and evaluateChecked both return the stored Boolean, and
 * toString prints it as true, false or, for null, null.
 */
package com.beltavia.jtax.print.data.expression;

/** TRUE or FALSE in a formula. */
class BooleanLiteral extends Expression {

	protected Boolean value;

	public BooleanLiteral(Boolean value) {
		this.value = value;
	}

	@Override
	public Object evaluate() {
		return value;
	}

	@Override
	public Object evaluateChecked() {
		return evaluate();
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
