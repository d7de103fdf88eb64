/*
 * A constant text operand: evaluate and evaluateChecked return the text unchanged, and toString
 * prints it between double quotes so it reads as a literal.
 */
package com.beltavia.jtax.print.data.expression;

/** Quoted text of a formula. */
class StringLiteral extends Expression {

	protected String value;

	public StringLiteral(String value) {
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
		return "\"" + value + "\"";
	}
}
