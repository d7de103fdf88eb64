/*
 * Function TaxYearStart(): returns the first day of January of the context's tax year as a
 * java.util.Date.
 */
package com.beltavia.jtax.print.data.expression;

import java.time.LocalDate;
import java.time.Month;
import java.time.ZoneId;
import java.util.Date;

class TaxYearStartFunction extends FunctionCall {

	public TaxYearStartFunction() {
		super();
	}

	public TaxYearStartFunction(Expression[] args) {
		super(args);
	}

	@Override
	public FunctionCall createFunction(Expression[] args) {
		return new TaxYearStartFunction(args);
	}

	@Override
	public Object evaluate() {
		// The instant is midnight in the JVM's default zone, so every moment of that year compares
		// as on or after it. The equality operator matches only that exact midnight.
		LocalDate yearStart = LocalDate.of(getContext().getTaxYear(), Month.JANUARY, 1);

		return Date.from(yearStart.atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	@Override
	public Object evaluateChecked() {
		return evaluate();
	}

	@Override
	public String getFunctionName() {
		return "TaxYearStart";
	}

	@Override
	public String getSyntax() {
		return "TaxYearStart()"; //$NON-NLS-1$
	}

	@Override
	public String getOperator() {
		return "Func_TaxYearStart";
	}

}
