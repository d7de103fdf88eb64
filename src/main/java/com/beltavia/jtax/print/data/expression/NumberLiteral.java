/*
 * Numeric constant node. The constructor picks a Long or a Double value, and subtraction and
 * modulo keep integer results only for Longs.
 */
package com.beltavia.jtax.print.data.expression;

class NumberLiteral extends Expression {

	protected Number value;

	public NumberLiteral(double aValue) {
		super();
		value = new Double(aValue);
	}

	public NumberLiteral(long aValue) {
		super();
		value = new Long(aValue);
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
