/*
 * Implements the argument-free isKantonVersion() function, which reports the flag of the same name
 * from the evaluation context; checked evaluation adds no checks.
 */
package com.beltavia.jtax.print.data.expression;

/**
 * Checks if application runs Kanton Version.
 */
class IsKantonVersionFunction extends FunctionCall {

	public IsKantonVersionFunction() {
	}

	public IsKantonVersionFunction(Expression args[]) {
        super(args);
	}

    @Override
    public FunctionCall withArguments(Expression[] args) {
        return new IsKantonVersionFunction(args);
    }

    @Override
    public Object evaluate() {
		// Any arguments are ignored, and the flag is read from getContext() at each evaluation.
		return getContext().isKantonVersion();
	}

    @Override
    public Object evaluateChecked() {
        return evaluate();
    }

	@Override
	public String getFunctionName() {
		return "isKantonVersion";
	}

    @Override
    public String getSyntax() {
        return getFunctionName() + "()";
    }

    @Override
    public String getOperator() {
        return "Func_isKantonVersion";
    }
}
