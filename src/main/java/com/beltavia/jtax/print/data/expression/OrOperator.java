/*
 * Combines two operands with OR, reading texts as booleans through Boolean.valueOf;
 * evaluateChecked demands Boolean values or variables and then defers to evaluate.
 */
package com.beltavia.jtax.print.data.expression;

/**
 * Logical OR; like AND, texts "true"/"false" count as booleans and a missing operand gives
 * false.
 */
class OrOperator extends BinaryOperation {

	public OrOperator(Expression left, Expression right) {
		super(left, right);
	}

	@Override
	public Object evaluate() {
		Object lvalue = left.evaluate();
		Object rvalue = right.evaluate();
		// A missing operand wins over a true one: null OR true gives false.
		if (eitherNull(lvalue, rvalue)) {
			return Boolean.FALSE;
		}
		if (lvalue instanceof String) {
			// Boolean.valueOf is true only for "true" in any case, so "yes" or "1" read as false.
			lvalue = Boolean.valueOf((String) lvalue);
		}
		if (rvalue instanceof String) {
			rvalue = Boolean.valueOf((String) rvalue);
		}
		if (lvalue instanceof Boolean && rvalue instanceof Boolean) {
			return Boolean.valueOf(((Boolean) lvalue).booleanValue() || ((Boolean) rvalue).booleanValue());
		}
		// Reached when an operand is neither Boolean nor text, such as a Number; that gives no
		// result rather than an error.
		return null;
	}

	@Override
	public Object evaluateChecked() {
		Object lvalue = left.evaluateChecked();
		Object rvalue = right.evaluateChecked();
		if (!(lvalue instanceof Boolean || isOperand(left))
				|| !(rvalue instanceof Boolean || isOperand(right))) {
			throw new Error("Wrong operation argument '" + describeOperation()
					+ "'");
		}
		return evaluate();
	}

	@Override
	public String getOperator() {
		return operatorSymbol();
	}

	public static String operatorSymbol() {
		return " OR ";
	}

	public static String describeOperation() {
		return "x" + operatorSymbol() + "y";
	}
}
