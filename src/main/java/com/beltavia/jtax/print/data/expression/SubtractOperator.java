/*
 * Subtraction node: converts both operands with toNumeric and returns left minus right.
 */
package com.beltavia.jtax.print.data.expression;

class SubtractOperator extends BinaryOperation {

	public SubtractOperator(Expression left, Expression right) {
		super(left, right);
	}

	@Override
	public Object evaluate() {
		Object lvalue = toNumeric(left.evaluate());
		Object rvalue = toNumeric(right.evaluate());
		// Null is returned only when neither side is a Number. A missing side counts as 0, so null
		// - 5 gives -5 and 8 - null gives 8.
		if (!((lvalue instanceof Number) || (rvalue instanceof Number)))
			return null;
		double result = 0;
		if (lvalue != null) {
			result += ((Number) lvalue).doubleValue();
		}

		if (rvalue != null) {
			result -= ((Number) rvalue).doubleValue();
		}
		Object resultObject = new Double(result);

		// The arithmetic runs in double and is narrowed back to Long only when both sides are
		// Long. 8 - 3 gives Long 5, but 8 - 3.0 gives Double 5.0. Longs beyond 2^53 can lose
		// precision on the way.
		if (lvalue instanceof Long && rvalue instanceof Long) {
			resultObject = new Long(
					((Double) resultObject).longValue());
		}
		return resultObject;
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
		return " - ";
	}

	public static String describeOperation() {
		return "x" + operatorSymbol() + "y";
	}

}
