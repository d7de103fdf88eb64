/*
 * Evaluates both operands and converts each with toNumeric; when at least one side is numeric the
 * two are added as numbers. Otherwise, if either raw value is a String, the raw values are joined,
 * and if not, the result is null. Two Long operands give a Long; any other mix gives a Double.
 */
package com.beltavia.jtax.print.data.expression;

/**
 * Sum of two numbers; a missing or non-numeric operand counts as 0 as in SubtractOperator, so
 * 2 + "x" gives 2. Only when neither side is a number are texts joined: "a" + "b" gives "ab".
 */
class AddOperator extends BinaryOperation {

	public AddOperator(Expression left, Expression right) {
		super(left, right);
	}

	@Override
	public Object evaluate() {
		Object lraw = left.evaluate();
		Object rraw = right.evaluate();
		Object lvalue = toNumeric(lraw);
		Object rvalue = toNumeric(rraw);
		// E.g. null + "b" gives "b", and null + null gives null.
		if (!((lvalue instanceof Number) || (rvalue instanceof Number))) {
			if (lraw instanceof String || rraw instanceof String)
				return (lraw == null ? "" : String.valueOf(lraw)) + (rraw == null ? "" : String.valueOf(rraw));
			return null;
		}
		double result = 0;
		// A null side adds nothing, so a Long 2 plus null gives the Double 2.0.
		if (lvalue != null) {
			result += ((Number) lvalue).doubleValue();
		}
		if (rvalue != null) {
			result += ((Number) rvalue).doubleValue();
		}
		if (lvalue instanceof Long && rvalue instanceof Long) {
			return Long.valueOf((long) result);
		}
		return Double.valueOf(result);
	}

	@Override
	public Object evaluateChecked() {
		Object lvalue = left.evaluateChecked();
		Object rvalue = right.evaluateChecked();
		if (!(lvalue instanceof Object || isOperand(left))
				|| !(rvalue instanceof Object || isOperand(right))) {
			throw new Error("Wrong operation argument '" + describeOperation()
					+ "'");
		}
		// The checks above only reject operands; the value comes from evaluate, which evaluates
		// both sides again.
		return evaluate();
	}

	@Override
	public String getOperator() {
		return operatorSymbol();
	}

	public static String operatorSymbol() {
		return " + ";
	}

	public static String describeOperation() {
		return "x" + operatorSymbol() + "y";
	}
}
