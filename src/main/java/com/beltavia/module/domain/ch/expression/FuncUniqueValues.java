/*
 * Expression function that drops duplicate values from a collection and keeps the order in which
 * each value first appears. A collection is copied through a LinkedHashSet, and a single value,
 * even null, is wrapped in a one-element set.
 */
package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.domain.expression.impl.AbstractFunction;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncUniqueValues extends AbstractFunction {
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncUniqueValues.class);

	public static final String NAME = "uniqueValues";

	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return "uniqueValues(values)";
	}

	@Override
	protected Object evalImpl(IDataContext context) {
		IExpression param = getParam(0);

		Object values = param.eval(context);

		if (values instanceof Collection<?>) {
			Collection<?> collection = (Collection<?>) values;
			LinkedHashSet<?> set = new LinkedHashSet<Object>(collection);
			// Duplicates are found by equals and hashCode; the returned list has a fixed size.
			return Arrays.asList(set.toArray());
		}

		// Collections.singleton accepts null, so a null argument yields a set holding null.
		return Collections.singleton(values);
	}

	@Override
	protected int getMandatoryParams() {
		return 1;
	}

	@Override
	protected int getMaxParams() {
		return 1;
	}

}
