/*
 * Raises the left operand to the power of the right one with Math.pow after toNumeric, narrowing
 * to Long when both are whole and the exponent is not negative. evaluateChecked accepts only
 * Numbers or variables.
 */
package com.beltavia.jtax.print.data.expression;

/**
 * x ^ y; whole numbers with a non-negative whole exponent stay whole: 2 ^ 10 gives 1024L.
 */
class PowerOperator extends BinaryOperation {

	public PowerOperator(Expression left, Expression right) {
		super(left, right);
	}

	@Override
	public Object evaluate() {
		Object lvalue = toNumeric(left.evaluate());
		Object rvalue = toNumeric(right.evaluate());
		if (!(lvalue instanceof Number) || !(rvalue instanceof Number)) {
			return null;
		}
		// The power is always computed in double, so whole results above 2^53 may lose digits
		// before narrowing.
		double result = Math.pow(((Number) lvalue).doubleValue(), ((Number) rvalue).doubleValue());
		if (lvalue instanceof Long && rvalue instanceof Long && ((Long) rvalue).longValue() >= 0) {
			// The cast saturates: 2 ^ 70 gives Long.MAX_VALUE; 0 ^ 0 gives 1L because Math.pow
			// returns 1.0. A negative exponent stays Double: 2 ^ -1 gives 0.5.
			return Long.valueOf((long) result);
		}
		return Double.valueOf(result);
	}

	@Override
	public Object evaluateChecked() {
		Object lvalue = left.evaluateChecked();
		Object rvalue = right.evaluateChecked();
		if (!(lvalue instanceof Number || isOperand(left))
				|| !(rvalue instanceof Number || isOperand(right))) {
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
		return " ^ ";
	}

	public static String describeOperation() {
		return "x" + operatorSymbol() + "y";
	}
}
