/*
 * Sums the leading elements of a collection-valued expression. The first parameter supplies the
 * collection and the second an optional element limit. The running total is built with
 * NumberOps.add, starting from null.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;
import java.util.Collection;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.util.NumberOps;

/**
 * Accumulating Total Function  
 *
 */
public class AccumulatingTotalFunction extends BaseFunction {
	public static final String NAME = "accumulatingTotal";
	
	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected final Object evalFunction(final EvaluationContext scope) {
		// get input values
		Object inputs = getParam(0).eval(scope);
		BigDecimal elementCount = (BigDecimal) getParam(1).eval(scope);
		// Stays null when the input is not a Collection or the collection is empty, so both cases
		// return null.
		BigDecimal total = null;
		
		// determine result
		if (inputs instanceof Collection) {
			int count = 0;
			for (Object o: (Collection)inputs) {
				count++;
				// A null limit sums every element. Otherwise elements are counted from one, so a
				// limit of 3 over [2, 5, 1, 4] adds 2, 5 and 1 and breaks on the fourth. The limit
				// is truncated by intValue, so 2.9 acts as 2.
				if (elementCount ==  null || count <=elementCount.intValue()) {
					BigDecimal val = (BigDecimal)o;
					total = NumberOps.add(total, val);
				} else {
					break;
				}
			}
		}
		// return total
		return total;
	}
	
	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return "accumulatingTotal(values, elementCount)";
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
