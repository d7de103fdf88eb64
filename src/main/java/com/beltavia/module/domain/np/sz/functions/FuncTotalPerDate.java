/*
 * Sums the values whose paired date falls on or before a cutoff date, as totalPerDate(values,
 * dates, cutoff). evalImpl walks the two collections in step, skips entries without a date, and
 * accumulates the rest through BigMathUtils.add. getCollection lets each of the first two
 * parameters be a collection, a single value or null.
 */
package com.beltavia.module.domain.np.sz.functions;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.core.util.BigMathUtils;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncTotalPerDate extends AbstractFunction {

	private static final Logger LOGGER = LoggerFactory.getLogger(FuncTotalPerDate.class);

	public static final String NAME = "totalPerDate";

	@Override
	protected Object evalImpl(IDataContext context) {
		Collection<?> values = getCollection(context, 0);
		Collection<?> dates = getCollection(context, 1);

		// Lists of unequal length give null.
		if (values.size() != dates.size()) {
			return null;
		}

		Date date = (Date) getParam(2).eval(context);

		// Starts as null, so when no entry qualifies the result is null rather than zero.
		BigDecimal result = null;

		Iterator<?> valuesIt = values.iterator();
		Iterator<?> datesIt = dates.iterator();

		while (valuesIt.hasNext() && datesIt.hasNext()) {
			Date valueDate = (Date) datesIt.next();
			BigDecimal value = (BigDecimal) valuesIt.next();
			if(valueDate == null) {
				continue;
			}
			// Both a null cutoff and the inclusive comparison admit values. Example: cutoff
			// 2020-06-30 with dates 2020-03-01, 2020-06-30 and 2020-07-01 and values 10, 20 and 30
			// adds 10 and 20 and skips 30.
			if (date == null || date.compareTo(valueDate) >= 0) {
				result = BigMathUtils.add(result, value);
			} 
		}

		return result;
	}

	/**
	 * Null becomes an empty list, so a missing parameter counts as size 0 in the length check.
	 */
	private Collection<?> getCollection(IDataContext context, int paramIndex) {
		IExpression param = getParam(paramIndex);
		Object values = param.eval(context);
		if (values instanceof Collection) {
			return (Collection<?>) values;
		} else if (values != null) {
			return Collections.singletonList(values);
		} else {
			return Collections.emptyList();
		}
	}

	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return NAME + "(value(s), date(s), date)";
	}

	@Override
	protected int getMandatoryParams() {
		return 3;
	}

	/**
	 * @see com.beltavia.core.domain.expression.impl.AbstractFunction#getMaxParams()
	 */
	@Override
	protected int getMaxParams() {
		return 3;
	}
}
