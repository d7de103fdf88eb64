/*
 * Logical AND node of the expression tree, combining two evaluated operands as booleans.
 */
package com.beltavia.jtax.print.data.expression;

class AndOperator extends BinaryOperation {

	public AndOperator(Expression left, Expression right) {
		super(left, right);
	}

	@Override
	public Object evaluate() {
		// Both sides are always evaluated, with no short-circuit. Operands that eitherNull flags
		// give false. Strings are read with Boolean.valueOf, so "TRUE" is true and "yes" is false,
		// and any other non-boolean type gives null.
		Object lvalue = left.evaluate();
		Object rvalue = right.evaluate();
		if (eitherNull(lvalue, rvalue)) {
			return new Boolean(false);
		}
		if (lvalue instanceof String) {
			lvalue = Boolean.valueOf((String) lvalue);
		}
		if (rvalue instanceof String) {
			rvalue = Boolean.valueOf((String) rvalue);
		}
		if (lvalue instanceof Boolean && rvalue instanceof Boolean) {
			return new Boolean(((Boolean) lvalue).booleanValue()
					&& ((Boolean) rvalue).booleanValue());
		}
		return null;
	}

	@Override
	public Object evaluateChecked() {
		Object lvalue = left.evaluateChecked();
		Object rvalue = right.evaluateChecked();
		// Each side must be a Boolean or an operand node. An Error is also raised when the final
		// value is null, e.g. for a Number operand. The children are evaluated twice, once checked
		// and once by evaluate.
		if (!(lvalue instanceof Boolean || isOperand(left))
				|| !(rvalue instanceof Boolean || isOperand(right))) {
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
		return " AND ";
	}

	public static String describeOperation() {
		return "x" + operatorSymbol() + "y";
	}

	public static String getOperatorKey() {
		return "Operator_AND";
	}
}
