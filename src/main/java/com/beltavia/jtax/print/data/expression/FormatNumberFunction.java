/*
 * Implements formatNumber(number, pattern), which turns a Number into text with a DecimalFormat
 * pattern. The argument constructor rejects fewer than two or null arguments. evaluate returns
 * null for anything it cannot format, while evaluateChecked first validates the argument types and
 * the pattern, throwing an Error on failure, and then delegates to evaluate.
 */
package com.beltavia.jtax.print.data.expression;

import java.text.DecimalFormat;

/**
 * Formats number using DecimalFormat notation.
 */
class FormatNumberFunction extends FunctionCall {

	/**
	 * Builds an instance with no arguments and no argument check; withArguments produces the
	 * checked form.
	 */
	public FormatNumberFunction() {
	}

	public FormatNumberFunction(Expression args[]) {
        super(args);
		if (args == null || args.length < 2 || args[0] == null || args[1] == null)
			throw new Error("Syntax: " + getSyntax());
	}

	@Override
	public FunctionCall withArguments(Expression[] args) {
		return new FormatNumberFunction(args);
	}

	@Override
	public Object evaluate() {
		Object numberObject = args[0].evaluate();
		Object formatObject = args[1].evaluate();
        // naive mode
        if (eitherNull(numberObject, formatObject))
            return null;
		if (numberObject instanceof Number) {
			if (formatObject instanceof String) {
				Number number = (Number)numberObject;
				String format = (String)formatObject;
				// DecimalFormat uses the default locale's symbols, so 1234.5 with pattern "0.00"
				// gives 1234 and 50 joined by that locale's decimal separator.
				return new DecimalFormat(format).format(number);
			}
		}
        return null;
    }

    @Override
    public Object evaluateChecked() {
        // Arguments are evaluated here in checked mode and again in plain mode by the final
        // evaluate call.
        Object numberObject = args[0].evaluateChecked();
        Object formatObject = args[1].evaluateChecked();
        // checked mode
        if ((!(numberObject instanceof Number) && !isOperand(args[0]))
                || (!(formatObject instanceof String) && !isOperand(args[1])))
            throw new Error("Wrong function arguments '" + getSyntax() + "'");
        // check correctness of the format string
        try {
            // The pattern is built only to test it; any exception from the constructor becomes an
            // Error naming the pattern.
            new DecimalFormat((String)formatObject);
        } catch (Exception e) {
            throw new Error("Invalid DecimalFormat pattern: " + formatObject);
        }
        return evaluate();
    }

	@Override
	public String getFunctionName() {
		return "formatNumber";
	}

    @Override
    public String toString() {
        return getFunctionName() + "(" + args[0] + ", " + args[1] + ")";
    }

    @Override
    public String getSyntax() {
        return getFunctionName() + "(number, pattern)";
    }

    @Override
    public String getOperator() {
        return "Func_formatNumber";
    }
}
