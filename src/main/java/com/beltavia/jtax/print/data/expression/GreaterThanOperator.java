/*
 * Greater-than node comparing numeric operands by double value, with fixed results when one side
 * is missing.
 */
package com.beltavia.jtax.print.data.expression;

class GreaterThanOperator extends BinaryOperation {

	public GreaterThanOperator(Expression left, Expression right) {
		super(left, right);
	}

	@Override
	public Object evaluate() {
		Object lvalue = left.evaluate();
		Object rvalue = right.evaluate();
		// The numeric branch is taken when at least one side is a Number. A null left gives false
		// and a null right gives true, so null > 5 is false and 5 > null is true. If neither side
		// is a Number, including two nulls, the result is false.
		if ((lvalue instanceof Number) || (rvalue instanceof Number)) {
			if (lvalue == null && rvalue != null) {
				return new Boolean(false);
			} else if (lvalue != null && rvalue == null) {
				return new Boolean(true);
			} else if (lvalue != null && rvalue != null) {
				return new Boolean(
						((Number) lvalue).doubleValue() > ((Number) rvalue)
								.doubleValue());
			}
		}
		return new Boolean(false);
	}

	@Override
	public Object evaluateChecked() {
		Object lvalue = left.evaluateChecked();
		Object rvalue = right.evaluateChecked();
		// Each side must be a Number or an operand node before the tree is evaluated again.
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
		return " > ";
	}

	public static String describeOperation() {
		return "x" + operatorSymbol() + "y";
	}

}
