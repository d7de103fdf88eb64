package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.core.util.BigMathUtils;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * Returns the sum of the given elements until a given element count.<br>
 * 1. param = list of values
 * 2. param = have to be a number with a specific value (number of elements) 
 */
public class FuncLimitedTotal extends AbstractFunction {

	/** Function name. */
	public static final String NAME = "limitedTotal";

	@Override
	protected final Object evalImpl(final IDataContext context) {
		Object values = getParam(0).eval(context);
		// A null element count means no limit.
		BigDecimal elemCount = (BigDecimal) getParam(1).eval(context);
		BigDecimal result = null;

		if (values instanceof Collection) {
			int curElem = 0;
			for (final Object value : ((Collection<?>) values)) {
				curElem++;
				// intValue truncates fractions; e.g. count 2 over [5, 7, 9] gives 12, and a count
				// of 0 or less gives null.
				if ((elemCount != null) && (curElem > elemCount.intValue())) {
					return result;
				}
				result = BigMathUtils.add(result, (BigDecimal) value);
			}
		} else if (values instanceof BigDecimal) {
			// A single number is returned unchanged; any other type, or an empty collection, gives
			// null.
			result = (BigDecimal) values;
		}
		return result;
	}

	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return "limitedTotal(values, elementCount)";
	}

	@Override
	public int getMandatoryParams() {
		return 2;
	}

	@Override
	public int getMaxParams() {
		return 2;
	}

}
