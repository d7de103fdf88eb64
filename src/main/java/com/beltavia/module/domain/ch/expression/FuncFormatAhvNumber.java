/*
 * Formats a Swiss social insurance number for expressions: the first parameter is read as a
 * string, dots and surrounding whitespace are dropped, and "756" plus ten digits is regrouped as
 * 3-4-4-2 with dots, while blank or other input yields null.
 */
package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.core.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncFormatAhvNumber extends AbstractFunction {
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncFormatAhvNumber.class);
	/**
	 * matches() must cover the whole string, so exactly thirteen digits are required.
	 */
	private static final Pattern NEW_AHV_PATTERN = Pattern.compile("756[0-9]{10}");
	public static final String NAME = "formatAhvNumber";

	@Override
	protected Object evalImpl(IDataContext dataCtx) {
		final String inputAhvNumber = (String) getParam(0).eval(dataCtx);

		if (StringUtils.isBlank(inputAhvNumber))
			return null;
		
		// Dots are removed first, so input already formatted as 756.1234.5678.97 is accepted and
		// formatted the same way.
		final String cleanedInput = inputAhvNumber.trim().replaceAll("\\.", "");
		final Matcher matcher = NEW_AHV_PATTERN.matcher(cleanedInput);
		// Input that is not "756" followed by ten digits yields null.
		if (!matcher.matches()) {
			return null;
		}

		final StringBuilder sb = new StringBuilder();
		// Substring bounds split the thirteen digits, e.g. "7561234567897" becomes
		// "756.1234.5678.97".
		sb.append(cleanedInput.substring(0, 3));
		sb.append(".");
		sb.append(cleanedInput.substring(3, 7));
		sb.append(".");
		sb.append(cleanedInput.substring(7, 11));
		sb.append(".");
		sb.append(cleanedInput.substring(11));

		return sb.toString();
	}

	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return getFunctionName() + "(ahv-number)";
	}

	@Override
	public int getMandatoryParams() {
		return 1;
	}

	@Override
	public int getMaxParams() {
		// Any number of parameters is allowed, but evalImpl reads only the first.
		return Integer.MAX_VALUE;
	}

}
