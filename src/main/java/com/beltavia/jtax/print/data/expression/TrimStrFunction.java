/*
 * Function TrimStr(string): returns its single argument with leading and trailing whitespace
 * removed.
 */
package com.beltavia.jtax.print.data.expression;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class TrimStrFunction extends FunctionCall {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(TrimStrFunction.class);

	public TrimStrFunction() {
		super();
	}

	public TrimStrFunction(Expression[] args) {
		super(args);
	}

	@Override
	public FunctionCall createFunction(Expression[] args) {
		// The argument is validated when the call is built. A missing first argument raises an
		// Error carrying the syntax text, and extra arguments are accepted but never read.
		if (args == null || args.length < 1 || args[0] == null)
			throw new Error("Syntax: TrimStr(string)");
		return new TrimStrFunction(args);
	}

	@Override
	public Object evaluate() {
		Object value = args[0].evaluate();
		// Values that isNull flags give null. Non-string values such as numbers give an empty
		// string rather than their text.
		if (isNull(value))
			return null;
		if (value instanceof String) {
			return ((String) value).trim();
		} else {
			return "";
		}
	}

	@Override
	public Object evaluateChecked() {
		Object value = args[0].evaluateChecked();
		// The argument must evaluate to a String or be an operand node; otherwise the syntax text
		// is reported in an Error.
		if (value instanceof String || isOperand(args[0])) {
			return evaluate();
		}
		throw new Error("Wrong function arguments '" + getSyntax() + "'");
	}

	@Override
	public String getFunctionName() {
		return "TrimStr";
	}

	@Override
	public String getSyntax() {
		return "TrimStr(string)"; //$NON-NLS-1$
	}

	@Override
	public String getOperator() {
		return "Func_TrimStr";
	}

}
