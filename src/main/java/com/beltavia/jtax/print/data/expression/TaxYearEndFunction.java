/*
 * Function TaxYearEnd(): returns the last day of December of the context's tax year as a
 * java.util.Date.
 */
package com.beltavia.jtax.print.data.expression;

import java.time.LocalDate;
import java.time.Month;
import java.time.ZoneId;
import java.util.Date;

class TaxYearEndFunction extends FunctionCall {

	public TaxYearEndFunction() {
		super();
	}

	public TaxYearEndFunction(Expression[] args) {
		super(args);
	}

	@Override
	public FunctionCall createFunction(Expression[] args) {
		return new TaxYearEndFunction(args);
	}

	@Override
	public Object evaluate() {
		// The instant is midnight at the start of that day in the JVM's default zone. Times later
		// that day therefore compare as after it, and equality holds only for exactly that
		// midnight.
		LocalDate yearEnd = LocalDate.of(getContext().getTaxYear(), Month.DECEMBER, 31);

		return Date.from(yearEnd.atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	@Override
	public Object evaluateChecked() {
		return evaluate();
	}

	@Override
	public String getFunctionName() {
		return "TaxYearEnd";
	}

	@Override
	public String getSyntax() {
		return "TaxYearEnd()"; //$NON-NLS-1$
	}

	@Override
	public String getOperator() {
		return "Func_TaxYearEnd";
	}

}
