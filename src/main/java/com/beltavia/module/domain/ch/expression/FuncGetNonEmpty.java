/*
 * Returns the first parameter when it has a value. Otherwise it returns the optional second
 * parameter, turned into text and upper-cased, and failing that an empty string, so the result is
 * never null.
 */
package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.core.util.StringTools;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Liefert den ersten Wert, falls gesetzt, sonst den Alternativwert in Großbuchstaben oder ""
 *
 */
public class FuncGetNonEmpty extends AbstractFunction {
	/**
	 * @logging
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncGetNonEmpty.class);

	public static final String NAME = "getNonEmpty";

	public FuncGetNonEmpty() {
	}

	/**
	 * @see com.beltavia.core.domain.api.IFunction#getFunctionName()
	 */
	@Override
	public String getFunctionName() {
		return NAME;
	}

	/**
	 * @see com.beltavia.core.domain.expression.impl.AbstractFunction#usage()
	 */
	@Override
	public String usage() {
		return getFunctionName() + "(value[, alternativeValue])";
	}

	/**
	 * @see com.beltavia.core.domain.expression.impl.AbstractFunction#getMandatoryParams()
	 */
	@Override
	protected int getMandatoryParams() {
		return 1;
	}

	/**
	 * @see com.beltavia.core.domain.expression.impl.AbstractFunction#getMaxParams()
	 */
	@Override
	protected int getMaxParams() {
		return 2;
	}

	/**
	 * berechnet das Ergebnis
	 * 
	 * @see com.beltavia.core.domain.expression.impl.AbstractFunction#evalImpl(com.beltavia.core.domain.api.IDataContext)
	 */
	@Override
	protected Object evalImpl(IDataContext domCtx) {
		// The first parameter must evaluate to a String. The alternative may be of any type and is
		// turned into text with String.valueOf; e.g. the number 12 becomes "12".
		String paramValue = (String) getParam(0).eval(domCtx);
		if (StringTools.hasValue(paramValue)) {
			return paramValue;
		}
		// The alternative is evaluated only when the first value is empty and the call actually
		// supplies a second parameter.
		if (getParamCount() > 1) {
			Object alternative = getParam(1).eval(domCtx);
			String alternativeValue = alternative != null ? String.valueOf(alternative) : null;
			if (StringTools.hasValue(alternativeValue)) {
				// Only the fallback is upper-cased: with a null first value and "ch" as
				// alternative the result is "CH", while a first value of "ch" is returned
				// unchanged.
				return alternativeValue.toUpperCase();
			}
		}
		return "";
	}
}
