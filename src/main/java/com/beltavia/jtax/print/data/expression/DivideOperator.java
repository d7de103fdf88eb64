/*
 * Division node: returns the quotient of two numeric operands as a Double, or null when either
 * side is not a Number or the divisor is zero.
 */
package com.beltavia.jtax.print.data.expression;

class DivideOperator extends BinaryOperation {

	public DivideOperator(Expression left, Expression right) {
		super(left, right);
	}

	@Override
	public Object evaluate() {
		Object lvalue = left.evaluate();
		Object rvalue = right.evaluate();
		if ((lvalue instanceof Number) && (rvalue instanceof Number)) {
			double divider = 0;
			// Testing the divisor keeps the result from becoming Infinity or NaN. 7 / 0 gives
			// null, and 7 / 2 gives 3.5 even for Long operands.
			if (((Number) rvalue).doubleValue() != divider) {
				double result = ((Number) lvalue).doubleValue()
						/ ((Number) rvalue).doubleValue();
				return new Double(result);
			}
			return null;
		}
		return null;
	}

	@Override
	public Object evaluateChecked() {
		Object lvalue = left.evaluateChecked();
		Object rvalue = right.evaluateChecked();
		// Only the types are checked here, so a zero divisor still returns null without an Error.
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
		return " / ";
	}

	public static String describeOperation() {
		return "x" + operatorSymbol() + "y";
	}

}
