/*
 * Inequality node, the mirror of the equality operator. It yields a Boolean for comparable types,
 * or null when the pair of types is not comparable. Two nulls are not unequal, and a single null
 * is unequal to anything.
 */
package com.beltavia.jtax.print.data.expression;

import java.util.Date;

class NotEqualOperator extends BinaryOperation {

	public NotEqualOperator(Expression left, Expression right) {
		super(left, right);
	}

	@Override
	public Object evaluate() {
		Object lvalue = left.evaluate();
		Object rvalue = right.evaluate();
		if (lvalue == null && rvalue == null) {
			return new Boolean(false);
		} else if (lvalue == null || rvalue == null) {
			return new Boolean(true);
		}
		// Numbers compare by double value, so Long 2 <> Double 2.0 is false. Strings compare
		// ignoring case, so "Abc" <> "ABC" is false. Dates use Date.equals, so any millisecond
		// difference counts as unequal.
		if (lvalue instanceof Boolean && rvalue instanceof Boolean) {
			return new Boolean(((Boolean) lvalue).booleanValue() != ((Boolean) rvalue)
					.booleanValue());
		} else if (lvalue instanceof Number && rvalue instanceof Number) {
			return new Boolean(((Number) lvalue).doubleValue() != ((Number) rvalue)
					.doubleValue());
		} else if (lvalue instanceof String && rvalue instanceof String) {
			return new Boolean(!((String) lvalue)
					.equalsIgnoreCase(((String) rvalue)));
		} else if (lvalue instanceof Date && rvalue instanceof Date) {
			return new Boolean(!((Date) lvalue).equals(rvalue));
		} else if (lvalue instanceof String && rvalue instanceof Boolean) {
			String lt = (String) lvalue;
			if (lt.equalsIgnoreCase("true") || lt.equalsIgnoreCase("false")) {
				Boolean lv = new Boolean(lt);
				return new Boolean(lv.booleanValue() != ((Boolean) rvalue)
						.booleanValue());
			}
		} else if (rvalue instanceof String && lvalue instanceof Boolean) {
			String lt = (String) rvalue;
			if (lt.equalsIgnoreCase("true") || lt.equalsIgnoreCase("false")) {
				Boolean lv = new Boolean(lt);
				return new Boolean(lv.booleanValue() != ((Boolean) lvalue)
						.booleanValue());
			}
		}

		return null;
	}

	@Override
	public Object evaluateChecked() {
		// The operands are not checked first. The expression is evaluated once, and an Error is
		// raised only for an incomparable pair such as a date and a number.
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
		return " <> ";
	}

	public static String describeOperation() {
		return "x" + operatorSymbol() + "y";
	}

}
