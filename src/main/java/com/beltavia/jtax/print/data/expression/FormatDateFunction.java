/*
 * Implements formatDate(date, pattern), which turns a Date into text with a SimpleDateFormat
 * pattern. The argument constructor rejects fewer than two or null arguments. evaluate returns
 * null for anything it cannot format, while evaluateChecked first validates the argument types and
 * the pattern, throwing an Error on failure, and then delegates to evaluate.
 */
package com.beltavia.jtax.print.data.expression;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats date using SimpleDateFormat notation.
 */
class FormatDateFunction extends FunctionCall {

	/**
	 * Builds an instance with no arguments and no argument check; withArguments produces the
	 * checked form.
	 */
	public FormatDateFunction() {
	}

	public FormatDateFunction(Expression args[]) {
        super(args);
		if (args == null || args.length < 2 || args[0] == null || args[1] == null)
			throw new Error("Syntax: " + getSyntax());
	}

	@Override
	public FunctionCall withArguments(Expression[] args) {
		return new FormatDateFunction(args);
	}

	@Override
	public Object evaluate() {
		Object dateObject = args[0].evaluate();
		Object formatObject = args[1].evaluate();
        // naive mode
        if (eitherNull(dateObject, formatObject))
            return null;
		// A non-Date value or a non-String pattern falls through to null rather than an error.
		if (dateObject instanceof Date) {
			if (formatObject instanceof String) {
				Date date = (Date)dateObject;
				String format = (String)formatObject;
				return new SimpleDateFormat(format).format(date);
			}
		}
        return null;
    }

    @Override
    public Object evaluateChecked() {
        // Arguments are evaluated here in checked mode and again in plain mode by the final
        // evaluate call.
        Object dateObject = args[0].evaluateChecked();
        Object formatObject = args[1].evaluateChecked();
        // checked mode
        if ((!(dateObject instanceof Date) && !isOperand(args[0]))
                || (!(formatObject instanceof String) && !isOperand(args[1])))
            throw new Error("Wrong function arguments '" + getSyntax() + "'");
        // check correctness of the format string
        try {
            // The pattern is built only to test it; any exception, such as an
            // IllegalArgumentException for an unknown pattern letter, becomes an Error naming the
            // pattern.
            new SimpleDateFormat((String)formatObject);
        } catch (Exception e) {
            throw new Error("Invalid SimpleDateFormat pattern: " + formatObject);
        }
        return evaluate();
    }

	@Override
	public String getFunctionName() {
		return "formatDate";
	}

    @Override
    public String toString() {
        return getFunctionName() + "(" + args[0] + ", " + args[1] + ")";
    }

    @Override
    public String getSyntax() {
        return getFunctionName() + "(date, pattern)";
    }

    @Override
    public String getOperator() {
        return "Func_formatDate";
    }
}
