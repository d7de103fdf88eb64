/*
 * Remainder node: returns the left value mod the right value, keeping integer type when both
 * operands are Long.
 */
package com.beltavia.jtax.print.data.expression;

class ModuloOperator extends BinaryOperation {

	/**
	 * Does remainder operantion (ala sql 'mod') with lvalue mod rvalue.
	 * 
	 * e.g. ( 10 % 1 = 0 ); ( 11 % 2 = 1. );
	 * 
	 */
	public ModuloOperator(Expression left, Expression right) {
		super(left, right);
	}

	@Override
	public Object evaluate() {
		Object lvalue = left.evaluate();
		Object rvalue = right.evaluate();
		if (eitherNull(lvalue, rvalue)) {
			return null;
		} else if ((lvalue instanceof Number) && (rvalue instanceof Number)) {
			// Two Longs use long remainder, so 11 % 2 gives Long 1 and -7 % 3 gives -1. A divisor
			// of 0L throws ArithmeticException. Any other number pair uses double remainder, so
			// 7.5 % 2 gives 1.5 and a zero divisor gives NaN.
			if (lvalue instanceof Long && rvalue instanceof Long) {
				return new Long(((Number) lvalue).longValue() % ((Number)rvalue).longValue());
			}
			return new Double(((Number) lvalue).doubleValue()
					% ((Number) rvalue).doubleValue());
		}
		return null;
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
		return " % ";
	}

	public static String describeOperation() {
		return "x" + operatorSymbol() + "y";
	}

}
