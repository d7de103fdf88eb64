/*
 * Function TaxYear(): returns the context's tax year as an Integer. Comparisons read it through
 * Number, so it matches Long and Double literals by value. Subtracting a Long from it yields a
 * Double, since only two Longs keep integer type.
 */
package com.beltavia.jtax.print.data.expression;

class TaxYearFunction extends FunctionCall {

	public TaxYearFunction() {
		super();
	}

	public TaxYearFunction(Expression[] args) {
		super(args);
	}

	@Override
	public FunctionCall createFunction(Expression[] args) {
		return new TaxYearFunction(args);
	}

	@Override
	public Object evaluate() {
		return new Integer(getContext().getTaxYear());
	}

	@Override
	public Object evaluateChecked() {
		return evaluate();
	}

	@Override
	public String getFunctionName() {
		return "TaxYear";
	}

	@Override
	public String getSyntax() {
		return "TaxYear()"; //$NON-NLS-1$
	}

	@Override
	public String getOperator() {
		return "Func_TaxYear";
	}

}
