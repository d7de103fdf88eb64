/*
 * Logical NOT node with a single operand, built on BinaryOperation through its one-argument
 * constructor.
 */
package com.beltavia.jtax.print.data.expression;

class NotOperator extends BinaryOperation {

	public NotOperator(Expression left) {
		super(left);
	}

	@Override
	public Object evaluate() {
		Object lvalue = left.evaluate();
		// Strings become booleans via Boolean.valueOf, and a null becomes false, so NOT null and
		// NOT "abc" both give true. Any other type gives null.
		if (lvalue instanceof String) {
			lvalue = Boolean.valueOf((String) lvalue);
		}
		if (lvalue == null) {
			lvalue = Boolean.FALSE; // null --> false, ein exception ...
		}
		if (lvalue instanceof Boolean) {
			boolean value = !((Boolean) lvalue).booleanValue();
			return new Boolean(value);
		}
		return null;
	}

	@Override
	public Object evaluateChecked() {
		Object lvalue = left.evaluateChecked();
		// The operand must be a Boolean or an operand node, and a null result, e.g. from a Number,
		// is turned into an Error.
		if (!(lvalue instanceof Boolean || isOperand(left))) {
			throw new Error("Wrong operation argument '" + describeOperation()
					+ "'");
		}
		Object value = evaluate();
		if (value == null) {
			throw new Error("Wrong operation argument '" + describeOperation()
					+ "'");
		}
		return value;
	}

	@Override
	public String getOperator() {
		return operatorSymbol();
	}

	public static String operatorSymbol() {
		return " NOT ";
	}

	public static String describeOperation() {
		return operatorSymbol() + "x";
	}

}
