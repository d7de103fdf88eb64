/*
 * Expression function emailValid(email): evaluates its single argument, trims it and matches it
 * against one regular expression, giving TRUE, FALSE or null for blank input.
 */
package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;

import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * E-mail address format: local part, '@', domain with at least one dot and a top level domain of
 * two or more letters.
 */
public class FuncEmailValid extends AbstractFunction {

	// local part: letters, digits and !#$%&'*+/=?^_`{|}~.- ; domain: labels of letters, digits and '-'
	private static final Pattern EMAIL_PATTERN = Pattern.compile(
			"^[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+(\\.[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+)*@([A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?\\.)+[A-Za-z]{2,}$");

	public static final String NAME = "emailValid";

	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return getFunctionName() + "(email)";
	}

	@Override
	protected Object evalImpl(IDataContext context) {
		// The cast assumes the argument evaluates to a String; any other type throws
		// ClassCastException.
		String email = (String) getParam(0).eval(context);

		// Blank input yields null rather than FALSE, like uidValid.
		if (StringUtils.isBlank(email)) {
			return null;
		}
		return Boolean.valueOf(EMAIL_PATTERN.matcher(email.trim()).matches());
	}

	/**
	 * Minimum and maximum are both 1, so exactly one argument is accepted.
	 */
	@Override
	protected int getMandatoryParams() {
		return 1;
	}

	@Override
	protected int getMaxParams() {
		return 1;
	}

}
