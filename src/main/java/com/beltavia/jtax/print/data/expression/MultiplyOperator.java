/*
 * Multiplies two operands after toNumeric has turned numbers and numeric text into Numbers: two
 * Longs keep a whole product, and any Double makes the product a Double. evaluateChecked first
 * checks both operands' types, then evaluates normally.
 */
package com.beltavia.jtax.print.data.expression;

/**
 * Product of two numbers; null if either is missing, so a negated empty field stays empty.
 */
class MultiplyOperator extends BinaryOperation {

	public MultiplyOperator(Expression left, Expression right) {
		super(left, right);
	}

	@Override
	public Object evaluate() {
		Object lvalue = toNumeric(left.evaluate());
		Object rvalue = toNumeric(right.evaluate());
		if (!(lvalue instanceof Number) || !(rvalue instanceof Number)) {
			return null;
		}
		if (lvalue instanceof Long && rvalue instanceof Long) {
			// Long multiplication wraps on overflow without an error, as Java arithmetic does.
			return Long.valueOf(((Long) lvalue).longValue() * ((Long) rvalue).longValue());
		}
		// Example: "3" and 1.5 become 3L and 1.5, so the product is the Double 4.5.
		return Double.valueOf(((Number) lvalue).doubleValue() * ((Number) rvalue).doubleValue());
	}

	@Override
	public Object evaluateChecked() {
		Object lvalue = left.evaluateChecked();
		Object rvalue = right.evaluateChecked();
		// A variable passes whatever it holds, since it may be unbound while checking; a literal
		// text such as "5" is rejected here although evaluate would accept it.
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
		return " * ";
	}

	public static String describeOperation() {
		return "x" + operatorSymbol() + "y";
	}
}
