/*
 * Implements if(logical_test, value_if_true [, value_if_false]), where evaluate computes only the
 * branch chosen by a Boolean test. The argument count is checked in withArguments; the array
 * constructor accepts any array.
 */
package com.beltavia.jtax.print.data.expression;

/**
 * If function.
 */
class IfFunction extends FunctionCall {

	public IfFunction() {
	}

	public IfFunction(Expression args[]) {
        super(args);
	}

	@Override
	public FunctionCall withArguments(Expression[] args) {
		// Assigns the arguments to this instance before the check, then returns a new instance
		// holding the same array.
		this.args = args;
		if (args == null || args.length < 2 || args[0] == null || args[1] == null)
			throw new Error("Syntax: IF(logical_test, value_if_true [, value_if_false])");
		return new IfFunction(args);
	}

	@Override
	public Object evaluate() {
		Object logicalTest = args[0].evaluate();
		if (isNull(logicalTest))
            return null;
		// A false test with no third argument, or a test that is not a Boolean, yields null.
		if (logicalTest instanceof Boolean) {
			boolean test = ((Boolean)logicalTest).booleanValue();
			if (test && args[1] != null) {
				return args[1].evaluate();
			} else if (args.length > 2 && args[2] != null) {
				return args[2].evaluate();
			}
        }
        return null;
    }

    @Override
    public Object evaluateChecked() {
        Object logicalTest = args[0].evaluateChecked();
        // Both branches are checked whatever the test is, so an error in a branch that would not
        // run still surfaces.
        args[1].evaluateChecked(); // test values of other arguments but ignore results
        if (args.length > 2 && args[2] != null)
            args[2].evaluateChecked();
        if (!(logicalTest instanceof Boolean) && !isOperand(args[0]))
            throw new Error("Wrong function arguments '" + getSyntax() + "'");
        return evaluate();
    }

	@Override
	public String getFunctionName() {
		return "if";
	}

    @Override
    public String getSyntax() {
        return getFunctionName() + "(logical_test, value_if_true [, value_if_false])";
    }

    @Override
    public String getOperator() {
        return "Func_IF";
    }

}
